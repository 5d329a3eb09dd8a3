package com.huawei.hvi.ability.util.concurrent;

import androidx.annotation.MainThread;

/**
 * Auto Async Task Base
 *
 */
 @SuppressWarnings("CheckReturnValue")
abstract class AutoAsyncTaskBase<Params, Progress, Result> {
    /**
     * Set by subclass constructors; if it is null, every submit and callback method does nothing,
     * and cancel and isCancelled return false.
     */
    protected InnerWorkAsyncTask<Params, Progress, Result> innerTask;

    /**
     * Submits the task with normal priority
     *
     * @param params The task input parameter
     * @return base task
     */
    @MainThread
    public final AutoAsyncTaskBase<Params, Progress, Result> submit(Params... params) {
        if (innerTask != null) {
            innerTask.submit(params);
        }

        // Returns this, not the inner task, so callers only ever hold the wrapper.
        return this;
    }

    /**
     * AsyncTask
     *
     * @param groupId 线程池组id
     * @param params input parameter
     * @return AsyncTask<Params, Progress, Result>
     */
    @MainThread
    public final AutoAsyncTaskBase<Params, Progress, Result> submitWithGroup(String groupId, Params... params) {
        if (innerTask != null) {
            innerTask.submitWithGroup(groupId, params);
        }

        return this;
    }

    /**
     * Emergency Task
     *
     * @param params The task input parameter
     * @return base task
     */
    @MainThread
    public final AutoAsyncTaskBase<Params, Progress, Result> emergencySubmit(Params... params) {
        if (innerTask != null) {
            innerTask.emergencySubmit(params);
        }

        return this;
    }

    /**
     * Submits the task with background priority
     *
     * @param params The task input parameter
     * @return base task
     */
    @MainThread
    public final AutoAsyncTaskBase<Params, Progress, Result> backgroundSubmit(Params... params) {
        if (innerTask != null) {
            innerTask.backgroundSubmit(params);
        }

        return this;
    }

    /**
     * 订阅执行数据
     *
     * @param params 执行参数
     */
    protected final void publishProgress(Progress... params) {
        // Forwards to AsyncTask.publishProgress, which is protected, through the package-private
        // bridge on the inner task.
        if (innerTask != null) {
            innerTask.publishProgressInner(params);
        }
    }

    /**
     * Submits the execution results
     *
     * @param result result
     */
    public final void publishCallbackResult(Result result) {
        if (innerTask != null) {
            innerTask.publishCallbackResult(result);
        }
    }

    /**
     * Cancels the task
     *
     * @param mayInterruptIfRunning Specifies whether interruption is required
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // Cancelling the inner task also stops later publishCallbackResult deliveries, because
        // AsyncTaskBase checks isCancelled.
        if (innerTask != null) {
            return innerTask.cancel(mayInterruptIfRunning);
        }

        return false;
    }

    /**
     * Indicates whether the cancel task has called the callback
     *
     * @return Whether to call
     */
    public final boolean isCancelled() {
        if (innerTask != null) {
            return innerTask.isCancelled();
        }

        return false;
    }

    /**
     * Excuted
     *
     * @param params params
     * @return Result
     */
    public abstract Result onExecute(Params... params);

    /**
     * Processes the callback results
     *
     * @param result result
     */
    @MainThread
    public void onCallbackResult(Result result) {
    }

    /**
     * Starts callback
     */
    @MainThread
    protected void onPreExecute() {
    }

    /**
     * The task execution is successful, the callback
     *
     * @param result result
     */
    @MainThread
    protected void onPostExecute(Result result) {
    }

    /**
     * // Interface for asynctask updating the process.
     * // Background thread for calling publishProgress
     *
     * @param values params
     */
    @MainThread
    protected void onProgressUpdate(Progress... values) {
    }
}
