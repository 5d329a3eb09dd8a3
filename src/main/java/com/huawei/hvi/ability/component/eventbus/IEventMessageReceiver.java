package com.huawei.hvi.ability.component.eventbus;

/**
 * 事件消息的接收器 实现受用来接收事件，该接口所实现的方法会在消息接收端被触发。
 *
 */
public interface IEventMessageReceiver {
    /**
     * 当订阅者收到消息时调用此方法
     *
     * @param msg
     *            当有消息传递到subscriber时，收集消息的实例
     */
    void onEventMessageReceive(EventMessage msg);
}
