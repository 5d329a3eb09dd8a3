// Stand-in for the ads SDK's logger: writes through android.util.Log.
package com.huawei.openalliance.ad;

import android.util.Log;

public final class AdLogger {
    private AdLogger() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
