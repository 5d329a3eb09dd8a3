/*
 * Converts between RestClient types and the library's Response. It builds a ClientConfiguration
 * from a request's config and turns a network response into a typed ResponseImpl. It also builds
 * responses from those a lifecycle supplies in onExecute or onParsedResponse. While converting, it
 * stores the raw body text and the response's URL on the RequestContext, which changes what
 * getEffectiveUrl returns afterwards. Body text comes from the success stream in its declared
 * charset, defaulting to UTF-8, or from the error bytes decoded as UTF-8.
 */
package com.huawei.hvi.foundation.tinyrequest.impl;

import com.huawei.hms.framework.network.restclient.Headers;
import com.huawei.hms.framework.network.restclient.Submit;
import com.huawei.hms.framework.network.restclient.hwhttp.ClientConfiguration;
import com.huawei.hms.framework.network.restclient.hwhttp.ResponseBody;
import com.huawei.hvi.foundation.tinyrequest.Request;
import com.huawei.hvi.foundation.tinyrequest.Response;
import com.huawei.hvi.foundation.tinyrequest.ResultFailure;
import com.huawei.hvi.foundation.utils.CharsetUtils;
import com.huawei.hvi.ability.util.CloseUtils;
import com.huawei.hvi.foundation.utils.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import unnamed.ResponseImpl;

/**
 * Rest工具
 *
 */
public final class RestClientUtil {
    private static final String TAG = "TR_RestClientUtil";

    /**
     * prepareSubmit
     *
     * @param submit submit
     */
    public static <T> void prepareSubmit(RequestContext<T> context, Submit<ResponseBody> submit) {
        // 当前无额外处理
    }

    /**
     * 基于Request的配置信息构建HTTP客户端配置
     *
     * @param request 请求配置对象
     * @return HTTP客户端配置对象
     */
    public static ClientConfiguration buildClientConfiguration(final Request<?> request) {
        Request.Config config = request.getConfig();
        // No config means no per-request settings, and the null result makes executeSubmit use the
        // plain Submit factory.
        if (config == null) {
            return null;
        }
        final ClientConfiguration.Builder builder = new ClientConfiguration.Builder();
        // callTimeout
        UrlHelper.notifySingle(builder::callTimeout, config.getCallTimeout());
        // retryOnConnectFailedCount
        UrlHelper.notifySingle(builder::retryTimeOnConnectionFailure, config.getRetryTimes());
        // Only call timeout and retry count come from the config; each is passed with its builder
        // setter to UrlHelper.notifySingle before the build.
        return builder.build();
    }

    /**
     * 用lifecycle返回的模拟响应构建http的Response
     *
     * @param context context
     * @param response model response
     * @return http response
     */
    public static <T> Response<T> injectParsedResponse(RequestContext<T> context, Response<T> response) {
        Log.i(TAG, "inject response from onParsedResponse " + context.getRequestId());
        Request<T> request = context.getRequest();
        // The mock's body is already of type T and is copied without conversion, along with its
        // code, headers and failure.
        ResponseImpl<T> result =
            new ResponseImpl<>(request,
                context.getEffectiveUrl(), response.getCode(), response.getHeaders());
        // Stored after the result was built, so the result keeps the earlier effective URL; later
        // getEffectiveUrl calls see the mock's URL, or packedUrl if that URL is null.
        context.setResolvedUrl(response.getUrl());
        result.setFailure(response.getFailure());
        result.setBody(response.getBody());
        return result;
    }

    /**
     * 构建http的Response
     *
     * @param response rest response
     * @return http response
     */
    public static <T> Response<T> convertNetworkResponse(RequestContext<T> context,
        com.huawei.hms.framework.network.restclient.Response<ResponseBody> response) {
        Request<T> request = context.getRequest();
        if (response == null) {
            // A null network response becomes failure code 1 without any reading.
            return new ResponseImpl<>(request,
                context.getEffectiveUrl(), ResultFailure.of(1, "response from RestClient is null"));
        }
        Map<String, String> headers = toHeaderMap(response.getHeaders());
        ResponseImpl<T> result =
            new ResponseImpl<>(request,
                context.getEffectiveUrl(), response.getCode(), headers);
        // Reading consumes and closes the body stream, so it happens once here, and the text is
        // kept on the context as responseBody.
        String body = readResponseBody(response);
        context.setResponseBody(body);
        context.setResolvedUrl(response.getUrl());
        // When no text was read the typed body is left unset, while code and headers still
        // describe the response.
        if (body != null) {
            result.setBody(request.convertResponse(body));
        }
        return result;
    }

    /**
     * 用lifecycle的onExecute返回的响应构建http的Response
     *
     * @param context context
     * @param response model response
     * @return http response
     */
    public static <T> Response<T> injectExecutedResponse(RequestContext<T> context, Response<String> response) {
        Log.i(TAG, "inject response from onExecute " + context.getRequestId());
        Request<T> request = context.getRequest();
        ResponseImpl<T> result =
            new ResponseImpl<>(request,
                context.getEffectiveUrl(), response.getCode(), response.getHeaders());
        // The raw string is kept as responseBody, then converted to T through the request just
        // like a network body.
        context.setResponseBody(response.getBody());
        context.setResolvedUrl(response.getUrl());
        result.setFailure(response.getFailure());
        result.setBody(request.convertResponse(response.getBody()));
        return result;
    }

    public static String readResponseBody(
        com.huawei.hms.framework.network.restclient.Response<ResponseBody> response) {
        String errorMessage;
        // Unsuccessful responses use getErrorBody, so error text still reaches convertResponse.
        if (response.isSuccessful()) {
            ResponseBody responseBody = response.getBody();
            if (responseBody != null) {
                return readStream(responseBody.getInputStream(),
                    charsetName(responseBody.getCharSet()));
            } else {
                errorMessage = "responseBody is null";
            }
        } else {
            byte[] errorBody = response.getErrorBody();
            if (errorBody != null) {
                // Error bytes are decoded as UTF-8 whatever charset the response declares.
                return new String(errorBody, StandardCharsets.UTF_8);
            } else {
                errorMessage = "errorBody is null";
            }
        }
        Log.w(TAG, errorMessage);
        return null;
    }

    public static String readStream(InputStream inputStream, String charSet) {
        if (inputStream == null) {
            Log.w(TAG, "input stream is null");
            return null;
        }
        ByteArrayOutputStream buffer = null;
        // Copies in 1024-byte chunks until read returns -1; a 2500-byte stream whose reads each
        // fill the buffer takes reads of 1024, 1024 and 452 bytes.
        byte[] data = new byte[1024];
        int count;
        try {
            buffer = new ByteArrayOutputStream();
            while ((count = inputStream.read(data)) != -1) {
                buffer.write(data, 0, count);
            }
            // An unsupported charset name throws UnsupportedEncodingException, an IOException, so
            // it also ends in null.
            return buffer.toString(charSet);
        } catch (IOException e) {
            Log.e(TAG, "read input stream exception", e);
            return null;
        } finally {
            // The input stream is closed on every path, so the body cannot be read a second time.
            CloseUtils.close(inputStream);
            CloseUtils.close(buffer);
        }
    }

    public static String charsetName(Charset charset) {
        if (charset == null) {
            // A response without a declared charset is decoded as UTF-8.
            return "UTF-8";
        }
        return CharsetUtils.getFormatedCharsetName(charset.name());
    }

    public static Map<String, String> toHeaderMap(Headers headers) {
        if (headers == null) {
            // A null Headers gives a null map, not an empty one.
            return null;
        }
        Map<String, String> headerMap = new HashMap<>();
        for (String name : headers.names()) {
            // Each name keeps only the single string headers.get returns for it.
            headerMap.put(name, headers.get(name));
        }
        return headerMap;
    }
}
