/*
 * Sends the app's analytics events through ForegroundReporter and turns on HiAnalytics
 * auto-collection, but only once the user has signed the terms. getInstance lazily builds one
 * shared instance. Its constructor runs initHiAnalytics, which sets up the reporter, loads the
 * overseas switch and trust list from preferences, creates the active id and starts
 * auto-collection on a pool thread. Most report* helpers build an ordered parameter map and pass
 * it to reportEventWithBaseProps. That method checks signing, the filter set and the overseas
 * trust list, then adds shared properties and sends with type 0. reportOperEvent sends with type 1
 * and checks only the overseas rule.
 */
package unnamed;

import android.text.TextUtils;

import com.huawei.commonlib.cloud.grs.grsclient.ReportGrsClient;
import com.huawei.commonlib.model.DeviceId;
import com.huawei.commonlib.terms.TermsManager;
import com.huawei.hianalytics.process.HiAnalyticsConfig;
import com.huawei.hianalytics.visual.HAAutoConfigOptions;
import com.huawei.hianalytics.visual.HiAnalyticsAPI;
import com.huawei.hianalytics.visual.autocollect.EventType;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.deviceinfo.PhoneInfoUtils;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.mirror.common.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class HiAnalyticsManager {
    private static final String TAG = "CommonHiAnalyticToolsManager";
    private static final String PROPERTY_DEVICE_ID_TYPE = "deviceIdType";
    private static final String PROPERTY_BASE_MODE = "baseMode";
    private static final String PROPERTY_ACTIVE_ID = "activeId";
    private static final String PROPERTY_IS_CHILD_ACCOUNT = "isChildAccount";
    private static final String SKIN_DETECTION_FILE = "SkinDetectionDataPreferenceFile";
    private static final String PREF_AUTHORIZED_CHILD_INFO_STRING = "mirror_authorized_child_string";
    private static final String PREFERENCE_FILE = "MirrorPreferenceFile";
    private static final String OVERSEAS_REPORT_SWITCH = "mirrorOverseasReportSwitch";
    private static final String OVERSEAS_REPORT_TRUST_LIST = "mirrorOverseasReportTrustList";
    /**
     * Codes compared with DeviceId.getDeviceIdType() in createConfigBuilder to choose between
     * setUdid, setImei and setAAID; the matched code is also sent as the deviceIdType property.
     */
    private static final String UDID = "9";
    private static final String IMEI = "0";
    private static final String AAID = "6";
    private static final String CUR_PAGE = "current_page";
    private static final String MODULE_PAGE = "module_id";
    private static final String SLOT = "slot_id";
    private static final String TYPE = "type";
    private static final String PROPERTY_REPORT_EXAM_EXAM_TYPE = "examType";
    private static final String PROPERTY_REPORT_EXAM_EXAM_CHANNEL = "channel";

    /**
     * Shared by all instances. It is filled at class load from the resource array, plus any later
     * addFilterEventIds calls; being a set, duplicate ids collapse into one entry.
     */
    public static final Set<String> filterEventIds = new HashSet<>();
    static {
        // Runs at class load, so the resource ids are present before getInstance builds the
        // instance; a null array leaves the set empty.
        Optional.ofNullable(DimenUtils.getStringArray(R.array.filter_event_id))
                .ifPresent(filterEventIDArray -> addFilterEventIds(filterEventIDArray));
    }

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object.
     */
    public static volatile HiAnalyticsManager instance;
    public String deviceIdType;
    public String activeId;
    public String appId;

    /**
     * Tested with String.contains, so an id matches if it appears anywhere in the string: "A1"
     * matches a list "A12,B3".
     */
    public String overseasTrustList;
    /**
     * initHiAnalytics replaces this with the stored switch, which also defaults to true when never
     * saved.
     */
    public boolean overseasReportEnabled = true;
    public String deviceId;
    public String collectUrl;

    /**
     * The full init sequence runs on whichever thread first calls getInstance.
     */
    public HiAnalyticsManager() {
        initHiAnalytics();
    }

    public static HiAnalyticsManager getInstance() {
        if (instance == null) {
            synchronized (HiAnalyticsManager.class) {
                if (instance == null) {
                    instance = new HiAnalyticsManager();
                }
            }
        }
        return instance;
    }

    public static void addFilterEventIds(String[] filterEventIds) {
        HiAnalyticsManager.filterEventIds.addAll(Arrays.asList(filterEventIds));
        Logger.i(TAG, "filterEventIds:" + HiAnalyticsManager.filterEventIds);
    }

    /**
     * Called from the pool thread via startAutoCollectAsync; the config is built unencrypted and
     * seven event types are auto-collected.
     */
    public final void startAutoCollect2(String collectUrl) {
        HiAnalyticsConfig hiAnalyticsConfig = createConfigBuilder(collectUrl).setEncrypted(false).build();
        List<EventType> eventTypeList = new ArrayList<>();
        eventTypeList.add(EventType.APP_END);
        eventTypeList.add(EventType.APP_START);
        eventTypeList.add(EventType.PAGE_EXIT);
        eventTypeList.add(EventType.PAGE_ENTER);
        eventTypeList.add(EventType.VIEW_CLICK);
        eventTypeList.add(EventType.DEEP_LINK);
        eventTypeList.add(EventType.APP_NOTICE);

        HAAutoConfigOptions haAutoConfigOptions = new HAAutoConfigOptions.Builder()
                .setAutoCollectEventTypes(eventTypeList)
                .setAutoCollectEnabled(true)
                .build();
        HiAnalyticsAPI.getInstance()
                .startAutoCollect(AppContext.getContext(), hiAnalyticsConfig, haAutoConfigOptions);

        // Passes false because initHiAnalytics has already pushed the device config to
        // ForegroundReporter.
        this.updateCustomProperties(false);
        Logger.i(TAG, "startAutoCollect, init success");
    }

    /**
     *  update AutoCollect properties
     * @param  configChanged if need update config
     */
    public void updateCustomProperties(boolean configChanged) {
        // When unsigned, neither the config rebuild nor the super properties happen.
        if (!TermsManager.isHasSign()) {
            Logger.w(TAG, "updateCustomProperties agreement not signed");
            return;
        }
        if (configChanged) {
            // createConfigBuilder also refreshes deviceId and deviceIdType, so the deviceIdType
            // property below reflects the new type.
            ForegroundReporter.updateAutoDeviceSettingConfig(appId, createConfigBuilder(collectUrl));
        }

        try {
            JSONObject sourceJson = new JSONObject();
            sourceJson.put(PROPERTY_DEVICE_ID_TYPE, deviceIdType);
            // "1" when PrivacyManager reports agreement, else "0"; reportEventWithBaseProps
            // applies the same rule per event.
            sourceJson.put(PROPERTY_BASE_MODE,
                    PrivacyManager.getInstance().isAgreeSync() ? "1" : "0");
            sourceJson.put(PROPERTY_ACTIVE_ID, this.getActiveId());
            // Empty string when the child-account preference was never written.
            sourceJson.put(PROPERTY_IS_CHILD_ACCOUNT,
                    PreferenceUtil.getString(SKIN_DETECTION_FILE, PREF_AUTHORIZED_CHILD_INFO_STRING,
                            ""));

            // Super properties are attached to auto-collected events, which never pass through
            // reportEventWithBaseProps.
            HiAnalyticsAPI.getInstance().addSuperProperties(sourceJson);
        } catch (JSONException ex) {
            Logger.e(TAG, "startAutoCollect, json exception", ex);
        }
    }

    /**
     * Every event is blocked until signing. After signing, events listed in filterEventIds are
     * blocked.
     */
    public final boolean isEventBlocked(String eventId) {
        if (!TermsManager.isHasSign()) {
            Logger.w(TAG, "filterEventId, agreement not signed");
            return true;
        }
        return filterEventIds.contains(eventId);
    }

    public final String getActiveId() {
        return this.activeId;
    }

    /**
     * Besides returning the builder, this overwrites the deviceId and deviceIdType fields. Type
     * "9" enables UDID and "0" enables IMEI. Any other value, including null, falls to the AAID
     * branch with UDID and IMEI both disabled.
     */
    public final HiAnalyticsConfig.Builder createConfigBuilder(String collectUrl) {
        DeviceId deviceId = DeviceIdUtil.getDeviceId();
        String deviceIdType = deviceId.getDeviceIdType();
        this.deviceId = deviceId.getDeviceId();
        HiAnalyticsConfig.Builder builder = new HiAnalyticsConfig.Builder();
        builder.setCollectURL(collectUrl);
        if (StringUtils.isEqual(deviceIdType, UDID)) {
            this.deviceIdType = UDID;
            setDeviceIdOption(builder, this.deviceId, true);
        } else if (StringUtils.isEqual(deviceIdType, IMEI)) {
            this.deviceIdType = IMEI;
            setDeviceIdOption(builder, this.deviceId, false);
        } else {
            this.deviceIdType = AAID;
            builder.setAAID(this.deviceId);
            builder.setEnableUDID(false);
            builder.setEnableImei(false);
        }
        builder.setEnableUUID(true);
        builder.setChannel(AppEnvironment.getInstance().getPackageName());
        return builder;
    }

    /**
     * Exactly one of UDID or IMEI ends up enabled, and the value goes to the matching setter.
     */
    public final void setDeviceIdOption(HiAnalyticsConfig.Builder builder, String value, boolean isUDID) {
        if (isUDID) {
            builder.setUdid(value);
        } else {
            builder.setImei(value);
        }

        builder.setEnableUDID(isUDID);
        builder.setEnableImei(!isUDID);
    }

    /**
     * Get common params.
     *
     * @return Common params map.
     */
    public LinkedHashMap<String, String> getCommonParams() {
        // LinkedHashMap keeps insertion order, so deviceid and model come before the fields
        // callers add.
        LinkedHashMap<String, String> baseParams = new LinkedHashMap<>();
        baseParams.put("deviceid", HiAnalyticUtils.getInstance().getUuid());
        baseParams.put("model", HiAnalyticUtils.getInstance().getDeviceModel());

        return baseParams;
    }

    /**
     * The constructor is the only caller here. If the terms are unsigned it returns early, leaving
     * appId and collectUrl null, overseasReportEnabled at its default and no active id. The init
     * config goes to ForegroundReporter before the device config, stats are enabled, and then the
     * first event is sent.
     */
    public final void initHiAnalytics() {
        if (!TermsManager.isHasSign()) {
            Logger.e(TAG, "initHiAnalytic fail, agreement not signed");
            return;
        }

        this.appId = AppIdProvider.getCreateTag();

        String reportGrsUrl = ReportGrsClient.getInstance().getReportGrsUrl();
        this.collectUrl = reportGrsUrl;
        HAInitConfig config = new HAInitConfig(reportGrsUrl, reportGrsUrl, false);
        config.setLabel(PhoneInfoUtils.getUUID());
        config.setPriority(30000);

        ForegroundReporter.updateInitConfig(appId, config);
        ForegroundReporter.updateAutoDeviceSettingConfig(appId, createConfigBuilder(collectUrl));
        ForegroundReporter.enableStats(appId);
        // Falls back to a single quote character when no user id is stored; the value is sent as
        // the payload of the type-0 event.
        String userId = PreferenceUtil.getString(SKIN_DETECTION_FILE, "user_id", "'");
        ForegroundReporter.reportEvent(appId, 0, userId);

        // Restored here so values saved by setOverseasReportEnabled and setOverseasTrustList
        // survive a restart.
        overseasReportEnabled = PreferenceUtil.getBoolean(PREFERENCE_FILE,
                OVERSEAS_REPORT_SWITCH, true);
        overseasTrustList = PreferenceUtil.getString(PREFERENCE_FILE,
                OVERSEAS_REPORT_TRUST_LIST, "");
        // A new active id is made on every init, because it hashes in the current time.
        createActiveId();

        Logger.i(TAG, "initHiAnalytic  success");
        // Runs on a pool thread and reads the collectUrl set above.
        ThreadPoolUtil.submit(() -> startAutoCollectAsync());
    }

    public final void startAutoCollectAsync() {
        startAutoCollect2(collectUrl);
    }

    /**
     * reportEventWithPage.
     *
     * @param eventId   eventId
     * @param curPageId curPageId
     * @param module    module
     * @param slot      slot
     */
    public void reportEventWithPage(String eventId, String curPageId, String module, String slot) {
        // Checked here and again inside reportEventWithBaseProps; the early check skips building
        // the map for blocked ids.
        if (isEventBlocked(eventId)) {
            return;
        }

        LinkedHashMap<String, String> params = this.getCommonParams();
        params.put(CUR_PAGE, curPageId);
        params.put(MODULE_PAGE, module);
        params.put(SLOT, slot);
        this.reportEventWithBaseProps(eventId, params);
    }

    public void reportEventWithType(String eventId, String curPageId, String module, String slot,
                                     String type) {
        if (isEventBlocked(eventId)) {
            return;
        }
        LinkedHashMap<String, String> params = this.getCommonParams();
        params.put(CUR_PAGE, curPageId);
        params.put(MODULE_PAGE, module);
        params.put(SLOT, slot);
        params.put(TYPE, type);
        this.reportEventWithBaseProps(eventId, params);
    }

    public void reportEventWithExtra(String eventId, String curPageId, String module, String slot,
                                      String property, String value) {
        if (isEventBlocked(eventId)) {
            return;
        }
        LinkedHashMap<String, String> params = this.getCommonParams();
        params.put(CUR_PAGE, curPageId);
        params.put(MODULE_PAGE, module);
        params.put(SLOT, slot);
        // The extra pair is put last, so a property named like a standard key, such as "slot_id",
        // replaces that value.
        params.put(property, value);
        this.reportEventWithBaseProps(eventId, params);
    }

    /**
     * The caller's map is changed: reportEventWithBaseProps writes the four shared properties into
     * it.
     */
    public void reportEventMap(String eventId, LinkedHashMap<String, String> inputMap) {
        if (isEventBlocked(eventId)) {
            return;
        }

        this.reportEventWithBaseProps(eventId, inputMap);
    }

    public void reportEventDirect(String operId, LinkedHashMap<String, String> inputMap) {
        reportOperEvent(operId, inputMap);
    }

    /**
     * No isEventBlocked call here, so events are sent before signing and for filtered ids. Only
     * the overseas rule applies, the type is 1 and no shared properties are added.
     */
    public final void reportOperEvent(String eventId, LinkedHashMap<String, String> maps) {
        // with overseas reporting off, only event ids in the trust list are sent
        if (overseasReportEnabled == false) {
            if (TextUtils.isEmpty(overseasTrustList)) {
                Logger.i(TAG, "overseasReportTrustlist not have");
                return;
            }
            // Substring match against the whole list string, not a split into separate ids.
            if (!overseasTrustList.contains(eventId)) {
                Logger.i(TAG, "overseasReportTrustlist not contains eventId");
                return;
            }
        }
        ForegroundReporter.reportEventWithMap(appId, 1, eventId, maps);
        Logger.d(TAG, "reportOperEvent : eventId=" + eventId + "," + maps);
    }

    /**
     * Checks run in order: signing and filter set, then the overseas rule. Only an event passing
     * both gets the shared properties and is sent.
     */
    public final void reportEventWithBaseProps(String eventId, LinkedHashMap<String, String> maps) {
        if (isEventBlocked(eventId)) {
            return;
        }

        if (overseasReportEnabled == false) {
            if (TextUtils.isEmpty(overseasTrustList)) {
                Logger.i(TAG, "overseasReportTrustlist not have");
                return;
            }
            if (!overseasTrustList.contains(eventId)) {
                Logger.i(TAG, "overseasReportTrustlist not contains eventId");
                return;
            }
        }

        // These puts overwrite any caller entries with the same keys.
        maps.put(PROPERTY_DEVICE_ID_TYPE, deviceIdType);
        maps.put(PROPERTY_BASE_MODE,
                PrivacyManager.getInstance().isAgreeSync() ? "1" : "0");
        maps.put(PROPERTY_ACTIVE_ID, getActiveId());
        maps.put(PROPERTY_IS_CHILD_ACCOUNT,
                PreferenceUtil.getString(SKIN_DETECTION_FILE, PREF_AUTHORIZED_CHILD_INFO_STRING,
                        ""));
        ForegroundReporter.reportEventWithMap(appId, 0, eventId, maps);
        Logger.d(TAG, "reportOperEvent : eventId=" + eventId + "," + maps);
    }

    /**
     * The duration string is forwarded as given, under the key "duration".
     */
    public void reportPageDuration(String eventId, String curPageId, String duration) {
        if (isEventBlocked(eventId)) {
            return;
        }

        LinkedHashMap<String, String> params = this.getCommonParams();
        params.put(CUR_PAGE, curPageId);
        params.put("duration", duration);
        this.reportEventWithBaseProps(eventId, params);
    }

    public void reportPageEvent(String eventId, String curPageId) {
        if (isEventBlocked(eventId)) {
            return;
        }

        LinkedHashMap<String, String> params = this.getCommonParams();
        params.put(CUR_PAGE, curPageId);
        this.reportEventWithBaseProps(eventId, params);
    }

    /**
     * examType is stored under the key "examType".
     */
    public void reportExamEvent(String eventId, String curPageId, String examType) {
        if (isEventBlocked(eventId)) {
            return;
        }

        LinkedHashMap<String, String> params = this.getCommonParams();
        params.put(CUR_PAGE, curPageId);
        params.put(PROPERTY_REPORT_EXAM_EXAM_TYPE, examType);
        this.reportEventWithBaseProps(eventId, params);
    }

    /**
     * channelName is stored under the key "channel".
     */
    public void reportExamEventWithChannel(String eventId, String curPageId, String examType,
                                            String channelName) {
        if (isEventBlocked(eventId)) {
            return;
        }

        LinkedHashMap<String, String> params = this.getCommonParams();
        params.put(CUR_PAGE, curPageId);
        params.put(PROPERTY_REPORT_EXAM_EXAM_TYPE, examType);
        params.put(PROPERTY_REPORT_EXAM_EXAM_CHANNEL, channelName);
        this.reportEventWithBaseProps(eventId, params);
    }

    /**
     * Hash of device id plus epoch millis: device id "abc" at 12345 ms hashes the string
     * "abc12345".
     */
    public final void createActiveId() {
        Logger.i(TAG, "create active id");
        this.activeId = HashUtil.hash(DeviceIdUtil.getDeviceId().getDeviceId()
                + System.currentTimeMillis());
    }

    /**
     * Null or empty input is stored as "". With the overseas switch off, an empty list blocks
     * every event in both send paths.
     */
    public void setOverseasTrustList(String overseasTrustList) {
        if (TextUtils.isEmpty(overseasTrustList)) {
            overseasTrustList = "";
        }
        this.overseasTrustList = overseasTrustList;
        PreferenceUtil.putString(PREFERENCE_FILE,
                OVERSEAS_REPORT_TRUST_LIST, overseasTrustList);
    }

    /**
     * Stored like the trust list, so initHiAnalytics reloads it after a restart (true when never
     * set).
     */
    public void setOverseasReportEnabled(boolean overseasReportEnabled) {
        this.overseasReportEnabled = overseasReportEnabled;
        PreferenceUtil.putBoolean(PREFERENCE_FILE,
                OVERSEAS_REPORT_SWITCH, overseasReportEnabled);
    }

    /**
     * getCommonParams is not used, so deviceid and model are sent only if the caller already put
     * them; params is changed in place.
     */
    public void reportEventWithPageMap(String eventId, String curPageId,
                                        LinkedHashMap<String, String> params) {
        if (isEventBlocked(eventId)) {
            return;
        }

        params.put(CUR_PAGE, curPageId);
        this.reportEventWithBaseProps(eventId, params);
    }
}
