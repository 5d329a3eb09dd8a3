/*
 * Message receiver that holds its target object only through a weak reference, so registering the
 * receiver does not keep the target alive. While the target exists, each message is forwarded to
 * the subclass together with the target. Once the target has been collected, messages are dropped
 * with a warning and shouldUnRegister reports true from then on.
 */
package com.huawei.hvi.ability.component.eventbus;

import androidx.annotation.NonNull;

import com.huawei.hvi.ability.component.log.Logger;

import java.lang.ref.WeakReference;

/**
 * 该类用于创建一个消息接收者，对传递进来的对象自动进行弱持有
 * 可防止由于消息接收者一直被引用，阻碍被回收而导致的内存泄露等问题。
 *
 */
public abstract class WeakRefMessageReceiver<T> implements IEventMessageReceiver, IAutoUnRegisterReceiver {
    private static final String TAG = "WeakRefMessageReceiver";

    private final WeakReference<T> weakReference;

    public WeakRefMessageReceiver(@NonNull T initRectObj) {
        weakReference = new WeakReference<>(initRectObj);
        Logger.d(TAG, "create weakReference:" + weakReference + "|" + initRectObj);
    }

    @Override
    public final void onEventMessageReceive(EventMessage message) {
        // Reads the referent once into a local, so it cannot be collected between the null check
        // and the subclass callback.
        T reactObject = weakReference.get();
        if (null != reactObject) {
            onEventMessageReceiveIfExist(message, reactObject);
        } else {
            Logger.w(TAG, "onEventMessageReceive view has recycled!");
        }
    }

    /**
     * 消息处理回调
     *
     * @param msg         consume message
     * @param reactObject react object
     */
    public abstract void onEventMessageReceiveIfExist(EventMessage msg, @NonNull T reactObject);

    @Override
    public boolean shouldUnRegister() {
        Logger.d(TAG, "check weakReference" + weakReference + "|" + weakReference.get());
        return null == weakReference.get();
    }
}
