/*
 * Main-thread invocation policy with its own log tag. Its invokeMethodReturn waits on a submitted
 * task's Future for at most getTimeOut() milliseconds. Cancellation, interruption, a failure
 * inside the task or a timeout each yield the method's fallback from getDefaultValue instead of an
 * exception.
 */
package com.huawei.hvi.foundation.proxy;

import com.huawei.hvi.foundation.utils.log.Log;

import java.lang.reflect.Method;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

@SuppressWarnings("all")
class InvocationPolicyHookInMain extends InvocationPolicyInMain {
    /**
     * Replaces the tag used by every inherited log call through getTag().
     */
    private String logTag;

    /**
     * logTagSun fills the superclass's thread-name slot and also ends this tag.
     */
    public InvocationPolicyHookInMain(Object logKey, Object realObject, String logTagSun, String policyType) {
        super(logKey, realObject, logTagSun, policyType);
        this.logTag = "PolicyHookedInMain" + "|" + policyType + "|" + logTagSun;
    }

    @Override
    public String getTag() {
        return logTag;
    }

    @Override
    public Object invokeMethodReturn(Future future, Method method) {
        // A cancelled future is only logged here; the get below then throws CancellationException,
        // and the fallback is returned.
        if (future.isCancelled()) {
            Log.w(getTag(), "invokeMethodReturn invoke submit task,  Future is cancelled");
        }
        Object returnVal;
        try {
            // With the default 5000 ms, a task still running after five seconds yields the
            // fallback. The timed get does not cancel the task, which may still finish later.
            returnVal = future.get(getTimeOut(), TimeUnit.MILLISECONDS);
            Log.d(getTag(), "invokeMethodReturn get result: " + returnVal + ", method: "
                    + method.getName(), logKey);
        } catch (CancellationException e) {
            Log.i(getTag(), "invokeMethodReturn CancellationException ", logKey);
            returnVal = getDefaultValue(method);
        } catch (InterruptedException e) {
            Log.e(getTag(), "invokeMethodReturn InterruptedException ",
                    e, logKey);
            returnVal = getDefaultValue(method);
        } catch (ExecutionException e) {
            Log.e(getTag(), "invokeMethodReturn ExecutionException ",
                    e, logKey);
            returnVal = getDefaultValue(method);
        } catch (TimeoutException e) {
            Log.e(getTag(), method.getName() + " TimeoutException ", e, logKey);
            returnVal = getDefaultValue(method);
        }
        return returnVal;
    }
}
