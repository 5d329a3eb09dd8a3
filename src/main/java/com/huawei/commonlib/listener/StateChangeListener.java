package com.huawei.commonlib.listener;

/**
 * Receives an integer status code whenever the state changes.
 */
public interface StateChangeListener {
    /**
     * 状态改变
     *
     * @param status 状态
     */
    void onStateChange(int status);
}
