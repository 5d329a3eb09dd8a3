/*
 * Sends and registers broadcasts over two separate channels. One is system broadcasts guarded by a
 * permission string built from this package name, used by sendPermissionBroadcast and
 * registerPermissionReceiver. The other is the in-process LocalBroadcastManager, used by
 * sendBroadcast, registerReceiver and unregisterReceiver. A receiver is reached only by sends on
 * the channel it was registered on.
 */
package com.huawei.fairyapi.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.commonlib.util.LogUtil;

/**
 * 广播收发工具.
 */
public class BroadcastManagerUtil {
    private static final String TAG = "BroadcastManagerUtil";

    private BroadcastManagerUtil() {
    }

    /**
     * sendPermissionBroadcast.
     *
     * @param context context
     * @param intent  intent
     */
    public static void sendPermissionBroadcast(Context context, Intent intent) {
        LogUtil.i(TAG, "broadcast", intent.getAction());
        // Only receivers holding "<package>.permission.LOCAL_BROADCAST" get this, e.g.
        // "com.example.app.permission.LOCAL_BROADCAST" for package com.example.app.
        context.sendBroadcast(intent, context.getPackageName() + ".permission.LOCAL_BROADCAST");
    }

    /**
     * sendBroadcast.
     *
     * @param context context
     * @param intent  intent
     */
    public static void sendBroadcast(Context context, Intent intent) {
        LogUtil.i(TAG, "broadcast ", intent.getAction());
        LogUtil.i(TAG, "checkAppNewVersion broadcast " + intent.getAction());
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        // setPackage changes the caller's Intent object; LocalBroadcastManager delivers only
        // within this process, matching by IntentFilter.
        intent.setPackage(context.getPackageName());
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * registerPermissionReceiver.
     *
     * @param context         context
     * @param receiver        receiver
     * @param intentFilter    intentFilter
     */
    public static void registerPermissionReceiver(Context context, BroadcastReceiver receiver,
        IntentFilter intentFilter) {

        // Only senders holding the same permission can reach this receiver; the null Handler makes
        // onReceive run on the main thread.
        context.registerReceiver(receiver, intentFilter, context.getPackageName() + ".permission.LOCAL_BROADCAST", null);
    }

    /**
     * registerReceiver.
     *
     * @param context         context
     * @param receiver        receiver
     * @param intentFilter    intentFilter
     */
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter intentFilter) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
    }

    /**
     * unregisterReceiver.
     *
     * @param context         context
     * @param receiver        receiver
     */
    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        // Covers only receivers added through registerReceiver; ones from
        // registerPermissionReceiver live on the Context and need Context.unregisterReceiver.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }
}
