/*
 * Keeps one process-wide watcher on the system connectivity service and forwards each network gain
 * or loss to registered listeners as a NetworkType string. init must run first with a Context,
 * which registers the callback and is required by addNetworkChangeListener. Callbacks run off the
 * main thread, so listeners are added and removed under a lock and notified from a copy.
 */
package com.huawei.fairyapi.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Build;

import com.huawei.hvi.foundation.log.Logger;

import java.util.HashSet;


/**
 * 提供网络变化监听的功能，需要先注册监听权限：ACCESS_NETWORK_STATE
 *
 */
public class NetworkManager {
    private static final String TAG = "NetworkManager";

    /**
     * The HashSet is not synchronized itself, so every access locks on it: it is read on the callback
     * thread while activities add and remove entries on the main thread.
     */
    public final HashSet<NetworkChangeListener> listeners = new HashSet<>(5);

    public Context context;

    /**
     * 监听网络，当网络变化时，触发对应事件
     * 注册网络变化监听时请使用ACCESS_NETWORK_STATE权限
     */
    public final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {

        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            // Gain reports the type NetworkUtil reads from the stored context; loss reports NONE
            // without querying.
            String networkType = NetworkUtil.getNetworkType(context);
            notifyListeners(networkType);
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
            notifyListeners(NetworkType.NONE);
        }

    };

    /**
     * The holder class is initialised on the first getInstance call, which creates the single
     * instance lazily and once.
     */
    public static class SingletonHolder {
        public static final NetworkManager INSTANCE = new NetworkManager();
    }

    public NetworkManager() {}

    /**
     * 初始化方法，请在Application里调用
     *
     */
    public void init(Context context) {
        this.context = context;
        registerNetworkCallback();
    }

    public final void registerNetworkCallback() {
        Object systemService = context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(systemService instanceof ConnectivityManager) {
            ConnectivityManager connectivityManager = (ConnectivityManager) systemService;
            // From API 26 only the default network is tracked; older devices register a request
            // built with builder defaults.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                connectivityManager.registerDefaultNetworkCallback(networkCallback);
            } else {
                NetworkRequest request = new NetworkRequest.Builder()
                    .build();
                connectivityManager.registerNetworkCallback(request, networkCallback);
            }
        }
    }

    public final void notifyListeners(String networkType) {
        Logger.i(TAG, "post network type: " + networkType);
        HashSet<NetworkChangeListener> snapshot;
        synchronized (listeners) {
            // Copying under the lock and notifying outside it lets a listener add or remove itself
            // during the call without a ConcurrentModificationException or holding the lock.
            snapshot = new HashSet<>(listeners);
        }
        snapshot.forEach(item -> notifyListener(networkType, item));
    }

    public static void notifyListener(String networkType, NetworkChangeListener listener) {
        listener.onNetworkChange(networkType);
    }

    /**
     * 网络变化的监听的注册
     *
     */
    public void addNetworkChangeListener(NetworkChangeListener networkState) {
        // Guards the init order: registering before init throws, while a null listener is ignored;
        // adding the same listener twice keeps one entry.
        if (context == null) {
            throw new NullPointerException("application can not be null,please call the method init(Application application) to add the Application");
        }
        if (networkState == null) {
            return;
        }
        synchronized (listeners) {
            listeners.add(networkState);
        }
    }

    public void removeNetworkChangeListener(NetworkChangeListener networkState) {
        if (networkState == null) {
            return;
        }
        synchronized (listeners) {
            listeners.remove(networkState);
        }
    }

    public static NetworkManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 接收网络变化的类
     *
     */
    public interface NetworkChangeListener {
        void onNetworkChange(String network);
    }
}
