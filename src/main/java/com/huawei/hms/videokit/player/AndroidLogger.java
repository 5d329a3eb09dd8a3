/*
 * Routes each Logger2 call to Android's logcat through one shared instance, and maps each method
 * to the matching Log priority.
 */
package com.huawei.hms.videokit.player;

import android.util.Log;

/**
 * Implementation of Logger2 that sends messages to logcat.
 */
final class AndroidLogger implements Logger2 {

    /**
     * The only instance; the private constructor keeps callers on getInstance.
     */
    private static final Logger2 INSTANCE = new AndroidLogger();

    private AndroidLogger() {
    }

    public static Logger2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void debug(String tag, Object message) {
        Log.println(Log.DEBUG, tag, String.valueOf(message));
    }

    @Override
    public void info(String tag, Object message) {
        Log.println(Log.INFO, tag, String.valueOf(message));
    }

    @Override
    public void warn(String tag, Object message) {
        Log.println(Log.WARN, tag, String.valueOf(message));
    }

    @Override
    public void error(String tag, Object message) {
        Log.println(Log.ERROR, tag, String.valueOf(message));
    }

    @Override
    public void error(String tag, Object message, Throwable throwable) {
        // LogFormatter folds the throwable into the message text, because Log.println takes only a
        // string.
        Log.println(Log.ERROR, tag, LogFormatter.format(message, throwable));
    }

    @Override
    public void flush() {}
}
