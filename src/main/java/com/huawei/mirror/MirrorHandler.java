/*
 * Runs on the main looper and acts only on code 16; any other code is ignored.
 */
package com.huawei.mirror;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler of the consent screen: message 16, queued once consent is stored, hands off
 * to the main screen. A weak reference keeps a queued message from holding a closed screen.
 */
class MirrorHandler extends Handler {
    private static final int MSG_LAUNCH_MAIN = 16;

    private final WeakReference<Mirror> mirrorWeakReference;

    MirrorHandler(Mirror mirror) {
        super(Looper.getMainLooper());
        mirrorWeakReference = new WeakReference<>(mirror);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Mirror mirror = mirrorWeakReference.get();
        // The isFinishing check stops a message that arrives while the screen is closing from
        // launching the main screen.
        if (msg.what == MSG_LAUNCH_MAIN && mirror != null && !mirror.isFinishing()) {
            mirror.launchMainIfNotRunning();
        }
    }
}
