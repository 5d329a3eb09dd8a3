/*
 * Registers itself once on the application context for ringer-mode changes. On each change it asks
 * ShutterSound.isMuted and then frees or reloads the shared pool. The stored context doubles as
 * the registered flag: initialize does nothing while it is set, and release unregisters and clears
 * it, so the two calls pair up.
 */
package com.huawei.mirror.sound;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Follows the system's silent mode while the older mirror page (MirrorFragment) is in front: the
 * shutter sound is loaded while the ringer is normal and let go while the phone is silent.
 */
public class SystemMuteChangeReceiver extends BroadcastReceiver {
    private Context context;

    public void initialize(Context context) {
        if (this.context != null || context == null) {
            return;
        }
        this.context = context.getApplicationContext();
        this.context.registerReceiver(this, new IntentFilter(AudioManager.RINGER_MODE_CHANGED_ACTION));
    }

    public void release() {
        if (context != null) {
            context.unregisterReceiver(this);
            context = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ShutterSound.isMuted(context)) {
            ShutterSound.release();
        } else {
            ShutterSound.init(context.getApplicationContext());
        }
    }
}
