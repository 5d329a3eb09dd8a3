/*
 * Loads crack sounds into a SoundPool and plays them by CrackSound id. initSounds must run before
 * playSound or release, since it creates the pool and the id map, then starts one background load
 * per long and short sound in the collection. Each load stores the SoundPool sample id under the
 * sound's own id, and playSound looks that id up.
 */
package com.huawei.mirror.broken.sounds;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.huawei.mirror.broken.models.CrackSound;
import com.huawei.mirror.broken.models.CrackSoundCollection;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SoundManager {
    private static final int MAX_STREAMS = 10;

    private Context context;

    private SoundPool soundPool;

    /**
     * Maps CrackSound ids to SoundPool sample ids; a ConcurrentHashMap because background load
     * tasks write it while playSound reads it.
     */
    private Map<Integer, Integer> soundPoolMap;

    public void addSound(CrackSound sound) {
        // Each sound loads on its own AsyncTask. Until its task has stored the id, playSound finds
        // no entry and returns 0.
        new LoadApkSoundTask().execute(sound);
    }

    public void initSounds(@NonNull Context context, @NonNull CrackSoundCollection coll) {
        this.context = context;
        // Allows up to ten sounds to play at once on the music stream.
        this.soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
        soundPoolMap = new ConcurrentHashMap<Integer, Integer>();
        List<CrackSound> est = coll.getLongs();
        if (est != null) {
            for (CrackSound ck : est) {
                addSound(ck);
            }
        }
        est = coll.getShorts();
        if (est != null) {
            for (CrackSound ck : est) {
                addSound(ck);
            }
        }
    }

    public int playSound(int id) {
        return playSound(id, 0);
    }

    public int playSound(int id, int loop) {
        return playSound(id, loop, 1.0F);
    }

    /**
     * Plays at volume vol (0.0 to 1.0) on both channels, priority 1 and normal rate; loop 0 plays
     * once and -1 repeats until stopped. Returns the SoundPool stream id, or 0 when the id has no
     * entry yet.
     */
    public int playSound(int id, int loop, float vol) {
        Integer soundId = this.soundPoolMap.get(id);
        if (soundId == null) {
            return 0;
        }
        return this.soundPool.play(soundId, vol, vol, 1, loop, 1.0F);
    }

    public void release() {
        this.soundPool.release();
    }

    private class LoadApkSoundTask extends AsyncTask<CrackSound, Void, Boolean> {
        @Override
        protected Boolean doInBackground(CrackSound... sounds) {
            try {
                for (CrackSound sound : sounds) {
                    soundPoolMap.put(sound.getId(), soundPool.load(context, sound.getResource(), 1));
                }
            } catch (Exception e) {
                return false;
            }
            return true;
        }
    }

}
