/*
 * Bounded map that drops its oldest inserted entry whenever an insertion pushes size past maxSize.
 */
package com.huawei.hvi.foundation.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 限制最大容量的LinkedHashMap，超过容量时按照添加顺序移除最早的元素
 *
 * @param <K> map的key值
 * @param <V> map的value值
 */
public class MaxSizeLinkedHashMap<K, V> extends LinkedHashMap<K, V> {
    private int maxSize;

    public MaxSizeLinkedHashMap(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        // Checked after each insertion; with maxSize 2, putting a, b, c evicts a. Re-putting an
        // existing key keeps its position.
        return size() > maxSize;
    }

}
