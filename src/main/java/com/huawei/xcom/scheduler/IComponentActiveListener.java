package com.huawei.xcom.scheduler;

/**
 * 组件激活监听器
 *
 */
public interface IComponentActiveListener {
    /**
     * 当组件被激活时调用
     */
    void onActive();
}
