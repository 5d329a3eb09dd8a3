/*
 * Collects analytics by keeping a StatsInstance per tag and a map of common parameters per tag.
 * The config setters use getInstance, which creates instances on demand. The event, page, report,
 * timer and UPID calls use findInstance, so calls for a tag that was never configured are dropped.
 * The enabled flag, turned on by enableStats and off by disableStatsAll, gates events, page calls
 * and reports, but not timers or config updates. Before forwarding, page calls merge every
 * non-empty common parameter into the caller's map, while event calls with extra data copy only
 * the project and service ids; these merges and the parameter update hold lock.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.hianalytics.process.HiAnalyticsConfig;
import com.huawei.hianalytics.util.HiAnalyticTools;
import com.huawei.hvi.coreservice.stats.report.IHAStats;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.foundation.utils.log.Log;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 使用HiAnalytic进行埋点数据收集，此类负责对外提供接口
 */
public final class HAStatsImpl implements IHAStats {

    /**
     * The no-tag overloads pass this key. getCommonInfo treats it like an empty tag and returns
     * defaultCommonInfo. For instances it is an ordinary key: getInstance stores a separate entry
     * under it instead of returning defaultInstance.
     */
    private static final String DEFAULT_INSTANCE_TAG = "HVI_DEFAULT_INSTANCE_TAG";

    /**
     * Key under which setUuidCommonInfo stores the label from the init config.
     */
    private static final String KEY_UUID = "uuid";

    /**
     * Copied into event maps by putIdsInMap, together with PROJECT_ID_STR, when its value is
     * non-empty.
     */
    private static final String SERVICE_ID_STR = "serviceID";

    private static final String PROJECT_ID_STR = "projectID";

    private static final String TAG = "HVI_STATSHAMultiStats ";

    /**
     * 统计埋点实例Map
     */
    public Map<String, StatsInstance> instances = new HashMap<>();

    /**
     * Returned only for an empty tag; disableStatsAll clears it along with the map entries.
     */
    public StatsInstance defaultInstance = new StatsInstance();

    /**
     * 是否启用统计
     */
    public boolean enabled = false;

    /**
     * 是否在前台，默认在前台
     */
    public boolean foreground = true;

    /**
     * Held while common parameters are merged into a map or updated.
     */
    public final Object lock = new Object();

    /**
     * 实例级别的公共信息列表，key为instance key，值为Map<key, value>
     */
    public Map<String, Map<String, String>> commonInfoByTag = new LinkedHashMap<>();

    /**
     * Used when the tag is empty or equals DEFAULT_INSTANCE_TAG.
     */
    public Map<String, String> defaultCommonInfo = new LinkedHashMap<>();

    @NonNull
    public final StatsInstance getInstance(String tag) {
        // An empty tag gives the default instance. An unknown tag gets a new instance stored in
        // the map, so repeated calls with the same tag return the same object.
        if (StringUtils.isEmpty(tag)) {
            return defaultInstance;
        }
        StatsInstance statsInstance = instances.get(tag);
        if (null != statsInstance) {
            return statsInstance;
        }

        statsInstance = new StatsInstance();
        instances.put(tag, statsInstance);
        return statsInstance;
    }

    /**
     * 首先查询对应key的公共参数，若不存在则创建一个即可。若传入的key为空, 返回默认参数。
     *
     * @param tag
     *            指定的key
     * @return value
     */
    public final Map<String, String> getCommonInfo(String tag) {
        // Creates and stores an empty map the first time a tag is seen. For example, "a" returns a
        // new empty map, and later calls with "a" return that same map.
        if (StringUtils.isEmpty(tag) || DEFAULT_INSTANCE_TAG.equals(tag)) {
            return defaultCommonInfo;
        }
        Map<String, String> value = commonInfoByTag.get(tag);
        if (null == value) {
            Log.i(TAG, "common info is not init.tag=" + tag);
            value = new HashMap<>();
            commonInfoByTag.put(tag, value);
        }
        return value;
    }

    /**
     * Never creates anything; returns null for a tag getInstance has not seen, and every caller
     * checks for null.
     */
    public final StatsInstance findInstance(String tag) {
        if (StringUtils.isEmpty(tag)) {
            return defaultInstance;
        }
        return instances.get(tag);
    }

    /**
     * 为指定tag创建空的公共参数Map
     *
     * @param tag
     *            指定的key
     */
    public final void initCommonInfoInstance(String tag) {
        // An empty or default tag, or one already present, leaves the map unchanged, so calling
        // this twice is harmless.
        if (StringUtils.isEmpty(tag) || DEFAULT_INSTANCE_TAG.equals(tag)) {
            return;
        }

        if (commonInfoByTag.containsKey(tag)) {
            Log.i(TAG, "initCommonInfoInstance:contains tag=" + tag + ";multiSize=" + commonInfoByTag.size());
            return;
        }

        Map<String, String> commonInfoInstance = new HashMap<>();
        commonInfoByTag.put(tag, commonInfoInstance);
        Log.i(TAG, "initCommonInfoInstance:tag=" + tag + ";multiSize=" + commonInfoByTag.size());
    }

    @Override
    public void disableStatsAll() {
        // The flag is turned off before clearing. Entries remain in instances, so a later
        // enableStats reuses the same objects.
        this.enabled = false;
        defaultInstance.clearInstanceData();
        for (Map.Entry<String, StatsInstance> entry : instances.entrySet()) {
            if (null != entry.getValue()) {
                entry.getValue().clearInstanceData();
            }
        }
    }

    @Override
    public void enableStats() {
        enableStats(DEFAULT_INSTANCE_TAG);
    }

    @Override
    public void enableStats(String tag) {
        enableStats(tag, false);
    }

    @Override
    public void enableStats(String tag, boolean clearOthers) {
        // With clearOthers, every instance is cleared first, then only this tag's instance is
        // started, and the same flag is passed to initInstance.
        if (clearOthers) {
            this.disableStatsAll();
        }

        StatsInstance instance = getInstance(tag);
        instance.initInstance(tag, clearOthers);
        // Set even when tag is empty, in which case defaultInstance was the one started.
        this.enabled = true;
    }

    @Override
    public boolean shouldNotStats() {
        return !this.enabled;
    }

    public LinkedHashMap<String, String> putCommonInfoInMap(String tag, LinkedHashMap<String, String> map){
        // A null map gives a new empty map rather than an exception. Otherwise the caller's map is
        // changed in place and returned.
        if (null == map) {
            Log.w(TAG, "putCommonInfoInMap input is illegal");
            return new LinkedHashMap<>();
        }
        synchronized (lock) {
            Map<String,String> commonInfo = getCommonInfo(tag);
            for (Map.Entry<String, String> entry : commonInfo.entrySet()) {
                // Entries with an empty key or value are skipped, and common values overwrite keys
                // already in the map. For example, extra {a=1} with common {a=2, uuid=u, b=""}
                // becomes {a=2, uuid=u}.
                if (StringUtils.isNotEmpty(entry.getKey()) && StringUtils.isNotEmpty(entry.getValue())) {
                    map.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return map;
    }

    public final LinkedHashMap<String, String> putIdsInMap(String tag,  LinkedHashMap<String, String> map){
        if (null == map) {
            Log.w(TAG, "putCommonInfoInMap input is illegal");
            return new LinkedHashMap<>();
        }
        synchronized (lock) {
            Map<String,String> commonInfo = getCommonInfo(tag);
            // Only projectID and serviceID are copied, each only when non-empty; other common
            // parameters are left out of event maps.
            if (StringUtils.isNotEmpty(commonInfo.get(PROJECT_ID_STR))) {
                map.put(PROJECT_ID_STR, commonInfo.get(PROJECT_ID_STR));
            }
            if (StringUtils.isNotEmpty(commonInfo.get(SERVICE_ID_STR))) {
                map.put(SERVICE_ID_STR, commonInfo.get(SERVICE_ID_STR));
            }
        }
        return map;
    }

    public void setUpid(String tag, int upid, String val) {
        // A blank value is ignored. An unknown tag is also ignored after logging, because
        // findInstance returns null.
        if (StringUtils.isBlank(val)) {
            Log.d(TAG, "setUpid:upid is blank; tag=" + tag);
            return;
        }
        Log.d(TAG, "setUpid:tag=" + tag + ";UPID=" + val);

        StatsInstance instance = findInstance(tag);

        if (instance != null) {
            instance.setUpid(upid, val);
        }
    }

    public final void setUuidCommonInfo(String tag, String label) {
        // A blank label leaves the stored uuid unchanged. Reading the old value through
        // getCommonInfo creates the tag's map if it is missing.
        if (StringUtils.isBlank(label)) {
            Log.d(TAG, "setUuidCommonInfo:uuid is blank;tag=" + tag + ";old=" + getCommonInfo(tag).get(KEY_UUID));
            return;
        }
        Log.d(TAG, "updateInitConfig:tag=" + tag + ";UUID=" + label + ";old=" + getCommonInfo(tag).get(KEY_UUID));
        updateCommonInfo(tag, KEY_UUID, label);
    }

    /**
     * 更新公共参数，新增后续的配置参数
     *
     * @param tag
     *            指定的key
     * @param newKey
     *            公共参数的key
     * @param newValue
     *            公共参数的value
     */
    public void updateCommonInfo(String tag, String newKey, String newValue) {
        // An empty key or value is rejected. Otherwise the tag's map is created if needed and the
        // value replaces any earlier one.
        if (StringUtils.isEmpty(newKey) || StringUtils.isEmpty(newValue)) {
            Log.w(TAG, "updateCommonInfo input is illegal");
            return;
        }
        synchronized (lock) {
            Log.d(TAG, "hvi_updateCommonInfo:tag=" + tag + ";key=" + newKey + ";value" + newValue);
            getCommonInfo(tag).put(newKey, newValue);
        }
    }

    @Override
    public void onEvent(int id, String content, LinkedHashMap<String, String> extra) {
        onEvent(DEFAULT_INSTANCE_TAG, id, content, extra);
    }

    @Override
    public void onEvent(String tag, int id, String content, LinkedHashMap<String, String> extra) {
        if (shouldNotStats()) {
            Log.w(TAG, "Analytics onEvent has not settle a bargain");
            return;
        }
        // The ids are written into the caller's extra map even when no instance exists and the
        // event is then dropped.
        LinkedHashMap<String, String> tempMaps = putIdsInMap(tag, extra);
        StatsInstance instance = findInstance(tag);

        if (null != instance) {
            instance.trackEvent(id, content, tempMaps);
        }
    }

    @Override
    public void onEvent(String id, String content) {
        onEvent(DEFAULT_INSTANCE_TAG, id, content);
    }

    @Override
    public void onEvent(String tag, String id, String content) {
        if (shouldNotStats()) {
            Log.w(TAG, "Analytics onEvent has not settle a bargain");
            return;
        }
        // Events without extra data get no common parameters; only the id and content are passed
        // to trackResume.
        StatsInstance instance = findInstance(tag);

        if (null != instance) {
            instance.trackResume(id, content);
        }
    }

    @Override
    public void onPause(String content, LinkedHashMap<String, String> extra) {
        onPause(DEFAULT_INSTANCE_TAG, content, extra);
    }

    @Override
    public void onPause(String tag, String content, LinkedHashMap<String, String> extra) {
        if (shouldNotStats()) {
            Log.w(TAG, "Analytics onPause has not settle a bargain");
            return;
        }
        // Page-pause calls merge the full set of common parameters, unlike onEvent with extra
        // data, which adds only the ids.
        LinkedHashMap<String, String> tempMaps = putCommonInfoInMap(tag, extra);
        StatsInstance instance = findInstance(tag);

        if (null != instance) {
            instance.trackPausePage(content, tempMaps);
        }
    }

    @Override
    public void onPause(Context context, LinkedHashMap<String, String> extra) {
        onPause(DEFAULT_INSTANCE_TAG, context, extra);
    }

    @Override
    public void onPause(String tag, Context context, LinkedHashMap<String, String> extra) {
        if (shouldNotStats()) {
            Log.w(TAG, "Analytics onPause has not settle a bargain");
            return;
        }
        LinkedHashMap<String, String> tempMaps = putCommonInfoInMap(tag, extra);
        StatsInstance instance = findInstance(tag);

        if (null != instance) {
            instance.trackPauseContext(context, tempMaps);
        }
    }

    @Override
    public void onReport() {
        onReport(DEFAULT_INSTANCE_TAG);
    }

    @Override
    public void onReport(String tag) {
        if (shouldNotStats()) {
            Log.w(TAG, "Analytics onReport has not settle a bargain");
            return;
        }

        // An unknown tag is logged and nothing is flushed.
        StatsInstance instance = findInstance(tag);

        if (null != instance) {
            instance.flushReports();
        } else {
            Log.d(TAG, "onReport.instance is null:tag=" + tag);
        }
    }

    @Override
    public void onResume(String content, LinkedHashMap<String, String> extra) {
        onResume(DEFAULT_INSTANCE_TAG, content, extra);
    }

    @Override
    public void onResume(String tag, String content, LinkedHashMap<String, String> extra) {
        if (shouldNotStats()) {
            Log.w(TAG, "Analytics onResume has not settle a bargain");
            return;
        }
        LinkedHashMap<String, String> tempMaps = putCommonInfoInMap(tag, extra);
        StatsInstance instance = findInstance(tag);

       if (null != instance) {
           instance.trackResumePage(content, tempMaps);
       }
    }

    @Override
    public void onResume(Context context, LinkedHashMap<String, String> extra) {
        onResume(DEFAULT_INSTANCE_TAG, context, extra);
    }

    @Override
    public void onResume(String tag, Context context, LinkedHashMap<String, String> extra) {
        if (shouldNotStats()) {
            Log.w(TAG, "Analytics onResume has not settle a bargain");
            return;
        }
        LinkedHashMap<String, String> tempMaps = putCommonInfoInMap(tag, extra);
        StatsInstance instance = findInstance(tag);

        if (null != instance) {
            instance.trackResumeContext(context, tempMaps);
        }
    }

    @Override
    public void resumeTimerTask() {
        resumeTimerTask(DEFAULT_INSTANCE_TAG);
    }

    @Override
    public void resumeTimerTask(String tag) {
        // Gated by foreground instead of enabled, so timers can resume while stats are disabled.
        // The tag is passed on to resumeTimer.
        if (!foreground) {
            Log.i(TAG, "it is not foreground");
            return;
        }

        StatsInstance instance = findInstance(tag);

        if (null != instance) {
            instance.resumeTimer(tag);
        }
    }

    @Override
    public void stopTimerTask() {
        stopTimerTask(DEFAULT_INSTANCE_TAG);
    }

    @Override
    public void stopTimerTask(String tag) {
        // Not gated at all, so stopping works whether stats are enabled or the app is in the
        // foreground.
        StatsInstance instance = findInstance(tag);

        if (null != instance) {
            instance.stopTimer();
        }
    }

    @Override
    public void updateInitConfig(HAInitConfig haInitConfig) {
        updateInitConfig(DEFAULT_INSTANCE_TAG, haInitConfig);
    }

    @Override
    public void updateInitConfig(String tag, HAInitConfig haInitConfig) {
        if (null == haInitConfig) {
            Log.w(TAG, "updateMaintConfig input is null");
            return;
        }
        // getInstance creates the instance if needed, so a config can be set before enableStats
        // runs for this tag.
        StatsInstance instance = getInstance(tag);
        // 设置初始化的配置项
        instance.setInitConfig(haInitConfig);

        initCommonInfoInstance(tag);
        // The config's label becomes this tag's uuid common parameter, unless it is blank.
        setUuidCommonInfo(tag, haInitConfig.getLabel());

        // The SDK's logging is switched on only when the instance reports its config as enabled.
        if (instance.isConfigEnabled()) {
            HiAnalyticTools.enableLog(AppContext.getContext());
        }
    }

    @Override
    public void updateAdConfig(AdConfig adConfig) {
        updateAdConfig(DEFAULT_INSTANCE_TAG, adConfig);
    }

    @Override
    public void updateAdConfig(String tag, AdConfig adConfig) {
        Log.w(TAG, "updateAdConfig input is null");
        return;
    }

    @Override
    public void setAnalyticsConfigBuilder(HiAnalyticsConfig.Builder configBuilder) {
        setAnalyticsConfigBuilder(DEFAULT_INSTANCE_TAG, configBuilder);
    }

    @Override
    public void setAnalyticsConfigBuilder(String tag, HiAnalyticsConfig.Builder configBuilder) {
        if (null == configBuilder) {
            Log.w(TAG, "updateAutoDeviceSettingConfig input is null");
            return;
        }

        // Creates the tag's instance if needed; a null builder is rejected above without creating
        // one.
        StatsInstance instance = getInstance(tag);
        instance.setConfigBuilder(configBuilder);
    }
}
