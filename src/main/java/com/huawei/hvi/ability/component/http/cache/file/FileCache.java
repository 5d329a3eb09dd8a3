package com.huawei.hvi.ability.component.http.cache.file;

import java.io.File;

/**
 * utilities related to file cache, such as get and put file
 *
 */
public interface FileCache {
    /**
     * put file into cache order by url
     *
     * @param url  resource url
     * @param file file to cache
     */
    void put(String url, File file);

    /**
     * get file from file cache by url
     *
     * @param url resource url
     * @return cached file
     */
    File get(String url);

    /**
     * clear file cache
     *
     * @return cleaned size
     */
    long clear();
}
