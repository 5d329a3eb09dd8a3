/*
 * Float helpers that compare with an absolute tolerance and do arithmetic through BigDecimal,
 * returning fixed fallback values instead of throwing. isEqual underpins compare and
 * biggerOrEqual, so two floats closer than 1e-7 count as equal in both. The arithmetic methods
 * convert each float to its exact binary value, compute, and round back once. NaN or infinity
 * makes the BigDecimal constructor throw, and the catch maps this to -1 for add, subtract and
 * divide and to 0 for multiply.
 */
package com.huawei.hvi.foundation.utils;

import java.math.BigDecimal;

/**
 * float相关比较、四则运算等
 *
 */
public class FloatUtils {
    /**
     * Minimum number of two float types
     */
    private static final float FLOAT_SMALL_ENOUGH_NUM = 0.0000001F;

    /**
     * parseFloat
     *
     * @param target target
     * @param dValue dValue
     * @return float
     */
    public static float parseFloat(String target, float dValue) {
        // Any failure, including a null target or text that is not a number, yields dValue.
        try {
            return Float.parseFloat(target);
        } catch (Exception exception) {
            return dValue;
        }
    }

    /**
     * 获取最小值
     *
     * @param one one
     * @param two two
     * @return float
     */
    public static float getMinNumber(float one, float two) {
        return Math.min(one, two);
    }

    /**
     * 获取最大值
     *
     * @param one one
     * @param two two
     * @return float
     */
    public static float getMaxNumber(float one, float two) {
        return Math.max(one, two);
    }

    /**
     * Whether the value of two float type is equal.
     *
     * @param one one
     * @param two two
     * @return true or false
     */
    public static boolean isEqual(float one, float two) {
        // The tolerance is absolute. 0.0f and 0.00000005f count as equal, while 0.0f and
        // 0.0000002f do not. For large values such as 1e8, neighbouring floats lie further apart
        // than the tolerance, so only identical values match.
        if (Math.abs(one - two) < FLOAT_SMALL_ENOUGH_NUM) {
            return true;
        } else {
            return false;
        }
    }

    public static float add(float one, float two) {
        try {
            return (new BigDecimal(one)).add(new BigDecimal(two)).floatValue();
        } catch (IllegalArgumentException | NullPointerException exception) {
            return -1.f;
        }
    }

    public static float subtract(float one, float two) {
        try {
            return (new BigDecimal(one)).subtract(new BigDecimal(two)).floatValue();
        } catch (IllegalArgumentException | NullPointerException exception) {
            return -1.f;
        }
    }

    public static float divide(float one, float two) {
        try {
            // The quotient keeps 7 decimal places with half-up rounding, so divide(1, 3) gives
            // 0.3333333. A zero divisor throws ArithmeticException, which this catch does not
            // cover.
            return (new BigDecimal(one)).divide(new BigDecimal(two), 7, BigDecimal.ROUND_HALF_UP).floatValue();
        } catch (java.lang.IllegalArgumentException | NullPointerException exception) {
            return -1.f;
        }
    }

    public static float add(float... elements) {
        // A null array sums to 0.
        if (null == elements) {
            return 0.f;
        }

        try {
            float accumulation = 0.f;

            // 只有一个元素时直接返回
            if (elements.length == 1) {
                // A single element is returned unchanged, even NaN, without passing through
                // BigDecimal.
                return elements[0];
            }

            // Starting from zero means an empty array sums to 0.
            BigDecimal bigDecimal = new BigDecimal(0);
            for (float element : elements) {
                bigDecimal = bigDecimal.add(new BigDecimal(element));
            }
            accumulation = bigDecimal.floatValue();

            return accumulation;
        } catch (IllegalArgumentException | NullPointerException exception) {
            return -1F;
        }
    }

    public static float multiply(float one, float two) {
        try {
            return (new BigDecimal(one)).multiply(new BigDecimal(two)).floatValue();
        } catch (IllegalArgumentException | NullPointerException exception) {
            return 0.f;
        }
    }

    public static float multiply(float... elements) {
        if (elements == null) {
            return 0.f;
        }

        try {
            if (elements.length == 1) {
                // A single element is returned unchanged. An empty array yields 1, the starting
                // value below.
                return elements[0];
            }
            BigDecimal bigDecimal = new BigDecimal(1);
            for (float element : elements) {
                bigDecimal = bigDecimal.multiply(new BigDecimal(element));
            }
            return bigDecimal.floatValue();
        } catch (IllegalArgumentException | NullPointerException exception) {
            return 0.f;
        }
    }

    public static int compare(float one, float two) {
        // Values within the tolerance compare as 0; otherwise Float.compare decides the sign.
        if (isEqual(one, two)) {
            return 0;
        }
        return Float.compare(one, two);
    }

    public static boolean biggerOrEqual(float f, float g) {
        // Returns true when f exceeds g or lies within the tolerance of it, so biggerOrEqual(0.0f,
        // 0.00000005f) is true.
        if (isEqual(f, g) || f > g) {
            return true;
        }
        return false;
    }
}
