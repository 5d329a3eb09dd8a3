/*
 * Merges event properties into a caller-owned map through two helpers. The page pause and resume
 * hooks have empty bodies.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * Event reporting entry points; all of them are no-ops.
 */
public final class StatsEventUtil {

    public static void addEventProps(int eventFlag, String eventId, LinkedHashMap<String, String> commonProps,
        LinkedHashMap<String, String> eventProps) {
        if (commonProps != null && eventProps != null) {
            // Entries from eventProps replace any same-key entries already in commonProps. A null
            // map on either side leaves commonProps unchanged.
            commonProps.putAll(eventProps);
        }
    }

    public static void addKeyValueProps(String key, String value, LinkedHashMap<String, String> commonProps) {
        // A null key is skipped, but a null value is stored as it is.
        if (commonProps != null && key != null) {
            commonProps.put(key, value);
        }
    }

    public static void onPagePause(String pageName, LinkedHashMap<String, String> reportMap) {
    }

    public static void onPageResume(String pageName, LinkedHashMap<String, String> reportMap) {
    }
}
