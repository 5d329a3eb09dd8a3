package com.huawei.hvi.ability.util.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.ReflectionUtils;
import com.huawei.hvi.foundation.utils.SystemUtils;
import com.huawei.hvi.ability.util.TimeUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the current network connection state.
 */
public final class NetworkStartup {
    private static final String TAG = "NetworkStartup";

    private static final String CMWAP = "cmwap";

    private static final String WIFI = "wifi";

    private static final String BLUETOOTH = "bluetooth";

    private static final List<UseMobileDataListener> USE_MOBILE_DATA_LISTENERS = new ArrayList<>();

    private static final NetworkStartup INSTANCE = new NetworkStartup();

    /**
     * networkName:Used to save the name of the network{@link NetworkInfo#getExtraInfo()}
     */
    private String networkName;

    /**
     * whether a wifi network is connected
     */
    private boolean wifiConn;

    /**
     * whether a mobile network is connected
     */
    private boolean mobileConn;

    /**
     * whether a bluetooth network is connected
     */
    private boolean bluetoothConn;

    private Method mHwMeteredHintMethod;

    private String latestNetworkChangeInfo;

    private String networkChangeCallbackInfo;

    private NetworkStartup() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        BroadcastReceiver receiver = new ConnectionChangeReceiver();
        // The receiver is registered once, on the application context, and stays registered for
        // the lifetime of the singleton. Android delivers the sticky connectivity broadcast soon
        // after registration, so the state is refreshed even if init() is never called.
        AppContext.getContext().registerReceiver(receiver, filter);
        // On API levels below N no callback is registered, and getNetworkChangeCallbackInfo()
        // stays null.
        registerNetworkChangeCallback();
    }

    private void registerNetworkChangeCallback() {
        ConnectivityManager manager = SystemUtils.getSysService(Context.CONNECTIVITY_SERVICE, ConnectivityManager.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // A default request with no added capabilities, used here only to observe changes: the
            // callbacks log and record state but never bind the process to the network.
            NetworkRequest request = new NetworkRequest.Builder().build();
            manager.requestNetwork(request, new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    Logger.i(TAG, "onAvailable: " + network);
                }

                @Override
                public void onLosing(Network network, int maxMsToLive) {
                    super.onLosing(network, maxMsToLive);
                    Logger.i(TAG, "onLosing: " + network + "_" + maxMsToLive);
                }

                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                    Logger.i(TAG, "onLost: " + network);
                }

                @Override
                public void onUnavailable() {
                    super.onUnavailable();
                    Logger.i(TAG, "onUnavailable");
                }

                @Override
                public void onCapabilitiesChanged(Network network,
                    NetworkCapabilities networkCapabilities) {
                    super.onCapabilitiesChanged(network, networkCapabilities);
                    // Despite its name, this flag holds NET_CAPABILITY_INTERNET for any transport,
                    // not only wifi.
                    boolean isWifiCon = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                    boolean validate = false;
                    // NET_CAPABILITY_VALIDATED only exists from API M, so validate stays false on
                    // older releases.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        validate = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
                    }
                    boolean isCell = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                    boolean isWifi = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                    boolean isBlue = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH);
                    // The field is overwritten on every capability change, so only the latest
                    // network's report is kept. It is written on the callback thread and read by
                    // other threads without synchronization.
                    networkChangeCallbackInfo = "Network callbackInfo:isWifiCon:" +
                        isWifiCon + "_validate:" + validate + "_SDK_VERSION:" + Build.VERSION.SDK_INT +
                        "_isCell:" + isCell + "_isWifi:" + isWifi + "_isBlue:" +
                        isBlue + "_lastModifyTime:" + TimeUtils.getCurrentTime("yyyyMMddHHmmss");
                    Logger.analyzeHealthReport(TAG, networkChangeCallbackInfo);
                }

                @Override
                public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
                    super.onLinkPropertiesChanged(network, linkProperties);
                    Logger.i(TAG, "onLinkPropertiesChanged: " +
                        network + "_link:" + linkProperties.toString());
                }
            });
        }
    }

    public static String getLatestNetworkChangeInfo() {
        return INSTANCE.latestNetworkChangeInfo;
    }

    public static String getNetworkChangeCallbackInfo() {
        return INSTANCE.networkChangeCallbackInfo;
    }

    /**
     * Initialize network detection
     */
    public static void init() {
        Logger.i(TAG, "init");
        // Each call re-reads the connectivity state from scratch; it does not rely on the
        // constructor's receiver having fired yet.
        INSTANCE.initNetworkState();
    }

    /**
     * Whether a mobile or bluetooth network is connected
     *
     * @return true: a mobile or bluetooth network is connected<br>
     * false: neither is connected
     */
    public static boolean isMobileConn() {
        // Bluetooth tethering counts as mobile here, so listeners treat it like metered data.
        return INSTANCE.mobileConn || INSTANCE.bluetoothConn;
    }

    /**
     * Whether the CMWAP conn
     *
     * @return true: the mobile network connection, it returns true if it is a CMWAP connection<br>
     * false: the mobile network is not connected or the CMWAP connection is not connected
     */
    public static boolean isCmccWapConn() {
        // Stays false until a mobile connection reports an extra info of "cmwap",
        // case-insensitively. It is also false while networkName is null.
        return CMWAP.equalsIgnoreCase(INSTANCE.networkName);
    }

    /**
     * Whether a wifi network is connected
     *
     * @return true: wifi is connected<br>
     * false: other
     */
    public static boolean isWifiConn() {
        return INSTANCE.wifiConn;
    }

    /**
     * Get the name of the connected network
     *
     * @return the extra info of the mobile network, or wifi / bluetooth
     */
    public static String getNetworkName() {
        return INSTANCE.networkName;
    }

    /**
     * whether network api connected.
     *
     * @return true if network is connected
     */
    public static boolean isNetworkConn() {
        ConnectivityManager manager = SystemUtils.getSysService(Context.CONNECTIVITY_SERVICE, ConnectivityManager.class);
        NetworkInfo networkInfo = manager != null ? manager.getActiveNetworkInfo() : null;
        // A bluetooth connection counts even when no active network is reported.
        return (networkInfo != null && networkInfo.isConnected()) || INSTANCE.bluetoothConn;
    }

    /**
     * whether  Ethernet
     *
     * @return true if network is Ethernet
     */
    public static boolean isEthernet() {
        ConnectivityManager manager = SystemUtils.getSysService(Context.CONNECTIVITY_SERVICE, ConnectivityManager.class);
        NetworkInfo networkInfo = manager != null ? manager.getActiveNetworkInfo() : null;
        if (networkInfo != null && networkInfo.isConnected() && ConnectivityManager.TYPE_ETHERNET == networkInfo.getType()) {
            return true;
        }
        return false;
    }

    /**
     * whether set to soft ap
     *
     * @return true if network is soft ap
     */
    public boolean isSoftAp() {
        if (mHwMeteredHintMethod == null) {
            // The lookup is cached only once it succeeds. While the class or method is absent,
            // every call repeats the reflective lookup.
            mHwMeteredHintMethod = ReflectionUtils.getDeclaredMethod("com.huawei.android.net.wifi.WifiManagerCommonEx",
                "getHwMeteredHint", Context.class);
        }
        Logger.i(TAG, "Is mHwMeteredHintMethod null? " + (mHwMeteredHintMethod == null));
        // Passing a null receiver means the method is invoked as static. A missing method or a
        // failed call yields a non-Boolean result and is treated as false.
        Object isSoftApObj = ReflectionUtils.invoke(mHwMeteredHintMethod, null, AppContext.getContext());
        Logger.i(TAG, "isSoftAp: " + isSoftApObj);
        if (isSoftApObj != null && isSoftApObj instanceof Boolean) {
            return (boolean) isSoftApObj;
        } else {
            return false;
        }
    }

    public static NetworkStartup getInstance() {
        return INSTANCE;
    }

    private void initNetworkState() {
        ConnectivityManager manager =
            SystemUtils.getSysService(Context.CONNECTIVITY_SERVICE, ConnectivityManager.class);
        if (manager == null) {
            return;
        }
        // The three flags are independent, so several of them can be true at once.
        mobileConn = validateConn(manager, ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.CONNECTED);
        wifiConn = validateConn(manager, ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
        bluetoothConn = validateConn(manager, ConnectivityManager.TYPE_BLUETOOTH, NetworkInfo.State.CONNECTED);
        latestNetworkChangeInfo = "Network broadcastInfo: mobile:" + mobileConn +
            "_wifi:" + wifiConn + "_bluetooth:" + bluetoothConn + "_lastModifiedTime:"
            + TimeUtils.getCurrentTime("yyyyMMddHHmmss");
        Logger.analyzeHealthReport(TAG, latestNetworkChangeInfo);
        // Priority for the name is mobile, then wifi, then bluetooth. When none is connected,
        // networkName keeps its previous value rather than being cleared.
        if (mobileConn) {
            // The active network is assumed to be the mobile one here. If wifi is active as well,
            // the extra info comes from the wifi NetworkInfo.
            NetworkInfo mobileInfo = manager.getActiveNetworkInfo();
            networkName = mobileInfo != null ? mobileInfo.getExtraInfo() : null;
        } else if (wifiConn) {
            networkName = WIFI;
        } else if (bluetoothConn) {
            networkName = BLUETOOTH;
        }
    }

    /**
     * validate the conn info with the given params
     *
     * @param manager connection manager
     * @param networkType network type
     * @param expectState network state
     * @return true if network is conn
     */
    private boolean validateConn(ConnectivityManager manager, int networkType,
            NetworkInfo.State expectState) {
        NetworkInfo networkInfo = manager.getNetworkInfo(networkType);
        NetworkInfo.State state = networkInfo != null ? networkInfo.getState() : null;
        // A type the device does not support returns null info, which counts as not connected.
        return null != state && state == expectState;
    }

    /**
     * Whether mobile data switch on
     *
     * @return mobile data switch on status
     */
    public static boolean isMobileSwitchOn() {
        // This is a hidden API reached by reflection. If the method cannot be found or invoked,
        // a missing or non-Boolean result is treated as false.
        Method method = ReflectionUtils.getDeclaredMethod(ConnectivityManager.class, "getMobileDataEnabled");
        ReflectionUtils.setAccessible(method, true);
        ConnectivityManager sysService =
                SystemUtils.getSysService(Context.CONNECTIVITY_SERVICE, ConnectivityManager.class);
        Object result = ReflectionUtils.invoke(method, sysService);
        return result instanceof Boolean && (Boolean) result;
    }

    public static boolean isSIMAvailable() {
        Object service = AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // The check is true only when the SIM is fully ready. Absent, locked and PIN-required
        // states all return false.
        return (service instanceof TelephonyManager &&
                ((TelephonyManager) service).getSimState() == TelephonyManager.SIM_STATE_READY);
    }

    /**
     * add use mobile data listener instance
     *
     * @param useMobileDataListener listener instance to add
     */
    public static void addUseMobileDataListener(UseMobileDataListener useMobileDataListener) {
        // The list is unsynchronized and duplicates are allowed. A listener added twice is
        // notified twice, and remove drops only one copy.
        USE_MOBILE_DATA_LISTENERS.add(useMobileDataListener);
    }

    /**
     * remove use mobile listener instance
     *
     * @param useMobileDataListener remove listener instance
     */
    public static void removeUseMobileDataListener(UseMobileDataListener useMobileDataListener) {
        USE_MOBILE_DATA_LISTENERS.remove(useMobileDataListener);
    }

    /**
     * Connection changes broadcast receivers
     */
    public class ConnectionChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null
                && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                Logger.i(TAG, "onReceive, networkChangeBroadcast");
                initNetworkState();
                // The state is refreshed before listeners are notified, so isMobileConn() already
                // reflects the new broadcast. Adding or removing a listener from onChange during
                // this loop would throw ConcurrentModificationException.
                for (UseMobileDataListener listener : USE_MOBILE_DATA_LISTENERS) {
                    if (listener != null) {
                        listener.notifyChanged();
                    }
                }
            }
        }
    }

    public abstract static class UseMobileDataListener {
        private boolean mUseMobile;

        public UseMobileDataListener() {
            // The baseline is captured at construction time, so the first onChange fires only when
            // the state differs from that moment.
            mUseMobile = isMobileConn();
        }

        private void notifyChanged() {
            boolean useMobile = isMobileConn();
            Logger.i(TAG, "notifyChanged mUseMobile: " + mUseMobile + ", useMobile: " + useMobile);
            // onChange is called only on a transition, for example false to true when wifi drops
            // and mobile connects. Repeated broadcasts with the same state are ignored.
            if (mUseMobile != useMobile) {
                onChange(useMobile);
            }
            mUseMobile = useMobile;
        }

        public abstract void onChange(boolean useMobile);
    }
}
