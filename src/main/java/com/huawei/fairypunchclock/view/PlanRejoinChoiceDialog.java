/*
 * A full-screen dialog that shows a web page and turns the page's choice into a
 * DialogClickListener call. newInstance stores the URL and plan id as fragment arguments, and
 * onCreate reads them back. onCreateView builds and configures a transparent WebView, registers
 * the HWActivity JavaScript object and asks HwApiManager to check the URL, passing this fragment
 * as callback. When loadUrl reports a successful check, it opens the page with token and openid
 * headers; a failed check or any page load error dismisses the dialog. The page's calls reach the
 * JsCallAndroid methods: getNativeData2Html supplies user data, and showAndroidView closes the
 * dialog and reports the choice.
 */
package com.huawei.fairypunchclock.view;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairyapi.HwApiManager;
import com.huawei.fairyapi.JsInterface;
import com.huawei.fairyapi.interfaces.AndroidCallJsMethod;
import com.huawei.fairyapi.interfaces.ApiCallback;
import com.huawei.fairyapi.interfaces.ApiWebCallback;
import com.huawei.fairyapi.interfaces.JsCallAndroid;
import com.huawei.fairyapi.interfaces.WebParamsCallback;
import com.huawei.fairyapi.util.DisplayUtil;
import com.huawei.hwfairy.article.util.PreferenceUtil;
import com.huawei.fairypunchclock.PunchClockManager;
import com.huawei.fairypunchclock.R;

import java.util.HashMap;
import java.util.Map;

public class PlanRejoinChoiceDialog extends DialogFragment implements WebParamsCallback, JsCallAndroid {
    private static final String TAG = PlanRejoinChoiceDialog.class.getSimpleName();

    private static final String KEY_URL = "dialog_url";

    private static final String KEY_ID = "dialog_plan_id";

    /**
     * Initial size for both header maps, which hold three and two entries.
     */
    private static final int DEFAULT_CAPACITY = 3;

    private String dialogUrl;

    private String planId;

    private WebView webView;

    /**
     * Set in onAttach; used to create the WebView and to read preferences.
     */
    private Context mContext;

    /**
     * Taken from HwApiManager in initDate. While it is null, no JavaScript object is registered
     * and loadUrl never loads a page.
     */
    private ApiWebCallback apiWebCallback;

    private DialogClickListener listener;

    /**
     * The fragment keeps the arguments bundle across recreation; values passed to setData before
     * onCreate are replaced there when the bundle is present.
     */
    public static PlanRejoinChoiceDialog newInstance(String url, String planId) {
        PlanRejoinChoiceDialog p = new PlanRejoinChoiceDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        bundle.putString(KEY_ID, planId);
        p.setArguments(bundle);
        return p;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            dialogUrl = bundle.getString(KEY_URL);
            planId = bundle.getString(KEY_ID);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        // Requested before any content is shown, as window features must be.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            // Fully transparent, so only the page's own drawing shows around the dialog content.
            ColorDrawable dw = new ColorDrawable(0x00000000);
            window.setBackgroundDrawable(dw);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT);
        webView = new WebView(mContext);
        webView.setLayoutParams(layoutParams);
        webView.setBackgroundColor(Color.TRANSPARENT);
        View view = inflater.inflate(R.layout.dialog_plan_wrinkle_end, container);
        // The WebView is added and set up only when the layout root is a LinearLayout; otherwise
        // the dialog shows the layout with no page.
        if (view instanceof LinearLayout) {
            ((LinearLayout) view).addView(webView);
            // Configured before initDate, which registers the JavaScript object on this view and
            // starts the URL check.
            initWebView(webView);
            initDate();
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Stretches the dialog window to the full device size reported by DisplayUtil.
            lp.width = DisplayUtil.deviceWidthPixels(getActivity());
            lp.height = DisplayUtil.deviceHeightPixels(getActivity());
            lp.y = 0;
            window.setAttributes(lp);
        }
    }

    /**
     * apiWebCallback must be fetched before initJavascriptInterface, which returns early while it
     * is null.
     */
    private void initDate() {
        HwApiManager manager = HwApiManager.getInstance();
        apiWebCallback = manager.getApiWebCallback();
        initJavascriptInterface();
        manager.checkUrl(dialogUrl, this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        // scale
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // location
        webSettings.setGeolocationEnabled(false);
        // content
        webSettings.setAllowContentAccess(false);
        webSettings.setBlockNetworkImage(false);
        webSettings.setLoadsImagesAutomatically(true);
        // file
        webSettings.setAllowFileAccess(false);
        // content
        webSettings.setAllowContentAccess(false);
        // javascript
        webSettings.setJavaScriptEnabled(true);
        // password
        webSettings.setSavePassword(false);
        // cache
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // mixed
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // remove js interface
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.setWebChromeClient(new ActivityWebChromeClient());
        webView.setWebViewClient(new ActivityWebClient());
        // scroll bar
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
    }

    private void initJavascriptInterface() {
        if (apiWebCallback == null) {
            return;
        }
        Log.e(TAG, "webParams");
        // userid comes from apiWebCallback, and usersubid is always "0".
        Map<String, Object> headers = new HashMap<>(DEFAULT_CAPACITY);
        headers.put("Content-Type", "application/json");
        headers.put("userid", apiWebCallback.getUserId());
        headers.put("usersubid", "0");
        JsInterface jsInterface = new JsInterface(webView, headers, this);
        // Page scripts see the object as HWActivity from the next page load on, which is why it is
        // added before the URL check can lead to a load.
        webView.addJavascriptInterface(jsInterface, "HWActivity");
    }

    @Override
    public void onResume() {
        super.onResume();
        // webView exists only between onCreateView and onDestroy, so lifecycle calls outside that
        // span are skipped.
        if (webView == null) {
            return;
        }
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView == null) {
            return;
        }
        webView.onPause();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // An empty document replaces the current page before the view is detached, and destroy
            // runs only after removal from its parent.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            if (webView.getParent() instanceof ViewGroup) {
                ViewParent viewParent = webView.getParent();
                if (viewParent instanceof ViewGroup) {
                    ((ViewGroup) viewParent).removeView(webView);
                }
            }
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void loadUrl(boolean isSuccess, String url) {
        // A failed check closes the dialog without loading anything.
        if (!isSuccess) {
            showErrorView();
            return;
        }
        if (apiWebCallback == null) {
            return;
        }
        final Map<String, String> webHead = new HashMap<>(DEFAULT_CAPACITY);
        webHead.put("token", apiWebCallback.getToken());
        webHead.put("openid", apiWebCallback.getUserId());
        // planId is appended only when the URL has no query, so "a/plan" becomes
        // "a/plan?planId=7"; a URL that already contains "?" gets no plan id.
        if (!url.contains("?")) {
            url = url + "?planId=" + planId;
        }
        final String finalUrl = url;
        final WebView currentWebView = webView;
        if (currentWebView == null) {
            return;
        }
        // The load is posted to the WebView. The field is checked again inside because onDestroy
        // may null it before the runnable runs.
        currentWebView.post(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.loadUrl(finalUrl, webHead);
                }
            }
        });
    }

    private void showErrorView() {
        dismiss();
    }

    /**
     * Does nothing, so no value the page sets is stored.
     */
    @Override
    public void setNativeData2Html(String key, String value) {
    }

    @Override
    public String getNativeData2Html(String key) {
        return "";
    }

    /**
     * The return value answers at once, while type 13 also answers later through
     * androidCallJsMethod. Type 6 returns the user id, and 12 returns the stored display name, or
     * "skin" if none is stored. Type 13 with no stored head image key calls back "" at once.
     * Otherwise it returns the user id and chains two lookups, bucket name then download URL,
     * calling back the head URL, or "" if either lookup fails. Any other type returns "".
     */
    @Override
    public String getNativeData2Html(String keyMsg, int typeMsg, AndroidCallJsMethod androidCallJsMethod) {
        String returnValue = "";
        switch (typeMsg) {
            case 6:
                returnValue = apiWebCallback.getUserId();
                break;
            case 12:
                returnValue = PreferenceUtil.instance().getValue(mContext, "display_name", "skin");
                break;
            case 13:
                String imgId = PreferenceUtil.instance().getValue(mContext, "user_head_img_key", "");
                if (TextUtils.isEmpty(imgId)) {
                    androidCallJsMethod.callJsMethod("");
                    return returnValue;
                }
                returnValue = apiWebCallback.getUserId();
                PunchClockManager manager = PunchClockManager.getInstance();
                manager.getBucketName(returnValue, new ApiCallback<String>() {
                    @Override
                    public void onSuccess(final String bucketName) {
                        manager.getNspFileDownloadUrl(imgId, bucketName, new ApiCallback<String>() {
                            @Override
                            public void onSuccess(String headUrl) {
                                androidCallJsMethod.callJsMethod(headUrl);
                            }

                            @Override
                            public void onFailure(int errorCode) {
                                LogUtil.e(TAG, "can not get head url!");
                                androidCallJsMethod.callJsMethod("");
                            }
                        });
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        LogUtil.e(TAG, "can not get bucket name!");
                        androidCallJsMethod.callJsMethod("");
                    }
                });
                break;
            default:
                break;
        }
        return returnValue;
    }

    @Override
    public void showAndroidView(String tagName, int dataType, AndroidCallJsMethod androidCallJsMethod) {
        // The dialog closes for every data type, even when no listener is set or the type is
        // unknown.
        dismiss();
        if (listener == null) {
            return;
        }
        // Type 7 calls onContinueClick and type 8 calls onCancelClick; the flag passed is true
        // when tagName is empty.
        switch (dataType) {
            case 7:
                listener.onContinueClick(TextUtils.isEmpty(tagName));
                break;
            case 8:
                listener.onCancelClick(TextUtils.isEmpty(tagName));
                break;
            default:
                LogUtil.i("default", "default");
                break;
        }
    }

    public void setClickListener(DialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only changes the fields; it neither reloads the page nor touches the arguments.
     */
    public void setData(String url, String planId) {
        this.dialogUrl = url;
        this.planId = planId;
    }

    private class ActivityWebClient extends WebViewClient {
        /**
         * Never reset, so after any reported error every later onPageFinished closes the dialog.
         */
        private boolean isError;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Log.e(TAG, "shouldOverrideUrlLoading : request.getUrl() = " + request.getUrl());
            // Returning the default result lets the WebView handle every navigation itself.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Also fires for failed subresource requests, so one failed image or script is enough
            // to close the dialog when the page finishes.
            super.onReceivedError(view, request, error);
            Log.e(TAG, "onReceivedError : ");
            isError = true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.e(TAG, "onPageFinished : ");
            if (isError) {
                showErrorView();
            }
        }
    }

    /**
     * Only delegates to the default console handling.
     */
    private class ActivityWebChromeClient extends WebChromeClient {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
        }

    }

    /**
     * Called from showAndroidView after the dialog has already been dismissed.
     */
    public interface DialogClickListener {
        void onContinueClick(boolean isOver);

        void onCancelClick(boolean isOver);
    }
}
