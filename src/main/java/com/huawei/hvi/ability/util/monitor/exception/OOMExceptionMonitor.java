/*
 * Dumps the thread list when an OutOfMemoryError message mentions pthread_create, meaning a thread
 * could not be created, including stacks only when Logger.isDebuggable returns true.
 */
package com.huawei.hvi.ability.util.monitor.exception;

import com.huawei.hvi.ability.component.log.Logger;

/**
 * handle oom exception
 */
public class OOMExceptionMonitor implements IExceptionMonitor {
    private static final String PTHREAD_CREATE = "pthread_create";

    @Override
    public boolean canHandle(Thread t, Throwable e) {
        return e instanceof OutOfMemoryError;
    }

    @Override
    public void doHandle(Thread t, Throwable e) {
        if (e == null) {
            return;
        }
        String message = e.getMessage();
        if (message != null && message.contains(PTHREAD_CREATE)) {
            ThreadsPrinter.printThreads(Logger.isDebuggable());
        }
    }
}
