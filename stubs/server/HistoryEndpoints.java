// Part of the stand-in cloud: the skin exam records the history sync uploads, deletes and fetches back.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class HistoryEndpoints {
    static final String EXAMS = "skinexam.results";

    /** The most records one query returns; the client asks again while a page comes back full. */
    static final int PAGE_SIZE = 100;

    private HistoryEndpoints() {
    }

    static void register(ReplacementServer s) {
        s.route("/mirror/skinexam/v1/syncSkinExamResult", request -> {
            JsonObject body = request.json();
            String userId = text(body, "userId");
            JsonObject data = body.getAsJsonObject("data");
            if (userId.isEmpty() || data == null || !data.has("examTimestamp")) {
                return result("1", "userId and data.examTimestamp are required");
            }
            long timestamp = data.get("examTimestamp").getAsLong();
            JsonObject record = data.deepCopy();
            record.addProperty("userId", userId);
            synchronized (s) {
                List<JsonObject> exams = s.records(EXAMS);
                exams.removeIf(r -> userId.equals(text(r, "userId")) && timestamp == r.get("examTimestamp").getAsLong());
                exams.add(record);
            }
            JsonObject out = result("0", "success");
            out.addProperty("data", String.valueOf(timestamp));
            return out;
        });
        s.route("/mirror/skinexam/v1/delExamByTsList", request -> {
            JsonObject body = request.json();
            String userId = text(body, "userId");
            JsonObject data = body.getAsJsonObject("data");
            JsonArray tsList = data == null ? null : data.getAsJsonArray("tsList");
            if (userId.isEmpty() || tsList == null) {
                return result("1", "userId and data.tsList are required");
            }
            List<Long> asked = new ArrayList<>();
            for (JsonElement e : tsList) {
                asked.add(e.getAsLong());
            }
            JsonArray deleted = new JsonArray();
            for (long ts : asked) {
                if (SkinExamEndpoints.delete(s, userId, ts)) {
                    deleted.add(ts);
                }
            }
            JsonObject out = result("0", "success");
            out.add("data", deleted);
            return out;
        });
        s.route("/mirror/skinexam/v1/getSkinExamResultsByTime", request -> {
            JsonObject body = request.json();
            String userId = text(body, "userId");
            JsonObject data = body.getAsJsonObject("data");
            if (userId.isEmpty() || data == null) {
                return result("1", "userId and data are required");
            }
            long start = data.has("startTime") ? data.get("startTime").getAsLong() : 0L;
            long end = data.has("endTime") ? data.get("endTime").getAsLong() : Long.MAX_VALUE;
            boolean withDetail = !data.has("isGetDetail") || data.get("isGetDetail").getAsBoolean();
            List<JsonObject> found = new ArrayList<>();
            synchronized (s) {
                for (JsonObject r : s.records(EXAMS)) {
                    long ts = r.get("examTimestamp").getAsLong();
                    if (userId.equals(text(r, "userId")) && ts >= start && ts <= end) {
                        found.add(r);
                    }
                }
            }
            found.sort(Comparator.comparingLong(r -> r.get("examTimestamp").getAsLong()));
            JsonArray page = new JsonArray();
            for (JsonElement e : ReplacementServer.page(found, 0, PAGE_SIZE)) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                item.remove("userId");
                if (!withDetail) {
                    item.remove("skinExamResultDetail");
                }
                page.add(item);
            }
            JsonObject results = new JsonObject();
            results.add("fairyExamResults", page);
            JsonObject out = result("0", "success");
            out.add("data", results);
            return out;
        });
    }

    private static JsonObject result(String code, String desc) {
        JsonObject out = new JsonObject();
        out.addProperty("resultCode", code);
        out.addProperty("resultDesc", desc);
        return out;
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
