/*
 * Pairs a page name with its activity through a weak reference, so the record does not keep the
 * activity alive; getActivity then returns null.
 */
package com.huawei.hianalytics.visual;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class PageInfo {
    public final WeakReference<Activity> activityRef;
    public final String pageName;

    public PageInfo(Activity activity, String pageName) {
        this.activityRef = new WeakReference<>(activity);
        this.pageName = pageName;
    }

    public Activity getActivity() {
        return this.activityRef.get();
    }
}
