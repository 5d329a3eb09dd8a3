/*
 * Listener base that holds its target only weakly, so registration does not keep the target alive.
 * Once the target is collected, BaseSubscriber sees shouldUnRegister return true on the next
 * matching message and unregisters; until then, subclasses get each message with a strong
 * reference to the target.
 */
package com.huawei.hvi.foundation.message.eventbus;

import androidx.annotation.NonNull;

import com.huawei.hvi.foundation.utils.log.Log;

import java.lang.ref.WeakReference;

public abstract class WeakRefMessageReceiver<T> implements IEventMessageReceiver, IAutoUnRegisterReceiver {
    private static final String TAG = "WeakRefMessageReceiver";

    private final WeakReference<T> weakReference;

    /**
     * 内部只持有目标的弱引用，目标被回收后接收器自动反注册
     *
     * @param referent 被弱引用持有的目标
     */
    public WeakRefMessageReceiver(@NonNull T referent) {
        weakReference = new WeakReference<>(referent);
        Log.d(TAG, "create weakReference:" + weakReference + '|' + referent);
    }

    @Override
    public boolean shouldUnRegister() {
        Log.d(TAG, "check weakReference" + weakReference + '|' + weakReference.get());
        return weakReference.get() == null;
    }

    @Override
    public final void onEventMessageReceive(EventMessage eventMessage) {
        // Re-reads the reference because the target can be collected between the shouldUnRegister
        // check and this call; v keeps it strongly held for the callback.
        T v = weakReference.get();
        if (v != null) {
            onEventMessageReceiveIfExist(eventMessage, v);
        } else {
            Log.w(TAG, "onEventMessageReceive view has recycled!");
        }
    }

    public abstract void onEventMessageReceiveIfExist(EventMessage eventMessage, @NonNull T referent);
}
