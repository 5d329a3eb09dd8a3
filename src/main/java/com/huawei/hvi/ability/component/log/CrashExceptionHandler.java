/*
 * Installs itself as the default uncaught-exception handler. It logs each crash through
 * Logger.crash, then hands the exception to the handler that was installed before it.
 */
package com.huawei.hvi.ability.component.log;

/**
 * 崩溃日志处理类
 *
 */
final class CrashExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashException";


    private Thread.UncaughtExceptionHandler mDefaultHandler;

    public void startup() {
        synchronized (CrashExceptionHandler.class) {
            // Saved before replacing it, so the earlier handler still runs after the crash is
            // logged.
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (ex == null) {
            return;
        }

        Logger.crash(TAG, ex);
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

}
