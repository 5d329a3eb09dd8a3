package com.huawei.xcom.scheduler;

import androidx.annotation.MainThread;

/**
 * 等待触发的事件处理完的监听器
 *
 */
public interface ITriggerEventListener {
    /**
     * triggerEvent对应的所有事件处理完的回调方法
     */
    @MainThread
    void onFinish();
}
