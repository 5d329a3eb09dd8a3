/*
 * Reflective InvocationHandler that forwards each proxied call straight to realObject on the
 * caller's thread, logs how long it took, and returns a fallback when the target is missing or the
 * call fails. The fallback is the value registered for the method's name, or else the default for
 * its return type from ReflectionUtils. Subclasses reuse getTag, getTimeOut, getDefaultValue and
 * invokeWithDefValue. Here the timeout is only stored, and the cleanup and hybrid-policy hooks do
 * nothing.
 */
package com.huawei.hvi.foundation.proxy;

import android.os.SystemClock;

import com.huawei.hvi.foundation.utils.ArrayUtils;
import com.huawei.hvi.foundation.utils.ReflectionUtils;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.foundation.utils.log.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Invocation handler that calls the real object directly and falls back to default return values.
 */

@SuppressWarnings("all")
class InvocationPolicy implements InvocationHandler {
    /**
     * Default wait of 5000 milliseconds, for subclasses that read getTimeOut() while waiting on
     * another thread.
     */
    protected static final int FUTURE_TIME_OUT = 5000;

    protected int timeOut = FUTURE_TIME_OUT;

    protected Object realObject;

    /**
     * Appended to most log calls; it is not used otherwise here.
     */
    protected Object logKey;

    /**
     * Keyed by method name only, so overloads share one fallback; insertion order is kept.
     */
    private Map<String, Object> defReturnVal = new LinkedHashMap<>();
    private String logTag;

    /**
     * InvocationPolicy
     * @param logKey logKey
     * @param realObject realObject
     * @param threadName threadName
     * @param policyType policyType
     */
    public InvocationPolicy(Object logKey, Object realObject, String threadName, String policyType) {
        // policyType and threadName only shape the log tag here.
        this.realObject = realObject;
        this.logKey = logKey;
        this.logTag = "PolicyInNormal|" + policyType + "|" + threadName;
    }


    /**
     * A name registered with a null value still wins over the type default, because containsKey is
     * checked rather than the value. For example, registering "isReady" with true makes every
     * failed or target-less isReady call return true. A null method gives null.
     */
    public Object getDefaultValue(Method method) {
        if (method == null) {
            Log.w(getTag(),"getDefaultValue method is null");
            return null;
        }
        if (defReturnVal.containsKey(method.getName())) {
            return defReturnVal.get(method.getName());
        }
        return ReflectionUtils.getDefaultValue(method.getReturnType());
    }

    public String getTag() {
        return logTag;
    }

    public int getTimeOut() {
        return timeOut;
    }

    /**
     * The proxy argument is unused; all work goes through invokeByPolicy, so subclasses change the
     * threading by overriding that method.
     */
    @Override
    public Object invoke(Object proxy, Method method, Object[] args)
            throws Throwable {
        return invokeByPolicy(method, args);
    }


    /**
     * A null method is logged under a placeholder name rather than rejected here.
     */
    public Object invokeByPolicy(Method method, Object[] args) {
        String methodName;
        if (method == null) {
            methodName = "method is null!";
        } else {
            methodName = method.getName();
        }

        Log.d(getTag(), "invoking methodName is " + methodName);

        // With no target object, nothing is timed and the fallback is returned.
        if (realObject == null) {
            Log.w(getTag(), "invokeByPolicy, real is null and return.", logKey);
            return getDefaultValue(method);
        }

        // elapsedRealtime is monotonic, so the measured cost does not jump with wall-clock
        // changes.
        long startTime = SystemClock.elapsedRealtime();
        Object returnVal = invokeWithDefValue(method, args);
        long exeTime = SystemClock.elapsedRealtime() - startTime;

        // calls slower than 100 ms are logged as warnings
        if (100L < exeTime) {
            Log.w(getTag(), "invoking methodName is " + methodName + ", execute cost:" +
                    exeTime + "ms", logKey);
        } else {
            Log.d(getTag(), "invoking methodName is " + methodName + ", execute cost:" +
                    exeTime + "ms", logKey);
        }
        return returnVal;
    }

    /**
     * invokeWithDefValue
     * @param method Method
     * @param args Object[]
     * @return Object
     */
    public Object invokeWithDefValue(Method method, Object[] args) {
        // Checked reflection failures are logged and fall through to the fallback; for
        // InvocationTargetException, the target's own exception is logged. Any other exception is
        // passed to InvokePolicyUtils.throwInterceptException, and the fallback is returned only
        // if that call returns normally.
        try {
            return method.invoke(realObject, args);
        } catch (IllegalAccessException e) {
            Log.e(getTag(), method + " invokeWithDefValue ", e, logKey);
        } catch (InvocationTargetException e) {
            Log.e(getTag(), method + " invokeWithDefValue ", e.getTargetException(), logKey);
        } catch (Exception e) {
            Log.e(getTag(), method + " invokeWithDefValue ", e, logKey);
            InvokePolicyUtils.throwInterceptException(e, logKey);
        }
        return getDefaultValue(method);
    }

    /**
     * Empty names are ignored; a repeated name replaces the earlier value.
     */
    public void registerReturnVal(String name, Object value) {
        if (StringUtils.isNotEmpty(name)) {
            defReturnVal.put(name, value);
        }
    }

    /**
     * Entries are merged, overwriting values for names already present; an empty map is logged and
     * skipped.
     */
    public void registerReturnVal(Map<String, Object> returnVal) {
        if (ArrayUtils.isEmpty(returnVal)) {
            Log.w(getTag(), "registerReturnVal map is null!");
            return;
        }
        defReturnVal.putAll(returnVal);
    }

    /**
     * Has no effect on calls in this class, which run synchronously.
     */
    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    /**
     * Nothing is queued by this policy, so there is nothing to clear.
     */
    public void cleanPendingOperation() {
    }

    /**
     * Hybrid policies mean nothing for a direct call; InvocationPolicyInHybrid overrides both
     * overloads.
     */
    public void registerHybridPolicy(String name, InvokeHybridPolicy policy) {
    }

    public void registerHybridPolicy(Map<String, InvokeHybridPolicy> hybridPolicies) {
    }
}
