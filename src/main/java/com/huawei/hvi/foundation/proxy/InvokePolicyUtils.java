/*
 * Chooses the invocation handler for a proxy from its InvokePolicy, passing the log key, real
 * target, thread name and log name through unchanged. The six-argument form only builds the log
 * tag and then delegates to the five-argument form, so every policy choice is made in one switch.
 * A null or unlisted policy falls back to the plain InvocationPolicy. Failures in proxied calls
 * are routed to throwInterceptException.
 */
package com.huawei.hvi.foundation.proxy;

import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.hvi.foundation.utils.log.Log;

/**
 * Makes the invocation handler for an invoke policy.
 */
final class InvokePolicyUtils {
    private static final String TAG = "InvokePolicyUtils";

    private static final String HYBRID_THREAD_SUFFIX = "_hybrid";

    private InvokePolicyUtils() {
    }

    static InvocationPolicy createInvokePolicy(Object logKey, InvokePolicy policy, Object real, String threadName,
        String name) {
        // A switch on a null enum throws NullPointerException, so null must be checked before the
        // switch; it gets the same plain handler as the default branch.
        if (policy == null) {
            return new InvocationPolicy(logKey, real, threadName, name);
        }
        switch (policy) {
            case MAIN:
                return new InvocationPolicyInMain(logKey, real, threadName, name);
            case HOOK_MAIN:
                return new InvocationPolicyHookInMain(logKey, real, threadName, name);
            case SINGLE:
                return new InvocationPolicyInSingle(logKey, real, threadName, name);
            case HYBRID:
                // HYBRID alone gets a second thread name, derived from the first: "player" becomes
                // "player_hybrid".
                return new InvocationPolicyInHybrid(logKey, real, threadName, name, threadName + HYBRID_THREAD_SUFFIX);
            default:
                return new InvocationPolicy(logKey, real, threadName, name);
        }
    }

    /**
     * As above, with the module name put before the name in the log tag.
     */
    static InvocationPolicy createInvokePolicy(Object logKey, InvokePolicy policy, Object real, String threadName,
        String name, String moduleName) {
        // Module "Vod" and name "Play" give the tag "Vod|Play"; a null or empty module leaves
        // "Play" unchanged.
        String tagName = StringUtils.isEmpty(moduleName) ? name : moduleName + "|" + name;
        return createInvokePolicy(logKey, policy, real, threadName, tagName);
    }

    /**
     * Reports an exception that a proxied call could not turn into a result.
     */
    static void throwInterceptException(Exception exception, Object logKey) {
        // The exception is only logged with the log key; nothing is rethrown, so the caller goes
        // on after this returns.
        Log.e(TAG, "invoke intercepted exception", exception, logKey);
    }
}
