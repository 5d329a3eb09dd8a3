/*
 * Receives EventMessage posts from EventBus and hands each one to handlerMessage on the main
 * thread, calling it directly and blocking the poster when the post itself comes from the main
 * thread.
 */
package com.huawei.hvi.ability.component.eventbus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息订阅端点
 *
 */
class SubscriberMain extends BaseSubscriber {
    SubscriberMain(EventBus eventBus, IEventMessageReceiver messageReceiver) {
        super(eventBus, messageReceiver);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage message) {
        handlerMessage(message);
    }
}
