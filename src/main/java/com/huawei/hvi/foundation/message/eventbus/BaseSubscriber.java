/*
 * Holds the delivery logic shared by EventBus subscribers. A subclass's annotated method hands
 * each message here, where it is dropped unless its action was added through addAction, and is
 * otherwise passed to the listener. Call addAction before messages arrive, because an empty filter
 * matches no action. register and unregister attach this object to the bus, and failures are
 * logged rather than thrown.
 */
package com.huawei.hvi.foundation.message.eventbus;

import android.content.IntentFilter;

import com.huawei.hvi.foundation.utils.log.Log;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseSubscriber implements Subscriber {
    private static final String TAG = "Subscriber";
    private EventBus mEventBus;
    private IEventMessageReceiver mEventListener;
    private IntentFilter mIntentFilter;

    public BaseSubscriber(EventBus eventBus, IEventMessageReceiver eventListener) {
        mEventBus = eventBus;
        mEventListener = eventListener;
        mIntentFilter = new IntentFilter();
    }

    public void handlerMessage(EventMessage eventMessage) {
        if (mEventListener == null) {
            Log.w(TAG, "onEventMessage, no event listener, ignore.");
            return;
        }
        if (!filterMessage(eventMessage)) {
            return;
        }
        try {
            // Checked on each delivery: a receiver that reports it should unregister is detached
            // from the bus and does not get this message.
            if (mEventListener instanceof IAutoUnRegisterReceiver) {
                if (((IAutoUnRegisterReceiver) mEventListener).shouldUnRegister()) {
                    Log.i(TAG, "IAutoUnRegisterReceiver shouldUnRegister!");
                    unregister();
                    return;
                }
            }
            mEventListener.onEventMessageReceive(eventMessage);
        } catch (Exception ex) {
            Log.e(TAG, "onEventMessage, process event message failed. ", ex);
        }
    }

    @Override
    public Subscriber addAction(String action) {
        try {
            mIntentFilter.addAction(action);
        } catch (Exception ex) {
            Log.e(TAG, "add action failed.", ex);
        }
        return this;
    }

    @Override
    public Subscriber register() {
        try {
            // Guards against registering twice, which EventBus rejects with an exception.
            if (mEventBus.isRegistered(this)) {
                Log.i(TAG, "register ignore, already registered.");
                return this;
            }
            mEventBus.register(this);
        } catch (Throwable ex) {
            Log.e(TAG, "register failed. this is " + this, ex);
        }
        return this;
    }

    @Override
    public void unregister() {
        try {
            mEventBus.unregister(this);
        } catch (Exception ex) {
            Log.e(TAG, "unregister failed. this is " + this, ex);
        }
    }

    /**
     * A null message or null action counts as no match; otherwise the action must equal one added
     * through addAction, e.g. filter {"play"} passes "play" but not "pause".
     */
    private boolean filterMessage(EventMessage eventMessage) {
        if (eventMessage == null) {
            return false;
        }
        String action = eventMessage.getAction();
        if (action == null) {
            return false;
        }
        return mIntentFilter.matchAction(action);
    }
}
