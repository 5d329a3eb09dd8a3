/*
 * Posts messages onto the EventBus it was given; any Exception thrown while posting is logged and
 * swallowed instead of reaching the caller.
 */
package com.huawei.hvi.foundation.message.eventbus;

import com.huawei.hvi.foundation.utils.log.Log;

import org.greenrobot.eventbus.EventBus;

public class Publisher {
    private static final String TAG = "Publisher";
    private EventBus mEventBus;

    public Publisher(EventBus eventBus) {
        mEventBus = eventBus;
    }

    public void post(EventMessage eventMessage) {
        try {
            mEventBus.post(eventMessage);
        } catch (Exception ex) {
            Log.e(TAG, "post failed. this is " + this, ex);
        }
    }
}
