/*
 * Application subclass that runs the base setup on process start, then initialises an image cache,
 * tracking and experience helpers, and the feedback helper. The feedback helper's server address
 * is picked from a build-time resource string. It also installs an API web callback and
 * initialises the GRS SDK. The image cache lives in a static field, so other code can reach it
 * through getImageCache once onCreate has run. The memory callbacks only log, and onTerminate
 * unregisters the content observer held in a field.
 */
package com.huawei.ai.view.application;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.huawei.ai.R;
import com.huawei.ai.model.impl.FairyActivityCallbackImp;
import com.huawei.fairy.history.utils.BITrackUtil;
import com.huawei.ai.util.CacheUtil;
import com.huawei.ai.util.CommonUtil;
import com.huawei.ai.view.base.BaseApplication;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairyapi.HwApiManager;
import com.huawei.fairyapi.util.AppUtil;
import com.huawei.fairyapi.util.ExperienceUtil;
import com.huawei.feedbacklibrary.utils.FeedbackUtil;
import com.huawei.hms.framework.network.grs.GrsApi;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;

import java.util.concurrent.TimeUnit;

/**
 * application 入口
 */
public class SkinDetectionApplication extends BaseApplication {
    private static final String TAG = "SkinDetectionApplication";
    /**
     * Static so getImageCache can return it without an Application reference; it stays null until
     * onCreate assigns it.
     */
    private static CacheUtil imageCache;

    @Override
    public void onCreate() {
        // Runs the base class setup (activity lifecycle tracking and cipher key) before any of the
        // helpers below are initialised.
        super.onCreate();
        LogUtil.d(TAG, new Object[]{"onCreate()"});
        registerContentObserver();
        // elapsedRealtime counts milliseconds since device boot, including deep sleep, so the gate
        // below measures device uptime, not process age. For example, a process started 30000 ms
        // after boot skips startupNecessaryService, and one started at 90000 ms calls it.
        long lStartupTime = SystemClock.elapsedRealtime();
        LogUtil.d(TAG, new Object[]{"onCreate() lStartupTime = " + lStartupTime});
        if (lStartupTime > TimeUnit.MINUTES.toMillis(1)) {
            // 只有手机端正常启动一分钟以上，才启动必要Service
            startupNecessaryService();
        }

        imageCache = CacheUtil.initImageCache();
        BITrackUtil.getInstance().init();
        ExperienceUtil.getInstance().init();
        FeedbackUtil.getInstance().setContext(SkinDetectionApplication.this);
        String baseUrl;
        // The key resource selects the feedback server. "beta" and "gamma" each have a debug and a
        // release address, chosen by AppUtil.isApkInDebug. Any other value leaves baseUrl empty
        // and logs the resource value at error level.
        if (CommonUtil.getContext().getResources().getString(R.string.key).equals("beta")) {
            baseUrl = AppUtil.isApkInDebug(CommonUtil.getContext()) ? "https://svc-one.example:18080"
                    : "https://svc-two.example:18080";//bate
        } else if (CommonUtil.getContext().getResources().getString(R.string.key).equals("gamma")) {
            baseUrl = AppUtil.isApkInDebug(CommonUtil.getContext()) ? "https://svc-three.example:18080"
                    : "https://svc-four.example:18080";//gamma
        } else {
            baseUrl = "";
            LogUtil.e(TAG, new Object[]{"key  " + CommonUtil.getContext().getResources().getString(R.string.key)});
        }
        // Reached on every branch, so the feedback helper is given a base URL even when no known
        // key matched.
        FeedbackUtil.getInstance().setBaseUrl(baseUrl);
        HwApiManager.getInstance().initApiWebCallback(new FairyActivityCallbackImp());
        // The info object is filled with a fixed app name and service country before grsSdkInit
        // receives it together with this Application as context.
        GrsBaseInfo grsBaseInfo = new GrsBaseInfo();
        grsBaseInfo.setAppName("hms");
        grsBaseInfo.setSerCountry("CN");
        GrsApi.grsSdkInit(this, grsBaseInfo);
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static CacheUtil getImageCache() {
        return imageCache;
    }

    public void onLowMemory() {
        super.onLowMemory();
        LogUtil.i(TAG, new Object[]{"onLowMemory"});
    }

    public void onTerminate() {
        super.onTerminate();
        LogUtil.i(TAG, new Object[]{"onTerminate"});
        // Android does not call onTerminate on production devices, only in emulated processes, so
        // this unregister step cannot be relied on to run.
        getContentResolver().unregisterContentObserver(this.mContentObserver);
    }

    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        LogUtil.i(TAG, new Object[]{"onTrimMemory: level = " + level});
    }

    private void registerContentObserver() {
    }

    /**
     * Bound to the main looper so the observer below receives onChange on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Only logs each change it receives, with the self-change flag and the URI.
     */
    private final ContentObserver mContentObserver = new ContentObserver(handler) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            LogUtil.i(TAG, new Object[]{"onChange: selfChange = " + selfChange + ", uri = " + uri});
        }
    };

    private void startupNecessaryService() {
    }
}
