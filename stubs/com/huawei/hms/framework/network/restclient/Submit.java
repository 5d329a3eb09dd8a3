// Stand-in for the REST client SDK's prepared call of a service method; execute() sends it once.
package com.huawei.hms.framework.network.restclient;

import com.huawei.hms.framework.network.restclient.hwhttp.ClientConfiguration;
import com.huawei.hms.framework.network.restclient.hwhttp.HttpClient;
import com.huawei.hms.framework.network.restclient.hwhttp.Request;
import com.huawei.hms.framework.network.restclient.hwhttp.ResponseBody;

import java.io.IOException;

import okhttp3.MediaType;

public class Submit<T> {
    private final HttpClient httpClient;
    private final okhttp3.Request okRequest;
    private final ClientConfiguration configuration;
    private final Converter<T> converter;
    private volatile Request request;
    private boolean executed;

    Submit(HttpClient httpClient, okhttp3.Request okRequest, ClientConfiguration configuration,
        Converter<T> converter) {
        this.httpClient = httpClient;
        this.okRequest = okRequest;
        this.configuration = configuration;
        this.converter = converter;
        this.request = new Request(okRequest.url().toString(), okRequest.method(), "");
    }

    public Request request() {
        return request;
    }

    public Response<T> execute() throws IOException {
        synchronized (this) {
            if (executed) {
                throw new IllegalStateException("Already executed");
            }
            executed = true;
        }
        try (okhttp3.Response raw = httpClient.execute(okRequest, configuration)) {
            request = new Request(okRequest.url().toString(), okRequest.method(), raw.protocol().toString());
            okhttp3.ResponseBody rawBody = raw.body();
            byte[] bytes = rawBody == null ? new byte[0] : rawBody.bytes();
            MediaType type = rawBody == null ? null : rawBody.contentType();
            Headers headers = new Headers(raw.headers().toMultimap());
            String url = raw.request().url().toString();
            if (!raw.isSuccessful()) {
                return new Response<>(raw.code(), raw.message(), headers, url, null, bytes);
            }
            ResponseBody body = new ResponseBody(bytes, type == null ? null : type.charset());
            return new Response<>(raw.code(), raw.message(), headers, url, converter.convert(body), null);
        }
    }
}
