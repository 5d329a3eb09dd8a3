/*
 * Classifies the current process by comparing the name that SystemUtils reports for
 * Process.myPid() with names built from the app's package name. The bare package name identifies
 * the main process, a ":player" or ":download" suffix identifies the separate processes, and
 * ".core", ".persistent" or a ".container" prefix identifies the kac processes. Each call looks
 * the names up again, and nothing is cached. isHiMovieProcess adds one more rule: the mini-app
 * host package never counts as matching.
 */
package com.huawei.hvi.foundation.utils;

import android.content.Context;
import android.os.Process;

/**
 * 进程判断类
 * 提供了判断是否是主进程，播放器进程等工具方法
 */
@Deprecated
public final class ProcessJudgeUtils {
    /**
     * Mini-app host package name
     */
    public static final String MINIAPP_PKG_NAME = "com.tencent.qqlivehuawei";
    /**
     * A leading colon forms an Android private process name, such as "com.example:player" for
     * package "com.example".
     */
    private static final String DMP_PROCESS = ":player";
    private static final String YOUKU_DOWNLOAD_PROCESS = ":download";

    private ProcessJudgeUtils() {
    }

    /**
     * 获取Dmp进程名
     *
     * @return Dmp进程名
     */
    public static String getDmpProcessName() {
        return AppContext.getContext().getPackageName() + DMP_PROCESS;
    }

    /**
     * get youku download process name
     *
     * @return Youku download process name
     */
    public static String getYoukuProcessName() {
        return AppContext.getContext().getPackageName() + YOUKU_DOWNLOAD_PROCESS;
    }

    /**
     * 判断当前进程名是否与包名相同
     *
     * @return 当前进程名与包名相同时，返回true
     */
    public static boolean isCpProcess() {
        // Gives the same result as isMainProcess().
        return StringUtils.isEqual(SystemUtils.getProcessName(Process.myPid()),
            AppContext.getContext().getPackageName());
    }

    /**
     * 是否是dmp进程
     *
     * @return true表示是dmp进程
     */
    public static boolean isDmpProcess() {
        return StringUtils.isEqual(SystemUtils.getProcessName(Process.myPid()), getDmpProcessName());
    }

    /**
     * 判断当前进程是否是云空间进程
     * 包名不是轻应用包名且当前进程名与包名相同时，视为云空间进程
     *
     * @return 当前进程为云空间进程时，返回true
     */
    public static boolean isHiMovieProcess() {
        String strPkgName = AppContext.getContext().getPackageName();
        String strCurProcessName = SystemUtils.getProcessName(Process.myPid());
        // In the mini-app host package this returns false, even in the process whose name equals
        // the package name.
        if (StringUtils.isEqual(MINIAPP_PKG_NAME, strPkgName)) {
            return false;
        }
        return StringUtils.isEqual(strCurProcessName, strPkgName);
    }

    /**
     * 是否在kacProcess
     *
     * @return 是否在kacProcess
     */
    public static boolean isKacProcess() {
        String strCurProcessName = SystemUtils.getProcessName(Process.myPid());
        String strPkgName = AppContext.getContext().getPackageName();
        // For package "a.b", this matches "a.b.core" or "a.b.persistent" exactly, or any name
        // starting with "a.b.container", such as "a.b.container1".
        return StringUtils.isEqual(strCurProcessName, strPkgName + ".core")
            || StringUtils.isEqual(strCurProcessName, strPkgName + ".persistent")
            || strCurProcessName.startsWith(strPkgName + ".container");
    }

    /**
     * 是否是主进程，当前进程和包名一样，则为主进程
     *
     * @return true 当前进程与包名相同 false不同
     */
    public static boolean isMainProcess() {
        return StringUtils.isEqual(SystemUtils.getProcessName(Process.myPid()), AppContext.getContext().getPackageName());
    }

    /**
     * 判断当前进程是否为指定的轻应用进程
     *
     * @param processName 待监测的进程名
     * @return 返回当前进程是否为轻应用进程
     */
    public static boolean isMiniAppProcess(String processName) {
        // Compares against the process name the caller supplies, not one built from the package
        // name.
        return StringUtils.isEqual(SystemUtils.getProcessName(Process.myPid()), processName);
    }

    /**
     * 是否为主进程
     *
     * @param context 上下文
     * @return 如果前进程与包名相同 表明它是一个主进程 true 否则 false
     */
    public static boolean isMainProcess(Context context) {
        // Uses the caller's context instead of AppContext, so it works before AppContext has a
        // context.
        return StringUtils.isEqual(SystemUtils.getProcessName(Process.myPid()), context.getPackageName());
    }
}
