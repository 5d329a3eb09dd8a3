// Stand-in for the HiAnalytics SDK's click instrumentation hook: records nothing.
package com.huawei.hianalytics.visual.autocollect.instrument;

import android.content.DialogInterface;
import android.view.MenuItem;
import android.view.View;

public final class ViewClickInstrumentation {
    private ViewClickInstrumentation() {
    }

    public static void clickOnView(View view) {
    }

    public static void clickOnDialog(DialogInterface dialog, int which) {
    }

    public static void clickOnMenuItem(Object owner, MenuItem item) {
    }

    public static void selectClickOnTabLayout(Object listener, Object tab) {
    }
}
