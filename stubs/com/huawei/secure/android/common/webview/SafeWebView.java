// Stand-in for the secure-android SDK's SafeWebView: loads only URLs whose host is on the whitelist, when one is set.
package com.huawei.secure.android.common.webview;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.Map;

public class SafeWebView extends WebView {
    private String[] whitelistNotMatchSubDomain;
    private WebViewLoadCallBack webViewLoadCallBack;

    public SafeWebView(Context context) {
        super(context);
    }

    public SafeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SafeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setWhitelistNotMatchSubDomain(String[] whitelist) {
        this.whitelistNotMatchSubDomain = whitelist == null ? null : whitelist.clone();
    }

    public void setWebViewLoadCallBack(WebViewLoadCallBack callBack) {
        this.webViewLoadCallBack = callBack;
    }

    @Override
    public void loadUrl(String url) {
        if (!c(url)) {
            onRefused(url);
            return;
        }
        super.loadUrl(url);
    }

    public void loadUrlWithHeaders(String url, Map<String, String> headers) {
        if (!c(url)) {
            onRefused(url);
            return;
        }
        super.loadUrl(url, headers);
    }

    /**
     * Whether the URL may be loaded: with no whitelist every URL may; otherwise its host must equal the host of
     * one whitelist entry (sub-domains do not match).
     */
    public boolean c(String url) {
        if (whitelistNotMatchSubDomain == null || whitelistNotMatchSubDomain.length == 0) {
            return true;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        for (String entry : whitelistNotMatchSubDomain) {
            if (TextUtils.isEmpty(entry)) {
                continue;
            }
            String allowed = entry.contains("://") ? Uri.parse(entry).getHost() : entry;
            if (host.equalsIgnoreCase(allowed)) {
                return true;
            }
        }
        return false;
    }

    private void onRefused(String url) {
        if (webViewLoadCallBack != null) {
            webViewLoadCallBack.onCheckError(url, WebViewLoadCallBack.ErrorCode.URL_NOT_IN_WHITE_LIST);
        }
    }
}
