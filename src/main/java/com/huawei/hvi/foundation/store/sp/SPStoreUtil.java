/*
 * Static facade over the SPStoreMgr singleton. Methods either forward straight to the manager or,
 * for the shorter overloads, fill in a null file name and a default and call the fuller overload.
 * The cryptor set here is held by the same manager that later serves encryptPut and
 * getDecryptString. Reading, writing and encoding of values happen in the manager, not here.
 */
package com.huawei.hvi.foundation.store.sp;

import com.huawei.hvi.foundation.store.config.ICryptor;

import java.util.Map;

/**
 * Static entry to the SharedPreferences store; a null spName means the default file.
 */
public final class SPStoreUtil {
    private SPStoreUtil() {
    }

    /**
     * Goes to the SPStoreMgr instance, the same one that encryptPut and getDecryptString call.
     */
    public static void setCryptor(ICryptor cryptor) {
        SPStoreMgr.getInstance().setCryptor(cryptor);
    }

    /**
     * clear and clearByCommit call different manager methods. Which one is used matters only to
     * how the manager applies the change.
     */
    public static void clear(String spName) {
        SPStoreMgr.getInstance().clear(spName);
    }

    public static void clearByCommit(String spName) {
        SPStoreMgr.getInstance().clearByCommit(spName);
    }

    /**
     * The commit overloads go to the manager's commit methods, while the put overloads go to its
     * put methods. The two families are not interchangeable.
     */
    public static void commit(String spName, String key, String value) {
        SPStoreMgr.getInstance().commit(spName, key, value);
    }

    public static void commit(String spName, String key, int value) {
        SPStoreMgr.getInstance().commit(spName, key, value);
    }

    public static void commit(String spName, String key, long value) {
        SPStoreMgr.getInstance().commit(spName, key, value);
    }

    public static boolean contains(String spName, String key) {
        return SPStoreMgr.getInstance().contains(spName, key);
    }

    /**
     * Encryption and decryption are done by the manager; this layer never sees the cipher text.
     */
    public static void encryptPut(String spName, String key, String value) {
        SPStoreMgr.getInstance().encryptPut(spName, key, value);
    }

    public static String getDecryptString(String spName, String key, String defaultValue) {
        return SPStoreMgr.getInstance().getDecryptString(spName, key, defaultValue);
    }

    public static Map<String, ?> getAll(String spName) {
        return SPStoreMgr.getInstance().getAll(spName);
    }

    /**
     * Chains to getBoolean(null, key, false), so the default file is read and false is the
     * default.
     */
    public static boolean getBoolean(String key) {
        return getBoolean(null, key);
    }

    public static boolean getBoolean(String spName, String key) {
        return getBoolean(spName, key, false);
    }

    public static boolean getBoolean(String spName, String key, boolean defaultValue) {
        return SPStoreMgr.getInstance().getBoolean(spName, key, defaultValue);
    }

    public static double getDouble(String spName, String key, double defaultValue) {
        return SPStoreMgr.getInstance().getDouble(spName, key, defaultValue);
    }

    public static float getFloat(String spName, String key, float defaultValue) {
        return SPStoreMgr.getInstance().getFloat(spName, key, defaultValue);
    }

    /**
     * Integer.MIN_VALUE when the key is missing, the same mark the memory store uses.
     */
    public static int getInt(String spName, String key) {
        return getInt(spName, key, Integer.MIN_VALUE);
    }

    public static int getInt(String spName, String key, int defaultValue) {
        return SPStoreMgr.getInstance().getInt(spName, key, defaultValue);
    }

    public static long getLong(String spName, String key, long defaultValue) {
        return SPStoreMgr.getInstance().getLong(spName, key, defaultValue);
    }

    /**
     * Chains to getString(null, key, ""), so a missing key in the default file yields whatever the
     * manager returns for the default "".
     */
    public static String getString(String key) {
        return getString(null, key);
    }

    public static String getString(String spName, String key) {
        return getString(spName, key, "");
    }

    public static String getString(String spName, String key, String defaultValue) {
        return SPStoreMgr.getInstance().getString(spName, key, defaultValue);
    }

    /**
     * Unlike put(key, boolean), this form goes straight to the manager's two-argument put and does
     * not pass through put(null, key, value).
     */
    public static void put(String key, String value) {
        SPStoreMgr.getInstance().put(key, value);
    }

    public static void put(String spName, String key, String value) {
        SPStoreMgr.getInstance().put(spName, key, value);
    }

    /**
     * Routes through the three-argument boolean overload with a null file name.
     */
    public static void put(String key, boolean value) {
        put(null, key, value);
    }

    public static void put(String spName, String key, boolean value) {
        SPStoreMgr.getInstance().put(spName, key, value);
    }

    public static void put(String spName, String key, int value) {
        SPStoreMgr.getInstance().put(spName, key, value);
    }

    public static void put(String spName, String key, long value) {
        SPStoreMgr.getInstance().put(spName, key, value);
    }

    public static void put(String spName, String key, float value) {
        SPStoreMgr.getInstance().put(spName, key, value);
    }

    public static void put(String spName, String key, double value) {
        SPStoreMgr.getInstance().put(spName, key, value);
    }

    /**
     * Only string values can be written in bulk.
     */
    public static void putAll(String spName, Map<String, String> values) {
        SPStoreMgr.getInstance().putAll(spName, values);
    }

    public static void remove(String spName, String key) {
        SPStoreMgr.getInstance().remove(spName, key);
    }
}
