// Part of the stand-in cloud: the older skin exam service (/microskinexamserver) of the embedded skin app's cloud
// clients. Its uploads go to the same records as the newer /mirror/skinexam/v1 routes (HistoryEndpoints.EXAMS), with
// the upload's composite scores kept beside the detail; deletions are remembered for the user's other devices.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class SkinExamEndpoints {
    /** The exams deleted from the cloud: userId, examTimestamp. */
    static final String DELETED = "skinexam.deleted";

    /** The sync metadata the app posts after an upload (mac_address, time_stamp, time_stamp_exam_start/end, user_id). */
    static final String METADATA = "skinexam.metadata";

    private static final String EXAM = "/microskinexamserver/skinexam/";

    /** The skin items: name, the detail's part and its score field, the composite's score field. */
    private static final String[][] ITEMS = {
        {"pores", "poresInfo", "poresScore", "pores_score"},
        {"blackhead", "blackHeadInfo", "blackHeadScore", "black_head_score"},
        {"red", "redInfo", "redScore", "red_score"},
        {"spot", "spotInfo", "spotScore", "spot_score"},
        {"wrinkle", "wrinkleInfo", "wrinkleScore", "wrinkle_score"},
        {"nasolabial", "nasolabialInfo", "nasolabialFoldScore", "nasolabial_score"},
        {"panda", "pandaInfo", "pandaScore", "panda_score"},
        {"acne", "acneInfo", "acneScore", "acne_score"},
        {"eye_bags", "eyeBagsInfo", "eyeBagsScore", "eye_bags_score"},
    };

    private SkinExamEndpoints() {
    }

    static void register(ReplacementServer s) {
        s.route("/microskinexamserver/skinexamsub/synSkinExamSubResult", request -> {
            String userId = request.headers.getOrDefault("userid", "");
            JsonObject body = request.json();
            JsonObject composite = body.getAsJsonObject("composite");
            JsonObject detail = body.getAsJsonObject("detail");
            if (userId.isEmpty() || composite == null || detail == null || !composite.has("time_stamp")) {
                return result(1, null);
            }
            long timestamp = composite.get("time_stamp").getAsLong();
            JsonObject record = new JsonObject();
            record.addProperty("userId", userId);
            record.addProperty("examTimestamp", timestamp);
            record.addProperty("examType", body.has("examType") ? body.get("examType").getAsInt() : 0);
            record.addProperty("userSubId", request.headers.getOrDefault("usersubid", ""));
            record.add("skinExamResultDetail", detail);
            record.add("composite", composite);
            synchronized (s) {
                List<JsonObject> exams = s.records(HistoryEndpoints.EXAMS);
                exams.removeIf(r -> userId.equals(text(r, "userId")) && timestamp == r.get("examTimestamp").getAsLong());
                exams.add(record);
            }
            return result(0, String.valueOf(timestamp));
        });
        s.route(EXAM + "synSkinExamResultMetadata", request -> {
            JsonObject metadata = request.json();
            if (text(metadata, "user_id").isEmpty()) {
                return result(1, null);
            }
            synchronized (s) {
                s.records(METADATA).add(metadata);
            }
            return result(0, metadata);
        });
        s.route(EXAM + "getLatestSynStartTimeByTimeStamp", request -> {
            // The exam start of the user's latest sync made at or before the given time.
            String userId = request.headers.getOrDefault("userid", "");
            long asked = number(request.body);
            JsonObject latest = null;
            synchronized (s) {
                for (JsonObject m : s.records(METADATA)) {
                    long at = number(text(m, "time_stamp"));
                    if (userId.equals(text(m, "user_id")) && at <= asked
                            && (latest == null || at >= number(text(latest, "time_stamp")))) {
                        latest = m;
                    }
                }
            }
            return latest == null ? result(1, null) : result(0, text(latest, "time_stamp_exam_start"));
        });
        s.route(EXAM + "getSkinExamCompositeResultByTime", request -> {
            String userId = request.headers.getOrDefault("userid", "");
            JsonObject body = request.json();
            long start = body.has("starttime") ? body.get("starttime").getAsLong() : 0L;
            long end = body.has("endtime") ? body.get("endtime").getAsLong() : Long.MAX_VALUE;
            JsonArray composites = new JsonArray();
            for (JsonObject exam : exams(s, userId)) {
                long ts = exam.get("examTimestamp").getAsLong();
                if (ts >= start && ts <= end) {
                    composites.add(composite(exam));
                }
            }
            return result(0, composites);
        });
        s.route(EXAM + "getSkinExamDetialResultByTimeStamp", request -> {
            JsonObject exam = exam(s, request.headers.getOrDefault("userid", ""), number(request.body));
            return exam == null ? result(1, null) : result(0, exam.get("skinExamResultDetail"));
        });
        s.route(EXAM + "getDeletedExamInfoByUserId", request -> {
            String userId = request.headers.getOrDefault("userid", "");
            List<Long> deleted = new ArrayList<>();
            synchronized (s) {
                for (JsonObject d : s.records(DELETED)) {
                    if (userId.equals(text(d, "userId"))) {
                        deleted.add(d.get("examTimestamp").getAsLong());
                    }
                }
            }
            JsonArray out = new JsonArray();
            deleted.stream().sorted().forEach(out::add);
            return result(0, out);
        });
        s.route(EXAM + "deleteExamInfoByTimestampList", request -> {
            String userId = request.headers.getOrDefault("userid", "");
            String body = request.body.trim();
            if (userId.isEmpty() || !body.startsWith("[")) {
                return result(1, null);
            }
            int removed = 0;
            for (JsonElement ts : JsonParser.parseString(body).getAsJsonArray()) {
                removed += delete(s, userId, ts.getAsLong()) ? 1 : 0;
            }
            return result(0, String.valueOf(removed));
        });
        s.route("/microskinexamserver/skinmonitor/getSkinStatusDiffInfo", request -> diff(s, request));
    }

    /** Deletes the user's exam and remembers the deletion; true when an exam was there. */
    static boolean delete(ReplacementServer s, String userId, long timestamp) {
        synchronized (s) {
            boolean removed = s.records(HistoryEndpoints.EXAMS).removeIf(r -> userId.equals(text(r, "userId"))
                && timestamp == r.get("examTimestamp").getAsLong());
            List<JsonObject> deleted = s.records(DELETED);
            if (deleted.stream().noneMatch(d -> userId.equals(text(d, "userId"))
                    && timestamp == d.get("examTimestamp").getAsLong())) {
                JsonObject mark = new JsonObject();
                mark.addProperty("userId", userId);
                mark.addProperty("examTimestamp", timestamp);
                deleted.add(mark);
            }
            return removed;
        }
    }

    /** The skin status now against an earlier exam: both details, the two items that changed most, and their texts. */
    private static JsonObject diff(ReplacementServer s, ReplacementServer.Request request) {
        String userId = request.headers.getOrDefault("userid", "");
        JsonObject body = request.json();
        long currId = number(text(body, "curr_report_id"));
        long historyId = number(text(body, "history_report_id"));
        JsonObject history = exam(s, userId, historyId);
        JsonObject current = body.getAsJsonObject("currExamResultDetail");
        if (current == null) {
            JsonObject exam = exam(s, userId, currId);
            current = exam == null ? null : exam.getAsJsonObject("skinExamResultDetail");
        }
        if (history == null || current == null) {
            return result(1, null);
        }
        JsonObject before = history.getAsJsonObject("skinExamResultDetail");
        List<String[]> changed = new ArrayList<>();
        JsonObject comments = new JsonObject();
        for (String[] item : ITEMS) {
            int now = score(current, item);
            int then = score(before, item);
            if (now >= 0 && then >= 0) {
                changed.add(new String[] {item[0], String.valueOf(now - then)});
                comments.addProperty(item[0], item[0] + ": " + then + " -> " + now);
            }
        }
        changed.sort(Comparator.comparingInt(c -> -Math.abs(Integer.parseInt(c[1]))));
        JsonObject home = new JsonObject();
        home.addProperty("curr_report_id", currId);
        home.addProperty("history_report_id", historyId);
        home.addProperty("skin_exam_days", Math.abs(currId - historyId) / (24L * 3600 * 1000));
        StringBuilder comment = new StringBuilder();
        String[] names = {"first", "second"};
        for (int i = 0; i < names.length && i < changed.size(); i++) {
            home.addProperty(names[i] + "_field", changed.get(i)[0]);
            home.addProperty(names[i] + "_diff_score", Integer.parseInt(changed.get(i)[1]));
            comment.append(i == 0 ? "" : ", ").append(comments.get(changed.get(i)[0]).getAsString());
        }
        home.addProperty("homePageComment", comment.toString());
        JsonObject data = new JsonObject();
        data.add("homePageInfo", home);
        data.add("detailCommentMap", comments);
        data.add("currExamResultDetail", current);
        data.add("historyExamResultDetail", before);
        return result(0, data);
    }

    /** An item's score in a detail, or -1 when the detail has none. */
    private static int score(JsonObject detail, String[] item) {
        JsonElement part = detail == null ? null : detail.get(item[1]);
        JsonElement value = part == null || !part.isJsonObject() ? null : part.getAsJsonObject().get(item[2]);
        return value == null || value.isJsonNull() ? -1 : value.getAsInt();
    }

    /** An exam's composite scores: the ones uploaded with it, else those its detail holds. */
    private static JsonObject composite(JsonObject exam) {
        JsonObject detail = exam.getAsJsonObject("skinExamResultDetail");
        JsonObject out = exam.has("composite") ? exam.getAsJsonObject("composite").deepCopy() : new JsonObject();
        out.addProperty("user_id", text(exam, "userId"));
        out.addProperty("time_stamp", exam.get("examTimestamp").getAsLong());
        out.addProperty("user_subid", text(exam, "userSubId"));
        out.addProperty("exam_type", exam.has("examType") ? exam.get("examType").getAsInt() : 0);
        String bucket = out.has("bucketname") ? text(out, "bucketname") : text(detail, "bucketName");
        out.addProperty("bucket_name", bucket);
        String[][] fields = {{"composite_score", "compositeScore"}, {"skin_age", "skinAge"}, {"skin_type", "skinType"},
            {"skin_sensitivity", "skinSensitivity"}, {"skin_ranking", "skinRanking"}};
        for (String[] field : fields) {
            if (!out.has(field[0]) && detail != null && detail.has(field[1])) {
                out.add(field[0], detail.get(field[1]));
            }
        }
        for (String[] item : ITEMS) {
            if (!out.has(item[3]) && score(detail, item) >= 0) {
                out.addProperty(item[3], score(detail, item));
            }
        }
        return out;
    }

    /** The user's exams, oldest first. */
    private static List<JsonObject> exams(ReplacementServer s, String userId) {
        List<JsonObject> found = new ArrayList<>();
        synchronized (s) {
            for (JsonObject r : s.records(HistoryEndpoints.EXAMS)) {
                if (userId.equals(text(r, "userId"))) {
                    found.add(r);
                }
            }
        }
        found.sort(Comparator.comparingLong(r -> r.get("examTimestamp").getAsLong()));
        return found;
    }

    private static JsonObject exam(ReplacementServer s, String userId, long timestamp) {
        for (JsonObject r : exams(s, userId)) {
            if (r.get("examTimestamp").getAsLong() == timestamp) {
                return r;
            }
        }
        return null;
    }

    private static long number(String value) {
        try {
            return value == null || value.trim().isEmpty() ? 0L : Long.parseLong(value.trim().replace("\"", ""));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The skin cloud's answer: {"resultCode": 0, "data": ...}. */
    private static JsonObject result(int code, Object data) {
        JsonObject out = new JsonObject();
        out.addProperty("resultCode", code);
        out.addProperty("resultDesc", code == 0 ? "success" : "failed");
        if (data instanceof JsonElement) {
            out.add("data", (JsonElement) data);
        } else if (data instanceof String) {
            out.addProperty("data", (String) data);
        }
        return out;
    }
}
