/*
 * Supplies one shared executor wrapping a Handler bound to the main Looper, created on first use
 * under double-checked locking; this class itself does not implement Executor.
 */
package com.huawei.hvi.foundation.utils.executors;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Main thread executor
 *
 */
final class MainThreadExecutor {

    private static volatile Executor executor;

    public MainThreadExecutor() {
    }

    public static Executor getInstance() {
        if (executor != null) {
            return executor;
        }
        synchronized (MainThreadExecutor.class) {
            if (executor == null) {
                executor = new HandlerExecutor(new Handler(Looper.getMainLooper()));
            }
        }
        return executor;
    }
}
