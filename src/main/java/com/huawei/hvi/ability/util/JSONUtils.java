/*
 * Parses a JSON string with fastjson into an object or a list of a given class. Parse errors are
 * logged and null is returned instead of throwing.
 */
package com.huawei.hvi.ability.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.huawei.hvi.ability.component.log.Logger;

import java.util.List;

/**
 * JSON util.
 */
public class JSONUtils {
    private static final String TAG = "JSONUtils";

    /**
     * 解析成Object
     *
     * @param text 待解析文本
     * @param clazz 解析后的对象
     * @return Object
     */
    public static <T> T parseObject(String text, Class<T> clazz) {
        T object = null;
        try {
            // Only JSONException is caught; other runtime exceptions from the parser still
            // propagate.
            object = JSON.parseObject(text, clazz);
        } catch (JSONException ex) {
            Logger.e(TAG,"JSON.parseObject exception", ex);
        }
        return object;
    }

    /**
     * 解析成ArrayList
     *
     * @param text 待解析文本
     * @param clazz 解析后的对象
     * @return List与指定的json格式相匹配
     */
    public static <T> List<T> parseArray(String text, Class<T> clazz) {
        List<T> list = null;
        try {
            // On failure the result is null, not an empty list, so callers must check for null.
            list = JSON.parseArray(text, clazz);
        } catch (JSONException ex) {
            Logger.e(TAG,"JSON.parseArray exception", ex);
        }
        return list;
    }
}
