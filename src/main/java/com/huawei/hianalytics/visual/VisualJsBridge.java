/*
 * Lets WebView page scripts write messages to the debug log under a fixed tag.
 */
package com.huawei.hianalytics.visual;

import android.webkit.JavascriptInterface;

import com.huawei.hianalytics.core.log.HiLog;

public class VisualJsBridge {
    @JavascriptInterface
    public void haVisualizedLog(String message) {
        HiLog.d("HAWebViewVisualInterface_JS", message);
    }
}
