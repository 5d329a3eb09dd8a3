// Part of the stand-in cloud: the analytics collector that the analytics SDK's stand-in sends the app's events to.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class AnalyticsEndpoints {
    /** Events received: tag, type (0 operation, 1 maintenance), eventId, time, properties. */
    static final String EVENTS = "analytics.events";

    private AnalyticsEndpoints() {
    }

    static void register(ReplacementServer s) {
        s.route("/analytics/events", request -> {
            JsonObject body = request.json();
            if (!body.has("events") || !body.get("events").isJsonArray()) {
                return result("1", "events are required");
            }
            synchronized (s) {
                for (JsonElement element : body.getAsJsonArray("events")) {
                    JsonObject event = element.getAsJsonObject().deepCopy();
                    event.add("tag", body.get("tag"));
                    event.add("type", body.get("type"));
                    s.records(EVENTS).add(event);
                }
            }
            return result("0", "success");
        });
    }

    private static JsonObject result(String code, String desc) {
        JsonObject out = new JsonObject();
        out.addProperty("resultCode", code);
        out.addProperty("resultMessage", desc);
        return out;
    }
}
