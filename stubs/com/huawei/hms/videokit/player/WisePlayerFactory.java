// Stand-in for the video kit's player factory: the player engine is not available here, so initFactory fails.
package com.huawei.hms.videokit.player;

import android.content.Context;

public abstract class WisePlayerFactory {
    private static final int ENGINE_UNAVAILABLE = 1;

    public static void initFactory(Context context, WisePlayerFactoryOptionsExt options, InitFactoryCallback callback) {
        if (callback != null) {
            callback.onFailure(ENGINE_UNAVAILABLE, "video kit player engine is unavailable");
        }
    }

    public static void release(Context context) {
    }

    public abstract WisePlayer createWisePlayer();

    public abstract Preloader createPreloader() throws CreateComponentException;

    public abstract boolean isDynamicLoadSuccess();
}
