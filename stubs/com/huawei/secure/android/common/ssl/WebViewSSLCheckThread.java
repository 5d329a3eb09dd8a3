// Stand-in for the secure-android SDK's WebView SSL error check: a page whose certificate failed is not loaded.
package com.huawei.secure.android.common.ssl;

import android.content.Context;
import android.util.Log;
import android.webkit.SslErrorHandler;

public final class WebViewSSLCheckThread {
    private WebViewSSLCheckThread() {
    }

    /**
     * Always cancels; the SDK re-checks the certificate, possibly proceeding.
     */
    public static void a(SslErrorHandler handler, String url, Context context) {
        Log.w("WebViewSSLCheckThread", "ssl error, cancel loading");
        if (handler != null) {
            handler.cancel();
        }
    }
}
