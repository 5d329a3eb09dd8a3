/*
 * Holds one HTTP request whose body is a ready-made JSON string, next to the url and headers kept
 * by BaseRequest.
 */
package com.huawei.fairyapi;

import com.huawei.fairyapi.base.BaseRequest;

import java.util.Map;

/**
 * Http request json params class
 */
public class RequestStr extends BaseRequest {
    private final String body;

    /**
     * Http request json params
     *
     * @param url     Http request url
     * @param headers Http request map headers
     * @param body    Http request json body
     */
    public RequestStr(String url, Map<String, Object> headers, String body) {
        super(url, headers);
        // The string is stored as it is, without parsing or checking.
        this.body = body;
    }

    /**
     * get http request json body
     *
     * @return http request json body
     */
    public String getBody() {
        return body;
    }
}
