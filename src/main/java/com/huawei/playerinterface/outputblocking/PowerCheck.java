/*
 * Watches battery-change broadcasts and reports an empty or unknown battery state to the supplied
 * Handler as a Message. checkPowerBattery registers one receiver and unregPowerBroadcastReceiver
 * removes it. The hasRegPowerBroadcastReceiver flag keeps repeated checks from registering again.
 */
package com.huawei.playerinterface.outputblocking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import com.huawei.dmpbase.PlayerLog;

public class PowerCheck
{
    private final static String TAG = "PowerCheck";

    private Handler handler;

    private Context context;

    private BroadcastReceiver receiver = null;

    private boolean hasRegPowerBroadcastReceiver = false;

    public PowerCheck(Context cont, Handler hand)
    {
        handler = hand;
        context = cont;
        PlayerLog.i(TAG, "create finished");
        PlayerLog.i(TAG, "into " + this + " context:" + cont + " handle:" + hand);
    }
    
    /**
     * Builds a message with what, arg1 and arg2 taken from the arguments; it is dropped silently
     * when no handler was given.
     */
    private void onError(int what, int extra, int extra2)
    {
        Message message = new Message();
        message.what = what;
        message.arg1 = extra;
        message.arg2 = extra2;
        if (null != handler)
        {
            handler.sendMessage(message);
        }
    }

    public void unregPowerBroadcastReceiver()
    {
        // Does nothing if no receiver is registered or the context is null.
        if (receiver != null && context != null)
        {
            context.unregisterReceiver(receiver);
            receiver = null;
            hasRegPowerBroadcastReceiver = false;
            PlayerLog.i(TAG,
                    "unregPowerBroadcastReceiver hasRegPowerBroadcastReceiver:" + hasRegPowerBroadcastReceiver);
        }
    }

    public void checkPowerBattery()
    {
        // Skipped once registered, so repeated calls do not stack receivers.
        if (!hasRegPowerBroadcastReceiver)
        {
            IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent)
                {
                    try
                    {
                        String action = intent.getAction();
                        if (Intent.ACTION_BATTERY_CHANGED.equals(action))
                        {
                            // A missing level reads as 0 and a missing scale as 100. Example:
                            // level 0 with scale 100 sends onError(100, 110, 0), while level 45
                            // with scale 100 sends nothing.
                            final int level = intent.getIntExtra("level", 0);
                            final int scale = intent.getIntExtra("scale", 100);
                            PlayerLog.i(TAG, "BatteryReceiver:" + action + " level:" + level + " scale:" + scale);
                            if (0 >= level || 0 >= scale)
                            {
                                onError(100, 110, 0);
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        // Exceptions are only logged, so onReceive never throws back into the
                        // broadcast dispatch.
                        PlayerLog.e(TAG, "onReceive:" + e.getMessage());
                    }
                }
            };
            PlayerLog.i(TAG, "openOutPutBlocking registerReceiver hasRegPowerBroadcastReceiver:"
                    + hasRegPowerBroadcastReceiver + ",receiver:" + receiver);
            // With a null context the receiver is built but not registered and the flag stays
            // false, so a later call tries again.
            if (context !=null)
            {
                context.registerReceiver(receiver, filter);
                hasRegPowerBroadcastReceiver = true;
            }
        }
    }
}
