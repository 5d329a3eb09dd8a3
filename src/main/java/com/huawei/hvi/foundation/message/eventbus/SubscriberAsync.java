/*
 * Subscriber whose handler EventBus runs on a separate pooled thread for each message, independent
 * of the posting thread, then goes through the shared BaseSubscriber path.
 */
package com.huawei.hvi.foundation.message.eventbus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

class SubscriberAsync extends BaseSubscriber {
    public SubscriberAsync(EventBus eventBus, IEventMessageReceiver eventListener) {
        super(eventBus, eventListener);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventMessage(EventMessage eventMessage) {
        handlerMessage(eventMessage);
    }
}
