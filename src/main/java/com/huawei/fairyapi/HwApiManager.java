/*
 * Serves as the single entry point app code uses for network requests, web-to-native hooks and
 * event tracking. init stores a Retrofit and hands it to the shared HttpApi, to BiTrack and to a
 * new RxApiInterface. The callback-style methods then queue requests through HttpApi and turn each
 * response into ApiCallback.onSuccess or onFailure, passing the HTTP status for server errors and
 * 0 for transport, read or parse failures. The Rx-style methods go through getRxApi, which can
 * build its interface from the application's Retrofit if init was skipped. A registered
 * ApiWebCallback decides URL checks and supplies the user id, device id and consent flag used for
 * tracking.
 */
package com.huawei.fairyapi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.huawei.ai.model.network.ResponseStr;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairyapi.base.BaseResponseData;
import com.huawei.fairyapi.base.FairyBaseApplication;
import com.huawei.fairyapi.base.RealTimeCommentBean;
import com.huawei.fairyapi.interfaces.ApiCallback;
import com.huawei.fairyapi.interfaces.ApiWebCallback;
import com.huawei.fairyapi.interfaces.RxApiInterface;
import com.huawei.fairyapi.interfaces.WebParamsCallback;
import com.huawei.fairyapi.rxjava.BaseObserver;
import com.huawei.fairyapi.rxjava.NormalObserver;
import com.huawei.fairyapi.rxjava.RxUtils;
import com.huawei.fairyapi.rxjava.StreamObserver;
import com.huawei.fairyapi.util.BiTrack;
import com.huawei.fairyapi.util.FairyApiUtil;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.apache.commons.text.StringEscapeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 网络框架接口管理类
 *
 */
public class HwApiManager {
    private static final String TAG = HwApiManager.class.getSimpleName();

    /**
     * Singleton Holder
     */
    private static class SingletonHolder {
        /**
         * Holder idiom: INSTANCE is created once, on the first getInstance call, with class
         * initialisation guarding against races.
         */
        private static final HwApiManager INSTANCE = new HwApiManager();
    }

    private HwApiManager() {
    }

    /**
     * 维护请求参数的类
     */
    private Retrofit mRetrofit;

    /**
     * Set by init or built lazily by getRxApi; once set, getRxApi keeps returning it.
     */
    private RxApiInterface rxApiInterface;

    /**
     * HttpRequest请求工具类
     */
    private final HttpApi httpApi = HttpApi.getInstance();

    /**
     * 埋点工具类
     */
    private final BiTrack biTrack = BiTrack.getInstance();

    /**
     * h5与原生交互的callback接口
     */
    private ApiWebCallback activityCallback;

    /**
     * 获取 HwApiManager 的单例对象
     */
    public static HwApiManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Package-private so other classes here reach the same HttpApi singleton that init configured.
     */
    HttpApi getHttpApi() {
        return httpApi;
    }

    /**
     * init call in app
     *
     * @param retrofit Retrofit
     */
    public void init(Retrofit retrofit) {
        // Each call replaces mRetrofit and rxApiInterface, but HttpApi keeps only the first
        // Retrofit it ever received. A second init with a different Retrofit therefore leaves the
        // callback-style methods on the old one.
        mRetrofit = retrofit;
        // client的初始化
        httpApi.create(mRetrofit);
        // 埋点工具类赋值 默认的protocol
        biTrack.setProtocol(mRetrofit);
        // RxJava的apiInterface初始化
        rxApiInterface = mRetrofit.create(RxApiInterface.class);
    }

    public RxApiInterface getRxApi() {
        if (rxApiInterface == null) {
            // Fallback for when init never ran. It fills mRetrofit but neither calls
            // httpApi.create nor sets the BiTrack protocol, so only the Rx path works after it.
            if (mRetrofit == null) {
                mRetrofit = FairyBaseApplication.getInstance().getRetrofit();
            }
            rxApiInterface = mRetrofit.create(RxApiInterface.class);
        }
        return rxApiInterface;
    }

    @SuppressLint("CheckResult")
    public void getFairyDataRx(RequestMap requestMap, LifecycleTransformer<ResponseBody> lifecycle,
                               BaseObserver baseObserver) {
        // The url, header and body of requestMap go to RxApiInterface.getFairyData. The lifecycle
        // transformer is applied through RxUtils.observableToMain before baseObserver subscribes.
        getRxApi()
                .getFairyData(requestMap.getUrl(), requestMap.getHeader(), requestMap.getBody())
                .compose(RxUtils.observableToMain(lifecycle))
                .subscribe(baseObserver);
    }

    @SuppressLint("CheckResult")
    public void getFairyDataRx(RequestStr requestMap, LifecycleTransformer<ResponseBody> lifecycle,
                               BaseObserver baseObserver) {
        // Same pipeline, built from a RequestStr instead of a RequestMap.
        getRxApi()
                .getFairyData(requestMap.getUrl(), requestMap.getHeader(), requestMap.getBody())
                .compose(RxUtils.observableToMain(lifecycle))
                .subscribe(baseObserver);
    }

    @SuppressLint("CheckResult")
    public void downloadFile(String url, LifecycleTransformer<ResponseBody> lifecycle, StreamObserver streamObserver) {
        // url is passed to downloadFileFromNsp as given, and streamObserver subscribes after the
        // lifecycle transformer is applied.
        getRxApi()
                .downloadFileFromNsp(url)
                .compose(RxUtils.observableToMain(lifecycle))
                .subscribe(streamObserver);
    }

    /**
     * 获取FairyData异步方式
     * reqbody是对象的方式
     * <p>
     * T：对象外层的对象，例如{"data":{},"code":0}方式的对象，获取该对象的类型
     * 即：onSuccess回调的方法
     */
    public <T> void getFairyData1(String path, Map<String, Object> headerMap, Map<String, Object> bodyMap,
                                  final ApiCallback<ResponseStr<T>> callback, final Class<T> tClass) {
        // Erasure means T cannot be recovered from ResponseStr<T> at runtime. tClass is therefore
        // passed in explicitly and used below to give Gson the full generic type.
        httpApi.asyncFairyData(path, headerMap, bodyMap, new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // A null here means getResponseBody has already reported the HTTP status to
                // callback, so returning avoids a second notification.
                ResponseBody responseBody = getResponseBody(response, callback);
                if (responseBody == null) {
                    return;
                }
                try {
                    // string() consumes and closes the body, so it can be read only once; an
                    // IOException while reading ends in onFailure(0).
                    String body = responseBody.string();
                    LogUtil.d(TAG, "getFairyData1 body = " + body);
                    if (TextUtils.isEmpty(body)) {
                        callback.onFailure(0);
                        return;
                    }

                    //将回调来的json字符串进行处理
                    String escapeJson = StringEscapeUtils.escapeJson(body);
                    String unescapedJson = StringEscapeUtils.unescapeJson(escapeJson);
                    Gson gson = new Gson();
                    // The target type is built from ResponseStr and tClass, and the whole wrapper,
                    // not just its data, reaches onSuccess. Malformed JSON raises
                    // JsonSyntaxException and becomes onFailure(0).
                    ResponseStr<T> data = gson.fromJson(unescapedJson,
                            new ParameterizedTypeImpl(ResponseStr.class, new Class[]{tClass}));
                    callback.onSuccess(data);
                } catch (IOException ex) {
                    //获取网络数据异常
                    LogUtil.e(TAG, "getFairyData1() onResponse Exception : " + ex.getMessage());
                    callback.onFailure(0);
                } catch (JsonSyntaxException ex) {
                    LogUtil.e(TAG, "getFairyData1() onResponse JsonSyntaxException : " + ex.getMessage());
                    callback.onFailure(0);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable throwable) {
                LogUtil.e(TAG, "getFairyData1() onFailure() ");
                // Transport failures such as no connection or a timeout report 0, the same code
                // used for read and parse errors.
                callback.onFailure(0);
            }
        });
    }

    /**
     * 获取FairyData异步方式
     * reqbody是对象的方式
     * <p>
     * T：对象外层的对象，例如{"data":{},"code":0}方式的对象，获取该对象的类型
     * 即：onSuccess回调的方法
     */
    public void getCommentTop(String path, Map<String, Object> headerMap, String jsonString, final ApiCallback<ResponseStr<RealTimeCommentBean>> callback) {
        // Fixed-type variant: the body is sent as a JSON string and the reply is parsed as
        // ResponseStr of RealTimeCommentBean.
        httpApi.asyncFairyData(path, headerMap, jsonString, new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                ResponseBody responseBody = getResponseBody(response, callback);
                if (responseBody == null) {
                    return;
                }
                try {
                    String body = responseBody.string();
                    if (TextUtils.isEmpty(body)) {
                        callback.onFailure(0);
                        return;
                    }

                    //将回调来的json字符串进行处理
                    String escapeJson = StringEscapeUtils.escapeJson(body);
                    String unescapedJson = StringEscapeUtils.unescapeJson(escapeJson);
                    Gson gson = new Gson();
                    // The element type is concrete here, so an anonymous TypeToken subclass
                    // captures the full generic type without a Class argument.
                    ResponseStr<RealTimeCommentBean> data = gson.fromJson(unescapedJson, new TypeToken<ResponseStr<RealTimeCommentBean>>() {
                    }.getType());
                    callback.onSuccess(data);
                } catch (IOException ex) {
                    //获取网络数据异常
                    LogUtil.e(TAG, "getCommentTop() onResponse Exception : " + ex.getMessage());
                    callback.onFailure(0);
                } catch (JsonSyntaxException ex) {
                    LogUtil.e(TAG, "getCommentTop() onResponse JsonSyntaxException : " + ex.getMessage());
                    callback.onFailure(0);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable throwable) {
                LogUtil.e(TAG, "getCommentTop() onFailure() ");
                callback.onFailure(0);
            }
        });
    }

    /**
     * 获取FairyData异步方式
     * reqbody是对象的方式
     *
     */
    public void getFairyData(String path, Map<String, Object> headerMap, Map<String, Object> bodyMap,
                             final ApiCallback<BaseResponseData> callback) {
        // Untyped variant: the whole reply becomes one BaseResponseData, with no unwrapping of a
        // data field.
        httpApi.asyncFairyData(path, headerMap, bodyMap, new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                ResponseBody responseBody = getResponseBody(response, callback);
                if (responseBody == null) {
                    return;
                }
                try {
                    String body = responseBody.string();
                    LogUtil.d(TAG, "getFairyData body = " + body);
                    if (TextUtils.isEmpty(body)) {
                        callback.onFailure(0);
                        return;
                    }

                    //将回调来的json字符串进行处理
                    String escapeJson = StringEscapeUtils.escapeJson(body);
                    String unescapedJson = StringEscapeUtils.unescapeJson(escapeJson);
                    Gson gson = new Gson();
                    BaseResponseData data = gson.fromJson(unescapedJson, BaseResponseData.class);
                    callback.onSuccess(data);
                } catch (IOException ex) {
                    //获取网络数据异常
                    LogUtil.e(TAG, "getFairyData() onResponse Exception : " + ex.getMessage());
                    callback.onFailure(0);
                } catch (JsonSyntaxException ex) {
                    LogUtil.e(TAG, "getFairyData() onResponse JsonSyntaxException : " + ex.getMessage());
                    callback.onFailure(0);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable throwable) {
                LogUtil.e(TAG, "getFairyData() onFailure() ");
                callback.onFailure(0);
            }
        });
    }

    /**
     * 获取FairyData异步方式
     * reqbody是对象的方式
     * <p>
     * T：对象外层的对象，例如{"data":{},"code":0}方式的对象，获取该对象的类型
     * 即：onSuccess回调的方法
     */
    public <T> void getFairyData(String path, Map<String, Object> headerMap, Map<String, Object> bodyMap,
                                 final ApiCallback<T> callback, final Class<T> tClass) {
        // Unlike getFairyData1, this overload unwraps the reply and passes only
        // ResponseStr.getData() to onSuccess.
        httpApi.asyncFairyData(path, headerMap, bodyMap, new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                LogUtil.d(TAG, "getFairyData()1 response.isSuccessful() = " + response.isSuccessful());
                ResponseBody responseBody = getResponseBody(response, callback);
                if (responseBody == null) {
                    return;
                }
                try {
                    String body = responseBody.string();
                    LogUtil.d(TAG, "getFairyData1 body = " + body);
                    if (TextUtils.isEmpty(body)) {
                        callback.onFailure(0);
                        return;
                    }
                    // A null from fromJsonObject maps to onFailure(0). A non-null wrapper whose
                    // data is null still reaches onSuccess, with null.
                    ResponseStr<T> responseData = FairyApiUtil.fromJsonObject(body, tClass);
                    if (responseData != null) {
                        callback.onSuccess(responseData.getData());
                    } else {
                        callback.onFailure(0);
                    }
                } catch (IOException ex) {
                    //获取网络数据异常
                    LogUtil.e(TAG, "getFairyData()1 onResponse IOException : " + ex.getMessage());
                    callback.onFailure(0);
                } catch (JsonSyntaxException ex) {
                    LogUtil.e(TAG, "getFairyData()1 onResponse JsonSyntaxException : " + ex.getMessage());
                    callback.onFailure(0);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable throwable) {
                LogUtil.e(TAG, "getFairyData()1 onFailure() ");
                callback.onFailure(0);
            }
        });
    }

    /**
     * 获取FairyData异步方式
     * reqbody是String的方式
     * <p>
     * T：对象外层的对象，例如{"data":{},"code":0}方式的对象，获取该对象的类型
     * 即：onSuccess回调的方法
     */
    public <T> void getFairyData(String path, Map<String, Object> headerMap, String bodyString,
                                 final ApiCallback<T> callback, final Class<T> tClass) {
        // String-body twin of the map overload above, with the same unwrapping of the data field.
        httpApi.asyncFairyData(path, headerMap, bodyString, new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                LogUtil.d(TAG, "getFairyData()2 response.isSuccessful() = " + response.isSuccessful());
                ResponseBody responseBody = getResponseBody(response, callback);
                if (responseBody == null) {
                    return;
                }
                try {
                    String body = responseBody.string();
                    LogUtil.d(TAG, "getFairyData2 string body = " + body);
                    if (TextUtils.isEmpty(body)) {
                        callback.onFailure(0);
                        return;
                    }
                    ResponseStr<T> responseData = FairyApiUtil.fromJsonObject(body, tClass);
                    if (responseData != null) {
                        callback.onSuccess(responseData.getData());
                    } else {
                        callback.onFailure(0);
                    }
                } catch (IOException ex) {
                    LogUtil.e(TAG, "getFairyData()2 onResponse Exception : " + ex.getMessage());
                    //获取网络数据异常
                    callback.onFailure(0);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable throwable) {
                LogUtil.e(TAG, "getFairyData()2 onFailure() ");
                callback.onFailure(0);
            }
        });
    }

    /**
     * Returns the body only for a 2xx response with a non-null body. Otherwise it calls onFailure
     * with response.code() and returns null: a 404 reports 404, and a 200 with no body reports
     * 200. Callers must simply return on null.
     */
    @Nullable
    private <T> ResponseBody getResponseBody(@NonNull Response<ResponseBody> response, ApiCallback<T> callback) {
        ResponseBody responseBody = null;
        //判断是否获取网络成功
        if (!response.isSuccessful()) {
            //根据code区分不同的错误类型
            callback.onFailure(response.code());
        } else {
            ResponseBody body = response.body();
            if (body == null) {
                //获取网络数据为空
                callback.onFailure(response.code());
            } else {
                responseBody = body;
            }
        }
        return responseBody;
    }

    /**
     * 获取FairyData异步方式
     * reqbody是对象的方式
     * <p>
     * T：对象外层的对象，例如{"data":[],"code":0}方式的对象，获取该对象的类型
     * 即：onSuccess回调的方法
     */
    public <T> void getFairyListData(String path, Map<String, Object> headerMap, Map<String, Object> bodyMap,
                                     final ApiCallback<List<T>> callback, final Class<T> tClass) {
        // List variant: the body is parsed by FairyApiUtil.fromJsonArray into a wrapper of
        // List<T>, and only its data list goes to onSuccess.
        httpApi.asyncFairyData(path, headerMap, bodyMap, new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                LogUtil.d(TAG, "getFairyListData()3 response.isSuccessful() = " + response.isSuccessful());
                ResponseBody responseBody = getListResponseBody(response, callback);
                if (responseBody == null) {
                    return;
                }
                try {
                    // There is no empty-body check here, unlike the object variants. The text goes
                    // straight to fromJsonArray, and only a null result maps to onFailure(0).
                    String body = responseBody.string();
                    ResponseStr<List<T>> responseData = FairyApiUtil.fromJsonArray(body, tClass);
                    if (responseData == null) {
                        callback.onFailure(0);
                    } else {
                        callback.onSuccess(responseData.getData());
                    }
                } catch (IOException ex) {
                    //获取网络数据异常
                    LogUtil.e(TAG, "getFairyData()3 onResponse Exception : " + ex.getMessage());
                    callback.onFailure(0);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable throwable) {
                LogUtil.e(TAG, "getFairyListData()3 onFailure() ");
                callback.onFailure(0);
            }
        });
    }

    /**
     * Same status and null-body handling as getResponseBody, typed for a callback that expects a
     * list.
     */
    @Nullable
    private <T> ResponseBody getListResponseBody(@NonNull Response<ResponseBody> response, ApiCallback<List<T>> callback) {
        ResponseBody responseBody = null;
        //判断是否获取网络成功
        if (!response.isSuccessful()) {
            //根据code区分不同的错误类型
            callback.onFailure(response.code());
        } else {
            ResponseBody body = response.body();
            if (body == null) {
                //获取网络数据为空
                callback.onFailure(response.code());
            } else {
                responseBody = body;
            }
        }
        return responseBody;
    }

    /**
     * 初始化ApiWebCallback
     *
     * @param callback 回调
     */
    public void initApiWebCallback(ApiWebCallback callback) {
        // Holds one callback; a new registration replaces the previous one. Passing null restores
        // the fallback paths in checkUrl and biTracking.
        activityCallback = callback;
    }

    public ApiWebCallback getApiWebCallback() {
        return activityCallback;
    }

    /**
     * 校验请求url
     *
     * @param url 原始url
     */
    public void checkUrl(String url, final WebParamsCallback webParamsCallback) {
        // With no web callback registered, the URL is handed straight back through loadUrl with
        // false as the first argument. Otherwise the registered callback decides and answers
        // through webParamsCallback.
        if (activityCallback == null) {
            webParamsCallback.loadUrl(false, url);
        } else {
            activityCallback.loadUrl(url, webParamsCallback);
        }
    }

    /**
     * 获取全局ApplicationContext
     *
     * @return Context
     */
    public Context getContext() {
        // Context and handler both come from FairyBaseApplication statics, not from state held by
        // this manager.
        return FairyBaseApplication.getContext();
    }

    /**
     * 获取全局handler
     *
     * @return Handler
     */
    public Handler getHandler() {
        return FairyBaseApplication.getHandler();
    }

    /**
     * 初始化埋点类
     *
     * @param context Context
     */
    public void initBiTracking(Context context) {
        // Separate from init, which only passes the Retrofit to BiTrack.setProtocol.
        biTrack.init(context);
    }

    /**
     * 埋点方法
     *
     * @param eventId      int eventId
     * @param contentId    int contentId
     * @param contentType  String contentType
     * @param contentParam String contentParam
     */
    public void biTracking(int eventId, int contentId, String contentType, String contentParam) {
        // Events are dropped silently until initApiWebCallback registers a callback, because the
        // user id, device id and sync-consent flag all come from it.
        if (activityCallback == null) {
            return;
        }
        // These values are re-read from the callback and set on every call, before setEvent.
        biTrack.setParams(activityCallback.getUserId(), activityCallback.getDeviceId(),
                activityCallback.isAgreeSyncBiData());
        biTrack.setEvent(eventId, contentId, contentType, contentParam);
    }

    public void getNspFileDownloadUrl(String objectId, String bucketName, final ApiCallback<String> callback) {
        // Both download-URL methods send bucketName and objectId as body fields, with a JSON
        // Content-Type, to the same user-info endpoint.
        Map<String, Object> bodyMap = new HashMap<>(1);
        bodyMap.put("bucketName", bucketName);
        bodyMap.put("objectId", objectId);
        Map<String, Object> headerMap = new HashMap<>(1);
        headerMap.put("Content-Type", "application/json");
        // With String.class, the reply's data field is parsed as a String, and that string is what
        // reaches callback.onSuccess.
        this.getFairyData("/microuserinfomgtserver/user/getNspDownLoadUrl", headerMap, bodyMap, callback, String.class);
    }

    /**
     * Rx counterpart of getNspFileDownloadUrl: it sends the same request and delivers the result
     * to observer through getFairyDataRx with the given lifecycle transformer.
     */
    public void getFileDownloadUrlRx(String objectId, String bucketName, final NormalObserver<String> observer,
                                     LifecycleTransformer<ResponseBody> transformer) {
        Map<String, Object> bodyMap = new HashMap<>(1);
        bodyMap.put("bucketName", bucketName);
        bodyMap.put("objectId", objectId);
        Map<String, Object> headerMap = new HashMap<>(1);
        headerMap.put("Content-Type", "application/json");
        this.getFairyDataRx(new RequestMap("/microuserinfomgtserver/user/getNspDownLoadUrl", headerMap, bodyMap), transformer, observer);
    }

}
