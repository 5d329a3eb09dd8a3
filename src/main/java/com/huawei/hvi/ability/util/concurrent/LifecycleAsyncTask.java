/*
 * Ties an async task to an androidx Lifecycle, so the task's callbacks reach it only while the
 * lifecycle is not destroyed. The constructor gives the task an id, caches it in a static map and
 * registers an observer that removes the id on ON_DESTROY. The inner AsyncTaskBase runs with a
 * wrapper that looks the task up by id on every callback. After removal, onExecute returns null
 * and the other callbacks are skipped. Without a lifecycle, the wrapper holds the task directly
 * and every callback runs.
 */
package com.huawei.hvi.ability.util.concurrent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.huawei.hvi.ability.component.log.Logger;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Lifecycle Async Task
 *
 */
public abstract class LifecycleAsyncTask<Params, Progress, Result>
        extends AutoAsyncTaskBase<Params, Progress, Result> {

    private static final String TAG = "LifecycleAsyncTask";

    /**
     * Ids start at 0 and are shared by every task in the process.
     */
    private static final AtomicLong TASK_ID_COUNTER = new AtomicLong(0L);

    /**
     * Maps id to task. An entry stays until its lifecycle sends ON_DESTROY, even after the task
     * has finished.
     */
    private static final ConcurrentHashMap<Long, Object> TASK_CACHE = new ConcurrentHashMap<>();

    private final long taskId;

    /**
     * Creates the task bound to the given lifecycle
     *
     * @param lifecycle 生命周期
     */
    public LifecycleAsyncTask(Lifecycle lifecycle) {
        // A lifecycle already destroyed sends no ON_DESTROY to a new observer, so the task is not
        // cached then.
        if (lifecycle != null) {
            this.taskId = TASK_ID_COUNTER.getAndIncrement();
            lifecycle.addObserver(new InnerLifecycleObserver(this.taskId));
            // If this check fails, the id is never cached, so every callback of this task is
            // skipped and onExecute returns null.
            if (lifecycle.getCurrentState() != Lifecycle.State.DESTROYED) {
                TASK_CACHE.put(this.taskId, this);
            }

            Logger.i(TAG, "register task:" + this.taskId);
        } else {
            // The id -1 is never looked up, because the wrapper built below then holds the task
            // itself.
            this.taskId = -1L;
            Logger.i(TAG, "lifecycle is null");
        }

        this.innerTask = new InnerWorkAsyncTask<>(
                new LifecycleAsyncTaskWrapper<>(this, lifecycle != null, this.taskId));
    }

    private static class InnerLifecycleObserver implements LifecycleObserver {
        private final long taskId;

        InnerLifecycleObserver(long taskId) {
            this.taskId = taskId;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            Logger.i(TAG, "remove async task id:" + this.taskId);
            // From now on, callbacks of this task find no entry, including an onCallbackResult
            // already posted to the main thread.
            TASK_CACHE.remove(this.taskId);
        }
    }

    private class LifecycleAsyncTaskWrapper<Params, Progress, Result>
            implements InnerWorkAsyncTask.AsyncTaskProxy<Params, Progress, Result> {

        private final LifecycleAsyncTask<Params, Progress, Result> task;

        private final long proxyTaskId;

        LifecycleAsyncTaskWrapper(LifecycleAsyncTask<Params, Progress, Result> task, boolean validTaskId, long taskId) {
            this.proxyTaskId = taskId;

            // Cache support, without the need to be retained
            this.task = validTaskId ? null : task;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Result onExecute(Params... params) {
            // The lookup is repeated on each callback. For example, if ON_DESTROY arrives while
            // onExecute is running, onPreExecute and onExecute have run, but the later
            // onPostExecute finds nothing and is skipped.
            LifecycleAsyncTask<Params, Progress, Result> target = this.task != null
                    ? this.task : (LifecycleAsyncTask<Params, Progress, Result>) TASK_CACHE.get(this.proxyTaskId);
            if (target != null) {
                return target.onExecute(params);
            }

            return null;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onPreExecute() {
            LifecycleAsyncTask<Params, Progress, Result> target = this.task != null
                    ? this.task : (LifecycleAsyncTask<Params, Progress, Result>) TASK_CACHE.get(this.proxyTaskId);
            if (target != null) {
                target.onPreExecute();
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onPostExecute(Result result) {
            LifecycleAsyncTask<Params, Progress, Result> target = this.task != null
                    ? this.task : (LifecycleAsyncTask<Params, Progress, Result>) TASK_CACHE.get(this.proxyTaskId);
            if (target != null) {
                target.onPostExecute(result);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onProgressUpdate(Progress... values) {
            LifecycleAsyncTask<Params, Progress, Result> target = this.task != null
                    ? this.task : (LifecycleAsyncTask<Params, Progress, Result>) TASK_CACHE.get(this.proxyTaskId);
            if (target != null) {
                target.onProgressUpdate(values);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onCallbackResult(Result result) {
            LifecycleAsyncTask<Params, Progress, Result> target = this.task != null
                    ? this.task : (LifecycleAsyncTask<Params, Progress, Result>) TASK_CACHE.get(this.proxyTaskId);
            if (target != null) {
                target.onCallbackResult(result);
            }
        }
    }
}
