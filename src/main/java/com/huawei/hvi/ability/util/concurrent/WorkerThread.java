package com.huawei.hvi.ability.util.concurrent;

import android.os.Message;

import com.huawei.hvi.ability.component.log.Logger;

/**
 * Thread that supports message processing and runnable execution.
 */
public final class WorkerThread {
    private static final String TAG = "WorkerThread";

    private final WorkerThreadImpl impl;

    private final String workerName;

    /**
     * The name is rechecked on each call so a released worker turns every operation into a logged
     * no-op.
     */
    WorkerThread(WorkerThreadImpl impl, String workerName) {
        this.impl = impl;
        this.workerName = workerName;
    }

    /**
     * Set the message processor.
     *
     * @param processor Message processor
     */
    public void setMessageProcessor(IMessageProcessor processor) {
        // After release the processor is silently not set.
        if (!checkValid()) {
            Logger.i(TAG, "worker released, can not set processor");
            return;
        }

        impl.setMessageProcessor(processor);
    }

    /**
     * Determine whether the message processor is set.
     *
     * @return Whether the message processor is set
     */
    public boolean isSetMessageProcessor() {
        if (!checkValid()) {
            Logger.i(TAG, "worker released, can not judge processor set");
            // A released worker reports false, so callers may try to set a processor that is then
            // ignored.
            return false;
        }

        return impl.isSetMessageProcessor();
    }

    /**
     * Send messages, which is processed by the IMessageProcessor.
     *
     * @param msg message
     */
    public void sendMessage(Message msg) {
        if (!checkValid()) {
            Logger.i(TAG, "worker released, can not send");
            return;
        }

        // Messages sent after release are dropped, not queued.
        impl.sendMessage(msg);
    }

    /**
     * Send messages, which is processed by the IMessageProcessor.
     *
     * @param msg       message
     * @param delayTime Delayed time, in milliseconds
     */
    public void sendMessageDelayed(Message msg, long delayTime) {
        if (!checkValid()) {
            Logger.i(TAG, "worker released, can not delay send");
            return;
        }

        impl.sendMessageDelayed(msg, delayTime);
    }

    /**
     * Remove pending messages with the given code.
     *
     * @param what Message ID
     */
    public void removeMessages(int what) {
        if (!checkValid()) {
            Logger.i(TAG, "worker released, can not remove");
            return;
        }

        impl.removeMessages(what);
    }

    /**
     * Execute a task in the current thread.
     *
     * @param runnable Runnable task
     * @return Cancelable
     */
    public Cancelable post(Runnable runnable) {
        if (!checkValid()) {
            Logger.i(TAG, "worker released, can not post");
            // Released workers return a cancelable that does nothing, never null.
            return EmptyCancelable.get();
        }

        return impl.post(runnable);
    }

    /**
     * Execute a task in the current thread.
     *
     * @param runnable  Runnable task
     * @param delayTime Delayed time, in milliseconds
     * @return Cancelable
     */
    public Cancelable postDelayed(Runnable runnable, long delayTime) {
        if (!checkValid()) {
            Logger.i(TAG, "worker released, can not post delay");
            return EmptyCancelable.get();
        }

        return impl.postDelayed(runnable, delayTime);
    }

    private boolean checkValid() {
        // Valid only while impl exists and still accepts this worker's name.
        return (impl != null) && (impl.isValid(workerName));
    }

    /**
     * Message processor that processes messages in the executor.
     */
    public interface IMessageProcessor {
        void onMessage(Message msg);
    }
}
