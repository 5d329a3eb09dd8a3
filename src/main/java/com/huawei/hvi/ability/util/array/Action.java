package com.huawei.hvi.ability.util.array;

/**
 * Action
 */
public interface Action<T> {
    /**
     * Do anything
     *
     * @param t item
     *
     */
    void doAction(T t);
}
