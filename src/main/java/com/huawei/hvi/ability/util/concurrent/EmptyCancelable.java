/*
 * Shared no-op Cancelable. get always returns the same instance, isCanceled always reports false
 * and cancel does nothing, so it never becomes cancelled.
 */
package com.huawei.hvi.ability.util.concurrent;

final class EmptyCancelable implements Cancelable {

    private static EmptyCancelable instance;

    static {
        instance = new EmptyCancelable();
    }

    private EmptyCancelable() {
    }

    /**
     * EmptyCancelable
     *
     * @return EmptyCancelable
     */
    static EmptyCancelable get() {
        return instance;
    }

    /**
     * isCanceled
     *
     * @return false
     */
    @Override
    public boolean isCanceled() {
        return false;
    }

    @Override
    public void cancel() {
    }
}
