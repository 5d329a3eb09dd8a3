/*
 * ExceptionMonitor calls doHandle only after canHandle returns true.
 */
package com.huawei.hvi.ability.util.monitor.exception;

/**
 * base interface
 */
public interface IExceptionMonitor {
    boolean canHandle(Thread t, Throwable e);

    void doHandle(Thread t, Throwable e);

}
