package com.huawei.hvi.foundation.tinyrequest;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.huawei.hvi.foundation.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求对象的构造器
 */
@Keep
public final class RequestBuilder {

    /**
     * Each request gets its own copy when built.
     */
    private final Map<String, String> headers = new HashMap<>();

    private final Map<String, String> form = new HashMap<>();

    private String body;

    private String url;

    private Request.Config config;

    /**
     * 构造Get请求对象
     */
    public GetRequest<String> build() {
        // The request holds a copy of the builder, so later setter calls on the builder do not
        // change requests already built.
        return new GetRequestImpl(copy());
    }

    /**
     * 构造PostForm请求对象
     *
     * @param requestForm 表单内容
     */
    public PostFormRequest<String> build(@NonNull Map<String, String> requestForm) {
        // A null form is tolerated despite the annotation; each request holds only its own form.
        RequestBuilder snapshot = copy();
        if (requestForm != null) {
            snapshot.form.putAll(requestForm);
        }
        return new PostFormRequestImpl(snapshot);
    }

    /**
     * 构造Post请求对象
     *
     * @param requestBody 请求包体
     */
    public PostRequest<String> build(@NonNull String requestBody) {
        // Each request holds a copy of the builder with its own body.
        RequestBuilder snapshot = copy();
        snapshot.body = requestBody;
        return new PostRequestImpl(snapshot);
    }

    private RequestBuilder copy() {
        RequestBuilder copy = new RequestBuilder();
        copy.headers.putAll(headers);
        copy.form.putAll(form);
        copy.body = body;
        copy.url = url;
        copy.config = config;
        return copy;
    }

    /**
     * 配置覆盖
     *
     * @param config 规则配置
     * @return 当前构造器
     */
    public RequestBuilder config(Request.Config config) {
        this.config = config;
        return this;
    }

    /**
     * 添加请求头
     *
     * @param key 请求头key
     * @param value 请求头value
     * @return 当前构造器
     */
    public RequestBuilder header(String key, String value) {
        // Blank keys are dropped silently; a repeated key keeps the last value.
        if (StringUtils.isNotBlank(key)) {
            headers.put(key, value);
        }
        return this;
    }

    /**
     * 添加请求头
     *
     * @param headerMap 请求头
     * @return 当前构造器
     */
    public RequestBuilder headers(Map<String, String> headerMap) {
        // Null maps are ignored; entries are merged, so a repeated key keeps the value from the
        // last call.
        if (headerMap != null) {
            headers.putAll(headerMap);
        }
        return this;
    }

    /**
     * 设置URL
     *
     * @param requestUrl 请求地址
     * @return 当前构造器
     */
    public RequestBuilder url(String requestUrl) {
        this.url = requestUrl;
        return this;
    }

    /**
     * Supplies every Request method from the builder copy it was built with, with convertResponse
     * passing the raw string through unchanged.
     */
    public static class BaseRequest {
        public final RequestBuilder builder;

        public BaseRequest(RequestBuilder builder) {
            this.builder = builder;
        }

        public String convertResponse(String origin) {
            return origin;
        }

        @NonNull
        public String getBody() {
            // Null when no body was ever set, as for GET and form requests.
            return builder.body;
        }

        public Request.Config getConfig() {
            return builder.config;
        }

        @NonNull
        public Map<String, String> getForm() {
            return builder.form;
        }

        public Map<String, String> getHeaders() {
            return builder.headers;
        }

        public String getUrl() {
            return builder.url;
        }
    }

    public static class GetRequestImpl extends BaseRequest implements GetRequest<String> {
        public GetRequestImpl(RequestBuilder builder) {
            super(builder);
        }
    }

    public static class PostRequestImpl extends BaseRequest implements PostRequest<String> {
        public PostRequestImpl(RequestBuilder builder) {
            super(builder);
        }
    }

    public static class PostFormRequestImpl extends BaseRequest implements PostFormRequest<String> {
        public PostFormRequestImpl(RequestBuilder builder) {
            super(builder);
        }
    }
}
