/*
 * Runs submitted tasks one at a time, in submission order, on a single worker thread made by the
 * nested factory; getInstance lazily creates one shared instance for callers.
 */
package com.huawei.hvi.foundation.utils.executors;

import androidx.annotation.NonNull;

import com.huawei.hvi.foundation.utils.Asserts;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Asynchronous single-thread executor
 *
 */
final class CommonAsyncExecutor implements Executor {
    /**
     * Volatile, so a thread that sees a non-null value on the unlocked fast path also sees the
     * executor fully constructed.
     */
    private static volatile Executor sExecutor;

    private final ExecutorService mHighPriorityService;

    public CommonAsyncExecutor() {
        mHighPriorityService = Executors.newSingleThreadExecutor(new ThreadFactory());
    }

    public static Executor getInstance() {
        if (sExecutor != null) {
            return sExecutor;
        }
        // Checking again under the class lock stops two threads that both saw null from each
        // creating an executor and its worker thread.
        synchronized (CommonAsyncExecutor.class) {
            if (sExecutor == null) {
                sExecutor = new CommonAsyncExecutor();
            }
        }
        return sExecutor;
    }

    @Override
    public void execute(@NonNull Runnable runnable) {
        mHighPriorityService.execute(runnable);
    }

    public static class ThreadFactory implements java.util.concurrent.ThreadFactory {
        private static final String THREAD_NAME = "CommonExecutors_common_priority";

        private ThreadFactory() {
        }

        @Override
        public Thread newThread(Runnable r) {
            final Thread th = new Thread(r);
            th.setName(THREAD_NAME);
            th.setUncaughtExceptionHandler((t, e) -> Asserts.fail("thread failed", e));
            return th;
        }
    }
}
