/*
 * FutureTask whose done hook, which FutureTask runs once after a result, an exception or a
 * successful cancel, passes the task to the observer set through setObserver.
 */
package com.huawei.hvi.foundation.concurrent;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * A future posted to a worker thread; it tells its observer when it is done, also when cancelled.
 *
 * @param <V> result type
 */
public class WorkerThreadFutureTask<V> extends FutureTask<V> {
    private volatile TaskObserver observer;

    public WorkerThreadFutureTask(Callable<V> callable) {
        super(callable);
    }

    void setObserver(TaskObserver observer) {
        this.observer = observer;
    }

    @Override
    protected void done() {
        // The observer is read into a local once, so a concurrent setObserver(null) cannot null it
        // between the check and the call.
        TaskObserver taskObserver = observer;
        if (taskObserver != null) {
            taskObserver.onTaskDone(this);
        }
    }

    /**
     * Told when a task is done.
     */
    interface TaskObserver {
        void onTaskDone(@NonNull WorkerThreadFutureTask task);
    }
}
