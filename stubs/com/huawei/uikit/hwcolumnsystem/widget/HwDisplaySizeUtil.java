// Stand-in for the HwUIKit display helper: no display cutout is known here, so the safe insets are empty.
package com.huawei.uikit.hwcolumnsystem.widget;

import android.graphics.Rect;

public final class HwDisplaySizeUtil {
    private HwDisplaySizeUtil() {
    }

    public static Rect getDisplaySafeInsets() {
        return new Rect();
    }
}
