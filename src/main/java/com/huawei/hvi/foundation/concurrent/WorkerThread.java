/*
 * A name-checked front for an AbstractWorkerBase. Every call first asks the impl whether it is
 * still valid for this worker's name; if not, the call logs and returns false, -1 or the empty
 * cancelable instead of a result. The constructor is package-private, so only code in this package
 * creates workers.
 */
package com.huawei.hvi.foundation.concurrent;

import android.os.Message;

import com.huawei.hvi.ability.util.concurrent.Cancelable;
import com.huawei.hvi.foundation.utils.log.Log;

/**
 * A named worker handed out by WorkerThreadFactory. Once the factory gives its thread to another
 * name, calls through this object are dropped.
 */
public final class WorkerThread {
    private static final String TAG = "WorkerThread";

    private final AbstractWorkerBase impl;

    private final String workerName;

    /**
     * A null impl is accepted, and checkValid then fails for every call.
     */
    WorkerThread(AbstractWorkerBase impl, String workerName) {
        this.impl = impl;
        this.workerName = workerName;
    }

    public void setMessageProcessor(IMessageProcessor processor) {
        if (!checkValid()) {
            Log.i(TAG, "worker released, can not set processor");
            return;
        }
        impl.setMessageProcessor(processor);
    }

    public boolean isSetMessageProcessor() {
        if (!checkValid()) {
            Log.i(TAG, "worker released, can not judge processor set");
            return false;
        }
        return impl.isSetMessageProcessor();
    }

    public void sendMessage(Message msg) {
        if (!checkValid()) {
            Log.i(TAG, "worker released, can not send");
            return;
        }
        impl.sendMessage(msg);
    }

    public void sendMessageDelayed(Message msg, long delayTime) {
        if (!checkValid()) {
            Log.i(TAG, "worker released, can not delay send");
            return;
        }
        impl.sendMessageDelayed(msg, delayTime);
    }

    /**
     * Never returns null; on a released worker the task is not posted, so its get would block.
     */
    public Cancelable postFutureTask(WorkerThreadFutureTask futureTask) {
        if (!checkValid()) {
            Log.i(TAG, "worker released, can not post future task");
            return EmptyCancelable.get();
        }
        return impl.postFutureTask(futureTask);
    }

    /**
     * Id of the thread behind this worker, -1 when it has none.
     */
    public long getThreadId() {
        if (!checkValid()) {
            return -1;
        }
        return impl.getThreadId();
    }

    private boolean checkValid() {
        // Checked on every call rather than once, so a worker stops forwarding from the first call
        // after its thread is given to another name.
        return impl != null && impl.isValid(workerName);
    }

    /**
     * Receives the messages sent to a worker.
     */
    public interface IMessageProcessor {
        void onMessage(Message msg);
    }
}
