package com.huawei.hvi.ability.util;

/**
 * Casts that answer null instead of throwing.
 */
public final class CastUtils {
    private CastUtils() {
    }

    /**
     * obj as clazz, or null when obj is null or not an instance of clazz.
     */
    public static <T> T cast(Object obj, Class<T> clazz) {
        if (clazz == null || !clazz.isInstance(obj)) {
            return null;
        }
        return clazz.cast(obj);
    }
}
