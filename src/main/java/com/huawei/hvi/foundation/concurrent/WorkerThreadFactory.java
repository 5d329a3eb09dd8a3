/*
 * Hands out named WorkerThread handles backed by WorkerThreadImpl objects, and reuses released
 * impls through a bounded idle cache. allocWorker takes an impl from IDLE_WORKERS or creates one,
 * then registers it under its name in ALLOC_WORKERS. releaseWorker removes it by name and cleans
 * it, then either caches it or destroys it. An empty or already-allocated name yields a handle
 * over NullWorkerThreadImpl instead of a live impl.
 */
package com.huawei.hvi.foundation.concurrent;

import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.foundation.utils.log.Log;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * worker thread factory
 */
public final class WorkerThreadFactory {
    private static final String TAG = "WorkerThreadFactory";

    /**
     * max cache count
     */
    private static final int MAX_IDLE_WORKERS_NUM = 4;

    /**
     * Holds released impls for reuse; releaseWorker keeps its size from growing past
     * maxIdleWorkerNum.
     */
    private static final ConcurrentLinkedQueue<WorkerThreadImpl> IDLE_WORKERS = new ConcurrentLinkedQueue<>();

    /**
     * Maps each allocated name to its impl; cleanWorkerMsg and releaseWorker find workers only
     * through this map.
     */
    private static final ConcurrentHashMap<String, WorkerThreadImpl> ALLOC_WORKERS = new ConcurrentHashMap<>();

    /**
     * allocated worker count
     */
    private static int currentNum = 0;

    /**
     * if has value, warning alloc more(in any release)
     */
    private static int maxNum = 0;

    /**
     * max idle worker cache
     */
    private static int maxIdleWorkerNum = MAX_IDLE_WORKERS_NUM;

    /**
     * alloc worker
     *
     * @param name worker name
     */
    public static WorkerThread allocWorker(final String name) {
        if (StringUtils.isEmpty(name)) {
            Log.w(TAG, "can not alloc by empty name");
            return new WorkerThread(NullWorkerThreadImpl.get(), name);
        }

        // The count rises before the duplicate checks, so a rejected duplicate name still counts
        // as allocated.
        WorkerThreadFactory.currentNum++;

        // A maxNum of 0 turns the warning off; with maxNum 3, the fourth outstanding allocation
        // logs.
        if (maxNum != 0 && currentNum > maxNum) {
            Log.i(TAG, "WorkerThread allocWorker too much!");
        }

        if (WorkerThreadFactory.ALLOC_WORKERS.containsKey(name)) {
            Log.e(TAG, "same worker existed when alloc: " + name);
            return new WorkerThread(NullWorkerThreadImpl.get(), name);
        }

        // poll returns null when the cache is empty, which sends the call to the new-impl branch.
        WorkerThreadImpl workerThreadImpl = WorkerThreadFactory.IDLE_WORKERS.poll();

        if (workerThreadImpl == null) {
            Log.d(TAG, "no idle worker, alloc new one:" + name);
            workerThreadImpl = new WorkerThreadImpl();
        } else { // reuse idle
            Log.d(TAG, "alloc worker from cache:" + name);

            // reset thread
            workerThreadImpl.releaseInterrupt();
        }

        workerThreadImpl.setName(name);

        // containsKey and put are separate steps, so another allocation of the same name can land
        // between them; put then returns the earlier impl.
        WorkerThreadImpl put = WorkerThreadFactory.ALLOC_WORKERS.put(name, workerThreadImpl);
        Log.d(TAG, "alloc worker threadId " + workerThreadImpl.getThreadId() + ", threadName = " + name);

        if (put != null) {
            // should not happen
            Log.e(TAG, "alloc same worker before release: " + name);
            return new WorkerThread(NullWorkerThreadImpl.get(), name);
        }

        return new WorkerThread(workerThreadImpl, name);
    }

    /**
     * clean worker message queue
     *
     * @param name worker name
     */
    public static void cleanWorkerMsg(final String name) {
        if (StringUtils.isEmpty(name)) {
            Log.w(TAG, "can not cleanWorkerMsg by empty name");
            return;
        }

        WorkerThreadImpl workerThread = WorkerThreadFactory.ALLOC_WORKERS.get(name);
        if (workerThread == null) {
            Log.w(TAG, "cleanWorkerMsg unknown worker:" + name);
            return;
        }

        workerThread.cleanMsg();
    }

    /**
     * release worker
     *
     * @param name worker name
     */
    public static void releaseWorker(final String name) {
        if (StringUtils.isEmpty(name)) {
            Log.w(TAG, "can not release by empty name");
            return;
        }

        // The count drops before the lookup, so releasing an unknown name also lowers it.
        WorkerThreadFactory.currentNum--;

        WorkerThreadImpl workerThread = WorkerThreadFactory.ALLOC_WORKERS.remove(name);
        if (workerThread == null) {
            Log.d(TAG, "release unknown worker:" + name);
            return;
        }

        workerThread.clean();

        // if cache idle worker not exceed max, cache it
        if (WorkerThreadFactory.IDLE_WORKERS.size() >= WorkerThreadFactory.maxIdleWorkerNum) {
            // Reached when the cache already holds maxIdleWorkerNum impls; with the default 4 and
            // 4 cached, this worker is destroyed.
            Log.i(TAG, "idle workers beyond limit, destroy:" + name);

            // destroy
            workerThread.destroy();
        } else {
            Log.d(TAG, "cache idle worker:" + name);
            WorkerThreadFactory.IDLE_WORKERS.add(workerThread);
        }
    }

    /**
     * set max idle worker num
     *
     * @param num count
     */
    public static void setMaxIdleWorkerNum(int num) {
        // Not range-checked; 0 or a negative value makes releaseWorker destroy every released
        // worker.
        maxIdleWorkerNum = num;
    }

    /**
     * set max
     *
     * @param num count
     */
    public static void setMaxNum(int num) {
        maxNum = num;
    }
}
