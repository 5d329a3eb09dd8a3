// Stand-in for the HiAnalytics SDK's JSON mapper: maps JSON onto the given class with Gson, null when it does not parse.
package com.huawei.hianalytics.framework.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public final class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    /**
     * The nested classes are found from the field types, so the extra classes need no handling.
     */
    public static <T> T toObjectNoException(String json, Class<T> clazz, Class<?>... nestedClasses) {
        if (json == null || json.isEmpty() || clazz == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException | IllegalStateException e) {
            Log.w("JsonUtils", "cannot parse " + clazz.getSimpleName() + ": " + e.getMessage());
            return null;
        }
    }
}
