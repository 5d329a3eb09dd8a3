/*
 * Collects analytics event fields as string key/value pairs in insertion order. Calls to put can
 * be chained, and the long overload stores the number's decimal text. A null key, or a null string
 * value, is skipped with a log line. HiAnalyticsHelper.onEvent passes the map from get to the
 * analytics client and logs toString.
 */
package com.huawei.wisevideo.util.hianalytics;

import com.huawei.wisevideo.util.log.Logger;

import java.util.LinkedHashMap;
import java.util.Map;

public class HiAnalyticsData {
    private static final String TAG = "HiAnalyticsData";

    private LinkedHashMap<String, String> data;


    public HiAnalyticsData() {
        data = new LinkedHashMap<String, String>();
    }

    public HiAnalyticsData put(String key, String parameter) {
        if (key != null && parameter != null) {
            data.put(key, parameter);
        } else {
            Logger.d(TAG, "key or value is null");
        }
        return this;
    }

    public HiAnalyticsData put(String key, long parameter) {
        if (key == null) {
            Logger.d(TAG, "key is null");
        } else {
            data.put(key, "" + parameter);
        }
        return this;
    }

    /**
     * Returns the live map, not a copy, so later puts change what callers already hold.
     */
    public LinkedHashMap<String, String> get() {
        return data;
    }

    @Override
    public String toString() {
        // Stays null when no entries were added, so an empty object prints as null; otherwise the
        // entries are joined as key:value lines.
        String result = null;
        for (Map.Entry<String, String> p : get().entrySet()) {
            if (result != null) {
                result = result + "\n" + p.getKey() + ":" + p.getValue();
            } else {
                result = p.getKey() + ":" + p.getValue();
            }
        }
        return result;
    }
}
