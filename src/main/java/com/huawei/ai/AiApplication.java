/*
 * Holds process-wide statics (the application context and an image cache) and runs one-time
 * startup for feedback, tracking and network routing. initApplication must run before init,
 * because init hands applicationContext to FeedbackUtil and GrsApi and would otherwise pass null.
 */
package com.huawei.ai;

import android.content.Context;
import android.os.SystemClock;

import com.huawei.ai.model.impl.FairyActivityCallbackImp;
import com.huawei.fairy.history.utils.BITrackUtil;
import com.huawei.ai.util.CacheUtil;
import com.huawei.ai.util.CommonUtil;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairyapi.HwApiManager;
import com.huawei.fairyapi.util.AppUtil;
import com.huawei.fairyapi.util.ExperienceUtil;
import com.huawei.feedbacklibrary.utils.FeedbackUtil;
import com.huawei.hms.framework.network.grs.GrsApi;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;

import java.util.concurrent.TimeUnit;

public class AiApplication {
    private static final String TAG = "AiApplication";
    private static Context applicationContext;
    private static CacheUtil imageCache;

    public static Context getContext() {
        return applicationContext;
    }

    public static CacheUtil getImageCache() {
        return imageCache;
    }

    public static void initApplication(Context context) {
        applicationContext = context;
    }

    public static void init() {
        registerContentObserver();
        long lStartupTime = SystemClock.elapsedRealtime();
        Object[] logArgs = {"onCreate() lStartupTime = " + lStartupTime};
        LogUtil.d(TAG, logArgs);
        // elapsedRealtime counts milliseconds since boot. For example, 90000 ms exceeds the 60000
        // ms threshold, so startupNecessaryService runs, while 45000 ms skips it.
        if (lStartupTime > TimeUnit.MINUTES.toMillis(1)) {
            startupNecessaryService();
        }
        // Until this line runs, getImageCache returns null.
        imageCache = CacheUtil.initImageCache();
        BITrackUtil.getInstance().init();
        ExperienceUtil.getInstance().init();
        FeedbackUtil.getInstance().setContext(applicationContext);
        String baseUrl = "";
        // The feedback base URL depends on the key string resource and on whether the APK is
        // debuggable. beta and gamma each have a debug host and a release host; any other value is
        // only logged, and setBaseUrl then receives the empty string.
        if (CommonUtil.getContext().getResources().getString(R.string.key).equals("beta")) {
            if (AppUtil.isApkInDebug(CommonUtil.getContext())) {
                baseUrl = "https://beta-south.example:18080";
            } else {
                baseUrl = "https://beta-north.example:18080";
            }
        } else if (CommonUtil.getContext().getResources().getString(R.string.key).equals("gamma")) {
            if (AppUtil.isApkInDebug(CommonUtil.getContext())) {
                baseUrl = "https://gamma-south.example:18080";
            } else {
                baseUrl = "https://gamma-north.example:18080";
            }
        } else {
            LogUtil.e(TAG, new Object[]{"key  " + CommonUtil.getContext().getResources().getString(R.string.key)});
        }
        FeedbackUtil.getInstance().setBaseUrl(baseUrl);
        HwApiManager.getInstance().initApiWebCallback(new FairyActivityCallbackImp());
        // Network routing is set up last, with app name hms and service country CN.
        GrsBaseInfo grsBaseInfo = new GrsBaseInfo();
        grsBaseInfo.setAppName("hms");
        grsBaseInfo.setSerCountry("CN");
        GrsApi.grsSdkInit(applicationContext, grsBaseInfo);
    }

    private static void registerContentObserver() {
    }

    private static void startupNecessaryService() {
    }
}
