/*
 * Unchecked exception built from either a cause or a message, so it can be thrown without being
 * declared.
 */
package com.huawei.hvi.ability.component.exception;

/**
 * <p/>
 * 不处理异常，一般尚未定义异常类型或无法继续处理直接抛出的异常
 *
 */
public class UnHandleException extends RuntimeException {
    private static final long serialVersionUID = -1674967178849195342L;

    public UnHandleException(Throwable throwable) {
        super(throwable);
    }

    public UnHandleException(String detailMessage) {
        super(detailMessage);
    }
}
