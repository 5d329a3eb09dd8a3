/*
 * Forwards messages to the EventBus it was built with. Its constructor is package-private, so
 * instances come from within this package. A failure in post is logged and never reaches the
 * caller.
 */
package com.huawei.hvi.ability.component.eventbus;

import com.huawei.hvi.ability.component.log.Logger;

import org.greenrobot.eventbus.EventBus;

/***
 * 发布者通过聚合 EventBus 全局变量实现发布消息的功能。
 */
public class Publisher {
    private static final String TAG = "Publisher";

    private EventBus mEventBus;

    Publisher(EventBus eventBus) {
        mEventBus = eventBus;
    }

    /***
     * 发布者调用该方法将参数中的消息发布到发布订阅系统上。
     * @param msg 发布的消息参数
     */
    public void post(EventMessage msg) {
        try {
            mEventBus.post(msg);
        } catch (Exception e) {
            Logger.e(TAG, "post failed. this is " + this, e);
        }
    }
}
