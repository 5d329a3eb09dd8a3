package com.huawei.hvi.foundation.proxy;

/**
 * Per-method thread choice of the hybrid invoke policy.
 */
public enum InvokeHybridPolicy {
    /**
     * on the main thread
     */
    MAIN,

    /**
     * on the hybrid worker thread
     */
    SINGLE,

    /**
     * on the caller's thread
     */
    CURRENT
}
