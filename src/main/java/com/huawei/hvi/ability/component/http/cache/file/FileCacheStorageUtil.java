package com.huawei.hvi.ability.component.http.cache.file;

import com.huawei.hvi.foundation.utils.AppContext;

import java.io.File;

/**
 * disk cache storage util
 *
 */
public final class FileCacheStorageUtil {

    private FileCacheStorageUtil() {
    }

    /**
     * get cache directory
     *
     * @return file cache dir
     */
    public static File getCacheDirectory() {
        String dirPath = AppContext.getFileDirPath();
        // The directory is only named here, not created, so callers must create it before writing.
        return new File(dirPath + File.separator + "req");
    }
}
