/*
 * Abstract H5 screen with a title bar, a WebView and an error view. onCreate sets up the WebView,
 * adding the JS bridge only when a host callback exists, and then calls loadNewUrl with the
 * subclass's address. loadNewUrl asks HwApiManager to check the address, and the answer arrives in
 * loadUrl, which either shows the error view or loads the address with the user's token headers.
 * Back handling first asks the subclass, then the WebView history.
 */
package com.huawei.fairyapi.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairyapi.HwApiManager;
import com.huawei.fairyapi.JsInterface;
import com.huawei.fairyapi.R;
import com.huawei.fairyapi.interfaces.AndroidCallJsMethod;
import com.huawei.fairyapi.interfaces.ApiWebCallback;
import com.huawei.fairyapi.interfaces.JsCallAndroid;
import com.huawei.fairyapi.interfaces.WebParamsCallback;
import com.huawei.hwfairy.article.util.PreferenceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the skin app's H5 pages: a title bar and a WebView whose page reaches the app through the "HWActivity"
 * bridge. The subclass gives the title, the page and its parameters, and answers the page's calls.
 */
public abstract class FairyBaseWebActivity extends FairyBaseActivity
    implements JsCallAndroid, WebParamsCallback, View.OnClickListener {
    private static final String TAG = "FairyBaseWebActivity";

    /**
     * Initial size of the small header maps below, which hold two or three entries.
     */
    private static final int DEFAULT_CAPACITY = 3;

    /**
     * The host's answers for the pages (user, token, skin profile); null when no host registered one.
     */
    protected ApiWebCallback apiWebCallback;

    private WebView webView;

    private TextView titleView;

    private View errorView;

    /**
     * hasData of the latest loadNewUrl call. It is kept until the check answers and is then given
     * to initUrlParams, and a second call before that answer overwrites it.
     */
    private int urlHasData;

    /**
     * True once any page was handed to the WebView. onResume reloads only then, so a screen whose
     * check failed is not reloaded.
     */
    private boolean isLoaded;

    /**
     * @return the address of the page to show; empty when there is none
     */
    protected abstract String initWebData();

    /**
     * @return the title; empty to show the page's own title
     */
    protected abstract String initTitle();

    /**
     * Adds the parameters the page needs to its address.
     *
     * @param url     page address
     * @param hasData 0 for the first page, 1 for a page loaded later by loadNewUrl
     * @return the address to load
     */
    public String initUrlParams(String url, int hasData) {
        return url;
    }

    /**
     * @return whether the page is loaded again each time the screen comes back
     */
    protected boolean needReloadOnResume() {
        return false;
    }

    /**
     * Back was pressed on the page of the given address.
     *
     * @return true when handled here
     */
    public boolean onGoBackClick(String backUrl) {
        return false;
    }

    /**
     * Sets the title shown when the page cannot be loaded.
     */
    public void showErrorTitle(TextView titleView) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fairy_activity_base_web);
        titleView = findViewById(R.id.api_custom_title);
        findViewById(R.id.api_title_back).setOnClickListener(this);
        webView = findViewById(R.id.fairy_web_view);
        errorView = findViewById(R.id.fairy_web_error);
        apiWebCallback = HwApiManager.getInstance().getApiWebCallback();
        initWebView();
        titleView.setText(initTitle());
        String url = initWebData();
        // Nothing loads when the screen is already finishing or has no address, and the error view
        // is not shown in that case.
        if (isFinishing() || TextUtils.isEmpty(url)) {
            return;
        }
        loadNewUrl(url, 0);
    }

    /**
     * Checks the address with the host and loads it.
     *
     * @param url     page address
     * @param hasData passed to initUrlParams
     */
    public void loadNewUrl(String url, int hasData) {
        urlHasData = hasData;
        HwApiManager.getInstance().checkUrl(url, this);
    }

    @Override
    public void loadUrl(boolean isSucceed, String url) {
        // A refused check and an empty address both show the error view and leave isLoaded
        // unchanged.
        if (!isSucceed || TextUtils.isEmpty(url)) {
            showErrorView();
            return;
        }
        String title = initTitle();
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        // These headers go only with this first request of the page; without a host callback the
        // page loads with none.
        Map<String, String> headers = new HashMap<>(DEFAULT_CAPACITY);
        if (apiWebCallback != null) {
            headers.put("token", apiWebCallback.getToken());
            headers.put("openid", apiWebCallback.getUserId());
        }
        errorView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        // initUrlParams runs after the check, so the check sees the address without the added
        // parameters.
        webView.loadUrl(initUrlParams(url, urlHasData), headers);
        isLoaded = true;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(false);
        settings.setAllowContentAccess(false);
        settings.setAllowFileAccess(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // Removes these names so that no object the platform may have registered under them stays
        // reachable from the page's script.
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.setWebViewClient(new PageClient());
        webView.setWebChromeClient(new PageChromeClient());
        // Without a host callback there is no user id, so no bridge is added and the page cannot
        // call into the app.
        if (apiWebCallback == null) {
            return;
        }
        Map<String, Object> headers = new HashMap<>(DEFAULT_CAPACITY);
        headers.put("Content-Type", "application/json");
        headers.put("userid", apiWebCallback.getUserId());
        headers.put("usersubid", "0");
        webView.addJavascriptInterface(new JsInterface(webView, headers, this), JsInterface.NAME);
    }

    private void showErrorView() {
        webView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // Subclasses may set an error title here; by default the title stays as it was.
        showErrorTitle(titleView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        if (isLoaded && needReloadOnResume()) {
            webView.reload();
        }
    }

    @Override
    protected void onPause() {
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        webView.removeJavascriptInterface(JsInterface.NAME);
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.api_title_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to the subclass first, with the current page address, then to the WebView's
        // own history, and only then closes the screen.
        if (onGoBackClick(webView.getUrl())) {
            return;
        }
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setNativeData2Html(String key, String value) {
        // Page values are kept in the app's preferences, so they outlive this screen; the one-key
        // getter below reads them back with "" as default.
        PreferenceUtil.instance().putValue(getApplicationContext(), key, value);
    }

    @Override
    public String getNativeData2Html(String key) {
        return PreferenceUtil.instance().getValue(getApplicationContext(), key, "");
    }

    @Override
    public String getNativeData2Html(String key, int dataType, AndroidCallJsMethod callback) {
        // With no host callback the page gets an empty string, and its callback is never called.
        if (apiWebCallback == null) {
            return "";
        }
        return apiWebCallback.getNativeData2Html(key, dataType, callback);
    }

    @Override
    public void showAndroidView(String tagName, int dataType, AndroidCallJsMethod callback) {
        // The base has no native views, so the request is only logged and the page's callback is
        // not called.
        LogUtil.i(TAG, "showAndroidView: no view for " + dataType);
    }

    private class PageClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only a failure of the page itself switches to the error view; a failing image or
            // script leaves the page shown.
            if (request.isForMainFrame()) {
                showErrorView();
            }
        }
    }

    private class PageChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page's own title fills the bar only when the subclass gave none, so a fixed
            // title is never replaced.
            if (TextUtils.isEmpty(initTitle()) && !TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
        }
    }
}
