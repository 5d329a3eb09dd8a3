/*
 * Shows one article in a WebView and lets the user like or unlike it. onCreate inflates the
 * layout, records the entry time and may show a guide dialog. It then runs initView to wire the
 * buttons and initData to read the intent extras, fill the like area and start the page load. The
 * like state lives in isPraised and supportNumber; each successful server answer updates both and
 * saves them through refreshTheArticleInfo. onDestroy reports that the user left and, after at
 * least three seconds on the page, asks the server to count a read.
 */
package com.huawei.hwfairy.article;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.InflateException;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.commoblib.util.ToastUtil;
import com.huawei.hwfairy.article.bean.ArticleInfo;

import org.greenrobot.eventbus.EventBus;

public class  ArticleActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = ArticleActivity.class.getSimpleName();
    /**
     * Intent extra names read in initData; a caller must put the article values under exactly
     * these keys.
     */
    public static final String KEY_INTENT_ARTICLE_URL = "key_intent_article_url";
    public static final String KEY_INTENT_ARTICLE_ID = "key_intent_article_id";
    public static final String KEY_INTENT_IMAGE_PATH = "key_intent_image_path";
    public static final String KEY_INTENT_ARTICLE_TITLE = "key_intent_article_title";
    public static final String KEY_PRAISED_NUMBER = "key_intent_praised_number";
    public static final String KEY_IS_PRAISED = "key_intent_is_praised";
    /**
     * Minimum time in milliseconds between onCreate and onDestroy for a visit to count as a read.
     */
    private static final long MIN_RESIDENCE_TIME = 3000l;
    private static final float FLOAT_HALF = 0.5f;
    /**
     * Default for the praise count extra; getting it back means the caller sent no count, so
     * initData leaves the like area untouched.
     */
    private static final int NEGATIVE_1 = -1;
    /**
     * These start as empty strings, but getStringExtra can replace them with null, so later checks
     * use TextUtils.isEmpty, which treats null and empty alike.
     */
    private String articleImageUrl = "";
    private String articleUrl = "";
    private String articleId = "";
    private ArticleWebView webView;
    private TextView mTitle;
    private LinearLayout notLoad;
    /**
     * Wall-clock time of entry, set in onCreate; it stays 0 if inflation failed.
     */
    private long inTime;
    private RelativeLayout relativeLayout;
    private ImageView supportImageView;
    private TextView supportTextView;
    /**
     * isPraised and supportNumber mirror what the like area shows; they are seeded from the intent
     * and then changed only by successful server answers.
     */
    private boolean isPraised;
    private int supportNumber;
    private LinearLayout supportLinearLayout;

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // An InflateException, for example when the layout's web view cannot be created, ends the
        // screen with a toast instead of a crash; views and data are then never set up.
        try {
            setContentView(R.layout.activity_article);
            // A light status bar draws dark icons, so they stay readable on the white bar set
            // below.
            getWindow().getDecorView().setSystemUiVisibility(View
                    .SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // 设置状态栏的背景颜色
            getWindow().setStatusBarColor(getColor(R.color.white));
            inTime = System.currentTimeMillis();
            showPraisedGuild();
            initView();
            initData();
        } catch (InflateException e) {
            ToastUtil.showToast(this, getResources().getString(R.string.no_webview));
            finish();
        }
    }

    private void initView() {
        ImageView imageView = (ImageView) findViewById(R.id.iv_include_back);
        imageView.setOnClickListener(this);
        ImageView shareImage = (ImageView) findViewById(R.id.article_share);
        shareImage.setOnClickListener(this);
        ImageView ccImage = (ImageView) findViewById(R.id.article_cc);
        ccImage.setOnClickListener(this);

        mTitle = (TextView) findViewById(R.id.tv_article_title);
        notLoad = (LinearLayout) findViewById(R.id.not_load);

        // 赞的相关的view初始化
        relativeLayout = (RelativeLayout) findViewById(R.id.support_relative_layout);
        supportImageView = (ImageView) findViewById(R.id.support_image_view);
        supportLinearLayout = (LinearLayout) findViewById(R.id.support_linear_layout);
        // One listener handles both directions: it picks decrease or increase from the current
        // isPraised, so a tap always asks for the opposite of what is shown.
        supportLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPraised) {
                    startDecreasePraise();
                } else {
                    startPraiseIncreased();
                }
            }
        });
        supportTextView = (TextView) findViewById(R.id.support_text_view);
    }

    public void showPraisedGuild() {
        // showGuildDialog
        DialogFragment praiseDialog = ArticleCommonUtil.getInstance().getPariseGuild();
        if (praiseDialog != null) {
            praiseDialog.show(getFragmentManager(), "praiseGuild");
            // Made non-cancelable after showing, so a back press or an outside touch cannot close
            // the guide.
            praiseDialog.setCancelable(false);
        }
    }


    /**
     * The praise area is disabled for the length of the request so that repeated taps cannot send
     * duplicate increases. It is re-enabled once the request answers. When the downloader returns
     * early (for example when not logged in), it stays disabled for the rest of this screen.
     */
    private void startPraiseIncreased() {
        supportLinearLayout.setEnabled(false);
        final String userId = ArticleCommonUtil.getInstance().getUserId();
        String operationType = "IncreasePraiseCount";
        ArticleCloudDownLoader.getInstance().increasePraiseCount(operationType, userId, articleId,
                new BaseResponseCallback() {
                    @Override
                    public <T> void onResponse(int errCode, T obj) {
                        // The area is re-enabled before errCode is checked, so a failed request
                        // lets the user tap again; on failure the icon and count stay as they
                        // were. Example: count 5 and success gives 6 and the text "6 " followed by
                        // the support label.
                        supportLinearLayout.setEnabled(true);
                        if (errCode == ArticleCloudDownLoader.ERROR_CODE_SUCCESS) {
                            isPraised = true;
                            setPraiseImageViewDrawable(isPraised);
                            supportNumber++;
                            supportTextView.setText((supportNumber
                                    + " " + getString(R.string.article_support)));
                            // 此处保存新的文章信息变化
                            refreshTheArticleInfo();
                        }
                    }
                });
    }

    private void startDecreasePraise() {
        supportLinearLayout.setEnabled(false);
        final String userId = ArticleCommonUtil.getInstance().getUserId();
        ArticleCloudDownLoader.getInstance().decreasePraiseCount(userId, articleId,
                new BaseResponseCallback() {
                    @Override
                    public <T> void onResponse(int errCode, T obj) {
                        // Mirrors the increase path: enabled again on any answer, and only success
                        // flips the icon and lowers the count, for example from 6 to 5.
                        supportLinearLayout.setEnabled(true);
                        if (errCode == ArticleCloudDownLoader.ERROR_CODE_SUCCESS) {
                            isPraised = false;
                            setPraiseImageViewDrawable(isPraised);
                            supportNumber--;
                            supportTextView.setText((supportNumber
                                    + " " + getString(R.string.article_support)));
                            // 此处保存新的文章信息变化
                            refreshTheArticleInfo();
                        }
                    }
                });
    }

    private void refreshTheArticleInfo() {
        // Builds a snapshot of the current like state for this article and hands it to
        // ArticleCommonUtil to keep.
        ArticleInfo articleInfo = new ArticleInfo.Builder()
                .setIsPraised(isPraised)
                .setArticleId(articleId)
                .setPraisedNumber(supportNumber)
                .create();
        ArticleCommonUtil.getInstance().storeTheArticleInfo(articleInfo);
    }

    /**
     * A liked article shows the checked icon at full opacity; an unliked one shows the unchecked
     * icon at half opacity.
     */
    private void setPraiseImageViewDrawable(boolean isPraised) {
        if (isPraised) {
            supportImageView.setAlpha(1f);
            supportImageView.setImageResource(R.drawable.support_check);
        } else {
            supportImageView.setAlpha(FLOAT_HALF);
            supportImageView.setImageResource(R.drawable.support_uncheck);
        }
    }

    private void initData() {
        Intent intent = getIntent();
        // Without an intent nothing is read and initWebView never runs, so no page is loaded.
        if (intent == null) return;
        articleId = intent.getStringExtra(KEY_INTENT_ARTICLE_ID);
        if (!TextUtils.isEmpty(articleId)) {
            // Sends the event with 1 on opening; onDestroy sends the same event code with 0 for
            // the same id.
            ArticleCommonUtil.getInstance().setEvent(117440512, 1,
                    articleId);
        }
        articleUrl = intent.getStringExtra(KEY_INTENT_ARTICLE_URL);
        articleImageUrl = intent.getStringExtra(KEY_INTENT_IMAGE_PATH);
        String inTitle = intent.getStringExtra(KEY_INTENT_ARTICLE_TITLE);
        if (!TextUtils.isEmpty(inTitle)) {
            mTitle.setText(inTitle);
        }
        // 获取intent中文章的点赞数和是否被用户点赞，接下来进行label设置即可
        int praisedNumber = intent.getIntExtra(KEY_PRAISED_NUMBER, NEGATIVE_1);
        // Example: an extra of 12 with KEY_IS_PRAISED true shows the area, sets the text to "12 "
        // plus the support label and picks the checked icon. A missing extra yields -1 and skips
        // all of this.
        if (praisedNumber != NEGATIVE_1) {
            relativeLayout.setVisibility(View.VISIBLE);
            supportNumber = praisedNumber;
            isPraised = intent.getBooleanExtra(KEY_IS_PRAISED, false);
            supportTextView.setText((praisedNumber + " " + getString(R.string.article_support)));
            setPraiseImageViewDrawable(isPraised);
            // 此处还需要保存文章的相关信息
            refreshTheArticleInfo();
        }
        // Runs whether or not praise extras were present.
        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webView = (ArticleWebView) findViewById(R.id.webView);
        webView.setVisibility(View.VISIBLE);
        // The page view starts visible and the not-loaded view hidden; they swap only when the
        // load callback reports false.
        notLoad.setVisibility(View.GONE);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSavePassword(false);
        webSettings.setGeolocationEnabled(false);
        //禁止访问系统文件
        webSettings.setAllowContentAccess(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setBlockNetworkImage(false);
        webSettings.setLoadsImagesAutomatically(true);
        // The mixed content mode is set only on API level 21 or lower.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setLoadWithOverviewMode(true);
        // 页面内的跳转是否拦截交由 shouldInterceptUrl 判断
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true stops the WebView from following the link itself; false lets it
                // load the link in place.
                return ArticleCommonUtil.shouldInterceptUrl(request.getUrl().toString());
            }
        });

        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        //移除三个系统注入的 JavaScript 接口
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        // With an empty or null URL nothing is requested and the web view stays visible but blank.
        if (!TextUtils.isEmpty(articleUrl)) {
            // loadUrl decides whether the page may be shown; on true the URL it hands back is
            // loaded, on false the not-loaded view replaces the web view.
            ArticleCommonUtil.loadUrl(articleUrl, new ArticleCommonUtil.Loadurlcallback() {
                @Override
                public void isLoad(boolean islode, String url) {
                    if (islode) {
                        webView.loadUrl(url);
                    } else {
                        webView.setVisibility(View.GONE);
                        notLoad.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }


    @Override
    public void onClick(View view) {
        // The three checks are separate ifs, but each view id matches at most one of them.
        int id = view.getId();
        if (id == R.id.iv_include_back) {
            // Posted before finish so subscribers can hide the keyboard while this screen closes.
            EventBus.getDefault().post("exit_article_hide_keyboard");
            finish();
        }
        if (id == R.id.article_cc) {
            showTipDialog();

        }
        if (id == R.id.article_share) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // Shares the article URL as plain text through the system chooser; the URL may be null
            // if the intent lacked it.
            shareIntent.putExtra(Intent.EXTRA_TEXT, articleUrl);
            shareIntent.setType("text/plain");
            startActivity(Intent.createChooser(shareIntent, getString(R.string.share_to_str)));
        }
    }

    private void showTipDialog() {
        final CopyrightDialog dialog = new CopyrightDialog();
        dialog.show(getFragmentManager(), "tag_copyright_dialog");
        dialog.setDialogClickListener(new CopyrightDialog.OnDialogClickListener() {
            @Override
            public void dialogEnsure() {
                dialog.dismiss();
            }
        });
    }

    /**
     * 增加文章阅读量
     */
    private void increaseReadingCount() {
        // Example: leaving after 2500 ms gives a difference below 3000 and no request; leaving
        // after 4000 ms sends one.
        long timeDifference = System.currentTimeMillis() - inTime;
        // After a failed inflation articleId is still empty, so the zero inTime never produces a
        // request.
        if (TextUtils.isEmpty(articleId) || (timeDifference < MIN_RESIDENCE_TIME)) return;
        ArticleCloudDownLoader.getInstance().increaseReadingCount(articleId,
                new BaseResponseCallback() {
                    @Override
                    public <T> void onResponse(int errCode, T obj) {
                        // The article id is posted as a plain string event; the same bus also
                        // carries the "exit_article_hide_keyboard" string, so subscribers tell
                        // them apart by value.
                        if (errCode == ArticleCloudDownLoader.ERROR_CODE_SUCCESS) {
                            // 通知文章阅读数量已增加
                            EventBus.getDefault().post(articleId);
                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the back key posts the event; every key, back included, still goes to the
            // default handling.
            EventBus.getDefault().post("exit_article_hide_keyboard");
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!TextUtils.isEmpty(articleId)) {
            ArticleCommonUtil.getInstance().setEvent(117440512,
                    0, articleId);
        }
        // The read count request is sent after the activity is destroyed; its callback touches no
        // views, only the event bus.
        increaseReadingCount();
    }
}
