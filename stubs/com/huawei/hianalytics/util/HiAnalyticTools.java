// Stand-in for the HiAnalytics SDK's tools: the SDK's own logging has nothing to switch on here.
package com.huawei.hianalytics.util;

import android.content.Context;

public final class HiAnalyticTools {
    private HiAnalyticTools() {
    }

    public static void enableLog(Context context) {
    }
}
