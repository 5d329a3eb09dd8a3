/*
 * Holds one lazily created thread pool for running Runnables. getInstance creates the executor on
 * first use under the instance lock, so submitTask relies on the instance coming from getInstance.
 * Tasks are never queued: a task submitted while all forty threads are busy is rejected, logged
 * and dropped.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.huawei.hvi.foundation.log.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池管理类
 */
public class ThreadPoolManager {
    public ExecutorService executor;

    public ThreadPoolManager() {
    }

    /**
     * 获取自身实例
     *
     * @return ThreadPoolManager
     */
    public static ThreadPoolManager getInstance() {
        ThreadPoolManager.InstanceHolder.getInstance().ensureExecutor();
        return ThreadPoolManager.InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        public static final ThreadPoolManager INSTANCE = new ThreadPoolManager();

        public static ThreadPoolManager getInstance() {
            return ThreadPoolManager.InstanceHolder.INSTANCE;
        }
    }

    public final synchronized void ensureExecutor() {
        if (executor == null) {
            executor = createThreadPool(10, 40);
        }
    }

    /**
     * 向线程池提交任务
     *
     * @param task Runnable
     */
    public synchronized void submitTask(@NonNull Runnable task) {
        try {
            executor.submit(task);
        } catch (RejectedExecutionException e) {
            Logger.e("ThreadPoolManager", "submitRunnable RejectedExecutionException");
        }
    }

    /**
     * With a SynchronousQueue, each task needs a free thread or room for a new one, so with 10 and
     * 40 the 41st concurrently running task is rejected. Idle threads, core ones included, exit
     * after 10 seconds.
     */
    public static ExecutorService createThreadPool(int coreSize, int maxCount) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(coreSize, maxCount,
                10, TimeUnit.SECONDS, new SynchronousQueue<>());
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
