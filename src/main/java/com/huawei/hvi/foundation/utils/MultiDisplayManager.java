/*
 * Process-wide singleton that records which display is playing and holds a weak link to the
 * activity shown on it. Callers set both values and read them back.
 */
package com.huawei.hvi.foundation.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * A Central collection of second screen status and management operations.
 *
 */
public final class MultiDisplayManager {
    private static MultiDisplayManager instance = new MultiDisplayManager();
    private static final int INVALID_DISPLAY_ID = -1;
    /**
     * Stays -1 until setDisplayId runs.
     */
    private int displayId = INVALID_DISPLAY_ID;
    /**
     * Held weakly so the activity can still be garbage collected, after which getCurrentActivity
     * returns null.
     */
    private WeakReference<Activity> secondaryScreenActivity;

    private MultiDisplayManager() {
    }

    public static MultiDisplayManager getInstance() {
        return instance;
    }

    public Activity getCurrentActivity() {
        return secondaryScreenActivity == null ? null : secondaryScreenActivity.get();
    }

    public int getDisplayId() {
        return displayId;
    }

    /**
     * Only ids above 0 count, so 0 and the initial -1 both read false.
     */
    public boolean isInSecondaryScreenPlay() {
        return displayId > 0;
    }

    public void setCurrentActivity(Activity activity) {
        if (activity == null) {
            secondaryScreenActivity = null;
        } else {
            secondaryScreenActivity = new WeakReference<>(activity);
        }
    }

    public void setDisplayId(int id) {
        displayId = id;
    }
}
