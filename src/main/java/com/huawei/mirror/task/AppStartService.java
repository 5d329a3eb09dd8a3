package com.huawei.mirror.task;

import android.app.Application;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Nullable;

import com.huawei.ai.AiApplication;
import com.huawei.ai.BaseApplicationInit;
import com.huawei.mirror.R;

/**
 * App start service.
 */
public class AppStartService extends IntentService {
    /**
     * action name.
     */
    public static final String ACTION_INIT_MIRROR = "action_init_mirror";

    /**
     * action name.
     */
    public static final String ACTION_INIT_BASE = "action_init_base";

    /**
     * Holds the context passed to start() so that onHandleIntent, which runs on the worker thread,
     * can reach it. For ACTION_INIT_MIRROR it must be the Application, or the cast fails.
     */
    private static Context mContext;

    public AppStartService() {
        super("AppStartService");
    }

    /**
     * Creates an IntentService.  Invoked by your subclass's constructor.
     *
     * @param name the name
     */
    public AppStartService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The system requires startForegroundService to be followed by startForeground soon after,
        // so this happens as early as possible. The channel is created first because the
        // notification names it. Low importance keeps the notification quiet.
        NotificationManager manager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    "InitService", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(getApplicationContext(), "InitService").build();
            startForeground(1, notification);
        }
    }

    /**
     * Start app.
     *
     * @param context The app context
     * @param action  The app action
     */
    public static void start(Context context, String action) {
        mContext = context;
        Intent intent = new Intent(context, AppStartService.class);
        intent.setAction(action);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        final String action = intent.getAction();
        // Only ACTION_INIT_MIRROR does any work. ACTION_INIT_BASE and other actions fall through
        // to default and do nothing.
        switch (action) {
            case ACTION_INIT_MIRROR:
                new BaseApplicationInit().init((Application) mContext);
                AiApplication.init();
                break;
            default:
                break;
        }
    }
}
