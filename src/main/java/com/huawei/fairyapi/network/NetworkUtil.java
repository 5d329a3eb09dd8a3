/*
 * Static helpers that pass connection questions to NetworkUtils and map the current connection to
 * one NetworkType value.
 */
package com.huawei.fairyapi.network;

import android.content.Context;

import unnamed.NetworkUtils;

/**
 * Connection state for the skin app, with the type named as in NetworkType.
 */
public final class NetworkUtil {
    private NetworkUtil() {
    }

    public static boolean isNetworkConnected(Context context) {
        return NetworkUtils.isNetworkConnected(context);
    }

    public static boolean isWifiConnected(Context context) {
        return NetworkUtils.isWifiConnected(context);
    }

    @NetworkType
    public static String getNetworkType(Context context) {
        // No connection gives NONE before the Wi-Fi and mobile checks. A connection that is
        // neither Wi-Fi nor mobile gives OTHER.
        if (!NetworkUtils.isNetworkConnected(context)) {
            return NetworkType.NONE;
        }
        if (NetworkUtils.isWifi(context)) {
            return NetworkType.WIFI;
        }
        return NetworkUtils.isMobileNetwork(context) ? NetworkType.MOBILE : NetworkType.OTHER;
    }
}
