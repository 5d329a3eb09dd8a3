// Stand-in for the HiAnalytics SDK's reporting instance: analytics are off here, so events are recorded nowhere and sent nowhere.
package com.huawei.hianalytics.process;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;

public final class HiAnalyticsInstance {
    private static final String TAG = "HiAnalyticsInstance";

    private final String tag;

    private HiAnalyticsInstance(String tag) {
        this.tag = tag;
    }

    public void onEvent(int type, String eventId, LinkedHashMap<String, String> data) {
        Log.d(TAG, tag + ": analytics off, dropped event " + eventId);
    }

    public void onEvent(Context context, String key, String value) {
        Log.d(TAG, tag + ": analytics off, dropped event " + key);
    }

    public void onStreamEvent(int type, String eventId, LinkedHashMap<String, String> data) {
        Log.d(TAG, tag + ": analytics off, dropped stream event " + eventId);
    }

    public void onPause(Context context, LinkedHashMap<String, String> data) {
    }

    public void onPause(String pageName, LinkedHashMap<String, String> data) {
    }

    public void onResume(Context context, LinkedHashMap<String, String> data) {
    }

    public void onResume(String pageName, LinkedHashMap<String, String> data) {
    }

    /**
     * Nothing is pending, so there is nothing to send.
     */
    public void onReport(int type) {
    }

    public void clearData() {
    }

    public void refresh(int type, HiAnalyticsConfig config) {
    }

    public void setCommonProp(int type, LinkedHashMap<String, String> props) {
    }

    public void setUpid(int type, String upid) {
    }

    public void setAppid(String appId) {
    }

    public void setHandsetManufacturer(String manufacturer) {
    }

    public void setHansetBrandId(String brandId) {
    }

    public void setAccountBrandId(String brandId) {
    }

    public void setAppBrandId(String brandId) {
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public Builder setOperConf(HiAnalyticsConfig config) {
            return this;
        }

        public Builder setMaintConf(HiAnalyticsConfig config) {
            return this;
        }

        public Builder setDiffConf(HiAnalyticsConfig config) {
            return this;
        }

        public HiAnalyticsInstance create(String tag) {
            return new HiAnalyticsInstance(tag);
        }
    }
}
