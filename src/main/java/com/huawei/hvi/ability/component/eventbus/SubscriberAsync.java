/*
 * Receives EventMessage posts from EventBus and hands each one to handlerMessage on an EventBus
 * pool thread, never on the posting thread or the main thread.
 */
package com.huawei.hvi.ability.component.eventbus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息订阅端点
 *
 */
class SubscriberAsync extends BaseSubscriber {
    SubscriberAsync(EventBus eventBus, IEventMessageReceiver messageReceiver) {
        super(eventBus, messageReceiver);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventMessage(EventMessage message) {
        handlerMessage(message);
    }
}
