/*
 * Hosts a WebView with a thin progress bar inside a shared content layout, and swaps loading,
 * no-network and load-failed panels in and out of that layout as a page loads. The expected call
 * order is: construct the view, call setWebRequest with a config, then initialize (views first,
 * then WebView settings and clients), then loadUrl. Each load arms a 15-second timeout on
 * timeoutHandler that shows a generic failure panel. A page reaching progress 100, or finishing at
 * 80 or more, cancels that timeout. The inner WebViewClient and WebChromeClient share the loading,
 * loadFailed, pageFinished and hasError flags with the outer view and drive its panel methods.
 * shouldOverrideLoad keeps supported http(s) navigation inside the WebView and hands any other URL
 * to a browser, an intent or an external scheme handler.
 */
package com.huawei.commonlib.view.webview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hianalytics.visual.autocollect.instrument.WebViewInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.mirror.common.R;
import com.huawei.mirror.web.BaseWebView;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.uikit.hwbutton.widget.HwButton;

import java.lang.ref.WeakReference;

import unnamed.ActivityUtils;
import unnamed.BaseWebViewClient;
import unnamed.DeviceTypeProvider;
import unnamed.ExternalBrowserOpener;
import unnamed.FeatureSwitch;
import unnamed.IntentHandler;
import unnamed.IntentParser;
import unnamed.MirrorUtils;
import unnamed.NetworkUtils;
import unnamed.UrlUtils2;
import unnamed.ViewUtils;
import unnamed.WebComponentApi;
import unnamed.WebComponentConfig;
import unnamed.WebUrlChecker;

/**
 * 通用WebView
 *
 */

public final class WebComponentView extends LinearLayout implements View.OnClickListener {
    private static final String TAG = "WebComponentView";

    /**
     * Delay in milliseconds between animateProgress ticks posted by postProgressTick.
     */
    private static final int WATCH_INTERVAL = 100;

    /**
     * The only message code the timeout handler acts on; resetTimeout removes any pending copy
     * before posting, so at most one is queued.
     */
    private static final int MSG_WATCH_WEB_LOADING = 0;

    private static final int CLEAR_VALUE = 0;

    /**
     * Step added to progress per animation tick: starting from 0, ticks show 0, 20, 40, 60 and 80,
     * and the tick that sees 100 switches to the network-failure panel, about 500 ms after the
     * first tick.
     */
    private static final int ANIMATION_INTERVAL = 20;

    /**
     * Load watchdog in milliseconds; if it is not cancelled by progress 100 or a finish at 80 or
     * more, handleTimeoutMessage shows the generic failure panel.
     */
    private static final int LOAD_TIME_INTERVAL = 15000;

    /**
     * context
     */
    public final Context context;

    /**
     * 加载超时处理
     */
    public final Handler timeoutHandler;

    /**
     * 加载URL
     */
    public String url;

    /**
     * 当前Activity
     */
    public FragmentActivity activity;

    /**
     * Web加载容器
     */
    public BaseWebView webView;

    /**
     * 加载进度
     */
    public ProgressBar progressBar;

    /**
     * 错误界面
     */
    public TextView errorDescView;

    /**
     * 中间界面
     */
    public RelativeLayout contentLayout;

    /**
     * 联网失败view
     */
    public View noNetView;

    /**
     * 设置网络按钮
     */
    public HwButton retryButton;

    /**
     * 加载失败view
     */
    public View failedView;

    /**
     * Built in the constructor with this view and exposed through getWebComponentApi.
     */
    public final WebComponentApi webComponentApi;

    /**
     * 加载进度
     */
    public int progress = 0;

    /**
     * 加载状态
     */
    public boolean loading = true;

    /**
     * 是否加载失败
     */
    public boolean loadFailed;

    /**
     * 是否初始化过，true：已初始化; false: 未初始化
     */
    public boolean loadStarted;

    /**
     * Webview 页面状态回调
     */
    public WebStatusCallback statusCallback;

    /**
     * WebView的相关配置信息
     */
    public WebComponentConfig webRequest;

    /**
     * Created only when the config supplies no chrome client, so it stays null when a custom one
     * is used.
     */
    public DefaultWebChromeClient chromeClient;

    /**
     * Cleared by initViews and inflated on first use by showLoadingState, then reused.
     */
    public View loadingView;

    /**
     * 当前是否已经加载完成了
     */
    public boolean pageFinished;

    /**
     * 是否加载报错
     */
    public boolean hasError;

    /**
     * Default client installed when the config has none; it reads and writes the outer view's
     * flags and panels and forwards status to the callback given at construction.
     */
    public final class ComponentWebViewClient extends BaseWebViewClient {
        public ComponentWebViewClient(FragmentActivity fragmentActivity, WebStatusCallback statusCallback) {
            super(new WeakReference<>(fragmentActivity), statusCallback);
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.O)
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // Returning false for a crashed renderer leaves the platform's default handling in
            // place, which kills the app process; only a renderer killed by the system is handled
            // here.
            boolean crashed = detail.didCrash();
            if (crashed) {
                return false;
            } else {
                // A WebView whose renderer is gone cannot be reused, so it is detached, destroyed
                // and nulled; later null checks on webView then skip it.
                if (webView != null) {
                    ViewGroup rootView = findViewById(R.id.web_component_bg);
                    rootView.removeView(webView);
                    webView.destroy();
                    webView = null;
                }
                return true;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // shouldBlockRequest returns false here, so every request reaches shouldOverrideLoad.
            if (shouldBlockRequest(view, request)) {
                return true;
            }
            return shouldOverrideLoad(view, request);
        }

        /**
         * Hook that blocks nothing in this class.
         */
        public boolean shouldBlockRequest(WebView view, WebResourceRequest request) {
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // A null view counts as progress 0, which takes the early return below.
            int currentProgress = view == null ? 0 : view.getProgress();
            loading = false;
            dispatchPageFinished(currentProgress, url);
            // onPageFinished can fire before the page is mostly loaded; below 80 it only reports
            // and leaves the timeout armed. For example, progress 50 logs and returns.
            if (currentProgress < 80) {
                Logger.i(TAG, "Client onPageFinished progress=" + currentProgress);
                return;
            }
            timeoutHandler.removeMessages(MSG_WATCH_WEB_LOADING);
            // loadFailed is set by cancelLoading on an error path; in that case the content is
            // hidden and the flag is cleared for the next load instead of revealing the page.
            if (!loadFailed) {
                hideAllStateViews();
                revealWebView();
            } else {
                resetContentView();
                loadFailed = false;
            }
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
                // Setting 100 makes a later revealWebView skip hiding the bar, because the bar is
                // already gone.
                progressBar.setProgress(100);
            }
            pageFinished = true;
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (error != null) {
                Logger.i(TAG, "onReceivedError,errorCode:" + error.getErrorCode());
            }
            // Only main-frame failures swap in the failure panel; sub-resource errors are just
            // logged.
            if (request != null && request.isForMainFrame()) {
                onLoadError();
            }
        }

        /**
         * cancelLoading sets loadFailed and stops the WebView, then the page is hidden and the
         * generic failure text is shown without a retry button.
         */
        public final void onLoadError() {
            if (progressBar != null) {
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
            }
            cancelLoading();
            showLoadFailedView();
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            int statusCode = errorResponse.getStatusCode();
            Logger.i(TAG, "onReceivedHttpError,statusCode:" + statusCode);
            // An HTTP error status only marks hasError; the visible state is not changed here.
            if (NetworkUtils.isHttpErrorCode(statusCode)) {
                hasError = true;
            }
        }
    }

    /**
     * Default chrome client that maps error titles, restores the WebView after a custom view and
     * drives the progress bar and loading panel.
     */
    public final class DefaultWebChromeClient extends BaseWebChromeClient {
        public DefaultWebChromeClient(Activity activity) {
            super(new WeakReference<>(activity));
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (null != statusCallback) {
                // Runs only when a callback is set. A title equal to "error" or containing the
                // marker is replaced with the localized load-failed text and sets hasError; any
                // other title clears it.
                if (title.equalsIgnoreCase("error") || title.contains("hwb-error-page")) {
                    title = getContext().getString(R.string.load_failed);
                    hasError = true;
                } else {
                    hasError = false;
                }
                statusCallback.onWebTitleUpdate(title);
                statusCallback.onWebUrlUpdate(view.getUrl());
            }
        }

        @Override
        public void onHideCustomView() {
            // After a fullscreen custom view closes, the WebView is made visible again.
            super.onHideCustomView();
            if (null != webView) {
                webView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Without a progress bar, the status callback is not told about progress either.
            if (progressBar == null) {
                Logger.e(TAG, "H5DetailWebChromeClient and mProgressBar is null");
                return;
            }

            if (statusCallback != null) {
                statusCallback.onProgressChanged(newProgress);
            }

            progressBar.setProgress(newProgress);
            // At 100 the load counts as done: the loading flag drops and the timeout is cancelled.
            if (newProgress == 100) {
                loading = false;
                timeoutHandler.removeMessages(MSG_WATCH_WEB_LOADING);
                progressBar.setVisibility(View.GONE);
            } else {
                // The loading panel hides from 30. From 80 the page is shown early: for example,
                // 85 hides the bar and reveals the WebView while the timeout stays armed until
                // 100.
                if (newProgress >= 30 && loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                if (newProgress >= 80) {
                    progressBar.setVisibility(View.GONE);
                    revealWebView();
                }
            }
        }
    }

    /**
     * new构造方法
     *
     * @param context context
     */
    public WebComponentView(Context context) {
        // Code-only constructor; delegates with no attributes.
        this(context, null);
    }

    public WebComponentView(Context context, @Nullable AttributeSet attrs) {
        // Layout-inflation constructor; delegates with default style 0.
        this(context, attrs, 0);
    }

    public WebComponentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Handler(Callback) binds to the looper of the constructing thread, so timeout messages
        // are handled on that thread; every message is routed to handleTimeoutMessage.
        this.timeoutHandler = new Handler(message -> handleTimeoutMessage(message));
        this.context = context;
        // activity stays null for non-FragmentActivity contexts, and that null is what the default
        // clients wrap.
        if (context instanceof FragmentActivity) {
            this.activity = (FragmentActivity) context;
        }
        webComponentApi = new WebComponentApi(this);
        setOrientation(VERTICAL);
    }

    /**
     * Views must exist before configuration because initWebViewConfig needs webView; setWebRequest
     * should run first so its clients, callback and scroll flag are applied.
     */
    public void initialize() {
        initViews();
        initWebViewConfig();
    }

    public final void initViews() {
        if (context == null) {
            Logger.w(TAG, "initViews context is null");
            return;
        }
        // The outer layout is inflated into this view. The web layout is inflated detached and
        // then becomes the only child of contentLayout.
        LayoutInflater.from(context).inflate(R.layout.web_default_component_view, this);
        contentLayout = findViewById(R.id.web_component_parent);
        View view = View.inflate(context, R.layout.web_webview_normal, null);
        webView = view.findViewById(R.id.web_custom_view);
        progressBar = view.findViewById(R.id.web_progress);
        // State panels are cleared so they are re-inflated lazily into the fresh contentLayout
        // rather than pointing at removed views.
        loadingView = null;
        failedView = null;
        noNetView = null;
        contentLayout.removeAllViews();
        contentLayout.addView(view);
    }

    public final void initWebViewConfig() {
        if (webView == null) {
            Logger.e(TAG, "initWebViewConfig mWebView is null");
            return;
        }
        initDefaultSetting(this.webView);

        // Clients from the config take precedence; with no config, both defaults are used.
        BaseWebViewClient webViewClient = webRequest == null ? null : webRequest.webViewClient;
        BaseWebChromeClient baseWebChromeClient = webRequest == null ? null : webRequest.chromeClient;

        webView.setWebViewClient(webViewClient == null ? new ComponentWebViewClient(activity,
                statusCallback) : webViewClient);
        if (baseWebChromeClient == null) {
            chromeClient = new DefaultWebChromeClient(activity);
        }
        webView.setWebChromeClient(baseWebChromeClient == null ? chromeClient : baseWebChromeClient);
        // The vertical scrollbar is on only when a config asks for it; with no config it is off.
        webView.setVerticalScrollBarEnabled(webRequest != null && webRequest.verticalScrollEnabled);
    }

    /**
     * Static, so it can configure any WebView; a null view is logged and ignored.
     */
    public static void initDefaultSetting(WebView view) {
        if (view == null) {
            Logger.e(TAG, "initDefaultSetting webView is null");
            return;
        }
        WebSettings param = view.getSettings();

        param.setLoadsImagesAutomatically(true);
        param.setUseWideViewPort(true);
        param.setLoadWithOverviewMode(true);
        param.setJavaScriptEnabled(true);
        param.setJavaScriptCanOpenWindowsAutomatically(true);
        param.setGeolocationEnabled(false);
        param.setAllowFileAccess(false);
        // Cache mode is LOAD_DEFAULT only when a network is available and Wi-Fi is connected;
        // otherwise cached content is preferred over the network.
        if (NetworkUtils.isNetworkAvailable(AppContext.getContext())
                && NetworkUtils.isWifiConnected(AppContext.getContext())) {
            param.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else { // 无网络或者不是wifi连接网络，均认为是弱网络
            param.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        param.setSupportZoom(true);
        param.setBuiltInZoomControls(false);
        param.setDisplayZoomControls(false);

        param.setDomStorageEnabled(true);
        param.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);

        param.setAllowFileAccessFromFileURLs(false);
        param.setAllowUniversalAccessFromFileURLs(false);
        param.setAllowContentAccess(false);
        param.setGeolocationEnabled(false);
        param.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // 增加Android Q强制暗黑模式设置支持
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Forced dark rendering follows the feature switch on API 29 and above.
            param.setForceDark(FeatureSwitch.isForceDarkEnabled() ? WebSettings.FORCE_DARK_ON :
                    WebSettings.FORCE_DARK_OFF);
        }
    }

    public boolean isLoadStarted() {
        return loadStarted;
    }

    /**
     * Requires loadingView to be inflated; it also makes the circular progress visible as a side
     * effect.
     */
    private ProgressBar getProgressBar() {
        ProgressBar progressBar = loadingView.findViewById(R.id.progress_circular_honor);
        progressBar.setVisibility(View.VISIBLE);
        return progressBar;
    }

    public final void animateProgress() {
        // At 100 the fake animation ends in the network-failure panel and progress resets to 0 for
        // the next run. Otherwise it shows the current step with the WebView hidden and schedules
        // the next tick.
        if (progress == 100) {
            resetContentView();
            showLoadFailedViewForNetwork();
            progress = CLEAR_VALUE;
        } else {
            revealWebView();
            hideAllStateViews();
            if (webView != null) {
                webView.setVisibility(GONE);
            }
            progressBar.setProgress(progress);
            progress += ANIMATION_INTERVAL;
            postProgressTick();
        }
    }

    // 加载超时后显示加载失败页面
    public final boolean handleTimeoutMessage(Message message) {
        // Returns true for every message, so no message falls through to other handling.
        if (message.what == MSG_WATCH_WEB_LOADING) {
            showGenericError();
        }
        return true;
    }

    /**
     * 加载Url链接
     *
     * @param url url
     */
    public void loadUrl(String url) {
        // A missing WebView or an empty URL is ignored without changing any state.
        if (webView == null || TextUtils.isEmpty(url)) {
            Logger.e(TAG, "webView or url is null");
            return;
        }
        // The URL is kept before the network check so reload can retry it later.
        this.url = url;

        // When offline, the retryable network panel is shown and loadStarted is cleared, so reload
        // takes the full loadUrl path.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Logger.i(TAG, "loadUrl network error");
            resetContentView();
            showLoadFailedViewForNetwork();
            loadStarted = false;
            return;
        }
        hideAllStateViews();
        showLoadingState();

        if (progressBar != null) {
            progressBar.setProgress(CLEAR_VALUE);
        }

        startLoad(this.url);
        // The WebView is shown immediately; the clients hide or reveal it again as progress and
        // errors arrive.
        revealWebView();
    }

    public final void cancelLoading() {
        // onPageFinished reads this flag to hide the content instead of revealing the page.
        loadFailed = true;
        if (webView != null) {
            webView.stopLoading();
        }
    }

    public final void postProgressTick() {
        // Posted on this view's own message queue, not on timeoutHandler.
        postDelayed(this::animateProgress, WATCH_INTERVAL);
    }

    public final void dispatchPageFinished(int currentProgress, String url) {
        if (statusCallback != null) {
            statusCallback.onWebPageFinished(currentProgress, url);
        }
    }

    public final void startLoad(String url) {
        if (webView == null) {
            Logger.e(TAG, "realLoadUrl mWebView is null");
            return;
        }
        // The timeout is armed before any checks, so even a URL that is rejected below ends in the
        // generic failure panel after 15 s.
        resetTimeout();
        loadFailed = false;
        loading = true;
        if (MirrorUtils.isUrlLegal(url)) {
            // Legal non-http URLs are handed to another app with a VIEW intent; NEW_TASK is needed
            // because the application context starts it.
            if (WebUrlChecker.isHttpUrl(url)) {
                webView.loadUrlWithHeaders(url, FeatureSwitch.getDefaultHeaders());
            } else {
                Uri uri = Uri.parse(url);
                Intent intent = new SafeIntent(new Intent(Intent.ACTION_VIEW, uri));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityUtils.safeStartActivity(AppContext.getContext(), intent);
            }
        }
        // Set even when the URL was rejected or handed off, so a later reload calls
        // WebView.reload.
        loadStarted = true;
    }

    public void reload() {
        loadFailed = false;
        // When offline, the tick animation runs and ends in the network-failure panel.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            postProgressTick();
            return;
        }
        if (webView != null) {
            hideAllStateViews();
            // After a started load, the timeout is re-armed and the current page is reloaded;
            // otherwise the stored URL goes through loadUrl.
            if (loadStarted) {
                resetTimeout();
                webView.reload();
            } else {
                showLoadingState();
                loadUrl(url);
            }
            hideProgressBar();
        }
    }

    public void hideProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public final void showLoadFailedView() {
        resetContentView();
        showGenericError();
    }

    public final void showLoadingState() {
        // The loading panel is used only when a config exists and enables it.
        if (webRequest == null || !webRequest.showLoading) {
            return;
        }

        if (context == null) {
            Logger.i(TAG, "showLoadingStateViews context is null");
            return;
        }
        if (loadingView == null) {
            loadingView = View.inflate(context, R.layout.web_component_loading, null);
            ViewUtils.applyHonorTheme(loadingView);

            // Falls back to a lookup in case initViews has not set contentLayout.
            if (contentLayout == null) {
                contentLayout = findViewById(R.id.web_component_parent);
            }

            ProgressBar progressBar = getProgressBar();
            ViewUtils.refreshThemeColor(progressBar);

            contentLayout.addView(loadingView);
        }

        // Sibling panels are hidden first, so only one state panel is ever visible.
        hideAllStateViews();
        loadingView.setVisibility(View.VISIBLE);
    }

    public final void showGenericError() {
        showErrorView(getResources().getString(R.string.load_failed), false);
    }

    public void showLoadFailedViewForNetwork() {
        showErrorView(getResources().getString(R.string.network_not_connection), true);
    }

    /**
     * Both the network and the generic message reuse one panel, inflated once. cancelLoading runs
     * first, so loadFailed is set before the panel appears.
     */
    public final void showErrorView(String tvContent, boolean needButton) {
        if (context == null) {
            Logger.i(TAG, "showNetWorkErrorViews context is null");
            return;
        }

        cancelLoading();
        if (noNetView == null) {
            noNetView = View.inflate(context, R.layout.web_component_no_net, null);
            ViewUtils.applyHonorTheme(noNetView);

            retryButton = noNetView.findViewById(R.id.btn_set_network);
            errorDescView = noNetView.findViewById(R.id.tv_neterror_desc);

            if (contentLayout == null) {
                contentLayout = findViewById(R.id.web_component_parent);
            }

            // This local shadows the field; a tap on the panel body reloads, and the button opens
            // network settings.
            LinearLayout contentLayout = noNetView.findViewById(R.id.layout_web_component_no_net);
            ImageView errorIcon = noNetView.findViewById(R.id.iv_neterror_icon);
            applyErrorIcon(errorIcon);
            contentLayout.setOnClickListener(this);
            retryButton.setOnClickListener(this);

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) retryButton.getLayoutParams();
            lp.bottomMargin = (int) context.getResources().getDimension(R.dimen.ui_64_dp);
            ViewUtils.refreshThemeColor(errorIcon);
            this.contentLayout.addView(noNetView);
        }

        hideAllStateViews();
        noNetView.setVisibility(View.VISIBLE);
        // INVISIBLE, not GONE, keeps the button's space so the layout does not shift between the
        // two messages.
        retryButton.setVisibility(needButton ? View.VISIBLE : View.INVISIBLE);
        errorDescView.setText(tvContent);
    }

    public final void applyErrorIcon(ImageView errorIcon) {
        // The icon and its padding are replaced only when DeviceTypeProvider.isHonor reports true.
        if (errorIcon == null || !DeviceTypeProvider.isHonor()) {
            return;
        }
        errorIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_web_wifi_honor));
        Resources resources = context.getResources();
        if (resources != null) {
            // The horizontal padding uses the ui_24_dp dimension, the top uses ui_48_dp, and the
            // bottom is 0.
            int sixteenDp = resources.getDimensionPixelSize(R.dimen.ui_24_dp);
            errorIcon.setPadding(sixteenDp, resources.getDimensionPixelSize(R.dimen.ui_48_dp), sixteenDp, 0);
        }
    }

    /**
     * Used before an error panel is shown: it hides the page and the bar and tints the content
     * background translucent.
     */
    public final void resetContentView() {
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (contentLayout != null) {
            contentLayout.setBackgroundColor(getResources().getColor(R.color.theme_common_web_bg_translucent));
        }
    }

    public final void revealWebView() {
        if (webView != null) {
            webView.setVisibility(View.VISIBLE);
            if (context != null) {
                webView.setBackgroundColor(context.getColor(R.color.theme_common_web_card_bg));
            }
        }
        // The bar is hidden only when its progress is not 100.
        if (progressBar != null && progressBar.getProgress() != 100) {
            hideProgressBar();
        }
        if (contentLayout != null) {
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides whichever state panels have been created; null panels are skipped.
     */
    public final void hideAllStateViews() {
        if (noNetView != null) {
            noNetView.setVisibility(View.GONE);
        }
        if (failedView != null) {
            failedView.setVisibility(View.GONE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Removing before sending means each call restarts the full 15 s window.
     */
    public final void resetTimeout() {
        if (timeoutHandler != null) {
            timeoutHandler.removeMessages(MSG_WATCH_WEB_LOADING);
            timeoutHandler.sendEmptyMessageDelayed(MSG_WATCH_WEB_LOADING, LOAD_TIME_INTERVAL);
        }
    }

    public WebComponentApi getWebComponentApi() {
        return webComponentApi;
    }

    /**
     * Returns null once the WebView has been destroyed or was never inflated.
     */
    public WebSettings getWebSettings() {
        if (webView != null) {
            return webView.getSettings();
        }
        return null;
    }

    public WebStatusCallback getWebStatusCallback() {
        return statusCallback;
    }

    public WebView getWebView() {
        return webView;
    }

    @Override
    @HAInstrumented
    public void onClick(View view) {
        // A tap on the panel body retries the load; the button opens Wi-Fi or mobile data
        // settings.
        int id = view.getId();
        if (id == R.id.layout_web_component_no_net) {
            reload();
        } else if (id == R.id.btn_set_network) {
            ActivityUtils.openWifiOrDataSettingsDefault(getContext());

        }
        // The click is reported to the analytics instrumentation after it is handled.
        ViewClickInstrumentation.clickOnView(view);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Theme colours are refreshed only for panels that are visible now.
        super.onConfigurationChanged(newConfig);

        // 网络失败页面背景刷新
        if (noNetView != null && noNetView.getVisibility() == VISIBLE) {
            ImageView imageView = noNetView.findViewById(R.id.iv_neterror_icon);
            ViewUtils.refreshThemeColor(imageView);
        }

        // loadingView的背景刷新
        if (loadingView != null && loadingView.getVisibility() == VISIBLE) {
            // getProgressBar also sets the circle visible again.
            ProgressBar progressBar = getProgressBar();
            ViewUtils.refreshThemeColor(progressBar);
        }

        // 加载失败页面背景刷新
        if (failedView != null && failedView.getVisibility() == VISIBLE) {
            ImageView imageView = failedView.findViewById(R.id.iv_failed_icon);
            ViewUtils.refreshThemeColor(imageView);
        }
    }

    public void setIsLoadFailed(boolean isLoadFailed) {
        this.loadFailed = isLoadFailed;
    }

    public void setWebRequest(WebComponentConfig webRequest) {
        // A null config is ignored and the previous one is kept. The callback comes from the
        // config, and the default clients capture it when they are built, so this call must come
        // before initialize.
        if (webRequest == null) {
            Logger.e(TAG, "setWebRequest builder is null");
            return;
        }

        this.webRequest = webRequest;
        this.statusCallback = webRequest.statusCallback;
    }

    /**
     * 解绑webview
     */
    public void destroyWebView() {
        // The WebView is detached from its parent before destroy. The field is nulled afterwards
        // so every other method's null check skips it.
        if (webView != null) {
            webView.clearHistory();
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
            webView.removeAllViews();
            webView = null;
        }
    }

    public boolean shouldOverrideLoad(WebView view, WebResourceRequest request) {
        // Returning true stops the WebView from loading. A null URL, no app context, no network,
        // an empty URL or scheme, and an intercepted URL all block.
        if (request.getUrl() == null) {
            Logger.i(TAG, "request.getUrl() is null");
            return true;
        }

        Context mContext = AppContext.getContext();
        if (mContext == null) {
            Logger.i(TAG, "context is null");
            return true;
        }
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            showLoadFailedViewForNetwork();
            return true;
        }
        String currentUrl = request.getUrl().toString();
        String currentScheme = request.getUrl().getScheme();
        if (TextUtils.isEmpty(currentUrl) || TextUtils.isEmpty(currentScheme)) {
            Logger.i(TAG, "currentUrl or currentScheme is null");
            return true;
        }
        Logger.i(TAG, "shouldOverrideUrlLoading---currentUrl:" + currentUrl);

        if (FeatureSwitch.shouldInterceptUrl(currentUrl)) {
            return true;
        }

        // startsWith("http") covers both http and https. A URL that passes both checks returns
        // false and loads in place; any other http(s) URL opens in the external browser.
        if (currentScheme.startsWith("http")) {
            if (WebUrlChecker.isHttpUrl(currentUrl) && UrlUtils2.isMimeTypeSupported(mContext, currentUrl)) {
                hideProgressBar();
                return false;
            }
            ExternalBrowserOpener.openInBrowser(mContext, currentUrl);
        } else {
            // Non-http schemes, such as intent or mailto, go to handleExternalUrl.
            handleExternalUrl(mContext, view, request);
        }
        return true;
    }

    public final void handleExternalUrl(Context context, WebView view, WebResourceRequest request) {
        String currentUrl = request.getUrl().toString();
        if (!handleIntentUrl(view, currentUrl)) {
            IntentHandler.handleExternalScheme(context, currentUrl);
        }
    }

    public final boolean handleIntentUrl(WebView view, String url) {
        // Returns false only for non-intent URLs or ones that cannot be parsed; otherwise true,
        // even when nothing is launched.
        if (!url.startsWith("intent://")) {
            return false;
        }
        Context context = view.getContext();
        Intent intent = IntentParser.parseIntentUrl(url, Intent.URI_INTENT_SCHEME);
        if (intent == null) {
            Logger.e(TAG, "Can't resolve intent");
            return false;
        }
        // With the browsable category added and the component and selector cleared, the intent
        // resolves by action, data and category only. The URI grant flags are stripped so no URI
        // permission is passed on.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        // The current navigation is stopped before the intent is handed off.
        view.stopLoading();
        PackageManager packageManager = context.getPackageManager();
        // With MATCH_DEFAULT_ONLY, an activity is found only if it accepts the default category.
        // Otherwise the browser_fallback_url extra is tried.
        ResolveInfo info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (info != null) {
            ActivityUtils.safeStartActivity(context, intent);
        } else {
            String fallbackUrl = intent.getStringExtra("browser_fallback_url");
            if (MirrorUtils.isUrlLegal(fallbackUrl)) {
                if (WebUrlChecker.isHttpUrl(fallbackUrl)) {
                    // An http fallback loads in this same WebView, and the load is reported to the
                    // instrumentation.
                    view.loadUrl(fallbackUrl);
                    WebViewInstrumentation.loadUrl(view, fallbackUrl);
                } else {
                    Uri uri = Uri.parse(fallbackUrl);
                    Intent safeIntent = new SafeIntent(new Intent(Intent.ACTION_VIEW, uri));
                    safeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ActivityUtils.safeStartActivity(AppContext.getContext(), safeIntent);
                }
            }
        }
        return true;
    }
}
