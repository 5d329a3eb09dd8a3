/*
 * Runs each command on the calling thread before execute returns, so any exception from the
 * command reaches the caller; one shared instance is created lazily under double-checked locking.
 */
package com.huawei.hvi.foundation.utils.executors;

import java.util.concurrent.Executor;

/**
 * Direct synchronous execution
 *
 */
final class DirectExecutor implements Executor {

    private static volatile DirectExecutor executor;

    public DirectExecutor() {
    }

    public static Executor getInstance() {
        if (executor != null) {
            return executor;
        }
        synchronized (DirectExecutor.class) {
            if (executor == null) {
                executor = new DirectExecutor();
            }
        }
        return executor;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
