/*
 * Immutable pair of two references of unrelated types. tuple is a shorthand that lets the type
 * arguments be inferred.
 */
package com.huawei.hvi.foundation.utils;

/**
 * Two values held together.
 *
 * @param <F> type of the first value
 * @param <S> type of the second value
 */
public final class Tuple<F, S> {
    /**
     * No equals or hashCode is defined, so two tuples compare by identity.
     */
    private final F first;

    private final S second;

    public Tuple(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public static <F, S> Tuple<F, S> tuple(F first, S second) {
        return new Tuple<>(first, second);
    }

    public F first() {
        return first;
    }

    public S second() {
        return second;
    }
}
