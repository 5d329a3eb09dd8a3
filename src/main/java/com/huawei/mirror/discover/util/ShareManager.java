/*
 * Holds one process-wide share state (a ShareContent, an open URL and a ready-to-show flag) and
 * sends webpage shares to WeChat chat or timeline. share posts work onto the context's main
 * looper, where shareTypeHandle cancels any earlier WeChatShareTask and starts a new one. The task
 * registers the WeChat API in the background, then on the main thread checks that WeChat is
 * installed and recent enough. If so, Glide loads the thumbnail and either load result sends the
 * request; if not, the app details page for "com.tencent.mm" opens. Both outcomes set the ready
 * flag to true through a weak reference, and the task takes whatever mShareContent holds when the
 * posted work runs.
 */
package com.huawei.mirror.discover.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.mirror.discover.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享管理类
 */
public final class ShareManager {
    /**
     * 分享微信会话为1
     */
    public static final int SHARE_WECHATTALK = 1;
    /**
     * 分享微信朋友圈为2
     */
    public static final int SHARE_WECHAT_TIMELINE = 2;
    /**
     * 分享至更多类型平台为4
     */
    public static final int SHARE_MORE = 4;
    /**
     * 取消分享为5
     */
    public static final int SHARE_CANCEL = 5;

    /**
     * 左足常量
     */
    public static final int LEFT_FOOT = 4;

    /**
     * 右足常量
     */
    public static final int RIGHT_FOOT = 7;

    private static final String TAG = "ShareManager";
    /**
     * Passed to Bitmap.compress with PNG, which is lossless and ignores the quality value.
     */
    private static final int BITMAP_QUALITY = 100;

    /**
     * 分享微信传入的SimpleTarget的bitmap大小
     */
    private static final int SIMPLE_TARGET_BITMAP_SIZE_WX = 80;

    /**
     * 微信头串
     */
    public static final String WEICHAT_HEAD_STR = "lh?=o5?ko:=;l>ozuk";
    /**
     * 分享内容
     */
    private ShareContent mShareContent;
    /**
     * 跳转url
     */
    private String mOpenUrl;
    /**
     * 微信分享任务
     */
    private WeChatShareTask mWeChatShareTask;

    /**
     * 是否可弹出分享界面
     */
    private boolean mIsReadyToShowShareView = false;

    /**
     * Private so the only instance is the one held by SingletoneHolder.
     */
    private ShareManager() {

    }

    /**
     * Starts false; the shown code sets it to true only through closeShareActivity, after a
     * request is sent or the app details page is opened.
     */
    public boolean isReadyToShowShareView() {
        return mIsReadyToShowShareView;
    }

    public void setReadyToShowShareView(boolean readyToShowShareView) {
        this.mIsReadyToShowShareView = readyToShowShareView;
    }

    /**
     * 获取单例对象
     *
     * @return 返回一个 ShareManager单例对象
     */
    public static ShareManager getInstance() {
        // Holder-class initialisation creates the instance on first call, and JVM class loading
        // makes that creation thread-safe.
        return SingletoneHolder.INSTANCE;
    }

    /**
     * 设置分享的内容
     *
     * @param shareContent 分享内容
     */
    public void setShareContent(ShareContent shareContent) {
        mShareContent = shareContent;
    }

    /**
     * 设置跳转url
     *
     * @param openUrl 跳转url
     */
    public void setOpenUrl(String openUrl) {
        mOpenUrl = openUrl;
    }

    /**
     * 获取分享内容
     *
     * @return 返回分享内容
     */
    public ShareContent getShareContent() {
        return mShareContent;
    }

    /**
     * 获取跳转url
     *
     * @return 跳转url
     */
    public String getOpenUrl() {
        return mOpenUrl;
    }

    /**
     * 跳转不同平台分享接口
     *
     * @param context 上下文
     * @param type 分享平台 可是{@link #SHARE_WECHATTALK} ...
     */
    public void share(Context context, int type) {
        LogUtil.i(TAG, "share type=" + type);
        // A null context returns before anything is posted, so nothing is shared and the ready
        // flag is left unchanged.
        if (context == null) {
            LogUtil.e(TAG, "share context is null");
            return;
        }
        // Posting to the main looper makes shareTypeHandle, and the AsyncTask.execute inside it,
        // run on the UI thread even when share is called from a worker thread.
        new Handler(context.getMainLooper()).post(() -> shareTypeHandle(type, context));
    }

    /**
     * Only the two WeChat types start a task; SHARE_MORE, SHARE_CANCEL and any other value fall to
     * default and do nothing.
     */
    private void shareTypeHandle(int type, Context context) {
        switch (type) {
            case SHARE_WECHATTALK:
            case SHARE_WECHAT_TIMELINE:
                // Cancelling the earlier task means AsyncTask runs onCancelled instead of
                // onPostExecute for it if it has not finished its background step, so a superseded
                // request does not go on to share.
                if (mWeChatShareTask != null && !mWeChatShareTask.isCancelled()) {
                    mWeChatShareTask.cancel(true);
                }
                // The new task captures the current content and only a weak reference to this
                // manager.
                mWeChatShareTask = new WeChatShareTask(context, mShareContent, this);
                // The type must be set before execute, because the send reads it later inside the
                // Glide callback.
                mWeChatShareTask.setShareType(type);
                mWeChatShareTask.execute();
                break;
            default:
                break;
        }
    }

    /**
     * Static and given a weak reference so the task does not keep the manager alive; a null or
     * cleared reference makes this a no-op, and its only effect here is setting the ready flag to
     * true.
     */
    private static void closeShareActivity(WeakReference<ShareManager> ref) {
        LogUtil.i(TAG, "closeShareActivity");
        ShareManager prevManager = ref != null ? ref.get() : null;
        if (prevManager != null) {
            prevManager.setReadyToShowShareView(true);
        }
    }

    /**
     * 分享内容类
     */
    public static class ShareContent {
        /**
         * 分享标题
         */
        private String title;
        /**
         * 分享描述
         */

        private String desc;
        /**
         * 分享链接
         */
        private String url;

        /**
         * 微信分享图标
         */
        private String wxthumb;

        /**
         * All four fields start as empty strings here, whereas the JSON constructor leaves any
         * field it fails to set as null.
         */
        public ShareContent() {
            title = "";
            desc = "";
            url = "";
            wxthumb = "";
        }

        /**
         * Parse failures are logged, not thrown, so a half-filled object can result; for example
         * {"title":"a"} sets title, then getString("url") throws, leaving url, wxthumb and desc
         * null.
         */
        public ShareContent(String jsonStr) {
            setShareData(jsonStr);
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getWxthumb() {
            return wxthumb;
        }

        public void setWxthumb(String wxthumb) {
            this.wxthumb = wxthumb;
        }

        /**
         * 对分享信息进行反序列化
         *
         * @param jsonStr 待反序列化的Json字符串
         */
        private void setShareData(String jsonStr) {
            try {
                JSONObject object = new JSONObject(jsonStr);
                // title and url are required and read in this order, so a missing url aborts after
                // title has already been set.
                setTitle(object.getString("title"));
                setUrl(object.getString("url"));
                setWxthumbAndDesc(object);
            } catch (JSONException exception) {
                LogUtil.e(TAG, "setShareData JSONException: "
                        + exception.toString());
            }
        }

        /**
         * wxthumb and desc are optional; an absent key keeps the field's current value and only
         * logs a warning.
         */
        private void setWxthumbAndDesc(JSONObject object) throws JSONException {
            if (object.has("wxthumb")) {
                setWxthumb(object.getString("wxthumb"));
            } else {
                LogUtil.w(TAG, "shareContent no wxthumb");
            }

            if (object.has("desc")) {
                setDesc(object.getString("desc"));
            } else {
                LogUtil.w(TAG, "shareContent no desc");
            }
        }

    }

    /**
     * 单例类对象
     */
    private static class SingletoneHolder {
        private static final ShareManager INSTANCE = new ShareManager();
    }

    /**
     * doInBackground only registers with WeChat; every check and send happens on the main thread
     * in onPostExecute and the Glide callbacks.
     */
    private static class WeChatShareTask extends AsyncTask<Void, Void, Void> {
        private Context mContext;
        private ShareContent mShareContent;
        /**
         * Stays 0 unless setShareType is called, and any value other than SHARE_WECHAT_TIMELINE
         * sends to the chat session scene.
         */
        private int mShareType = 0;

        private WeakReference<ShareManager> mRef;
        /**
         * Created lazily inside each task, and share makes a new task per call, so registration
         * runs on every share.
         */
        private IWXAPI mWeChatApi;

        WeChatShareTask(Context context, ShareContent mShareContent, ShareManager manager) {
            mContext = context;
            this.mShareContent = mShareContent;
            mRef = new WeakReference<>(manager);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            registToWechat(mContext);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // With null content nothing happens at all, including no change to the ready flag.
            if (mShareContent != null) {
                if (checkWeChatAvailability()) {
                    try {
                        shareToWechat(mContext, mShareContent);
                    } catch (IllegalArgumentException e) {
                        LogUtil.e(TAG, "shareToWechat Exception");
                    }
                } else {
                    // The flag is reset before the app details page for package "com.tencent.mm"
                    // is opened, so the user can install or update it there.
                    closeShareActivity(mRef);
                    AppOpenHelper.callAppDetail(mContext, "com.tencent.mm");
                }
            }
        }

        private void registToWechat(Context context) {
            LogUtil.i(TAG, "registToWechat");
            if (mWeChatApi == null) {
                // The same app id string is passed to createWXAPI and to registerApp.
                mWeChatApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                mWeChatApi.registerApp("YOUR_WECHAT_APP_ID");
            }
        }

        /**
         * Returns false when the API object was never created; otherwise it needs WeChat installed
         * and a supported API level strictly greater than 553779201, so a level equal to it counts
         * as unsupported.
         */
        private boolean checkWeChatAvailability() {
            boolean result = false;
            if (mWeChatApi != null) {
                boolean isInstalled = mWeChatApi.isWXAppInstalled();
                boolean isSupported = mWeChatApi.getWXAppSupportAPI() > 553779201;
                result = isInstalled && isSupported;
                LogUtil.i(TAG, "checkWeChatAvailability,isInstalled: " + isInstalled
                        + ",WXAppSupportAPI: " + mWeChatApi.getWXAppSupportAPI()
                        + ",supportd_sdk_int: 553779201isSupported: "
                        + isSupported);
            }
            LogUtil.i(TAG, "checkWeChatAvailability : " + result);
            return result;
        }

        public void setShareType(int shareType) {
            this.mShareType = shareType;
        }

        // 构造一个唯一标识，不可重复
        private String buildTransaction(final String type) {
            // The ternary binds as type == null ? millis : (type + millis), so "webpage" at
            // millisecond 12345 gives "webpage12345", and a null type gives just "12345".
            return type == null ? String.valueOf(System.currentTimeMillis()) : type
                    + System.currentTimeMillis();
        }

        /**
         * Builds a webpage message from url, title and desc, then loads the thumbnail with Glide
         * into an 80 by 80 target; only the target callbacks send the request.
         */
        private void shareToWechat(Context context, ShareContent shareContent) {
            if (shareContent != null && mWeChatApi != null) {
                WXWebpageObject webpageObject = new WXWebpageObject();
                webpageObject.webpageUrl = shareContent.url;
                final WXMediaMessage message = new WXMediaMessage(webpageObject);
                message.title = shareContent.title;
                message.description = shareContent.desc;
                SimpleTarget<Bitmap> simpleTarget = new SimpleTarget<Bitmap>(SIMPLE_TARGET_BITMAP_SIZE_WX,
                        SIMPLE_TARGET_BITMAP_SIZE_WX) {
                    // A per-target guard so that, whichever callback fires first, the request is
                    // sent once and later callbacks return early.
                    private boolean mIsDisplaySharePage;
                    @Override
                    public void onResourceReady(Bitmap resource,
                                                Transition<? super Bitmap> transition) {
                        LogUtil.i(TAG, "shareToWechat onResourceReady");
                        if (mIsDisplaySharePage) {
                            return;
                        }
                        mIsDisplaySharePage = true;
                        ByteArrayOutputStream output = new ByteArrayOutputStream();
                        // The thumbnail bytes sent are the PNG encoding of the bitmap Glide
                        // delivered at the target size.
                        resource.compress(Bitmap.CompressFormat.PNG, BITMAP_QUALITY, output);
                        message.thumbData = output.toByteArray();

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("webpage");
                        req.message = message;
                        // Any share type other than SHARE_WECHAT_TIMELINE, including the default
                        // 0, goes to the chat session scene.
                        int scene = mShareType == SHARE_WECHAT_TIMELINE
                                ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                        req.scene = scene;
                        mWeChatApi.sendReq(req);
                        // The ready flag is reset right after sendReq, without waiting for any
                        // response from WeChat.
                        closeShareActivity(mRef);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        LogUtil.i(TAG, "shareToWechat defalut");
                        if (mIsDisplaySharePage) {
                            return;
                        }
                        mIsDisplaySharePage = true;
                        // When the thumbnail cannot be loaded, the bundled default image is used
                        // instead, so the share is still sent.
                        message.thumbData = NewsUtil.drawableToByte(context,
                                R.drawable.img_hiboard_newshare_default);
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("webpage");
                        req.message = message;
                        int scene = mShareType == SHARE_WECHAT_TIMELINE
                                ? SendMessageToWX.Req.WXSceneTimeline
                                : SendMessageToWX.Req.WXSceneSession;
                        req.scene = scene;
                        mWeChatApi.sendReq(req);
                        closeShareActivity(mRef);
                    }
                };
                // Glide delivers onResourceReady or onLoadFailed on the main thread, so the send
                // runs there.
                Glide.with(context).asBitmap().load(shareContent.wxthumb).into(simpleTarget);
            }
        }

    }

}
