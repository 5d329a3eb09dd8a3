/*
 * Records an analytics event named after the behaviour, with behaviour, event and extra as
 * parameters in that insertion order.
 */
package unnamed;

import java.util.LinkedHashMap;

public class BehaviorReporter {
    public static void report(String behavior, String event, String extra) {
        LinkedHashMap<String, String> param = new LinkedHashMap<>();
        param.put("behavior", behavior);
        param.put("event", event);
        param.put("extra", extra);
        AnalyticsReporter.recordMapEvent(behavior, param);
    }
}
