/*
 * Writes each log level straight to Android's log through Log.println as one stateless shared
 * instance, which VideoLogFactory returns directly and ComplexVideoLog reuses as its Android
 * target.
 */
package com.huawei.wisevideo.util.log;

import android.util.Log;

/**
 * 基础日志，使用android的log记录日志
 *
 */

final class AndroidVideoLog implements IVideoLog {

    private static final IVideoLog INSTANCE = new AndroidVideoLog();

    private AndroidVideoLog() {
    }

    /**
     * 获取实例
     *
     * @return 实例
     */
    static IVideoLog getInstance() {
        return INSTANCE;
    }

    @Override
    public void debug(String tag, Object objMessage) {
        // String.valueOf turns a null message into the text "null", so a null objMessage is still
        // logged.
        Log.println(Log.DEBUG, tag, String.valueOf(objMessage));
    }

    @Override
    public void info(String tag, Object objMessage) {
        Log.println(Log.INFO, tag, String.valueOf(objMessage));
    }

    @Override
    public void warn(String tag, Object objMessage) {
        Log.println(Log.WARN, tag, String.valueOf(objMessage));
    }

    @Override
    public void error(String tag, Object objMessage) {
        Log.println(Log.ERROR, tag, String.valueOf(objMessage));
    }

    @Override
    public void error(String tag, Object objMessage, Throwable catchFrom) {
        // The message and the throwable's stack trace are joined with a newline and written as a
        // single ERROR entry.
        Log.println(Log.ERROR, tag, CommonVideoLog.logMsgOf(objMessage, catchFrom));
    }

    @Override
    public void flush() {

    }
}
