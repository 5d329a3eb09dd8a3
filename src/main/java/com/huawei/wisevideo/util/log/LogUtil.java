/*
 * Holds static helpers for this logging package: safe substring cutting, a null-aware emptiness
 * test, and a lookup of the current process's name by matching its pid against the running process
 * list.
 */
package com.huawei.wisevideo.util.log;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import java.util.List;

/**
 * 通用工具类
 *
 */
final class LogUtil {
    private static final String TAG = "LogUtil";

    private LogUtil() {

    }

    /**
     * 裁剪字符串截取规定长度的数据
     *
     * @param content 字符串内容
     * @param begin   开始位置
     * @param end     结束位置
     * @return 截取后的
     */
    public static String cutString(String content, int begin, int end) {
        // Null or empty content is returned as is, before substring is tried.
        if (TextUtils.isEmpty(content)) {
            return content;
        }

        try {
            // Out-of-range indices are ignored and the full content is returned; for example,
            // cutString("abc", 0, 10) gives "abc", while cutString("abcdef", 1, 3) gives "bc".
            content = content.substring(begin, end);
        } catch (IndexOutOfBoundsException catchFromResetOne) {
            // nothing do
        }
        return content;
    }

    /**
     * 判断字符串为空
     *
     * @param content 字符串内容
     * @return 为空返回true，反之返回false
     */
    public static boolean isEmpty(String content) {
        // Null counts as empty, so callers such as ComplexVideoLog.getInstance need no separate
        // null check.
        return null == content || content.length() == 0;
    }

    /**
     * 判断当前进程名称
     *
     * @param mContext 上下文
     * @return 当前进程名称
     */
    public static String getCurProcessName(Context mContext) {
        // The process is found by comparing this pid with each running process's pid.
        int pid = Process.myPid();
        ActivityManager activityManager = (ActivityManager)
                mContext.getSystemService(Context.ACTIVITY_SERVICE);
        if (null != activityManager) {
            List<RunningAppProcessInfo> runningAppProcesses
                    = activityManager.getRunningAppProcesses();
            // A null process list is logged and treated as an unknown name.
            if (runningAppProcesses == null) {
                Logger.d(TAG, "runningAppProcesses is null");
                return "";
            }
            for (RunningAppProcessInfo appProcess : runningAppProcesses) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        }
        // The empty string is also returned when there is no ActivityManager or no process entry
        // has this pid.
        return "";
    }

}
