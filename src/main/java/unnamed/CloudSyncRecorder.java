/*
 * Records the cloud_sync_switch event with the type, converted to a string, as its only parameter;
 * the private constructor leaves only static use.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * Reports a change of the cloud sync switch of the skin records.
 */
public final class CloudSyncRecorder {
    private static final String EVENT_CLOUD_SYNC = "cloud_sync_switch";

    private CloudSyncRecorder() {
    }

    /**
     * @param type 1 when the sync was turned off, 0 when it was turned on
     */
    public static void record(int type) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("type", String.valueOf(type));
        AnalyticsReporter.recordMapEvent(EVENT_CLOUD_SYNC, map);
    }
}
