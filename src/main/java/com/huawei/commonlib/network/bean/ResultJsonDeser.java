/*
 * Turns a JSON reply into a ResponseStr, filling resultDesc, resultCode and, when the requested
 * type is generic, data. For a null or non-object element it returns an empty ResponseStr instead
 * of failing. When the result code is the string "1" it returns before reading data.
 */
package com.huawei.commonlib.network.bean;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ResultJsonDeser implements JsonDeserializer<ResponseStr<?>> {
    @Override
    public ResponseStr<?> deserialize(JsonElement json, Type typeOfT,
            JsonDeserializationContext context) throws JsonParseException {
        ResponseStr<Object> result = new ResponseStr<>();
        // A JSON null, array or primitive yields a ResponseStr with nothing set.
        if (json.isJsonNull() || !json.isJsonObject()) {
            return result;
        }
        JsonObject jsonObject = json.getAsJsonObject();
        // A resultDesc sent as JSON null is skipped, leaving the description unset.
        if (jsonObject.has("resultDesc") && !jsonObject.get("resultDesc").isJsonNull()) {
            String desc = jsonObject.get("resultDesc").getAsString();
            result.setResultDesc(desc);
        }
        if (jsonObject.has("resultCode")) {
            // The code is read as a string, so non-numeric result codes are kept as sent.
            String code = jsonObject.get("resultCode").getAsString();
            result.setResultCode(code);
            // With code "1" any data field is ignored, so the caller gets only the code and the
            // description.
            if ("1".equals(code)) {
                return result;
            }
        }

        if (jsonObject.has("data") && jsonObject.get("data") != null) {
            // The payload type is the first type argument, so for ResponseStr<Foo> the data is
            // decoded as Foo; with a raw ResponseStr type the data stays unset.
            if (typeOfT instanceof ParameterizedType) {
                ParameterizedType genericsType = (ParameterizedType) typeOfT;
                Type finalType = genericsType.getActualTypeArguments()[0];
                Object object = context.deserialize(jsonObject.get("data"), finalType);
                result.setData(object);
            }
        }
        return result;
    }

}
