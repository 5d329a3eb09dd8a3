/*
 * Adapts an Android Handler to Executor, so code that takes an Executor can run work on the
 * handler's looper thread.
 */
package com.huawei.hvi.foundation.utils.executors;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/**
 * Runs commands on the thread of a handler.
 */
final class HandlerExecutor implements Executor {
    private final Handler handler;

    HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        // post returns false once the looper is quitting. Throwing here keeps the Executor rule
        // that a command is either queued or rejected.
        if (!handler.post(command)) {
            throw new RejectedExecutionException(handler + " is shutting down");
        }
    }
}
