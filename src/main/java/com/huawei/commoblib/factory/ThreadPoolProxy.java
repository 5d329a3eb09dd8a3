/*
 * Wraps one ThreadPoolExecutor, built lazily on the first call and rebuilt if it has been shut
 * down. execute, submit and remove all go through the synchronized getter, so they share the same
 * pool and never race to create two.
 */
package com.huawei.commoblib.factory;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * com.huawei.commoblib.factory -- ThreadPoolProxy
 * Holds one thread pool, created on first use.
 */
public class ThreadPoolProxy {
    /**
     * Zero keep-alive applies only to threads above corePoolSize. With the unbounded queue below,
     * tasks wait in the queue once the core threads are busy, rather than new threads being
     * started.
     */
    private static final long KEEP_ALIVE_TIME = 0L;

    private final int corePoolSize;
    private final int maximumPoolSize;
    private ThreadPoolExecutor executor;

    public ThreadPoolProxy(int corePoolSize, int maximumPoolSize) {
        this.corePoolSize = corePoolSize;
        this.maximumPoolSize = maximumPoolSize;
    }

    private synchronized ThreadPoolExecutor getExecutor() {
        // A pool found shut down is replaced by a new one. Tasks still queued in the old executor
        // are not carried over.
        if (executor == null || executor.isShutdown()) {
            executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, KEEP_ALIVE_TIME, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>());
        }
        return executor;
    }

    public void execute(Runnable task) {
        getExecutor().execute(task);
    }

    public Future<?> submit(Runnable task) {
        return getExecutor().submit(task);
    }

    /**
     * remove only drops a task still waiting in the queue; a running task is unaffected. If no
     * pool exists yet, the getter builds one first.
     */
    public void remove(Runnable task) {
        getExecutor().remove(task);
    }
}
