package unnamed;

import android.media.MediaPlayer;

import com.huawei.ai.view.manager.device.voice.constructor.ISoundResourceConstructor;
import com.huawei.ai.view.manager.device.voice.constructor.VoiceContentConstructor;
import com.huawei.ai.view.manager.device.voice.constructor.VoiceEngine;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;

/**
 * Speaks content for numbered segments through a lazily created shared instance. initialize pairs
 * a ChineseVoiceConstructor, which turns segment IDs into content and also supplies the sound
 * resources, with a MediaPlayerVoiceEngine built from those resources. play, pause, resume, stop
 * and the completion-listener methods all forward to that engine. Creating and clearing the shared
 * instance both happen under LOCK. destroy shuts the engine down and clears the instance, so the
 * next getInstance call builds a new player with a new engine.
 */
public class VoicePlayer {

    public static final Object LOCK = new Object();

    public VoiceEngine voiceEngine;
    public static VoicePlayer instance;

    public VoiceContentConstructor contentConstructor;

    public VoicePlayer() {
        initialize();
    }

    /**
     * @return the shared VoicePlayer instance
     */
    public static VoicePlayer getInstance() {
        // The null check and the creation run under the same lock, so concurrent first callers all
        // get one instance.
        synchronized (LOCK) {
            if (instance == null) {
                Logger.i("VoicePlayer", "getInstance() new VoicePlayer");
                instance = new VoicePlayer();
            }
            Logger.d("VoicePlayer", "getInstance() SoundPoolVoiceEng = " + instance.toString());
            return instance;
        }
    }

    /**
     * Release the shared instance
     */
    public static void releaseInstance() {
        synchronized (LOCK) {
            // This only drops the static reference and leaves the engine running; destroy is the
            // path that also shuts the engine down.
            instance = null;
        }
    }

    /**
     * Destroy
     */
    public void destroy() {
        Logger.i("VoicePlayer", "destroy() enter");
        // The engine is destroyed before the reference is cleared, so a player obtained afterwards
        // never shares this engine.
        voiceEngine.destroy();
        releaseInstance();
    }

    /**
     * Initialize
     */
    public final void initialize() {
        Logger.i("VoicePlayer", "initialize enter");
        contentConstructor = new ChineseVoiceConstructor();
        // The content constructor must also implement ISoundResourceConstructor, or this cast
        // throws ClassCastException.
        ISoundResourceConstructor resourceConstructor = (ISoundResourceConstructor) contentConstructor;
        voiceEngine = new MediaPlayerVoiceEngine(AppContext.getContext(), resourceConstructor.getSoundResource());
    }

    /**
     * Every control method returns 0, whatever the engine does.
     */
    public int pause() {
        voiceEngine.pauseVoice();
        return 0;
    }

    /**
     * Play
     *
     * @param newSegmentId new section ID
     * @return 0
     */
    public int play(int newSegmentId) {
        Logger.i("VoicePlayer", "play() enter");
        // The constructor maps the segment ID to playable content before the engine receives it.
        voiceEngine.playVoice(contentConstructor.constructContent(newSegmentId));
        return 0;
    }

    public int resume() {
        voiceEngine.reStartVoice();
        return 0;
    }

    public int stop() {
        Logger.i("VoicePlayer", "stop() enter");
        voiceEngine.stopVoice();
        return 0;
    }

    /**
     * Listeners are held by the engine, so they do not carry over to a player created after
     * destroy.
     */
    public void registerVoicePlayCompletionListener(MediaPlayer.OnCompletionListener voicePlayCompletionListener) {
        voiceEngine.registerVoicePlayCompletionListener(voicePlayCompletionListener);
    }

    public void unregisterVoicePlayCompletionListener(MediaPlayer.OnCompletionListener voicePlayCompletionListener) {
        voiceEngine.unregisterVoicePlayCompletionListener(voicePlayCompletionListener);
    }
}
