package com.huawei.hvi.ability.component.http.accessor;

/**
 * 为一个发送的事件提供缓存键值。
 *
 */
public interface ICacheKeyProvider<E> {

    /**
     * 根据事件生成其缓存的键值，同一消息必须生成相同的键值。
     *
     * @return 缓存键值
     */
    String getCacheKey(E event);
}
