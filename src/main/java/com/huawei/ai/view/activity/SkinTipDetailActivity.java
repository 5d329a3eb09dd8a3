/*
 * Shows one skin-care tip in a nested scrolling WebView. initView reads the tip id and list
 * position from the intent, configures the WebView and its callbacks, checks the stored ad
 * template, and then either shows the no-network view or calls loadDetail. loadDetail fetches the
 * tip and acts on its mode: article mode loads the remote URL under an 8-second timeout, text and
 * image modes render generated HTML, and activity mode forwards to another activity and finishes.
 * A finished page passes through WebLoadStateHelper and RelayoutHandler to a delayed container
 * height update. EventBus network events retry or reload, and clicks drive back navigation and
 * sharing.
 */
package com.huawei.ai.view.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.ai.R;
import com.huawei.ai.ag.SkinTipActivityDetailActivity;
import com.huawei.ai.model.bean.SkinTipDetailBean;
import com.huawei.ai.view.view.NestScrollableContainer;
import com.huawei.ai.view.view.NestScrollableWebView;
import com.huawei.commonlib.ShareBaseActivity;
import com.huawei.commonlib.model.NewsStyle;
import com.huawei.commonlib.model.ShareInfo;
import com.huawei.commonlib.network.bean.NameTipList;
import com.huawei.commonlib.network.bean.SkinTipSetBean;
import com.huawei.commonlib.request.common.RequestCallback;
import com.huawei.commonlib.view.ImageDialog;
import com.huawei.commonlib.view.webview.BaseWebChromeClient;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

import unnamed.ClickUtils;
import unnamed.ActivityUtils;
import unnamed.AlbumRequestManager;
import unnamed.AnalyticsReports;
import unnamed.AgeCalculator;
import unnamed.FeatureSwitch;
import unnamed.LocaleUtils;
import unnamed.MirrorJsBridge;
import unnamed.NetworkChangeEvent;
import unnamed.NetworkUtils;
import unnamed.OperationResult;
import unnamed.PreferenceUtil;
import unnamed.ShareHelper;
import unnamed.ExternalBrowserOpener;
import unnamed.IntentHandler;
import unnamed.ShowBigImageEvent;
import unnamed.SkinImageEvent;
import unnamed.StatusBarUtil;
import unnamed.SystemUiUtil;
import unnamed.UrlUtils2;
import unnamed.ValueHolder;

/**
 * 美皮课堂二级页  皮肤详细页
 *
 */
public class SkinTipDetailActivity extends ShareBaseActivity implements View.OnClickListener {
    private static final String TAG = "SkinTipDetailActivity";

    // js注入的接口名称
    private static final String JS_INTERFACE_NAME = "hwMirror";

    // 请求超时
    private static final int REQ_TIMEOUT_WHAT = 0;

    /**
     * Timeout in milliseconds for a remote page load. resetTimeout schedules it. If neither
     * progress 100 nor a finished page cancels it, handleTimeout shows the load-failed view.
     */
    private static final int TIME_OUT = 8000;

    // 文字模式
    private static final int TEXT_MODE = 0;

    // 图片模式
    private static final int IMG_MODE = 3;

    // 文章模式
    private static final int ARTICLE_MODE = 1;

    // 视频模式
    private static final int VIDEO_MODE = 2;

    // 模块外链模式
    private static final int ACTIVITY_MODE = 4;

    /**
     * Message code for relayoutHandler. It is only ever compared on that handler, so it does not
     * clash with REQ_TIMEOUT_WHAT on timeoutHandler.
     */
    private static final int MSG_CONTAINER_RESIZE = 1;

    /**
     * Null until loadDetail succeeds. The progress callback and the share click check it before
     * using it.
     */
    private SkinTipSetBean skinTipSet;

    private TextView titleView;

    private ImageView shareButton;

    private NestScrollableContainer container;

    private NestScrollableWebView webView;

    private View loadingView;

    private View noNetView;

    private TextView noNetTipView;

    private TextView noNetSettingView;

    /**
     * Carries the page-finished signal to onWebLoadStateChange. onDestroy detaches its listener
     * and nulls it.
     */
    private WebLoadStateHelper loadStateHelper;

    private RecyclerView recyclerView;

    private ImageDialog imageDialog;

    /**
     * Set by loadAdTemplate when a stored ad style targets this list position. While false,
     * updateNavVisibility leaves the recycler alone.
     */
    private boolean hasAdTemplate = false;

    /**
     * Zero-based list position from the intent, 0 when the extra is absent.
     */
    private int position;

    private String tipId;

    private String tipPicUrl;

    /**
     * True only after onPageFinished sees progress 100; a timeout clears it. Together with a
     * non-empty tipUrl, it lets netChangeEvent just reveal the page instead of reloading it.
     */
    private boolean pageLoaded = false;

    private View declaresView;

    private ImageView backButton;

    /**
     * Last seen availability. netChangeEvent ignores events that do not change it.
     */
    private boolean networkAvailable = true;

    /**
     * Guard for relayoutContainerDelayed. Once true, later calls return without posting another
     * relayout.
     */
    private boolean relayoutScheduled = false;

    /**
     * -1 until a tip is fetched. The share click does nothing while it is -1.
     */
    private int mode = -1;

    /**
     * Set only in article mode. When it is empty, netChangeEvent refetches the detail instead of
     * reloading the WebView.
     */
    private String tipUrl;

    private RelayoutHandler relayoutHandler;


    /**
     * Runs on timeoutHandler. On a timeout it marks the page unloaded and shows load-failed with
     * showWebView true, so the reload button reloads the WebView instead of refetching. It returns
     * true for every message, so Handler's own handleMessage is skipped.
     */
    private boolean handleTimeout(Message message) {
        if (message.what == REQ_TIMEOUT_WHAT) {
            pageLoaded = false;
            showNoNetView(getResources().getString(R.string.load_failed), false, true);
        }
        return true;
    }

    /**
     * Bound to the looper of the thread that constructs the activity. resetTimeout posts the
     * timeout message, and progress 100 or a finished page removes it.
     */
    private final Handler timeoutHandler = new Handler((message) -> handleTimeout(message));

    /**
     * Position of the current entry in the WebView history. Callers treat a value above 1 together
     * with canGoBack as the WebView having pages of its own to go back to.
     */
    private int getBackForwardIndex() {
        return webView.copyBackForwardList().getCurrentIndex();
    }

    private void hideLoadingViews() {
        if (noNetView != null) {
            noNetView.setVisibility(View.GONE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Registered as the container's display listener in initView. It ignores the bottom flag.
     */
    private static void onContainerDisplayChanged(boolean isWebViewBottom) {
        // 显示变化无需处理
    }

    /**
     * Must run before any load. It tags the user agent with a "mirror " prefix, turns on
     * JavaScript and DOM storage, shuts off file, content and geolocation access, and follows the
     * dark theme.
     */
    private void configureWebSettings() {
        WebSettings settings = webView.getSettings();

        // 设置WebView的User-Agent属性
        settings.setUserAgentString("mirror " + settings.getUserAgentString());
        // 开启DOM storage功能
        settings.setDomStorageEnabled(true);

        // 配置安全性设置
        // 禁用通过"file://" URL方式下的跨域 JavaScript 访问
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowContentAccess(false);
        settings.setGeolocationEnabled(false);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);

        // The cache mode is picked once, from the network state at setup. When offline, cached
        // pages are served even if stale; going offline later does not change this setting.
        if (!NetworkUtils.isNetworkConnected(this) || !NetworkUtils.isNetworkAvailable(this)) {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }

        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // setForceDark exists only from API 29, so older devices keep the WebView default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (FeatureSwitch.isDarkMode()) {
                settings.setForceDark(WebSettings.FORCE_DARK_ON);
            } else {
                settings.setForceDark(WebSettings.FORCE_DARK_OFF);
            }
        }
    }

    /**
     * Acts only when loading has ended and the page is visible. It posts MSG_CONTAINER_RESIZE 250
     * ms later. RelayoutHandler then calls postRelayoutOnUi, and relayoutContainerDelayed waits
     * another 100 ms, so the container height updates about 350 ms after the page finished.
     */
    private void onWebLoadStateChange(boolean isLoading, boolean isVisible) {
        if (isLoading || !isVisible) {
            return;
        }

        Message msg = Message.obtain();
        msg.what = MSG_CONTAINER_RESIZE;
        relayoutHandler.sendMessageDelayed(msg, 250);
        Logger.i(TAG, "Client onWebLoadStateChange");
    }

    private void relayoutContainer() {
        if (container != null) {
            container.updateContainerHeight();
        }
    }

    /**
     * Skips a finishing or destroyed activity. After the first scheduled relayout, the guard makes
     * every later call a no-op.
     */
    private void relayoutContainerDelayed() {
        if (isFinishing() || isDestroyed()) {
            return;
        }

        if (relayoutScheduled) {
            return;
        }

        relayoutScheduled = true;
        container.postDelayed(() -> relayoutContainer(), 100);
    }

    private void postRelayoutOnUi() {
        runOnUiThread(() -> relayoutContainerDelayed());
    }

    /**
     * Returns an unterminated document: html, style, body, a title div and a subtitle div with the
     * formatted update time. Callers append their content and the closing tags. In dark mode the
     * page background turns black and text turns translucent white.
     */
    private StringBuilder buildHtmlHeader() {
        // 是否是夜间模式
        boolean isDark = FeatureSwitch.isDarkMode();
        StringBuilder sb = new StringBuilder();
        sb.append("<html>");
        sb.append(
            "<head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"></head>");
        sb.append("<style type=\"text/css\">html, body, div,img {margin: 0; padding: 0;");
        if (isDark) {
            sb.append("background-color: black;");
        }
        sb.append("} </style>");
        sb.append("<body>");
        sb.append("<div style=\"font-family: HarmonyHeiTi-Medium;");
        if (isDark) {
            sb.append("background-color: rgba(0, 0, 0, 0);");
            sb.append("color: rgba(255,255,255,0.86);");
        }
        sb.append("font-size:24px; margin-top:12px; margin-right:16px; margin-left:16px\">");
        // The title is the tip's localized title, falling back to the skin_card_tips string
        // resource id passed here.
        sb.append(ShareHelper.getLocalizedTitle(skinTipSet, LocaleUtils.getFullLocaleTag(), R.string.skin_card_tips));
        sb.append("</div>");
        sb.append("<div style=\"font-size:12px; margin-top:4px;");
        if (isDark) {
            sb.append("background-color: rgba(0, 0, 0, 0);");
            sb.append("color: rgba(255,255,255,0.86);");
        }
        sb.append("margin-right:16px; margin-left:16px\">");
        sb.append(getSubtitle());
        sb.append(" ");
        // 格式化更新时间
        sb.append(AgeCalculator.formatDate(skinTipSet.getUpdateTime()));
        sb.append("</div>");

        return sb;
    }

    /**
     * Text mode. The tip text is appended into a styled div as markup, and the body and html tags
     * are closed before the HTML goes to loadData.
     */
    private void loadTextContent() {
        StringBuilder sb = buildHtmlHeader();
        sb.append("<div ");
        sb.append(" style=\"font-size:17px; line-height:26px; margin-top:24px; margin-right:16px; margin-left:16px");
        if (FeatureSwitch.isDarkMode()) {
            sb.append("; background-color: rgba(0, 0, 0, 0); color: rgba(255,255,255,0.86);");
        }
        sb.append("\">");
        sb.append(getTipText());
        sb.append("</div>");
        sb.append("</body>");
        sb.append("</html>");

        // 以utf-8的编码格式进行加载
        webView.loadData(sb.toString(), "text/html", "utf-8");
    }

    /**
     * Returns with no callback when the network is unavailable, leaving whatever view is shown.
     * The user id defaults to the literal "user_id" and the token to empty. The callback makes the
     * container visible before handling the result.
     */
    private void loadDetail() {
        if (!NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            return;
        }
        String userId = PreferenceUtil.getString(
            "SkinDetectionDataPreferenceFile", "user_id", "user_id");
        String accessToken = PreferenceUtil.getString(
            "SkinDetectionDataPreferenceFile", "mirror_authorized_access_token", "");
        AlbumRequestManager.getInstance().querySkinTipDetailById(tipId, userId, accessToken,
            new RequestCallback<SkinTipDetailBean>() {
                @Override
                public void onSuccess(SkinTipDetailBean obj) {
                    Logger.i(TAG, "querySkinTipDetailById success");
                    container.setVisibility(View.VISIBLE);
                    if (obj != null) {
                        // 获取skinTipSet
                        skinTipSet = obj.getSkintip();
                        mode = skinTipSet.getMode();
                        tipPicUrl = skinTipSet.getTipPicUrl();
                        // Checked after the fields are stored, so a finishing activity keeps the
                        // tip data but never touches the WebView.
                        if (isFinishing() || isDestroyed() || webView == null) {
                            Logger.i(TAG, "activity is unable!");
                            return;
                        }

                        if (mode == ARTICLE_MODE) {
                            Logger.i(TAG, "肌肤课堂链接：" + skinTipSet.getTipUrl());
                            webView.getSettings().setUseWideViewPort(true);
                            tipUrl = skinTipSet.getTipUrl();
                            // Started before loadUrl so the 8-second timer covers the whole page
                            // load.
                            resetTimeout();
                            webView.loadUrlWithHeaders(tipUrl, FeatureSwitch.getDefaultHeaders());
                        } else if (mode == IMG_MODE) {
                            loadImageContent();
                        } else if (mode == TEXT_MODE) {
                            loadTextContent();
                        } else if (mode == ACTIVITY_MODE) {
                            // Activity mode hands the same id to SkinTipActivityDetailActivity and
                            // closes this screen.
                            Intent jumpIntent = new SafeIntent(new Intent(SkinTipDetailActivity.this,
                                SkinTipActivityDetailActivity.class));
                            jumpIntent.putExtra("id", tipId);
                            ActivityUtils.safeStartActivity(SkinTipDetailActivity.this, jumpIntent);
                            finish();
                        }
                        // Runs for every mode. That includes VIDEO_MODE and unknown modes, for
                        // which nothing is loaded here.
                        AnalyticsReports.reportContentChannel(tipId, "");
                        EventBus.getDefault().post(new ValueHolder(tipId));
                    } else {
                        showLoadFailed();
                    }
                }

                @Override
                public void onFailure(OperationResult operationResult) {
                    Logger.w(TAG, "querySkinTipDetailById onFailure");
                    container.setVisibility(View.VISIBLE);
                    showLoadFailed();
                }
            });
    }

    /**
     * Picks the name entry whose lang equals the full locale tag, or else the first entry. For
     * example, with entries "en-US" and "zh-CN" and locale "zh-CN", the second subtitle is used;
     * with locale "fr-FR", the first. A missing tip or empty list gives the skin_card_tips string.
     */
    private String getSubtitle() {
        if (skinTipSet == null || ArrayUtils.isEmpty(skinTipSet.getNameList())) {
            return getResources().getString(R.string.skin_card_tips);
        }
        String subtitle = "";
        boolean isSetEmptyContent = true;
        Iterator<NameTipList> it = skinTipSet.getNameList().iterator();
        while (it.hasNext()) {
            NameTipList nameTipList = it.next();
            if (!TextUtils.isEmpty(nameTipList.getLang())
                && nameTipList.getLang().equals(LocaleUtils.getFullLocaleTag())) {
                subtitle = nameTipList.getSubtitle();
                isSetEmptyContent = false;
                break;
            }
        }
        if (isSetEmptyContent) {
            subtitle = skinTipSet.getNameList().get(0).getSubtitle();
        }
        return subtitle;
    }

    /**
     * Same locale matching as getSubtitle, but it returns the tip text, and an empty string when
     * there is no tip or the list is empty.
     */
    private String getTipText() {
        if (skinTipSet == null || skinTipSet.getNameList().size() == 0) {
            return "";
        }

        String tipText = "";
        boolean isSetEmptyContent = true;
        for (NameTipList nametips : skinTipSet.getNameList()) {
            if (!TextUtils.isEmpty(nametips.getLang())
                && nametips.getLang().equals(LocaleUtils.getFullLocaleTag())) {
                tipText = nametips.getTipText();
                isSetEmptyContent = false;
                break;
            }
        }
        if (isSetEmptyContent) {
            tipText = skinTipSet.getNameList().get(0).getTipText();
        }
        return tipText;
    }

    /**
     * When the user has navigated deeper inside the WebView, it hides the title, the share button,
     * the ad list (only if an ad template applies) and the bottom privacy area. The declarations
     * view is always shown.
     */
    private void updateNavVisibility() {
        boolean showBack = webView.canGoBack() && getBackForwardIndex() > 1;
        titleView.setVisibility(showBack ? View.GONE : View.VISIBLE);
        shareButton.setVisibility(showBack ? View.GONE : View.VISIBLE);
        if (hasAdTemplate) {
            recyclerView.setVisibility(showBack ? View.GONE : View.VISIBLE);
        }

        declaresView.setVisibility(View.VISIBLE);
        container.setShowBottomPrivacy(!showBack);
    }

    /**
     * Exposes MirrorJsBridge as window.hwMirror; the image HTML's onclick calls
     * window.hwMirror.showImage(). The chrome client reveals views as progress rises. The web
     * client handles page completion and filters navigations.
     */
    private void setupWebCallbacks() {
        webView.addJavascriptInterface(new MirrorJsBridge(AppContext.getContext(), webView, JS_INTERFACE_NAME),
            JS_INTERFACE_NAME);
        webView.setWebChromeClient(new BaseWebChromeClient(new WeakReference<>(this)) {
            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                if (container != null) {
                    container.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress before the tip is fetched is ignored.
                if (skinTipSet == null) {
                    return;
                }
                // Example: progress 60 hides the loading view only; 85 also shows the container;
                // 100 cancels the timeout.
                if (newProgress == 100) {
                    timeoutHandler.removeMessages(REQ_TIMEOUT_WHAT);
                } else {
                    if (newProgress >= 50) {
                        if (loadingView != null) {
                            loadingView.setVisibility(View.GONE);
                        }
                    }
                    if (newProgress >= 80) {
                        container.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            // 页面加载完成时回调
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Blank pages do not update the navigation or end loading.
                if ("about:blank".equals(url)) {
                    return;
                }
                updateNavVisibility();
                // A finish callback below progress 100 only updates navigation. Only at 100 does
                // it mark the page loaded, signal the relayout chain and cancel the timeout.
                if (webView.getProgress() == 100) {
                    pageLoaded = true;
                    if (loadStateHelper != null) {
                        WebLoadStateHelper.markPageFinished(loadStateHelper);
                    }
                    if (container != null) {
                        container.correctWebViewOverscroll();
                    }
                    timeoutHandler.removeMessages(REQ_TIMEOUT_WHAT);
                    hideLoadingViews();
                    container.setVisibility(View.VISIBLE);
                    webView.setBackgroundColor(getResources().getColor(R.color.theme_common_web_card_bg));
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Offline: it shows the no-network view with a settings button and returns true,
                // which cancels the navigation.
                if (!NetworkUtils.isNetworkConnected(SkinTipDetailActivity.this)) {
                    showNoNetView(getResources().getString(R.string.network_not_connection), true, true);
                    return true;
                }

                String currentUrl = request.getUrl().toString();
                Logger.i(TAG, "shouldOverrideUrlLoading---currentUrl:" + currentUrl);
                String currentScheme = request.getUrl().getScheme();
                // An empty URL or scheme cancels the navigation.
                if (TextUtils.isEmpty(currentUrl) || TextUtils.isEmpty(currentScheme)) {
                    Logger.i(TAG, "currentUrl or currentScheme is null");
                    return true;
                }
                if (FeatureSwitch.isBlockedUrl(currentUrl)) {
                    return true;
                }
                // Both http and https match. A supported MIME type restarts the timeout, flags the
                // container for a new URL and lets the WebView load in place. An unsupported one
                // opens in the external browser. Any other scheme goes to IntentHandler. All three
                // paths except the in-place load return true.
                if (currentScheme.startsWith("http")) {
                    if (!UrlUtils2.isMimeTypeSupported(SkinTipDetailActivity.this, currentUrl)) {
                        ExternalBrowserOpener.openInBrowser(SkinTipDetailActivity.this, currentUrl);
                    } else {
                        container.setLoadNewUrl(true);
                        resetTimeout();
                        return super.shouldOverrideUrlLoading(view, request);
                    }
                } else {
                    IntentHandler.handleExternalScheme(SkinTipDetailActivity.this, currentUrl);
                }
                return true;
            }
        });
    }

    /**
     * Image mode. The picture URL is HTML-encoded into a full-width img whose click calls the JS
     * bridge. With no URL, only the header is loaded.
     */
    private void loadImageContent() {
        StringBuilder sb = buildHtmlHeader();
        if (!TextUtils.isEmpty(tipPicUrl)) {
            sb.append(
                "<img onclick=\" + window.hwMirror.showImage() \"style=\"width:100%; padding:16px 0px 0 0px; box-sizing: border-box;\" src=\""
                    + TextUtils.htmlEncode(tipPicUrl) + "\"></img>");
        }
        sb.append("</html>");
        webView.loadData(sb.toString(), "text/html", "utf-8");
    }

    /**
     * Does nothing once finishing. Otherwise it shows load-failed with showWebView false, so
     * reload refetches the detail instead of reloading the page.
     */
    private void showLoadFailed() {
        if (isFinishing() || isDestroyed()) {
            Logger.i(TAG, "activity is unable!");
            return;
        }
        container.setVisibility(View.GONE);
        showNoNetView(getResources().getString(R.string.load_failed), false, false);
    }

    /**
     * Reads a JSON list of NewsStyle from preferences. Orders are one-based, so position 2 matches
     * order 3. The first match sets hasAdTemplate and stops.
     */
    private void loadAdTemplate() {
        String newsStyles = PreferenceUtil.getString("MirrorPreferenceFile",
            "skin_detail_ad_template", "");

        // 活动列表为空则说明没有广告信息流
        if (TextUtils.isEmpty(newsStyles)) {
            return;
        }
        List<NewsStyle> newsStylesTemp = new Gson().fromJson(newsStyles, new TypeToken<List<NewsStyle>>() {
        }.getType());
        if (ArrayUtils.isNotEmpty(newsStylesTemp)) {
            for (NewsStyle newsStyle : newsStylesTemp) {
                if (newsStyle.getOrder() == (position + 1)) {
                    hasAdTemplate = true;
                    return;
                }
            }
        }
    }

    /**
     * Creates the dialog once with the current tipPicUrl and reuses it afterwards. It shows the
     * dialog only when not already added, so a second show does not add the fragment twice.
     */
    private void showBigImageDialog() {
        if (imageDialog == null) {
            imageDialog = ImageDialog.newInstance(tipPicUrl);
        }

        if (!imageDialog.isAdded() && !imageDialog.isVisible()) {
            imageDialog.show(getSupportFragmentManager(), ImageDialog.class.getSimpleName());
        }
    }

    /**
     * Inflates the stub on first use and reuses the view after that. hasSetBtn shows the settings
     * button, and while it is true the reload click does nothing. showWebView decides whether
     * reload reloads the WebView or refetches the detail.
     */
    private void showNoNetView(String tipText, boolean hasSetBtn, boolean showWebView) {
        if (noNetView == null) {
            ViewStub viewStub = findViewById(R.id.no_net_stub);
            viewStub.setLayoutResource(R.layout.layout_no_net);
            noNetView = viewStub.inflate();
            noNetTipView = (TextView) noNetView.findViewById(R.id.tv_net_tip);
            noNetSettingView = (TextView) noNetView.findViewById(R.id.tv_net_setting);
            noNetSettingView.setOnClickListener((view) -> {
                onNoNetSettingClick(view);
            });
        }
        // Set on every call, so reload follows the flags of the view shown now.
        noNetView.findViewById(R.id.no_net_click_to_load).setOnClickListener(
            (view) -> onNoNetReloadClick(hasSetBtn, showWebView, view));

        container.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        noNetView.setVisibility(View.VISIBLE);
        noNetTipView.setText(tipText);

        noNetSettingView.setVisibility(hasSetBtn ? View.VISIBLE : View.GONE);
    }

    /**
     * Reads the id from skinTipSet, so sharing must happen after a tip is fetched; the share click
     * ensures that.
     */
    @Override
    public void onShareReported(String shareChannel) {
        AnalyticsReports.reportIdTypeEvent(skinTipSet.getId(), shareChannel);
    }

    /**
     * Order matters. relayoutHandler and loadStateHelper exist before any load can finish, WebView
     * settings and callbacks are in place before loadDetail, and hasAdTemplate is known before
     * updateNavVisibility runs.
     */
    @Override
    public void initView() {
        setHeadViewTopMargin((RelativeLayout) findViewById(R.id.id_head));
        relayoutHandler = new RelayoutHandler(this);
        Intent intent = new SafeIntent(getIntent());
        tipId = intent.getStringExtra("id");
        position = intent.getIntExtra("position", 0);

        titleView = findViewById(R.id.skipTip_title);
        loadingView = findViewById(R.id.skinTip_loading);
        container = findViewById(R.id.container);
        declaresView = findViewById(R.id.layout_declares);

        container.setDisplayChangeListener((displayEnd) -> onContainerDisplayChanged(displayEnd));

        webView = findViewById(R.id.webView);
        webView.setBackgroundColor(Color.TRANSPARENT);

        loadStateHelper = new WebLoadStateHelper();
        WebLoadStateHelper.attachListener(loadStateHelper,
            (isLoading, isVisible) -> onWebLoadStateChange(isLoading, isVisible));
        recyclerView = findViewById(R.id.recycler);
        backButton = findViewById(R.id.about_back);
        backButton.setOnClickListener(this);
        shareButton = findViewById(R.id.skipTip_share);
        shareButton.setOnClickListener(this);

        configureWebSettings();
        setupWebCallbacks();
        loadAdTemplate();

        // Seeds the state that netChangeEvent compares against.
        networkAvailable = NetworkUtils.isNetworkAvailable(this);
        if (!networkAvailable) {
            showNoNetView(getResources().getString(R.string.network_not_connection), true, false);
        } else {
            loadDetail();
        }
    }

    /**
     * 网络变化通知
     *
     * @param event 网络变化通知
     */
    @Subscribe
    public void netChangeEvent(NetworkChangeEvent event) {
        // Only a change in availability acts. If a remote page already loaded, the page is just
        // revealed. If the network came back, it refetches the detail when no URL is known, and
        // otherwise reloads. Losing the network shows the no-network view.
        Logger.i(TAG, "NetworkChangeEvent.");
        boolean isNetAvailable = NetworkUtils.isNetworkAvailable(this);
        if (isNetAvailable == networkAvailable) {
            return;
        }
        networkAvailable = isNetAvailable;
        if (!TextUtils.isEmpty(tipUrl) && pageLoaded) {
            // WebView有地址，并且网页加载过，直接展示
            hideLoadingViews();
            container.setVisibility(View.VISIBLE);
            return;
        }
        if (networkAvailable) {
            hideLoadingViews();
            if (TextUtils.isEmpty(tipUrl)) {
                loadingView.setVisibility(View.VISIBLE);
                loadDetail();
            } else {
                container.setVisibility(View.VISIBLE);
                webView.reload();
            }
        } else {
            showNoNetView(getResources().getString(R.string.network_not_connection), true, !TextUtils.isEmpty(tipUrl));
        }
    }

    @Override
    @HAInstrumented
    public void onClick(View view) {
        // Back goes through WebView history under the same rule as the back key. Otherwise it
        // reports and closes.
        if (view.getId() == R.id.about_back) {
            if (webView.canGoBack() && getBackForwardIndex() > 1) {
                webView.goBack();
            } else {
                AnalyticsReports.reportEvent3053();
                finish();
            }
        } else if (view.getId() == R.id.skipTip_share) {
            // Before the tip is fetched, only the click is recorded.
            if (skinTipSet == null || mode == -1) {
                ViewClickInstrumentation.clickOnView(view);
                return;
            }
            String shareUrl = skinTipSet.getTipUrl();
            // Share type 2 covers article and video mode with the tip URL. Text mode sends the tip
            // text as type 3, and image mode sends the picture URL as type 4.
            int shareType = 2;
            if (mode == TEXT_MODE) {
                shareUrl = getTipText();
                shareType = 3;
            } else if (mode == IMG_MODE) {
                shareUrl = skinTipSet.getTipPicUrl();
                shareType = 4;
            }

            //分享标题
            String title = ShareHelper.getLocalizedTitle(skinTipSet, LocaleUtils.getFullLocaleTag(), R.string.skin_card_tips);
            String pictureUrl = mode == IMG_MODE ? tipPicUrl : skinTipSet.getBannerPicUrl();
            String desc = getSubtitle();
            String tipContent = mode == TEXT_MODE ? getTipText() : "";
            // Video mode links to the video URL; every other mode uses the tip URL.
            String targetUrl = mode != VIDEO_MODE ? skinTipSet.getTipUrl() : skinTipSet.getVideoUrl();
            ShareInfo shareInfo = new ShareInfo(title, pictureUrl, desc, tipContent, targetUrl, 0);
            share(shareType, shareUrl, shareInfo);
        }
        // Every click path records the click for analytics.
        ViewClickInstrumentation.clickOnView(view);
    }

    @HAInstrumented
    private void onNoNetSettingClick(View view) {
        // Fast repeated taps are ignored.
        if (!ClickUtils.isFastClick()) {
            ActivityUtils.openWifiOrDataSettingsDefault(this);
        }
        ViewClickInstrumentation.clickOnView(view);
    }

    @HAInstrumented
    private void onNoNetReloadClick(boolean hasSetBtn, boolean showWebView, View view) {
        // 重新加载页面
        if (!ClickUtils.isFastClick()) {
            // When the settings button is shown, reload is ignored. Otherwise it reloads the
            // WebView or refetches the detail with the loading view.
            if (!hasSetBtn) {
                noNetView.setVisibility(View.GONE);
                if (showWebView) {
                    container.setVisibility(View.VISIBLE);
                    webView.reload();
                } else {
                    loadingView.setVisibility(View.VISIBLE);
                    loadDetail();
                }
            }
        }
        ViewClickInstrumentation.clickOnView(view);
    }


    @Override
    public void onConfigurationChanged(@NonNull @NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 系统配置变更时 dialog需要重新设置显示
        if (imageDialog == null || !imageDialog.isAdded() || !imageDialog.isVisible()) {
            return;
        }

        imageDialog.dismiss();
        imageDialog.show(getSupportFragmentManager(), ImageDialog.class.getSimpleName());
    }

    @Override
    public void initData() {
        super.initData();
        StatusBarUtil.applyThemedStyle(this, ContextCompat.getColor(this, R.color.white),
            ContextCompat.getColor(this, R.color.black));
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout extend into the display cutout area.
        SystemUiUtil.setLayoutInDisplayCutout(getWindow());
    }

    @Override
    public void onDestroy() {
        // Detaching the listener first stops a late page-finished signal from posting relayout
        // work.
        if (loadStateHelper != null) {
            WebLoadStateHelper.attachListener(loadStateHelper, null);
            loadStateHelper = null;
        }

        // The JS bridge is removed, and the WebView is taken out of its parent before it is
        // destroyed and nulled.
        if (webView != null) {
            webView.clearHistory();
            webView.removeJavascriptInterface(JS_INTERFACE_NAME);
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
            webView = null;
        }

        // Drops pending relayout messages so none reach a destroyed activity.
        if (relayoutHandler != null) {
            relayoutHandler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back goes through WebView history using the same index rule as the back button; other
        // cases fall to the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack() && getBackForwardIndex() > 1) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_skip_tip_detail;
    }

    @Subscribe
    public void skinImageEvent(SkinImageEvent event) {
        showBigImageDialog();
    }

    @Subscribe
    public void skinShowBigImageEvent(ShowBigImageEvent event) {
        // Reuses an existing dialog by replacing its "pic" argument. It shows only if the dialog
        // is not already added.
        String picUrl = event.getPicUrl();
        if (imageDialog == null) {
            imageDialog = ImageDialog.newInstance(picUrl);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("pic", picUrl);
            imageDialog.setArguments(bundle);
        }

        if (!imageDialog.isAdded() && !imageDialog.isVisible()) {
            imageDialog.show(getSupportFragmentManager(), ImageDialog.class.getSimpleName());
        }
    }

    /**
     * Removing before reposting means each call restarts the full 8-second window, with never more
     * than one timeout pending.
     */
    private void resetTimeout() {
        if (timeoutHandler == null) {
            return;
        }
        timeoutHandler.removeMessages(REQ_TIMEOUT_WHAT);
        timeoutHandler.sendEmptyMessageDelayed(REQ_TIMEOUT_WHAT, TIME_OUT);
    }

    /**
     * Holds a loading flag and a visible flag, both starting true. Only markFinished changes
     * state, setting loading to false. The listener therefore sees (false, true), which
     * onWebLoadStateChange accepts.
     */
    private static class WebLoadStateHelper {
        private volatile boolean isLoading = true;
        private volatile boolean isVisible = true;
        private WebLoadStateChangeListener listener;

        public static void attachListener(WebLoadStateHelper helper, WebLoadStateChangeListener listener) {
            helper.setListener(listener);
        }

        public static void markPageFinished(WebLoadStateHelper helper) {
            helper.markFinished();
        }

        private void markFinished() {
            isLoading = false;
            notifyListener();
        }

        private void setListener(WebLoadStateChangeListener listener) {
            this.listener = listener;
        }

        private void notifyListener() {
            // Copied to a local so a concurrent detach cannot null the listener between the check
            // and the call.
            WebLoadStateChangeListener last = listener;
            if (last != null) {
                last.onWebLoadStateChange(isLoading, isVisible);
            }
        }
    }

    public interface WebLoadStateChangeListener {
        void onWebLoadStateChange(boolean isLoading, boolean isVisible);
    }

    /**
     * Uses the default looper of its creating thread, which is initView's thread. It forwards
     * MSG_CONTAINER_RESIZE to postRelayoutOnUi and ignores other messages.
     */
    private class RelayoutHandler extends Handler {
        private WeakReference<SkinTipDetailActivity> activityRef;

        RelayoutHandler(SkinTipDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what != MSG_CONTAINER_RESIZE) {
                return;
            }
            // Stops if the weakly held activity has been collected.
            if (activityRef.get() == null) {
                return;
            }
            postRelayoutOnUi();
        }
    }
}
