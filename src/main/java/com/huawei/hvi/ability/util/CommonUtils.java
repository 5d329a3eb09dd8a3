/*
 * Answers process questions from the ActivityManager's list of running app processes: whether this
 * app's package process has foreground importance, which name a pid has, and which pid a name has.
 * Each method gets the service through SystemUtils and a fresh list on every call. It returns a
 * fallback (false, "" or -1) when either is null or nothing matches. The only state shared between
 * the methods is the log TAG.
 */
package com.huawei.hvi.ability.util;

import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.SystemUtils;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;

import com.huawei.hvi.ability.component.log.Logger;

import java.util.List;

/**
 * common utils
 *
 */
public class CommonUtils {

    private static final String TAG = "CommonUtils";

    /**
     * whether in the foreground
     *
     * @return true, if running in foreground, otherwise false
     */
    public static boolean isRunningForeground() {
        // Uses the application context held by AppContext; if that is null, the result is false.
        return isRunningForeground(AppContext.getContext());
    }

    /**
     * whether app is running in foreground
     *
     * @return true, if running in foreground, otherwise false
     */
    public static boolean isRunningForeground(Context context) {
        if (context == null) {
            Logger.i(TAG, "context = null!");
            return false;
        }
        // The service comes from SystemUtils, not from the passed context, which only supplies the
        // package name.
        ActivityManager activityManager = SystemUtils.getSysService(Context.ACTIVITY_SERVICE, ActivityManager.class);
        if (activityManager == null) {
            Logger.i(TAG, "activityManager = null!");
            return false;
        }
        List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            Logger.i(TAG, "appProcesses = null!");
            return false;
        }
        final String packageName = context.getPackageName();
        for (RunningAppProcessInfo appProcess : appProcesses) {
            // Entries whose process name differs from the package name are skipped, and the first
            // match decides the result.
            if (appProcess.processName == null || !appProcess.processName.equals(packageName)) {
                continue;
            }
            // For example, a matching process at visible importance returns false here, even if
            // later entries exist.
            return appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        }
        // Reached only when no running process is named after the package.
        Logger.i(TAG, "isRunningForeground end!");
        return false;
    }

    /**
     * get process name via given pid
     *
     * @param pidValue given pid value
     * @return process name
     */
    public static String getProcessName(int pidValue) {
        ActivityManager activityManager = SystemUtils.getSysService(Context.ACTIVITY_SERVICE, ActivityManager.class);
        if (activityManager == null) {
            Logger.e(TAG, "getProcessName: activitymanager is null.");
            return "";
        }
        List<RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return "";
        }
        for (RunningAppProcessInfo processInfo : runningAppProcesses) {
            if (processInfo == null) {
                continue;
            }
            // The first non-null entry with this pid wins, and "" is returned when none matches.
            if (processInfo.pid == pidValue) {
                return processInfo.processName;
            }
        }
        return "";
    }

    /**
     * get process pid via given processName
     *
     * @param processName given processName
     * @return pid value
     */
    public static int getProcessPidByName(String processName) {
        ActivityManager activityManager = SystemUtils.getSysService(Context.ACTIVITY_SERVICE, ActivityManager.class);
        if (activityManager == null) {
            Logger.e(TAG, "getProcessPidByName: activitymanager is null.");
            return -1;
        }
        List<RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return -1;
        }
        for (RunningAppProcessInfo processInfo : runningAppProcesses) {
            if (processInfo == null) {
                continue;
            }
            // The stored name is the receiver of equals, so a null argument never matches and
            // yields -1.
            if (processInfo.processName.equals(processName)) {
                return processInfo.pid;
            }
        }
        // -1 stands for both "not found" and a missing service or list.
        return -1;
    }
}
