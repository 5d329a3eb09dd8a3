// Stand-in for the REST client SDK's call result: status code, headers, final URL, body or error body.
package com.huawei.hms.framework.network.restclient;

import java.net.MalformedURLException;
import java.net.URL;

public class Response<T> {
    private final int code;
    private final String message;
    private final Headers headers;
    private final URL url;
    private final T body;
    private final byte[] errorBody;

    public Response(int code, String message, Headers headers, String url, T body, byte[] errorBody) {
        this.code = code;
        this.message = message;
        this.headers = headers;
        this.url = toUrl(url);
        this.body = body;
        this.errorBody = errorBody;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Headers getHeaders() {
        return headers;
    }

    public URL getUrl() {
        return url;
    }

    private static URL toUrl(String url) {
        try {
            return url == null ? null : new URL(url);
        } catch (MalformedURLException e) {
            return null;
        }
    }

    public T getBody() {
        return body;
    }

    public byte[] getErrorBody() {
        return errorBody;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }
}
