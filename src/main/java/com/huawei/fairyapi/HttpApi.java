/*
 * Wraps a Retrofit-generated ApiInterface so callers can send a request by path, headers and an
 * optional string or map body. Each request either blocks for the body text or is queued with a
 * Retrofit Callback. create must run first; until then every request method logs an error and
 * either returns an empty string or returns without touching the callback. Blocking calls all go
 * through getExecuteString, which turns any failure into an empty string.
 */
package com.huawei.fairyapi;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairyapi.interfaces.ApiInterface;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * HttpApi同步请求网络
 *
 */
class HttpApi {
    private static final String TAG = HttpApi.class.getSimpleName();

    /**
     * 意外的错误信息
     */
    private static final String EXCEPTION_MESSAGE = "no retrofit found, you should init retrofit at first!";

    /**
     * retrofit的接口类
     */
    private ApiInterface httpInterface;

    /**
     * The server's address, against which the requests' paths resolve
     */
    private HttpUrl baseUrl;

    /**
     * Singleton Holder
     */
    private static class SingletonHolder {
        /**
         * Holder idiom: the JVM builds INSTANCE only when getInstance first touches
         * SingletonHolder, and class initialisation runs once even across threads.
         */
        private static final HttpApi INSTANCE = new HttpApi();
    }

    /**
     * 获取实例
     *
     * @return HttpApi
     */
    static HttpApi getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 初始化retrofit的接口类
     */
    void create(Retrofit retrofit) {
        // Only the first Retrofit passed in is kept and later calls are ignored, so httpInterface
        // and baseUrl always come from the same instance.
        if (httpInterface == null) {
            httpInterface = retrofit.create(ApiInterface.class);
            baseUrl = retrofit.baseUrl();
        }
    }

    /**
     * Whether a request's path or address, resolved against the server's address as the requests
     * resolve it, stays on the server's own scheme, host and port.
     */
    boolean isServerUrl(String path) {
        // A null baseUrl (create not yet run) or a text that HttpUrl.resolve cannot turn into a
        // valid address gives null, and the check is false. A relative path such as "/user/info"
        // inherits the base scheme, host and port and passes, while an absolute address naming
        // another host fails.
        HttpUrl url = baseUrl == null ? null : baseUrl.resolve(path);
        // HttpUrl.port() reports the scheme's default when none is written, so an explicit 443 on
        // https matches an implied one.
        return url != null && url.scheme().equals(baseUrl.scheme()) && url.host().equals(baseUrl.host())
            && url.port() == baseUrl.port();
    }

    /**
     * 以同步方法请求网络
     *
     * @param path       请求的path地址
     * @param headerMap  请求头的参数
     * @param bodyString 请求的body
     * @return String
     */
    String syncFairyData(String path, Map<String, Object> headerMap, String bodyString) {
        // Callers get "" rather than an exception, the same value returned for a failed or empty
        // response.
        if (httpInterface == null) {
            LogUtil.e(TAG, EXCEPTION_MESSAGE);
            return "";
        }
        Call<ResponseBody> call = httpInterface.getFairyData(path, headerMap, bodyString);
        return getExecuteString(call, "getFairyData String");
    }

    /**
     * Same blocking request, with the body given as a map to the map overload of getFairyData.
     */
    String syncFairyData(String path, Map<String, Object> headerMap, Map<String, Object> bodyMap) {
        if (httpInterface == null) {
            LogUtil.e(TAG, EXCEPTION_MESSAGE);
            return "";
        }
        Call<ResponseBody> call = httpInterface.getFairyData(path, headerMap, bodyMap);
        return getExecuteString(call, "getFairyData Map");
    }

    /**
     * 以同步方法请求网络
     *
     * @param path      请求的path地址
     * @param headerMap 请求头的参数
     * @return String
     */
    String syncFairyData(String path, Map<String, Object> headerMap) {
        if (httpInterface == null) {
            LogUtil.e(TAG, EXCEPTION_MESSAGE);
            return "";
        }
        Call<ResponseBody> call = httpInterface.getFairyData(path, headerMap);
        return getExecuteString(call, "getFairyData");
    }

    /**
     * 以异步方法请求网络
     *
     * @param path       请求的路径
     * @param headerMap  请求头的参数
     * @param bodyString 请求的body
     * @param callback   异步的结果回调
     */
    void asyncFairyData(String path, Map<String, Object> headerMap, String bodyString,
                        Callback<ResponseBody> callback) {
        // Returning here means the callback is never invoked, so a caller waiting on it hears
        // neither success nor failure.
        if (httpInterface == null) {
            LogUtil.e(TAG, EXCEPTION_MESSAGE);
            return;
        }
        Call<ResponseBody> call = httpInterface.getFairyData(path, headerMap, bodyString);
        // enqueue returns at once and reports later through callback.onResponse or onFailure.
        call.enqueue(callback);
    }

    void asyncFairyData(String path, Map<String, Object> headerMap, Map<String, Object> bodyMap,
                        Callback<ResponseBody> callback) {
        if (httpInterface == null) {
            LogUtil.e(TAG, EXCEPTION_MESSAGE);
            return;
        }
        Call<ResponseBody> call = httpInterface.getFairyData(path, headerMap, bodyMap);
        call.enqueue(callback);
    }

    /**
     * 以异步方法请求网络
     *
     * @param path      请求的路径
     * @param headerMap 请求头的参数
     * @param callback  异步的结果回调
     */
    void asyncFairyData(String path, Map<String, Object> headerMap, Callback<ResponseBody> callback) {
        if (httpInterface == null) {
            LogUtil.e(TAG, EXCEPTION_MESSAGE);
            return;
        }
        Call<ResponseBody> call = httpInterface.getFairyData(path, headerMap);
        call.enqueue(callback);
    }

    /**
     * execute() blocks the calling thread, so this path must not run on the Android main thread.
     */
    private String getExecuteString(Call<ResponseBody> call, String desc) {
        try {
            Response<ResponseBody> response = call.execute();
            // Retrofit leaves body() null for a non-2xx response, so an HTTP error also yields "";
            // string() reads the whole body and closes it.
            ResponseBody stringResponseBody = response.body();
            return stringResponseBody != null ? stringResponseBody.string() : "";
        } catch (IOException ex) {
            LogUtil.e(TAG, "getExecuteString IOException : " + ex.getMessage());
            return "";
        }
    }

}
