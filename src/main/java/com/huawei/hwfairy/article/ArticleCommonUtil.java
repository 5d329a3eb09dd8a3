/*
 * Holds app-wide article state in one lazily created singleton: the Context, the login flag, the
 * user id, the cloud client, a praise-guide dialog and a static cache from article id to
 * ArticleInfo. isNetworkConnected and both start methods return early until setContext has been
 * called, so the context must be set before they can do anything. loadUrl decides whether a
 * WebView url may load by checking, in order, the local asset prefix, ConstWhiteList's exact urls
 * and two WhiteUrlUtil checks, and it reports the answer through Loadurlcallback. Article screens
 * are launched by explicit component names inside the package name the caller passes.
 */
package com.huawei.hwfairy.article;

import android.app.DialogFragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.dg.bi.Util;
import com.huawei.dg.checkurl.WhiteUrlUtil;
import com.huawei.hwfairy.article.bean.ArticleInfo;
import com.huawei.hwfairy.article.net.ArticleCloudClient;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * 工具类，记录APP使用时的一些全局性数据
 *
 */
public class ArticleCommonUtil {
    /**
     * Static, so every caller shares the same cache. It is keyed by ArticleInfo.getArticleId(),
     * and a later store under the same id replaces the earlier entry.
     */
    private static Map<String, ArticleInfo> articleInfoHashMap = new HashMap<>(0);
    private ArticleCloudClient articleCloudClient;
    /**
     * Null until setContext is called. isNetworkConnected and both start methods check for null,
     * but ArticleWebView.dispatchDraw reads it without a check.
     */
    private Context context = null;
    private String userId;
    private boolean isHadLogin = false;
    private DialogFragment pariseGuild;

    /**
     * Any url starting with this asset prefix and free of parent-directory segments is loaded by
     * loadUrl before either white list is consulted.
     */
    private static final String URL_STR = "file:///android_asset/";

    /**
     * Native传入的退出图文界面，隐藏键盘
     */
    public static final String EXIT_ARTICLE_HIDE_KEYBOARD = "exit_article_hide_keyboard";

    /**
     * 返回键退出图文界面，隐藏键盘
     */
    public static final String EXIT_ARTICLE_HIDE_KEYBOARD_BACK_PRESS = "exit_article_hide_keyboard_back_press";

    /**
     * 单例获取
     *
     * @return ArticleCommonUtil
     */
    public static synchronized ArticleCommonUtil getInstance() {
        // The instance is built when SingletonHolder is first loaded, which happens on the first
        // call here.
        return SingletonHolder.INSTANCE;
    }

    /**
     * 获取context
     *
     * @return context
     */
    public Context getContext() {
        return context;
    }

    /**
     * 设置全局context
     *
     * @param pcontext context
     */
    public void setContext(Context pcontext) {
        context = pcontext;
    }

    /**
     * 获取是否已登录
     *
     * @return isHadLogin
     */
    public boolean isHadLogin() {
        return isHadLogin;
    }

    /**
     * 设置当前用户的登录态
     *
     * @param hadLogin 是否已登录
     */
    public void setHadLogin(boolean hadLogin) {
        isHadLogin = hadLogin;
    }

    /**
     * 获取当前登录的用户Id
     *
     * @return userId
     */
    public String getUserId() {
        return this.userId;
    }

    /**
     * 设置当前登录的用户Id
     *
     * @param userId 用户Id
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 获取网络代理
     *
     * @return 代理
     */
    public ArticleCloudClient getArticleCloudClient() {
        return articleCloudClient;
    }

    /**
     * 设置网络代理
     *
     * @param retrofit 代理Client
     */
    public void setArticleCloudClient(Retrofit retrofit) {
        // Retrofit builds a proxy for the ArticleCloudClient interface. getArticleCloudClient
        // returns null until this has been called.
        this.articleCloudClient = retrofit.create(ArticleCloudClient.class);
    }

    /**
     * 检测网络连线情况
     *
     * @return 是否连接上网络
     */
    public boolean isNetworkConnected() {
        // Without a context the system service can't be reached, so the device is reported as
        // offline.
        if (context == null) {
            return false;
        }
        Object systemService = context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (systemService instanceof ConnectivityManager) {
            NetworkInfo activeNetwork = ((ConnectivityManager) systemService).getActiveNetworkInfo();
            // A null active network counts as offline. Otherwise the result is that network's own
            // connected flag.
            return (activeNetwork != null) && activeNetwork.isConnected();
        }
        return false;
    }

    /**
     * 上报埋点事件
     *
     * @param ident   事件ID
     * @param feature 通用唯一编码
     * @param type    埋点类型
     * @param value   额外字段
     */
    public void setEvent(int ident, int feature, String type, String value) {
        Util.getInstance().upload(ident, feature, type, value);
    }

    /**
     * 上报埋点事件
     *
     * @param ident   事件ID
     * @param feature 通用唯一编码
     * @param type    埋点类型
     */
    public void setEvent(int ident, int feature, String type) {
        // Forwards an empty extra field to the four-argument overload.
        setEvent(ident, feature, type, "");
    }

    /**
     * 根据是否是点赞软文，决定拦截webview的加载
     *
     * @param url url
     * @return 是否拦截
     */
    public static boolean shouldInterceptUrl(@NonNull String url) {
        // An empty url is also intercepted.
        if (TextUtils.isEmpty(url)) {
            return true;
        } else {
            // Only these two fixed https prefixes are intercepted. Every other non-empty url
            // returns false and is left to load.
            if (url.startsWith("https://mp.weixinbridge.com/mp/wapredirect?url")) {
                return true;
            } else if (url.startsWith("https://h5.youzan.com/v2/feature/19hdc8hge")) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 根据白名单检查url，通过回调告知是否加载
     *
     * @param url url
     * @param callback 加载结果回调
     */
    public static void loadUrl(String url, Loadurlcallback callback) {
        if (TextUtils.isEmpty(url)) {
            callback.isLoad(false, url);
        } else {
            if (url.startsWith(URL_STR) && !hasParentSegment(url)) {
                callback.isLoad(true, url);
            } else if (ConstWhiteList.getInstance().isWhite(url)) {
                callback.isLoad(true, url);
            } else if (WhiteUrlUtil.getInstance().checkRegulars(url)) {
                callback.isLoad(true, url);
            } else if (WhiteUrlUtil.getInstance().checkStart(url)) {
                callback.isLoad(true, url);
            } else {
                callback.isLoad(false, url);
            }
        }
    }

    /**
     * Uri.getPathSegments yields decoded segments, so an encoded "%2E%2E" is also caught as "..".
     */
    private static boolean hasParentSegment(String url) {
        for (String segment : Uri.parse(url).getPathSegments()) {
            if ("..".equals(segment)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取点赞引导弹窗
     *
     * @return DialogFragment
     */
    public DialogFragment getPariseGuild() {
        return pariseGuild;
    }

    /**
     * 设置点赞引导弹窗
     *
     * @param dialogFragment  弹窗
     */
    public void setPariseGuild(DialogFragment dialogFragment) {
        pariseGuild = dialogFragment;
    }

    /**
     * 跳转文章页面
     *
     * @param params         文章相关数据
     * @param isPraised      当前是否点赞
     * @param praisedNumber  点赞数
     */
    public void startArticleActivity(Map<String, String> params, boolean isPraised, int praisedNumber) {
        // Does nothing until setContext has been called.
        if (context == null) {
            return;
        }
        // params is read for the keys packageName, url, imageUrl, id and title. The praise state
        // and count are passed in separately.
        Intent intent = createIntent(params.get("packageName"));
        intent.putExtra("key_intent_article_url", params.get("url"));
        intent.putExtra("key_intent_image_path", params.get("imageUrl"));
        intent.putExtra("key_intent_article_id", params.get("id"));
        intent.putExtra("key_intent_article_title", params.get("title"));
        intent.putExtra("key_intent_is_praised", isPraised);
        intent.putExtra("key_intent_praised_number", praisedNumber);
        context.startActivity(intent);
    }

    /**
     * 跳转文章列表页面
     *
     * @param packageName         包名
     */
    public void startArticleListActivity(String packageName) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        // setComponent sets the same package and class that setClassName has just set.
        intent.setClassName(packageName, "com.huawei.hwfairy.article.ArticleListActivity");
        intent.setComponent(new ComponentName(packageName, "com.huawei.hwfairy.article.ArticleListActivity"));
        context.startActivity(intent);
    }

    /**
     * 创建intent
     *
     * @param packageName         包名
     */
    private Intent createIntent(String packageName) {
        Intent intent = new Intent();
        intent.setClassName(packageName, "com.huawei.hwfairy.article.ArticleActivity");
        intent.setComponent(new ComponentName(packageName, "com.huawei.hwfairy.article.ArticleActivity"));
        return intent;
    }

    /**
     * 获取某一张文章的相关信息
     *
     * @param articleId         文章ID
     * @return ArticleInfo
     */
    public ArticleInfo getTheArticleInfo(String articleId) {
        // Returns null when nothing has been stored under the id.
        if (!articleInfoHashMap.containsKey(articleId)) {
            return null;
        }
        return articleInfoHashMap.get(articleId);
    }

    /**
     * 存储某一张文章的相关信息
     *
     * @param articleInfo         文章info
     */
    public void storeTheArticleInfo(ArticleInfo articleInfo) {
        // A null articleInfo throws here. An id that is already present has its info replaced.
        String articleId = articleInfo.getArticleId();
        articleInfoHashMap.put(articleId, articleInfo);
    }

    /**
     * 清除所有的文章信息
     */
    public void clearData() {
        // The map is static, so this empties the cache for every user of the class.
        articleInfoHashMap.clear();
    }

    /**
     * 单例持有者，成员变量中有常量对象，代表整个类中只有一份该实例
     *
     */
    private static class SingletonHolder {
        /**
         * Created once, when getInstance first touches this holder.
         */
        private static final ArticleCommonUtil INSTANCE = new ArticleCommonUtil();
    }

    /**
     * 加载Url的回调
     *
     */
    public interface Loadurlcallback {
        /**
         * 是否加载Url的回调
         *
         * @param loadOK 是否正规的URL
         * @param url URL地址
         */
        void isLoad(boolean loadOK, String url);
    }
}
