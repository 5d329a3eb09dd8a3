package com.huawei.hvi.ability.component.http.cache.file.naming;

/**
 * interface defines rule generate disk cache's key, using disk file name.
 *
 */
public interface NameGenerator {

    /**
     * file name generate rule, according to url, should be unique
     *
     * @param imageUri resource uri
     * @return file name
     */
    String generate(String imageUri);
}
