/*
 * Ties an async task to an AutoReleaseNestedHolder. The constructor deposits the task in the
 * holder and builds an InnerWorkAsyncTask whose proxy wraps this task. With a holder, the wrapper
 * keeps only a weak reference. Once the task can no longer be reached otherwise, every later stage
 * (execute, progress, post-execute and callback) does nothing, and onExecute returns null. Without
 * a holder, the wrapper keeps a strong reference and the task behaves like a plain one.
 */
package com.huawei.hvi.foundation.concurrent;

import com.huawei.hvi.foundation.utils.log.Log;

import java.lang.ref.WeakReference;

/**
 * AutoReleaseAsyncTask类
 *
 * @param <Params> Params
 * @param <Progress> Progress
 * @param <Result> Result
 */
public abstract class AutoReleaseAsyncTask<Params, Progress, Result> extends AutoAsyncTaskBase<Params, Progress,
    Result> {
    private static final String TAG = "AutoReleaseAsyncTask";

    /**
     * A null holder is only logged. The holder != null flag passed to the wrapper decides whether
     * it keeps a weak or a strong reference.
     */
    public AutoReleaseAsyncTask(final AutoReleaseNestedHolder holder) {
        if (holder != null) {
            holder.deposit(this);
        } else {
            Log.i(TAG, "deposit holder is null");
        }
        innerTask = new InnerWorkAsyncTask<>(
            new AutoReleaseAsyncTaskWrapper<>(this, holder != null));
    }

    /**
     * 可以自动清空 {@link AutoReleaseAsyncTask} 内存的包装类
     *
     * @param <Params> 任务所需的数据类型
     * @param <Progress> 内部自定义任务进度信息所需的数据类型
     * @param <Result> 任务执行结果的数据类型
     */
    public static class AutoReleaseAsyncTaskWrapper<Params, Progress, Result>
        implements InnerWorkAsyncTask.AsyncTaskProxy<Params, Progress, Result> {
        /**
         * 任务已托管时持有的弱引用
         */
        private final WeakReference<AutoReleaseAsyncTask<Params, Progress, Result>> ref;

        /**
         * 任务未托管时持有的强引用
         */
        private final AutoReleaseAsyncTask<Params, Progress, Result> task;

        /**
         * hasDeposited makes exactly one of ref and task non-null, and the ternary in every
         * callback relies on that.
         */
        public AutoReleaseAsyncTaskWrapper(AutoReleaseAsyncTask<Params, Progress, Result> task, boolean hasDeposited) {
            if (hasDeposited) {
                this.ref = new WeakReference<>(task);
                this.task = null;
            } else {
                this.ref = null;
                this.task = task;
            }
        }

        @Override
        public void onCallbackResult(Result result) {
            // Reads the reference once into a local variable, so a collection between the null
            // check and the call cannot make it null partway through.
            AutoReleaseAsyncTask<Params, Progress, Result> nTask =
                ref != null ?
                    ref.get() :
                    task;
            if (nTask != null) {
                nTask.onCallbackResult(result);
            }
        }

        @Override
        public Result onExecute(Params... params) {
            AutoAsyncTaskBase<Params, Progress, Result> nTask =
                ref != null ?
                    ref.get() :
                    task;
            // If the task has been collected, the background stage returns null. AsyncTask passes
            // that null to onPostExecute, which then finds no task and does nothing.
            return nTask != null ?
                nTask.onExecute(params) :
                null;
        }

        @Override
        public void onPostExecute(Result result) {
            AutoAsyncTaskBase<Params, Progress, Result> nTask =
                ref != null ?
                    ref.get() :
                    task;
            if (nTask != null) {
                nTask.onPostExecute(result);
            }
        }

        @Override
        public void onPreExecute() {
            AutoAsyncTaskBase<Params, Progress, Result> nTask =
                ref != null ?
                    ref.get() :
                    task;
            if (nTask != null) {
                nTask.onPreExecute();
            }
        }

        @Override
        public void onProgressUpdate(Progress... progress) {
            AutoAsyncTaskBase<Params, Progress, Result> nTask =
                ref != null ?
                    ref.get() :
                    task;
            if (nTask != null) {
                nTask.onProgressUpdate(progress);
            }
        }
    }
}
