/*
 * Keeps a process-wide cache of worker threads keyed by name, so every proxy asking for the same
 * name runs its work on one shared WorkerThread. Workers are allocated lazily through
 * WorkerThreadFactory and stay cached for the life of the singleton.
 */
package com.huawei.hvi.foundation.proxy;

import com.huawei.hvi.foundation.concurrent.WorkerThread;
import com.huawei.hvi.foundation.concurrent.WorkerThreadFactory;
import com.huawei.hvi.foundation.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * One worker thread per name, shared by all proxies that use that name.
 */
final class SingleThreadManager {
    private static final SingleThreadManager INSTANCE = new SingleThreadManager();

    /**
     * Guarded by the lock on getWorkThread; no entry is ever removed.
     */
    private final Map<String, WorkerThread> workers = new HashMap<>();

    private SingleThreadManager() {
    }

    static SingleThreadManager getInstance() {
        return INSTANCE;
    }

    /**
     * The worker of that name, allocated on first use; null for an empty name.
     */
    synchronized WorkerThread getWorkThread(String threadName) {
        if (StringUtils.isEmpty(threadName)) {
            return null;
        }
        // The lookup and the insert happen under one lock, so two callers racing on a new name
        // still receive the same worker.
        WorkerThread worker = workers.get(threadName);
        if (worker == null) {
            worker = WorkerThreadFactory.allocWorker(threadName);
            workers.put(threadName, worker);
        }
        return worker;
    }

    /**
     * Drops the messages and tasks still waiting on the worker of that name.
     */
    void cleanWorkThread(String threadName) {
        // Works through the factory by name and takes no lock; the cached worker stays in the map
        // and is reused afterwards.
        WorkerThreadFactory.cleanWorkerMsg(threadName);
    }
}
