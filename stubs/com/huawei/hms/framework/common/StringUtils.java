// Stand-in for the network framework's string helpers.
package com.huawei.hms.framework.common;

public final class StringUtils {
    private StringUtils() {
    }

    public static long stringToLong(String value, long defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
