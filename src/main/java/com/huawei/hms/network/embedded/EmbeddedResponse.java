/*
 * Models an HTTP response with a typed body, an optional buffered error body, headers, status
 * code, message and URL. Responses are built by Builder, from newBuilder, or by ResponseBuilder,
 * from the inherited createBuilder; both copy a response's fields and construct a new one. Each
 * constructor ends with unwrapErrorBody, so an unsuccessful response whose body is a
 * BufferedResponseBody exposes it through getErrorBody instead of getBody. The static hasBody
 * judges from status code and framing headers whether content may follow.
 */
package com.huawei.hms.network.embedded;

import com.huawei.hms.framework.common.StringUtils;
import com.huawei.hms.network.base.common.Headers;
import com.huawei.hms.network.embedded.ResponseBodies.BufferedResponseBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;

import java.io.Closeable;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

public class EmbeddedResponse<T> extends Response<T> {
    /**
     * Lower bound of the 1xx range in hasBody; HTTP_OK (200) is the exclusive upper bound.
     */
    public static final int INFORMATIONAL_MIN = 100;

    private T body;

    /**
     * Both builders wrap any other ResponseBody before it is stored here.
     */
    private BufferedResponseBody errorBody;

    private Map<String, List<String>> headers;

    private int code;

    private String message;

    private String url;

    /**
     * Fields are assigned before unwrapErrorBody because it reads body and errorBody.
     */
    EmbeddedResponse(Builder<T> builder) {
        this.body = builder.body;
        this.errorBody = builder.errorBody;
        this.headers = builder.headers;
        this.code = builder.code;
        this.message = builder.message;
        this.url = builder.url;
        unwrapErrorBody();
    }

    EmbeddedResponse(ResponseBuilder<T> builder) {
        this.body = builder.body;
        this.errorBody = builder.errorBody;
        this.headers = builder.headers;
        this.code = builder.code;
        this.message = builder.message;
        this.url = builder.url;
        unwrapErrorBody();
    }

    /**
     * The response code of http
     *
     * @return http response code
     */
    @Override
    public int getCode() {
        return code;
    }

    /**
     * response body
     *
     * @return the deserialized response
     */
    @Override
    public T getBody() {
        return body;
    }

    /**
     * get request url
     *
     * @return request url
     */
    @Override
    public String getUrl() {
        return url;
    }

    /**
     * Get the response headers
     *
     * @return Returns response headers，List is multi-value
     */
    @Override
    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    /**
     * Get the http response message
     *
     * @return the response message
     */
    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public ResponseBody getErrorBody() {
        // Null unless a builder set one or unwrapErrorBody moved the body here; close resets it to
        // null.
        return this.errorBody;
    }

    /**
     * verify if the http response  has a body
     *
     * @param response http response
     * @return Returns true if the response may have a body, otherwise false
     */
    public static boolean hasBody(Response<ResponseBody> response) {
        int responseCode = response.getCode();
        // Codes 100-199, 204 and 304 count as having a body only when framing headers say so;
        // every other code returns true.
        if ((responseCode >= INFORMATIONAL_MIN && responseCode < HttpURLConnection.HTTP_OK)
            || responseCode == HttpURLConnection.HTTP_NO_CONTENT
            || responseCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
            Headers headersValue = Headers.of(response.getHeaders());
            String contentLengthStr = headersValue.get("Content-Length");
            // An empty Content-Length counts as absent (-1), and -1 is also stringToLong's
            // fallback. A 304 with Content-Length 12 returns true; a 204 with neither
            // Content-Length nor chunked Transfer-Encoding returns false.
            long contentLength = contentLengthStr.isEmpty() ? -1L : StringUtils.stringToLong(contentLengthStr, -1L);
            return contentLength != -1L || "chunked".equalsIgnoreCase(headersValue.get("Transfer-Encoding"));
        }
        return true;
    }

    /**
     * Moves the body of an unsuccessful response into the error body when no error body is set
     */
    private void unwrapErrorBody() {
        // A body of another type, such as a deserialized object, stays in body even on failure.
        if (errorBody == null && body instanceof BufferedResponseBody && !isSuccessful()) {
            errorBody = (BufferedResponseBody)body;
            body = null;
        }
    }

    /**
     * Close stream
     *
     * @throws IOException IOException
     */
    @Override
    public void close() throws IOException {
        // Only Closeable bodies are closed; nulling each field makes a second close skip it.
        if (body instanceof Closeable) {
            ((Closeable)body).close();
            body = null;
        }
        if (errorBody != null) {
            errorBody.close();
            errorBody = null;
        }
    }

    /**
     * Copy from this response
     *
     * @return new builder for response
     */
    @Override
    public Response.Builder createBuilder() {
        // The builder starts from the current fields, including an error body already moved by
        // unwrapErrorBody.
        return new ResponseBuilder<T>(this);
    }

    public Builder newBuilder() {
        return new Builder<T>(this);
    }

    public static class Builder<T> {
        private T body;

        private BufferedResponseBody errorBody;

        private Map<String, List<String>> headers;

        private int code;

        private String message;

        private String url;

        public Builder() {}

        /**
         * Shares the source's body, header map and error body objects, so closing one response
         * closes objects the other still holds.
         */
        Builder(EmbeddedResponse<T> from) {
            this.body = from.body;
            this.headers = from.headers;
            this.code = from.code;
            this.message = from.message;
            this.url = from.url;
            this.errorBody = from.errorBody;
        }

        public Builder<T> body(T body) {
            this.body = body;
            return this;
        }

        public Builder<T> errorBody(ResponseBody errorBody) {
            // Null and already buffered bodies are stored unchanged; anything else is wrapped.
            if (errorBody != null && !(errorBody instanceof BufferedResponseBody)) {
                this.errorBody = new BufferedResponseBody(errorBody);
            } else {
                this.errorBody = (BufferedResponseBody) errorBody;
            }
            return this;
        }

        public Builder<T> headers(Map<String, List<String>> headers) {
            this.headers = headers;
            return this;
        }

        public Builder<T> code(int code) {
            this.code = code;
            return this;
        }

        public Builder<T> message(String message) {
            this.message = message;
            return this;
        }

        public Builder<T> url(String url) {
            this.url = url;
            return this;
        }

        /**
         * The new response re-runs unwrapErrorBody, so a BufferedResponseBody set as body with a
         * failing code ends up as the error body.
         */
        public EmbeddedResponse<T> build() {
            return new EmbeddedResponse<>(this);
        }
    }

    /**
     * Mirrors Builder but fulfils the base Response.Builder contract, so code that only knows
     * Response can rebuild an EmbeddedResponse.
     */
    public static class ResponseBuilder<T> extends Response.Builder<T> {
        private T body;

        private BufferedResponseBody errorBody;

        private Map<String, List<String>> headers;

        private int code;

        private String message;

        private String url;

        public ResponseBuilder() {}

        ResponseBuilder(EmbeddedResponse<T> from) {
            this.body = from.body;
            this.headers = from.headers;
            this.code = from.code;
            this.message = from.message;
            this.url = from.url;
            this.errorBody = from.errorBody;
        }

        @Override
        public Response.Builder body(T body) {
            this.body = body;
            return this;
        }

        @Override
        public Response.Builder errorBody(ResponseBody errorBody) {
            if (errorBody != null && !(errorBody instanceof BufferedResponseBody)) {
                this.errorBody = new BufferedResponseBody(errorBody);
            } else {
                this.errorBody = (BufferedResponseBody) errorBody;
            }
            return this;
        }

        @Override
        public Response.Builder headers(Map<String, List<String>> headers) {
            this.headers = headers;
            return this;
        }

        @Override
        public Response.Builder code(int code) {
            this.code = code;
            return this;
        }

        @Override
        public Response.Builder message(String message) {
            this.message = message;
            return this;
        }

        @Override
        public Response.Builder url(String url) {
            this.url = url;
            return this;
        }

        @Override
        public Response<T> build() {
            // Also passes through unwrapErrorBody.
            return new EmbeddedResponse<T>(this);
        }
    }
}
