/*
 * Eagerly built singleton that owns the one file cache used by the loading, saving and clearing
 * code. The cache lives in FileCacheStorageUtil's directory and names its files through a SHA-256
 * name generator. It is a LimitedAgeCache with a maximum age of ONE_WEEK, which is 604,800,000 ms.
 */
package com.huawei.hvi.ability.component.http.cache;

import com.huawei.hvi.ability.component.http.cache.file.FileCache;
import com.huawei.hvi.ability.component.http.cache.file.FileCacheStorageUtil;
import com.huawei.hvi.ability.component.http.cache.file.impl.LimitedAgeCache;
import com.huawei.hvi.ability.component.http.cache.file.naming.SHA256NameGenerator;

import java.io.File;

public final class CacheFactory {
    private static final CacheFactory INSTANCE = new CacheFactory();

    /**
     * 缓存时间为7天
     */
    private static final long ONE_WEEK = 7L * 24 * 60 * 60 * 1000;

    public static CacheFactory getInstance() {
        return INSTANCE;
    }

    private FileCache fileCache;

    private CacheFactory() {
        File cacheDir = FileCacheStorageUtil.getCacheDirectory();
        fileCache = new LimitedAgeCache(cacheDir, new SHA256NameGenerator(), ONE_WEEK);
    }

    public FileCache getFileCache() {
        return fileCache;
    }
}
