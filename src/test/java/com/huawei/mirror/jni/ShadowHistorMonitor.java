// Host stand-in for the native history monitor (libHistoryMonitor), which is not on this host. Given the tests (newest
// first, as HistoryBean JSON) it answers the summary of the 28 days up to the newest one: how many tests, the first
// one's time and each item's mean. It gives no smoothed composite_result, so the newest test keeps its own scores.
package com.huawei.mirror.jni;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Iterator;

@Implements(HistorMonitor.class)
public class ShadowHistorMonitor {
    /**
     * 28 days in milliseconds: 2,419,200,000.
     */
    private static final long DAYS_28 = 28L * 24 * 3600 * 1000;

    @Implementation
    protected static String getHistoryMonitor(String json) {
        try {
            JSONArray tests = new JSONArray(json);
            if (tests.length() == 0) {
                return "{}";
            }
            // The first entry is taken as the newest without any check, so the list must come
            // newest first.
            long newest = tests.getJSONObject(0).getLong("time_stamp");
            long first = newest;
            int count = 0;
            JSONObject sums = new JSONObject();
            for (int i = 0; i < tests.length(); i++) {
                JSONObject test = tests.getJSONObject(i);
                long time = test.getLong("time_stamp");
                // Tests more than 28 days before the newest are skipped; one exactly 28 days older
                // still counts.
                if (newest - time > DAYS_28) {
                    continue;
                }
                first = Math.min(first, time);
                count++;
                for (Iterator<String> keys = test.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // Only keys ending in _score, plus eye_bags and skin_age, are summed; other
                    // fields are ignored.
                    if (key.endsWith("_score") || key.equals("eye_bags") || key.equals("skin_age")) {
                        sums.put(key, sums.optDouble(key, 0) + test.getDouble(key));
                    }
                }
            }
            JSONObject history = new JSONObject().put("time_stamp", first).put("count", count);
            for (Iterator<String> keys = sums.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Means are rounded half up to whole numbers: scores 80 and 85 give 83 (82.5
                // rounds up).
                history.put(key, Math.round(sums.getDouble(key) / count));
            }
            return new JSONObject().put("history_28day", history).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
