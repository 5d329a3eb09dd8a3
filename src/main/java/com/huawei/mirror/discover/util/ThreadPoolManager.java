/*
 * A singleton owning three thread pools: general, HTTP and page reporting. Each pool uses a
 * SynchronousQueue, so a task starts only if a thread is idle or the pool can still grow;
 * otherwise it is rejected, logged and dropped. Every submit keeps its Future in a per-pool list,
 * which lets shutDown cancel unfinished ones. getInstance builds any missing pool on every call,
 * and all pool and list access is synchronized on the instance.
 */
package com.huawei.mirror.discover.util;

import androidx.annotation.NonNull;

import com.huawei.commonlib.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池管理类
 *
 */
public class ThreadPoolManager {
    /**
     * The general and reporting pools both use 10 core and 40 maximum threads, while the HTTP pool
     * uses 7 and 30.
     */
    private static final int DEFAULT_CORE_POOL_SIZE = 10;
    private static final int DEFAULT_MAX_POOL_SIZE = 40;
    /**
     * Seconds an idle thread waits before ending; with allowCoreThreadTimeOut this applies to core
     * threads too.
     */
    private static final int DEFAULT_KEEP_ALIVE_TIME = 10;
    private static final int DEFAULT_HTTP_CORE_POOL_SIZE = 7;
    private static final int DEFAULT_MAX_HTTP_POOL_SIZE = 30;
    private static final String TAG = "ThreadPoolManager";

    /**
     * Futures are added on each submit and removed only by shutDown, so finished ones stay listed
     * until then.
     */
    private List<Future<?>> mFutureTaskList = new ArrayList<>();
    private List<Future<?>> mHttpFutureTaskList = new ArrayList<>();
    private List<Future<?>> mReportFutureTaskList = new ArrayList<>();
    private ExecutorService mExecutor;

    /**
     * http数据请求线程池
     */
    private ExecutorService mHttpExecutor;

    /**
     * 页面埋点请求线程池
     */
    private ExecutorService mReportExecutor;

    /**
     * 获取实例
     *
     * @return ThreadPoolManager实例对象
     */
    public static ThreadPoolManager getInstance() {
        // Calling initExecutor on every access keeps the pools non-null before any submit; after
        // the first call the null checks make it cheap.
        InstanceHolder.THREAD_POOL_MANAGER.initExecutor();
        return InstanceHolder.THREAD_POOL_MANAGER;
    }

    private synchronized void initExecutor() {
        if (mExecutor == null) {
            mExecutor = buildExecutorService(DEFAULT_CORE_POOL_SIZE, DEFAULT_MAX_POOL_SIZE);
        }
        if (mHttpExecutor == null) {
            mHttpExecutor = buildExecutorService(DEFAULT_HTTP_CORE_POOL_SIZE, DEFAULT_MAX_HTTP_POOL_SIZE);
        }
        if (mReportExecutor == null) {
            mReportExecutor = buildExecutorService(DEFAULT_CORE_POOL_SIZE, DEFAULT_MAX_POOL_SIZE);
        }
    }

    /**
     * 向线程池中添加任务
     *
     * @param runnable 待执行的任务
     */
    public synchronized void submitRunnable(@NonNull Runnable runnable) {
        try {
            // With no queue, once all 40 threads are busy a 41st submit throws
            // RejectedExecutionException, which is caught, so that task never runs.
            Future<?> future = mExecutor.submit(runnable);
            mFutureTaskList.add(future);
        } catch (RejectedExecutionException rejectedException) {
            LogUtil.e(TAG, "submitRunnable RejectedExecutionException");
        }
    }

    /**
     * 向http线程池中添加任务
     *
     * @param runnable 待执行的任务
     */
    public synchronized void submitHttpRunnable(@NonNull Runnable runnable) {
        try {
            Future<?> future = mHttpExecutor.submit(runnable);
            mHttpFutureTaskList.add(future);
        } catch (RejectedExecutionException rejectedException) {
            LogUtil.e(TAG, "submitHttpRunnable RejectedExecutionException");
        }
    }

    /**
     * 向页面埋点线程池中添加任务
     *
     * @param runnable 待执行的任务
     */
    public synchronized void submitReportRunnable(@NonNull Runnable runnable) {
        try {
            Future<?> future = mReportExecutor.submit(runnable);
            mReportFutureTaskList.add(future);
        } catch (RejectedExecutionException rejectedException) {
            LogUtil.e(TAG, "submitReportRunnable RejectedExecutionException");
        }
    }

    /**
     * 取消各线程池中未完成的任务
     */
    public synchronized void shutDown() {
        // Only tracked futures are cancelled; the executors stay open and accept new submits
        // afterwards.
        clearPoolRunnable();
    }

    private void clearPoolRunnable() {
        // Re-locking the same monitor is allowed because Java monitors are reentrant.
        synchronized (this) {
            for (Future<?> future : mFutureTaskList) {
                if (!future.isDone()) {
                    // cancel(false) does not interrupt a task that is already running; it only
                    // marks the future cancelled.
                    future.cancel(false);
                }
            }
            mFutureTaskList.clear();

            for (Future<?> future : mHttpFutureTaskList) {
                if (!future.isDone()) {
                    future.cancel(false);
                }
            }
            mHttpFutureTaskList.clear();

            for (Future<?> future : mReportFutureTaskList) {
                if (!future.isDone()) {
                    future.cancel(false);
                }
            }
            mReportFutureTaskList.clear();
        }
    }

    private static ExecutorService buildExecutorService(int corePoolSize, int maxPoolSize) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, DEFAULT_KEEP_ALIVE_TIME,
                TimeUnit.SECONDS, new SynchronousQueue<Runnable>());
        // Core threads also time out, so an idle pool shrinks to zero threads after 10 seconds.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    private static class InstanceHolder {

        private static final ThreadPoolManager THREAD_POOL_MANAGER = new ThreadPoolManager();
    }
}
