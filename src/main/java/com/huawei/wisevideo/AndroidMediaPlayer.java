/*
 * Adapts Android's MediaPlayer to the IMediaPlayer interface: each call from the owning player is
 * passed to a single MediaPlayer created in the constructor, and the platform's callbacks come
 * back through one inner listener object. That object reports playback events to an optional ISqm,
 * turns platform codes into this player's codes through the static tables, and forwards each event
 * to the registered listener with the owning player as the source. Calls and callbacks share some
 * state: the prepare start time, the seeking and looping flags, the play mode and the saved
 * surface. A data source must be set before prepare or prepareAsync, and listeners are read when
 * each callback fires, so they can be set or changed at any time.
 */
package com.huawei.wisevideo;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import com.huawei.wiseplayerimp.IMediaPlayer;
import com.huawei.wiseplayerimp.ISqm;
import com.huawei.wisevideo.util.common.Constants;
import com.huawei.wisevideo.util.common.SdkToolUtils;
import com.huawei.wisevideo.util.common.StringTool;
import com.huawei.wisevideo.util.common.Utils;
import com.huawei.wisevideo.util.log.Logger;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpCookie;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Package-private and built by an owning IMediaPlayer, which every forwarded callback and
 * sendError pass to the listener as the event source.
 */
class AndroidMediaPlayer implements IMediaPlayer {
    private static final String TAG = "AndroidMediaPlayer";

    /**
     * These match the platform's TrackInfo audio and video type values; they are compared with
     * getTrackType() and passed to getSelectedTrack.
     */
    private static final int MEDIA_TRACK_TYPE_VIDEO = 1;
    private static final int MEDIA_TRACK_TYPE_AUDIO = 2;

    /**
     * Turns the platform's error what code into the player's error code; onError maps any code not
     * listed here to 102.
     */
    private static final Map<Integer, Integer> sErrorCodeMap = new HashMap<Integer, Integer>() {
        {
            put(100, 101);
            put(MediaPlayer.MEDIA_ERROR_UNKNOWN, 102);
        }
    };

    /**
     * Turns the platform's error extra code into the player's extra code; onError maps any code
     * not listed here to 1006, and sendError uses 1008, which this table never produces.
     */
    private static final Map<Integer, Integer> sErrorCodeExtraMap = new HashMap<Integer, Integer>() {
        {
            put(MediaPlayer.MEDIA_ERROR_IO, 1001);
            put(-1007, 1002);
            put(200, 1003);
            put(-1010, 1004);
            put(MediaPlayer.MEDIA_ERROR_TIMED_OUT, 1005);
        }
    };

    /**
     * Turns platform info codes into the player's info codes; onInfo maps unlisted codes to 212,
     * the same value that key 1 maps to.
     */
    private static final Map<Integer, Integer> sInfoCodeMap = new HashMap<Integer, Integer>() {
        {
            put(804, 201);
            put(805, 202);
            put(800, 203);
            put(MediaPlayer.MEDIA_INFO_BUFFERING_START, 204);
            put(MediaPlayer.MEDIA_INFO_BUFFERING_END, 205);
            put(801, 206);
            put(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 207);
            put(MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING, 208);
            put(802, 209);
            put(901, 210);
            put(902, 211);
            put(1, 212);
        }
    };

    /**
     * Maps the other way from the tables above: the player's scaling values 301 and 302 become
     * platform constants, and setVideoScalingMode ignores any other value.
     */
    private static final Map<Integer, Integer> sVideoScalingCodeMap = new HashMap<Integer, Integer>() {
        {
            put(301, MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            put(302, MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        }
    };
    /**
     * Returned by getPlaySpeed on releases before M, where PlaybackParams cannot be read.
     */
    private static final float DEFAULT_PLAY_SPEED = 1.0f;

    // mode 1 keeps the surface detached from the media player
    public int playMode = 0;

    /**
     * Held weakly, so this adapter does not keep its owner alive; once the owner is collected,
     * every callback only logs a warning and notifies no one.
     */
    private WeakReference<IMediaPlayer> mCreater;
    /**
     * Created once in the constructor and never replaced, so after release() every later call
     * reaches a released player.
     */
    private MediaPlayer mMediaPlayer;

    private OnPreparedListener mOnPreparedListener;
    private OnErrorListener mOnErrorListener;
    private OnBufferingUpdateListener mOnBufferingUpdateListener;
    private OnCompletionListener mOnCompletionListener;
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;
    private OnInfoListener mOnInfoListener;
    /**
     * Optional; every callback null-checks it before it sends a quality event.
     */
    private ISqm mISqm;

    /**
     * The last non-null surface from setDisplay or setSurface, saved even in mode 1 so that
     * setProperties can attach it again when the mode goes back to anything other than 1.
     */
    public Surface saveSurface = null;
    /**
     * A single instance receives all seven platform callbacks that setListeners registers.
     */
    private MediaPlayerListeners mMpListeners = new MediaPlayerListeners();

    /**
     * Set when a prepare starts; 0 means no measurement is pending, and onPrepared measures only
     * when this is non-zero.
     */
    private long prepareStartTime;
    /**
     * True from seekTo until onSeekComplete; while it is set, onInfo holds back buffering start
     * and end events from the ISqm.
     */
    private boolean isSeeking = false;
    /**
     * Duration in milliseconds of the last measured prepare; when prepareStartTime is already 0,
     * onPrepared sends this earlier value again.
     */
    private long playoutTime = 0;
    /**
     * Stored only by setLooping; onCompletion reads it to decide whether the completion listener
     * is called.
     */
    private boolean isLooping = false;

    /**
     * Receives every platform callback, catches any Exception so none goes back into the
     * platform's callback path, and reaches the listener only through a local copy of the listener
     * field.
     */
    private class MediaPlayerListeners implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener {
        /**
         * For example, if prepareAsync ran at elapsedRealtime 1000 and this fires at 1350,
         * playoutTime becomes 350 and is sent as event 1; the start time then goes back to 0 so a
         * repeat callback cannot measure again.
         */
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            Logger.i(TAG, "onPrepared");
            try {
                if (mISqm != null) {
                    if (prepareStartTime != 0) {
                        playoutTime = SystemClock.elapsedRealtime() - prepareStartTime;
                        prepareStartTime = 0;
                    }
                    mISqm.sqmCountCallback(1, playoutTime);
                }
                // Copying the field into a local means a setter that runs at the same time cannot
                // null the listener between the check and the call.
                OnPreparedListener listener = mOnPreparedListener;
                if (null != mCreater && null != mCreater.get() && null != listener) {
                    Logger.d(TAG, "notify onPrepared");
                    listener.onPrepared(mCreater.get());
                } else {
                    Logger.w(TAG, "no onPrepared listener");
                }
            } catch (Exception e) {
                Logger.e(TAG, "onPrepared error:" + e.getMessage());
            }
        }

        @Override
        public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
            Logger.i(TAG, "onVideoSizeChanged width:" + width + ", height:" + height);
            try {
                OnVideoSizeChangedListener listener = mOnVideoSizeChangedListener;
                if (null != mCreater && null != mCreater.get() && null != listener) {
                    Logger.d(TAG, "notify onVideoSizeChanged");
                    listener.onVideoSizeChanged(mCreater.get(), width, height);
                } else {
                    Logger.w(TAG, "no onVideoSizeChanged listener");
                }
            } catch (Exception e) {
                Logger.e(TAG, "onVideoSizeChanged error:" + e.getMessage());
            }
        }

        @Override
        public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
            Logger.i(TAG, "onInfo what: " + what + " extra: " + extra);
            try {
                if (null != mISqm) {
                    // Buffering that a seek causes is not sent as events 3 and 4, because
                    // isSeeking stays true until onSeekComplete.
                    if (!isSeeking) {
                        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                            mISqm.sqmCountCallback(3, "");
                        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                            mISqm.sqmCountCallback(4, "");
                        }
                    }
                    // Rendering start is sent as event 10 whether or not a seek is in progress.
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        mISqm.sqmCountCallback(10, "");
                    }
                }
                OnInfoListener listener = mOnInfoListener;
                if (null != mCreater && null != mCreater.get() && null != listener) {
                    int infoCode;
                    // For example, MEDIA_INFO_BUFFERING_START becomes 204, while a code missing
                    // from the table, such as 999, becomes 212.
                    if (sInfoCodeMap.containsKey(what)) {
                        infoCode = sInfoCodeMap.get(what);
                    } else {
                        infoCode = 212;
                    }
                    Logger.d(TAG, "notify onInfo infoCode: " + infoCode);
                    // The listener's boolean goes straight back to the platform, and the fourth
                    // argument is always null here.
                    return listener.onInfo(mCreater.get(), infoCode, extra, null);
                }
                Logger.w(TAG, "no onInfo listener");
            } catch (Exception e) {
                Logger.e(TAG, "onInfo error:" + e.getMessage());
            }
            // Reached when there is no listener or owner, or when an exception is caught, so the
            // platform is told the info was not handled.
            return false;
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
            Logger.i(TAG, "onBufferingUpdate " + percent);
            try {
                OnBufferingUpdateListener listener = mOnBufferingUpdateListener;
                if (null != mCreater && null != mCreater.get() && null != listener) {
                    Logger.d(TAG, "notify onBufferingUpdate");
                    listener.onBufferingUpdate(mCreater.get(), percent);
                } else {
                    Logger.d(TAG, "no onBufferingUpdate listener");
                }
            } catch (Exception e) {
                Logger.e(TAG, "onBufferingUpdate error:" + e.getMessage());
            }
        }

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            Logger.i(TAG, "onCompletion isLooping:" + isLooping);
            try {
                if (mISqm != null) {
                    // Completion is always sent as event 6 with the looping flag, and the listener
                    // is skipped only when looping is set and an ISqm is present; with no ISqm,
                    // the listener is called even when looping.
                    mISqm.sqmCountCallback(6, isLooping);
                    if (isLooping) {
                        return;
                    }
                }
                OnCompletionListener listener = mOnCompletionListener;
                if (null != mCreater && null != mCreater.get() && null != listener) {
                    Logger.d(TAG, "notify onCompletion");
                    listener.onCompletion(mCreater.get());
                } else {
                    Logger.w(TAG, "no onCompletion listener");
                }
            } catch (Exception e) {
                Logger.e(TAG, "onCompletion error:" + e.getMessage());
            }
        }

        @Override
        public void onSeekComplete(MediaPlayer mediaPlayer) {
            Logger.i(TAG, "onSeekComplete");
            try {
                // The flag is cleared first, so it resets even if the ISqm or the listener throws
                // afterwards.
                isSeeking = false;
                if (mISqm != null) {
                    mISqm.sqmCountCallback(2, "");
                }
                OnSeekCompleteListener listener = mOnSeekCompleteListener;
                if (null != mCreater && null != mCreater.get() && null != listener) {
                    Logger.d(TAG, "notify onSeekComplete");
                    listener.onSeekComplete(mCreater.get());
                } else {
                    Logger.w(TAG, "no onSeekComplete listener");
                }
            } catch (Exception e) {
                Logger.e(TAG, "onSeekComplete error:" + e.getMessage());
            }
        }

        @Override
        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            Logger.e(TAG, "onError  what:" + what + " extra:" + extra);
            try {
                int errorCode;
                // For example, MEDIA_ERROR_UNKNOWN with MEDIA_ERROR_IO becomes errorCode 102 and
                // extraCode 1001, while an unlisted extra code becomes 1006.
                if (sErrorCodeMap.containsKey(what)) {
                    errorCode = (sErrorCodeMap.get(what));
                } else {
                    errorCode = 102;
                }
                int extraCode;
                if (sErrorCodeExtraMap.containsKey(extra)) {
                    extraCode = (sErrorCodeExtraMap.get(extra));
                } else {
                    extraCode = 1006;
                }

                if (mISqm != null) {
                    // When the FFMPEG SdkType value equals "full" and an ISqm is set, errors with
                    // extraCode 1004 or 1002, or with what equal to MEDIA_ERROR_UNKNOWN, are sent
                    // to the ISqm as 1004 and return false without reaching the listener. Other
                    // errors in that mode skip the ISqm but still go to the listener. In any other
                    // mode, every error goes to the ISqm with its extraCode.
                    if (Constants.SdkType.FFMPEG.getVal().equals("full")) {
                        if (extraCode == 1004 || extraCode == 1002 || what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
                            mISqm.sqmCountCallback(7, 1004);
                            return false;
                        }
                    } else {
                        mISqm.sqmCountCallback(7, extraCode);
                    }
                }
                OnErrorListener listener = mOnErrorListener;
                if (null != mCreater && null != mCreater.get() && null != listener) {
                    Logger.e(TAG, "notify onError errorCode:" + errorCode + " extraCode:" + extraCode);
                    // The listener's result is returned to the platform; a false result, like the
                    // false returned below, leads the platform to call onCompletion next.
                    return listener.onError(mCreater.get(), errorCode, extraCode);
                }
                Logger.w(TAG, "no onError listener");
            } catch (Exception e) {
                Logger.e(TAG, "onError error:" + e.getMessage());
            }
            return false;
        }
    }

    /**
     * Registering the listeners right after creating the player means a callback cannot arrive
     * before the adapter is wired up.
     */
    AndroidMediaPlayer(IMediaPlayer creater) {
        Logger.i(TAG, "AndroidMediaPlayer created");
        mCreater = new WeakReference<IMediaPlayer>(creater);
        mMediaPlayer = new MediaPlayer();
        setListeners();
    }

    /**
     * Registers the shared mMpListeners object for each event kind; the platform keeps one
     * listener per kind, so calling this again would only register the same object again.
     */
    private void setListeners() {
        mMediaPlayer.setOnBufferingUpdateListener(mMpListeners);
        mMediaPlayer.setOnPreparedListener(mMpListeners);
        mMediaPlayer.setOnCompletionListener(mMpListeners);
        mMediaPlayer.setOnSeekCompleteListener(mMpListeners);
        mMediaPlayer.setOnInfoListener(mMpListeners);
        mMediaPlayer.setOnErrorListener(mMpListeners);
        mMediaPlayer.setOnVideoSizeChangedListener(mMpListeners);
    }

    /**
     * A null holder is ignored, so the saved surface stays as it was. The surface is saved before
     * the play-mode check, so a holder given in mode 1 is kept but not attached.
     */
    @Override
    public void setDisplay(SurfaceHolder holder) throws IllegalStateException {
        Logger.i(TAG, "setDisplay");
        if (holder != null) {
            saveSurface = holder.getSurface();
            if (playMode == 1) {
                return;
            }
            mMediaPlayer.setDisplay(holder);
        }
    }

    /**
     * Follows the same rules as setDisplay: null is ignored, and in mode 1 the surface is only
     * saved.
     */
    @Override
    public void setSurface(Surface surface) throws IllegalStateException {
        Logger.i(TAG, "setSurface");
        if (surface != null) {
            saveSurface = surface;
            if (playMode == 1) {
                return;
            }
            mMediaPlayer.setSurface(surface);
        }
    }

    /**
     * DASH URLs are rejected before the platform sees them. On releases before O, the headers and
     * cookies are dropped and only the URI is used.
     */
    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers, List<HttpCookie> cookies)
        throws IllegalStateException, IllegalArgumentException, IOException, SecurityException {
        Logger.i(TAG, "setDataSource uri");
        if (isDash(uri.toString())) {
            throw new IllegalArgumentException("not support dash");
        }
        if (SdkToolUtils.isLeastOVersion()) {
            mMediaPlayer.setDataSource(context, uri, headers, cookies);
        } else {
            Logger.w(TAG, " current android sdk unsupport setDataSource with headers and cookies");
            mMediaPlayer.setDataSource(context, uri);
        }
    }

    /**
     * Rejects DASH paths with IllegalArgumentException before any platform call.
     */
    @Override
    public void setDataSource(String urlPath) throws IllegalStateException, IllegalArgumentException, IOException,
        SecurityException {
        Logger.i(TAG, "setDataSource path");
        if (isDash(urlPath)) {
            throw new IllegalArgumentException("not support dash");
        }
        mMediaPlayer.setDataSource(urlPath);
    }

    /**
     * Only the first element is checked and used, and an empty array throws
     * ArrayIndexOutOfBoundsException when that element is read.
     */
    @Override
    public void setDataSource(String[] urlArray) throws IllegalStateException, IllegalArgumentException, IOException,
        SecurityException {
        Logger.i(TAG, "setDataSource urlArray");
        if (isDash(urlArray[0])) {
            throw new IllegalArgumentException("not support dash");
        }
        mMediaPlayer.setDataSource(urlArray[0]);
    }

    /**
     * Requires M or later, and on older releases the speed is ignored and only a warning is
     * logged. allowDefaults leaves every other playback parameter at its default, so only the
     * speed changes.
     */
    @Override
    public void setPlaySpeed(float speed) throws IllegalStateException, IllegalArgumentException {
        Logger.i(TAG, "setPlaySpeed");
        if (SdkToolUtils.isLeastMVersion()) {
            PlaybackParams params = new PlaybackParams();
            params.allowDefaults();
            params.setSpeed(speed);
            mMediaPlayer.setPlaybackParams(params);
        } else {
            Logger.w(TAG, " current android sdk unsupport setPlaybackParams ");
        }
    }

    /**
     * Reads the speed from the platform on M or later; older releases always get 1.0.
     */
    @Override
    public float getPlaySpeed() throws IllegalStateException {
        Logger.i(TAG, "getPlaySpeed");
        if (SdkToolUtils.isLeastMVersion()) {
            return mMediaPlayer.getPlaybackParams().getSpeed();
        } else {
            Logger.w(TAG, " current android sdk unsupport getPlaybackParams ");
        }
        return DEFAULT_PLAY_SPEED;
    }

    @Override
    public void setSqm(ISqm sqm) {
        Logger.i(TAG, "setSqm");
        mISqm = sqm;
    }

    /**
     * Only logs; no screenshot listener is stored.
     */
    @Override
    public void setScreenShotListener(ScreenShotListener listener) {
        Logger.i(TAG, "Don't deal with setScreenShotListener");
    }

    /**
     * Only logs; sources with a play parameter are not supported here, so the other setDataSource
     * overloads must be used.
     */
    @Override
    public void setDataSource(String dataSource, String playParam, int play) throws IllegalStateException,
        IllegalArgumentException, SecurityException {
        Logger.i(TAG, "unSupport setDataSource playParam");
    }

    /**
     * Only logs; the view is not used, and rendering goes only through setDisplay or setSurface.
     */
    @Override
    public void setPlayView(View playview) {
        Logger.i(TAG, "setPlayView");
    }

    /**
     * Prepares the player synchronously.
     *
     * @throws IllegalStateException
     *            IOException
     */
    @Override
    public void prepare() throws IllegalStateException, IOException {
        // The start time is taken before the blocking prepare. For example, if the prepare blocks
        // for 800 ms, event 1 is sent with 800. If prepare throws, the start time stays non-zero
        // and a later onPrepared measures from it.
        prepareStartTime = SystemClock.elapsedRealtime();
        Logger.i(TAG, "prepare");
        mMediaPlayer.prepare();
        playoutTime = SystemClock.elapsedRealtime() - prepareStartTime;
        prepareStartTime = 0;
        if (mISqm != null) {
            mISqm.sqmCountCallback(1, playoutTime);
        }
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        Logger.i(TAG, "prepareAsync");
        // The start time is recorded before prepareAsync, so onPrepared can work out the elapsed
        // time when it fires.
        prepareStartTime = SystemClock.elapsedRealtime();
        mMediaPlayer.prepareAsync();
    }

    @Override
    public void start() throws IllegalStateException {
        Logger.i(TAG, "start");
        mMediaPlayer.start();
    }

    @Override
    public void stop() throws IllegalStateException {
        Logger.i(TAG, "stop");
        mMediaPlayer.stop();
    }

    @Override
    public void pause() throws IllegalStateException {
        Logger.i(TAG, "pause");
        mMediaPlayer.pause();
    }

    @Override
    public void seekTo(int timeMs) throws IllegalStateException {
        Logger.i(TAG, "seekTo time :" + timeMs);
        // The flag is set before the seek starts, so buffering info that the seek triggers is held
        // back from the ISqm until onSeekComplete clears it.
        isSeeking = true;
        mMediaPlayer.seekTo(timeMs);
    }

    @Override
    public void reset() {
        Logger.i(TAG, "reset");
        mMediaPlayer.reset();
    }

    /**
     * Releases the only MediaPlayer; the adapter never creates another, so this must be the last
     * call.
     */
    @Override
    public void release() {
        Logger.i(TAG, "release");
        mMediaPlayer.release();
    }

    /**
     * Returns the duration of the media.
     *
     * @return time in ms.
     */
    @Override
    public int getDuration() {
        Logger.i(TAG, "getDuration");
        return mMediaPlayer.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        Logger.d(TAG, "getCurrentPosition");
        return mMediaPlayer.getCurrentPosition();
    }

    @Override
    public boolean isPlaying() throws IllegalStateException {
        Logger.i(TAG, "isPlaying ?");
        return mMediaPlayer.isPlaying();
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public void setOnSubtitleUpdateListener(IMediaPlayer.OnSubtitleUpdateListener listener) {
        Logger.i(TAG, "setOnSubtitleUpdateListener");
    }

    @Override
    public int getVideoHeight() {
        Logger.i(TAG, "getVideoHeight");
        return mMediaPlayer.getVideoHeight();
    }

    @Override
    public int getVideoWidth() {
        Logger.i(TAG, "getVideoWidth");
        return mMediaPlayer.getVideoWidth();
    }

    @Override
    // maps the player's scaling mode onto MediaPlayer's scaling mode
    public void setVideoScalingMode(int mode) {
        Logger.i(TAG, "setVideoScalingMode : " + mode);
        // An unmapped mode, such as 300, only logs and leaves the current scaling unchanged.
        if (sVideoScalingCodeMap.containsKey(mode)) {
            int scalingMode = sVideoScalingCodeMap.get(mode);
            Logger.i(TAG, "setVideoScalingMode scalingMode: " + scalingMode);
            mMediaPlayer.setVideoScalingMode(scalingMode);
        } else {
            Logger.d(TAG, " no VideoScalingMode");
        }
    }

    @Override
    public void setWakeMode(Context context, int mode) {
        Logger.i(TAG, "setWakeMode : " + mode);
        mMediaPlayer.setWakeMode(context, mode);
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        Logger.i(TAG, "setScreenOnWhilePlaying : " + screenOn);
        mMediaPlayer.setScreenOnWhilePlaying(screenOn);
    }

    @Override
    public void setVolume(float left, float right) {
        Logger.i(TAG, "setVolume : " + "leftVolume: " + left + ", rightVolume: " + right);
        // Each channel is clamped to the range 0 to 1 on its own; for example, left 1.5 and right
        // -0.2 become 1.0 and 0.0, while 0.4 passes through unchanged.
        float lv = getFloatVolume(left);
        float rv = getFloatVolume(right);
        mMediaPlayer.setVolume(lv, rv);
    }

    @Override
    public PersistableBundle getMetrics() {
        Logger.i(TAG, "getMedtrics");
        // Metrics are available only on O or later; older releases get null.
        if (SdkToolUtils.isLeastOVersion()) {
            return mMediaPlayer.getMetrics();
        } else {
            Logger.w(TAG, " current android sdk unsupport getMedtrics ");
        }
        return null;
    }

    /**
     * Any Throwable, including one from the Integer cast, is reported through sendError as
     * 102/1008 and gives a null result.
     */
    @TargetApi(21)
    private Object getSelectedTrack(int type) {
        Object object = null;
        try {
            object = (java.lang.Integer) mMediaPlayer.getSelectedTrack(type);
        } catch (Throwable th) {
            sendError();
        }
        return object;
    }

    @TargetApi(21)
    @Override
    public Object getProperties(int key) {
        Logger.i(TAG, " getProperties " + key);
        Object object = null;
        // Keys not listed below return null.
        switch (key) {
            case 5006:
                // current play mode
                object = playMode;
                break;
            case 7001:
                // JSON list of the audio and video tracks
                try {
                    StringBuffer sb = new StringBuffer();
                    sb.append("[");
                    boolean hasMulti = false;
                    // Builds JSON in which the index is a string and the type is a number. Track
                    // types other than audio and video are skipped but still count toward the
                    // index, so tracks ordered video, text, audio give [{"index":"0",
                    // "type":1},{"index":"2", "type":2}]. hasMulti places a comma only between
                    // entries, and no tracks gives "[]".
                    for (int i = 0; i < mMediaPlayer.getTrackInfo().length; i++) {
                        MediaPlayer.TrackInfo trackInfo = mMediaPlayer.getTrackInfo()[i];
                        if (trackInfo.getTrackType() == MEDIA_TRACK_TYPE_AUDIO) {
                            if (hasMulti) {
                                sb.append(",");
                            }
                            String index = "\"index\":\"" + i + "\"";
                            String type = "\"type\":" + MEDIA_TRACK_TYPE_AUDIO;
                            sb.append("{" + index + ", " + type + "}");
                            hasMulti = true;
                        } else if (trackInfo.getTrackType() == MEDIA_TRACK_TYPE_VIDEO) {
                            if (hasMulti) {
                                sb.append(",");
                            }
                            String index = "\"index\":\"" + i + "\"";
                            String type = "\"type\":" + MEDIA_TRACK_TYPE_VIDEO;
                            sb.append("{" + index + ", " + type + "}");
                            hasMulti = true;
                        } else {
                            Logger.d(TAG, "No treatment");
                        }
                    }
                    sb.append("]");
                    object = sb.toString();
                    Logger.d(TAG, " mediaplayer streamId  : " + object);
                } catch (Throwable th) {
                    sendError();
                }
                break;
            case 7003:
                object = getSelectedTrack(MEDIA_TRACK_TYPE_VIDEO);
                break;
            case 7004:
                object = getSelectedTrack(MEDIA_TRACK_TYPE_AUDIO);
                break;
            default:
                break;
        }
        return object;
    }

    @Override
    public int setProperties(int key, Object... param) {
        Logger.i(TAG, "setProperties " + key + " saveSurface:" + saveSurface);
        int fail = 1;
        switch (key) {
            case 5006:
                // Needs exactly one Integer parameter; anything else returns fail without changing
                // state.
                if (!(param[0] instanceof Integer) || param.length != 1) {
                    return fail;
                }
                // The mode and the surface are changed together under this object's lock. Mode 1
                // detaches the surface from the player, and any other mode attaches the saved
                // surface again if there is one.
                synchronized (this) {
                    playMode = (Integer) param[0];
                    if (playMode == 1) {
                        mMediaPlayer.setSurface(null);
                    } else {
                        if (saveSurface != null) {
                            mMediaPlayer.setSurface(saveSurface);
                        }
                    }
                }
                break;
            case 7002:
                if (!(param[0] instanceof Integer) || param.length != 1) {
                    return fail;
                }
                try {
                    Logger.d(TAG, " switch stream id  : " + param[0]);
                    // Huawei/Honor devices switch the track directly, others seek back to the current position
                    if (!Utils.isHuaweiOrHonorDevice()) {
                        // The position is read before selectTrack, so the seek afterwards returns
                        // playback to the point where the switch began.
                        int currPosistion = mMediaPlayer.getCurrentPosition();
                        mMediaPlayer.selectTrack((Integer) param[0]);
                        mMediaPlayer.seekTo(currPosistion);
                    } else {
                        mMediaPlayer.selectTrack((Integer) param[0]);
                    }
                } catch (Throwable th) {
                    // Any Throwable from selecting the track is logged and returns fail instead of
                    // propagating.
                    Logger.e(TAG, "selectTrack:", th);
                    return fail;
                }
                break;
            default:
                return fail;
        }
        return 0;
    }

    /**
     * Only another AndroidMediaPlayer can be chained, because its inner MediaPlayer is what the
     * platform links; any other type, including null, throws IllegalArgumentException.
     */
    @Override
    public void setNextMediaPlayer(IMediaPlayer next) throws IllegalArgumentException {
        if (next instanceof AndroidMediaPlayer) {
            AndroidMediaPlayer media = (AndroidMediaPlayer) next;
            mMediaPlayer.setNextMediaPlayer(media.mMediaPlayer);
        } else {
            Logger.w(TAG, "wrong next media player type");
            throw new IllegalArgumentException("wrong next media player type");
        }
    }

    @Override
    public void setLooping(boolean looping) {
        Logger.i(TAG, "setLooping looping:" + looping);
        // Only stores the flag read by onCompletion and isLooping; this method makes no call to
        // the MediaPlayer.
        isLooping = looping;
    }

    @Override
    public boolean isLooping() {
        return isLooping;
    }

    @Override
    public void addSubtitleSource(String subtitleURLOrPath) {
        Logger.i(TAG, "addSubtitleSource");
    }

    /**
     * Classifies the URL by parsing it into a Uri and comparing StringTool's video type with DASH.
     */
    private boolean isDash(String url) {
        return StringTool.getVideoType(Uri.parse(url)) == Constants.VideoType.DASH;
    }

    /**
     * Values above 1 become 1.0 and values below 0 become 0.0; anything else is returned
     * unchanged.
     */
    private float getFloatVolume(float volume) {
        if (volume > 1) {
            return 1.0f;
        }
        if (volume < 0) {
            return 0.0f;
        }
        return volume;
    }

    /**
     * Notifies the error listener with the fixed codes 102 and 1008, and sends nothing to the
     * ISqm, unlike onError.
     */
    private void sendError() {
        OnErrorListener listener = mOnErrorListener;
        if ((null != mCreater) && (null != mCreater.get()) && (null != listener)) {
            Logger.e(TAG, "notify onError errorCode not support select audio");
            listener.onError(mCreater.get(), 102, 1008);
        }
    }
}
