/*
 * Subscriber delivered on the Android main thread, immediately when posted from it and otherwise
 * queued there, so listeners may touch UI state.
 */
package com.huawei.hvi.foundation.message.eventbus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

class SubscriberMain extends BaseSubscriber {
    public SubscriberMain(EventBus eventBus, IEventMessageReceiver eventListener) {
        super(eventBus, eventListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage eventMessage) {
        handlerMessage(eventMessage);
    }
}
