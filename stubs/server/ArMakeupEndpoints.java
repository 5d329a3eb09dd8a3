// Part of the stand-in cloud: the AR makeup catalogue (makeup types, looks, single products per type) and the check of
// which chosen products and looks are still offered.
package server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ArMakeupEndpoints {
    /** Stored makeup types: {"type": n, "name": "..."}; type 0 is the list of looks. */
    static final String TYPES = "makeup.types";

    /** Stored looks (main makeups): {"id", "name", "preview", "lipstick": sku, ...}. */
    static final String LOOKS = "makeup.looks";

    /** Stored single products: {"sku", "skuName", "makeupType", "skuColor", "intensity", "texture", "pattern": [...]}. */
    static final String SKUS = "makeup.skus";

    private ArMakeupEndpoints() {
    }

    static void register(ReplacementServer s) {
        s.route("/makeup/v1/queryMakeupTypeList", request -> {
            JsonArray list = new JsonArray();
            s.records(TYPES).forEach(list::add);
            JsonObject out = ok();
            out.add("list", list);
            return out;
        });
        s.route("/makeup/v1/queryMainMakeupList", request -> page(s.records(LOOKS), request));
        s.route("/makeup/v1/querySkuMakeupInfo", request -> {
            String makeupType = request.param("makeupType");
            List<JsonObject> skus = new ArrayList<>();
            for (JsonObject sku : s.records(SKUS)) {
                if (String.valueOf(makeupType).equals(text(sku, "makeupType"))) {
                    skus.add(sku);
                }
            }
            return page(skus, request);
        });
        s.route("/makeup/v1/batchQueryMakeupInfo", request -> {
            JsonObject body = request.json();
            JsonObject makeup = new JsonObject();
            JsonArray asked = body.getAsJsonArray("makeup");
            if (asked != null) {
                for (JsonElement e : asked) {
                    String sku = text(e.getAsJsonObject(), "sku");
                    String type = text(e.getAsJsonObject(), "type");
                    makeup.add(sku + "-" + type, find(s.records(SKUS), "sku", sku));
                }
            }
            JsonObject themes = new JsonObject();
            String theme = text(body, "themes");
            if (theme != null && !"0".equals(theme)) {
                themes.add(theme, find(s.records(LOOKS), "id", theme));
            }
            JsonObject out = new JsonObject();
            out.add("makeup", makeup);
            out.add("themes", themes);
            // A product or look no longer offered is answered with null, which plain Gson would leave out.
            return new GsonBuilder().serializeNulls().create().toJson(out);
        });
    }

    /** One page of a list: "page" and "size" of the request, "sumPage" the number of pages. */
    private static JsonObject page(List<JsonObject> items, ReplacementServer.Request request) {
        int page = Math.max(1, parse(request.param("page"), 1));
        int size = Math.max(1, parse(request.param("size"), 20));
        JsonObject out = ok();
        out.addProperty("page", page);
        out.addProperty("sumPage", (items.size() + size - 1) / size);
        out.add("list", ReplacementServer.page(items, (page - 1) * size, size));
        return out;
    }

    private static JsonElement find(List<JsonObject> items, String key, String value) {
        for (JsonObject item : items) {
            if (value != null && value.equals(text(item, key))) {
                return item;
            }
        }
        return JsonNull.INSTANCE;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static int parse(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static JsonObject ok() {
        JsonObject out = new JsonObject();
        out.addProperty("retCode", 0);
        out.addProperty("retMsg", "success");
        return out;
    }
}
