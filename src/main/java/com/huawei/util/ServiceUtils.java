/*
 * Promotes a Service to the foreground with a minimal default notification. The public method
 * supplies a fixed notification id and channel id, and the private overload builds the
 * notification and calls startForeground. On API 26 and later a channel named after its own id is
 * created first, because notifications there need a channel. Below that, the id is only passed to
 * NotificationCompat. A null service or context is logged and ignored.
 */
package com.huawei.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.huawei.dmpbase.DmpLog;

/**
 * 支持服务能力的工具类
 */
public final class ServiceUtils {
    private static final String TAG = "ServiceUtils";

    /**
     * startForeground requires a non-zero id, and 999 is fixed, so repeated calls reuse the same
     * notification.
     */
    private static final int DEFAULT_NOTIFICATION_ID = 999;

    private static final String DEFAULT_CHANNEL_ID = "com.huawei.util.ServiceUtils.startDefaultForegroundService";

    /**
     * 对外通用启动前台服务方法
     *
     * @param service 需要前台化的服务对象
     */
    public static void startDefaultForegroundService(Service service) {
        startDefaultForegroundService(service, DEFAULT_NOTIFICATION_ID, DEFAULT_CHANNEL_ID);
    }

    //默认的通知渠道id是DEFAULT_CHANNEL_ID

    private static void startDefaultForegroundService(Service service, int notificationID, String channelID) {
        // With a null service, startForeground is never called and the caller gets no error.
        if (service == null) {
            DmpLog.i(TAG, "service is null, set notification fail!");
            return;
        }
        Notification notification = createDefaultNotification(service, channelID);
        if (notification != null) {
            service.startForeground(notificationID, notification);
        }
    }

    // 创建渠道id和渠道名相同的默认通知
    private static Notification createDefaultNotification(Context context, String channelId) {
        if (context == null) {

            DmpLog.i(TAG, "createDefaultNotification, context is null");

            return null;
        }
        // Creating a channel whose id already exists updates it instead of adding another, so
        // repeated calls keep a single channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationManager mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationChannel channel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT);

            mManager.createNotificationChannel(channel);
        } else {
            DmpLog.d(TAG, "the current SDK version is lower than VERSION_CODES.O");
        }

        Notification notification = new NotificationCompat.Builder(context, channelId).build();


        DmpLog.d(TAG, "createDefaultNotification, build success");

        return notification;

    }
}
