/*
 * Forwards each connectivity broadcast to the default EventBus as an empty NetworkChangeEvent.
 * Subscribers learn only that something changed and must query the current state themselves.
 */
package com.huawei.commonlib.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;

import unnamed.NetworkChangeEvent;

/**
 * Turns the connectivity broadcast into a NetworkChangeEvent on the event bus.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The sticky broadcast replayed at registration is no change.
        if (isInitialStickyBroadcast()) {
            return;
        }
        EventBus.getDefault().post(new NetworkChangeEvent());
    }
}
