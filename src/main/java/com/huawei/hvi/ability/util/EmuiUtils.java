package com.huawei.hvi.ability.util;

/**
 * Facts about the EMUI system the app runs on.
 */
public final class EmuiUtils {
    /**
     * EMUI API level of EMUI 10.0
     */
    private static final int EMUI_10_0_SDK_INT = 21;

    private EmuiUtils() {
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
