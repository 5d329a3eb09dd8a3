/*
 * Tracks whether a slide cover is open by reading the platform cover service through reflection,
 * and notifies a callback on changes. register creates an inner receiver and registers it with the
 * cover manager's default instance. The receiver then updates hallOpen and calls onOpen or
 * onClose. unregister works only after a register that obtained the manager and receiver key;
 * otherwise it returns without doing anything.
 */
package com.huawei.mirror.fragment;

import androidx.annotation.NonNull;

import com.huawei.android.cover.HallStateEx;
import com.huawei.android.cover.IHallCallbackEx;
import com.huawei.hvi.foundation.log.Logger;

import com.huawei.mirror.util.ReflectClass;

/**
 * 适配幻彩屏，此类完成监听壳膜开启状态的能力
 *
 */

public class HallExt {
    private static final String TAG = "HallExt";

    private static final String TYPE_HALL_SLIDE = "TYPE_HALL_SLIDE";

    /**
     * Starts as the negation of isHallOpenState, which is true when the reported state matches the
     * close constant. It is therefore true unless the cover is read as closed, and also true when
     * the reflected values are unavailable.
     */
    public boolean hallOpen = !isHallOpenState();

    public final HallStateCallback listener;

    public interface HallStateCallback {
        default void onOpen() {
        }

        default void onClose() {
        }
    }

    /**
     * Reflection handles stored by register and reused by unregister; they stay null until
     * register runs.
     */
    public ReflectClass reflector;

    public HallStateReceiver hallCallback;

    public Object coverManager;

    public Object receiverKey;


    public HallExt(@NonNull HallStateCallback listener) {
        this.listener = listener;
    }

    public boolean isHallOpen() {
        return hallOpen;
    }

    public void unregister() {
        if (reflector == null || coverManager == null || receiverKey == null) {
            Logger.d(TAG, "Reflect error,just return");
            return;
        }
        // Passes the receiver object that register stored; a result that is not a Boolean is
        // ignored.
        Object result = reflector.invoke(coverManager, "unRegisterHallCallback", 1, hallCallback);
        if (result instanceof Boolean) {
            Logger.d(TAG, "CoverManager unRegister " + hallCallback.toString() + "with result " +
                    ((boolean) result));
            if (!((boolean) result)) {
                Logger.w(TAG, "unRegisterHallCallback fail!");
            }
        }
    }

    public void register() {
        hallCallback = new HallStateReceiver();
        // Each call creates a new receiver and overwrites the stored references, so unregister can
        // only remove the most recent one.
        reflector = new ReflectClass("com.huawei.android.cover.CoverManagerEx");
        coverManager = reflector.invokeS("getDefault");
        receiverKey = reflector.getStaticField("HALL_STATE_RECEIVER_CAMERA");
        Logger.d(TAG, "receiverCamera = " + receiverKey);
        Object result = reflector.invoke(coverManager, "registerHallCallback", receiverKey, 1,
                hallCallback);
        // A null result is logged as failure, as is false, but neither changes any state.
        if (result == null) {
            Logger.w(TAG, "registerHallCallback fail!");
            return;
        }
        if (result instanceof Boolean) {
            Logger.d(TAG, "CoverManager register " + hallCallback.toString() + "with result " +
                    ((boolean) result));
            if (!((boolean) result)) {
                Logger.w(TAG, "registerHallCallback fail!");
            }
        }
    }

    /**
     * 判断壳膜是否处于关闭状态
     *
     * @return true关闭，false未关闭
     */
    public static boolean isHallOpenState() {
        // Stays false when either reflected value is missing.
        boolean isOpen = false;
        // 壳膜开合检测
        ReflectClass reflector = new ReflectClass("com.huawei.android.cover.HallStateEx");
        Object reservedCloseObj = reflector.getStaticField("SLIDE_HALL_CLOSE");
        Object hallTypeObj = reflector.getStaticField(TYPE_HALL_SLIDE);
        Object objGetHallState = new ReflectClass("com.huawei.android.cover.CoverManagerEx")
                .invokeS("getHallState", hallTypeObj);

        if (reservedCloseObj != null && objGetHallState != null) {
            String reservedStr = String.valueOf(reservedCloseObj);
            String curState = String.valueOf(objGetHallState);
            // The two values are compared through their string forms, not by identity or type.
            isOpen = reservedStr.equals(curState);
        }

        return isOpen;
    }

    /**
     * An inner class, so it writes the enclosing instance's hallOpen and reaches its listener
     * directly.
     */
    public class HallStateReceiver extends IHallCallbackEx {
        public HallStateReceiver() {
            Logger.d(TAG, "HallCallback is registering");
        }

        @Override
        public void onStateChange(@NonNull HallStateEx hallStateEx) {
            // Only states 2 and 0 change hallOpen and call the listener; any other value is only
            // logged.
            switch (hallStateEx.state) {
                case 2:
                    hallOpen = true;
                    if (listener != null) {
                        listener.onOpen();
                    }
                    Logger.d(TAG, "SLIDE_HALL_OPEN");
                    break;
                case 0:
                    Logger.d(TAG, "SLIDE_HALL_CLOSE");
                    hallOpen = false;
                    if (listener != null) {
                        listener.onClose();
                    }
                    break;
                default:
                    Logger.d(TAG, "default");
            }
        }
    }
}
