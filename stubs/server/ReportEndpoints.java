// Part of the stand-in cloud: the skin tips the skin report recommends for a test's weakest items, and the ranking of
// a score among the skin tests the cloud holds.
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
        registerRanking(s);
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

    /**
     * The share (in percent) of the stored skin tests whose composite score is below the given one; 0 while none is
     * stored.
     */
    static void registerRanking(ReplacementServer s) {
        s.route("/microuserinfomgtserver/userrank/getFairySimilarRanking", request -> {
            JsonElement score = request.json().get("composite_score");
            if (score == null || score.isJsonNull()) {
                return result("1", "composite_score is required");
            }
            int below = 0;
            int total = 0;
            synchronized (s) {
                for (JsonObject exam : s.records(HistoryEndpoints.EXAMS)) {
                    JsonObject detail = exam.getAsJsonObject("skinExamResultDetail");
                    if (detail != null && detail.has("compositeScore")) {
                        total++;
                        if (detail.get("compositeScore").getAsInt() < score.getAsInt()) {
                            below++;
                        }
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("ranking_composite", total == 0 ? 0 : below * 100 / total);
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
