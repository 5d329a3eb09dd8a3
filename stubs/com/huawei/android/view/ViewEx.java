// Stand-in for the EMUI framework's view blur API: this system has no window blur, so views stay unblurred.
package com.huawei.android.view;

import android.view.View;

public final class ViewEx {
    private ViewEx() {
    }

    public static void setBlurCornerRadius(View view, int radiusX, int radiusY) {
    }

    public static void setBlurEnabled(View view, boolean enabled) {
    }
}
