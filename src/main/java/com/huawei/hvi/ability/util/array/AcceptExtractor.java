package com.huawei.hvi.ability.util.array;

/**
 * AcceptExtractor
 */
public interface AcceptExtractor<T, R> extends Acceptor<T> {

    /**
     * Result that which is need
     *
     * @param t item
     * @return result
     */
    R extract(T t);
}
