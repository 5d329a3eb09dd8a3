// Stand-in for the HiAnalytics SDK's auto-collect entry point: keeps the options and super properties locally and sends nothing.
package com.huawei.hianalytics.visual;

import android.content.Context;
import android.util.Log;

import com.huawei.hianalytics.process.HiAnalyticsConfig;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class HiAnalyticsAPI {
    private static final String TAG = "HiAnalyticsAPI";
    private static final HiAnalyticsAPI INSTANCE = new HiAnalyticsAPI();

    private final JSONObject superProperties = new JSONObject();

    private HiAnalyticsAPI() {
    }

    public static HiAnalyticsAPI getInstance() {
        return INSTANCE;
    }

    public void startAutoCollect(Context context, HiAnalyticsConfig config, HAAutoConfigOptions options) {
        if (options != null) {
            AutoCollectManager.getInstance().apply(options);
        }
        Log.i(TAG, "auto collect configured, nothing is sent");
    }

    public synchronized void addSuperProperties(JSONObject properties) {
        if (properties == null) {
            return;
        }
        Iterator<String> keys = properties.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                superProperties.put(key, properties.opt(key));
            } catch (JSONException e) {
                Log.w(TAG, "skip super property " + key);
            }
        }
    }
}
