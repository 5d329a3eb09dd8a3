/*
 * Null-tolerant helpers for collections, maps and arrays. A null container is treated like an
 * empty one, and index lookups out of range give null instead of throwing. Methods that build
 * lists always return new lists, so callers never share storage with their inputs, except for the
 * immutable empty list from objToList.
 */
package com.huawei.hvi.foundation.utils;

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

    public static boolean isNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }

    /**
     * 0 for null, else the list's own size.
     */
    public static int getListSize(List<?> list) {
        return list == null ? 0 : list.size();
    }

    /**
     * The element at index, or null for a null list or an index out of range.
     */
    public static <T> T getListElement(List<T> list, int index) {
        // For a list of size 3, index 3 or -1 gives null. A list that holds null at a valid index
        // also gives null, so the two cases cannot be told apart.
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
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
     * A new list of the elements from start to end, both clamped to the list; empty when nothing
     * lies between them.
     */
    public static <T> List<T> getSubList(List<T> list, int start, int end) {
        if (list == null) {
            return new ArrayList<>();
        }
        // Both ends are clamped first. For size 5, start -2 and end 10 become 0 and 5, giving a
        // copy of the whole list. Start 4 and end 2 leave from >= to, so the result is empty.
        int from = Math.max(start, 0);
        int to = Math.min(end, list.size());
        if (from >= to) {
            return new ArrayList<>();
        }
        // Copied into a new ArrayList, so later changes to either list do not show in the other.
        return new ArrayList<>(list.subList(from, to));
    }

    public static void clearList(List<?> list) {
        if (list != null) {
            list.clear();
        }
    }

    /**
     * The elements joined by the separator; "" for a null or empty list.
     */
    public static String listToString(List<String> list, String separator) {
        if (isEmpty(list)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String item : list) {
            // The separator is written before every item except when the builder is still empty.
            // So ["a","b"] with "," gives "a,b", while a leading empty item adds no separator:
            // ["","b"] gives "b".
            if (builder.length() > 0) {
                builder.append(separator);
            }
            // A null item is appended as the text "null".
            builder.append(item);
        }
        return builder.toString();
    }

    /**
     * The map's values that are instances of clazz, as a new list.
     */
    public static <T> List<T> objToList(Map<?, ?> map, Class<T> clazz) {
        if (isEmpty(map) || clazz == null) {
            // This early result is the immutable empty list; the filled result below is a mutable
            // ArrayList.
            return Collections.emptyList();
        }
        List<T> result = new ArrayList<>();
        for (Object value : map.values()) {
            // isInstance is false for null values, so null map values are skipped. Values are
            // taken in the map's own iteration order.
            if (clazz.isInstance(value)) {
                result.add(clazz.cast(value));
            }
        }
        return result;
    }
}
