/*
 * Holds what one request carries through dispatch: the client, the request, its optional
 * lifecycle, a Tracer for stage timings, a unique id, the parameters taken from the request and
 * the URL built from the client's base URL. Parameters and the packed URL are fixed at
 * construction. RestClientUtil fills in resolvedUrl and responseBody later, when the response
 * arrives. getEffectiveUrl prefers the URL reported by the response and falls back to the packed
 * one.
 */
package com.huawei.hvi.foundation.tinyrequest.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hms.framework.network.restclient.RestClient;
import com.huawei.hvi.foundation.tinyrequest.PostFormRequest;
import com.huawei.hvi.foundation.tinyrequest.PostRequest;
import com.huawei.hvi.foundation.tinyrequest.Request;
import com.huawei.hvi.foundation.tinyrequest.RequestLifecycle;
import com.huawei.hvi.foundation.utils.log.Log;
import com.huawei.hvi.foundation.utils.time.TimeUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.Tracer;

/**
 * 请求信息上下文（方便传参）
 *
 */
public final class RequestContext<T> {
    private static final String TAG = "TR_RequestContext";

    /**
     * only for generate request id
     */
    public static final AtomicInteger requestIdCounter = new AtomicInteger(0);

    /**
     * Created per context; DispatcherObserver marks each stage on it, and getTraceId returns its
     * describeDurations text for the log line.
     */
    public final Tracer tracer = new Tracer();

    /**
     * RequestId
     */
    public final int requestId = requestIdCounter.getAndIncrement();

    /**
     * 依赖的Rest client
     */
    public final RestClient restClient;

    /**
     * Request相关对象
     */
    public final Request<T> request;

    /**
     * request生命周期回调
     */
    public final RequestLifecycle lifecycle;

    /**
     * Request请求参数，由Request构造而来
     */
    public final RequestParams params;

    /**
     * Request发送请求的时间
     */
    public final String startTime;

    /**
     * 请求包装后的url
     */
    public final URL packedUrl;

    /**
     * 实际的url，可能会被后序流程修改, 可以通过getEffectiveUrl()访问
     */
    public URL resolvedUrl;

    /**
     * 响应体数据
     */
    public String responseBody;

    /**
     * 额外信息
     **/
    public String extraInfo;

    /**
     * 构造方法
     *
     * @param restClient RestClient对象
     * @param request Request对象
     * @param lifecycle 请求生命周期回调
     */
    public RequestContext(@NonNull RestClient restClient, @NonNull Request<T> request,
        @Nullable RequestLifecycle lifecycle) {
        this.restClient = restClient;
        this.request = request;
        this.lifecycle = lifecycle;
        // The context is built on the dispatching thread before the request is queued, so this
        // records submission time rather than execution time.
        this.startTime = TimeUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss.SSS");
        // params must be assigned before the next line, because buildFullUrl reads
        // params.getUrl(); calling it first would dereference a null field.
        this.params = RequestParams.fromRequest(request);
        // May be null when the combined URL is malformed; getEffectiveUrl then also returns null
        // until a response sets resolvedUrl.
        this.packedUrl = buildFullUrl(restClient);
    }

    public String getTraceId() {
        // Returns the tracer's duration summary, whose content grows as more stages are marked;
        // RequestPrinter reads it once the response is final.
        return tracer.describeDurations();
    }

    /**
     * request请求参数，通过{@link #fromRequest(Request)}从Request对象中构造
     */
    public static class RequestParams {
        public final String url;

        public final Map<String, String> headers;

        public String body;

        public Map<String, String> form;

        public RequestParams(String url, Map<String, String> headers) {
            this.url = url;
            this.headers = headers;
        }

        /**
         * 从Request对象中构造Https请求参数
         *
         * @param request Request对象
         * @return RequestParams对象
         */
        public static RequestParams fromRequest(@NonNull Request<?> request) {
            // The two instanceof checks are independent, so a request of both kinds gets both body
            // and form; a plain GET leaves both null.
            RequestParams params = new RequestParams(request.getUrl(), request.getHeaders());
            if (request instanceof PostRequest) {
                params.body = ((PostRequest<?>) request).getBody();
            }
            if (request instanceof PostFormRequest) {
                params.form = ((PostFormRequest<?>) request).getForm();
            }
            return params;
        }

        public String getBody() {
            return body;
        }

        public Map<String, String> getForm() {
            return form;
        }

        public Map<String, String> getHeaders() {
            return headers;
        }

        public String getUrl() {
            return url;
        }
    }

    @NonNull
    public RequestParams getParams() {
        return params;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public int getRequestId() {
        return requestId;
    }

    @NonNull
    public Tracer getTracer() {
        return tracer;
    }

    public URL getEffectiveUrl() {
        // Prefers the URL stored from the response and falls back to packedUrl when no response
        // has set one or a response set null.
        return resolvedUrl == null ? packedUrl : resolvedUrl;
    }

    public RequestLifecycle getLifecycle() {
        return lifecycle;
    }

    @NonNull
    public Request<T> getRequest() {
        return request;
    }

    @NonNull
    public RestClient getRestClient() {
        return restClient;
    }

    public void setResolvedUrl(URL resolvedUrl) {
        this.resolvedUrl = resolvedUrl;
    }

    public void setResponseBody(String responseBody) {
        this.responseBody = responseBody;
    }

    /**
     * 基于RestClient的配置信息构建完整的HTTP请求URL
     *
     * @param restClient RestClient实例
     * @return HTTP请求URL, 若构建失败, 返回null
     */
    public final URL buildFullUrl(RestClient restClient) {
        try {
            // UrlHelper resolves the request's URL against the client's base URL; a
            // MalformedURLException is logged and turned into a null result.
            String finalUrl = UrlHelper.resolveUrl(restClient.getBaseUrl(), params.getUrl());
            return new URL(finalUrl);
        } catch (MalformedURLException exp) {
            Log.w(TAG, "packRequestFullUrl exception", exp);
        }
        return null;
    }
}
