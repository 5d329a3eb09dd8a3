/*
 * Answers connection questions from the active network's NetworkInfo, read fresh on every call
 * through getActiveNetworkInfo. That helper yields null for a null context or a missing service,
 * so every check then falls back to "not connected". getNetworkType folds the connection type and
 * mobile subtype into this class's own NETWORK_TYPE_ codes. Two helpers unrelated to connectivity
 * test for a debuggable build and for an HTTP error status.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Connection state of the device, read from the connectivity service.
 */
public final class NetworkUtils {
    public static final int NETWORK_TYPE_NONE = 0;

    public static final int NETWORK_TYPE_OTHER = 1;

    public static final int NETWORK_TYPE_WIFI = 2;

    public static final int NETWORK_TYPE_2G = 4;

    public static final int NETWORK_TYPE_3G = 5;

    public static final int NETWORK_TYPE_4G = 6;

    public static final int NETWORK_TYPE_5G = 7;

    private NetworkUtils() {
    }

    /**
     * Null from here means no context, no connectivity service or no active network, and callers
     * treat all three alike.
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * Gives the same result as isNetworkConnected.
     */
    public static boolean hasConnect(Context context) {
        return isNetworkConnected(context);
    }

    /**
     * Connected, and the connection reaches the internet as far as the system knows.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (!isNetworkConnected(context)) {
            return false;
        }
        // Reached only with a non-null context, because isNetworkConnected has already returned
        // false for null. getActiveNetwork needs API level 23 or higher.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = manager.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
        // A missing network or capabilities object counts as available. Only a known network that
        // lacks NET_CAPABILITY_INTERNET returns false.
        return capabilities == null || capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Unlike isWifiConnected, this does not check isConnected, so an active Wi-Fi network that
        // is still connecting also returns true.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileNetwork(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * One of the NETWORK_TYPE_ values for the active connection.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Checked before the type, so a disconnected active network reports NONE rather than its
        // type.
        if (info == null || !info.isConnected()) {
            return NETWORK_TYPE_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_TYPE_WIFI;
        }
        // Any type other than Wi-Fi and mobile, for example Ethernet, lands in OTHER.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_TYPE_OTHER;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return NETWORK_TYPE_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            // IWLAN, mobile traffic carried over Wi-Fi, is grouped with LTE.
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return NETWORK_TYPE_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NETWORK_TYPE_5G;
            // Every other subtype reports as 3G, including UMTS, HSPA and any subtype this switch
            // does not list.
            default:
                return NETWORK_TYPE_3G;
        }
    }

    /**
     * A debuggable build talks to the test environment.
     */
    public static boolean isDebugEnvironment(Context context) {
        // A null context returns false, the same as a build without FLAG_DEBUGGABLE.
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isHttpErrorCode(int statusCode) {
        // Any status of 400 or more counts: 404 and 503 return true, while 302 and 399 return
        // false.
        return statusCode >= 400;
    }
}
