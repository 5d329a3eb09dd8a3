package com.huawei.hvi.foundation.concurrent;

import com.huawei.hvi.ability.util.concurrent.Cancelable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.foundation.utils.executors.CommonExecutors;
import com.huawei.hvi.foundation.utils.log.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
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
 * Static holder for the shared executors: fixed normal and background pools, an elastic emergency
 * pool, a timer pool, a fork-join pool for callables, the main-thread handler and lazily created
 * named group pools.
 */
public final class ThreadPoolUtil {
    private static final String TAG = "ThreadPoolUtil";

    /**
     * priority of normal tasks
     */
    private static final int NORMAL_THREAD_PRIORITY = 5;

    /**
     * priority of emergency tasks
     */
    private static final int EMERGENCY_THREAD_PRIORITY = 10;

    /**
     * priority of background tasks
     */
    private static final int BACKGROUND_THREAD_PRIORITY = 1;

    /**
     * cpu count, fixed and read only after process started
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * fixed pool size to avoid too many threads
     */
    private static final int NORMAL_POOL_SIZE = CPU_COUNT;

    /**
     * background thread pool (for example: report thread)
     */
    private static final int BACKGROUND_POOL_SIZE = 2;

    /**
     * special thread pool (for example: async force exit)
     */
    private static final int EMERGENCY_POOL_SIZE = 2;

    /**
     * by default, group thread pool (for example: io) size is NORMAL_POOL_SIZE - 1, kept between 2 and 4
     */
    private static final int NORMAL_GROUP_POOL_SIZE = Math.max(2, Math.min(NORMAL_POOL_SIZE - 1, 4));

    /**
     * group pool thread timeout, worker thread will exit after timeout
     */
    private static final int NORMAL_GROUP_POOL_KEEP_ALIVE_SECONDS = 30;

    /**
     * normal thread pool
     * <p>1. core never die</p>
     * <p>2. fixed size with unbounded FIFO queue</p>
     */
    private static final ThreadPoolExecutor NORMAL_THREAD_POOL;

    static {
        // Core equals max and the queue is unbounded, so the pool never grows beyond
        // NORMAL_POOL_SIZE threads; extra tasks wait in FIFO order, and the keep-alive of 0 has no
        // effect on core threads.
        NORMAL_THREAD_POOL = new ThreadPoolExecutor(NORMAL_POOL_SIZE, NORMAL_POOL_SIZE, 0L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                // NormalThreadFactory, 5 / 0
                new PriorityGroupedThreadFactory(NORMAL_THREAD_PRIORITY, null)) {
            @Override
            public void afterExecute(Runnable task, Throwable throwable) {
                // A task passed to submit() is wrapped in a FutureTask that swallows its
                // exception, so throwable is null here; handleThreadException reads the future to
                // surface the failure in the log.
                ThreadPoolUtil.handleThreadException("NORMAL_THREAD_POOL", task, throwable);
            }
        };
    }

    /**
     * background thread pool, fixed size, lower thread priority
     */
    private static final ThreadPoolExecutor BACKGROUND_THREAD_POOL;

    static {
        // Only two threads serve all background tasks, so one long task halves background
        // throughput; tasks never get rejected because the queue is unbounded.
        BACKGROUND_THREAD_POOL = new ThreadPoolExecutor(BACKGROUND_POOL_SIZE, BACKGROUND_POOL_SIZE, 0L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                // BackgroundThreadFactory, 1 / 10
                new PriorityGroupedThreadFactory(BACKGROUND_THREAD_PRIORITY, null)) {
            @Override
            public void afterExecute(Runnable task, Throwable throwable) {
                ThreadPoolUtil.handleThreadException("BACKGROUND_THREAD_POOL", task, throwable);
            }
        };
    }

    /**
     * emergency thread pool, unlimited (low performance)
     */
    private static final ThreadPoolExecutor EMERGENCY_THREAD_POOL;

    static {
        // A SynchronousQueue holds nothing, so every task that finds no idle thread starts a new
        // one, up to Integer.MAX_VALUE; idle threads above the two core ones die after 60 seconds.
        EMERGENCY_THREAD_POOL = new ThreadPoolExecutor(EMERGENCY_POOL_SIZE, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
                // submit directly
                new SynchronousQueue<Runnable>(),
                // EmergencyThreadFactory, 10 / 0
                new PriorityGroupedThreadFactory(EMERGENCY_THREAD_PRIORITY, null)) {
            @Override
            public void afterExecute(Runnable task, Throwable throwable) {
                ThreadPoolUtil.handleThreadException("EMERGENCY_THREAD_POOL", task, throwable);
            }
        };
    }

    // IGNORE AlibabaThreadPoolCreation
    private static final ScheduledThreadPoolExecutor SCHEDULED_THREAD_POOL = new ScheduledThreadPoolExecutor(
            NORMAL_POOL_SIZE, new TimerThreadFactory());

    /**
     * The last argument true puts the pool in async (FIFO) mode for tasks that are forked but
     * never joined, which suits plain submit() use through call().
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private static final ForkJoinPool FORK_JOIN_POOL = new ForkJoinPool(NORMAL_POOL_SIZE,
            ForkJoinPool.defaultForkJoinWorkerThreadFactory, null, true);

    /**
     * main thread handler
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * std group thread pools
     */
    private static final Map<String, ThreadPoolExecutor> GROUP_THREAD_POOLS = new HashMap<>();

    /**
     * Guards GROUP_THREAD_POOLS, a plain HashMap; every read and write of the map must hold this
     * lock.
     */
    private static final Object GROUP_LOCK = new Object();

    /**
     * callable thread pool
     */
    private static ExecutorService callableThreadPool = FORK_JOIN_POOL;

    static {
        // change async thread pool to use normal thread pool
        CommonExecutors.setAsyncExecutor(NORMAL_THREAD_POOL);
    }

    /**
     * Static-only utility; never instantiated.
     */
    private ThreadPoolUtil() {
    }

    /**
     * submit background runnable which not ask for quick response.
     *
     * <p>1 / 10</p>
     *
     * @param runnable runnable to execute
     * @return Cancelable
     */
    public static Cancelable backgroundSubmit(Runnable runnable) {
        // Runs on BACKGROUND_THREAD_POOL, and PriorityRunnable lowers the Android thread priority
        // to THREAD_PRIORITY_BACKGROUND for the duration of the task.
        return submitInner(runnable, BACKGROUND_THREAD_PRIORITY, null);
    }

    /**
     * submit callable
     *
     * @param callable callable
     * @return future
     */
    public static <T> Future<T> call(Callable<T> callable) {
        // Unlike the submit methods, the callable is not wrapped for lifecycle, auto release or
        // measurement, and its Future comes straight from the pool.
        return ThreadPoolUtil.callableThreadPool.submit(callable);
    }

    /**
     * submit emergency runnable which ask for quick response.
     * can NOT execute long time task.
     *
     * <p>10 / 0</p>
     *
     * @param runnable runnable to execute
     * @return Cancelable
     */
    public static Cancelable emergencySubmit(Runnable runnable) {
        // Never queued: a new thread is created when none is idle, so long tasks here pile up
        // threads.
        return submitInner(runnable, EMERGENCY_THREAD_PRIORITY, null);
    }

    /**
     * get grouped thread pool by name, created on first use.
     *
     * @param group            group name
     * @param corePoolSize     initial thread pool size, &lt;= 0 for default size
     * @param threadPriority   initial thread priority, -1 for normal priority
     * @return ThreadPoolExecutor
     */
    public static ThreadPoolExecutor getGroupedThreadPool(@NonNull final String group, int corePoolSize,
                                                          int threadPriority) {
        // limit pool size
        int size = corePoolSize;
        // Any non-positive size falls back to NORMAL_GROUP_POOL_SIZE, e.g. 8 CPUs gives max(2,
        // min(7, 4)) = 4, and 2 CPUs gives max(2, min(1, 4)) = 2.
        if (size <= 0) {
            size = NORMAL_GROUP_POOL_SIZE;
        }

        // set thread priority
        int priority = threadPriority;
        // Only -1 means default; any other value, including 0, goes to the thread factory as is.
        if (priority == -1) {
            priority = NORMAL_THREAD_PRIORITY;
        }

        // Size and priority only apply when the group is first created; later calls with other
        // values return the existing pool unchanged.
        synchronized (GROUP_LOCK) {
            ThreadPoolExecutor pool = GROUP_THREAD_POOLS.get(group);
            if (pool == null) {
                // Core equals max with an unbounded queue, so the pool holds exactly size threads
                // at most.
                pool = new ThreadPoolExecutor(size, size, NORMAL_GROUP_POOL_KEEP_ALIVE_SECONDS,
                        TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                        new PriorityGroupedThreadFactory(priority, group)) {
                    @Override
                    public void afterExecute(Runnable task, Throwable throwable) {
                        // Captures the group name so a logged failure shows which group pool ran
                        // the task.
                        ThreadPoolUtil.handleThreadException("GROUP_THREAD_POOLS:" + group, task, throwable);
                    }
                };
                // IGNORE AlibabaUndefineMagicConstant
                pool.allowCoreThreadTimeOut(true);
                // Core threads may exit after 30 idle seconds, so an unused group pool drops to
                // zero threads while remaining in the map.
                GROUP_THREAD_POOLS.put(group, pool);
            }

            return pool;
        }
    }

    /**
     * get thread pool by group, or by priority when group is empty.
     */
    public static ThreadPoolExecutor getThreadPool(String group, int priority) {
        return getThreadPoolInner(group, priority);
    }

    /**
     * A non-empty group wins over priority and always uses the group's default size and normal
     * priority.
     */
    private static ThreadPoolExecutor getThreadPoolInner(String group, int priority) {
        // group has higher priority
        if (!StringUtils.isEmpty(group)) {
            return ThreadPoolUtil.getGroupedThreadPool(group, -1, -1);
        }

        ThreadPoolExecutor threadPool;
        // Only the exact values 10 and 1 pick the emergency and background pools; every other
        // value, including 5, gets the normal pool.
        if (priority == EMERGENCY_THREAD_PRIORITY) {
            threadPool = ThreadPoolUtil.EMERGENCY_THREAD_POOL;
        } else if (priority == BACKGROUND_THREAD_PRIORITY) {
            threadPool = ThreadPoolUtil.BACKGROUND_THREAD_POOL;
        } else {
            threadPool = ThreadPoolUtil.NORMAL_THREAD_POOL;
        }

        return threadPool;
    }

    /**
     * handle thread exception
     *
     * @param thread    pool name
     * @param runnable  runnable
     * @param throwable exception
     */
    private static void handleThreadException(String thread, Runnable runnable, Throwable throwable) {
        // only submitted tasks are checked, other exceptions reach the thread's uncaught handler
        if (throwable != null || !(runnable instanceof FutureTask)) {
            // A non-null throwable was thrown outside a FutureTask and the thread's uncaught
            // handler logs it; non-FutureTask runnables came through execute() and carry no result
            // to inspect.
            return;
        }

        Throwable localThrowable = null;
        try {
            Future<?> future = (Future<?>) runnable;
            // The task has already finished when afterExecute runs, so get() returns or throws at
            // once without blocking.
            future.get();
        } catch (CancellationException ce) {
            localThrowable = ce;
        } catch (ExecutionException ee) {
            // Unwraps so the log shows the task's own exception rather than the ExecutionException
            // wrapper.
            localThrowable = ee.getCause();
        } catch (InterruptedException ie) {
            // Restores the interrupt flag so the worker thread still sees it; nothing is logged in
            // this case.
            Thread.currentThread().interrupt(); // ignore/reset
        } catch (Throwable other) {
            localThrowable = other;
        }

        if (localThrowable == null) {
            return;
        }

        // Cancellation is expected through Cancelable.cancel(), so it is only warned about without
        // a stack trace.
        if (localThrowable instanceof CancellationException) {
            Log.w(TAG, thread + ":CancellationException");
        } else {
            Log.e(TAG, thread, localThrowable);
        }
    }

    /**
     * post runnable to main handler
     *
     * @param runnable runnable to execute
     * @return handler cancelable
     */
    public static Cancelable postToMain(Runnable runnable) {
        // transfer LifeRunnable
        Runnable lifeRunnable = LifecycleRunnable.transfer(runnable);

        // transfer AutoRelease
        Runnable autoReleaseRunnable = AutoReleaseRunnable.transfer(lifeRunnable);

        // transfer measurable
        Measurable measurable = MeasurableRunnable.makeMeasurable(autoReleaseRunnable);

        // Submit time is recorded only for the immediate post; the delayed variant leaves it
        // unrecorded.
        measurable.recordSubmitTime();

        // post
        MAIN_HANDLER.post(measurable);

        // cancelable
        return PostCancelable.from(MAIN_HANDLER, measurable);
    }

    /**
     * post runnable to main handler after delay
     *
     * @param runnable runnable to execute
     * @param delayMs  delay time
     * @return handler cancelable
     */
    public static Cancelable postToMainDelayed(Runnable runnable, long delayMs) {
        // transfer LifeRunnable
        Runnable lifeRunnable = LifecycleRunnable.transfer(runnable);

        // transfer AutoRelease
        Runnable autoReleaseRunnable = AutoReleaseRunnable.transfer(lifeRunnable);

        // transfer measurable
        Measurable measurable = MeasurableRunnable.makeMeasurable(autoReleaseRunnable);

        // post
        MAIN_HANDLER.postDelayed(measurable, delayMs);

        // cancelable
        return PostCancelable.from(MAIN_HANDLER, measurable);
    }

    /**
     * schedule runnable after delay
     *
     * @param runnable runnable to execute
     * @param delay    delay time
     * @param timeUnit unit
     * @return cancelable
     */
    public static Cancelable schedule(Runnable runnable, long delay, TimeUnit timeUnit) {
        // transfer LifeRunnable
        Runnable lifeRunnable = LifecycleRunnable.transfer(runnable);

        // transfer AutoRelease
        Runnable autoReleaseRunnable = AutoReleaseRunnable.transfer(lifeRunnable);

        // transfer measurable
        Measurable measurable = MeasurableRunnable.makeMeasurable(autoReleaseRunnable);

        // The returned ScheduledFuture cancels the whole schedule; the pool's default runs it on
        // one of NORMAL_POOL_SIZE timer threads.
        ScheduledFuture<?> future = ThreadPoolUtil.SCHEDULED_THREAD_POOL.schedule(measurable, delay, timeUnit);

        // save future
        return SubmitCancelable.from(future);
    }

    /**
     * schedule runnable with fixed rate
     *
     * @param runnable     runnable to execute
     * @param initialDelay initialDelay
     * @param period       period time
     * @param timeUnit     unit
     * @return cancelable
     */
    public static Cancelable scheduleAtFixedRate(Runnable runnable, long initialDelay, long period,
                                                 TimeUnit timeUnit) {
        // transfer LifeRunnable
        Runnable lifeRunnable = LifecycleRunnable.transfer(runnable);

        // transfer AutoRelease
        Runnable autoReleaseRunnable = AutoReleaseRunnable.transfer(lifeRunnable);

        // transfer measurable
        Measurable measurable = MeasurableRunnable.makeMeasurable(autoReleaseRunnable);

        // If one run throws, the pool suppresses all later runs and the failure is not logged here
        // because the future is never read.
        ScheduledFuture<?> future = ThreadPoolUtil.SCHEDULED_THREAD_POOL.scheduleAtFixedRate(measurable, initialDelay,
                period, timeUnit);

        // save future
        return SubmitCancelable.from(future);
    }

    /**
     * schedule runnable with fixed delay between the end of one run and the start of the next
     *
     * @param runnable     runnable to execute
     * @param initialDelay initialDelay
     * @param delay        delay time
     * @param timeUnit     unit
     * @return cancelable
     */
    public static Cancelable scheduleWithFixedDelay(Runnable runnable, long initialDelay, long delay,
                                                    TimeUnit timeUnit) {
        // transfer LifeRunnable
        Runnable lifeRunnable = LifecycleRunnable.transfer(runnable);

        // transfer AutoRelease
        Runnable autoReleaseRunnable = AutoReleaseRunnable.transfer(lifeRunnable);

        // transfer measurable
        Measurable measurable = MeasurableRunnable.makeMeasurable(autoReleaseRunnable);

        // The delay counts from the end of one run, so a slow run pushes back the next; as with
        // fixed rate, a thrown exception ends the schedule.
        ScheduledFuture<?> future = ThreadPoolUtil.SCHEDULED_THREAD_POOL.scheduleWithFixedDelay(measurable,
                initialDelay, delay, timeUnit);

        // save future
        return SubmitCancelable.from(future);
    }

    /**
     * shutdown group thread pool, queued tasks still run
     *
     * @param group group name
     */
    public static void shutdownGroup(final String group) {
        // The pool is removed under the lock but shut down outside it, so other group lookups do
        // not wait on shutdown.
        ThreadPoolExecutor pool;
        synchronized (GROUP_LOCK) {
            pool = GROUP_THREAD_POOLS.remove(group);
        }
        if (pool != null) {
            // shutdown() lets queued tasks finish and rejects new ones; a later
            // getGroupedThreadPool with this name creates a fresh pool.
            pool.shutdown();
            Log.i(TAG, "group thread pool shutdown:" + group);
        }
    }

    /**
     * execute runnable.
     *
     * <p>5 / 0</p>
     *
     * @param runnable runnable to execute
     * @return Cancelable
     */
    public static Cancelable submit(Runnable runnable) {
        // Uses the normal pool; threads run at THREAD_PRIORITY_DEFAULT.
        return submitInner(runnable, NORMAL_THREAD_PRIORITY, null);
    }

    /**
     * execute runnable in the group thread pool.
     *
     * @param group    group name
     * @param runnable runnable to execute
     * @return Cancelable
     */
    public static Cancelable submitWithGroup(final String group, Runnable runnable) {
        // An empty or null group falls back to the normal pool.
        return submitInner(runnable, NORMAL_THREAD_PRIORITY, group);
    }

    /**
     * Never throws for a null or rejected task; the caller instead gets a Cancelable with no
     * future, whose cancel() only logs.
     */
    private static Cancelable submitInner(Runnable runnable, int priority, final String group) {
        if (runnable == null) {
            Log.e(TAG, "submit: Task is null"
                    + ", priority:" + PriorityGroupedThreadFactory.getPriorityName(priority)
                    + ", group:" + group);
            // Null runnables are logged and dropped rather than submitted.
            return SubmitCancelable.from(null);
        }

        // select thread pool
        ThreadPoolExecutor threadPool = getThreadPoolInner(group, priority);

        // record and wrap runnable
        int preQueSize = threadPool.getQueue().size();
        // Queue size is read before submission, so it counts only the tasks ahead of this one;
        // under concurrent submits it is approximate.
        PriorityRunnable priorityRunnable = new PriorityRunnable(runnable, priority);
        priorityRunnable.recordSubmitTime();
        priorityRunnable.recordQueueNum(preQueSize);

        // create cancelable
        Cancelable cancelable = null;

        // execute runnable
        try {
            // submit() wraps in a FutureTask, which is what lets afterExecute read and log the
            // task's exception.
            cancelable = SubmitCancelable.from(threadPool.submit(priorityRunnable));
        } catch (RejectedExecutionException e) {
            // Only the emergency pool or a shut-down group pool can reject, since the other pools
            // have unbounded queues.
            Log.e(TAG, "submit: Task is rejected"
                    + ", priority:" + PriorityGroupedThreadFactory.getPriorityName(priority)
                    + ", group:" + group);
            cancelable = SubmitCancelable.from(null);
        }

        return cancelable;
    }

    /**
     * cancelable implement for submit
     */
    public static final class SubmitCancelable implements Cancelable {
        /**
         * Null when submission failed or the task was null; both methods treat that case
         * separately.
         */
        private Future<?> futureTask;

        private SubmitCancelable(@Nullable final Future<?> future) {
            this.futureTask = future;
        }

        /**
         * wrap future to cancelable
         *
         * @param future java future
         * @return cancelable alias
         */
        public static SubmitCancelable from(@Nullable final Future<?> future) {
            return new SubmitCancelable(future);
        }

        @Override
        public void cancel() {
            if (this.futureTask == null) {
                Log.e(TAG, "future not set, cannot cancel");
                return;
            }
            // Passing true interrupts the task if it is already running.
            this.futureTask.cancel(true);
        }

        @Override
        public boolean isCanceled() {
            if (this.futureTask == null) {
                Log.e(TAG, "future not set, same as canceled");
                // A missing future reports not canceled even though the log message says
                // otherwise.
                return false;
            }
            return this.futureTask.isCancelled();
        }
    }

    /**
     * thread factory naming threads by priority and group.
     */
    public static class PriorityGroupedThreadFactory implements ThreadFactory {
        /**
         * Form "x-<norm|emrg|back>-<group or def>-", followed by a counter starting at 1, e.g.
         * "x-norm-def-1".
         */
        private final String namePrefix;

        /**
         * thread count
         */
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        /**
         * PriorityGroupedThreadFactory
         *
         * @param priority thread priority
         * @param group    thread group
         */
        public PriorityGroupedThreadFactory(int priority, String group) {
            final String prefix = "x-";

            String groupName = "def";
            if (group != null) {
                groupName = StringUtils.str2LowerCase(group);
            }

            namePrefix = prefix + getPriorityName(priority) + "-" + groupName + "-";
        }

        /**
         * Any priority other than 10 and 1 is named "norm".
         */
        public static String getPriorityName(int priority) {
            String name = "norm";
            if (priority == EMERGENCY_THREAD_PRIORITY) {
                name = "emrg";
            } else if (priority == BACKGROUND_THREAD_PRIORITY) {
                name = "back";
            }
            return name;
        }

        /**
         * create new thread
         *
         * @param runnable runnable
         * @return thread
         */
        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            // name thread
            Thread thread = new Thread(runnable, namePrefix + threadNumber.getAndIncrement());

            // daemon shield
            if (thread.isDaemon()) {
                // A thread inherits daemon status from its creator; forcing non-daemon keeps pool
                // threads from depending on who triggered their creation.
                thread.setDaemon(false);
            }

            // exception handler
            thread.setUncaughtExceptionHandler((t, e) -> Log.e(TAG, "UncaughtException:" + t.getName(), e));
            return thread;
        }
    }

    /**
     * priority runnable, just set priority.
     */
    public static class PriorityRunnable implements Measurable {
        /**
         * Holds the runnable after the lifecycle, auto-release and measurable wrappers have been
         * applied in that order.
         */
        private final Measurable runnableInner;

        private final int threadPriorityInner;

        /**
         * PriorityRunnable
         *
         * @param runnable run inner runnable
         * @param priority task priority
         */
        public PriorityRunnable(final Runnable runnable, final int priority) {
            // transfer Lifecycle
            Runnable lifeRunnable = LifecycleRunnable.transfer(runnable);
            // transfer AutoRelease
            Runnable autoReleaseRunnable = AutoReleaseRunnable.transfer(lifeRunnable);
            // transfer measurable
            this.runnableInner = MeasurableRunnable.makeMeasurable(autoReleaseRunnable);

            // background tasks run at lower thread priority
            if (priority == BACKGROUND_THREAD_PRIORITY) {
                // Android priority values, not the pool's own 1/5/10 scale; only background tasks
                // are lowered.
                this.threadPriorityInner = Process.THREAD_PRIORITY_BACKGROUND;
            } else {
                this.threadPriorityInner = Process.THREAD_PRIORITY_DEFAULT;
            }
        }

        @Override
        public long getId() {
            if (this.runnableInner == null) {
                Log.w(TAG, "inner runnable is null, can NOT getId");
                return -1;
            }
            return this.runnableInner.getId();
        }

        @Override
        public void recordQueueNum(int num) {
            if (this.runnableInner == null) {
                Log.w(TAG, "inner runnable is null, can NOT record queue");
                return;
            }
            this.runnableInner.recordQueueNum(num);
        }

        @Override
        public void recordSubmitTime() {
            if (this.runnableInner == null) {
                Log.w(TAG, "inner runnable is null, can NOT record submit");
                return;
            }
            this.runnableInner.recordSubmitTime();
        }

        @Override
        public void run() {
            if (this.runnableInner == null) {
                Log.w(TAG, "inner runnable is null, can NOT run");
                return;
            }
            // Set on every run because pool threads are reused, so a background task's lowered
            // priority would otherwise carry into the next normal task.
            Process.setThreadPriority(this.threadPriorityInner);
            this.runnableInner.run();
        }
    }

    /**
     * timer thread factory.
     */
    public static class TimerThreadFactory implements ThreadFactory {
        /**
         * Timer threads are named "x-timer-1", "x-timer-2" and so on.
         */
        private final String namePrefix;

        /**
         * thread count
         */
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        /**
         * TimerThreadFactory
         */
        public TimerThreadFactory() {
            final String prefix = "x-";

            String groupName = "timer";

            namePrefix = prefix + groupName + "-";
        }

        /**
         * create new thread
         *
         * @param runnable runnable
         * @return thread
         */
        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            // name thread
            Thread thread = new Thread(runnable, namePrefix + threadNumber.getAndIncrement());

            // daemon shield
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }

            // exception handler
            thread.setUncaughtExceptionHandler((t, e) -> Log.e(TAG, "UncaughtException:" + t.getName(), e));
            return thread;
        }
    }
}
