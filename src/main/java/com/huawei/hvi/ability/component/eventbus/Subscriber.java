package com.huawei.hvi.ability.component.eventbus;

/**
 * 订阅者通过聚合EventBus全局变量实现订阅功能
 *
 */
public interface Subscriber {
    /**
     * 当接收到一个EventMessage的action与本参数相等时，订阅者才会收到这个消息
     *
     * @param action 需要订阅的事件的action
     * @return 订阅者
     */
    Subscriber addAction(String action);

    /**
     * 实现订阅者对事件的订阅与注册
     *
     * @return 订阅者
     */
    Subscriber register();

    /**
     * 实现订阅者对事件的去注册
     */
    void unregister();
}
