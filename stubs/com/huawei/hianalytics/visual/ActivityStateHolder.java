// Stand-in for the HiAnalytics SDK's record of the last created and resumed activities.
package com.huawei.hianalytics.visual;

import android.app.Activity;

import java.lang.ref.Reference;

public class ActivityStateHolder {
    public Reference<Activity> createdRef;
    public Reference<Activity> resumedRef;
}
