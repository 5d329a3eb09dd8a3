/*
 * Hands tasks to a fixed pool of two worker threads, so at most two run at once with no ordering
 * between them, and later tasks wait in the pool's queue; getInstance lazily creates one shared
 * instance under double-checked locking.
 */
package com.huawei.hvi.foundation.utils.executors;

import androidx.annotation.NonNull;

import com.huawei.hvi.foundation.utils.Asserts;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * IO thread pool
 *
 */

final class IoExecutor implements Executor {
    private final ExecutorService mIoService;

    private static volatile Executor executorInstance;

    public IoExecutor() {
        mIoService = Executors.newFixedThreadPool(2, new ThreadFactory());
    }

    public static Executor getInstance() {
        if (executorInstance != null) {
            return executorInstance;
        }
        synchronized (IoExecutor.class) {
            if (executorInstance == null) {
                executorInstance = new IoExecutor();
            }
        }
        return executorInstance;
    }

    @Override
    public void execute(@NonNull Runnable r) {
        mIoService.execute(r);
    }

    public static class ThreadFactory implements java.util.concurrent.ThreadFactory {
        private static final String THREAD_NAME_STEM = "CommonExecutors_io_%d";
        private final AtomicInteger mThreadId = new AtomicInteger(0);

        private ThreadFactory() {
        }

        @Override
        public Thread newThread(Runnable r) {
            final Thread th = new Thread(r);
            // The counter numbers threads in creation order, so the first two are named
            // CommonExecutors_io_0 and CommonExecutors_io_1; Locale.ENGLISH keeps the digits
            // independent of the device's default locale.
            th.setName(String.format(Locale.ENGLISH, THREAD_NAME_STEM, mThreadId.getAndIncrement()));
            th.setUncaughtExceptionHandler((t, e) -> Asserts.fail("thread failed", e));
            return th;
        }
    }
}
