/*
 * Checked exception that adds nothing to Exception and can be built with no argument, a message,
 * or a cause.
 */
package com.huawei.hvi.ability.component.exception;

/**
 * <p/>
 * COMException
 *
 */
public class COMException extends Exception {
    private static final long serialVersionUID = 1L;

    public COMException() {
        super();
    }

    public COMException(String msg) {
        super(msg);
    }

    public COMException(Throwable cause) {
        super(cause);
    }
}
