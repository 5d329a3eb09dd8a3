package com.huawei.wisevideo.util;

import java.math.BigDecimal;

/**
 * 浮点数操作类<br>
 * 用于浮点数的比较和运算<br>
 */
public final class FloatUtil {
    /**
     * Absolute tolerance used by isEqual, so values within 0.0001 of each other count as equal
     * whatever their magnitude.
     */
    private static final float PRECISION_FLOAT = 0.0001f;

    /**
     * 是否相等
     *
     * @param sourceNum source number
     * @param destNum   dest number
     * @return true or false
     */
    public static boolean isEqual(float sourceNum, float destNum) {
        // Written as a negated greater-than so a difference exactly equal to the tolerance still
        // counts as equal; a NaN difference also yields true here.
        return !(Math.abs(sourceNum - destNum) > PRECISION_FLOAT);
    }

    /**
     * 是否为0
     *
     * @param num number
     * @return true or false
     */
    public static boolean isZero(float num) {
        return isEqual(num, 0.0f);
    }

    /**
     * float multicative
     *
     * @param v1 float v1
     * @param v2 float v2
     * @return result
     */
    public static float multi(float v1, float v2) {
        // Going through Float.toString keeps the short decimal form, so 0.1f multiplies as 0.1
        // rather than as its longer binary expansion.
        BigDecimal b1 = new BigDecimal(Float.toString(v1));
        BigDecimal b2 = new BigDecimal(Float.toString(v2));
        return b1.multiply(b2).floatValue();
    }

    /**
     * do multicative for two doubles
     *
     * @param v1 double v1
     * @param v2 double v2
     * @return double v1 multicative double v2
     */
    public static double multi(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * do divide for float
     *
     * @param v1 float v1
     * @param v2 float v2
     * @return float v1 divided by float v2
     */
    public static float divide(float v1, float v2) {
        BigDecimal b1 = new BigDecimal(Float.toString(v1));
        BigDecimal b2 = new BigDecimal(Float.toString(v2));
        // The quotient is rounded to 4 decimal places, half-even, so 1 / 3 gives 0.3333. A zero v2
        // throws ArithmeticException, and NaN or infinite input fails when the BigDecimal is
        // built.
        return b1.divide(b2, 4, BigDecimal.ROUND_HALF_EVEN).floatValue();
    }

    /**
     * do divide for two doubles
     *
     * @param v1 double v1
     * @param v2 double v2
     * @return double v1 divided by double v2
     */
    public static double divide(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Keeps 15 decimal places, half-even; as with the float version, a zero divisor throws
        // ArithmeticException.
        return b1.divide(b2, 15, BigDecimal.ROUND_HALF_EVEN).doubleValue();
    }

    /**
     * float is greater or equal to zero method
     *
     * @param number float number
     * @return true if greater than or equal to zero
     */
    public static boolean isGreaterThanOrEqualToZero(float number) {
        // Negated comparison, so NaN is reported as greater than or equal to zero.
        return !(number < 0.0f);
    }

    /**
     * float is less or equal to zero method
     *
     * @param number float number
     * @return true if less than or equal to zero
     */
    public static boolean isLessThanOrEqualToZero(float number) {
        // Negated comparison, so NaN is reported as less than or equal to zero.
        return !(number > 0.0f);
    }
}
