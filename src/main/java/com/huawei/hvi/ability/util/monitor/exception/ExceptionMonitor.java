/*
 * Installs a process-wide uncaught-exception handler that lets each registered monitor inspect the
 * throwable and then passes it on to the handler that was the default before init. A static flag
 * keeps init from installing a second handler.
 */
package com.huawei.hvi.ability.util.monitor.exception;

import androidx.annotation.NonNull;

import com.huawei.hvi.ability.component.log.Logger;

import java.util.Arrays;
import java.util.List;

/**
 * Only need init this monitor, exceptions will be auto handled.
 */
public class ExceptionMonitor {
    private static final String TAG = "ExceptionMonitor";
    /**
     * Guards against a second install, which would capture the first MonitorHandler as the
     * previous handler and run every monitor twice.
     */
    private static boolean hasInit;

    @NonNull
    private static final List<IExceptionMonitor> EXCEPTION_MONITORS =
            Arrays.asList(
                    new OOMExceptionMonitor()
            );

    public static void init() {
        Logger.i(TAG, "init: " + hasInit);
        if (!hasInit) {
            hasInit = true;
            doInit();
        }
    }

    private static void doInit() {
        Thread.setDefaultUncaughtExceptionHandler(new MonitorHandler());
    }

    private static class MonitorHandler implements Thread.UncaughtExceptionHandler {
        /**
         * Read when the handler is constructed in doInit, before it replaces the default, so this
         * is the previous handler and the usual crash handling still runs afterwards.
         */
        private Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();

        @Override
        public void uncaughtException(Thread t, Throwable e) {
            Logger.i(TAG, "uncaughtException Found");
            for (IExceptionMonitor monitor : EXCEPTION_MONITORS) {
                // Every monitor whose canHandle returns true runs, so several may act on one
                // throwable.
                if (monitor != null && monitor.canHandle(t, e)) {
                    monitor.doHandle(t, e);
                }
            }

            if (handler != null) {
                Logger.i(TAG, "main handler continue to handle");
                handler.uncaughtException(t, e);
            }
        }
    }

}
