/*
 * Detects a SharedPreferences file being used from more than one process. Each instance binds a
 * preferences name and a preferences instance. check() asks a process-wide strategy only while a
 * static enable flag is on. The static setters change behaviour for every instance at once. The
 * default strategy stores the first checking process's name inside the preferences file itself.
 * After that, a check from a process with a different name is reported through Asserts.fail and
 * returns false.
 */
package com.huawei.hvi.foundation.utils;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hvi.foundation.utils.log.Log;

@SuppressWarnings("PMD.UseUtilityClass")
public class SharedPreferencesProcessesMonitor {
    private static final String TAG = "SharedPreferencesProcessesMonitor";
    /**
     * Shared by all instances; setting it to null makes every check pass, the same as disabling.
     */
    private static CheckStrategy checkStrategy = new DefaultCheckStrategy();
    /**
     * Off by default, so check() returns true until setEnable(true) is called.
     */
    private static boolean isEnable = false;

    private final String sharedPreferencesName;
    /**
     * May be null; DefaultCheckStrategy treats a null instance as passing.
     */
    private final SharedPreferences sharedPreferences;

    public SharedPreferencesProcessesMonitor(@NonNull String sharedPreferencesName,
                                             @Nullable SharedPreferences sharedPreferences) {
        this.sharedPreferencesName = sharedPreferencesName;
        this.sharedPreferences = sharedPreferences;

    }

    /**
     * 设置检测器
     *
     * @param checkStrategy {@link CheckStrategy} 默认检测器 是 {@link DefaultCheckStrategy}，不建议修改
     */
    public static void setCheckStrategy(final CheckStrategy checkStrategy) {
        SharedPreferencesProcessesMonitor.checkStrategy = checkStrategy;
    }

    /**
     * 设置是否提示
     *
     * @param isEnable 是否提示
     */
    public static void setEnable(final boolean isEnable) {
        SharedPreferencesProcessesMonitor.isEnable = isEnable;
    }

    /**
     * 检测
     */
    public boolean check() {
        // False only when checking is enabled, a strategy is set and that strategy reports a
        // failure; every other combination returns true.
        if (isEnable && checkStrategy != null && !checkStrategy.check(sharedPreferencesName, sharedPreferences)) {
            Log.e(TAG, "multiProcessVisitChecked failed: " + sharedPreferencesName);
            return false;
        }
        return true;
    }

    /**
     * 自定义检测器
     *
     */
    public interface CheckStrategy {
        /**
         * 检测
         *
         * @param sharedPreferencesName sharedPreferencesName
         * @return 是否正常
         */
        boolean check(String sharedPreferencesName, SharedPreferences sharedPreferences);
    }

    /**
     * 默认检测器
     *
     */
    public static class DefaultCheckStrategy implements CheckStrategy {
        /**
         * Stored in the monitored file alongside its own data, so the recorded owner process
         * persists with that file.
         */
        private static final String KEY_PROCESS = "hvi3_accessing_process";

        @Override
        public boolean check(final String sharedPreferencesName, final SharedPreferences sharedPreferences) {
            if (sharedPreferences == null) {
                return true;
            }
            // The empty-string default means no owner has been recorded yet.
            final String visitedProcess = sharedPreferences.getString(KEY_PROCESS, "");
            final String currentProcess = SystemUtils.getProcessName(android.os.Process.myPid());
            // Fails only when an owner is recorded and differs from the current process. For
            // example, with "com.app" recorded, a check from "com.app:remote" fails.
            if (!StringUtils.isEmpty(visitedProcess) && !StringUtils.isEqual(currentProcess, visitedProcess)) {
                Asserts.fail(new IllegalStateException(
                    "sharedPreferences visit in other process: " + currentProcess + " ,visited: " + visitedProcess
                        + " ,spName: " + sharedPreferencesName));
                return false;
            }

            if (StringUtils.isEmpty(visitedProcess)) {
                // Only the first checker records its name, and later matching checks do not
                // rewrite it. apply() writes to disk asynchronously.
                sharedPreferences.edit().putString(KEY_PROCESS, currentProcess).apply();
            }
            return true;
        }
    }
}
