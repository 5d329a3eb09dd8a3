// Stand-in for the network kit's response: status, headers, final URL, body or error body.
package com.huawei.hms.network.httpclient;

import java.io.Closeable;
import java.util.List;
import java.util.Map;

public abstract class Response<T> implements Closeable {
    public abstract int getCode();

    public abstract T getBody();

    public abstract ResponseBody getErrorBody();

    public abstract Map<String, List<String>> getHeaders();

    public abstract String getMessage();

    public abstract String getUrl();

    /**
     * Any code from 200 to 299 counts as success.
     */
    public boolean isSuccessful() {
        return getCode() >= 200 && getCode() < 300;
    }

    public abstract Builder<T> createBuilder();

    public abstract static class Builder<T> {
        public abstract Builder<T> body(T body);

        public abstract Builder<T> errorBody(ResponseBody errorBody);

        public abstract Builder<T> headers(Map<String, List<String>> headers);

        public abstract Builder<T> code(int code);

        public abstract Builder<T> message(String message);

        public abstract Builder<T> url(String url);

        public abstract Response<T> build();
    }
}
