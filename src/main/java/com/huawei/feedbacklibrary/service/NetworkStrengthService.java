/*
 * Polls network availability on a pool thread and broadcasts each result until a check succeeds,
 * then stops itself. The static startService and stopService both send an explicit intent to this
 * service, and onStartCommand routes it by action to startTask or stopSelf. The worker thread
 * shares isNetBad and receiverIntent with the service instance.
 */
package com.huawei.feedbacklibrary.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.huawei.commoblib.factory.ThreadPoolProxyFactory;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.dg.wirelessignal.Network;
import com.huawei.feedbacklibrary.utils.AppUtil;
import com.huawei.feedbacklibrary.utils.BroadcastManagerUtil;

public class NetworkStrengthService extends Service {
    private static final String ACTION_START_SERVICE = "com.huawei.fairy.service.action.START_SERVICE";
    private static final String ACTION_STOP_SERVICE = "com.huawei.fairy.service.action.STOP_SERVICE";
    public static final String IS_NETWORK_SPEED_SLOW = "is_network_speed_slow";
    public static final String NET_SPEED_RECEIVER_ACTION = "com.hwfairy.network_speed_action";
    private static final String TAG = "NetworkStrengthService";
    /**
     * It starts as true so the loop runs at least once; the loop sets it to false after the first
     * successful check.
     */
    private boolean isNetBad = true;
    private Intent receiverIntent;

    public static void startService(Context context) {
        Intent intent = new Intent(context, NetworkStrengthService.class);
        intent.setAction(ACTION_START_SERVICE);
        // The start is skipped when AppUtil.isAppExit() returns true; stopping has no such check.
        if (!AppUtil.isAppExit()) {
            context.startService(intent);
        }
    }

    public static void stopService(Context context) {
        Intent intent = new Intent(context, NetworkStrengthService.class);
        intent.setAction(ACTION_STOP_SERVICE);
        // Stopping also goes through startService: the STOP action reaches onStartCommand, which
        // calls stopSelf.
        context.startService(intent);
    }

    public void onCreate() {
        super.onCreate();
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public IBinder onBind(Intent intent) {
        return null;
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        onHandleIntent(intent);
        // 2 is Service.START_NOT_STICKY: if the process is killed, the system does not recreate
        // the service unless start intents are pending.
        return 2;
    }

    private void onHandleIntent(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (ACTION_STOP_SERVICE.equals(action)) {
                stopSelf();
            } else if (ACTION_START_SERVICE.equals(action)) {
                startTask();
            }
        }
    }

    private void startTask() {
        this.receiverIntent = new Intent();
        this.receiverIntent.setAction(NET_SPEED_RECEIVER_ACTION);
        ThreadPoolProxyFactory.createNormalThreadPool().execute(new Runnable() {
            public void run() {
                while (NetworkStrengthService.this.isNetBad) {
                    boolean isNetworkOK = Network.getInstance().getNetworkIsAvailable(NetworkStrengthService.this);
                    LogUtil.i(NetworkStrengthService.TAG, "onClick: isNetworkOK = " + isNetworkOK);
                    NetworkStrengthService.this.isNetBad = !isNetworkOK;
                    // Each pass overwrites the same extra on the shared intent, so the broadcast
                    // carries true while the network is unavailable and false on the last pass.
                    NetworkStrengthService.this.receiverIntent.putExtra(NetworkStrengthService.IS_NETWORK_SPEED_SLOW, NetworkStrengthService.this.isNetBad);
                    BroadcastManagerUtil.sendBroadcast(NetworkStrengthService.this, NetworkStrengthService.this.receiverIntent);
                }
                NetworkStrengthService.stopService(NetworkStrengthService.this);
            }
        });
    }
}
