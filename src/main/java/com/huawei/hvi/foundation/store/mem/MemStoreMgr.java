/*
 * Keeps key-value pairs in process memory, grouped into named stores that are each a HashMap
 * inside one outer map. Every public accessor reaches its store through getMemStoreMap while
 * holding one shared lock, so threads see one consistent set of stores. A null or empty store
 * name, and every one-argument overload, uses the default store. Typed getters read the raw object
 * with getObj and convert it, returning a fixed value such as false or Integer.MIN_VALUE instead
 * of throwing when the key is missing or holds another type.
 */
package com.huawei.hvi.foundation.store.mem;

import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.MathUtils;
import com.huawei.hvi.foundation.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

final class MemStoreMgr {
    /**
     * Store name that getMemStoreMap uses when the caller passes a null or empty name.
     */
    private static final String DEFAULT_MAP_NAME = "default_mem_store";

    public static final MemStoreMgr INSTANCE = new MemStoreMgr();

    /**
     * Single monitor guarding mapOfMemStoreMap and every inner map; HashMap is not thread-safe, so
     * no store may be read or changed outside it.
     */
    private final Object lock = new Object();

    private Map<String, HashMap<String, Object>> mapOfMemStoreMap = new HashMap<>();

    private MemStoreMgr() {
    }

    public static MemStoreMgr getInstance() {
        return INSTANCE;
    }

    public void clear() {
        clear(null);
    }

    public void clear(String storeName) {
        synchronized (lock) {
            getMemStoreMap(storeName).clear();
        }
    }

    public boolean contains(String key) {
        return contains(null, key);
    }

    public boolean contains(String storeName, String key) {
        if (StringUtils.isEmpty(key)) {
            return false;
        }

        synchronized (lock) {
            return getMemStoreMap(storeName).containsKey(key);
        }
    }

    /**
     * Copies the store into a new map under the lock so the caller can iterate without holding it;
     * the values themselves are shared, not copied.
     */
    public Map<String, Object> getAll(String storeName) {
        Map<String, Object> buff = new HashMap<>();

        synchronized (lock) {
            buff.putAll(getMemStoreMap(storeName));
        }

        return buff;
    }

    public boolean getBoolean(String key) {
        return getBoolean(null, key);
    }

    /**
     * Only a Boolean or a String converts; Boolean.parseBoolean gives true just for "true" in any
     * letter case, so "yes" or "1" read as false, as do missing keys and other types.
     */
    public boolean getBoolean(String storeName, String key) {
        Object value = getObj(storeName, key);
        if (value == null) {
            return false;
        }

        if (value instanceof Boolean) {
            return (boolean) value;
        } else if (value instanceof String) {
            try {
                return Boolean.parseBoolean((String) value);
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }

    public double getDouble(String key) {
        return getDouble(null, key);
    }

    /**
     * Double.MIN_VALUE is the smallest positive double, not the most negative one, so a missing
     * key reads as about 4.9E-324.
     */
    public double getDouble(String storeName, String key) {
        Object value = getObj(storeName, key);
        if (value == null) {
            return Double.MIN_VALUE;
        }

        if (value instanceof Double) {
            return (Double) value;
        } else if (value instanceof String) {
            return MathUtils.parseDouble((String) value, Double.MIN_VALUE);
        } else {
            return Double.MIN_VALUE;
        }
    }

    public float getFloat(String key) {
        return getFloat(null, key);
    }

    public float getFloat(String storeName, String key) {
        Object value = getObj(storeName, key);
        if (value == null) {
            return Float.MIN_VALUE;
        }

        if (value instanceof Float) {
            return (Float) value;
        } else if (value instanceof String) {
            return MathUtils.parseFloat((String) value, Float.MIN_VALUE);
        } else {
            return Float.MIN_VALUE;
        }
    }

    public int getInt(String key) {
        return getInt(null, key);
    }

    /**
     * Types must match exactly: a stored Long 5 is neither an Integer nor a String, so it reads as
     * Integer.MIN_VALUE, while the String "5" parses to 5.
     */
    public int getInt(String storeName, String key) {
        Object value = getObj(storeName, key);
        if (value == null) {
            return Integer.MIN_VALUE;
        }

        if (value instanceof Integer) {
            return (Integer) value;
        } else if (value instanceof String) {
            return MathUtils.parseInt((String)value, Integer.MIN_VALUE);
        } else {
            return Integer.MIN_VALUE;
        }
    }

    public long getLong(String key) {
        return getLong(null, key);
    }

    public long getLong(String storeName, String key) {
        Object value = getObj(storeName, key);
        if (value == null) {
            return Long.MIN_VALUE;
        }

        if (value instanceof Long) {
            return (Long) value;
        } else if (value instanceof String) {
            return MathUtils.parseLong((String)value, Long.MIN_VALUE);
        } else {
            return Long.MIN_VALUE;
        }
    }

    public Object getObj(String key) {
        return getObj(null, key);
    }

    public Object getObj(String storeName, String key) {
        if (StringUtils.isEmpty(key)) {
            return null;
        }

        synchronized (lock) {
            return getMemStoreMap(storeName).get(key);
        }
    }

    public String getString(String key) {
        return getString(null, key);
    }

    public String getString(String storeName, String key) {
        Object value = getObj(storeName, key);
        if (value == null || !(value instanceof String)) {
            return null;
        }

        return (String) value;
    }

    public void put(String key, Object value) {
        put(null, key, value);
    }

    /**
     * An empty key is ignored; a null value is stored, then reads back like a missing key even
     * though contains reports it.
     */
    public void put(String storeName, String key, Object value) {
        if (StringUtils.isEmpty(key)) {
            return;
        }

        synchronized (lock) {
            getMemStoreMap(storeName).put(key, value);
        }
    }

    /**
     * Values arrive as strings, so typed getters later take their String branches: "12" read by
     * getInt gives 12.
     */
    public void putAll(String storeName, Map<String, String> objs) {
        if (ArrayUtils.isEmpty(objs)) {
            return;
        }

        synchronized (lock) {
            getMemStoreMap(storeName).putAll(objs);
        }
    }

    public void remove(String key) {
        remove(null, key);
    }

    public void remove(String storeName, String key) {
        synchronized (lock) {
            getMemStoreMap(storeName).remove(key);
        }
    }


    /**
     * Callers must hold lock, since this may insert into mapOfMemStoreMap. A store is created on
     * first touch, so even contains or getObj on a new name leaves an empty store behind.
     */
    private HashMap<String, Object> getMemStoreMap(String storeName) {
        if (StringUtils.isEmpty(storeName)) {
            storeName = DEFAULT_MAP_NAME;
        }

        HashMap<String, Object> memStoreMap = mapOfMemStoreMap.get(storeName);
        if (null == memStoreMap) {
            memStoreMap = new HashMap<>();
            mapOfMemStoreMap.put(storeName, memStoreMap);
        }

        return memStoreMap;
    }
}
