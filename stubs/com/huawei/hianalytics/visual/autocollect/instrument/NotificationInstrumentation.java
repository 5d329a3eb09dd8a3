// Stand-in for the HiAnalytics SDK's notification/intent instrumentation hook: records nothing.
package com.huawei.hianalytics.visual.autocollect.instrument;

import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class NotificationInstrumentation {
    private NotificationInstrumentation() {
    }

    public static void handleIntentByServiceStartCommand(Service service, Intent intent, int flags, int startId) {
    }

    public static void handleIntentByBroadcastReceiver(BroadcastReceiver receiver, Context context, Intent intent) {
    }

    public static void handleIntentByGetBroadcast(Context context, int requestCode, Intent intent, int flags) {
    }

    public static void handlePendingIntentByGetBroadcast(PendingIntent pendingIntent, Context context, int requestCode,
            Intent intent, int flags) {
    }
}
