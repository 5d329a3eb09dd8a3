// Stand-in for the EMUI framework's notch query: this system reports no notch.
package com.huawei.android.util;

public final class HwNotchSizeUtil {
    private HwNotchSizeUtil() {
    }

    public static boolean hasNotchInScreen() {
        return false;
    }

    /**
     * The notch width and height in pixels.
     */
    public static int[] getNotchSize() {
        return new int[] {0, 0};
    }
}
