/*
 * Unchecked exception with the four standard RuntimeException constructors (none, message, cause,
 * message plus cause); it adds no fields or behaviour of its own.
 */
package com.huawei.hvi.ability.component.exception;

/**
 * <p/>
 * AbortRuntimeException
 *
 */
public class AbortRuntimeException extends RuntimeException {
    private static final long serialVersionUID = -6939659959637700962L;

    public AbortRuntimeException() {
        super();
    }

    public AbortRuntimeException(String detailMessage) {
        super(detailMessage);
    }

    public AbortRuntimeException(Throwable throwable) {
        super(throwable);
    }

    public AbortRuntimeException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
