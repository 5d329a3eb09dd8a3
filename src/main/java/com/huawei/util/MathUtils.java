package com.huawei.util;

/**
 * 通用数字转换工具
 *
 */
public final class MathUtils {
    private static final double SMALL_ENOUGH_NUM = 0.0000001;

    private MathUtils() {

    }

    /**
     * int类型转换，若出现异常，则返回默认值
     *
     * @param value 待转换的值
     * @param defatultValue 若转换失败，输出默认值
     * @return 转换完成的值
     */
    public static int parseInt(String value, int defatultValue) {
        try {
            // Any exception, including NumberFormatException for null, empty or out-of-range text,
            // yields the default.
            return Integer.parseInt(value);
        } catch (Exception ec) {
            return defatultValue;
        }
    }

    /**
     * 包装类<Integer>的int类型转换，若出现异常，则返回默认值
     *
     * @param value 待转换的值
     * @param defatultValue 若转换失败，输出默认值
     * @return 转换完成的值
     */
    public static int parseInt(Integer value, int defatultValue) {
        if (value == null) {
            return defatultValue;
        }
        // Only null maps to the default; any non-null value is returned as is.
        return value.intValue();
    }

    /**
     * int类型转换，若出现异常，则返回默认值
     *
     * @param value 待转换的值
     * @param radix 用于转换的基底
     * @param defatultValue 若转换失败，输出默认值
     * @return 转换完成的值
     */
    public static int parseInt(String value, int radix, int defatultValue) {
        try {
            // Also falls back to the default for a radix outside 2..36, since that throws
            // NumberFormatException.
            return Integer.parseInt(value, radix);
        } catch (Exception ec) {
            return defatultValue;
        }
    }

    /**
     * long类型转换，若出现异常，则返回默认值
     *
     * @param value 待转换的值
     * @param defatultValue 若转换失败，输出默认值
     * @return 转换完成的值
     */
    public static long parseLong(String value, long defatultValue) {
        try {
            return Long.parseLong(value);
        } catch (Exception ec) {
            return defatultValue;
        }
    }

    /**
     * long类型转换，若出现异常，则返回默认值
     *
     * @param value 待转换的值
     * @param radix 用于转换的基底
     * @param defatultValue 若转换失败，输出默认值
     * @return 转换完成的值
     */
    public static long parseLong(String value, int radix, long defatultValue) {
        try {
            return Long.parseLong(value, radix);
        } catch (Exception ec) {
            return defatultValue;
        }
    }

    /**
     * Boolean类型转换，若出现异常，则返回默认值
     *
     * @param value 待转换的值
     * @param defatultValue 若转换失败，输出默认值
     * @return 转换完成的值
     */
    public static Boolean parseBoolean(String value, Boolean defatultValue) {
        try {
            // Boolean.valueOf never throws, so the default is never returned; null or any text
            // other than "true" ignoring case gives false.
            return Boolean.valueOf(value);
        } catch (Exception ec) {
            return defatultValue;
        }
    }

    /**
     * float类型转换，若出现异常，则返回默认值
     *
     * @param value 待转换的值
     * @param defatultValue 若转换失败，输出默认值
     * @return 转换完成的值
     */
    public static float parseFloat(String value, Float defatultValue) {
        try {
            // A null default is unboxed on failure and then throws NullPointerException.
            return Float.parseFloat(value);
        } catch (Exception ec) {
            return defatultValue;
        }
    }

    /**
     * double类型转换，若出现异常，则返回默认值
     *
     * @param value 待转换的值
     * @param defatultValue 若转换失败，输出默认值
     * @return 转换完成的值
     */
    public static double parseDouble(String value, double defatultValue) {
        try {
            // Accepts forms such as "1e3" and "NaN"; null and unparsable text give the default.
            return Double.parseDouble(value);
        } catch (Exception ec) {
            return defatultValue;
        }
    }

    /**
     * compare float.
     *
     * @param val1 val1
     * @param val2 val2
     * @return true or false
     */
    public static boolean floatCompare(float val1, float val2) {
        // The tolerance is absolute, 1e-7, so it is tighter than float precision for values above
        // about 1; for example 1000.0f and 1000.0001f compare unequal. NaN never compares equal.
        return Math.abs(val1 - val2) < SMALL_ENOUGH_NUM;
    }

    /**
     * compare double.
     *
     * @param val1 val1
     * @param val2 val2
     * @return true or false
     */
    public static boolean doubleCompare(double val1, double val2) {
        // Absolute tolerance of 1e-7 regardless of magnitude; 0.1 + 0.2 and 0.3 compare equal.
        return Math.abs(val1 - val2) < SMALL_ENOUGH_NUM;
    }
}
