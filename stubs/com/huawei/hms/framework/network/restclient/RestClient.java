// Stand-in for the REST client SDK: turns an annotated service interface into HTTP calls sent with OkHttp.
package com.huawei.hms.framework.network.restclient;

import android.content.Context;

import com.huawei.hms.framework.network.restclient.annotate.Body;
import com.huawei.hms.framework.network.restclient.annotate.ClientConfig;
import com.huawei.hms.framework.network.restclient.annotate.FieldMap;
import com.huawei.hms.framework.network.restclient.annotate.FormUrlEncoded;
import com.huawei.hms.framework.network.restclient.annotate.GET;
import com.huawei.hms.framework.network.restclient.annotate.HeaderMap;
import com.huawei.hms.framework.network.restclient.annotate.POST;
import com.huawei.hms.framework.network.restclient.annotate.Url;
import com.huawei.hms.framework.network.restclient.hwhttp.ClientConfiguration;
import com.huawei.hms.framework.network.restclient.hwhttp.HttpClient;
import com.huawei.hms.framework.network.restclient.hwhttp.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RestClient {
    private static final MediaType TEXT = MediaType.parse("text/plain; charset=UTF-8");

    private final String baseUrl;
    private final HttpClient httpClient;
    private final List<Converter.Factory> converterFactories;
    private final Executor callbackExecutor;
    private final boolean validateEagerly;

    RestClient(Builder builder) {
        this.baseUrl = builder.baseUrl;
        this.httpClient = builder.httpClient == null ? new HttpClient.Builder().build() : builder.httpClient;
        this.converterFactories = Collections.unmodifiableList(new ArrayList<>(builder.converterFactories));
        this.callbackExecutor = builder.callbackExecutor;
        this.validateEagerly = builder.validateEagerly;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        if (validateEagerly) {
            for (Method method : service.getDeclaredMethods()) {
                httpMethod(method);
                converter(method);
            }
        }
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[] {service},
            (proxy, method, args) -> {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                return toSubmit(method, args == null ? new Object[0] : args);
            });
    }

    private Submit<?> toSubmit(Method method, Object[] args) {
        String verb = httpMethod(method);
        Converter<?> converter = converter(method);
        String url = null;
        String body = null;
        Map<?, ?> headers = null;
        Map<?, ?> fields = null;
        ClientConfiguration configuration = null;
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < args.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof Url) {
                    url = (String) args[i];
                } else if (annotation instanceof HeaderMap) {
                    headers = (Map<?, ?>) args[i];
                } else if (annotation instanceof Body) {
                    body = (String) args[i];
                } else if (annotation instanceof FieldMap) {
                    fields = (Map<?, ?>) args[i];
                } else if (annotation instanceof ClientConfig) {
                    configuration = (ClientConfiguration) args[i];
                }
            }
        }
        okhttp3.Request.Builder request = new okhttp3.Request.Builder().url(resolve(url));
        String contentType = null;
        if (headers != null) {
            for (Map.Entry<?, ?> header : headers.entrySet()) {
                if (header.getKey() != null && header.getValue() != null) {
                    request.header(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
                    if ("Content-Type".equalsIgnoreCase(String.valueOf(header.getKey()))) {
                        contentType = String.valueOf(header.getValue());
                    }
                }
            }
        }
        if ("GET".equals(verb)) {
            request.get();
        } else if (method.isAnnotationPresent(FormUrlEncoded.class)) {
            FormBody.Builder form = new FormBody.Builder();
            if (fields != null) {
                for (Map.Entry<?, ?> field : fields.entrySet()) {
                    if (field.getKey() != null && field.getValue() != null) {
                        form.add(String.valueOf(field.getKey()), String.valueOf(field.getValue()));
                    }
                }
            }
            request.post(form.build());
        } else {
            MediaType type = contentType == null ? TEXT : MediaType.parse(contentType);
            request.post(RequestBody.create(body == null ? "" : body, type));
        }
        return new Submit<>(httpClient, request.build(), configuration, converter);
    }

    private HttpUrl resolve(String url) {
        if (url == null || url.isEmpty()) {
            url = baseUrl;
        }
        HttpUrl absolute = url == null ? null : HttpUrl.parse(url);
        if (absolute != null) {
            return absolute;
        }
        HttpUrl base = baseUrl == null ? null : HttpUrl.parse(baseUrl);
        HttpUrl resolved = base == null ? null : base.resolve(url);
        if (resolved == null) {
            throw new IllegalArgumentException("Cannot resolve url " + url + " against " + baseUrl);
        }
        return resolved;
    }

    private static String httpMethod(Method method) {
        if (method.isAnnotationPresent(GET.class)) {
            return "GET";
        }
        if (method.isAnnotationPresent(POST.class)) {
            return "POST";
        }
        throw new IllegalArgumentException("HTTP method annotation is required on " + method.getName());
    }

    private Converter<?> converter(Method method) {
        Type returnType = method.getGenericReturnType();
        if (!(returnType instanceof ParameterizedType) || ((ParameterizedType) returnType).getRawType() != Submit.class) {
            throw new IllegalArgumentException(method.getName() + " must return Submit<T>");
        }
        Type bodyType = ((ParameterizedType) returnType).getActualTypeArguments()[0];
        if (bodyType == ResponseBody.class) {
            return (Converter<ResponseBody>) responseBody -> responseBody;
        }
        for (Converter.Factory factory : converterFactories) {
            Converter<?> converter = factory.responseBodyConverter(bodyType);
            if (converter != null) {
                return converter;
            }
        }
        throw new IllegalArgumentException("No converter for " + bodyType + " of " + method.getName());
    }

    public static class Builder {
        private String baseUrl;
        private HttpClient httpClient;
        private final List<Converter.Factory> converterFactories = new ArrayList<>();
        private Executor callbackExecutor;
        private boolean validateEagerly;

        public Builder() {
        }

        public Builder(Context context) {
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder httpClient(HttpClient httpClient) {
            this.httpClient = httpClient;
            return this;
        }

        public Builder addConverterFactory(Converter.Factory factory) {
            converterFactories.add(factory);
            return this;
        }

        public Builder callbackExecutor(Executor callbackExecutor) {
            this.callbackExecutor = callbackExecutor;
            return this;
        }

        public Builder validateEagerly(boolean validateEagerly) {
            this.validateEagerly = validateEagerly;
            return this;
        }

        public RestClient build() {
            return new RestClient(this);
        }
    }
}
