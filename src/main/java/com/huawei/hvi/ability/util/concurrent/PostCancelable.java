/*
 * Cancelable for a runnable posted to a Handler; from returns the shared empty cancelable when
 * either argument is null, so callers never get null. cancel sets the flag first and then removes
 * every queued post of this runnable object.
 */
package com.huawei.hvi.ability.util.concurrent;

import android.os.Handler;


import java.util.concurrent.Future;

/**
 * Cancels a runnable posted to a handler by taking it off the queue; a posted future is cancelled
 * as well, so nobody waits on it.
 */
final class PostCancelable implements Cancelable {
    private final Handler handler;

    private final Runnable runnable;

    private volatile boolean canceled = false;

    private PostCancelable(Handler handler, Runnable runnable) {
        this.handler = handler;
        this.runnable = runnable;
    }

    static Cancelable from(Handler handler, Runnable runnable) {
        if (handler == null || runnable == null) {
            return EmptyCancelable.get();
        }
        return new PostCancelable(handler, runnable);
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public void cancel() {
        canceled = true;
        handler.removeCallbacks(runnable);
        // cancel(false) does not interrupt a task that is already running; it only keeps one that
        // has not started from running.
        if (runnable instanceof Future) {
            ((Future<?>) runnable).cancel(false);
        }
    }
}
