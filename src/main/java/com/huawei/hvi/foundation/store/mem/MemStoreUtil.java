/*
 * Static facade over the MemStoreMgr singleton. Each method fetches the instance afresh and
 * forwards its arguments unchanged, so this class holds no state and adds no checks. Defaults for
 * missing keys, type conversion and store selection all happen inside the manager.
 */
package com.huawei.hvi.foundation.store.mem;

import java.util.Map;

/**
 * Static entry to the process-wide memory store; a null storeName means the default store.
 */
public final class MemStoreUtil {
    private MemStoreUtil() {
    }

    public static void clear(String storeName) {
        MemStoreMgr.getInstance().clear(storeName);
    }

    /**
     * The one-key forms of contains, getObj and put pass no store name at all; the manager decides
     * which store they touch.
     */
    public static boolean contains(String key) {
        return MemStoreMgr.getInstance().contains(key);
    }

    public static boolean contains(String storeName, String key) {
        return MemStoreMgr.getInstance().contains(storeName, key);
    }

    public static Map<String, Object> getAll(String storeName) {
        return MemStoreMgr.getInstance().getAll(storeName);
    }

    public static boolean getBoolean(String storeName, String key) {
        return MemStoreMgr.getInstance().getBoolean(storeName, key);
    }

    public static double getDouble(String storeName, String key) {
        return MemStoreMgr.getInstance().getDouble(storeName, key);
    }

    public static float getFloat(String storeName, String key) {
        return MemStoreMgr.getInstance().getFloat(storeName, key);
    }

    /**
     * Whatever the manager returns for a missing or mistyped key comes back unchanged; no default
     * is supplied here.
     */
    public static int getInt(String storeName, String key) {
        return MemStoreMgr.getInstance().getInt(storeName, key);
    }

    public static long getLong(String storeName, String key) {
        return MemStoreMgr.getInstance().getLong(storeName, key);
    }

    public static String getString(String storeName, String key) {
        return MemStoreMgr.getInstance().getString(storeName, key);
    }

    /**
     * Returns the stored object without casting; callers narrow it themselves.
     */
    public static Object getObj(String key) {
        return MemStoreMgr.getInstance().getObj(key);
    }

    public static Object getObj(String storeName, String key) {
        return MemStoreMgr.getInstance().getObj(storeName, key);
    }

    public static void put(String key, Object value) {
        MemStoreMgr.getInstance().put(key, value);
    }

    public static void put(String storeName, String key, Object value) {
        MemStoreMgr.getInstance().put(storeName, key, value);
    }

    /**
     * Takes only string values, although put accepts any Object.
     */
    public static void putAll(String storeName, Map<String, String> values) {
        MemStoreMgr.getInstance().putAll(storeName, values);
    }

    public static void remove(String storeName, String key) {
        MemStoreMgr.getInstance().remove(storeName, key);
    }
}
