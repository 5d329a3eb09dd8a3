/*
 * Manages transient audio focus for a player and forwards focus changes to an AudioFocusListener
 * as lossFocus or gainFocus. Focus is requested as soon as a manager is built. mIsFocus tracks the
 * last known state and turns requstAudioFocus and abandonAudioFocus into no-ops when the state
 * already matches. On API 26 and up, one AudioFocusRequest built in init is reused for both
 * request and abandon, while older versions use the stream-based calls with this object as
 * listener. After release the manager is gone, so focus must be abandoned before it.
 */
package com.huawei.mirror.discover.video.smallvideo.audio;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import com.huawei.commonlib.util.LogUtil;

/**
 * 音频焦点管理类，由创建音频焦点类的地方自行负责资源释放
 *
 */
public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {
    private static final String TAG = "AudioFocusManager";

    private AudioFocusListener mAudioFocusListener;
    private AudioManager mAudioManager;
    private boolean mIsFocus;
    private AudioFocusRequest mAudioFocusRequest;

    /**
     * If the context gives no AudioManager, the constructor returns with neither manager nor
     * listener, and the request and abandon methods then do nothing.
     */
    public AudioFocusManager(Context context, AudioFocusListener audioFocusListener) {
        Object systemService = context.getSystemService(Context.AUDIO_SERVICE);
        if (!(systemService instanceof AudioManager)) {
            return;
        }
        mAudioManager = (AudioManager) systemService;
        mAudioFocusListener = audioFocusListener;
        init();
    }

    /**
     * init calls this manager directly, so it must not be null.
     */
    public AudioFocusManager(AudioManager audioManager, AudioFocusListener audioFocusListener) {
        mAudioManager = audioManager;
        mAudioFocusListener = audioFocusListener;
        init();
    }

    private void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mAudioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .setOnAudioFocusChangeListener(this)
                    .build();
            mAudioFocusRequest.acceptsDelayedFocusGain();
            // mIsFocus records whether this request was granted; later it changes through
            // onAudioFocusChange, requstAudioFocus or abandonAudioFocus.
            mIsFocus = mAudioManager.requestAudioFocus(mAudioFocusRequest)
                    == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        } else {
            mIsFocus = mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (mAudioFocusListener == null) {
            return;
        }
        LogUtil.i(TAG, "onAudioFocusChange, focusChange : " + focusChange);
        // Permanent and transient loss both clear the flag and notify. Ducking and any other code
        // is ignored and leaves mIsFocus unchanged.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS
                || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            mIsFocus = false;
            mAudioFocusListener.lossFocus();
        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN
                || focusChange == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) {
            mIsFocus = true;
            mAudioFocusListener.gainFocus();
        }
    }

    /**
     * mIsFocus is set before the request and the result is not read, so the flag stays true until
     * onAudioFocusChange reports a loss or abandonAudioFocus runs.
     */
    public void requstAudioFocus() {
        if (mAudioManager == null || mIsFocus) {
            return;
        }
        mIsFocus = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mAudioManager.requestAudioFocus(mAudioFocusRequest);
        } else {
            mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    /**
     * On API 26 and up, the request object built in init is passed back here, which is why it is
     * kept in a field.
     */
    public void abandonAudioFocus() {
        if (mAudioManager == null || !mIsFocus) {
            return;
        }
        mIsFocus = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mAudioManager.abandonAudioFocusRequest(mAudioFocusRequest);
        } else {
            mAudioManager.abandonAudioFocus(this);
        }
    }

    /**
     * Without a listener, onAudioFocusChange returns before it updates mIsFocus, so later system
     * changes are no longer tracked.
     */
    public void releaseListener() {
        mAudioFocusListener = null;
    }

    /**
     * Once mAudioManager is null, requstAudioFocus and abandonAudioFocus return at once. Focus
     * still held is not abandoned here.
     */
    public void release() {
        releaseListener();
        mAudioManager = null;
        mAudioFocusRequest = null;
    }

    public void setAudioFocusListener(AudioFocusListener listener) {
        mAudioFocusListener = listener;
    }
}
