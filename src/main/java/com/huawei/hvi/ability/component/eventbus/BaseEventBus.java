/*
 * Gives each instance its own lazily created greenrobot EventBus. That bus is shared by the single
 * cached Publisher and by every Subscriber the instance hands out, so posted messages reach only
 * subscribers made by the same instance. Each getSubscriber variant builds a new subscriber on
 * every call, and the variants differ only in the class they create. The two lazy fields have
 * separate locks, and getPublisher holds publishLock while getEventBus takes eventBusLock.
 */
package com.huawei.hvi.ability.component.eventbus;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseEventBus {
    private Publisher mPublisher;

    private EventBus mEventBus;

    private Object publishLock = new Object();

    private Object eventBusLock = new Object();

    /***
     * 实例化一个Subscriber，
     * 该对象就是事件订阅发布系统里的订阅者对象
     * @param receiver 设置消息接收接口
     * */
    public Subscriber getSubscriber(IEventMessageReceiver receiver) {
        return new SubscriberMain(getEventBus(), receiver);
    }

    /***
     * 实例化一个Subscriber，
     * 该对象就是事件订阅发布系统里的订阅者对象
     * 该对象接收消息需要在后台线程里面执行
     * @param receiver 设置消息接收接口
     */
    public Subscriber getSubscriberBackground(IEventMessageReceiver receiver) {
        return new SubscriberBackground(getEventBus(), receiver);
    }

    /***
     * 实例化一个Subscriber，
     * 该对象就是事件订阅发布系统里的订阅者对象
     * 该对象接收消息需要在发布消息的线程里面执行
     * @param receiver 设置消息接收接口
     */
    public Subscriber getSubscriberPosting(IEventMessageReceiver receiver) {
        return new SubscriberPosting(getEventBus(), receiver);
    }

    /***
     * 实例化一个Subscriber，
     * 该对象就是事件订阅发布系统里的订阅者对象
     * 该对象接收消息需要创建一个新线程去执行
     * @param receiver 设置消息接收接口
     */
    public Subscriber getSubscriberAsync(IEventMessageReceiver receiver) {
        return new SubscriberAsync(getEventBus(), receiver);
    }

    /***
     * 实例化一个publisher，
     * 该对象就是事件订阅发布系统里的发布者，来发布消息
     */
    public Publisher getPublisher() {
        synchronized (publishLock) {
            if (mPublisher == null) {
                mPublisher = new Publisher(getEventBus());
            }
        }
        return mPublisher;
    }

    /**
     * The publisher and every subscriber of this instance receive this same bus.
     */
    private EventBus getEventBus() {
        synchronized (eventBusLock) {
            if (mEventBus == null) {
                mEventBus = new EventBus();
            }
        }
        return mEventBus;
    }
}
