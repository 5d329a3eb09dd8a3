// Stand-in for the video kit's player factory: the kit's own engine is not here, so the factory hands out the project's
// own player engine (com.huawei.wisevideo.WisePlayer, which plays on the host's Android media player) and its preloader.
package com.huawei.hms.videokit.player;

import android.content.Context;

import com.huawei.wisevideo.entity.InitParam;

public abstract class WisePlayerFactory {
    private static final int ENGINE_UNAVAILABLE = 1;

    public static void initFactory(Context context, WisePlayerFactoryOptionsExt options, InitFactoryCallback callback) {
        InitParam param = new InitParam();
        // Only the log settings are read from the options in this stub. The device id, serving
        // country and IPv6 flag set on the builder never reach the engine, whereas the kit's
        // factory uses them when it sets itself up.
        LogConfigInfo log = options == null ? null : options.getLogConfigInfo();
        if (log != null) {
            param.setLogLevel(log.getLogLevel());
            param.setLogPath(log.getLogFilePath());
            param.setLogFileNum(log.getLogFileNum());
            param.setLogFileSize(log.getLogFileSize());
        }
        try {
            com.huawei.wisevideo.WisePlayer.init(context, param, null, null);
        } catch (IllegalArgumentException e) {
            // the engine is set up; only its log could not be opened
        }
        if (callback == null) {
            return;
        }
        if (context == null) {
            callback.onFailure(ENGINE_UNAVAILABLE, "video kit player engine is unavailable");
            return;
        }
        Context app = context.getApplicationContext();
        callback.onSuccess(new WisePlayerFactory() {
            @Override
            public WisePlayer createWisePlayer() {
                return new EngineWisePlayer();
            }

            @Override
            public Preloader createPreloader() throws CreateComponentException {
                com.huawei.wisevideo.Preloader preloader = com.huawei.wisevideo.Preloader.getInstance(app);
                if (preloader == null) {
                    throw new CreateComponentException("no preloader");
                }
                return new EnginePreloader(preloader);
            }

            @Override
            public boolean isDynamicLoadSuccess() {
                return true;
            }
        });
    }

    public static void release(Context context) {
    }

    public abstract WisePlayer createWisePlayer();

    public abstract Preloader createPreloader() throws CreateComponentException;

    public abstract boolean isDynamicLoadSuccess();
}
