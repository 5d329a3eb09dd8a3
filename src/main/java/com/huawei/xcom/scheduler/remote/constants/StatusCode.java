/*
 * Result codes of a remote call: 0 is success and each negative value names one failure, which
 * AIDLInvoke reports by exception type; HeaderCodec.getStatusCode yields DEFAULT_ERROR_CODE for a
 * null header and SUCCESS when the key is absent.
 */
package com.huawei.xcom.scheduler.remote.constants;

/**
 * define status code of remote call
 *
 */
public interface StatusCode {
    int DEFAULT_ERROR_CODE = -1;

    int SUCCESS = 0;

    int ACCESS_DENIED = -2;

    int SERVICE_NOT_AVAILABLE = -3;

    int ILLEGAL_ACCESS_EXCEPTION = -4;

    int INSTANTIATION_EXCEPTION = -5;

    int NO_SUCH_METHOD_EXCEPTION = -6;

    int INVOCATION_TARGET_EXCEPTION = -7;

    int CLASS_NOT_FOUND = -8;

    int SECURITY_EXCEPTION = -9;

    /** BadParcelableException */
    int BAD_PARCELABLE_EXCEPTION = -10;

    /** IllegalArgumentException */
    int ILLEGAL_ARGUMENT_EXCEPTION = -11;

    /** NullPointerException */
    int NULL_POINTER_EXCEPTION = -12;

    /** IllegalStateException */
    int ILLEGAL_STATE_EXCEPTION = -13;

    /** NetworkOnMainThreadException */
    int NETWORK_ON_MAIN_THREAD_EXCEPTION = -14;

    /** UnsupportedOperationException */
    int UNSUPPORTED_OPERATION_EXCEPTION = -15;

    /**
     * Used for any exception not matched by a more specific code.
     */
    int UNKNOWN_EXCEPTION = -16;
}
