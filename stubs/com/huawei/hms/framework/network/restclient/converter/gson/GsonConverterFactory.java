// Stand-in for the REST client SDK's Gson converter: parses a JSON body into the service method's type.
package com.huawei.hms.framework.network.restclient.converter.gson;

import com.google.gson.Gson;
import com.huawei.hms.framework.network.restclient.Converter;

import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class GsonConverterFactory extends Converter.Factory {
    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static GsonConverterFactory create() {
        return new GsonConverterFactory(new Gson());
    }

    @Override
    public Converter<?> responseBodyConverter(Type type) {
        return body -> {
            Charset charset = body.getCharSet() == null ? StandardCharsets.UTF_8 : body.getCharSet();
            return gson.fromJson(new String(body.bytes(), charset), type);
        };
    }
}
