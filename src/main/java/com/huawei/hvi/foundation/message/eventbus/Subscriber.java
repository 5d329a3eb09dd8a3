/*
 * addAction and register return a Subscriber, so calls can chain, for example
 * addAction(a).register().
 */
package com.huawei.hvi.foundation.message.eventbus;

/**
 * Subscriber of an event bus; only messages with an added action reach it.
 */
public interface Subscriber {
    Subscriber addAction(String action);

    Subscriber register();

    void unregister();
}
