/*
 * A shared, do-nothing Cancelable returned by get(): cancel has no effect and isCanceled always
 * returns false, so callers can hold it instead of null.
 */
package com.huawei.hvi.foundation.concurrent;

import com.huawei.hvi.ability.util.concurrent.Cancelable;

/**
 * 空取消对象
 */
final class EmptyCancelable implements Cancelable {
    private static EmptyCancelable instance = new EmptyCancelable();

    private EmptyCancelable() {
    }

    public static EmptyCancelable get() {
        return instance;
    }

    /**
     * 取消
     */
    @Override
    public void cancel() {
    }

    /**
     * 判断是否取消
     *
     * @return false
     */
    @Override
    public boolean isCanceled() {
        return false;
    }
}
