/*
 * Static facade over one shared HAStatsManager. Each method passes its arguments straight to the
 * matching manager call, and some write an info log line first. Callers share the manager's state
 * through the public impl field, which is created when the class loads.
 */
package unnamed;

import com.huawei.hianalytics.process.HiAnalyticsConfig;
import com.huawei.hvi.foundation.utils.log.Log;

import java.util.LinkedHashMap;

public final class ForegroundReporter {
    public static final HAStatsManager impl = new HAStatsManager();

    public static void enableStats(String autoServer) {
        Log.i("HVI_STATS"+"HVIStatsAbility ", "enableStats");
        impl.enableStats(autoServer);
    }

    public static void reportEventWithMap(String eventId, int type, String name, LinkedHashMap<String, String> map) {
        impl.onEvent(eventId, type, name, map);
    }

    /**
     * Forwards the scene name to the manager's onReport, with no log line.
     */
    public static void pauseTimer(String sceneName) {
        impl.onReport(sceneName);
    }

    public static void resumeTimer(String sourcePackage) {
        Log.i("HVI_STATS"+"HVIStatsAbility ", "resumeTimerTask");
        impl.resumeTimerTask(sourcePackage);
    }

    /**
     * Hands the config builder to the manager keyed by productId.
     */
    public static void updateAutoDeviceSettingConfig(String productId, HiAnalyticsConfig.Builder mConfigBuilder) {
        Log.i("HVI_STATS"+"HVIStatsAbility ", "updateAutoDeviceSettingConfig");
        impl.setAnalyticsConfigBuilder(productId, mConfigBuilder);
    }

    public static void reportEvent(String productType, int envId, String label) {
        impl.onLocalEvent(productType, envId, label);
    }

    public static void stopTimer(String source) {
        Log.i("HVI_STATS"+"HVIStatsAbility ", "stopTimerTask");
        impl.stopTimerTask(source);
    }

    /**
     * 更新初始化配置。
     *
     * @param serviceTag 采集标识
     * @param source 初始化配置
     */
    public static void updateInitConfig(String serviceTag, HAInitConfig source) {
        Log.i("HVI_STATS"+"HVIStatsAbility ", "updateInitConfig");
        impl.updateInitConfig(serviceTag, source);
    }

}
