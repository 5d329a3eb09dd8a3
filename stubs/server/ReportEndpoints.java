// Part of the stand-in cloud: the skin tips the skin report recommends for a test's weakest items.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ReportEndpoints {
    /** Stored skin tips; each one's "tags" holds the score types it is about. */
    static final String TIPS = "skin.tips";

    /** The most tips one recommendation returns. */
    static final int PAGE_SIZE = 10;

    private ReportEndpoints() {
    }

    static void register(ReplacementServer s) {
        s.route("/mirror/management/v1/skinTipRecommend", request -> {
            JsonArray features = request.json().getAsJsonArray("skinFeatures");
            if (features == null || features.size() == 0) {
                return result("1", "skinFeatures are required");
            }
            List<JsonObject> picked = new ArrayList<>();
            synchronized (s) {
                for (JsonElement feature : features) {
                    for (JsonObject tip : s.records(TIPS)) {
                        if (!picked.contains(tip) && hasTag(tip, feature.getAsInt())) {
                            picked.add(tip);
                        }
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("totalCount", picked.size());
            data.addProperty("pageNum", 1);
            data.addProperty("pageSize", PAGE_SIZE);
            data.add("skintipSet", ReplacementServer.page(picked, 0, PAGE_SIZE));
            JsonObject out = result("0", "success");
            out.add("data", data);
            return out;
        });
    }

    private static boolean hasTag(JsonObject tip, int feature) {
        JsonArray tags = tip.getAsJsonArray("tags");
        if (tags == null) {
            return false;
        }
        for (JsonElement tag : tags) {
            if (tag.getAsInt() == feature) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject result(String code, String desc) {
        JsonObject out = new JsonObject();
        out.addProperty("resultCode", code);
        out.addProperty("resultDesc", desc);
        return out;
    }
}
