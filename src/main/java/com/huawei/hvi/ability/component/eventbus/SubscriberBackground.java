/*
 * Receives EventMessage posts from EventBus and hands each one to handlerMessage: a post made off
 * the main thread runs on that same thread, and a post from the main thread runs on EventBus's
 * single background thread.
 */
package com.huawei.hvi.ability.component.eventbus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息订阅端点
 *
 */
class SubscriberBackground extends BaseSubscriber {
    SubscriberBackground(EventBus eventBus, IEventMessageReceiver messageReceiver) {
        super(eventBus, messageReceiver);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventMessage(EventMessage message) {
        handlerMessage(message);
    }
}
