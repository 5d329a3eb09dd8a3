/*
 * Collects constants shared by the HTTP client: the success status code, URL scheme prefixes
 * including hwvplayer, the query separators, header names, an empty string and a log tag. It has
 * only static constants and no state.
 */
package com.huawei.hvi.ability.component.http.transport.constants;

/**
 * Http常量
 *
 */
public final class HttpKeys {
    /**
     * 请求成功
     */
    public static final int STATUS_OK = 200;

    /**
     * HTAG_HTTP_HEAD
     */
    public static final String HTAG_HTTP_HEAD = "http://";

    /**
     * HTAG_HTTPS_HEAD
     */
    public static final String HTAG_HTTPS_HEAD = "https://";

    /**
     * HTAG_GET
     */
    public static final String HTAG_GET = "?";

    /**
     * HTAG_AND
     */
    public static final String HTAG_AND = "&";

    /**
     * EMPTY
     */
    public static final String EMPTY = "";

    /**
     * CONTENT_LENGTH
     */
    public static final String CONTENT_LENGTH = "Content-Length";

    /**
     * CONTENT_ENCODING
     */
    public static final String CONTENT_ENCODING = "Content-Encoding";

    /**
     * CONTENT_TYPE
     */
    public static final String CONTENT_TYPE = "Content-Type";

    /**
     * TAG
     */
    public static final String TAG = "HttpClient";

    /**
     * HTAG_HWVPLAYER_HEAD
     */
    public static final String HTAG_HWVPLAYER_HEAD = "hwvplayer://";

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private HttpKeys() {
    }
}
