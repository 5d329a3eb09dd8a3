/*
 * Turns Retrofit responses and ResponseStr results into calls on an IBaseResponseCallback, which
 * gets code 100 with null or the placeholder string "default_cloud_callback_object" on failure and
 * code 0 on success. A caller first unwraps a raw Response with getResStr or getRspBody, which
 * report a transport or parse failure to the callback themselves, then either routes a ResponseStr
 * through processRspReturnWithData or processRspReturnWithNothing, or pulls the "data" object out
 * with getRspDataAsJsonObj. A result code of -1 sends the ResponseStr paths to processRspFail,
 * which also starts the network strength service, shows an error and switches the domain on a
 * pooled thread. One shared instance is reached through getInstance, and it keeps no state between
 * calls.
 */
package com.huawei.feedbacklibrary.utils;

import android.text.TextUtils;

import com.huawei.commoblib.factory.ThreadPoolProxyFactory;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.ai.model.network.ResponseStr;
import com.huawei.feedbacklibrary.callback.IBaseResponseCallback;
import com.huawei.feedbacklibrary.service.NetworkStrengthService;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class ParseResponseBody {
    private static final String TAG = "ParseResponseBody";

    private ParseResponseBody() {

    }

    /**
     * 获取单例
     *
     * @return 单例
     */
    public static synchronized ParseResponseBody getInstance() {
        // The nested holder class is only initialised on its first use, so the single instance is
        // created lazily on the first call.
        return SingletonHolder.INSTANCE;
    }

    /**
     * 解析response
     *
     * @param response response对象
     * @param cb       回调
     * @param logInfo  日志描述
     * @return response对象
     */
    public Object getResStr(Response<?> response, IBaseResponseCallback cb, String logInfo) {
        // Each failure path notifies cb, when it is given, with code 100 and null and then returns
        // null, so a caller that gets null must not report the error again.
        if (!response.isSuccessful()) {
            LogUtil.e(TAG, logInfo + "() onResponse: response.isSuccessful() is false");
            if (cb != null) {
                cb.onResponse(100, null);
            }
            return null;
        }

        if (null == response.body()) {
            LogUtil.e(TAG, logInfo + "() onResponse: response.body() is null");
            if (cb != null) {
                cb.onResponse(100, null);
            }
            return null;
        }

        LogUtil.e(TAG, logInfo + "() onResponse: get body successful = " + response.body());

        return response.body();
    }

    /**
     * 处理响应返回值对象
     *
     * @param response 响应返回值对象
     * @param cb       对应的接口回调函数
     * @param logInfo  日志描述
     */
    public void processRspReturnWithData(ResponseStr<?> response, IBaseResponseCallback cb, String logInfo) {
        // -1 is the only result code treated as a failed request here; every other code, including
        // 1, goes to rspJudgeWithData with flag true so the data itself reaches the callback.
        if (response.getResultCode() == -1) {
            getInstance().processRspFail(cb, logInfo);
        } else {
            rspJudgeWithData(response, cb, true);
        }
    }

    /**
     * 处理响应返回值对象
     *
     * @param response response
     * @param flag     标记
     * @param cb       回调函数
     * @param logInfo  日志描述
     */
    public void processRspReturnWithNothing(ResponseStr<?> response, boolean flag, IBaseResponseCallback cb, String logInfo) {
        // flag picks whether success is judged by the data (non-null and non-empty) or by the
        // result code; both branches pass false, so on success cb only ever receives the
        // placeholder string, never the data or the code.
        if (response.getResultCode() == -1) {
            getInstance().processRspFail(cb, logInfo);
        } else {
            if (flag) {
                rspJudgeWithData(response, cb, false);
            } else {
                rspJudgeWithCode(response, cb, false);
            }
        }
    }


    /**
     * Unchecked generic cast whose target type is inferred from where the result is used, for
     * example CharSequence when passed to TextUtils.isEmpty.
     */
    private <T> T cast(final Object obj) {
        return (T) obj;
    }

    /**
     * Null data and an empty string both count as failure with code 100; a non-empty string or any
     * other object counts as success with code 0, and the data itself is passed only when flag is
     * true. Example: data "" gives (100, placeholder), while data "ok" with flag false gives (0,
     * placeholder). Unlike getResStr, cb must be non-null here.
     */
    private void rspJudgeWithData(ResponseStr<?> response, IBaseResponseCallback cb, boolean flag) {
        if (response.getData() == null) {
            cb.onResponse(100, "default_cloud_callback_object");
        } else if (response.getData() instanceof String) {
            if (TextUtils.isEmpty(cast(response.getData()))) {
                cb.onResponse(100, "default_cloud_callback_object");
            } else {
                if (flag) {
                    cb.onResponse(0, cast(response.getData()));
                } else {
                    cb.onResponse(0, "default_cloud_callback_object");
                }
            }
        } else {
            if (flag) {
                cb.onResponse(0, cast(response.getData()));
                LogUtil.i(TAG, "rspJudgeWithData: responseStr.getData() = " + response.getData());
            } else {
                cb.onResponse(0, "default_cloud_callback_object");
            }
        }
    }

    /**
     * A result code of 1 is reported as code 100; any other code (the caller has already handled
     * -1) gives code 0, with the numeric code when flag is true and the placeholder otherwise.
     */
    private void rspJudgeWithCode(ResponseStr<?> response, IBaseResponseCallback cb, boolean flag) {
        if (response.getResultCode() == 1) {
            cb.onResponse(100, "default_cloud_callback_object");
        } else {
            if (flag) {
                cb.onResponse(0, response.getResultCode());
            } else {
                cb.onResponse(0, "default_cloud_callback_object");
            }
        }
    }

    /**
     * 处理响应失败
     *
     * @param cb      对应的接口回调函数
     * @param logInfo 日志描述
     */
    public void processRspFail(IBaseResponseCallback cb, String logInfo) {
        // The callback fires first, so the caller sees the failure before the network check, the
        // error display and the domain switch run.
        LogUtil.e(TAG, logInfo + "() onResponse: response fail!");

        cb.onResponse(100, "default_cloud_callback_object");

        // 检测网络连接
        NetworkStrengthService.startService(FeedbackUtil.getInstance().getContext());
        CloudUtil.showErr(logInfo);
        // switchDomain runs on a pool thread, so it may finish after this method and the callback
        // have returned.
        ThreadPoolProxyFactory.createNormalThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                DomainConfigMgr.getInstance().switchDomain();
            }
        });
    }

    /**
     * 获得响应参数
     *
     * @param response       返回结果
     * @param baseCallback   回调函数
     * @param operateLogInfo 包含响应日志信息
     * @return JsonObject响应参数
     */
    public JSONObject getRspDataAsJsonObj(Response<ResponseBody> response, IBaseResponseCallback baseCallback,
        String operateLogInfo) {
        // getRspBody has already reported any transport or parse failure through baseCallback and
        // returned null, and the overload below passes that null on without calling back a second
        // time.
        JSONObject jsonObject = getRspBody(response, baseCallback, operateLogInfo);
        return getRspDataAsJsonObj(jsonObject, baseCallback, operateLogInfo);
    }

    /**
     * 获取参数data的json对象
     *
     * @param responseBody json对象
     * @param cb           对应的接口回调函数
     * @param logInfo      日志描述
     * @return json对象
     */
    public JSONObject getRspDataAsJsonObj(JSONObject responseBody, IBaseResponseCallback cb,
        String logInfo) {
        if (null == responseBody) {
            return null;
        }

        // A missing or non-object "data" field yields null without invoking cb; only the log
        // records it.
        if (!responseBody.has("data")) {
            LogUtil.e(TAG, logInfo + "() onResponse: body has no data");
            return null;
        }

        try {
            JSONObject jsonDataObj = responseBody.getJSONObject("data");
            LogUtil.e(TAG, logInfo + "() onResponse: successfule!");
            return jsonDataObj;

        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * 获取响应正文
     *
     * @param response  响应数据
     * @param cb        对应的接口回调函数
     * @param logInfo   日志描述
     * @return 响应正文json对象
     */
    public JSONObject getRspBody(Response<ResponseBody> response, IBaseResponseCallback cb, String logInfo) {
        if (!response.isSuccessful()) {
            LogUtil.e(TAG, logInfo + "() onResponse: response.isSuccessful() is false");
            if (cb != null) {
                cb.onResponse(100, null);
            }
            return null;
        }

        if (null == response.body()) {
            LogUtil.e(TAG, logInfo + "() onResponse: response.body() is null");
            if (cb != null) {
                cb.onResponse(100, null);
            }
            return null;
        }

        JSONObject responseBody = null;
        try {
            // OkHttp lets a body be read only once, so the text is kept in jsonResponseBody and
            // used for both the log and the parse.
            String jsonResponseBody = response.body().string();
            LogUtil.e(TAG, logInfo + "() onResponse: response.body() json_str = " + jsonResponseBody);
            responseBody = new JSONObject(jsonResponseBody);
        } catch (JSONException e) {
            LogUtil.e(TAG, logInfo + "() onResponse: response.body() is not json object");
            if (cb != null) {
                cb.onResponse(100, null);
            }
            return null;
        } catch (IOException e) {
            // After a read failure the callback has been told and responseBody is still null, so
            // the final return gives null.
            LogUtil.e(TAG, logInfo + "() onResponse: IOException e = " + e.getMessage());
            if (cb != null) {
                cb.onResponse(100, null);
            }
        }

        return responseBody;
    }

    private static class SingletonHolder {
        private static final ParseResponseBody INSTANCE = new ParseResponseBody();
    }
}
