package com.huawei.hvi.ability.util.concurrent;

import com.huawei.hvi.ability.component.log.Logger;

import java.lang.ref.WeakReference;

/**
 * Deposit Async Task
 *
 */
public abstract class AutoReleaseAsyncTask<Params, Progress, Result>
        extends AutoAsyncTaskBase<Params, Progress, Result> {
    private static final String TAG = "AutoReleaseAsyncTask";

    /**
     * Creates the task.
     * If holder is not null, the task is only weakly referenced by the running work
     * and is skipped once the holder is released
     *
     * @param holder 保存到的包装对象
     */
    public AutoReleaseAsyncTask(AutoReleaseNestedHolder holder) {
        // Depositing puts a strong reference in the holder, so the task lives exactly as long as
        // the holder.
        if (holder != null) {
            holder.deposit(this);
        } else {
            Logger.i(TAG, "deposit holder is null");
        }

        // With a holder the proxy keeps only a weak reference, so once the holder is gone,
        // callbacks and even onExecute are skipped and null is returned.
        this.innerTask = new InnerWorkAsyncTask<>(
                new AutoReleaseAsyncTaskWrapper<>(this, holder != null));
    }

    /**
     * Every callback resolves the target again on each call, because a weak target can be
     * collected between onPreExecute and onPostExecute.
     */
    private static class AutoReleaseAsyncTaskWrapper<Params, Progress, Result>
            implements InnerWorkAsyncTask.AsyncTaskProxy<Params, Progress, Result> {
        private final WeakReference<AutoReleaseAsyncTask<Params, Progress, Result>> ref;

        private final AutoReleaseAsyncTask<Params, Progress, Result> task;

        AutoReleaseAsyncTaskWrapper(AutoReleaseAsyncTask<Params, Progress, Result> task, boolean withWeak) {
            // Exactly one of ref and task is non-null; without a holder the proxy keeps the task
            // strongly so it can't be collected mid-run.
            if (withWeak) {
                this.ref = new WeakReference<>(task);
                this.task = null;
            } else {
                this.ref = null;
                this.task = task;
            }
        }

        /**
         * Result that = target object, perform and return the callback results
         *
         * @param params entry
         * @return result
         */
        @Override
        public Result onExecute(Params... params) {
            AutoReleaseAsyncTask<Params, Progress, Result> target = (ref != null ? ref.get() : task);
            if (target != null) {
                return target.onExecute(params);
            }

            return null;
        }

        /**
         * Processing begins
         */
        @Override
        public void onPreExecute() {
            AutoReleaseAsyncTask<Params, Progress, Result> target = (ref != null ? ref.get() : task);
            if (target != null) {
                target.onPreExecute();
            }
        }

        /**
         * The task is entering a successful completion result
         *
         * @param result result
         */
        @Override
        public void onPostExecute(Result result) {
            AutoReleaseAsyncTask<Params, Progress, Result> target = (ref != null ? ref.get() : task);
            if (target != null) {
                target.onPostExecute(result);
            }
        }

        /**
         * target object, notify update
         *
         * @param values params
         */
        @Override
        public void onProgressUpdate(Progress... values) {
            AutoReleaseAsyncTask<Params, Progress, Result> target = (ref != null ? ref.get() : task);
            if (target != null) {
                target.onProgressUpdate(values);
            }
        }

        /**
         * target object, notify update
         *
         * @param result result
         */
        @Override
        public void onCallbackResult(Result result) {
            AutoReleaseAsyncTask<Params, Progress, Result> target = (ref != null ? ref.get() : task);
            if (target != null) {
                target.onCallbackResult(result);
            }
        }
    }
}
