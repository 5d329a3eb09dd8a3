/*
 * Subscriber delivered off the main thread: EventBus runs it on the posting thread when that is
 * already a background thread, otherwise on a background thread in order.
 */
package com.huawei.hvi.foundation.message.eventbus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

class SubscriberBackground extends BaseSubscriber {
    public SubscriberBackground(EventBus eventBus, IEventMessageReceiver eventListener) {
        super(eventBus, eventListener);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventMessage(EventMessage eventMessage) {
        handlerMessage(eventMessage);
    }
}
