// Stand-in for the HiAnalytics SDK's logger: writes through android.util.Log.
package com.huawei.hianalytics.core.log;

import android.util.Log;

public final class HiLog {
    private HiLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
