/*
 * A Strategy implementation that reports the network as available only when the system says the
 * active network is validated. It asks ConnectivityManager for that network's capabilities, logs
 * them, and answers false in every other case.
 */
package com.huawei.dg.wirelessignal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;

import com.huawei.commonlib.util.LogUtil;

public class ApiStrategy implements Strategy {
    private static final String TAG = "ApiStrategy";

    @Override
    public boolean getNetworkIsAvailable(Context context) {
        Object connObj = context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService may return null or some other object; the instanceof check rejects
        // both, so control falls through to false.
        if (connObj instanceof ConnectivityManager) {
            ConnectivityManager connManager = (ConnectivityManager) connObj;
            // Below API 23 this always answers false, since the check needs getActiveNetwork.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                NetworkCapabilities networkCapabilities = connManager.getNetworkCapabilities(
                        connManager.getActiveNetwork());
                // Null capabilities count as no usable network, and the method returns false.
                if (networkCapabilities != null) {
                    LogUtil.i(TAG, new Object[]{ "NetworkCapabilities:" + networkCapabilities.toString()});
                    // VALIDATED means the system has confirmed that the network actually reaches
                    // the internet. Merely having the INTERNET capability is not enough, so a
                    // captive portal or dead link reads as unavailable.
                    return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
                }
            }
        }

        return false;
    }
}
