/*
 * Adapts a DmpPlayer engine to the IMediaPlayer interface, passing most control calls (data
 * source, surface, prepare, start, seek, properties) on to the engine, often after turning public
 * integer keys and modes into engine parameters through the static maps. Engine events arrive at
 * one inner DmpPlayerListeners object. It converts error and info codes through the lookup tables,
 * reports counters to an optional ISqm, and then notifies the app's listener with the creator held
 * in mCreater as the source. Buffer progress is polled on the main thread after a 500 ms delay and
 * never reported lower than before, using last_buffer_percent, which seekTo, stop, reset and the
 * callbacks all share. Flags such as isComplete, isSeeking, hasPaused and actionCauseBuffer carry
 * state from control calls to later callbacks, and the wake lock follows start, pause, stop and
 * completion.
 */
package com.huawei.wisevideo;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PersistableBundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import com.huawei.PEPlayerInterface.PEBitrateInfo;
import com.huawei.PEPlayerInterface.PEBitrateRange;
import com.huawei.PEPlayerInterface.PECdnInfo;
import com.huawei.PEPlayerInterface.PEVolume;
import com.huawei.dmpbase.DmpLog;
import com.huawei.loadlibrary.DmpLibLoader;
import com.huawei.playerinterface.DmpPlayer;
import com.huawei.playerinterface.MediaFactory;
import com.huawei.playerinterface.parameter.HAGetParam;
import com.huawei.playerinterface.parameter.HASetParam;
import com.huawei.util.StringUtils;
import com.huawei.wiseplayerimp.IMediaPlayer;
import com.huawei.wiseplayerimp.ISqm;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpCookie;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wraps one DmpPlayer engine; listener callbacks name the object held in mCreater as their source,
 * not this wrapper.
 */
public class WiseMediaPlayer implements IMediaPlayer {
    private static final String TAG = "WiseMediaPlayer";

    private static final String WAKELOCK_TAG = "WiseMediaPlayer Lock";

    private static final float DEFAULT_PLAY_SPEED = 1.0f;

    private static final int MAX_VOLUME = 100;

    private static final String STRING_DOLLAR = "$";

    private static final String STRING_VERTICAL = "|";

    private static final int MAP_DEFAULT_KEY_VALUE = 1000;

    /**
     * Argument counts that setProperties accepts; any other count of values returns -1.
     */
    private static class VariableParamNumber {
        public static final int PARAM_LENGTH_TWO = 2;

        public static final int PARAM_LENGTH_ONE = 1;

        public static final int PARAM_LENGTH_FOUR = 4;
    }

    // Player error type -> error code reported to the listener
    private static final Map<Integer, Integer> ERROR_CODE_MAP = new HashMap<Integer, Integer>() {
        {
            // onError reports any engine error type not listed here, such as 105 or 107, as 102;
            // for example what 100 becomes 101.
            put(100, 101);
            put(0, 102);
        }
    };

    // Player error type -> extra error code
    private static final Map<Integer, Integer> ERROR_CODE_EXTRA_MAP = new HashMap<Integer, Integer>() {
        {
            // onError checks this table first, so a listed what decides the extra code whatever
            // extra is; for example what 103 always yields 1001.
            put(2, 100101000);
            put(3, 100102000);
            put(101, 1004);
            put(102, 1004);
            put(103, 1001);
            put(104, 1005);
            put(106, 100301000);
            put(108, 100501000);
            put(109, 100502000);
            put(110, 100601000);
            put(111, 100701000);
            put(112, 100801000);
            put(113, 100901000);
            put(114, 100902000);
            put(115, 100903000);
            put(116, 101001000);
            put(117, 101101000);
            put(118, 101102000);
            put(119, 101103000);
            put(120, 101201000);
            put(121, 101301000);
            put(122, 101302000);
            put(124, 100802000);
            put(126, 101401000);
            put(127, 101402000);
            put(128, 101403000);
            put(129, 101501000);
            put(132, 101601000);
            put(133, 100803000);
            put(134, 101701000);
            put(135, 101702000);
            put(200, 101801000);
            put(200001, 101901000);
            put(201001, 102001000);
            put(201002, 102002000);
            put(136, 102101000);
            put(137, 102102000);
        }
    };

    // Network error (extra + 1000) -> extra error code
    private static final Map<Integer, Integer> NET_ERROR_CODE_MAP = new HashMap<Integer, Integer>() {
        {
            // Used only when what is 105, keyed by extra + 1000: extra 404 gives key 1404 and so
            // 100201404, and an unlisted extra falls back to 100201000, the same value as extra 0.
            put(1000, 100201000);
            put(1400, 100201400);
            put(1401, 100201401);
            put(1402, 100201402);
            put(1403, 100201403);
            put(1404, 100201404);
            put(1405, 100201405);
            put(1406, 100201406);
            put(1407, 100201407);
            put(1408, 100201408);
            put(1409, 100201409);
            put(1410, 100201410);
            put(1411, 100201411);
            put(1412, 100201412);
            put(1413, 100201413);
            put(1414, 100201414);
            put(1415, 100201415);
            put(1416, 100201416);
            put(1417, 100201417);
            put(1423, 100201423);
            put(1500, 100201500);
            put(1501, 100201501);
            put(1502, 100201502);
            put(1503, 100201503);
            put(1504, 100201504);
            put(1505, 100201505);
        }
    };

    // CA error (extra + 1000) -> extra error code
    private static final Map<Integer, Integer> CA_ERROR_CODE_MAP = new HashMap<Integer, Integer>() {
        {
            // Used only when what is 107, keyed by extra + 1000: extra 5 gives key 1005 and so
            // 100401005, and unlisted values fall back to 100401000.
            put(1000, 100401000);
            put(1002, 100401002);
            put(1003, 100401003);
            put(1004, 100401004);
            put(1005, 100401005);
            put(1006, 100401006);
            put(1007, 100401007);
            put(1008, 100401008);
            put(1009, 100401009);
            put(1010, 100401010);
            put(1011, 100401011);
            put(1012, 100401012);
            put(1013, 100401013);
            put(1014, 100401014);
            put(1015, 100401015);
            put(1016, 100401016);
            put(1017, 100401017);
            put(1018, 100401018);
            put(1019, 100401019);
            put(1020, 100401020);
            put(1021, 100401021);
            put(1022, 100401022);
        }
    };

    // Player info code -> info code reported to the listener
    private static final Map<Integer, Integer> INFO_CODE_MAP = new HashMap<Integer, Integer>() {
        {
            // onInfo reports any code missing here as 212, the same value code 1 maps to; 806 and
            // 807 both become 218.
            put(1, 212);
            put(700, 208);
            put(701, 204);
            put(702, 205);
            put(800, 203);
            put(801, 206);
            put(703, 207);
            put(1200, 213);
            put(811, 214);
            put(806, 218);
            put(807, 218);
        }
    };

    /**
     * Turns the public scaling mode into the engine's SCALE_MODE value; setVideoScalingMode only
     * logs any other mode.
     */
    private static final Map<Integer, Integer> VIDEO_SCALING_CODE_MAP = new HashMap<Integer, Integer>() {
        {
            put(301, 1);
            put(302, 0);
        }
    };

    /**
     * Key 5006 is in both this map and the set map, so the same public key reads and writes the
     * play mode.
     */
    private static final Map<Integer, HAGetParam> WP_HA_GET_PARAM_MAP = new HashMap<Integer, HAGetParam>() {
        {
            // Get playback list
            put(5000, HAGetParam.VIDEO_FLOW_LIST);
            // Get the code rates corresponding to the current canvas
            put(5005, HAGetParam.PLAY_BITRATE);
            // Get the current canvas mode
            put(5006, HAGetParam.GET_PLAY_MODE);
        }
    };

    /**
     * setProperties also checks the argument count: two values are accepted only for 5002, four
     * Integers only for 5009, and one Integer or String is passed on for any mapped key.
     */
    private static final Map<Integer, HASetParam> WP_HA_SET_PARAM_MAP = new HashMap<Integer, HASetParam>() {
        {
            // Set whether to open seamless code rate
            put(5001, HASetParam.SWITCH_BANDWIDTH_SMOOTH);
            // Set the playback code rate range
            put(5002, HASetParam.RANGE_PLAYER_BITRATE);
            // Set up an automatic switch mode between setting code rates
            put(5003, HASetParam.SWITCH_BANDWIDTH_MODE);
            // Set the code rate specified for the current playback
            put(5004, HASetParam.DESIGNATED_BITRATE);
            // Set canvas model
            put(5006, HASetParam.SET_PLAY_MODE);
            // Set the initial rate
            put(5009, HASetParam.INIT_BITRATE);
            // Sets the player type to be used
            put(5010, HASetParam.VIDEO_TYPE);
            // Refresh the play url
            put(5011, HASetParam.REFRESH_URL);
            // Sets the buffer strategy for playback
            put(5012, HASetParam.SET_PLAY_BUFFER_PARA);
            // Code stream protocol mode
            put(5013, HASetParam.PROTOCOL_MODE);
            // Set vod info
            put(5014, HASetParam.VOD_INFO);
        }
    };

    /**
     * Set when setProperties switches the play mode to 0 or fixes a bitrate, so onInfo does not
     * count the buffering events that follow as stalls; onBufferingUpdate clears it once buffering
     * reaches 100.
     */
    private boolean actionCauseBuffer;

    private IMediaPlayer.OnBufferingUpdateListener bufferingUpdateListener;

    private IMediaPlayer.OnSeekCompleteListener seekCompleteListener;

    private IMediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener;

    private IMediaPlayer.OnCompletionListener completionListener;

    private IMediaPlayer.OnErrorListener errorListener;

    private IMediaPlayer.OnInfoListener infoListener;

    private IMediaPlayer.OnPreparedListener preparedListener;

    private DmpPlayer mDmpPlayer;

    /**
     * Held weakly; every callback checks get() for null and skips notifying the app if the creator
     * is gone.
     */
    private WeakReference<IMediaPlayer> mCreater;

    /**
     * A single object that init registers for every engine callback kind through setListeners.
     */
    private DmpPlayerListeners mMpListeners = new DmpPlayerListeners();

    private PowerManager mPowerManager;

    /**
     * Optional statistics sink; each callback checks it for null before reporting.
     */
    private ISqm mISqm;

    /**
     * Engine of the player given to setNextMediaPlayer; onCompletion starts it after the
     * completion listener runs.
     */
    private DmpPlayer nextDmpPlayer;

    private boolean isNextPlayer = false;

    /**
     * Gates releaseWakeLock: while false, pause, stop and completion do not release a held lock.
     */
    private boolean isWakeOn = false;

    /**
     * Set by onCompletion; the next start or seekTo clears it and seeks instead of calling the
     * engine's start.
     */
    private boolean isComplete = false;

    private PowerManager.WakeLock wakeLock = null;

    /**
     * -1 means no buffer percent reported since the last reset. 100 means buffering is complete,
     * and onBufferingUpdate then ignores further engine updates.
     */
    private int last_buffer_percent = -1;

    /**
     * Keeps the ISqm start event (5) to one report per playback; onCompletion clears it.
     */
    private boolean hasStarted;

    /**
     * Set by pause; while true, setDisplay and setSurface suspend the engine around the surface
     * change.
     */
    private boolean hasPaused;

    /**
     * True from seekTo until onSeekComplete; onInfo does not count stall events to ISqm in the
     * meantime.
     */
    private boolean isSeeking;

    /**
     * Elapsed-realtime stamp of the last prepare call; onPrepared sets it back to 0 once it has
     * used it.
     */
    private long prepareStartTime;

    /**
     * Time from prepare to onPrepared; prepare at 1000 ms and onPrepared at 1800 ms give 800.
     */
    private long playoutTime;

    private boolean isLooping;

    /**
     * Requires a non-null context and creator, otherwise throws IllegalArgumentException; the
     * engine comes from MediaFactory.create.
     */
    public WiseMediaPlayer(Context context, IMediaPlayer creater) throws IllegalArgumentException {
        DmpLog.i(TAG, "WiseMediaPlayer created");
        DmpPlayer dmpPlayer = MediaFactory.create(context, 2, null);
        if (null == context || null == creater) {
            DmpLog.eLogcat(TAG, "create failed");
            throw new IllegalArgumentException("create failed");
        }

        init(context, creater, dmpPlayer);
    }

    /**
     * Takes a ready engine; newWiseMediaPlayer uses it after checking the arguments itself.
     */
    WiseMediaPlayer(Context context, IMediaPlayer creater, DmpPlayer dmpPlayer) {
        DmpLog.i(TAG, "WiseMediaPlayer created contain DmpPlayer");
        init(context, creater, dmpPlayer);
    }

    /**
     * With a null engine nothing is set up: no PowerManager and no listeners, so no wake lock is
     * ever created and no callbacks arrive.
     */
    private void init(Context context, IMediaPlayer creater, DmpPlayer dmpPlayer) {
        try {
            mCreater = new WeakReference<IMediaPlayer>(creater);
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "WiseMediaPlayer: " + e.getMessage());
        }

        mDmpPlayer = dmpPlayer;

        if (null != mDmpPlayer) {
            // Initialize by acquiring the system PowerManagerService
            mPowerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            mDmpPlayer.setProperties(HASetParam.SET_ABILITY_TYPE, 1);
            setListeners();
        }
    }

    /**
     * Create a new WiseMediaPlayer object.
     * 
     * @param context application context.
     * @param creater have been created the IMediaPlayer object.
     * @return the new player created.
     */
    public static IMediaPlayer newWiseMediaPlayer(Context context, IMediaPlayer creater) {
        // Returns null instead of throwing when the context or creator is null.
        IMediaPlayer nextPlayer = null;
        DmpPlayer dmpPlayer = MediaFactory.create(context, 2, null);
        if (null != context && null != creater) {
            nextPlayer = new WiseMediaPlayer(context, creater, dmpPlayer);
        }
        return nextPlayer;
    }

    /**
     * Fixed version string that setSqm reports to ISqm as event 0.
     */
    private String getDmpVersion() {
        return String.valueOf(10213303);
    }

    /**
     * Routes all seven engine callback kinds to the single mMpListeners object, which then
     * forwards to whichever app listeners are set at the time of each event.
     */
    private void setListeners() {
        mDmpPlayer.setOnBufferingUpdateListener(mMpListeners);
        mDmpPlayer.setOnPreparedListener(mMpListeners);
        mDmpPlayer.setOnCompletionListener(mMpListeners);
        mDmpPlayer.setOnSeekListener(mMpListeners);
        mDmpPlayer.setOnInfoListener(mMpListeners);
        mDmpPlayer.setOnErrorListener(mMpListeners);
        mDmpPlayer.setOnVideoSizeChangedListener(mMpListeners);
    }

    /**
     * Frees the wake lock first, then the engine.
     */
    @Override
    public void release() {
        DmpLog.iLogcat(TAG, "release");
        releaseWakeLock();
        mDmpPlayer.release();
    }

    @Override
    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener listener) {
        bufferingUpdateListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener listener) {
        videoSizeChangedListener = listener;
    }

    @Override
    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        infoListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    @Override
    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    /**
     * Reports event 0 with the version string as soon as a non-null sink is set; passing null
     * stops all later reporting, since every callback checks mISqm.
     */
    @Override
    public void setSqm(ISqm sqm) {
        DmpLog.iLogcat(TAG, "setSqm");
        mISqm = sqm;
        if (mISqm != null) {
            mISqm.sqmCountCallback(0, getDmpVersion());
        }
    }

    /**
     * The protocol mode is set from the URI before the engine receives the path.
     */
    @Override
    public void setDataSource(String path)
        throws IllegalStateException, IllegalArgumentException, IOException, SecurityException {
        DmpLog.iLogcat(TAG, "setDataSource path");
        setProtocolMode(Uri.parse(path));
        mDmpPlayer.setDataSource(path);
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> map, List<HttpCookie> cookies)
        throws IllegalStateException, IllegalArgumentException, IOException, SecurityException {
        DmpLog.iLogcat(TAG, "setDataSource uri");
        // The protocol mode is derived before the URI's string form reaches the engine.
        setProtocolMode(uri);
        mDmpPlayer.setDataSource(uri.toString());
    }

    /**
     * Only the first URL decides the protocol mode, and the whole array goes to
     * setMultiDataSource; an empty array throws ArrayIndexOutOfBoundsException at urlArray[0].
     */
    @Override
    public void setDataSource(String[] urlArray)
        throws IllegalStateException, IllegalArgumentException, IOException, SecurityException {
        DmpLog.iLogcat(TAG, "setDataSource urlArray length:" + urlArray.length);
        setProtocolMode(Uri.parse(urlArray[0]));
        mDmpPlayer.setMultiDataSource(urlArray);
    }

    /**
     * Accepted but only logged; nothing reaches the engine.
     */
    @Override
    public void setDataSource(String urlString, String userAgent, int apduTime)
        throws IllegalStateException, IllegalArgumentException, SecurityException {
        DmpLog.iLogcat(TAG, "unSupport setDataSource playParam");
    }

    @Override
    public void setPlayView(View view) throws IllegalStateException {
        DmpLog.iLogcat(TAG, "setPlayView");
    }

    /**
     * A play mode that is not an Integer counts as 0, so it is left unchanged.
     */
    private void setNormalMode() {
        Object displayMode = mDmpPlayer.getProperties(HAGetParam.GET_PLAY_MODE);
        int mode = 0;
        if (displayMode instanceof Integer) {
            mode = (Integer) displayMode;
        }

        // Only a player in audio-only mode 1 is switched back to normal mode 0.
        if (1 == mode) {
            mDmpPlayer.setProperties(HASetParam.SET_PLAY_MODE, 0);
        }
    }

    /**
     * Asks the engine for play mode 1. If the engine returns -1 and an error listener exists,
     * reports 102 with extra 102101000, the value ERROR_CODE_EXTRA_MAP gives for engine error 136.
     */
    private void setAudioMode() {
        if (-1 == mDmpPlayer.setProperties(HASetParam.SET_PLAY_MODE, 1) && errorListener != null) {
            errorListener.onError(mCreater.get(), 102, 102101000);
        }
    }

    /**
     * A null holder switches the engine to play mode 1 through setAudioMode; a non-null one passes
     * its surface and frame, then returns mode 1 to 0 through setNormalMode.
     */
    @Override
    public void setDisplay(SurfaceHolder sh) throws IllegalStateException {
        DmpLog.iLogcat(TAG, "setDisplay hasPaused = " + hasPaused);
        if (null != sh) {
            // After a pause, the engine is suspended while the surface changes and resumed
            // afterwards.
            if (hasPaused) {
                mDmpPlayer.suspend();
                mDmpPlayer.setSurfaceSize(sh.getSurface(), sh.getSurfaceFrame(), 0);
                mDmpPlayer.resume(-1);
            } else {
                mDmpPlayer.setSurfaceSize(sh.getSurface(), sh.getSurfaceFrame(), 0);
            }
            setNormalMode();
        } else {
            setAudioMode();
            DmpLog.eLogcat(TAG, "SurfaceHolder is null");
        }
    }

    /**
     * Same flow as setDisplay, but hands the bare Surface to setSurfaceView.
     */
    @Override
    public void setSurface(Surface surface) throws IllegalStateException {
        DmpLog.iLogcat(TAG, "setSurface hasPaused = " + hasPaused);
        if (null != surface) {
            if (hasPaused) {
                mDmpPlayer.suspend();
                mDmpPlayer.setSurfaceView(surface);
                mDmpPlayer.resume(-1);
            } else {
                mDmpPlayer.setSurfaceView(surface);
            }
            setNormalMode();
        } else {
            setAudioMode();
            DmpLog.eLogcat(TAG, "surface is null");
        }
    }

    /**
     * Both prepare variants call the same engine prepare; the result arrives in onPrepared, which
     * uses prepareStartTime to measure playoutTime.
     */
    @Override
    public void prepareAsync() throws IllegalStateException {
        DmpLog.iLogcat(TAG, "prepareAsync");
        prepareStartTime = SystemClock.elapsedRealtime();
        mDmpPlayer.prepare();
    }

    @Override
    public void prepare() throws IllegalStateException, IOException {
        DmpLog.iLogcat(TAG, "prepare");
        prepareStartTime = SystemClock.elapsedRealtime();
        mDmpPlayer.prepare();
    }

    @Override
    public void start() throws IllegalStateException {
        DmpLog.iLogcat(TAG, "start isComplete = " + isComplete);
        try {
            // Takes the lock made by setWakeMode or setScreenOnWhilePlaying if it is not held yet,
            // since acquireWakeLock takes it only while the engine is already playing.
            if (isWakeOn && (wakeLock != null) && !wakeLock.isHeld()) {
                wakeLock.setReferenceCounted(false);
                wakeLock.acquire();
            }
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "start e:" + e.getMessage());
        }

        // After completion, playback restarts from position 0 through seekTo instead of start.
        if (isComplete) {
            mDmpPlayer.seekTo(0, 1);
            isComplete = false;
        } else {
            mDmpPlayer.start();
        }
    }

    @Override
    public void pause() throws IllegalStateException {
        DmpLog.iLogcat(TAG, "pause");
        // hasPaused is never cleared here or elsewhere in this class, so every later surface
        // change goes through suspend and resume.
        hasPaused = true;
        releaseWakeLock();
        mDmpPlayer.pause();
    }

    @Override
    public void seekTo(int msec) throws IllegalStateException {
        DmpLog.iLogcat(TAG, "seekTo isComplete:" + isComplete);
        isSeeking = true;
        // After completion, the seek clears isComplete, so the next start calls the engine's start
        // rather than seeking to 0.
        if (isComplete) {
            isComplete = false;
            mDmpPlayer.seekTo(msec, 0);
        } else {
            // A fully buffered state survives only a forward seek: at 100 percent and position
            // 10000, seekTo(20000) keeps 100, while seekTo(5000) sets -1 so buffer reports start
            // again.
            int currentPosition = getCurrentPosition();
            if (last_buffer_percent != 100 || currentPosition >= msec) {
                last_buffer_percent = -1;
            }
            mDmpPlayer.seekTo(msec, -1);
        }
    }

    @Override
    public void stop() throws IllegalStateException {
        DmpLog.iLogcat(TAG, "stop");
        // Clearing the buffer percent lets reports after a new prepare begin from scratch instead
        // of being held at an old value.
        last_buffer_percent = -1;
        releaseWakeLock();
        mDmpPlayer.stop();
    }

    @Override
    public void reset() {
        DmpLog.iLogcat(TAG, "reset");
        // Clears the buffer percent and the wake lock, then both stops and releases the engine.
        last_buffer_percent = -1;
        releaseWakeLock();
        mDmpPlayer.stop();
        mDmpPlayer.release();
    }

    @Override
    public int getDuration() {
        DmpLog.iLogcat(TAG, "getDuration");
        return mDmpPlayer.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        DmpLog.iLogcat(TAG, "getCurrentPosition");
        return mDmpPlayer.getCurrentPosition();
    }

    @Override
    public boolean isPlaying() throws IllegalStateException {
        DmpLog.iLogcat(TAG, "isPlaying");
        return mDmpPlayer.isPlaying();
    }

    @Override
    public int getVideoHeight() {
        DmpLog.iLogcat(TAG, "getVideoHeight");
        return mDmpPlayer.getVideoHeight();
    }

    @Override
    public int getVideoWidth() {
        DmpLog.iLogcat(TAG, "getVideoWidth");
        return mDmpPlayer.getVideoWidth();
    }

    @Override
    public void setVideoScalingMode(int mode) {
        DmpLog.iLogcat(TAG, "setVideoScalingMode");
        int videoScalingMode;
        // For example 301 sets SCALE_MODE 1 and 302 sets 0.
        if (VIDEO_SCALING_CODE_MAP.containsKey(mode)) {
            videoScalingMode = VIDEO_SCALING_CODE_MAP.get(mode);
            mDmpPlayer.setProperties(HASetParam.SCALE_MODE, videoScalingMode);
        } else {
            DmpLog.dLogcat(TAG, " no VideoScalingMode");
        }
    }

    @Override
    public void setWakeMode(Context context, int mode) {
        // Turns on wake handling and replaces any earlier lock with one of the given mode; the
        // context argument is not used.
        DmpLog.iLogcat(TAG, "setWakeMode");
        isWakeOn = true;
        acquireWakeLock(mode);
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        DmpLog.iLogcat(TAG, "setScreenOnWhilePlaying screeOn = " + screenOn);
        // true builds a lock with the FULL_WAKE_LOCK and ON_AFTER_RELEASE flags. false releases
        // the lock before clearing isWakeOn, because releaseWakeLock does nothing once isWakeOn is
        // false.
        if (screenOn) {
            isWakeOn = true;
            acquireWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE);
        } else {
            releaseWakeLock();
            isWakeOn = false;
        }
    }

    private void acquireWakeLock(int mode) {
        try {
            if (null != mPowerManager) {
                // Every call makes a new lock; the old one is released first so it is not left held.
                releaseWakeLock();
                wakeLock = mPowerManager.newWakeLock(mode, WAKELOCK_TAG);
            }
            // The lock is taken only while the engine plays; otherwise start takes it later. It is
            // not reference counted, so one release frees it however often it was acquired.
            if ((null != wakeLock) && !wakeLock.isHeld() && mDmpPlayer.isPlaying()) {
                DmpLog.dLogcat(TAG, "acquireWakeLock");
                wakeLock.setReferenceCounted(false);
                wakeLock.acquire();
            }
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "acquireWakeLock e:" + e.getMessage());
        }
    }

    /**
     * Releases only when wake handling is on and the lock is held; exceptions from isHeld or
     * release are logged and dropped.
     */
    private void releaseWakeLock() {
        try {
            if (isWakeOn && (null != wakeLock) && wakeLock.isHeld()) {
                DmpLog.dLogcat(TAG, "releaseWakeLock");
                wakeLock.release();
            }
        } catch (Exception e) {
            DmpLog.eLogcat(TAG, "releaseWakeLock e:" + e.getMessage());
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        DmpLog.iLogcat(TAG, "setVolume : leftVolume " + leftVolume + ", rightVolume " + rightVolume);
        PEVolume peVolume = new PEVolume();
        peVolume.setMute(false);
        peVolume.setVolume((int) (leftVolume * MAX_VOLUME));
        mDmpPlayer.setProperties(HASetParam.SET_VOLUME, peVolume);
    }

    @Override
    public PersistableBundle getMetrics() {
        DmpLog.iLogcat(TAG, "getMetrics");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return getPersistableBundle();
        } else {
            DmpLog.wLogcat(TAG, " current android sdk unsupport getMetrics ");
            return null;
        }
    }

    /**
     * Each engine property goes under its MediaPlayer metrics key only when the engine returns a
     * value, so missing ones are left out of the bundle.
     */
    private PersistableBundle getPersistableBundle() {
        PersistableBundle bundle = new PersistableBundle();
        String videoDeCoderName = (String) mDmpPlayer.getProperties(HAGetParam.MEDIA_CODEC_TYPE);
        if (videoDeCoderName != null) {
            bundle.putString("android.media.mediaplayer.video.codec", videoDeCoderName);
        }
        Integer mediaDuration = (Integer) mDmpPlayer.getProperties(HAGetParam.MEDIA_DURATION);
        if (mediaDuration != null) {
            bundle.putInt("android.media.mediaplayer.durationMs", mediaDuration);
        }
        Integer curError = (Integer) mDmpPlayer.getProperties(HAGetParam.LAST_ERROR);
        if (curError != null) {
            bundle.putInt("android.media.mediaplayer.errcode", curError);
        }
        Integer droppedVideoFrames = (Integer) mDmpPlayer.getProperties(HAGetParam.VIDEO_DROPPED_FRAMES);
        if (droppedVideoFrames != null) {
            bundle.putInt("android.media.mediaplayer.dropped", droppedVideoFrames);
        }
        Integer height = (Integer) mDmpPlayer.getProperties(HAGetParam.MEDIA_HEIGHT);
        if (height != null) {
            bundle.putInt("android.media.mediaplayer.height", height);
        }
        Integer width = (Integer) mDmpPlayer.getProperties(HAGetParam.MEDIA_WIDTH);
        if (width != null) {
            bundle.putInt("android.media.mediaplayer.width", width);
        }
        String[] mediaAudioInfo = (String[]) mDmpPlayer.getProperties(HAGetParam.AUDIO_TRACK_INFO);
        if (mediaAudioInfo != null) {
            bundle.putString("android.media.mediaplayer.audio.mime", String.valueOf(mediaAudioInfo));
        }
        Integer playingPos = (Integer) mDmpPlayer.getProperties(HAGetParam.CURRENT_POSITION);
        if (playingPos != null) {
            bundle.putInt("android.media.mediaplayer.playingMs", playingPos);
        }
        return bundle;
    }

    @Override
    public void setPlaySpeed(float speed) throws IllegalStateException, IllegalArgumentException {
        DmpLog.iLogcat(TAG, "setPlaySpeed");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mDmpPlayer.setProperties(HASetParam.SET_PLAY_SPEED, (double) speed);
        } else {
            DmpLog.wLogcat(TAG, " current android sdk unsupport setPlaySpeed");
        }
    }

    @Override
    public float getPlaySpeed() throws IllegalStateException {
        DmpLog.iLogcat(TAG, "getPlaySpeed");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Object param = mDmpPlayer.getProperties(HAGetParam.GET_PLAY_SPEED);
            if (null == param) {
                return DEFAULT_PLAY_SPEED;
            } else {
                return ((Double) param).floatValue();
            }
        } else {
            DmpLog.wLogcat(TAG, " current android sdk unsupport getPlaySpeed");
        }
        return DEFAULT_PLAY_SPEED;
    }

    @Override
    public Object getProperties(int key) {
        DmpLog.iLogcat(TAG, "getProperties key: " + key);
        if (WP_HA_GET_PARAM_MAP.containsKey(key)) {
            DmpLog.iLogcat(TAG, "getProperties value: " + WP_HA_GET_PARAM_MAP.get(key));
            return mDmpPlayer.getProperties(WP_HA_GET_PARAM_MAP.get(key));
        } else {
            DmpLog.iLogcat(TAG, "map exclude key " + key);
            return null;
        }
    }

    @Override
    public int setProperties(int key, Object... values) {
        DmpLog.iLogcat(TAG, "setProperties key:" + key);
        if (WP_HA_SET_PARAM_MAP.containsKey(key) && (null != values)) {
            DmpLog.iLogcat(TAG, "setProperties value:" + WP_HA_SET_PARAM_MAP.get(key));
            // Chooses by argument count: two values only for the bitrate range, one Integer or
            // String for any mapped key, four Integers only for the initial bitrate.
            switch (values.length) {
                case VariableParamNumber.PARAM_LENGTH_TWO:
                    if (WP_HA_SET_PARAM_MAP.get(key) == HASetParam.RANGE_PLAYER_BITRATE) {
                        int minVal = 0;
                        int maxVal = 0;
                        if (values.length == VariableParamNumber.PARAM_LENGTH_TWO) {
                            // Bounds that are not Integers leave the range at 0 to 0 rather than
                            // failing.
                            if (values[0] instanceof Integer && values[1] instanceof Integer) {
                                minVal = (Integer) values[0];
                                maxVal = (Integer) values[1];
                            }
                        }
                        PEBitrateRange bitrateRange = new PEBitrateRange(minVal, maxVal);
                        return mDmpPlayer.setProperties(WP_HA_SET_PARAM_MAP.get(key), bitrateRange);
                    }
                    break;
                case VariableParamNumber.PARAM_LENGTH_ONE:
                    if (values[0] instanceof Integer) {
                        int value = (Integer) values[0];
                        // Switching to play mode 0 or fixing a bitrate sets actionCauseBuffer, so
                        // onInfo does not count the buffering that follows as stalls until
                        // buffering reaches 100.
                        if (WP_HA_SET_PARAM_MAP.get(key) == HASetParam.SET_PLAY_MODE && value == 0) {
                            actionCauseBuffer = true;
                        }
                        if (WP_HA_SET_PARAM_MAP.get(key) == HASetParam.DESIGNATED_BITRATE) {
                            actionCauseBuffer = true;
                        }
                        DmpLog.dLogcat(TAG, "actionCauseBuffer = " + actionCauseBuffer);
                        return mDmpPlayer.setProperties(WP_HA_SET_PARAM_MAP.get(key), value);
                    } else if (values[0] instanceof String) {
                        String strVal = (String) values[0];
                        return mDmpPlayer.setProperties(WP_HA_SET_PARAM_MAP.get(key), strVal);
                    }
                    break;
                case VariableParamNumber.PARAM_LENGTH_FOUR:
                    if (WP_HA_SET_PARAM_MAP.get(key) == HASetParam.INIT_BITRATE
                        && values[0] instanceof Integer && values[1] instanceof Integer
                        && values[2] instanceof Integer && values[3] instanceof Integer) {
                        // The four values are taken in order as type, bitrate, width and height.
                        PEBitrateInfo bitrateInfo = new PEBitrateInfo();
                        bitrateInfo.setType((Integer) values[0]);
                        bitrateInfo.setBitrate((Integer) values[1]);
                        bitrateInfo.setWidth((Integer) values[2]);
                        bitrateInfo.setHeight((Integer) values[3]);
                        DmpLog.dLogcat(TAG, "bitrateInfo Type: " + ((Integer) values[0]) + " Bitrate: " + values[1]
                            + " Width: " + ((Integer) values[2]) + " Height: " + ((Integer) values[3]));
                        return mDmpPlayer.setProperties(WP_HA_SET_PARAM_MAP.get(key), bitrateInfo);
                    }
                    break;
                default:
                    return -1;
            }
        }
        return -1;
    }

    @Override
    public void setNextMediaPlayer(IMediaPlayer nextPlayer) throws IllegalArgumentException {
        if (!(nextPlayer instanceof WiseMediaPlayer)) {
            DmpLog.wLogcat(TAG, "wrong next media player type");
            throw new IllegalArgumentException("wrong next media player type");
        }
        nextDmpPlayer = ((WiseMediaPlayer) nextPlayer).mDmpPlayer;
        isNextPlayer = true;
    }

    @Override
    public void setLooping(boolean loop) {
        DmpLog.iLogcat(TAG, "setLooping looping:" + loop);
        isLooping = loop;
        mDmpPlayer.setProperties(HASetParam.LOAD_PLAY_CACHE, loop ? 1 : 0);
    }

    @Override
    public void addSubtitleSource(String urlString) {
        DmpLog.iLogcat(TAG, "unSupport addSubtitleSource");
    }

    @Override
    public void setOnSubtitleUpdateListener(IMediaPlayer.OnSubtitleUpdateListener listener) {
        DmpLog.iLogcat(TAG, "unSupport setOnSubtitleUpdateListener");
    }

    @Override
    public void setScreenShotListener(IMediaPlayer.ScreenShotListener listener) {
        DmpLog.iLogcat(TAG, "Don't deal with setScreenShotListener");
    }

    @Override
    public boolean isLooping() {
        return isLooping;
    }

    /**
     * Every setDataSource that reaches the engine calls this first, so the protocol mode is set
     * before the engine gets the source.
     */
    private void setProtocolMode(Uri uri) {
        int videoType = StringUtils.getVideoType(uri);
        DmpLog.iLogcat(TAG, "setProtocolMode videoType:" + videoType);
        // Only video type 3 passes its type on as the protocol mode
        if (videoType == 3) {
            mDmpPlayer.setProperties(HASetParam.PROTOCOL_MODE, videoType);
        }
    }

    /**
     * As an inner class it reads and writes the outer player's listeners, flags and
     * last_buffer_percent directly. Each callback copies the listener field to a local before the
     * null check and the call, and wraps its work in try/catch so exceptions stay out of the
     * engine.
     */
    private class DmpPlayerListeners implements DmpPlayer.OnPreparedListener, DmpPlayer.OnVideoSizeChangedListener,
        DmpPlayer.OnInfoListener, DmpPlayer.OnBufferingUpdateListener, DmpPlayer.OnCompletionListener,
        DmpPlayer.OnSeekListener, DmpPlayer.OnErrorListener {

        /**
         * The what value of the delayed buffer-poll message; checking hasMessages on it keeps at
         * most one poll pending.
         */
        private static final int MSG_WHAT = 100001;

        /**
         * Engine percent value that signals the end of buffering; it is reported to the app as
         * 100.
         */
        private static final int BUFFER_END = 1000;

        /**
         * Delay in milliseconds before a buffer poll computes the percent.
         */
        private static final int MSG_DELAY_TIME = 500;

        /**
         * Bound to the main looper, so buffer polls and the onBufferingUpdate calls they make run
         * on the main thread whatever thread the engine calls from.
         */
        Handler mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg == null) {
                    return;
                }
                try {
                    if (msg.what == MSG_WHAT && (null != msg.obj)) {
                        DmpPlayer player = (DmpPlayer) msg.obj;
                        int bufferLen = 0;
                        Object bufferData = player.getProperties(HAGetParam.BUFFER_LENTH);
                        if (bufferData instanceof Integer) {
                            bufferLen = (Integer) bufferData;
                        }

                        // The buffered end is position plus buffer length, for example 30000 +
                        // 15000 = 45000 ms.
                        int currentBufferDuration = player.getCurrentPosition() + bufferLen;
                        // A zero duration skips the report instead of dividing by it.
                        if (0 == player.getDuration()) {
                            DmpLog.eLogcat(TAG, "getDuration(): 0");
                            return;
                        }

                        // 45000 / 90000 * 100 gives 50; values over 100 are capped.
                        int currentPercent = (int) ((float) currentBufferDuration / player.getDuration() * 100);
                        if (currentPercent > 100) {
                            currentPercent = 100;
                        }
                        DmpLog.dLogcat(TAG, "handleMessage currentPercent:" + currentPercent + " last_buffer_percent:"
                            + last_buffer_percent + " currentBufferDuration:" + currentBufferDuration + " bufferLength:"
                            + bufferLen);
                        IMediaPlayer.OnBufferingUpdateListener tempListener = bufferingUpdateListener;
                        if (null == mCreater || null == mCreater.get() || null == tempListener) {
                            DmpLog.dLogcat(TAG, "no onBufferingUpdate listener");
                            return;
                        }
                        // The reported percent never goes down: last 60 and current 50 reports 60,
                        // and -1 means there is no earlier value.
                        if (last_buffer_percent != -1 && last_buffer_percent > currentPercent) {
                            currentPercent = last_buffer_percent;
                        }
                        tempListener.onBufferingUpdate(mCreater.get(), currentPercent);
                        last_buffer_percent = currentPercent;
                    }
                } catch (Exception e) {
                    DmpLog.eLogcat(TAG, "handleMessage deal error:" + e.getMessage());
                }
            }
        };

        @Override
        public void onBufferingUpdate(DmpPlayer player, int percent) {
            DmpLog.dLogcat(TAG, "onBufferingUpdate percent:" + percent);
            try {
                // Once complete buffering has been reported, updates are dropped until seekTo,
                // stop, reset or onCompletion sets last_buffer_percent back to -1.
                if (last_buffer_percent == 100) {
                    actionCauseBuffer = false;
                    DmpLog.dLogcat(TAG, "actionCauseBuffer:" + actionCauseBuffer);
                    return;
                }

                IMediaPlayer.OnBufferingUpdateListener tempListener = bufferingUpdateListener;
                if (null == mCreater || null == mCreater.get() || null == tempListener) {
                    DmpLog.iLogcat(TAG, "no onBufferingUpdate listener");
                    return;
                }
                DmpLog.iLogcat(TAG, "notify onBufferingUpdate");
                if (percent == 100) {
                    actionCauseBuffer = false;
                    DmpLog.dLogcat(TAG, "actionCauseBuffer:" + actionCauseBuffer);
                }
                // end buffer : report amount to 100
                if (percent == BUFFER_END) {
                    // Pending polls are dropped because the final value is sent now.
                    mHandler.removeCallbacksAndMessages(null);
                    tempListener.onBufferingUpdate(mCreater.get(), 100);
                    last_buffer_percent = 100;
                } else {
                    // Skipped while a poll is already pending, so a burst of engine updates leads
                    // to one computed report.
                    if ((null != mHandler) && !mHandler.hasMessages(MSG_WHAT)) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = MSG_WHAT;
                        msg.obj = player;
                        mHandler.sendMessageDelayed(msg, MSG_DELAY_TIME);
                    }
                }
            } catch (Exception e) {
                DmpLog.eLogcat(TAG, "onBufferingUpdate error:" + e.getMessage());
            }
        }

        @Override
        public void onSeekStart(DmpPlayer player) {
        }

        @Override
        public void onStartPlaying(DmpPlayer player) {
            DmpLog.iLogcat(TAG, "onStartPlaying");
            try {
                if (!hasStarted) {
                    if (mISqm != null) {
                        String clusterId = (String) player.getProperties(HAGetParam.GET_CLUSTER_ID);
                        mISqm.sqmCountCallback(5, clusterId);
                        hasStarted = true;
                    }
                }
            } catch (Exception e) {
                DmpLog.eLogcat(TAG, "onStartPlaying error:" + e.getMessage());
            }
        }

        @Override
        public void onCompletion(DmpPlayer player) {
            DmpLog.iLogcat(TAG, "onCompletion");
            try {
                // Reset so the next start seeks to 0, the next onStartPlaying reports again and
                // buffer reports start fresh.
                last_buffer_percent = -1;
                isComplete = true;
                hasStarted = false;
                releaseWakeLock();
                // With a sink and looping on, the method returns right after the ISqm event: the
                // app's completion listener is not called and no next player starts.
                if (mISqm != null) {
                    mISqm.sqmCountCallback(6, isLooping);
                    if (isLooping) {
                        return;
                    }
                }
                IMediaPlayer.OnCompletionListener tempListener = completionListener;
                if (null == mCreater || null == mCreater.get() || null == tempListener) {
                    DmpLog.wLogcat(TAG, "no " + "onCompletion" + " listener");
                    return;
                }
                DmpLog.dLogcat(TAG, "notify onCompletion");
                tempListener.onCompletion(mCreater.get());
                // The next engine starts only after the listener returns, and only when a
                // completion listener is set, since a missing one returns earlier.
                if (isNextPlayer && (null != nextDmpPlayer)) {
                    nextDmpPlayer.start();
                }
            } catch (Exception e) {
                DmpLog.eLogcat(TAG, "onCompletion error:" + e.getMessage());
            }
        }

        @Override
        public boolean onError(DmpPlayer player, int what, int extra, Object obj) {
            // Offset used as the key into NET_ERROR_CODE_MAP and CA_ERROR_CODE_MAP; extra 404
            // becomes 1404.
            int tempCode = extra + 1000;
            DmpLog.eLogcat(TAG, "onError " + " what:" + what + " extra:" + extra + " obj:" + obj + " tempCode:"
                + tempCode);
            try {
                int extraError;
                if (ERROR_CODE_EXTRA_MAP.containsKey(what)) {
                    extraError = ERROR_CODE_EXTRA_MAP.get(what);
                    // For error 116 the engine's LOAD_SO_ERROR_MESSAGE string is also handed to
                    // DmpLibLoader when it is a String.
                    if (what == 116) {
                        Object tempErrorMsg = mDmpPlayer.getProperties(HAGetParam.LOAD_SO_ERROR_MESSAGE);
                        if (tempErrorMsg instanceof String) {
                            DmpLibLoader.setLoadSoErrorMessage((String) tempErrorMsg);
                        } else {
                            DmpLog.wLogcat(TAG, "tempErrorMsg is not String type");
                        }
                    }
                } else if (what == 105) {
                    extraError = NET_ERROR_CODE_MAP.containsKey(tempCode)
                        ? NET_ERROR_CODE_MAP.get(tempCode)
                        : 100201000;
                } else if (what == 107) {
                    extraError = CA_ERROR_CODE_MAP.containsKey(tempCode)
                        ? CA_ERROR_CODE_MAP.get(tempCode)
                        : 100401000;
                } else {
                    // Any other what gets extra code 1006.
                    extraError = 1006;
                }

                if (mISqm != null) {
                    mISqm.sqmCountCallback(7, extraError);
                }
                IMediaPlayer.OnErrorListener tempListener = errorListener;
                if (null == mCreater || null == mCreater.get() || null == tempListener) {
                    DmpLog.wLogcat(TAG, "no " + "onError" + " listener");
                    return false;
                }
                DmpLog.dLogcat(TAG, "notify onError");
                int whatError;
                // For example what 100 becomes 101, and what 0 or any unlisted value becomes 102.
                if (ERROR_CODE_MAP.containsKey(what)) {
                    whatError = ERROR_CODE_MAP.get(what);
                } else {
                    whatError = 102;
                }
                DmpLog.eLogcat(TAG, "errorCode:" + whatError + " extraCode:" + extraError);
                return tempListener.onError(mCreater.get(), whatError, extraError);
            } catch (RuntimeException ex) {
                DmpLog.eLogcat(TAG, "onError RuntimeException:" + ex.getMessage());
            } catch (Exception e) {
                DmpLog.eLogcat(TAG, "onError error:" + e.getMessage());
            }
            return false;
        }

        @Override
        public boolean onInfo(DmpPlayer player, int what, int extra, Object obj) {
            DmpLog.dLogcat(TAG, "onInfo what:" + what + " extra:" + extra + " o:" + obj);
            try {
                if (mISqm != null) {
                    // Stall start 701 and stall end 702 count as ISqm events 3 and 4 only when no
                    // seek, play-mode change or bitrate change caused them.
                    if (!isSeeking && !actionCauseBuffer) {
                        if (what == 701) {
                            mISqm.sqmCountCallback(3, "");
                        } else if (what == 702) {
                            mISqm.sqmCountCallback(4, "");
                        }
                    }

                    if (what == 1200) {
                        // For code 1200, obj must be a PECdnInfo; the report joins current time,
                        // CDN URL and switch reason with $ and appends the cluster ID after |.
                        PECdnInfo cdnInfo = (PECdnInfo) obj;
                        String cdnUrl = cdnInfo.cdnUrl;
                        int switchReason = cdnInfo.switchReason;
                        String clusterId = cdnInfo.clusterId;
                        long switchTime = System.currentTimeMillis();
                        mISqm.sqmCountCallback(8,
                            switchTime + STRING_DOLLAR + cdnUrl + STRING_DOLLAR + switchReason + STRING_VERTICAL
                                + clusterId);
                    } else if (what == 703) {
                        mISqm.sqmCountCallback(10, "");
                    } else if (what == 806 || what == 807) {
                        mISqm.sqmCountCallback(11, "");
                    }
                }

                IMediaPlayer.OnInfoListener tempListener = infoListener;
                if (null == mCreater || null == mCreater.get() || null == tempListener) {
                    DmpLog.wLogcat(TAG, "no onInfo listener");
                    return false;
                }
                int type;
                // For example 701 becomes 204 and unknown codes become 212; extra passes through
                // unchanged and obj is not forwarded.
                if (INFO_CODE_MAP.containsKey(what)) {
                    type = INFO_CODE_MAP.get(what);
                } else {
                    type = 212;
                }
                DmpLog.dLogcat(TAG, "notify onInfo infoCode:" + type);
                return tempListener.onInfo(mCreater.get(), type, extra, null);
            } catch (RuntimeException ex) {
                DmpLog.eLogcat(TAG, "onInfo RuntimeException:" + ex.getMessage());
            } catch (Exception e) {
                DmpLog.eLogcat(TAG, "onInfo error:" + e.getMessage());
            }
            return false;
        }

        @Override
        public void onPrepared(DmpPlayer player) {
            DmpLog.iLogcat(TAG, "onPrepared");
            try {
                if (mISqm != null) {
                    // playoutTime is computed only on the first onPrepared after a prepare call; a
                    // repeated callback reports the earlier value again.
                    if (prepareStartTime != 0) {
                        playoutTime = SystemClock.elapsedRealtime() - prepareStartTime;
                        prepareStartTime = 0;
                    }
                    mISqm.sqmCountCallback(1, playoutTime);
                }
                IMediaPlayer.OnPreparedListener tempListener = preparedListener;
                if (null == mCreater || null == mCreater.get() || null == tempListener) {
                    DmpLog.wLogcat(TAG, "no onPrepared listener");
                    return;
                }
                DmpLog.dLogcat(TAG, "notify onPrepared");
                tempListener.onPrepared(mCreater.get());
            } catch (Exception e) {
                DmpLog.eLogcat(TAG, "onPrepared error:" + e.getMessage());
            }
        }

        @Override
        public void onSeekComplete(DmpPlayer player) {
            DmpLog.iLogcat(TAG, "onSeekComplete");
            // Cleared before anything else, so stall counting in onInfo resumes even if the
            // reporting below throws.
            isSeeking = false;
            try {
                if (mISqm != null) {
                    mISqm.sqmCountCallback(2, "");
                }

                IMediaPlayer.OnSeekCompleteListener tempListener = seekCompleteListener;
                if (null == mCreater || null == mCreater.get() || null == tempListener) {
                    DmpLog.wLogcat(TAG, "no onSeekComplete listener");
                    return;
                }
                DmpLog.dLogcat(TAG, "notify onSeekComplete");
                tempListener.onSeekComplete(mCreater.get());
            } catch (Exception e) {
                DmpLog.eLogcat(TAG, "onSeekComplete error:" + e.getMessage());
            }
        }

        @Override
        public void onVideoSizeChanged(DmpPlayer player, int width, int height) {
            DmpLog.iLogcat(TAG, "onVideoSizeChanged width:" + width + "height:" + height);
            try {
                IMediaPlayer.OnVideoSizeChangedListener tempListener = videoSizeChangedListener;
                if (null == mCreater || null == mCreater.get() || null == tempListener) {
                    DmpLog.wLogcat(TAG, "no onVideoSizeChanged listener");
                    return;
                }
                DmpLog.dLogcat(TAG, "notify onVideoSizeChanged");
                tempListener.onVideoSizeChanged(mCreater.get(), width, height);
            } catch (Exception e) {
                DmpLog.eLogcat(TAG, "onVideoSizeChanged error:" + e.getMessage());
            }
        }
    }
}
