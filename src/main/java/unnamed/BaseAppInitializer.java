/*
 * Initializes the application and tracks which activities are visible. initApp sets up the shared
 * context, sets an AesGcmCryptor on SPStoreUtil and starts the asynchronous switch check; in the
 * main process it also registers the lifecycle callbacks, loads two property files and starts
 * AppStartService. The callbacks keep a count of started activities: the first start registers a
 * network-change receiver, marks the app visible, resumes the foreground timer and posts a
 * VisibilityEvent, and the stop that brings the count back to zero undoes each of these. They also
 * save the UI mode on state save and compare it when the next activity is created.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.ai.AiApplication;
import com.huawei.commonlib.broadcast.NetworkChangeReceiver;
import com.huawei.commonlib.util.ApplicationUtil;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.store.sp.SPStoreUtil;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.mirror.task.AppStartService;
import com.huawei.xcom.scheduler.IComponentRegister;

import org.greenrobot.eventbus.EventBus;

/**
 * 应用初始化：注册Activity生命周期监听、加载配置并注册组件
 */
public class BaseAppInitializer extends BaseApplication {
    /**
     * Static, so other classes can read visibility through isVisible without an instance; the
     * lifecycle callbacks below write it through setVisible.
     */
    public static boolean visible = false;

    /**
     * Set at the end of initApp from AppIdProvider, so getProductId returns null before then; it
     * is passed to the foreground timer calls.
     */
    public String productId;

    /**
     * 监听网络变化的广播变量
     */
    public NetworkChangeReceiver networkReceiver;

    public final Application.ActivityLifecycleCallbacks activityLifecycleCallbacks =
            new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
                    Logger.analyzeHealthReport(
                            "Lifecycle", "onActivityCreated: " + activity.getClass().getCanonicalName(), null);
                    ActivityHelper.INSTANCE.addActivity(activity);
                    // Start-up is attempted from a created activity only while hasAttemptedStartup
                    // is still 0.
                    if (hasAttemptedStartup == 0) {
                        tryStartup();
                    }

                    int curUiMode = AppContext.getContext().getResources().getConfiguration().uiMode;
                    Logger.i("InitAppAg", "cur ui mode: " + curUiMode);
                    // lastUiMode holds the mode saved in onActivitySaveInstanceState; a new
                    // activity created under a different mode, such as saved 33 and current 17,
                    // triggers onUiModeChanged once, and the reset to -1 stops later creations
                    // from repeating it.
                    if (lastUiMode != -1 && lastUiMode != curUiMode) {
                        onUiModeChanged();
                        lastUiMode = -1;
                    }
                }

                @Override
                public void onActivityStarted(@NonNull Activity activity) {
                    Logger.analyzeHealthReport("Lifecycle",
                            "onActivityStarted: " + activity.getClass().getCanonicalName() + ", activity count: " + mActivityVisibleCount, null);
                    // 第一个Activity可见时动态注册网络变化广播并通知可见状态
                    if (mActivityVisibleCount == 0) {
                        // Runs only for the first started activity, before the count is raised;
                        // the receiver is created once and reused for every later registration.
                        IntentFilter connectionReceiverIntentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
                        if (getNetworkReceiver() == null) {
                            setNetworkReceiver(new NetworkChangeReceiver());
                        }
                        AppContext.getContext().registerReceiver(getNetworkReceiver(), connectionReceiverIntentFilter);
                        BaseAppInitializer.setVisible(true);

                        ForegroundReporter.resumeTimer(getProductId());

                        EventBus.getDefault().post(new VisibilityEvent(BaseAppInitializer.isVisible()));
                    }

                    // Incremented after the check so the first start sees 0; onActivityStopped
                    // decrements before its check so the last stop sees 0.
                    mActivityVisibleCount++;
                }

                @Override
                public void onActivityResumed(@NonNull Activity activity) {
                    Logger.analyzeHealthReport(
                            "Lifecycle", "onActivityResumed: " + activity.getClass().getCanonicalName(), null);
                    // The flag is cleared first, so one retry request produces one start-up
                    // attempt and one ActivityResumeEvent.
                    if (retryStartOnResume) {
                        retryStartOnResume = false;
                        tryStartup();
                        EventBus.getDefault().post(new ActivityResumeEvent());
                    }
                }

                @Override
                public void onActivityPaused(@NonNull Activity activity) {
                    Logger.analyzeHealthReport(
                            "Lifecycle", "onActivityPaused: " + activity.getClass().getCanonicalName(), null);
                }

                @Override
                public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
                    Logger.analyzeHealthReport("Lifecycle",
                            "onActivitySaveInstanceState: " + activity.getClass().getCanonicalName(), null);
                    // Saved here so the next onActivityCreated can tell whether a configuration
                    // change altered the UI mode.
                    lastUiMode = activity.getResources().getConfiguration().uiMode;
                    Logger.i("InitAppAg", "last ui mode: " + lastUiMode);
                }

                @Override
                public void onActivityStopped(@NonNull Activity activity) {
                    mActivityVisibleCount--;
                    Logger.analyzeHealthReport("Lifecycle",
                            "onActivityStopped: " + activity.getClass().getCanonicalName()
                                    + ", activity count: " + mActivityVisibleCount, null);

                    // 没有可见的Activity时注销网络变化广播并通知不可见状态
                    if (mActivityVisibleCount == 0) {
                        // The receiver is unregistered but kept, so the next first start registers
                        // the same instance again.
                        if (getNetworkReceiver() != null) {
                            AppContext.getContext().unregisterReceiver(getNetworkReceiver());
                        }

                        Logger.i("InitAppAg", "onActivityStopped: no activity visible");
                        BaseAppInitializer.setVisible(false);

                        ForegroundReporter.stopTimer(getProductId());

                        EventBus.getDefault().post(new VisibilityEvent(BaseAppInitializer.isVisible()));
                    }
                }

                @Override
                public void onActivityDestroyed(@NonNull Activity activity) {
                    Logger.analyzeHealthReport(
                            "Lifecycle", "onActivityDestroyed: " + activity.getClass().getCanonicalName(), null);
                    // Keeps ActivityHelper's activity list in step with the addition made in
                    // onActivityCreated.
                    ActivityHelper.INSTANCE.removeActivity(activity);
                }
            };

    /**
     * getNetworkReceiver
     *
     * @return NetworkChangeReceiver
     */
    public NetworkChangeReceiver getNetworkReceiver() {
        return networkReceiver;
    }

    /**
     * setNetworkReceiver
     *
     * @param networkReceiver NetworkChangeReceiver
     * @return NetworkChangeReceiver
     */
    public NetworkChangeReceiver setNetworkReceiver(NetworkChangeReceiver networkReceiver) {
        this.networkReceiver = networkReceiver;
        // Returns the value just stored, so assignment and use can share one expression.
        return networkReceiver;
    }

    /**
     * 是否可见
     *
     * @return 是否可见
     */
    public static boolean isVisible() {
        return visible;
    }

    /**
     * setVisible
     *
     * @param visible 是否可见
     * @return visible
     */
    public static boolean setVisible(boolean visible) {
        BaseAppInitializer.visible = visible;
        return visible;
    }

    /**
     * getProductId
     *
     * @return productId
     */
    public String getProductId() {
        return productId;
    }

    public static void applyStartupFlag(boolean enable) {
        Context context = AppContext.getContext();
        // Shows or hides the shortcut through MirrorServiceController; applyStoredSwitch calls
        // this on the main thread.
        MirrorServiceController.showAiShortcut(context, enable);
    }

    public static void applyStoredSwitch() {
        // The support check runs on the worker thread that initAsync submits to, and only the
        // resulting flag is handed to the main thread.
        boolean statusFlag = DeviceInfo.checkAiSupport(true);
        ThreadPoolUtil.postToMain(() -> applyStartupFlag(statusFlag));
    }

    public final void registerCallbacksAndLoadConfig() {
        // Registration needs an Application; with any other context type the callbacks are not
        // registered and visibility is not tracked.
        if (AppContext.getContext().getApplicationContext() instanceof Application) {
            ((Application) AppContext.getContext().getApplicationContext())
                    .registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        }
        // Both property files are loaded before initMainProcessModules and onMainProcessReady,
        // which follow in that order.
        ConfigManager.getInstance().loadAssets(AppContext.getContext(), "mirror_service.properties");
        ConfigManager.getInstance().loadAssets(AppContext.getContext(), "mirror_protocol.properties");
        initMainProcessModules();

        onMainProcessReady();
    }

    public final void initAsync() {
        ThreadPoolUtil.submit(BaseAppInitializer::applyStoredSwitch);
    }

    @Override
    public boolean shouldDeferInit() {
        return false;
    }

    @Override
    public void initApp(Context context) {
        // AppContext is initialized first because later steps, including initAsync and the
        // lifecycle code, read AppContext.getContext().
        AppContext.init(context); // 初始化上下文
        ApplicationUtil.getInstance().init((Application) context.getApplicationContext());
        // The cryptor is set before super.initApp and before any later storage use in this method.
        SPStoreUtil.setCryptor(new AesGcmCryptor());
        super.initApp(context);
        initAsync();
        TermsInitHelper.applyTermsConfig(GlobalConfig.getInstance());

        // Callback registration, config loading and the start-up service run only in the main
        // process; other processes stop after the shared set-up.
        boolean isMainProcess = ProcessUtils.isMainProcess(context);
        Logger.i("InitAppAg", "onCreate, isMainProcess: " + isMainProcess);
        if (isMainProcess) {
            registerCallbacksAndLoadConfig();
            // The embedded skin app's own start (BaseApplicationInit, AiApplication) runs in its service.
            AiApplication.initApplication(context);
            AppStartService.start(context, AppStartService.ACTION_INIT_MIRROR);
        }

        Logger.analyzeStageReport("InitAppAg", "MirrorApplication.onCreate finish", null);
        productId = AppIdProvider.getCreateTag();
    }

    @Override
    public void registerComponents(IComponentRegister componentRegister) {
        // The base class registers its components first; each entry here maps a component name to
        // a class name given as a string.
        super.registerComponents(componentRegister);
        componentRegister.register("TermsCompatibleComponent",
                "com.huawei.mirror.terms.compatible.impl.TermsCompatibleComponent");
        componentRegister.register("SkinReportComponent",
                "com.huawei.mirror.skin.report.impl.SkinReportComponent");
        componentRegister.register("ArMakeupComponent", "com.huawei.armakeup.ArMakeupComponent");
        componentRegister.register("SunscreenComponent", "com.huawei.mirror.sunscreen.impl.SunscreenComponent");
    }

}
