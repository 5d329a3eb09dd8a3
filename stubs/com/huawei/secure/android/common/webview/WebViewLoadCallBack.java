// Stand-in for the secure-android SDK's WebView load callback: told when a URL is refused.
package com.huawei.secure.android.common.webview;

public interface WebViewLoadCallBack {
    void onCheckError(String url, ErrorCode errorCode);

    enum ErrorCode {
        URL_NOT_IN_WHITE_LIST
    }
}
