package com.huawei.mirror.discover.http;

import android.os.Looper;

import com.huawei.mirror.discover.util.ThreadPoolManager;

import java.lang.ref.WeakReference;

/**
 * 请求句柄
 */

public class HiboardRequestHandle {

    /**
     * The handle holds the request only weakly, so it does not keep a finished request alive.
     */
    private final WeakReference<HiboardHttpRequest> request;

    public HiboardRequestHandle(HiboardHttpRequest request) {
        this.request = new WeakReference<HiboardHttpRequest>(request);
    }

    /**
     * Attempts to abandon this request. On the main thread the cancellation is
     * handed to the thread pool; otherwise the request is cancelled directly.
     * If the request has not started yet, it will not run.
     * Notice that it may not stop the current download instantly but after a while
     * @param mayInterruptIfRunning passed on to the request's cancel
     * @return false if the request no longer exists; true otherwise
     */
    public boolean abolish(final boolean mayInterruptIfRunning) {
        final HiboardHttpRequest request = this.request.get();
        if (request != null) {
            // When called on the main thread, cancel is handed to the pool and true is returned
            // before the flag is actually set.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                ThreadPoolManager.getInstance()
                        .submitRunnable(new RequestAbolishRunnable(request, mayInterruptIfRunning));
                return true;
            } else {
                return request.cancel(mayInterruptIfRunning);
            }
        }
        return false;
    }

    /**
     * Returns true if this downloading has completed, or has been abolished
     *
     * @return true if this downloading has completed, or has been abolished
     */
    public boolean isDone() {
        HiboardHttpRequest asyncHttpRequest = request.get();
        // A request that has been garbage collected counts as done and abolished.
        return asyncHttpRequest == null || asyncHttpRequest.isDone();
    }

    /**
     * Returns true if this downloading was abolished before it
     * completed normally
     *
     * @return true if this downloading was abolished before it
     * completed normally
     */
    public boolean isAbolished() {
        HiboardHttpRequest asyncHttpRequest = request.get();
        return asyncHttpRequest == null || asyncHttpRequest.isAbolished();
    }

    /**
     * Returns true if the task completed, abolished or could not be start for some reason
     *
     * @return true if the task completed, abolished or could not be start for some reason
     */
    public boolean shouldBeGarbageCollected() {
        boolean shouldBeGarbageCollected = isAbolished() || isDone();
        if (shouldBeGarbageCollected) {
            // Clearing the reference makes every later query on this handle report done and
            // abolished.
            request.clear();
        }
        return shouldBeGarbageCollected;
    }

    private static final class RequestAbolishRunnable implements Runnable {
        private final HiboardHttpRequest mRequest;

        private final boolean mMayInterruptIfRunning;

        private RequestAbolishRunnable(HiboardHttpRequest mRequest, boolean mayInterruptIfRunning) {
            this.mRequest = mRequest;
            this.mMayInterruptIfRunning = mayInterruptIfRunning;
            // This renames the thread that builds the runnable, which for abolish() is the main
            // thread, not the pool thread that runs it.
            Thread.currentThread().setName("RequestAbolishRunnable");
        }

        @Override
        public void run() {
            if (mRequest != null) {
                mRequest.cancel(mMayInterruptIfRunning);
            }
        }
    }
}
