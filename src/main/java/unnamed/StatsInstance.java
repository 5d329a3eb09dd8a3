/*
 * Wraps one analytics instance together with its init config, a shared config builder, common
 * event properties and an optional periodic upload timer. The tracking methods return early while
 * instance is null, so initInstance must run first. It creates the instance once, then on each
 * call reapplies device properties, refreshes both configs and starts the timer if the config sets
 * a positive interval. Tracking methods add common properties and forward the event or page
 * change. When no interval is set, they also flush reports straight away through
 * reportIfNoInterval.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.huawei.hianalytics.process.HiAnalyticsConfig;
import com.huawei.hianalytics.process.HiAnalyticsInstance;
import com.huawei.hvi.coreservice.stats.util.HVIStatsUtil;
import com.huawei.hvi.ability.util.concurrent.Cancelable;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.deviceinfo.DeviceInfoUtils;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.BuildUtils;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.foundation.utils.log.Log;

import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

/**
 * 代表一个hianalytics的配置
 *
 */
public final class StatsInstance {
    private static final String TAG = "HVI_STATSHVIStatsInstance";

    /**
     * Null until initInstance succeeds; every tracking, upid, clear and report method checks it
     * first.
     */
    public HiAnalyticsInstance instance;

    /**
     * Non-null while an upload timer is scheduled. startTimerIfNeeded and resumeTimer use it to
     * avoid starting a second timer, and stopTimer clears it.
     */
    public Cancelable timerHandle;

    /**
     * Set only after a successful creation, so a failed creation is retried on the next
     * initInstance call.
     */
    public boolean initialized;

    /**
     * Shared properties sent with events. applyInstanceProps adds extChannel and the event helpers
     * add more, and entries persist across events because this class never clears the map.
     */
    public LinkedHashMap<String, String> commonProps = new LinkedHashMap<>();

    /**
     * One builder shared by both config build methods, created lazily by whichever runs first.
     */
    public HiAnalyticsConfig.Builder configBuilder;

    /**
     * Supplies the enable flag, the upload interval via getPriority and the two collect URLs via
     * getKey and getValue. When null, the timer is not started and the no-interval flush is
     * skipped.
     */
    public HAInitConfig config;

    public Runnable timerTask;

    /**
     * 清除数据
     */
    public void clearInstanceData() {
        if (instance != null) {
            instance.clearData();
        }
    }

    /**
     * 设置配置builder
     *
     * @param builder 配置builder
     */
    public void setConfigBuilder(HiAnalyticsConfig.Builder builder) {
        this.configBuilder = builder;
    }

    /**
     * 启停配置
     *
     * @return 是否启停配置
     */
    public boolean isConfigEnabled() {
        return config == null ? false : config.isEnabled();
    }

    /**
     * 设置配置
     *
     * @param config 配置
     */
    public void setInitConfig(HAInitConfig config) {
        this.config = config;
    }

    /**
     * 初始化实例
     *
     * @param appId 应用id
     * @param cleardata 是否清空缓存数据
     */
    public void initInstance(final String appId, boolean cleardata) {
        // Both configs are built on every call, so a config set after the first init still reaches
        // the instance through refresh.
        HiAnalyticsConfig configOperation = buildOperConfig();
        HiAnalyticsConfig configMainTain = buildMaintConfig();
        if (!initialized) {
            instance = new HiAnalyticsInstance.Builder(AppContext.getContext())
                    .setMaintConf(configMainTain)
                    .setOperConf(configOperation)
                    .create(appId);
            if (instance != null) {
                applyInstanceProps(instance);
                initialized = true;
            } else {
                Log.e(TAG, "create HA Stats instance failed!");
            }
        }
        // This block runs on later calls too, so the first successful call applies the device
        // properties twice.
        if (instance != null) {
            if (cleardata) {
                instance.clearData(); // 清除老数据
            }
            applyInstanceProps(instance);
            // Type 0 is refreshed with the operation config and type 1 with the maintenance
            // config.
            instance.refresh(0, configOperation);
            instance.refresh(1, configMainTain);
            logAdConfigMissing();
            startTimerIfNeeded(appId);
        }
    }

    public final void startTimerIfNeeded(final String appId) {
        if (config == null) {
            Log.w(TAG, "createTimer initConfig is null!");
            return;
        }
        int interval = config.getPriority();
        // For example, a priority of 30000 schedules an upload every 30 s. A value of 0 or less
        // leaves uploading to reportIfNoInterval after each event.
        if (interval <= 0 || timerHandle != null) {
            // 定时任务已经启动，或者间隔时间没设，无需再启动
            return;
        }
        Log.i(TAG, "updateInitConfig and startTimeTask interval : " + interval);
        startTimer(interval, appId);
    }

    public final void reportIfNoInterval() {
        if (config == null) {
            Log.w(TAG, "filterOnReport initConfig is null");
            return;
        }
        int interval = config.getPriority();
        // With no positive interval there is no timer, so both report types are flushed right
        // after each tracked event.
        if (interval <= 0 && instance != null) {
            instance.onReport(1);
            instance.onReport(0);
        }
    }

    /**
     * 启动定时任务，每隔一段时间触发数据上传
     *
     * @param interval 间隔，单位毫秒
     * @param appId 应用id
     */
    public final void startTimer(int interval, final String appId) {
        Log.i(TAG, "startTimeTask interval is " + interval + " ms!");
        if (interval <= 0) {
            Log.i(TAG, "startTimeTask interval is illegal value");
            return;
        }

        timerTask = new Runnable() {

            @Override
            public void run() {
                uploadData(appId);
            }
        };
        // The first run comes one interval after scheduling, then repeats every interval
        // milliseconds until stopTimer cancels the handle.
        timerHandle = ThreadPoolUtil.scheduleAtFixedRate(timerTask, interval,
                interval, TimeUnit.MILLISECONDS);
    }

    /**
     * Each timer tick hands the app id to ForegroundReporter.pauseTimer rather than reporting
     * directly.
     */
    public final void uploadData(String appId) {
        ForegroundReporter.pauseTimer(appId);
    }

    public final HiAnalyticsConfig buildMaintConfig() {
        if (configBuilder == null) {
            configBuilder = new HiAnalyticsConfig.Builder();
        }
        if (config != null) {
            // The maintenance URL comes from the config key and the operation URL from its value.
            // Because the builder is shared, a URL stays set on it until the other method
            // overwrites it.
            configBuilder.setCollectURL(config.getKey());
        }

        return configBuilder.build();
    }

    public final HiAnalyticsConfig buildOperConfig() {
        if (configBuilder == null) {
            configBuilder = new HiAnalyticsConfig.Builder();
        }

        if (config != null) {
            configBuilder.setCollectURL(config.getValue());
        }

        return configBuilder.build();
    }

    /**
     * 停止定时上传任务
     */
    public void stopTimer() {
        Log.i(TAG, "stopTimerTask");
        if (timerHandle != null) {
            timerHandle.cancel();
            timerHandle = null;
            // Pending data is flushed only when a timer was actually running; stopping with no
            // timer just logs.
            flushReports();
        }
    }

    /**
     * 继续定时任务
     *
     * @param appId 应用id
     */
    public void resumeTimer(String appId) {
        if (config == null) {
            Log.w(TAG, "resumeTimerTask initConfig is null");
            return;
        }
        if (timerHandle != null) {
            Log.w(TAG, "timer already exist!");
            return;
        }
        // This does not check the interval itself; startTimer returns early when it is zero or
        // less.
        startTimer(config.getPriority(), appId);
    }

    /**
     * 设置UPID
     *
     * @param type 类型
     * @param upId upId
     */
    public void setUpid(int type, String upId) {
        Log.i(TAG, "setUpid");
        if (instance != null) {
            instance.setUpid(type, upId);
        }
    }

    public final void applyInstanceProps(HiAnalyticsInstance instance) {
        String accountBrandId = BuildUtils.getAccountBrandId();
        String str_Manufacturer = Build.MANUFACTURER;
        instance.setHandsetManufacturer(str_Manufacturer);
        instance.setHansetBrandId(BuildUtils.getBrand());
        // Account and app brand ids are set only when non-empty. The app id is replaced by the
        // project id only when stats are enabled and that id is non-empty.
        if (!StringUtils.isEmpty(accountBrandId)) {
            instance.setAccountBrandId(accountBrandId);
        }

        if (StringUtils.isNotEmpty(BuildUtils.getAppBrandId())) {
            instance.setAppBrandId(BuildUtils.getAppBrandId());
        }

        if (HVIStatsUtil.isStatsEnabled() && StringUtils.isNotEmpty(HVIStatsUtil.getProjectId())) {
            instance.setAppid(HVIStatsUtil.getProjectId());
        }

        String str_extChannel = DeviceInfoUtils.getExtChannel();
        // Kept in commonProps rather than set on the instance, so it goes out with later events
        // through setCommonProp.
        commonProps.put("extChannel", str_extChannel);

        Log.d(TAG, "accountBrandId = " + accountBrandId +
                "  HandsetManufacturer = " + str_Manufacturer +
                " AppBrandId = " + BuildUtils.getAppBrandId() +
                "  HansetBrandId= " + BuildUtils.getBrand() +
                "  extChannel = " + str_extChannel +
                " AppId= " + HVIStatsUtil.getProjectId());
    }

    public final void logAdConfigMissing() {
        Log.w(TAG, "adConfig is null.");
    }

    /** refer com.huawei.hianalytics.process.HiAnalyticsInstance.onEvent */
    public void trackEvent(int eventFlag, String id, LinkedHashMap<String, String> event) {
        if (instance == null) {
            Log.w(TAG, "onEvent default instance is null");
            return;
        }

        // Events whose id canReport rejects are dropped before any properties are added.
        if (!HVIStatsUtil.canReport(id)) {
            Log.d(TAG, "can not report");
            return;
        }

        // Properties are merged into commonProps before setCommonProp, so the instance receives
        // the updated shared map for this event flag.
        StatsEventUtil.addEventProps(eventFlag, id, commonProps, event);//添加自定义属性
        instance.setCommonProp(eventFlag, commonProps);//设定自定义属性
        instance.onEvent(eventFlag, id, event);
        reportIfNoInterval();
    }

    /** refer com.huawei.hianalytics.process.HiAnalyticsInstance.onEvent */
    public void trackResume(String key, String value) {
        if (instance == null) {
            Log.w(TAG, "onResume default instance is null");
            return;
        }

        if (!HVIStatsUtil.canReport(key)) {
            Log.d(TAG, "can not report");
            return;
        }

        StatsEventUtil.addKeyValueProps(key, value, commonProps);//添加自定义属性
        // Key-value events always set the common properties for type 0.
        instance.setCommonProp(0, commonProps);//设定自定义属性
        instance.onEvent(AppContext.getContext(), key, value);
        reportIfNoInterval();
    }

    /** refer com.huawei.hianalytics.process.HiAnalyticsInstance.onPause */
    public void trackPauseContext(Context context, LinkedHashMap<String, String> event) {
        if (instance == null) {
            Log.w(TAG, "onPause default instance is null");
            return;
        }

        // Page changes pass no id to canReport.
        if (!HVIStatsUtil.canReport(null)) {
            Log.d(TAG, "can not report");
            return;
        }

        instance.onPause(context, event);
        reportIfNoInterval();
        // The helper uses the context's class name as the page name; a null context still reaches
        // the instance but skips the helper.
        if (context != null) {
            StatsEventUtil.onPagePause(context.getClass().getName(), event);
        }
    }

    /** refer com.huawei.hianalytics.process.HiAnalyticsInstance.onPause */
    public void trackPausePage(String pageName, LinkedHashMap<String, String> event) {
        if (instance == null) {
            Log.w(TAG, "onPause default instance is null");
            return;
        }

        if (!HVIStatsUtil.canReport(null)) {
            Log.d(TAG, "can not report");
            return;
        }

        instance.onPause(pageName, event);
        reportIfNoInterval();
        StatsEventUtil.onPagePause(pageName, event);
    }

    /** refer com.huawei.hianalytics.process.HiAnalyticsInstance.onReport */
    public void flushReports() {
        if (instance == null) {
            Log.w(TAG, "onReport default instance is null");
            return;
        }
        // Flushes type 1 before type 0, the same order that reportIfNoInterval uses.
        instance.onReport(1);
        instance.onReport(0);
    }

    /** refer com.huawei.hianalytics.process.HiAnalyticsInstance.onResume */
    public void trackResumeContext(Context context, LinkedHashMap<String, String> event) {
        if (instance == null) {
            Log.w(TAG, "onResume default instance is null");
            return;
        }

        if (!HVIStatsUtil.canReport(null)) {
            Log.d(TAG, "can not report");
            return;
        }

        instance.onResume(context, event);
        reportIfNoInterval();
        if (context != null) {
            StatsEventUtil.onPageResume(context.getClass().getName(), event);
        }
    }

    /** refer com.huawei.hianalytics.process.HiAnalyticsInstance.onResume */
    public void trackResumePage(String pageName, LinkedHashMap<String, String> event) {
        if (instance == null) {
            Log.w(TAG, "onResume default instance is null");
            return;
        }

        if (!HVIStatsUtil.canReport(null)) {
            Log.d(TAG, "can not report");
            return;
        }

        instance.onResume(pageName, event);
        reportIfNoInterval();
        // Unlike the context variant, the helper always runs here, using the given page name.
        StatsEventUtil.onPageResume(pageName, event);
    }
}
