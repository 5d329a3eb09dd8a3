/*
 * Turns wifi-state and connectivity broadcasts into WlanStateListener callbacks. The constructor
 * records whether a network is available. register stores the listener and registers an inner
 * BroadcastReceiver for both actions, and unregister removes that receiver, so register must come
 * first. A connectivity broadcast may trigger onTips when the active network is mobile, and either
 * action then triggers onStateChanged. Each broadcast is then matched on its wifi-state extra,
 * where enabled and disabled fire only when they flip the stored connection flag.
 */
package com.huawei.mirror.discover.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.huawei.commonlib.util.LogUtil;

import unnamed.NetworkUtils;

/**
 * 网络监听器
 */
public class WlanListener {
    /**
     * 无网络类型
     */
    public static final int NO_NETWORK = 0;
    /**
     * 指无线网络类型，Local Area Networks
     */
    public static final int NETWORK_WIFI = 1;
    /**
     * 指2网络类型，Global area Networks ，移动网络
     */
    public static final int NETWORK_2G = 4;
    /**
     * 指3网络类型，Global area Networks ，移动网络
     */
    public static final int NETWORK_3G = 3;
    /**
     * 指4网络类型，Global area Networks ，移动网络
     */
    public static final int NETWORK_4G = 2;
    /**
     * 指其他网络类型，移动网络
     */
    public static final int NETWORK_OTHERS = 5;
    /**
     * 非WIFI网络（除NO_NETWORK)
     */
    public static final int NETWORK_NOT_WIFI = 6;

    private static final String TAG = "WlanListener";

    private Context mContext;

    private WlanBroadcastReceiver mReceiver;

    private WlanStateListener mWlanStateListener;

    /**
     * Seeded from NetworkUtils.isNetworkAvailable in the constructor and afterwards changed only
     * by wifi enabled and disabled broadcasts, so it suppresses repeats. For example, starting
     * true, DISABLED calls onStateDisabled and sets it false, a second DISABLED does nothing, and
     * ENABLED then calls onStateEnabled and sets it true.
     */
    private boolean mIsNetConnected = true;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public WlanListener(Context context) {
        mContext = context;
        mReceiver = new WlanBroadcastReceiver();
        mIsNetConnected = NetworkUtils.isNetworkAvailable(mContext);
    }

    /**
     * 注册网络广播监听器
     *
     * @param listener 网络状态监听器
     */
    public void register(WlanStateListener listener) {
        // The listener is replaced on every call, so only the most recent one receives callbacks.
        mWlanStateListener = listener;
        if (mReceiver != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // No handler is passed, so onReceive runs on the main thread; the filter holds just
            // the two actions that receiveWlanHandle checks.
            mContext.registerReceiver(mReceiver, filter);
            LogUtil.i(TAG, "WlanBroadcastReceiver register");
        }
    }

    /**
     * 注销网络广播监听器
     */
    public void unregister() {
        if (mReceiver != null) {
            // Context.unregisterReceiver throws IllegalArgumentException if the receiver is not
            // currently registered, so call this only after register and only once per
            // registration.
            mContext.unregisterReceiver(mReceiver);
            LogUtil.i(TAG, "WlanBroadcastReceiver unregister");
        }
    }

    private void receiveWlanHandle(Intent intent) {
        String action = intent.getAction();
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)
                || ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            // onTips needs an active, available network that NetworkUtils.isMobileNetwork reports
            // as mobile; with no active network only onStateChanged follows.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                ConnectivityManager connectivityManager =
                        (ConnectivityManager)
                                mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                if (info != null && info.isAvailable()) {
                    if (NetworkUtils.isMobileNetwork(mContext)
                            && null != mWlanStateListener) {
                        mWlanStateListener.onTips();
                    }
                }
            }

            // Runs for both actions and after any onTips, so listeners receive the tip before the
            // generic change.
            if (mWlanStateListener != null) {
                mWlanStateListener.onStateChanged();
            }
        }

        // Intents without this extra yield -1, which matches no wifi state, so connectivity
        // broadcasts reach only the default branch.
        int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1);
        dealWlanState(wifiState);
    }

    private void dealWlanState(int wifiState) {
        // Disabling, enabling and unknown states are forwarded on every broadcast, while enabled
        // and disabled go through the helpers below, which check mIsNetConnected.
        switch (wifiState) {
            case WifiManager.WIFI_STATE_DISABLING:
                if (mWlanStateListener != null) {
                    LogUtil.i(TAG, "WlanBroadcastReceiver --> onReceive-->"
                            + " WIFI_STATE_DISABLING");
                    mWlanStateListener.onStateDisabling();
                }
                break;
            case WifiManager.WIFI_STATE_DISABLED:
                wifiStateDisableHandle();
                break;
            case WifiManager.WIFI_STATE_ENABLING:
                if (mWlanStateListener != null) {
                    LogUtil.i(TAG, "WlanBroadcastReceiver --> onReceive-->"
                            + " WIFI_STATE_ENABLING");
                    mWlanStateListener.onStateEnabling();
                }
                break;
            case WifiManager.WIFI_STATE_ENABLED:
                wifiStateEnabledHandle();
                break;
            case WifiManager.WIFI_STATE_UNKNOWN:
                if (mWlanStateListener != null) {
                    LogUtil.i(TAG, "WlanBroadcastReceiver --> onReceive-->"
                            + " WIFI_STATE_UNKNOWN");
                    mWlanStateListener.onStateUnknow();
                }
                break;
            default:
                break;
        }
    }

    private void wifiStateEnabledHandle() {
        // Fires only on a change from disconnected to connected; if the constructor already found
        // a network, the first ENABLED broadcast is ignored.
        if (mWlanStateListener != null && !mIsNetConnected) {
            LogUtil.i(TAG, "WlanBroadcastReceiver --> onReceive-->" + " WIFI_STATE_ENABLED");
            mWlanStateListener.onStateEnabled();
            mIsNetConnected = true;
        }
    }

    private void wifiStateDisableHandle() {
        // Mirrors the enabled case: fires only while the flag says connected, so repeated DISABLED
        // broadcasts produce one callback.
        if (mWlanStateListener != null && mIsNetConnected) {
            LogUtil.i(TAG, "WlanBroadcastReceiver --> onReceive-->" + " WIFI_STATE_DISABLED");
            mWlanStateListener.onStateDisabled();
            mIsNetConnected = false;
        }
    }

    /**
     * 网络状态监听函数状态
     */
    public interface WlanStateListener {
        /**
         * WIFI断开
         */
        void onStateDisabled();

        /**
         * WIFI连接
         */
        void onStateEnabled();

        /**
         * 网络状态改变
         */
        void onStateChanged();

        /**
         * 切换到可用的移动网络时进行提示
         */
        void onTips();

        /**
         * WIFI断开去做的动作
         */
        void onStateDisabling();

        /**
         * WIFI连接去做的动作
         */
        void onStateEnabling();

        /**
         * WIFI网络状态未知
         */
        void onStateUnknow();
    }

    /**
     * WIFI监听器
     */
    private class WlanBroadcastReceiver extends BroadcastReceiver {
        /**
         * Inner non-static receiver so it can call the outer receiveWlanHandle; a null intent is
         * dropped before its action is read.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            receiveWlanHandle(intent);
        }
    }
}
