package com.huawei.commonlib.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * 日志打印工具
 */
public class LogUtil {
    /**
     * Not final. initTag appends to it, so every later log line uses the combined prefix.
     */
    private static String TAG = "HWAccessibility_";

    /**
     * setTag
     *
     * @param tag tag
     */
    public static void initTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }

        // Each call appends again, so calling initTag twice gives a prefix like
        // HWAccessibility_a_b_.
        StringBuffer sbf = new StringBuffer(16);
        TAG = sbf.append(TAG).append(tag).append("_").toString();
    }

    /**
     * LOG_DEBUG
     *
     * @param clsName clsName
     * @param msg msg
     * @param tr tr
     */
    public static void d(String clsName, String msg, Throwable tr) {
        // Null class names or messages are dropped silently instead of being logged.
        if (clsName == null || msg == null) {
            return;
        }
        // Only the throwable's message is logged, not its stack trace. A null message shows up as
        // "msg:null".
        String logMsg = tr != null ? msg + ':' + tr.getMessage() : msg;
        Log.d(TAG + clsName, logMsg);
    }

    /**
     * LOG_DEBUG
     *
     * @param clsName clsName
     * @param msg msg
     */
    public static void d(String clsName, String msg) {
        d(clsName, msg, null);
    }

    /**
     * LOG_VERBOSE
     *
     * @param clsName clsName
     * @param msg msg
     * @param tr tr
     */
    public static void v(String clsName, String msg, Throwable tr) {
        if (clsName == null || msg == null) {
            return;
        }
        String logMsg = tr != null ? msg + ':' + tr.getMessage() : msg;
        Log.v(TAG + clsName, logMsg);
    }

    /**
     * LOG_VERBOSE
     *
     * @param clsName clsName
     * @param msg msg
     */
    public static void v(String clsName, String msg) {
        v(clsName, msg, null);
    }

    /**
     * LOG_INFO
     *
     * @param clsName clsName
     * @param msg msg
     */
    public static void i(String clsName, String msg, Throwable tr) {
        if (clsName == null || msg == null) {
            return;
        }
        String logMsg = tr != null ? msg + ':' + tr.getMessage() : msg;
        Log.i(TAG + clsName, logMsg);
    }

    /**
     * LOG_INFO
     *
     * @param clsName clsName
     * @param msg msg
     */
    public static void i(String clsName, String msg) {
        i(clsName, msg, null);
    }

    /**
     * LOG_WARN
     *
     * @param clsName clsName
     * @param msg msg
     */
    public static void w(String clsName, String msg, Throwable tr) {
        if (clsName == null || msg == null) {
            return;
        }
        String logMsg = tr != null ? msg + ':' + tr.getMessage() : msg;
        Log.w(TAG + clsName, logMsg);
    }

    /**
     * LOG_WARN
     *
     * @param clsName clsName
     * @param msg msg
     */
    public static void w(String clsName, String msg) {
        w(clsName, msg, null);
    }

    /**
     * LOG_ERROR
     *
     * @param clsName clsName
     * @param msg msg
     */
    public static void e(String clsName, String msg, Throwable tr) {
        if (clsName == null || msg == null) {
            return;
        }
        String logMsg = tr != null ? msg + ':' + tr.getMessage() : msg;
        Log.e(TAG + clsName, logMsg);
    }

    /**
     * LOG_ERROR
     *
     * @param clsName clsName
     * @param msg msg
     */
    public static void e(String clsName, String msg) {
        e(clsName, msg, null);
    }
}
