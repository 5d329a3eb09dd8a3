/*
 * Lets a MeasurableRunnable be deposited in an AutoReleaseNestedHolder. When submitted through
 * transfer, it is replaced by a wrapper that holds only a weak reference. While the runnable can
 * still be reached, the wrapper forwards queue-count recording, submit-time recording and run to
 * it; once it has been collected, the wrapper runs nothing. Runnables built without a holder, and
 * any other Runnable, pass through transfer unchanged.
 */
package com.huawei.hvi.foundation.concurrent;

import com.huawei.hvi.foundation.utils.log.Log;

import java.lang.ref.WeakReference;

/**
 * AutoReleaseRunnable类
 */
public abstract class AutoReleaseRunnable extends MeasurableRunnable {
    private static final String TAG = "AutoReleaseRunnable";

    /**
     * Non-null only when the runnable was deposited; transfer treats a non-null value as the
     * signal to wrap.
     */
    private final WeakReference<AutoReleaseRunnable> ref;

    public AutoReleaseRunnable(final AutoReleaseNestedHolder holder) {
        if (holder != null) {
            holder.deposit(this);
            this.ref = new WeakReference<>(this);
        } else {
            this.ref = null;
            Log.i(TAG, "deposit holder is null");
        }
    }

    private WeakReference<AutoReleaseRunnable> getRef() {
        return ref;
    }

    /**
     * 已托管的AutoReleaseRunnable包装为只持有弱引用的Runnable，其余原样返回
     *
     * @param runnable Runnable
     * @return 包装后的Runnable
     */
    public static Runnable transfer(Runnable runnable) {
        WeakReference<AutoReleaseRunnable> handledRef =
            runnable instanceof AutoReleaseRunnable ?
                ((AutoReleaseRunnable) runnable).getRef() :
                null;
        if (handledRef == null) {
            return runnable;
        }
        // Each call creates a new wrapper, but every wrapper made for the same runnable shares its
        // single WeakReference object.
        return new AutoReleaseRunnableWrapper(handledRef);
    }

    public static final class AutoReleaseRunnableWrapper implements Measurable {
        private final WeakReference<AutoReleaseRunnable> autoReleaseRunnableRef;

        // local cache
        private final long runnableId;

        /**
         * Returns the id captured at construction, so it stays available after the runnable is
         * collected. A value of -1 means the runnable was already gone when the wrapper was built.
         */
        @Override
        public long getId() {
            return runnableId;
        }

        @Override
        public void recordQueueNum(int queueNum) {
            if (autoReleaseRunnableRef == null) {
                return;
            }
            final AutoReleaseRunnable runnable = autoReleaseRunnableRef.get();
            if (runnable != null) {
                runnable.recordQueueNum(queueNum);
            }
        }

        @Override
        public void recordSubmitTime() {
            if (autoReleaseRunnableRef == null) {
                return;
            }
            final AutoReleaseRunnable runnable = autoReleaseRunnableRef.get();
            if (runnable != null) {
                runnable.recordSubmitTime();
            }
        }

        @Override
        public void run() {
            if (autoReleaseRunnableRef != null) {
                final MeasurableRunnable runnable = autoReleaseRunnableRef.get();
                // A collected runnable is only logged, so queued work whose owner has been
                // released is dropped without raising an error.
                if (runnable != null) {
                    runnable.runWithScissors();
                } else {
                    Log.i(TAG, "runnable is released");
                }
            }
        }

        /**
         * Private, so wrappers come only from transfer, which always passes a non-null reference.
         * The null branch sets the id to -1.
         */
        private AutoReleaseRunnableWrapper(WeakReference<AutoReleaseRunnable> autoReleaseRunnableRef) {
            this.autoReleaseRunnableRef = autoReleaseRunnableRef;
            if (autoReleaseRunnableRef == null) {
                this.runnableId = -1;
                return;
            }
            final AutoReleaseRunnable runnable = autoReleaseRunnableRef.get();
            this.runnableId = runnable == null ?
                -1 :
                runnable.getId();
        }
    }
}
