/*
 * Watches the media (music) stream volume and reports each new level to one listener. The owner
 * builds the observer with a Context, sets a listener, calls register() to attach a receiver for
 * volume-change broadcasts, and later calls unregister() to detach it. The nested receiver reaches
 * the observer only through a weak reference. It re-reads the current music volume from the
 * observer's AudioManager and forwards it to the listener. The mIsRegister flag lets unregister()
 * skip when nothing is registered.
 */
package com.huawei.ai;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.huawei.hvi.foundation.log.Logger;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.lang.ref.WeakReference;

/**
 * Monitor changes in media volume
 *
 */
public class VoiceChangeObserver {
    /**
     * The single listener notified on music volume changes; setListener replaces any earlier one,
     * and while it is null the receiver skips the callback.
     */
    public VoiceChangeListener mListener;

    public VolumeChangeReceiver mReceiver;

    public AudioManager mAudioManager;

    public Context mContext;

    /**
     * True from register() until a successful unregister(); it keeps unregister() from calling
     * unregisterReceiver when no receiver was registered.
     */
    public boolean mIsRegister = false;

    /**
     * VoiceChangeObserver
     *
     * @param context context used to obtain the audio service and register the receiver
     */
    public VoiceChangeObserver(Context context) {
        this.mContext = context;
        // The audio service is fetched from the application context, while the receiver is
        // registered on the context given here.
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * get current voice
     *
     * @return current voice
     */
    public int getVolume() {
        if (mAudioManager != null) {
            return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }

        // -1 marks that no AudioManager is available; the receiver treats any negative value as
        // unknown and sends no callback.
        return -1;
    }

    /**
     * get max voice
     *
     * @return max voice
     */
    public int getMaxVolume() {
        if (mAudioManager != null) {
            return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        // Fixed fallback maximum returned when no AudioManager is available.
        return 15;
    }

    public VoiceChangeListener getListener() {
        return mListener;
    }

    /**
     * register broadcast
     */
    public void register() {
        // Each call creates a new receiver, which holds this observer only weakly.
        mReceiver = new VolumeChangeReceiver(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        mContext.registerReceiver(mReceiver, filter);
        mIsRegister = true;
    }

    public void setListener(VoiceChangeListener listener) {
        this.mListener = listener;
    }

    /**
     * unregister broadcast
     */
    public void unregister() {
        if (mIsRegister) {
            try {
                mContext.unregisterReceiver(mReceiver);
                // The flag is cleared only after unregistering succeeds, so after a failure it
                // stays true and a later call tries again.
                mIsRegister = false;
            } catch (Exception e) {
                Logger.e("unregisterReceiver:", e);
            }
        }
    }

    /**
     * Broadcast receiver that filters volume broadcasts down to the music stream and relays them
     * to the observer's listener.
     */
    public static class VolumeChangeReceiver extends SafeBroadcastReceiver {
        public WeakReference<VoiceChangeObserver> mObserverWeakReference;

        public VolumeChangeReceiver(VoiceChangeObserver observer) {
            // A weak reference, so the registered receiver does not by itself keep the observer
            // reachable; once the observer is collected, broadcasts are logged and dropped.
            mObserverWeakReference = new WeakReference<>(observer);
        }

        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            if (context == null || intent == null) {
                return;
            }
            SafeIntent mIntent = new SafeIntent(intent);
            // The stream type defaults to -1 when the extra is absent; that never equals
            // STREAM_MUSIC, so such broadcasts fall to the else branch and are only logged.
            int voiceType = mIntent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1);
            Logger.i("VoiceChangeObserver", "current voiceType:" + voiceType);
            if ("android.media.VOLUME_CHANGED_ACTION".equals(mIntent.getAction())
                && AudioManager.STREAM_MUSIC == voiceType) {
                VoiceChangeObserver voiceChangeObserver;
                if (mObserverWeakReference == null) {
                    Logger.i("VoiceChangeObserver", "onReceive, but mObserverWeakReference is null");
                    return;
                }
                voiceChangeObserver = mObserverWeakReference.get();
                if (voiceChangeObserver == null) {
                    Logger.i("VoiceChangeObserver", "onReceive, but VoiceChangeObserver is null");
                    return;
                }
                VoiceChangeListener listener = voiceChangeObserver.getListener();
                if (listener != null) {
                    // The level is read again from AudioManager, not from the intent; a negative
                    // result suppresses the callback.
                    int voiceNumber = voiceChangeObserver.getVolume();
                    if (voiceNumber >= 0) {
                        listener.onVoiceChanged(voiceNumber);
                    }
                }
            } else {
                Logger.i("VoiceChangeObserver", "current voiceAction:" + mIntent.getAction());
            }
        }
    }

    public interface VoiceChangeListener {
        /**
         * onVoiceChanged
         *
         * @param volume the current voice
         */
        void onVoiceChanged(int volume);
    }
}
