package com.huawei.hianalytics.visual;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hianalytics.visual.autocollect.EventType;

/**
 * Passes the intent of created and started activities to the app notice handler.
 *
 * This listener implements the {@link ActivityLifecycleListener} interface to monitor
 * Activity lifecycle events (created and started); it does nothing unless the
 * auto-collect manager reports true for {@link EventType#APP_NOTICE}.
 *
 */
public class AppNoticeListener implements ActivityLifecycleListener {
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        // The intent is handed on only when the manager reports true for APP_NOTICE; a false
        // result skips handling.
        if (!AutoCollectManager.getInstance().isEventEnabled(EventType.APP_NOTICE)) {
            return;
        }
        // The same intent can be handled twice, once when the Activity is created and again when
        // it is started.
        AppNoticeHandler.getInstance().handleIntent(activity.getIntent());
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        if (!AutoCollectManager.getInstance().isEventEnabled(EventType.APP_NOTICE)) {
            return;
        }
        AppNoticeHandler.getInstance().handleIntent(activity.getIntent());
    }
}
