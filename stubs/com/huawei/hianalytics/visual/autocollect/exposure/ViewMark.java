// Stand-in for the HiAnalytics SDK's exposure mark on a view.
package com.huawei.hianalytics.visual.autocollect.exposure;

import android.view.View;

import java.lang.ref.WeakReference;

public class ViewMark {
    private final WeakReference<View> viewRef;

    public ViewMark(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    public View getView() {
        return viewRef.get();
    }
}
