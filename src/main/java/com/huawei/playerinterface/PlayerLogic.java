/*
 * Runs the shared control layer of a media player on two Android looper threads: a logic thread
 * whose handler dispatches player events, errors, info codes and property requests, and a buffer
 * thread that takes buffering updates and two specific info codes. handleSendMessage chooses the
 * thread for each message, and the logic thread turns internal codes into listener callbacks, info
 * messages or error reports. A 100 ms scheduled tick runs the subclass refresh hooks, a periodic
 * debug probe and one-second trace reports. A 30 s delayed message watches for buffering that
 * stalls, and proxy KPI events are reported once per session. logicInit must run first, because
 * senders drop messages while eventHandler is null. logicRelease sends -100 last so that both
 * loopers quit.
 */
package com.huawei.playerinterface;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import com.huawei.PEPlayerInterface.PEBWSwitchInfo;
import com.huawei.PEPlayerInterface.PECdnInfo;
import com.huawei.PEPlayerInterface.PEHttpDownInfo;
import com.huawei.PEPlayerInterface.PESegDownInfo;
import com.huawei.dmpbase.DmpBase;
import com.huawei.dmpbase.DmpLock;
import com.huawei.dmpbase.PlayerLog;
import com.huawei.download.DownloadParameter;
import com.huawei.ott.eop.OTTEop;
import com.huawei.playerinterface.outputblocking.MediaRouterCallback;
import com.huawei.playerinterface.outputblocking.PowerCheck;
import com.huawei.playerinterface.parameter.HASetParam;
import com.huawei.playerinterface.parameter.PlayerPara;
import com.huawei.so.PlayerProxyListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract player core: subclasses supply position, duration and frame removal and fill in the
 * empty hook methods; as a PlayerProxyListener it also receives proxy KPI event codes through
 * onProxyCallBack.
 */
public abstract class PlayerLogic extends PlayerBase implements PlayerProxyListener {
    private static final String TAG = "HAPlayer_PlayerLogic";

    public static final int SOFTWARE_DECODE = 0;

    public static final int HARDWARE_DECODE = 1;

    public static final int AUTO_DECODE = 2;

    public static final int UNKNOWN_DECODE = -1;

    /**
     * Created only by createOutputBlocking, and only when still null; logicStop removes its
     * callback and drops it, and hasOutputDisplay reads it.
     */
    public MediaRouterCallback routerCallback = null;

    protected static final String VIDEO_KEY_SET_ID = "VideoKeySetId";

    protected static final String AUDIO_KEY_SET_ID = "AudioKeySetId";

    /**
     * Any message whose arg1 is 107 has its obj replaced by this text when sent, and
     * handleErrorMessage reports 107 with this text no matter whether playback has begun.
     */
    protected static final String DRM_ERROR = "DRM Error";

    protected static final String MEDIA_INTERRUPTION_ERROR = "Media Interruption";

    protected static final String MEDIA_START_ERROR = "Media Start Error";

    /**
     * Period in milliseconds of the scheduled tick; getPlayerSysTick returns the same constant.
     */
    private static final int TICK = 100;

    /**
     * Shared across instances and post-incremented by getThreadId, so each logicInit call uses two
     * consecutive values for its thread names.
     */
    private static int threadId = 0;

    /**
     * Owned here: released when replaced by a different object in setSurface, and released and
     * cleared in logicStop.
     */
    private Surface surface;

    protected Rect surfaceRectangel = null;

    protected NetMedia mediaType = NetMedia.HLS;

    protected TimeShiftTimer timer = null;

    // used for trace
    protected String uuid = null;

    protected TraceReporter traceReporter = null;

    // playing parameter
    protected PlayerPara playPara = new PlayerPara();

    /**
     * Read in handleErrorMessage for error 128 (isPaused); it is assigned outside this class.
     */
    protected PlayerProxy playProxy = null;

    // whether playing has already begun, chooses the error message text
    protected boolean mIsPlayed = false;

    protected boolean hasStarted = false;

    /**
     * Set true by the constructor and false by logicRelease; when false, the tick skips
     * updateDuration, dealLogicMessage drops every message except -100, and hasPlayer returns
     * false.
     */
    protected volatile boolean initialed = false;

    // client reference count
    private volatile AtomicInteger clientRefCnt = new AtomicInteger(0);

    protected int lastReportBandwidth = 0;

    // for proxy callback
    protected PECdnInfo lastCdnInfo = null;

    // using proxy
    private int useProxy = 0;

    // PowerReceiver for broadcast of battery status change.
    private PowerCheck powerCheck = null;

    // the locker for mIsPlayed
    private final DmpLock playedLock = new DmpLock();

    // the switch for checking debug mode dynamically
    private boolean checkDebugMode = true;

    // the time tick for checking debug mode
    private int checkDebugModeCount = 100;

    /**
     * Bound to the logic thread's looper by logicInit, or replaced by setEventHandler; every
     * sender returns early while it is null.
     */
    private Handler eventHandler = null;

    /**
     * Bound to the buffer thread's looper; it receives -100 and the two buffering info codes
     * routed by handleSendMessage.
     */
    private Handler bufferHandler = null;

    // the handler, use to play time
    private ScheduledExecutorService mExecutorService = null;

    // the switch for update native player buffering to player monitor
    private boolean needUpdatePlayerBuf = false;

    // the switch for update dongle player to wifidongle
    private boolean needUpdateDonglePlayer = false;

    // the switch for report black out mode code
    private boolean needGetBlackOut = false;

    /**
     * Counts ticks; on every 10th tick (about 1 s at 100 ms) it resets and the buffer and
     * CPU/memory trace reports are sent.
     */
    private int traceLogTick = 0;

    /**
     * -1 means no buffer check is pending; otherwise it holds the percent carried by the queued
     * message 16, which startBufferCheck compares against.
     */
    private int lastCheckBufferPerecent = -1;

    // Context of player
    private Context context = null;

    // the switch for buffer check
    private boolean needBufferCheck = true;

    /**
     * These four one-shot KPI flags are reset by logicSuspend; 213 and 214 share hasPreloadOk, so
     * only the first of those two events is reported.
     */
    private boolean hasDnsOk = false;

    private boolean hasRedirectOk = false;

    private boolean hasHmsOk = false;

    private boolean hasPreloadOk = false;

    protected volatile boolean isUrlRefreshing = false;

    /**
     * <p>
     * abstract method getPlayerSysTick,for different platform.<br>
     * 单位：毫秒
     */
    public static int getPlayerSysTick() {
        // Always returns TICK, the same 100 ms period used by the scheduled executor.
        return TICK;
    }

    /**
     * <p>
     * abstract method getPlayerPosition,for different platform.<br>
     * get the play position(ms) of current
     */
    protected abstract int getPlayerPosition();

    /**
     * <p>
     * abstract method updateDuration,for different platform.<br>
     * update the total duration(ms) of current play
     */
    protected abstract void updateDuration();

    /**
     * abstract method removeFrame
     */
    protected abstract void removeFrame();

    /**
     * <p>
     * common constructor,init uuid,playParameter,traceReporter
     * </p>
     */
    public PlayerLogic() {
        // Each instance gets a random uuid that is passed to its TraceReporter together with
        // playPara, so all trace events from one player share the same id.
        initialed = true;
        uuid = UUID.randomUUID().toString();
        traceReporter = new TraceReporter(this, playPara, uuid);
    }

    /**
     * <p>
     * release the player. release, remove audio routing callback for specific company<br>
     * and reset common parameters, if setSource again can always init player.
     * </p>
     */
    protected void logicStop() {
        // Teardown for one session; it leaves initialed alone so the instance can play again, and
        // it ends the tick last through stopPlayTime.
        if (null != surface) {
            surface.release();
            surface = null;
        }
        if (routerCallback != null) {
            routerCallback.removeCallBack();
        }
        surfaceRectangel = null;
        mediaType = NetMedia.HLS;
        lastReportBandwidth = 0;
        // The receiver is unregistered before the reference is dropped, because once powerCheck is
        // null unregPowerReceiver can no longer reach it.
        unregPowerReceiver();
        powerCheck = null;
        routerCallback = null;
        setmIsPlayed(false);
        // Reset to 100 so the first tick of the next session probes for debug mode at once.
        checkDebugModeCount = 100;
        needUpdatePlayerBuf = false;
        needUpdateDonglePlayer = false;
        needGetBlackOut = false;
        traceLogTick = 0;
        lastCdnInfo = null;
        // Clears only the pending-check marker; a queued message 16 is removed by endBufferCheck,
        // not here.
        lastCheckBufferPerecent = -1;
        stopPlayTime();
    }

    public boolean isInitialed() {
        return initialed;
    }

    public Surface getSurface() {
        return surface;
    }

    /**
     * A previous surface is released before being replaced, unless the same object is passed
     * again.
     */
    public void setSurface(Surface surface) {
        // Compares by identity: passing the same object again keeps it alive, and passing null
        // releases the old surface and stores null.
        if (this.surface != null && this.surface != surface) {
            this.surface.release();
        }
        this.surface = surface;
    }

    public boolean isHasStarted() {
        return hasStarted;
    }

    public void setHasStarted(boolean hasStarted) {
        this.hasStarted = hasStarted;
    }

    protected boolean ismIsPlayed() {
        // playedLock guards mIsPlayed, because logicStop writes it on the caller's thread while
        // handleErrorMessage reads it on the logic thread.
        synchronized (playedLock) {
            return mIsPlayed;
        }
    }

    /**
     * <p>
     * synchronize the member of mIsPlayed
     * </p>
     * 
     * @param mIsPlayed mIsPlayed
     */
    protected void setmIsPlayed(boolean mIsPlayed) {
        synchronized (playedLock) {
            this.mIsPlayed = mIsPlayed;
        }
    }

    /**
     * <p>
     * get deal url, default will cut the url at "|"
     * </p>
     * 
     * @return sourceUrl
     */
    protected String getDealUrlRuleHW(String sourceUrl) {
        String destUrl = sourceUrl;
        // Cuts at the first '|': "u1|extra|more" becomes "u1", and a URL without '|' is returned
        // unchanged; a null source throws at indexOf.
        if (sourceUrl.indexOf('|') != -1) {
            destUrl = sourceUrl.substring(0, sourceUrl.indexOf('|'));
            PlayerLog.i(TAG, "InstanceId:" + instanceID + " deal url_src:"
                    + DmpBase.darkenString(sourceUrl) + " dest_url:" + DmpBase.darkenString(destUrl));
        }
        return destUrl;
    }

    /**
     * <p>
     * log the message and check whether the player is still initialed
     * </p>
     * 
     * @param tag
     * @param msg
     * @return
     */
    protected boolean hasPlayer(String tag, String msg) {
        PlayerLog.d(tag, msg);
        // The message is always logged at debug level, and again at error level when the player
        // has been released.
        if (initialed) {
            return true;
        } else {
            PlayerLog.e(tag, msg + ":PlayerLogic is released");
            return false;
        }
    }

    /**
     * <p>
     * set key property to player.
     * </p>
     * 
     * @param propKey Player property key
     * @param propValue Player property value
     * @return on the defualt, reurn 0 for normal
     */
    @Override
    public int setProperties(HASetParam propKey, Object propValue) {
        PlayerLog.d(TAG, "InstanceId:" + instanceID + " super setProperties() : key = " + propKey
                + ",value :" + propValue);
        // Base version accepts every key, changes nothing and returns 0; subclasses override it.
        return 0;
    }

    /**
     * <p>
     * onREfresh url with new userToken or new user identification url
     * </p>
     * 
     * @param url
     */
    protected void refreshUrl(Object url, boolean isRenew) {
        PlayerLog.d(TAG, "InstanceId:" + instanceID + " super refreshUrl");
    }

    /**
     * <p>
     * WHEN return false, prove to nomal play
     * </p>
     * 
     * @return
     */
    public boolean hasOutputDisplay() {
        // False when no router callback exists, as on SDK below 17, before logicPrepare or after
        // logicStop.
        if (routerCallback != null) {
            return routerCallback.hasOutputDisplay();
        } else {
            PlayerLog.i(TAG, "outputCtrl no routerCallback, nomal play,hasOutputDisplay");
            return false;
        }
    }

    /**
     * <p>
     * check power battery, if low battery model<br>
     * start the battery BroadcastReceiver to receive the broadcast of battery status change.
     * </p>
     */
    public void checkPowerBattery() {
        // Builds the checker once with the current context and eventHandler; further calls do
        // nothing until logicStop sets powerCheck back to null.
        if (powerCheck == null) {
            powerCheck = new PowerCheck(getContext(), eventHandler);
            powerCheck.checkPowerBattery();
        }
    }

    /**
     * <p>
     * Unregister BroadcastReceiver by powerCheck
     * </p>
     */
    protected void unregPowerReceiver() {
        if (powerCheck != null) {
            powerCheck.unregPowerBroadcastReceiver();
        }
    }

    /**
     * <p>
     * create Output protect , 4.2 version supported
     * </p>
     */
    protected void createOutputBlocking(Context context, Handler handle) {
        // Only the first call creates the callback; a later call just logs and keeps the existing
        // one with its original handler.
        if (routerCallback == null) {
            routerCallback = new MediaRouterCallback(context, handle);
        } else {
            PlayerLog.i(TAG, "InstanceId:" + instanceID
                    + " the  MediaRouterCallback dont is null");
        }
    }

    /**
     * <p>
     * generate thread id which increase
     * </p>
     * 
     * @return thread's id
     */
    private static int getThreadId() {
        // Post-increment, so the first id is 0 and the first two threads are named "LogicThread
        // :0" and "LogicThread :1".
        return threadId++;
    }

    /**
     * <p>
     * start the logic thread and the buffering thread, each with its own looper
     * </p>
     */
    protected void logicInit() {
        // Each thread counts itself, prepares a looper, binds its handler to that looper and
        // blocks in Looper.loop until -100 quits it; the handlers are assigned on the new threads,
        // so they become non-null some time after logicInit returns.
        new Thread(new Runnable() {
            @Override
            public void run() {
                addClientRefCnt();
                Looper.prepare();
                eventHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        dealLogicMessage(msg);
                    }
                };
                // Returns only after dealLogicMessage quits this looper on -100, so the exit log
                // marks the end of the thread.
                Looper.loop();
                PlayerLog.i(TAG, "InstanceId:" + instanceID + " logicInit thread to exit");
            }
        }, "LogicThread :" + getThreadId()).start();

        // separate thread for buffering update events
        new Thread(new Runnable() {
            @Override
            public void run() {
                addClientRefCnt();
                Looper.prepare();
                bufferHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        dealBufferMessage(msg);
                    }
                };
                Looper.loop();
                PlayerLog.i(TAG, "InstanceId:" + instanceID
                        + " logicInit bufferHandler thread to exit");
            }
        }, "LogicThread :" + getThreadId()).start();
    }

    /**
     * <p>
     * logic start,public only a listener for play_time calculate
     * </p>
     */
    protected void logicStart() {
        // Only starts the 100 ms tick; calling it again while the tick runs has no effect.
        startPlayTime();
    }

    /**
     * <p>
     * reset the KPI flags and stop the buffer check
     * </p>
     */
    protected void logicSuspend() {
        // Resetting the KPI flags lets the next session report DNS, redirect, HMS and preload
        // again, and endBufferCheck cancels a pending stall timeout.
        hasDnsOk = false;
        hasRedirectOk = false;
        hasHmsOk = false;
        hasPreloadOk = false;
        endBufferCheck();
    }

    /**
     * <p>
     * logic start,public remove message and Callbacks from the message queue.
     * </p>
     */
    protected void removeBufferMessage() {
        PlayerLog.d(TAG, "InstanceId:" + instanceID + " removeCallbacksAndMessages");
        // A null token removes every pending message and callback on the buffer thread, discarding
        // queued buffering updates.
        bufferHandler.removeCallbacksAndMessages(null);
    }

    /**
     * <p>
     * logic start,about the thread release, release player.<br>
     * player to be simple.
     * </p>
     */
    protected void logicRelease() {
        // initialed is cleared first, so the tick stops refreshing duration and the logic thread
        // drops queued messages; super.release and logicStop run next, and -100 is sent last so
        // both loopers quit after the messages queued before it.
        initialed = false;
        needUpdatePlayerBuf = false;
        needUpdateDonglePlayer = false;
        needGetBlackOut = false;
        checkDebugMode = false;
        super.release();
        logicStop();
        // ask both handler threads to exit
        handleSendMessage(-100, 0, 0, null);
    }

    /**
     * <p>
     * logic prepare, normaly have the routing mechanism<br>
     * 4.2 for using
     * </p>
     */
    protected void logicPrepare(Context context) {
        // SDK 17 is Android 4.2; the router callback is given eventHandler, so its events reach
        // the logic thread, and it gets null if that thread has not yet created its handler.
        int curSdkVersion = Build.VERSION.SDK_INT;
        if (curSdkVersion >= 17) {
            createOutputBlocking(context, eventHandler);
        } else {
            PlayerLog.i(TAG, "InstanceId:" + instanceID
                    + " the sdk version small to 17,the sdk version code is :" + curSdkVersion);
        }
    }

    /**
     * <p>
     * set updated playerBuf switch
     * </p>
     * 
     * @param needUpdatePlayerBuf true or false
     */
    protected void setNeedUpdatePlayerBuf(boolean needUpdatePlayerBuf) {
        this.needUpdatePlayerBuf = needUpdatePlayerBuf;
    }

    /**
     * <p>
     * set updated dongle player switch
     * </p>
     * 
     * @param needUpdateDonglePlayer true or false
     */
    protected void setNeedUpdateDonglePlayer(boolean needUpdateDonglePlayer) {
        this.needUpdateDonglePlayer = needUpdateDonglePlayer;
    }

    /**
     * <p>
     * set the switch for report mode code
     * </p>
     * 
     * @param needGetBlackOut
     */
    protected void setNeedGetBlackOut(boolean needGetBlackOut) {
        PlayerLog.i(TAG, "InstanceId:" + instanceID
                + " set report black out switch stat is :" + needGetBlackOut);
        this.needGetBlackOut = needGetBlackOut;
    }

    /**
     * <p>
     * start the timer when playing started
     * </p>
     */
    protected void startPlayTime() {
        PlayerLog.i(TAG, "InstanceId:" + instanceID + " player start time tick");
        // Guarded by the null check, so repeated calls keep a single schedule; the first run comes
        // 100 ms after scheduling, then each run 100 ms after the previous one ends, on the
        // executor thread rather than the logic thread.
        if (mExecutorService == null) {
            PlayerLog.d("PlayerPara", "startPlayTime:" + 0);
            mExecutorService = Executors.newSingleThreadScheduledExecutor();
            mExecutorService.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The hooks below run only while their switch fields are set by the set...
                        // methods; logicStop and logicRelease clear those switches.
                        if (initialed) {
                            updateDuration();
                        }
                        if (needUpdatePlayerBuf) {
                            updateNativePlayerBuffering();
                        }
                        if (needUpdateDonglePlayer) {
                            updateDonglePlayer();
                        }
                        if (needGetBlackOut) {
                            updateBlackOutCode();
                        }
                        if (checkDebugMode) {
                            updateCheckDebugMode();
                        }
                        // Every 10th tick (about 1 s) sends one buffer trace and one CPU/memory
                        // trace, each with argument 0.
                        if (++traceLogTick >= 10) {
                            traceLogTick = 0;
                            traceReporter.report(TraceEventType.TRACE_EVENT_TYPE_BUFFER,
                                    new Object[] {
                                        0
                                    });
                            traceReporter.report(TraceEventType.TRACE_EVENT_CPU_MEM, new Object[] {
                                0
                            });
                        }
                    } catch (Exception e) {
                        PlayerLog.e(TAG, "startPlayTime: " + e.getMessage());
                    }
                }
            }, TICK, TICK, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * <p>
     * update checkDebugMode for checking debug mode dynamically
     * </p>
     */
    private void updateCheckDebugMode() {
        // With a 100 ms tick, the probe runs every 100 calls (about 10 s); when debugging is
        // detected on encrypted content it sends error 100 with arg1 111, which handleErrorMessage
        // reports through its default branch.
        ++checkDebugModeCount;
        if (checkDebugModeCount >= 100) {
            checkDebugModeCount = 0;
            if (DmpBase.isUnderDebug() && playPara.isEncrypted()) {
                PlayerLog.i(TAG, "InstanceId:" + instanceID + " DmpBase.isUnderDebug():"
                        + DmpBase.isUnderDebug());
                handleSendMessage(100, 111, 0, null);
            }
        }
    }

    /**
     * <p>
     * stop updated playerTime
     * </p>
     */
    protected void stopPlayTime() {
        if (mExecutorService != null) {
            PlayerLog.i(TAG, "InstanceId:" + instanceID + " stop time tick");
            // shutdown lets a run in progress finish and cancels later runs; clearing the field
            // lets startPlayTime create a new executor.
            mExecutorService.shutdown();
            mExecutorService = null;
            PlayerLog.d("PlayerPara", "stopPlayTime:" + 0);
        }
    }

    /**
     * <p>
     * send the delayed message
     * </p>
     * 
     * @param what
     * @param arg1
     * @param arg2
     * @param obj
     */
    protected void sendMessageAtPeriod(int what, int arg1, int arg2, Object obj, int delayMillis) {
        if (null == eventHandler) {
            PlayerLog.e(TAG, "InstanceId:" + instanceID + " sendMessageAtPeriod fail eventHandler is null");
            return;
        }
        // The message is obtained even when it is not sent below; arg1 107 swaps obj for
        // DRM_ERROR, as in handleSendMessage.
        Message msg = eventHandler.obtainMessage(what, arg1, arg2, obj);

        if (msg.arg1 == 107) {
            msg.obj = DRM_ERROR;
        }
        // Coalesces by what: if any message with the same what is queued, delayed ones included,
        // the new request is dropped and the earlier delay stands.
        if (!eventHandler.hasMessages(what)) {
            eventHandler.sendMessageDelayed(msg, delayMillis);
        }
    }

    /**
     * <p>
     * send the message to the logic thread, buffering updates to the buffering thread
     * </p>
     * 
     * @param what
     * @param arg1
     * @param arg2
     * @param obj
     */
    protected void handleSendMessage(int what, int arg1, int arg2, Object obj) {
        if (null == eventHandler) {
            PlayerLog.e(TAG, "InstanceId:" + instanceID + " handleSendMessage fail eventHandler is null");
            return;
        }
        // -100 goes to both threads so that each looper quits.
        if (what == -100) {
            eventHandler.sendEmptyMessage(what);
            // the buffer handler thread exits too
            bufferHandler.sendEmptyMessage(what);
        } else if (205649550 == arg1
                || 477472163 == arg1) { // buffering update messages go to bufferHandler
            bufferHandler.sendMessage(bufferHandler.obtainMessage(what, arg1, arg2, obj));
        } else {
            Message msg = eventHandler.obtainMessage(what, arg1, arg2, obj);
            // Same substitution as sendMessageAtPeriod: any arg1 of 107 carries DRM_ERROR as obj.
            if (msg.arg1 == 107) {
                msg.obj = DRM_ERROR;
            }
            eventHandler.sendMessage(msg);
        }
    }

    /**
     * <p>
     * about message, and send the message to the logic thread
     * </p>
     * 
     * @param what
     * @param obj
     */
    protected void handleSendMessage(int what, Object obj) {
        if (null == eventHandler) {
            PlayerLog.e(TAG, "InstanceId:" + instanceID + " handleSendMessage fail eventHandler is null");
            return;
        }
        // Leaves arg1 and arg2 at 0 and applies neither the buffer-thread routing nor the 107
        // substitution, so these messages always go to the logic thread.
        Message msg = eventHandler.obtainMessage();
        msg.what = what;
        msg.obj = obj;
        eventHandler.sendMessage(msg);
    }

    /**
     * <p>
     * notify sqm some data
     * </p>
     * 
     * @param arg1
     * @param arg2
     * @param obj
     */
    protected void notifySQMInfo(int arg1, int arg2, Object obj) {
        // Info 1102 cancels the stall check and drops queued buffering updates (what 3) on the
        // logic thread before the info itself is queued as message 200.
        if (null != eventHandler && 1102 == arg1) {
            endBufferCheck();
            eventHandler.removeMessages(3);
        }
        handleSendMessage(200, arg1, arg2, obj);
    }

    /**
     * Arms message 16 to fire after 30 s with the percent in arg1; if one is pending it is
     * rescheduled only for a lower percent: pending 40 then 20 restarts the 30 s with 20, while
     * pending 40 then 60 keeps the old timer; eventHandler must already exist.
     */
    public void startBufferCheck(int buffer) {
        if (eventHandler.hasMessages(16)) {
            PlayerLog.i(TAG, "InstanceId:" + instanceID + " startBufferCheck has message last:"
                    + lastCheckBufferPerecent + " current:" + buffer);
            if (lastCheckBufferPerecent > buffer) {
                PlayerLog.i(TAG, "InstanceId:" + instanceID + " startBufferCheck has message:"
                        + lastCheckBufferPerecent + " and resend:" + buffer);
                eventHandler.removeMessages(16);
                lastCheckBufferPerecent = buffer;
                eventHandler.sendMessageDelayed(eventHandler.obtainMessage(16,
                        buffer, 0), 30000L);
            }
        } else {
            PlayerLog.i(TAG, "InstanceId:" + instanceID + " startBufferCheck has no message send:"
                    + buffer);
            lastCheckBufferPerecent = buffer;
            eventHandler.sendMessageDelayed(eventHandler.obtainMessage(16,
                    buffer, 0), 30000L);
        }
    }

    public void endBufferCheck() {
        PlayerLog.i(TAG, "InstanceId:" + instanceID + " endBufferCheck");
        // -1 marks that no check is pending, and removing message 16 stops the timeout error from
        // being sent.
        lastCheckBufferPerecent = -1;
        eventHandler.removeMessages(16);
    }

    /**
     * <p>
     * buffering update callback, getProxyServer current buffer status.
     * </p>
     */
    protected void onBufferingUpdate(int percent) {
        // notify buffering update
        if (needBufferCheck) {
            // Below 100 arms or tightens the stall check, and 100 or more cancels it; the percent
            // is forwarded to listeners either way.
            if(percent < 100){
                startBufferCheck(percent);
            } else {
                endBufferCheck();
            }
        }
        super.notifyBufferingUpdate(this, percent);
    }

    /**
     * <p>
     * message handling of the buffering thread
     * </p>
     */
    private void dealBufferMessage(Message msg) {
        // Quits this thread's looper; delayCleanClientPlayer runs on each of the two threads, so
        // twice per release.
        if (msg.what == -100) {
            Looper.myLooper().quit();
            delayCleanClientPlayer();
            return;
        }

        switch (msg.what) {
            case 3:
                // Handles buffering updates on this thread the same way the logic thread handles
                // message 3.
                needBufferCheck = true;
                onBufferingUpdate(msg.arg1);
                break;
            case 13:
                processPEPlayerEvent(msg.arg1, msg.arg2, msg.obj);
                break;
            default:
                break;
        }
    }

    /**
     * <p>
     * message handling of the logic thread
     * </p>
     */
    private void dealLogicMessage(Message msg) {
        if (msg.what == -100) {
            // Exit handler thread here.
            Looper.myLooper().quit();
            delayCleanClientPlayer();
            return;
        }

        // Once an error has been reported, every later message on the logic thread is dropped, so
        // listeners get at most one error per session while the count stays above 0.
        if (null != playPara && playPara.getErrReportCnt() > 0) {
            PlayerLog.i(TAG, "handleMessage but errcnt > 0 so needn't send msg.what:"
                    + msg.what + " arg1:" + msg.arg1 + "arg2: " + msg.arg2);
            return;
        }
        // if flag is not true, can't invoke client event callback
        if (!initialed) {
            return;
        }
        switch (msg.what) {
            // -101 runs the startOnly hook on the logic thread.
            case -101:
                startOnly();
                break;
            case 100:
                handleErrorMessage(msg);
                break;
            case 200:
                PlayerLog.d(TAG, "handleMessage HAInternalMessage.HA_MESSAGE_INFO, InfoType = "
                        + msg.arg1 + ", InfoCode = " + msg.arg2);
                notifyInfo(this, msg.arg1, msg.arg2, msg.obj);
                break;
            case 20:
                PlayerLog.d(TAG, "InstanceId:" + instanceID
                        + " handleMessage HAInternalMessage.HA_MESSAGE_PE_START");
                // 20 re-queues as 15, so notifyStartPlaying runs after messages already waiting in
                // the queue.
                handleSendMessage(15, 0, 0, null);
                break;
            case 21:
                // 21 re-queues the percent as a buffering update (what 3) on the logic thread.
                handleSendMessage(3, msg.arg1, 0, null);
                break;
            case 0:
                startBufferCheck(msg.arg1);
                break;
            case 1:
                // Only the first prepared event acts: with internalStart false it notifies when
                // arg1 is 0 and then sets the flag, a nonzero arg1 sets the flag silently, and
                // later events are only logged.
                if (null != playPara && !playPara.isInternalStart()) {
                    PlayerLog.d(TAG, "InstanceId:" + instanceID
                            + " handleMessage HAInternalMessage.HA_MESSAGE_PREPARED");
                    if (msg.arg1 == 0) {
                        notifyPrepared(this);
                    }
                    playPara.setInternalStart(true);
                } else {
                    PlayerLog.d(TAG,
                            "handleMessage HAInternalMessage.HA_MESSAGE_PREPARED but internal state, needn't send msg");
                }
                break;
            case 2:
                notifyCompletion(this);
                PlayerLog.d(TAG, "InstanceId:" + instanceID
                        + " handleMessage HAInternalMessage.HA_MESSAGE_PLAYBACK_COMPLETE");
                break;
            case 3:
                PlayerLog.i(TAG, "InstanceId:" + instanceID
                        + " handleMessage HAInternalMessage.HA_MESSAGE_BUFFERING_UPDATE, buffering:"
                        + msg.arg1);
                needBufferCheck = true;
                onBufferingUpdate(msg.arg1);
                break;
            case 4:
                notifySeekComplete(this);
                PlayerLog.d(TAG, "InstanceId:" + instanceID
                        + " handleMessage seek complete");
                break;
            case 5:
                PlayerLog.d(TAG, "InstanceId:" + instanceID + " videoSizeChange WxH:" + msg.arg1
                        + "x" + msg.arg2);
                notifyVideoSizeChanged(this, msg.arg1, msg.arg2);
                break;
            case 6:
                // Only a positive position is stored; 0 or a negative value is logged as a failure
                // and the last stored position stays.
                int position = getPlayerPosition();
                if (null != playPara && position > 0) {
                    playPara.setPlayPosition(position);
                } else {
                    PlayerLog.e(TAG, "handleMessage HAInternalMessage.HA_MESSAGE_POSITION fail");
                }
                break;
            case 7:
                PlayerLog.d(TAG, "InstanceId:" + instanceID
                        + " handleMessage HAInternalMessage.HA_MESSAGE_PLAYBACK_COMPLETE before");
                // The sender must put a PEHttpDownInfo in obj; any other type throws
                // ClassCastException out of this handler and ends the logic looper; the same holds
                // for cases 8 and 9 and their types.
                notifyHttpMonitor(this, 808, msg.arg2, (PEHttpDownInfo) msg.obj);
                PlayerLog.d(TAG, "InstanceId:" + instanceID
                        + " handleMessage HAInternalMessage.HA_MESSAGE_PLAYBACK_COMPLETE end");
                break;
            case 8:
                PlayerLog.d(TAG, "InstanceId:" + instanceID
                        + " handleMessage HAInternalMessage.HA_MESSAGE_BWSWITCH_INFO before");
                notifyBWSwitchMonitor(this, 810, msg.arg2, (PEBWSwitchInfo) msg.obj);
                PlayerLog.d(TAG, "InstanceId:" + instanceID
                        + " handleMessage HAInternalMessage.HA_MESSAGE_BWSWITCH_INFO end");
                break;
            case 9:
                PlayerLog.d(TAG, "InstanceId:" + instanceID
                        + " handleMessage HAInternalMessage.HA_MESSAGE_SEGMENT_DOWN_INFO before");
                notifySegMonitor(this, 809, msg.arg2, (PESegDownInfo) msg.obj);
                PlayerLog.d(TAG, "InstanceId:" + instanceID
                        + " handleMessage HAInternalMessage.HA_MESSAGE_SEGMENT_DOWN_INFO end");
                break;
            case 13:
                processPEPlayerEvent(msg.arg1, msg.arg2, msg.obj);
                break;
            case 14:
                // 14 becomes info 805, carrying the same obj.
                handleSendMessage(200, 805, 0, msg.obj);
                break;
            case 15:
                PlayerLog.d(TAG, "InstanceId:" + instanceID
                        + " handleMessage HAInternalMessage.HA_MESSAGE_START_PLAYING");
                notifyStartPlaying(this);
                break;
            case 16:
                // the buffer check timed out, report it as an error
                handleSendMessage(100, 200, msg.arg2, null);
                break;
            case 17:
                // 17 forwards the percent to listeners with the stall check switched off, so it
                // neither arms nor cancels message 16 until a later message 3 turns the check back
                // on.
                needBufferCheck = false;
                onBufferingUpdate(msg.arg1);
                break;
            default:
                dealLogicMessageDefault(msg);
                break;
        }
    }

    /**
     * Continues dealLogicMessage for the remaining codes: 18, 19 and 22 re-queue as info 1300,
     * 1301 and 1304, and the negative codes handle URL refresh, string properties and deferred
     * setters.
     */
    private void dealLogicMessageDefault(Message msg) {
        switch (msg.what) {
            case 18:
                handleSendMessage(200, 1300, 0, msg.obj);
                break;
            case 19:
                handleSendMessage(200, 1301, 0, msg.obj);
                break;
            case 22:
                handleSendMessage(200, 1304, 0, msg.obj);
                break;
            case -104:
                if (null != playPara) {
                    // -104 refreshes using the current play URL with isRenew false.
                    refreshUrl(playPara.getPlayUrl(), false);
                }
                break;
            case -103:
                // -103 carries a String in obj, with arg2 choosing the action; a non-String obj or
                // an unknown arg2 does nothing.
                if (null == msg.obj || !(msg.obj instanceof String)) {
                    break;
                }
                String prop = (String)msg.obj;
                if (msg.arg2 == 242316819) {
                    // This arg2 forwards the string as the HA event "OM100".
                    notifyHAEvent("OM100", prop);
                    break;
                } else if (msg.arg2 == 255416147) {
                    try {
                        // ContentId must be a String or the method stops before eopInit; for
                        // {"ContentId":"c1","VideoKeySetId":"v1"} it calls eopInit and one
                        // eopSetOpt with ("c1","v1"), skipping audio; malformed JSON or a missing
                        // ContentId throws JSONException from org.json and is logged.
                        JSONObject o = new JSONObject(prop);
                        Object drmId = o.get("ContentId");
                        if (!(drmId instanceof String)) {
                            PlayerLog.e(TAG, "set new key set id to eop congif failed, get ContentId failed");
                            break;
                        }
                        OTTEop.eopInit();
                        if (o.has(VIDEO_KEY_SET_ID)) {
                            Object vId = o.get(VIDEO_KEY_SET_ID);
                            if (vId instanceof String) {
                                OTTEop.eopSetOpt(DownloadParameter.EOP_DOWNLOAD_DRM_OFFLINE_VIDEO_KEYSETID.getValue(),
                                    (String)drmId, (String)vId);
                            }
                        }
                        if (o.has(AUDIO_KEY_SET_ID)) {
                            Object aId = o.get(AUDIO_KEY_SET_ID);
                            if (aId instanceof String) {
                                OTTEop.eopSetOpt(DownloadParameter.EOP_DOWNLOAD_DRM_OFFLINE_AUDIO_KEYSETID.getValue(),
                                    (String)drmId, (String)aId);
                            }
                        }
                    } catch (JSONException e) {
                        PlayerLog.e(TAG, "set new key set id to eop congif failed, json exception");
                    }
                    break;
                } else if (msg.arg2 == 440259486) {
                    // Stores the string as the DRM type in playPara.
                    playPara.setDrmType(prop);
                    break;
                } else if (msg.arg2 == 702254464) {
                    // Forwarded unchanged as info 1303.
                    handleSendMessage(200, 1303, 0, msg.obj);
                    break;
                }
                break;
            case -102:
                if (null != playPara) {
                    // arg1 is the numeric key passed to HASetParam.valueOf, and the setting runs
                    // on the logic thread through setPropertiesOnly.
                    setPropertiesOnly(HASetParam.valueOf(msg.arg1), msg.obj);
                }
                break;
            default:
                break;
        }
    }

    private void handleErrorMessage(Message msg) {
        // Acts only while no error has been reported; every branch that reports sets the count to
        // 1, so later errors are ignored here and in dealLogicMessage; the text depends on whether
        // playback had begun.
        if (playPara.getErrReportCnt() == 0) {
            String transferMsg = "";

            if (ismIsPlayed()) {
                transferMsg = MEDIA_INTERRUPTION_ERROR;
            } else {
                transferMsg = MEDIA_START_ERROR;
            }
            // The trace event is sent before the listener is notified.
            traceReporter.report(TraceEventType.TRACE_EVENT_ON_EERROR, new Object[] {
                msg.arg1, msg.arg2
            });

            printErrorReason(msg.arg1, msg.arg2, playPara.getErrReportCnt(), transferMsg);
            switch (msg.arg1) {
                case 107:
                    playPara.setErrReportCnt(1);
                    notifyError(this, msg.arg1, msg.arg2, DRM_ERROR);
                    break;
                case 110:
                    // For 110 playback is stopped and the frame removed before the error is
                    // reported.
                    stop();
                    removeFrame();
                    playPara.setErrReportCnt(1);
                    notifyError(this, msg.arg1, msg.arg2, transferMsg);
                    break;
                case 128:
                    // While the proxy is paused, 128 is only logged and the count stays 0, so a
                    // later error can still be reported.
                    if (playProxy.isPaused()) {
                        PlayerLog.i(
                                TAG,
                                "InstanceId:" + instanceID
                                        + " onError: INVALID_STREAM_PLAYLIST_NOT_UPDATE is canceld by TSTV pause");
                    } else {
                        playPara.setErrReportCnt(1);
                        notifyError(this, msg.arg1, msg.arg2, transferMsg);
                    }
                    break;
                case 132:
                    playPara.setErrReportCnt(1);
                    notifyError(this, msg.arg1, msg.arg2, transferMsg);
                    break;
                // 141 passes msg.obj through as the error message instead of the chosen text.
                case 141:
                    PlayerLog.d(TAG, "InstanceId:" + instanceID + " onError:" + msg.arg1 + " plugin:" + msg.obj);
                    int arg1 = msg.arg1;
                    playPara.setErrReportCnt(1);
                    notifyError(this, arg1, msg.arg2, msg.obj);
                    break;
                // 200 comes from a stall timeout (message 16) and is reported with a null message.
                case 200:
                    playPara.setErrReportCnt(1);
                    notifyError(this, msg.arg1, msg.arg2, null);
                    break;
                default:
                    PlayerLog.d(TAG, "InstanceId:" + instanceID + " onError:" + msg.arg1);
                    playPara.setErrReportCnt(1);
                    notifyError(this, msg.arg1, msg.arg2, transferMsg);
                    break;
            }
        }
    }

    /**
     * Base version only logs; subclass overrides receive what 13 on whichever thread got the
     * message.
     */
    protected void processPEPlayerEvent(int arg1, int arg2, Object obj) {
        PlayerLog.e(TAG, "InstanceId:" + instanceID + " processPEPlayerEvent: it should not go to here");
    }

    /**
     * <p>
     * delay clean client player
     * </p>
     */
    protected void delayCleanClientPlayer() {
        // Hook called by each handler thread as its looper quits.
        PlayerLog.i(TAG, "InstanceId:" + instanceID + " client player object clean");
    }

    protected int addClientRefCnt() {
        return clientRefCnt.incrementAndGet();
    }

    /**
     * <p>
     * decrease client reference count
     * </p>
     * 
     * @return
     */
    protected int decClientRefCnt() {
        return clientRefCnt.decrementAndGet();
    }

    /**
     * Each KPI is sent at most once per session as info 200 (codes 806, 807, 901, 902, 903) until
     * logicSuspend clears the flags; whichever of 213 and 214 comes first wins.
     */
    @Override
    public void onProxyCallBack(int eventCode) {
        PlayerLog.d(TAG, "InstanceId:" + instanceID + " onProxyCallBack eventCode:" + eventCode);
        switch (eventCode) {
            case 213: // MEDIA_INFO_VIDEO_PRELOAD_START
                if (!hasPreloadOk) {
                    hasPreloadOk = true;
                    PlayerLog.d(TAG, "InstanceId:" + instanceID
                            + " KPI Info : MEDIA_INFO_VIDEO_PRELOAD_START");
                    handleSendMessage(200,
                            806, 0, null);
                }
                break;
            case 214:
                if (!hasPreloadOk) {
                    hasPreloadOk = true;
                    PlayerLog.d(TAG, "InstanceId:" + instanceID
                            + " KPI Info : MEDIA_INFO_VIDEO_BUFFER_START");
                    handleSendMessage(200,
                            807, 0, null);
                }
                break;
            case 200:
                if (!hasDnsOk) {
                    hasDnsOk = true;
                    PlayerLog.d(TAG, "InstanceId:" + instanceID + " KPI Info : = CONNECTION_DNS_OK");
                    handleSendMessage(200,
                            901, 0, null);
                }
                break;
            case 201:
                if (!hasRedirectOk) {
                    hasRedirectOk = true;
                    PlayerLog.d(TAG, "InstanceId:" + instanceID
                            + " KPI Info : = CONNECTION_REDIRECT_OK");
                    handleSendMessage(200,
                            902, 0, null);
                }
                break;
            case 202:
                if (!hasHmsOk) {
                    hasHmsOk = true;
                    PlayerLog.d(TAG, "InstanceId:" + instanceID
                            + " KPI Info : = CONNECTION_RECEIVED_HMS_DATA_OK");
                    handleSendMessage(200,
                            903, 0,
                            null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * <p>
     * remove duplicate entries from the subtitle list
     * </p>
     * 
     * @return
     */
    protected Object filterSubtitleList(String[] subTitleList) {
        // Keeps the first occurrence in order: {"en","fr","en"} becomes {"en","fr"}; contains uses
        // equals, so repeated nulls collapse as well, and a null array is returned as null.
        String[] temp = subTitleList;
        List<String> tmpList = new ArrayList<String>();
        tmpList.clear();
        if (null != subTitleList) {
            for (int i = 0; i < subTitleList.length; i++) {
                if (!tmpList.contains(subTitleList[i])) {
                    tmpList.add(subTitleList[i]);
                }
            }
            temp = tmpList.toArray(new String[tmpList.size()]);
        }
        return temp;
    }

    /**
     * <p>
     * null becomes ""; a value containing "|" is url encoded and wrapped in "$"
     * </p>
     * 
     * @return
     */
    protected String encodeStr(String propValue) {
        // "a|b" is URL-encoded to "a%7Cb" and returned as "$a%7Cb$"; values without '|' are
        // returned unencoded, and if encoding fails the raw value is still wrapped in "$".
        String temp = propValue;
        if (temp == null) {
            temp = "";
        }
        if (temp.contains("|")) {
            try {
                temp = URLEncoder.encode(temp, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                PlayerLog.e(TAG, "InstanceId:" + instanceID + " UnsupportedEncodingException : "
                        + e.getMessage());
            }
            temp = "$" + temp + "$";
        }
        return temp;
    }

    /**
     * <p>
     * getUseProxy
     * </p>
     * 
     * @return
     */
    public int getUseProxy() {
        // Reports 0 while no play URL is set, whatever setUseProxy stored.
        if (playPara.getPlayUrl() == null) {
            return 0;
        }
        return useProxy;
    }

    public void setUseProxy(int useProxy) {
        this.useProxy = useProxy;
    }

    /**
     * 
     * <p>
     * set event listener
     * </p>
     * 
     * @param handler
     */
    public void setEventHandler(Handler handler) {
        // Replacing the handler sends all later messages, -100 included, to the given handler's
        // looper instead of dealLogicMessage.
        this.eventHandler = handler;
    }

    public Context getContext() {
        return this.context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * <p>
     * Common Process For All kinds of ErrorType
     * </p>
     * 
     * @param errorType
     * @param errorCode
     * @return
     */
    public static String printErrorReason(int errorType, int errorCode, int cnt, Object obj) {
        // Only errorType is matched and errorCode is just logged; the last matching mapping wins,
        // no match returns "unsupported error", and only an empty mapped string logs "Unknown
        // error".
        String res = "unsupported error";
        String prefix = "Error type is:" + errorType + ", error code is:" + errorCode + " ,report number is:" + cnt
                + " ,The cause of the error is :";
        for (ErrorCodeMapping s : ErrorCodeMapping.values()) {
            if (s.getErrorCode() != errorType) {
                continue;
            }
            res = s.getErrorString();
        }
        if (res.equals("")) {
            PlayerLog.e(TAG, "Unknown error");
        } else {
            PlayerLog.e(TAG, prefix + res + ",error type is :" + obj);
        }

        return res;
    }

    /**
     * <p>
     * tv updateBlackOutCode
     * </p>
     */
    protected void updateBlackOutCode() {
        // Base version only logs; the tick calls it while needGetBlackOut is set.
        PlayerLog.i(TAG, "InstanceId:" + instanceID + " run int parent");
    }

    /**
     * Empty hooks that the tick calls while needUpdatePlayerBuf or needUpdateDonglePlayer is set;
     * subclasses supply the work.
     */
    protected void updateNativePlayerBuffering() {
    }

    protected void updateDonglePlayer() {
    }

    /**
     * Runs for message -101 on the logic thread; the base version does nothing.
     */
    protected void startOnly() {
    }

    protected void checkTraceLog() {
    }

    protected void logicResume() {
    }

    /**
     * Target of message -102 on the logic thread; the base version ignores the setting and returns
     * 0.
     */
    public int setPropertiesOnly(HASetParam setParam, Object obj) {
        return 0;
    }
}
