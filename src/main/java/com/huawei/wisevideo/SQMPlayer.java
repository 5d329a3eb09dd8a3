/*
 * Wraps an inner IMediaPlayer engine and adds playback-quality statistics kept in SqmManager,
 * deferred URL resolution, a preview-length limit and an overlay logo on the video view. A data
 * source either reaches the engine at once or, for URLs that need a request, is held until prepare
 * or prepareAsync starts an HttpAsyncTask; that task's result reinstalls the data source and
 * repeats the same prepare call. Engine events come in through sqmCountCallback and drive the
 * statistics, while a one-second position loop on a private HandlerThread and a 30-second timer
 * feed them between events. Properties set before the engine exists are buffered and replayed by
 * the factory callback, and every logo view change is posted to a main-looper handler. The static
 * init must run first, and release ends the instance for good because it quits the handler thread.
 */
package com.huawei.wisevideo;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.huawei.wiseplayerimp.ICache;
import com.huawei.wiseplayerimp.IMediaPlayer;
import com.huawei.wiseplayerimp.ISqm;
import com.huawei.wiseplayerimp.OnStartupListener;
import com.huawei.wisevideo.entity.DataSourceOptions;
import com.huawei.wisevideo.entity.InitParam;
import com.huawei.wisevideo.entity.OP001Param;
import com.huawei.wisevideo.util.common.Constants;
import com.huawei.wisevideo.util.common.DynamicLoadTool;
import com.huawei.wisevideo.util.common.HttpTool;
import com.huawei.wisevideo.util.common.SdkToolUtils;
import com.huawei.wisevideo.util.common.SdkUpdateUtils;
import com.huawei.wisevideo.util.common.SharedPreferencesUtils;
import com.huawei.wisevideo.util.common.SqmManager;
import com.huawei.wisevideo.util.common.StringTool;
import com.huawei.wisevideo.util.common.Utils;
import com.huawei.wisevideo.util.common.WisePlayerCreateException;
import com.huawei.wisevideo.util.hianalytics.HiAnalyticsHelper;
import com.huawei.wisevideo.util.log.Logger;

import java.io.IOException;
import java.net.HttpCookie;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class SQMPlayer extends BasePlayer implements ISqm {
    private static final int COMPLETE_QUIT = 0;

    private static final long CYCLE_GET_POSITION_TIME = 1000;

    private static final int ERROR_END = 1;

    private static final int IMAGEVIEW_HEIGHT = 21;

    private static final int IMAGEVIEW_WIDTH = 78;

    private static final int MARGIN_RIGHT = 16;

    private static final int MARGIN_RIGHT_3X = 24;

    private static final int MARGIN_TOP = 8;

    private static final int MSG_CLOSE_LOGO = 3;

    private static final int MSG_CREATE_LOGO = 4;

    private static final int MSG_CYCLE_GET_POSITION_WHAT = 0;

    private static final int MSG_LAYOUT_LOGO = 5;

    private static final int MSG_LOOP_PLAYBACK = 1;

    private static final int MSG_REMOVE_LOGO = 6;

    private static final int MSG_SHOW_LOGO = 2;

    private static final int NORMAL_END = 0;

    private static final String TAG = "SQMPlayer";

    private static final int USER_QUIT = 1;

    /**
     * Shared by every instance and set only by init; setDataSource(String), the URL request and
     * the logo layout all read it, so it must be set before they run.
     */
    private static Context sContext;

    /**
     * Copied from InitParam in init; checkUpdate only runs an update check when this is true.
     */
    private static boolean sDynamicLoad;

    private String appId = "";

    private int scenario = 0;

    /**
     * Built when the instance is constructed, so it receives whatever sContext holds at that
     * moment; an instance created before init gets a null context here.
     */
    private SqmManager sqmManager = new SqmManager(sContext);

    private HttpAsyncTask mHttpAsyncTask;

    private View mView;

    private ImageView mImageView;

    private String[] mUrlArray;

    private HttpTool httpTool;

    /**
     * Set by sqmPlayComplete and pausePreview. While true, stop and release do not overwrite the
     * result with USER_QUIT, and the next start opens a fresh statistics session.
     */
    private boolean isPlayComplete = false;

    /**
     * URL means the engine is fed directly. URL_STRING and URL_JSON make prepare and prepareAsync
     * start a request instead; onPostExecute sets it back to URL so the repeated prepare call goes
     * straight to the engine.
     */
    private Constants.UrlType urlType = Constants.UrlType.URL;

    /**
     * Set whenever the source needed a URL request; it is one of the conditions showLogo checks
     * before making the logo visible.
     */
    private boolean isHMMediaInfo = false;

    /**
     * True only after layoutLogo finds FrameLayout or RelativeLayout params on the video view;
     * otherwise showLogo keeps the logo hidden.
     */
    private boolean enableLayout = false;

    private boolean isCloseLogo = false;

    private boolean hasStarted = false;

    private boolean hasRenderStart = false;

    /**
     * Set while a URL waits to be resolved, so later single-source setDataSource calls are
     * ignored; reSetDataSource clears it just before installing the resolved URLs.
     */
    private boolean isSetDataSourced = false;

    /**
     * Remember which prepare variant was asked for while the URL was still unresolved, so
     * rePrepare can repeat the same one afterwards.
     */
    private boolean isPrepare = false;

    private boolean isPrepareAsync = false;

    /**
     * Elapsed-realtime milliseconds at which the URL request started; 0 means no request is
     * pending measurement.
     */
    private long requestUrlStart = 0;

    /**
     * Duration of the URL request, added once to the playout time by setPlayoutTime and then
     * cleared.
     */
    private long requestUrlTime = 0;

    private int playMode = 0;

    /**
     * Stays -1 until the factory callback reports an engine; while it is -1, setProperties buffers
     * the keys it defers instead of sending them.
     */
    private int saveEngineType = -1;

    /**
     * When true, getCurrentPosition reports the preview limit in place of the engine position,
     * after a seek past that limit.
     */
    private boolean isLargerThanPreDuration = false;

    private boolean isLooping = false;

    /**
     * Holds deferred properties keyed by property id. Insertion order is kept for the replay, and
     * setting the same key twice keeps its first position but stores the last value.
     */
    private Map<Integer, Object[]> switchModeProcessMap = new LinkedHashMap<>();

    /**
     * Guards saveEngineType between setProperties and the factory callback, and makes pausePreview
     * run its completion steps only once across threads.
     */
    private final Object lock = new Object();

    private EventHandler mEventHandler = null;

    /**
     * Started in the constructor and quit in release; its looper runs EventHandler, so the
     * position loop and loop restarts happen off the main thread.
     */
    private HandlerThread handlerThread = new HandlerThread("Event_handler_thread");

    private String playUrl;

    private String originUrl;

    /**
     * The chained player, kept so its statistics session can be started when this one completes.
     */
    private SQMPlayer mNextSQMPlayer;

    /**
     * Created lazily by startCollectTimer and set back to null when cancelled; every access holds
     * the locked monitor.
     */
    private Timer collectTimer = null;

    private Object locked =new Object();

    private boolean isFirstStartTimer = true;

    /**
     * Handle to the 500 ms preview-limit poll; null means no poll is scheduled.
     */
    private ScheduledFuture<?> scheduledSeekProgress;

    private ScheduledExecutorService executorService;

    private DataSourceOptions dataSourceOptions;

    public static class ErrorSceneConst {
        public static final int INIT_SCENE = 0;
    }

    public static class ErrorTypeConst {
        public static final int INIT_INCOMPATIBLE_EXCEPTION = 2;

        public static final int SECURITY_EXCEPTION = 1;

        public static final int UNSATISFIED_LINK_ERROR = 0;
    }

    /**
     * After the factory creates an engine, the type is stored under lock so later setProperties
     * calls go straight through. The instance then adopts the new engine and replays the buffered
     * properties into it. If the engine is null, the buffer is left untouched.
     */
    private MediaPlayerFactory.Callback callback = new MediaPlayerFactory.Callback() {
        @Override
        public void postCreatePlayerCallBack(int engineType, IMediaPlayer mIMediaPlayer) {
            Logger.i(TAG, "engineType:" + engineType + " iMediaPlayer:" + mIMediaPlayer + " iSqm:" + iSqm);
            synchronized (lock) {
                saveEngineType = engineType;
            }
            SQMPlayer.this.mIMediaPlayer = mIMediaPlayer;
            if (SQMPlayer.this.mIMediaPlayer != null) {
                processSaveProperties();
            } else {
                Logger.w(TAG, "iMediaPlayer is null");
            }
            if (iSqm != null) {
                // 9: engine type info
                iSqm.sqmCountCallback(9, engineType);
            }
        }
    };

    /**
     * Bound to the main looper, so each logo message reaches the view hierarchy on the UI thread,
     * whichever thread posted it.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logger.d(TAG, "mHandler handleMessage what:" + msg.what);
            switch (msg.what) {
                case MSG_SHOW_LOGO:
                    showLogo();
                    break;
                case MSG_CLOSE_LOGO:
                    closeLogo();
                    break;
                case MSG_CREATE_LOGO:
                    createLogo();
                    break;
                case MSG_LAYOUT_LOGO:
                    layoutLogo();
                    break;
                case MSG_REMOVE_LOGO:
                    removeLogo();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The default engine for the type is taken at once so calls before setDataSource have a
     * target. If the handler thread yields no looper, mEventHandler stays null, and every later
     * use checks for that.
     */
    public SQMPlayer(int engineType) {
        super(engineType);
        Logger.i(TAG, "constructor contain ENGINE");
        mIMediaPlayer = MediaPlayerFactory.getDefaultMediaPlayer(engineType);
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        if (looper != null) {
            mEventHandler = new EventHandler(looper);
        } else {
            Logger.e(TAG, "failed to getLooper.");
        }
        initBufferingUpdateListener();
    }

    /**
     * Creates at most one daemon timer that fires at once and then every 30000 ms. Repeated start
     * calls find the timer already present and add no second one. IllegalStateException from
     * scheduling is only logged.
     */
    private void startCollectTimer() {
        synchronized (locked) {
            Logger.d(TAG, "start collect timer");
            if (null == collectTimer) {
                collectTimer = new Timer(true);
                try {
                    collectTimer.scheduleAtFixedRate(new TimerTask() {
                        @Override
                        public void run() {
                            if (isFirstStartTimer) {
                                sqmManager.updateOp001Data();
                            } else {
                                Logger.d(TAG, "isFirstStartTimer");
                                isFirstStartTimer = false;
                            }
                        }

                    }, 0, 30000L);
                } catch (IllegalStateException e) {
                    Logger.w(TAG, "collectTimer: scheduleAtFixedRate error:" + e.getMessage());
                }
            }
        }
    }

    /**
     * Stops and discards the timer. isCollect asks for one final update of the collected data;
     * pause passes true, while start, reset and release pass false. Nothing happens when no timer
     * exists.
     */
    private void cancelCollectTimer(boolean isCollect) {
        synchronized (locked) {
            if (collectTimer != null) {
                Logger.d(TAG, "cancel collect timer");
                collectTimer.cancel();
                collectTimer.purge();
                collectTimer = null;
                if (isCollect) {
                    sqmManager.updateOp001Data();
                }
            }
        }
    }

    /**
     * Polls every 500 ms and ends the preview once the engine is playing and the position reaches
     * the preview limit. An existing executor is reused, and a new poll is scheduled only when
     * none is held. Exceptions inside the poll are logged so the scheduled task keeps running.
     */
    private void startSeekProgressMonitor() {
        Logger.d(TAG, "start seek progress monitor");
        if (null == executorService) {
            executorService = Executors.newSingleThreadScheduledExecutor();
        }
        if (scheduledSeekProgress == null || executorService.isTerminated()) {
            scheduledSeekProgress = executorService.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mIMediaPlayer != null && mIMediaPlayer.isPlaying() &&
                                getCurrentPosition() >= getPreviewDuration()) {
                            pausePreview();
                        }
                    } catch (Exception e) {
                        Logger.w(TAG, "seek progress monitor error " + e.getMessage());
                    }
                }
            }, 0, 500, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * In preview mode the reported buffer percentage is capped at the preview share of the whole
     * duration. Example: duration 100000 ms, preview limit 30000 ms and percent 50 give 5000000 >
     * 3000000, so 30000 * 100 / 100000 = 30 is passed on. Each buffer update in preview mode also
     * checks that the poll is still alive.
     */
    private void initBufferingUpdateListener() {
        mOnBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer mp, int percent) {
                if (mOnPlayBufferListenerList != null) {
                    if (isPreviewMode() && getDuration() * percent > getPreviewDuration() * 100) {
                        mOnPlayBufferListenerList.onBufferingUpdate(mp, getPreviewDuration() * 100 / getDuration());
                    } else {
                        mOnPlayBufferListenerList.onBufferingUpdate(mp, percent);
                    }
                }
                if (isPreviewMode()) {
                    checkSeekProgressMonitor();
                }
            }
        };
    }

    /**
     * If the position already reached the limit, the preview ends at once. Otherwise a poll that
     * was cancelled or never started is restarted, but not after completion, so a finished preview
     * does not start polling again.
     */
    private void checkSeekProgressMonitor() {
        if (getCurrentPosition() >= getPreviewDuration()) {
            pausePreview();
            return;
        }
        if (scheduledSeekProgress == null || scheduledSeekProgress.isCancelled() || executorService == null || executorService.isTerminated()) {
            if (!isPlayComplete) {
                Logger.d(TAG, "seek progress monitor is killed");
                if (getCurrentPosition() < getPreviewDuration()) {
                    startSeekProgressMonitor();
                }
            }
        }
    }

    /**
     * The lock and the isPlayComplete check let only the first of the poll, seekTo and buffer
     * paths finish the preview. pause also flushes the collected data. Listeners then get
     * seek-complete followed by completion, and sqmPlayComplete(false) records a normal end
     * without a loop restart.
     */
    private void pausePreview() {
        synchronized (lock) {
            if (!isPlayComplete) {
                pause();
                isPlayComplete = true;
                mOnSeekCompleteListener.onSeekComplete(mIMediaPlayer);
                mOnCompletionListener.onCompletion(mIMediaPlayer);
                sqmPlayComplete(false);
                stopSeekProgressMonitor();
            }
        }
    }

    /**
     * Both handles are set to null, so the next startSeekProgressMonitor builds a fresh executor
     * instead of reusing one that was shut down.
     */
    private void stopSeekProgressMonitor() {
        Logger.d(TAG, "stop seek progress monitor");
        try {
            if (scheduledSeekProgress != null) {
                scheduledSeekProgress.cancel(true);
                scheduledSeekProgress = null;
            }
            if (executorService != null) {
                executorService.shutdownNow();
                executorService = null;
            }
        } catch (Exception e) {
            Logger.i(TAG, "close executorService error :" + e.getMessage());
        }
    }

    /**
     * Runs on handlerThread, so sampling the position and restarting a loop do not occupy the main
     * thread.
     */
    private class EventHandler extends Handler {
        private EventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CYCLE_GET_POSITION_WHAT:
                    sqmManager.setPlayDuration(getCurrentPosition());
                    // Reposts itself every 1000 ms, so the loop runs until start, an error, a
                    // completion or stopAsyncTask clears this handler's queue.
                    sendEmptyMessageDelayed(MSG_CYCLE_GET_POSITION_WHAT, CYCLE_GET_POSITION_TIME);
                    break;
                case MSG_LOOP_PLAYBACK:
                    // Posted by sqmPlayComplete(true); since isPlayComplete is then set, start
                    // opens a new statistics session for the next pass.
                    start();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Resolves a URL that needs a request: doInBackground sends the request and returns the
     * resolved URL list, and onPostExecute installs that list and repeats the prepare call. An
     * empty array means failure.
     */
    class HttpAsyncTask extends AsyncTask<String, Void, String[]> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String[] doInBackground(String... params) {
            String[] result;
            if (isCancelled()) {
                Logger.d(TAG, "Cancel doInBackground");
                return new String[0];
            }
            // Without init there is no context for the request, so the empty result later turns
            // into reportError.
            if (sContext == null) {
                Logger.d(TAG, "context is null, please invoke init");
                return new String[0];
            }
            // A new HttpTool per request; isPreviewMode, getPreviewDuration and getDuration read
            // their preview data from this object afterwards.
            httpTool = new HttpTool();
            sqmManager.updateStartTs();
            if (urlType == Constants.UrlType.URL_STRING) {
                result = httpTool.requestUrl(sContext, params[0]);
            } else if (urlType == Constants.UrlType.URL_JSON) {
                if (dataSourceOptions != null) {
                    // When DataSourceOptions were given, their scenario overrides the value from
                    // the three-argument setDataSource.
                    scenario = dataSourceOptions.getScenario();
                }
                result = httpTool.requestUrlNew(sContext, params[0], appId, scenario, dataSourceOptions);
            } else {
                result = new String[0];
            }
            if (result.length > 0) {
                // The first resolved URL becomes the play URL used by the statistics and by
                // sqmStartPlay comparisons.
                playUrl = result[0];
                sqmManager.setPlayUrl(playUrl);
                sqmManager.setPreviewMode(isPreviewMode() ? "1" : "0");
            }
            // The request metadata is recorded and reported whether the request succeeded or not.
            sqmManager.updateEndTs();
            sqmManager.setXTraceId(httpTool.getTraceId());
            sqmManager.setDomainName(httpTool.getDomainName());
            sqmManager.setServerErrorCode(httpTool.getServerCode());
            sqmManager.setHttpProtocol(httpTool.getProtocol());
            sqmManager.setHttpCode(httpTool.getHttpCode());
            sqmManager.setClientCode(httpTool.getClientCode());
            sqmManager.sqmReportOM100HttpInfo();
            return result;
        }

        @Override
        protected void onPostExecute(String[] result) {
            super.onPostExecute(result);
            // Reset before the cancel check, so even a cancelled task leaves later prepare calls
            // on the direct path.
            urlType = Constants.UrlType.URL;
            if (isCancelled()) {
                Logger.d(TAG, "Cancel onPostExecute");
                return;
            }
            if (result.length > 0) {
                if (isPreviewMode()) {
                    callBackError();
                }
                try {
                    // reSetDataSource creates the engine from the resolved URLs, then rePrepare
                    // repeats whichever prepare variant the caller asked for.
                    reSetDataSource(result);
                    rePrepare();
                } catch (IOException e) {
                    Logger.e(TAG, e.getMessage());
                    reportError();
                } catch (WisePlayerCreateException e) {
                    Logger.e(TAG, e.getMessage());
                    reportError();
                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage());
                    reportError();
                }
            } else {
                // No URL came back, so the caller's error listener and the error statistics get
                // the HttpTool error code.
                reportError();
            }
        }
    }

    /**
     * Initializes the SDK.
     *
     * @param context context.
     * @param param InitParam.
     * @param listener OnSDKUpdateListener.
     * @param startupListener OnStartupListener.
     */
    public static void init(Context context, InitParam param, OnSDKUpdateListener listener,
            OnStartupListener startupListener) throws IllegalArgumentException {
        // Stores the context and the dynamic-load flag for all instances. When
        // SdkToolUtils.isLeastLVersion() is true and the SDK type constants allow it,
        // DynamicLoadTool.init takes the listeners; when it is false, startupListener is told at
        // once with onResult(0, "", 0). A null param throws NullPointerException before anything
        // is stored.
        Logger.d(TAG, "SQMPlayer init");
        sContext = context;
        sDynamicLoad = param.isDynamicLoad();
        if (SdkToolUtils.isLeastLVersion()) {
            if (Constants.SdkType.FULL.getVal().equals("full") || (sDynamicLoad
                    && Constants.SdkType.BASE.getVal().equals("full"))) {
                DynamicLoadTool.init(context, param, listener, startupListener);
            }
        } else {
            if (startupListener != null) {
                startupListener.onResult(0, "", 0);
            }
        }
        Utils.getUUID(context);
        SharedPreferencesUtils.getInstance(context);
    }

    /**
     * check Update.
     */
    public static void checkUpdate() {
        // Runs the update check only when the version check passes and init enabled dynamic
        // loading.
        if (!SdkToolUtils.isLeastLVersion()) {
            Logger.w(TAG, "current android api not support checkUpdate");
            return;
        }
        if (sDynamicLoad) {
            SdkUpdateUtils.checkUpdate();
        }
    }

    /**
     * update.
     */
    public static void update() {
        if (!SdkToolUtils.isLeastLVersion()) {
            Logger.w(TAG, "current android api not support update");
            return;
        }
        SdkUpdateUtils.update();
    }

    /**
     * cancel Update.
     *
     * @return boolean
     */
    public static boolean cancelUpdate() {
        // Returns true when updates are unsupported, so callers see nothing left to cancel.
        if (!SdkToolUtils.isLeastLVersion()) {
            Logger.w(TAG, "current android api not support cancelUpdate");
            return true;
        }
        return SdkUpdateUtils.cancelUpdate();
    }

    /**
     * commitAbnormalEvent.
     */
    public void commitAbnormalEvent() {
        // Sorts the stored load error by the marker text it contains into one of three error
        // types, reports it as an init-scene abnormal event, and clears the message so later
        // reports do not carry it.
        Logger.d(TAG, "commitAbnormalEvent");
        String errorMessage = DynamicLoadTool.getErrorMessage();
        if (!errorMessage.isEmpty()) {
            if (errorMessage.contains("Dmp_UnsatisfiedLinkError")) {
                sqmManager.setErrorType(ErrorTypeConst.UNSATISFIED_LINK_ERROR);
            } else if (errorMessage.contains("Dmp_SecurityException")) {
                sqmManager.setErrorType(ErrorTypeConst.SECURITY_EXCEPTION);
            } else {
                sqmManager.setErrorType(ErrorTypeConst.INIT_INCOMPATIBLE_EXCEPTION);
            }
            sqmManager.setSdkVersion(getVersionCode());
            sqmManager.setErrorScene(ErrorSceneConst.INIT_SCENE);
            sqmManager.setErrorMessage(errorMessage);
            sqmManager.sqmReportAbnormal();
            sqmManager.setErrorMessage("");
        } else {
            Logger.d(TAG, "tempErrorMessage isEmpty");
        }
    }

    /**
     * commitOp001Event.
     *
     * @param context context.
     */
    public void commitOp001Event(Context context) {
        // Reads the cached OP001 records from shared preferences, reports each one, and removes
        // each record by its play event id after reporting, so a record is sent once. With no
        // context or no records nothing is reported.
        Logger.i(TAG, "commitOp001Event.");
        if (context == null || context.getApplicationContext() == null) {
            Logger.i(TAG, "op001 event context is null");
            return;
        }
        List<OP001Param> op001ParamList = SharedPreferencesUtils.getInstance(context.getApplicationContext())
                .getShareData();
        if (op001ParamList.size() == 0) {
            Logger.i(TAG, "There is no data in the current cache.");
            return;
        }
        Logger.i(TAG, "report po001 event size :" + op001ParamList.size());
        for (OP001Param op001Param : op001ParamList) {
            sqmManager.reportOP001Event(op001Param);
            SharedPreferencesUtils.getInstance(sContext).removeData(op001Param.getPlayEventId());
        }
    }

    @Override
    public void release() {
        Logger.i(TAG, "SQMPlayer release");
        stopAsyncTask();
        handlerThread.quit();
        sqmManager.setPlayTime();
        sqmManager.setPlayEndTime();
        sqmManager.setStallingDuration();
        if (!isPlayComplete) {
            sqmManager.setPlayResult(NORMAL_END, USER_QUIT);
        }
        sqmManager.sqmReport();
        mHandler.sendEmptyMessage(MSG_REMOVE_LOGO);
        mIMediaPlayer.release();
        sqmManager.resetSQM();
        playUrl = null;
        originUrl = null;
        isPlayComplete = false;
        hasRenderStart = false;
        isLooping = false;
        releaseSurface();
        mNextMediaPlayer = null;
        switchModeProcessMap.clear();
        stopSeekProgressMonitor();
        setLargerThanPreDuration(false);
        mOnBufferingUpdateListener = null;
        cancelCollectTimer(false);
    }

    /**
     * A URL that needs a request is only recorded, and the engine is built later by the request
     * result; any other URL builds the engine now. Calls made while a recorded URL is pending are
     * ignored. Without init this throws WisePlayerCreateException.
     */
    @Override
    public void setDataSource(String playPath) throws IllegalStateException, IllegalArgumentException, IOException,
            SecurityException, WisePlayerCreateException {
        Logger.i(TAG, "setDataSource path");
        if (isSetDataSourced) {
            Logger.e(TAG, "path is already set");
            return;
        }
        if (sContext == null) {
            throw new WisePlayerCreateException("context is null, please invoke init");
        }
        playUrl = playPath;
        sqmManager.setSdkVersion(getVersionCode());
        if (isNeedRequestUrl(playPath)) {
            originUrl = playPath;
            isSetDataSourced = true;
        } else {
            setURL(sContext, Uri.parse(playPath), null, null);
        }
    }

    /**
     * Same split as the string overload, but it uses the given context and does not check whether
     * init has run.
     */
    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers, List<HttpCookie> cookies)
            throws IllegalStateException, IllegalArgumentException, IOException, SecurityException,
            WisePlayerCreateException {
        Logger.i(TAG, "setDataSource uri");
        if (isSetDataSourced) {
            Logger.e(TAG, "uri is already set");
            return;
        }
        playUrl = uri.toString();
        sqmManager.setSdkVersion(getVersionCode());
        if (isNeedRequestUrl(uri.toString())) {
            originUrl = uri.toString();
            isSetDataSourced = true;
        } else {
            setURL(context, uri, headers, cookies);
        }
    }

    /**
     * setDataSource.
     *
     * @param playUrl playUrl.
     * @param appId appId.
     * @param scenario scenario.
     */
    @Override
    public void setDataSource(String playUrl, String appId, int scenario) throws IllegalStateException,
            IllegalArgumentException, SecurityException, WisePlayerCreateException {
        Logger.i(TAG, "setDataSource playParam");
        if (isSetDataSourced) {
            Logger.e(TAG, "playParam is already set");
            return;
        }
        urlType = Constants.UrlType.URL_JSON;
        this.appId = appId;
        this.scenario = scenario;
        this.playUrl = playUrl;
        sqmManager.setSdkVersion(getVersionCode());
        sqmManager.setAppId(this.appId);
        if (!isHMMediaInfo) {
            isHMMediaInfo = true;
        }
        originUrl = playUrl;
        isSetDataSourced = true;
    }

    /**
     * setDataSource.
     *
     * @param playUrl playUrl.
     * @param appId appId.
     * @param dataSourceOptions dataSourceOptions.
     */
    public void setDataSource(String playUrl, String appId, DataSourceOptions dataSourceOptions)
            throws IllegalArgumentException {
        if (isSetDataSourced) {
            Logger.e(TAG, "playParam is already set");
            return;
        }
        Logger.d(TAG, "set authentication url");
        urlType = Constants.UrlType.URL_JSON;
        this.appId = appId;
        this.dataSourceOptions = dataSourceOptions;
        this.playUrl = playUrl;
        sqmManager.setSdkVersion(getVersionCode());
        sqmManager.setAppId(appId);
        if (!isHMMediaInfo) {
            isHMMediaInfo = true;
        }
        originUrl = playUrl;
        isSetDataSourced = true;
    }

    @Override
    public void setDataSource(String[] urlArray) throws IllegalStateException, IllegalArgumentException, IOException,
            SecurityException, WisePlayerCreateException {
        Logger.i(TAG, "setDataSource urlArray");
        if (sContext == null) {
            throw new WisePlayerCreateException("context is null, please invoke init");
        }
        mUrlArray = urlArray;
        playUrl = mUrlArray[0];
        sqmManager.setSdkVersion(getVersionCode());
        if (mUrlArray.length == 1) {
            setDataSource(urlArray[0]);
        } else {
            MediaPlayerFactory.newInstance(sContext, Uri.parse(urlArray[0]), videoType, this, callback);
            if (mIMediaPlayer == null) {
                throw new WisePlayerCreateException("mIMediaPlayer is null");
            }
            sqmManager.setPlayUrl(playUrl);
            sqmManager.setServerIP();
            setListeners(this);
            setVodInfo();
            if (WisePlayerCache.getPreLoader() != null) {
                WisePlayerCache.getPreLoader().setURL(originUrl, playUrl);
            }
            mIMediaPlayer.setDataSource(urlArray);
            setSurface();
        }
    }

    @Override
    public void setPlayView(View view) throws IllegalStateException {
        Logger.i(TAG, "setPlayView");
        if (view == null) {
            Logger.w(TAG, "setPlayView view is null");
            return;
        }
        if (view instanceof SurfaceView) {
            SurfaceView surfaceView = (SurfaceView) view;
            setDisplay(surfaceView.getHolder());
        } else if (view instanceof TextureView) {
            TextureView textureView = (TextureView) view;
            try {
                setSurface(new Surface(textureView.getSurfaceTexture()));
            } catch (IllegalArgumentException e) {
                Logger.e(TAG, "setSurface:" + e.getMessage());
                return;
            }
        } else {
            Logger.w(TAG, "setPlayView: please set available view");
            return;
        }
        mView = view;
        mHandler.sendEmptyMessage(MSG_CREATE_LOGO);
    }

    /**
     * Any earlier logo is taken out of its parent first. The new ImageView is appended to the
     * video view's parent with the video view's layout params and starts hidden; layoutLogo then
     * positions it and showLogo decides whether it appears.
     */
    private void createLogo() {
        if (mView == null) {
            Logger.w(TAG, "createLogo view is null");
            return;
        }
        try {
            if (mImageView != null) {
                ViewParent parent = mImageView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(mImageView);
                    mImageView = null;
                }
            }
            mImageView = new ImageView(mView.getContext());
            mImageView.setBackgroundResource(R.drawable.hw_himovie_logo);
            mImageView.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                try {
                    parent.addView(mImageView, -1, layoutParams);
                } catch (Exception e) {
                    Logger.e(TAG, "addView:" + e.getMessage());
                }
            } else {
                Logger.w(TAG, "view.getParent is null");
            }
            layoutLogo();
        } catch (Exception e) {
            Logger.e(TAG, "createLogo:" + e.getMessage());
        }
    }

    /**
     * Only FrameLayout and RelativeLayout params can carry the margins layoutImageView sets. For
     * other params enableLayout becomes false, and the following showLogo hides the logo.
     */
    private void layoutLogo() {
        if (mView == null) {
            Logger.w(TAG, "layoutLogo view is null");
            return;
        }
        try {
            ViewGroup.LayoutParams viewLayoutParams = mView.getLayoutParams();
            if (viewLayoutParams instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams frameLayoutParams = new FrameLayout
                        .LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutImageView(frameLayoutParams);
                enableLayout = true;
            } else if (viewLayoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout
                        .LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutImageView(relativeLayoutParams);
                enableLayout = true;
            } else {
                enableLayout = false;
            }
            showLogo();
        } catch (Exception e) {
            Logger.e(TAG, "layoutLogo:" + e.getMessage());
        }
    }

    /**
     * The logo is visible only when it was not closed, rendering has started, the source needed a
     * URL request, the layout is supported and playMode is 0; any other combination hides it.
     */
    private void showLogo() {
        if (mImageView == null) {
            return;
        }
        Logger.d(TAG, "showLogo isCloseLogo:" + isCloseLogo + " hasRenderStart:" + hasRenderStart + " isHMMediaInfo:"
                + isHMMediaInfo + " enableLayout:" + enableLayout + " playMode:" + playMode);
        boolean isShowLogo = !isCloseLogo && hasRenderStart && isHMMediaInfo && enableLayout
                && playMode == 0;
        try {
            if (isShowLogo) {
                Logger.i(TAG, "showLogo");
                mImageView.setVisibility(View.VISIBLE);
            } else {
                mImageView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.e(TAG, "showLogo:" + e.getMessage());
        }
    }

    /**
     * isCloseLogo stays true until reset, so later showLogo calls keep the logo hidden.
     */
    private void closeLogo() {
        Logger.i(TAG, "closeLogo");
        isCloseLogo = true;
        try {
            if (mImageView != null) {
                mImageView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.e(TAG, "closeLogo:" + e.getMessage());
        }
    }

    /**
     * mImageView is cleared only when it actually had a parent to be removed from.
     */
    private void removeLogo() {
        try {
            if (mImageView != null) {
                ViewParent parent = mImageView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(mImageView);
                    Logger.d(TAG, "removeLogo");
                    mImageView = null;
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "removeLogo:" + e.getMessage());
        }
    }

    /**
     * layoutImageView.
     *
     * @param marginLayoutParams marginLayoutParams.
     */
    private void layoutImageView(ViewGroup.MarginLayoutParams marginLayoutParams) {
        if (mImageView == null || sContext == null) {
            Logger.w(TAG, "layoutImageView view is null");
            return;
        }
        int screenWidth;
        int imageViewWidth = Utils.dp2px(sContext, IMAGEVIEW_WIDTH);
        int imageViewHeight = Utils.dp2px(sContext, IMAGEVIEW_HEIGHT);
        marginLayoutParams.width = imageViewWidth;
        marginLayoutParams.height = imageViewHeight;
        WindowManager windowManager = (WindowManager) sContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        if (Utils.isRTL()) {
            if (Utils.hasNotchInScreen() && !Utils.isPortrait(sContext)) {
                screenWidth = displayMetrics.widthPixels;
                if (isDensity3xorHigher()) {
                    marginLayoutParams.rightMargin = screenWidth - mView.getRight() - Utils.getStatusBarHeight(sContext)
                            + Utils.dp2px(sContext, MARGIN_RIGHT_3X);
                } else {
                    marginLayoutParams.rightMargin = screenWidth - mView.getRight() - Utils.getStatusBarHeight(sContext)
                            + Utils.dp2px(sContext, MARGIN_RIGHT);
                }
            } else {
                screenWidth = displayMetrics.widthPixels;
                if (isDensity3xorHigher()) {
                    marginLayoutParams.rightMargin = screenWidth - mView.getRight() + Utils.dp2px(sContext,
                            MARGIN_RIGHT_3X);
                } else {
                    marginLayoutParams.rightMargin = screenWidth - mView.getRight() + Utils.dp2px(sContext,
                            MARGIN_RIGHT);
                }
            }
        } else {
            if (isDensity3xorHigher()) {
                marginLayoutParams.leftMargin = mView.getRight() - imageViewWidth - Utils.dp2px(sContext,
                        MARGIN_RIGHT_3X);
            } else {
                marginLayoutParams.leftMargin = mView.getRight() - imageViewWidth - Utils.dp2px(sContext,
                        MARGIN_RIGHT);
            }
        }
        marginLayoutParams.topMargin = mView.getTop() + Utils.dp2px(sContext, MARGIN_TOP);
        mImageView.setLayoutParams(marginLayoutParams);
    }

    /**
     * The comparison is strict, so a density of exactly 3.0 returns false and gets the smaller
     * margin.
     */
    private boolean isDensity3xorHigher() {
        Context context = sContext;
        return context != null && context.getResources().getDisplayMetrics().density > 3.0;
    }

    /**
     * Re-lays the logo after a surface change, but only when a logo exists for a source that
     * needed a URL request.
     */
    private void setSurfaceChange() {
        Logger.i(TAG, "setSurfaceChange");
        if (isHMMediaInfo && mView != null && mImageView != null) {
            mHandler.sendEmptyMessage(MSG_LAYOUT_LOGO);
        }
    }

    /**
     * setDisplay.
     *
     * @param holder holder.
     */
    @Override
    public void setDisplay(SurfaceHolder holder) throws IllegalStateException {
        Logger.i(TAG, "setDisplay");
        mSurfaceHolder = holder;
        mIMediaPlayer.setDisplay(holder);
    }

    /**
     * setSurface.
     *
     * @param surface surface.
     */
    @Override
    public void setSurface(Surface surface) throws IllegalStateException {
        Logger.i(TAG, "setSurface");
        mSurface = surface;
        mIMediaPlayer.setSurface(surface);
    }

    /**
     * prepareAsync.
     */
    @Override
    public void prepareAsync() throws IllegalStateException, IOException {
        Logger.i(TAG, "prepareAsync");
        if (urlType == Constants.UrlType.URL) {
            if (requestUrlStart != 0) {
                requestUrlTime = SystemClock.elapsedRealtime() - requestUrlStart;
                requestUrlStart = 0;
            }
            mIMediaPlayer.prepareAsync();
            isPrepareAsync = false;
        } else {
            isPrepareAsync = true;
            setMediaID();
        }
    }

    /**
     * Records the media id in the form matching the URL type and starts the request clock. The
     * task object is created even when playUrl is null, but it is not executed then.
     */
    private void setMediaID() {
        if (urlType == Constants.UrlType.URL_STRING) {
            sqmManager.setMediaID(playUrl);
        } else if (urlType == Constants.UrlType.URL_JSON) {
            sqmManager.setMediaIDJson(playUrl);
        }
        requestUrlStart = SystemClock.elapsedRealtime();
        mHttpAsyncTask = new HttpAsyncTask();
        if (playUrl != null) {
            mHttpAsyncTask.execute(playUrl);
        }
    }

    @Override
    public void prepare() throws IllegalStateException, IOException {
        Logger.i(TAG, "prepare");
        if (urlType == Constants.UrlType.URL) {
            if (requestUrlStart != 0) {
                requestUrlTime = SystemClock.elapsedRealtime() - requestUrlStart;
                requestUrlStart = 0;
            }
            mIMediaPlayer.prepare();
            isPrepare = false;
        } else {
            isPrepare = true;
            setMediaID();
        }
    }

    @Override
    public void start() throws IllegalStateException {
        Logger.i(TAG, "start");
        if (!hasStarted) {
            hasStarted = true;
        } else {
            mHandler.removeMessages(MSG_SHOW_LOGO);
            mHandler.sendEmptyMessage(MSG_SHOW_LOGO);
        }
        if (isPlayComplete) {
            sqmManager.setServerIP();
            sqmManager.setIsSqmReport(false);
            cancelCollectTimer(false);
            isPlayComplete = false;
            sqmManager.setContentDuration(getDuration());
            sqmManager.setPlayStartTime();
            sqmManager.setStartTime();
            if (isPreviewMode()) {
                if (getCurrentPosition() >= getPreviewDuration()) {
                    Logger.d(TAG, "reset seek progress");
                    mIMediaPlayer.seekTo(0);
                    sqmStartPlay("1");
                }
            }
        } else {
            sqmManager.setContentDuration(getDuration());
            sqmManager.setPlayStartTime();
            sqmManager.setStartTime();
        }
        mIMediaPlayer.start();
        startCollectTimer();
        if (mEventHandler != null) {
            mEventHandler.removeCallbacksAndMessages(null);
            mEventHandler.sendEmptyMessage(MSG_CYCLE_GET_POSITION_WHAT);
        }
        setLargerThanPreDuration(false);
        if (isPreviewMode() && getCurrentPosition() < getPreviewDuration()) {
            startSeekProgressMonitor();
        }
    }

    @Override
    public void pause() throws IllegalStateException {
        Logger.i(TAG, "pause");
        sqmManager.setPlayTime();
        mIMediaPlayer.pause();
        cancelCollectTimer(true);
    }

    @Override
    public void seekTo(int position) throws IllegalStateException {
        Logger.i(TAG, "seekTo");
        sqmManager.setStallingDuration();
        if (isPreviewMode() && position >= getPreviewDuration()) {
            Logger.d(TAG, "seek to preview duration");
            setLargerThanPreDuration(true);
            mIMediaPlayer.seekTo(getPreviewDuration());
            if (hasStarted && !isPlayComplete) {
                pausePreview();
            }
        } else {
            setLargerThanPreDuration(false);
            mIMediaPlayer.seekTo(position);
        }
    }

    /**
     * False until a URL request has created httpTool, so direct URLs never enter preview mode.
     */
    private boolean isPreviewMode() {
        return httpTool != null && httpTool.isPreviewCode();
    }

    private void setLargerThanPreDuration(boolean isSet) {
        this.isLargerThanPreDuration = isSet;
    }

    @Override
    public void stop() throws IllegalStateException {
        Logger.i(TAG, "stop");
        stopAsyncTask();
        sqmManager.setPlayDuration(getCurrentPosition());
        if (!isPlayComplete) {
            sqmManager.setPlayResult(NORMAL_END, USER_QUIT);
        }
        sqmManager.setStallingDuration();
        sqmManager.setPlayTime();
        sqmManager.setPlayEndTime();
        mIMediaPlayer.stop();
        sqmManager.sqmReport();
        if (WisePlayerCache.getPreLoader() != null) {
            ICache preLoader = WisePlayerCache.getPreLoader();
            try {
                preLoader.clearURL(originUrl, playUrl);
            } catch (Error error) {
                Logger.e(TAG, "clearURL:" + error.getMessage());
            } catch (Exception e) {
                Logger.e(TAG, "clearURL:" + e.getMessage());
            }
        }
    }

    @Override
    public void reset() {
        Logger.i(TAG, "reset");
        stopAsyncTask();
        mIMediaPlayer.reset();
        sqmManager.resetSQM();
        mHandler.sendEmptyMessage(MSG_REMOVE_LOGO);
        mSurfaceHolder = null;
        mSurface = null;
        mView = null;
        mNextMediaPlayer = null;
        isPlayComplete = false;
        isCloseLogo = false;
        requestUrlStart = 0;
        requestUrlTime = 0;
        saveEngineType = -1;
        urlType = Constants.UrlType.URL;
        isHMMediaInfo = false;
        hasStarted = false;
        hasRenderStart = false;
        enableLayout = false;
        playMode = 0;
        isSetDataSourced = false;
        isPrepare = false;
        isPrepareAsync = false;
        playUrl = null;
        originUrl = null;
        mUrlArray = null;
        isLooping = false;
        stopSeekProgressMonitor();
        cancelCollectTimer(false);
    }

    @Override
    public void setNextMediaPlayer(IMediaPlayer mp) throws IllegalArgumentException {
        Logger.i(TAG, "setNextMediaPlayer");
        mNextSQMPlayer = (SQMPlayer) mp;
        mNextMediaPlayer = mNextSQMPlayer.mIMediaPlayer;
        mIMediaPlayer.setNextMediaPlayer(mNextSQMPlayer.mIMediaPlayer);
    }

    @Override
    public void sqmCountCallback(int msgType, Object value) {
        switch (msgType) {
            case 0:
                Logger.d(TAG, "sqmCountCallback dmp version: " + value);
                sqmDmpVersion(value);
                break;
            case 1:
                Logger.d(TAG, "sqmCountCallback prepare complete requestUrlTime:" + requestUrlTime + " value:" + value);
                sqmPrepareComplete(value);
                break;
            case 2:
                Logger.d(TAG, "sqmCountCallback seek complete");
                break;
            case 3:
                Logger.d(TAG, "sqmCountCallback buffer start");
                sqmManager.setStallingStartTime();
                sqmManager.setStallingCount();
                break;
            case 4:
                Logger.d(TAG, "sqmCountCallback buffer end");
                sqmManager.setStallingDuration();
                break;
            case 5:
                Logger.d(TAG, "sqmCountCallback start play value:" + value);
                sqmStartPlay(value);
                break;
            case 6:
                Logger.d(TAG, "sqmCountCallback media play complete");
                sqmPlayComplete(value);
                break;
            case 7:
                Logger.d(TAG, "sqmCountCallback media error errorcode: " + value);
                sqmPlayError(value);
                break;
            case 8:
                Logger.d(TAG, "sqmCountCallback CDN info value:" + value);
                sqmCdnInfo(value);
                break;
            case 10:
                Logger.d(TAG, "sqmCountCallback RENDERING_START");
                hasRenderStart = true;
                mHandler.removeMessages(MSG_SHOW_LOGO);
                mHandler.sendEmptyMessage(MSG_SHOW_LOGO);
                break;
            case 11:
                Logger.d(TAG, "sqmCountCallback MATCH_PRELOAD");
                sqmManager.setMatchPreload();
                break;
            default:
                break;
        }
    }

    /**
     * Only a Long value is accepted as the prepare time; anything else is logged and dropped.
     */
    private void sqmPrepareComplete(Object value) {
        if (value instanceof Long) {
            setPlayoutTime((long) value);
        } else {
            Logger.e(TAG, "sqmCountCallback prepare complete error");
        }
    }

    private void sqmDmpVersion(Object value) {
        if (value instanceof String) {
            sqmManager.setDmpVersion((String) value);
        } else {
            Logger.e(TAG, "sqmCountCallback dmp version error");
        }
    }

    /**
     * Stops position sampling first, so the recorded duration cannot move after the error. A
     * position of 0 does not overwrite a duration sampled earlier. A non-Integer value is recorded
     * as 1006, and the error message is cleared after the report.
     */
    private void sqmPlayError(Object value) {
        if (mEventHandler != null) {
            mEventHandler.removeCallbacksAndMessages(null);
        }
        sqmManager.stopSetServerIp();
        if (getCurrentPosition() != 0) {
            Logger.d(TAG, "sqmCountCallback media error errorcode getCurrentPosition");
            sqmManager.setPlayDuration(getCurrentPosition());
        }
        if (value instanceof Integer) {
            sqmManager.setPlayResult(ERROR_END, (int) value);
            // native library load failure
            if ((int) value == 101001000) {
                String tempErrorMessage = DynamicLoadTool.getLoadSoErrorMessage();
                Logger.d(TAG, "tempErrorMessage: " + tempErrorMessage);
                sqmManager.setErrorMessage(tempErrorMessage);
            }
        } else {
            sqmManager.setPlayResult(ERROR_END, 1006);
        }
        sqmManager.setStallingDuration();
        sqmManager.setPlayTime();
        sqmManager.setPlayEndTime();
        sqmManager.sqmReport();
        sqmManager.setErrorMessage("");
    }

    /**
     * The value is a 1-based index into the URL array. Example: three URLs, value "2" and playUrl
     * equal to the first URL switch the statistics to the second URL and restart the server IP
     * lookup. A null or empty value counts as 1; a non-numeric string throws NumberFormatException
     * to the caller.
     */
    private void sqmStartPlay(Object value) {
        if (mUrlArray == null || value == null) {
            sqmManager.setStartResult();
            if (HiAnalyticsHelper.getInstance().isEnableReport()) {
                sqmManager.sqmReportForStart();
            }
            return;
        }
        int cdnCount = 1;
        if (value instanceof String && !StringTool.isEmpty((String) value)) {
            String index = (String) value;
            cdnCount = Integer.parseInt(index);
        }
        if (mUrlArray.length >= cdnCount && cdnCount >= 1 && !playUrl.equals(mUrlArray[cdnCount - 1])) {
            playUrl = mUrlArray[cdnCount - 1];
            sqmManager.setPlayUrl(playUrl);
            sqmManager.stopSetServerIp();
            sqmManager.setServerIP();
        }
        sqmManager.setStartResult();
        if (HiAnalyticsHelper.getInstance().isEnableReport()) {
            sqmManager.sqmReportForStart();
        }
    }

    /**
     * The Boolean means loop: true records a normal end and posts MSG_LOOP_PLAYBACK so start runs
     * again on the event thread, and false also starts the chained next player's session using
     * this player's duration. A value of another type is only logged. The loop restart needs
     * mEventHandler; without it the code falls through to the next-player step.
     */
    private void sqmPlayComplete(Object value) {
        if (value instanceof Boolean) {
            sqmManager.stopSetServerIp();
            isPlayComplete = true;
            sqmManager.setPlayDuration(getCurrentPosition());
            sqmManager.setPlayTime();
            sqmManager.setPlayEndTime();
            sqmManager.setPlayResult(NORMAL_END, NORMAL_END);
            sqmManager.sqmReport();
            if (mEventHandler != null) {
                mEventHandler.removeCallbacksAndMessages(null);
                if ((Boolean) value) {
                    mEventHandler.sendEmptyMessage(MSG_LOOP_PLAYBACK);
                    return;
                }
            }
            if (mNextMediaPlayer != null && mNextSQMPlayer != null) {
                mNextSQMPlayer.sqmManager.setStartTime();
                mNextSQMPlayer.sqmManager.setContentDuration(getDuration());
                mNextSQMPlayer.sqmManager.setPlayStartTime();
            }
        } else {
            Logger.e(TAG, "sqmCountCallback media play complete error");
        }
    }

    /**
     * Expects "cdn|index". Example: "x|2" records "x" as CDN info and, with at least two URLs,
     * switches playUrl to the second URL. Strings that do not split into exactly two parts are
     * ignored, and a non-numeric index is logged.
     */
    private void sqmCdnInfo(Object value) {
        String[] infos = value.toString().split("\\|");
        if (infos.length == 2) {
            sqmManager.setCDNInfo(infos[0]);
            try {
                int cdnCount = Integer.parseInt(infos[1]);
                if (mUrlArray != null && mUrlArray.length >= cdnCount) {
                    playUrl = mUrlArray[cdnCount - 1];
                    sqmManager.setPlayUrl(playUrl);
                    sqmManager.stopSetServerIp();
                    sqmManager.setServerIP();
                }
                Logger.d(TAG, "sqmCountCallback CDN info cdnInfo[0]:" + infos[0] + " playUrl:" + playUrl);
            } catch (NumberFormatException e) {
                Logger.e(TAG, "sqmCdnInfo:" + e.getMessage());
            }
        }
    }

    /**
     * Replays the buffered properties in insertion order into the new engine, removing each entry
     * so no property is sent twice.
     */
    private void processSaveProperties() {
        if (!switchModeProcessMap.isEmpty()) {
            Iterator<Map.Entry<Integer, Object[]>> iterator = switchModeProcessMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, Object[]> entry = iterator.next();
                specialProcessProperties(entry.getKey(), entry.getValue());
                iterator.remove();
            }
        }
    }

    /**
     * Play mode changes also re-evaluate the logo, since showLogo requires mode 0, and log the
     * change before the value goes to the engine. Any Error or Exception from the engine,
     * including AbstractMethodError when it lacks the method, is logged and yields 1.
     */
    private int specialProcessProperties(int key, Object... value) {
        Logger.i(TAG, "specialProcessProperties:" + key);
        try {
            // 5006: play mode
            if (key == 5006) {
                if (value != null && value.length == 1 && value[0] instanceof Integer) {
                    playMode = (Integer) value[0];
                    mHandler.removeMessages(MSG_SHOW_LOGO);
                    mHandler.sendEmptyMessage(MSG_SHOW_LOGO);
                    sqmManager.setPlayModeEventLog(playMode);
                }
            }
            return mIMediaPlayer.setProperties(key, value);
        } catch (AbstractMethodError error) {
            Logger.e(TAG, "specialProcessProperties unsupport key:" + key);
        } catch (Error error) {
            Logger.e(TAG, "specialProcessProperties Error error:" + error.getMessage());
        } catch (Exception e) {
            Logger.e(TAG, "specialProcessProperties Exception e:" + e.getMessage());
        }
        return 1;
    }

    @Override
    public Object getProperties(int key) {
        // 6004: current preview duration
        if (key == 6004) {
            return getPreviewDuration();
        }
        // 5015: play time
        if (key == 5015) {
            return sqmManager.getPlayTime();
        }
        return super.getProperties(key);
    }

    /**
     * Returns 0 outside preview mode. In preview mode a limit of 0 means no limit, so the full
     * duration is returned.
     */
    public int getPreviewDuration() {
        if (isPreviewMode()) {
            if (0 == httpTool.getPreviewDuration()) {
                Logger.d(TAG, "preview is empty, not limit");
                return getDuration();
            } else {
                return httpTool.getPreviewDuration();
            }
        }
        return 0;
    }

    @Override
    public int getDuration() {
        if (isPreviewMode() && httpTool.getDuration() != 0) {
            return httpTool.getDuration();
        } else {
            return super.getDuration();
        }
    }

    @Override
    public void setLooping(boolean looping) {
        Logger.d(TAG, "setLooping:" + looping);
        if (isPreviewMode()) {
            super.setLooping(false);
        } else {
            isLooping = looping;
            super.setLooping(looping);
        }
    }

    @Override
    public int getCurrentPosition() {
        if (isLargerThanPreDuration) {
            return getPreviewDuration();
        }
        return super.getCurrentPosition();
    }

    @Override
    public int setProperties(int key, Object... value) {
        Logger.i(TAG, "setProperties:" + key);
        // 5010: video type
        if (key == 5010 && value != null && value.length == 1 && value[0] instanceof
                Integer) {
            videoType = (int) value[0];
            sqmManager.setVideoType(videoType);
            Logger.d(TAG, "videoType = " + videoType);
        }
        if (key == 5002 || key == 5003 || key == 5012 || key == 5013
                || key == 5006 || key == 5009 || key == 5010) {
            // these keys are kept until the engine is created
            synchronized (lock) {
                if (saveEngineType == -1) {
                    Logger.i(TAG, "save setProperties: " + key);
                    switchModeProcessMap.put(key, value);
                    return 0;
                }
            }
            return specialProcessProperties(key, value);
        } else if (key == 6004) {
            return specialProcessProperties(key, value);
        } else if (key == 6005) {
            // 6005: set data source
            setDataValue(value);
            return specialProcessProperties(key, value);
        } else if (key == 5007) {
            // 5007: player destroy
            mHandler.sendEmptyMessage(MSG_CLOSE_LOGO);
            return -1;
        } else if (key == 5008) {
            // 5008: surface change
            setSurfaceChange();
            return -1;
        } else {
            return specialProcessProperties(key, value);
        }
    }

    /**
     * Two elements mean URL and app id; a third is used as options only when it is a
     * DataSourceOptions. A bare null cannot bind to the int scenario parameter, so these calls
     * resolve to the DataSourceOptions overload.
     */
    private void setDataValue(Object... value) {
        if (value == null) {
            Logger.d(TAG, "current setDataSource parameter is empty");
            return;
        }
        if (value.length == 2) {
            setDataSource(String.valueOf(value[0]), String.valueOf(value[1]), null);
        } else if (value.length == 3) {
            if (value[2] instanceof DataSourceOptions) {
                setDataSource(String.valueOf(value[0]), String.valueOf(value[1]),
                        (DataSourceOptions) value[2]);
            } else {
                setDataSource(String.valueOf(value[0]), String.valueOf(value[1]),
                        null);
            }
        } else {
            Logger.i(TAG, "current parameter is invalid");
        }
    }

    /**
     * Adds the URL request time once. Example: engine prepare time 800 and request time 450 record
     * 1250, and the request time is reset to 0 so a later prepare does not count it again.
     */
    private void setPlayoutTime(long startTime) {
        if (requestUrlTime != 0) {
            sqmManager.setPlayoutTime(startTime + requestUrlTime);
            requestUrlTime = 0;
        } else {
            sqmManager.setPlayoutTime(startTime);
        }
    }

    /**
     * Besides answering, a URL that needs a request switches urlType to URL_STRING, records it as
     * playUrl and enables the logo condition.
     */
    private boolean isNeedRequestUrl(String url) {
        if (StringTool.isNeedRequestUrl(url)) {
            urlType = Constants.UrlType.URL_STRING;
            playUrl = url;
            if (!isHMMediaInfo) {
                isHMMediaInfo = true;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sends error 201 with the HttpTool error code, or 1007 when there is no HttpTool, to the
     * caller's listener without recording an error in the statistics.
     */
    private void callBackError() {
        if (mOnErrorListener != null) {
            int errorCode = 1007;
            if (httpTool != null) {
                errorCode = httpTool.getErrorCode();
            }
            Logger.i(TAG, "reportError what:201 extra:" + errorCode);
            mOnErrorListener.onError(SQMPlayer.this, 201, errorCode);
        }
    }

    /**
     * The engine has to exist before listeners, VOD info and the data source are applied to it,
     * which is why it is created first; a null engine throws WisePlayerCreateException.
     */
    private void setURL(Context context, Uri uri, Map<String, String> headers, List<HttpCookie> cookies)
            throws IllegalStateException, IllegalArgumentException, IOException, SecurityException,
            WisePlayerCreateException {
        MediaPlayerFactory.newInstance(context, uri, videoType, this, callback);
        if (mIMediaPlayer == null) {
            throw new WisePlayerCreateException("mIMediaPlayer is null");
        }
        sqmManager.setPlayUrl(playUrl);
        sqmManager.setServerIP();
        setListeners(this);
        setVodInfo();
        if (WisePlayerCache.getPreLoader() != null) {
            WisePlayerCache.getPreLoader().setURL(originUrl, playUrl);
        }
        mIMediaPlayer.setDataSource(context, uri, headers, cookies);
        setSurface();
    }

    /**
     * For a direct URL the play URL is sent and adopted as the origin; for a requested URL the
     * origin and app id are joined with no separator, so origin "u" and app id "a" send "ua".
     * Looping is reapplied because a newly created engine does not carry the earlier setting.
     */
    private void setVodInfo() {
        try {
            // 5014: vod info
            if (originUrl == null) {
                mIMediaPlayer.setProperties(5014, playUrl);
                originUrl = playUrl;
            } else {
                mIMediaPlayer.setProperties(5014,
                        originUrl + appId);
            }
        } catch (Error error) {
            Logger.e(TAG, "setVodInfo error:" + error.getMessage());
        } catch (Exception e) {
            Logger.e(TAG, "setVodInfo exception:" + e.getMessage());
        }
        if (isLooping) {
            mIMediaPlayer.setLooping(isLooping);
        }
    }

    /**
     * Besides notifying the listener with 201, it routes the code through sqmCountCallback(7), so
     * the failure is recorded and reported; with no listener set, neither happens.
     */
    private void reportError() {
        if (mOnErrorListener != null) {
            int errorCode = 1007;
            if (httpTool != null) {
                errorCode = httpTool.getErrorCode();
            }
            Logger.i(TAG, "reportError what:201 extra:" + errorCode);
            mOnErrorListener.onError(SQMPlayer.this, 201, errorCode);
            sqmCountCallback(7, errorCode);
        }
    }

    /**
     * Does nothing when neither prepare variant was requested while the URL was unresolved.
     */
    private void rePrepare() throws IOException {
        if (isPrepare) {
            prepare();
        } else if (isPrepareAsync) {
            prepareAsync();
        }
    }

    /**
     * The flag is cleared first so a single resolved URL passes the guard in
     * setDataSource(String); without a pending URL the result is ignored.
     */
    private void reSetDataSource(String[] result) throws IOException, WisePlayerCreateException {
        if (isSetDataSourced) {
            isSetDataSourced = false;
            setDataSource(result);
        }
    }

    /**
     * Cancels a running request with interruption and clears every pending message on both
     * handlers, which stops the position loop and any queued logo changes, then stops the server
     * IP lookup.
     */
    private void stopAsyncTask() {
        if (mHttpAsyncTask != null && mHttpAsyncTask.getStatus() != AsyncTask.Status.FINISHED) {
            mHttpAsyncTask.cancel(true);
        }

        if (mEventHandler != null) {
            mEventHandler.removeCallbacksAndMessages(null);
        }
        mHandler.removeCallbacksAndMessages(null);
        sqmManager.stopSetServerIp();
        mHttpAsyncTask = null;
    }
}
