/*
 * Checked exception carrying no message or cause, so callers must catch or declare it.
 */
package com.huawei.hvi.foundation.db.greendao.manager.exception;

/**
 * A database operation was called with an invalid argument.
 */
public class ParameterException extends Exception {
    private static final long serialVersionUID = 1L;

    public ParameterException() {
        super();
    }
}
