/*
 * Wraps two broadcast channels: system broadcasts restricted to this app's package and guarded by
 * Constant.PERMISSION_LOCAL_BROADCAST, and in-process LocalBroadcastManager broadcasts. Each
 * channel has its own register and unregister pair, and a receiver must be removed through the
 * channel that added it because the two keep separate registrations. checkBroadcastPackage lets a
 * receiver confirm that an incoming intent was targeted at this package.
 */
package com.huawei.feedbacklibrary.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.commonlib.util.LogUtil;

public class BroadcastManagerUtil {

    private static final String TAG = "BroadcastManagerUtil";

    private BroadcastManagerUtil() {

    }

    /**
     * 限定本应用包名发送权限广播
     *
     * @param context 发送广播的上下文
     * @param intent  广播传递的intent
     */
    public static void sendBroadcastPackage(Context context, Intent intent) {

        String packages = context.getPackageName();
        // setPackage changes the caller's intent and limits delivery to this app's components; the
        // permission argument also requires receivers to hold the named permission.
        intent.setPackage(packages);
        LogUtil.i(TAG, "broadcast: ", intent.getAction());
        context.sendBroadcast(intent, Constant.PERMISSION_LOCAL_BROADCAST);
    }

    /**
     * 确认广播的接收端的包名是否符合
     *
     * @param context 接收广播的上下文
     * @param intent  接收广播对象
     * @return true:同一包名，安全的广播
     */
    public static boolean checkBroadcastPackage(Context context, Intent intent) {

        String packages = context.getPackageName();
        // Calling equals on the context's package makes a null intent package give false instead
        // of throwing, e.g. an implicit intent with no package set is rejected.
        return packages.equals(intent.getPackage());

    }

    /**
     * 限定本应用包名发送本地广播
     *
     * @param context 发送广播的上下文
     * @param intent  广播传递的intent
     */
    public static void sendBroadcast(Context context, Intent intent) {
        LogUtil.i(TAG, "broadcast ", intent.getAction());
        LogUtil.i(TAG, "checkAppNewVersion broadcast " + intent.getAction());
        // The local manager is a process-wide singleton, so this and the later methods get the
        // same instance; delivery stays inside this process and needs no permission.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
                .getInstance(context);
        String packages = context.getPackageName();
        // LocalBroadcastManager routes only by intent filter, so this package does not change who
        // receives the intent, but it makes a receiver's checkBroadcastPackage return true.
        intent.setPackage(packages);
        localBroadcastManager.sendBroadcast(intent);

    }

    /**
     * 注册本地广播接收者
     *
     * @param context        注册广播所在的上下文
     * @param myBroadcasting 广播接收者
     * @param filter         广播接收的intent对象
     */
    public static void registerReceiver(Context context,
                                        BroadcastReceiver myBroadcasting, IntentFilter filter) {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
                .getInstance(context);
        localBroadcastManager.registerReceiver(myBroadcasting, filter);
    }

    /**
     * 注销本地广播接收者
     *
     * @param context        注册广播所在的上下文
     * @param myBroadcasting 广播接收者
     */
    public static void unregisterReceiver(Context context,
                                          BroadcastReceiver myBroadcasting) {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
                .getInstance(context);
        localBroadcastManager.unregisterReceiver(myBroadcasting);
    }

    /**
     * 发送本地广播
     *
     * @param context 发送广播的上下文
     * @param intent  广播传递的intent
     */
    public static void sendLocalBroadcast(Context context, Intent intent) {

        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
                .getInstance(context);
        // Unlike sendBroadcast, the intent's package is left as given, so checkBroadcastPackage on
        // the receiver returns false unless the caller set it.
        localBroadcastManager.sendBroadcast(intent);


    }

    /**
     * 发送权限广播
     *
     * @param context 发送广播的上下文
     * @param intent  广播传递的intent
     */
    public static void sendPermissionBroadcast(Context context, Intent intent) {
        LogUtil.i(TAG, "broadcast", intent.getAction());
        // No package is set, so a receiver in any app that holds the permission and matches the
        // filter can get it.
        context.sendBroadcast(intent, Constant.PERMISSION_LOCAL_BROADCAST);
    }

    /**
     * 注册信任域广播接收者
     *
     * @param context        注册广播所在的上下文
     * @param myBroadcasting 广播接收者
     * @param filter         广播接收的intent对象
     */
    public static void registerPermissionReceiver(Context context,
                                                  BroadcastReceiver myBroadcasting, IntentFilter filter) {
        // Only senders holding the permission can reach this receiver; the null scheduler runs
        // onReceive on the main thread.
        context.registerReceiver(myBroadcasting, filter, Constant.PERMISSION_LOCAL_BROADCAST, null);
    }

    /**
     * 注销信任域广播接收者
     *
     * @param context        注册广播所在的上下文
     * @param myBroadcasting 广播接收者
     */
    public static void unregisterPermissionReceiver(Context context,
                                                    BroadcastReceiver myBroadcasting) {
        // Throws IllegalArgumentException if the receiver was not registered through the Context,
        // for example when it was added with the local registerReceiver above.
        context.unregisterReceiver(myBroadcasting);
    }

}
