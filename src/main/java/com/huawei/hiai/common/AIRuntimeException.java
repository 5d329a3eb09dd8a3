/*
 * Unchecked exception built from nothing, a message, a message with a cause, or an integer error
 * code that is appended to a fixed message.
 */
package com.huawei.hiai.common;

public class AIRuntimeException extends RuntimeException {
    public AIRuntimeException() {
    }

    public AIRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    public AIRuntimeException(String message) {
        super(message);
    }

    public AIRuntimeException(int errorCode) {
        super("got ai rumtime exception,errorCode = " + errorCode);
    }
}
