/*
 * Creates players and lists the selectable decoder types, using three decoder constants.
 */
package com.huawei.playerinterface;

import android.content.Context;

import com.huawei.clientplayer.DmpClient;

import java.util.ArrayList;
import java.util.List;

public class MediaFactory {

    private static final String TAG = "MediaFactory";

    /**
     * 媒体解码器：自动
     */
    public static final int PLAYER_CODEC_AUTO = 0;

    /**
     * 媒体解码器：PE
     */
    public static final int PLAYER_CODEC_PE = 1;

    /**
     *  媒体解码器：MediaCodec
     */
    public static final int PLAYER_CODEC_MEDIACODE = 2;

    /**
     * 实例DmpPlayer
     * @param decoderType 解码类型
     * @return DmpPlayer
     */
    public static DmpPlayer create(Context context, int decoderType, String type) {
        // Every call builds a new DmpClient; decoderType and type are passed to it unchanged, and
        // the result is returned as DmpPlayer.
        return new DmpClient(context, decoderType, type);
    }

    /**
     * 获取解码器列表
     * @return List<Integer>
     */
    public static List<Integer> getDecoderList(Context context) {
        // Fixed list of PE then MediaCodec, built fresh on each call; context is unused and
        // PLAYER_CODEC_AUTO is never listed.
        List<Integer> list = new ArrayList<Integer>();
        list.add(PLAYER_CODEC_PE);
        list.add(PLAYER_CODEC_MEDIACODE);
        return list;
    }
}
