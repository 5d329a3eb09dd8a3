/*
 * Lets a runnable run only while its androidx Lifecycle is not destroyed. With a lifecycle, the
 * constructor gives the runnable an id, stores it in a static map and registers an observer that
 * removes the id on ON_DESTROY. transfer swaps such a runnable for a wrapper that keeps only the
 * id and looks the runnable up when run. A runnable built without a lifecycle is returned
 * unchanged by transfer and always runs.
 */
package com.huawei.hvi.ability.util.concurrent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.huawei.hvi.ability.component.log.Logger;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Lifecycle Runnable
 *
 */
public abstract class LifecycleRunnable implements Runnable {

    private static final String TAG = "LifecycleRunnable";

    private static final AtomicLong RUNNABLE_ID_COUNTER = new AtomicLong(0L);

    /**
     * Entries are removed from the lifecycle callback and read by wrappers on whatever thread runs
     * them, hence the concurrent map. An entry stays until ON_DESTROY, even after the runnable has
     * run.
     */
    private static final ConcurrentHashMap<Long, LifecycleRunnable> RUNNABLE_CACHE = new ConcurrentHashMap<>();

    private final boolean isValid;

    private final long runnableId;

    /**
     * Creates the runnable bound to the given lifecycle
     *
     * @param lifecycle 生命周期
     */
    public LifecycleRunnable(Lifecycle lifecycle) {
        if (lifecycle != null) {
            this.isValid = true;
            this.runnableId = RUNNABLE_ID_COUNTER.getAndIncrement();
            lifecycle.addObserver(new InnerLifecycleObserver(this.runnableId));
            // A lifecycle that is already destroyed sends no ON_DESTROY to a new observer, so the
            // runnable is not cached and its wrapper will skip it.
            if (lifecycle.getCurrentState() != Lifecycle.State.DESTROYED) {
                RUNNABLE_CACHE.put(this.runnableId, this);
            }

            Logger.i(TAG, "register runnable:" + this.runnableId);
        } else {
            this.isValid = false;
            this.runnableId = -1L;
            Logger.i(TAG, "lifecycle is null");
        }
    }

    static Runnable transfer(Runnable command) {
        LifecycleRunnable target = command instanceof LifecycleRunnable ? (LifecycleRunnable) command : null;
        if (target != null && target.isValid) {
            // The wrapper keeps only the id, so running it depends on the cache entry being
            // present.
            command = new LifecycleRunnableWrapper(target.runnableId);
        }

        return command;
    }

    private static class InnerLifecycleObserver implements LifecycleObserver {
        private final long runnableId;

        InnerLifecycleObserver(long runnableId) {
            this.runnableId = runnableId;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            Logger.i(TAG, "remove runnable id:" + this.runnableId);
            RUNNABLE_CACHE.remove(this.runnableId);
        }
    }

    private static class LifecycleRunnableWrapper implements Runnable {
        private final long runnableId;

        LifecycleRunnableWrapper(long runnableId) {
            this.runnableId = runnableId;
        }

        @Override
        public void run() {
            Runnable runnableObj = RUNNABLE_CACHE.get(this.runnableId);
            if (runnableObj != null) {
                runnableObj.run();
            } else {
                // The lifecycle was destroyed before this run, or it was already destroyed when
                // the runnable was built.
                Logger.i(TAG, "runnable is released");
            }
        }
    }
}
