/*
 * Wraps one HiAnalytics instance in a lazily created singleton and turns page, click, state and
 * lifecycle calls into stream events. The first getManager call builds the instance from the
 * collect hosts and report tag read from CommonApi, so the Application held by ApplicationUtil
 * must exist by then. Each public event method returns at once when isHiAnalyticEnabled is false.
 * Otherwise it starts from getPreParamsMap, which inserts deviceid and model first, adds its own
 * keys, and hands the map to reportOperEvent or to the instance's onPause and onResume. Because
 * the map is a LinkedHashMap, keys keep that insertion order.
 */
package com.huawei.commonlib.analytic;

import android.app.Application;
import android.content.Context;

import com.huawei.commonlib.util.ApplicationUtil;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.hianalytics.process.HiAnalyticsConfig;
import com.huawei.hianalytics.process.HiAnalyticsInstance;

import java.util.LinkedHashMap;

/**
 * hiAnalytic tools
 *
 */
public class CommonHiAnalyticToolsManager {
    private static final String TAG = "CommonHiAnalyticToolsManager";

    /**
     * Must stay volatile for the double-checked locking in getManager, so another thread never
     * sees a reference to a manager whose instance field is not yet set.
     */
    private static volatile CommonHiAnalyticToolsManager manager;

    private HiAnalyticsInstance instance;

    /**
     * Every public method checks this gate before building parameters. Within this class it is
     * only initialized to true and never reassigned.
     */
    private boolean isHiAnalyticEnabled = true;
    private CommonHiAnalyticToolsManager() {
        initHiAnalytic();
    }

    /**
     * The first null check avoids locking once the manager exists. The second one, inside the
     * lock, stops two racing threads from each building an instance, and so from creating two
     * HiAnalytics instances.
     */
    public static CommonHiAnalyticToolsManager getManager() {
        if (manager == null) {
            synchronized (CommonHiAnalyticToolsManager.class) {
                if (manager == null) {
                    manager = new CommonHiAnalyticToolsManager();
                }
            }
        }
        return manager;
    }

    /**
     * Builds the operational and maintenance configs with the same channel and UUID setting but
     * different collect URLs. The diff config only reuses the operational address.
     */
    private void initHiAnalytic() {
        Application application = ApplicationUtil.getInstance().getApplication();
        String serverAddress = CommonApi.getCollectHost();
        String serverMaintAddress = CommonApi.getMaintainCollectHost();
        String reportTag = CommonApi.getReportTag();
        HiAnalyticsConfig operConf = getConfigByUrl(serverAddress);
        HiAnalyticsConfig maintConf = getConfigByUrl(serverMaintAddress);
        // Unlike getConfigByUrl, this config sets only the collect URL and leaves channel and UUID
        // at the builder defaults.
        HiAnalyticsConfig diffPrivacyConfig = new HiAnalyticsConfig.Builder().setCollectURL(serverAddress).build();
        instance = new HiAnalyticsInstance.Builder(application)
                .setOperConf(operConf)
                .setMaintConf(maintConf)
                .setDiffConf(diffPrivacyConfig)
                .create(reportTag);
    }

    /**
     * Shared by the operational and maintenance configs: the URL varies, while the channel is
     * always the app id and UUID is always enabled.
     */
    private HiAnalyticsConfig getConfigByUrl(String url) {
        return new HiAnalyticsConfig.Builder()
            .setCollectURL(url)
            .setChannel(ApplicationUtil.getAppId())
            .setEnableUUID(true)
            .build();
    }
    /**
     * Sends the map as a stream event with type 0, then logs the event id and the whole map,
     * device id included. The flag check repeats the callers' check so that it also guards the
     * path through dotEvent with a caller map.
     */
    private void reportOperEvent(String eventId, LinkedHashMap<String, String> paramsMap) {
        if (!isHiAnalyticEnabled) {
            LogUtil.i(TAG, "isHiAnalyticEnabled : " + isHiAnalyticEnabled);
            return;
        }
        instance.onStreamEvent(0, eventId, paramsMap);
        LogUtil.i(TAG, "reportOperEvent : eventId=" + eventId + "," + paramsMap);
    }

    public void setPageTime(String eventId, String page, String time) {
        if (!isHiAnalyticEnabled) {
            return;
        }
        LinkedHashMap<String, String> paramsMap = getPreParamsMap();
        paramsMap.put("page", page);
        paramsMap.put("time", time);
        reportOperEvent(eventId, paramsMap);
    }

    public void setSrackState(String eventId, String state) {
        if (!isHiAnalyticEnabled) {
            return;
        }
        LinkedHashMap<String, String> paramsMap = getPreParamsMap();
        paramsMap.put("state", state);
        reportOperEvent(eventId, paramsMap);
    }

    /**
     * Lifecycle reporting goes straight to the instance's onPause rather than through
     * reportOperEvent, so nothing is logged here.
     */
    public void onPause(Context context, String currentPage) {
        if (!isHiAnalyticEnabled) {
            return;
        }
        LinkedHashMap<String, String> paramsMap = getPreParamsMap();
        paramsMap.put("page", currentPage);
        instance.onPause(context, paramsMap);
    }

    public void onResume(Context context, String currentPage) {
        if (!isHiAnalyticEnabled) {
            return;
        }
        LinkedHashMap<String, String> paramsMap = getPreParamsMap();
        paramsMap.put("page", currentPage);
        instance.onResume(context, paramsMap);
    }

    /**
     * The page is fixed to "main", so this suits only clicks on the main screen. OP becomes the
     * other key.
     */
    public void setMainClickEvent(String eventId, String OP) {
        if (!isHiAnalyticEnabled) {
            return;
        }
        LinkedHashMap<String, String> paramsMap = getPreParamsMap();
        paramsMap.put("page", "main");
        paramsMap.put("OP", OP);
        reportOperEvent(eventId, paramsMap);
    }

    public void setPageEvent(String eventId, String currentPage) {
        if (!isHiAnalyticEnabled) {
            return;
        }
        LinkedHashMap<String, String> paramsMap = getPreParamsMap();
        paramsMap.put("current_page", currentPage);
        reportOperEvent(eventId, paramsMap);
    }

    public void setPageEvent(String eventId, String currentPage, String duraion) {
        if (!isHiAnalyticEnabled) {
            return;
        }
        LinkedHashMap<String, String> paramsMap = getPreParamsMap();
        paramsMap.put("current_page", currentPage);
        paramsMap.put("duration", duraion);
        reportOperEvent(eventId, paramsMap);
    }

    /**
     * The caller picks the extra key. Because put replaces an existing key, passing "model" or
     * "current_page" as other overwrites that common value; for example, other="model",
     * otherValue="x" reports model=x.
     */
    public void setPageEvent(String eventId, String currentPage, String other, String otherValue) {
        if (!isHiAnalyticEnabled) {
            return;
        }
        LinkedHashMap<String, String> paramsMap = getPreParamsMap();
        paramsMap.put("current_page", currentPage);
        paramsMap.put(other, otherValue);
        reportOperEvent(eventId, paramsMap);
    }

    public void dotEvent(String eventId, String currentPage, String moduleId, String slotId) {
        if (!isHiAnalyticEnabled) {
            return;
        }
        LinkedHashMap<String, String> paramsMap = getPreParamsMap();
        paramsMap.put("current_page", currentPage);
        paramsMap.put("module_id", moduleId);
        paramsMap.put("slot_id", slotId);
        reportOperEvent(eventId, paramsMap);
    }

    /**
     * The vertical argument is used as a key and horizontal as its value, not as two separate
     * entries.
     */
    public void dotEvent(String eventId, String currentPage, String moduleId, String slotId, String vertical, String horizontal) {
        if (!isHiAnalyticEnabled) {
            return;
        }
        LinkedHashMap<String, String> paramsMap = getPreParamsMap();
        paramsMap.put("current_page", currentPage);
        paramsMap.put("module_id", moduleId);
        paramsMap.put("slot_id", slotId);
        paramsMap.put(vertical, horizontal);
        reportOperEvent(eventId, paramsMap);
    }

    /**
     * The caller's map is sent as given. It carries deviceid and model only if it was built with
     * getPreParamsMap.
     */
    public void dotEvent(String eventId, LinkedHashMap<String, String> paramsMap) {
        if (!isHiAnalyticEnabled) {
            return;
        }
        reportOperEvent(eventId, paramsMap);
    }

    /**
     * Returns a new map on each call, so callers may add keys freely. getUserUuid may rotate the
     * id and write preferences as a side effect.
     */
    public LinkedHashMap<String, String> getPreParamsMap() {
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<String, String>();
        paramsMap.put("deviceid", CommonHiAnalyticUtils.getInstance().getUserUuid());
        paramsMap.put("model", CommonHiAnalyticUtils.getInstance().getModel());
        return paramsMap;
    }
}
