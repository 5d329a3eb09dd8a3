/*
 * Loads the HistoryMonitor native library on first use and exposes its URL query and a log switch
 * that passes straight through to native code.
 */
package com.huawei.mirror.jni;

import android.annotation.SuppressLint;

/**
 * 历史记录测量
 *
 */
@SuppressLint("UnsafeDynamicallyLoadedCode")
public class HistorMonitor {
    static {
        System.loadLibrary("HistoryMonitor");
    }

    public static native String getHistoryMonitor(String url);

    private static native void setOpenLogFlg(boolean openLogFlg);

    /**
     * 用于控制底库是否生成日志文件
     *
     * @param isOpenLog boolean false不生成日志，true生成日志
     */
    public static void setOpenLog(boolean isOpenLog) {
        setOpenLogFlg(isOpenLog);
    }
}
