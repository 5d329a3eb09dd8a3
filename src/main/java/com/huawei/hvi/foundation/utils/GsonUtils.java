/*
 * Wraps one shared Gson instance so callers can convert between JSON text, JsonElement trees and
 * Java objects without handling exceptions. Each fromJson, list and toJson method catches any
 * exception, logs it and returns null, or an empty list for the list readers. The shared instance
 * writes HTML-sensitive characters unescaped. It also drops fields marked @Expose(serialize =
 * false), but only when writing. The addJsonInfo pair and getJsonValue parse through
 * fromJson(String, Class) into a JsonObject, then edit or read one property, and fall back to the
 * input or null when parsing fails.
 */
package com.huawei.hvi.foundation.utils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;
import com.huawei.hvi.foundation.utils.log.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON相关的工具类
 *
 */
public final class GsonUtils {
    private static final String TAG = "GsonUtils";

    /**
     * Json解析器获取一个json对象
     */
    private static final JsonParser JSON_PARSER = new JsonParser();

    private static ExclusionStrategy serializeExclusionStrategy = new ExclusionStrategy() {
        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }

        @Override
        public boolean shouldSkipField(FieldAttributes field) {
            final Expose expose = field.getAnnotation(Expose.class);
            return (expose != null && !expose.serialize());
        }
    };

    /**
     * 初始化GSON
     */
    private static final Gson GSON = new GsonBuilder()
            .disableHtmlEscaping()
            .addSerializationExclusionStrategy(serializeExclusionStrategy)
            .create();

    private GsonUtils() {
    }

    /**
     * 在JSON字符串中添加属性
     *
     * @param jsonStr 如果jsonStr为空，则创建新的json对象
     * @param key     如果key为空，直接return jsonStr
     * @param value   数字value
     * @return  加工后的json串
     */
    public static String addJsonInfo(String jsonStr, String key, Number value) {
        // An empty key or a null value leaves the input untouched, so a null jsonStr comes back as
        // null rather than as an empty object.
        if (StringUtils.isEmpty(key) || value == null) {
            Log.w(TAG, "addJsonInfo, input invalid, return.");
            return jsonStr;
        }

        // A null or empty jsonStr starts from a new empty object, e.g. (null, "n", 3) returns
        // {"n":3}.
        JsonObject json = new JsonObject();
        if (StringUtils.isNotEmpty(jsonStr)) {
            json = fromJson(jsonStr, JsonObject.class);
            // Null means Gson could not read the text as a JSON object, e.g. "[1]"; the failure is
            // already logged and the original text is returned unchanged.
            if (json == null) {
                return jsonStr;
            }
        }
        // addProperty replaces any value already under the key, so ("{\"n\":1}", "n", 2) yields
        // {"n":2}.
        json.addProperty(key, value);
        return json.toString();
    }

    /**
     * 在JSON字符串中添加属性
     *
     * @param jsonStr 如果jsonStr为空，则创建新的json对象
     * @param key     如果key为空，直接return jsonStr
     * @param value   字符串value
     * @return  加工后的json串
     */
    public static String addJsonInfo(String jsonStr, String key, String value) {
        // Same flow as the Number overload, except the value is stored as a JSON string: ("{}",
        // "id", "7") yields {"id":"7"} with quotes.
        if (StringUtils.isEmpty(key) || value == null) {
            Log.w(TAG, "addJsonInfo, input invalid, return.");
            return jsonStr;
        }

        JsonObject json = new JsonObject();
        if (StringUtils.isNotEmpty(jsonStr)) {
            json = fromJson(jsonStr, JsonObject.class);
            if (json == null) {
                return jsonStr;
            }
        }
        json.addProperty(key, value);
        return json.toString();
    }

    /**
     * 把json串转换成Bean对象
     *
     * @param jsonStr json的字符串
     * @param classObj 要转换的Bean对象
     * @return 返回对象
     */
    public static <T> T fromJson(String jsonStr, Class<T> classObj) {
        // The result stays null unless Gson returns a value; malformed text or a type mismatch is
        // logged and also surfaces as null, so callers cannot tell a failure from a JSON null.
        T result = null;
        try {
            result = GSON.fromJson(jsonStr, classObj);
        } catch (Exception e) {
            Log.e(TAG, "GsonUtils.fromJson(String, clazz) exception", e);
        }
        return result;
    }

    /**
     * 把jsonElement转换成Bean对象
     *
     * @param jsonElement json的JsonElement
     * @param classObj 要转换的Bean对象
     * @return 返回对象
     */
    public static <T> T fromJsonElement(JsonElement jsonElement, Class<T> classObj) {
        // Unlike the String variant, a failure here also logs the offending element at debug
        // level.
        T result = null;
        try {
            result = GSON.fromJson(jsonElement, classObj);
        } catch (Exception e) {
            Log.e(TAG, "GsonUtils.fromJsonElement(JsonElement, clazz) exception", e);
            Log.d(TAG, "json=" + jsonElement + ", exception=" + e);
        }

        return result;
    }

    /**
     * 把json串转换成Bean对象 嵌套泛型数据
     *
     * @param jsonStr json的字符串
     * @param typetoken 泛型
     * @return 返回对象
     */
    public static <T> T fromJsonWithTypetoken(String jsonStr, TypeToken<T> typetoken) {
        // A TypeToken carries generic arguments that a Class cannot, e.g. new
        // TypeToken<Map<String, List<String>>>(){}. getType() is inside the try, so a null token
        // also yields null instead of throwing.
        T result = null;
        try {
            result = GSON.fromJson(jsonStr, typetoken.getType());
        } catch (Exception e) {
            Log.e(TAG, "GsonUtils.fromJsonWithTypetoken(String, typeToken) exception", e);
            Log.d(TAG, "json=" + jsonStr + ", exception=" + e);
        }

        return result;
    }

    /**
     * 取出json串中的指定属性的值
     *
     * @param jsonStr Json字符串
     * @param key     json串中的属性
     * @return 属性对应的数值
     */
    public static Number getJsonValue(String jsonStr, String key) {
        // Returns null for empty input, unparseable text, a missing key or a JSON null; e.g.
        // ("{\"n\":5}", "n") gives 5.
        if (StringUtils.isEmpty(jsonStr) || StringUtils.isEmpty(key)) {
            return null;
        }

        JsonObject jsonObject;
        JsonElement jsonElement;

        jsonObject = fromJson(jsonStr, JsonObject.class);
        if (jsonObject == null) {
            return null;
        }
        jsonElement = jsonObject.get(key);
        return (jsonElement == null || jsonElement.isJsonNull()) ? null : jsonElement.getAsNumber();
    }

    /**
     * json串转换成bean对象列表
     *
     * @param jsonList json的字符串
     * @param classObj 要转换的Bean对象
     * @return 返回对象
     */
    public static <T> List<T> listFromJson(String jsonList, Class<T> classObj) {
        try {
            // Builds the runtime type List<classObj>, because List.class alone would leave the
            // elements as Gson's default maps.
            TypeToken<?> listType = TypeToken.getParameterized(List.class, classObj);
            // A null or empty jsonList makes Gson return null without throwing, so only parse
            // failures get the empty list.
            return GSON.fromJson(jsonList, listType.getType());
        } catch (Exception e) {
            Log.e(TAG, "GsonUtils.listFromJson(json, clazz) exception", e);
            Log.d(TAG, "json=" + jsonList + ", exception=" + e);
            // 解析异常时返回一个空列表
            return new ArrayList<>();
        }
    }

    /**
     * json串转换成bean对象列表
     *
     * @param jsonList json的字符串
     * @param classObj 要转换的Bean对象
     * @return 返回对象
     */
    public static <T> List<T> listFromJsonElement(JsonElement jsonList, Class<T> classObj) {
        try {
            TypeToken<?> listType = TypeToken.getParameterized(List.class, classObj);
            // Same as listFromJson but reads an existing tree; a null element likewise comes back
            // as null, not as an empty list.
            return GSON.fromJson(jsonList, listType.getType());
        } catch (Exception e) {
            Log.e(TAG, "GsonUtils.listFromJsonElement(JsonElement, clazz) exception", e);
            Log.d(TAG, "json=" + jsonList + ", exception=" + e);
            // 解析异常时返回一个空列表
            return new ArrayList<>();
        }
    }

    public static String toJson(Object obj) {
        String json = null;
        if (obj == null || obj instanceof JsonNull) {
            return json;
        }
        try {
            json = GSON.toJson(obj);
        } catch (Exception e) {
            Log.e(TAG, "GsonUtils.toJson(object) error", e);
        }
        return json;
    }

    /**
     * 把json串转换成Bean对象
     *
     * @param json     json或者json的String
     * @param classObj 要转换的Bean对象
     * @return 返回对象
     */
    public static <T> T fromJson(Object json, Class<T> classObj) {
        if (json == null) {
            Log.e(TAG, "GsonUtils.fromJson(Object, clazz) json is null");
            return null;
        }

        // Dispatches on runtime type, so it is reached when the static type is Object: a String is
        // parsed as text, a JsonElement as a tree, and anything else, e.g. a Map, is rejected with
        // null.
        if (json instanceof String) {
            return fromJson((String) json, classObj);
        } else if (json instanceof JsonElement) {
            return fromJsonElement((JsonElement) json, classObj);
        } else {
            Log.e(TAG, "GsonUtils.fromJson(Object, clazz) invalid type");
            return null;
        }
    }

}
