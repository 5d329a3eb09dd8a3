/*
 * Reads the Magic UI version property and tells whether its major number is at least 6.
 */
package com.huawei.hvi.foundation.utils;

/**
 * Facts about the Magic UI system the app runs on.
 */
public final class MagicUIUtils {
    private static final String MAGIC_PREFIX = "MagicUI_";

    private static final int MAGIC_6 = 6;

    private MagicUIUtils() {
    }

    /**
     * True when the Magic UI version (e.g. "MagicUI_6.1.0") is 6 or higher.
     */
    public static boolean isMagic6xOrHigher() {
        String version = SystemPropertiesInvoke.getString("ro.build.version.magic", "");
        if (!version.startsWith(MAGIC_PREFIX)) {
            return false;
        }
        // "MagicUI_10.0" leaves "10.0", is cut at the dot to "10", and parses to 10, so true.
        // "MagicUI_x" fails to parse, becomes 0, and gives false.
        String number = version.substring(MAGIC_PREFIX.length());
        int dot = number.indexOf('.');
        return MathUtils.parseInt(dot < 0 ? number : number.substring(0, dot), 0) >= MAGIC_6;
    }
}
