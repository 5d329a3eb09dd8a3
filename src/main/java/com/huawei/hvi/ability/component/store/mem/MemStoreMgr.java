/*
 * Keeps key-value data in process memory, grouped into named maps that sit inside one outer map
 * keyed by map name. Each public method reaches its map through getMemStoreMap, which turns a null
 * or empty name into the default name and creates the map on first access. Every read or write of
 * these maps happens while holding one lock object. The typed getters read through getObj and then
 * convert the value: the exact wrapper type is returned as is, a String is parsed, and anything
 * else yields a fallback. Data lives only as long as the process and stays until it is removed or
 * cleared.
 */
package com.huawei.hvi.ability.component.store.mem;

import com.huawei.hvi.foundation.utils.MathUtils;
import com.huawei.hvi.foundation.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 临时内存存储管理器
 * 用于临时在内存中存储一些键值对数据
 * 注意：本管理器只用于临时存储使用，进程死亡后，数据将丢失，切必须注意，一定要记得及时清理之前缓存的数据
 */
final class MemStoreMgr {
    private static final String DEFAULT_MAP_NAME = "default_mem_store";

    public static final MemStoreMgr INSTANCE = new MemStoreMgr();

    /**
     * Guards both the outer map and every inner map, since plain HashMaps are used; getMemStoreMap
     * relies on its callers already holding this lock.
     */
    private final Object lock = new Object();

    private Map<String, HashMap<String, Object>> mapOfMemStoreMap = new HashMap<>();

    private MemStoreMgr() {}

    /**
     * 获取 MemStoreMgr 单例  <br>
     *
     * @return MemStoreMgr单例对象
     */
    public static MemStoreMgr getInstance() {
        return INSTANCE;
    }

    public boolean contains(String key) {
        return contains(null, key);
    }

    public boolean contains(String mapName, String key) {
        // An empty key returns false before locking, so such a key never reaches or creates a map.
        if (StringUtils.isEmpty(key)) {
            return false;
        }

        synchronized (lock) {
            return getMemStoreMap(mapName).containsKey(key);
        }
    }

    public Map<String, Object> getAll(String mapName) {
        Map<String, Object> map = new HashMap<>();

        synchronized (lock) {
            // The copy is taken under the lock so the caller can iterate it afterwards without the
            // lock; changes to the returned map do not reach the store.
            map.putAll(getMemStoreMap(mapName));
        }

        return map;
    }

    public void put(String key, Object value) {
        put(null, key, value);
    }

    public void put(String mapName, String key, Object value) {
        // Empty keys are dropped silently, but a null value is stored, so contains then returns
        // true while getObj returns null.
        if (StringUtils.isEmpty(key)) {
            return;
        }

        synchronized (lock) {
            getMemStoreMap(mapName).put(key, value);
        }
    }

    public Object getObj(String key) {
        return getObj(null, key);
    }

    public Object getObj(String mapName, String key) {
        if (StringUtils.isEmpty(key)) {
            return null;
        }

        synchronized (lock) {
            return getMemStoreMap(mapName).get(key);
        }
    }

    public String getString(String key) {
        return getString(null, key);
    }

    public String getString(String mapName, String key) {
        Object value = getObj(mapName, key);
        // Only real Strings come back; a stored Integer 5 gives null, not "5".
        if (value == null || !(value instanceof String)) {
            return null;
        }

        return (String) value;
    }

    public int getInt(String key) {
        return getInt(null, key);
    }

    public int getInt(String mapName, String key) {
        Object value = getObj(mapName, key);
        if (value == null) {
            // Integer.MIN_VALUE is the fallback for missing, unparsable or wrongly typed values;
            // for example, a stored Long 5L read with getInt gives Integer.MIN_VALUE.
            return Integer.MIN_VALUE;
        }

        if (value instanceof Integer) {
            return (Integer) value;
        } else if (value instanceof String) {
            return MathUtils.parseInt((String) value, Integer.MIN_VALUE);
        } else {
            return Integer.MIN_VALUE;
        }
    }

    public long getLong(String key) {
        return getLong(null, key);
    }

    public long getLong(String mapName, String key) {
        Object value = getObj(mapName, key);
        if (value == null) {
            return Long.MIN_VALUE;
        }

        if (value instanceof Long) {
            return (Long) value;
        } else if (value instanceof String) {
            return MathUtils.parseLong((String) value, Long.MIN_VALUE);
        } else {
            return Long.MIN_VALUE;
        }
    }

    public double getDouble(String key) {
        return getDouble(null, key);
    }

    public double getDouble(String mapName, String key) {
        Object value = getObj(mapName, key);
        if (value == null) {
            // Double.MIN_VALUE is the smallest positive double, about 4.9e-324, not a negative
            // number; callers testing for a missing value must compare against it exactly.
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

    public float getFloat(String mapName, String key) {
        Object value = getObj(mapName, key);
        if (value == null) {
            // Float.MIN_VALUE is likewise the smallest positive float, about 1.4e-45.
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

    public boolean getBoolean(String key) {
        return getBoolean(null, key);
    }

    public boolean getBoolean(String mapName, String key) {
        Object value = getObj(mapName, key);
        if (value == null) {
            return false;
        }

        if (value instanceof Boolean) {
            return (Boolean) value;
        } else if (value instanceof String) {
            try {
                // Yields true only for "true" in any letter case; "yes" or "1" give false.
                return Boolean.parseBoolean((String) value);
            } catch(Exception e1) {
                return false;
            }
        } else {
            return false;
        }
    }

    public void remove(String key) {
        remove(null, key);
    }

    public void remove(String mapName, String key) {
        synchronized (lock) {
            // Unlike put and get, there is no empty-key check here, so the call still reaches the
            // map and may create it.
            getMemStoreMap(mapName).remove(key);
        }
    }

    public void clear() {
        clear(null);
    }

    public void clear(String mapName) {
        synchronized (lock) {
            // Only the inner map's entries are removed; its name stays in the outer map.
            getMemStoreMap(mapName).clear();
        }
    }

    /**
     * Looking up a name that was never used adds an empty map for it, even on read-only calls such
     * as contains.
     */
    private HashMap<String, Object> getMemStoreMap(String mapName) {
        if (StringUtils.isEmpty(mapName)) {
            mapName = DEFAULT_MAP_NAME;
        }

        HashMap<String, Object> map = mapOfMemStoreMap.get(mapName);
        if (map == null) {
            map = new HashMap<>();
            mapOfMemStoreMap.put(mapName, map);
        }

        return map;
    }
}
