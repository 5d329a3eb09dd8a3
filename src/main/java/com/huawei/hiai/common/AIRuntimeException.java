package com.huawei.hiai.common;

public class AIRuntimeException extends RuntimeException {
    public AIRuntimeException() {
    }

    public AIRuntimeException(String str, Throwable th) {
        super(str, th);
    }

    public AIRuntimeException(String str) {
        super(str);
    }

    /**
     * The error code is kept only inside the message text; no field stores it.
     */
    public AIRuntimeException(int i) {
        super("got ai rumtime exception,errorCode = " + i);
    }
}
