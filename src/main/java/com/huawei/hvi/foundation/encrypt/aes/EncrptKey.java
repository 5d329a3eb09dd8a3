/*
 * Picks the AES work key by key version and logs how long each lookup took. The other methods pass
 * straight through to DefaultKeyProvider. getKey is the source of the work key that the encrypt
 * and decrypt calls in this package use.
 */
package com.huawei.hvi.foundation.encrypt.aes;

import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.log.Log;

import unnamed.DefaultKeyProvider;
import unnamed.KeyVersionManager;
import unnamed.KeyMaterialLoader;

public final class EncrptKey {
    private static final String TAG = "EncrptKey";
    /**
     * Set after the first log line. From then on, getKey logs only while Log.isDebuggable() is
     * true.
     */
    private static boolean recordLog;

    private EncrptKey() {
    }

    public static byte[] getCustomKey(String random, String encWorkKey) {
        return DefaultKeyProvider.buildCustomKey(random, encWorkKey);
    }

    public static byte[] getKey() {
        long currentTimeMillis = System.currentTimeMillis();
        byte[] key = null;
        int keyVersion = KeyVersionManager.getKeyVersion();
        // Versions below 3 use DefaultKeyProvider.buildDefaultKey, and versions 3 and up use
        // KeyMaterialLoader.deriveWorkKey; for example, version 2 takes the default key.
        if (keyVersion < 3) {
            key = DefaultKeyProvider.buildDefaultKey();
        } else if (keyVersion >= 3) {
            key = KeyMaterialLoader.deriveWorkKey();
        }
        if (!recordLog || Log.isDebuggable()) {
            StringBuilder builder = new StringBuilder("getWorkKey");
            builder.append(ArrayUtils.isEmpty(key) ? " failed" : " success");
            builder.append(", cost time:");
            builder.append(System.currentTimeMillis() - currentTimeMillis);
            builder.append("(ms), version is ");
            builder.append(keyVersion);
            Log.i(TAG, builder.toString());
            recordLog = true;
        }
        return key;
    }

    @Deprecated
    public static byte[] getKey(int type, String random, int cycle, String encWorkKey) {
        return DefaultKeyProvider.buildLegacyKey(type, random, cycle, encWorkKey);
    }
}
