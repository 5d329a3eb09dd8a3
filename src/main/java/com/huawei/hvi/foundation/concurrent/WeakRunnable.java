package com.huawei.hvi.foundation.concurrent;

import java.lang.ref.WeakReference;

/**
 * Weak runnable
 * solving cycle reference, if the inner reference already gone, run & will be no-op.
 */
public class WeakRunnable implements Runnable {
    /**
     * Holds the runnable only weakly, so the caller must keep its own strong reference for the
     * task to run.
     */
    private WeakReference<Runnable> weakReference;

    public WeakRunnable(Runnable runnable) {
        weakReference = new WeakReference<>(runnable);
    }

    @Override
    public void run() {
        // The reference is read once into a local, keeping the runnable alive for the whole run.
        Runnable runnable = weakReference.get();

        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public String toString() {
        return "WeakRunnable{innerRunnable=" + weakReference.get() + "}";
    }
}
