package com.huawei.fairyapi.util;

import android.content.Context;

import com.huawei.dg.bi.IProtocol;
import com.huawei.dg.bi.ParamsAndConstants;
import com.huawei.dg.bi.Util;

import retrofit2.Retrofit;

/**
 * 初始化BI埋点.
 */

public class BiTrack {
    private static final String TAG = "BiTrack";
    private final Util instance;
    private final ParamsAndConstants paramsAndConstants;

    /**
     * The holder idiom makes creation lazy and thread-safe on first getInstance().
     */
    private static class Single {
        private static final BiTrack INSTANCE = new BiTrack();
    }

    private BiTrack() {
        instance = Util.getInstance();
        paramsAndConstants = ParamsAndConstants.getInstance();
    }

    public static BiTrack getInstance() {
        return BiTrack.Single.INSTANCE;
    }

    /**
     * 初始化.
     *
     * @param context 上下文
     */
    public void init(Context context) {
        // The context must be set before Util.init() runs, which may read it.
        paramsAndConstants.setCtx(context);
        instance.init();
    }

    /**
     * 设置上报协议.
     *
     * @param retrofit 上报使用
     */
    public void setProtocol(Retrofit retrofit) {
        // setProtocol must be called before uploads that need the endpoint to reach the server.
        IProtocol iProtocol = retrofit.create(IProtocol.class);
        paramsAndConstants.setProtocol(iProtocol);
    }

    /**
     * 设置BI参数.
     *
     * @param userId 用户id
     * @param mac 用户mac地址
     * @param isSyncFlag 是否同步
     */
    public void setParams(String userId, String mac, boolean isSyncFlag) {
        paramsAndConstants.setUserId(userId);
        paramsAndConstants.setMac(mac);
        paramsAndConstants.setSynBiData(isSyncFlag);
    }

    /**
     * 上报BI事件.
     *
     * @param eventId bi数据eventId参数值
     * @param appTrack bi数据appTrack参数值
     * @param content bi数据target参数值
     */
    public void setEvent(int eventId, int appTrack, String content) {

        // The normal argument defaults to an empty string.
        setEvent(eventId, appTrack, content, "");
    }

    /**
     * 上报BI事件.
     *
     * @param eventId bi数据eventId参数值
     * @param appTrack bi数据appTrack参数值
     * @param content bi数据target参数值
     * @param normal 常量参数值
     */
    public void setEvent(int eventId, int appTrack, String content, String normal) {
        instance.upload(eventId, appTrack, content, normal);
    }
}
