/*
 * Singleton that posts each notification under a new id, on one channel on Android 8 and later. A
 * tap opens the given intent as a new task, and the notification then clears itself. The id
 * counter lives in the instance, and the synchronized method keeps it consistent across threads.
 */
package com.huawei.fairyapi.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.huawei.fairyapi.base.FairyBaseApplication;

/**
 * Posts the skin app's notifications; a tap opens the activity of the given intent.
 */
public class SkinNotificationManager {
    private static final String CHANNEL_ID = "skin_notification";

    private int notificationId;

    private SkinNotificationManager() {
    }

    public static SkinNotificationManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Shows a notification with the title and content.
     *
     * @param title   title
     * @param content content
     * @param intent  the activity opened by a tap
     */
    public synchronized void showNotification(String title, String content, Intent intent) {
        Context context = FairyBaseApplication.getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating the channel again is allowed and only updates it, so the channel name
            // follows the latest title.
            manager.createNotificationChannel(
                new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // The context is the application, not an activity, so the started activity needs a new
        // task; the caller's intent is changed in place.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A fresh id serves as both the request code and the notification id, so each notification
        // keeps its own intent instead of sharing one through FLAG_UPDATE_CURRENT.
        notificationId++;
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The app's own icon is the small icon, and auto-cancel removes the notification once it
        // is tapped.
        builder.setSmallIcon(context.getApplicationInfo().icon)
            .setContentTitle(title)
            .setContentText(content)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true);
        manager.notify(notificationId, builder.build());
    }

    private static class SingletonHolder {
        private static final SkinNotificationManager INSTANCE = new SkinNotificationManager();
    }
}
