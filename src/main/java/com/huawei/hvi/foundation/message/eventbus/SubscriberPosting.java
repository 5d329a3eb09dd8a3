/*
 * Subscriber invoked synchronously on whichever thread calls post, so the listener finishes before
 * post returns and a slow listener delays the poster.
 */
package com.huawei.hvi.foundation.message.eventbus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

class SubscriberPosting extends BaseSubscriber {

    public SubscriberPosting(EventBus eventBus, IEventMessageReceiver eventListener) {
        super(eventBus, eventListener);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMessage(EventMessage eventMessage) {
        handlerMessage(eventMessage);
    }
}
