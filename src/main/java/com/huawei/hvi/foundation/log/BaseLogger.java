/*
 * Turns each level-named call (d, i, w, e) into a priority, a tag and a message string, and sends
 * it to two outputs: Android logcat through Log.println and the subclass's logp. The logp copy
 * always gets the tag prefixed with the process index and the calling thread's id, each followed
 * by ":", so tag "Net" from process index 0 on thread 1234 becomes "0:1234:Net". Overloads with
 * isLogcat can skip the logcat copy, but the logp copy is written either way. Overloads taking a
 * Throwable append a newline and the text from Logger.getStackTrace to the message. Subclasses
 * supply logp and getProcessIndex.
 */
package com.huawei.hvi.foundation.log;

import android.util.Log;

import com.huawei.hvi.foundation.utils.log.ILog;

abstract class BaseLogger implements ILog {
    private static final String LOG_SEPARATOR = ":";

    private String getProcessID() {
        return getProcessIndex() + LOG_SEPARATOR;
    }

    private String getThreadID() {
        return android.os.Process.myTid() + LOG_SEPARATOR;
    }

    /**
     * Logcat gets the plain tag and logp gets the prefixed one. The prefix is built on every call,
     * so the thread id is the id of the thread that made the log call.
     */
    private void log(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
        logp(priority, getProcessID() + getThreadID() + tag, msg);
    }

    @Override
    public void d(String tag, Object msg) {
        // String.valueOf turns a null msg into the text "null" instead of throwing.
        log(Log.DEBUG, tag, String.valueOf(msg));
    }

    @Override
    public void e(String tag, Object msg) {
        log(Log.ERROR, tag, String.valueOf(msg));
    }

    @Override
    public void w(String tag, Object msg) {
        log(Log.WARN, tag, String.valueOf(msg));
    }

    @Override
    public void e(String tag, Throwable throwable) {
        log(Log.ERROR, tag, Logger.getStackTrace(throwable));
    }

    @Override
    public void i(String tag, Object msg, Throwable throwable) {
        // String concatenation also turns a null msg into "null". The newline puts the stack trace
        // on the lines after the message.
        log(Log.INFO, tag, msg + "\n" + Logger.getStackTrace(throwable));
    }

    @Override
    public void d(String tag, Object msg, boolean isLogcat) {
        log(Log.DEBUG, tag, String.valueOf(msg), isLogcat);
    }

    @Override
    public void w(String tag, Throwable throwable) {
        log(Log.WARN, tag, Logger.getStackTrace(throwable));
    }

    /**
     * Matches the three-argument log, except that logcat output is skipped when isLogcat is false.
     * logp is called whatever the flag, so its output never depends on isLogcat.
     */
    private void log(int priority, String tag, String msg, boolean isLogcat) {
        if (isLogcat) {
            Log.println(priority, tag, msg);
        }
        logp(priority, getProcessID() + getThreadID() + tag, msg);
    }

    @Override
    public void e(String tag, Object msg, Throwable throwable) {
        log(Log.ERROR, tag, msg + "\n" + Logger.getStackTrace(throwable));
    }

    @Override
    public void i(String tag, Object msg, boolean isLogcat) {
        log(Log.INFO, tag, String.valueOf(msg), isLogcat);
    }

    @Override
    public void w(String tag, Object msg, Throwable throwable) {
        log(Log.WARN, tag, msg + "\n" + Logger.getStackTrace(throwable));
    }

    @Override
    public void e(String tag, Object msg, boolean isLogcat) {
        log(Log.ERROR, tag, String.valueOf(msg), isLogcat);
    }

    @Override
    public void e(String tag, Throwable throwable, boolean isLogcat) {
        log(Log.ERROR, tag, Logger.getStackTrace(throwable), isLogcat);
    }

    @Override
    public void i(String tag, Object msg, Throwable throwable, boolean isLogcat) {
        log(Log.INFO, tag, msg + "\n" + Logger.getStackTrace(throwable), isLogcat);
    }

    @Override
    public void e(String tag, Object msg, Throwable throwable, boolean isLogcat) {
        log(Log.ERROR, tag, msg + "\n" + Logger.getStackTrace(throwable), isLogcat);
    }

    @Override
    public void w(String tag, Object msg, boolean isLogcat) {
        log(Log.WARN, tag, String.valueOf(msg), isLogcat);
    }

    @Override
    public void i(String tag, Object msg) {
        log(Log.INFO, tag, String.valueOf(msg));
    }

    @Override
    public void w(String tag, Throwable throwable, boolean isLogcat) {
        log(Log.WARN, tag, Logger.getStackTrace(throwable), isLogcat);
    }

    /**
     * 强制写入日志到日志文件
     *
     * @param priority 日志级别
     * @param tag      日志 tag.
     * @param msg      日志内容
     */
    public abstract void logp(int priority, String tag, String msg);

    /**
     * 获取进程序号
     *
     * @return 进程序号
     */
    public abstract int getProcessIndex();

    @Override
    public void w(String tag, Object msg, Throwable throwable, boolean isLogcat) {
        log(Log.WARN, tag, msg + "\n" + Logger.getStackTrace(throwable), isLogcat);
    }
}
