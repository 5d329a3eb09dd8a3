/*
 * Invocation policy that picks a thread for each method name from registered InvokeHybridPolicy
 * values. MAIN goes to the inherited main-thread path, SINGLE to a second named worker thread,
 * CURRENT to the caller's thread, and anything unregistered to the inherited single-thread path.
 * Work on the second worker is wrapped in a WorkerThreadFutureTask and awaited through the
 * inherited invokeMethodReturn, and each path records timing in an InvokeRecord. Both named worker
 * threads come from SingleThreadManager and are cleaned together by cleanPendingOperation.
 */
package com.huawei.hvi.foundation.proxy;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.huawei.hvi.foundation.concurrent.WorkerThread;
import com.huawei.hvi.foundation.concurrent.WorkerThreadFutureTask;
import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.foundation.utils.log.Log;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Invocation policy that runs each method on the main, hybrid, current or single thread
 * according to the registered per-method policy.
 */

@SuppressWarnings("all")
class InvocationPolicyInHybrid extends InvocationPolicyInSingle {
    /**
     * Maps a method name to its thread choice; overloads share an entry, and later registrations
     * replace earlier ones.
     */
    private Map<String, InvokeHybridPolicy> hybridPolicyInfo = new LinkedHashMap<>();
    private String hybridThreadName;
    private String logTag;
    /**
     * Fetched once in the constructor; when SingleThreadManager gives none, SINGLE-policy calls
     * return null.
     */
    private WorkerThread hybridWorkerThread;

    public InvocationPolicyInHybrid(Object logKey, Object real, String threadName, String policyType,
                                    String hybridThreadName) {
        super(logKey, real, threadName, policyType);
        this.hybridThreadName = hybridThreadName;
        this.logTag = "PolicyInHybrid" + "|" + policyType + "|" + threadName + "|" + hybridThreadName;
        this.hybridWorkerThread = SingleThreadManager.getInstance().getWorkThread(hybridThreadName);
    }

    /**
     * Runs on the caller's thread; the record's start time equals its creation time because
     * nothing is queued.
     */
    private Object invokePolicyInCurrent(@NonNull final Method method, final Object[] args) {
        final String methodName = method.getName();
        final long currentTime = SystemClock.elapsedRealtime();
        final InvokeRecord invokeRecord = new InvokeRecord(getTag(), methodName,
                android.os.Process.myTid(), currentTime, logKey);
        invokeRecord.setStartExecuteTime(currentTime);
        Object result = invokeWithDefValue(method, args);
        invokeRecord.recordInvokeDelay();
        return result;
    }

    private Object invokePolicyInHybrid(@NonNull final Method method, final Object[] args) {
        final String methodName = method.getName();
        final WorkerThread workerThread = this.hybridWorkerThread;
        // Returns null here rather than the registered fallback.
        if (workerThread == null) {
            Log.w(getTag(), "invokePolicyInHybrid hybridWorkerThread is null. " + methodName, logKey);
            return null;
        }
        // Java thread ids are compared here, while the InvokeRecord stores the kernel thread id
        // from Process.myTid().
        long hybridThreadId = workerThread.getThreadId();
        long currentThreadId = Thread.currentThread().getId();

        long currentTime = SystemClock.elapsedRealtime();
        final InvokeRecord invokeRecord = new InvokeRecord(getTag(), methodName,
                android.os.Process.myTid(), currentTime, logKey);

        // The caller is already on the hybrid thread. Posting the task and then waiting would
        // block the very thread that must run it, so the call runs inline.
        if (hybridThreadId == currentThreadId) {
            invokeRecord.setStartExecuteTime(currentTime);
            Object result = invokeWithDefValue(method, args);
            invokeRecord.recordInvokeDelay();
            return result;
        }

        // Inside the task, the record gets the real start time and the worker's thread id.
        final WorkerThreadFutureTask future = new WorkerThreadFutureTask(new Callable() {
            @Override
            public Object call() throws Exception {
                long executeTime = SystemClock.elapsedRealtime();
                invokeRecord.setStartExecuteTime(executeTime);
                invokeRecord.setToThreadId(android.os.Process.myTid());
                Object result = invokeWithDefValue(method, args);
                invokeRecord.recordInvokeDelay();
                return result;
            }
        });
        this.hybridWorkerThread.postFutureTask(future);
        // Waiting, and any fallback, are left to the inherited invokeMethodReturn.
        return invokeMethodReturn(future, method);
    }

    @Override
    public void cleanPendingOperation() {
        // Cleans both the inherited single thread and the hybrid thread by name.
        SingleThreadManager.getInstance().cleanWorkThread(super.threadName);
        SingleThreadManager.getInstance().cleanWorkThread(hybridThreadName);
    }

    @Override
    public String getTag() {
        return logTag;
    }

    @Override
    public Object invokeByPolicy(final Method method, final Object[] args) {
        // A null method gives null without consulting getDefaultValue.
        if (method == null) {
            Log.w(getTag(), "invokeByPolicy method is null!", logKey);
            return null;
        }
        // Unregistered names get a null policy and fall through to invokePolicyInSingle at the
        // end. SINGLE selects the hybrid thread, not the inherited single thread.
        InvokeHybridPolicy policy = hybridPolicyInfo.get(method.getName());
        if (InvokeHybridPolicy.MAIN == policy) {
            return invokePolicyInMain(method, args);
        } else if (InvokeHybridPolicy.SINGLE == policy) {
            return invokePolicyInHybrid(method, args);
        } else if (InvokeHybridPolicy.CURRENT == policy) {
            return invokePolicyInCurrent(method, args);
        }
        return invokePolicyInSingle(method, args);
    }

    @Override
    public void registerHybridPolicy(String methodName, InvokeHybridPolicy policy) {
        // Empty names are ignored; a null policy may be stored and then behaves like no
        // registration.
        if (StringUtils.isNotEmpty(methodName)) {
            hybridPolicyInfo.put(methodName, policy);
        }
    }

    @Override
    public void registerHybridPolicy(Map<String, InvokeHybridPolicy> hybridPolicies) {
        // An empty map is logged and skipped; otherwise entries are merged, replacing existing
        // names.
        if (ArrayUtils.isEmpty(hybridPolicies)) {
            Log.w(getTag(), "registerHybridPolicy map is null!", logKey);
            return;
        }
        hybridPolicyInfo.putAll(hybridPolicies);
    }
}
