/*
 * Adds an age limit to BaseFileCache's URL-to-file mapping. put moves a file into the cache
 * location and stamps it with the current time, and get deletes that file once it is too old. get
 * still returns the File for the location either way, so callers must check exists() to tell a hit
 * from a miss.
 */
package com.huawei.hvi.ability.component.http.cache.file.impl;

import com.huawei.hvi.ability.component.http.cache.file.BaseFileCache;
import com.huawei.hvi.ability.component.http.cache.file.naming.NameGenerator;
import com.huawei.hvi.ability.component.log.Logger;

import java.io.File;

/**
 * A file cache whose entries expire maxAge milliseconds after they were written; an expired entry
 * is deleted when it is looked up.
 */
public class LimitedAgeCache extends BaseFileCache {
    private static final String TAG = "HttpCache";

    private final long maxAge;

    public LimitedAgeCache(File cacheDir, NameGenerator fileNameGenerator, long maxAge) {
        super(cacheDir, fileNameGenerator);
        this.maxAge = maxAge;
    }

    @Override
    public File get(String url) {
        File file = super.get(url);
        // Example: with maxAge 60000, a file stamped 61 seconds ago is deleted, while one exactly
        // 60 seconds old still counts as fresh.
        if (file.exists() && System.currentTimeMillis() - file.lastModified() > maxAge && !file.delete()) {
            Logger.w(TAG, "expired cache file delete fail");
        }
        return file;
    }

    @Override
    public void put(String url, File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File target = super.get(url);
        if (!file.renameTo(target)) {
            Logger.w(TAG, "cache file put fail");
            return;
        }
        // Stamping after the move makes the age count from caching rather than from when the
        // source file was written.
        if (!target.setLastModified(System.currentTimeMillis())) {
            Logger.w(TAG, "cache file time update fail");
        }
    }
}
