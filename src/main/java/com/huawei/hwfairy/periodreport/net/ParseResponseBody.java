/*
 * Turns Retrofit responses from the cloud calls into usable data or a failure report on an
 * IBaseResponseCallback, all through one lazily created shared instance. getRspBody checks for
 * HTTP success and a non-null body, then parses the body text into a JSONObject.
 * getRspDataAsJsonObj chains onto it to pull out the "data" object. processRspReturnWithData
 * handles the ResponseStr wrapper: a -1 result code or missing data becomes ERROR_CODE_FAILED with
 * DEFAULT_CLOUD_OBJECT, and anything else passes the data on with ERROR_CODE_SUCCESS. withMethod
 * only labels the log lines.
 */
package com.huawei.hwfairy.periodreport.net;

import static com.huawei.hwfairy.periodreport.net.CloudAccessClientConstants.DEFAULT_CLOUD_OBJECT;
import static com.huawei.hwfairy.periodreport.net.CloudAccessClientConstants.ERROR_CODE_FAILED;
import static com.huawei.hwfairy.periodreport.net.CloudAccessClientConstants.ERROR_CODE_SUCCESS;

import android.text.TextUtils;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.ai.model.network.ResponseStr;
import com.huawei.hwfairy.periodreport.impl.IBaseResponseCallback;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class ParseResponseBody {

    public static final String TAG = "ParseResponseBody";

    private ParseResponseBody() {
    }

    public static ParseResponseBody getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Unlike the parsing methods, this one dereferences callback, so callback must be non-null
     * here; it receives FAILED with the placeholder object rather than null.
     */
    public void processRspFail(IBaseResponseCallback callback, String withMethod) {
        LogUtil.e(TAG, withMethod + "() onResponse: response fail!");
        callback.onResponse(ERROR_CODE_FAILED, DEFAULT_CLOUD_OBJECT);
    }

    /**
     * Variant for typed responses: it returns the already-converted body, or returns null after
     * reporting FAILED with a null object to a non-null callback when the status is outside 2xx or
     * the body is null.
     */
    public Object getResStr(Response<?> response, IBaseResponseCallback callback, String withMethod) {
        if (!response.isSuccessful()) {
            LogUtil.e(TAG, withMethod + "() onResponse: response.isSuccessful() is false");
            if (callback != null) {
                callback.onResponse(ERROR_CODE_FAILED, null);
            }
            return null;
        }
        if (response.body() == null) {
            LogUtil.e(TAG, withMethod + "() onResponse: response.body() is null");
            if (callback != null) {
                callback.onResponse(ERROR_CODE_FAILED, null);
            }
            return null;
        }
        LogUtil.e(TAG, withMethod + "() onResponse: get body successful = " + response.body());
        return response.body();
    }

    /**
     * When getRspBody returns null it has already notified the callback, so the second step
     * returns null without reporting again.
     */
    public JSONObject getRspDataAsJsonObj(Response<ResponseBody> response, IBaseResponseCallback callback, String withMethod) {
        return getRspDataAsJsonObj(getRspBody(response, callback, withMethod), callback, withMethod);
    }

    /**
     * A missing or non-object "data" returns null without calling the callback, so the caller must
     * handle that null; e.g. {"data":{"n":1}} yields {"n":1}, while {"data":[1]} yields null.
     */
    public JSONObject getRspDataAsJsonObj(JSONObject respBody, IBaseResponseCallback callback, String withMethod) {
        if (respBody == null) {
            return null;
        }
        JSONObject respData;
        if (respBody.has("data")) {
            try {
                respData = respBody.getJSONObject("data");
            } catch (JSONException e) {
                LogUtil.e(TAG, e.getMessage());
                return null;
            }
        } else {
            LogUtil.e(TAG, withMethod + "() onResponse: body has no data");
            return null;
        }
        LogUtil.e(TAG, withMethod + "() onResponse: successfule!");
        return respData;
    }

    public JSONObject getRspBody(Response<ResponseBody> response, IBaseResponseCallback callback, String withMethod) {
        if (!response.isSuccessful()) {
            LogUtil.e(TAG, withMethod + "() onResponse: response.isSuccessful() is false");
            if (callback != null) {
                callback.onResponse(ERROR_CODE_FAILED, null);
            }
            return null;
        }
        if (response.body() == null) {
            LogUtil.e(TAG, withMethod + "() onResponse: response.body() is null");
            if (callback != null) {
                callback.onResponse(ERROR_CODE_FAILED, null);
            }
            return null;
        }
        JSONObject respData = null;
        try {
            // string() drains the body stream, so the body cannot be read a second time.
            String jsonStr = response.body().string();
            LogUtil.e(TAG, withMethod + "() onResponse: response.body() json_str = " + jsonStr);
            respData = new JSONObject(jsonStr);
        } catch (JSONException e) {
            LogUtil.e(TAG, withMethod + "() onResponse: response.body() is not json object");
            if (callback != null) {
                callback.onResponse(ERROR_CODE_FAILED, null);
            }
            return null;
        } catch (IOException ex) {
            LogUtil.e(TAG, withMethod + "() onResponse: IOException e = " + ex.getMessage());
            if (callback != null) {
                callback.onResponse(ERROR_CODE_FAILED, null);
            }
        }
        return respData;
    }

    public void processRspReturnWithData(ResponseStr<?> responseStr, IBaseResponseCallback callback, String withMethod) {
        // Only a result code of -1 short-circuits to failure; any other code, including other
        // non-zero ones, goes on to the data check.
        if (responseStr.getResultCode() == -1) {
            ParseResponseBody.getInstance().processRspFail(callback, withMethod);
            return;
        }
        rspJudgeWithData(responseStr, callback, true);
    }

    /**
     * Maps data to the callback: null gives FAILED, an empty String gives FAILED, and any other
     * value gives SUCCESS with the value itself when hasData is set, or with DEFAULT_CLOUD_OBJECT
     * otherwise; e.g. data "" fails while data 0L succeeds with 0L.
     */
    private void rspJudgeWithData(ResponseStr<?> responseStr, IBaseResponseCallback callback, boolean hasData) {
        if (responseStr.getData() == null) {
            callback.onResponse(ERROR_CODE_FAILED, DEFAULT_CLOUD_OBJECT);
        } else {
            if (responseStr.getData() instanceof String) {
                if (TextUtils.isEmpty((String) responseStr.getData())) {
                    callback.onResponse(ERROR_CODE_FAILED, DEFAULT_CLOUD_OBJECT);
                } else {
                    if (hasData) {
                        callback.onResponse(ERROR_CODE_SUCCESS, responseStr.getData());
                    } else {
                        callback.onResponse(ERROR_CODE_SUCCESS, DEFAULT_CLOUD_OBJECT);
                    }
                }
            } else {
                if (hasData) {
                    callback.onResponse(ERROR_CODE_SUCCESS, responseStr.getData());
                    LogUtil.i(TAG, "rspJudgeWithData: responseStr.getData() = " + responseStr.getData());
                } else {
                    callback.onResponse(ERROR_CODE_SUCCESS, DEFAULT_CLOUD_OBJECT);
                }
            }
        }
    }

    /**
     * 内部类实现单例模式
     */
    private static class SingletonHolder {
        /**
         * Built on the first getInstance call, when the JVM initializes this holder class; class
         * initialization guarantees a single instance without explicit locking.
         */
        private static final ParseResponseBody INSTANCE = new ParseResponseBody();
    }
}
