package com.huawei.hvi.ability.util.concurrent;

import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.foundation.utils.StringUtils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * work thread cached factory.
 *
 */
public final class WorkerThreadFactory {
    private static final String TAG = "WorkerThreadFactory";

    /**
     * idle workers' num limit.
     */
    private static final int MAX_IDLE_WORKERS_NUM = 4;

    /**
     * save idle workers to reuse them.
     */
    private static final ConcurrentLinkedQueue<WorkerThreadImpl> IDLE_WORKERS = new ConcurrentLinkedQueue<>();

    /**
     * save allocated workers by name.
     */
    private static final ConcurrentHashMap<String, WorkerThreadImpl> ALLOC_WORKERS = new ConcurrentHashMap<>();

    /**
     * Alloc a worker. Use the cached worker at first.
     *
     * @param name worker name.
     * @return If failed, null will be returned.
     * @see #releaseWorker(String)
     */
    public static WorkerThread allocWorker(final String name) {
        if (StringUtils.isEmpty(name)) {
            Logger.w(TAG, "can not alloc by empty name");
            return null;
        }

        // Reuse a cached thread when one is idle, so a new HandlerThread is started only when the
        // cache is empty.
        WorkerThreadImpl impl = IDLE_WORKERS.poll();
        if (impl != null) {
            Logger.i(TAG, "alloc worker from cache:" + name);
        } else {
            // alloc a new one if none cached.
            Logger.i(TAG, "no idle worker, alloc new one:" + name);
            impl = new WorkerThreadImpl();
        }
        impl.setName(name);
        // A second alloc with the same name replaces the map entry; the earlier worker can then no
        // longer be released by that name, so it is cleaned and destroyed here.
        WorkerThreadImpl previous = ALLOC_WORKERS.put(name, impl);
        if (previous != null) {
            Logger.i(TAG, "worker replaced by same name, destroy old one:" + name);
            previous.clean();
            previous.destroy();
        }
        return new WorkerThread(impl, name);
    }

    /**
     * Release the work. the worker will be cached when threads do not reach the max idle threads' number.
     *
     * @param name worker name
     * @see #allocWorker(String)
     */
    public static void releaseWorker(final String name) {
        if (StringUtils.isEmpty(name)) {
            Logger.w(TAG, "can not release by empty name");
            return;
        }

        // Removing first means a repeated release of the same name finds nothing and returns
        // early, so a worker is never cached twice.
        WorkerThreadImpl impl = ALLOC_WORKERS.remove(name);
        if (impl == null) {
            Logger.i(TAG, "release unknown worker:" + name);
            return;
        }

        impl.clean();
        // The size check and add are not atomic, so concurrent releases can leave slightly more
        // than MAX_IDLE_WORKERS_NUM cached.
        if (IDLE_WORKERS.size() >= MAX_IDLE_WORKERS_NUM) {
            Logger.i(TAG, "idle workers beyond limit, destroy:" + name);
            // Only workers past the cache limit quit their thread; cached ones keep their looper
            // running for reuse.
            impl.destroy();
        } else {
            Logger.i(TAG, "cache idle worker:" + name);
            IDLE_WORKERS.add(impl);
        }
    }
}
