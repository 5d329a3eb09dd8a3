/*
 * Keeps one shared registry of lifecycle listeners and a volatile snapshot of the created and
 * resumed activity references. Listeners are added and read under a lock on the list, and readers
 * get an array copy so they can iterate without holding that lock. Each activity getter reads the
 * snapshot once into a local, so its null checks and the final get all see the same holder even if
 * the field is reassigned meanwhile.
 */
package com.huawei.hianalytics.visual;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.Reference;
import java.util.ArrayList;

public class ActivityTracker {
    public static final ActivityTracker instance = new ActivityTracker();
    public final ArrayList<ActivityLifecycleListener> listeners = new ArrayList<>();
    public volatile ActivityStateHolder activityState = null;

    @NonNull
    public ActivityLifecycleListener[] getListeners() {
        ActivityLifecycleListener[] activityLifecycleListenerArr;
        synchronized (this.listeners) {
            activityLifecycleListenerArr = this.listeners.toArray(new ActivityLifecycleListener[0]);
        }
        return activityLifecycleListenerArr;
    }

    @Nullable
    public Activity getResumedActivity() {
        Reference<Activity> reference;
        ActivityStateHolder holder = this.activityState;
        if (holder == null || (reference = holder.resumedRef) == null) {
            return null;
        }
        // Also returns null once the referenced activity has been cleared.
        return reference.get();
    }

    @Nullable
    public Activity getCreatedActivity() {
        Reference<Activity> reference;
        ActivityStateHolder holder = this.activityState;
        if (holder == null || (reference = holder.createdRef) == null) {
            return null;
        }
        return reference.get();
    }

    public final void addListener(ActivityLifecycleListener activityLifecycleListener) {
        // Null listeners are dropped instead of being stored.
        if (activityLifecycleListener != null) {
            synchronized (this.listeners) {
                this.listeners.add(activityLifecycleListener);
            }
        }
    }
}
