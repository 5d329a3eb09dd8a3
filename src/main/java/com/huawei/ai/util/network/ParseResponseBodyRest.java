/*
 * Turns a ResponseStr reply into one BaseResponseCallback call with ERROR_CODE_SUCCESS (0) or
 * ERROR_CODE_FAILED (100). Callers call processRspFail directly when a request fails, or call
 * processRspReturnWithNothing. That method sends a result code of -1 to processRspFail and
 * otherwise judges either the payload or the result code. The class keeps no mutable state and is
 * reached through one shared instance.
 */
package com.huawei.ai.util.network;

import android.text.TextUtils;

import com.huawei.commonlib.network.BaseResponseCallback;
import com.huawei.commonlib.network.bean.ResponseStr;
import com.huawei.hvi.foundation.log.Logger;

/**
 * 类描述
 *  解析收到的数据
 */
public class ParseResponseBodyRest {
    private static final String TAG = "ParseResponseBodyRest";

    public static ParseResponseBodyRest getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 根据结果码判断并回调
     *
     * @param responseStr 接收到的请求回复
     * @param callback    回调
     */
    private void rspJudgeWithCode(ResponseStr<?> responseStr, BaseResponseCallback callback) {
        // Only result codes 1 and 1001 fail; any other code, such as 0 or 200, reports success.
        // Both branches send the default object, never the reply, and the callback must be
        // non-null here.
        if (responseStr.getResultCode() == 1 || responseStr.getResultCode() == 1001) {
            callback.onResponse(CloudAccessClientConstants.ERROR_CODE_FAILED,
                CloudAccessClientConstants.DEFAULT_CLOUD_OBJECT);
        } else {
            callback.onResponse(CloudAccessClientConstants.ERROR_CODE_SUCCESS,
                CloudAccessClientConstants.DEFAULT_CLOUD_OBJECT);
        }
    }

    /**
     * 根据rsp 页面数据接收后解析
     *
     * @param responseStr 接收到的请求回复
     * @param callback    回调
     * @param isWithData  是否回调返回的数据
     */
    private void rspJudgeWithData(ResponseStr<?> responseStr, BaseResponseCallback callback, boolean isWithData) {
        // Null data fails first, so the instanceof checks below only ever see a real object.
        if (responseStr.getData() == null) {
            callback.onResponse(CloudAccessClientConstants.ERROR_CODE_FAILED,
                CloudAccessClientConstants.DEFAULT_CLOUD_OBJECT);
            return;
        }

        if (responseStr.getData() instanceof String) {
            // An empty string counts as no data and fails; a non-empty one succeeds, passing the
            // string itself only when isWithData is set.
            if (TextUtils.isEmpty((String) responseStr.getData())) {
                callback.onResponse(CloudAccessClientConstants.ERROR_CODE_FAILED,
                    CloudAccessClientConstants.DEFAULT_CLOUD_OBJECT);
            } else if (isWithData) {
                callback.onResponse(CloudAccessClientConstants.ERROR_CODE_SUCCESS, responseStr.getData());
            } else {
                callback.onResponse(CloudAccessClientConstants.ERROR_CODE_SUCCESS,
                    CloudAccessClientConstants.DEFAULT_CLOUD_OBJECT);
            }
        } else {
            if (isWithData) {
                // A non-null, non-string payload always succeeds; the literal 0 equals
                // ERROR_CODE_SUCCESS.
                callback.onResponse(0, responseStr.getData());
                Logger.i(TAG, "rspJudgeWithData: responseStr.getData() = " + responseStr.getData());
            } else {
                callback.onResponse(CloudAccessClientConstants.ERROR_CODE_SUCCESS,
                    CloudAccessClientConstants.DEFAULT_CLOUD_OBJECT);
            }
        }
    }

    public void processRspFail(BaseResponseCallback callback, String mothName) {
        Logger.e(TAG, mothName + "() onResponse: response fail!");
        // Unlike the judging methods, this path accepts a null callback and then only logs.
        if (callback != null) {
            callback.onResponse(CloudAccessClientConstants.ERROR_CODE_FAILED,
                CloudAccessClientConstants.DEFAULT_CLOUD_OBJECT);
        }
    }

    public void processRspReturnWithNothing(ResponseStr<?> responseStr, boolean isWithData,
                                            BaseResponseCallback callback, String mothName) {
        if (responseStr.getResultCode() == -1) {
            ParseResponseBodyRest.getInstance().processRspFail(callback, mothName);
            return;
        }

        if (isWithData) {
            Logger.e(TAG, mothName + responseStr.getData());
            // isWithData here only selects the payload check: false is passed on, so the callback
            // receives the default object and the payload itself is only logged.
            rspJudgeWithData(responseStr, callback, false);
        } else {
            rspJudgeWithCode(responseStr, callback);
        }
    }

    /**
     * The instance is built when this holder class is first initialised, on the first getInstance
     * call, and JVM class initialisation runs that creation once.
     */
    public static class SingletonHolder {
        private static final ParseResponseBodyRest INSTANCE = new ParseResponseBodyRest();

        private SingletonHolder() {
        }
    }

    private ParseResponseBodyRest() {
    }
}
