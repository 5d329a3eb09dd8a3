/*
 * Immutable pair of a request address and its header map. The map is stored as passed, so later
 * changes the caller makes to it show through getHeader.
 */
package com.huawei.fairyapi.base;

import java.util.Map;

/**
 * The address and headers of a request to the skin cloud.
 */
public class BaseRequest {
    private final String url;

    private final Map<String, Object> header;

    public BaseRequest(String url, Map<String, Object> header) {
        this.url = url;
        this.header = header;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, Object> getHeader() {
        return header;
    }
}
