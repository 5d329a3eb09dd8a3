// Stand-in for the ads SDK's device helper: the script subtag of the current locale.
package com.huawei.openalliance.ad.utils;

import android.content.Context;

import java.util.Locale;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static String getScript(Context context) {
        return Locale.getDefault().getScript();
    }
}
