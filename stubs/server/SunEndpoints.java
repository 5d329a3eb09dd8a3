// Part of the stand-in cloud: the weather ability (current conditions and the UV index with its advice levels) that
// the mirror's sunscreen entry asks for.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

final class SunEndpoints {
    /** Stored weather reports, each a weather info object (items: condition, additionalLiveInfos); the last wins. */
    static final String WEATHER = "hiboard.weather";

    /** The GRS service the weather client looks up. */
    static final String GRS_SERVICE_PROPERTY = "grs.url.hiboardPlatform";

    private SunEndpoints() {
    }

    static void register(ReplacementServer s) {
        System.setProperty(GRS_SERVICE_PROPERTY, s.url());
        s.route("/hiboard/channel/queryAbilityDetail.do", request -> {
            List<JsonObject> reports = s.records(WEATHER);
            if (reports.isEmpty()) {
                return result("1", "no weather for this region");
            }
            JsonObject body = new JsonObject();
            body.addProperty("templateContent", reports.get(reports.size() - 1).toString());
            JsonObject command = new JsonObject();
            command.add("body", body);
            JsonArray commands = new JsonArray();
            commands.add(command);
            JsonObject ability = new JsonObject();
            ability.add("commands", commands);
            JsonArray abilities = new JsonArray();
            abilities.add(ability);
            JsonObject data = new JsonObject();
            data.add("abilities", abilities);
            JsonObject out = result("0000000000", "success");
            out.add("data", data);
            return out;
        });
    }

    private static JsonObject result(String code, String desc) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("desc", desc);
        return out;
    }
}
