/*
 * Checked exception that subclasses IOException, so any catch of IOException also catches it; it
 * is built from either a cause or a message.
 */
package com.huawei.hvi.ability.component.exception;

import java.io.IOException;

/**
 * <p/>
 * SessionExpiredException
 *
 */
public class SessionExpiredException extends IOException {
    private static final long serialVersionUID = 4402396649584775404L;

    public SessionExpiredException(Throwable throwable) {
        super(throwable);
    }

    public SessionExpiredException(String detailMessage) {
        super(detailMessage);
    }
}
