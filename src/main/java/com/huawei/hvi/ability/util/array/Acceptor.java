package com.huawei.hvi.ability.util.array;

/**
 * Acceptor
 */
public interface Acceptor<T> {

    /**
     * Checks whether the item is accepted
     *
     * @param t item
     * @return 是否满足目标条件
     */
    boolean accept(T t);
}
