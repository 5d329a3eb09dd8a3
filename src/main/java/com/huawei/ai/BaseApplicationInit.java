/*
 * Wires the shared singletons of many feature modules to the Application at startup, then keeps
 * their signed-in user data current. init passes the context to each module, installs callbacks
 * that route message-module tracking and URL loading back into app utilities, fetches the web
 * address allowlist and pushes the current user. It then registers with EventBus and finally loads
 * a glasses model chosen by chipset. After that, each LoginSuccessEvent reruns handOnSignIn so the
 * comment, article and period-report modules see the new user.
 */
package com.huawei.ai;

import android.app.Application;

import com.huawei.ai.comment.CommentCommonUtil;
import com.huawei.fairy.history.utils.BITrackUtil;
import com.huawei.ai.util.CommonUtil;
import com.huawei.ai.util.CrashHandler;
import com.huawei.ai.util.network.CloudUtil;
import com.huawei.ai.view.base.BaseApplication;
import com.huawei.commonlib.account.AuthorizeManager;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.dg.checkurl.IWhiteUrlBeanCallBack;
import com.huawei.dg.checkurl.WhiteUrlUtil;
import com.huawei.dg.deviceidentity.ParamsAndConstants;
import com.huawei.dg.tms.Cache;
import com.huawei.dg.hms.Util;
import com.huawei.dg.message.ICallBack;
import com.huawei.dg.message.MessageUtil;
import com.huawei.dg.message.SetUrlCallBack;
import com.huawei.fairy.history.TestSkinHistoryFacade;
import com.huawei.fairyapi.HwApiManager;
import com.huawei.fairyapi.network.NetworkManager;
import com.huawei.fairyapi.util.FileUtil;
import com.huawei.hwfairy.article.ArticleCommonUtil;
import com.huawei.hwfairy.periodreport.PeriodReportShower;
import com.huawei.hwfairy.sharelib.FairyShareController;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.LoginSuccessEvent;

public class BaseApplicationInit {
    private static final String TAG = "BaseApplicationInit";
    /**
     * Set in init and read by getGlassesModel to open assets; null until init assigns it.
     */
    private Application context;

    public void init(final Application context) {
        TestSkinHistoryFacade.getInstance().setContext(context);
        TestSkinHistoryFacade.getInstance().setHandler(BaseApplication.getHandler());
        String packageName = context.getPackageName();
        TestSkinHistoryFacade.getInstance().setPackageName(packageName);
        HwApiManager.getInstance().initBiTracking(context);
        NetworkManager.getInstance().init(context);
        // Must be assigned before getGlassesModel runs at the end of init, which reads assets
        // through it.
        this.context = context;
        // The crash handler and file logging are set up only for debuggable builds.
        if (CommonUtil.isApkDebugAble(context)) {
            CrashHandler.getInstance().init(context);
            LogUtil.init(context, context.getPackageName(), true);
        }
        ParamsAndConstants.getInstance().setCtx(context);
        // Three different ParamsAndConstants classes, one per dg package, each receive the
        // context; the tms one also receives the access_token value stored in Cache.
        com.huawei.dg.hms.ParamsAndConstants.getInstance().setCtx(context);
        com.huawei.dg.tms.ParamsAndConstants.getInstance().setCtx(context);
        com.huawei.dg.tms.ParamsAndConstants.getInstance().setToken(Cache.getInstance().get("access_token"));
        // The returned instances are discarded; these calls only create the singletons.
        Util.getInstance();
        com.huawei.dg.tms.Util.getInstance();
        MessageUtil.getInstance().init(context);
        // Forwards the message module's BI events, with or without dynamic info, to BITrackUtil.
        MessageUtil.getInstance().setmCallBack(new ICallBack() {
            public void biCallBack(int index, int value) {
                BITrackUtil.getInstance().setEvent(index, value);
            }

            public void biCallBack(int index, int value, String dynamicInfo) {
                BITrackUtil.getInstance().setEvent(index, value, dynamicInfo);
            }
        });
        MessageUtil.getInstance().setSetUrlCallBack(new SetUrlCallBack() {
            public void setUrl(String url) {
                // Loads the requested URL through CommonUtil and hands the success flag and
                // content back to MessageUtil.loadUrl.
                CommonUtil.loadUrl(url, (isSuccess, content) -> MessageUtil.getInstance().loadUrl(isSuccess, content));
            }
        });
        FairyShareController.getInstance().setContext(context);
        PeriodReportShower.getInstance().setContext(context);
        CommentCommonUtil.getInstance().setContext(context);
        ArticleCommonUtil.getInstance().setContext(context);
        // The allowed addresses of the web pages
        WhiteUrlUtil.getInstance().getNetWorkMsg(new IWhiteUrlBeanCallBack() {
            public void regularLst(String list) {
                WhiteUrlUtil.getInstance().setRegularList(list);
            }

            public void startWithLst(String list) {
                WhiteUrlUtil.getInstance().setStartList(list);
            }
        });
        // Pushes the user already stored at startup; the registration below covers only later
        // sign-ins.
        handOnSignIn();
        // Registration needs the public @Subscribe method onLoginSuccess and keeps this instance
        // referenced by the default bus.
        EventBus.getDefault().register(this);
        com.huawei.dg.motion.Util.getInstance().init(context);
        com.huawei.dg.closeeye.Util.getInstance().init(context);
        // Runs last because getGlassesModel opens assets through this.context; if reading fails,
        // the glasses Util receives a zero-length array.
        com.huawei.dg.glasses.Util.getInstance().init(getGlassesModel());
    }

    @Subscribe
    public void onLoginSuccess(LoginSuccessEvent event) {
        handOnSignIn();
    }

    /**
     * Hands the signed-in user (the one stored at start, then each new sign-in) to the modules that read it.
     */
    private void handOnSignIn() {
        String userId = CommonUtil.getUserId();
        boolean hadLogin = CommonUtil.hasUserId();
        Cache.getInstance().save("open_id", userId);
        CommentCommonUtil.getInstance().setUserId(userId);
        CommentCommonUtil.getInstance().setHadLogin(hadLogin);
        ArticleCommonUtil.getInstance().setUserId(userId);
        ArticleCommonUtil.getInstance().setHadLogin(hadLogin);
        PeriodReportShower.getInstance().setUserId(userId);
        PeriodReportShower.getInstance().setNickName(AuthorizeManager.getInstance().getDisplayName());
        // The network-access flag is sampled once per call.
        PeriodReportShower.getInstance().setNetAccessValid(CloudUtil.isNetworkAccessValid());
    }

    // Picks the glasses model asset matching the device chipset.
    private byte[] getGlassesModel() {
        // Returned only when reading the asset throws IOException, so callers get an empty array
        // rather than null.
        byte[] model = new byte[0];
        try {
            // Checks run in this order: 980, then 990 or 810 (which share the .om asset), then
            // 970. A device matching none of these falls back to the 970 asset.
            if (CommonUtil.has980Device()) {
                LogUtil.e(TAG, new Object[]{"980手机"});
                return FileUtil.inputStream2Byte(this.context.getAssets().open("glasses_deep_learning_980.cambricon"));
            } else if (CommonUtil.has990Device() || CommonUtil.has810Device()) {
                LogUtil.e(TAG, new Object[]{"990手机或者810手机"});
                return FileUtil.inputStream2Byte(this.context.getAssets().open("glasses_deep_learning_990.om"));
            } else if (CommonUtil.has970Device()) {
                LogUtil.e(TAG, new Object[]{"970手机"});
                return FileUtil.inputStream2Byte(this.context.getAssets().open("glasses_deep_learning_970.cambricon"));
            } else {
                LogUtil.e(TAG, new Object[]{"不知道型号"});
                return FileUtil.inputStream2Byte(this.context.getAssets().open("glasses_deep_learning_970.cambricon"));
            }
        } catch (IOException e) {
            LogUtil.e(TAG, new Object[]{"获取眼镜模型失败"});
            return model;
        }
    }
}
