// Test helper: runs the embedded skin app's start, the service (AppStartService) that the app's start starts, as the
// system would run a started service (its work on the calling thread instead of the service's own).
package com.huawei.mirror.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

public final class AppStart {
    private AppStart() {
    }

    /**
     * Takes the next service start recorded on the application and checks that it targets
     * AppStartService. It then creates the service, runs onHandleIntent on the test thread and
     * destroys it. Call it only after the app's start has asked for the service; otherwise
     * getNextStartedService returns null and getComponent throws.
     */
    public static void run() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AppStartService.class.getName(), intent.getComponent().getClassName());
        // create() runs only onCreate; onStartCommand is skipped, and the call below does the work
        // instead.
        ServiceController<AppStartService> service = Robolectric.buildService(AppStartService.class, intent).create();
        service.get().onHandleIntent(intent);
        // Done, it stops: the system takes its foreground notification away with it.
        service.get().stopForeground(Service.STOP_FOREGROUND_REMOVE);
        // destroy runs onDestroy, so the service does not outlive this call.
        service.destroy();
    }
}
