// Stand-in for the HiAnalytics SDK's activity start instrumentation hook: records nothing.
package com.huawei.hianalytics.visual.autocollect.instrument;

import android.content.Intent;

public final class ActivityInstrumentation {
    private ActivityInstrumentation() {
    }

    public static void instrumentStartActivity(Intent intent) {
    }
}
