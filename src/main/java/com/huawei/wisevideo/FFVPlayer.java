/*
 * Wraps a native media engine behind IMediaPlayer. Java calls go to JNI methods with the handle
 * mNativeContext, and native events come back through the static postEventFromNative, which turns
 * them into Messages for EventHandler. Handlers there translate codes and call the registered
 * listeners, passing the weakly held creating player. A new surface or a play-mode change tears
 * the native player down and rebuilds it. Before that, position, speed, audio track and subtitle
 * are saved, then restored as the prepared and seek-complete events arrive. Every native call is
 * gated on the library-loaded flag, and most also on mIsStoped.
 */
package com.huawei.wisevideo;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.os.PersistableBundle;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import com.huawei.wiseplayerimp.IMediaPlayer;
import com.huawei.wiseplayerimp.ISqm;
import com.huawei.wisevideo.entity.TrackType;
import com.huawei.wisevideo.util.common.FfmpegLibLoader;
import com.huawei.wisevideo.util.common.SharedUriConverter;
import com.huawei.wisevideo.util.common.StringTool;
import com.huawei.wisevideo.util.log.Logger;

import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpCookie;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class FFVPlayer implements IMediaPlayer {
    private static final String TAG = "FFVPlayer";

    private static final int MEDIA_PREPARED = 1;

    private static final int MEDIA_PLAYBACK_COMPLETE = 2;

    private static final int MEDIA_BUFFERING_UPDATE = 3;

    private static final int MEDIA_SEEK_COMPLETE = 4;

    private static final int MEDIA_SET_DISPLAY_SIZE = 5;

    private static final int MEDIA_SWITCH_TRACK_COMPLETE = 6;

    private static final int MEDIA_ERROR = 100;

    private static final int MEDIA_INFO = 200;

    private static final int MEDIA_DOWNLOAD_ERROR = 618;

    private static final int MEDIA_INFO_BUFFERING_START = 701;

    private static final int MEDIA_INFO_BUFFERING_END = 702;

    private static final int MEDIA_INFO_VIDEO_RENDERING_START = 703;

    private static final int MEDIA_INFO_VIDEO_DECODER_NOT_FOUND = 820;

    private static final int MEDIA_INFO_AUDIO_DECODER_NOT_FOUND = 821;

    private static final int MEDIA_TRACK_TYPE_VIDEO = 1;

    private static final int MEDIA_TRACK_TYPE_AUDIO = 2;

    private static final int MEDIA_INFO_SUBTITLE_LIST = 805;

    private static final int MEDIA_INFO_SUBTITLE_PARSE_FAILED = 806;

    private static final int MEDIA_INFO_SUBTITLE_SELECT_FAILED = 807;

    private static final int MEDIA_INFO_SUBTITLE_DESELECT_FAILED = 808;

    private static final int TYPE_PLAYER = 1;

    private static final int TYPE_RETRIEVER = 2;

    private static final int INVALID_OPERATION = -100;

    private static final int ERROR_DECODER_NOT_FOUND = -104;

    private static final int ERROR_DECODE = -105;

    private static final int ERROR_URL_RESOURCE_NOT_AVAILABLE = -101;

    private static final int ERROR_NETWORK = -106;

    private static final int ERROR_NATIVE_WINDOW_LOCK = -107;

    private static final int ERROR_FILE_FORMAT_NOT_SUPPORT = -108;

    private static final int NO_INIT = -10;

    private static final String ERR_LIB_NOT_LOAD = "library has not been loaded";

    private static final float DEFAULT_PLAY_SPEED = 1.0f;

    private static final float MIN_PLAY_SPEED_RATE = 0.5f;

    private static final float MAX_PLAY_SPEED_RATE = 2.0f;

    /**
     * Read only by handleError, keyed by the native code carried as the MEDIA_ERROR extra. A code
     * that is not a key, such as -102, is reported as 1006.
     */
    private static final Map<Integer, Integer> ERROR_CODE_EXTRA_MAP;

    /**
     * Read only by handleInfoSubcode, keyed by the message what. Its two keys are the only
     * subcodes EventHandler routes there.
     */
    private static final Map<Integer, Integer> INFO_CODE_EXTRA_MAP;

    /**
     * The wrapping player handed to every listener. Each handler checks that the reference and its
     * referent are non-null before calling out, so events are dropped once the wrapper is
     * collected.
     */
    private WeakReference<IMediaPlayer> mCreater;

    FFVPlayer mFFVPlayer = null;

    /**
     * The surface currently attached to native playback. Once it is non-null, every later
     * setNativeSurface call takes the rebuild path instead of a plain native_setSurface.
     */
    private Surface mSurface;

    /**
     * The latest surface received, even while play mode 1 runs without one. processPlayMode hands
     * it back to the native side when leaving mode 1.
     */
    private Surface mSurfaceMode;

    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * runs the FFVPlayer constructor, and all listener callbacks run on that thread.
     */
    private EventHandler mEventHandler = null;

    private OnPreparedListener mOnPreparedListener;

    private OnCompletionListener mOnCompletionListener;

    private OnBufferingUpdateListener mOnBufferingUpdateListener;

    private OnSeekCompleteListener mOnSeekCompleteListener;

    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;

    private OnErrorListener mOnErrorListener;

    private OnInfoListener mOnInfoListener;

    private OnSubtitleUpdateListener subtitleListener = null;

    private boolean isLooping = false;

    /**
     * Never assigned by the Java code here. It is read right after native_setup and passed as the
     * first argument to every per-instance native call.
     */
    private long mNativeContext;

    /**
     * A fresh thread is made on every prepare. It is started on the first start that follows,
     * interrupted and dropped by stop.
     */
    private FfmpegAudioThread mAudioThread = null;

    /**
     * True after construction and after stop. The next start then starts the audio thread instead
     * of only resuming it, because a Thread may be started only once.
     */
    private boolean bFirst = true;

    /**
     * Set by stop. While it is true, isFFVPlayerRunning is false and most calls become no-ops that
     * return 0, false or null. Only saveInformationBeforeSwitch clears it.
     */
    private boolean mIsStoped = false;

    /**
     * Position in ms saved before a rebuild. A non-zero value means a restore is pending: start
     * defers and handlePrepared seeks instead of reporting. A saved position of exactly 0 cannot
     * be told apart from no pending restore.
     */
    private int lastPosition = 0;

    private float lastSpeed = DEFAULT_PLAY_SPEED;

    /**
     * Audio track index saved before a rebuild; -1 means none was saved.
     */
    private int selectTrack = -1;

    /**
     * First selected subtitle id saved before a rebuild; -1 means none.
     */
    private int lastSubtitleId = -1;

    /**
     * Set by handlePrepared when it issues the restore seek, so handleSeekComplete knows that
     * completion belongs to the restore.
     */
    private boolean needSeek = false;

    /**
     * Set when start is called during a pending restore. handleSeekComplete then calls start once
     * the saved state is back.
     */
    private boolean needStart = false;

    /**
     * Start offset in ms from the second constructor. It is applied once by the first start and
     * then reset to 0.
     */
    private int startPosition = 0;

    /**
     * Set through setProperties(5006) and read back through getProperties(5006). Mode 1 rebuilds
     * with a null surface, and any other value rebuilds on mSurfaceMode.
     */
    private int playMode = 0;

    /**
     * Source kept for rebuilds. An empty value means the source was opened as a file descriptor
     * and is reopened from lastContext and lastUri.
     */
    private String playUrl;

    private Context lastContext = null;

    private Uri lastUri = null;

    private ISqm mISqm;

    /**
     * Never changed from TYPE_PLAYER in this class. postEventFromNative drops events only when it
     * equals TYPE_RETRIEVER.
     */
    private int mServiceType = TYPE_PLAYER;

    private SharedUriConverter mSharedUriCvter;

    static {
        // native error code -> error extra reported to the listener
        ERROR_CODE_EXTRA_MAP = new HashMap<Integer, Integer>() {
            {
                put(NO_INIT, 1006);
                put(INVALID_OPERATION, 1006);
                put(ERROR_URL_RESOURCE_NOT_AVAILABLE, 100101000);
                put(ERROR_DECODER_NOT_FOUND, 1004);
                put(ERROR_DECODE, 1004);
                put(ERROR_NETWORK, 1001);
                put(ERROR_NATIVE_WINDOW_LOCK, 1006);
                put(ERROR_FILE_FORMAT_NOT_SUPPORT, 1004);
            }
        };
        // native info code -> info code reported to the listener
        INFO_CODE_EXTRA_MAP = new HashMap<Integer, Integer>() {
            {
                put(MEDIA_INFO_VIDEO_DECODER_NOT_FOUND, 202);
                put(MEDIA_INFO_AUDIO_DECODER_NOT_FOUND, 201);
            }
        };
        // The native class registration runs once per class load. When the library failed to load,
        // instance methods later throw IllegalStateException or return defaults, depending on the
        // method.
        if (FfmpegLibLoader.getIsLibLoadSuccess()) {
            native_init("com/huawei/wisevideo/FFVPlayer");
        } else {
            Logger.e(TAG, "static/isLibHttpError(),library has not been loaded");
        }
    }

    /**
     * native_setup receives a weak reference to this. postEventFromNative unwraps it, so native
     * events are dropped once the player is no longer reachable.
     */
    FFVPlayer(IMediaPlayer player) {
        Logger.i(TAG, "FFVPlayer create");
        this.mEventHandler = new EventHandler();
        this.mCreater = new WeakReference<>(player);
        mFFVPlayer = this;
        if (FfmpegLibLoader.getIsLibLoadSuccess()) {
            native_setup(TYPE_PLAYER, new WeakReference<>(this));
            Logger.i(TAG, " create mNativeContext:" + mNativeContext);
        } else {
            Logger.e(TAG, ERR_LIB_NOT_LOAD);
        }
        this.mSharedUriCvter = new SharedUriConverter();
    }

    /**
     * Same setup as the single-argument constructor, plus a start offset. For example, time 5000
     * makes the first start seek to 5000 ms before playing.
     */
    FFVPlayer(IMediaPlayer player, int time) {
        this.startPosition = time;
        this.mSharedUriCvter = new SharedUriConverter();
        this.mEventHandler = new EventHandler();
        this.mCreater = new WeakReference<>(player);
        mFFVPlayer = this;
        if (FfmpegLibLoader.getIsLibLoadSuccess()) {
            native_setup(TYPE_PLAYER, new WeakReference<>(this));
            Logger.i(TAG, " create mNativeContext:" + mNativeContext);
        } else {
            Logger.e(TAG, ERR_LIB_NOT_LOAD);
        }
    }

    private static native void native_init(String mediaPlayerPath);

    private native void native_setup(int type, Object mediaPlayer);

    private native void native_finalize(long nativeContext) throws IllegalStateException;

    private native void native_setDataSource(long nativeContext, String path) throws IOException, IllegalArgumentException, IllegalStateException;

    private native void native_setFdSource(long nativeContext, Object fd, long offset, long length) throws IOException, IllegalArgumentException, IllegalStateException;

    private native void native_setSurface(long nativeContext, Surface surface) throws IllegalStateException;

    private native void native_prepare(long nativeContext) throws IOException, IllegalStateException;

    private native void native_start(long nativeContext) throws IllegalStateException;

    private native void native_pause(long nativeContext) throws IllegalStateException;

    private native void native_seekTo(long nativeContext, long msec) throws IllegalStateException;

    private native void native_stop(long nativeContext) throws IllegalStateException;

    private native long native_getDuration(long nativeContext) throws IllegalStateException;

    private native boolean native_isPlaying(long nativeContext) throws IllegalStateException;

    private native int native_getVideoWidth(long nativeContext) throws IllegalStateException;

    private native int native_getVideoHeight(long nativeContext) throws IllegalStateException;

    private native int native_getPlayRate(long nativeContext) throws IllegalStateException;

    private native void native_setPlayRate(long nativeContext, int rate) throws IllegalStateException;

    private native long native_getPosition(long nativeContext) throws IllegalStateException;

    private native int native_getSelectedTrack(long nativeContext, int trackType);

    private native int native_selectTrack(long nativeContext, int trackIndex);

    private native String native_getTrackInfo(long nativeContext);

    private native int native_getAudioData(long nativeContext, byte[] nativeBuf, int sampleSize) throws IllegalStateException;

    private native boolean native_getAudioStreamInfo(long nativeContext, int sampleRate, int[] channels, int[] format, byte[] channelSet) throws IllegalStateException;

    private native static void native_switchLogLevel(int level);

    private native String[] native_getSubtitleList(long nativeContext);

    private native void native_switchSubtitle(long nativeContext, int mediaKeyId);

    private native void native_deSelectSubtitle(long nativeContext, int mediaKeyId);

    private native void native_deletePlaySubtitle(long nativeContext);

    private native String native_getSelectSubtitle(long nativeContext);

    /**
     * Stops the player if it is still running, which finalizes the native context, then clears the
     * Java references.
     */
    @Override
    public void release() {
        Logger.i(TAG, "release");
        // stop only acts while the player is running, so a release after an earlier stop does not
        // stop or finalize the native player a second time.
        this.stop();
        this.mFFVPlayer = null;
        this.mSharedUriCvter = null;
    }

    @Override
    public void addSubtitleSource(String path) {
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        this.mOnPreparedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        this.mOnErrorListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        this.mOnBufferingUpdateListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        this.mOnInfoListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        this.mOnVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        this.mOnSeekCompleteListener = listener;
    }

    @Override
    public void setOnSubtitleUpdateListener(OnSubtitleUpdateListener listener) {
        this.subtitleListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        this.mOnCompletionListener = listener;
    }

    @Override
    public void setScreenShotListener(IMediaPlayer.ScreenShotListener screenShotListener) {
        Logger.i(TAG, "unSupport setScreenShotListener");
    }

    /**
     * Called by EventHandler with the creating player. It does nothing when no subtitle listener
     * is set.
     */
    public void onSubtitleUpdate(IMediaPlayer mp, Parcelable[] subtitles) {
        if (this.subtitleListener != null) {
            this.subtitleListener.onSubtitleUpdate(mp, subtitles);
        }
    }

    @Override
    public void setSqm(ISqm sqm) {
        Logger.i(TAG, "setSqm");
        this.mISqm = sqm;
    }

    /**
     * The path is stored in playUrl before the native call, so a later surface or play-mode switch
     * can reopen the same source.
     */
    @Override
    public void setDataSource(String path) throws IllegalStateException, IllegalArgumentException, IOException, SecurityException {
        Logger.i(TAG, "setDataSource path");
        if (!isLibLoaded()) {
            Logger.e(TAG, "setDataSource()/library has not been loaded");
            throw new IllegalStateException(ERR_LIB_NOT_LOAD);
        }
        this.playUrl = path;
        native_setDataSource(this.mNativeContext, path);
        Logger.d(TAG, "native_setDataSource:" + path);
    }

    /**
     * Resolves the uri to an AssetFileDescriptor through SharedUriConverter and passes the raw
     * descriptor, offset and length to native. The asset descriptor is closed right after the
     * native call returns.
     */
    private void processFd(Context context, Uri uri) throws IllegalStateException, IllegalArgumentException, IOException, SecurityException {
        try {
            AssetFileDescriptor fd = this.mSharedUriCvter.getFilePathFromFileDescriptor(context, uri);
            FileDescriptor fDesc = fd.getFileDescriptor();
            if (fDesc.valid()) {
                if (fd.getDeclaredLength() < 0L) {
                    // unknown length: read from the start to the end of the file
                    this.native_setFdSource(this.mNativeContext, fDesc, 0L, 576460752303423487L);
                } else {
                    // Known length: native reads only the declared slice. For example, offset 4096
                    // with length 10000 covers bytes 4096 to 14095.
                    this.native_setFdSource(this.mNativeContext, fDesc, fd.getStartOffset(), fd.getDeclaredLength());
                }
                fd.close();
            } else {
                // A descriptor that is no longer valid is rejected before anything reaches native.
                throw new IllegalArgumentException("get file descriptor failed");
            }
        } catch (SecurityException sec) {
            // A SecurityException is only logged and rethrown. IOException and other failures
            // propagate to the caller unchanged.
            Logger.d(TAG, "SecurityException" + sec.getMessage());
            throw sec;
        }
    }

    /**
     * Shared URIs are converted to a file path and any other URI is passed as its string form.
     * When no path results, the content is opened as a descriptor instead. In the shown code,
     * headers and cookies are not passed on.
     */
    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers, List<HttpCookie> cookies) throws IllegalStateException, IllegalArgumentException, IOException, SecurityException {
        Logger.i(TAG, "setDataSource uri");
        if (!isLibLoaded()) {
            Logger.e(TAG, "setDataSource()/library has not been loaded");
            throw new IllegalStateException(ERR_LIB_NOT_LOAD);
        }
        // Cleared first so playUrl never keeps the path of a previous source.
        this.playUrl = "";
        if (this.mSharedUriCvter != null && this.mSharedUriCvter.isSharedUri(uri)) {
            try {
                this.playUrl = this.mSharedUriCvter.getFilePathFromSharedUri(context, uri, false);
            } catch (SecurityException sec) {
                throw sec;
            }
        } else {
            this.playUrl = uri.toString();
        }
        // An empty path selects the descriptor route. The context and uri are kept so
        // switchPlayMode and setNativeSurface can reopen the descriptor during a rebuild.
        if (this.playUrl.isEmpty()) {
            this.lastContext = context;
            this.lastUri = uri;
            processFd(context, uri);
        } else {
            this.native_setDataSource(this.mNativeContext, this.playUrl);
        }
        Logger.d(TAG, "native_setDataSource:" + this.playUrl);
    }

    @Override
    public void setDataSource(String[] segments) throws IllegalStateException, IllegalArgumentException, IOException, SecurityException {
        Logger.i(TAG, "setDataSource uri");
        if (!isLibLoaded()) {
            Logger.e(TAG, "setDataSource()/library has not been loaded");
            throw new IllegalStateException(ERR_LIB_NOT_LOAD);
        }
        // Only the first segment is played. An empty array throws ArrayIndexOutOfBoundsException
        // before any native call.
        this.playUrl = segments[0];
        native_setDataSource(this.mNativeContext, segments[0]);
        Logger.d(TAG, "native_setDataSource:" + segments[0]);
    }

    @Override
    public void setDataSource(String path, String params, int progress) throws IllegalStateException, IllegalArgumentException, SecurityException {
        Logger.w(TAG, "unSupport setDataSource playParam");
    }

    @Override
    public void setPlayView(View view) {
        Logger.w(TAG, "unSupport setPlayView");
    }

    @Override
    public void setDisplay(SurfaceHolder sh) throws IllegalStateException {
        Logger.i(TAG, "setDisplay sh:" + sh + " mSurface:" + this.mSurface);
        // A null holder is only logged; the current surface stays attached.
        if (sh != null) {
            setNativeSurface(sh.getSurface());
        } else {
            Logger.e(TAG, "setDisplay surface is null");
        }
    }

    /**
     * Captures playback state and then replaces the native player with a fresh one. The caller
     * must then set the source and surface and prepare again. It relies on the player still
     * running, because a stopped player yields position 0 and no subtitle.
     */
    private void saveInformationBeforeSwitch() {
        // Keeps the first saved position when a second switch arrives before the restore finishes.
        // Otherwise the second switch would read the new player's position.
        if (this.lastPosition == 0) {
            this.lastPosition = getCurrentPosition();
        }
        this.lastSpeed = getPlaySpeed();
        // The audio track is saved only when the track info lists two or more audio tracks.
        if (getTraceInfoSize() > 1) {
            Logger.d(TAG, "get select track");
            this.selectTrack = native_getSelectedTrack(this.mNativeContext, 2);
        }
        Logger.d(TAG, "setNativeSurface lastPosition:" + this.lastPosition + " lastSpeed:" + this.lastSpeed);
        Object subtitleObj = getProperties(6001);
        if (subtitleObj instanceof String) {
            String subtitle = (String) subtitleObj;
            if (!subtitle.isEmpty()) {
                // The selected subtitle string is '|' separated. For example, "3|5" saves 3. A
                // non-numeric first part makes parseInt throw NumberFormatException.
                String[] ids = subtitle.split("\\|");
                if (ids.length > 0) {
                    this.lastSubtitleId = Integer.parseInt(ids[0]);
                }
                Logger.d(TAG, "lastSubtitleId: " + this.lastSubtitleId);
            }
        }
        // stop finalizes the current native context, so it must run before native_setup. mIsStoped
        // is cleared so the calls that follow on the new player are not skipped.
        this.stop();
        this.mIsStoped = false;
        native_init("com/huawei/wisevideo/FFVPlayer");
        native_setup(TYPE_PLAYER, new WeakReference<>(this));
    }

    /**
     * A null surface is passed when play mode 1 is chosen; any other mode reopens on the surface
     * last set through setNativeSurface.
     */
    private void switchPlayMode(Surface surface) {
        if (isLibLoaded()) {
            saveInformationBeforeSwitch();
            try {
                // Reopens the saved source: the URL first, otherwise the saved descriptor. If
                // neither exists, the error is only logged and the surface and prepare steps still
                // run.
                if (!StringTool.isEmpty(this.playUrl)) {
                    this.native_setDataSource(this.mNativeContext, this.playUrl);
                } else if (this.lastContext != null && this.lastUri != null) {
                    processFd(this.lastContext, this.lastUri);
                } else {
                    Logger.e(TAG, "playUrl is empty and lastContent and lastUri is null");
                }
                this.native_setSurface(this.mNativeContext, surface);
                this.prepareAsync();
                // With a saved position, start only sets needStart. Real playback begins in
                // handleSeekComplete after the restore seek has finished.
                this.start();
            } catch (SecurityException sec) {
                Logger.d(TAG, "SecurityException:" + sec.getMessage());
            } catch (Exception e) {
                Logger.d(TAG, "Exception:" + e.getMessage());
            }
        }
    }

    /**
     * Throws IllegalStateException when the library is not loaded. Any failure while rebuilding on
     * a new surface is rethrown as IllegalStateException carrying the original message.
     */
    private void setNativeSurface(Surface surface) throws IllegalStateException {
        if (!isLibLoaded()) {
            Logger.e(TAG, "setNativeSurface()/library has not been loaded");
            throw new IllegalStateException(ERR_LIB_NOT_LOAD);
        }
        // The first surface is just handed to native; a later surface forces a full reopen on the
        // new surface, unless play mode 1 is active, in which case it is only kept for leaving that mode.
        if (this.mSurface != null) {
            this.mSurfaceMode = surface;
            // Unlike switchPlayMode, this path prepares but does not call start. Playback resumes
            // only if start was called meanwhile, which sets needStart, or if the player reports
            // onPrepared when no position was saved.
            if (this.playMode != 1) {
                // mSurface is replaced before the rebuild so the native player is reattached to
                // the new surface.
                this.mSurface = surface;
                saveInformationBeforeSwitch();
                try {
                    if (!StringTool.isEmpty(this.playUrl)) {
                        this.native_setDataSource(this.mNativeContext, this.playUrl);
                    } else if (this.lastContext != null && this.lastUri != null) {
                        processFd(this.lastContext, this.lastUri);
                    } else {
                        Logger.e(TAG, "playUrl is empty and lastContent and lastUri is null");
                    }
                    native_setSurface(this.mNativeContext, this.mSurface);
                    prepareAsync();
                } catch (SecurityException sec) {
                    Logger.d(TAG, "SecurityException:" + sec.getMessage());
                    throw new IllegalStateException(sec.getMessage());
                } catch (Exception e) {
                    Logger.e(TAG, "setNativeSurface:" + e.getMessage());
                    throw new IllegalStateException(e.getMessage());
                }
            }
        } else {
            this.mSurface = surface;
            // mSurfaceMode keeps the latest surface so leaving play mode 1 can go back to it.
            this.mSurfaceMode = this.mSurface;
            Logger.d(TAG, " setNativeSurface mNativeContext:" + mNativeContext);
            native_setSurface(this.mNativeContext, this.mSurface);
        }
    }

    @Override
    public void setSurface(Surface surface) throws IllegalStateException {
        Logger.i(TAG, "setSurface");
        if (surface != null) {
            setNativeSurface(surface);
        } else {
            Logger.e(TAG, "setSurface surface is null");
        }
    }

    /**
     * Each call replaces the audio thread without starting it. The first start after preparing
     * runs it, and the prepared result arrives later as a MEDIA_PREPARED event handled by
     * handlePrepared.
     */
    @Override
    public void prepareAsync() throws IOException, IllegalStateException {
        Logger.i(TAG, "prepareAsync");
        if (isLibLoaded()) {
            this.mAudioThread = new FfmpegAudioThread(this);
            this.mAudioThread.setPriority(Thread.MAX_PRIORITY);
            this.native_prepare(this.mNativeContext);
        } else {
            Logger.e(TAG, "prepare()/library has not been loaded");
        }
    }

    /**
     * Same steps as prepareAsync, including the new unstarted audio thread.
     */
    @Override
    public void prepare() throws IllegalStateException, IOException {
        Logger.i(TAG, "prepare");
        if (isLibLoaded()) {
            this.mAudioThread = new FfmpegAudioThread(this);
            this.mAudioThread.setPriority(Thread.MAX_PRIORITY);
            this.native_prepare(this.mNativeContext);
        } else {
            Logger.e(TAG, "prepare()/library has not been loaded");
        }
    }

    @Override
    public void start() throws IllegalStateException {
        Logger.i(TAG, "start");
        // A restore is pending, so start is deferred. handleSeekComplete calls start again once
        // lastPosition has been cleared.
        if (this.lastPosition != 0) {
            this.needStart = true;
            return;
        }
        // For example, startPosition 5000 seeks to 5000 ms and sets bFirst so the audio thread
        // starts. It is then reset so later starts do not seek again.
        if (this.startPosition > 0) {
            seekTo(this.startPosition);
            this.bFirst = true;
            this.startPosition = 0;
        }
        if (isLibLoaded()) {
            native_start(this.mNativeContext);
            // Thread.start throws IllegalThreadStateException if called twice, so only the first
            // start after a prepare or stop starts the thread. Later starts just resume audio.
            if (this.bFirst) {
                this.bFirst = false;
                Logger.i(TAG, "start() / try mAudioThread.start()");
                if (mAudioThread!=null) {
                    mAudioThread.start();
                    mAudioThread.resumeAudio();
                }
                Logger.i(TAG, "start() / mAudioThread.start() OK");
            } else if (mAudioThread!=null) {
                mAudioThread.resumeAudio();
            }
        } else {
            Logger.e(TAG, "start()/library has not been loaded");
        }
    }

    @Override
    public void pause() throws IllegalStateException {
        // Only the native player is paused here; the audio thread is not touched.
        Logger.i(TAG, "pause");
        if (isFFVPlayerRunning()) {
            native_pause(this.mNativeContext);
        } else {
            Logger.e(TAG, "pause()/library has not been loaded");
        }
    }

    @Override
    public void seekTo(int msec) throws IllegalStateException {
        Logger.i(TAG, "seekTo msec:" + msec);
        if (isFFVPlayerRunning()) {
            native_seekTo(this.mNativeContext, msec);
        } else {
            Logger.e(TAG, "seekTo()/library has not been loaded");
        }
    }

    @Override
    public void stop() throws IllegalStateException {
        Logger.i(TAG, "stop");
        if (isFFVPlayerRunning()) {
            // bFirst is reset so the fresh audio thread from the next prepare gets started.
            // mIsStoped is set before the native calls, so guarded calls made from here on are
            // no-ops.
            this.bFirst = true;
            this.mIsStoped = true;
            // The audio thread is interrupted before the native stop and finalize.
            stopAudioThread();
            native_stop(this.mNativeContext);
            Logger.d(TAG, "stop()/native_stop end.");
            // After finalize, only native_setup in saveInformationBeforeSwitch gives this object a
            // usable native player again.
            native_finalize(this.mNativeContext);
            Logger.d(TAG, "stop()/native_finalize end.");
        } else {
            Logger.e(TAG, "stop()/library has not been loaded");
        }
    }

    /**
     * Interrupts the thread only while it is alive and does not wait for it to end. The reference
     * is dropped in every case, so stop can be called again without acting on an old thread.
     */
    private void stopAudioThread() {
        Logger.d(TAG, "stopAudioThread()...");
        if (this.mAudioThread != null && this.mAudioThread.isAlive()) {
            Logger.i(TAG, "stopAudioThread() / try mAudioThread.interrupt()");
            this.mAudioThread.interrupt();
        }
        this.mAudioThread = null;
    }

    @Override
    public void reset() {
        // Only logs; no native state is reset.
        Logger.i(TAG, "reset");
    }

    @Override
    public int getDuration() {
        Logger.i(TAG, "getDuration");
        if (isFFVPlayerRunning()) {
            try {
                return (int) native_getDuration(this.mNativeContext);
            } catch (Exception e) {
                Logger.e(TAG, "getDuration:" + e.getMessage());
                return 0;
            }
        }
        Logger.d(TAG, "getDuration()/library has not been loaded or mIsStoped=" + this.mIsStoped);
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        Logger.d(TAG, "getCurrentPosition");
        if (isFFVPlayerRunning()) {
            try {
                return (int) native_getPosition(this.mNativeContext);
            } catch (Exception e) {
                Logger.e(TAG, "getCurrentPosition:" + e.getMessage());
                return 0;
            }
        }
        Logger.e(TAG, "getCurrentPosition()/library has not been loaded or mIsStoped=" + this.mIsStoped);
        return 0;
    }

    @Override
    public boolean isPlaying() throws IllegalStateException {
        Logger.i(TAG, "isPlaying ?");
        boolean isPlaying = false;
        if (isFFVPlayerRunning()) {
            try {
                isPlaying = native_isPlaying(this.mNativeContext);
            } catch (Exception e) {
                Logger.e(TAG, "isPlaying:" + e.getMessage());
                return isPlaying;
            }
        } else {
            Logger.e(TAG, "isPlaying()/library has not been loaded");
        }
        return isPlaying;
    }

    @Override
    public int getVideoHeight() {
        Logger.i(TAG, "getVideoHeight");
        int temp = 0;
        if (isFFVPlayerRunning()) {
            temp = native_getVideoHeight(this.mNativeContext);
            Logger.d(TAG, "getVideoSourceHeight: " + temp);
        } else {
            Logger.e(TAG, "getVideoSourceHeight()/library has not been loaded");
        }
        return temp;
    }

    @Override
    public int getVideoWidth() {
        Logger.i(TAG, "getVideoWidth");
        int temp = 0;
        if (isFFVPlayerRunning()) {
            temp = native_getVideoWidth(this.mNativeContext);
            Logger.d(TAG, "getVideoSourceWidth: " + temp);
        } else {
            Logger.e(TAG, "getVideoSourceWidth()/library has not been loaded");
        }
        return temp;
    }

    @Override
    public void setVideoScalingMode(int mode) {
        Logger.i(TAG, "setVideoScalingMode : " + mode);
    }

    @Override
    public void setWakeMode(Context context, int mode) {
        Logger.i(TAG, "setWakeMode : " + mode);
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        Logger.i(TAG, "setScreenOnWhilePlaying : " + screenOn);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        Logger.i(TAG, "setVolume : leftVolume: " + leftVolume + ", rightVolume: " + rightVolume);
    }

    @Override
    public PersistableBundle getMetrics() {
        Logger.i(TAG, "getMetrics");
        return null;
    }

    @Override
    public void setPlaySpeed(float rate) throws IllegalStateException, IllegalArgumentException {
        Logger.i(TAG, "setPlaySpeed");
        if (rate < MIN_PLAY_SPEED_RATE || rate > MAX_PLAY_SPEED_RATE) {
            Logger.d(TAG, "Call setPlayRate but rate is not audioeffect. Rate:" + rate);
            return;
        }
        if (isFFVPlayerRunning()) {
            try {
                // native side expects the rate in thousandths
                native_setPlayRate(this.mNativeContext, (int) (rate * 1000));
            } catch (Exception e) {
                Logger.e(TAG, "setPlayRate:" + e.getMessage());
            }
        } else {
            Logger.e(TAG, "setPlayRate()/library has not been loaded");
        }
    }

    @Override
    public float getPlaySpeed() throws IllegalStateException {
        Logger.i(TAG, "getPlaySpeed");
        if (isLibLoaded()) {
            return (float) native_getPlayRate(this.mNativeContext) / 1000;
        }
        Logger.e(TAG, "getPlayRate()/library has not been loaded");
        return DEFAULT_PLAY_SPEED;
    }

    @Override
    public Object getProperties(int key) {
        Logger.i(TAG, " getProperties:" + key);
        if (key == 5006) {
            return this.playMode;
        } else if (key != 7001) {
            if (key != 7003) {
                if (key != 6002) {
                    if (key != 6001) {
                        if (key != 7004) {
                            return null;
                        }
                        return native_getSelectedTrack(this.mNativeContext, MEDIA_TRACK_TYPE_AUDIO);
                    }
                    return getSubtitle();
                }
                return getSubtitleList();
            } else {
                return native_getSelectedTrack(this.mNativeContext, MEDIA_TRACK_TYPE_VIDEO);
            }
        } else {
            return native_getTrackInfo(this.mNativeContext);
        }
    }

    /**
     * Returns the native result only for an Integer argument on a running player. In every other
     * case it returns 1.
     */
    private int processAudioTrack(Object object) {
        if (object instanceof Integer) {
            if (isFFVPlayerRunning()) {
                return native_selectTrack(this.mNativeContext, (int) object);
            } else {
                Logger.e(TAG, "selectTrack()/library has not been loaded");
            }
        }
        return 1;
    }

    /**
     * A non-Integer argument is ignored. Any Integer triggers a full rebuild, even when the mode
     * is unchanged, so each call restarts playback through the restore path.
     */
    private int processPlayMode(Object object) {
        if (object instanceof Integer) {
            this.playMode = (int) object;
            if (this.playMode == 1) {
                switchPlayMode(null);
            } else {
                switchPlayMode(this.mSurfaceMode);
            }
        }
        return 1;
    }

    @Override
    public int setProperties(int key, Object... objects) {
        Logger.i(TAG, " setProperties");
        int temp = 1;
        if (key != 7002) {
            if (key != 6000) {
                if (key != 6003) {
                    if (key != 5006) {
                        return temp;
                    }
                    return processPlayMode(objects[0]);
                }
                // Deselect needs exactly one Integer. For example, (6003, 4) deselects 4, while id
                // 100000 does nothing here.
                if (objects[0] instanceof Integer && objects.length == 1) {
                    int subtitleId = ((Integer) objects[0]).intValue();
                    if (subtitleId != 100000) {
                        deleteSelectSubtitle(((Integer) objects[0]).intValue());
                    }
                }
                return temp;
            }
            // 100000 or more than one argument removes the playing subtitle
            if (objects[0] instanceof Integer) {
                int subtitleId = ((Integer) objects[0]).intValue();
                if (objects.length == 1 && subtitleId != 100000) {
                    this.switchSubtitle(((Integer) objects[0]).intValue());
                } else {
                    this.deletePlaySubtitle();
                }
            }
            return temp;
        }
        return processAudioTrack(objects[0]);
    }

    /**
     * Removes the subtitle now playing. It is a no-op once stopped.
     */
    public void deletePlaySubtitle() {
        Logger.w(TAG, " deletePlaySubtitle start");
        if (isFFVPlayerRunning()) {
            native_deletePlaySubtitle(this.mNativeContext);
        } else {
            Logger.e(TAG, "deletePlaySubtitle()/library has not been loaded");
        }
    }

    /**
     * Deselects the subtitle with the given id. It is a no-op once stopped.
     */
    public void deleteSelectSubtitle(int id) {
        Logger.w(TAG, " deleteSelectSubtitle start");
        if (isFFVPlayerRunning()) {
            native_deSelectSubtitle(this.mNativeContext, id);
        } else {
            Logger.e(TAG, "deleteSelectSubtitle()/library has not been loaded");
        }
    }

    /**
     * Makes the given subtitle id the current one. It is a no-op once stopped.
     */
    private void switchSubtitle(int id) {
        Logger.w(TAG, " switchSubtitle id:" + id);
        if (isFFVPlayerRunning()) {
            native_switchSubtitle(this.mNativeContext, id);
        } else {
            Logger.e(TAG, "switchSubtitle()/library has not been loaded");
        }
    }

    /**
     * An empty array when not running; otherwise whatever native returns.
     */
    private String[] getSubtitleList() {
        Logger.i(TAG, "getSubtitleList");
        String[] subtitleList = new String[0];
        if (isFFVPlayerRunning()) {
            subtitleList = native_getSubtitleList(this.mNativeContext);
        } else {
            Logger.e(TAG, "getSubtitleList()/library has not been loaded");
        }
        return subtitleList;
    }

    /**
     * Null when not running. saveInformationBeforeSwitch then keeps no subtitle id.
     */
    private String getSubtitle() {
        Logger.i(TAG, "getSubtitle");
        String subtitle = null;
        if (isFFVPlayerRunning()) {
            subtitle = native_getSelectSubtitle(this.mNativeContext);
            Logger.d(TAG, "getSubtitle: " + subtitle);
        } else {
            Logger.e(TAG, "getSubtitle()/library has not been loaded");
        }
        return subtitle;
    }

    @Override
    public void setNextMediaPlayer(IMediaPlayer next) throws IllegalArgumentException {
        Logger.i(TAG, "setNextMediaPlayer");
    }

    @Override
    public void setLooping(boolean isLooping) {
        Logger.i(TAG, "setLooping");
        this.isLooping = isLooping;
    }

    @Override
    public boolean isLooping() {
        return this.isLooping;
    }

    /**
     * All listener callbacks run here, on the Looper thread that built the player. msg.what is the
     * native event code, or for info events the info subcode, because handleInfo posts messages
     * under the subcode.
     */
    private class EventHandler extends Handler {
        EventHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MEDIA_PREPARED:
                    handlePrepared();
                    break;
                case MEDIA_SEEK_COMPLETE:
                    handleSeekComplete(msg);
                    break;
                case MEDIA_SWITCH_TRACK_COMPLETE:
                    handleSelectTrackComplete();
                    break;
                case MEDIA_SET_DISPLAY_SIZE:
                    handleSizeChange(msg);
                    break;
                case MEDIA_PLAYBACK_COMPLETE:
                    handlePlayComplete();
                    break;
                case MEDIA_INFO_BUFFERING_START:
                    handleBufferingStart();
                    break;
                case MEDIA_INFO_BUFFERING_END:
                    handleBufferingEnd();
                    break;
                case MEDIA_INFO_VIDEO_RENDERING_START:
                    handleRenderingStart();
                    break;
                case MEDIA_INFO_VIDEO_DECODER_NOT_FOUND:
                case MEDIA_INFO_AUDIO_DECODER_NOT_FOUND:
                    handleInfoSubcode(msg);
                    break;
                case MEDIA_ERROR:
                case MEDIA_DOWNLOAD_ERROR:
                    handleError(msg);
                    break;
                case MEDIA_INFO_SUBTITLE_LIST:
                    handleSubtitleUpdate(msg);
                    break;

                case MEDIA_INFO_SUBTITLE_PARSE_FAILED:
                    handleSubTitleParseFailed();
                    break;

                case MEDIA_INFO_SUBTITLE_SELECT_FAILED:
                    handleSubTitleSelectFailed();
                    break;

                case MEDIA_INFO_SUBTITLE_DESELECT_FAILED:
                    handleSubTitleDeselectFailed();
                    break;
                default:
                    // Messages not matched above, such as MEDIA_BUFFERING_UPDATE, end up here.
                    // handlerEventMessage acts only on MEDIA_SWITCH_TRACK_COMPLETE.
                    handlerEventMessage(msg);
                    break;
            }
        }


        private void handlerEventMessage(Message msg) {
            if (msg.what == MEDIA_SWITCH_TRACK_COMPLETE) {

                handleSelectTrackComplete();

            }
        }

        private void handleSubtitleUpdate(Message msg) {
            if (FFVPlayer.this.mCreater != null
                    && FFVPlayer.this.mCreater.get() != null
                    && FFVPlayer.this.subtitleListener != null) {
                // msg.obj is the object native passed with the subtitle-list info and is cast to
                // Parcelable[].
                onSubtitleUpdate(FFVPlayer.this.mCreater.get(), (Parcelable[]) msg.obj);
            }
        }


        private void handleSizeChange(Message msg) {
            Logger.i(TAG, "handleSizeChange recv MEDIA_SET_DISPLAY_SIZE");
            if (FFVPlayer.this.mCreater != null
                    && FFVPlayer.this.mCreater.get() != null
                    && FFVPlayer.this.mOnVideoSizeChangedListener != null) {
                Logger.d(TAG, "notify onVideoSizeChanged");
                // The map comes from postEventFromNative; both width and height must be present
                // before the listener is called.
                if (msg.obj instanceof Map) {
                    Map map = (Map) msg.obj;
                    Integer width = (Integer) map.get("width");
                    Integer height = (Integer) map.get("height");
                    Logger.i(TAG, "handleMessage()/width:" + width + ", height:" + height);
                    if (width != null && height != null) {
                        FFVPlayer.this.mOnVideoSizeChangedListener.onVideoSizeChanged(FFVPlayer.this.mCreater.get(), width, height);
                    }
                }
            } else {
                Logger.w(TAG, "no onVideoSizeChanged listener");
            }
        }

        private void handleSelectTrackComplete() {
            Logger.i(TAG, "handleSelectTrackComplete recv MEDIA_SELECT_TRACK_COMPLETE");
            if (FFVPlayer.this.mCreater != null
                    && FFVPlayer.this.mCreater.get() != null
                    && FFVPlayer.this.mOnInfoListener != null) {
                // A finished track switch is reported as info 219 with extra 0.
                FFVPlayer.this.mOnInfoListener.onInfo(FFVPlayer.this.mCreater.get(), 219, 0, null);
            }
        }

        /**
         * Every native error reaches the listener as what 102. The map value selects the extra:
         * for example, extra -106 is reported as 1001, and -999 falls back to 1006. The map's
         * "what" entry is only checked for null.
         */
        private void handleError(Message msg) {
            Logger.w(TAG, "handleError recv MEDIA_ERROR");
            if (FFVPlayer.this.mCreater != null
                    && FFVPlayer.this.mCreater.get() != null
                    && FFVPlayer.this.mOnErrorListener != null
                    && msg.obj instanceof Map) {
                Map map = (Map) msg.obj;
                Integer what = (Integer) map.get("what");
                Integer extra = (Integer) map.get("extra");
                if (what != null && extra != null) {
                    int errorCode = 1006;
                    if (ERROR_CODE_EXTRA_MAP.containsKey(extra)) {
                        errorCode = ERROR_CODE_EXTRA_MAP.get(extra);
                    }
                    Logger.e(TAG, "handleError errorCode:" + errorCode);
                    FFVPlayer.this.mOnErrorListener.onError(FFVPlayer.this.mCreater.get(), 102, errorCode);
                }
            }
        }
    }

    /**
     * Entry point for native events. Each event becomes a Message sent to the player's
     * EventHandler, so listeners run on the handler's thread and not on the calling thread. Events
     * for a collected player or a retriever are dropped.
     */
    public static void postEventFromNative(Object object_ref, int what, int arg1, int arg2, Object obj) {
        Logger.i(TAG, "postEventFromNative()..." + what + ", " + arg1 + ", " + arg2);
        FFVPlayer mp = (FFVPlayer) ((WeakReference) object_ref).get();
        if (mp == null || mp.mServiceType == TYPE_RETRIEVER) {
            return;
        }
        switch (what) {
            case MEDIA_PREPARED:
            case MEDIA_PLAYBACK_COMPLETE:
                Logger.i(TAG, "MEDIA_PREPARED what:" + what);
                Message msg = mp.mEventHandler.obtainMessage(what);
                mp.mEventHandler.sendMessage(msg);
                break;
            case MEDIA_BUFFERING_UPDATE:
            case MEDIA_SEEK_COMPLETE:
                Message rmsg = mp.mEventHandler.obtainMessage(what);
                // arg1 is boxed into obj. handleSeekComplete notifies the listener only when obj
                // is an Integer.
                rmsg.obj = arg1;
                mp.mEventHandler.sendMessage(rmsg);
                break;
            case MEDIA_SET_DISPLAY_SIZE:
                Logger.i(TAG, "MEDIA_SET_DISPLAY_SIZE");
                Message wmsg = mp.mEventHandler.obtainMessage(what);
                Map map = new HashMap<String, Integer>();
                map.put("width", arg1);
                map.put("height", arg2);
                wmsg.obj = map;
                Logger.i(TAG, "MEDIA_SET_DISPLAY_SIZE width:" + arg1 + ", height:" + arg2);
                mp.mEventHandler.sendMessage(wmsg);
                break;
            case MEDIA_SWITCH_TRACK_COMPLETE:
                Message smsg = mp.mEventHandler.obtainMessage(what);
                mp.mEventHandler.sendMessage(smsg);
                break;
            case MEDIA_ERROR:
                // The native arg1 becomes the "extra" that handleError maps; arg2 is not used.
                Message emsg = mp.mEventHandler.obtainMessage(what);
                Map msgMap = new HashMap<String, Integer>();
                msgMap.put("what", what);
                msgMap.put("extra", arg1);
                emsg.obj = msgMap;
                mp.mEventHandler.sendMessage(emsg);
                break;
            case MEDIA_DOWNLOAD_ERROR:
                // download failures are reported as an internal player error with a network extra
                Message dmsg = mp.mEventHandler.obtainMessage(what);
                Map downloadMap = new HashMap<String, Integer>();
                downloadMap.put("what", 102);
                downloadMap.put("extra", 1001);
                dmsg.obj = downloadMap;
                mp.mEventHandler.sendMessage(dmsg);
                break;
            case MEDIA_INFO:
                // arg1 is the info subcode and obj carries any payload, used only for the subtitle
                // list.
                handleInfo(arg1, mp, obj);
                break;
            default:
                break;
        }
    }

    /**
     * Only the subtitle-list message carries a payload. The three failure messages go out empty
     * and EventHandler maps them to info codes.
     */
    private static void subtitleMessageProcess(int what, FFVPlayer mp, Object obj) {
        String message = null;
        switch (what) {
            case MEDIA_INFO_SUBTITLE_LIST:
                Message infomsg_subtitle_list = mp.mEventHandler.obtainMessage(what);
                infomsg_subtitle_list.obj = obj;
                mp.mEventHandler.sendMessage(infomsg_subtitle_list);
                break;
            case MEDIA_INFO_SUBTITLE_PARSE_FAILED:
                Message infomsg_subtitle_parse_failed = mp.mEventHandler.obtainMessage(what);
                mp.mEventHandler.sendMessage(infomsg_subtitle_parse_failed);
                message = "Subtitle parse failed";
                break;
            case MEDIA_INFO_SUBTITLE_SELECT_FAILED:
                Message infomsg_subtitle_select_failed = mp.mEventHandler.obtainMessage(what);
                mp.mEventHandler.sendMessage(infomsg_subtitle_select_failed);
                message = "Subtitle select failed";
                break;
            case MEDIA_INFO_SUBTITLE_DESELECT_FAILED:
                Message infomsg_subtitle_deselect_failed = mp.mEventHandler.obtainMessage(what);
                mp.mEventHandler.sendMessage(infomsg_subtitle_deselect_failed);
                message = "Subtitle deselect failed";
                break;
            default:
                break;
        }
        if (null != message) {
            Logger.d(TAG, "postEventFromNative()/Info: " + message);
        }
        return;
    }

    /**
     * Subcodes 1, 700 and 800 to 802 are only logged and never reach a listener. Unknown subcodes
     * are ignored.
     */
    private static void handleInfo(int what, FFVPlayer mp, Object obj) {
        if (mp == null || mp.mEventHandler == null) {
            return;
        }
        String message = null;
        switch (what) {
            case MEDIA_INFO_BUFFERING_START:
                Message infomsg_buffer_start = mp.mEventHandler.obtainMessage(what);
                mp.mEventHandler.sendMessage(infomsg_buffer_start);
                message = "MediaPlayer is temporarily pausing playback internally in order to buffer more data.";
                break;
            case MEDIA_INFO_BUFFERING_END:
                Message infomsg_buffer_end = mp.mEventHandler.obtainMessage(what);
                mp.mEventHandler.sendMessage(infomsg_buffer_end);
                message = "MediaPlayer is resuming playback after filling buffers.";
                break;
            case MEDIA_INFO_VIDEO_RENDERING_START:
                Message videoStartmsg = mp.mEventHandler.obtainMessage(what);
                mp.mEventHandler.sendMessage(videoStartmsg);
                message = "MediaPlayer is just pushed the very first video frame for rendering.";
                break;
            case MEDIA_INFO_VIDEO_DECODER_NOT_FOUND:
            case MEDIA_INFO_AUDIO_DECODER_NOT_FOUND:
                Message infomsg_decoder = mp.mEventHandler.obtainMessage(what);
                mp.mEventHandler.sendMessage(infomsg_decoder);
                message = null;
                break;
            case MEDIA_INFO_SUBTITLE_LIST:
            case MEDIA_INFO_SUBTITLE_PARSE_FAILED:
            case MEDIA_INFO_SUBTITLE_SELECT_FAILED:
            case MEDIA_INFO_SUBTITLE_DESELECT_FAILED:
                subtitleMessageProcess(what, mp, obj);
                break;
            case 1:
                message = "Unspecified mediakey player info.";
                break;
            case 700:
                message = "The video is too complex for the decoder: it can't decode frames fast enough.";
                break;
            case 800:
                message = "Bad interleaving means that a mediakey has been improperly interleaved or not interleaved at all, e.g has all the video samples first then all the audio ones.";
                break;
            case 801:
                message = "The mediakey cannot be seeked (e.g live stream)";
                break;
            case 802:
                message = "A new set of metadata is available.";
                break;
            default:
                break;
        }
        if (null != message) {
            Logger.d(TAG, "postEventFromNative()/Info: " + message);
        }
    }

    /**
     * Returns -1 without touching nativeBuf when the library is not loaded or the player is
     * stopped; otherwise returns the native result.
     */
    public int getAudioData(byte[] nativeBuf, int sampleSize) {
        if (isFFVPlayerRunning()) {
            return native_getAudioData(this.mNativeContext, nativeBuf, sampleSize);
        } else {
            Logger.e(TAG, "getAudioData()/library has not been loaded");
            return -1;
        }
    }

    /**
     * Returns false without calling native when the library is not loaded or the player is
     * stopped.
     */
    public boolean getAudioStreamInfo(int sampleRate, int[] channels, int[] format, byte[] channelSet) {
        if (isFFVPlayerRunning()) {
            return native_getAudioStreamInfo(mNativeContext, sampleRate, channels, format, channelSet);
        } else {
            Logger.e(TAG, "getAudioStreamInfo()/library has not been loaded");
            return false;
        }
    }

    /**
     * Static, so it works before any player exists, provided the library loaded.
     */
    public static void switchLogLevel(int level) {
        Logger.i(TAG, "switchLogLevel()");
        if (FfmpegLibLoader.getIsLibLoadSuccess()) {
            native_switchLogLevel(level);
        } else {
            Logger.e(TAG, "switchLogLevel()/library has not been loaded");
        }
    }

    private boolean isLibLoaded() {
        return FfmpegLibLoader.getIsLibLoadSuccess();
    }

    /**
     * Also true before any source is set; it tracks only the library flag and stop, not the
     * prepare state.
     */
    private boolean isFFVPlayerRunning() {
        return isLibLoaded() && !this.mIsStoped;
    }

    /**
     * Reported as info 207; handleBufferingEnd below uses 205 and handleBufferingStart uses 204.
     */
    private void handleRenderingStart() {
        Logger.i(TAG, "handleRenderingStart recv MEDIA_INFO_VIDEO_RENDERING_START");
        if (FFVPlayer.this.mCreater != null && FFVPlayer.this.mCreater.get() != null && mOnInfoListener != null) {
            mOnInfoListener.onInfo(mCreater.get(), 207, 0, null);
        }
    }

    private void handleBufferingEnd() {
        Logger.i(TAG, "handleBufferingEnd recv MEDIA_INFO_BUFFERING_END");
        if (FFVPlayer.this.mCreater != null && FFVPlayer.this.mCreater.get() != null && mOnInfoListener != null) {
            mOnInfoListener.onInfo(mCreater.get(), 205, 0, null);
        }
    }

    private void handleBufferingStart() {
        Logger.i(TAG, "handleBufferingStart recv MEDIA_INFO_BUFFERING_START");
        if (FFVPlayer.this.mCreater != null && FFVPlayer.this.mCreater.get() != null && mOnInfoListener != null) {
            mOnInfoListener.onInfo(mCreater.get(), 204, 0, null);
        }
    }

    /**
     * Handles both the restore seek and ordinary seeks. For example, with a saved position of
     * 30000 ms and audio track 2, the first completion restores speed, selects track 2 and seeks
     * to 30000 again. A pending start runs then, and the second completion reaches the listener.
     */
    private void handleSeekComplete(Message msg) {
        Logger.i(TAG, "handleSeekComplete recv MEDIA_SEEK_COMPLETE");
        if (FFVPlayer.this.mCreater != null
                && FFVPlayer.this.mCreater.get() != null) {
            // restore the state saved before the play mode or surface switch
            if (this.lastPosition != 0 && this.needSeek) {
                setPlaySpeed(this.lastSpeed);
                this.needSeek = false;
                if (this.selectTrack > -1) {
                    Logger.d(TAG, "select track with save id");
                    setProperties(7002, this.selectTrack);
                    seekTo(lastPosition);
                    this.selectTrack = -1;
                }
                // lastPosition is cleared before the subtitle restore and the start call, so start
                // no longer defers.
                this.lastPosition = 0;
                this.lastSpeed = DEFAULT_PLAY_SPEED;
                if (this.lastSubtitleId != -1) {
                    setProperties(6000, this.lastSubtitleId);
                    this.lastSubtitleId = -1;
                }
                // Without a pending start, the restore seek is not reported to onSeekComplete.
                if (!this.needStart) {
                    return;
                }
            }
            if (this.needStart) {
                start();
                this.needStart = false;
            } else {
                Logger.d(TAG, "notify onSeekComplete");
                if (msg.obj instanceof Integer && FFVPlayer.this.mOnSeekCompleteListener != null) {
                    FFVPlayer.this.mOnSeekCompleteListener.onSeekComplete(FFVPlayer.this.mCreater.get());
                }
            }
        } else {
            Logger.w(TAG, "no onSeekComplete listener");
        }
    }

    private void handlePlayComplete() {
        Logger.i(TAG, "handlePlayComplete recv MEDIA_PLAYBACK_COMPLETE");
        // Clearing the position makes sure a start after completion is not deferred as a restore.
        this.lastPosition = 0;
        // With a quality reporter set and looping on, only the reporter is told and onCompletion
        // is skipped. No seek back to the start is made here.
        if (this.mISqm != null && this.isLooping) {
            this.mISqm.sqmCountCallback(6, this.isLooping);
        } else if (FFVPlayer.this.mCreater != null
                && FFVPlayer.this.mCreater.get() != null
                && FFVPlayer.this.mOnCompletionListener != null) {
            Logger.d(TAG, "notify onCompletion");
            FFVPlayer.this.mOnCompletionListener.onCompletion(FFVPlayer.this.mCreater.get());
        } else {
            Logger.w(TAG, "no onCompletion listener");
        }
    }

    private void handlePrepared() {
        Logger.i(TAG, "handlePrepared recv MEDIA_PREPARED");
        if (FFVPlayer.this.mCreater != null && FFVPlayer.this.mCreater.get() != null && FFVPlayer.this.mOnPreparedListener != null) {
            Logger.d(TAG, "notify onPrepared");
            // The restore seek is issued only when a prepared listener is set. With a saved
            // position, onPrepared is not reported at all for that rebuild.
            if (lastPosition != 0) {
                needSeek = true;
                seekTo(lastPosition);
            } else {
                FFVPlayer.this.mOnPreparedListener.onPrepared(FFVPlayer.this.mCreater.get());
            }
        } else {
            Logger.w(TAG, "no onPrepared listener");
        }
    }

    /**
     * Subtitle failures become info codes 215 for parse, 216 for select and 217 for deselect, each
     * with extra 0.
     */
    private void handleSubTitleParseFailed() {
        Logger.i(TAG, "handleBufferingEnd recv MEDIA_INFO_SUBTITLE_PARSE_FAILED");
        if (FFVPlayer.this.mCreater != null && FFVPlayer.this.mCreater.get() != null && mOnInfoListener != null) {
            mOnInfoListener.onInfo(mCreater.get(), 215, 0, null);
        }
    }

    private void handleSubTitleSelectFailed() {
        Logger.i(TAG, "handleBufferingEnd recv MEDIA_INFO_SUBTITLE_SELECT_FAILED");
        if (FFVPlayer.this.mCreater != null && FFVPlayer.this.mCreater.get() != null && mOnInfoListener != null) {
            mOnInfoListener.onInfo(mCreater.get(), 216, 0, null);
        }
    }

    private void handleSubTitleDeselectFailed() {
        Logger.i(TAG, "handleBufferingEnd recv MEDIA_INFO_SUBTITLE_DESELECT_FAILED");
        if (FFVPlayer.this.mCreater != null && FFVPlayer.this.mCreater.get() != null && mOnInfoListener != null) {
            mOnInfoListener.onInfo(mCreater.get(), 217, 0, null);
        }
    }

    private void handleInfoSubcode(Message msg) {

        Logger.w(TAG, "handleInfoSubcode :" + msg.what);

        if (FFVPlayer.this.mCreater != null
                && FFVPlayer.this.mCreater.get() != null
                && mOnInfoListener != null) {
            // 820 is reported as info 202 and 821 as 201; 212 applies only to a subcode missing
            // from the map.
            int infoCode = 212;
            if (INFO_CODE_EXTRA_MAP.containsKey(msg.what)) {
                infoCode = INFO_CODE_EXTRA_MAP.get(msg.what);
            }
            Logger.d(TAG, "infoCode:" + infoCode);
            this.mOnInfoListener.onInfo(FFVPlayer.this.mCreater.get(),
                    infoCode, 0, null);
        }
    }

    /**
     * Counts the audio entries in the native track info string. It returns 0 when native gives
     * null, and a non-String value would throw ClassCastException.
     */
    private int getTraceInfoSize() {
        Object trackInfo = getProperties(7001);
        if (trackInfo != null) {
            return StringTool.getTrackInfoInType((String) trackInfo, TrackType.AUDIO_TYPE).length;
        }
        return 0;
    }
}
