// Stand-in for the REST client SDK's process-wide HTTP setup: keeps the application context.
package com.huawei.hms.framework.network.restclient.hwhttp;

import android.content.Context;

public final class HttpClientGlobalInstance {
    private static final HttpClientGlobalInstance INSTANCE = new HttpClientGlobalInstance();

    private volatile Context context;

    private HttpClientGlobalInstance() {
    }

    public static HttpClientGlobalInstance getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }
}
