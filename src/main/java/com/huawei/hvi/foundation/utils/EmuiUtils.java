/*
 * Detects Huawei devices and EMUI versions. It reads the manufacturer from Build and the EMUI
 * version and API level from system properties through SystemPropertiesInvoke.
 */
package com.huawei.hvi.foundation.utils;

import android.os.Build;

/**
 * Facts about the EMUI system the app runs on.
 */
public final class EmuiUtils {
    /**
     * EMUI API level of EMUI 5.0
     */
    private static final int EMUI_5_0_SDK_INT = 11;

    /**
     * EMUI API level of EMUI 10.0
     */
    private static final int EMUI_10_0_SDK_INT = 21;

    private static final String EMUI_3_PREFIX = "EmotionUI_3";

    private EmuiUtils() {
    }

    public static boolean isHuaweiDevice() {
        // Case-insensitive, so "huawei" and "Huawei" both match.
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isEMUI3x() {
        // A missing property reads as "", which never starts with the prefix, so the answer is
        // false.
        return SystemPropertiesInvoke.getString("ro.build.version.emui", "").startsWith(EMUI_3_PREFIX);
    }

    public static boolean isEMUI5xorHigher() {
        // EMUI_SDK_INT is read once, when VERSION is first initialized. A missing or non-numeric
        // property gives 0, which fails both level checks.
        return VERSION.EMUI_SDK_INT >= EMUI_5_0_SDK_INT;
    }

    public static boolean isEMUI10xorHigher() {
        return VERSION.EMUI_SDK_INT >= EMUI_10_0_SDK_INT;
    }

    /**
     * EMUI version numbers.
     */
    public static final class VERSION {
        /**
         * EMUI API level, 0 on a system without EMUI
         */
        public static final int EMUI_SDK_INT = MathUtils.parseInt(
            SystemPropertiesInvoke.getString("ro.build.hw_emui_api_level", "0"), 0);

        private VERSION() {
        }
    }
}
