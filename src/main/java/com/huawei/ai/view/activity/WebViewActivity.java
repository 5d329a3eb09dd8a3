/*
 * Shows one of three statement pages (user agreement, privacy statement or open-source notices) in
 * a WebView, chosen by matching a string extra against string resources. onCreate reads and
 * normalises the extra, builds the toolbar and views, sets up the WebView, then calls loadUrl.
 * loadUrl uses a bundled localized privacy page on a release-10 device that is not yet
 * provisioned, and otherwise resolves the URL on a pool thread. Both paths end in
 * CommonUtil.loadUrl, whose callback reaches showUrlView to load the page or show a fallback view.
 * The toolbar's disagree item opens a dialog whose confirm button withdraws the consents, calls
 * AppUtil.finishAll and finishes this activity.
 */
package com.huawei.ai.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.InflateException;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.huawei.ai.R;
import com.huawei.ai.util.CommonUtil;
import com.huawei.ai.util.LoadUrlCallBack;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.commoblib.util.ToastUtil;
import com.huawei.dg.bi.ParamsAndConstants;
import com.huawei.dg.tms.Util;
import com.huawei.fairyapi.factory.ThreadPoolProxyFactory;
import com.huawei.fairyapi.util.AppUtil;
import com.huawei.fairyapi.util.LanguageUtil;
import com.huawei.fairyapi.view.MyDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.NetworkUtils;

public class WebViewActivity extends AppCompatActivity implements Toolbar.OnMenuItemClickListener {
    /**
     * Extra key whose value should equal the statement_1, statement_3 or setting_open string;
     * getIntentData turns any other non-null-intent value into statement_3.
     */
    public static final String KEY_INTENT_DATA = "key_intent_data";

    private static final String TAG = "WebViewActivity";

    private static final String PRIVACY_POLICY_URL =
            "https://policy.example/skincare/privacy-statement.htm";

    private static final String USER_AGREEMENT_URL =
            "https://policy.example/skincare/terms.htm";
    private static final String OPEN_SOURCE_URL = "file:///android_asset/html/open_source.html";

    private static final int EMUI_VERSION_10 = 10;

    private TextView mNetworkSet;

    private WebView webView;

    private LinearLayout notLoad;

    private RelativeLayout mLayoutNetworkError;

    /**
     * getIntentData replaces this with one of the three known strings. The initial value stays
     * only when getIntent() returns null, and getUrlByString then passes it through unchanged as
     * the URL.
     */
    private String intentData = OPEN_SOURCE_URL;

    private Locale mLocale;

    /**
     * Set by loadUrl to a bundled asset page, or by getUrlByString on a pool thread to the
     * resolved URL. An empty value tells loadUrl to take the pool-thread path.
     */
    private String baseUrl = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initView must find the views before initWebView configures them, and
        // mLocale must be set before loadUrl reads it. An InflateException from setContentView
        // lands in the catch below.
        try {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.activity_statement);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(getColor(R.color.emui_white));
            getIntentData();
            initView();
            initWebView();
            mLocale = getResources().getConfiguration().getLocales().get(0);
            loadUrl();
        } catch (InflateException e) {
            // WebView不可用时提示并关闭页面
            ToastUtil.showToast(this, getResources().getString(R.string.no_webview));
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * A bundled page is chosen only for the privacy statement, on release 10 or later, while the
     * device is not provisioned. The network check below also needs a provisioned device. So
     * during setup the page always loads, and after setup an offline device shows only the error
     * layout with a settings link and loads nothing.
     */
    private void loadUrl() {
        LogUtil.e(TAG, "baseUrl intentData  " + intentData);
        LogUtil.e(TAG, "baseUrl isEmuiVersion10()  " + isEmuiVersion10());
        LogUtil.e(TAG, "baseUrl isDeviceProvisioned(this)  " + isDeviceProvisioned(this));
        // Reset on each call so that a value left from an earlier call cannot skip the pool-thread
        // path below.
        baseUrl = "";
        if (getString(R.string.statement_3).equals(intentData)) {
            if (isEmuiVersion10() && !isDeviceProvisioned(this)) {
                String locale = mLocale.getLanguage();
                switch (locale) {
                    case "zh":
                        // A locale string with a script, such as zh_CN_#Hans, ends in Hans and
                        // gets the simplified Chinese page. zh_TW gets the Taiwan page, and every
                        // other Chinese locale gets the Hong Kong page.
                        if (mLocale.toString().endsWith("Hans")) {
                            baseUrl = "file:///android_asset/html/privacy-statement-zh-cn.html";
                        } else {
                            //zh_hk和zh_tw
                            if (mLocale.getCountry().equals("TW")) {
                                baseUrl = "file:///android_asset/html/privacy-statement-zh-tw.html";
                            } else {
                                //默认加载zh_hk页面
                                baseUrl = "file:///android_asset/html/privacy-statement-zh-hk.html";
                            }
                        }
                        break;
                    case "ug":
                        baseUrl = "file:///android_asset/html/privacy-statement-ug-cn.html";
                        break;
                    case "bo":
                        baseUrl = "file:///android_asset/html/privacy-statement-bo-cn.html";
                        break;
                    // Every language not listed above falls back to the English page.
                    default:
                        baseUrl = "file:///android_asset/html/privacy-statement-en-us.html";
                        break;
                }
                LogUtil.e(TAG, "baseUrl " + baseUrl);
                // During device setup the navigation bar is hidden as well, in sticky immersive
                // mode.
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                getWindow().setStatusBarColor(getColor(R.color.emui_white));

                // Returning true consumes the long click, so the WebView's default long-press
                // handling does not run on this setup-time page.
                webView.setOnLongClickListener(v -> true);
            }
        }
        if (!NetworkUtils.isNetworkConnected(this) && isDeviceProvisioned(this)) {
            mLayoutNetworkError.setVisibility(View.VISIBLE);
            mNetworkSet.setOnClickListener(view -> {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
            });
        } else {
            mLayoutNetworkError.setVisibility(View.GONE);
            if (TextUtils.isEmpty(baseUrl)) {
                // The URL is resolved on a pool thread, so the result is posted to the UI thread
                // before showUrlView touches the views.
                getUrlByString(intentData, (isLoad, url) -> runOnUiThread(() -> showUrlView(isLoad, url)));
            } else {
                CommonUtil.loadUrl(baseUrl, this::showUrlView);
            }
        }
    }

    /**
     * Loads url when isLoad is true. Otherwise it hides the WebView and shows the not_load view.
     * It does nothing if the WebView was never found.
     */
    private void showUrlView(boolean isLoad, String url) {
        if (webView == null) {
            return;
        }
        if (isLoad) {
            webView.loadUrl(url);
            LogUtil.i(TAG, "isLoad success : url = " + url);
        } else {
            webView.setVisibility(View.GONE);
            notLoad.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With a null intent the OPEN_SOURCE_URL default stays. A missing, empty or unrecognised extra
     * becomes statement_3, so the privacy statement is the fallback.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        intentData = intent.getStringExtra(KEY_INTENT_DATA);
        if (TextUtils.isEmpty(intentData) || !isKnownStatement(intentData)) {
            intentData = getString(R.string.statement_3);
        }
    }

    private boolean isKnownStatement(String data) {
        return getString(R.string.statement_1).equals(data)
                || getString(R.string.statement_3).equals(data)
                || getString(R.string.setting_open).equals(data);
    }

    private void initView() {
        Toolbar toolbar = findViewById(R.id.statement_tool_bar);
        toolbar.setNavigationIcon(R.drawable.ic_back);

        // Menus appear only on release 10 or later after setup. statement_3 gets the statement
        // menu, statement_1 gets the agreement menu, and setting_open gets no menu.
        if (isEmuiVersion10() && isDeviceProvisioned(this)) {
            if (!intentData.equals(getString(R.string.setting_open))) {
                if (getString(R.string.statement_3).equals(intentData)) {
                    toolbar.inflateMenu(R.menu.statement_tool_bar_menu);
                } else {
                    toolbar.inflateMenu(R.menu.agreement_tool_bar_menu);
                }
            }

        }
        toolbar.setOnMenuItemClickListener(this);
        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
        // loadUrl and showUrlView use these views, so initView must run before either of them.
        webView = findViewById(R.id.web_view);
        notLoad = findViewById(R.id.not_load);
        mLayoutNetworkError = findViewById(R.id.layout_statement_network_error);
        mNetworkSet = findViewById(R.id.statement_network_set);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(false);
        webSetting.setAllowContentAccess(false);
        webSetting.setAllowFileAccess(false);
        // 不保存密码
        webSetting.setSavePassword(false);
        // 不阻止加载网络图片
        webSetting.setBlockNetworkImage(false);
        // 自动加载图片
        webSetting.setLoadsImagesAutomatically(true);
        // Blocks HTTP sub-resources inside HTTPS pages.
        webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.setWebViewClient(new WebViewClient());

        // No object stays bound under these three names. Then WebMethod is exposed to page scripts
        // under the name mirror.
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        WebMethod webMethod = new WebMethod();
        webView.addJavascriptInterface(webMethod, "mirror");
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Any other item does nothing but is still reported as handled.
        if (item.getItemId() == R.id.disagree_service_statement) {
            MyDialogFragment myDialogFragment;
            // The privacy statement and the agreement differ only in the dialog message, str03
            // versus str06.
            if (getString(R.string.statement_3).equals(intentData)) {
                myDialogFragment = MyDialogFragment.newInstance(
                        "",
                        getString(R.string.privacy_statement_disagree_str03),
                        "",
                        getString(R.string.privacy_statement_disagree_str04),
                        getString(R.string.privacy_statement_disagree_str05));
            } else {
                myDialogFragment = MyDialogFragment.newInstance(
                        "",
                        getString(R.string.privacy_statement_disagree_str06),
                        "",
                        getString(R.string.privacy_statement_disagree_str04),
                        getString(R.string.privacy_statement_disagree_str05));
            }
            // show can throw IllegalStateException, for example after the activity state is saved.
            // The exception is only logged, and the listener is attached below in either case.
            try {
                LogUtil.e(TAG, "myDialogFragment  show downLoadDialog isAdded " + myDialogFragment.isAdded());

                LogUtil.e(TAG, "myDialogFragment  show downLoadDialog isVisible " + myDialogFragment.isVisible());
                myDialogFragment.show(getSupportFragmentManager(), "MyDialogFragment");
            } catch (IllegalStateException e) {
                LogUtil.e(TAG, "myDialogFragment  err " + e.getMessage());
            }


            myDialogFragment.setOnDialogClickListen(new MyDialogFragment.OnDialogClick() {

                @Override
                public void onCancelTextViewClick() {
                    myDialogFragment.dismiss();
                }

                @Override
                public void onConfirmTextViewClick() {
                    // Sends the two template ids with false to Util.setUserSignInfo, whose
                    // callback shows a toast when source is 101. It then clears the four local
                    // consent flags, closes the dialog, calls AppUtil.finishAll and finishes this
                    // activity.
                    List<Integer> templateIds = new ArrayList<>();

                    int biDataTemplateId = 10026;

                    int testRecordTemplateId = 138;
                    templateIds.add(biDataTemplateId);
                    templateIds.add(testRecordTemplateId);
                    // mLocale is set in onCreate before any menu can be clicked, so it is non-null
                    // here.
                    String countryCode = mLocale.getCountry();
                    Util.getInstance().setUserSignInfo(templateIds, false, countryCode, "zh_cn",
                            (source, msg) -> {
                                if (source == 101) {
                                    ToastUtil.showToast(WebViewActivity.this,
                                            getString(R.string.not_support_oversea_user));
                                }
                            });
                    CommonUtil.agreePrivacyStatement(false);
                    CommonUtil.setSyncTestRecordAgreed(false);
                    CommonUtil.agreeSynBiData(false);
                    ParamsAndConstants.getInstance().setSynBiData(false);
                    myDialogFragment.dismiss();
                    AppUtil.finishAll();
                    WebViewActivity.this.finish();
                }
            });
        }
        return true;
    }

    /**
     * loadUrl, initView and the mirror bridge all call this, so they share one version check.
     */
    private boolean isEmuiVersion10() {
        // Parses the Android release string, so a value such as "10" gives 10. A dotted release
        // like "8.1.0" is read from its leading part and gives 8.
        String release = Build.VERSION.RELEASE;
        int dot = release.indexOf('.');
        int emuiVersion = Integer.parseInt(dot < 0 ? release : release.substring(0, dot));
        return emuiVersion >= EMUI_VERSION_10;
    }

    /**
     * Reads Settings.Global.DEVICE_PROVISIONED. An unset value defaults to 0, so an unknown state
     * counts as not provisioned, that is, still in setup.
     */
    private boolean isDeviceProvisioned(Context context) {
        return 1 == Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVICE_PROVISIONED, 0);
    }

    /**
     * Runs on a pool thread and hands the result to callBack. statement_1 and statement_3 map to
     * the remote agreement and policy URLs with country and language query parameters.
     * setting_open maps to the bundled open-source page, and any other value is used as the URL
     * itself. For example, a languageXml of en-gb gives country gb and the suffix
     * ?country=gb&language=en-gb.
     */
    private void getUrlByString(@NonNull String url, LoadUrlCallBack callBack) {
        ThreadPoolProxyFactory.createNormalThreadPool().execute(() -> {
            String language = LanguageUtil.getPrivacyLanguage();
            LogUtil.i(TAG, "language = " + language);
            String languageXml = LanguageUtil.parseLanguageXml(getApplicationContext(), language);
            LogUtil.i(TAG, "languageXml = " + languageXml);
            // 取末尾两位作为国家码
            String country = languageXml.substring(languageXml.length() - 1 - 1);
            LogUtil.i(TAG, "country = " + country);
            String languageUrl = "?country=" + country + "&language=" + languageXml;
            String urlStr;
            baseUrl = url;
            if (getString(R.string.statement_1).equals(url)) {
                urlStr = USER_AGREEMENT_URL;
                baseUrl = urlStr + languageUrl;
            }
            if (getString(R.string.statement_3).equals(url)) {
                urlStr = PRIVACY_POLICY_URL;
                baseUrl = urlStr + languageUrl;
            }
            if (getString(R.string.setting_open).equals(url)) {
                baseUrl = OPEN_SOURCE_URL;
            }
            CommonUtil.loadUrl(baseUrl, callBack);
        });
    }

    public class WebMethod {
        @JavascriptInterface
        public void skipToPrivacyCenter() {
            Intent intent = new Intent();
            // Launches an explicit component in another package, named by its class.
            intent.setClassName("com.huawei.systemmanager", "com.huawei.dataprivacycenter.MainActivity");
            startActivity(intent);
        }

        @JavascriptInterface
        public boolean isEmuiVersion10() {
            // Lets the page ask the same version question that the activity uses for menus and
            // bundled pages.
            return WebViewActivity.this.isEmuiVersion10();
        }
    }
}
