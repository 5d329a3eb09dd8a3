package com.huawei.fairy.history.network;

import android.text.TextUtils;

import com.huawei.ai.model.network.ResponseStr;
import com.huawei.commonlib.util.LogUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * ParseResponseBody.
 */
public class ParseResponseBody {
    /** TAG. */
    public static final String TAG = "ParseResponseBody";

    /**
     * Private so that the holder's INSTANCE is the only instance.
     */
    private ParseResponseBody() {

    }

    /**
     * get instance.
     *
     * @return ParseResponseBody
     */
    public static ParseResponseBody getInstance() {
        // The nested holder class is loaded on first call, giving a lazily created instance
        // without locking.
        return ParseResponseBody.SingletonHolder.INSTANCE;
    }

    /**
     * Get response body by response.
     *
     * @param response response
     * @param callBack callBack
     * @param method   method
     * @return JSONObject
     */
    public JSONObject getRspDataAsJsonObj(Response<ResponseBody> response, IHistoryCallBack callBack, String method) {
        // A null body from getRspBody has already reported code 100 to the callback; the overload
        // below returns null on null without calling it again.
        JSONObject body = getRspBody(response, callBack, method);
        return getRspDataAsJsonObj(body, callBack, method);
    }

    /**
     * Gets body as a json_str and returns it as a JSON object.
     *
     * @param response response
     * @param callBack call-back event
     * @param method   method
     * @return JSONObject body
     */
    public JSONObject getRspBody(Response<ResponseBody> response, IHistoryCallBack callBack, String method) {
        // 1. check if response is successful
        if (!response.isSuccessful()) {
            LogUtil.e(TAG, method + "() onResponse: response.isSuccessful() is false");
            if (callBack != null) {
                // 100 is the failure code used throughout; 0 is success in rspJudgeWithData.
                callBack.onResponse(100, null);
            }
            return null;
        }

        // 2. check if response body is null
        if (response.body() == null) {
            LogUtil.e(TAG, method + "() onResponse: response.body() is null");
            if (callBack != null) {
                callBack.onResponse(100, null);
            }
            return null;
        }

        // 3. build a JSON Object from result
        JSONObject body = null;
        try {
            // string() consumes the body, so it can be read only once per response.
            String jsonStr = response.body().string();
            LogUtil.e(TAG, method + "() onResponse: response.body() json_str = " + jsonStr);
            body = new JSONObject(jsonStr);
        } catch (JSONException e) {
            LogUtil.e(TAG, method + "() onResponse: response.body() is not json object");
            if (callBack != null) {
                callBack.onResponse(100, null);
            }
            return null;
        } catch (IOException e) {
            LogUtil.e(TAG, method + "() onResponse: IOException e = " + e.getMessage());
            if (callBack != null) {
                // Unlike the JSON branch there is no return here, but body is still null, so null
                // is returned after the callback.
                callBack.onResponse(100, null);
            }
        }

        return body;
    }

    /**
     * Get body json_data by json_str.
     *
     * @param body     body
     * @param callBack callBack
     * @param method   method
     * @return JSONObject
     */
    public JSONObject getRspDataAsJsonObj(JSONObject body, IHistoryCallBack callBack, String method) {
        if (body == null) {
            return null;
        }

        // check if body has json_data
        if (!body.has("data")) {
            LogUtil.e(TAG, method + "() onResponse: body has no data");
            return null;
        }

        // 4. get data from body
        JSONObject data = null;
        try {
            // If "data" is present but not an object, the exception is only logged and null is
            // returned, again without a callback.
            data = body.getJSONObject("data");
            LogUtil.e(TAG, method + "() onResponse: successfule!");
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }

        return data;
    }

    /**
     * Returns the already-converted body, or null after sending code 100 to a non-null callback
     * when the call failed or had no body.
     */
    public Object getResStr(Response<?> response, IHistoryCallBack callBack, String method) {
        // check if response is successful
        if (!response.isSuccessful()) {
            LogUtil.e(TAG, method + "() onResponse: response.isSuccessful() is false");
            if (callBack != null) {
                callBack.onResponse(100, null);
            }
            return null;
        }

        // check if response body is null
        if (response.body() == null) {
            LogUtil.e(TAG, method + "() onResponse: response.body() is null");
            if (callBack != null) {
                callBack.onResponse(100, null);
            }
            return null;
        }

        // get body successfully
        LogUtil.e(TAG, method + "() onResponse: get body successful = " + response.body());
        return response.body();
    }

    /**
     * Process rsp return with data.
     *
     * @param responseStr respStr
     * @param callBack    callBack
     * @param method      method
     */
    public void processRspReturnWithData(ResponseStr<?> responseStr, IHistoryCallBack callBack, String method) {
        // A result code of -1 is treated as failure; any other code goes on to inspect the data.
        if (responseStr.getResultCode() == -1) {
            ParseResponseBody.getInstance().processRspFail(callBack, method);
        } else {
            rspJudgeWithData(responseStr, callBack, true);
        }
    }

    /**
     * Null data or an empty string is reported as code 100 with the placeholder object. Otherwise
     * code 0 is sent with the data when hasData is true, else with the placeholder. callBack must
     * be non-null here, unlike the methods above.
     */
    private void rspJudgeWithData(ResponseStr<?> responseStr, IHistoryCallBack callBack, boolean hasData) {
        if (responseStr.getData() == null) {
            callBack.onResponse(100, "default_cloud_callback_object");
        } else if (responseStr.getData() instanceof String) {
            if (TextUtils.isEmpty((String) responseStr.getData())) {
                callBack.onResponse(100, "default_cloud_callback_object");
            } else {
                if (hasData) {
                    callBack.onResponse(0, responseStr.getData());
                } else {
                    callBack.onResponse(0, "default_cloud_callback_object");
                }
            }
        } else {
            if (hasData) {
                callBack.onResponse(0, responseStr.getData());
                LogUtil.i(TAG, "rspJudgeWithData: responseStr.getData() = " + responseStr.getData());
            } else {
                callBack.onResponse(0, "default_cloud_callback_object");
            }
        }
    }

    public void processRspFail(IHistoryCallBack callBack, String method) {
        LogUtil.e(TAG, method + "() onResponse: response fail!");
        // The callback must be non-null; it always receives code 100 and the placeholder, never
        // null.
        callBack.onResponse(100, "default_cloud_callback_object");
    }

    private <T> T cast(Object obj) {
        return (T) obj;
    }

    private static class SingletonHolder {
        private static final ParseResponseBody INSTANCE = new ParseResponseBody();
    }
}
