/*
 * Sets up the app at launch, with one path for the main process and one for any other process.
 * initApp stores the context, decides whether this is the main process, sets up logging for that
 * kind of process and boots the component scheduler. The scheduler's BootListener callbacks let
 * registerComponents run and then report that boot has finished. initMainProcessModules then sets
 * up the environment, keys, networking, the encrypted-database callback and several managers, and
 * initServices starts crash reporting and background share/detect setup. The public fields hold
 * state shared across these steps: initApp must set mainProcess before initGreenDao runs, or the
 * database callback is never installed.
 */
package unnamed;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.huawei.ai.sharelib.FairyShareController;
import com.huawei.ai.util.domain.DomainConfigMgr;
import com.huawei.commonlib.config.MirrorConfig;
import com.huawei.commonlib.terms.TermsManager;
import com.huawei.dg.closeeye.Util;
import com.huawei.easycamera.tools.HwExtraCropping;
import com.huawei.fairy.history.TestSkinHistoryFacadeRest;
import com.huawei.fairy.history.db.SafeKeyManager;
import com.huawei.fairyapi.network.NetworkManager;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.db.greendao.DatabaseEncryptCallback;
import com.huawei.hvi.foundation.log.LogConfig;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.tracer.monitor.mainthread.LooperMonitor;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.FileUtils;
import com.huawei.hvi.foundation.utils.PackageUtils;
import com.huawei.hvi.foundation.utils.TraversalManager;
import com.huawei.hvi.foundation.utils.log.Log;
import com.huawei.mirror.common.R;
import com.huawei.mirror.terms.compatible.api.ITermsCompatibleService;
import com.huawei.mirror.uvdetect.api.IUvDetectService;
import com.huawei.phoneservice.faq.utils.SdkFaqManager;
import com.huawei.secure.android.common.detect.SecurityDetect;
import com.huawei.xcom.scheduler.IBootListener;
import com.huawei.xcom.scheduler.IBootNotifier;
import com.huawei.xcom.scheduler.IComponentRegister;
import com.huawei.xcom.scheduler.XComponent;

import java.util.LinkedHashMap;
import java.util.Optional;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of app
 */
public class BaseApplication {
    private static final String TAG = "InitApp";

    /**
     * Only onTrimMemory writes this, setting it true when the UI is hidden; nothing in this class
     * sets it back to false.
     */
    public boolean backToHome = false;

    /**
     * Set by initApp. initGreenDao returns early while this is false, so running initModules
     * before initApp skips database setup.
     */
    public boolean mainProcess;

    public int lastTrimLevel = -1;

    /**
     * Only tryStartup increments this, and only when startup is not deferred.
     */
    public int launchCount = 0;

    /**
     * Wall-clock milliseconds stored by recordOpenTime. onTrimMemory subtracts it from the current
     * time to get how long the app was open.
     */
    public long openAppTime = 0;

    /**
     * tryStartup sets this to 1 on every call, whether or not startup then goes ahead.
     */
    public int hasAttemptedStartup = 0;

    /**
     * Set true when tryStartup defers initialisation instead of running initServices.
     */
    public boolean retryStartOnResume = false;

    public int lastUiMode = -1;

    public int mActivityVisibleCount = 0;

    /**
     * Callback for CrashReporter. With a non-null map it records the map as event OM105 and
     * returns true; with null it records nothing and returns false.
     */
    private static boolean reportCrashMap(LinkedHashMap<String, String> map) {
        if (null != map) {
            AnalyticsReporter.recordMapEventDetail("OM105", map);
            return true;
        }
        return false;
    }

    /**
     * Callback for CrashHandler. It does the same OM105 recording and true/false result as
     * reportCrashMap, but logs an error first.
     */
    private static boolean onCrashReport(String tag, LinkedHashMap<String, String> map) {
        if (null != map) {
            Logger.e(TAG, "crash happened!");
            AnalyticsReporter.recordMapEventDetail("OM105", map);
            return true;
        }
        return false;
    }

    /**
     * 重置测肤数据上云标志
     */
    public final void resetSkinSyncAsync() {
        // The preference write runs on the thread pool, so the caller (initModules during startup)
        // does not wait for it.
        ThreadPoolUtil.submit(() -> resetSkinSyncFlag());
    }

    private static void resetSkinSyncFlag() {
        PreferenceUtil.putBoolean("SkinDetectionDataPreferenceFile",
            "summary_show_sync", false);
    }

    private static void initDvState() {
        // Passes the DV state from FeatureSwitch into HttpAbilityHelper.syncInit. initModules
        // submits this to the thread pool.
        HttpAbilityHelper.syncInit(FeatureSwitch.getDvState());
    }

    /**
     * 检查是否由用户协议迁移
     *
     * @return 是否迁移
     */
    private static boolean checkTermsMigrate() {
        // If ITermsCompatibleService is not registered, or its check gives null, the result is
        // false. Otherwise it is the service's checkMigrateFeatures answer.
        return Optional.ofNullable(XComponent.getService(ITermsCompatibleService.class))
            .map(ITermsCompatibleService::checkMigrateFeatures).orElse(Boolean.FALSE);
    }

    private static void initShareAndDetect() {
        // OpenCV is loaded only when the CV feature switch is on. The share controller and Util
        // are set up in every case.
        if (FeatureSwitch.isCvEnabled()) {
            OpenCvLoader.loadOpenCv();
        }

        FairyShareController.getInstance().setContext(AppContext.getContext());
        Util.getInstance().init(AppContext.getContext());
    }

    public final void configLogPath(LogConfig config) {
        // Only beta builds get a custom path; other builds keep the LogConfig default.
        if (isBetaBuild()) {
            config.setLogPath(getLogDir() + "/log");
        }
    }

    /**
     * 初始化日志
     *
     * @param mainProcess
     *            是否主进程启动
     */
    public void initLogger(boolean mainProcess) {
        // In the main process, log level 1 is used, Log and EasyCameraLogger both go through
        // LogDelegate, and a stage report is written in the form "App startup, version: V, code:C,
        // model: M", followed by ", beta" on beta builds.
        LogConfig config = LogConfig.build();

        if (mainProcess) {
            configLogPath(config);
            config.setLogTag("MIRROR");
            config.setLogLevel(1);
            Logger.initialize(config);

            Log.setImp(new LogDelegate());
            EasyCameraLogger.setLogger(new LogDelegate());
            Logger.analyzeStageReport(TAG, "App startup, " +
                "version: " + PackageUtils.getVersionName() +
                ", code:" + PackageUtils.getVersionCode() +
                ", model: " + Build.MODEL +
                (isBaliBuild() ? ", bali" : "") +
                (isBetaBuild() ? ", beta" : ""), null);
        } else {
            // Every non-main process logs under <logDir>/log/player with the tag MIRROR-P, beta
            // build or not.
            config.setLogTag("MIRROR-P");
            config.setLogLevel(1);
            config.setLogPath(getLogDir() + "/log/player");
            Logger.initialize(config);
        }

        // This runs after Logger.initialize in both branches, so the switch dump goes to the
        // logger just configured.
        FeatureSwitch.logSwitches(TAG);
    }

    /**
     * 获取日志文件目录
     *
     * @return 日志文件目录
     */
    public final String getLogDir() {
        // Beta builds use the canonical external cache directory plus "/mirrorbeta"; others use
        // the internal files directory. Together with configLogPath, beta main-process logs go to
        // .../mirrorbeta/log.
        return isBetaBuild()
            ? FileUtils.getCanonicalPath(AppContext.getContext().getExternalCacheDir()) + "/mirrorbeta"
            : FileUtils.getCanonicalPath(AppContext.getContext().getFilesDir());
    }

    /**
     * 应用被重打包时结束进程
     */
    public final void killIfRepacked() {
        // When SecurityDetect.irpj() returns true, the process kills itself at once. Any later
        // step in initModules, from HwExtraCropping onward, then never runs.
        if (SecurityDetect.irpj()) {
            Logger.i(TAG, "package has been modified");
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            Logger.i(TAG, "not repack");
        }
    }

    public final void initSkinHistory() {
        // Both values are read from AppEnvironment, so AppEnvironment.init must run first, as it
        // does in initModules.
        TestSkinHistoryFacadeRest.getInstance()
            .setHandler(AppEnvironment.getInstance().getHandler());
        TestSkinHistoryFacadeRest.getInstance()
            .setPackageName(AppEnvironment.getInstance().getPackageName());
    }

    public final void initSecretKeys() {
        // Key 1 from NativeKeyProvider becomes the AES key and key 2 the IV, both set on the
        // shared AesCipher instance.
        String encryptKey = NativeKeyProvider.getInstance().getKey(1);
        String mackKey = NativeKeyProvider.getInstance().getKey(2);
        AesCipher.getInstance().setKey(encryptKey);
        AesCipher.getInstance().setIv(mackKey);
    }

    /**
     * 初始化数据库
     */
    public final void initGreenDao() {
        // Non-main processes never register the database encryption callback.
        if (!mainProcess) {
            return;
        }

        Logger.i(TAG, "init greendao");
        // The callback always reports the database as encrypted and supplies the key from
        // SafeKeyManager under the "db_" prefix; clearEncryptKey only logs.
        DatabaseManager.setEncryptCallback(new DatabaseEncryptCallback() {
            @Override
            public boolean isEncrypted() {
                Logger.d(TAG, "isEncrypted true");
                return true;
            }

            @Override
            public String getEncryptKey() {
                Logger.d(TAG, "getEncryptKey");
                return SafeKeyManager.getSecurityKey("db_");
            }

            @Override
            public void clearEncryptKey() {
                Logger.d(TAG, "clearEncryptKey");
            }
        });
    }

    /**
     * 初始化各个模块
     */
    public void initModules(Context context) {
        // UV support is decided by whether XComponent returns an IUvDetectService, so it depends
        // on components already being booted.
        FeatureSwitch.setUvDetectSupported(XComponent.getService(IUvDetectService.class) != null);

        // init environment variable
        AppEnvironment.getInstance().init();

        // Must follow AppEnvironment.init, because initSkinHistory reads its handler and package
        // name.
        initSkinHistory();

        initSecretKeys();

        // init HTTP service
        NetworkManager.getInstance().init(context);
        // The skin cloud's domain, and with it the client that the fairy modules share
        DomainConfigMgr.getInstance().switchDomain();

        // Returns at once outside the main process; the sqlcipher native library below is loaded
        // in every process.
        initGreenDao();

        System.loadLibrary("sqlcipher");

        resetSkinSyncAsync();
        killIfRepacked();

        HwExtraCropping.installQuirk();

        // DV state setup is sent to the thread pool, so it does not hold up the rest of startup.
        ThreadPoolUtil.submit(BaseApplication::initDvState);

        TraversalManager.getInstance().init();

        PreventDeviceManager.getInstance().init();

        LooperMonitor.getInstance();

        // The checker is passed as a method reference, so checkTermsMigrate runs only when
        // TermsManager calls it, not here.
        TermsManager.setMigrateChecker(BaseApplication::checkTermsMigrate);
    }

    /**
     * 初始化服务
     */
    public void initServices() {
        ThreadPoolUtil.submit(BaseApplication::initShareAndDetect);

        // 初始化crash崩溃统计，和异常堆栈收集
        CrashHandler.getInstance().startup(null, BaseApplication::onCrashReport);
        // Both crash paths use the callbacks above, so crash data ends up as OM105 events
        // whichever path reports it.
        CrashReporter.getInstance().startReport(null, BaseApplication::reportCrashMap);

        // The context held by AppContext must be an Application; any other context makes this cast
        // throw ClassCastException.
        SdkFaqManager.getSdk().init((Application) AppContext.getContext());
    }

    /**
     * Empty here. BootListener.onRegisterComponents calls it during XComponent boot, so a subclass
     * can override it to register components.
     */
    public void registerComponents(IComponentRegister register) {
    }

    /**
     * 应用启动入口
     */
    public void initApp(Context context) {
        // save context
        AppContext.init(context);

        // 初始化日志
        mainProcess = ProcessUtils.isMainProcess(context);
        // mainProcess is stored before logging starts and before the scheduler boots, so later
        // steps such as initGreenDao can read it.
        initLogger(mainProcess);

        // 启动xcom组件调度框架
        XComponent.boot(new BootListener());
    }

    public boolean isBetaBuild() {
        // The build is treated as beta only when BuildConfig.BUILD_TYPE equals "beta"; this
        // decides log locations and the startup report suffix.
        return "beta".equals(com.huawei.mirror.BuildConfig.BUILD_TYPE);
    }

    public void attachBaseContext(Context context) {
        // Stores the context early, so AppContext is available before initApp runs.
        AppContext.init(context);
    }

    public Resources wrapResources(Resources res) {
        return fixFontScale(res);
    }

    public void initMainProcessModules() {
        // Modules are set up first, then the permission dialog texts are registered.
        initModules(AppContext.getContext());
        requestPermissions();
    }

    public void onMainProcessReady() {
        // Sets openAppTime, which onTrimMemory later uses to work out how long the app was open.
        recordOpenTime();
    }

    public boolean shouldDeferInit() {
        // Returns true in this class, so tryStartup always defers unless a subclass overrides
        // this.
        return true;
    }

    public void tryStartup() {
        // Trace: the attempt flag becomes 1, shouldDeferInit() is true, retryStartOnResume becomes
        // true and the method returns. The launch counter and initServices are reached only when
        // shouldDeferInit returns false.
        hasAttemptedStartup = 1;
        if (shouldDeferInit()) {
            retryStartOnResume = true;
            return;
        }
        launchCount++;
        initServices();
    }

    public void onUiModeChanged() {
        // A UI mode change is handled by restarting into the main activity.
        onAppRestart();
    }

    public boolean isBaliBuild() {
        // Always false here, so the ", bali" suffix never appears in the startup report unless a
        // subclass overrides this.
        return false;
    }

    /**
     * Scheduler callbacks: component registration is handed to registerComponents, and boot is
     * reported finished as soon as components are created.
     */
    public class BootListener implements IBootListener {
        @Override
        public void onRegisterComponents(IComponentRegister iComponentRegister) {
            Logger.i(TAG, "start register components");
            registerComponents(iComponentRegister);
        }

        @Override
        public void afterComponentsCreated(IBootNotifier iBootNotifier) {
            Logger.i(TAG, "after register components");
            iBootNotifier.onBootFinish();
        }

        @Override
        public void beforeRegisterComponents() {
            Logger.i(TAG, "before register components");
        }
    }

    public Resources fixFontScale(Resources res) {
        // 字体大小不随系统设置改变
        if (null == res || null == res.getConfiguration() || res.getConfiguration().fontScale == 1.0f) {
            return res;
        }

        Configuration configuration = res.getConfiguration();
        // For example, a system font scale of 1.3 is forced to 1.0, so text size ignores the
        // user's font setting.
        configuration.fontScale = 1.0f;

        // With no stored context there is nothing to build a configuration context from, so the
        // original resources are returned.
        return null == AppContext.getContext() ?
            res : AppContext.getContext().createConfigurationContext(configuration).getResources();
    }

    public void requestPermissions() {
        // Each dangerous permission gets a name and description string pair. The settings and OK
        // labels come from the app module's R class, and the rest from the common R class.
        PermissionTextRes.setPermissionText(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, R.string.permission_storage_name,
            R.string.permission_storage_description_v1);

        PermissionTextRes.setPermissionText(android.Manifest.permission.CAMERA, R.string.permission_camera_name,
            R.string.permission_camera_description);

        PermissionTextRes.setPermissionText(android.Manifest.permission.RECORD_AUDIO, R.string.permission_audio_name,
            R.string.permission_audio_description);

        PermissionTextRes.setGotoSettingText(com.huawei.mirror.app.R.string.permission_dialog_goto_setting_button);

        PermissionTextRes.setOkText(com.huawei.mirror.app.R.string.dialog_ok);

        PermissionTextRes.setCancelText(R.string.btn_cancel);

        PermissionTextRes.setDialogMessage(R.string.permission_dialog_message);
    }

    /**
     * 记录启动时间
     */
    public void recordOpenTime()
    {
        // Milliseconds since the epoch. onTrimMemory subtracts this from the current time to get
        // the app's open duration.
        openAppTime = System.currentTimeMillis();
        Logger.i(TAG, "openAppTime: " + openAppTime);
    }

    public void onTrimMemory(int level) {
        // Only TRIM_MEMORY_UI_HIDDEN counts as going to home. For example, openAppTime 1,000 and a
        // current time of 61,000 post an AppBackHomeEvent carrying 60,000 ms; other levels are
        // only logged.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            Logger.i(TAG, "app back to home-> level=" + level);
            backToHome = true;
            long liveTime = System.currentTimeMillis() - openAppTime;
            EventBus.getDefault().post(new AppBackHomeEvent(liveTime));
        } else {
            Logger.i(TAG, "app trim memory, level=" + level);
        }
    }

    /**
     * 重启时启动MainActivity
     */
    public void onAppRestart() {
        // Order: ActivityHelper handles the restart, silent auth is enabled, a health report is
        // logged, and then the main activity is started with a null second argument.
        ActivityHelper.INSTANCE.onAppRestart();
        MirrorConfig.enableSilentAuth();

        Logger.analyzeHealthReport(TAG, "restart mainActivity", null);
        // 启动到主界面
        MirrorUtils.startMainActivity(AppContext.getContext(), null);
    }
}
