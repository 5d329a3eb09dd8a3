/*
 * Hosts external H5 pages in a SafeWebView and reacts when a URL falls outside the configured
 * subdomain whitelist. Every constructor registers a load callback that sends load errors to
 * onLoadError. loadUrlWithWhitelist sets the whitelist, reports a failed pre-check, then loads the
 * page and notifies analytics. A whitelist miss during loading is reported with the scene tag, the
 * view steps back, and the URL opens in an external browser.
 */
package com.huawei.mirror.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;

import com.huawei.hianalytics.visual.autocollect.instrument.WebViewInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.secure.android.common.webview.SafeWebView;
import com.huawei.secure.android.common.webview.WebViewLoadCallBack;

import unnamed.ErrorReporter;
import unnamed.ActivityUtils;
import unnamed.MirrorUtils;

/**
 * 外链H5页面统一显示框架
 */
public class BaseWebView extends SafeWebView {
    private static final String TAG = "BaseWebView";

    public String scene;

    public BaseWebView(Context context) {
        super(context);
        // Registration happens in each constructor so that no instance, however it is created,
        // loads pages without this error routing.
        registerLoadCallback();
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerLoadCallback();
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerLoadCallback();
    }

    /**
     * 禁用默认的长按事件
     */
    public void disableLongClick() {
        // Returning true consumes the long press, so the view's default long-press handling never
        // runs.
        setOnLongClickListener(v -> true);
    }

    public final void registerLoadCallback() {
        setWebViewLoadCallBack((currentUrl, errorCode) -> onLoadError(currentUrl, errorCode));
    }

    /**
     * 网页加载错误时调用, 目前仅用于防止打开白名单外的网页
     *
     * @param url 即时网页URL
     * @param errorCode 错误码
     */
    public final void onLoadError(String url, WebViewLoadCallBack.ErrorCode errorCode) {
        // Any other error code is only logged and the page stays as it is.
        if (errorCode != WebViewLoadCallBack.ErrorCode.URL_NOT_IN_WHITE_LIST) {
            Logger.w(TAG, "webview load error code: " + errorCode);
            return;
        }
        Logger.w(TAG, "webview callback not in whitelist");
        reportNotInWhitelist(url);
        // Stepping back leaves the blocked page before the URL is handed to the browser.
        goBack();
        openInBrowser(url);
    }

    /**
     * 必须外链H5时，调用此方法加载页面
     *
     * @param url 网页url
     * @param validSubDomainList 白名单
     */
    public void loadUrlWithWhitelist(String url, String[] validSubDomainList) {
        setWhitelistNotMatchSubDomain(validSubDomainList);
        // The pre-check only reports; it does not stop the load below.
        preCheckUrl(url);
        super.loadUrl(url);
        WebViewInstrumentation.loadUrl(this, url);
    }

    public final void openInBrowser(String url) {
        Uri uri = Uri.parse(url);
        SafeIntent intent = new SafeIntent(new Intent(Intent.ACTION_VIEW, uri));
        // Launches with the application context rather than the view's own context, through the
        // helper's guarded start.
        ActivityUtils.safeStartActivity(AppContext.getContext(), intent);
    }

    public final void preCheckUrl(String url) {
        if (c(url)) {
            return;
        }
        Logger.w(TAG, "preCheckUrl found url not in whitelist");
        reportNotInWhitelist(url);
    }

    public final void reportNotInWhitelist(String url) {
        // A null or empty scene is reported as "h5"; the log shows a masked URL while
        // ErrorReporter receives it unmasked.
        String finalScene = StringUtils.isEmpty(scene) ? "h5" : scene;
        Logger.i(TAG, "report URL_NOT_IN_WHITE_LIST for scene:" + finalScene + ", url:" + MirrorUtils.maskUrl(url));
        ErrorReporter.reportOM108(finalScene, url);
    }

    public void setScene(String scene) {
        this.scene = scene;
    }
}
