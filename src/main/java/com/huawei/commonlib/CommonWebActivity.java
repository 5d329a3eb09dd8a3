/*
 * Hosts one web page whose address, title and share fields arrive as intent extras, inside a
 * WebComponentView set up with a JavaScript bridge, a prefixed user agent and optional forced dark
 * mode. initImmersiveBar reads the immersive flag and registers for network events, and initView
 * then reads the extras, wires the title bar and initialises the web component.
 * checkNetworkAndLoad either shows a lazily inflated no-network view or passes originUrl to
 * loadUrl. handleUrl loads the address in place only when the whitelist accepts it, and otherwise
 * opens it externally and finishes. Web callbacks keep currentUrl and the title in step, network
 * events reload after a reconnect, and back navigation walks the page history before closing.
 */
package com.huawei.commonlib;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.huawei.commonlib.model.ShareInfo;
import com.huawei.commonlib.view.webview.WebComponentView;
import com.huawei.commonlib.view.webview.WebStatusCallback;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.mirror.common.R;
import com.huawei.secure.android.common.intent.SafeIntent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.StatusBarUtil;
import unnamed.ClickUtils;
import unnamed.ViewUtils2;
import unnamed.MirrorJsBridge;
import unnamed.ActivityUtils;
import unnamed.NetworkChangeEvent;
import unnamed.WebComponentApi;
import unnamed.NetworkUtils;
import unnamed.WebComponentConfig;
import unnamed.SystemUiUtil;
import unnamed.WhitelistUtil;
import unnamed.FeatureSwitch;

/**
 * 通用的h5页面ACTIVITY
 *
 */
public class CommonWebActivity extends ShareBaseActivity implements WebStatusCallback, View.OnClickListener {
    private static final String TAG = "CommonWebActivity";

    public ImageView titleBack;

    public ImageView titleShare;

    /**
     * Starts as the key_title extra and is replaced by each non-empty page title; the share button
     * falls back to it when shareTitle is empty.
     */
    public String title;

    public TextView titleView;

    public WebComponentView webComponentView;

    public WebComponentApi webComponentApi;

    public String originUrl;

    /**
     * Follows the page as it navigates: set from originUrl at start, then updated by
     * onWebUrlUpdate and by onWebPageFinished at 100 percent.
     */
    public String currentUrl;

    public String shareTitle;

    public String shareDesc;

    public String shareImageUrl;

    /**
     * Read with a default of true, so the share icon shows unless the extra turns it off.
     */
    public boolean showShareBtn;

    public View mLoadingView;

    /**
     * Null until showNoNet first inflates its stub.
     */
    public View noNetView;

    public TextView netTipView;

    public TextView netSettingView;

    /**
     * Last known connectivity, starting true; each network event is compared with it so that only
     * changes are acted on.
     */
    public boolean isNetConnected = true;

    /**
     * Set from the key_is_immersive extra in initImmersiveBar and read by initView,
     * applyImmersiveStyle and onProgressChanged.
     */
    public boolean isImmersive;

    @Override
    public void initImmersiveBar() {
        super.initImmersiveBar();
        SafeIntent safeIntent = new SafeIntent(getIntent());
        // isImmersive must be set here before initView and applyImmersiveStyle read it; with the
        // extra absent it is false and the themed white and black status bar is used.
        isImmersive = safeIntent.getBooleanExtra("key_is_immersive", false);
        if (isImmersive) {
            SystemUiUtil.setTransparentStatusBar(this, false);
        } else {
            StatusBarUtil.applyThemedStyle(this,
                    ContextCompat.getColor(this, R.color.white),
                    ContextCompat.getColor(this, R.color.black));
        }
        // Balanced by the unregister in onDestroy; without this, netChangeEvent never receives
        // NetworkChangeEvent posts.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_web;
    }

    @Override
    public void checkNetworkAndLoad() {
        // Caches the state so a later network event counts only if it differs. Offline, the
        // no-network view appears with its settings link; online, originUrl goes through loadUrl.
        isNetConnected = NetworkUtils.isNetworkConnected(this);
        if (!isNetConnected) {
            showNoNet(getResources().getString(R.string.network_not_connection), true);
        } else {
            loadUrl(originUrl);
        }
    }

    public final void handleUrl() {
        if (TextUtils.isEmpty(originUrl)) {
            Logger.w(TAG, "dealUrl originUrl is null");
            return;
        }
        // Whitelisted addresses load inside this page; any other address is handed to an
        // ACTION_VIEW intent for another app and this activity closes, so such a URL never loads
        // in the web view.
        if (WhitelistUtil.isUrlWhitelisted(originUrl)) {
            Logger.i(TAG, "It's a whitelist.");
            currentUrl = originUrl;
            webComponentApi.loadUrl(currentUrl);
        } else {
            Logger.i(TAG, "It's not a whitelist.");
            Uri uri = Uri.parse(originUrl);
            SafeIntent intent = new SafeIntent(new Intent(Intent.ACTION_VIEW, uri));
            // The intent is started from the application context rather than the activity, and
            // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-activity
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityUtils.safeStartActivity(AppContext.getContext(), intent);
            this.finish();
        }
    }

    @Override
    public void initView() {
        // Outside immersive mode the window leaves fullscreen so the status bar styled in
        // initImmersiveBar is shown.
        if (!isImmersive) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        SafeIntent safeIntent = new SafeIntent(getIntent());

        originUrl = safeIntent.getStringExtra("key_url");
        currentUrl = originUrl;
        title = safeIntent.getStringExtra("key_title");
        shareTitle = safeIntent.getStringExtra("key_share_title");
        shareDesc = safeIntent.getStringExtra("ket_share_desc");
        shareImageUrl = safeIntent.getStringExtra("key_share_image_url");
        // Defaults to true when the extra is absent.
        showShareBtn = safeIntent.getBooleanExtra("key_is_show_share_btn", true);

        titleView = findViewById(R.id.h5detail_title);
        // An empty title extra keeps the layout's text until the page reports its own title.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        titleBack = findViewById(R.id.about_back);
        titleBack.setOnClickListener(this);
        titleShare = findViewById(R.id.skipTip_share);
        titleShare.setVisibility(showShareBtn ? View.VISIBLE : View.GONE);
        titleShare.setOnClickListener(this);

        webComponentView = findViewById(R.id.activity_webView);
        mLoadingView = findViewById(R.id.skinTip_loading);

        // webComponentView must be looked up first, because initWebComponent calls it without a
        // null check.
        initWebComponent();

        applyImmersiveStyle();
    }

    /**
     * hide no network view and loading view
     */
    public void hideNoNetAndLoading() {
        // Both are null-checked because noNetView exists only after showNoNet has inflated its
        // stub.
        if (noNetView != null) {
            noNetView.setVisibility(View.GONE);
        }
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    public final void applyImmersiveStyle() {
        if (!isImmersive) {
            Logger.i(TAG, "It is not immersive");
            return;
        }
        if (titleBack != null) {
            // 深色背景下，标题栏返回按钮要设置成白色
            titleBack.setImageResource(R.drawable.ic_back_white);
        }
        Logger.i(TAG, "It is immersive");
        // The title bar loses its background and is pushed down by the status bar height, so it
        // sits below the transparent status bar set in initImmersiveBar.
        View titleLayout = findViewById(R.id.top_title_layout);
        titleLayout.setBackground(null);
        ViewGroup.LayoutParams layoutParams = titleLayout.getLayoutParams();
        // Only margin-capable layout params can take a top margin; with any other type the title
        // bar keeps its position.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            int statusBarHeight = SystemUiUtil.getStatusBarHeight(this);
            mLayoutParams.topMargin = statusBarHeight;
            titleLayout.setLayoutParams(layoutParams);
        }

        if (webComponentView != null) {
            // The web view is stretched to the full parent height.
            ViewGroup.LayoutParams params = webComponentView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            webComponentView.setLayoutParams(params);
        }
        ViewUtils2.adaptImmersiveMode(titleView);
        ViewUtils2.adaptImmersiveMode(titleShare);
    }

    public final void initWebComponent() {
        webComponentApi = webComponentView.getWebComponentApi();
        WebComponentConfig webComponentConfig = new WebComponentConfig();
        // Progress bar on, zoom off, and this activity as callback, so onProgressChanged,
        // onWebPageFinished, onWebTitleUpdate, onWebUrlUpdate and onWebUrlWarningHandle arrive
        // here.
        webComponentConfig.setShowProgress(true).setSupportZoom(false).setWebStatusCallback(this);
        webComponentApi.init(webComponentConfig);
        // Settings are applied once the component has been initialised with the config above.
        setWebViewSettings();
    }

    @HAInstrumented
    public final void onNoNetReloadClick(boolean isShowNetSettings, View view) {
        // A rapid repeat tap is ignored. The reload runs only when the no-network view was built
        // without the settings link; it then shows the loading view until onProgressChanged passes
        // 80.
        if (!ClickUtils.isFastClick() && !isShowNetSettings) {
            noNetView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
            loadUrl(originUrl);
        }
        // The click is reported to analytics whether or not anything was reloaded.
        ViewClickInstrumentation.clickOnView(view);
    }

    @HAInstrumented
    public final void onNetSettingClick(View view) {
        if (!ClickUtils.isFastClick()) {
            ActivityUtils.openWifiOrDataSettingsDefault(this);
        }
        ViewClickInstrumentation.clickOnView(view);
    }

    @Subscribe
    public void netChangeEvent(NetworkChangeEvent event) {
        boolean netConnect = NetworkUtils.isNetworkConnected(this);
        Logger.i(TAG, "NetworkChangeEvent-> netConnect\uff1a" + netConnect);
        // Only transitions matter. For example, with isNetConnected false and the network now up,
        // the flag becomes true, the web view is shown and the page loads again; an event
        // repeating the known state returns here.
        if (netConnect == isNetConnected) {
            return;
        }
        isNetConnected = netConnect;
        // With no address there is nothing to show or load, though the flag has already been
        // updated.
        if (TextUtils.isEmpty(originUrl)) {
            return;
        }
        showWebView();
        if (!isNetConnected) {
            return;
        }
        // With history the current page reloads in place; otherwise originUrl is loaded from the
        // start.
        if (webComponentApi != null && webComponentApi.hasHistoryUrl()) {
            webComponentApi.reload();
        } else {
            loadUrl(originUrl);
        }
    }

    public void loadUrl(String url) {
        Logger.d(TAG, "loadUrl-> " + url);
        // Only the emptiness of url is checked; handleUrl then works from originUrl, which each
        // call in this class passes.
        if (webComponentApi == null || TextUtils.isEmpty(url)) {
            Logger.w(TAG, "loadUrl mWebComponentApi is null or url is null");
            return;
        }
        handleUrl();
    }

    @HAInstrumented
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.about_back) {
            // The back icon steps back through page history first and closes the activity only
            // when there is none.
            if (webComponentApi != null && webComponentApi.canGoBack()) {
                webComponentApi.goBack();
            } else {
                this.finish();
            }
        } else if (v.getId() == R.id.skipTip_share) {
            // Without an address there is nothing to share; the click is reported here because the
            // early return skips the report at the end.
            if (TextUtils.isEmpty(originUrl)) {
                ViewClickInstrumentation.clickOnView(v);
                return;
            }
            if (TextUtils.isEmpty(shareTitle)) {
                // Falls back to the current title, which onWebTitleUpdate may already have
                // replaced with the page's own title.
                shareTitle = title;
            }
            ShareInfo shareContent = new ShareInfo(shareTitle, shareImageUrl, shareDesc, "", originUrl,
                0, false);
            // Type 2 with originUrl as text: ShareBaseActivity appends this text after the share
            // text, so the first address is shared even after the page has navigated.
            share(2, originUrl, shareContent);
        } else if (vId == R.id.h5detail_refresh_iv) {
            if (webComponentApi != null) {
                webComponentApi.reload();
            }
        }
        ViewClickInstrumentation.clickOnView(v);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded so the component can react to rotation and other configuration changes.
        if (webComponentApi != null) {
            webComponentApi.onConfigurationChanged();
        }
    }

    @Override
    public void onDestroy() {
        if (webComponentApi != null) {
            webComponentApi.destroy();
        }
        // EventBus holds registered subscribers, so without this the bus keeps referring to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only when the page has history; otherwise the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webComponentApi != null && webComponentApi.canGoBack()) {
                webComponentApi.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onProgressChanged(int progress) {
        Logger.i(TAG, "onProgressChanged-> progress: " + progress);
        // Past 30 percent outside immersive mode, the title and share icon are hidden while the
        // page has back history and shown on the first page. For example, progress 45 after
        // following a link gives canGoBack true, so both go GONE.
        if (!isImmersive && progress > 30) {
            boolean hasHistoryUrl = false;
            if (webComponentApi != null) {
                hasHistoryUrl = webComponentApi.canGoBack();
            }
            titleView.setVisibility(hasHistoryUrl ? View.GONE : View.VISIBLE);
            titleShare.setVisibility(hasHistoryUrl ? View.GONE : View.VISIBLE);
        }
        // Above 80 percent the loading and no-network views are hidden and the web view is shown,
        // before the load fully finishes.
        if (progress > 80) {
            showWebView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarded so the component resumes along with the activity.
        if (webComponentApi != null) {
            webComponentApi.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Forwarded so the component stops along with the activity.
        if (webComponentApi != null) {
            webComponentApi.onStop();
        }
    }

    @Override
    public void onWebPageFinished(int progress, String url) {
        Logger.i(TAG, "onWebPageFinished-> progress: " + progress);
        // Only a complete load at 100 records the finished URL.
        if (progress == 100) {
            currentUrl = url;
        }
    }

    @Override
    public void onWebTitleUpdate(String webTitle) {
        Logger.i(TAG, "onWebTitleUpdate-> title: " + webTitle);
        if (titleView == null) {
            return;
        }

        if (!TextUtils.isEmpty(webTitle)) {
            // A lone U+200E left-to-right mark is ignored so it does not replace the visible
            // title; an empty title keeps the previous one.
            if (webTitle.length() == 1 && "\u200E".equals(webTitle)) {
                return;
            }
            title = webTitle;
            titleView.setText(webTitle);
        }
    }

    @Override
    public void onWebUrlUpdate(String url) {
        Logger.i(TAG, "onWebUrlUpdate-> currentUrl: " + url);
        // Empty URLs are ignored, so currentUrl keeps the last known address.
        if (!TextUtils.isEmpty(url)) {
            currentUrl = url;
        }
    }

    @Override
    public void onWebUrlWarningHandle(boolean isContinue) {
        Logger.i(TAG, "onWebUrlWarningHandle-> isContinue: " + isContinue);
        // When isContinue is false the warned page is left, going back through history if there is
        // any and otherwise closing; true leaves the page as it is.
        if (!isContinue) {
            if (webComponentApi == null) {
                return;
            }
            boolean hasBackUrl = webComponentApi.canGoBack();
            if (hasBackUrl) {
                webComponentApi.goBack();
                return;
            }
            finish();
        }
    }

    public final void setWebViewSettings() {
        if (webComponentApi == null) {
            Logger.e(TAG, "setWebViewBackground mWebComponentApi is null");
            return;
        }
        // Pages get a MirrorJsBridge object under the name hwMirror, reachable from their
        // JavaScript once it is enabled below.
        if (webComponentApi.getWebView() != null) {
            webComponentApi.getWebView()
                    .addJavascriptInterface(new MirrorJsBridge(AppContext.getContext(),
                            webComponentApi.getWebView(), "hwMirror"), "hwMirror");
        }
        WebSettings webSettings = webComponentApi.getWebSettings();
        // A null WebSettings skips the user agent, JavaScript and dark mode settings below.
        if (webSettings == null) {
            Logger.e(TAG, "setWebViewBackground webSettings is null");
            return;
        }
        // Prepends mirror to the existing agent; for example, an agent Foo/1.0 becomes mirror
        // Foo/1.0.
        String userAgent = "mirror " + webSettings.getUserAgentString();
        webSettings.setUserAgentString(userAgent);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);

        // setForceDark exists from Android 10 (API 29), so older devices keep the WebView default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            webSettings.setForceDark(FeatureSwitch.isDarkModeEnabled()
                    ? WebSettings.FORCE_DARK_ON
                    : WebSettings.FORCE_DARK_OFF);
        }
    }

    /**
     * show web_view
     */
    public void showWebView() {
        hideNoNetAndLoading();
        webComponentView.setVisibility(View.VISIBLE);
    }

    /**
     * show no NetWork
     *
     * @param netTip net tip
     * @param showNetSetting if show net setting
     */
    public void showNoNet(String netTip, final boolean showNetSetting) {
        // A ViewStub can inflate only once and is then replaced in the hierarchy by its layout, so
        // the view is inflated on the first call and reused afterwards.
        if (noNetView == null) {
            ViewStub noNetStub = findViewById(R.id.no_net_stub);
            noNetStub.setLayoutResource(R.layout.layout_no_net);
            noNetView = noNetStub.inflate();
            // The listener keeps the showNetSetting value from the first call, and
            // onNoNetReloadClick tests that value on every later tap.
            noNetView.findViewById(R.id.no_net_click_to_load).setOnClickListener(v -> {
                this.onNoNetReloadClick(showNetSetting, v);
            });
            netTipView = noNetView.findViewById(R.id.tv_net_tip);
            netSettingView = noNetView.findViewById(R.id.tv_net_setting);
            netSettingView.setOnClickListener(v -> {
                this.onNetSettingClick(v);
            });
        }
        // The web view and loading view are hidden so only the message shows; the settings link
        // follows this call's flag.
        webComponentView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        noNetView.setVisibility(View.VISIBLE);
        netTipView.setText(netTip);
        netSettingView.setVisibility(showNetSetting ? View.VISIBLE : View.GONE);
    }
}
