/*
 * Each method builds an ordered string map of its arguments and records it under the "benefit"
 * category with a fixed event name. The private constructor leaves INSTANCE as the only way in.
 * All card clicks share one "card_click" event and are told apart by their position value.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * Reports the benefit (welfare centre) events: terms agreement, card exposure and clicks, and the entries of the me tab.
 */
public final class BenefitStatistics {
    public static final BenefitStatistics INSTANCE = new BenefitStatistics();

    private static final String CATEGORY = "benefit";

    private BenefitStatistics() {
    }

    public void report(int agree) {
        // The one-argument form reports a from value of 0.
        report(agree, 0);
    }

    public void report(int agree, int from) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // Example: report(1, 2) records "agreement" with agree "1" and from "2".
        map.put("agree", String.valueOf(agree));
        map.put("from", String.valueOf(from));
        AnalyticsReporter.recordEventWithMap(CATEGORY, "agreement", map);
    }

    public void reportExposure() {
        // An empty map is passed rather than null, so the event carries no parameters.
        AnalyticsReporter.recordEventWithMap(CATEGORY, "exposure", new LinkedHashMap<>());
    }

    public void reportTopCardClick(String id) {
        reportCardClick("top", id);
    }

    public void reportMainCardClick(String id) {
        reportCardClick("main", id);
    }

    public void reportBottomCardClick(String id) {
        reportCardClick("bottom", id);
    }

    public void reportHistoryClick(int from) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("from", String.valueOf(from));
        AnalyticsReporter.recordEventWithMap(CATEGORY, "history_click", map);
    }

    public void reportHelpClick() {
        AnalyticsReporter.recordEventWithMap(CATEGORY, "help_click", new LinkedHashMap<>());
    }

    public void onPushSwitchChanged(boolean open) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // String.valueOf gives "true" or "false" here.
        map.put("open", String.valueOf(open));
        AnalyticsReporter.recordEventWithMap(CATEGORY, "push_switch", map);
    }

    private void reportCardClick(String position, String id) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("position", position);
        // The id is stored as given, so a null id goes into the map as a null value.
        map.put("id", id);
        AnalyticsReporter.recordEventWithMap(CATEGORY, "card_click", map);
    }
}
