// Part of the stand-in cloud: the play server that turns a video's play parameter into its play URLs.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

final class PlayerEndpoints {
    /** Videos the play server knows: {"playParam": ..., "playURLs": [...]} */
    static final String VODS = "player.vod";

    private PlayerEndpoints() {
    }

    static void register(ReplacementServer s) {
        s.route("/playserver/vod/getPlayInfo", request -> {
            String data = request.param("data");
            JsonObject out = new JsonObject();
            if (data == null) {
                out.addProperty("retCode", "400");
                return out;
            }
            String playParam = JsonParser.parseString(URLDecoder.decode(data, StandardCharsets.UTF_8))
                    .getAsJsonObject().get("playParam").getAsString();
            for (JsonObject vod : s.records(VODS)) {
                if (playParam.equals(vod.get("playParam").getAsString())) {
                    out.addProperty("retCode", "0");
                    out.add("playURLs", vod.getAsJsonArray("playURLs").deepCopy());
                    return out;
                }
            }
            out.addProperty("retCode", "404");
            out.add("playURLs", new JsonArray());
            return out;
        });
    }
}
