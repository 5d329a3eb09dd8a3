/*
 * Receives EventMessage posts from EventBus and hands each one to handlerMessage synchronously on
 * whichever thread called post, so slow handling delays that poster.
 */
package com.huawei.hvi.ability.component.eventbus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息订阅端点
 *
 */
class SubscriberPosting extends BaseSubscriber {
    SubscriberPosting(EventBus eventBus, IEventMessageReceiver messageReceiver) {
        super(eventBus, messageReceiver);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMessage(EventMessage message) {
        handlerMessage(message);
    }
}
