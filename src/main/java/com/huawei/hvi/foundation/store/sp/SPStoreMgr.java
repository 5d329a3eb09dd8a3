/*
 * Wraps Android SharedPreferences files behind one shared instance, resolving each call's file
 * through getSP, which substitutes a default name for a null or empty one. Writers open an editor
 * per call and finish with apply, which writes to disk in the background, or with commit in
 * clearByCommit and the commit overloads, which writes before returning. Writers and some readers
 * catch and log exceptions; typed getters return the caller's default when no context exists.
 * Encrypted values pass through the ICryptor given to setCryptor and are stored as strings, so
 * setCryptor must run first.
 */
package com.huawei.hvi.foundation.store.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.hvi.foundation.store.config.ICryptor;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.MathUtils;
import com.huawei.hvi.foundation.utils.SharedPreferencesProcessesMonitor;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.foundation.utils.log.Log;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

final class SPStoreMgr {
    private static final String TAG = "SPStoreMgr";

    private static final String SP_NAME_DEFAULT = "default_sp";

    /**
     * Built eagerly; its cryptor field is shared by every caller.
     */
    private static final SPStoreMgr INSTANCE = new SPStoreMgr();

    private SPStoreMgr() {
    }

    public static SPStoreMgr getInstance() {
        return INSTANCE;
    }

    /**
     * Returns null when AppContext has no context yet, so each caller checks for null and falls
     * back to doing nothing or to its default. A new monitor is built and checked on every lookup,
     * reads included.
     */
    private SharedPreferences getSP(String spName) {
        Context cxt = AppContext.getContext();
        if (null == cxt) {
            return null;
        }

        if (StringUtils.isEmpty(spName)) {
            spName = SP_NAME_DEFAULT;
        }
        // MODE_PRIVATE limits the file to this app.
        SharedPreferences sp = cxt.getSharedPreferences(spName, Context.MODE_PRIVATE);
        new SharedPreferencesProcessesMonitor(spName, sp).check();
        return sp;
    }

    public void clear() {
        clear(null);
    }

    public void clear(String spName) {
        try {
            SharedPreferences sp = getSP(spName);
            if (null == sp) {
                return;
            }

            SharedPreferences.Editor editor = sp.edit();

            editor.clear();
            // apply updates the in-memory copy at once and writes to disk in the background
            // without reporting failure.
            editor.apply();
        } catch (Exception e) {
            Log.e(TAG, "clear failed.", e);
        }
    }

    /**
     * this clear will call commit instead of apply
     * @param spName The sp name
     */
    public void clearByCommit(String spName) {
        try {
            SharedPreferences sp = getSP(spName);
            if (null == sp) {
                return;
            }

            SharedPreferences.Editor editor = sp.edit();

            editor.clear();
            // commit blocks until the file is written and returns whether it worked; that result
            // is not used here.
            editor.commit();
        } catch (Exception e) {
            Log.e(TAG, "commit clear failed.", e);
        }
    }

    /**
     * this commit will call commit instead of apply
     * @param spName The sp name
     */
    public void commit(String spName, String key, String value) {
        try {
            SharedPreferences sp = getSP(spName);
            if (null == sp) {
                return;
            }
            SharedPreferences.Editor editor = sp.edit();

            editor.putString(key, value);
            editor.commit();
        } catch (Exception e) {
            Log.e(TAG, "commit failed.", e);
        }
    }

    public void commit(String spName, String key, int value) {
        try {
            SharedPreferences sp = getSP(spName);
            if (null == sp) {
                return;
            }
            SharedPreferences.Editor editor = sp.edit();

            editor.putInt(key, value);
            editor.commit();
        } catch (Exception e) {
            Log.e(TAG, "commit failed.", e);
        }
    }

    public void commit(String spName, String key, long value) {
        try {
            SharedPreferences sp = getSP(spName);
            if (null == sp) {
                return;
            }
            SharedPreferences.Editor editor = sp.edit();

            editor.putLong(key, value);
            editor.commit();
        } catch (Exception e) {
            Log.e(TAG, "commit failed.", e);
        }
    }

    public boolean contains(String key) {
        return contains(null, key);
    }

    /**
     * Any exception from the lookup is logged and reported as the key being absent.
     */
    public boolean contains(String spName, String key) {
        try {
            SharedPreferences sp = getSP(spName);
            if (null == sp) {
                return false;
            } else {
                return sp.contains(key);
            }
        } catch (Exception e) {
            Log.e(TAG, "contains failed.", e);
            return false;
        }
    }

    // 使用加密器加密,无加密器则抛弃数据不写入
    public void encryptPut(String spName, String key, String value) {
        if (cryptor == null) {
            Log.w(TAG, "null cryptor, drop string put");
            return;
        }
        // Turns null into the empty string so the cryptor always gets text; the ciphertext is then
        // written through the apply-based put.
        if (value == null) {
            value = "";
        }
        String encryptedValue = cryptor.encrypt(value);
        put(spName, key, encryptedValue);
    }

    public Map<String, ?> getAll() {
        return getAll(null);
    }

    /**
     * Gives null rather than an empty map when there is no context or the lookup throws, so
     * callers must check.
     */
    public Map<String, ?> getAll(String spName) {
        try {
            SharedPreferences sp = getSP(spName);
            if (null == sp) {
                return null;
            } else {
                return sp.getAll();
            }
        } catch (Exception e) {
            Log.e(TAG, "get all.", e);
            return null;
        }
    }

    /**
     * Not wrapped in try, so an exception from SharedPreferences, such as a ClassCastException
     * when the key holds another type, reaches the caller.
     */
    public boolean getBoolean(String spName, String key, boolean value) {
        SharedPreferences sp = getSP(spName);
        if (null == sp) {
            return value;
        } else {
            return sp.getBoolean(key, value);
        }
    }

    public boolean getDecryptBoolean(String spName, String key, boolean defaultValue) {
        if (cryptor == null) {
            Log.w(TAG, "null cryptor");
            return defaultValue;
        }

        // An empty default lets the check below treat a missing key the same as an empty stored
        // value.
        String value = getString(spName, key, "");
        if (StringUtils.isEmpty(value)) {
            return defaultValue;
        }

        String decryptValue = cryptor.decrypt(value);
        if (StringUtils.isEmpty(decryptValue)) {
            return defaultValue;
        } else {
            // Decrypted "true" in any letter case gives true; any other non-empty text gives
            // false.
            return Boolean.parseBoolean(decryptValue);
        }
    }

    public int getDecryptInt(String spName, String key, int defaultValue) {
        if (cryptor == null) {
            Log.w(TAG, "null cryptor when get int");
            return defaultValue;
        }

        // Reads the ciphertext through SPStoreUtil.getString rather than this class's getString.
        String value = SPStoreUtil.getString(spName, key, "");
        if (StringUtils.isEmpty(value)) {
            return defaultValue;
        }

        String decryptValue = cryptor.decrypt(value);
        if (StringUtils.isEmpty(decryptValue)) {
            return defaultValue;
        } else {
            // Example: ciphertext whose decryption is "42" yields 42; text MathUtils.parseInt
            // cannot read falls back to defaultValue.
            return MathUtils.parseInt(decryptValue, defaultValue);
        }
    }

    public long getDecryptLong(String spName, String key, long defaultValue) {
        if (cryptor == null) {
            Log.w(TAG, "null cryptor when get long");
            return defaultValue;
        }

        String value = SPStoreUtil.getString(spName, key, "");
        if (StringUtils.isEmpty(value)) {
            return defaultValue;
        }
        String decryptValue = cryptor.decrypt(value);
        if (StringUtils.isEmpty(decryptValue)) {
            return defaultValue;
        } else {
            return MathUtils.parseLong(decryptValue, defaultValue);
        }
    }

    public String getDecryptString(String spName, String key, String defaultValue) {
        if (cryptor == null) {
            Log.w(TAG, "null cryptor when get string");
            return defaultValue;
        }

        String value = SPStoreUtil.getString(spName, key, "");
        if (StringUtils.isEmpty(value)) {
            return defaultValue;
        }
        // Unlike the other decrypt getters, the decrypted text is returned as is, even when empty.
        return cryptor.decrypt(value);
    }

    /**
     * Doubles are kept as their text, see put(String, String, double).
     */
    public double getDouble(String spName, String key, double value) {
        SharedPreferences sp = getSP(spName);
        if (null == sp) {
            return value;
        } else {
            // put(sp, "k", 1.5) stores "1.5", which parses back to 1.5; a missing key hands null
            // to parseDouble with value as the fallback.
            return MathUtils.parseDouble(sp.getString(key, null), value);
        }
    }

    public float getFloat(String spName, String key, float value) {
        SharedPreferences sp = getSP(spName);
        if (null == sp) {
            return value;
        } else {
            return sp.getFloat(key, value);
        }
    }

    public int getInt(String spName, String key, int value) {
        SharedPreferences sp = getSP(spName);
        if (null == sp) {
            return value;
        } else {
            return sp.getInt(key, value);
        }
    }

    public long getLong(String spName, String key, long value) {
        SharedPreferences sp = getSP(spName);
        if (null == sp) {
            return value;
        } else {
            return sp.getLong(key, value);
        }
    }

    public String getString(String spName, String key, String value) {
        SharedPreferences sp = getSP(spName);
        if (null == sp) {
            return value;
        } else {
            return sp.getString(key, value);
        }
    }

    /**
     * Returns an empty set when there is no context but null when the key is missing, so callers
     * must handle both.
     */
    public Set<String> getStringSet(String spName, String key) {
        SharedPreferences sp = getSP(spName);
        if (null == sp) {
            return Collections.emptySet();
        } else {
            // The set SharedPreferences returns must not be modified by callers.
            return sp.getStringSet(key, null);
        }
    }

    public void put(String key, String value) {
        put(null, key, value);
    }

    public void put(String spName, String key, String value) {
        try {
            SharedPreferences sp = getSP(spName);
            if (null == sp) {
                return;
            }

            SharedPreferences.Editor editor = sp.edit();

            editor.putString(key, value);
            editor.apply();
        } catch (Exception e) {
            Log.e(TAG, "put failed.", e);
        }
    }

    public void put(String spName, String key, boolean value) {
        try {
            SharedPreferences sp = getSP(spName);
            if (null == sp) {
                return;
            }

            SharedPreferences.Editor editor = sp.edit();

            editor.putBoolean(key, value);
            editor.apply();
        } catch (Exception e) {
            Log.e(TAG, "put failed.", e);
        }
    }

    public void put(String spName, String key, int value) {
        try {
            SharedPreferences sp = getSP(spName);
            if (null == sp) {
                return;
            }

            SharedPreferences.Editor editor = sp.edit();

            editor.putInt(key, value);
            editor.apply();
        } catch (Exception e) {
            Log.e(TAG, "put failed.", e);
        }
    }

    public void put(String spName, String key, long value) {
        try {
            SharedPreferences sp = getSP(spName);
            if (null == sp) {
                return;
            }

            SharedPreferences.Editor editor = sp.edit();

            editor.putLong(key, value);
            editor.apply();
        } catch (Exception e) {
            Log.e(TAG, "put failed.", e);
        }
    }

    public void put(String spName, String key, float value) {
        try {
            SharedPreferences sp = getSP(spName);
            if (null == sp) {
                return;
            }

            SharedPreferences.Editor editor = sp.edit();

            editor.putFloat(key, value);
            editor.apply();
        } catch (Exception e) {
            Log.e(TAG, "put failed.", e);
        }
    }

    /**
     * SharedPreferences has no double, so the value is kept as its text.
     */
    public void put(String spName, String key, double value) {
        put(spName, key, String.valueOf(value));
    }

    /**
     * All entries go into one editor and one apply, so they are written together.
     */
    public void putAll(String spName, Map<String, String> objs) {
        if (ArrayUtils.isEmpty(objs)) {
            return;
        }

        try {
            SharedPreferences sp = getSP(spName);
            if (null == sp) {
                return;
            }

            SharedPreferences.Editor editor = sp.edit();

            for (Map.Entry<String, String> entry : objs.entrySet()) {
                editor.putString(entry.getKey(), entry.getValue());
            }
            editor.apply();
        } catch (Exception e) {
            Log.e(TAG, "put failed.", e);
        }
    }

    public void putStringSet(String spName, String key, Set<String> set) {
        try {
            SharedPreferences sp = getSP(spName);
            if (null == sp) {
                return;
            }

            SharedPreferences.Editor editor = sp.edit();

            editor.putStringSet(key, set);
            editor.apply();
        } catch (Exception e) {
            Log.e(TAG, "putStringSet failed.", e);
        }
    }

    public void remove(String key) {
        remove(null, key);
    }

    public void remove(String spName, String key) {
        try {
            SharedPreferences sp = getSP(spName);
            if (null == sp) {
                return;
            }

            SharedPreferences.Editor editor = sp.edit();

            editor.remove(key);
            editor.apply();
        } catch (Exception e) {
            Log.e(TAG, "remove failed.", e);
        }
    }
    /**
     * Set through setCryptor without locking; while null, encryptPut drops writes and the decrypt
     * getters return their defaults.
     */
    private ICryptor cryptor;

    public void setCryptor(ICryptor cryptor) {
        this.cryptor = cryptor;
    }

    public void init() {
    }
}
