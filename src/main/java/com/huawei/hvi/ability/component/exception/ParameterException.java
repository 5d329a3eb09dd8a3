/*
 * Checked exception that carries an optional integer code along with its message.
 */
package com.huawei.hvi.ability.component.exception;

/**
 * <p/>
 * 参数异常
 *
 */
public class ParameterException extends Exception {
    /**
     * Stays 0 unless one of the code constructors sets it.
     */
    private int code;

    public ParameterException() {
        super("Parameter is not valid ");
    }

    public ParameterException(String message) {
        super(message);
    }

    public ParameterException(int code) {
        // Chains to the no-argument constructor, so a code-only exception still gets the default
        // message.
        this();
        this.code = code;
    }

    public ParameterException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
