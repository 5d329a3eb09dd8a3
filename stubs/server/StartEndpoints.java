// Part of the stand-in cloud: the agreement service (sign, query, revoke, versions), the statement pages, the tab list
// and the web pages' allowed addresses that the start calls.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

final class StartEndpoints {
    static final String SIGNS = "terms.sign";

    static final String VERSIONS = "terms.version";

    static final String TABS = "mirror.tabs";

    /** The addresses the app's web pages may load: "url", and "match": "start" (a prefix) or "regular" (a pattern). */
    static final String WHITE_URLS = "start.whiteurl";

    private StartEndpoints() {
    }

    static void register(ReplacementServer s) {
        s.route("/agreementservice/user", request -> {
            String svc = request.param("nsp_svc");
            JsonObject body = request.json();
            if ("as.user.sign".equals(svc)) {
                return sign(s, body);
            }
            if ("as.user.query".equals(svc)) {
                JsonObject out = result("0", "");
                out.add("signInfo", latest(s.records(SIGNS), body.getAsJsonArray("agrInfo")));
                out.add("versionInfo", latest(s.records(VERSIONS), body.getAsJsonArray("agrInfo")));
                return out;
            }
            if ("as.user.revokeAll".equals(svc)) {
                return revoke(s, body);
            }
            return result("1", "unknown service: " + svc);
        });
        s.route("/agreementservice/common/user/getVersion", request -> {
            JsonObject out = result("0", "");
            out.add("versionInfo", latest(s.records(VERSIONS), request.json().getAsJsonArray("agrInfo")));
            return out;
        });
        // The statement pages the terms screens open (PROTOCOL_PREVIEW_URL + the page): plain pages.
        s.route("/agreement/preview/terms/scope/huawei/mirror/terms.htm", request -> page("User Agreement",
                "This agreement is between you and the makers of the Mirror app. You may use the app to look at "
                        + "yourself, take pictures and check your skin. Use it for your own, lawful purposes. The "
                        + "app is offered as it is. You can stop the service at any time in the settings."));
        s.route("/agreement/preview/terms/scope/huawei/mirror/privacy-statement.htm", request -> page(
                "Privacy Statement",
                "The Mirror app keeps your pictures and skin results on your device. With all services agreed, "
                        + "it also uses the internet for videos, tips and the weather, and sends usage statistics. "
                        + "With basic services only, it sends none. Stopping the service clears your consent."));
        s.route("/mirror/management/v1/queryMirrorTabs", request -> {
            JsonObject out = new JsonObject();
            out.addProperty("resultCode", "0");
            JsonArray tabs = new JsonArray();
            s.records(TABS).forEach(tabs::add);
            out.add("data", tabs);
            return out;
        });
        s.route("/microuserinfomgtserver/apk/getAllOperationWhiteUrl", request -> {
            JsonObject data = new JsonObject();
            data.add("mregularLst", new JsonArray());
            data.add("mstartWithLst", new JsonArray());
            for (JsonObject r : s.records(WHITE_URLS)) {
                JsonObject url = new JsonObject();
                url.addProperty("url", text(r, "url"));
                data.getAsJsonArray("start".equals(text(r, "match")) ? "mstartWithLst" : "mregularLst").add(url);
            }
            JsonObject out = new JsonObject();
            out.addProperty("resultCode", "0");
            out.add("data", data);
            return out;
        });
    }

    private static JsonObject sign(ReplacementServer s, JsonObject body) {
        JsonArray signInfo = body.getAsJsonArray("signInfo");
        if (signInfo == null || signInfo.size() == 0) {
            return result("2", "no signInfo");
        }
        for (JsonElement e : signInfo) {
            s.records(SIGNS).add(e.getAsJsonObject());
        }
        return result("0", "");
    }

    private static JsonObject revoke(ReplacementServer s, JsonObject body) {
        JsonArray revokeInfo = body.getAsJsonArray("revokeInfo");
        if (revokeInfo == null || revokeInfo.size() == 0) {
            return result("2", "no revokeInfo");
        }
        for (JsonElement e : revokeInfo) {
            String agrType = text(e.getAsJsonObject(), "agrType");
            s.records(SIGNS).removeIf(r -> agrType.equals(text(r, "agrType")));
        }
        return result("0", "");
    }

    /** For each asked agreement type, the last stored record of that type. */
    private static JsonArray latest(List<JsonObject> records, JsonArray asked) {
        JsonArray out = new JsonArray();
        if (asked == null) {
            return out;
        }
        for (JsonElement e : asked) {
            String agrType = text(e.getAsJsonObject(), "agrType");
            JsonObject found = null;
            for (JsonObject r : records) {
                if (agrType.equals(text(r, "agrType"))) {
                    found = r;
                }
            }
            if (found != null) {
                out.add(found);
            }
        }
        return out;
    }

    private static String text(JsonObject o, String name) {
        JsonElement v = o.get(name);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static String page(String title, String text) {
        return "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + text
                + "</p></body></html>";
    }

    private static JsonObject result(String code, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("errorCode", code);
        out.addProperty("errorMessage", message);
        return out;
    }
}
