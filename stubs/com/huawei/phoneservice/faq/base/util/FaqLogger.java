// Stand-in for the FAQ SDK's logger: writes to android.util.Log.
package com.huawei.phoneservice.faq.base.util;

import android.util.Log;

public final class FaqLogger {
    private FaqLogger() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String format, Object... args) {
        Log.e(tag, String.format(java.util.Locale.ROOT, format, args));
    }
}
