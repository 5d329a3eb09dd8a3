package com.huawei.hvi.ability.util.concurrent;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.foundation.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread Pool management tool.
 */
public final class ThreadPoolUtil {
    private static final String TAG = "ThreadPoolUtil";

    /**
     * Example: on 8 cores the normal pool has 8 threads and a group pool defaults to max(2, min(7,
     * 4)) = 4.
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    private static final int NORMAL_POOL_SIZE = CPU_COUNT;

    /**
     * Group pool size stays within 2..4 whatever the core count.
     */
    private static final int NORMAL_GROUP_POOL_SIZE = Math.max(2, Math.min(NORMAL_POOL_SIZE - 1, 4));

    private static final int NORMAL_GROUP_POOL_KEEP_ALIVE_SECONDS = 30;

    /**
     * Fixed size with an unbounded queue, so excess tasks queue rather than being rejected.
     */
    private static final ThreadPoolExecutor NORMAL_THREAD_POOL = new ThreadPoolExecutor(NORMAL_POOL_SIZE,
        NORMAL_POOL_SIZE, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
        new PriorityGroupedThreadFactory(Thread.NORM_PRIORITY, null));

    private static final ThreadPoolExecutor BACKGROUND_THREAD_POOL = new ThreadPoolExecutor(2, 2, 0,
        TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
        new PriorityGroupedThreadFactory(Thread.MIN_PRIORITY, null));

    /**
     * SynchronousQueue with no upper thread bound: every emergency task starts at once on a new or
     * idle thread, idle extras dying after 60 seconds.
     */
    private static final ThreadPoolExecutor EMERGENCY_THREAD_POOL = new ThreadPoolExecutor(2, Integer.MAX_VALUE,
        60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(),
        new PriorityGroupedThreadFactory(Thread.MAX_PRIORITY, null));

    private static final ScheduledThreadPoolExecutor SCHEDULED_THREAD_POOL = new ScheduledThreadPoolExecutor(
        NORMAL_POOL_SIZE);

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Guarded by GROUP_LOCK; HashMap itself is not thread-safe.
     */
    private static final Map<String, ThreadPoolExecutor> GROUP_THREAD_POOLS = new HashMap<>();

    private static final Object GROUP_LOCK = new Object();

    private ThreadPoolUtil() {
    }

    /**
     * Put the Runnable task into the thread pool with the middle priority.
     *
     * @param runnable Runnable task
     * @return Cancelable
     */
    public static Cancelable submit(Runnable runnable) {
        return submitInner(runnable, Thread.NORM_PRIORITY, null);
    }

    /**
     * Put a task into the thread pool with the medium priority in the same group.
     * If similar tasks are too burdensome, they can be placed in the same group for unified scheduling.
     *
     * @param workerType worker type
     * @param runnable   Runnable task
     * @return Cancelable
     */
    public static Cancelable submitWithGroup(String workerType, Runnable runnable) {
        return submitInner(runnable, Thread.NORM_PRIORITY, workerType);
    }

    /**
     * Clear the group thread pool.
     *
     * @param workerType worker type
     */
    public static void shutdownGroup(String workerType) {
        ThreadPoolExecutor groupThreadPool;
        synchronized (GROUP_LOCK) {
            // Removed under the lock but shut down outside it; already-queued tasks still finish.
            groupThreadPool = GROUP_THREAD_POOLS.remove(workerType);
        }

        if (groupThreadPool != null) {
            groupThreadPool.shutdown();
            Logger.i(TAG, "group thread pool shutdown:" + workerType);
        }
    }

    /**
     * Put the Runnable task into the thread pool with a high priority.
     *
     * @param runnable Runnable task
     * @return Cancelable
     */
    public static Cancelable emergencySubmit(Runnable runnable) {
        return submitInner(runnable, Thread.MAX_PRIORITY, null);
    }

    /**
     * Put the Runnable task into the thread pool where the priority is low.
     *
     * @param runnable Runnable task
     * @return Cancelable
     */
    public static Cancelable backgroundSubmit(Runnable runnable) {
        return submitInner(runnable, Thread.MIN_PRIORITY, null);
    }

    /**
     * Put the Runnable task to the main thread pool.
     *
     * @param runnable Runnable task
     * @return Cancelable
     */
    public static Cancelable postToMain(final Runnable runnable) {
        // Both wrappers are also applied by PriorityRunnable, so all entry points run tasks the
        // same way.
        Runnable lifeRunnable = LifecycleRunnable.transfer(runnable);
        Runnable autoRelease = AutoReleaseRunnable.transfer(lifeRunnable);
        MAIN_HANDLER.post(autoRelease);
        // Cancelling removes the exact wrapped instance that was posted.
        return PostCancelable.from(MAIN_HANDLER, autoRelease);
    }

    /**
     * Put the Runnable task to the main thread pool.
     *
     * @param runnable Runnable task
     * @param delayTime Delayed time, in milliseconds
     * @return Cancelable
     */
    public static Cancelable postToMainDelayed(final Runnable runnable, final long delayTime) {
        Runnable lifeRunnable = LifecycleRunnable.transfer(runnable);
        Runnable autoRelease = AutoReleaseRunnable.transfer(lifeRunnable);
        MAIN_HANDLER.postDelayed(autoRelease, delayTime);
        return PostCancelable.from(MAIN_HANDLER, autoRelease);
    }

    /**
     * Put the Runnable task into the timer thread pool for execution after a delay of a period of time.
     *
     * @param runnable Runnable task
     * @param delay    delay
     * @param unit     unit
     * @return Cancelable
     */
    public static Cancelable schedule(Runnable runnable, long delay, TimeUnit unit) {
        Runnable lifeRunnable = LifecycleRunnable.transfer(runnable);
        Runnable autoRelease = AutoReleaseRunnable.transfer(lifeRunnable);
        ScheduledFuture<?> future = SCHEDULED_THREAD_POOL.schedule(autoRelease, delay, unit);
        return SubmitCancelable.from(future);
    }

    /**
     * Put the Runnable task into the timer thread pool for scheduled cycle execution.
     *
     * @param runnable     Runnable task
     * @param initialDelay initialDelay
     * @param period       period
     * @param unit         unit
     * @return Cancelable
     */
    public static Cancelable scheduleAtFixedRate(Runnable runnable, long initialDelay, long period,
        TimeUnit unit) {
        Runnable lifeRunnable = LifecycleRunnable.transfer(runnable);
        Runnable autoRelease = AutoReleaseRunnable.transfer(lifeRunnable);
        ScheduledFuture<?> future = SCHEDULED_THREAD_POOL.scheduleAtFixedRate(autoRelease, initialDelay, period, unit);
        return SubmitCancelable.from(future);
    }

    static ThreadPoolExecutor getThreadPool(String workerType, int priority) {
        return getThreadPoolInner(workerType, priority);
    }

    /**
     * Obtain the thread pool of the workerType group, creating it if it does not exist yet.
     *
     * @param workerType     worker type
     * @param maxThreadCount Maximum number of threads. A value of 0 or less indicates automatic allocation.
     * @param priority       priority. The value -1 indicates the normal priority.
     * @return thread pool of the group.
     */
    public static ThreadPoolExecutor getGroupedThreadPool(@NonNull String workerType, int maxThreadCount,
        int priority) {
        // Size and priority apply only when the group is first created; later calls with other
        // values get the existing pool.
        int count = (maxThreadCount <= 0) ? NORMAL_GROUP_POOL_SIZE : maxThreadCount;
        int priorityInner = (priority == -1) ? Thread.NORM_PRIORITY : priority;
        synchronized (GROUP_LOCK) {
            ThreadPoolExecutor groupThreadPool = GROUP_THREAD_POOLS.get(workerType);
            if (groupThreadPool == null) {
                groupThreadPool = new ThreadPoolExecutor(count, count, NORMAL_GROUP_POOL_KEEP_ALIVE_SECONDS,
                    TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                    new PriorityGroupedThreadFactory(priorityInner, workerType));
                // Lets even core threads exit after 30 idle seconds, so unused groups hold no
                // threads.
                groupThreadPool.allowCoreThreadTimeOut(true);
                GROUP_THREAD_POOLS.put(workerType, groupThreadPool);
            }

            return groupThreadPool;
        }
    }

    private static ThreadPoolExecutor getThreadPoolInner(String workerType, int priorityInner) {
        // A non-empty group name wins over priority; grouped tasks always use a normal-priority
        // group pool.
        if (!StringUtils.isEmpty(workerType)) {
            return getGroupedThreadPool(workerType, -1, -1);
        }

        ThreadPoolExecutor paramPool = null;
        // Any priority other than MAX or MIN maps to the normal pool.
        if (priorityInner == Thread.MAX_PRIORITY) {
            paramPool = EMERGENCY_THREAD_POOL;
        } else if (priorityInner == Thread.MIN_PRIORITY) {
            paramPool = BACKGROUND_THREAD_POOL;
        } else {
            paramPool = NORMAL_THREAD_POOL;
        }

        return paramPool;
    }

    private static Cancelable submitInner(Runnable runnable, int priority, String workerType) {
        if (runnable == null) {
            Logger.e(TAG, "submit: Task is null, priority:" + PriorityGroupedThreadFactory.getPriorityName(priority)
                + ", group:" + workerType);
            // Returns a cancelable with no future instead of null, so callers need no null check.
            return SubmitCancelable.from(null);
        }

        ThreadPoolExecutor threadPool = getThreadPoolInner(workerType, priority);
        // Queue length and time are captured before submitting, to log long waits later.
        int size = threadPool.getQueue().size();
        long startQueueTime = System.currentTimeMillis();
        PriorityRunnable priorityRunnable = new PriorityRunnable(runnable, priority, size, startQueueTime);
        try {
            Future<?> future = threadPool.submit(priorityRunnable);
            return SubmitCancelable.from(future);
        } catch (RejectedExecutionException e) {
            // RejectedExecutionException is thrown if the thread pool rejects the task or has been shut down.
            Logger.e(TAG, "submit: Task is rejected, priority:"
                + PriorityGroupedThreadFactory.getPriorityName(priority) + ", group:" + workerType);
            // A shut-down group pool, such as one left after shutdownGroup, lands here.
            return SubmitCancelable.from(null);
        }
    }

    private static final class SubmitCancelable implements Cancelable {
        private Future<?> futureTask;

        private SubmitCancelable(@Nullable Future<?> futureTask) {
            this.futureTask = futureTask;
        }

        static SubmitCancelable from(@Nullable Future<?> futureTask) {
            return new SubmitCancelable(futureTask);
        }

        @Override
        public void cancel() {
            if (futureTask == null) {
                Logger.e(TAG, "future not set, cannot cancel");
                return;
            }

            futureTask.cancel(true);
        }

        @Override
        public boolean isCanceled() {
            if (futureTask == null) {
                Logger.e(TAG, "future not set, same as canceled");
                // A missing future reports false, despite the log text.
                return false;
            }

            return futureTask.isCancelled();
        }
    }

    private static class PriorityRunnable implements Runnable {
        /**
         * Tasks that wait over 1000 ms in the queue are logged with queue depth and thread
         * details.
         */
        private static long warningWaitThreshold = 1 * 1000;

        private final Runnable runnableInner;

        private final int threadPriorityInner;

        private int queueSizeBeforeSend;

        private long queueTime;

        PriorityRunnable(Runnable runnable, int priority, int size, long queueTime) {
            this.runnableInner = AutoReleaseRunnable.transfer(LifecycleRunnable.transfer(runnable));
            // Only MIN priority gets the Android background priority; MAX and normal both run at
            // default.
            this.threadPriorityInner = (priority == Thread.MIN_PRIORITY) ? Process.THREAD_PRIORITY_BACKGROUND
                : Process.THREAD_PRIORITY_DEFAULT;
            this.queueSizeBeforeSend = size;
            this.queueTime = queueTime;
        }

        @Override
        public void run() {
            if (runnableInner == null) {
                Logger.w(TAG, "inner runnable is null");
                return;
            }

            long runnableQueueWait = System.currentTimeMillis() - queueTime;
            if (runnableQueueWait > warningWaitThreshold) {
                Thread thread = Thread.currentThread();
                Logger.w(TAG, "wait too long in queue, " + "wait time:" + runnableQueueWait + ", waitNum:"
                    + queueSizeBeforeSend + ", tName:" + thread.getName() + ", tPry:"
                    + thread.getPriority());
            }

            // Set on each run because pool threads are reused by tasks of other priorities.
            Process.setThreadPriority(threadPriorityInner);
            runnableInner.run();
        }
    }

    private static class PriorityGroupedThreadFactory implements ThreadFactory {
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        private final String namePrefix;

        private final int threadPriority;

        PriorityGroupedThreadFactory(int priority, String workerType) {
            this.threadPriority = priority;
            String type = (workerType == null) ? "def" : StringUtils.str2LowerCase(workerType);
            namePrefix = "x-" + getPriorityName(threadPriority) + "-" + type + "-";
        }

        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            Thread t = new Thread(runnable, namePrefix + threadNumber.getAndIncrement());
            // Threads inherit daemon status from the creating thread, so it is cleared explicitly.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }

            // MAX priority threads are still created at NORM priority; only MIN lowers the Java
            // priority.
            if (threadPriority == Thread.MIN_PRIORITY) {
                t.setPriority(Thread.MIN_PRIORITY);
            } else {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }

        /**
         * Also builds thread name prefixes, e.g. "x-back-def-1" for the background pool.
         */
        static String getPriorityName(int priority) {
            if (priority == Thread.MAX_PRIORITY) {
                return "emrg";
            }

            if (priority == Thread.MIN_PRIORITY) {
                return "back";
            }

            return "norm";
        }
    }
}
