package com.huawei.mirror.discover.util;

/**
 * 任务回调函数, 支持泛型
 *
 * @param <T> 泛型类型
 */
public interface TaskCallback<T> {
    /**
     * 任务完成时的回调函数
     *
     * @param data 返回的数据
     */
    void onCallback(T data);
}
