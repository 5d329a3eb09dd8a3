/*
 * Holds one HTTP request whose body is a key-value map, next to the url and headers kept by
 * BaseRequest.
 */
package com.huawei.fairyapi;

import com.huawei.fairyapi.base.BaseRequest;

import java.util.Map;

/**
 * Http request map params class
 */
public class RequestMap extends BaseRequest {
    private final Map<String, Object> body;

    /**
     * HTPP request map params
     *
     * @param url     HTPP request url
     * @param headers HTPP request map headers
     * @param body    HTPP request map body
     */
    public RequestMap(String url, Map<String, Object> headers, Map<String, Object> body) {
        super(url, headers);
        // The map is stored as given, so later changes made by the caller show up in the request.
        this.body = body;
    }

    /**
     * get http request map body
     *
     * @return http request map body
     */
    public Map<String, Object> getBody() {
        return body;
    }
}
