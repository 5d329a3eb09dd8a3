/*
 * Single callback that takes each event message passing the subscriber's actions.
 */
package com.huawei.hvi.foundation.message.eventbus;

/**
 * Receives the event messages a subscriber lets through.
 */
public interface IEventMessageReceiver {
    void onEventMessageReceive(EventMessage eventMessage);
}
