package com.huawei.android.fsm;

import android.util.Log;

/**
 * Registration only logs a warning; listeners are never stored or called, so no display mode
 * change is ever delivered, and the device reports itself as not foldable.
 */
public class HwFoldScreenManagerEx {
    private HwFoldScreenManagerEx() {
    }

    public static void registerFoldDisplayMode(FoldDisplayModeListener listener) {
        Log.w("HwFoldScreenManagerEx", "Stub method. Register fold display state change listener.");
    }

    public static void unregisterFoldDisplayMode(FoldDisplayModeListener listener) {
        Log.w("HwFoldScreenManagerEx", "Stub method. Unregister fold display state change listener.");
    }

    public static boolean isFoldable() {
        return false;
    }

    public static int getDisplayMode() {
        return 0;
    }

    public static int getFoldableState() {
        return 0;
    }

    public interface FoldDisplayModeListener {
        void onScreenDisplayModeChange(int mode);
    }
}
