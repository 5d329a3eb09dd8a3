/*
 * Declares what every worker must provide. It can post runnables, delayed runnables and future
 * tasks, and each of these returns a Cancelable. It sends and removes Handler-style messages,
 * which are handled by a message processor that can be set. It exposes its thread's id and name,
 * and it is torn down through destroy, clean and cleanMsg. The class keeps no state of its own.
 */
package com.huawei.hvi.foundation.concurrent;

import com.huawei.hvi.ability.util.concurrent.Cancelable;
import android.os.Message;

/**
 * WorkerBase的接口类
 */
abstract class AbstractWorkerBase {
    public abstract Cancelable post(Runnable runnable);

    public abstract Cancelable postDelayed(Runnable runnable, long delayTime);

    public abstract Cancelable postFutureTask(WorkerThreadFutureTask workerThreadFutureTask);

    public abstract void destroy();

    public abstract void setName(String name);

    public abstract long getThreadId();

    public abstract void setMessageProcessor(WorkerThread.IMessageProcessor messageProcessor);

    public abstract void sendMessage(Message msg);

    public abstract void sendMessageDelayed(Message msg, long delayMillis);

    public abstract void removeMessages(int messageKey);

    public abstract void cleanMsg();

    public abstract void clean();

    public abstract boolean isValid(String exceptedThreadName);

    public abstract boolean isSetMessageProcessor();

    public abstract void releaseInterrupt();

    public AbstractWorkerBase() {
        super();
    }
}
