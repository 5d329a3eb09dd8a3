/*
 * Runs calls to a wrapped object on the Android main thread and blocks the caller until the result
 * arrives. invokeByPolicy rejects a null method, then invokePolicyInMain either runs the call
 * directly when already on the main thread, or wraps it in a FutureTask, posts it to the
 * main-looper Handler and waits in invokeMethodReturn. invokeMethodReturn turns a timeout,
 * cancellation, interruption or failure into the method's default value. Each call gets an
 * InvokeRecord that logs its queue wait and its run time.
 */
package com.huawei.hvi.foundation.proxy;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.huawei.hvi.foundation.utils.ReflectionUtils;
import com.huawei.hvi.foundation.utils.log.Log;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * invoke Method of real service with specific MainThread
 */
class InvocationPolicyInMain extends InvocationPolicy {
    /**
     * Bound to the main looper, so posted tasks run on the main thread whichever thread built this
     * policy.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private String logTag;

    public InvocationPolicyInMain(Object logKey, Object realServer, final String threadName, final String logTagExtra) {
        super(logKey, realServer, threadName, logTagExtra);
        StringBuilder builder = new StringBuilder("PolicyInMain|");
        builder.append(logTagExtra).append("|").append(threadName);
        // For example, logTagExtra "Player" and threadName "io" give the tag
        // "PolicyInMain|Player|io".
        logTag = builder.toString();
    }

    private boolean isMainThread() {
        // A thread without a looper gets null from myLooper, so the check is false there.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    @Override
    public void cleanPendingOperation() {
        // A null token removes every callback and message posted through this Handler. Queued
        // tasks then never run, so callers still waiting in invokeMethodReturn hit the timeout and
        // get the default value.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public String getTag() {
        return logTag;
    }

    /**
     * 按主线程策略调用方法
     *
     * @param method invoking method
     * @param args invoking args
     * @return value to returning
     */
    @Override
    public Object invokeByPolicy(Method method, Object[] args) {
        if (method == null) {
            Log.w(getTag(), "invokeByPolicy method is null!", logKey);
            return null;
        }

        return invokePolicyInMain(method, args);
    }

    public Object invokeMethodReturn(Future future, Method method) {
        Object realReturnValue = null;

        // A cancelled future is only logged here; the get below then throws CancellationException,
        // which is handled further down.
        if (future.isCancelled()) {
            Log.w(getTag(), "invokeMethodReturn invoke submit task,  Future is cancelled", logKey);
        }

        try {
            // Void methods return at once without waiting, while the task still runs later on the
            // target thread.
            if (ReflectionUtils.isVoidMethod(method)) {
                // 无返回值的方法，就不用等待异步方法完成了
                realReturnValue = getDefaultValue(method);
            } else {
                // Blocks the calling thread for at most getTimeOut() milliseconds.
                realReturnValue = future.get(getTimeOut(), TimeUnit.MILLISECONDS);
            }
            Log.d(getTag(),
                    "invokeMethodReturn get result: " + realReturnValue + ", method: " + method.getName(), logKey);
        } catch (CancellationException e) {
            // Every failure path falls back to getDefaultValue; an ExecutionException carries
            // whatever the call threw inside the task.
            Log.i(getTag(), "invokeMethodReturn CancellationException ", logKey);
            realReturnValue = getDefaultValue(method);
        } catch (InterruptedException e) {
            Log.e(getTag(), "invokeMethodReturn InterruptedException ", e, logKey);
            realReturnValue = getDefaultValue(method);
        } catch (ExecutionException e) {
            Log.e(getTag(), "invokeMethodReturn ExecutionException ", e, logKey);
            realReturnValue = getDefaultValue(method);
        } catch (TimeoutException e) {
            Log.e(getTag(), method.getName() + " TimeoutException ", e, logKey);
            realReturnValue = getDefaultValue(method);
        }

        return realReturnValue;
    }

    /**
     * 在主线程执行调用：当前已在主线程则直接执行，否则投递到主线程 Handler 并等待结果
     *
     * @param method invoking method
     * @param args invoking args
     * @return value
     */
    public Object invokePolicyInMain(@NonNull final Method method, final Object[] args) {
        final String methodName = method.getName();
        // With no real object, nothing is scheduled and the caller gets the default value at once.
        if (realObject == null) {
            Log.w(getTag(), "invoke start, real is null and return." + methodName, logKey);
            return getDefaultValue(method);
        }

        final long startInvokeTime = SystemClock.elapsedRealtime();
        long fromThreadId = Process.myTid();
        final InvokeRecord invokeRecord = new InvokeRecord(getTag(), methodName, fromThreadId, startInvokeTime, logKey);
        // Running directly on the main thread avoids posting to its own queue and then blocking.
        // That queue could not drain while the thread waits, so the call would only end at the
        // timeout.
        if (isMainThread()) {
            invokeRecord.setStartExecuteTime(startInvokeTime);
            invokeRecord.setToThreadId(fromThreadId);
            // This direct path goes through the superclass's invokeByPolicy, whereas the posted
            // path below uses invokeWithDefValue.
            Object result = super.invokeByPolicy(method, args);
            invokeRecord.recordInvokeDelay();
            return result;
        } else {
            FutureTask<Object> task = new FutureTask<>(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    invokeRecord.setToThreadId(Process.myTid());
                    invokeRecord.setStartExecuteTime(SystemClock.elapsedRealtime());
                    Object ret = invokeWithDefValue(method, args);
                    invokeRecord.recordInvokeDelay();
                    return ret;
                }
            });

            // The task runs when the main looper reaches it; the record's waiting time measures
            // that queue delay.
            handler.post(task);

            return invokeMethodReturn(task, method);
        }
    }
}
