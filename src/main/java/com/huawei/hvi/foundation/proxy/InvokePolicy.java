package com.huawei.hvi.foundation.proxy;

/**
 * On which thread the calls through a ThreadInvocationProxy run.
 */
public enum InvokePolicy {
    /**
     * on the caller's thread
     */
    NORMAL,

    /**
     * on the main thread
     */
    MAIN,

    /**
     * on the main thread, waiting for the result also for void methods
     */
    HOOK_MAIN,

    /**
     * on one named worker thread
     */
    SINGLE,

    /**
     * on the named worker thread, or per method on the main, the hybrid or the caller's thread
     */
    HYBRID
}
