/*
 * Logs failed expectations at error level under one tag and returns normally, never throwing.
 */
package com.huawei.hvi.foundation.utils;

import com.huawei.hvi.foundation.utils.log.Log;

/**
 * Reports broken expectations to the log without stopping the caller.
 */
public final class Asserts {
    private static final String TAG = "Asserts";

    private Asserts() {
    }

    public static void fail(Throwable throwable) {
        Log.e(TAG, "assert failed", throwable);
    }

    public static void fail(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    /**
     * Only the message is logged, prefixed; there is no throwable to attach.
     */
    public static void notNull(String message, Object object) {
        if (object == null) {
            Log.e(TAG, "assert not null failed: " + message);
        }
    }
}
