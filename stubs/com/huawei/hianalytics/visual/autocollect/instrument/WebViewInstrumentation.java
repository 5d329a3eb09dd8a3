// Stand-in for the HiAnalytics SDK's WebView load instrumentation hook: records nothing.
package com.huawei.hianalytics.visual.autocollect.instrument;

import android.webkit.WebView;

public final class WebViewInstrumentation {
    private WebViewInstrumentation() {
    }

    public static void loadUrl(WebView webView, String url) {
    }
}
