/*
 * Casting helpers that return null or a default instead of throwing ClassCastException.
 */
package com.huawei.hvi.foundation.utils;

/**
 * Casts that answer null (or a default) instead of throwing.
 */
public final class CastUtils {
    private CastUtils() {
    }

    /**
     * obj as clazz, or null when obj is null or not an instance of clazz.
     */
    public static <T> T cast(Object obj, Class<T> clazz) {
        // isInstance(null) is false, so a null obj also gives null.
        if (clazz == null || !clazz.isInstance(obj)) {
            return null;
        }
        return clazz.cast(obj);
    }

    public static int castToInt(Object obj) {
        return castToInt(obj, 0);
    }

    /**
     * The int value of an Integer, else defaultValue.
     */
    public static int castToInt(Object obj, int defaultValue) {
        // Only Integer matches: a Long 5L or a Short gives defaultValue, not 5.
        return obj instanceof Integer ? (Integer) obj : defaultValue;
    }
}
