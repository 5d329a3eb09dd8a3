/*
 * A Gson deserializer that builds a ResponseStr from the reply envelope. It copies resultDesc and
 * resultCode, then decodes "data" as the generic argument of the requested type. A JSON null or a
 * non-object input yields an empty ResponseStr rather than an error.
 */
package com.huawei.ai.util.network;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.huawei.ai.model.network.ResponseStr;

import java.lang.reflect.ParameterizedType;

public class ResultJsonDeser implements JsonDeserializer<ResponseStr<?>> {

    public ResultJsonDeser() {
    }

    @Override
    public ResponseStr<?> deserialize(JsonElement json, java.lang.reflect.Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        ResponseStr rst = new ResponseStr<>();

        if(!json.isJsonNull()) {
            if(json.isJsonObject()) {
                JsonObject jo = json.getAsJsonObject();
                if(jo.has("resultDesc") && !jo.get("resultDesc").isJsonNull()) {
                    rst.setResultDesc(jo.get("resultDesc").getAsString());
                }

                if(jo.has("resultCode")) {
                    int resultCode = jo.get("resultCode").getAsInt();
                    rst.setResultCode(resultCode);
                    // A resultCode of 1 stops parsing, so data stays unset even when present.
                    if(resultCode == 1) {
                        return rst;
                    }
                }

                if(jo.has("data") && null != jo.get("data")) {
                    // The element type comes from the first generic argument, so
                    // ResponseStr<ShareData> decodes data as ShareData. A raw ResponseStr type is
                    // not parameterized, and data is then left unset.
                    if (typeOfT instanceof ParameterizedType) {
                        java.lang.reflect.Type t = ((ParameterizedType) typeOfT).getActualTypeArguments()[0];
                        rst.setData(context.deserialize(jo.get("data"), t));
                    }
                }
            }
        }
        return rst;
    }
}
