package unnamed;

import com.huawei.hianalytics.process.HiAnalyticsConfig;
import com.huawei.hvi.coreservice.stats.report.IHAStats;
import com.huawei.hvi.foundation.proxy.InvokePolicy;
import com.huawei.hvi.foundation.proxy.ThreadInvocationProxy;

import java.util.LinkedHashMap;

/**
 * Management HAStats statistical report
 */
public final class HAStatsManager {
    public IHAStats statsProxy;

    public HAStatsImpl statsImpl;

    /**
     * Calls through statsProxy are dispatched by ThreadInvocationProxy with the SINGLE policy on
     * the "HVI_STATS" named thread, so they do not run on the caller's thread.
     */
    public HAStatsManager() {
        statsImpl = new HAStatsImpl();
        ThreadInvocationProxy<IHAStats> proxyManager = new ThreadInvocationProxy<>(statsImpl);
        proxyManager.updateProxyInfo(InvokePolicy.SINGLE, "HVI_STATS",
                "HAStatsShell");
        // Every forwarding method checks for null before using the proxy.
        statsProxy = proxyManager.getProxyObject(IHAStats.class);
    }

    /**
     *  Report switch configuration
     *
     * @param serviceTag - service tag
     */
    public void enableStats(String serviceTag) {
        if (statsProxy != null) {
            statsProxy.enableStats(serviceTag);
        }
    }

    /**
     *  Initialization Configuration
     *
     * @param serviceTag - serviceTag
     * @param haInitConfig - haInitConfig
     */
    public void updateInitConfig(String serviceTag, HAInitConfig haInitConfig) {
        if (statsProxy != null) {
            statsProxy.updateInitConfig(serviceTag, haInitConfig);
        }
    }

    /**
     *  Custom event statistics
     *
     * @param configTag - ConfigTag
     * @param eventId - event ID
     * @param type - eventType
     * @param mapValue - map value
     */
    public void onEvent(String configTag, int eventId, String type, LinkedHashMap<String, String> mapValue) {
        if (statsProxy != null) {
            statsProxy.onEvent(configTag, eventId, type, mapValue);
        }
    }

    /**
     *  Immediated report
     *
     * @param serviceTag - serviceTag
     */
    public void onReport(String serviceTag) {
        if (statsProxy != null) {
            statsProxy.onReport(serviceTag);
        }
    }

    /**
     * Set HiAnalyticsConfig parameters
     *
     * @param serviceTag - serviceTag
     * @param analyticsConfigBuilder - AnalyticsConfigBuilder
     */
    public void setAnalyticsConfigBuilder(String serviceTag, HiAnalyticsConfig.Builder analyticsConfigBuilder) {
        if (statsProxy != null) {
            statsProxy.setAnalyticsConfigBuilder(serviceTag, analyticsConfigBuilder);
        }
    }

    /**
     * Enable intermediate statistics
     *
     * @param serviceTag - serviceTag
     * @param eventId - event id
     * @param type - event type
     */
    public void onLocalEvent(String serviceTag, int eventId, String type) {
        // Unlike the other methods, this calls the implementation directly on the caller's thread,
        // bypassing the proxy.
        statsImpl.onEvent(serviceTag, eventId, type, new LinkedHashMap<>());
    }

    /**
     * Update intermediate statistics
     *
     * @param serviceTag - serviceTag
     */
    public void resumeTimerTask(String serviceTag) {
        if (statsProxy != null) {
            statsProxy.resumeTimerTask(serviceTag);
        }
    }

    /**
     * Stop intermediate statistics
     *
     * @param serviceTag - serviceTag
     */
    public void stopTimerTask(String serviceTag) {
        if (statsProxy != null) {
            statsProxy.stopTimerTask(serviceTag);
        }
    }
}
