/*
 * Wraps a string-keyed map and serializes it to JSON through GsonUtils in toString. put unwraps
 * nested HwJsonObject values, and lists that start with one, into their maps, so the serialized
 * tree nests plain maps.
 */
package com.huawei.hvi.foundation.json;

import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HwJsonObject {
    private Map<String, Object> data;

    public HwJsonObject() {
        this.data = new HashMap();
    }

    public Object get(String key) {
        return this.data.get(key);
    }

    public String getString(String key) {
        Object value = this.data.get(key);
        // A missing key and a null value both give null. Any other value gives its toString, so
        // the number 5 gives "5".
        return value == null ? null : value.toString();
    }

    public void put(String key, Object value) {
        if (value instanceof HwJsonObject) {
            this.data.put(key, ((HwJsonObject) value).getData());
            return;
        }
        if (!(value instanceof List)) {
            this.data.put(key, value);
            return;
        }
        List list = (List) value;
        if (ArrayUtils.isEmpty(list)) {
            this.data.put(key, value);
            return;
        }
        // Only the first element is checked. A non-empty list that starts with an HwJsonObject has
        // every element cast and unwrapped into a new list, so all of its elements must be
        // HwJsonObject.
        if (!(list.get(0) instanceof HwJsonObject)) {
            this.data.put(key, value);
            return;
        }
        List converted = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            converted.add(((HwJsonObject) it.next()).getData());
        }
        this.data.put(key, converted);
    }

    /**
     * Returns the live map, so changes made through it show in this object.
     */
    public Map<String, Object> getData() {
        return this.data;
    }

    @Override
    public String toString() {
        return GsonUtils.toJson(this.data);
    }

    /**
     * Uses the given map itself rather than a copy, so this object and the caller see each other's
     * changes.
     */
    public HwJsonObject(Map<String, Object> map) {
        new HashMap();
        this.data = map;
    }
}
