/*
 * Fetches typed system services through the context that AppContext holds. It uses ActivityManager
 * to find a process name by pid and the top activity of the front task. Both lookups return null
 * or "" instead of throwing when the service or its data is not available.
 */
package com.huawei.hvi.foundation.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.util.List;

/**
 * System services and facts about the running process.
 */
public final class SystemUtils {
    private SystemUtils() {
    }

    /**
     * The system service of that name as the given type, or null.
     */
    public static <T> T getSysService(String name, Class<T> clazz) {
        Context context = AppContext.getContext();
        // Until AppContext holds a context, every lookup yields null.
        if (context == null || name == null || clazz == null) {
            return null;
        }
        Object service = context.getSystemService(name);
        // A service of another type, or no service at all, gives null instead of a
        // ClassCastException.
        return clazz.isInstance(service) ? clazz.cast(service) : null;
    }

    /**
     * The name of the process with this pid among the app's processes, or null.
     */
    public static String getProcessName(int pid) {
        ActivityManager activityManager = getSysService(Context.ACTIVITY_SERVICE, ActivityManager.class);
        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
            if (processes != null) {
                // Null entries are skipped, and the first entry with a matching pid wins.
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info != null && info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        }
        // When the list has no match, the app's own process can still be named through
        // Application.getProcessName, which exists from API 28. Any other pid gives null.
        if (pid == Process.myPid() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        return null;
    }

    /**
     * The class name of the top activity of the app's front task when that task belongs to
     * packageName, else "".
     */
    public static String getTopActivityName(String packageName) {
        ActivityManager activityManager = getSysService(Context.ACTIVITY_SERVICE, ActivityManager.class);
        if (activityManager == null) {
            return "";
        }
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        // Only one task is requested, and only that task is checked.
        if (tasks == null || tasks.isEmpty() || tasks.get(0) == null) {
            return "";
        }
        ComponentName topActivity = tasks.get(0).topActivity;
        // A top activity from another package yields "" rather than its name. The comparison is
        // null-safe, so a null packageName never throws.
        if (topActivity == null || !StringUtils.isEqual(topActivity.getPackageName(), packageName)) {
            return "";
        }
        return topActivity.getClassName();
    }
}
