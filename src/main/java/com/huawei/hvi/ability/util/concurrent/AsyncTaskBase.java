/*
 * Runs work on a thread pool chosen by priority and group, and delivers results to the main thread
 * through a handler. Each submit method pairs the parameters with a priority (1 background, 5
 * normal, 10 emergency) and starts the task on the pool that ThreadPoolUtil returns for that group
 * and priority. doInBackground then sets the worker thread's priority and calls onExecute. While
 * running, onExecute may call publishCallbackResult any number of times, and MainHandler passes
 * each result to onCallbackResult on the main thread unless the task has been cancelled by then.
 */
package com.huawei.hvi.ability.util.concurrent;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.MainThread;

import com.huawei.hvi.ability.component.log.Logger;

/**
 * Async Task Base
 *
 */
public abstract class AsyncTaskBase<Params, Progress, Result>
        extends AsyncTask<PriorityAndParamsWrapper<Params>, Progress, Result> {
    private static final String TAG = "AsyncTaskBase";

    /**
     * Message code that MainHandler matches; messages with any other code are ignored.
     */
    private static final int MESSAGE_CALLBACK_RESULT = 58;

    private final Handler mainHandler;

    public AsyncTaskBase() {
        // Each task gets its own handler bound to the main looper, so callback results are always
        // handled on the main thread, whichever thread publishes them.
        mainHandler = new MainHandler();
    }

    /**
     * Submits the task with normal priority
     *
     * @param params The task input parameter
     */
    @MainThread
    public final AsyncTaskBase<Params, Progress, Result> submit(Params... params) {
        // executeOnExecutor returns this task, so the cast is to its own type. The same priority
        // goes both to the pool lookup and into the wrapper that doInBackground reads.
        return (AsyncTaskBase<Params, Progress, Result>) executeOnExecutor(ThreadPoolUtil.getThreadPool(null, 5),
                PriorityAndParamsWrapper.from(5, params));
    }

    /**
     * submit with group
     *
     * @param group tag
     * @param params params
     */
    @MainThread
    public final AsyncTaskBase<Params, Progress, Result> submitWithGroup(String group, Params... params) {
        return (AsyncTaskBase<Params, Progress, Result>) executeOnExecutor(ThreadPoolUtil.getThreadPool(group, 5),
                PriorityAndParamsWrapper.from(5, params));
    }

    /**
     * Submits the task with emergency priority
     *
     * @param params The task input parameter
     * @return base task
     */
    @MainThread
    public final AsyncTaskBase<Params, Progress, Result> emergencySubmit(Params... params) {
        return (AsyncTaskBase<Params, Progress, Result>) executeOnExecutor(ThreadPoolUtil.getThreadPool(null, 10),
                PriorityAndParamsWrapper.from(10, params));
    }

    /**
     * Submits the task with background priority
     *
     * @param params The task input parameter
     * @return base task
     */
    @MainThread
    public final AsyncTaskBase<Params, Progress, Result> backgroundSubmit(Params... params) {
        return (AsyncTaskBase<Params, Progress, Result>) executeOnExecutor(ThreadPoolUtil.getThreadPool(null, 1),
                PriorityAndParamsWrapper.from(1, params));
    }

    @Override
    protected final Result doInBackground(PriorityAndParamsWrapper<Params>... params) {
        // Only the first wrapper is read, and the submit methods pass exactly one. Priority 1 maps
        // to THREAD_PRIORITY_BACKGROUND and anything else, such as 5 or 10, maps to
        // THREAD_PRIORITY_DEFAULT, so emergency and normal tasks run at the same thread priority.
        if (params != null && params.length > 0) {
            // ReduceProcess Thread Priority
            android.os.Process.setThreadPriority(params[0].getPriority() == 1 ?
                    android.os.Process.THREAD_PRIORITY_BACKGROUND : android.os.Process.THREAD_PRIORITY_DEFAULT);

            return onExecute(params[0].getActualParams());
        }
        // Reached only when the task is executed with no wrapper. The result is then null and
        // onExecute never runs.
        Logger.e(TAG, "params is null, or zero length");
        return null;
    }

    /**
     * Submits the execution results
     *
     * @param result result
     */
    public final void publishCallbackResult(Result result) {
        // Results of a cancelled task are dropped.
        if (isCancelled()) {
            Logger.i(TAG, "asyncTask already canceled");
            return;
        }

        // The message carries the task itself so the handler can check cancellation again on the
        // main thread, because cancel may happen after the check above but before the message is
        // handled.
        mainHandler.obtainMessage(MESSAGE_CALLBACK_RESULT, new AsyncTaskCallbackResult<>(this, result)).sendToTarget();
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
     * @param callbackResult result
     */
    public void onCallbackResult(Result callbackResult) {
    }

    private static class MainHandler extends Handler {
        MainHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if (what == MESSAGE_CALLBACK_RESULT) {
                // The instanceof test already rejects null, so this one condition covers both a
                // missing object and a wrong type.
                if (msg.obj == null || !(msg.obj instanceof AsyncTaskCallbackResult)) {
                    Logger.e(TAG, "callback obj is null");
                    return;
                }

                AsyncTaskCallbackResult callbackResult = (AsyncTaskCallbackResult) msg.obj;
                if (callbackResult.task == null) {
                    Logger.e(TAG, "asyncTask in result is null");
                    return;
                }

                if (callbackResult.task.isCancelled()) {
                    Logger.i(TAG, "asyncTask already canceled");
                    return;
                }

                // Messages sent without delay are handled in order, so onCallbackResult sees
                // results in the order they were published.
                callbackResult.task.onCallbackResult(callbackResult.result);
            }
        }
    }

    /**
     * Pairs a result with the task that published it. The handler is static, so this object is its
     * only way to reach the task.
     */
    private static class AsyncTaskCallbackResult<Result> {
        final AsyncTaskBase task;

        final Result result;

        AsyncTaskCallbackResult(AsyncTaskBase task, Result result) {
            this.task = task;
            this.result = result;
        }
    }
}
