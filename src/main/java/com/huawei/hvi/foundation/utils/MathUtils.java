/*
 * Lenient number parsing and tolerance-based comparisons. Each parse trims its input and returns
 * the caller's default on null or malformed text instead of throwing. Comparisons treat values
 * within a fixed absolute tolerance as equal, and divide relies on that to treat a near-zero
 * divisor as zero.
 */
package com.huawei.hvi.foundation.utils;

/**
 * Number parsing with defaults, and double arithmetic that tolerates a zero divisor.
 */
public final class MathUtils {
    /**
     * Absolute tolerance for floats. Floats near 1.0 are about 1.2e-7 apart, so at that size and
     * above only identical values compare equal.
     */
    private static final float FLOAT_SMALL_ENOUGH_NUM = 0.0000001F;

    /**
     * Absolute tolerance for doubles: 1.0000005 and 1.0 count as equal, while 1.000002 and 1.0 do
     * not.
     */
    private static final double DOUBLE_SMALL_ENOUGH_NUM = 0.000001D;

    private MathUtils() {
    }

    public static int parseInt(String value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            // " 42 " parses to 42. "3000000000" overflows int, throws NumberFormatException, and
            // returns the default.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int parseInt(Integer value, int defaultValue) {
        // Unboxes the value when present.
        return value == null ? defaultValue : value;
    }

    public static long parseLong(String value, long defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static float parseFloat(String value, float defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            // Float.parseFloat also accepts forms such as "1e3" and "NaN".
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static double parseDouble(String value, double defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static boolean isEqual(double one, double two) {
        return Math.abs(one - two) < DOUBLE_SMALL_ENOUGH_NUM;
    }

    public static boolean biggerOrEqual(double one, double two) {
        // True when the values are within tolerance or one is strictly larger.
        return isEqual(one, two) || one > two;
    }

    /**
     * one / two, or 0 when two is 0.
     */
    public static double divide(double one, double two) {
        // The divisor test uses the same tolerance, so 5.0 / 0.0000005 gives 0.0, not 1e7.
        if (isEqual(two, 0.0D)) {
            return 0.0D;
        }
        return one / two;
    }

    public static double multiply(double one, double two) {
        return one * two;
    }

    public static boolean isEqual(float one, float two) {
        return Math.abs(one - two) < FLOAT_SMALL_ENOUGH_NUM;
    }
}
