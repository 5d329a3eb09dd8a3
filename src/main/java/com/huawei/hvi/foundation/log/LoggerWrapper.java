/*
 * Adapts the ILog interface onto the static Logger facade: each method forwards its arguments to
 * the matching Logger call, so records pass through Logger's level checks, tag prefix and
 * sensitive-exception filtering. It keeps no state, so before Logger is initialized the level is
 * LOG_OFF and every call here writes nothing.
 */
package com.huawei.hvi.foundation.log;

import com.huawei.hvi.foundation.utils.log.ILog;

/**
 * ILog implementation that delegates every call to Logger.
 *
 */
public final class LoggerWrapper implements ILog {
    @Override
    public void analyzeHealthReport(String tag, Object info) {
        // The null reason makes Logger write info to the health log under the HLTH prefix and a
        // runtime line reading "See[millis]".
        Logger.analyzeHealthReport(tag, null, info);
    }

    @Override
    public void analyzeReport(String tag, String event, Object info) {
        // Arguments shift: for tag "net" and event "load" the record is tagged "analyze:
        // net:load", and the reason is null.
        Logger.analyzeReport("analyze: " + tag, event, null, info);
    }

    @Override
    public void d(String tag, Object msg) {
        Logger.d(tag, msg);
    }

    @Override
    public void e(String tag, Object msg) {
        Logger.e(tag, msg);
    }

    @Override
    public void i(String tag, Object msg) {
        Logger.i(tag, msg);
    }

    @Override
    public boolean isDebuggable() { return Logger.isDebuggable(); }

    @Override
    public void w(String tag, Object msg) {
        Logger.w(tag, msg);
    }

    @Override
    public  void d(String tag, Object msg, boolean relativeStackTrace) {
        Logger.d(tag, msg, relativeStackTrace);
    }

    @Override
    public void e(String tag, Throwable throwable) {
        // Resolves to Logger.e(String, Object), so the throwable is logged as the message object
        // and is not added to the recent-throwable queue.
        Logger.e(tag, throwable);
    }

    @Override
    public void i(String tag, Object msg, Throwable throwable) {
        Logger.i(tag, msg, throwable);
    }

    @Override
    public void w(String tag, Throwable throwable) {
        // Resolves to Logger.w(String, Object), which writes at warn level with no
        // sensitive-exception check.
        Logger.w(tag, throwable);
    }

    @Override
    public void e(String tag, Object msg, Throwable throwable) {
        Logger.e(tag, msg, throwable);
    }

    @Override
    public void i(String tag, Object msg, boolean relativeStackTrace) {
        Logger.i(tag, msg, relativeStackTrace);
    }

    @Override
    public void w(String tag, Object msg, Throwable throwable) {
        // Logger writes this at info level, and it passes whenever the level is at most LOG_ERROR.
        Logger.w(tag, msg, throwable);
    }

    @Override
    public void e(String tag, Object msg, boolean relativeStackTrace) {
        Logger.e(tag, msg, relativeStackTrace);
    }

    @Override
    public void i(String tag, Object msg, Throwable throwable, boolean relativeStackTrace) {
        Logger.i(tag, msg, throwable, relativeStackTrace);
    }

    @Override
    public void w(String tag, Object msg, boolean relativeStackTrace) {
        Logger.w(tag, msg, relativeStackTrace);
    }

    @Override
    public void e(String tag, Throwable throwable, boolean relativeStackTrace) {
        // Resolves to Logger.e(String, Object, boolean), with the throwable as the message.
        Logger.e(tag, throwable, relativeStackTrace);
    }

    @Override
    public void w(String tag, Throwable throwable, boolean relativeStackTrace) {
        Logger.w(tag, throwable, relativeStackTrace);
    }

    @Override
    public void e(String tag, Object msg, Throwable throwable, boolean relativeStackTrace) {
        Logger.e(tag, msg, throwable, relativeStackTrace);
    }

    @Override
    public void w(String tag, Object msg, Throwable throwable, boolean relativeStackTrace) {
        Logger.w(tag, msg, throwable, relativeStackTrace);
    }
}
