// Part of the stand-in cloud: skin-care plans (the catalogue, a user's joined plans and their punch records) and the
// weekly and monthly skin reports (exam counts per period and the first exam, from the synced skin exams; the stored
// reports).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PlansEndpoints {
    /** The plans users can join, one object per plan ("id", "title", "total_days", "web_head_url"...). */
    static final String CATALOG = "plans.catalog";

    /** Each user's joined plans: "user_id", "plan_id", "join_timestamp", "act_time", "user_select_day", signs. */
    static final String USER_PLANS = "plans.user";

    /** Stored weekly reports: "user_id", "time_stamp" (start of the week) and the report's own fields. */
    static final String WEEKLY = "reports.weekly";

    /** Stored monthly reports, as WEEKLY. */
    static final String MONTHLY = "reports.monthly";

    private static final String PLAN = "/microuserinfomgtserver/SkinCarePlan/";

    private static final String USERSUB = "/microuserinfomgtserver/usersub/";

    private static final long DAY = 24L * 60 * 60 * 1000;

    private PlansEndpoints() {
    }

    static void register(ReplacementServer s) {
        s.route(PLAN + "getActiveSkinCarePlanList", request -> {
            JsonObject body = request.json();
            int size = body.has("size") && body.get("size").getAsInt() > 0 ? body.get("size").getAsInt() : 10;
            int page = body.has("page") ? Math.max(1, body.get("page").getAsInt()) : 1;
            List<JsonObject> plans = s.records(CATALOG);
            JsonObject data = new JsonObject();
            data.addProperty("size", size);
            data.addProperty("num", page);
            data.addProperty("pages", (plans.size() + size - 1) / size);
            data.add("list", ReplacementServer.page(plans, (page - 1) * size, size));
            return ok(data);
        });
        s.route(PLAN + "getSkinCarePlanByUserId", request -> {
            String userId = userIdOf(request);
            JsonArray out = new JsonArray();
            for (JsonObject joined : s.records(USER_PLANS)) {
                if (userId.equals(text(joined, "user_id"))) {
                    JsonObject plan = copy(find(s.records(CATALOG), "id", text(joined, "plan_id")));
                    joined.entrySet().forEach(e -> plan.add(e.getKey(), e.getValue()));
                    plan.addProperty("id", text(joined, "plan_id"));
                    out.add(plan);
                }
            }
            return ok(out);
        });
        s.route(PLAN + "reportUserSkinCarePlanInfo", request -> {
            JsonObject record = request.json();
            if (text(record, "user_id").isEmpty() || text(record, "plan_id").isEmpty()) {
                return result("1", "user_id and plan_id are needed");
            }
            return ok(sign(s, record));
        });
        s.route(PLAN + "joinNewSeasonSkinCarePlan", request -> {
            JsonObject record = request.json();
            if (text(record, "user_id").isEmpty() || text(record, "plan_id").isEmpty()) {
                return result("1", "user_id and plan_id are needed");
            }
            s.records(USER_PLANS).removeIf(r -> same(r, record));
            JsonObject joined = new JsonObject();
            joined.addProperty("user_id", text(record, "user_id"));
            joined.addProperty("plan_id", text(record, "plan_id"));
            joined.addProperty("join_timestamp", record.has("time_stamp")
                    ? record.get("time_stamp").getAsLong() : System.currentTimeMillis());
            joined.add("act_time", record.get("act_time"));
            joined.add("user_select_day", record.get("user_select_day"));
            joined.addProperty("total_sign_num", 0);
            s.records(USER_PLANS).add(joined);
            return ok(joined);
        });
        s.route(PLAN + "isSkinCarePlanFinished", request -> {
            JsonObject record = request.json();
            JsonObject joined = null;
            for (JsonObject r : s.records(USER_PLANS)) {
                if (same(r, record)) {
                    joined = r;
                }
            }
            if (joined == null) {
                return result("1", "plan not joined: " + text(record, "plan_id"));
            }
            JsonObject plan = find(s.records(CATALOG), "id", text(record, "plan_id"));
            long now = record.has("time_stamp") ? record.get("time_stamp").getAsLong() : System.currentTimeMillis();
            int totalDays = plan != null && plan.has("total_days") ? plan.get("total_days").getAsInt() : 0;
            long joinedAt = joined.has("join_timestamp") ? joined.get("join_timestamp").getAsLong() : now;
            return ok(totalDays > 0 && now >= joinedAt + totalDays * DAY);
        });
        s.route(PLAN + "deleteUserSkinCarePlanList", request -> {
            String userId = request.headers.getOrDefault("userid", "");
            JsonElement ids = JsonParser.parseString(request.body.isEmpty() ? "[]" : request.body);
            List<String> planIds = new ArrayList<>();
            for (JsonElement id : ids.getAsJsonArray()) {
                planIds.add(id.getAsString());
            }
            s.records(USER_PLANS).removeIf(r -> userId.equals(text(r, "user_id")) && planIds.contains(text(r, "plan_id")));
            return ok("");
        });

        s.route(USERSUB + "getUserSubIdExamStartTimeStamp", request -> {
            String userId = request.headers.getOrDefault("userid", "");
            String subId = request.headers.getOrDefault("usersubid", "0");
            long first = 0;
            for (long time : exams(s, userId, subId)) {
                first = first == 0 ? time : Math.min(first, time);
            }
            return ok(first);
        });
        s.route(USERSUB + "getExamCountForWeeklyOrMonthlyByTime", request -> {
            JsonObject body = request.json();
            boolean week = "week".equals(text(body, "timeType"));
            long start = body.get("time_stamp_start").getAsLong();
            long end = body.get("time_stamp_end").getAsLong();
            Map<Long, Integer> counts = new LinkedHashMap<>();
            for (long period = periodStart(start, week); period <= end; period = nextPeriod(period, week)) {
                counts.put(period, 0);
            }
            for (long time : exams(s, text(body, "user_id"), text(body, "user_subid"))) {
                long period = periodStart(time, week);
                counts.computeIfPresent(period, (k, v) -> v + 1);
            }
            JsonObject data = new JsonObject();
            counts.forEach((k, v) -> data.addProperty(String.valueOf(k), v));
            return ok(data);
        });
        s.route(USERSUB + "getWeeklyOrMonthlyExamCountByTime", request -> {
            JsonObject body = request.json();
            long start = body.get("time_stamp_start").getAsLong();
            long end = body.get("time_stamp_end").getAsLong();
            int count = 0;
            for (long time : exams(s, text(body, "user_id"), text(body, "user_subid"))) {
                if (time >= start && time <= end) {
                    count++;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("exam_count", count);
            return ok(data);
        });
        s.route(USERSUB + "getWeeklyReport", request -> report(s.records(WEEKLY), request.json()));
        s.route(USERSUB + "getMonthlyReport", request -> report(s.records(MONTHLY), request.json()));
    }

    /** Adds a punch to the user's plan (joining it first when needed) and returns the plan record. */
    private static JsonObject sign(ReplacementServer s, JsonObject record) {
        JsonObject joined = null;
        for (JsonObject r : s.records(USER_PLANS)) {
            if (same(r, record)) {
                joined = r;
            }
        }
        long now = record.has("time_stamp") ? record.get("time_stamp").getAsLong() : System.currentTimeMillis();
        if (joined == null) {
            joined = new JsonObject();
            joined.addProperty("user_id", text(record, "user_id"));
            joined.addProperty("plan_id", text(record, "plan_id"));
            joined.addProperty("join_timestamp", now);
            joined.addProperty("total_sign_num", 0);
            s.records(USER_PLANS).add(joined);
        }
        for (String key : new String[] {"act_time", "user_select_day"}) {
            JsonElement value = record.get(key);
            if (value != null && !value.isJsonNull() && !"0".equals(value.getAsString())) {
                joined.add(key, value);
            }
        }
        joined.addProperty("total_sign_num", joined.get("total_sign_num").getAsInt() + 1);
        joined.addProperty("lastest_sign_timestamp", now);
        JsonArray signs = joined.has("signs") ? joined.getAsJsonArray("signs") : new JsonArray();
        signs.add(now);
        joined.add("signs", signs);
        return joined;
    }

    private static JsonObject report(List<JsonObject> reports, JsonObject body) {
        String userId = text(body, "user_id");
        long time = body.has("time_stamp") ? body.get("time_stamp").getAsLong() : -1;
        for (JsonObject r : reports) {
            if (userId.equals(text(r, "user_id")) && r.has("time_stamp") && r.get("time_stamp").getAsLong() == time) {
                return ok(r);
            }
        }
        JsonObject out = result("8", "no report for " + userId + " at " + time);
        out.add("data", JsonNull.INSTANCE);
        return out;
    }

    /** The skin exams the user's app synced (HistoryEndpoints), as their times; they all belong to sub-user "0". */
    private static List<Long> exams(ReplacementServer s, String userId, String subId) {
        List<Long> out = new ArrayList<>();
        if (!subId.isEmpty() && !"0".equals(subId)) {
            return out;
        }
        synchronized (s) {
            for (JsonObject exam : s.records(HistoryEndpoints.EXAMS)) {
                if (userId.equals(text(exam, "userId")) && exam.has("examTimestamp")) {
                    out.add(exam.get("examTimestamp").getAsLong());
                }
            }
        }
        return out;
    }

    /** Start (00:00) of the Monday of the week, or of the first day of the month, that holds the time. */
    static long periodStart(long time, boolean week) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (week) {
            int back = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
            c.add(Calendar.DAY_OF_MONTH, -back);
        } else {
            c.set(Calendar.DAY_OF_MONTH, 1);
        }
        return c.getTimeInMillis();
    }

    private static long nextPeriod(long start, boolean week) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(start);
        c.add(week ? Calendar.WEEK_OF_YEAR : Calendar.MONTH, 1);
        return c.getTimeInMillis();
    }

    /** The user id of a request: the "userid" header, else the body (a JSON string or an object's "user_id"). */
    private static String userIdOf(ReplacementServer.Request request) {
        String header = request.headers.get("userid");
        if (header != null && !header.isEmpty()) {
            return header;
        }
        String body = request.body == null ? "" : request.body.trim();
        if (body.startsWith("\"")) {
            return JsonParser.parseString(body).getAsString();
        }
        if (body.startsWith("{")) {
            return text(request.json(), "user_id");
        }
        return body;
    }

    private static boolean same(JsonObject a, JsonObject b) {
        return text(a, "user_id").equals(text(b, "user_id")) && text(a, "plan_id").equals(text(b, "plan_id"));
    }

    private static JsonObject find(List<JsonObject> records, String key, String value) {
        for (JsonObject r : records) {
            if (value.equals(text(r, key))) {
                return r;
            }
        }
        return null;
    }

    private static JsonObject copy(JsonObject o) {
        return o == null ? new JsonObject() : o.deepCopy();
    }

    private static String text(JsonObject o, String name) {
        JsonElement v = o == null ? null : o.get(name);
        return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    private static JsonObject ok(Object data) {
        JsonObject out = result("0", "");
        out.add("data", new Gson().toJsonTree(data));
        return out;
    }

    private static JsonObject result(String code, String desc) {
        JsonObject out = new JsonObject();
        out.addProperty("resultCode", code);
        out.addProperty("resultDesc", desc);
        return out;
    }
}
