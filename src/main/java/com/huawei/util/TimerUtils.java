package com.huawei.util;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Timer Tool class
 */
public final class TimerUtils {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Two threads per core are created eagerly when the class loads and are shared by every caller
     * in the process.
     */
    private static final int CORE_POOL_SIZE = CPU_COUNT * 2;

    private static final ScheduledExecutorService TIMER = Executors.newScheduledThreadPool(CORE_POOL_SIZE);

    /**
     * Start timer scheduler
     *
     * @param task task
     * @param delay delay
     * @param unit unit
     * @return ScheduledFuture
     */
    public static ScheduledFuture<?> schedule(@NonNull Runnable task, long delay, @NonNull TimeUnit unit) {
        return TIMER.schedule(task, delay, unit);
    }

    /**
     * Scheduled task execution cycle and delay time
     *
     * @param command task
     * @param initialDelay init delay
     * @param period period
     * @param unit time unit
     * @return ScheduledFuture
     */
    public static ScheduledFuture<?> scheduleAtFixedRate(@NonNull Runnable command, long initialDelay, long period,
            @NonNull TimeUnit unit) {
        return TIMER.scheduleAtFixedRate(command, initialDelay, period, unit);
    }

    /**
     * Scheduled task execution cycle and delay time
     *
     * @param command task
     * @param initialDelay init delay
     * @param delay delay
     * @param unit timer unit
     * @return ScheduledFuture
     */
    public static ScheduledFuture<?> scheduleWithFixedDelay(@NonNull Runnable command, long initialDelay, long delay,
            @NonNull TimeUnit unit) {
        return TIMER.scheduleWithFixedDelay(command, initialDelay, delay, unit);
    }

    /**
     * Stop timer scheduler
     */
    public static void shutdown() {
        // The pool is static and cannot be restarted, so after shutdown every later schedule call
        // is rejected.
        TIMER.shutdown();
    }

    /**
     * Stop timer scheduler now
     *
     * @return tasks that never started
     */
    public static List<Runnable> shutdownNow() {
        return TIMER.shutdownNow();
    }

    /**
     * TimerRunnable
     */
    public static class TimerRunnable implements Runnable {
        private Runnable task;

        /**
         * The tag is ignored; a null task makes run a no-op rather than throwing.
         */
        public TimerRunnable(Runnable task, String tag) {
            this.task = task;
        }

        @Override
        public void run() {
            if (task == null) {
                return;
            }
            task.run();
        }
    }
}
