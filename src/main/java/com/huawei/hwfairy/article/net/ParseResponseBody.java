/*
 * Turns Retrofit responses into BaseResponseCallback results, and in this class the callback code
 * 0 always means success and 100 means failure. getResStr screens the HTTP layer first: it returns
 * the body, or reports failure and returns null. The process methods then read the ResponseStr
 * resultCode and data and pick the callback's second argument, which is the data itself, the
 * placeholder string "default_cloud_callback_object", or null. One shared instance is reached
 * through getInstance, and the class keeps no mutable state.
 */
package com.huawei.hwfairy.article.net;

import android.text.TextUtils;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.hwfairy.article.BaseResponseCallback;
import com.huawei.ai.model.network.ResponseStr;

import retrofit2.Response;

/**
处理响应实体类
 */

public class ParseResponseBody {
    /**
     * Log tag for every message here; it is taken from ArticleCloudClient's simple name, so these
     * lines appear under that name in the log.
     */
    private static final String TAG = ArticleCloudClient.class.getSimpleName();

    /**
     * A resultCode equal to this value is the server-level failure that both process methods check
     * before looking at the data.
     */
    private static final int NEGATIVE_1 = -1;


    // 私有化构造函数
    private ParseResponseBody() {
    }

    /**
     * Holder idiom: the JVM creates INSTANCE only when the holder class is first initialised, that
     * is on the first getInstance call, and class initialisation runs exactly once.
     */
    private static class SingletonHolder {
        private static final ParseResponseBody INSTANCE = new ParseResponseBody();
    }

    /**
     * 保证多线程调用安全
     *
     * @return ParseResponseBody对象
     */
    public static synchronized ParseResponseBody getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * retorfit的onResponse方法处理请求返回数据
     *
     * @param response onResponse返回的response
     * @param baseCallBack  回调类
     * @param fun           具体调用模块的标签
     * @return T            返回的对象
     */
    public Object getResStr(Response<?> response, BaseResponseCallback baseCallBack, String fun) {
        // Retrofit's isSuccessful is true only for HTTP codes 200 to 299, so for example a 404 or
        // 500 reaches this branch and reports 100 with a null result.
        if (!response.isSuccessful()) {
            LogUtil.e(TAG, new Object[]{fun + "() onResponse: response.isSuccessful() is false"});
            // The callback is optional here, unlike in the process methods, which call it without
            // a null check.
            if (baseCallBack != null) {
                baseCallBack.onResponse(100, null);
            }
            return null;
        }

        // A 2xx reply can still carry no body, and that is treated the same as an HTTP failure.
        if (response.body() == null) {
            LogUtil.e(TAG, new Object[]{fun + "() onResponse: response.body() is null"});
            if (baseCallBack != null) {
                baseCallBack.onResponse(100, null);
            }
            return null;
        }
        LogUtil.e(TAG, new Object[]{fun + "() onResponse: get body successful = " + response.body() });
        // On success no callback fires, so the caller owns the body from here and must report the
        // outcome itself, for example through the process methods below.
        return response.body();
    }

    /**
     * 解析服务器回复的 ResponseStr
     * 通过callback告诉调用者回复的detail内容
     *
     * @param responseStr 服务器回复
     * @param baseCallBack CloudCallBack
     * @param fun 请求命令
     * @param <T> 回复的里面的detail的类型
     */
    public <T> void processRspReturnWithData(ResponseStr<T> responseStr, BaseResponseCallback baseCallBack, String fun) {
        // Only -1 is checked at this level, so any other code goes to the data check. For example,
        // resultCode 1 with non-null data still reports 0 with that data.
        if (responseStr.getResultCode() == NEGATIVE_1) {
            getInstance().processRspFail(baseCallBack, fun);
        } else {
            rspJudgeWithData(responseStr, baseCallBack, true);
        }
    }

    /**
     * 不解析服务器回复内容（Data）的
     * 只通过callback告诉调用者回复的对错
     *
     * @param responseStr  服务器回复
     * @param needDetail   是否需要回复里面的detail
     * @param baseCallBack CloudCallBack
     * @param fun          请求命令
     * @param <T>          回复的里面的detail的类型
     */
    public <T> void processRspReturnWithNothing(ResponseStr<T> responseStr, boolean needDetail, BaseResponseCallback baseCallBack, String fun) {
        // needDetail does not pass the data along. When true, success depends only on whether data
        // is present, and when false it depends only on the resultCode; either way a success
        // delivers the placeholder string.
        if (responseStr.getResultCode() == NEGATIVE_1) {
            getInstance().processRspFail(baseCallBack, fun);
        } else if (needDetail) {
            rspJudgeWithData(responseStr, baseCallBack, false);
        } else {
            rspJudgeWithCode(responseStr, baseCallBack, false);
        }
    }
    /**
     * 对数据的返回结果进行判断和处理,并且把返回值赋值给callback类
     *
     * @param responseStr
     * @param baseCallBack
     * @param needDetail
     * @param <T>
     */
    private <T> void rspJudgeWithData(ResponseStr<T> responseStr, BaseResponseCallback baseCallBack, boolean needDetail) {
        // Missing data counts as failure even when resultCode is 0; baseCallBack must be non-null
        // from here on.
        if (responseStr.getData() == null) {
            baseCallBack.onResponse(100, "default_cloud_callback_object");
            return;
        }

        // String data gets an extra check, because TextUtils.isEmpty treats "" as absent, so an
        // empty string fails like null.
        if (responseStr.getData() instanceof String) {
            String object = (String) responseStr.getData();
            if (TextUtils.isEmpty(object)) {
                baseCallBack.onResponse(100, "default_cloud_callback_object");
                return;
            } else if (needDetail) {
                baseCallBack.onResponse(0, responseStr.getData());
            } else {
                baseCallBack.onResponse(0, "default_cloud_callback_object");
            }
            return;
        }
        // Non-null data of any other type succeeds without inspection, and only the
        // data-delivering case logs it.
        if (needDetail) {
            baseCallBack.onResponse(0, responseStr.getData());
            LogUtil.i(TAG, new Object[]{"rspJudgeWithData: responseStr.getData() = " + responseStr.getData()});
        } else {
            baseCallBack.onResponse(0, "default_cloud_callback_object");
        }
    }

    /**
     * 判断返回值是不是1 如果返回值是1，就告诉调用者失败，反之则告诉成功
     *
     * @param responseStr
     * @param baseCallBack
     * @param needDetail
     * @param <T>
     */
    private <T> void rspJudgeWithCode(ResponseStr<T> responseStr, BaseResponseCallback baseCallBack, boolean needDetail) {
        // Code 1 is the only failure code this path knows; -1 has already been filtered out by the
        // caller. Any other value, for example 0 or 200, reports success.
        if (responseStr.getResultCode() == 1) {
            baseCallBack.onResponse(100, "default_cloud_callback_object");
            return;
        }

        // With needDetail true the resultCode itself would go to the callback as an Integer; the
        // one caller in this class passes false.
        if (needDetail) {
            baseCallBack.onResponse(0, responseStr.getResultCode());
        } else {
            baseCallBack.onResponse(0, "default_cloud_callback_object");
        }
    }

    /**
     * 告诉调用者失败 并打印日志
     *
     * @param baseCallBack
     * @param fun
     */
    public void processRspFail(BaseResponseCallback baseCallBack, String fun) {
        // Public so that callers can report a failure they detect themselves; it always delivers
        // 100 together with the placeholder string, never null.
        LogUtil.e(TAG, new Object[]{fun + "() onResponse: response fail!"});
        baseCallBack.onResponse(100, "default_cloud_callback_object");
    }

    /**
     * 对Object对象进行正确类型的转换
     *
     * @param object 输入的object对象
     * @param <T>    转换后对应的类型
     * @return 返回对应类型的引用
     */
    @SuppressWarnings("unchecked")
    private <T> T cast(Object object) {
        return (T) object;
    }
}
