/*
 * A read-only HTTP reply that holds the typed body, headers, status code and URL, the request it
 * answers, and any failure.
 */
package com.huawei.hvi.foundation.tinyrequest;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.net.URL;
import java.util.Map;

/**
 * HTTP响应报文
 */
@Keep
public interface Response<T> {

    T getBody();

    @NonNull
    Request<T> getResponseTo();

    Map<String, String> getHeaders();

    int getCode();

    URL getUrl();

    ResultFailure getFailure();
}
