package com.huawei.hvi.ability.util.concurrent;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.huawei.hvi.ability.component.log.Logger;

/**
 * worker thread implementation.
 *
 */
class WorkerThreadImpl {
    private static final String TAG = "WorkerThreadImpl";

    /**
     * default worker thread name.
     */
    private static final String DEFAULT_NAME = "anonymous-worker";

    private volatile WorkerThread.IMessageProcessor messageProcessor;

    private final Object lock = new Object();
    private final HandlerThread handlerThread;
    private final Handler msgHandler;
    /**
     * Set when the looper could not be obtained; every method below then logs and does nothing,
     * since msgHandler is null.
     */
    private final boolean breakdown;

    WorkerThreadImpl() {
        handlerThread = new HandlerThread(DEFAULT_NAME);
        // The thread must be started before getLooper, which blocks until the looper exists or
        // returns null if the thread died.
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        if (looper == null) {
            Logger.e(TAG, "handleThread can not get looper");
            breakdown = true;
            msgHandler = null;
        } else {
            breakdown = false;
            msgHandler = new Handler(looper) {
                @Override
                public void handleMessage(Message msg) {
                    // Read the volatile field once so a concurrent clean cannot null it between
                    // the check and the call.
                    WorkerThread.IMessageProcessor processor = messageProcessor;
                    if (processor == null) {
                        Logger.w(TAG, "not set message processor");
                        return;
                    }
                    processor.onMessage(msg);
                }
            };
        }
    }

    /**
     * set message processor.
     *
     * @param messageProcessor the processor.
     */
    void setMessageProcessor(WorkerThread.IMessageProcessor messageProcessor) {
        this.messageProcessor = messageProcessor;
    }

    /**
     * check if message processor is set
     *
     * @return true if set.
     */
    boolean isSetMessageProcessor() {
        return messageProcessor != null;
    }

    /**
     * send a msg to the worker.
     *
     * @param msg the msg.
     * @see #sendMessageDelayed(Message, long)
     */
    void sendMessage(Message msg) {
        if (breakdown) {
            Logger.e(TAG, "breakdown, can not send message");
            return;
        }
        msgHandler.sendMessage(msg);
    }

    /**
     * send a msg delayed to worker.
     *
     * @param msg   the msg.
     * @param delay delay millis.
     * @see #sendMessage(Message)
     */
    void sendMessageDelayed(Message msg, long delay) {
        if (breakdown) {
            Logger.e(TAG, "breakdown, can not send message delay");
            return;
        }
        msgHandler.sendMessageDelayed(msg, delay);
    }

    /**
     * remove messages by specific 'what'.
     *
     * @param what the 'what'.
     */
    void removeMessages(final int what) {
        if (breakdown) {
            Logger.e(TAG, "breakdown, can not remove message");
            return;
        }
        msgHandler.removeMessages(what);
    }

    /**
     * post a runnable task immediately.
     *
     * @param r task.
     * @return Cancelable.
     */
    Cancelable post(final Runnable r) {
        if (breakdown) {
            Logger.e(TAG, "breakdown, can not post");
            return EmptyCancelable.get();
        }

        // The task is wrapped before posting, and the Cancelable is built from the same wrapped
        // instance so removal can match it.
        Runnable fr = AutoReleaseRunnable.transfer(LifecycleRunnable.transfer(r));
        msgHandler.post(fr);
        return PostCancelable.from(msgHandler, fr);
    }

    /**
     * post a runnable task delayed.
     *
     * @param r     task.
     * @param delay delay millis.
     * @return Cancelable.
     */
    Cancelable postDelayed(final Runnable r, final long delay) {
        if (breakdown) {
            Logger.e(TAG, "breakdown, can not post delay");
            return EmptyCancelable.get();
        }

        Runnable fr = AutoReleaseRunnable.transfer(LifecycleRunnable.transfer(r));
        msgHandler.postDelayed(fr, delay);
        return PostCancelable.from(msgHandler, fr);
    }

    /**
     * change current worker name.
     *
     * @param name worker name.
     */
    void setName(final String name) {
        if (breakdown) {
            Logger.e(TAG, "breakdown, can not set name");
            return;
        }

        // Guarded by the same lock as isValid, so a rename and a name check do not interleave.
        synchronized (lock) {
            handlerThread.setName(name);
        }
    }

    /**
     * check if the worker name is valid.
     *
     * @param name worker name.
     * @return true if valid.
     */
    boolean isValid(final String name) {
        if (breakdown) {
            Logger.e(TAG, "breakdown, not valid");
            return false;
        }

        synchronized (lock) {
            // A handle whose name no longer matches the thread's name has lost this worker to a
            // release or a later reuse.
            return handlerThread.getName().equals(name);
        }
    }

    /**
     * clean removes caches.
     */
    void clean() {
        if (breakdown) {
            Logger.e(TAG, "breakdown, can not clean");
            return;
        }

        // Order matters: pending messages and the processor are dropped so a reused worker runs
        // nothing from its previous owner.
        handlerThread.setName(DEFAULT_NAME);
        msgHandler.removeCallbacksAndMessages(null);
        messageProcessor = null;
    }

    /**
     * destroy. will cause unable to use again.
     */
    void destroy() {
        if (breakdown) {
            Logger.e(TAG, "breakdown, can not destroy");
            return;
        }
        // After quit the looper stops, so this instance must not be put back into the idle cache.
        handlerThread.quit();
    }
}
