/*
 * Keeps one SoundPool holding the shutter clip, shared by the whole process: init builds it
 * lazily, and release drops it. play calls init first, so a play after a release reloads the clip.
 * The pool methods all lock on the class, and soundIds lines up index for index with SOUND_RES.
 */
package com.huawei.mirror.sound;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

import com.huawei.mirror.app.R;

/**
 * The camera shutter sound, kept silent while the phone rings in silent or vibrate mode.
 */
public class ShutterSound {
    private static final int[] SOUND_RES = {R.raw.shutter_sound};

    private static SoundPool soundPool;

    private static int[] soundIds;

    public static synchronized void init(Context context) {
        if (soundPool != null) {
            return;
        }
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        soundPool = new SoundPool.Builder().setMaxStreams(SOUND_RES.length).setAudioAttributes(attributes).build();
        soundIds = new int[SOUND_RES.length];
        for (int i = 0; i < SOUND_RES.length; i++) {
            soundIds[i] = soundPool.load(context, SOUND_RES[i], 1);
        }
    }

    public static boolean isMuted(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // A missing audio service counts as muted, and vibrate and silent both differ from normal.
        return audioManager == null || audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL;
    }

    public static synchronized void release() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }

    public static synchronized void play(Context context, int index) {
        init(context);
        // index picks from SOUND_RES, where only 0 is in range; play itself does not consult
        // isMuted.
        soundPool.play(soundIds[index], 1.0f, 1.0f, 1, 0, 1.0f);
    }
}
