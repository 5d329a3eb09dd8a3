package com.huawei.hvi.foundation.concurrent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.huawei.hvi.foundation.utils.log.Log;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 接口可传递id, 支持生命周期，可用于异步线程池
 *
 */
public abstract class LifecycleRunnable extends MeasurableRunnable {
    private static final String TAG = "LifecycleRunnable";

    /**
     * Keyed by the runnable id from getId(), which comes from a single counter, so ids are unique
     * per process.
     */
    private static final ConcurrentHashMap<Long, LifecycleRunnable> RUNNABLE_CACHE = new ConcurrentHashMap<>();

    private final boolean isValid;

    /**
     * binds the runnable to the given lifecycle by its id
     *
     * @param lifecycle passby life cycle
     */
    public LifecycleRunnable(Lifecycle lifecycle) {
        super();
        if (lifecycle != null) {
            isValid = true;
            // The id is drawn in the base constructor, so it is already set here.
            long runnableId = getId();
            lifecycle.addObserver(new InnerLifecycleObserver(runnableId));
            if (lifecycle.getCurrentState() != Lifecycle.State.DESTROYED) {
                RUNNABLE_CACHE.put(runnableId, this);
            }
            Log.i(TAG, "register runnable:" + runnableId);
        } else {
            // this means, disable component life cycle's impact
            isValid = false;
            Log.i(TAG, "lifecycle is null");
        }
    }

    /**
     * determine if the role of life cycle runnable
     * then transform it into another instance
     *
     * @param runnable origin runnable
     * @return runnable object has right life cycle
     */
    public static Runnable transfer(Runnable runnable) {
        Runnable realRunnable = runnable;
        // Only a bound runnable is replaced; plain runnables and unbound ones pass through
        // unchanged.
        if (runnable instanceof LifecycleRunnable) {
            LifecycleRunnable lifecycleRunnable = (LifecycleRunnable) runnable;
            if (lifecycleRunnable.isValid) {
                // The wrapper holds only the id, so a queued entry does not keep the runnable
                // alive after ON_DESTROY removes it from the cache.
                realRunnable = new LifecycleRunnableWrapper(lifecycleRunnable.getId());
            }
        }

        return realRunnable;
    }

    // observe the lifecycle status of component
    // once on destroy, released all the resource
    public static class InnerLifecycleObserver implements LifecycleObserver {
        private final long runnableId;

        public InnerLifecycleObserver(long runnableId) {
            this.runnableId = runnableId;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            Log.i(TAG, "remove runnable id:" + runnableId);
            RUNNABLE_CACHE.remove(runnableId);
        }
    }

    // the wrapper object wrapped runnable with life cycle
    // calls are forwarded to the cached runnable looked up by its runnable id
    public static class LifecycleRunnableWrapper implements Measurable {
        private final long runnableId;

        /**
         * once the lifecycle is destroyed, the id no longer resolves to a runnable
         *
         * @param runnableId runnable bind lifecycle id
         */
        public LifecycleRunnableWrapper(long runnableId) {
            this.runnableId = runnableId;
        }

        @Override
        public long getId() {
            return runnableId;
        }

        @Override
        public void recordQueueNum(int num) {
            LifecycleRunnable trueRunnable = RUNNABLE_CACHE.get(runnableId);
            if (trueRunnable != null) {
                trueRunnable.recordQueueNum(num);
            }
        }

        @Override
        public void recordSubmitTime() {
            LifecycleRunnable trueRunnable = RUNNABLE_CACHE.get(runnableId);
            if (trueRunnable != null) {
                trueRunnable.recordSubmitTime();
            }
        }

        @Override
        public void run() {
            LifecycleRunnable trueRunnable = RUNNABLE_CACHE.get(runnableId);
            if (trueRunnable != null) {
                // Goes through runWithScissors so measurement still applies to the cached
                // runnable.
                trueRunnable.runWithScissors();
            } else {
                Log.i(TAG, "runnable is released");
            }
        }
    }
}
