/*
 * Helpers for cloud-request code: an error toast whose text gains the raw message only in
 * debuggable builds, a login check delegated to SkinDetectionDataHandler, and the debuggable-flag
 * test that the toast depends on.
 */
package com.huawei.feedbacklibrary.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.huawei.commoblib.util.ToastUtil;
import com.huawei.feedbacklibrary.R;
import com.huawei.feedbacklibrary.SkinDetectionDataHandler;

public class CloudUtil {


    private CloudUtil() {

    }
    /**
     * 用于发送云网络请求错误的提示信息，debug版本附带错误详情
     */
    public static void showErr(String msg) {
        // Uses the context held by the FeedbackUtil singleton, so that context must be set before
        // any error is reported.
        Context context = FeedbackUtil.getInstance().getContext();
        if (isApkDebugAble(context)) {
            ToastUtil.showLongToast(context, context.getString(R.string.feedback_network_error1) + msg);
        } else {
            ToastUtil.showLongToast(context, context.getString(R.string.feedback_network_error1));
        }

    }

    /**
     * 检查用户是否已登录
     *
     * @param context 点击控件所在的上下文
     * @return true：用户已登录
     */
    public static boolean isNetworkAccessValid(Context context) {
        // Despite its name, this returns the login state, not network reachability.
        return SkinDetectionDataHandler.getInstance(context).isUserHadLogin(context);
    }

    /**
     * 判断当前apk是否是debug版本
     *
     * @param context 上下文对象
     * @return true: debug版本
     */
    public static boolean isApkDebugAble(Context context) {
        return (context.getApplicationInfo().flags &
                ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
