/*
 * Turns Retrofit responses from the comment client into callback results, using 0 with data for
 * success and 100 for failure. getResStr and getRspBody first check the HTTP status and that a
 * body exists. The processRsp* methods then judge a ResponseStr by its resultCode and its data.
 * getRspDataAsJsonObj reduces a raw JSON body to its "data" object. The class holds no mutable
 * state and is reached through a lazily created singleton.
 */
package com.huawei.ai.comment.net;

import android.text.TextUtils;

import com.huawei.ai.comment.IBaseResponseCallback;
import com.huawei.ai.model.network.ResponseStr;
import com.huawei.commonlib.util.LogUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * 解析服务器返回的数据
 */
public class ParseResponseBody {
    /**
     * The tag is built from IArticleCloudClient's simple name, so every message here is logged
     * under that interface's name.
     */
    private static final String TAG = IArticleCloudClient.class.getSimpleName();

    /**
     * Holder idiom: the JVM creates INSTANCE the first time getInstance touches this nested class,
     * and class initialisation is thread-safe.
     */
    private static class SingletonHolder {
        private static final ParseResponseBody INSTANCE = new ParseResponseBody();
    }

    /**
     * A private constructor keeps the holder's instance the only one.
     */
    private ParseResponseBody() {
    }

    public static synchronized ParseResponseBody getInstance() {
        return ParseResponseBody.SingletonHolder.INSTANCE;
    }

    /**
     * 处理返回网络请求的返回值
     */
    public Object getResStr(Response<?> response, IBaseResponseCallback callBack, String name) {
        // A non-2xx status reports (100, null) and returns null. A null result therefore means the
        // failure has already gone to the callback, if one was given.
        if (!response.isSuccessful()) {
            LogUtil.e(TAG, name + "() onResponse: response.isSuccessful() is false");
            if (callBack != null) {
                callBack.onResponse(100, null);
            }
            return null;
        }

        // Retrofit gives a null body for 204 and 205 replies, among others, and that case is
        // reported the same way as an HTTP failure.
        if (response.body() == null) {
            LogUtil.e(TAG, name + "() onResponse: response.body() is null");
            if (callBack != null) {
                callBack.onResponse(100, null);
            }
            return null;
        }

        // On success the callback is not called. The caller gets the typed body back and is
        // expected to pass it on, for example to a processRsp* method.
        LogUtil.e(TAG, name + "() onResponse: get body successful = " + response.body());
        return response.body();
    }


    /**
     * A resultCode of -1 is treated as server failure, and any other code is judged only by the
     * data field. For example, resultCode 1 with data "abc" gives (0, "abc"), while resultCode -1
     * gives (100, "default_cloud_callback_object").
     */
    public void processRspReturnWithData(ResponseStr<?> responseStr, IBaseResponseCallback callBack, String desc) {
        if (responseStr.getResultCode() == -1) {
            // getInstance returns this same singleton, so this line simply calls processRspFail on
            // the current object.
            this.getInstance().processRspFail(callBack, desc);
        } else {
            rspJudgeWithData(responseStr, callBack);
        }
    }

    /**
     * 根据返回数据是否为空判断返回结果是否成功操作
     */
    private void rspJudgeWithData(ResponseStr<?> responseStr, IBaseResponseCallback callBack) {
        // The callback is not null-checked, so every processRsp* caller must pass one. Null data
        // counts as failure, and so does an empty String: data "" gives 100, while data "ok" gives
        // (0, "ok").
        if (responseStr.getData() == null) {
            callBack.onResponse(100, "default_cloud_callback_object");
        } else if (responseStr.getData() instanceof String) {
            if (TextUtils.isEmpty((String) responseStr.getData())) {
                callBack.onResponse(100, "default_cloud_callback_object");
            } else {
                callBack.onResponse(0, responseStr.getData());
            }
        } else {
            // Any data other than a String is passed through unchanged with code 0, even a Boolean
            // false or an empty object.
            callBack.onResponse(0, responseStr.getData());
            LogUtil.i(TAG, "rspJudgeWithData: responseStr.getData() = " + responseStr.getData());
        }
    }

    /**
     * Used when only the result code matters: -1 goes to processRspFail, and anything else is
     * checked by rspJudgeWithCode.
     */
    public void processRspReturnWithNothing(ResponseStr<?> responseStr, IBaseResponseCallback callBack, String desc) {
        if (responseStr.getResultCode() == -1) {
            this.getInstance().processRspFail(callBack, desc);
        } else {
            rspJudgeWithCode(responseStr, callBack);
        }
    }


    /**
     * 根据返回数据的code进行判断处理
     */
    private void rspJudgeWithCode(ResponseStr<?> responseStr, IBaseResponseCallback callBack) {
        // Here resultCode 1 means failure and reports 100. Any other code is delivered as
        // errorCode 0 with the code boxed as an Integer payload: resultCode 0 gives (0, 0), and
        // resultCode 3 gives (0, 3). Callers must therefore inspect the payload value themselves.
        if (responseStr.getResultCode() == 1) {
            callBack.onResponse(100, "default_cloud_callback_object");
        } else {
            callBack.onResponse(0, responseStr.getResultCode());
        }
    }

    /**
     * desc is logged as if it were a method name. The callback receives the same failure pair as
     * the other failure paths and must not be null.
     */
    public void processRspFail(IBaseResponseCallback callBack, String desc) {
        LogUtil.e(TAG, desc + "() onResponse: response fail!");
        callBack.onResponse(100, "default_cloud_callback_object");
    }

    /**
     * @param response 网络访问响应response
     * @return 响应数据
     */
    public JSONObject getRspDataAsJsonObj(Response<ResponseBody> response, IBaseResponseCallback callBack, String name) {
        // Chains the two steps. When getRspBody has already reported a failure and returned null,
        // the JSONObject overload returns null without calling the callback a second time.
        return getRspDataAsJsonObj(getRspBody(response, callBack, name), callBack, name);
    }

    /**
     * Performs the same status and body checks as getResStr, then reads the body text and parses
     * it as a JSON object.
     */
    public JSONObject getRspBody(Response<ResponseBody> respone, IBaseResponseCallback callBack, String name) {
        if (!respone.isSuccessful()) {
            LogUtil.e(TAG, name + "() onResponse: response.isSuccessful() is false");
            if (callBack != null) {
                callBack.onResponse(100, null);
            }
            return null;
        }

        if (respone.body() == null) {
            LogUtil.e(TAG, name + "() onResponse: response.body() is null");
            if (callBack != null) {
                callBack.onResponse(100, null);
            }
            return null;
        }

        JSONObject jsonObjBody;
        try {
            // ResponseBody.string() reads the whole stream and closes it, so the body can be read
            // only once and must not be read again after this call.
            String bodyStr = respone.body().string();
            LogUtil.e(TAG, name + "() onResponse: response.body() json_str = " + bodyStr);
            jsonObjBody = new JSONObject(bodyStr);
        } catch (JSONException e) {
            LogUtil.e(TAG, name + "() onResponse: response.body() is not json object");
            if (callBack != null) {
                callBack.onResponse(100, null);
            }
            return null;
        } catch (IOException e) {
            LogUtil.e(TAG, name + "() onResponse: IOException e = " + e.getMessage());
            if (callBack != null) {
                callBack.onResponse(100, null);
            }
            // After an IOException the callback has already been told of the failure, and the
            // method returns null through jsonObjBody.
            jsonObjBody = null;
        }
        return jsonObjBody;
    }

    /**
     * Returns null when body is null, when it lacks "data", or when "data" is not an object, and
     * none of these paths call the callback. For example, {"data":{"url":"x"}} yields {"url":"x"},
     * while {"data":"x"} throws in getJSONObject and yields null.
     */
    public JSONObject getRspDataAsJsonObj(JSONObject body, IBaseResponseCallback callBack, String name) {
        if (body == null) {
            return null;
        }

        if (!body.has("data")) {
            LogUtil.e(TAG, name + "() onResponse: body has no data");
            return null;
        }

        JSONObject data = null;
        try {
            data = body.getJSONObject("data");
            LogUtil.e(TAG, name + "() onResponse: successfule!");
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
            return null;
        }

        return data;
    }
}
