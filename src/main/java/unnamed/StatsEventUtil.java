package unnamed;

import java.util.LinkedHashMap;

/**
 * Event reporting entry points; all of them are no-ops.
 */
public final class StatsEventUtil {

    public static void reportSimple(String eventId, LinkedHashMap<String, String> reportMap) {
    }

    public static void reportPage(String actionId, LinkedHashMap<String, String> reportMap) {
    }

    public static void reportEventDetail(int eventId, String actionId, LinkedHashMap<String, String> reportMap,
        LinkedHashMap<String, String> secondReportMap) {
    }

    public static void reportEventWithTag(String secondEventId, String thirdEventId,
        LinkedHashMap<String, String> reportMap) {
    }
}
