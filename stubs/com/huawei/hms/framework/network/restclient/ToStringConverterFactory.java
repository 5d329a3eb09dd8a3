// Stand-in for the REST client SDK's String converter: decodes the body in its charset (UTF-8 when none).
package com.huawei.hms.framework.network.restclient;

import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class ToStringConverterFactory extends Converter.Factory {
    @Override
    public Converter<?> responseBodyConverter(Type type) {
        if (type != String.class) {
            return null;
        }
        return (Converter<String>) body -> {
            Charset charset = body.getCharSet() == null ? StandardCharsets.UTF_8 : body.getCharSet();
            return new String(body.bytes(), charset);
        };
    }
}
