/*
 * Shared subscriber logic: it keeps the accepted actions in an IntentFilter, registers with the
 * bus and hands messages to an IEventMessageReceiver. handlerMessage drops a message when there is
 * no listener, no action, or an action that was never added. Otherwise it either unregisters for a
 * self-unregistering receiver or passes the message on. Failures in each step are logged, not
 * thrown.
 */
package com.huawei.hvi.ability.component.eventbus;

import android.content.IntentFilter;

import com.huawei.hvi.ability.component.log.Logger;

import org.greenrobot.eventbus.EventBus;

abstract class BaseSubscriber implements Subscriber {
    private static final String TAG = "Subscriber";

    private IEventMessageReceiver mEventListener;

    private EventBus mEventBus;

    private IntentFilter mIntentFilter;

    BaseSubscriber(EventBus bus, IEventMessageReceiver eventListener) {
        mEventBus = bus;
        mEventListener = eventListener;
        mIntentFilter = new IntentFilter();
    }

    /**
     * 当接收到一个 action 与本参数相等的 eventmessage消息时，订阅者才会收到这个消息
     */
    @Override
    public Subscriber addAction(String action) {
        // Actions accumulate, and a message is delivered if its action equals any one of them.
        try {
            mIntentFilter.addAction(action);
        } catch (Exception e) {
            Logger.e(TAG, "add action failed.", e);
        }
        return this;
    }

    /**
     * 进行订阅注册
     */
    @Override
    public Subscriber register() {
        // Registering twice does nothing; any Throwable from the bus, errors included, is logged
        // and this is still returned.
        try {
            if (mEventBus.isRegistered(this)) {
                Logger.i(TAG, "register ignore, already registered.");
                return this;
            }
            mEventBus.register(this);
        } catch (Throwable e) {
            Logger.e(TAG, "register failed. this is " + this, e);
        }
        return this;
    }

    /**
     * 进行订阅去注册
     */
    @Override
    public void unregister() {
        try {
            mEventBus.unregister(this);
        } catch (Exception e) {
            Logger.e(TAG, "unregister failed. this is " + this, e);
        }
    }

    /**
     * 发布者调用 post() 向订阅发布系统发布消息的时候，会触发调用该方法
     * @param msg 消息参数
     */
    void handlerMessage(EventMessage msg) {
        if (mEventListener == null) {
            Logger.w(TAG, "onEventMessage, no event listener, ignore.");
            return;
        }

        if (!filterMessage(msg)) {
            return;
        }

        try {
            // The auto-unregister check runs before delivery, so the message that triggers it is
            // dropped, not delivered.
            if (mEventListener instanceof IAutoUnRegisterReceiver
                    && ((IAutoUnRegisterReceiver) mEventListener).shouldUnRegister()) {
                Logger.i(TAG, "IAutoUnRegisterReceiver shouldUnRegister!");
                unregister();
                return;
            }
            mEventListener.onEventMessageReceive(msg);
        } catch (Exception e) {
            Logger.e(TAG, "onEventMessage, process event message failed. ", e);
        }
    }

    private boolean filterMessage(EventMessage msg) {
        if (null == msg) {
            return false;
        }

        String action = msg.getAction();
        if (null == action) {
            return false;
        }

        // If no action was added, nothing matches and every message is dropped.
        return mIntentFilter.matchAction(action);
    }
}
