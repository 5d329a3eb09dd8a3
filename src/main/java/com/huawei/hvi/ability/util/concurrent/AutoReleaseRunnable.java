/*
 * Lets a runnable be dropped once its owner goes away. A runnable built with a holder is deposited
 * in that holder's list, which keeps it alive, and transfer replaces it with a wrapper that keeps
 * only a weak reference. Once the holder is unreachable, the runnable can be collected and the
 * wrapper's run does nothing.
 */
package com.huawei.hvi.ability.util.concurrent;

import com.huawei.hvi.ability.component.log.Logger;

import java.lang.ref.WeakReference;

/**
 * Deposit Runnable
 *
 */
public abstract class AutoReleaseRunnable implements Runnable {
    private static final String TAG = "AutoReleaseRunnable";

    /**
     * Null when built without a holder; otherwise a weak reference to this object itself, which
     * transfer uses to decide whether to wrap.
     */
    private final WeakReference<AutoReleaseRunnable> ref;

    /**
     * Creates the runnable.
     * If holder is not null, the runnable is only weakly referenced when executed
     * and is skipped once the holder is released
     *
     * @param holder 保存到的包装对象
     */
    public AutoReleaseRunnable(AutoReleaseNestedHolder holder) {
        if (holder == null) {
            this.ref = null;
            Logger.i(TAG, "deposit holder is null");
        } else {
            holder.deposit(this);
            this.ref = new WeakReference<>(this);
        }
    }

    static Runnable transfer(Runnable command) {
        AutoReleaseRunnable task = command instanceof AutoReleaseRunnable ? (AutoReleaseRunnable) command : null;

        // Runnables built without a holder, and any other Runnable, come back unchanged and run
        // through a strong reference.
        return task != null && task.getRef() != null
                ? new AutoReleaseRunnableWrapper(command)
                : command;
    }

    private WeakReference<AutoReleaseRunnable> getRef() {
        return ref;
    }

    private static final class AutoReleaseRunnableWrapper implements Runnable {
        private final WeakReference<AutoReleaseRunnable> autoReleaseRunnableRef;

        private AutoReleaseRunnableWrapper(Runnable aim) {
            this.autoReleaseRunnableRef = aim instanceof AutoReleaseRunnable
                    ? ((AutoReleaseRunnable) aim).getRef()
                    : null;
        }

        @Override
        public void run() {
            if (autoReleaseRunnableRef != null) {
                AutoReleaseRunnable autoReleaseRunnable = autoReleaseRunnableRef.get();
                if (autoReleaseRunnable != null) {
                    autoReleaseRunnable.run();
                } else {
                    // The runnable was collected because nothing but weak references still held
                    // it.
                    Logger.i(TAG, "runnable is released");
                }
            }
        }
    }
}
