package com.huawei.hvi.ability.util.invokestat;

/**
 *
 * InvokeStat  Listener
 *
 */
public interface InvokeStatListener {

    /**
     * Report call stack.
     * @param invokerName invoked name
     * @param stackTrace invoking stack
     */
    void reportInvokeStackTrace(String invokerName, String stackTrace);
}
