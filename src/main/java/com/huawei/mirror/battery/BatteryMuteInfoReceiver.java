/*
 * Turns battery broadcasts into a low-battery signal. The inner receiver reads the level and scale
 * extras, converts them to a percentage, and calls the listener with whether it is 15 or below. It
 * does so only while enabled is set and the result equals lowBatteryMute. unregister removes the
 * receiver from the stored context only when registered is set, and then clears that context.
 */
package com.huawei.mirror.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BadParcelableException;
import android.os.Bundle;

import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.NotificationInstrumentation;
import com.huawei.hvi.foundation.log.Logger;

import unnamed.BundleReader;

/**
 * Receiver for battery status changes
 *
 */
public class BatteryMuteInfoReceiver {
    /**
     * onReceive forwards only readings whose low or not-low result equals this value, so with the
     * default true only low readings reach the listener.
     */
    public boolean lowBatteryMute = true;
    /**
     * Guards unregister so unregisterReceiver runs only while this is true; unregister resets it
     * to false before the call.
     */
    public boolean registered = false;
    public boolean enabled = false;

    /**
     * Used only by unregister, which clears it; it must be non-null whenever registered is true,
     * or the unregister call throws.
     */
    public Context context;

    public BatteryChangeListener listener;

    /**
     * Listener for battery level changes
     */
    public interface BatteryChangeListener {
        /**
         * onBatteryChanged
         *
         * @param lowEnough low enough
         */
        void onBatteryChanged(boolean lowEnough);
    }

    /**
     * change battery listener
     *
     */
    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        @HAInstrumented
        public void onReceive(Context context, Intent intent) {
            NotificationInstrumentation.handleIntentByBroadcastReceiver(this, context, intent);
            if (context == null || intent == null) {
                Logger.e("BatteryInfoReceiver", "onReceive: context = " + context + ", intent = "
                        + intent);
                return;
            }
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return;
            }
            // Starts as low and is cleared only when the percentage is above 15.
            boolean lowEnough = true;
            int current = 0;
            int total = 0;

            BundleReader reader = new BundleReader(bundle);
            // A disabled receiver drops the broadcast after the extras check, before reading level
            // or scale.
            if (!enabled) {
                return;
            }

            // getInt can throw BadParcelableException for malformed extras, and the broadcast is
            // then logged and ignored.
            try {
                current = reader.getInt("level"); // 获得当前电量
                total = reader.getInt("scale"); // 获得手机的总电量
            } catch (BadParcelableException e) {
                Logger.e("BatteryInfoReceiver", "wrong broadcast");
                return;
            }

            // Truncated integer percentage: level 37 of scale 50 gives 74. A zero scale is mapped
            // to 0, which counts as low.
            int percentage = total != 0 ? (int) (current * 100.0 / total) : 0;

            // The threshold is inclusive: 15 percent stays low, while 16 does not.
            if (percentage > 15) {
                lowEnough = false;
            }
            // only notifies while the level state matches the stored one
            if (lowEnough != lowBatteryMute) {
                return;
            }
            if (listener != null) {
                listener.onBatteryChanged(lowEnough);
            }
            Logger.e("BatteryInfoReceiver", "current battery is :" + lowBatteryMute);
        }
    };

    /**
     * enabled decides whether broadcasts are processed at all. If listener is null, readings are
     * still computed but nobody is notified.
     */
    public BatteryMuteInfoReceiver(BatteryChangeListener listener, boolean enabled) {
        this.listener = listener;
        this.enabled = enabled;
    }

    /**
     * UnRegister
     */

    public void unregister() {
        if (registered) {
            registered = false;
            context.unregisterReceiver(batteryReceiver);
        }
        context = null;
    }
}
