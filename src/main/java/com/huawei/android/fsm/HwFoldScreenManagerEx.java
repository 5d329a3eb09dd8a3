package com.huawei.android.fsm;

import android.util.Log;

/**
 * Every method only logs a warning; listeners are never stored or called, so no display mode
 * change is ever delivered.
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

    public interface FoldDisplayModeListener {
        void onScreenDisplayModeChange(int mode);
    }
}
