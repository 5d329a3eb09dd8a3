/*
 * Same blocking-call scheme as the main-thread policy, but it targets a named worker thread
 * obtained from SingleThreadManager. The caller's thread is compared with the worker's to choose
 * between a direct call and posting a WorkerThreadFutureTask. For posted tasks, it reuses the
 * inherited invokeMethodReturn for waiting, timeout and default values.
 */
package com.huawei.hvi.foundation.proxy;

import android.os.Process;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.huawei.hvi.foundation.concurrent.WorkerThread;
import com.huawei.hvi.foundation.concurrent.WorkerThreadFutureTask;
import com.huawei.hvi.foundation.utils.log.Log;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

/**
 * invoke Method of realService with specific WorkThread
 */
class InvocationPolicyInSingle extends InvocationPolicyInMain {
    protected String threadName;

    private String logTag;

    private WorkerThread workerThread;

    public InvocationPolicyInSingle(Object logKey, Object realServer, final String threadName,
            final String logTagExtra) {
        super(logKey, realServer, threadName, logTagExtra);
        this.threadName = threadName;
        StringBuilder builder = new StringBuilder("PolicyInSingle|");
        builder.append(logTagExtra).append("|").append(threadName);
        logTag = builder.toString();
        // The worker is looked up by name once, at construction; if it is null, every later call
        // returns null.
        workerThread = SingleThreadManager.getInstance().getWorkThread(threadName);
    }

    @Override
    public void cleanPendingOperation() {
        // Pending work is cleared through the manager by thread name; the main-looper Handler
        // inherited from the parent is not touched.
        SingleThreadManager.getInstance().cleanWorkThread(threadName);
    }

    @Override
    public String getTag() {
        return logTag;
    }

    @Override
    public Object invokeByPolicy(Method method, Object[] args) {
        if (method == null) {
            Log.w(getTag(), "invokeByPolicy method is null!");
            return null;
        }

        return invokePolicyInSingle(method, args);
    }

    public Object invokePolicyInSingle(@NonNull final Method method, final Object[] args) {
        final String methodName = method.getName();
        if (workerThread == null) {
            Log.w(getTag(), "invoke start,  service is null! " + methodName);
            // Unlike the parent, which returns the default value when the real object is missing,
            // this case returns null.
            return null;
        }

        long workerThreadId = workerThread.getThreadId();
        // These are Java thread ids, while the record stores kernel ids from Process.myTid.
        long currentThreadId = Thread.currentThread().getId();
        long startInvokeTime = SystemClock.elapsedRealtime();
        long fromThreadId = Process.myTid();
        final InvokeRecord invokeRecord = new InvokeRecord(getTag(), methodName, fromThreadId, startInvokeTime, logKey);
        // A call made on the worker itself runs inline; posting and waiting would block the thread
        // that must run the task.
        if (workerThreadId == currentThreadId) {
            invokeRecord.setStartExecuteTime(startInvokeTime);
            invokeRecord.setToThreadId(fromThreadId);
            Object result = invokeWithDefValue(method, args);
            invokeRecord.recordInvokeDelay();
            return result;
        } else {
            WorkerThreadFutureTask<Object> task = new WorkerThreadFutureTask<>(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    invokeRecord.setStartExecuteTime(SystemClock.elapsedRealtime());
                    invokeRecord.setToThreadId(Process.myTid());
                    Object ret = invokeWithDefValue(method, args);
                    invokeRecord.recordInvokeDelay();
                    return ret;
                }
            });

            workerThread.postFutureTask(task);

            // The parent's waiting logic applies, so a void method returns at once and a timeout
            // yields the default value.
            return invokeMethodReturn(task, method);
        }
    }
}
