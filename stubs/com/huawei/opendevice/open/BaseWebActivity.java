// Stand-in for the ads SDK's web page activity: asks its subclass for the page address and shows it in a WebView.
package com.huawei.opendevice.open;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public abstract class BaseWebActivity extends BaseSettingActivity {
    protected WebView webView;

    protected abstract int getLayoutId();

    protected abstract void loadPrivacyUrl(PrivacyCallback privacyCallback);

    public abstract void onPageReady(String url, String title, String extra);

    public abstract void onLoadFailed();

    public abstract void onUrlReady(String url);

    public abstract String getCurrentPageUrl();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getLayoutId());
        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                onPageReady(url, view.getTitle(), null);
            }
        });
        ViewGroup content = findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).addView(webView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadPrivacyUrl(new PrivacyCallback() {
            @Override
            public void loadUrl(String url) {
                runOnUiThread(() -> {
                    onUrlReady(url);
                    webView.loadUrl(url);
                });
            }

            @Override
            public void onGetUrlFailed() {
                runOnUiThread(() -> onLoadFailed());
            }
        });
    }
}
