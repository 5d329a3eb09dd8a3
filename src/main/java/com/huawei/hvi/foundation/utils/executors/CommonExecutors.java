package com.huawei.hvi.foundation.utils.executors;

import androidx.annotation.NonNull;

import com.huawei.hvi.foundation.utils.log.Log;

import java.util.concurrent.Executor;

/**
 * public tool
 *
 */
public final class CommonExecutors {
    private static final String TAG = "CommonExecutors";

    /**
     * Null until setAsyncExecutor is called; while null, asyncExecutor() hands out the shared
     * single-thread default.
     */
    private static Executor asyncExecutor;

    /**
     * Null until setIoExecutor is called; checked before the async executor in ioExecutor().
     */
    private static Executor ioExecutor;

    private CommonExecutors() {
    }

    /**
     * Asynchronous execution, fixed single-threaded asynchronous facility
     *
     * @return asynchronous executor, sequential execution
     */
    @NonNull
    public static Executor asyncExecutor() {
        if (asyncExecutor != null) {
            return asyncExecutor;
        }
        // Logged on every call made while no executor is set, not just the first.
        Log.w(TAG, "no async executors, use default async executors");
        return CommonAsyncExecutor.getInstance();
    }

    /**
     * Synchronously executed executor
     *
     * @return direct execution
     */
    @NonNull
    public static Executor directExecutor() {
        return DirectExecutor.getInstance();
    }

    /**
     * Executor for IO operations
     *
     * @return the IO executor if set, else the asynchronous executor if set, else the default IO pool
     */
    @NonNull
    public static Executor ioExecutor() {
        // Fallback order is IO executor, then the configured async executor, then the two-thread
        // IO pool. With only an async executor set, IO work shares its threads.
        if (ioExecutor != null) {
            return ioExecutor;
        } else if (asyncExecutor != null) {
            return asyncExecutor;
        }
        Log.w(TAG, "no async executors, use default io executors");
        return IoExecutor.getInstance();
    }

    /**
     * Main-thread executor
     *
     * @return Main thread execution
     */
    @NonNull
    public static Executor mainThreadExecutor() {
        return MainThreadExecutor.getInstance();
    }

    /**
     * Set the executor instance required for asynchronous execution
     *
     * @param asyncExecutor Asynchronous executor
     */
    public static void setAsyncExecutor(Executor asyncExecutor) {
        Log.i(TAG, "setBackgroundExecutor: " + asyncExecutor);
        // Passing null brings back the default fallback. The value set here also serves IO work
        // while no IO executor is set.
        CommonExecutors.asyncExecutor = asyncExecutor;
    }

    /**
     * Set the executor instance for IO operations
     *
     * @param ioExecutor IO operation executor
     */
    public static void setIoExecutor(Executor ioExecutor) {
        // Passing null makes ioExecutor() fall back to the async executor, or to the IO pool,
        // again.
        CommonExecutors.ioExecutor = ioExecutor;
    }
}
