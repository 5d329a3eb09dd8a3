/*
 * Turns Wi-Fi state and connectivity broadcasts into callbacks on two optional listeners. Setting
 * either listener to a non-null value registers one WlanBroadcastReceiver on the context for both
 * actions if none exists yet, so the two setters share a single receiver. Each broadcast the
 * receiver accepts goes through dispatchIntent to handleIntent, which checks the network and calls
 * the matching callbacks. unregisterListener releases the receiver but leaves the listener fields
 * set, so a later setter call registers a new receiver and callbacks resume.
 */
package com.huawei.commonlib.listener;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.huawei.hvi.foundation.log.Logger;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.secure.android.common.intent.SafeIntent;

import unnamed.NetworkUtils;

public final class WlanListener {
    /**
     * May be null; the setters then store the listener but never register a receiver.
     */
    public final Context context;
    public WlanStateListener wlanStateListener;
    public ConnectedListener connectedListener;
    /**
     * Non-null exactly while this object holds a registration; the setters and unregisterListener
     * use it as the registered flag under the object's lock.
     */
    public WlanBroadcastReceiver broadcastReceiver;

    /**
     * 构造函数
     *
     * @param context context
     */
    public WlanListener(final Context context) {
        this.context = context;
    }

    /**
     * 分发广播Intent
     *
     * @param wlanListener 监听对象
     * @param intent 广播Intent
     */
    public static void dispatchIntent(WlanListener wlanListener, Intent intent) {
        // Static entry used by the inner receiver; a null wlanListener throws
        // NullPointerException.
        wlanListener.handleIntent(intent);
    }

    /**
     * A connectivity broadcast that finds a connected mobile network yields, in order,
     * onConnectivity on both listeners, then onMobileNetworkConnectivity, then onStateChanged; a
     * Wi-Fi state broadcast yields only onStateChanged.
     */
    public final void handleIntent(final Intent intent) {
        final SafeIntent safeIntent = new SafeIntent(intent);
        final String action = safeIntent.getAction();

        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
            final Context context = this.context;
            if (NetworkUtils.isNetworkAvailable(context) && NetworkUtils.isNetworkConnected(context)) {
                if (wlanStateListener != null) {
                    Logger.i("WlanListener", "network connectivity");
                    wlanStateListener.onConnectivity();
                }

                if (connectedListener != null) {
                    Logger.i("WlanListener", "network connectivity");
                    connectedListener.onConnectivity();
                }

                final boolean isMobileNetworkConnect = NetworkUtils.isMobileNetwork(context);
                if (isMobileNetworkConnect && wlanStateListener != null) {
                    Logger.i("WlanListener", "mobile network connectivity");
                    wlanStateListener.onMobileNetworkConnectivity();
                }
            } else if (wlanStateListener != null) {
                Logger.w("WlanListener", "not connectivity");
                wlanStateListener.onNotConnectivity();
            }
        }

        // Also runs for connectivity broadcasts, so each of them ends with onStateChanged after
        // the branch above.
        if ("android.net.wifi.WIFI_STATE_CHANGED".equals(action) || "android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
            if (wlanStateListener != null) {
                // The wifi_state extra defaults to 0 when absent, as on connectivity broadcasts;
                // it is only logged and never passed to the listener.
                final int state = safeIntent.getIntExtra("wifi_state", 0);
                final StringBuilder s = new StringBuilder("state change action = ").append(action);
                s.append("|  wifi state = ");
                s.append(state);
                Logger.i("WlanListener", s.toString());
                wlanStateListener.onStateChanged();
            }
        }
    }

    /**
     * 设置WLAN/移动网络断网以及连接监听
     *
     * @param connectListener WlanStateListener
     */
    public synchronized void setWlanStateListener(final WlanStateListener connectListener) {
        // A null argument returns at once, so it neither clears the current listener nor triggers
        // registration.
        if (connectListener != null) {
            wlanStateListener = connectListener;
        } else {
            return;
        }

        // Registers at most once while broadcastReceiver is set; setConnectedListener makes the
        // same check, so setting both listeners shares one receiver.
        if (broadcastReceiver == null && context != null) {
            broadcastReceiver = new WlanBroadcastReceiver();
            final IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            context.registerReceiver(broadcastReceiver, filter);
            Logger.i("WlanListener", "WlanBroadcastReceiver register");
        }
    }

    /**
     * 注册WLAN/移动网络连接监听
     *
     * @param listener ConnectedListener
     */
    public synchronized void setConnectedListener(final ConnectedListener listener) {
        if (listener != null) {
            connectedListener = listener;
        } else {
            return;
        }

        if (broadcastReceiver == null && context != null) {
            broadcastReceiver = new WlanBroadcastReceiver();
            final IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            context.registerReceiver(broadcastReceiver, filter);
            Logger.i("WlanListener", "WlanBroadcastReceiver register");
        }
    }

    /**
     * 反注册广播监听
     */
    public synchronized void unregisterListener() {
        // Does nothing when no receiver is registered, so a second call has no effect; clearing
        // the field lets a later setter register afresh.
        if (broadcastReceiver != null && context != null) {
            context.unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
            Logger.i("WlanListener", "WlanBroadcastReceiver unregister");
        }
    }

    /**
     * WLAN状态改变回调
     */
    public interface WlanStateListener {
        /**
         * 网络连接或断开广播
         */
        void onStateChanged();

        /**
         * onNotConnectivity
         */
        void onNotConnectivity();

        /**
         * onConnectivity
         */
        void onConnectivity();

        /**
         * 存在移动网络连接监听
         */
        void onMobileNetworkConnectivity();
    }

    /**
     * WLAN/移动网络连接回调
     */
    public interface ConnectedListener {
        /**
         * 网络连接
         */
        void onConnectivity();
    }

    /**
     * An inner rather than static class, so it can reach the enclosing WlanListener through
     * WlanListener.this.
     */
    public class WlanBroadcastReceiver extends SafeBroadcastReceiver {
        public WlanBroadcastReceiver() {
            // do nothing
        }

        @Override
        public void onReceiveMsg(final Context context, final Intent intent) {
            // Skips the sticky broadcast that Android replays at registration, so callbacks fire
            // only for changes that happen after registering.
            if (intent != null && !isInitialStickyBroadcast()) {
                dispatchIntent(WlanListener.this, intent);
            }
        }
    }
}
