package com.huawei.hvi.foundation.utils;

/**
 * 对象包含三类共计三个对象
 */
public final class Triple<F, S, T> {
    /**
     * The first two values are held in a Tuple, and first() and second() read through it.
     */
    Tuple<F, S> firstSec;

    T third;

    private Triple(F first, S second, T third) {
        firstSec = Tuple.tuple(first, second);
        this.third = third;
    }

    /**
     * 将三个对象包装为一个Triple
     *
     * @param first 第一个对象
     * @param second 第二个对象
     * @param third 第三个对象
     * @param <F> 第一个对象的类型
     * @param <S> 第二个对象的类型
     * @param <T> 第三个对象的类型
     * @return 包装后的Triple
     */
    public static <F, S, T> Triple<F, S, T> triple(F first, S second, T third) {
        return new Triple<>(first, second, third);
    }

    public F first() {
        return firstSec.first();
    }

    public S second() {
        return firstSec.second();
    }

    public T third() {
        return third;
    }
}
