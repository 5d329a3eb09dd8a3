// Stand-in for the HiAnalytics SDK's activity lookup: the activity a context or view belongs to.
package com.huawei.hianalytics.visual;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static Activity getActivity(Context context, View view) {
        Activity activity = unwrap(context);
        if (activity == null && view != null) {
            activity = unwrap(view.getRootView().getContext());
        }
        return activity;
    }

    private static Activity unwrap(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            Context base = ((ContextWrapper) current).getBaseContext();
            if (base == current) {
                break;
            }
            current = base;
        }
        return null;
    }
}
