/*
 * Provides one process-wide holder for comment-module state: login flag, user id, nickname, head
 * image id, bucket name, a Retrofit-built cloud client and the application Context. Callers fill
 * these through the setters before use, because isNetworkConnected and startArticleActivity
 * quietly do nothing useful while the context is null. It also offers static URL checks:
 * shouldInterceptUrl blocks empty URLs and two fixed prefixes, and loadUrl reports a whitelist
 * verdict through ILoadUrlCallBack. Event reporting is passed on to the BI utility.
 */
package com.huawei.ai.comment;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.ai.comment.net.IArticleCloudClient;
import com.huawei.hwfairy.article.ConstWhiteList;
import com.huawei.dg.bi.Util;
import com.huawei.dg.checkurl.WhiteUrlUtil;
import com.huawei.dg.message.MessageUtil;

import java.util.Map;

import retrofit2.Retrofit;

/**
 * 评论模块全局传递参数
 */

public class CommentCommonUtil {
    /**
     * 本地资源文件的链接前缀
     */
    private static final String URL_STR = "file:///android_asset/";
    /**
     * 文章页面退出，隐藏输入框
     */
    public static final String EXIT_ARTICLE_HIDE_KEYBOARD = "exit_article_hide_keyboard";
    /**
     * This is a second key for hiding the keyboard when the article page is left through the back
     * button.
     */
    public static final String EXIT_ARTICLE_HIDE_KEYBOARD_BACK_PRESS =
            "exit_article_hide_keyboard_back_press";

    /**
     * All of these fields are plain instance state on the singleton, with no synchronization, so
     * writes from one thread are not guaranteed visible to another.
     */
    private boolean isHadLogin = false;
    private String userId;
    private String buckName;
    private String userNickName;
    private IArticleCloudClient articleCloudClient;
    private Context context;
    private String userHeadImageId;
    private boolean isCommentStateOpen = false;
    private DialogFragment pariseGuild;
    private boolean isFromPushCondition = false;

    public boolean isFromPushCondition() {
        return isFromPushCondition;
    }

    public void setFromPushCondition(boolean fromPushCondition) {
        isFromPushCondition = fromPushCondition;
    }

    /**
     * CommentCommonUtil单例
     *
     * @return 单例对象
     */
    public static synchronized CommentCommonUtil getInstance() {
        // Returns the instance created lazily by the holder class when it is first loaded; class
        // initialization already makes this creation happen once.
        return SingletonHolder.INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public boolean isHadLogin() {
        return isHadLogin;
    }

    public void setHadLogin(boolean hadLogin) {
        isHadLogin = hadLogin;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public IArticleCloudClient getArticleCloudClient() {
        return articleCloudClient;
    }

    public void setArticleCloudClient(Retrofit articleRetrofit) {
        // Retrofit builds the IArticleCloudClient implementation here, so a Retrofit instance must
        // be supplied before getArticleCloudClient returns anything but null.
        this.articleCloudClient = articleRetrofit.create(IArticleCloudClient.class);
    }

    public String getUserHeadImageId() {
        return userHeadImageId;
    }

    public void setUserHeadImageId(String userHeadImageId) {
        this.userHeadImageId = userHeadImageId;
    }

    public String getBuckNameStr() {
        return buckName;
    }

    public void setBucketNameStr(String buckName) {
        this.buckName = buckName;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public boolean isCommentStateOpen() {
        return isCommentStateOpen;
    }

    public void setCommentStateOpen(boolean commentStateOpen) {
        isCommentStateOpen = commentStateOpen;
    }

    /**
     * 检测网络
     *
     * @return boolean
     */
    public boolean isNetworkConnected() {
        // Returns false when no context has been set, when the system service is not a
        // ConnectivityManager, or when there is no active network; otherwise it returns whether
        // that network reports itself connected.
        boolean connected = false;
        Context context = getContext();
        if (null == context) {
            return false;
        } else {
            Object mConnectivityManager = context.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            if (mConnectivityManager instanceof ConnectivityManager) {
                NetworkInfo mNetworkInfo = ((ConnectivityManager) mConnectivityManager).getActiveNetworkInfo();
                if (mNetworkInfo != null) {
                    if (mNetworkInfo.isConnected()) {
                        connected = true;
                    }
                }
            }
        }
        return connected;
    }

    /**
     * 设置事件
     *
     * @param moduleId 模块id
     * @param clickId 点击id
     * @param eventName 事件名
     * @param extra 附加内容
     */
    public void setEvent(int moduleId, int clickId, String eventName, String extra) {
        // The BI utility's singleton performs the upload; this method adds nothing beyond passing
        // the arguments on.
        Util.getInstance().upload(moduleId, clickId, eventName, extra);
    }

    /**
     * 设置上报内容
     *
     * @param moduleId 模块id
     * @param clickId 点击id
     * @param eventName 事件名
     */
    public void setEvent(int moduleId, int clickId, String eventName) {
        // This overload sends an empty string as extra.
        setEvent(moduleId, clickId, eventName, "");
    }

    /**
     * 判断链接是否需要拦截
     *
     * @param url 链接
     * @return 需要拦截返回true
     */
    public static boolean shouldInterceptUrl(@NonNull String url) {
        // An empty URL counts as needing interception, as do URLs starting with either of the two
        // fixed prefixes; every other URL returns false.
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        if (url.startsWith("https://mp.weixinbridge.com/mp/wapredirect?url")
                || url.startsWith("https://h5.youzan.com/v2/feature/19hdc8hge")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 根据白名单判断链接是否允许加载
     *
     * @param url 链接
     */
    public static void loadUrl(String url, ILoadUrlCallBack controller) {
        // The checks run in order and stop at the first match: empty is rejected, local asset URLs
        // free of ".." segments are accepted, then the constant whitelist, then the
        // regular-expression rules, then the prefix rules. Anything else is rejected. The callback
        // is called exactly once, and controller must not be null.
        if (TextUtils.isEmpty(url)) {
            controller.isLoad(false, url);
        } else if (url.startsWith(URL_STR) && !Uri.parse(url).getPathSegments().contains("..")) {
            controller.isLoad(true, url);
        } else {
            if (ConstWhiteList.getInstance().isWhite(url)) {
                controller.isLoad(true, url);
            } else {
                if (WhiteUrlUtil.getInstance().checkRegulars(url)) {
                    controller.isLoad(true, url);
                } else if (WhiteUrlUtil.getInstance().checkStart(url)) {
                    controller.isLoad(true, url);
                } else {
                    controller.isLoad(false, url);
                }
            }
        }
    }

    public DialogFragment getPariseGuild() {
        // When no dialog has been set locally, this asks MessageUtil again on each call rather
        // than caching its result.
        return pariseGuild == null ? MessageUtil.getInstance().getPariseGuild() : pariseGuild;
    }

    public void setPariseGuild(DialogFragment pariseGuild) {
        this.pariseGuild = pariseGuild;
    }

    /**
     * Implementations get the verdict and the URL together, so a single callback can handle
     * several URLs.
     */
    public interface ILoadUrlCallBack {
        /**
         * 是否允许加载
         *
         * @param isLoad true 加载
         */
        void isLoad(boolean isLoad, String url);
    }

    /**
     * startArticleActivity
     *
     * @param articleMap map
     * @param type       type
     */
    public void startArticleActivity(Map<String, String> articleMap, int type) {
        // Without a context the article page cannot be started, so the call is dropped with no
        // signal to the caller.
        if (context == null) {
            return;
        }
        // The map is expected to hold packageName, url, imageUrl, id and title; missing keys give
        // null extras.
        Intent intent = createIntent(articleMap.get("packageName"));
        intent.putExtra("key_intent_article_url", articleMap.get("url"));
        intent.putExtra("key_intent_image_path", articleMap.get("imageUrl"));
        intent.putExtra("key_intent_article_id", articleMap.get("id"));
        intent.putExtra("key_intent_article_title", articleMap.get("title"));
        intent.putExtra("key_intent_article_type", type);
        context.startActivity(intent);
    }

    /**
     * createIntent 以包名方式跳转
     *
     * @return intent
     */
    private Intent createIntent(String packageName) {
        Intent intent = new Intent();
        // Targets the comment article activity by explicit class name inside the given package, so
        // the same entry point works from whichever host package is passed.
        intent.setClassName(packageName, "com.huawei.ai.comment.activity.CommentArticleActivity");
        return intent;
    }

    /**
     * The holder idiom delays creating the instance until getInstance first touches this class.
     */
    private static class SingletonHolder {
        private static final CommentCommonUtil INSTANCE = new CommentCommonUtil();
    }
}
