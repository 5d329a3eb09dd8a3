// Stand-in for the REST client SDK's shared OkHttp connection pool, which every HttpClient builds on.
package com.huawei.hms.framework.network.restclient.hwhttp.okhttp;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

public final class OkHttpClientGlobal {
    private static volatile OkHttpClient base = new OkHttpClient();

    private OkHttpClientGlobal() {
    }

    public static void init(int maxIdleConnections, long keepAliveDuration, TimeUnit timeUnit) {
        base = base.newBuilder().connectionPool(new ConnectionPool(maxIdleConnections, keepAliveDuration, timeUnit))
            .build();
    }

    public static OkHttpClient.Builder newBuilder() {
        return base.newBuilder();
    }
}
