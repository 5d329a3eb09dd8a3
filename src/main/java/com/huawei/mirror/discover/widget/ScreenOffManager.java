/*
 * Static registry of ScreenOffListener instances, with every change made while holding lock.
 */
package com.huawei.mirror.discover.widget;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public class ScreenOffManager {
    public static final Object lock = new Object();
    public static volatile ArrayList<ScreenOffListener> listeners = new ArrayList<>(16);

    /**
     * Null and already registered listeners are ignored, so each listener appears at most once.
     */
    public static void register(@Nullable ScreenOffListener listener) {
        synchronized (lock) {
            if (listener == null) {
                return;
            }
            if (listeners.contains(listener)) {
                return;
            }
            listeners.add(listener);
        }
    }

    public static void unregister(@Nullable ScreenOffListener listener) {
        synchronized (lock) {
            if (listener != null) {
                listeners.remove(listener);
            }
        }
    }

    public interface ScreenOffListener {

        void onScreenOff();
    }

}
