package com.huawei.hvi.ability.component.http.cache;

/**
 * 缓存常量
 */

public final class CacheKeys {
    /**
      * 缓存标识
      */
     public static final String CACHE_TAG = "HttpCache";
 }
