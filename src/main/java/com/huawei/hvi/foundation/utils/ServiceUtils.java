/*
 * Puts an Android Service into the foreground with a bare notification built by
 * NotificationCompat. On Android 8.0 and above it first registers a notification channel. The
 * one-argument overload fills in a fixed notification ID and channel ID, then defers to the
 * three-argument overload. That overload builds the notification through the private helper and
 * calls startForeground only when it got one. A non-null service yields START_NOT_STICKY and a
 * null one yields -1.
 */
package com.huawei.hvi.foundation.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.huawei.hvi.foundation.utils.log.Log;

/**
 * 服务 helper
 */
@SuppressWarnings("PMD.AvoidUseShortType")
public final class ServiceUtils {
    private static final String TAG = "ServiceUtils";

    /**
     * Notification ID that the one-argument overload passes to startForeground.
     */
    private static final int DEFAULT_NOTIFICATION_ID = 999;
    /**
     * Channel ID for the one-argument overload; createDefaultNotification also uses the channel ID
     * as the channel's visible name.
     */
    private static final String DEFAULT_CHANNEL_ID = "com.huawei.hvi.ability.util.ServiceUtils.startDefaultForegroundService";

    /**
     * 默认notification
     *
     * @param context   Context
     * @param channelId channelId
     * @return notification
     */
    private static Notification createDefaultNotification(final Context context, final String channelId) {
        // A null context yields a null notification, so startDefaultForegroundService skips
        // startForeground.
        if (context == null) {
            Log.w(TAG, "createDefaultNotification, context is null");
            return null;
        }

        // android 8.0 call sdk
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // The same string is used for both the channel ID and the channel name. Creating a
            // channel that already exists with its original values does nothing, so repeated calls
            // are harmless.
            final NotificationChannel notificationChannel = new NotificationChannel(channelId, channelId,
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Only the context and channel are set; no icon, title or text is added to the builder.
        final Notification notification = new NotificationCompat.Builder(context, channelId).build();

        Log.i(TAG, "createDefaultNotification, build success");
        return notification;
    }

    /**
     * 使用默认通知启动fg
     *
     * @param service service
     * @return startMode
     * @see #startDefaultForegroundService(Service, int, String)
     */
    public static int startDefaultForegroundService(final Service service) {
        return startDefaultForegroundService(service, DEFAULT_NOTIFICATION_ID, DEFAULT_CHANNEL_ID);
    }

    /**
     * 使用默认通知启动fg
     *
     * @param service   service
     * @param nId       nId
     * @param channelId channelId
     * @return startMode
     */
    @SuppressWarnings("PMD.AvoidRethrowingException")
    public static int startDefaultForegroundService(final Service service, final int nId, final String channelId) {
        if (service == null) {
            Log.w(TAG, "service is null");
            // Uses the same value as CUSTOM_ERROR_START_MODE, so callers can compare the result
            // against that constant.
            return -1;
        }

        final Notification notification = createDefaultNotification(service, channelId);
        if (notification != null) {
            service.startForeground(nId, notification);
        }
        // Returned whether or not startForeground ran, so the result can be handed back from
        // onStartCommand.
        return Service.START_NOT_STICKY;
    }

    public static final int CUSTOM_ERROR_START_MODE = -1;
}
