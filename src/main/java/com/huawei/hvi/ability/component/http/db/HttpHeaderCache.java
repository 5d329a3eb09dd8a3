package com.huawei.hvi.ability.component.http.db;

import com.huawei.hvi.ability.component.json.JsonBean;

/**
 * HttpHeaderCache
 *
 */
public class HttpHeaderCache extends JsonBean {
    /**
     * This field is the table's primary key and holds the request url.
     */
    private String cacheKey;
    private String lastModify;
    /**
     * This is a yyyyMMddHHmmss timestamp string, not a number of seconds.
     */
    private String expires;

    /**
     * The no-argument constructor is kept so the bean can be built reflectively.
     */
    public HttpHeaderCache() {
    }

    /**
     * 构造函数
     *
     * @param cacheKey cacheKey
     */
    public HttpHeaderCache(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    /**
     * 构造函数
     *
     * @param cacheKey   cacheKey
     * @param lastModify lastModify
     * @param expires    expires
     */
    public HttpHeaderCache(String cacheKey, String lastModify, String expires) {
        this.cacheKey = cacheKey;
        this.lastModify = lastModify;
        this.expires = expires;
    }

    /**
     * get cacheKey
     *
     * @return String
     */
    public String getCacheKey() {
        return cacheKey;
    }

    /**
     * set cacheKey
     *
     * @param cacheKey cacheKey
     */
    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    /**
     * get lastModify
     *
     * @return String
     */
    public String getLastModify() {
        return lastModify;
    }

    /**
     * set lastModify
     *
     * @param lastModify lastModify
     */
    public void setLastModify(String lastModify) {
        this.lastModify = lastModify;
    }

    /**
     * get expires
     *
     * @return String
     */
    public String getExpires() {
        return expires;
    }

    /**
     * set expires
     *
     * @param expires expires
     */
    public void setExpires(String expires) {
        this.expires = expires;
    }
}
