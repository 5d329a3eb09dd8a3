/*
 * Null-object worker shared as one instance. Posting returns the shared empty cancelable without
 * running or keeping anything, message and setup calls are dropped, and getThreadId gives -1.
 * Because WorkerThread asks isValid before every call and this class always answers false, a
 * WorkerThread built on it drops every call.
 */
package com.huawei.hvi.foundation.concurrent;

import android.os.Message;

import com.huawei.hvi.ability.util.concurrent.Cancelable;

/**
 * The worker given out when no real one can be: it is never valid and does nothing.
 */
final class NullWorkerThreadImpl extends AbstractWorkerBase {
    private static final NullWorkerThreadImpl INSTANCE = new NullWorkerThreadImpl();

    private NullWorkerThreadImpl() {
    }

    static NullWorkerThreadImpl get() {
        return INSTANCE;
    }

    /**
     * The runnable is neither run nor stored, so no reference to it is kept.
     */
    @Override
    public Cancelable post(Runnable runnable) {
        return EmptyCancelable.get();
    }

    @Override
    public Cancelable postDelayed(Runnable runnable, long delayTime) {
        return EmptyCancelable.get();
    }

    @Override
    public Cancelable postFutureTask(WorkerThreadFutureTask workerThreadFutureTask) {
        return EmptyCancelable.get();
    }

    @Override
    public void destroy() {
    }

    @Override
    public void setName(String name) {
    }

    @Override
    public long getThreadId() {
        return -1;
    }

    @Override
    public void setMessageProcessor(WorkerThread.IMessageProcessor messageProcessor) {
    }

    @Override
    public void sendMessage(Message msg) {
    }

    @Override
    public void sendMessageDelayed(Message msg, long delayMillis) {
    }

    @Override
    public void removeMessages(int messageKey) {
    }

    @Override
    public void cleanMsg() {
    }

    @Override
    public void clean() {
    }

    @Override
    public boolean isValid(String exceptedThreadName) {
        return false;
    }

    @Override
    public boolean isSetMessageProcessor() {
        return false;
    }

    @Override
    public void releaseInterrupt() {
    }
}
