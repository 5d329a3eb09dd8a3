/*
 * Hosts a banner's H5 page in a WebView and connects it to native code for joining an activity,
 * sharing a screenshot and tracking events. onCreate runs initViews, initWebView and initData in
 * that order, so the WebView is configured and the "hwfairy" bridge is registered before initData
 * loads the URL taken from the launching intent. When a page finishes loading, WebMethod pushes
 * the start and end times, the join count, the join status and the user's experience value into
 * the page's JavaScript. The page, in turn, calls the @JavascriptInterface methods. A file-chooser
 * request stays in uploadMessage until onActivityResult answers it, and onDestroy sends a closing
 * tracking event and the reading count.
 */
package com.huawei.ai.view.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.InflateException;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.ai.R;
import com.huawei.ai.model.bean.ActivityJoinBean;
import com.huawei.ai.model.cloud.CloudDataManager;
import com.huawei.ai.model.cloud.UserExpValue;
import com.huawei.ai.model.interfaces.BaseResponseCallback;
import com.huawei.fairy.history.utils.BITrackUtil;
import com.huawei.ai.util.CommonUtil;
import com.huawei.ai.util.ImageUtil;
import com.huawei.ai.util.LoadUrlCallBack;
import com.huawei.ai.util.OperationActivityUtil;
import com.huawei.ai.util.ShareUtil;
import com.huawei.ai.view.base.BaseActivity;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.commoblib.util.ToastUtil;
import com.huawei.fairyapi.util.AppUtil;
import com.huawei.fairyapi.util.FileUtil;
import com.huawei.hwfairy.article.util.PreferenceUtil;
import com.huawei.hwfairy.sharelib.FairyShareController;

import java.io.File;
import java.io.IOException;
import java.util.regex.Pattern;

import unnamed.GenderProvider;

/**
 * 首页轮播图点击进入的H5页面
 */
public class BannerActivity extends BaseActivity implements View.OnClickListener {
    /**
     * webview显示的文件
     */
    public static final String KEY_INTENT_BANNER_IMAGE_PATH = "key_intent_banner_image_path";
    /**
     * 文章的Id
     */
    public static final String KEY_INTENT_BANNER_ID = "key_intent_banner_id";
    /**
     * 文章的Url
     */
    public static final String KEY_INTENT_BANNER_URL = "key_intent_banner_url";
    /**
     * 文章标题
     */
    public static final String KEY_INTENT_BANNER_TITLE = "key_intent_banner_title";
    /**
     * 文章开始时间
     */
    public static final String KEY_INTENT_BANNER_START_TIME = "key_intent_banner_start_time";
    /**
     * 文章结束时间
     */
    public static final String KEY_INTENT_BANNER_END_TIME = "key_intent_banner_end_time";
    private static final String TAG = "BannerActivity";
    /**
     * Request code shared by onShowFileChooser and onActivityResult to recognise the image picker
     * result.
     */
    private static final int REQUEST_SELECT_FILE = 100;

    /**
     * Minimum stay of 3000 ms before increaseSubjectReadingCount reports a read.
     */
    private static final long MIN_RESIDENCE_TIME = 3 * 1000;
    private String articleUrl = "";
    /**
     * Passed to the page's setTime; both default to 0 when the intent has no such extra.
     */
    private long mStartTime;
    private long mEndTime;

    /**
     * The single pending file-chooser callback; at most one is kept, and it is cleared once it has
     * been answered.
     */
    private ValueCallback<Uri[]> uploadMessage;

    private TextView mTitle;
    private WebView webView;
    private WebMethod mWebMethod;
    private LinearLayout notLoad;
    private String articleId = "";
    /**
     * Set in onCreate and compared with the time at destruction to measure how long the page
     * stayed open.
     */
    private long inTime;

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // If the layout with the WebView cannot be inflated, the user gets a toast and the
        // activity closes, so no later step runs.
        try {
            setContentView(R.layout.activity_banner);
            AppUtil.setStatusBarDark(this);
            inTime = System.currentTimeMillis();
            initViews();
            initWebView();
            initData();
        } catch (InflateException e) {
            ToastUtil.showToast(this, getResources().getString(R.string.no_webview));
            this.finish();
        }
    }

    private void initViews() {
        mTitle = findViewById(R.id.tv_include_title);
        webView = findViewById(R.id.webView);
        notLoad = findViewById(R.id.not_load);
        ImageView articleExit = findViewById(R.id.article_exit);
        ImageView articleShare = findViewById(R.id.article_share);
        articleExit.setOnClickListener(this);
        articleShare.setOnClickListener(this);
        mTitle.setText(getString(R.string.main_activity));
    }

    private void initData() {
        Intent intent = this.getIntent();
        // With no intent, nothing is loaded and the title stays at the default set in initViews.
        if (intent == null) {
            return;
        }
        articleId = intent.getStringExtra(KEY_INTENT_BANNER_ID);
        articleUrl = intent.getStringExtra(KEY_INTENT_BANNER_URL);
        mStartTime = intent.getLongExtra(KEY_INTENT_BANNER_START_TIME, 0);
        mEndTime = intent.getLongExtra(KEY_INTENT_BANNER_END_TIME, 0);
        String mTitleText = intent.getStringExtra(KEY_INTENT_BANNER_TITLE);

        webViewLoadUrl();
        if (!TextUtils.isEmpty(mTitleText)) {
            mTitle.setText(mTitleText);
        }

        // This event and the one in onDestroy are sent only for a non-empty article id; the third
        // argument is 1 here and 0 there.
        if (!TextUtils.isEmpty(articleId)) {
            BITrackUtil.getInstance().setEvent(50331648, 1, articleId,
                    String.valueOf(GenderProvider.getUserSex()));
        }

        LogUtil.e(TAG, "articleUrl " + articleUrl);
        LogUtil.e(TAG, "mStartTime " + mStartTime);
        LogUtil.e(TAG, "mEndTime " + mEndTime);
    }

    /**
     * Shows the WebView and hides the error layout, then hands articleUrl to CommonUtil.loadUrl.
     * Its callback either loads the url it returns or swaps back to the error layout. An empty URL
     * loads nothing.
     */
    private void webViewLoadUrl() {
        webView.setVisibility(View.VISIBLE);
        notLoad.setVisibility(View.GONE);
        LogUtil.i(TAG,"webViewLoadUrl: " + articleId);
        if (!TextUtils.isEmpty(articleUrl)) {
            CommonUtil.loadUrl(articleUrl, new LoadUrlCallBack() {
                @Override
                public void isLoad(boolean isSuccess, String url) {
                    if (isSuccess) {
                        webView.loadUrl(url);
                    } else {
                        webView.setVisibility(View.GONE);
                        notLoad.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // JavaScript is enabled for the hwfairy bridge; file and content access are turned off,
        // and mixed content is never allowed.
        WebSettings mWebSettings = this.webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setSavePassword(false);
        mWebSettings.setGeolocationEnabled(false);
        mWebSettings.setAllowContentAccess(false);
        mWebSettings.setAllowFileAccess(false);
        mWebSettings.setBlockNetworkImage(false);
        mWebSettings.setLoadsImagesAutomatically(true);
        mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setSavePassword(false);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView webView, String url) {
                super.onLoadResource(webView, url);
            }


            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtil.i(TAG,"onReceivedError: load error");
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                LogUtil.i(TAG,"onPageFinished: load finish");
                // Any URL starting with "http", which includes "https", returns here, so only
                // other URLs receive the bridge data below.
                if (articleUrl.startsWith("http")) {
                    return;
                }
                if (mWebMethod != null) {
                    mWebMethod.callHtmlSetTime(mStartTime, mEndTime);
                    OperationActivityUtil.getInstance().getJoinActivityCount(articleId, new BaseResponseCallback() {
                        @Override
                        public void onResponse(int code, Object obj) {
                            // A result code of 0 means success, and the result object is then cast
                            // to Integer as the number of people who have joined.
                            if (code == 0) {
                                int count = (Integer) obj;
                                mWebMethod.callHtmlSetHadJoinedPeopleCount(count);
                            }
                        }
                    });
                    OperationActivityUtil.getInstance().getUserJoinStatus(articleId, new BaseResponseCallback() {
                        @Override
                        public void onResponse(int code, Object obj) {
                            if (code == 0) {
                                int count = (Integer) obj;
                                // Status 0 tells the page "not joined" and 1 tells it "joined";
                                // any other value is only logged and the page is not told.
                                if (count == 0) {
                                    mWebMethod.callHtmlSetStatus(false);
                                } else if (1 == count) {
                                    mWebMethod.callHtmlSetStatus(true);
                                } else {
                                    LogUtil.e(TAG, "count  " + count);
                                }
                            }
                        }
                    });

                    CloudDataManager.getInstance().queryUserValue(new BaseResponseCallback() {
                        @Override
                        public void onResponse(int code, Object obj) {
                            // The experience value is pushed only when the result really is a
                            // UserExpValue.
                            if (code == 0 && obj instanceof UserExpValue) {
                                UserExpValue userExp = (UserExpValue) obj;
                                mWebMethod.callHtmlSetExpValue(userExp.getXpValue());
                            }
                        }
                    });
                }
            }
        });

        // These three names are removed from the page's JavaScript scope before the page-facing
        // object is registered as "hwfairy".
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.setWebChromeClient(new WebClient());
        mWebMethod = new WebMethod();
        webView.addJavascriptInterface(mWebMethod, "hwfairy");

    }

    /**
     * Matches exactly 11 digits: the first is 1, the second is one of 3, 4, 5, 7, 8 or 9, and nine
     * more digits follow.
     */
    private boolean isMobile(String phoneNumber) {
        return Pattern.matches("^1[345789][0-9]{9}$", phoneNumber);
    }

    @Override
    public void onClick(View view) {
        int resId = view.getId();
        if (resId == R.id.article_exit) {
            this.finish();
        } else if (resId == R.id.article_share) {
            // Sharing captures the WebView as a bitmap; if there is none, nothing happens.
            Bitmap bitmap = ShareUtil.getBitmap(webView);
            if (bitmap == null) {
                return;
            }
            // The same file name in the external cache is reused, so each share overwrites the
            // previous picture; a failed save is only logged.
            File file = new File(FileUtil.getExternalCacheDir(), "temp_share_pic.jpg");
            try {
                ImageUtil.saveBitmapToFile(bitmap, file.getCanonicalPath());
                String nickName = PreferenceUtil.instance().getValue(this, "display_name", "");
                String userId = CommonUtil.getUserId();
                FairyShareController.getInstance().setUserId(userId);
                FairyShareController.getInstance().setUserName(nickName);
                FairyShareController.getInstance().gotoShareActivity("com.huawei.mirror", "banner", "");
            } catch (IOException e) {
                LogUtil.e(TAG, e.getMessage());
            }
        } else {
            LogUtil.d("switch", "default");
        }
    }

    private class WebClient extends WebChromeClient {
        @Override
        public boolean onConsoleMessage(ConsoleMessage paramConsoleMessage) {
            return super.onConsoleMessage(paramConsoleMessage);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            // A callback still pending from an earlier request is answered and dropped before the
            // new one replaces it.
            if (uploadMessage != null) {
                Uri[] results = new Uri[]{Uri.parse("")};
                uploadMessage.onReceiveValue(results);
                uploadMessage = null;
            }

            uploadMessage = filePathCallback;
            // Opens a picker for images in external media storage, using a MIME type taken from
            // the string resources.
            Intent mContentSelectionIntent = new Intent(Intent.ACTION_PICK, null);
            String intentType = getString(R.string.intent_uri_image);
            mContentSelectionIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, intentType);
            try {
                startActivityForResult(mContentSelectionIntent, REQUEST_SELECT_FILE);
            } catch (ActivityNotFoundException e) {
                LogUtil.e(TAG, e.getMessage());
                uploadMessage = null;
                ToastUtil.showToast(getBaseContext(), "Cannot Open File Chooser");
                return false;
            }
            return true;
        }
    }

    /**
     * JavaScript方法类
     */
    public class WebMethod {
        /**
         * Called by the page for a plain join: it sends a join record with an empty reason and
         * phone number and shows a success or failure toast.
         */
        @JavascriptInterface
        public void joinActivity() {
            BITrackUtil.getInstance().setEvent(251658500, 0,
                    String.valueOf(GenderProvider.getUserSex()));
            ActivityJoinBean bean = new ActivityJoinBean();
            bean.setActivityId(articleId);
            bean.setJoinTimeStamp(System.currentTimeMillis());
            bean.setReason("");
            bean.setTelephone("");
            bean.setUserId(CommonUtil.getUserId());
            OperationActivityUtil.getInstance().addUserJoinActivity(bean, new BaseResponseCallback() {
                @Override
                public void onResponse(int code, Object obj) {
                    if (code == 0) {
                        ToastUtil.showToast(BannerActivity.this, getString(R.string.apply_join_successful));
                    } else {
                        ToastUtil.showToast(BannerActivity.this, getString(R.string.apply_join_fail_and_try_again));
                    }
                }
            });
        }

        @JavascriptInterface
        public void joinActivity(String reason, String phoneNumber) {
            BITrackUtil.getInstance().setEvent(251658501, GenderProvider.getUserSex());
            LogUtil.i(TAG, "joinActivity: reason = " + reason + " telephone" + phoneNumber);
            if (!isMobile(phoneNumber)) {
                BannerActivity.this.finish();
                return;
            }
            String message = reason;
            // Reasons over 500 characters are cut; for example, a 620-character reason is sent as
            // its first 500 characters.
            if (reason.length() > 500) {
                message = reason.substring(0, 500);
            }
            ActivityJoinBean bean = new ActivityJoinBean();
            bean.setActivityId(articleId);
            bean.setJoinTimeStamp(System.currentTimeMillis());
            bean.setReason(message);
            bean.setTelephone(phoneNumber);
            bean.setUserId(CommonUtil.getUserId());
            // This overload sends through updateUserJoinActivity instead of addUserJoinActivity,
            // and closes the activity only on success.
            OperationActivityUtil.getInstance().updateUserJoinActivity(bean, new BaseResponseCallback() {
                @Override
                public void onResponse(int code, Object obj) {
                    if (code == 0) {
                        ToastUtil.showToast(BannerActivity.this, getString(R.string.apply_submit_successful));
                        BannerActivity.this.finish();
                    } else {
                        ToastUtil.showToast(BannerActivity.this, getString(R.string.apply_submit_fail_and_try_again));
                    }
                }
            });
        }

        @JavascriptInterface
        public void showErrorToast() {
            BITrackUtil.getInstance().setEvent(251658500, 1,
                    String.valueOf(GenderProvider.getUserSex()));
            LogUtil.i(TAG, "showErrorToast: ");
            ToastUtil.showToast(BannerActivity.this, getString(R.string.experience_value_below_forty));
        }

        /**
         * Builds a javascript: call from the numbers; for example, when both extras are missing
         * the result is "javascript:setTime(0,0)".
         */
        void callHtmlSetTime(long startTime, long endTime) {
            String method = "javascript:setTime(" + startTime + "," + endTime + ")";
            mWebMethod.callJsMethod(method);
        }

        void callHtmlSetHadJoinedPeopleCount(int number) {
            String method = "javascript:setCount(" + number + ")";
            mWebMethod.callJsMethod(method);
        }

        void callHtmlSetStatus(boolean isJoined) {
            // A boolean concatenates as "true" or "false", so the page receives setStatus(true) or
            // setStatus(false).
            String method = "javascript:setStatus(" + isJoined + ")";
            mWebMethod.callJsMethod(method);
        }

        void callHtmlSetExpValue(int expValue) {
            String method = "javascript:setExpValue(" + expValue + ")";
            mWebMethod.callJsMethod(method);
        }

        /**
         * Below the JELLY_BEAN_MR2 check the script is run through loadUrl; otherwise it goes
         * through evaluateJavascript, whose return value is only logged.
         */
        private void callJsMethod(final String method) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                webView.loadUrl(method);
            } else {
                LogUtil.i(TAG,"callJsMethod: " + method);
                webView.evaluateJavascript(method, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        LogUtil.i(TAG,
                                method + " callJsMethod onReceiveValue value = " + value);
                    }
                });
            }
        }
    }

    private void increaseSubjectReadingCount() {
        // Counts a read only for a non-empty article id and a stay of at least 3000 ms; for
        // example, closing after 2500 ms sends nothing. The server response is ignored.
        long costTime = System.currentTimeMillis() - inTime;
        if (!TextUtils.isEmpty(articleId) && costTime >= MIN_RESIDENCE_TIME) {
            CloudDataManager.getInstance().increaseSubjectReadingCount(articleId, new BaseResponseCallback() {
                @Override
                public void onResponse(int code, Object obj) {
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!TextUtils.isEmpty(articleId)) {
            BITrackUtil.getInstance().setEvent(50331648, 0, articleId,
                    String.valueOf(GenderProvider.getUserSex()));
            increaseSubjectReadingCount();
        }
    }

    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        // The back key first steps back through the WebView's history, and leaves the activity
        // only when there is no page to go back to.
        if (paramInt == KeyEvent.KEYCODE_BACK && this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        }
        return super.onKeyDown(paramInt, paramKeyEvent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only the picker's request code is handled; any other result is ignored here.
        if (requestCode == REQUEST_SELECT_FILE) {
            if (uploadMessage == null) {
                return;
            }
            // parseResult turns the result code and intent into the Uri array; a canceled pick
            // gives null. The callback is then cleared so the next chooser request starts fresh.
            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            uploadMessage = null;
        }
    }
}
