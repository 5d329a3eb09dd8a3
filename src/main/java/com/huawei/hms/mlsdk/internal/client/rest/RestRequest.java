/*
 * Carries a header map produced by a builder whose constructor fills in the standard service
 * headers through RequestHeaderProvider.
 */
package com.huawei.hms.mlsdk.internal.client.rest;

import com.huawei.hms.mlsdk.common.MLApplication;

import java.util.HashMap;
import java.util.Map;

public class RestRequest {
    private Map<String, String> headers = null;

    private RestRequest(RestRequest.RequestBuilder builder) {
        // The request keeps the builder's map rather than a copy, so later addHeader calls on that
        // builder also change this request's headers.
        this.headers = RestRequest.RequestBuilder.getHeaders(builder);
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }

    public static class RequestBuilder {
        private Map<String, String> headers = new HashMap();
        private RequestHeaderProvider headerProvider = null;

        public RequestBuilder() {
            this.headerProvider = new RequestHeaderProvider(MLApplication.getInstance());
            // buildHeaders adds each header to this builder's map and returns that same map, so
            // the assignment keeps the map and later addHeader calls extend or overwrite it.
            this.headers = this.headerProvider.buildHeaders(this);
        }

        public static Map getHeaders(RestRequest.RequestBuilder builder) {
            return builder.headers;
        }

        public RestRequest.RequestBuilder addHeader(String name, String value) {
            this.headers.put(name, value);
            return this;
        }

        public RestRequest build() {
            return new RestRequest(this);
        }
    }
}
