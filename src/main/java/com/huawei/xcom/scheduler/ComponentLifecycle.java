/*
 * Lifecycle callbacks a component implements: creation, activation, and loading reported to a
 * listener.
 */
package com.huawei.xcom.scheduler;

/**
 * 所有业务Component的公共能力
 * 主框架可以通过ComponentHolder提供的Component实例对下列能力进行调用
 */
interface ComponentLifecycle {
    void onActive();
    void onCreate();
    void onLoad(IComponentLoadListener loadListener);
}
