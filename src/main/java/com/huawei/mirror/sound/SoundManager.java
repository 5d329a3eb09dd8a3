/*
 * Wraps the static ShutterSound pool with a flag, so release frees the pool only when this
 * instance prepared it, and a second release does nothing.
 */
package com.huawei.mirror.sound;

import android.content.Context;

/**
 * Readies the shutter sound while the mirror is in front, and lets it go when the mirror pauses.
 */
public class SoundManager {
    private boolean prepared;

    public void prepare(Context context) {
        ShutterSound.init(context.getApplicationContext());
        prepared = true;
    }

    public void release() {
        if (prepared) {
            ShutterSound.release();
            prepared = false;
        }
    }
}
