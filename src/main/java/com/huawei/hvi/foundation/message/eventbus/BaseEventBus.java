/*
 * Lazily creates one greenrobot EventBus per instance and hands out a shared Publisher and new
 * subscribers in four delivery thread modes, all wired to that same bus. Each lazy field is built
 * under its own lock, so concurrent first calls still get a single instance.
 */
package com.huawei.hvi.foundation.message.eventbus;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseEventBus {
    private final Object publishLock = new Object();
    private EventBus mEventBus;
    private Publisher mPublisher;

    public Publisher getPublisher() {
        synchronized (publishLock) {
            if (mPublisher == null) {
                // Built on the same bus the subscriber factories use, so its posts reach those
                // subscribers.
                mPublisher = new Publisher(getEventBus());
            }
            return mPublisher;
        }
    }

    public Subscriber getSubscriberPosting(IEventMessageReceiver eventListener) {
        return new SubscriberPosting(getEventBus(), eventListener);
    }

    public Subscriber getSubscriberMain(IEventMessageReceiver eventListener) {
        return new SubscriberMain(getEventBus(), eventListener);
    }

    public Subscriber getSubscriberBackground(IEventMessageReceiver eventListener) {
        return new SubscriberBackground(getEventBus(), eventListener);
    }

    public Subscriber getSubscriberAsync(IEventMessageReceiver eventListener) {
        return new SubscriberAsync(getEventBus(), eventListener);
    }

    public EventBus getEventBus() {
        synchronized (eventBusLock) {
            if (mEventBus == null) {
                mEventBus = new EventBus();
            }
            return mEventBus;
        }
    }

    private final Object eventBusLock = new Object();
}
