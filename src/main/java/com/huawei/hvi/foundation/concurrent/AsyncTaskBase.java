/*
 * Wraps Android's AsyncTask so that each submit carries a priority of 1, 5 or 10. That priority
 * picks the thread pool from ThreadPoolUtil and, inside doInBackground, the thread priority.
 * doInBackground removes the priority wrapper before the params reach onExecute. Apart from
 * onPostExecute, a running task can send intermediate results to the main thread with
 * publishCallbackResult. That call posts a message to a main-looper Handler, which passes the
 * result to onCallbackResult. Cancellation is checked both when the message is posted and when it
 * is delivered.
 */
package com.huawei.hvi.foundation.concurrent;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import androidx.annotation.MainThread;

import com.huawei.hvi.foundation.utils.log.Log;

/**
 * 封装 AsyncTask 控制优先级的能力，并通过callbackResult，返回主线程执行结果
 */
public abstract class AsyncTaskBase<Params, Progress, Result>
    extends AsyncTask<PriorityAndParamsWrapper<Params>, Progress, Result> {
    /**
     * log 的 TAG
     */
    private static final String TAG = "AsyncTaskBase";

    /**
     * Handler 的事件码，callback函数：{@link AsyncTaskBase#onCallbackResult(Object)}
     */
    private static final int MESSAGE_CALLBACK_RESULT = 0x3A;

    /**
     * Each task creates its own Handler bound to the main looper, so callbacks run on the main
     * thread no matter which thread built the task.
     */
    private final Handler mainHandler = new MainHandler();

    /**
     * 用于存储自定义线程执行结果的类，通过{@code publishCallbackResult}和{@code onCallbackResult}来传递
     *
     * @param <Result> 自定义执行结果类型
     */
    public static class AsyncTaskCallbackResult<Result> {
        /**
         * {@link AsyncTaskBase}
         */
        final AsyncTaskBase task;

        /**
         * 需要上传主线程的执行结果，类型为 {@link Result}
         */
        final Result result;

        /**
         * Pairs the result with its task, because the static MainHandler has no task reference of
         * its own and needs one to know whose onCallbackResult to call.
         */
        public AsyncTaskCallbackResult(AsyncTaskBase task, Result result) {
            this.task = task;
            this.result = result;
        }
    }

    /**
     * 限定在主线程的提交任务的函数，优先级为5
     *
     * @param params 需要由{@code onExecute}处理的参数
     * @return 当前AsyncTask实例，可直接调用自身函数，如{@code publishCallbackResult}等
     */
    @MainThread
    public final AsyncTaskBase<Params, Progress, Result> submit(Params... params) {
        // The same priority goes both to the pool lookup and into the wrapper, and doInBackground
        // sees only the wrapper's copy. As with any AsyncTask, calling a submit method a second
        // time on the same instance throws IllegalStateException.
        super.executeOnExecutor(
            ThreadPoolUtil.getThreadPool(null, 5),
            PriorityAndParamsWrapper.from(5, params));
        return this;
    }

    /**
     * 限定在主线程的提交任务的函数，优先级为5
     *
     * @param executorGroup 线程池的分组
     * @param params 需要由{@code onExecute}处理的参数
     * @return 当前AsyncTask实例，可直接调用自身函数，如{@code publishCallbackResult}等
     */
    @MainThread
    public final AsyncTaskBase<Params, Progress, Result> submitWithGroup(String executorGroup, Params... params) {
        // Works like submit, except the group name selects the pool; submit passes null here.
        super.executeOnExecutor(
            ThreadPoolUtil.getThreadPool(executorGroup, 5),
            PriorityAndParamsWrapper.from(5, params));
        return this;
    }

    /**
     * 限定在主线程的提交任务的函数，优先级为10
     *
     * @param params 需要由{@code onExecute}处理的参数
     * @return 当前AsyncTask实例，可直接调用自身函数，如{@code publishCallbackResult}等
     */
    @MainThread
    public final AsyncTaskBase<Params, Progress, Result> emergencySubmit(Params... params) {
        // Priority 10 selects the pool, but the thread still runs at THREAD_PRIORITY_DEFAULT,
        // because doInBackground maps only priority 1 to a lower priority.
        super.executeOnExecutor(
            ThreadPoolUtil.getThreadPool(null, 10),
            PriorityAndParamsWrapper.from(10, params));
        return this;
    }

    /**
     * 限定在主线程的提交任务的函数，优先级为1
     *
     * @param params 需要由{@code onExecute}处理的参数
     * @return 当前AsyncTask实例，可直接调用自身函数，如{@code publishCallbackResult}等
     */
    @MainThread
    public final AsyncTaskBase<Params, Progress, Result> backgroundSubmit(Params... params) {
        // Priority 1 is the only value that doInBackground maps to THREAD_PRIORITY_BACKGROUND.
        super.executeOnExecutor(
            ThreadPoolUtil.getThreadPool(null, 1),
            PriorityAndParamsWrapper.from(1, params));
        return this;
    }

    @Override
    public final Result doInBackground(PriorityAndParamsWrapper<Params>... params) {
        // AsyncTask passes the single wrapper built by submit as params[0]. If it is missing, the
        // result is null, and onPostExecute still receives that null unless the task was
        // cancelled.
        if (params == null || params.length <= 0) {
            Log.e(TAG, "params is null, or zero length");
            return null;
        }
        // 优先级为1的任务以后台线程优先级运行
        Process.setThreadPriority(
            params[0].getPriority() == 1
                ? Process.THREAD_PRIORITY_BACKGROUND
                : Process.THREAD_PRIORITY_DEFAULT);
        // Only the first wrapper is used, and its actual params become the varargs passed to
        // onExecute.
        return onExecute(params[0].getActualParams());
    }

    /**
     * 具体任务实现，运行在后台线程，禁止在其中进行UI操作。
     * 如需在主线程操作UI，请使用 {@code publishCallbackResult} 函数上传执行结果，并使用 {@code onCallbackResult} 取得。
     * 如需查看异步后台线程执行进度，请使用 {@code publishProgress} 函数上传异步后台线程自定义进度信息，
     * 并重写 {@code onProgressUpdate} 函数获取异步后台线程的自定义进度信息。
     *
     * @param params 需要由自定义执行的参数
     * @return 自定义执行任务的结果 Result
     */
    public abstract Result onExecute(Params... params);

    /**
     * 用于自定义线程，通知{@code onExecute}执行结果到主线程
     *
     * @param publishResult 执行结果
     */
    public final void publishCallbackResult(Result publishResult) {
        // Skips posting once cancel has been called. MainHandler checks again, because cancel can
        // happen after the message is queued but before it is handled.
        if (isCancelled()) {
            Log.i(TAG, "asyncTask already canceled");
            return;
        }
        // sendToTarget only enqueues the message on the main looper, so onCallbackResult runs
        // later rather than inside this call.
        mainHandler.obtainMessage(MESSAGE_CALLBACK_RESULT, new AsyncTaskCallbackResult<>(this, publishResult))
            .sendToTarget();
    }

    /**
     * 用于自定义线程，获取{@code onExecute}执行结果
     *
     * @param aResult 执行结果
     */
    public void onCallbackResult(Result aResult) {
    }

    /**
     * 主线程的handler
     */
    public static class MainHandler extends Handler {
        public MainHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_CALLBACK_RESULT:
                    // A message with this code but any other payload is dropped and an error is
                    // logged.
                    if (msg.obj == null || !(msg.obj instanceof AsyncTaskCallbackResult)) {
                        Log.e(TAG, "callback obj is null");
                        return;
                    }
                    AsyncTaskCallbackResult asyncTaskCallBackResult = (AsyncTaskCallbackResult) msg.obj;
                    if (asyncTaskCallBackResult.task == null) {
                        Log.e(TAG, "asyncTask in result is null");
                        return;
                    }
                    // A cancelled task never receives callbacks, including ones it published
                    // before it was cancelled.
                    if (asyncTaskCallBackResult.task.isCancelled()) {
                        Log.i(TAG, "asyncTask already canceled");
                        return;
                    }
                    asyncTaskCallBackResult.task.onCallbackResult(asyncTaskCallBackResult.result);
                    break;
                default:
                    break;
            }
        }
    }
}
