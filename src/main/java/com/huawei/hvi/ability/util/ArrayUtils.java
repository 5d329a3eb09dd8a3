package com.huawei.hvi.ability.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Null-safe helpers for collections, maps and arrays.
 */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(byte[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(int[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /**
     * The element at index, or null for a null array or an index out of range.
     */
    public static <T> T getArrayElement(T[] array, int index) {
        if (array == null || index < 0 || index >= array.length) {
            return null;
        }
        return array[index];
    }

    /**
     * The map's values that are instances of clazz, as a new list.
     */
    public static <T> List<T> objToList(Map<?, ?> map, Class<T> clazz) {
        if (isEmpty(map) || clazz == null) {
            return Collections.emptyList();
        }
        List<T> result = new ArrayList<>();
        for (Object value : map.values()) {
            if (clazz.isInstance(value)) {
                result.add(clazz.cast(value));
            }
        }
        return result;
    }
}
