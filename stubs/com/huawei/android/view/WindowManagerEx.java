// Stand-in for the EMUI framework's window blur API: this system has no window blur.
package com.huawei.android.view;

import android.view.View;

public final class WindowManagerEx {
    private WindowManagerEx() {
    }

    public static boolean getBlurFeatureEnabled() {
        return false;
    }

    public static void setBlurProgress(View view, float progress) {
    }

    public static void setBlurMode(View view, int mode) {
    }

    public static class LayoutParamsEx {
        public void setBlurStyle(int style, int mode) {
        }

        public void addHwFlags(int flags) {
        }
    }
}
