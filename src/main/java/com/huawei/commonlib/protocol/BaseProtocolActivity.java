/*
 * Shows terms and privacy pages in a WebView. onCreate styles the system bars and reads the push
 * type from the intent. It then sets up the WebView, whose long-click rule depends on that push
 * type, and loads the intent's "url" extra, either as a local asset or with request headers.
 * Subclasses assign logTag and contentTag before calling super.onCreate, then call loadProtocolUrl
 * or loadLocalProtocol. The back key and back button step through the WebView history before
 * closing, and JsBridge lets page script check for and open the privacy center.
 */
package com.huawei.commonlib.protocol;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.huawei.android.os.BuildEx;
import com.huawei.commonlib.base.BaseAppCompatActivity;
import com.huawei.commonlib.terms.TermsManager;
import com.huawei.commonlib.util.FontsUtils;
import com.huawei.hvi.foundation.utils.PackageUtils;
import com.huawei.hianalytics.visual.autocollect.instrument.ActivityInstrumentation;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hianalytics.visual.autocollect.instrument.WebViewInstrumentation;
import com.huawei.hvi.foundation.deviceinfo.DeviceInfoUtils;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.mirror.common.R;
import com.huawei.mirror.web.BaseWebView;
import com.huawei.secure.android.common.intent.SafeIntent;

import unnamed.TermsConstants;
import unnamed.LanguageUtil;
import unnamed.IntentUtils;
import unnamed.ActivityUtils;
import unnamed.ToastUtil;
import unnamed.UrlUtils3;
import unnamed.NetworkUtils;
import unnamed.PermissionCheckUtils;
import unnamed.MirrorUtils;
import unnamed.SystemUiUtil;
import unnamed.HeaderUtils;
import unnamed.FeatureSwitch;
import unnamed.SupportMailWebViewClient;

public class BaseProtocolActivity extends BaseAppCompatActivity implements View.OnClickListener {
    /**
     * load url type
     */
    private static final String LOAD_TYPE = "load_type";

    /**
     * load local type
     */
    private static final String LOAD_LOCAL = "load_local";

    /**
     * push_type
     */
    private static final String WEB_PUSH_TYPE = "push_type";

    /**
     * 更多隐私设置码
     */
    private static final String PRIVACY_SETTING_CODE = "21";

    /**
     * 隐私中心相关性能开关所需权限
     */
    private static final String FEATURE_COMPATIBILITY_PERMISSION =
        "com.huawei.dataprivacycenter.permission.LAUNCH_DATA_PRIVACY_CENTER";

    /**
     * 隐私中心主页面
     */
    private static final String PRIVACY_MAIN_ACTIVITY_NAME = "com.huawei.dataprivacycenter.MainActivity";

    /**
     * 用协议显示相关信息的文本显示控件
     */
    public BaseWebView webView;

    /**
     * Never assigned in this class; subclasses set it before super.onCreate so the logs written
     * there carry their tag.
     */
    public String logTag;

    /**
     * Sent as the contenttag query value in loadProtocolUrl; "default" unless a subclass replaces
     * it.
     */
    public String contentTag = "default";

    /**
     * Overwritten in onCreate from the intent and may end up null; loadProtocolUrl sends an empty
     * version in that case.
     */
    public String protocolVersion = "";

    /**
     * A non-empty value disables long click, and "21" makes loadLocalProtocol show the user
     * protocol.
     */
    public String pushType = "";

    /**
     * 加载本地条款
     *
     * @param context 上下文
     * @param url 本地条款链接
     */
    public static void startLocalProtocol(Context context, String url) {
        // A null context or an empty url starts nothing.
        if (context != null && !TextUtils.isEmpty(url)) {
            // Always opens this base class, not a subclass; the load_local type lets onCreate load
            // an asset url without headers.
            Intent intent = new SafeIntent(new Intent(context, BaseProtocolActivity.class));
            intent.putExtra("url", url);
            intent.putExtra(LOAD_TYPE, LOAD_LOCAL);
            ActivityUtils.safeStartActivity(context, intent);
        }
    }

    /**
     * Static entry used by JsBridge, which only holds a reference to the outer activity.
     */
    public static void openPrivacyCenter(BaseProtocolActivity activity) {
        activity.launchPrivacyCenter();
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * Targets the main activity of the system manager package by explicit class name, and records
     * the start for analytics before making it.
     */
    public final void launchPrivacyCenter() {
        Intent intent = new Intent();
        intent.setClassName("com.huawei.systemmanager", PRIVACY_MAIN_ACTIVITY_NAME);
        ActivityInstrumentation.instrumentStartActivity(intent);
        startActivity(intent);
    }

    /**
     * Needs webView already bound to the layout and pushType already read, because
     * shouldDisableLongClick uses it. JavaScript is on so page scripts and JsBridge can run, while
     * file, content and location access are turned off.
     */
    public final void initWebView() {
        if (shouldDisableLongClick()) {
            Logger.i("BaseProtocolActivity", "disable long click");
            webView.disableLongClick();
        }
        webView.setScene("terms");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowContentAccess(false);
        webView.getSettings().setGeolocationEnabled(false);
        webView.setWebViewClient(new SupportMailWebViewClient(this));
    }

    /**
     * 是否需要禁止长按
     *
     * @return true: 需求禁止长按
     */
    public boolean shouldDisableLongClick() {
        // True when the feature switch is off or a push type is present; for example, pushType
        // "21" gives true whatever the switch is.
        return !FeatureSwitch.isFeatureEnabled(this) || !TextUtils.isEmpty(pushType);
    }

    /**
     * 加载本地网页
     */
    public void loadLocalProtocol() {
        String mUrl;
        // For example, pushType "21" loads the user protocol resource, and an empty or any other
        // value loads the privacy statement.
        if (PRIVACY_SETTING_CODE.equals(pushType)) {
            // 推送的更多隐私设置进入，加载用户协议
            mUrl = getResources().getString(R.string.user_protocol);
        } else {
            // 加载隐私声明html
            mUrl = getResources().getString(R.string.privacy_protocol);
        }
        webView.loadUrl(mUrl);
        WebViewInstrumentation.loadUrl(webView, mUrl);
    }

    public void loadProtocolUrl(String url) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            String urlPrefix = TermsManager.getPrivacyPreviewUrl();
            // Builds prefix + path + query. For example, path
            // "terms/scope/huawei/mirror/terms.htm" with contentTag "default" and no version
            // yields "...terms.htm?branchid=…&code=…&version=&language=…&contenttag=default".
            // Values are appended without URL encoding.
            StringBuffer sb = new StringBuffer(urlPrefix);
            sb.append(url).append("?branchid=" + TermsConstants.branchId)
                .append("&code=" + TermsManager.getCountryCode())
                .append("&version="
                    + (TextUtils.isEmpty(protocolVersion) ? "" : protocolVersion))
                .append("&language=" + LanguageUtil.getFullLocaleName())
                .append("&contenttag=" + contentTag);
            String loadUrl = sb.toString();
            Logger.d(logTag, "loadUrl = " + loadUrl);
            // A url that fails the check is only logged; no page or message is shown.
            if (MirrorUtils.isUrlLegal(loadUrl)) {
                webView.loadUrlWithHeaders(loadUrl, HeaderUtils.getHeaders());
            }
        } else {
            // When offline, only a toast is shown and nothing is loaded.
            ToastUtil.showToastResId(getApplicationContext(), R.string.discover_network_disconnected);
        }
    }

    /**
     * 点击事件的回调
     *
     * @param view 被点击的view
     */
    @HAInstrumented
    @Override
    public void onClick(View view) {
        // The back button first steps back through the page history and closes the activity only
        // when there is none.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
        // 返回按钮
        ViewClickInstrumentation.clickOnView(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        FontsUtils.refreshScale();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        SystemUiUtil.setStatusBarColor(getWindow(),
            ContextCompat.getColor(this, R.color.protocol_background_color));
        SystemUiUtil.setLightStatusBar(getWindow(), !FeatureSwitch.isDarkMode());
        SystemUiUtil.setNavigationBarColor(getWindow(),
            ContextCompat.getColor(this, FeatureSwitch.isDarkMode() ? R.color.black : R.color.white));
        // Read before initWebView, which decides on long click from it.
        pushType = IntentUtils.getStringExtra(getIntent(), WEB_PUSH_TYPE);
        View backImage = findViewById(R.id.fl_back);
        backImage.setOnClickListener(this);
        webView = findViewById(R.id.wv_licence);
        initWebView();
        if (FontsUtils.isSuperBigFontScale()) {
            FontsUtils.prepareBackButtonDialog(backImage);
        }
        SafeIntent safeIntent = new SafeIntent(getIntent());
        protocolVersion = safeIntent.getStringExtra("key_protocol_version");
        String loadType = safeIntent.getStringExtra(LOAD_TYPE);
        String url = safeIntent.getStringExtra("url");
        // Stopping here is normal for subclasses, which load their own page after super.onCreate
        // returns.
        if (TextUtils.isEmpty(url)) {
            Logger.w(logTag, "url is empty");
            return;
        }
        // A url without a scheme, such as "terms.htm", is logged and not loaded.
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (TextUtils.isEmpty(scheme)) {
            Logger.w(logTag, "scheme is empty");
            return;
        }
        // Both the load_local type and an asset url are needed to load without headers; anything
        // else must pass the legality check.
        if (LOAD_LOCAL.equals(loadType) && UrlUtils3.isAssetUrl(url)) {
            webView.loadUrl(url);
            WebViewInstrumentation.loadUrl(webView, url);
        } else if (MirrorUtils.isUrlLegal(url)) {
            webView.loadUrlWithHeaders(url, HeaderUtils.getHeaders());
        } else {
            Logger.w(logTag, "url is not legal");
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Blanks the page and clears history before detaching and destroying the view, then
            // nulls the field so the back handlers skip it.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key when the page history can go back, so the activity
        // stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Logger.d(logTag, "onKeyDown WebView.canGoBack ");
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Settings change only in night mode, and each is applied only if the installed WebView
        // supports that feature.
        int uiMode =
            getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (uiMode == Configuration.UI_MODE_NIGHT_YES) {
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                WebSettingsCompat.setForceDark(webView.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
            }
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
                WebSettingsCompat.setForceDarkStrategy(webView.getSettings(),
                    WebSettingsCompat.DARK_STRATEGY_PREFER_WEB_THEME_OVER_USER_AGENT_DARKENING);
            }
        }
    }

    /**
     * An inner class so its methods can use the activity. In this code, PrivacyStatementActivity
     * registers it under the name "checkMore".
     */
    public class JsBridge {
        /**
         * js接口
         *
         * @return 隐私域中心功能是否可用
         */
        @JavascriptInterface
        public boolean needDisplay() {
            Logger.d("BaseProtocolActivity", "needDisplay");
            // The permission is checked first; after that, a Huawei device, an installed system
            // manager and an EMUI SDK level above 21 must all hold.
            if (!PermissionCheckUtils.hasPermission(BaseProtocolActivity.this, FEATURE_COMPATIBILITY_PERMISSION)) {
                Logger.w("BaseProtocolActivity", "no permission to show");
                return false;
            }
            return DeviceInfoUtils.isHuaweiDevice()
                && PackageUtils.isPackageInstalled("com.huawei.systemmanager")
                && BuildEx.VERSION.EMUI_SDK_INT > 21;
        }

        /**
         * js接口
         */
        @JavascriptInterface
        public void agreementCheckMore() {
            Logger.d("BaseProtocolActivity", "goToPrivacy");
            // Opens the privacy center through the activity; page script is expected to call
            // needDisplay first.
            openPrivacyCenter(BaseProtocolActivity.this);
        }
    }
}
