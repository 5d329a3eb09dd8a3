/*
 * Declares callbacks for activity lifecycle events. Every method has an empty default body, so an
 * implementer overrides only the events it needs.
 */
package com.huawei.hianalytics.visual;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ActivityLifecycleListener {
    default void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
    }

    default void onActivityDestroyed(@NonNull Activity activity) {
    }

    default void onActivityPaused(@NonNull Activity activity) {
    }

    /**
     * Runs as its own event after creation, apart from onActivityCreated, and receives the same
     * bundle, which may be null.
     */
    default void onActivityPostCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
    }

    default void onActivityResumed(@NonNull Activity activity) {
    }

    default void onActivityStarted(@NonNull Activity activity) {
    }

    default void onActivityStopped(@NonNull Activity activity) {
    }
}
