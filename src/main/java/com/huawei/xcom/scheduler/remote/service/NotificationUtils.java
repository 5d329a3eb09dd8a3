/*
 * Builds a blank notification on a fixed channel for the remote service. On Android O and later it
 * registers the channel first, because there a notification on an unregistered channel is not
 * shown.
 */
package com.huawei.xcom.scheduler.remote.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.huawei.hvi.foundation.utils.log.Log;

/**
 * Notification Util Class
 *
 */
public class NotificationUtils {
    private static final String TAG = "NotificationUtils";

    private static final String DEFAULT_CHANNEL_ID = "XCOM_REMOTE_SERVICE";

    /**
     * create a default notification
     *
     * @param context
     *            app context
     * @return default notification
     */
    public static Notification createDefaultNotification(Context context) {
        // Returns null rather than throwing for a null context, so callers must check the result.
        if (context == null) {
            Log.w(TAG, "createDefaultNotification, context is null");
            return null;
        }

        // The channel name reuses the id; recreating an existing channel does not change its
        // importance, so repeated calls leave the importance as first set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(DEFAULT_CHANNEL_ID, DEFAULT_CHANNEL_ID,
                    NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
        }

        // Has no title, text or icon; only the channel id is set.
        Notification notification = new NotificationCompat.Builder(context, DEFAULT_CHANNEL_ID).build();

        Log.i(TAG, "createDefaultNotification, build success");
        return notification;
    }
}
