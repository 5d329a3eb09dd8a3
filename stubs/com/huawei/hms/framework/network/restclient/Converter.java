// Stand-in for the REST client SDK's body converter: turns a response body into the service method's type.
package com.huawei.hms.framework.network.restclient;

import com.huawei.hms.framework.network.restclient.hwhttp.ResponseBody;

import java.io.IOException;
import java.lang.reflect.Type;

public interface Converter<T> {
    T convert(ResponseBody body) throws IOException;

    abstract class Factory {
        /**
         * A converter to the type, or null when this factory does not make that type.
         */
        public abstract Converter<?> responseBodyConverter(Type type);
    }
}
