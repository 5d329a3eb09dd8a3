/*
 * Wraps an inner IMediaPlayer obtained from PlayerFactory behind a MediaPlayer-style API, logging
 * each call and mostly forwarding it, and adds static setup for logging, the network client, data
 * reporting and updates. The static init must run first: it stores the application context used
 * for service binding, sets up the logger once, and initialises either NFMPlayer or SQMPlayer
 * depending on isFfmpegFlavor. Many extra features go through the inner player's getProperties and
 * setProperties with integer keys, while this class's own getProperties and setProperties are
 * fixed stubs. The videoType field, set by setVideoType, switches on live mode, in which seek,
 * speed, looping and duration are suppressed and null display targets are rejected. The wrapper
 * registers itself as the inner player's ISqm so that sqmCountCallback can record the engine type.
 */
package com.huawei.wisevideo;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;
import android.os.PersistableBundle;
import android.os.RemoteException;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import com.huawei.hms.framework.network.restclient.RestClientGlobalInstance;
import com.huawei.hms.framework.network.restclient.dnkeeper.DefaultDNKeeper;
import com.huawei.hms.framework.network.restclient.hwhttp.dns.DNManager;
import com.huawei.wiseplayerimp.IMediaPlayer;
import com.huawei.wiseplayerimp.ISqm;
import com.huawei.wiseplayerimp.OnStartupListener;
import com.huawei.wisevideo.entity.DataSourceOptions;
import com.huawei.wisevideo.entity.InitBitrateParam;
import com.huawei.wisevideo.entity.InitParam;
import com.huawei.wisevideo.entity.TrackInfo;
import com.huawei.wisevideo.entity.TrackType;
import com.huawei.wisevideo.util.common.Constants;
import com.huawei.wisevideo.util.common.DynamicLoadTool;
import com.huawei.wisevideo.util.common.PropertiesUtil;
import com.huawei.wisevideo.util.common.ScreenshotParam;
import com.huawei.wisevideo.util.common.SdkToolUtils;
import com.huawei.wisevideo.util.common.StringTool;
import com.huawei.wisevideo.util.common.Utils;
import com.huawei.wisevideo.util.common.WisePlayerCreateException;
import com.huawei.wisevideo.util.hianalytics.HAConfigInfo;
import com.huawei.wisevideo.util.hianalytics.HiAnalyticsHelper;
import com.huawei.wisevideo.util.log.Logger;

import java.io.IOException;
import java.net.HttpCookie;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
* 封装CNA的播放器，对外提供Android MediaPlayer兼容接口
*/
public class WisePlayer implements IMediaPlayer, ISqm {
    private static final String TAG = "WisePlayer";

    /**
     * Action shared by both binding intents in sendHimovieIntentBoot; the two intents differ only
     * in their target package.
     */
    private static final String HIMOVIE_ACTION = "com.huawei.himovie.activation";

    private static final String HIMOVIE_PACKAGE_NAME = "com.huawei.himovie";

    private static final String HIHONOR_HIMOVIE_PACKAGE_NAME = "com.hihonor.himovie";

    /**
     * handleServiceConnected acts only when the connected component's class name equals this
     * string exactly; any other component is logged and ignored.
     */
    private static final String ACTIVATION_SERVICE =
        "com.huawei.video.boot.impl.service.ActivationService";

    /**
     * Idle keep-alive for pooled connections, which initRestClient reads in minutes.
     */
    private static final long KEEP_ALIVE_DURATION = 5;

    /**
     * Connection pool size, read once at class load from Utils.getCorePoolSize.
     */
    private static final int MAX_CONNECTIONS = Utils.getCorePoolSize();

    /**
     * Connection for the first bind in sendHimovieIntentBoot; it is static, so every init call
     * shares it and it outlives any single player.
     */
    private static ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger.i(TAG, "onServiceDisconnected:" + name);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            handleServiceConnected(name, service);
        }
    };

    /**
     * Separate connection for the second package, so each bind has its own connection while both
     * route to handleServiceConnected.
     */
    private static ServiceConnection mHihonorServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger.i(TAG, "onServiceDisconnected:" + name);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            handleServiceConnected(name, service);
        }
    };

    /**
     * Application context saved by init; it stays null until init receives a non-null context, and
     * handleServiceConnected checks for that null.
     */
    private static Context sContext;

    /**
     * Set to true once Logger.init succeeds; while it is false, each init call retries logger
     * setup and then throws at the end.
     */
    private static boolean sLogInit = false;

    /**
     * Inner player that calls are forwarded to; both constructors set it and nothing here
     * reassigns it, though a few methods still guard it against null.
     */
    private IMediaPlayer mInternalMediaPlayer;

    /**
     * Engine type reported back through sqmCountCallback; it stays -1 until a type 9 callback
     * arrives, so getEngineType returns -1 before then.
     */
    int engine = -1;

    /**
     * Video type stored by setVideoType: isTVService treats 1 as live and any other value,
     * including the default 0, as on-demand.
     */
    private int videoType = 0;

    /*默认构造函数，不需要引擎传入*/
    public WisePlayer() {
        Logger.i(TAG, "default constructor");
        // Unlike the engine constructor, this one does not register the wrapper as the inner
        // player's ISqm. That happens later in setOnErrorListener or in a setDataSource overload,
        // so engine callbacks before then do not reach sqmCountCallback.
        mInternalMediaPlayer = PlayerFactory.getDefaultMediaPlayer(-1);
    }

    /*
     * 构造函数，引擎类型为参数engine。
     */
    public WisePlayer(int engine) {
        Logger.i(TAG, "constructor contain engine");
        mInternalMediaPlayer = PlayerFactory.getDefaultMediaPlayer(engine);
        // Registers this wrapper so the inner player can report statistics, including the engine
        // type, through sqmCountCallback.
        mInternalMediaPlayer.setSqm(this);
    }


    /**
     * sdk初始化，主要用于日志控制
     *
     * @param context :application上下文
     * @param logLevel : 设置日志级别
     * @param logPath : 设置log日志文件，包全路径
     * @param isDynamicLoad : 是否动态加载SDK
     * @param onSDKUpdateListener : 更新监听
     */
    public static void init(Context context, int logLevel, String logPath,
            boolean isDynamicLoad, OnSDKUpdateListener onSDKUpdateListener)
        throws IllegalArgumentException {
        // Builds an InitParam with log file count and size both 0, passes no startup listener, and
        // delegates to the full init.
        InitParam initParam = new InitParam();
        initParam.setLogLevel(logLevel);
        initParam.setLogPath(logPath);
        initParam.setLogFileNum(0);
        initParam.setLogFileSize(0);
        initParam.setDynamicLoad(isDynamicLoad);
        init(context, initParam, onSDKUpdateListener, null);
    }

    /**
     * sdk初始化，主要用于日志控制
     *
     * @param context :application上下文
     * @param logLevel : 设置日志级别
     * @param logPath : 设置log日志文件，包全路径
     * @param logFileNum : 设置日志文件总个数
     * @param logFileSize : 设置日志文件大小
     * @param isDynamicLoad : 是否动态加载SDK
     * @param onSDKUpdateListener : 更新监听
     */
    public static void init(Context context, int logLevel, String logPath, int logFileNum,
            int logFileSize, boolean isDynamicLoad, OnSDKUpdateListener onSDKUpdateListener)
        throws IllegalArgumentException {
        // Same as the shorter overload, except that the caller's log file count and size are
        // passed through.
        InitParam initParam = new InitParam();
        initParam.setLogLevel(logLevel);
        initParam.setLogPath(logPath);
        initParam.setLogFileNum(logFileNum);
        initParam.setLogFileSize(logFileSize);
        initParam.setDynamicLoad(isDynamicLoad);
        init(context, initParam, onSDKUpdateListener, null);
    }

    /**
     * sdk初始化，主要用于日志控制。
     *
     * @param context : application上下文
     * @param initParam : 传参，为null时使用关闭日志的默认参数
     * @param onSDKUpdateListener : 更新监听
     * @param startupListener : 启动监听
     */
    public static void init(Context context, InitParam initParam
        , OnSDKUpdateListener onSDKUpdateListener, OnStartupListener startupListener)
        throws IllegalArgumentException {
        // A null context returns quietly, without throwing and without initialising anything, and
        // leaves sContext as it was.
        if (null == context) {
            // 日志初始化没做进去接口不报异常
            Logger.w(TAG, "init context is null");
            return;
        }
        // Keeps the application context rather than the caller's context, because it is stored in
        // a static field and reused later by the service binding.
        sContext = context.getApplicationContext();
        // A null initParam is replaced by a default with logging closed, an empty path, zero file
        // size and count, and dynamic loading off.
        if (null == initParam) {
            initParam = new InitParam();
            initParam.setLogLevel(Logger.Level.CLOSE.getVal());
            initParam.setLogPath("");
            initParam.setLogFileSize(0);
            initParam.setLogFileNum(0);
            initParam.setDynamicLoad(false);
        }
        // Logger setup runs only until it first succeeds. After that, the log level and path in a
        // later InitParam are not applied here.
        if (!sLogInit) {
            sLogInit = Logger.init(sContext, "Wisevideo:", initParam.getLogPath(),
                    Logger.Level.valueOf(initParam.getLogLevel()));
        }
        Logger.i(TAG, "WisePlayer init versionCode:" + getVersionCode() + " android version:"
                + SdkToolUtils.getAndroidVersion()
                + " sLogInit:" + sLogInit + " FLAVOR:full");
        // Each call initialises exactly one backend, and the rest-client setup runs only in the
        // SQMPlayer branch.
        if (isFfmpegFlavor()) {
            NFMPlayer.init(sContext, initParam, onSDKUpdateListener, startupListener);
        } else {
            SQMPlayer.init(sContext, initParam, onSDKUpdateListener, startupListener);
            initRestClient(sContext);
        }
        // A process whose name ends with ":player" skips the service check; any other process
        // binds only when Utils.isNeedCheckService says so.
        if (!Utils.getCurProcessName(sContext).endsWith(":player")) {
            if (Utils.isNeedCheckService(sContext)) {
                sendHimovieIntentBoot();
                Logger.i(TAG, "WisePlayer init need check");
            }
        }
        // The failure is raised last, so the player backend, the rest client and the service
        // binding are already set up when init throws.
        if (!sLogInit) {
            throw new IllegalArgumentException("init log fail");
        }
    }

    /**
     * Binds to the same action in two packages, and whichever service connects is handled by
     * handleServiceConnected. BIND_AUTO_CREATE lets the system start the service if it is not
     * running. Relies on init having set sContext first.
     */
    private static void sendHimovieIntentBoot() {
        Intent intent = new Intent();
        intent.setAction(HIMOVIE_ACTION);
        intent.setPackage(HIMOVIE_PACKAGE_NAME);
        sContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE
            | Context.BIND_IMPORTANT);
        Intent hihonorIntent = new Intent();
        hihonorIntent.setAction(HIMOVIE_ACTION);
        hihonorIntent.setPackage(HIHONOR_HIMOVIE_PACKAGE_NAME);
        sContext.bindService(hihonorIntent, mHihonorServiceConnection, Context.BIND_AUTO_CREATE
            | Context.BIND_IMPORTANT);
    }

    /**
     * Initialises the global rest client, then sizes its connection pool to MAX_CONNECTIONS with a
     * 5-minute keep-alive, then initialises the DNS manager with the default keeper, all with the
     * same context.
     */
    private static void initRestClient(Context context) {
        Logger.i(TAG, "init rest client ");
        RestClientGlobalInstance.getInstance().init(context);
        RestClientGlobalInstance.getInstance()
            .initConnectionPool(MAX_CONNECTIONS, KEEP_ALIVE_DURATION, TimeUnit.MINUTES);
        DNManager.getInstance().init(context,
            DefaultDNKeeper.getInstance(context));
    }

    private static void handleServiceConnected(ComponentName name, IBinder service) {
        String className = name.getClassName();
        Logger.i(TAG, "onServiceConnected.");
        // The match is exact and case-sensitive, and the binder is passed to the check only for
        // that component.
        if (className.equals(ACTIVATION_SERVICE)) {
            try {
                if (sContext != null) {
                    // The current date is saved under "check_date" only after the check returns
                    // normally; if the check throws, nothing is saved.
                    WisePlayerActivation.checkVideoService(sContext.getPackageName(), service);
                    PropertiesUtil.setProperties(sContext, "check_date",
                            Utils.getCurrentDate());
                }
            } catch (RemoteException e) {
                Logger.w(TAG, "onServiceConnected RemoteException:" + e.getMessage());
            } catch (Exception e) {
                Logger.w(TAG, "onServiceConnected Exception:" + e.getMessage());
            } catch (java.lang.Error e) {
                Logger.w(TAG, "onServiceConnected Error:" + e.getMessage());
            }
        } else {
            Logger.w(TAG, "onServiceConnected:" + name + ", but it is invalid.");
        }
    }

    private static boolean isFfmpegFlavor() {
        // True only when the FFMPEG constant's value is the literal "full"; every flavor branch in
        // this class depends on this result.
        return Constants.SdkType.FFMPEG.getVal().equals("full");
    }

    /**
     * 上报init阶段的异常事件
     */
    private static void commitAbnormalData() {
        // Reports only when DynamicLoadTool records an init result of -1; any other result returns
        // at once.
        if (DynamicLoadTool.getInitResult() != -1) {
            return;
        }
        Logger.i(TAG, "commitAbnormalData ");
        // Gets a player from the factory with engine -1 and reports only when it is an SQMPlayer;
        // other player types report nothing.
        IMediaPlayer mediaPlayer = PlayerFactory.getDefaultMediaPlayer(-1);
        if (mediaPlayer instanceof SQMPlayer) {
            ((SQMPlayer) mediaPlayer).commitAbnormalEvent();
        }
    }

    private static void commitOp001Data(Context context) {
        // Same pattern as commitAbnormalData but without the init-result condition, and it passes
        // the caller's context to the event.
        IMediaPlayer mediaPlayer = PlayerFactory.getDefaultMediaPlayer(-1);
        if (mediaPlayer instanceof SQMPlayer) {
            ((SQMPlayer) mediaPlayer).commitOp001Event(context);
        }
    }

    /**
     * init完后，初始化hianalytics对象，并上报init阶段的异常事件和op001事件
     *
     * @param context - 应用上下文
     * @param ha : hianalytics 配置参数，业务传入
     */
    public static void enableDataReport(Context context, HAConfigInfo ha) {
        // In the ffmpeg flavor the method configures nothing and reports nothing.
        if (isFfmpegFlavor()) {
            Logger.w(TAG, "ffmpeg sdk not support enableDataReport");
            return;
        }
        // The analytics helper is configured with the caller's settings before the two pending
        // reports are submitted.
        HiAnalyticsHelper.getInstance().initAnalyticsSdk(context, ha);
        // 上报init阶段的异常事件
        commitAbnormalData();
        // 上报op001
        commitOp001Data(context);

    }

    /**禁用数据上报*/
    public static void disableDataReport() {
        if (isFfmpegFlavor()) {
            Logger.w(TAG, "ffmpeg sdk not support disableDataReport");
            return;
        }
        // Only switches the helper's report flag off; the ffmpeg flavor does nothing.
        HiAnalyticsHelper.getInstance().setEnableReport(false);
    }

    /**检查更新*/
    public static void checkUpdate() {
        if (isFfmpegFlavor()) {
            Logger.w(TAG, "ffmpeg sdk not support checkUpdate");
            return;
        }
        SQMPlayer.checkUpdate();
    }

    /**更新动态加载的动态库*/
    public static void update() {
        if (isFfmpegFlavor()) {
            Logger.w(TAG, "ffmpeg sdk not support update");
            return;
        }
        SQMPlayer.update();
    }

    /**取消更新**/
    public static boolean cancelUpdate() {
        if (isFfmpegFlavor()) {
            Logger.w(TAG, "ffmpeg sdk not support cancelUpdate");
            // Returns true in the ffmpeg flavor without calling anything.
            return true;
        }
        return SQMPlayer.cancelUpdate();
    }

    /** 创建静态的WisePlayer对象，该方法用于创建有视频surface的WisePlayer，使用默认引擎。
     *
     * @param: context - 应用上下文
     * @param: uri - 请求播放的uri
     * @param: holder - 显示用surface
     *
     * @return: WisePlayer对象
     */

    public static WisePlayer create(Context context, Uri uri, SurfaceHolder holder)
        throws IllegalArgumentException {
        Logger.i(TAG, "WisePlayer create");
        // Engine -1 is the same value the default constructor passes to the factory.
        return create(context, uri, holder, -1);
    }

    /* 创建静态的WisePlayer对象，该方法用于创建有视频surface的WisePlayer。
     * 底层引擎通过参数engine指定。设置数据源失败时仍返回设置了显示surface的对象。
     *
     * @param: context - 应用上下文
     * @param: uri - 请求播放的uri
     * @param: holder - 显示用surface
     * @param: engine - 底层引擎类型
     *
     * @return: WisePlayer对象
     *
     * @throws: WisePlayerCreateException
     */
    public static WisePlayer create(Context context, Uri uri, SurfaceHolder holder, int engine)
        throws WisePlayerCreateException, IllegalArgumentException {
        Logger.i(TAG, "WisePlayer create engine:" + engine);
        // A null uri throws before any player is constructed.
        if (null == uri) {
            Logger.e(TAG, "uri is null");
            throw new IllegalArgumentException("uri is null");
        }
        WisePlayer wisePlayer = new WisePlayer(engine);
        // An IOException from setDataSource is only logged, so the caller still gets a player with
        // its display set; all other exceptions propagate.
        try {
            wisePlayer.mInternalMediaPlayer.setDataSource(context, uri, null, null);
        } catch (IOException e) {
            Logger.e(TAG, "set DataSource failed");
        }
        // The display is attached after the data source, on the same inner player.
        wisePlayer.mInternalMediaPlayer.setDisplay(holder);
        return wisePlayer;
    }

    /*
     * 释放WisePlayer持有的所有资源。调用该方法后，该WisePlayer对象的所有接口都将不可使用。
     */
    @Override
    public void release() {
        Logger.i(TAG, "WisePlayer release");
        // Only forwards the call; the wrapper keeps its reference to the inner player afterwards.
        mInternalMediaPlayer.release();
    }

    /*
     * 设置播放过程中出现错误时的回调函数。
     *
     * @param:
     *         onErrorListener, 错误回调函数。
     */
    @Override
    public void setOnErrorListener(final IMediaPlayer.OnErrorListener onErrorListener) {
        Logger.i(TAG, "setOnErrorListener");
        // Registers this wrapper as the ISqm again before installing the listener, which covers
        // players made with the default constructor.
        mInternalMediaPlayer.setSqm(this);
        mInternalMediaPlayer.setOnErrorListener(onErrorListener);
    }

    /**
     * 设置媒体缓存Listener，当WisePlayer处于完成媒体缓存状态后，通过该Listener通知缓存状态改变。
     *
     * @param:
     *         onPreparedListener, 媒体缓存回调函数。
     */
    @Override
    public void setOnPreparedListener(
        OnPreparedListener onPreparedListener) {
        Logger.i(TAG, "setOnPreparedListener");
        mInternalMediaPlayer.setOnPreparedListener(onPreparedListener);

    }

    /*
     * 设置更新缓存进度回调通知的Listener，当WisePlayer处于更新缓存状态时，通过该Listener通知缓存更新进度。
     *
     * @param: bufferUpdateListener, 更新缓存进度回调函数。
     */
    @Override
    public void setOnBufferingUpdateListener(
        OnBufferingUpdateListener bufferUpdateListener) {
        Logger.i(TAG, "setOnBufferingUpdateListener");
        mInternalMediaPlayer.setOnBufferingUpdateListener(bufferUpdateListener);

    }

    /**
     * 设置视频尺寸改变回调通知的Listener，引擎处于视频尺寸改变时，通过该Listener通知视频尺寸。
     *
     * @param: onVideoSizeChangedListener, 视频尺寸改变回调函数。
     */
    @Override
    public void setOnVideoSizeChangedListener(
        OnVideoSizeChangedListener onVideoSizeChangedListener) {
        Logger.i(TAG, "setOnVideoSizeChangedListener");
        mInternalMediaPlayer.setOnVideoSizeChangedListener(onVideoSizeChangedListener);
    }

    /*
     * 设置视频信息回调的Listener，当出现视频信息时，通过该Listener通知视频信息。
     * @param: infoListener, 视频信息回调函数。
     */
    @Override
    public void setOnInfoListener(OnInfoListener infoListener) {
        Logger.i(TAG, "setOnInfoListener");
        mInternalMediaPlayer.setOnInfoListener(infoListener);
    }


    /*
     * 设置视频跳转完成时回调通知的Listener，当视频跳转播放完成时，通过该Listener通知。
     * @param: seekCompleteListener, 捕获Seek成功回调的函数。
     *
     */

    @Override
    public void setOnSeekCompleteListener(
        OnSeekCompleteListener seekCompleteListener) {
        Logger.i(TAG, "setOnSeekCompleteListener");
        mInternalMediaPlayer.setOnSeekCompleteListener(seekCompleteListener);
    }

    /**
     * 设置播放结束的Listener，当引擎处于播放结束时，通过该Listener通知播放结束。
     *
     * @param: onCompletionListener, 播放结束回调函数。
     */
    @Override
    public void setOnCompletionListener(
        OnCompletionListener onCompletionListener) {
        Logger.i(TAG, "setOnCompletionListener");
        mInternalMediaPlayer.setOnCompletionListener(onCompletionListener);

    }

    /*
     * 设置字幕刷新监听器
     *
     * @param : subtitleListener - 字幕监听器
     */
    @Override
    public void setOnSubtitleUpdateListener(IMediaPlayer.OnSubtitleUpdateListener subtitleListener) {
        Logger.i(TAG, "setOnSubtitleUpdateListener");
        mInternalMediaPlayer.setOnSubtitleUpdateListener(subtitleListener);
    }

    /*
     * 设置截屏监听器
     *
     * @param: screenShotListener.
     */
    @Override
    public void setScreenShotListener(IMediaPlayer.ScreenShotListener screenShotListener) {
        Logger.i(TAG, "setScreenShotListener");
        mInternalMediaPlayer.setScreenShotListener(screenShotListener);
    }

    @Override
    public void setSqm(ISqm sqm) {
        Logger.i(TAG, "setSqm");
    }

    /*
     * 设置播放文件地址。
     * @param: path, 文件播放地址。
     */
    @Override
    public void setDataSource(String path)
        throws IllegalStateException, IllegalArgumentException, IOException, SecurityException,
        WisePlayerCreateException {
        Logger.i(TAG, "setDataSource path");
        // StringTool.isEmpty rejects the path before the inner player is touched; the wrapper
        // registers as ISqm just before forwarding.
        if (StringTool.isEmpty(path)) {
            Logger.e(TAG, "path is empty");
            throw new IllegalArgumentException("path is empty");
        }
        mInternalMediaPlayer.setSqm(this);
        mInternalMediaPlayer.setDataSource(path);
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers,
            List<HttpCookie> cookies)
        throws IllegalStateException, IllegalArgumentException, IOException, SecurityException,
        WisePlayerCreateException {
        Logger.i(TAG, "setDataSource uri");
        // Only null is rejected here; headers and cookies are forwarded as given, and the create
        // factory passes null for both.
        if (null == uri) {
            Logger.e(TAG, "uri is empty");
            throw new IllegalArgumentException("uri is empty");
        }
        mInternalMediaPlayer.setSqm(this);
        mInternalMediaPlayer.setDataSource(context, uri, headers, cookies);
    }

    @Override
    public void setDataSource(String[] urlList)
        throws IllegalStateException, IllegalArgumentException, IOException, SecurityException,
        WisePlayerCreateException {
        Logger.i(TAG, "setDataSource urlArray");
        // A null or zero-length array is rejected; individual entries are not checked here.
        if (null == urlList || urlList.length <= 0) {
            Logger.e(TAG, "urlArray is null");
            throw new IllegalArgumentException("urlArray is empty");
        }
        mInternalMediaPlayer.setSqm(this);
        mInternalMediaPlayer.setDataSource(urlList);
    }

    @Override
    public void setDataSource(String playParamString, String appId, int powerMode)
        throws IllegalStateException, IllegalArgumentException, SecurityException,
        WisePlayerCreateException {
        Logger.i(TAG, "setDataSource playParam");
        // Both strings must be non-empty; powerMode is passed on unchecked.
        if (StringTool.isEmpty(playParamString) || StringTool.isEmpty(appId)) {
            Logger.e(TAG, "playParam or appId is empty");
            throw new IllegalArgumentException("playParam or appId is empty");
        }
        mInternalMediaPlayer.setSqm(this);
        mInternalMediaPlayer.setDataSource(playParamString, appId, powerMode);
    }

    public void setDataSource(String playParamString, String appId, DataSourceOptions options)
        throws IllegalStateException, IllegalArgumentException, SecurityException,
        WisePlayerCreateException {
        Logger.i(TAG, "setDataSource playParam");
        // Validates the same way as the powerMode overload but forwards through the inner player's
        // setProperties with key 6005, passing the options object as the last value.
        if (StringTool.isEmpty(playParamString) || StringTool.isEmpty(appId)) {
            Logger.e(TAG, "playParam or appId is empty");
            throw new IllegalArgumentException("playParam or appId is empty");
        }
        // With no inner player the call returns silently, after validation has already passed.
        if (null == mInternalMediaPlayer) {
            return;
        }
        mInternalMediaPlayer.setSqm(this);
        mInternalMediaPlayer.setProperties(6005, playParamString, appId, options);
    }

    /*
     * 获取当前试看时长。
     * @return : 当前试看时长。
     */
    public int getPreviewDuration() {
        Logger.d(TAG, "get current video preview duration");
        if (null == mInternalMediaPlayer) {
            return 0;
        }
        // Any value that is not an Integer, including null, gives 0.
        Object retObjec = mInternalMediaPlayer.getProperties(6004);
        if (retObjec instanceof Integer) {
            return (int)retObjec;
        }
        return 0;
    }

    /* 用于设置音视频播放的View。
     * @param: view View
     *         View类型，用来承载音视频显示。
     *
     */
    @Override
    public void setPlayView(View view)
        throws IllegalStateException {
        Logger.i(TAG, "setPlayView");
        // In live mode a null view throws instead of allowing audio-only playback; in on-demand
        // mode null is forwarded unchanged.
        if (isTVService()) {
            if (null == view) {
                throw new IllegalStateException("live broadcast not support audio-only mode");
            }
        }
        mInternalMediaPlayer.setPlayView(view);
    }

    /* 设置显示的surface。
     * @param: holder - surface持有。
     */
    @Override
    public void setDisplay(SurfaceHolder holder)
        throws IllegalStateException {
        Logger.i(TAG, "setDisplay");
        // Same live-mode rule as setPlayView: a null holder throws only when videoType is 1.
        if (isTVService()) {
            if (null == holder) {
                throw new IllegalStateException("live broadcast not support audio-only mode");
            }
        }
        mInternalMediaPlayer.setDisplay(holder);
    }

    @Override
    public void setSurface(Surface surface) throws IllegalStateException {
        Logger.i(TAG, "setSurface");
        // Same live-mode rule: a null surface throws only when videoType is 1.
        if (isTVService()) {
            if (null == surface) {
                throw new IllegalStateException("live broadcast not support audio-only mode");
            }
        }
        mInternalMediaPlayer.setSurface(surface);
    }

    /*
     * 异步准备视频，通过OnPreparedListener接口回调接收异步准备状态，不会阻塞调用方
     */
    @Override
    public void prepareAsync()
        throws IllegalStateException, IOException {
        Logger.i(TAG, "prepareAsync");
        mInternalMediaPlayer.prepareAsync();
    }

    /*
     * 同步准备视频，会阻塞调用方
     */
    @Override
    public void prepare() throws IllegalStateException, IOException {
        Logger.i(TAG, "prepare");
        mInternalMediaPlayer.prepare();
    }

    /*
     * 视频开始播放。
     */
    @Override
    public void start()
        throws IllegalStateException {
        Logger.i(TAG, "start");
        mInternalMediaPlayer.start();

    }

    /*
     * 视频暂停播放。
     */
    @Override
    public void pause()
        throws IllegalStateException {
        Logger.i(TAG, "pause");
        mInternalMediaPlayer.pause();
    }

    /*
     * 设置视频当前播放time，直播时不生效
     * @param: time,设置视频当前播放位置，单位为毫秒
     */
    @Override
    public void seekTo(int time)
        throws IllegalStateException {
        Logger.i(TAG, "seekTo");
        // In live mode the seek is dropped silently, with no exception.
        if (!isTVService()) {
            mInternalMediaPlayer.seekTo(time);
        }
    }

    /*
     * 视频停止播放。
     */
    @Override
    public void stop()
        throws IllegalStateException {
        Logger.i(TAG, "stop");
        mInternalMediaPlayer.stop();

    }

    @Override
    public void reset() {
        Logger.i(TAG, "reset");
        mInternalMediaPlayer.reset();
    }

    /*
     * 获得当前视频时长，直播时返回0.
     */
    @Override
    public int getDuration() {
        // Starts at 0, so live mode returns 0 without asking the inner player.
        int duration = 0;
        if (!isTVService()) {
            duration = mInternalMediaPlayer.getDuration();
        }
        return duration;
    }

    /*
     * 获得当前视频时间戳。
     */
    @Override
    public int getCurrentPosition() {
        return mInternalMediaPlayer.getCurrentPosition();
    }

    @Override
    public boolean isPlaying()
        throws IllegalStateException {
        return mInternalMediaPlayer.isPlaying();
    }

    /*
     * 获得当前播放视频的height。
     */
    @Override
    public int getVideoHeight() {
        return mInternalMediaPlayer.getVideoHeight();
    }

    /*
     * 获得当前播放视频的width。
     */
    @Override
    public int getVideoWidth() {
        return mInternalMediaPlayer.getVideoWidth();
    }

    @Override
    public void setVideoScalingMode(int mode) {
        mInternalMediaPlayer.setVideoScalingMode(mode);
    }

    /*
     * 设置视频休眠模式。
     * @param: mode :视频休眠模式
     */
    @Override
    public void setWakeMode(Context context, int mode) {
        mInternalMediaPlayer.setWakeMode(context, mode);
    }

    /*
     * 设置播放时是否保持屏幕常亮
     *
     */
    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        mInternalMediaPlayer.setScreenOnWhilePlaying(screenOn);
    }

    /*
     * 设置播放音量
     * @param: leftVolume :左音量
     *         rightVolume:右音量
     */
    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mInternalMediaPlayer.setVolume(leftVolume, rightVolume);
    }

    /*
     * 获取metrics信息
     * @return: metrics信息，PersistableBundle。
     */
    @Override
    public PersistableBundle getMetrics() {
        return mInternalMediaPlayer.getMetrics();
    }

    /*
     * 设置视频播放速率，直播时不生效
     *
     */

    @Override
    public void setPlaySpeed(float speed)
        throws IllegalStateException, IllegalArgumentException {
        // Ignored silently in live mode, with no exception for an out-of-range speed either.
        if (!isTVService()) {
            mInternalMediaPlayer.setPlaySpeed(speed);
        }
    }

    /*
     * 获取播放速率
     */

    @Override
    public float getPlaySpeed()
        throws IllegalStateException {
        return mInternalMediaPlayer.getPlaySpeed();
    }

    /**
     * 当前暂不提供该接口实现。
     *
     * @param: key,通过定义常量的方法定义了当前接口中会使用的key。
     *
     * @return 固定返回null
     */
    @Override
    public Object getProperties(int key) {
        // Fixed stub that always returns null. Property reads in this class call the inner
        // player's getProperties directly, not this method.
        Logger.i(TAG, "getProperties is NA");
        return null;
    }

    /**
     * 当前暂不提供该接口实现。
     *
     * @param: key,通过定义常量的方法定义了当前接口中会使用的key。
     *         value ：可变参数，封装了不同key对应的要设置的值。
     * @return 固定返回1
     */
    @Override
    public int setProperties(int key, Object... value) {
        // Fixed stub that returns 1 without touching the inner player; the typed methods below
        // call the inner player's setProperties directly.
        Logger.i(TAG, "setProperties is NA");
        return 1;
    }

    /**
     * 获取多码率流信息
     */

    public String getVideoFlowList() {
        Logger.i(TAG, "getVideoFlowList");
        Object retObjec = mInternalMediaPlayer.getProperties(5000);
        // Returns the string read from key 5000 unchanged; a null or non-String value gives null.
        if (null != retObjec && retObjec instanceof String) {
            String streamInfo = (String) retObjec;
            Logger.i(TAG, "streamInfo: " + streamInfo);
            return streamInfo;
        } else {
            return null;
        }
    }

    /**
     * 选择播放的码率范围
     *
     * @param minibitrate minibitrate 最小码率
     * @param maxbitrate 最大码率
     */

    public int setRangePlayerBitrate(int minibitrate, int maxbitrate) {
        Logger.i(TAG, "setRangePlayerBitrate");
        // Both bounds are passed unchecked and in this order, and the inner player's result code
        // is returned as is.
        return mInternalMediaPlayer.setProperties(5002, minibitrate, maxbitrate);
    }


    /**
     * 无缝切码率
     *
     * @param bitrate 无缝切码率
     */

    public int switchBitrateDesignated(int bitrate) {
        Logger.i(TAG, "switchBitrateDesignated birate: " + bitrate);
        // Sends one bitrate value under key 5004; switchBitrateSmooth follows the same pattern
        // with key 5001.
        return mInternalMediaPlayer.setProperties(5004, bitrate);
    }


    /**
     * 平滑切码率
     *
     * @param bitrate 平滑切码率
     */

    public int switchBitrateSmooth(int bitrate) {
        Logger.i(TAG, "switchBitrateSmooth birate: " + bitrate);
        return mInternalMediaPlayer.setProperties(5001, bitrate);
    }

    /**
     * 带宽切换模式
     *
     * @param mode: 切换模式
     */

    public int setBandwidthSwitchMode(int mode) {
        Logger.i(TAG, "setSwitchBandwidthMode birate: " + mode);
        // Returns the inner player's result for key 5003 unchanged.
        return mInternalMediaPlayer.setProperties(5003, mode);
    }

    /**
     * 设置起播码率
     *
     * @param initBitrate 包含类型、码率、宽、高
     */

    public int setInitBitrate(InitBitrateParam initBitrate) {
        Logger.i(TAG, "setInitBitrate start ");
        // initBitrate must be non-null, because its getters are called directly. Its four fields
        // are sent under key 5009 in the order type, bitrate, width, height.
        int cutType = initBitrate.getType();
        int bitrate = initBitrate.getBitrate();
        int width = initBitrate.getWidth();
        int height = initBitrate.getHeight();
        return mInternalMediaPlayer.setProperties(5009, cutType, bitrate, width, height);
    }

    /**
     * 获取当前视频播放的码率
     *
     * @return 当前码率
     */

    public int getPlayBitrate() {
        Logger.i(TAG, "getPlayBitrate");
        Object retObjec = mInternalMediaPlayer.getProperties(5005);
        if (retObjec instanceof Integer) {
            int birate = (int) retObjec;
            Logger.i(TAG, "currentBitrate: " + birate);
            return birate;
        } else {
            return 0;
        }
    }

    /**
     * 配置VideoType到Cna层
     *
     * @param videotype，0：点播；1：直播
     *
     */
    public void setVideoType(int videotype) {
        Logger.i(TAG, "setVideoType:" + videotype);
        // Stored locally before forwarding, so the live-mode checks follow this value whatever the
        // inner player does with it.
        videoType = videotype;
        mInternalMediaPlayer.setProperties(5010, videotype);
    }

    /**
     * 直播时配置新的Uri到cna层
     *
     * @param uri
     *
     */

    public void refreshDataSource(Uri uri) {
        Logger.i(TAG, "refreshDataSource");
        // Acts only in live mode and otherwise does nothing. In live mode uri must be non-null,
        // because toString is called on it.
        if (videoType == 1) {
            mInternalMediaPlayer.setProperties(5011, uri.toString());
        }
    }

    /**
     * 配置打点所需参数到cna
     *
     * @param params
     */
    public void setAlgPara(String params) {
        Logger.i(TAG, "setAlgPara");
        mInternalMediaPlayer.setProperties(5012, params);
    }

    /**
     * 配置源格式
     *
     * @param isMp4Enable
     */
    public void setSourceFormat(int isMp4Enable) {
        Logger.i(TAG, "setSourceFormat");
        mInternalMediaPlayer.setProperties(5013, isMp4Enable);
    }

    /**
     * 配置播放模式，直播时不设置并返回1
     *
     * @param mode
     */
    public int setPlayMode(int mode) {
        Logger.i(TAG, "setPlayMode: " + mode);
        // Live mode returns 1 without forwarding the mode.
        if (isTVService()) {
            return 1;
        }
        return mInternalMediaPlayer.setProperties(5006,mode);
    }

    /**
     * 获取播放模式，内核返回-1时返回0，获取失败返回-1
     */

    public int getPlayMode() {
        Logger.i(TAG, "getPlayMode ");
        Object retObjec = mInternalMediaPlayer.getProperties(5006);
        if (retObjec instanceof Integer) {
            int birate = (int) retObjec;
            Logger.i(TAG, "currentBitrate: " + birate);
            // Only -1 from the inner player is remapped, to 0, while a missing or non-Integer
            // result gives -1. For example, inner -1 returns 0, inner 2 returns 2, and inner null
            // returns -1.
            if (birate == -1) {
                birate = 0;
            }
            return birate;
        } else {
            return -1;
        }
    }

    /**
     * 通知cna层surfaceView size改变
     */

    public void setSurfaceChange() {
        Logger.i(TAG, "setSurfaceSize");
        if (mInternalMediaPlayer != null) {
            // Sends an empty string as the only value for key 5008; no size travels with the
            // notification.
            mInternalMediaPlayer.setProperties(5008, "");
        }
    }

    /**
     * 调用cna秒开logo接口，关掉背景图和logo
     */

    public void closeLogo() {
        Logger.i(TAG, "closeLogo");
        if (mInternalMediaPlayer != null) {
            // Same shape as setSurfaceChange, with key 5007 and an empty string.
            mInternalMediaPlayer.setProperties(5007, "");
        }
    }

    /**
     * 配置sub字幕路径到cna.
     */
    @Override
    public void addSubtitleSource(String subUrl) {
        Logger.i(TAG, "addSubtitleSource111");
        // The subtitle URL is forwarded without checks.
        mInternalMediaPlayer.addSubtitleSource(subUrl);
    }

    /**
     * 查询播放器当前媒体资源的轨道信息。成功获取返回：TrackInfo数组。未获取到媒体信息，返回：TrackInfo[]{}。
     *
     * @param type
     */
    public TrackInfo[] getTrackInfo(TrackType type) {
        Logger.i(TAG, "getTrackInfo");
        TrackInfo[] videoAndAudio = null;
        TrackInfo[] subTrackInfo = null;
        // Video and audio share one read of key 7001, a String that StringTool filters by the
        // requested type. Subtitles come from key 6002 as a ready TrackInfo array.
        switch (type) {
            case VIDEO_TYPE:
            case AUDIO_TYPE:
                if (mInternalMediaPlayer != null) {
                    Object trackObj = mInternalMediaPlayer.getProperties(7001);
                    if (trackObj instanceof String) {
                        return StringTool.getTrackInfoInType((String) trackObj, type);
                    }
                }
                break;
            case SUBTITLE_TYPE:
                if (mInternalMediaPlayer != null) {
                    Object retObjec = mInternalMediaPlayer.getProperties(6002);
                    if (retObjec instanceof TrackInfo[]) {
                        return (TrackInfo[]) retObjec;
                    }
                }
                break;
            case ALL_TYPE:
                // 将视/音频和字幕信息组合到一起
                if (mInternalMediaPlayer != null) {
                    // Calls this method three times, merging video with audio and then that result
                    // with subtitles. Each part falls back to an empty array when it is
                    // unavailable.
                    videoAndAudio = getTrackInfo(TrackType.VIDEO_TYPE);
                    TrackInfo[] audioTrackInfo = getTrackInfo(TrackType.AUDIO_TYPE);
                    videoAndAudio = StringTool.mergeTrackInfo(videoAndAudio, audioTrackInfo);
                    subTrackInfo = getTrackInfo(TrackType.SUBTITLE_TYPE);
                    return StringTool.mergeTrackInfo(videoAndAudio, subTrackInfo);
                }
                break;
            default:
                break;
        }
        // Every case that fails ends here with an empty array, never null.
        return new TrackInfo[0];
    }

    /**
     * 查询播放器当前选中的轨道信息。成功获取返回：TrackInfo对象。未获取到媒体信息，返回：null。
     *
     * @param type
     */
    public TrackInfo getSelectedTrack(TrackType type) {
        Logger.i(TAG, "getSelectedTrack");
        // Video and audio read an Integer from keys 7003 and 7004 and build the TrackInfo from it;
        // subtitles read a TrackInfo from key 6001. Any other value, a null inner player or
        // ALL_TYPE gives null.
        switch (type) {
            case VIDEO_TYPE:
                if (mInternalMediaPlayer != null) {
                    Object trackObj = mInternalMediaPlayer.getProperties(7003);
                    if (trackObj instanceof Integer) {
                        return StringTool.getTrackInfo((int) trackObj);
                    }
                }
                break;
            case AUDIO_TYPE:
                if (mInternalMediaPlayer != null) {
                    Object trackObj = mInternalMediaPlayer.getProperties(7004);
                    if (trackObj instanceof Integer) {
                        return StringTool.getTrackInfo((int) trackObj);
                    } else {
                        return null;
                    }
                }
                break;
            case SUBTITLE_TYPE:
                if (mInternalMediaPlayer != null) {
                    Object retObjec = mInternalMediaPlayer.getProperties(6001);
                    if (retObjec instanceof TrackInfo) {
                        return (TrackInfo) retObjec;
                    } else {
                        return null;
                    }
                }
                break;
            case ALL_TYPE:
                Logger.i(TAG, "this type is not supported");
                break;
            default:
                break;
        }
        return null;
    }

    /**
     * 设置播放的轨道。
     * @deprecated
     *
     * @param newIndex
     */
    @Deprecated
    public void selectTrack(int newIndex) {
        Logger.i(TAG, "selectTrack");
        if (mInternalMediaPlayer != null) {
            // Sends key 6000, the same key that selectTrack(TrackType, int) uses for subtitles.
            mInternalMediaPlayer.setProperties(6000, newIndex);
        }
    }

    /**
     * 取消选中字幕轨道。
     *
     * @deprecated
     *
     * @param index
     */
    @Deprecated
    public void deselectTrack(int index) {
        Logger.i(TAG, "deselectTrack");
        if (mInternalMediaPlayer != null) {
            // Sends key 6003, the same key that deselectTrack(TrackType, int) sends for subtitle
            // and all types.
            mInternalMediaPlayer.setProperties(6003, index);
        }
    }

    /**
     * 切换指定类型的轨道。
     *
     * @param type
     * @param index
     */
    public int selectTrack(TrackType type, int index) {
        Logger.i(TAG, "selectTrack");
        // Only audio (key 7002) and subtitle (key 6000) are forwarded, and they return the inner
        // result. VIDEO_TYPE, ALL_TYPE, other types and a null inner player all return 1.
        switch (type) {
            case AUDIO_TYPE:
                if (mInternalMediaPlayer != null) {
                    return mInternalMediaPlayer.setProperties(7002, index);
                }
                break;
            case SUBTITLE_TYPE:
                if (mInternalMediaPlayer != null) {
                    return mInternalMediaPlayer.setProperties(6000, index);
                }
                break;
            case ALL_TYPE:
                Logger.i(TAG, "this type is not supported");
                break;
            default:
                break;
        }
        return 1;
    }

    /**
     * 取消指定类型的轨道。
     *
     * @param type
     * @param index
     */
    public void deselectTrack(TrackType type, int index) {
        Logger.i(TAG, "deselectTrack");
        // SUBTITLE_TYPE and ALL_TYPE both send key 6003 with the index; video and audio do
        // nothing.
        switch (type) {
            case SUBTITLE_TYPE:
            case ALL_TYPE:
                if (mInternalMediaPlayer != null) {
                    mInternalMediaPlayer.setProperties(6003, index);
                }
                break;
            default:
                break;
        }
    }

    /*      设置播放列表的下一个播放对象
     *@param: player,下一个需要播放的player，必须为WisePlayer
     */
    @Override
    public void setNextMediaPlayer(IMediaPlayer player)
        throws IllegalArgumentException {
        // A null argument also fails this check and throws.
        if (!(player instanceof WisePlayer)) {
            Logger.w(TAG, "wrong next media player type");
            throw new IllegalArgumentException("wrong next media player type");
        }
        Logger.i(TAG, "setNextMediaPlayer");
        WisePlayer nextPlayer = (WisePlayer) player;
        // Links the next wrapper's inner player rather than the wrapper itself, so the two inner
        // players chain directly.
        mInternalMediaPlayer.setNextMediaPlayer(nextPlayer.mInternalMediaPlayer);
    }

    /*      设置循环播放标志，直播时不生效
     *@param: isLoop,是否开启循环播放标志
     */
    @Override
    public void setLooping(boolean isLoop) {
        // Ignored silently in live mode; isLooping still asks the inner player.
        if (!isTVService()) {
            mInternalMediaPlayer.setLooping(isLoop);
        }
    }

    /*      当前播放是否循环模式标志
     *@return: 当前是否循环播放标志的返回
     */
    @Override
    public boolean isLooping() {
        return mInternalMediaPlayer.isLooping();
    }

    /**获取SDK版本号，以字符串返回*/
    public static String getVersionCode() {
        // Fixed build number returned as a decimal string; init also writes it to the log.
        return String.valueOf(10213303);
    }

    public int getEngineType() {
        return engine;
    }

    public long getPlayTime() {
        long currentTime = 0;
        // Only a Long counts; an Integer or null value gives 0.
        Object retObjec = mInternalMediaPlayer.getProperties(5015);
        if (retObjec instanceof Long) {
            currentTime = (long) retObjec;
            return currentTime;
        } else {
            return 0;
        }
    }

    /**
     * 统计回调，type为9时回调的是引擎类型
     */
    @Override
    public void sqmCountCallback(int type, Object value) {
        // Type 9 carries the engine type, and the value must then be an Integer because it is
        // unboxed with a cast. All other types are ignored.
        if (type == 9) {
            Logger.d(TAG, "sqmCountCallback engine type");
            engine = (int)value;
        }
    }

    private boolean isTVService() {
        // Only the exact value 1 counts as live.
        return videoType == 1;
    };

    /**
     * 视频截屏功能。
     * @param: ScreenshotParam,截屏参数
     */

    public void screenshot(ScreenshotParam screenshotParam) {
        // Skipped silently when there is no inner player; otherwise the parameter object itself is
        // forwarded under key 5016.
        if (mInternalMediaPlayer != null) {
            Logger.d(TAG, "screenshot start");
            mInternalMediaPlayer.setProperties(5016, screenshotParam);
        }
    }
}
