/*
 * Runs work on one dedicated HandlerThread: runnables, future tasks and Messages are queued on a
 * Handler bound to that thread's Looper, and Messages are handed to a swappable message processor.
 * If the Looper cannot be obtained at construction, the worker is marked broken, and most calls
 * then log and return early, with posts returning an empty Cancelable. Posted future tasks are
 * tracked in a pending set until they report done through the TaskObserver callback or are
 * cancelled by clean or cleanMsg. The thread name is set by setName, compared by isValid under a
 * shared lock, and reset by clean.
 */
package com.huawei.hvi.foundation.concurrent;

import com.huawei.hvi.ability.util.concurrent.Cancelable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.huawei.hvi.foundation.utils.log.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

class WorkerThreadImpl extends AbstractWorkerBase implements WorkerThreadFutureTask.TaskObserver {
    private static final String DEFAULT_NAME = "anonymous-worker";

    private static final String TAG = "WorkerThreadImpl";

    private final Handler msgHandler;

    private final HandlerThread handlerThread;

    /**
     * Holds future tasks that were posted successfully and have not yet reported done; a
     * synchronized wrapper because posting, completion and clearing can come from different
     * callers.
     */
    private volatile Collection<WorkerThreadFutureTask> pendingTask = Collections.synchronizedCollection(new ArrayList<WorkerThreadFutureTask>());

    private volatile WorkerThread.IMessageProcessor messageProcessor;

    private final Object lock = new Object();

    /**
     * Fixed at construction; true means msgHandler is null, so guarded methods check it before
     * touching the handler.
     */
    private final boolean breakdown;

    public WorkerThreadImpl() {
        handlerThread = new HandlerThread(DEFAULT_NAME);
        handlerThread.start();

        final Looper msgLooper = handlerThread.getLooper();
        // HandlerThread.getLooper waits until the thread has prepared its Looper and returns null
        // if the thread is no longer alive; this is the only place that sets breakdown to true.
        if (msgLooper == null) {
            Log.e(TAG, "handleThread can not get looper");
            breakdown = true;
            msgHandler = null;
            return;
        }

        breakdown = false;

        msgHandler = new Handler(msgLooper) {

            @Override
            public void handleMessage(Message msg) {
                // Reads the volatile field once so a concurrent clean or setMessageProcessor(null)
                // cannot null it between the check and the call; messages that arrive with no
                // processor are dropped with a warning.
                WorkerThread.IMessageProcessor msgProcessor = messageProcessor;
                if (msgProcessor != null) {
                    msgProcessor.onMessage(msg);
                } else {
                    Log.w(TAG, "not set message processor");
                }
            }
        };

    }

    private void clearPendingFutureTask() {
        // Cancels over an array snapshot, so the loop never iterates the live collection while
        // cancel runs; the clear afterwards also drops any entries that the snapshot missed.
        for (Object object : pendingTask.toArray()) {
            WorkerThreadFutureTask task = object instanceof WorkerThreadFutureTask ? (WorkerThreadFutureTask) object : null;
            if (task != null) {
                task.cancel(true);
            }
        }
        pendingTask.clear();
    }

    private void muteMeasure(Runnable runnable) {
        if (runnable instanceof MeasurableRunnable) {
            ((MeasurableRunnable) runnable).disableMeasure();
        }
    }

    @Override
    public void clean() {
        if (breakdown) {
            Log.e(TAG, "breakdown, can not clean");
            return;
        }

        // Resetting the name makes isValid return false for any earlier custom name; the null
        // token makes removeCallbacksAndMessages drop every queued runnable and message.
        handlerThread.setName(DEFAULT_NAME);
        msgHandler.removeCallbacksAndMessages(null);

        clearPendingFutureTask();
        messageProcessor = null;
    }

    @Override
    public void cleanMsg() {
        // Like clean, this has a breakdown guard. On a broken worker msgHandler is null, so it
        // returns early.
        if (breakdown) {
            Log.e(TAG, "breakdown, can not clean message");
            return;
        }
        msgHandler.removeCallbacksAndMessages(null);
        clearPendingFutureTask();
    }

    @Override
    public void destroy() {
        if (breakdown) {
            Log.e(TAG, "breakdown, can not destroy");
            return;
        }
        // quit ends the looper and discards queued messages; breakdown stays false, so later posts
        // still reach the handler, fail, and are only logged.
        handlerThread.quit();
    }

    @Override
    public long getThreadId() {
        if (breakdown) {
            Log.e(TAG, "breakdown, can not get thread id");
            // -1 marks a broken worker, since Java thread ids are positive.
            return -1;
        }

        return handlerThread.getId();
    }

    @Override
    public boolean isSetMessageProcessor() {
        return messageProcessor != null;
    }

    @Override
    public boolean isValid(String name) {
        if (breakdown) {
            Log.e(TAG, "breakdown, not valid");
            return false;
        }

        // Uses the same lock as setName, so a comparison never interleaves with a rename.
        synchronized (lock) {
            return handlerThread.getName().equals(name);
        }
    }

    @Override
    public void onTaskDone(@NonNull WorkerThreadFutureTask task) {
        // Detaches the observer before removal so the finished task keeps no reference to this
        // worker.
        task.setObserver(null);
        pendingTask.remove(task);
    }

    @Override
    public Cancelable post(Runnable r) {
        if (breakdown) {
            Log.e(TAG, "breakdown, can not post");
            return EmptyCancelable.get();
        }

        // The caller's runnable is wrapped twice, and muteMeasure switches off measuring when the
        // outer wrapper is a MeasurableRunnable. A PostCancelable is returned even if the post
        // fails, keyed on the wrapped instance that was actually queued.
        Runnable autoReleaseRunnable = AutoReleaseRunnable.transfer(LifecycleRunnable.transfer(r));
        muteMeasure(autoReleaseRunnable);
        if (!msgHandler.post(autoReleaseRunnable)) {
            Log.e(TAG, "post runnable failed, thread maybe dead");
        }

        return PostCancelable.from(msgHandler, autoReleaseRunnable);
    }

    @Override
    public Cancelable postDelayed(Runnable r, long delayMillis) {
        if (breakdown) {
            Log.e(TAG, "breakdown, can not post delay");
            return EmptyCancelable.get();
        }

        Runnable autoReleaseRunnable = AutoReleaseRunnable.transfer(LifecycleRunnable.transfer(r));
        muteMeasure(autoReleaseRunnable);
        if (!msgHandler.postDelayed(autoReleaseRunnable, delayMillis)) {
            Log.e(TAG, "post runnable failed, thread maybe dead");
        }

        return PostCancelable.from(msgHandler, autoReleaseRunnable);
    }

    @Override
    public Cancelable postFutureTask(WorkerThreadFutureTask futureTask) {
        if (breakdown) {
            Log.e(TAG, "breakdown, can not post FutureTask");
            return EmptyCancelable.get();
        }

        // The task is tracked and observed only once the handler has accepted it, so a failed post
        // leaves pendingTask unchanged.
        if (msgHandler.post(futureTask)) {
            pendingTask.add(futureTask);
            futureTask.setObserver(this);
        } else {
            Log.e(TAG, "post runnable failed, thread maybe dead");
        }

        return PostCancelable.from(msgHandler, futureTask);
    }

    @Override
    public void releaseInterrupt() {
        // Checks msgHandler rather than breakdown; the constructor sets msgHandler to null exactly
        // when breakdown is true.
        if (msgHandler == null) {
            Log.d(TAG, "releaseInterrupt, msgHandler is null");
            return;
        }
        boolean interrupt = handlerThread.isInterrupted();
        Log.d(TAG, "releaseInterrupt, interrupt = " + interrupt);
        if (interrupt) {
            // Thread.interrupted clears the flag of the calling thread, so it must run on the
            // worker thread itself; posting it places it behind work already queued.
            msgHandler.post(() -> Thread.interrupted());
        }
    }

    @Override
    public void removeMessages(int what) {
        if (breakdown) {
            Log.e(TAG, "breakdown, can not remove message");
            return;
        }

        msgHandler.removeMessages(what);
    }

    @Override
    public void sendMessage(Message msg) {
        if (breakdown) {
            Log.e(TAG, "breakdown, can not send message");
            return;
        }
        if (!msgHandler.sendMessage(msg)) {
            Log.e(TAG, "post runnable failed, thread maybe dead");
        }
    }

    @Override
    public void sendMessageDelayed(Message msg, long delayMillis) {
        if (breakdown) {
            Log.e(TAG, "breakdown, can not send message delay");
            return;
        }
        if (!msgHandler.sendMessageDelayed(msg, delayMillis)) {
            Log.e(TAG, "post runnable failed, thread maybe dead");
        }
    }

    @Override
    public void setMessageProcessor(WorkerThread.IMessageProcessor msgCallback) {
        // Has no breakdown guard; a processor set on a broken worker never receives messages.
        messageProcessor = msgCallback;
    }

    @Override
    public void setName(String name) {
        if (breakdown) {
            Log.e(TAG, "breakdown, can not set name");
            return;
        }

        synchronized (lock) {
            handlerThread.setName(name);
        }
    }
}
