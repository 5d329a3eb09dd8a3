/*
 * Holds one process-wide analytics client and forwards player events to it. getInstance lazily
 * creates the single helper with double-checked locking on a volatile field. initAnalyticsSdk must
 * then run once with a context and a config whose URL is not empty; it builds the client, records
 * the device identity and turns reporting on. onEvent sends an event only while reporting is
 * enabled and the client exists, and the getters expose the device identity that init stored.
 */
package com.huawei.wisevideo.util.hianalytics;

import android.content.Context;

import com.huawei.hianalytics.process.HiAnalyticsConfig;
import com.huawei.hianalytics.process.HiAnalyticsInstance;
import com.huawei.hvi.ability.component.encrypt.SHA256Encrypter;
import com.huawei.wisevideo.util.common.StringTool;
import com.huawei.wisevideo.util.log.Logger;

public class HiAnalyticsHelper {
    /**
     * Event types passed through onEvent to the client's onEvent and onReport.
     */
    public static final int TYPE_MAINTENANCE = 1;
    public static final int TYPE_OPERATION = 0;
    private static final String HA_TAG = "WisePlayerSDK";
    private static final String TAG = "HiAnalyticsHelper";
    /**
     * Accepted values of HAConfigInfo.getDeviceIdType; only these four change the stored device
     * identity.
     */
    private static final String IMEI = "0";
    private static final String UUID = "6";
    private static final String SN = "8";
    private static final String UDID = "9";

    private HiAnalyticsInstance hiAnalyticsInstance = null;

    /**
     * Set true by a successful init and also changeable through setEnableReport; onEvent drops
     * events while it is false.
     */
    private boolean enableReport = false;

    /**
     * These defaults are kept when init gets no usable device id or type.
     */
    private String deviceId = HA_TAG;
    private String deviceIdType = "99"; // 未知类型

    private static volatile HiAnalyticsHelper instance = null;

    private HiAnalyticsHelper() {
    }

    public static HiAnalyticsHelper getInstance() {
        if (instance == null) {
            synchronized (HiAnalyticsHelper.class) {
                if (instance == null) {
                    instance = new HiAnalyticsHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化HiAnalytics服务
     *
     * @param context          上下文对象
     * @param haConfigInfo url等配置信息
     */
    public void initAnalyticsSdk(Context context, HAConfigInfo haConfigInfo) {
        // 1、初始化HA对象
        Logger.i(TAG, "initAnalyticsSdk");
        if (context == null) {
            Logger.w(TAG, "initAnalyticsSdk context is null");
            return;
        }

        // A second init leaves the first client and device identity in place.
        if (hiAnalyticsInstance != null) {
            Logger.w(TAG, "initAnalyticsSdk already init");
            return;
        }
        if (haConfigInfo == null) {
            Logger.w(TAG, "initAnalyticsSdk configInfo is null");
            return;
        }
        // 上报URL
        String url = haConfigInfo.getUrl();
        if (StringTool.isEmpty(url)) {
            Logger.w(TAG, "initAnalyticsSdk url is null");
            return;
        }

        String deviceId = haConfigInfo.getDeviceId();
        String deviceIdType = haConfigInfo.getDeviceIdType();

        // For the IMEI, UUID and SN types the id passes through SHA256Encrypter before it is
        // stored; for UDID it is kept as given; any other type keeps the defaults.
        if (!StringTool.isEmpty(deviceId) && !StringTool.isEmpty(deviceIdType)) {
            if (deviceIdType.equals(IMEI) || deviceIdType.equals(UUID) || deviceIdType.equals(SN)) {
                this.deviceId = SHA256Encrypter.getInstance().encrypt(deviceId);
                this.deviceIdType = deviceIdType;
            } else if (deviceIdType.equals(UDID)) {
                this.deviceId = deviceId;
                this.deviceIdType = deviceIdType;
            }
        }

        // 第2步:设置HiAnalytics SDK 运行配置
        // 配置运营HA对象
        HiAnalyticsConfig operConf = new HiAnalyticsConfig.Builder().setCollectURL(url).build();
        // 配置运维HA对象
        HiAnalyticsConfig maintConf = new HiAnalyticsConfig.Builder().setCollectURL(url).build();

        // 第3步：结合配置创建HA对象
        hiAnalyticsInstance = new HiAnalyticsInstance.Builder(context).setOperConf(operConf).setMaintConf(maintConf)
                .create(HA_TAG);
        // Reporting is switched on only after the client exists.
        enableReport = true;
    }

    /**
     * Enabling reporting before a finished init lets onEvent pass its first check but still send
     * nothing, because the client is null.
     */
    public void setEnableReport(boolean enableReport) {
        this.enableReport = enableReport;
    }

    public boolean isEnableReport() {
        return enableReport;
    }

    /**
     * 上报事件
     *
     * @param type    事件类型，TYPE_OPERATION或TYPE_MAINTENANCE
     * @param eventId 事件ID
     * @param data    事件内容
     */
    public void onEvent(int type, String eventId, HiAnalyticsData data) {
        Logger.i(TAG, "onEvent");
        if (!enableReport) {
            Logger.i(TAG, "onEvent disable report");
            return;
        }
        if (eventId == null || data == null) {
            Logger.i(TAG, "eventId or data is null");
            return;
        }
        Logger.d(TAG, "type = " + type + ", eventId = " + eventId + ", data = " + data.toString());
        if (hiAnalyticsInstance != null) {
            // onReport is called right after each event for the same type, so every accepted event
            // also triggers a report call.
            hiAnalyticsInstance.onEvent(type, eventId, data.get());
            hiAnalyticsInstance.onReport(type);
        }

    }

    public String getDeviceId() {
        // Holds either the default tag, the encrypted id or the raw UDID, depending on what init
        // received.
        return deviceId;
    }

    public String getDeviceIdType() {
        return deviceIdType;
    }
}
