/*
 * Funnels every debug, info, warn and error overload into one of two private log methods. Those
 * methods print to the Android console and pass the same text to the subclass's logp. Overloads
 * taking a Throwable append a newline and its stack trace. Overloads taking isLogToConsole can
 * skip the console and write only through logp. Subclasses supply getProcessIndex and logp.
 */
package com.huawei.hvi.ability.component.log;

import android.util.Log;

/**
 * 日志实现基类
 *
 */
abstract class BaseLogger implements ILog {

    private static final String LOG_SEPARATOR = ":";

    @Override
    public void debug(String tag, Object msg) {
        // String.valueOf turns a null msg into "null" rather than throwing.
        log(Log.DEBUG, tag, String.valueOf(msg));
    }

    @Override
    public void info(String tag, Object msg) {
        log(Log.INFO, tag, String.valueOf(msg));
    }

    @Override
    public void info(String tag, Object msg, Throwable throwable) {
        // With msg "load failed", the text is "load failed", a newline, then the stack trace. A
        // null msg concatenates as "null".
        log(Log.INFO, tag, msg + "\n" + Log.getStackTraceString(throwable));
    }

    @Override
    public void warn(String tag, Object msg) {
        log(Log.WARN, tag, String.valueOf(msg));
    }

    @Override
    public void warn(String tag, Throwable throwable) {
        // Only the stack trace is logged; no message text precedes it.
        log(Log.WARN, tag, Log.getStackTraceString(throwable));
    }

    @Override
    public void warn(String tag, Object msg, Throwable throwable) {
        log(Log.WARN, tag, msg + "\n" + Log.getStackTraceString(throwable));
    }

    @Override
    public void error(String tag, Object msg) {
        log(Log.ERROR, tag, String.valueOf(msg));
    }

    @Override
    public void error(String tag, Throwable throwable) {
        log(Log.ERROR, tag, Log.getStackTraceString(throwable));
    }

    @Override
    public void error(String tag, Object msg, Throwable throwable) {
        log(Log.ERROR, tag, msg + "\n" + Log.getStackTraceString(throwable));
    }

    @Override
    public void debug(String tag, Object msg, boolean isLogToConsole) {
        log(Log.DEBUG, tag, String.valueOf(msg), isLogToConsole);
    }

    @Override
    public void info(String tag, Object msg, boolean isLogToConsole) {
        log(Log.INFO, tag, String.valueOf(msg), isLogToConsole);
    }

    @Override
    public void info(String tag, Object msg, Throwable throwable, boolean isLogToConsole) {
        log(Log.INFO, tag, msg + "\n" + Log.getStackTraceString(throwable), isLogToConsole);
    }

    @Override
    public void warn(String tag, Object msg, boolean isLogToConsole) {
        log(Log.WARN, tag, String.valueOf(msg), isLogToConsole);
    }

    @Override
    public void warn(String tag, Throwable throwable, boolean isLogToConsole) {
        log(Log.WARN, tag, Log.getStackTraceString(throwable), isLogToConsole);
    }

    @Override
    public void warn(String tag, Object msg, Throwable throwable, boolean isLogToConsole) {
        log(Log.WARN, tag, msg + "\n" + Log.getStackTraceString(throwable), isLogToConsole);
    }

    @Override
    public void error(String tag, Object msg, boolean isLogToConsole) {
        log(Log.ERROR, tag, String.valueOf(msg), isLogToConsole);
    }

    @Override
    public void error(String tag, Throwable throwable, boolean isLogToConsole) {
        log(Log.ERROR, tag, Log.getStackTraceString(throwable), isLogToConsole);
    }

    @Override
    public void error(String tag, Object msg, Throwable throwable, boolean isLogToConsole) {
        log(Log.ERROR, tag, msg + "\n" + Log.getStackTraceString(throwable), isLogToConsole);
    }

    /**
     * The console line keeps the caller's tag as given. Only the copy passed to logp carries the
     * process prefix; for example, index 2 and tag "Net" give "2:Net".
     */
    private void log(int level, String tag, String msg) {
        //控制台输出日志
        Log.println(level, tag, msg);

        logp(level, getProcessID() + tag, msg);
    }

    /**
     * 增加逻辑判断是否写入本地日志、控制台日志
     * @param level 日志等级
     * @param tag 包含标签名
     * @param msg 日志信息
     * @param isLogToConsole 是否同时输出到控制台 true 写入本地且写入控制台 false 只写入本地日志
     */
    private void log(int level, String tag, String msg, boolean isLogToConsole) {
        // When false, the console is skipped but logp still receives the message.
        if (isLogToConsole) {
            //控制台输出日志
            Log.println(level, tag, msg);
        }

        logp(level, getProcessID() + tag, msg);
    }


    /**
     * Rebuilt on every call from getProcessIndex, so a changed index applies to the next message.
     */
    private String getProcessID() {
        return getProcessIndex() + LOG_SEPARATOR;
    }

    /**
     * The value placed before the separator in the tag that logp receives.
     */
    protected abstract int getProcessIndex();

    /**
     * 写日志
     *
     * @param level 日志等级
     * @param tag TAG
     * @param msg 日志信息
     */
    protected abstract void logp(int level, String tag, String msg);


}
