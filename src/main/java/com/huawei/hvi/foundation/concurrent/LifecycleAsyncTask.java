/*
 * Binds an async task to an Android Lifecycle so that its callbacks stop reaching it once the
 * lifecycle is destroyed. When a lifecycle is given, the constructor assigns a fresh id, stores
 * the task in a static cache unless the lifecycle is already destroyed, and registers an observer
 * that removes that cache entry on ON_DESTROY. The wrapper passed to InnerWorkAsyncTask keeps its
 * task field null and looks the task up by id on every callback, so after removal each callback is
 * skipped and onExecute yields null. Without a lifecycle the id is -1 and the wrapper holds the
 * task directly.
 */
package com.huawei.hvi.foundation.concurrent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.huawei.hvi.foundation.utils.log.Log;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 可绑定或解绑生命周期的异步任务
 *
 */
public abstract class LifecycleAsyncTask<Params, Progress, Result> extends AutoAsyncTaskBase<Params, Progress, Result> {
    private static final String TAG = "LifecycleAsyncTask";

    /**
     * Shared by all instances; getAndIncrement hands out 0, 1, 2 and so on, so each
     * lifecycle-bound task gets a distinct cache key.
     */
    private static final AtomicLong TASK_ID_COUNTER = new AtomicLong(0L);

    /**
     * Holds only lifecycle-bound tasks, keyed by taskId; entries leave only through
     * InnerLifecycleObserver.onDestroy.
     */
    private static final ConcurrentHashMap<Long, Object> TASK_CACHE = new ConcurrentHashMap<>();

    /**
     * -1 when no lifecycle was given, otherwise the key of this task in TASK_CACHE.
     */
    private final long taskId;

    /**
     * caution: if a lifecycle is passed, the task is kept in a static cache until the lifecycle is destroyed
     *
     * @param lifecycle Component lifecycle
     */
    public LifecycleAsyncTask(Lifecycle lifecycle) {
        super();
        if (lifecycle != null) {
            taskId = TASK_ID_COUNTER.getAndIncrement();

            lifecycle.addObserver(new InnerLifecycleObserver(taskId));
            // A lifecycle that is already destroyed gets no cache entry, so the wrapper's lookups
            // find nothing and every callback is skipped from the start.
            if (lifecycle.getCurrentState() != Lifecycle.State.DESTROYED) {
                TASK_CACHE.put(taskId, this);
            }
            Log.i(TAG, "register task:" + taskId);
        } else {
            // this means, disable component life cycle's impact
            taskId = -1;
            Log.i(TAG, "lifecycle is null");
        }

        // needCache is true exactly when a lifecycle was given, which makes the wrapper resolve
        // the task through TASK_CACHE rather than keep it.
        LifecycleAsyncTaskWrapper<Params, Progress, Result> proxy =
            new LifecycleAsyncTaskWrapper<>(this, lifecycle != null, taskId);
        // innerTask, inherited from the base class, drives execution only through this proxy, so
        // the lifecycle check applies to every callback.
        innerTask = new InnerWorkAsyncTask<>(proxy);
    }

    /**
     * observe component's lifecycle
     */
    public static class InnerLifecycleObserver implements LifecycleObserver {
        private final long taskId;

        public InnerLifecycleObserver(long taskId) {
            this.taskId = taskId;
        }

        /**
         * After this removal the wrapper's lookups return null; removing an id that is already
         * absent has no effect.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            Log.i(TAG, "remove async task id:" + taskId);
            TASK_CACHE.remove(taskId);
        }
    }

    /**
     * wrapper for the asyn task
     * this class will transform the task to async task interface
     * @param <Params> parameter
     * @param <Progress> refresh data
     * @param <Result> result callback
     */
    public class LifecycleAsyncTaskWrapper<Params, Progress, Result>
        implements InnerWorkAsyncTask.AsyncTaskProxy<Params, Progress, Result> {
        private final LifecycleAsyncTask<Params, Progress, Result> task; // 绑定生命周期时为null，此时从缓存中获取任务实体
        private final long proxyTaskId;

        /**
         * construct task
         * @param asyncTask async task
         * @param needCache support cache or not
         * @param proxyTaskId async unique id
         */
        public LifecycleAsyncTaskWrapper(LifecycleAsyncTask<Params, Progress, Result> asyncTask, boolean needCache,
            long proxyTaskId) {
            this.proxyTaskId = proxyTaskId;
            // A null task tells each callback to read TASK_CACHE, so destroying the lifecycle
            // takes effect even while the task is running.
            task = (needCache) ? null : asyncTask;
        }

        @Override
        public void onCallbackResult(Result result) {
            LifecycleAsyncTask<Params, Progress, Result> localTask =
                (task == null) ? (LifecycleAsyncTask<Params, Progress, Result>) TASK_CACHE.get(proxyTaskId) : task;
            if (localTask != null) {
                localTask.onCallbackResult(result);
            }
        }

        @Override
        public Result onExecute(Params... params) {
            AutoAsyncTaskBase<Params, Progress, Result> localTask =
                (task == null) ? (LifecycleAsyncTask<Params, Progress, Result>) TASK_CACHE.get(proxyTaskId) : task;
            // A released task produces a null result instead of running onExecute.
            return (localTask != null) ? localTask.onExecute(params) : null;
        }

        @Override
        public void onPostExecute(Result result) {
            AutoAsyncTaskBase<Params, Progress, Result> localTask =
                (task == null) ? (LifecycleAsyncTask<Params, Progress, Result>) TASK_CACHE.get(proxyTaskId) : task;
            if (localTask != null) {
                localTask.onPostExecute(result);
            }
        }

        @Override
        public void onPreExecute() {
            AutoAsyncTaskBase<Params, Progress, Result> localTask =
                (task == null) ? (LifecycleAsyncTask<Params, Progress, Result>) TASK_CACHE.get(proxyTaskId) : task;
            if (localTask != null) {
                localTask.onPreExecute();
            }
        }

        @Override
        public void onProgressUpdate(Progress... progress) {
            AutoAsyncTaskBase<Params, Progress, Result> localTask =
                (task == null) ? (LifecycleAsyncTask<Params, Progress, Result>) TASK_CACHE.get(proxyTaskId) : task;
            if (localTask != null) {
                localTask.onProgressUpdate(progress);
            }
        }
    }
}
