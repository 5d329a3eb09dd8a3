package com.huawei.hvi.ability.util;

/**
 * utilities be used for comparing
 *
 */
public final class CompareUtils {
    private CompareUtils() {
    }

    /**
     * Returns {@code true} if the two element equal to each other.
     *
     * @param param1 the first object
     * @param param2 the second object
     */
    public static <T> boolean isEquals(T param1, T param2) {
        // Two nulls are equal; a null and a non-null never are.
        if (param1 == null) {
            return param2 == null;
        }
        return param1.equals(param2);
    }
}
