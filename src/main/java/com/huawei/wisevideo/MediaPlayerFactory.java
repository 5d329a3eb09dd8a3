/*
 * Chooses and builds the playback engine and hands it to Callback with its number: 1 for the
 * dynamically loaded WiseMediaPlayer, 0 for the AndroidMediaPlayer wrapper. sEngine is static
 * state shared by all callers. It is set by getDefaultMediaPlayer and passed by both newInstance
 * overloads as the preferred engine; while it is -1, the choice is made from the uri and flag.
 */
package com.huawei.wisevideo;

import android.content.Context;
import android.net.Uri;

import com.huawei.wiseplayerimp.IMediaPlayer;
import com.huawei.wisevideo.util.common.DynamicLoadTool;
import com.huawei.wisevideo.util.common.SdkToolUtils;
import com.huawei.wisevideo.util.common.StringTool;
import com.huawei.wisevideo.util.common.WisePlayerCreateException;
import com.huawei.wisevideo.util.log.Logger;

final class MediaPlayerFactory {
    private static final String TAG = "MediaPlayerFactory";

    /**
     * Stays -1 until getDefaultMediaPlayer stores a value.
     */
    private static int sEngine = -1;

    protected interface Callback {
        void postCreatePlayerCallBack(int engine, IMediaPlayer mediaPlayer);
    }

    /**
     * 禁止创建该类的对象
     */
    private MediaPlayerFactory() {
        Logger.d(TAG, "private default constructor avoid Object creating");
    }

    static void newInstance(Context context, Uri uri, int engine, IMediaPlayer iMediaPlayer, Callback callback)
            throws WisePlayerCreateException {
        Logger.d(TAG, "newInstance default Uri sEngine: " + sEngine);
        createPlayer(context, uri, engine, iMediaPlayer, sEngine, callback);
    }

    /**
     * engineExposed is not read; this behaves the same as the overload above.
     */
    static void newInstance(Context context, Uri uri, int engine, IMediaPlayer iMediaPlayer, Callback callback,
            int engineExposed) throws WisePlayerCreateException {
        Logger.d(TAG, "newInstance default Uri sEngine:" + sEngine);
        createPlayer(context, uri, engine, iMediaPlayer, sEngine, callback);
    }

    /**
     * Records the preferred engine for later newInstance calls and returns the shared
     * DummyMediaPlayer instance.
     */
    static IMediaPlayer getDefaultMediaPlayer(int engine) {
        sEngine = engine;
        return DummyMediaPlayer.getInstance();
    }

    private static void createAndroidMediaPlayer(IMediaPlayer iMediaPlayer, Callback callback) {
        IMediaPlayer compatiblePlayer = new AndroidMediaPlayer(iMediaPlayer);
        setEngineInfo(callback, 0, compatiblePlayer);
    }

    private static void createDmpPlayer(Context context, IMediaPlayer iMediaPlayer, Callback callback) {
        IMediaPlayer compatiblePlayer = WiseMediaPlayer.newWiseMediaPlayer(context, iMediaPlayer);
        if (compatiblePlayer != null) {
            setEngineInfo(callback, 1, compatiblePlayer);
            return;
        }
        Logger.e(TAG, "iMediaPlayer = null");
        // The callback is not invoked when this exception is thrown.
        throw new WisePlayerCreateException("create dmp failed");
    }

    private static void createPlayer(Context context, Uri uri, int flag, IMediaPlayer iMediaPlayer, int engine,
            Callback callback) throws WisePlayerCreateException {
        // The dynamic engine is only tried on this SDK check with a non-negative init result;
        // every other case falls back to Android. Example: engine -1, getEngine returning 1 and
        // init result 0 gives dmp, but init result -1 gives Android.
        if (SdkToolUtils.isLeastLVersion()) {
            if ((engine == 1) && (DynamicLoadTool.getInitResult() >= 0)) {
                createDmpPlayer(context, iMediaPlayer, callback);
                return;
            } else if ((engine == -1)
                    && (StringTool.getEngine(uri, flag) == 1)
                    && (DynamicLoadTool.getInitResult() >= 0)) {
                createDmpPlayer(context, iMediaPlayer, callback);
                return;
            }
        }
        createAndroidMediaPlayer(iMediaPlayer, callback);
    }

    private static void setEngineInfo(Callback callback, int engine, IMediaPlayer iMediaPlayer) {
        // With a null callback the player is built but never handed to anyone.
        if (callback != null) {
            callback.postCreatePlayerCallBack(engine, iMediaPlayer);
        }
    }
}
