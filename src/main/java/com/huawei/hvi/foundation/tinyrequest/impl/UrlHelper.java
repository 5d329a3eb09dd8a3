/*
 * Static helpers that build a full URL from a base address and a path, and that invoke one- or
 * two-argument callbacks only when the callback and all its arguments are non-null.
 */
package com.huawei.hvi.foundation.tinyrequest.impl;

import com.huawei.hvi.foundation.utils.UrlUtils;

/**
 * url工具
 */
public final class UrlHelper {
    /**
     * 返回完整地址
     */
    public static String resolveUrl(String baseUrl, String url) {
        // 完整URL的直接返回
        if (UrlUtils.isHttpsUrl(url) || UrlUtils.isHttpUrl(url)) {
            return url;
        }
        // Plain concatenation with no slash handling, so a base ending in "/" plus a path starting
        // with "/" gives a double slash.
        return baseUrl + url;
    }

    /**
     * 执行消费操作
     */
    public static <T, U> void notifyPair(PairConsumer<T, U> consumer, T resp, U body) {
        // A null callback or argument skips the call silently, with no error.
        if (consumer == null || resp == null || body == null) {
            return;
        }
        consumer.accept(resp, body);
    }

    /**
     * 执行消费操作
     */
    public static <T> void notifySingle(SingleConsumer<T> consumer, T body) {
        if (consumer == null || body == null) {
            return;
        }
        consumer.accept(body);
    }

    /**
     * 接口
     */
    public interface PairConsumer<T, U> {
        /**
         * 执行方法
         */
        void accept(T t, U u);
    }

    /**
     * 接口
     */
    public interface SingleConsumer<T> {
        /**
         * 执行方法
         */
        void accept(T t);
    }
}
