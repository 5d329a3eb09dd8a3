/*
 * Bridges JavaScript in a WebView to native code: the page calls the annotated methods to fetch
 * server data, read or write native values, show toasts or open native views. Synchronous fetches
 * return the response text directly. Asynchronous fetches and native callbacks instead deliver
 * results by calling a named JavaScript function through androidCallJsMethod, which posts the call
 * to the WebView. All requests share the one headers map given at construction, and header JSON
 * from each call is merged into it, so headers added by one call remain for later calls. Most
 * entry points do nothing, or return an empty string, when no JsCallAndroid was supplied.
 */
package com.huawei.fairyapi;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.commoblib.util.ToastUtil;
import com.huawei.fairyapi.base.FairyBaseApplication;
import com.huawei.fairyapi.interfaces.AndroidCallJsMethod;
import com.huawei.fairyapi.interfaces.JsCallAndroid;
import com.huawei.fairyapi.util.AppUtil;
import com.huawei.fairyapi.util.FairyApiUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JsInterface {
    public static final String NAME = "HWActivity";
    /**
     * Sent to the page when an async request fails; androidCallJsMethod treats it as empty and
     * calls the function with no arguments.
     */
    public static final String NULL = "";
    private static final String TAG = "JsInterface";
    /**
     * Shared by every request from this instance; putAll adds to it and overwrites existing keys,
     * and nothing here removes entries.
     */
    private final Map<String, Object> headers;
    private final HwApiManager hwapiManager;
    private WebView webView;
    private final JsCallAndroid callAndroid;

    public JsInterface(WebView webView, Map<String, Object> headers, JsCallAndroid callAndroid) {
        this.webView = webView;
        this.headers = headers;
        this.callAndroid = callAndroid;
        hwapiManager = HwApiManager.getInstance();
    }

    /**
     * Activity by Js
     *
     * @param url active url
     * @return http result
     */
    @JavascriptInterface
    public String getActivityData2Html(String url, String headerParam, String bodyParam) {
        // The network check comes before URL validation, so when offline the page gets an empty
        // string and nothing is logged.
        if (!AppUtil.isNetworkConnected(FairyBaseApplication.getContext())) {
            return "";
        }
        if (FairyApiUtil.isInvalidString(url) || callAndroid == null) {
            LogUtil.e(TAG, "activity url can not be empty");
            return "";
        }
        // Only URLs that the HttpApi accepts as server URLs are requested; any other URL yields an
        // empty string.
        if (!hwapiManager.getHttpApi().isServerUrl(url)) {
            LogUtil.e(TAG, "activity url is not on the server");
            return "";
        }
        Map<String, Object> headerParams = FairyApiUtil.json2Map(headerParam);
        if (headerParams != null && headerParams.size() > 0) {
            LogUtil.d(TAG, "headerParams.size = " + headerParams.size());
            headers.putAll(headerParams);
        }
        for (Map.Entry<String, Object> entry : headers.entrySet()) {
            LogUtil.d(TAG, "headers key = " + entry.getKey());
        }
        Map<String, Object> bodies = FairyApiUtil.json2Map(bodyParam);
        HttpApi httpApi = hwapiManager.getHttpApi();
        // The parsed body picks the request form: a null map sends no body, an empty map sends the
        // raw bodyParam string unchanged, and a non-empty map sends its entries.
        if (bodies == null) {
            return httpApi.syncFairyData(url, headers);
        } else if (bodies.size() == 0) {
            return httpApi.syncFairyData(url, headers, bodyParam);
        } else {
            for (Map.Entry<String, Object> entry : bodies.entrySet()) {
                LogUtil.d(TAG, "bodies key = " + entry.getKey() + ", value = " + entry.getValue());
            }
            return httpApi.syncFairyData(url, headers, bodies);
        }

    }

    @JavascriptInterface
    public String getActivityData2Html(String url, String bodyParam) {
        // Passes an empty header string, so the request relies on the shared headers.
        return getActivityData2Html(url, "", bodyParam);
    }

    /**
     * Message Toast by Js
     *
     * @param msg message
     */
    @JavascriptInterface
    public void showToast(String msg) {
        if (callAndroid == null) {
            return;
        }
        ToastUtil.showToast(callAndroid.getContext(), msg);
    }

    @JavascriptInterface
    public String getNativeData2Html(String key, int belong) {
        // Delegates with an empty key, and the caller's key string becomes the JavaScript callback
        // name.
        return getNativeData2Html("", belong, key);
    }

    /**
     * get Value by Js
     *
     * @param key key
     * @return value
     */
    @JavascriptInterface
    public String getNativeData2Html(String key, int belong, String method) {
        if (callAndroid == null) {
            return "";
        }
        // The result returned to the page comes synchronously from callAndroid. The wrapper lets
        // native code later push a value into the page by calling the named JavaScript function.
        return callAndroid.getNativeData2Html(key, belong, new AndroidCallJsMethod() {
            @Override
            public void callJsMethod(String params) {
                androidCallJsMethod(method, params);
            }
        });
    }

    @JavascriptInterface
    public String getNativeData2Html(String key) {
        if (callAndroid == null) {
            return "";
        }
        return callAndroid.getNativeData2Html(key);
    }

    /**
     * set Value by Js
     *
     * @param key key
     * @param val value
     */
    @JavascriptInterface
    public void setNativeData2Html(String key, String val) {
        if (callAndroid == null) {
            return;
        }
        callAndroid.setNativeData2Html(key, val);
    }

    @JavascriptInterface
    public void showAndroidView(String url, int type, String method) {
        if (callAndroid == null) {
            return;
        }
        // The native view reports back through the named JavaScript function, using the same
        // androidCallJsMethod path.
        callAndroid.showAndroidView(url, type, new AndroidCallJsMethod() {
            @Override
            public void callJsMethod(String params) {
                androidCallJsMethod(method, params);
            }
        });
    }

    /**
     * Call Js method
     *
     * @param jsMethod js method
     * @param params   method params
     */
    @SuppressLint("ObsoleteSdkInt")
    public void androidCallJsMethod(final String jsMethod, final String params) {
        if (webView == null) {
            return;
        }
        // With no function name there is nothing to call, so results for such callers are dropped.
        if (TextUtils.isEmpty(jsMethod)) {
            return;
        }
        // Interface methods and network callbacks may run off the WebView's thread, so the script
        // is posted to run on it.
        webView.post(new Runnable() {
            @Override
            public void run() {
                String method;
                if (TextUtils.isEmpty(params)) {
                    method = "javascript:" + jsMethod + "()";
                } else {
                    // Gson turns the string into a quoted, escaped literal, so the function always
                    // receives a string. For example, jsMethod "onData" with params abc becomes
                    // javascript:onData("abc").
                    String paramStr = new Gson().toJson(params);
                    method = "javascript:" + jsMethod + "(" + paramStr + ")";
                }
                LogUtil.d(TAG, " androidCallJsMethod method = " + method);
                // Older platform versions run the script through loadUrl with the javascript:
                // scheme; newer ones use evaluateJavascript and log the value it returns.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    webView.loadUrl(method);
                } else {
                    webView.evaluateJavascript(method, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            LogUtil.d(TAG, " callJsMethod onReceiveValue value = " + value);
                        }
                    });
                }
            }
        });
    }

    /**
     * Async Activity by Js
     *
     * @param url manager url
     */
    @JavascriptInterface
    public void asyncGetNetworkData2Html(String url, String headerParam, String bodyParam, String method) {
        // Unlike the synchronous variant, this checks neither the network nor callAndroid. An
        // invalid URL returns without calling the JavaScript function, so the page gets no reply.
        if (FairyApiUtil.isInvalidString(url)) {
            LogUtil.e(TAG, "asyncGetNetworkData2Html: activity url can not be empty");
            return;
        }
        if (!hwapiManager.getHttpApi().isServerUrl(url)) {
            LogUtil.e(TAG, "asyncGetNetworkData2Html: activity url is not on the server");
            return;
        }
        Map<String, Object> headerParams = FairyApiUtil.json2Map(headerParam);
        if (headerParams != null && headerParams.size() > 0) {
            LogUtil.d(TAG, "asyncGetNetworkData2Html: headerParams.size = " + headerParams.size());
            headers.putAll(headerParams);
        }
        Map<String, Object> bodies = FairyApiUtil.json2Map(bodyParam);
        HttpApi httpApi = hwapiManager.getHttpApi();
        // Each request gets its own callback bound to the page's function name, so concurrent
        // requests answer different functions.
        HttpCallback httpCallback = new HttpCallback(method);
        if (bodies == null) {
            httpApi.asyncFairyData(url, headers, httpCallback);
        } else if (bodies.size() == 0) {
            httpApi.asyncFairyData(url, headers, bodyParam, httpCallback);
        } else {
            httpApi.asyncFairyData(url, headers, bodies, httpCallback);
        }
    }

    @JavascriptInterface
    public void asyncGetNetworkData2Html(String url, String bodyParam, String method) {
        asyncGetNetworkData2Html(url, "", bodyParam, method);
    }

    /**
     * Retrofit callback that forwards the response text, or an empty string, to the page's
     * function.
     */
    private class HttpCallback implements Callback<ResponseBody> {
        private final String jsMethod;

        HttpCallback(String jsMethod) {
            this.jsMethod = jsMethod;
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            // Retrofit gives a null body for unsuccessful HTTP statuses, so those reach the page
            // as a call with no arguments.
            ResponseBody responseBody = response.body();
            String data = "";
            if (responseBody != null) {
                try {
                    // Reading the body consumes it. If the read fails, data stays empty and the
                    // page is still called, with no arguments.
                    data = responseBody.string();
                } catch (IOException e) {
                    LogUtil.e(TAG, "Can not get responseBody.string()");
                }
            }
            androidCallJsMethod(jsMethod, data);
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            // Transport failures are reported the same way as empty responses, so the page cannot
            // tell the two apart.
            androidCallJsMethod(jsMethod, NULL);
        }
    }
}
