/*
 * Android Service that gives each binding client an AIDLInvoke binder and announces its lifecycle
 * on GlobalEventBus. onCreate posts a create event, and onBind posts a bind event carrying the
 * rebind flag taken from the binding intent. onStartCommand moves the service to the foreground
 * when a default notification can be built. It returns START_NOT_STICKY, so the system does not
 * recreate the service on its own after killing it.
 */
package com.huawei.xcom.scheduler.remote.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.NotificationInstrumentation;
import com.huawei.hvi.foundation.message.eventbus.EventMessage;
import com.huawei.hvi.foundation.message.eventbus.GlobalEventBus;
import com.huawei.hvi.foundation.utils.log.Log;
import com.huawei.secure.android.common.intent.SafeIntent;

/**
 * Calling service
 *
 */
public class RemoteService extends Service {
    private static final int NOTIFICATION_ID = 1;

    private static final String TAG = "XC:AIDLInvoke";

    @Override
    public IBinder onBind(Intent intent) {
        Log.i(TAG, "remote client is bound");
        // Extras are read through SafeIntent rather than directly from the raw intent.
        SafeIntent safeIntent = new SafeIntent(intent);
        EventMessage msg = new EventMessage("com.huawei.xcom.scheduler.remote.service.RemoteService.on.bind");
        // The flag defaults to false when the binding intent does not carry it, so the event
        // always has a value.
        msg.putExtra("com.huawei.xcom.scheduler.remote.service.RemoteService.rebind.trigger.flag.key"
            , safeIntent.getBooleanExtra(
                "com.huawei.xcom.scheduler.remote.service.RemoteService.rebind.trigger.flag.key", false));
        GlobalEventBus.getInstance().getPublisher().post(msg);
        // A new AIDLInvoke instance is created for each onBind call.
        return new AIDLInvoke();
    }

    @Override
    public void onCreate() {
        Log.i(TAG, "AIDL service created");
        GlobalEventBus.getInstance().getPublisher()
            .post(new EventMessage("com.huawei.xcom.scheduler.remote.service.RemoteService.on.create"));
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "AIDL service is destroyed");
        super.onDestroy();
    }

    @Override
    @HAInstrumented
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The analytics instrumentation hook runs before any of the service's own start handling.
        NotificationInstrumentation.handleIntentByServiceStartCommand(this, intent, flags, startId);
        Log.i(TAG, "Remote service onStartCommand");
        Notification notification = NotificationUtils.createDefaultNotification(this);
        if (notification != null) {
            Log.i(TAG, "startForeground");
            // The ID is fixed at 1, so repeated start commands reuse the same foreground
            // notification. If no notification is available, the service stays in the background.
            startForeground(NOTIFICATION_ID, notification);
        }
        return START_NOT_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.i(TAG, "remote client is unbound");
        // The default Service implementation returns false, so onRebind is not requested for later
        // binds.
        return super.onUnbind(intent);
    }
}
