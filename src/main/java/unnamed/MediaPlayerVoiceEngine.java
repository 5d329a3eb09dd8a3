/*
 * Plays a voice content, a list of sound indexes, one sound after another. playVoice queues the
 * indexes, and playNext creates a MediaPlayer for each mapped raw resource, moving to the next one
 * when each finishes. When the queue runs out, every registered listener is told, with the last
 * player or with null.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.SparseIntArray;

import com.huawei.ai.view.manager.device.voice.constructor.VoiceEngine;
import com.huawei.hvi.foundation.log.Logger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Plays a voice content (a list of sound indexes) one sound after the other with a MediaPlayer.
 */
public class MediaPlayerVoiceEngine implements VoiceEngine {
    private static final String TAG = "MediaPlayerVoiceEngine";

    private final Context context;

    private final SparseIntArray soundResources;

    private final LinkedList<Integer> pending = new LinkedList<>();

    private final List<MediaPlayer.OnCompletionListener> listeners = new ArrayList<>();

    private MediaPlayer player;

    public MediaPlayerVoiceEngine(Context context, SparseIntArray soundResources) {
        this.context = context;
        this.soundResources = soundResources;
    }

    @Override
    public void playVoice(Object resId) {
        // Content that is not a List plays nothing but still tells the listeners at once, with a
        // null player.
        if (!(resId instanceof List)) {
            Logger.i(TAG, "playVoice: no content");
            notifyCompletion(null);
            return;
        }
        // Stopping first drops any queued indexes and releases the current player, so new content
        // replaces the old instead of following it; non-Integer entries are skipped.
        stopVoice();
        for (Object index : (List<?>) resId) {
            if (index instanceof Integer) {
                pending.add((Integer) index);
            }
        }
        playNext();
    }

    private void playNext() {
        Integer index = pending.poll();
        if (index == null) {
            notifyCompletion(player);
            return;
        }
        // SparseIntArray.get gives 0 for an unmapped index, so 0 means there is no sound. Such
        // indexes, and sounds that MediaPlayer.create cannot open, are skipped by recursing to the
        // next index.
        int rawId = soundResources.get(index);
        MediaPlayer next = rawId == 0 ? null : MediaPlayer.create(context, rawId);
        if (next == null) {
            Logger.w(TAG, "playNext: sound " + index + " cannot be played");
            playNext();
            return;
        }
        // The previous player is released only once the next one exists, so when the queue ends
        // the last player is still held and passed to the listeners. For example, with [3, 7] and
        // 7 unmapped, 3 plays, 7 is skipped, and listeners get the player of 3.
        releasePlayer();
        player = next;
        player.setOnCompletionListener(mp -> playNext());
        player.start();
    }

    private void notifyCompletion(MediaPlayer mediaPlayer) {
        // Iterates over a copy so a listener may register or unregister during the callback.
        for (MediaPlayer.OnCompletionListener listener : new ArrayList<>(listeners)) {
            listener.onCompletion(mediaPlayer);
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void stopVoice() {
        // Stopping does not notify the listeners.
        pending.clear();
        if (player != null && player.isPlaying()) {
            player.stop();
        }
        releasePlayer();
    }

    @Override
    public void destroy() {
        stopVoice();
        listeners.clear();
    }

    @Override
    public void pauseVoice() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    @Override
    public void reStartVoice() {
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }

    @Override
    public void registerVoicePlayCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
        if (onCompletionListener != null && !listeners.contains(onCompletionListener)) {
            listeners.add(onCompletionListener);
        }
    }

    @Override
    public void unregisterVoicePlayCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
        listeners.remove(onCompletionListener);
    }
}
