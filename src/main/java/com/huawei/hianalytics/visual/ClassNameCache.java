/*
 * Lazily creates one shared instance holding three LRU caches of 128 entries each; only the
 * class-name cache is used here, mapping a class's hash code to its canonical name.
 */
package com.huawei.hianalytics.visual;

import android.text.TextUtils;
import android.util.LruCache;

public class ClassNameCache {
    public static ClassNameCache instance;
    public final LruCache<String, CacheEntry> cache = new LruCache<>(128);
    public final LruCache<String, String> classNames = new LruCache<>(128);
    public final LruCache<String, String> valueCache = new LruCache<>(128);

    public static class CacheEntry {
    }

    public static synchronized ClassNameCache getInstance() {
        if (instance == null) {
            instance = new ClassNameCache();
        }
        return instance;
    }

    public String getClassName(Class<?> clazz) {
        if (clazz == null) {
            // A null class gives an empty string and is never cached.
            return "";
        }
        String key = String.valueOf(clazz.hashCode());
        String cachedName = this.classNames.get(key);
        if (!TextUtils.isEmpty(cachedName)) {
            return cachedName;
        }
        String canonicalName = clazz.getCanonicalName();
        // Anonymous and local classes have no canonical name, so they are stored as "NA" and later
        // lookups hit the cache.
        if (TextUtils.isEmpty(canonicalName)) {
            canonicalName = "NA";
        }
        this.classNames.put(key, canonicalName);
        return canonicalName;
    }
}
