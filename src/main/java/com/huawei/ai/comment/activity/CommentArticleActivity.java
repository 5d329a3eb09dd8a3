/*
 * Shows one article, either as a web page or as a video, under a bottom bar where the user can
 * praise it, collect it and open its comments. onCreate reads the intent, builds the views for the
 * chosen type, then starts cloud requests whose callbacks fill in the praise, collect and comment
 * state. Clicks on the bar send a request and change the local state only after it succeeds. Video
 * playback depends on the network: with no network the only choice is to leave; on mobile data the
 * user must confirm once; a Handler then checks every two seconds and pauses if Wi-Fi drops. The
 * saved position in current links onPause, onInfo, the polling callback and every seek.
 */
package com.huawei.ai.comment.activity;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.InflateException;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.ai.R;
import com.huawei.ai.comment.ArticleCloudDownLoader;
import com.huawei.ai.comment.ArticleWebView;
import com.huawei.ai.comment.CommentCommonUtil;
import com.huawei.ai.comment.CopyrightDialog;
import com.huawei.ai.comment.IBaseResponseCallback;
import com.huawei.ai.comment.ReadArticleEvent;
import com.huawei.ai.comment.bean.ArticleCommonBean;
import com.huawei.ai.model.interfaces.BaseResponseCallback;
import com.huawei.ai.module.mine.collect.event.RefreshCollectArticleEvent;
import com.huawei.ai.util.CommonUtil;
import com.huawei.ai.util.network.CloudAccessClient;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.commoblib.util.ToastUtil;
import com.huawei.dg.message.util.MessageDateContent;
import com.huawei.hwfairy.article.util.PreferenceUtil;
import com.huawei.fairypunchclock.view.PunchNetworkNoticeDialog;
import com.huawei.fairypunchclock.view.PunchNoNetworkNoticeDialog;

import org.greenrobot.eventbus.EventBus;

import unnamed.NetworkUtils;

/**
 * Acts as the VideoView's prepared, error and completion listener from initVideoView onward, but
 * registers as its info listener only in onPrepared, so no info callback arrives before a video
 * has been prepared.
 */
public class CommentArticleActivity extends AppCompatActivity implements View.OnClickListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener {
    /**
     * The KEY_INTENT_* extras are read in initData; only the type extra is read earlier, in
     * onCreate.
     */
    public static final String KEY_INTENT_IMAGE_PATH = "key_intent_image_path";
    public static final String KEY_INTENT_ARTICLE_ID = "key_intent_article_id";
    public static final String KEY_INTENT_ARTICLE_TITLE = "key_intent_article_title";
    public static final String KEY_INTENT_ARTICLE_URL = "key_intent_article_url";
    public static final String KEY_ARTICLE_TYPE = "key_intent_article_type";
    /**
     * Key under which the current comment count is passed to CommentListActivity when the comment
     * entry is tapped.
     */
    public static final String KEY_COMMENT_NUMBER = "key_intent_collect_number";
    /**
     * Value of the KEY_ARTICLE_TYPE extra that selects video mode; any other value, including the
     * default 0, shows the article in the web view.
     */
    public static final int TYPE_VIDEO = 2;
    private static final String TAG = "ArticleActivity";
    /**
     * Compared with the extra value of onInfo; a match counts as a playback failure and starts one
     * attempt to recover through resumeVideo.
     */
    public static final int PLAY_ERROR = -1;
    private String articleImageUrl = "";
    private String articleUrl = "";
    private String articleId = "";
    /**
     * Stays 0 until the article info response arrives, and 0 makes the comment entry show its
     * generic label instead of a number.
     */
    private int commentNumber = 0;
    private TextView mTitle;
    private TextView commentNumTextView;
    private TextView supportTextView;
    private TextView collectTextView;
    private ArticleWebView webView;
    /**
     * Praise state as the server last confirmed it; the support click listener reads it to choose
     * between adding and removing a praise.
     */
    private boolean isPraised;
    /**
     * Collect state as the server last confirmed it; the collect click listener reads it to choose
     * collect or cancel.
     */
    private boolean isCollected;
    private int type = 0;
    /**
     * Set to true once the user accepts playing over mobile data. While it is true, playVideo,
     * resumeVideo and the polling callback skip the Wi-Fi check.
     */
    private boolean isShowNetworkNotice = false;
    private ImageView supportImageView;
    private ImageView collectImageView;
    //加载失败布局
    private LinearLayout notLoad;
    private RelativeLayout relativeLayout;
    private LinearLayout videoLayout;
    private VideoView articleVideo;
    // 是否发送刷新收藏列表事件
    private boolean shouldNoticeRefresh;
    private ScrollView scrollView;
    private LinearLayout commentLinearLayout;
    //提示语
    private TextView tipMessage;
    //网络状态轮询回调
    private HandlerCallBack callBack;
    //网络状态轮询
    private Handler handler;
    //视频播放记录
    private int current = 0;
    //是否设置过地址
    private boolean hasUrl = false;
    //点赞
    private LinearLayout supportLinearLayout;
    // 收藏
    private LinearLayout collectLinearLayout;
    //选择图片回调
    private ValueCallback<Uri[]> imgCallback;
    //网络提示
    private PunchNetworkNoticeDialog noticeDialog;
    // 没网提示
    private PunchNoNetworkNoticeDialog noNetworkNoticeDialog;
    // 是否出错
    private boolean isFailed = false;
    //点赞数量
    private int supportNumber;

    /**
     * An InflateException while setting the layout (the toast text refers to the web view) ends
     * the activity with a toast and skips all setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_article_comment_layout);
            MessageDateContent.setStatusBarDark(this);
            Intent intent = getIntent();
            // With no intent, the views are never bound and no data is loaded.
            if (intent == null) {
                return;
            }
            // The type must be known before initView, which styles the bar for video and picks
            // which content view to show.
            type = intent.getIntExtra(KEY_ARTICLE_TYPE, 0);
            showPraisedGuild();
            initView();
            initData();
        } catch (InflateException x) {
            ToastUtil.showToast(this, getResources().getString(R.string.no_webview));
            finish();
        }

    }

    /**
     * Binds the views and sets up the click handlers. The support and collect views are bound
     * before initVideo restyles them, and webView is bound before showType changes its visibility.
     */
    private void initView() {
        findViewById(R.id.iv_include_back).setOnClickListener(this);
        ((ImageView) findViewById(R.id.article_share)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.article_cc)).setOnClickListener(this);
        mTitle = findViewById(R.id.tv_article_title);
        notLoad = findViewById(R.id.not_load);
        articleVideo = findViewById(R.id.article_video);
        relativeLayout = findViewById(R.id.support_relative_layout);
        supportImageView = findViewById(R.id.support_image_view);
        supportLinearLayout = findViewById(R.id.support_linear_layout);
        commentLinearLayout = findViewById(R.id.comment_linear_layout);
        commentNumTextView = findViewById(R.id.comment_num_desc_text_view);
        scrollView = findViewById(R.id.scroll);
        videoLayout = findViewById(R.id.video_layout);
        tipMessage = findViewById(R.id.tip_message);
        // The same button toggles: its action depends on isPraised, which changes only in a
        // successful response callback.
        supportLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPraised) {
                    startDecreasePraise(); // 取消点赞
                } else {
                    startPraiseIncreased(); // 点赞
                }
            }
        });
        supportTextView = findViewById(R.id.support_text_view);
        collectImageView = findViewById(R.id.collect_image_view);
        collectTextView = findViewById(R.id.collect_num_desc_text_view);
        collectLinearLayout = findViewById(R.id.collect_linear_layout);
        ImageView commentImg =
            (ImageView) findViewById(R.id.comment_image_view);
        // In video mode the bar turns black with white icons and text so it matches the video
        // area.
        if (type == TYPE_VIDEO) {
            //视频模式样式
            initVideo();

            commentImg.setImageResource(R.drawable.comment_icon_white);
        }
        // Like the praise button, it toggles on isCollected, which changes only after the server
        // confirms.
        collectLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isCollected) {
                    collectArticle(); // 收藏
                } else {
                    cancelCollectArticle(); // 取消收藏
                }
            }
        });

        webView = findViewById(R.id.webView);
        webView.setBackgroundColor(Color.WHITE);
        showType();
        // The failure layout starts hidden; loadUrl shows it only when the URL check rejects the
        // article URL.
        notLoad.setVisibility(View.GONE);

    }

    /**
     * Gives the bar its dark style. The white unpraised and uncollected icons set here match the
     * ones setPraiseImageViewDrawable and setCollectView pick for video mode, so later state
     * changes keep the same style.
     */
    private void initVideo() {
        relativeLayout.setBackgroundColor(getResources().getColor(R.color.black));
        supportLinearLayout.setBackgroundColor(getResources().getColor(R.color.black));
        collectLinearLayout.setBackgroundColor(getResources().getColor(R.color.black));
        collectTextView.setTextColor(getResources().getColor(R.color.white));
        supportTextView.setTextColor(getResources().getColor(R.color.white));
        supportImageView.setImageResource(R.drawable.support_uncheck_white);
        collectImageView.setImageResource(R.drawable.img_collect_white);
    }

    /**
     * Creates the callback and Handler only once, so calling it again keeps the existing
     * instances. It runs in initData before the video is set up, because onPrepared and onPause
     * both use handler.
     */
    private void createHandler() {
        if (callBack == null) {
            callBack = new HandlerCallBack();
        }
        if (handler == null) {
            handler = new Handler(callBack);
        }
    }

    /**
     * Exactly one content area is visible: the video layout in video mode, otherwise the scroll
     * view with the web view.
     */
    private void showType() {
        if (type == TYPE_VIDEO) {
            videoLayout.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
        } else {
            scrollView.setVisibility(View.VISIBLE);
            videoLayout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks the server to count one more read of this article; only a status of 0 posts a
     * ReadArticleEvent carrying the article id.
     */
    private void increaseReadingCount() {
        ArticleCloudDownLoader.getInstance().increaseReadingCount(articleId,
            (status, message) -> {
                if (status == 0) {
                    EventBus.getDefault().post(new ReadArticleEvent(articleId));
                }
            });
    }

    /**
     * Disabling the button while the request runs keeps a second tap from sending a duplicate
     * collect. Each response records an event whose third argument is 1 on success and 0 on
     * failure.
     */
    private void collectArticle() {
        LogUtil.d(TAG, "collectArticle: ");
        collectLinearLayout.setEnabled(false);
        final String userId = CommentCommonUtil.getInstance().getUserId();
        ArticleCloudDownLoader.getInstance().collectArticleById(userId,
            articleId, new IBaseResponseCallback() {
                @Override
                public void onResponse(int status, Object result) {
                    if (status == 0) {
                        CommentCommonUtil.getInstance().setEvent(
                            805306625,
                            1, userId, articleId);
                        // As with praise, the collect button is enabled again once the request returns.
                        // shouldNoticeRefresh is set only after a confirmed change, and onDestroy
                        // uses it to refresh the collected-article list once.
                        collectLinearLayout.setEnabled(true);
                        isCollected = true;
                        setCollectView(isCollected);
                        showCollectToast(true);
                        shouldNoticeRefresh = true;
                    } else {
                        CommentCommonUtil.getInstance().setEvent(
                            805306625,
                            0, userId, articleId);
                        // On failure the state, icon and refresh flag stay unchanged; the button
                        // only becomes usable again.
                        collectLinearLayout.setEnabled(true);
                    }
                }
            });
    }

    /**
     * Picks the success text for collecting (true) or for cancelling a collect (false).
     */
    private void showCollectToast(boolean isCollect) {
        String content = isCollect ? getString(R.string.collect_success_str)
                : getString(R.string.cancel_collect_success_str);
        ToastUtil.showToast(this, content);
    }

    /**
     * Mirror of collectArticle. A success also sets shouldNoticeRefresh, so collecting and then
     * cancelling still leads to one refresh event in onDestroy.
     */
    private void cancelCollectArticle() {
        LogUtil.d(TAG, "cancelCollectArticle: ");
        collectLinearLayout.setEnabled(false);
        final String userId = CommentCommonUtil.getInstance().getUserId();
        ArticleCloudDownLoader.getInstance().deleteCollectArticleById(userId,
            articleId, new IBaseResponseCallback() {
                @Override
                public void onResponse(int status, Object result) {
                    if (status == 0) {
                        CommentCommonUtil.getInstance().setEvent(
                            805306626,
                            1, userId, articleId);
                        collectLinearLayout.setEnabled(true);
                        isCollected = false;
                        setCollectView(isCollected);
                        showCollectToast(false);
                        shouldNoticeRefresh = true;
                    } else {
                        CommentCommonUtil.getInstance().setEvent(
                            805306626,
                            0, userId, articleId);
                        collectLinearLayout.setEnabled(true);
                    }
                }
            });
    }

    /**
     * Shows the praise guide at most once per stored preference. If no guide dialog is available,
     * the flag is not written and the check runs again on the next launch.
     */
    public void showPraisedGuild() {
        DialogFragment praiseGuild =
            CommentCommonUtil.getInstance().getPariseGuild();
        if (praiseGuild != null && !PreferenceUtil.instance()
            .getValue(CommentArticleActivity.this,
                "had_show_introduce_dialog", false)) {
            praiseGuild.show(getFragmentManager(), "praiseGuild");
            // Not cancelable, so the guide can only be closed through its own controls.
            praiseGuild.setCancelable(false);
            // The flag is written as soon as the dialog is shown, so the guide is not shown again
            // even if the activity closes before the user reads it.
            PreferenceUtil.instance().putValue(CommentArticleActivity.this,
                    "had_show_introduce_dialog", true);
        }
    }

    /**
     * Adds one praise on the server. On success the local count is raised by one instead of being
     * fetched again: a displayed 12 becomes 13.
     */
    private void startPraiseIncreased() {
        supportLinearLayout.setEnabled(false);
        final String userId = CommentCommonUtil.getInstance().getUserId();
        ArticleCloudDownLoader.getInstance().increasePraiseCount("IncreasePraiseCount", userId, articleId,
            new IBaseResponseCallback() {
                @Override
                public void onResponse(int status, Object result) {
                    if (status == 0) {
                        CommentCommonUtil.getInstance().setEvent(
                            838861057, 1, userId,
                                articleId);
                        // The button is enabled again once the request returns, whether it
                        // succeeded or failed.
                        supportLinearLayout.setEnabled(true);
                        isPraised = true;
                        setPraiseImageViewDrawable(isPraised);
                        supportNumber++;
                        // Concatenating with an empty string turns the int into its decimal text,
                        // which is the same as String.valueOf.
                        supportTextView.setText(supportNumber + "");
                        ToastUtil.showToast(CommentArticleActivity.this,
                            getString(R.string.praise_success_notify));
                    } else {
                        CommentCommonUtil.getInstance().setEvent(
                            838861057, 0, userId,
                                articleId);
                        supportLinearLayout.setEnabled(true);
                        ToastUtil.showToast(CommentArticleActivity.this,
                            getString(R.string.praise_fail_notify));
                    }
                }
            });
    }

    /**
     * Removes the user's praise. On success the local count drops by one, so 13 becomes 12, and
     * the unpraised icon for the current mode is shown.
     */
    private void startDecreasePraise() {
        supportLinearLayout.setEnabled(false);
        final String userId = CommentCommonUtil.getInstance().getUserId();
        ArticleCloudDownLoader.getInstance().decreasePraiseCount(userId, articleId,
            new IBaseResponseCallback() {
                @Override
                public void onResponse(int status, Object result) {
                    if (status == 0) {
                        CommentCommonUtil.getInstance().setEvent(
                            838861058, 1, userId,
                                articleId);
                        supportLinearLayout.setEnabled(true);
                        isPraised = false;
                        setPraiseImageViewDrawable(isPraised);
                        supportNumber--;
                        supportTextView.setText(supportNumber + "");
                        ToastUtil.showToast(CommentArticleActivity.this,
                            getString(R.string.praise_cancel_success_notify));
                    } else {
                        CommentCommonUtil.getInstance().setEvent(
                            838861058, 0, userId,
                                articleId);
                        // A failed request leaves isPraised and the count unchanged, so the next
                        // tap tries to remove the praise again.
                        supportLinearLayout.setEnabled(true);
                        ToastUtil.showToast(CommentArticleActivity.this,
                            getString(R.string.praise_cancel_fail_notify));
                    }
                }
            });
    }

    /**
     * The praised icon is the same in both modes; the unpraised icon is white on the black video
     * bar and the normal icon otherwise.
     */
    private void setPraiseImageViewDrawable(boolean isPraised) {
        if (isPraised) {
            supportImageView.setImageResource(R.drawable.support_check);
        } else {
            if (type == TYPE_VIDEO) {
                supportImageView.setImageResource(R.drawable.support_uncheck_white);
            } else {
                supportImageView.setImageResource(R.drawable.support_uncheck);
            }
        }
    }

    /**
     * Reads the intent extras, then starts three requests for article info, the read count and the
     * comment switch, whose callbacks update the bar independently, and finally sets up the
     * content for the chosen type.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            articleId = intent.getStringExtra(KEY_INTENT_ARTICLE_ID);
        }
        if (!TextUtils.isEmpty(articleId)) {
            // The entry event with 1 pairs with the event with 0 that onDestroy records for the
            // same article id.
            CommentCommonUtil.getInstance().setEvent(
                117440512,
                1, articleId);
        }
        // Missing extras give null here; TextUtils.isEmpty treats null as empty, so initMedia and
        // loadUrl then do nothing.
        articleUrl = intent.getStringExtra(KEY_INTENT_ARTICLE_URL);
        articleImageUrl = intent.getStringExtra(KEY_INTENT_IMAGE_PATH);
        String title = intent.getStringExtra(KEY_INTENT_ARTICLE_TITLE);
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }
        getKnowledgeInfoByIds();
        increaseReadingCount();
        getArticleCommentState();
        // The handler must exist before initVideoView, because a prepared video sends its first
        // polling message through it.
        createHandler();
        if (type == TYPE_VIDEO) {
            //视频
            initVideoView();
        } else {
            //文章
            initWebView();
        }
    }

    /**
     * The collected state always shows the collected icon and label. The uncollected icon depends
     * on the mode, as with the praise icon.
     */
    private void setCollectView(boolean isCollect) {
        if (isCollect) {
            collectImageView.setImageResource(R.drawable.img_had_collected);
            collectTextView.setText(getString(R.string.article_had_collect));
        } else {
            if (type == TYPE_VIDEO) {
                collectImageView.setImageResource(R.drawable.img_collect_white);
            } else {
                collectImageView.setImageResource(R.drawable.img_collect);
            }
            collectTextView.setText(getString(R.string.article_collect));
        }
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    //初始化播放视频--创建播放器进行准备工作
    private void initVideoView() {
        // Listeners are attached before playVideo can set the video path, so the prepare callback
        // cannot be missed.
        articleVideo.setOnCompletionListener(this);
        articleVideo.setOnErrorListener(this);
        articleVideo.setOnPreparedListener(this);
        // Gives the user the standard play, pause and seek controls over the VideoView.
        articleVideo.setMediaController(new MediaController(this));
        //开始播放视频
        playVideo();
    }

    //播放视频
    private void playVideo() {
        //检查网络状态
        if (!NetworkUtils.isNetworkConnected(getApplicationContext())) {
            LogUtil.e(TAG, "没有网络");
            //没有网络提示
            showNoNetworkNoticeDialog();
            return;
        }
        LogUtil.e(TAG, "有网络");
        // Wi-Fi, or a mobile connection the user already accepted, sets the path right away.
        // Otherwise the dialog's confirm button does the setup.
        if (NetworkUtils.isWifiConnected(getApplicationContext()) || isShowNetworkNotice) {
            //具有网络条件 初始化播放视频
            initMedia();
        } else {
            //如果没有显示usim网络提示--弹出网络提示
            LogUtil.e(TAG, "流量模式");
            showNetworkNoticeDialog();
        }
    }

    //恢复播放视频
    private void resumeVideo() {
        //检查网络状态
        if (!NetworkUtils.isNetworkConnected(getApplicationContext())) {
            LogUtil.e(TAG, "没有网络");
            //没有网络提示
            showNoNetworkNoticeDialog();
            return;
        }
        LogUtil.e(TAG, "有网络");
        // The path is already set at this point, so the method only seeks back to the saved
        // position; the new prepare that setVideoPath would start is not needed.
        if (NetworkUtils.isWifiConnected(getApplicationContext()) || isShowNetworkNotice) {
            LogUtil.e(TAG, "有网络  " + current);
            //具有网络条件 恢复播放视频
            articleVideo.seekTo(current);
        } else {
            //如果没有显示usim网络提示--弹出网络提示
            LogUtil.e(TAG, "流量模式");
            showNetworkNoticeDialog();
        }
    }

    /**
     * The dialog is built once and then reused. Its only button closes the dialog and the
     * activity, so playback cannot continue without a network.
     */
    private void showNoNetworkNoticeDialog() {
        if (noNetworkNoticeDialog == null) {
            noNetworkNoticeDialog = new PunchNoNetworkNoticeDialog();
            noNetworkNoticeDialog.setCancelable(false);
            noNetworkNoticeDialog.setDialogClickListener(new PunchNoNetworkNoticeDialog.OnDialogClickListener() {
                @Override
                public void dialogCancel() {
                    noNetworkNoticeDialog.dismiss();
                    finish();
                }
            });
        }
        // The checks keep the dialog from being added twice and from being shown after the
        // activity is destroyed.
        if (!isDestroyed() && !noNetworkNoticeDialog.isAdded()) {
            noNetworkNoticeDialog.show(getFragmentManager(), "no_network_notice_dialog");
        }
    }

    /**
     * The dialog is built once. Confirming remembers the choice for this activity, sets the path
     * if it is still unset, then starts and seeks to the saved position. Cancelling closes the
     * activity.
     */
    private void showNetworkNoticeDialog() {
        if (noticeDialog == null) {
            noticeDialog = new PunchNetworkNoticeDialog();
            noticeDialog.setCancelable(false);
            noticeDialog.setDialogClickListener(new PunchNetworkNoticeDialog.OnDialogClickListener() {
                @Override
                public void dialogEnsure() {
                    noticeDialog.dismiss();
                    isShowNetworkNotice = true;
                    initMedia();
                    articleVideo.start();
                    // Seeking after start puts playback back at the position saved when the dialog
                    // came up, for example 35000 ms.
                    articleVideo.seekTo(current);
                }

                @Override
                public void dialogCancel() {
                    noticeDialog.dismiss();
                    isShowNetworkNotice = false;
                    finish();
                }
            });
        }
        if (!isDestroyed() && !noticeDialog.isAdded()) {
            noticeDialog.show(getFragmentManager(), "network_notice_dialog");
        }

    }

    /**
     * hasUrl makes this run at most once, so the later calls from the confirm dialog do not reload
     * the video. With an empty URL the video is never prepared.
     */
    private void initMedia() {
        if (!TextUtils.isEmpty(articleUrl) && !hasUrl) {
            hasUrl = true;
            articleVideo.setVideoPath(articleUrl);
        }
    }

    /**
     * Turns on JavaScript and DOM storage for the article page. It turns off saved passwords,
     * geolocation and file and content access, and allows mixed content in compatibility mode.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSavePassword(false);
        webSettings.setGeolocationEnabled(false);
        webSettings.setAllowContentAccess(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setBlockNetworkImage(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.d("CommentArticle", "onPageFinished: ");
                // The tip message appears only after a page has finished loading.
                tipMessage.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // Returning true stops the WebView from navigating to URLs that CommentCommonUtil
                // flags; false lets it load them itself.
                return CommentCommonUtil.shouldInterceptUrl(url);
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
                // The callback is kept until onActivityResult delivers the picked image. Returning
                // true tells the WebView that this activity handles the chooser.
                imgCallback = filePathCallback;
                jumpToAlbum();
                return true;
            }
        });
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        // These named JavaScript interfaces are removed before loadUrl, so no page loaded later
        // can reach them.
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        loadUrl();
    }

    /**
     * The URL is checked by CommentCommonUtil first. An accepted URL is loaded in the web view,
     * and a rejected one swaps the web view for the failure layout. An empty URL leaves both as
     * they are.
     */
    private void loadUrl() {
        if (!TextUtils.isEmpty(articleUrl)) {
            CommentCommonUtil.loadUrl(articleUrl, new CommentCommonUtil.ILoadUrlCallBack() {
                @Override
                public void isLoad(boolean isLoad, String url) {
                    if (isLoad) {
                        webView.loadUrl(url);
                    } else {
                        webView.setVisibility(View.GONE);
                        notLoad.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Only a status of 0 changes anything; the state is also stored in CommentCommonUtil so other
     * comment screens can read it.
     */
    private void getArticleCommentState() {
        LogUtil.d("CommentArticle", "getArticleCommentState: ");
        ArticleCloudDownLoader.getInstance().getCommentStateUsable(new IBaseResponseCallback() {
            @Override
            public void onResponse(int status, Object result) {
                if (status == 0) {
                    // A status of 0 comes with a Boolean result; a missing one counts as false. Any
                    // other status leaves the comment entry in its layout default state.
                    boolean isOpenComment = Boolean.TRUE.equals(result);
                    LogUtil.d("CommentArticle", "getArticleCommentState isOpenComment: " + isOpenComment);
                    CommentCommonUtil.getInstance().setCommentStateOpen(isOpenComment);
                    setTheCommentFunctionClose(isOpenComment);
                }
            }
        });
    }

    /**
     * Shows or hides the comment entry depending on isOpenComment. The divider becomes INVISIBLE
     * so it keeps its space, while the entry becomes GONE.
     */
    private void setTheCommentFunctionClose(boolean isOpenComment) {
        commentLinearLayout = findViewById(R.id.comment_linear_layout);
        commentNumTextView = findViewById(R.id.comment_num_desc_text_view);
        if (type == TYPE_VIDEO) {
            commentNumTextView.setTextColor(getResources().getColor(R.color.white));
            commentLinearLayout.setBackgroundColor(getResources().getColor(R.color.black));
        }
        // If this runs before the article info arrives, commentNumber is still 0 and the label is
        // shown. getKnowledgeInfoByIds sets the number later.
        if (commentNumber > 0) {
            commentNumTextView.setText(String.valueOf(commentNumber));
        } else {
            commentNumTextView.setText(getString(R.string.comment_str));
        }
        View divider = findViewById(R.id.comment_show_04_view);
        if (!isOpenComment) {
            divider.setVisibility(View.INVISIBLE);
            commentLinearLayout.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
            commentLinearLayout.setVisibility(View.VISIBLE);
        }
        commentLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommentCommonUtil.getInstance().setEvent(
                    822083841, 0, articleId);
                Intent intent = new Intent(CommentArticleActivity.this, CommentListActivity.class);
                intent.putExtra("article_id_string", articleId);
                // The count passed is the value at the time of the tap, not a fresh one.
                intent.putExtra(KEY_COMMENT_NUMBER, commentNumber);
                startActivity(intent);
            }
        });
    }

    /**
     * Request code 1 is the one onActivityResult matches to complete the WebView file chooser.
     */
    private void jumpToAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        // 设置数据源
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 1);
    }

    /**
     * A picked image comes back as a one-element Uri array. No data, as when the user backs out,
     * sends null, which ends the chooser with no file.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 1) {
            if (intent != null) {
                Uri uri = intent.getData();
                imgCallback.onReceiveValue(new Uri[]{uri});
            } else {
                imgCallback.onReceiveValue(null);
            }
        }
        // Cleared for every result so that a later chooser starts with a new callback.
        imgCallback = null;

        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * The checks are independent ifs, and each view id matches at most one of them.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_include_back) {
            // Posts a plain string event before finishing; onKeyDown posts the same string when
            // back is pressed.
            EventBus.getDefault().post("exit_article_hide_keyboard");
            finish();
        }
        if (id == R.id.article_cc) {
            showTipDialog();
        }

        if (id == R.id.article_share) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, articleUrl);
            shareIntent.setType("text/plain");
            // Shares only the article URL, as plain text, through the system chooser.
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
     * Posts the keyboard-hiding event for the back key and still returns the default handling, so
     * back closes the activity as usual.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogUtil.d("ArticleSearch", "按下了back键");
            EventBus.getDefault().post("exit_article_hide_keyboard");
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Records the exit event that pairs with the entry event from initData. The refresh event is
     * posted at most once, however many collect changes succeeded.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!TextUtils.isEmpty(articleId)) {
            CommentCommonUtil.getInstance().setEvent(
                117440512,
                0, articleId);
        }
        if (shouldNoticeRefresh) {
            EventBus.getDefault().post(new RefreshCollectArticleEvent());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The position is read after pausing so it matches the frame the user left on. Removing
        // message 0 stops the network polling; only a later onPrepared starts it again.
        articleVideo.pause();
        current = articleVideo.getCurrentPosition();
        handler.removeMessages(0);
    }

    /**
     * 根据文章 ID 从云侧获取对应的文章信息,
     * 此方法调用前应确保 userId 的完整性
     */
    private void getKnowledgeInfoByIds() {
        // Fills the bar from the server. A status of 0 with an ArticleCommonBean updates the
        // shared user profile, the praise count and state, the collect state and the comment
        // count. A non-zero status shows a toast; a status of 0 with any other result does
        // nothing.
        String userId = CommonUtil.getUserId();
        CloudAccessClient.getInstance().getKnowledgeInfoByIds(userId, articleId, new BaseResponseCallback() {
            @Override
            public void onResponse(int status, Object result) {
                if (status == 0) {
                    if (result instanceof ArticleCommonBean) {
                        ArticleCommonBean bean = (ArticleCommonBean) result;
                        // 更改用户头像、昵称、用户桶信息
                        CommentCommonUtil.getInstance().setUserHeadImageId(bean.getHeadImg());
                        CommentCommonUtil.getInstance().setUserNickName(bean.getUserNickName());
                        CommentCommonUtil.getInstance().setBucketNameStr(bean.getUserBucketname());
                        // 点赞信息
                        supportNumber = bean.getPraisenumber();
                        // A flag of exactly 1 means true; any other value counts as false. The
                        // same holds for the collect flag.
                        isPraised = bean.getIsPraised() == 1;
                        supportTextView.setText(String.valueOf(supportNumber));
                        setPraiseImageViewDrawable(isPraised);
                        // 收藏信息
                        isCollected = bean.getIsCollected() == 1;
                        //评论信息
                        commentNumber = bean.getCommentnumber();
                        if (commentNumber > 0) {
                            commentNumTextView.setText(String.valueOf(commentNumber));
                        } else {
                            commentNumTextView.setText(getString(R.string.comment_str));
                        }
                        setCollectView(isCollected);
                    }
                } else {
                    ToastUtil.showToast(CommentArticleActivity.this, "error");
                }
            }
        });
    }

    /**
     * Only logs; when the video ends, playback stays at the end and nothing restarts it.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        LogUtil.e(TAG, "onCompletion");
    }

    /**
     * Pauses while a network dialog is on screen and records the position for every info event.
     * Returning false lets the player's default handling go on.
     */
    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        LogUtil.e(TAG, "onInfo  what " + what);
        LogUtil.e(TAG, "onInfo  extra " + extra);
        if (noticeDialog != null && noticeDialog.isVisible()) {
            //网络提示的时候暂停
            articleVideo.pause();
        }
        if (noNetworkNoticeDialog != null && noNetworkNoticeDialog.isVisible()) {
            //网络提示的时候暂停
            articleVideo.pause();
        }

        current = articleVideo.getCurrentPosition();
        LogUtil.e(TAG, "onInfo  " + current);
        // Clears any background drawable on the VideoView once playback reports info.
        articleVideo.setBackground(null);
        // The flag limits recovery to one resumeVideo call per failure. isFailed resets only in
        // onPrepared, which stops repeated error infos from stacking dialogs or seeks.
        if (extra == PLAY_ERROR && !isFailed) {
            isFailed = true;
            resumeVideo();
        }
        return false;
    }

    /**
     * Resets the failure flag, starts polling with an immediate message 0, and begins playback at
     * the saved position: 0 the first time, the last recorded value after a pause or dialog.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        LogUtil.e(TAG, "onPrepared");
        isFailed = false;
        handler.sendEmptyMessage(0);
        articleVideo.setOnInfoListener(this);
        articleVideo.start();
        articleVideo.seekTo(current);
    }

    /**
     * Returning true marks every error as handled, so VideoView neither shows its own error dialog
     * nor calls onCompletion.
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        return true;
    }

    /**
     * Runs every two seconds while a video is prepared. When a mobile-data connection has not been
     * accepted, it saves the position, pauses, shows the notice and returns without rescheduling,
     * which ends the polling. With no network at all it keeps polling and does nothing else.
     */
    private class HandlerCallBack implements Handler.Callback {
        @Override
        public boolean handleMessage(Message message) {
            if (NetworkUtils.isNetworkConnected(getApplicationContext())) {
                if (!isShowNetworkNotice && !NetworkUtils.isWifiConnected(getApplicationContext())) {
                    //流量模式下显示网络提示 并暂停
                    current = articleVideo.getCurrentPosition();
                    articleVideo.pause();
                    showNetworkNoticeDialog();
                    return false;
                }
            }
            // Rescheduling only at this point means polling continues on Wi-Fi, with no network,
            // or after mobile data has been accepted.
            handler.sendEmptyMessageDelayed(0, 2000);
            return false;
        }
    }
}
