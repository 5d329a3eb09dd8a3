package com.huawei.hvi.ability.component.store.mem;

import java.util.Map;

/**
 * Static facade over the MemStoreMgr singleton. All methods share one process-wide store, so keys
 * from different callers collide unless a mapName separates them.
 */
public class MemStoreUtil {
    /**
     * 判断是否包含指定的键
     *
     * @param key 指定的键
     * @return true代表包含指定的键，否则代表不包含
     */
    public static boolean contains(String key) {
        // Looks in the default bucket, the same one used when a null or empty mapName is passed.
        return MemStoreMgr.getInstance().contains(key);
    }

    /**
     * 判断是否包含指定的键
     *
     * @param mapName 指定的部件名称
     * @param key 指定的键
     * @return true代表包含指定的键，否则代表不包含
     */
    public static boolean contains(String mapName, String key) {
        return MemStoreMgr.getInstance().contains(mapName, key);
    }

    /**
     * 获取指定部件内的所有键值对数据
     *
     * @param mapName 指定的部件名称
     * @return 所有键值对数据
     */
    public static Map<String, Object> getAll(String mapName) {
        // The returned map is a copy; modifying it does not change the store.
        return MemStoreMgr.getInstance().getAll(mapName);
    }

    /**
     * 存储一个键值对数据
     *
     * @param key 指定的键
     * @param value 所要存储的值
     */
    public static void put(String key, Object value) {
        // A null or empty key is ignored without error, and an existing value under the key is
        // replaced.
        MemStoreMgr.getInstance().put(key, value);
    }

    /**
     * 存储一个键值对数据
     *
     * @param mapName 指定的部件名称
     * @param key 指定的键
     * @param value 所要存储的值
     */
    public static void put(String mapName, String key, Object value) {
        // Data lives only in memory for the life of the process and is never evicted, so callers
        // must remove or clear what they put.
        MemStoreMgr.getInstance().put(mapName, key, value);
    }

    /**
     * 获取指定键对应的值，返回类型为Object<br>
     *
     * @param key 指定的键
     * @return 指定键对应的值，返回类型为Object
     */
    public static Object getObj(String key) {
        return MemStoreMgr.getInstance().getObj(key);
    }

    /**
     * 获取指定键对应的值，返回类型为Object<br>
     *
     * @param mapName 指定的部件名称
     * @param key 指定的键
     * @return 指定键对应的值，返回类型为Object
     */
    public static Object getObj(String mapName, String key) {
        return MemStoreMgr.getInstance().getObj(mapName, key);
    }

    /**
     * 获取指定键对应的值，返回类型为String<br>
     *
     * @param key 指定的键
     * @return 指定键对应的值，返回类型为String
     */
    public static String getString(String key) {
        // Returns null both when the key is absent and when the stored value is not a String.
        return MemStoreMgr.getInstance().getString(key);
    }

    /**
     * 获取指定键对应的值，返回类型为String<br>
     *
     * @param mapName 指定的部件名称
     * @param key 指定的键
     * @return 指定键对应的值，返回类型为String
     */
    public static String getString(String mapName, String key) {
        return MemStoreMgr.getInstance().getString(mapName, key);
    }

    /**
     * 获取指定键对应的值，返回类型为Integer<br>
     *
     * @param key 指定的键
     * @return 指定键对应的值，返回类型为Integer
     */
    public static int getInt(String key) {
        // Returns Integer.MIN_VALUE when the key is missing, the value is neither Integer nor a
        // parsable String, or parsing fails.
        return MemStoreMgr.getInstance().getInt(key);
    }

    /**
     * 获取指定键对应的值，返回类型为Integer<br>
     *
     * @param mapName 指定的部件名称
     * @param key 指定的键
     * @return 指定键对应的值，返回类型为Integer
     */
    public static int getInt(String mapName, String key) {
        return MemStoreMgr.getInstance().getInt(mapName, key);
    }

    /**
     * 获取指定键对应的值，返回类型为Long<br>
     *
     * @param key 指定的键
     * @return 指定键对应的值，返回类型为Long
     */
    public static long getLong(String key) {
        // Returns Long.MIN_VALUE for missing keys and for values that are not Long or a parsable
        // String, including Integer.
        return MemStoreMgr.getInstance().getLong(key);
    }

    /**
     * 获取指定键对应的值，返回类型为Long<br>
     *
     * @param mapName 指定的部件名称
     * @param key 指定的键
     * @return 指定键对应的值，返回类型为Long
     */
    public static long getLong(String mapName, String key) {
        return MemStoreMgr.getInstance().getLong(mapName, key);
    }

    /**
     * 获取指定键对应的值，返回类型为Double<br>
     *
     * @param key 指定的键
     * @return 指定键对应的值，返回类型为Double
     */
    public static double getDouble(String key) {
        // The missing-value marker Double.MIN_VALUE is a tiny positive number; compare against it
        // directly rather than testing for negative.
        return MemStoreMgr.getInstance().getDouble(key);
    }

    /**
     * 获取指定键对应的值，返回类型为Double<br>
     *
     * @param mapName 指定的部件名称
     * @param key 指定的键
     * @return 指定键对应的值，返回类型为Double
     */
    public static double getDouble(String mapName, String key) {
        return MemStoreMgr.getInstance().getDouble(mapName, key);
    }

    /**
     * 获取指定键对应的值，返回类型为Float<br>
     *
     * @param key 指定的键
     * @return 指定键对应的值，返回类型为Float
     */
    public static float getFloat(String key) {
        // Float.MIN_VALUE marks missing or unconvertible values; it is positive, not negative.
        return MemStoreMgr.getInstance().getFloat(key);
    }

    /**
     * 获取指定键对应的值，返回类型为Float<br>
     *
     * @param mapName 指定的部件名称
     * @param key 指定的键
     * @return 指定键对应的值，返回类型为Float
     */
    public static float getFloat(String mapName, String key) {
        return MemStoreMgr.getInstance().getFloat(mapName, key);
    }

    /**
     * 获取指定键对应的值，返回类型为Boolean<br>
     *
     * @param key 指定的键
     * @return 指定键对应的值，返回类型为Boolean
     */
    public static boolean getBoolean(String key) {
        // Returns false for missing keys, non-Boolean values and strings other than "true"
        // ignoring case.
        return MemStoreMgr.getInstance().getBoolean(key);
    }

    /**
     * 获取指定键对应的值，返回类型为Boolean<br>
     *
     * @param mapName 指定的部件名称
     * @param key 指定的键
     * @return 指定键对应的值，返回类型为Boolean
     */
    public static boolean getBoolean(String mapName, String key) {
        return MemStoreMgr.getInstance().getBoolean(mapName, key);
    }

    /**
     * 删除指定键的键值对数据<br>
     *
     * @param key 指定的键
     */
    public static void remove(String key) {
        MemStoreMgr.getInstance().remove(key);
    }

    /**
     * 删除指定键的键值对数据<br>
     *
     * @param mapName 指定的部件名称
     * @param key 指定的键
     */
    public static void remove(String mapName, String key) {
        MemStoreMgr.getInstance().remove(mapName, key);
    }

    /**
     * 清除默认部件内的所有键值对数据<br>
     */
    public static void clear() {
        // Empties only the default bucket; other named buckets are kept.
        MemStoreMgr.getInstance().clear();
    }

    /**
     * 清除指定部件内的所有键值对数据<br>
     *
     * @param mapName 指定的部件名称
     */
    public static void clear(String mapName) {
        // The bucket itself stays registered after clearing; only its entries are removed.
        MemStoreMgr.getInstance().clear(mapName);
    }
}
