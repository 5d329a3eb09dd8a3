package com.huawei.hvi.ability.util.concurrent;

/**
 * 表示一个可以取消动作的接口
 *
 */
public interface Cancelable {
    /**
     * 是否已取消
     *
     * @return 是否已取消
     */
    boolean isCanceled();

    /**
     * 取消请求
     */
    void cancel();
}
