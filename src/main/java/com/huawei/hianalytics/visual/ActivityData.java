/*
 * Pairs an activity with an arbitrary data object in two final fields set once at construction.
 */
package com.huawei.hianalytics.visual;

import android.app.Activity;
import android.view.View;

public class ActivityData {
    public final Activity activity;
    public final Object data;

    public ActivityData(View view, Activity activity, Object data) {
        this.activity = activity;
        this.data = data;
    }
}
