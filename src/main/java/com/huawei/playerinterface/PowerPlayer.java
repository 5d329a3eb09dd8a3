/*
 * Wraps the native PEPlayer engine and a PlayerProxy behind the PlayerLogic player interface,
 * mapping HASetParam and HAGetParam keys onto engine keys, proxy calls or fields of playPara. The
 * constructor builds the engine and proxy, setDataSource or setMultiDataSource picks the media
 * type and proxy use, setSurfaceSize attaches the surface, and prepare hands the URL to the engine
 * and starts it. Engine callbacks arrive on onPEPlayerEvent and are posted through
 * handleSendMessage as message 13 carrying the event code, and processPEPlayerEvent dispatches
 * those codes. Buffer updates (defaultBufferUpdate or cycleBufferUpdate, chosen by abilityType)
 * start playback through startPEInternal once the buffer reaches 100 percent and the caller has
 * asked to play. Content type 2 keeps its position in a TimeShiftTimer, and suspend, resume, seek
 * and restart share percentager, isReportUpdateFinish, last_notify_player_buffer_pct and playPara.
 */
package com.huawei.playerinterface;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceView;
import com.huawei.PEPlayerInterface.PECCMulLangs;
import com.huawei.PEPlayerInterface.PEDataType;
import com.huawei.PEPlayerInterface.PEPlayer;
import com.huawei.PEPlayerInterface.PEPlayerListener;
import com.huawei.PEPlayerInterface.PEVideoFrame;
import com.huawei.PEPlayerInterface.PEVideoInfo;
import com.huawei.clientplayer.DmpListener;
import com.huawei.dmpbase.DmpBase;
import com.huawei.dmpbase.DmpLock;
import com.huawei.dmpbase.DmpLog;
import com.huawei.dmpbase.PlayerLog;
import com.huawei.download.DownloadParameter;
import com.huawei.ott.eop.OTTEop;
import com.huawei.playerinterface.dteit.DtEit;
import com.huawei.playerinterface.entity.DRMInfo;
import com.huawei.playerinterface.mediacodecrender.MediaCodecRender;
import com.huawei.playerinterface.parameter.HAGetParam;
import com.huawei.playerinterface.parameter.HASetParam;
import com.huawei.plugininstaller.PluginInstaller;
import com.huawei.plugininstaller.PluginInstallerManager;
import com.huawei.plugininstaller.PluginUpgradeListener;
import com.huawei.util.CommonUtil;
import com.huawei.util.SubtitleImage;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.graphics.Bitmap;
import androidx.annotation.NonNull;
import com.huawei.PEPlayerInterface.PEFontStyle;
import com.huawei.PEPlayerInterface.PEPlayInfo;
import com.huawei.PEPlayerInterface.PEVolume;
import java.util.Arrays;
import androidx.annotation.Nullable;
import com.huawei.PEPlayerInterface.PEBitrateInfo;
import com.huawei.util.MathUtils;
import java.util.Set;
import com.huawei.playerinterface.parameter.PlayerPara;
import android.view.TextureView;
import com.huawei.PEPlayerInterface.PEBitrateRange;
import com.huawei.PEPlayerInterface.PECdnInfo;
import com.huawei.PEPlayerInterface.PEError;
import com.huawei.PEPlayerInterface.PEErrorCode;
import com.huawei.PEPlayerInterface.PEVideoResolution;
import com.huawei.playerinterface.parameter.SupportPlugin;
import com.huawei.plugininstaller.PluginInstallResult;
import android.os.Build;
import com.huawei.PEPlayerInterface.PEAspectRatio;
import com.huawei.PEPlayerInterface.PEBWSwitchInfo;
import com.huawei.PEPlayerInterface.PEHttpDownInfo;
import com.huawei.PEPlayerInterface.PERecordedProgress;
import com.huawei.PEPlayerInterface.PERecordedThumbnail;
import com.huawei.PEPlayerInterface.PEScreenShotRecord;
import com.huawei.PEPlayerInterface.PESegDownInfo;
import com.huawei.PEPlayerInterface.PESubtitle;
import android.opengl.GLSurfaceView;
import com.huawei.PEPlayerInterface.HumanOutline;
import com.huawei.PEPlayerInterface.PEDisplay;
import com.huawei.PEPlayerInterface.PEPrepareRecordingParam;
import com.huawei.PEPlayerInterface.PEStartRecordingParam;
import com.huawei.PEPlayerInterface.PEVideoDecoderParam;
import com.huawei.PEPlayerInterface.ScreenshotParam;
import com.huawei.playerinterface.mediacodecrender.ScreenshotResult;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Maps HASetParam and HAGetParam keys onto PEPlayer engine parameters and the play proxy. Keys
 * that are not handled here go to PlayerLogic.
 *
 * power播放器封装
 *
 * Bridges PEPlayer callbacks into the message flow of PlayerLogic and also acts as the time-shift
 * timer handler. Native event codes arrive on onPEPlayerEvent and are turned into numbered
 * messages.
 *
 * 硬解播放器。
 */
@SuppressLint("NewApi")
public class PowerPlayer extends PlayerLogic implements PEPlayerListener, TimeShiftTimer.TimeShiftTimerHandler
{
    /**
     * Upper bound checked by setMultiDataSource: an array of 8 URLs is accepted, while 9 or 0 URLs
     * are rejected with error code 3 before any state changes.
     */
    private static final int URL_ARRAY_MAX_LENGHT = 8;

    private static final String TAG = "HAPlayer_PowerPlayer";

    private static final String BEST_EFFPRT_ENABLE = "best_effort_enabled";

    private static final String CIT_DIGITAL_ENABLED = "cit_digital_enabled";

    /**
     * Same value that outputCtrlLogic returns for a rooted device and that chosePlayThroughConfig
     * turns into error code 111 followed by a stop.
     */
    public static final int DEVICE_ERROR_ROOTED = 4;

    /**
     * Drm type strings that getMediaDrmFlag treats as non-hardware DRM, which leaves screenshots
     * and OpenGL rendering allowed.
     */
    public static final String DRM_TYPE_CHINADRM_1_0_SW = "31";

    public static final String DRM_TYPE_PLAYREADY_SW = "11";

    /**
     * Same value outputCtrlLogic returns when cit_digital_enabled is set under HDCP;
     * chosePlayThroughConfig then caps the bitrate through the engine.
     */
    public static final int DROP_BITRATE = 1;

    private static final String HDCP = "hdcp_enabled";

    private static final String LIBMP = "mp";

    /**
     * States of isMediaDrm: 2 means not yet decided, so getMediaDrmFlag works it out again; 1
     * blocks OpenGL rendering and both screenshot paths; 0 allows them.
     */
    private static final int MEDIADRM_FALSE = 0;
    private static final int MEDIADRM_NOTSET = 2;
    private static final int MEDIADRM_TRUE = 1;

    /**
     * Same value outputCtrlLogic returns when playback may continue without change.
     */
    public static final int NORMAL_PLAY = 0;

    /**
     * Same value outputCtrlLogic returns when no rule allowed output; chosePlayThroughConfig
     * reports error code 110 and stops.
     */
    public static final int OUTPUT_BLOCKING = 3;

    private static final int PLAY_TYPE_OFFLINE = 1;
    private static final int PLAY_TYPE_ONLINE = 0;

    /**
     * Subtitle type codes the engine reports when playback stops; stopPEPlayerInternal keeps only
     * these three values, and restartPlayer uses 101 and 102 to queue the matching subtitle switch
     * for replay.
     */
    private static final int SUBTITLE_TYPE_EMBEDDED = 101;
    private static final int SUBTITLE_TYPE_EXTERNAL = 102;
    private static final int SUBTITLE_TYPE_NONE = 100;

    /**
     * Static and shared by every PowerPlayer instance, filled in the constructor from
     * PluginInstallerManager.
     *
     * Static, so these maps are shared by every PowerPlayer instance. getDependPlugin checks
     * registerSuccessMap first, so a name found in both maps is reported as registered.
     *
     * Key is plugin name, value is plugin version
     */
    private static Map<String,String> registerSuccessMap =  new LinkedHashMap<String,String>();
    /**
     * Key is plugin name, value is plugin version
     */
    private static Map<String,String> installFailureMap = new LinkedHashMap<String,String>();

    /**
     * 0 after setDataSource, 1 after setMultiDataSource; pePlayerSetUrl sends the single URL or
     * the URL array from this, and any other value makes it return -2.
     */
    private int urlType;

    /**
     * DRM settings from the DRM property; resetPlayerParaBefore applies them again on every
     * restart and getMediaDrmFlag reads the DRM kind from them. Cleared by freeData and release.
     */
    private DRMInfo mDRM = null;

    /**
     * Set by onPEBufferFinish; while true both buffer paths treat the buffer as 100 percent and
     * startHLS and startOnlyDash may start the engine. Cleared before a seek, an audio or bitrate
     * switch, a restart, and in freeData.
     */
    protected boolean isReportUpdateFinish = false;

    /**
     * Collects EIT strings fed by updateBlackOutCode; processEitEvent asks it, for the current
     * play time, whether to black out the picture or seek. freeData clears it and replaces it with
     * a new instance.
     */
    DtEit mDtEitHandle = new DtEit(); 

     /**
      * Engine instance created in initPEPlayer; release releases it, but the reference is dropped
      * only when delayCleanClientPlayer sees the shared client count fall to zero or below.
      */
     protected PEPlayer playerClient = null;

    /**
     * Stops prepare from running twice for one session; stop and freeData set it back to false.
     */
    private boolean hasPrepared = false;

    /**
     * Name to source map filled by getSubtitleList, with 1 for WebVTT and 2 for SMPTE tracks;
     * setSubtitle rebuilds it before every lookup.
     */
    private Map<String, Integer> subTitleMap = new LinkedHashMap<String, Integer>();
    /**
     * Name to source map filled by getExternalSubtitleList, with 3 for each external WebVTT track;
     * rebuilt before every lookup in setSubtitle.
     */
    private Map<String, Integer> externalSubtitleMap = new LinkedHashMap<String, Integer>();

    /**
     * Last buffer percent computed by the buffer update paths; startHLS and startOnlyDash only
     * start the engine when it is at least 100 or isReportUpdateFinish is set. Reset to 0 on every
     * stop.
     */
    protected int percentager = 0;
  
    /**
     * Keys that resetPlayerParaAfter applies again once the prepared event arrives; restartPlayer
     * refills it after each engine start according to curSubtitleType.
     */
    private List<HASetParam> propertiesSetAfterRestart = new ArrayList<HASetParam>();

    /**
     * Call counter for updateDuration: the check reads the old value, so calls see 0 through 10
     * and refreshDuration runs on every 11th call.
     */
    private int updateLoop = 0;

    /**
     * Set from RENDER_MODE; 0 turns off the MediaCodecRender path in isUseOpenGLRender and makes
     * screenshotOpenGL fail with reason 9.
     */
    private int mRenderMode = 0;

    /**
     * Surface type passed to the three argument setSurfaceSize; any non-zero value turns off the
     * MediaCodecRender path and makes screenshotOpenGL fail with reason 6.
     */
    private int mSurfaceType = 0;

    /**
     * Set when VIDEO_DECODER_PARAM carries op type 2; while true resetPEWindow no longer hands the
     * surface to the engine, because setDecoderParam has supplied its own surface.
     */
    private boolean doubleView = false;

    /**
     * Toggled only by setBlackSwitch; while true setProperties rejects every key except
     * SET_BLACK_SWITCH and returns 803. freeData sets it back to false.
     */
    private boolean mIsBlackout = false;

    /**
     * Starts as SUBTITLE_TYPE_NONE (100).
     */
    //当前字幕类型
    private int curSubtitleType = 100;

    /**
     * First positive VOD duration seen by getDuration; returned when the engine later reports zero
     * or less. Reset to 0 at the end of prepare and in release.
     */
    private int vodDuration = 0;

    /**
     * True means player is seeking.
     */
    private boolean isSeeking = false;

    /**
     * 能力类型
     */
    private int abilityType = 0;

    /**
     * Same number onPEBufferFinish sends with message 3 when abilityType is 1.
     */
    private final static int BUFFER_END = 1000;

    /**
     * Same interval, in milliseconds, that cycleBufferUpdate uses to throttle message 17 while the
     * engine plays.
     */
    private final static long BUFFER_REPORT_INTERVAL_TIME = 100;

    /**
     * Last percent sent from the buffer paths; -1 means nothing sent since the last seek, engine
     * start or stop, which makes the next update in state 2 or 3 trace a buffer event and, in
     * cycleBufferUpdate, possibly send 701.
     */
    private int last_notify_player_buffer_pct = -1;
    /**
     * Used only by cycleBufferUpdate: true between sending info 701 and info 702, so each start is
     * paired with exactly one end.
     */
    private boolean isBuffering = false;
    /**
     * Time of the last message 17 sent while playing; cycleBufferUpdate sends another only when at
     * least 100 ms have passed.
     */
    private long lastBufferUpdateTime = 0;

    /**
     * Set by startPEInternal; cycleBufferUpdate sends buffering start and end only after the first
     * play, and onPrepared only before it.
     */
    private boolean alreadyPlayed = false;

    /**
     * Lets cycleBufferUpdate call onPrepared at most once; nothing in this class sets it back to
     * false.
     */
    private boolean isPrepared = false;

    /**
     * JSON text from the engine at the prepared event, an object whose "StreamInfo" holds an
     * array, as a string, of streams with string fields such as "Bitrate", "Width", "Height" and
     * "Hdr". Every reader parses it again; freeData sets it to null.
     */
    private String videoFlowList = null;

    /**
     * 是否hdr
     */
    //hdr相关
    private boolean isHdr = false;

    /**
     * Set by bandwidthUpdate when the bandwidth changes while the engine is not playing;
     * reportBandwidthUpdate then sends message 817 once when buffering completes.
     */
    private boolean needReportBandWidthInPlaying = false;

    /**
     * Starts at 2, the undecided value; see the MEDIADRM constants.
     */
    private int isMediaDrm = 2;

    /**
     * OpenGL render thread created by createMCodecRender and stopped and joined by
     * closeMediaCodecRender; while present, the engine draws into its surface instead of the app
     * surface.
     */
    private MediaCodecRender mCodecRender = null;

    /**
     * Value of PUSH_BLANK_BUFFERS_ON_STOP; 1 makes drawFrameBlack paint a black frame when
     * playback completes.
     */
    private int pushBlankBuffersOnStop = 0;

    /**
     * Serialises startPEInternal so two starts never interleave their engine play and timer calls.
     */
    private DmpLock startLock = new DmpLock();

    /**
     * Guards currentScreenShotTaskId between screenshot, which sets it, and onGenerateScreenShot,
     * which clears it.
     */
    private DmpLock screenShotLock = new DmpLock();

    /**
     * Empty while no decoder screenshot is running; screenshot refuses a new task with result 3
     * while it holds an id.
     */
    private String currentScreenShotTaskId = "";

    /**
     * Draws subtitle bitmaps when the engine calls onPEPlayerSubtitleImage.
     */
    private SubtitleImage subtitleImage = null;

    /**
     * Shared installer from PluginInstaller.getInstance; release drops the reference and reset
     * fetches it again when it is null.
     */
    private PluginInstaller pluginInstaller = null;

    /**
     * Sends plugin upgrade failures on with what 143 to the info listener when isInfo is true and
     * to the error listener otherwise; with no matching listener the report is dropped.
     */
    private PluginUpgradeListener pluginUpgradeListener = new PluginUpgradeListener() {
        @Override
        public void pluginUpgradeFail(int errorCode, String errorMessage, boolean isInfo) {
            // report as info or as error depending on the flag
            if (isInfo) {
                if (PowerPlayer.this.mOnInfoListener != null) {
                    PowerPlayer.this.mOnInfoListener.onInfo(PowerPlayer.this, 143, errorCode, errorMessage);
                }
            } else if (PowerPlayer.this.onErrorListener != null) {
                PowerPlayer.this.onErrorListener.onError(PowerPlayer.this, 143, errorCode, errorMessage);
            }
        }
    };

    /**
     * Same handler the constructor registers with PlayerLogic, kept here so callbacks can reach it
     * directly.
     */
    private DmpPlayer.OnErrorListener onErrorListener;

    private DmpPlayer.OnInfoListener mOnInfoListener;

    private DmpPlayer.ScreenShotListener onScreenshotListener;

    private static final String SPLIT_SEMICOLON = ";";
    private static final String SPLIT_COLON = ":";

    private static final String PLUGIN_INSTALL_SUCCESS = "0";
    private static final String PLUGIN_INSTALL_FAIL = "-1";

    public void setMediaType(NetMedia mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * Builds the engine and then the proxy, and returns 1 on success, -1 when engine init fails or
     * -2 when proxy init fails. Each failure posts message 100 with code 116 and extra 1 or 2
     * through sendMessageAtPeriod. The client count is raised before init so that
     * delayCleanClientPlayer's decrement in release balances it.
     */
    private int initPEPlayer()
    {
        
        playerClient = new PEPlayer();
        super.addClientRefCnt();
        PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " Startup_KPI pePlayerInit ");
        // This object takes all four listener roles, so engine events and data come back to this
        // class.
        if (playerClient.pePlayerInit(this, this, this, this) < 0)
        {
            sendMessageAtPeriod(100, 116, 1, null, 50);
            return -1;
        }
        playerClient.setPEPlayerSetBWSwitchMonitorListener(this);
        playerClient.setPEPlayerSetSegMonitorListener(this);
        playerClient.setPEPlayerExtractListener(this);

        PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " Startup_KPI initProxy ");
        playProxy = new PlayerProxy();

        if (!playProxy.initProxy(this))
        {
            sendMessageAtPeriod(100, 116, 2, null, 50);
            return -2;
        }
        // The engine is given the proxy's init id; restartPlayer sends it again before each new
        // URL.
        playerClient.pePlayerSetParam(258582178, playProxy.getInitId());
        // Same key that setTextPreferLang and resetPlayerParaBefore use, so the engine starts with
        // an empty text language preference.
        playerClient.pePlayerSetParam(238880606, "");
        playProxy.setSessionId(uuid);
        return 1;
    }

    private boolean isDataSourceOK(String path)
    {
        if (TextUtils.isEmpty(path) || (path.length() > 4095))
        {
            return  false;
        }
        path = path.trim();
        if ( path.startsWith("offline://") ||
            path.startsWith("vfile://") ||
            path.startsWith("file://") ||
            path.startsWith("https://") ||
            path.startsWith("http://"))
        {
            return true;
        }

        return false;
    }

    @Override
    public void setDataSource(String url)
    {
        // Rejected URLs post message 100 with code 2 and leave the earlier source settings
        // unchanged.
        PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + "  setDataSource:" + url);
        if (!isDataSourceOK(url))
        {
            PlayerLog.e("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + "  setDataSource() : path is empty");
            handleSendMessage(100, 2, 0, null);
            return;
        }

        // Single URL mode, so pePlayerSetUrl later calls pePlayerSetUrl rather than the array
        // variant.
        urlType = 0;
        setMediaTypeAndProxy(url);

        // Decode type is pushed after the media type and proxy are chosen.
        playerClient.setPEPara(playPara.getDecodeType());
    }
    
    @Override
    public void setMultiDataSource(String[] urls)
    {
        // Null posts code 2, an empty or too long array posts code 3, and any bad entry posts code
        // 2, all before urlType or playPara change.
        if (urls == null) {
            PlayerLog.e("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " setMultiDataSource() url array is null");
            handleSendMessage(100, 2, 0, null);
            return;
        }

        if (urls.length == 0 || urls.length > URL_ARRAY_MAX_LENGHT) {
            PlayerLog.e("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " setMultiDataSource() url array length is 0 or Greater than 8");
            handleSendMessage(100, 3, 0, null);
            return;
        }

        for (String url : urls) {
            if (!isDataSourceOK(url)) {
                PlayerLog.e("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + "  setMultiDataSource() : path is empty");
                handleSendMessage(100, 2, 0, null);
                return;
            }
        }
        
        this.urlType = 1; 

        // The first URL alone decides the media type, proxy use and offline mode for the whole
        // array; the array is kept in playPara for pePlayerSetUrl.
        setMediaTypeAndProxy(urls[0]);
        playPara.setPlayUrlArray(urls);
        playerClient.setPEPara(playPara.getDecodeType());
    }

    /**
     * Offline and loopback URLs turn off merged init segment download, mark the proxy as offline
     * and give it the local server play UUID from OTTEop. parserUrl type 102 selects DASH with the
     * proxy, 105 and 106 HLS without it, and any other type HLS with it. DASH URLs are rewritten
     * by getDealUrlRuleHW before being stored.
     */
    private void setMediaTypeAndProxy(String url) {
        if (url.startsWith("offline://") || url.startsWith("http://127.0.0.1")) {
            PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " ,offline SET_SIDXBOX_INIT_SEGEMENT_MERGE_DOWNLOAD is 0");
            this.setProperties(HASetParam.SET_SIDXBOX_INIT_SEGEMENT_MERGE_DOWNLOAD, 0);
            playProxy.setPlayType(PLAY_TYPE_OFFLINE);
            String playUUID = OTTEop.eopGetOpt(DownloadParameter.EOP_LOCAL_SERVER_PLAY_UUID.getValue(), "");
            playProxy.setPlayVerifyId(playUUID);
        } else {
            playProxy.setPlayType(PLAY_TYPE_ONLINE);
        }

        int type = DmpFactory.parserUrl(url);
        switch (type) {
            case 102:
                setMediaType(NetMedia.DASH);
                setUseProxy(1);
                break;
            case 105:
            case 106:
                setMediaType(NetMedia.HLS);
                setUseProxy(0);
                break;
            default:
                setMediaType(NetMedia.HLS);
                setUseProxy(1);
                break;
        }

        switch (mediaType)
        {
        case DASH:
            setDataSourceOnly(getDealUrlRuleHW(url));
            break;
        default:
            setDataSourceOnly(url);
            break;
        }
    }
    
    /**
     * Stores the trimmed URL and pushes per-session settings; the URL reaches the engine only
     * later, in prepare. Content id, CA type and the two DRM key set ids are sent only when
     * present.
     */
    public void setDataSourceOnly(String path)
    {
        if (!hasPlayer("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " setDataSource()")) {
            return;
        }
        
        path = path.trim();
        playPara.setInternalStart(false); 

        // The app's native library directory is passed to the engine as the plugin path.
        String pluginPath = getContext().getApplicationInfo().nativeLibraryDir; 
        playerClient.pePlayerSetParam(442045340, pluginPath);
        PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " setDataSource() plugin path " + pluginPath + " playurl: "+DmpBase.darkenString(path));
        playPara.setPlayUrl(path);
        // Goes through setProperties, so the blackout and value type checks apply.
        this.setProperties(HASetParam.PERFORMANCE_ADAPTIVE, 1);
        if (!playPara.getContentId().isEmpty()) {
            playerClient.pePlayerSetParam(423691091, playPara.getContentId()); 
        }
        if (playPara.getEopCaType() != 0) {
            // Maps the EOP CA type with switchToPlayCaType: 2 gives 3, 3 gives 4, 4 gives 5.
            int caType = switchToPlayCaType(playPara.getEopCaType());
            playerClient.pePlayerSetParam(426300126, caType); 
        }
        if (!playPara.getDrmVideoKeySetIdId().isEmpty()) {
            playerClient.pePlayerSetParam(490313749, playPara.getDrmVideoKeySetIdId()); 
        }
        if (!playPara.getDrmAudioKeySetIdId().isEmpty()) {
            playerClient.pePlayerSetParam(490312405, playPara.getDrmAudioKeySetIdId()); 
        }
    }

    @Override
    public void setSurfaceSize(Surface holder, Rect rectangel)
    {
        PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " setSurfaceSize() ");
    }

    @Override
    public void setSurfaceSize(Surface holder, Rect rectangel, int surfaceType)
    {
        // Surface type must be stored before isUseOpenGLRender runs; the render is created before
        // resetPEWindow so getSpecialSurface can hand its surface to the engine instead of the app
        // surface.
        PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " setSurfaceSize() surfaceType: " + surfaceType);
        this.mSurfaceType = surfaceType;
        setSurface(holder);
        this.surfaceRectangel = rectangel;
        if (isUseOpenGLRender())
        {
            createMCodecRender(holder, rectangel);
        }

        resetPEWindow();
        // logicPrepare runs after the engine has its window.
        super.logicPrepare(getContext());
    }

    @Override
    public void setDisplay(SurfaceView surfaceView)
    {
        PlayerLog.e("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " setDisplay(),should not be involk ");
    }

    @Override
    public void setSurfaceView(Surface videoSurface) throws IllegalArgumentException
    {
        PlayerLog.e("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + "setSurfaceView(),should not be invoke");
    }

    /**
     * Current bitrate from the engine's video info, or -1 when no PEVideoInfo is available.
     */
    private Object handleRealTimeBitrate() {
        Object result = playerClient.pePlayerGetInfo(541951001);
        Object value;
        if (result instanceof PEVideoInfo) {
            value = ((PEVideoInfo) result).getBitrate();
        } else {
            value = -1;
        }
        return value;
    }

    /**
     * Fetches the stream list again only when it holds exactly one stream whose Height and Width
     * are both "0"; for example one stream with "0" and "0" is fetched again, while two streams
     * are left alone. Parse errors are logged and the list kept as it was.
     */
    private void getVideoFlowListIfNeeded() {
        try {
            if (videoFlowList != null) {
                JSONObject tmpJsonObject = new JSONObject(videoFlowList);
                String substring = tmpJsonObject.getString("StreamInfo");
                JSONArray JsonArray = new JSONArray(substring);
                if (JsonArray.length() == 1) {
                    JSONObject substringJSON = (JSONObject) JsonArray.get(0);
                    int heigth = Integer.parseInt((String) substringJSON.get("Height"));
                    int width = Integer.parseInt((String) substringJSON.get("Width"));
                    if (heigth == 0 && width == 0) {
                        Object result = playerClient.pePlayerGetInfo(541910038);
                        if (result instanceof String) {
                            videoFlowList = (String) result;
                        }
                        PlayerLog.d("HAPlayer_PowerPlayer", "VIDEO_FLOW_LIST InstanceId:" + instanceID + " videoFlowList:" + videoFlowList);
                    }

                }
            }
        } catch (JSONException e) {
            PlayerLog.e("HAPlayer_PowerPlayer", "JSONException:" + e.getMessage());
        } catch (Exception e) {
            PlayerLog.e("HAPlayer_PowerPlayer", "Exception:" + e.getMessage());
        }
    }

    @Override
    public Object getProperties(HAGetParam type)
    {
        Object value = null;
        // Without an engine every key returns null.
        if (!hasPlayer("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " getProperties():" + type)) {
            return value;
        }
        // Each key is answered from engine info, fields of this class or playPara; keys not listed
        // go to getPropertiesFromPlayProxy and from there to PlayerLogic.
        switch (type) {
            case PLAY_BITRATE: {
                value = playerClient.pePlayerGetInfo(type.getPeKey());
                break;
            }
            case VIDEO_INFO: {
                Object info = playerClient.pePlayerGetInfo(541951001);

                if (info instanceof PEVideoInfo) {
                    value = info;
                } else {
                    PlayerLog.e("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " getVideoInfo failed");
                }
                break;
            }
            case BUFFER_LENTH: {
                value = playerClient.pePlayerGetInfo(type.getPeKey());
                break;
            }
            case VIDEO_FLOW_LIST: {
                getVideoFlowListIfNeeded();
                value = videoFlowList;
                break;
            }
            case AUDIO_TRACK_INFO: {
                value = playerClient.pePlayerGetInfo(type.getPeKey());
                break;
            }
            case PRESENT_AUDIO: {
                value = playerClient.pePlayerGetInfo(type.getPeKey());
                break;
            }
            case PRESENT_SUBTITLE: {
                value = getCurrentSubtitle();
                break;
            }
            case SUBTITLES_TRACK_INFO: {
                String[] lst = getSubtitleList();
                value = lst;
                break;
            }
            case EXTERNAL_SUBTITLES_TRACK_INFO: {
                String[] lst = getExternalSubtitleList();
                value = lst;
                break;
            }
            case EXTERNAL_SUBTITLES_TRACK_INFO_EXT: {
                 value = getExternalSubtitlesParam();
                break;
            }
            case VIDOE_FPS: {
                value = playerClient.pePlayerGetInfo(type.getPeKey());
                break;
            }
            case I_FRAME_NUM: {
                value = playerClient.pePlayerGetInfo(type.getPeKey());
                break;
            }
            case VIDEO_DROPPED_FRAMES: {
                value = playerClient.pePlayerGetInfo(type.getPeKey());
                break;
            }
            case VIDEO_INFO_FPS: {
                value = playerClient.pePlayerGetInfo(type.getPeKey());
                break;
            }
            case CC_PRESENT_CCID: {
                value = playerClient.pePlayerGetInfo(type.getPeKey());
                break;
            }
            case REAL_TIME_BITRATE: {
                value = handleRealTimeBitrate();
                break;
            }
            case PLAYER_VERSION: {
                value = PEPlayer.pePlayerGetVersion();
                break;
            }
            case DOLBY_DAA_DAP_ONOFF: {
                value = playerClient.pePlayerGetInfo(type.getPeKey());
                break;
            }
            case DOLBY_DAA_END_POINT: {
                value = playerClient.pePlayerGetInfo(type.getPeKey());
                break;
            }
            case DOLBY_DAA_DIALOG_ENHANCEMENT: {
                value = playerClient.pePlayerGetInfo(type.getPeKey());
                break;
            }
            case SMPTE_SWITCH_STATUS: {
                value = playerClient.pePlayerGetInfo(type.getPeKey());
                break;
            }
            // SMPTE present id and data are answered with fixed empty values here.
            case SMPTE_PRESENT_ID: {
                value = "";
                break;
            }
            case SMPTE_SUBTITLE_DATA: {
                value = new String[0];
                break;
            }
            case CC_SUBTITLE_DATA: {
                // CC names come back as a list with duplicates removed, first occurrence kept.
                final Object info = playerClient.pePlayerGetInfo(288675286);
                if (info instanceof PECCMulLangs) {
                    Map<String, Integer> subTitleMap = filterCCData((PECCMulLangs) info);
                    value = new ArrayList<>(subTitleMap.keySet());
                }
                break;
            }
            case CC_SWITCH: {
                value = playerClient.pePlayerGetInfo(type.getPeKey());
                break;
            }
            case VIDEO_CURRENT_DISPLAYER_TIME: {
                value = playerClient.pePlayerGetInfo(239982483);
                break;
            }
            case MEDIA_CODEC_TYPE:
            {
                Object vmosInfo = playerClient.pePlayerGetInfo(541951001);
                if (vmosInfo instanceof PEVideoInfo) {
                    value = ((PEVideoInfo) vmosInfo).getVmosCodecType();
                }
                break;
            }
            case PLAYING_ABSOLUTE_TIME: {
                value = playerClient.pePlayerGetInfo(type.getPeKey());
                break;
            }
            case GET_QP_FOR_UVMOS: {
                value = playerClient.pePlayerGetInfo(type.getPeKey());
                break;
            }
            case GET_CLUSTER_ID: {
                // Null until a CDN info event has stored lastCdnInfo.
                if (lastCdnInfo != null) {
                    value = lastCdnInfo.clusterId;
                }
                break;
            }
            case MEDIA_BITRATES: {
                value = getMediaBitrates();
                break;
            }
            case DOWNLOAD_SPEED: {
                value = getDownloadSpeed();
                break;
            }
            case PRESENT_STATE: {
                value = playerClient.pePlayerGetState();
                break;
            }
            case GET_PLAYING_TIME: {
                value = playerClient.pePlayerGetInfo(type.getPeKey());
                break;
            }
            case GET_PLAY_SPEED: {
                value = playerClient.pePlayerGetInfo(type.getPeKey());
                break;
            }
            case GET_MEDIA_TYPE: {
                value = playerClient.pePlayerGetInfo(type.getPeKey());
                break;
            }
            case ORIGINAL_URL: {
                value = playPara.getPlayUrl();
                break;
            }
            case PLAY_TYPE: {
                value = playPara.getContentType();
                break;
            }
            case MEDIA_PLAYING_STATUS: {
                value = playPara.isInPlayState();
                break;
            }
            case LAST_ERROR: {
                value = getLastRecordError();
                break;
            }
            case GET_PLAY_MODE: {
                value = playerClient.pePlayerGetInfo(type.getPeKey());
                break;
            }
            case GET_VIDEO_FRAM: {
                // Builds an ARGB Bitmap from the current NV21 frame in memory and returns it.
                Object frame = playerClient.pePlayerGetData(PEDataType.PE_DATA_TYPE_VIDEO_FRAME);
                if (frame instanceof PEVideoFrame) {
                    value = compressToJpeg1("/sdcard/dmp_video.jpg", (PEVideoFrame) frame);
                }
                break;
            }
            case GET_CURRENT_DECODETYPE: {
                value = playPara.getDecodeType();
                break;
            }
            case GET_PLAY_SESSIONID: {
                value = uuid;
                break;
            }
            case GET_VOLUME: {
                // Returns early, so GET_VOLUME skips the log at the end.
                value = getVolume(type);
                return value;
            }
            case LOAD_SO_ERROR_MESSAGE: {
                value = DmpBase.getLoadSoErrorMessage();
                break;
            }
            case GET_DRM_TYPE: {
                value = playPara.getDrmType();
                break;
            }
            case MEDIACODEC_ERROR_INFO: {
                value = playerClient.pePlayerGetInfo(389591897);
                break;
            }
            case SUPPORT_VIDEO_DETECT: {
                DmpLog.d("HAPlayer_PowerPlayer", "SUPPORT_VIDEO_DETECT");
                value = playerClient.pePlayerGetInfo(439687182);

                break;
            }
            default: {
                value = getPropertiesFromPlayProxy(type);
                break;
            }
        }

        PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " getProperties:" + type + "  value:" + CommonUtil.objectToString(value));
        return value;
    }


    /**
     * One DmpListener serves as every listener; the error, info and screenshot roles are also kept
     * in fields here. logicInit runs before initPEPlayer, and the context and live delay switch
     * are set only when both engine and proxy came up. The static plugin maps are merged with
     * putAll, so entries from earlier instances stay.
     */
    public PowerPlayer(Context context, int decodeType, DmpListener handler)
    {
        this.setOnBufferingUpdateListener(handler);

        this.setOnCompletionListener(handler);

        this.setOnErrorListener(handler);
        this.onErrorListener = handler;

        this.setOnInfoListener(handler);
        this.mOnInfoListener = handler;

        this.setOnPreparedListener(handler);

        this.setOnSeekListener(handler);

        this.setOnVideoSizeChangedListener(handler);

        this.setOnVideoDetectListener(handler);

        setHAEventListener(handler);

        setScreenShotListener(handler);
        onScreenshotListener =handler;

        pluginInstaller = PluginInstaller.getInstance(context);
        if(pluginInstaller!=null) {
            pluginInstaller.setPluginUpgradeListener(pluginUpgradeListener);
        }
 
        
        PlayerLog.i(TAG, "InstanceId:" + instanceID + " Startup_KPI PowerPlayer init: decodeType = "+ decodeType);

        playPara.setDecodeType(decodeType);
        playPara.setOrigenDecodeType(decodeType);

        logicInit();

        int ret = initPEPlayer();
        if (ret > 0)
        {
            setContext(context);
            playProxy.setLiveDelaySwitch(0);
        }
        subtitleImage = new SubtitleImage();
        subtitleImage.setContext(context);
        registerSuccessMap.putAll(PluginInstallerManager.getRegisterSuccessMap());
        installFailureMap.putAll(PluginInstallerManager.getInstallFailureMap());
    }

    /**
     * Answers keys served by the proxy and the plugin dependency list; anything else goes to
     * PlayerLogic.getProperties.
     */
    private Object getPropertiesFromPlayProxy(HAGetParam key){
        Object ret = null;
        switch (key) {
            case DOWNLOAD_SPEED_LONG:
                ret = playProxy.getTsDownloadSpeed();
                break;
            case EFFECTIVE_TIME_DOWNLOAD_SPEED:
                ret = playProxy.getEffectiveTimeDownloadSpeed();
                break;
            case DOWNLOADED_SIZE:
            case PLAYER_RECEIVED_BYTE_NUMBER:
                ret = playProxy.getDownloadBytes();
                break;
            case REAL_DOWNLOADED_SIZE:
                ret = playProxy.getRealDownloadBytes();
                break;
            case FINAL_URL:
                ret = playProxy.getFinalUrl();
                break;
            case PLAYER_CHUNCK_SOURCE_IP:
                ret = playProxy.getTsHMSAddress();
                break;
            case PLAYER_CHUNCK_SOURCE_PORT:
                ret = playProxy.getTsHMSPort();
                break;
            case PLAYER_CHUNCK_SOURCE_HOST:
                ret = playProxy.getLastErrorHost();
                break;
            case FIRST_PACKAGE_TIME:
                ret = playProxy.getFirstPackageTime();
                break;
            case ACTUAL_PLAY_URL:
                ret = playProxy.getActualPlayUrl();
                break;
            case GET_TRACE_HEADER:
                ret = playProxy.getTraceHeader();
                break;
            case SEGMENT_MEDIA_INFO:
                ret = playProxy.getSegmentMediaInfo();
                break;
            case PLAY_INFO:
                ret = playProxy.getPlayInfo();
                break;
            case SQMMANAGER_INSTANCE_ID:
                ret = playProxy.getSQMInstanceId();
                break;
            case SEGMENT_DOWNLOAD_INFO:
                ret = playProxy.getSegmentDownloadInfo();
                break;
            case DEPEND_PLUGINS:
                // The engine returns a semicolon separated plugin list, which getDependPlugin
                // annotates with version and status.
                ret = playerClient.pePlayerGetInfo(442102867);
                if (ret instanceof String) {
                    ret = getDependPlugin((String)ret);
                }
                break;
            default:
                ret = super.getProperties(key);
                break;
        }
        return ret;
    }

    /**
     * Turns "a;b" into "name:version:status" entries joined by semicolons, with status 0 for
     * registered, -1 for a failed install, and an empty version with -1 when unknown. Example: a
     * registered as 1.0, b unknown gives "a:1.0:0;b::-1". The trailing semicolon is cut off; null
     * or empty input comes back unchanged.
     */
    public static String getDependPlugin(String pluginNames) {
        StringBuilder sb = new StringBuilder();

        if (TextUtils.isEmpty(pluginNames))
            return pluginNames;

        String[] array = pluginNames.split(";");
        for (String s : array) {
            sb.append(s + ":");
            if (registerSuccessMap.get(s) != null) {
                sb.append(registerSuccessMap.get(s) + ":0;");
            } else if (installFailureMap.get(s) != null) {
                sb.append(installFailureMap.get(s) + ":-1;");
            } else {
                sb.append(":-1;");
            }
        }

        return sb.substring(0, sb.length() - 1);
    }

    /**
     * Returns the bitrates of all streams sorted ascending, so "3000" and "800" give [800, 3000].
     * A missing list, bad JSON or a non-numeric bitrate gives an empty array.
     */
    private Object getMediaBitrates(){
        try {
            JSONObject videoFlowJson = new JSONObject(videoFlowList);
            String  streamInfo = videoFlowJson.getString("StreamInfo");
            JSONArray streamArray = new JSONArray(streamInfo);
            int[] bitrates = new int[streamArray.length()];
            JSONObject jsonobj;
            for (int i=0;i<streamArray.length();i++){
                jsonobj = (JSONObject) streamArray.get(i);
                bitrates[i] = Integer.parseInt((String) jsonobj.get("Bitrate"));
            }
            Arrays.sort(bitrates);
            return bitrates;
        } catch (JSONException e) {
            PlayerLog.e("HAPlayer_PowerPlayer", "JSONException:" + e.getMessage());
        } catch (Exception e) {
            PlayerLog.e("HAPlayer_PowerPlayer", "Exception:" + e.getMessage());
        }
        return new int[0];
    }

    /**
     * Clamps the proxy's long speed to int; 3,000,000,000 comes back as 2,147,483,647.
     */
    private Object getDownloadSpeed() {
        long val = playProxy.getTsDownloadSpeed();
        if (val > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        } else {
            return (int)val;
        }
    }

    /**
     * Scales the engine volume down by 100, the reverse of setVolume, changing the returned object
     * in place. Without a PEVolume from the engine a new one with volume -1 is returned.
     */
    @NonNull
    private Object getVolume(HAGetParam key) {
        Object info = playerClient.pePlayerGetInfo(key.getPeKey());
        PEVolume volume;
        if (info instanceof PEVolume) {
            volume = (PEVolume) info;
            volume.setVolume(volume.getVolume() / 100);
            PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " GET_VOLUME volume:" + volume.getVolume());
        } else {
            volume = new PEVolume();
            volume.setVolume(-1);
        }
        return volume;
    }

    /**
     * Converts the NV21 bytes and wraps them in an ARGB_8888 Bitmap of the frame's size.
     */
    public Bitmap compressToJpeg1(String path, PEVideoFrame videoFrame) {
        int[] pixels = convertYUV420NV21ToARGB8888(videoFrame.getPixel(), videoFrame.getWidth(), videoFrame.getHeight());
        return Bitmap.createBitmap(pixels, videoFrame.getWidth(), videoFrame.getHeight(), Bitmap.Config.ARGB_8888);
    }

    /**
     * Walks the luma plane in 2x2 blocks and gives all four pixels the same chroma pair. Width and
     * height must be even, and the buffer must hold at least width*height*3/2 bytes. Example: 4x2
     * gives frameSize 8, with V,U pairs read from bytes 8..9 and 10..11.
     */
    public static int[] convertYUV420NV21ToARGB8888(byte [] nv21Buf, int width, int height) {
        // Each pass fills a 2x2 block: pos and pos1 on one row, pos2 and pos3 directly below.
        int frameSize = height * width;
        int [] outBuf = new int[frameSize];
        int pos = 0;
        int chromaPos = 0;
        while (pos < frameSize) {
            int y = 0xff & (nv21Buf[pos]);
            int pos1 = pos + 1;
            int y1 = 0xff & (nv21Buf[pos1]);
            int pos2 = width + pos;
            int y2 = 0xff & (nv21Buf[pos2]);
            int pos3 = pos2 + 1;
            int y3 = 0xff & (nv21Buf[pos3]);
            // Chroma starts at frameSize as interleaved V,U byte pairs, one pair per 2x2 block.
            int uvPos = frameSize + 2 * chromaPos;
            // V comes first in each pair and U second; both are shifted to centre on zero before
            // conversion.
            int u = 0xff & (nv21Buf[uvPos + 1]);
            int v = (0xff & (nv21Buf[uvPos])) - 128;
            u = u - 128;
            outBuf[pos] = convertYUVtoARGB(y, u, v);
            outBuf[pos1] = convertYUVtoARGB(y1, u, v);
            outBuf[pos2] = convertYUVtoARGB(y2, u, v);
            outBuf[pos3] = convertYUVtoARGB(y3, u, v);
            // at the end of a row pair, skip the second row, already filled above
            if (pos != 0 && (pos + 2) % width == 0) {
                // For width 4: at pos 2, (2 + 2) % 4 is 0, pos2 is 6, so pos becomes 6 and then 8,
                // the start of the next row pair.
                pos = pos2;
            }
            pos += 2;
            chromaPos++;
        }
        return outBuf;
    }

    /**
     * Checks run in order: no engine, null key, blackout (803 unless the key is SET_BLACK_SWITCH),
     * then an exact class match with the key's value type, so an Integer key given 5L returns -1.
     * Only then does setPropertiesOnly apply the value.
     */
    @Override public int setProperties(HASetParam key, Object value) {
        PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " setProperties");

        if (!hasPlayer("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " setProperties():" + key + " value:" + value)) {
            return -1;
        }


        if (key == null) {
            PlayerLog.e("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + "  setProperties() : key is null ");
            return -1;
        }

        if (mIsBlackout && (key != HASetParam.SET_BLACK_SWITCH)) {
            PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " setProperties unExcute: status: BlackOut");
            return 803;
        }

        PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + "  setProperties() : key = " + key + ",value is :" + value);
        Class valueType = key.getValueType();
        if (value != null && value.getClass().equals(valueType)) {
            return setPropertiesOnly(key, value);
        } else {
            PlayerLog.e("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + "  setProperties() ->type:" + key + "  value is not " + valueType.getName());
            return -1;
        }
    }

    /**
     * Skips the blackout and value type checks. Handled keys return 0 unless their branch returns
     * a result of its own; unhandled keys go to PlayerLogic.setProperties.
     */
    @Override public int setPropertiesOnly(HASetParam key, Object value) {
        if (key == null || value == null) {
            PlayerLog.e("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + "  setPropertiesOnly invalid key:" + key + ", or invalid value");
            return -1;
        }
        PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " setPropertiesOnly key:" + key + ", value:" + value);
        // Recording the value first lets resetPlayerParaBefore and resetPlayerParaAfter apply it
        // again after a restart.
        playPara.setObjectProperties(key, value);
        switch (key) {
            case RENDER_MODE:
                if (value instanceof Integer) {
                    mRenderMode = (int) value;
                    PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId: " + instanceID + "mRenderMode: " + mRenderMode);
                }
                break;
            // These keys are only recorded in playPara.
            case SET_SMPTE_LANGUAGE:
            case SWITCH_SMPTE_SUBTITLE:
            case SET_SUBSCRIBE_ID:
            case SET_CONTENT_CODE:
            case SET_PHYSICAL_DEVICE_ID:
                break;
            case VIDEO_BLACK_BORDER:
            case DEFAULT_BITRATE:
            case SET_LOG_LEVEL:
            case SET_DOLBY_DAA_DIALOG_ENHANCEMENT:
            case SET_DOLBY_DAA_DAP_ONOFF:
            case SET_DOLBY_DAA_END_POINT:
            case SET_QP_FOR_UVMOS_ENABLE:
            case SET_HDR_START:
            case SYNC_AUDIO_VIDEO:
            case AUDIO_SEND_AFTER_VIDEO:
            case HTTP_MONITOR:
            case SEGMENT_MONITOR:
            case PERFORMANCE_ADAPTIVE:
            case BWSWITCH_MONITOR:
            case SET_LOCALCACHE:
            case SET_LOCALCACHE_PARAM:
            case SET_LOCALCACHE_THREAD_NUM:
            case SET_LOG_OUTPUT_DIR:
            case SET_AUDIO_FADE_OUT:
            case SET_BUFFERING_SIZE_LIMIT:
            case SET_VIDEO_SCALING:
            case PLAY_LOOP_RANGE:
                // Passed to the engine as is under the key's PE key.
                setPropertiesDirect(key, value);
                break;
            case EXTERNAL_SUBTITLES_PARAM: {
                // Writes 0 to the key setSubtitle writes before a WebVTT switch; only a non-empty
                // parameter string is then sent, so an empty string just does the reset.
                playerClient.pePlayerSetParam(492677017, 0);
                if (!TextUtils.isEmpty((String) value)) {
                    playerClient.pePlayerSetParam(key.getPeKey(), value);
                }
                break;
            }
            case SET_PE_SELECT:
                playerClient.pePlayerSelect((String) value);
                break;
            case PLAY_INFO:
                playProxy.setPlayInfo((PEPlayInfo)value);
                break;
            case VOD_INFO:
                playProxy.setVodInfo((String) value);
                break;
            case HISTORY_PLAY_POINT:
                playPara.setHistoryPlayPoint((int) value);
                playPara.setPlayPosition((int) value);
                break;
            case SWITCH_SUBTITLES_TRACK:
            case SWITCH_EXTERNAL_SUBTITLES_TRACK:
                // The trace records the subtitle in use before the switch.
                traceReporter.report(TraceEventType.TRACE_EVENT_SWITCH_SBUTITLE, getProperties(HAGetParam.PRESENT_SUBTITLE), value);
                setSubtitle(key, (String) value);
                break;
            case TSTV_LENGTH:
                playPara.setMediaDuration((int) value);
                break;
            case HTTP_PROTOCOL:
                if (value instanceof Integer)
                    DmpBase.setHttpProtocol((int)value);
                break;

            case SET_VISUALIZATION: {
                playerClient.pePlayerSetParam(540639959, "PEVISUAL");
                playerClient.pePlayerSetParam(541972438, value);
                break;
            }
            case SET_PLAY_MODE: {
                // Play mode 0 also sends SQM info 1102 before the engine call, whose result is
                // returned.
                if ((int) value == 0) {
                    notifySQMInfo(1102, 0, null);
                    PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId: " + instanceID + "StallingCount no statistics ");
                }
                return playerClient.pePlayerSetParam(key.getPeKey(), value);
            }
            case SET_PLAY_SPEED: {
                // A null result means the value was not a Double or the engine accepted it.
                Integer errorCode = setPlaySpeed(value);
                if (errorCode != null) return errorCode;
                break;
            }
            case PROTOCOL_MODE: {
                playerClient.pePlayerSetParam(493933598, value);
                break;
            }
            case HLS_LIVE_PLAYLIST_SIZE_LIMIT: {
                playProxy.setLiveDelaySwitch(0);
                playerClient.pePlayerSetParam(376006110, value);
                break;
            }
            case PLAY_RATE:
                // The sign is dropped, so -2.0f is sent as 2.0f.
                float rate = Math.abs((float) value);
                playerClient.pePlayerSwitch(510752545, rate);
                PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + "  setProperties() ->SWITCH_TRICK_MODE_REWIND:" + rate);
                break;
            case SET_COOKIE:
                playProxy.setCookie((String) value);
                break;
            case SET_X_ONLINE:
                playProxy.setXOnlineHost((String) value);
                break;
            case SET_USER_AGENT:
                playProxy.setUserAgent((String) value);
                break;
            case SET_NO_CACHE: {
                playProxy.setNoCache((int) value);
                break;
            }
            case SET_CLOSE_IPV6: {
                playProxy.closeIPV6((int) value);
                break;
            }
            case SET_CDN_DISASTER_RECOVERY: {
                playProxy.setCDNrecovery((int) value);
                break;
            }
            case VIDEO_DETECT:
                PlayerLog.i("HAPlayer_PowerPlayer", "VIDEO_DETECT:" + key.getPeKey() + "  value" + value);
                playerClient.setWiseDanmuDetect(key.getPeKey(), value);
                break;
            case VIDEO_DECODER_PARAM:
                setDecoderParam(value);
                break;
            case ASPECT_RATIO_USER:
                // Sent as mode 2 with height ratio 100 and width ratio value times 100, so 1.5f
                // becomes 150.
                return setVideoAspectRatio(2, 100, (int) (((Float) value) * 100.0f));
            case SET_BLACK_SWITCH: {
                // Returns 803 or 804 when the state changes and -1 when it was already as asked.
                return setBlackSwitch((int) value);
            }
            case SET_HTTP_LONG_CONNECTION: {
                playProxy.setLongConnetion((int) value);
                break;
            }
            case SET_PLAY_BUFFER_PARA:
            case SET_SURFACE_SIZE:
            case TRACE_HEADER:
            case SET_CC_ONOFF:
            case PROXY_ON:
            case SUBTITLE_FONT_FILE_PATH:
            case SET_CC_SUBITITLE:
            case SET_VOLUME:
            case DRM:
            case VIDEO_TYPE:
            case AUDIO_PREFER_LANG:
            case TEXT_PREFER_LANG:
            case SWITCH_BANDWIDTH_MODE:
            case SET_SIDXBOX_INIT_SEGEMENT_MERGE_DOWNLOAD:
            case SCALE_MODE:
            case  SWITCH_BANDWIDTH_SMOOTH:
            case SWITCH_AUDIO_TRACK:
            case REFRESH_URL:
            case SET_ABILITY_TYPE:
            case RANGE_PLAYER_BITRATE:
            case MAX_PLAYER_BITRATE:
            case MIN_PLAYER_BITRATE:
            case PRELOAD_BITRATE:
            case INIT_BITRATE:
            case QDS_ABTEST_PARAM:
            case SET_VIDEO_RENDER_FIRST_FRAME:
            case STOP_REQUEST_STREAM:
            case TIME_DIFF_UTC:
            case DESIGNATED_BITRATE:
            case SET_AAC_MAX_OUT_CHANNEL:
            case PUSH_BLANK_BUFFERS_ON_STOP: {
                setPropertiesValue(key, value);
                break;
            }
            
            case SET_BUFFERING_TIME: {
                playerClient.pePlayerSetParam(490595102, value);
                break;
            }
        
            default:
                return super.setProperties(key, value);
        }

        // VOD info is logged through darkenString rather than in plain text.
        if (key == HASetParam.VOD_INFO) {
            DmpLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " setPropertiesOnly end key:" + key + ", value:" + DmpBase.darkenString((String) value));
        } else {
            DmpLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " setPropertiesOnly end key:" + key + ", value:" + value);
        }

        return 0;
    }

    /**
     * MAX and MIN each send a full range with -1 on the side not given, so MAX 4000 sends range
     * (4000, -1).
     */
    private void setPropertiesValue(HASetParam key, Object value) {
        switch (key) {
            case MAX_PLAYER_BITRATE:
                setRangePlayerBitrate((int) value, -1);
                break;
            case MIN_PLAYER_BITRATE:
                setRangePlayerBitrate(-1, (int) value);
                break;
            case SET_PLAY_BUFFER_PARA:
                setPlayBufferPara((String) value);
                break;
            case QDS_ABTEST_PARAM:
                setQdsAbtestParam(value);
                break;
            case SET_CC_SUBITITLE:
                setCCSubtitle((String) value);
                break;
            case SET_CC_ONOFF:
                setCCOnOff((int) value);
                break;
            case AUDIO_PREFER_LANG:
                setAudioPreferLang(value);
                break;
            case TEXT_PREFER_LANG:
                setTextPreferLang(value);
                break;
            case SET_SURFACE_SIZE:
                redrawSurface((Rect) value);
                break;
            case STOP_REQUEST_STREAM:
                setRequestStream((int) value);
                break;
            case TIME_DIFF_UTC:
                setUTCTime((Long) value);
                break;
            case SET_ABILITY_TYPE:
                setAbilityType(value);
                break;
            case VIDEO_TYPE:
                setVideoType(value);
                break;
            case INIT_BITRATE:
                setInitBitrate(value);
                break;
            case PRELOAD_BITRATE:
                setPreloadBitrate(value);
                break;
            case SET_VIDEO_RENDER_FIRST_FRAME:
                setFirstFrameRender(value);
                break;
            case PROXY_ON:
                setUseProxy((int) value);
                break;
            case SUBTITLE_FONT_FILE_PATH:
                setSubtitleFontFilepath((String) value);
                break;
            case SET_VOLUME:
                setVolume(key, value);
                break;
            case SCALE_MODE:
                setVideoScalingMode((int) value);
                break;
            case SWITCH_BANDWIDTH_MODE:
                switchBandwidthMode(key, value);
                break;
            case SET_SIDXBOX_INIT_SEGEMENT_MERGE_DOWNLOAD:
                setSidboxInitSegementMergeDownload(value);
                break;
            case TRACE_HEADER:
                setTraceHeader((String) value);
                break;
            case DESIGNATED_BITRATE:
                setDesignatedBitrate(value);
                break;
            case DRM:
                setDRMInfo((DRMInfo) value);
                break;
            case RANGE_PLAYER_BITRATE:
                setRangePlayerBitrate(value);
                break;
            case REFRESH_URL:
                refreshUrl(value, true);
                break;
            case PUSH_BLANK_BUFFERS_ON_STOP:
                setPushBlankBuffersOnStop(value);
                break;
            case SWITCH_AUDIO_TRACK:
                switchAudioTrack(value);
                break;
            case SWITCH_BANDWIDTH_SMOOTH:
                switchBandwidthSmooth(value);
                break;
            case SET_AAC_MAX_OUT_CHANNEL:
                setAacMaxOutChannel(value);
                break;
            default:
                break;
        }
    }

    /**
     * Wraps the value in a JSON object under the live key for content types 1 and 2 and under the
     * VOD key otherwise; the value goes into the text as is. Example for content type 0 and "5":
     * {"INITIIAL_BUFFER_START_UP_PARA": { "INITIIAL_BUFFER_VOD":"5"}}. An empty value sends
     * nothing.
     */
    private void setPlayBufferPara(String value) {
        String PrmJson = "";
        if (value.length() > 0) {
            int nContentType = playPara.getContentType();

            if ((1 == nContentType) ||
                    (2 == nContentType)) {
                PrmJson = "{\"INITIIAL_BUFFER_START_UP_PARA\": { \"INITIIAL_BUFFER_LIVE_TV\":\"" + value + "\"}}";
            } else {
                PrmJson = "{\"INITIIAL_BUFFER_START_UP_PARA\": { \"INITIIAL_BUFFER_VOD\":\"" + value + "\"}}";
            }

            if (PrmJson.length() > 0) {
                PlayerLog.i("HAPlayer_PowerPlayer", "setPlayBufferPara:" + PrmJson);
                DmpBase.setJsonConfig(PrmJson);
            }
        }
    }

    private void setSidboxInitSegementMergeDownload(Object value) {
        if (value instanceof Integer) {
            int peValue = (int) value;
            playerClient.pePlayerSetParam(391713686, peValue);
        }
    }

    private void setSubtitleFontFilepath(String url) {
        // A path that gives no font leaves the engine setting unchanged.
        PEFontStyle local = playPara.getPEFontFromPath(url);
        if (local != null) {
            playerClient.pePlayerSetParam(490837534, local);
        }
    }

    // 停止\恢复分片数据流请求
    private void setRequestStream(Integer value) {
        // 1 halts engine fetching and proxy download, 0 resumes both; other values do nothing. The
        // engine gets 0 to stop and 1 to resume.
        if (value == 1) {
            playerClient.pePlayerSetParam(240768925, 0);
            playProxy.stopDownload(true);
        } else if (value == 0) {
            playerClient.pePlayerSetParam(240768925, 1);
            playProxy.resumeDownload(true);
        }
    }

    private void setTraceHeader(String traceHeader) {
        // An empty header is ignored; otherwise both the proxy and the engine's HTTP trace id get
        // it.
        if (traceHeader.length() > 0) {
            playProxy.setTraceHeader(traceHeader);
            playerClient.setHttpTraceId(traceHeader);
        }
    }

    private void setTextPreferLang(Object param) {
        String lang = (String) param;
        // An empty or null language also writes 0 to the subtitle key; the preference itself is
        // sent and stored in every case.
        if (TextUtils.isEmpty(lang)) {
            playerClient.pePlayerSetParam(492677017, 0);
            PlayerLog.i("HAPlayer_PowerPlayer", "Perfer subtitle InstanceId:" + lang);
        }
        playerClient.pePlayerSetParam(238880606, param);
        PlayerLog.i("HAPlayer_PowerPlayer", "text perfer lang" + lang);
        playPara.setCaptionTrackName(lang);
    }

    private void setAudioPreferLang(Object param) {
        String audioLang = (String) param;
        // An empty language is ignored.
        if (audioLang.length() > 0) {
            playerClient.pePlayerSetParam(238880145, param);
            playPara.setAudioTrackName(audioLang);
        }
    }

    /**
     * DASH sends the offset to the engine, other media to the proxy; the long is narrowed to int.
     */
    private void setUTCTime(Long duration) {
        if (mediaType == NetMedia.DASH) {
            setUTCTimeDash(duration.intValue());
        } else {
            setUTCTime(duration.intValue());
        }
    }

    private void setCCOnOff(Integer value) {
        int status = (int) value;
        playerClient.pePlayerSetParam(490595149, status);
        PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " set CC ON:" + status);
        // Turning CC off also clears the stored CC name, so it is not applied again later.
        if (status == 0) {
        	playPara.setMCC("");
        }
    }

    private void switchAudioTrack(Object param) {
        String audioTrack = (String) param;
        // A non-empty track is traced with the old track first, and isReportUpdateFinish is
        // cleared so the buffer is reported again after the switch. The content type 2 check
        // afterwards only logs.
        if (audioTrack.length() > 0) {
            traceReporter.report(TraceEventType.TRACE_EVENT_SWITCH_AUDIO,
                    new Object[] { getProperties(HAGetParam.PRESENT_AUDIO), param });
            isReportUpdateFinish = false;
            playerClient.pePlayerSwitch(192735132, param);
            playPara.setAudioTrackName(audioTrack);
        }
        if (playPara.getContentType() == 2) {
            if (playerClient.pePlayerGetState() == 5) {
                PlayerLog.d("HAPlayer_PowerPlayer",
                        "InstanceId:" + instanceID + " switch bitrate " + " when pause tstv ,so do not send 0% !!!");
            }
        }
    }

    /**
     * Only Integer values switch; DESIGNATED_BITRATE is dropped from playPara so
     * resetPlayerParaBefore sees just the latest bitrate choice.
     */
    private void switchBandwidthSmooth(Object param) {
        if (param instanceof Integer) {
            isReportUpdateFinish = false;
            int bitrate = (int) param;
            playerClient.pePlayerSwitch(210098066, bitrate);
            playPara.removeObjectProperties(HASetParam.DESIGNATED_BITRATE);
            traceReporter.report(TraceEventType.TRACE_EVENT_SMOOTH_SWITCH_BANDWIDTH, new Object[] { param });
        }
    }

    /**
     * A non-zero bitrate writes flag 1 and switches to it; 0 writes flag 0. Either way
     * SWITCH_BANDWIDTH_SMOOTH is removed from playPara, and SQM info 1102 is sent first.
     */
    private void setDesignatedBitrate(Object param) {
        PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " #&#DESIGNATED_BITRATE");
        notifySQMInfo(1102, 0, null);
        if (param instanceof Integer) {
            if ((int) param != 0) {
                isReportUpdateFinish = false;
                playerClient.pePlayerSetParam(210073166, 1);
                playerClient.pePlayerSwitch(204309409, param);
                if (playPara.getContentType() == 2) {
                    if (playerClient.pePlayerGetState() == 5) {
                        PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " switch bitrate " + " when pause tstv ,so do not send 0% !!!");
                    }
                }
            } else {
                playerClient.pePlayerSetParam(210073166, 0);
                PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " switch bitrate value is :" + param);
            }
            playPara.removeObjectProperties(HASetParam.SWITCH_BANDWIDTH_SMOOTH);
            traceReporter.report(TraceEventType.TRACE_EVENT_SWITCH_BANDWIDTH, null);
        }
    }

    /**
     * Result below 0 posts message 100 with code 116 and extra 3, above 0 posts code 107 with the
     * result, and 0 posts nothing. mDRM is kept so resetPlayerParaBefore can apply it again.
     */
    private void setDRMInfo(DRMInfo drminfo) {
        this.mDRM = drminfo;
        int result = mDRM.setDRMInfo(playerClient);
        PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + "  setDrmStatus:" + result);
        if (result < 0) {
            handleSendMessage(100, 116, 3, null);
        } else if (result > 0) {
            handleSendMessage(100, 107, result,
                    null);
        }
    }

    private void setAacMaxOutChannel(Object param) {
        if (param instanceof Integer) {
            int maxOutChannel = (int) param;
            PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " PE_CONFIG_SET_AAC_MAX_OUT_CHANNEL:" + maxOutChannel);
            playerClient.pePlayerSetParam(190683021, maxOutChannel);
        }
    }

    /**
     * Only Double values reach the engine; a non-zero engine result is returned so
     * setPropertiesOnly passes it back to the caller.
     */
    @Nullable
    private Integer setPlaySpeed(Object param) {
        if (param instanceof Double) {
            Double speed = (Double) param;
            int ret = playerClient.pePlayerSetParam(188848606, speed);
            if (ret != 0) {
                PlayerLog.w("HAPlayer_PowerPlayer", "InstanceId:" + instanceID +" PE_CONFIG_SET_PLAY_SPEED:" + speed + " result:" + ret);
                return ret;
            }
        }
        return null;
    }

    private void setVideoType(Object param) {
        // The video type also goes to DtEit.
        mDtEitHandle.setVideoType((Integer) param);
        if (param instanceof Integer) {
            int videotype = (int) param;
            playerClient.pePlayerSetParam(389592986, videotype);
        }
    }

    private void switchBandwidthMode(HASetParam key, Object value) {
        // Value 0 is also traced as a smooth bandwidth switch to 0.
        playerClient.pePlayerSetParam(key.getPeKey(),value);
        if(((Integer)value).intValue() == 0) {
            traceReporter.report(TraceEventType.TRACE_EVENT_SMOOTH_SWITCH_BANDWIDTH, new Object[]{0});
        }
    }

    @Override
    protected void refreshUrl(Object param, boolean force) {
    	// Non-string values are ignored; a refresh already running blocks a new one unless force
    	// is true. The flag is cleared by refreshUrlOK on event 291099548.
    	if (param instanceof String) {
    		String stringUrl = (String) param;
    		if (isUrlRefreshing && !force) {
    			PlayerLog.w("HAPlayer_PowerPlayer", "The url is refreshing, ignored");
    			return;
    		}
            isUrlRefreshing = true;
            playerClient.pePlayerSwitch(473761618, param);
            playPara.setPlayUrl(stringUrl);
        }
    }

    private void refreshUrlOK() {
        PlayerLog.d("HAPlayer_PowerPlayer", "refresh url success");
        isUrlRefreshing = false;
    }

    private void setPropertiesDirect(HASetParam key, Object param) {
        // Only a value of 1 for SET_HDR_START sets isHdr; 0 leaves it as it was.
        playerClient.pePlayerSetParam(key.getPeKey(), param);
        if (key == HASetParam.SET_HDR_START) {
            if ((int) param == 1) {
                isHdr = true;
            }
        }
    }

    /**
     * 设置能力类型
     **/
    private void setAbilityType(Object param) {
        // Only 1 is taken, from an Integer or a string such as "1"; 2, or text that parses to 0,
        // leaves abilityType as it was.
        if (param != null) {
            int val = MathUtils.parseInt(param.toString(), 0);
            if (1 == val) {
                abilityType = val;
                playerClient.pePlayerSetParam(631470720, val);
            }
        }
    }

    /**
     * 渲染首帧
     **/
    private void setFirstFrameRender(Object param) {
        if (param instanceof Integer) {
            int value = (int) param;
            playerClient.pePlayerSetParam(552611449, value);
        }
    }

    /**
     * set Abtest
     **/
    private void setQdsAbtestParam(Object param) {
        if (param != null) {
            PlayerLog.d("HAPlayer_PowerPlayer", "setQdsAbtestParam:param='" + param.toString() + "'");
            if (param.toString().length() > 0) {
                playerClient.pePlayerSetParam(456774348, param);
            }
        }
    }

    /**
     * set 播放起始码率
     **/
    private void setInitBitrate(Object param) {
        // Types other than 0 and 1 become 0; type 5, bitrate 2000 and 1280x720 are sent as
        // "0,2000,1280,720".
        if (param instanceof PEBitrateInfo) {
            PEBitrateInfo peBitrateInfo = (PEBitrateInfo) param;
            int bitrate = peBitrateInfo.getBitrate();
            int type = peBitrateInfo.getType();
            int videoWidth = peBitrateInfo.getWidth();
            int videoHeight = peBitrateInfo.getHeight();
            PlayerLog.d("HAPlayer_PowerPlayer", "setInitBitrate bitrate: " + bitrate + " type: " + type
                    + " width: " + videoWidth + " height: " + videoHeight);

            // 仅接受类型 0 或 1，其余按 0 处理
            type = type == 0
                    || type == 1 ? type : 0;
            String value = "" + type + "," + bitrate + "," + videoWidth + "," + videoHeight;
            playerClient.pePlayerSetParam(11492074, value);
        }
    }

    private void setPreloadBitrate(Object param) {
        PlayerLog.d("HAPlayer_PowerPlayer", "setPreloadBitrate");
        // Non-Integer values are ignored.
        if (param instanceof Integer) {
            int bitrate = (int) param;
            PlayerLog.d("HAPlayer_PowerPlayer", "setPreloadBitrate bitrate: " + bitrate);
            playerClient.pePlayerSetParam(443609886, bitrate);
        }
    }

    private void setVolume(HASetParam key, Object param) {
        // Multiplies the caller's PEVolume by 100 in place before sending, so 3 goes out as 300.
        if (param instanceof PEVolume) {
            PEVolume peVolume = (PEVolume) param;
            peVolume.setVolume(peVolume.getVolume() * 100);
            PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " SET_VOLUME volume: " + peVolume.getVolume());

            playerClient.pePlayerSetParam(key.getPeKey(), peVolume);
        }
    }

    /**
     * Embedded tracks: an empty name turns WebVTT off and writes 0; type 1 switches WebVTT and
     * writes 0; type 2 writes 1, names the SMPTE track and clears WebVTT. External tracks need a
     * non-empty engine list, an empty name turns them off, and only type 3 switches. Unknown names
     * change nothing, not even the caption name.
     */
    private void setSubtitle(HASetParam key, String subtitle) {
        switch (key) {
            case SWITCH_SUBTITLES_TRACK:
                if (TextUtils.isEmpty(subtitle)) {
                    playerClient.pePlayerSwitch(494716828, "");
                    playerClient.pePlayerSetParam(492677017,
                            0);
                    break;
                }
                getSubtitleList();
                if (subTitleMap.containsKey(subtitle)) {
                    int type = subTitleMap.get(subtitle);
                    if (type == 1) {
                        PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " switch to webvtt:" + subtitle);
                        playerClient.pePlayerSwitch(494716828, subtitle);
                        playerClient.pePlayerSetParam(
                                492677017, 0);
                    } else if (type == 2) {
                        PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " switch to smpte:" + subtitle);
                        playerClient.pePlayerSetParam(
                                492677017, 1);
                        playerClient.pePlayerSetParam(492677014, subtitle);
                        playerClient.pePlayerSwitch(494716828, "");
                    }
                    playPara.setCaptionTrackName(subtitle);
                }
                break;
            case SWITCH_EXTERNAL_SUBTITLES_TRACK:
                Object externalSubtitles = playerClient.pePlayerGetInfo(259388182);
                if (!(externalSubtitles instanceof String[])) {
                    PlayerLog.d("HAPlayer_PowerPlayer", "get external subtitle fail");
                    return;
                }
                String[] array = (String[]) externalSubtitles;
                if (array.length == 0) {
                    PlayerLog.d("HAPlayer_PowerPlayer", "no external subtitle track");
                    return;
                }
                if (TextUtils.isEmpty(subtitle)) {
                    playerClient.pePlayerSwitch(259388190, "");
                    playerClient.pePlayerSetParam(492677017, 0);
                    break;
                }
                getExternalSubtitleList();
                if (externalSubtitleMap.containsKey(subtitle)) {
                    int type = externalSubtitleMap.get(subtitle);

                    if (type == 3) {
                        PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " switch to externalWebvtt:" + subtitle);
                        playerClient.pePlayerSetParam(
                                492677017, 0);
                        playerClient.pePlayerSwitch(259388190, subtitle);
                    }
                    playPara.setCaptionTrackName(subtitle);
                }
                break;
            default:
                break;
        }
    }

    // 获取subTitleMap列表
    private String[] getSubtitleList() {

        // Collects WebVTT names first, so a name in both lists stays type 1: WebVTT ["en"] and
        // SMPTE ["en","fr"] give {en:1, fr:2} and return ["en","fr"].
        subTitleMap.clear();
        Object webvttArray = playerClient.pePlayerGetInfo(494716318);
        Object smpteArray = playerClient.pePlayerGetInfo(292910742);
        if (webvttArray instanceof String[]) {
            String audioList[] = (String[]) webvttArray;
            PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " webvttArray:" + CommonUtil.objectToString(audioList));
            for (int i = 0; i < audioList.length; i++) {
                if (!subTitleMap.containsKey(audioList[i])) {
                    subTitleMap.put(audioList[i], 1);
                }
            }
        }
        if (smpteArray instanceof String[]) {
            String audioList[] = (String[]) smpteArray;
            PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " smpteArray:" + CommonUtil.objectToString(audioList));
            for (int i = 0; i < audioList.length; i++) {
                if (!subTitleMap.containsKey(audioList[i])) {
                    subTitleMap.put(audioList[i], 2);
                }
            }
        }

        Set<String> keys = subTitleMap.keySet();
        String[] subtitle = new String[keys.size()];
        subtitle = keys.toArray(subtitle);
        return subtitle;
    }

    // 获取externalSubtitleMap列表
    private String[] getExternalSubtitleList() {

        // Same as getSubtitleList for the engine's external WebVTT list, with type 3.
        externalSubtitleMap.clear();
        Object externalWebvttArray = playerClient.pePlayerGetInfo(259388182);
        if (externalWebvttArray instanceof String[]) {
            String audioList[] = (String[]) externalWebvttArray;
            PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " external WebvttArray:" + CommonUtil.objectToString(audioList));
            for (int i = 0; i < audioList.length; i++) {
                if (!externalSubtitleMap.containsKey(audioList[i])) {
                    externalSubtitleMap.put(audioList[i], 3);
                }
            }
        }

        Set<String> keys = externalSubtitleMap.keySet();
        String[] subtitle = new String[keys.size()];
        subtitle = keys.toArray(subtitle);
        return subtitle;
    }

    private String getExternalSubtitlesParam() {
        // Returns "" when the engine gives no string.
        Object param = playerClient.pePlayerGetInfo(292942618);
        if(param instanceof String) {
            return (String)param;
        }
        return "";
    }

    // 获取当前字幕
    private String getCurrentSubtitle() {
        // Returns the WebVTT name when non-empty, else the SMPTE name; if the WebVTT answer is not
        // a String at all, null is returned without asking for SMPTE.
        Object webVttSubtitleObj = playerClient
                .pePlayerGetInfo(442120030);
        if (webVttSubtitleObj instanceof String) {
            String webVttSubtitle = (String) webVttSubtitleObj;
            if (!TextUtils.isEmpty(webVttSubtitle)) {
                PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " getCurrentSubtitle webvttSubtitle:"
                        + webVttSubtitle);
                return webVttSubtitle;
            }

            Object smpteSubtitleObj = playerClient
                    .pePlayerGetInfo(292910733);
            if (smpteSubtitleObj instanceof String) {
                String smpteSubtitle = (String) smpteSubtitleObj;
                PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " getCurrentSubtitle smpteSubtitle:"
                        + smpteSubtitle);
                return smpteSubtitle;
            }
        }
        return null;
    }

    private Map<String, Integer> filterCCData(PECCMulLangs param) {
        // Keeps the first sequence id for a repeated name: names [en, en, fr] with ids [1, 2, 3]
        // give {en:1, fr:3}.
        Map<String, Integer> result = new LinkedHashMap<>();
        for (int i = 0; i < param.getAmount(); i++) {
            String name = param.getName()[i];
            int id = param.getSeq()[i];
            if (!result.containsKey(name)) {
                result.put(name, id);
            }
        }
        return result;
    }

    @Override
    public void prepare() {
        // Needs an engine, and runs once until stop or freeData clears hasPrepared.
        if (hasPlayer("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " prepare()") == false) {
            return;
        }

        if (hasPrepared) {
            PlayerLog.e("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " prepare hasPrepared ,just return");
            return;
        }
        hasPrepared = true;
        traceReporter.report(TraceEventType.TRACE_EVENT_TYPE_BEGIN, null);
        playerClient.pePlayerSetParam(490591438, uuid);
        playerClient.pePlayerSetParam(543802960, 1);
        playerClient.pePlayerSetParam(240768925, 1);
        // The time shift timer is created only here and only for content type 2; seek, pause and
        // restart for that type rely on it.
        if (playPara.getContentType() == 2) {
            timer = new TimeShiftTimer(playPara.getContentType(), this);
            timer.start(System.currentTimeMillis());
        }

        // Proxy path: the proxy must have loaded, or message 100 with 116 and extra 2 is posted.
        // URL result -2 posts 116 with extra 1 and any other non-zero result posts code 2. Without
        // the proxy only an empty URL or -2 is rejected.
        if (getUseProxy() == 1) {
            if (!playProxy.isLoadSuccess()) {
                PlayerLog.e("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " prepare fail playProxy load(false)");
                handleSendMessage(100, 116,
                        2, null);
                return;
            }
            playProxy.disableProxyAgent(false);

            // The long connection setting is applied again after disableProxyAgent(false).
            HASetParam[] keys = new HASetParam[] { HASetParam.SET_HTTP_LONG_CONNECTION };
            for (HASetParam hasSetParam : keys) {
                Object value = playPara.getObjectProperties(hasSetParam);
                if (value != null) {
                    setProperties(hasSetParam, playPara.getObjectProperties(hasSetParam));
                }
            }

            playProxy.proxySetPlayType(playPara.getContentType());
            PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " Startup_KPI  pePlayerSetUrl:" + DmpBase.darkenString(playPara.getPlayUrl()));
            int ret = pePlayerSetUrl();
            PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " Startup_KPI  pePlayerSetUrl result:" + ret);
            if (ret == -2) {
                handleSendMessage(100, 116, 1, null);

                PlayerLog.e("HAPlayer_PowerPlayer", " prepare() -> playerClient.PEPlayer_SetUrl() : failed with type :"
                        + playPara.getContentType());
                return;
            }else if (ret != 0) {
                handleSendMessage(100, 2, 0, null);
                PlayerLog.e("HAPlayer_PowerPlayer", " prepare() -> playerClient.PEPlayer_SetUrl() : failed with type :"
                        + playPara.getContentType());
                return;
            }
        } else {
            if (TextUtils.isEmpty(playPara.getPlayUrl())) {
                PlayerLog.e("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + "  prepare: url is null");
                handleSendMessage(100, 2, 0, null);
                return;
            }

            if (pePlayerSetUrl() == -2) {
                handleSendMessage(100, 116, 1, null);

                PlayerLog.e("HAPlayer_PowerPlayer", " prepare() -> playerClient.PEPlayer_SetUrl() : failed with type :"
                        + playPara.getContentType());
                return;
            }
        }

        playPara.setInPlayState(false);
        // Live content type 1 skips history. Type 2 on DASH sets relative time duration minus
        // history and a breakpoint 100 lower: 3,600,000 and 3,000,000 give 600,000 and 599,900.
        // Type 2 on HLS asks the proxy to seek, and other types set a positive point as the
        // breakpoint. The point is then reset to -1.
        if (playPara.getHistoryPlayPoint() >= 0 && playPara.getContentType() != 1) {
            PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + "  prepare() historyPlayPoint:"
                    + playPara.getHistoryPlayPoint());
            if (playPara.getContentType() == 2) {
                if (mediaType == NetMedia.DASH) {
                    timer.setTsRelativeTimeFromNow(playPara.getMediaDuration() - playPara.getHistoryPlayPoint());
                    playerClient.pePlayerSetParam(208754334, timer.getTsRelativeTimeFromNow() - 100);
                    playPara.setHistoryPlayPoint(-1);
                } else {
                    timer.setTsRelativeTimeFromNow(playPara.getMediaDuration() - playPara.getHistoryPlayPoint());
                    seekToNative(playPara.getHistoryPlayPoint());
                    playPara.setHistoryPlayPoint(-1);
                }
            } else {
                if (playPara.getHistoryPlayPoint() > 0) {
                    playerClient.pePlayerSetParam(208754334, playPara.getHistoryPlayPoint());
                    playPara.setHistoryPlayPoint(-1);
                }
            }
        }
        playerClient.pePlayerSetParam(490543002, 1);

        PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " Startup_KPI  prepare-> playerClient.PEPlayer_Start()");
        // The engine is started here; playback itself begins through the buffer paths or
        // startOnly.
        playerClient.pePlayerStart();
        logicStart();
        vodDuration = 0;
    }

    @Override
    public void start() {
        PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " start");
        // Only posts message -101 and traces; the engine is not touched here.
        handleSendMessage(-101, 0, 0, null);
        traceReporter.report(TraceEventType.TRACE_EVENT_PLAY, null);
    }

    @Override
    public void startOnly() {
        // DASH uses startOnlyDash, every other media type startHLS.
        switch (mediaType) {
            case DASH:
                startOnlyDash();
                break;
            default:
                startHLS();
                break;
        }
    }

	private void startHLS() {

		if (!hasPlayer(TAG, "InstanceId:" + instanceID + " start()")) {
			return;
		}

		// Play state is set before the checks so the buffer paths can start playback later, even
		// when this call returns early.
		playPara.setInPlayState(true);
		setHasStarted(true);

		int playerState = playerClient.pePlayerGetState();
		PlayerLog.i(TAG, "Startup_KPI start():playerState = " + playerState + " percentage:" + percentager
				+ " bufferFinish:" + isReportUpdateFinish);

		// Skip when the engine is already playing
		if (playerState != 4) {

			/*
			 * Buffering finished or update finished
			 */
			if (percentager >= 100 || isReportUpdateFinish == true) {

				// While the engine is still in state 2 or 3, a buffer update event is posted so
				// the buffer path does the start.
				if (3 == playerState || 2 == playerState) {
					PlayerLog.i(TAG, "onPeBufferUpdate in start");
					handleSendMessage(13, 205649550, 0, null);
				} else {

					playerState = playerClient.pePlayerGetState();
					PlayerLog.i(TAG, "InstanceId:" + instanceID + " Startup_KPI start():" + "playerState = "
							+ playerState);

					switch (playPara.getContentType()) {
					case 0:
					case 3:
						PlayerLog.d(TAG, "InstanceId:" + instanceID
								+ "  start():playerstate is PEState.PE_STATE_PAUSE,call ->startPEPlayer;");
						startPEPlayer();
						break;
					case 1:
						PlayerLog.d(TAG, "InstanceId:" + instanceID + "  start():1");
						// Content type 1 resumes proxy download before playing.
						playProxy.resumeDownload(false);
						startPEPlayer();
						break;
					case 2:
						if (playPara.isInPlayState()) {
							// Time shift DASH only restarts the timer; HLS also resumes the proxy
							// and plays.
							timer.go();
						}
						switch (mediaType) {
						case DASH:
							break;
						case HLS:
							playProxy.resume();
							startPEPlayer();
							break;
						default:
							break;
						}
						break;
					default:
						break;
					}
				}
			}
		}
	}

	@Override
	public void pause() {
		if (!hasPlayer(TAG, "InstanceId:" + instanceID + "  pause()")) {
			return;
		}

		traceReporter.report(TraceEventType.TRACE_EVENT_PAUSE, null);
		// Content type 1 pauses only on HLS, stopping engine fetching and proxy download and
		// ending the buffer check; on DASH nothing changes. Content type 2 stores the engine's
		// absolute time when positive and holds the timer before pausing.
		switch (playPara.getContentType()) {
		case 1:

			switch (mediaType) {
			case HLS:
				playerClient.pePlayerSetParam(240768925, 0);
				playProxy.stopDownload(false);
				playPara.setInPlayState(false);
				playerClient.pePlayerPause();
				this.endBufferCheck();
				break;
			default:
				break;
			}
			break;
		case 2:
			Object duration21 = playerClient.pePlayerGetInfo(442119822);
			if (duration21 instanceof Long) {
				if ((Long) duration21 > 0) {
					timer.setTsAbsoluteTime((Long) duration21);
				}
			}
			timer.hold();
			switch (mediaType) {
			case DASH:
				break;
			case HLS:
				playProxy.pause();
				break;
			}
			playPara.setInPlayState(false);
			playerClient.pePlayerPause();
			break;
		case 0:
		case 3:
			playPara.setInPlayState(false);
			playerClient.pePlayerPause();
			break;
		default:
			break;
		}
	}

	@Override
	public void seekTo(int timeStamp, int isPlay) {
		if (!hasPlayer(TAG, "InstanceId:" + instanceID + " seekto play:" + isPlay)) {
			return;
		}

		// A negative isPlay keeps the current play state; processEitEvent passes -1.
		if (isPlay >= 0) {
			playPara.setInPlayState(isPlay == 0 ? false : true);
		}

		// Cleared so the first buffer percent after the seek is always reported.
		last_notify_player_buffer_pct = -1;

		switch (mediaType) {
		case DASH:
			seekToOnlyDash(timeStamp);
			break;
		case HLS:
		default:
			seekToOnly(timeStamp);
			break;
		}

		traceReporter.report(TraceEventType.TRACE_EVENT_SEEK, new Object[] { timeStamp });
	}

	protected void seekToOnly(int timeStamp) {
		PlayerLog.d(TAG, "InstanceId:" + instanceID + " seekToOnly(): timeStamp ="
				+ timeStamp);
		PlayerLog.d(TAG, "InstanceId:" + instanceID + " #&#seekToOnly");

		notifySQMInfo(1102, 0, null);

		// Cleared so buffering after the seek counts until the engine reports it finished.
		isReportUpdateFinish = false;
		int contentType = playPara.getContentType();
		PlayerLog.d(TAG, "InstanceId:" + instanceID + " seekTo(): "
				+ "playPara.contentType " + contentType);

		// Move the target one step back
		if (timeStamp > 2) {
			// So 5000 becomes 4999; values of 2 or less are not moved.
			timeStamp = timeStamp - 1;
		}
		notifySeekStart(this);

		switch (contentType) {
		case 0:
		case 3:

			Object duration = null;

			// Fresh engine duration replaces the stored one before clamping.
			duration = playerClient.pePlayerGetInfo(243122910);
			if (duration instanceof Integer) {
				playPara.setMediaDuration((Integer) duration);
			}

			// Keep the seek point at least one second before the end
			if (timeStamp > playPara.getMediaDuration() - 1000) {
				// With duration 60,000 a request of 59,800 becomes 59,799 and then 59,000.
				timeStamp = playPara.getMediaDuration() - 1000;
			}

			isSeeking = true;
			playPara.setPlayPosition(timeStamp);

			playerClient.pePlayerSeekTo(timeStamp);

			PlayerLog.d(TAG, "InstanceId:" + instanceID + " seekTo():vod send seekcomplete to listener" + timeStamp);
			break;
		case 1:
			// Content type 1 cannot seek; message 200 with 801 is posted instead.
			handleSendMessage(200, 801, 0, null);
			break;
		case 2:
			/*
			 * Clamp a seek time that is too close to the start.
			 */
			if (timeStamp < 10 * 1000) {
				// A request of 4,000 becomes 10,000.
				PlayerLog.d(TAG, "InstanceId:" + instanceID + " seekToOnly: too_Left");
				timeStamp = 10 * 1000;
			}
			PlayerLog.d(TAG, "InstanceId:" + instanceID + " seekTo(): playPara.getMediaDuration() , "
					+ "seekTime" + playPara.getMediaDuration() + ":" + timeStamp);
			// Here is just mapping relationship between timer and seek point
			timer.setTsRelativeTimeFromNow(playPara.getMediaDuration() - timeStamp);
			// Time shift seeks stop and restart the engine; restartPlayer reads the new relative
			// time from the timer.
			stopPEPlayer();

			isSeeking = true;
			restartPlayer();
			PlayerLog.d(TAG, "InstanceId:" + instanceID + " seekTo():TSTV send seekcomplete to listener");
			break;
		default:
			break;
		}
	}

	/**
	 * Posts message 15 after the engine has been told to play.
	 */
	protected void startPEPlayer(){
		if (!startPEInternal()) {
			return;
		}
		handleSendMessage(15, 0, 0, null);
	}

	/**
	 * Returns true in every case; under startLock it marks alreadyPlayed, clears the last reported
	 * percent, plays, and restarts the timer when one exists.
	 */
	private boolean startPEInternal(){
		synchronized(startLock){
			int curr_PEState = playerClient.pePlayerGetState();
			PlayerLog.i(TAG, "InstanceId:" + instanceID + " startPEInternal pePlayerPlay peState:" + curr_PEState);
			alreadyPlayed = true;
			last_notify_player_buffer_pct = -1;
			playerClient.pePlayerPlay();

			if (timer != null) {
				timer.go();
			}
			return true;
		}
	}

	/**
	 * Stops the render thread and waits for it to end; an interrupt is logged and not passed on.
	 * Setting the field to null makes the next createMCodecRender build a new render.
	 */
	private void closeMediaCodecRender(){
		if(null == mCodecRender){
			DmpLog.i(TAG,"mCodecRender is null");
			return;
		}
		DmpLog.i(TAG,"closeMediaCodecRender");
		mCodecRender.stopThread();
		try {
			mCodecRender.join();
		} catch (InterruptedException e) {
			DmpLog.i(TAG,"mCodecRender join failed:"+e.getMessage());
		}
		mCodecRender = null;
	}

	private void stopPEPlayerInternal(boolean isNeedClean) {
		// The subtitle type is read before stopping so restartPlayer can queue the matching
		// switch.
		Object subtitleTypeObject = playerClient.pePlayerGetInfo(1004521960);
		if (subtitleTypeObject instanceof Integer) {
			int currentSubTitleType = (Integer) subtitleTypeObject;
			if (currentSubTitleType == 100
					|| currentSubTitleType == 101
					|| currentSubTitleType == 102) {
				curSubtitleType = currentSubTitleType;
			}
		}
		PlayerLog.d(TAG, "InstanceId:" + instanceID + " curSubtitleType:" + curSubtitleType);
		// Clearing the percent makes start wait for fresh buffering.
		percentager = 0;
		last_notify_player_buffer_pct = -1;
		closeMediaCodecRender();
		playerClient.pePlayerSetParam(240768925, 1);
		// The clean variant also clears the proxy's play info and passes true to
		// disableProxyAgent.
		if (isNeedClean) {
			PlayerLog.d(TAG, "InstanceId:" + instanceID + " before pePlayerStopClean");
			playerClient.pePlayerStopClean();
			PlayerLog.d(TAG, "InstanceId:" + instanceID + " end pePlayerStopClean");
		} else {
			PlayerLog.d(TAG, "InstanceId:" + instanceID + " before pePlayerStop");
			playerClient.pePlayerStop();
			PlayerLog.d(TAG, "InstanceId:" + instanceID + " end pePlayerStop");
		}

		if (playProxy != null && getUseProxy() == 1) {

			if (isNeedClean) {
				playProxy.setPlayInfo(null);
			}

			PlayerLog.d(TAG, "InstanceId:" + instanceID + " before disableProxyAgent");
			playProxy.disableProxyAgent(isNeedClean);
			PlayerLog.d(TAG, "InstanceId:" + instanceID + " end disableProxyAgent");
		}

		if (timer != null) {
			timer.hold();
		}
		isSeeking = false;
	}

	protected void stopPEPlayer() {
		stopPEPlayerInternal(false);
	}

	protected void resetPEPlayer() {
		stopPEPlayerInternal(true);
	}

	/**
	 * True outside states 3 to 5; for example state 2 or 6 needs a full stop.
	 */
	boolean isNeedStopPE() {
		boolean isNeed = false;
		if (playerClient.pePlayerGetState() <= 2 || playerClient.pePlayerGetState() > 5) {
			isNeed = true;
		}

		return isNeed;
	}

	@Override
	public void suspend() {
		if (!hasPlayer(TAG, "InstanceId:" + instanceID + " suspend()")) {
			return;
		}

		playPara.setSuspend(true);
		super.logicSuspend();
		traceReporter.report(TraceEventType.TRACE_EVENT_SUSPEND, null);
		PlayerLog.d(TAG, "InstanceId:" + instanceID + " suspend() "
				+ "isReportUpdateFinish = " + isReportUpdateFinish);

		setHdr();

		// State 6 sets the stored position to 0, so a restart begins there.
		if(6 == playerClient.pePlayerGetState()){
			playPara.setPlayPosition(0);
		}
		// Decode types 1 and 2: content type 2 holds the timer when playing and stops the engine;
		// content type 0 in states 3 to 5 stops fetching, pauses and resets the engine, otherwise
		// stops it; other types stop. Other decode types only pause where they can.
		if ((1 == playPara.getDecodeType())
				|| (2 == playPara.getDecodeType())) {
			if (true == isUseOpenGLRender()) {
				if(null!=mCodecRender){
					mCodecRender.suspendRender();
				}
			}
			Object position = null;
			switch (playPara.getContentType()) {
			case 2:
				if (playPara.isInPlayState()) {
					position = playerClient.pePlayerGetInfo(442119822);
					if (position instanceof Long) {
						if ((Long) position > 0) {
							timer.setTsAbsoluteTime((Long) position);
						}
					}
					timer.hold();
					PlayerLog.d(TAG, "InstanceId:" + instanceID + " suspend():tstv in user play");
				} else {
					PlayerLog.d(TAG, "InstanceId:" + instanceID + " suspend(): do nothing when no in playing of TSTV");
				}
				PlayerLog.d(TAG, "InstanceId:" + instanceID + " suspend():Stop PEPlayer");
				notifySQMInfo(1102, 0, null);
				stopPEPlayer();
				break;
			case 0:
				if (!isNeedStopPE()) {
					playerClient.pePlayerSetParam(240768925, 0);
					playProxy.stopDownload(false);
					if (playPara.isInPlayState()) {
						if (playerClient.pePlayerGetState() == 4) {
							PlayerLog.d(TAG, "InstanceId:" + instanceID + " suspend():PEPlayer_Pause() in VOD/AD");
							playerClient.pePlayerPause();
						} else {
							PlayerLog.d(TAG, "InstanceId:" + instanceID + " suspend():do nothing :"
									+ playerClient.pePlayerGetState());
						}
					} else {
						PlayerLog.d(TAG, "InstanceId:" + instanceID + " suspend():do nothing when no in playing of VOD/AD");
					}

					notifySQMInfo(1102, 0, null);
					// Content type 0 keeps the engine and resets it with this mode instead of
					// stopping.
					playerClient.pePlayerReset(980047696);

					break;
				}

				PlayerLog.d(TAG, "InstanceId:" + instanceID + " suspend():Stop PEPlayer");
				notifySQMInfo(1102, 0, null);
				stopPEPlayer();

				break;
			default:
				PlayerLog.d(TAG, "InstanceId:" + instanceID + " suspend():Stop PEPlayer");
				notifySQMInfo(1102, 0, null);
				stopPEPlayer();
				break;
			}
		} else {
			switch (playPara.getContentType()) {
			case 0:
			case 3:
				if (playPara.isInPlayState()) {
					if (playerClient.pePlayerGetState() == 4) {
						PlayerLog.d(TAG, "InstanceId:" + instanceID + " suspend():PEPlayer_Pause() in VOD/AD");
						playerClient.pePlayerPause();
					} else {
						PlayerLog.d(TAG, "InstanceId:" + instanceID + " suspend():do nothing :"
								+ playerClient.pePlayerGetState());
					}
				} else {
					PlayerLog.d(TAG, "InstanceId:" + instanceID + " suspend():do nothing when no in playing of VOD/AD");
				}
				break;
			case 1:
				// Content type 1 always stops, so resume restarts it.
				stopPEPlayer();
				break;
			case 2:
				if (playPara.isInPlayState()) {
					Object position = playerClient.pePlayerGetInfo(442119822);
					if (position instanceof Long) {
						if ((Long) position > 0) {
							timer.setTsAbsoluteTime((Long) position);
						}
					}
					timer.hold();
					playProxy.pause();
					if (playerClient.pePlayerGetState() == 4) {
						PlayerLog.d(TAG, "InstanceId:" + instanceID + " suspend():PEPlayer_Pause() in TSTV");
						playerClient.pePlayerPause();
					}
					PlayerLog.d(TAG, "InstanceId:" + instanceID + " suspend():tstv in user play");
				} else {
					PlayerLog.d(TAG, "InstanceId:" + instanceID + " suspend(): do nothing when no in playing of TSTV");
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Finds the stream whose Bitrate equals PLAY_BITRATE and sets isHdr when its "Hdr" is "true".
	 * A missing key makes JSONObject.get throw, which is caught and logged, leaving isHdr as it
	 * was.
	 */
	private void setHdr() {
		if (videoFlowList == null) {
			PlayerLog.d(TAG, "setHdr videoFlowList is null");
			return;
		}
		int playBitrate = (Integer) getProperties(HAGetParam.PLAY_BITRATE);
		try {
			JSONObject videoFlowListjson = new JSONObject(videoFlowList);
			String streamInfo = videoFlowListjson.getString("StreamInfo");
			JSONArray msg = new JSONArray(streamInfo);
			for (int i = 0; i < msg.length(); i++) {
				JSONObject infoJSON = (JSONObject) msg.get(i);
				if (playBitrate == Integer.parseInt((String) infoJSON.get("Bitrate"))) {
					if (infoJSON.get("Hdr") != null) {
						if (infoJSON.get("Hdr").equals("true")) {
							isHdr = true;
						} else {
							isHdr = false;
						}
						PlayerLog.d(TAG, "setHdr isHdr:" + isHdr);
						return;
					}
				}
			}
		} catch (JSONException json) {
			PlayerLog.e(TAG, "JSONException:" + json.getMessage());
			return;
		} catch (Exception e) {
			PlayerLog.e(TAG, "Exception:" + e.getMessage());
			return;
		}
	}

	/**
	 * Resumes the player.
	 */
	@Override
	public void resume(int isPlay) {
		// logicResume runs first; a negative isPlay keeps the play state.
		if (!hasPlayer(TAG, "InstanceId:" + instanceID + " resume():" + isPlay)) {
			return;
		}

		super.logicResume();

		PlayerLog.i(TAG, "InstanceId:" + instanceID + " resume play:" + isPlay);

		if (isPlay >= 0) {
			playPara.setInPlayState(isPlay == 0 ? false : true);
		}

		traceReporter.report(TraceEventType.TRACE_EVENT_RESUME, null);
		resumeOnly();

		// The OpenGL render resumes, and in state 5 or 3 it redraws so the last frame stays on
		// screen.
		if (true == isUseOpenGLRender()) {
			if(null!=mCodecRender){
				mCodecRender.resumeRender();
				Object peStatusObj = getProperties(HAGetParam.PRESENT_STATE);
				if(null==peStatusObj){
					return;
				}
				int peStatus = (Integer) peStatusObj;
				if(peStatus == 5 ||
						peStatus == 3){
					DmpLog.dLogcat(TAG, " peStatus is pause or buffering: "+peStatus);
					mCodecRender.redraw();
				}
			}
		}
		return;
	}

	/**
	 * Resets per-session state, stops the timer and closes the render. playPara is replaced
	 * keeping only the original decode type, so a switch to decode type 0 by the engine's
	 * switch-decoder event is undone here.
	 */
	private void freeData() {
		mDRM = null;
		isReportUpdateFinish = false;
		hasPrepared = false;
		subTitleMap = new LinkedHashMap<String, Integer>();
		externalSubtitleMap = new LinkedHashMap<String, Integer>();
		percentager = 0;
		propertiesSetAfterRestart = new ArrayList<HASetParam>();
		updateLoop = 0;
		mIsBlackout = false;
		videoFlowList = null;
		if (timer != null) {
			timer.stop();
			timer = null;
		}
		if(mDtEitHandle!=null){
			mDtEitHandle.clear();
		}
		mRenderMode = 0;
		closeMediaCodecRender();
		PlayerPara playParaReset = new PlayerPara();
		playParaReset.setDecodeType(playPara.getOrigenDecodeType());
		playParaReset.setOrigenDecodeType(playPara.getOrigenDecodeType());
		playPara = playParaReset;
		mDtEitHandle = new DtEit();
	}

	@Override
	public void reset() {
		if (!hasPlayer(TAG, "InstanceId:" + instanceID + " reset()")) {
			return;
		}

		// Stops with the clean variant, then keeps the current decode type: the new PlayerPara is
		// built before freeData and assigned after it.
		super.logicSuspend();
		resetPEPlayer();
		// all flags reset
		PlayerPara playParaReset = new PlayerPara();
		playParaReset.setDecodeType(playPara.getDecodeType());
		playParaReset.setOrigenDecodeType(playPara.getOrigenDecodeType());
		freeData();
		playPara = playParaReset;
		// release drops the installer, so reset fetches it again and reattaches the upgrade
		// listener.
		if(pluginInstaller == null){
			pluginInstaller = PluginInstaller.getInstance(getContext());
			if(null != pluginInstaller && null != pluginUpgradeListener){
				pluginInstaller.setPluginUpgradeListener(pluginUpgradeListener);
			}
		}
	}

	@Override
	public void stop() {
		if (!hasPlayer(TAG, "InstanceId:" + instanceID + " stop()")) {
			return;
		}
		// Plain stop without clean, then freeData, which restores the original decode type.
		hasPrepared = false;
		super.logicStop();

		stopPEPlayer();
		freeData();
	}

    @Override
    public void release() {
        if (!hasPlayer("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " _release_" + this)) {
            return;
        }

        // Trace events are sent before PlayerLogic and the engine are released.
        traceReporter.report(TraceEventType.TRACE_EVENT_TYPE_BUFFER, new Object[]{1});
        traceReporter.report(TraceEventType.TRACE_EVENT_CPU_MEM, new Object[]{1});
        traceReporter.report(TraceEventType.TRACE_EVENT_TYPE_END, null);

        super.logicRelease();
        if (null != playerClient) {
            PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " before release PE");
            playerClient.pePlayerRelease();
            PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " end release PE");
            // The engine reference is dropped only when the shared client count reaches zero.
            delayCleanClientPlayer();
            mDRM = null;
        } else {
            PlayerLog.e("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " release(): failed, peplayer is null");
        }
        if (null != playProxy) {
            PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " before release Proxy");
            playProxy.release();
            playProxy = null;
        } else {
            PlayerLog.w("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " release():  playProxy is null,not close proxy");
        }
        PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " end release Proxy");
        freeData();
        vodDuration = 0;
        isSeeking = false;

        PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " HAPlayer release end" + this);

        if (null != pluginInstaller) {
            pluginInstaller = null;
        }
    }

    @Override
    public void releaseAsync() {
        if (!hasPlayer("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " releaseAsync:" + this)) {

            return;
        }



    }

    @Override
    public int getVideoHeight() {
        if (!hasPlayer("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " getVideoHeight()")) {
            return 0;
        }
        int height = 0;
        // Display height: with ratio W:H positive and width*H below height*W, height becomes
        // width*H/W. Example 720x576 at 16:9: 6480 is below 9216, so height is 720*9/16 = 405.
        Object data = playerClient.pePlayerGetInfo(541951001);
        if (!(data instanceof PEVideoInfo)) {
            PlayerLog.e("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " getVideoHeight():" + "failed,videoInfo is null");

            return height;
        }
        PEVideoInfo videoInfo = (PEVideoInfo) data;
        height = videoInfo.getHeight();
        if (videoInfo.getDisplayHeightRatio() * videoInfo.getDisplayWidthRatio() > 0 && videoInfo.getWidth() * videoInfo.getDisplayHeightRatio() < videoInfo.getHeight() * videoInfo.getDisplayWidthRatio()) {
            height = videoInfo.getWidth() * videoInfo.getDisplayHeightRatio() / videoInfo.getDisplayWidthRatio();
        }
        PlayerLog.d("HAPlayer_PowerPlayer", "getVideoHeight(): display height = " + height);
        return height;
    }

    @Override
    public int getVideoWidth() {
        if (!hasPlayer("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " getVideoWidth()")) {
            return 0;
        }
        int width = 0;
        // Display width: with width*H above height*W, width becomes height*W/H. Example 1920x1080
        // at 4:3: 5760 is above 4320, so width is 1080*4/3 = 1440.
        Object data = playerClient.pePlayerGetInfo(541951001);
        if (!(data instanceof PEVideoInfo)) {
            PlayerLog.e("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " getVideoWidth(): failed,videoInfo is null");
            return width;
        }
        PEVideoInfo videoInfo = (PEVideoInfo) data;
        width = videoInfo.getWidth();
        if (videoInfo.getDisplayWidthRatio() * videoInfo.getDisplayHeightRatio() > 0 && videoInfo.getWidth() * videoInfo.getDisplayHeightRatio() > videoInfo.getHeight() * videoInfo.getDisplayWidthRatio()) {
            width = videoInfo.getHeight() * videoInfo.getDisplayWidthRatio() / videoInfo.getDisplayHeightRatio();
        }
        PlayerLog.d("HAPlayer_PowerPlayer", "getVideoWidth(): display width = " + width);
        return width;
    }

    @Override
    public boolean isPlaying() {
        if (!hasPlayer("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " isPlaying()")) {
            return false;
        }
        // Only engine state 4 counts as playing.
        if (4 == playerClient.pePlayerGetState()) {
            PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " isPlaying():isplaying = true");
            return true;
        }
        PlayerLog.d("HAPlayer_PowerPlayer", "isPlaying():false, playerClient.PEPlayer_GetState()=" + playerClient.pePlayerGetState());
        return false;
    }

    @Override
    public int getDuration() {
        if (!hasPlayer("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " getDuration()")) {
            return 0;
        }

        int contentType = playPara.getContentType();
        // Content types 0 and 3 read the engine unless in state 7; the first value is cached in
        // vodDuration, and a later value of 0 or less returns the cache. Example: 120,000 cached,
        // later 0 returns 120,000. Content type 1 reports 0.
        if (contentType == 0 || contentType == 3) {
            if (playerClient.pePlayerGetState() != 7) {
                Object duration = playerClient.pePlayerGetInfo(243122910);
                if (duration instanceof Integer) {
                    playPara.setMediaDuration((Integer) duration);
                    if (vodDuration > 0 && (Integer) duration <= 0) {
                        PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " getDuration() :"
                                + "contentType = " + contentType + " vodDuration:" + vodDuration);
                        return vodDuration;
                    } else if (vodDuration == 0) {
                        vodDuration = (Integer) duration;
                    }
                } else {
                    PlayerLog.e("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " getDuration() object null ");
                }
            }
        } else if (contentType == 2 && mediaType != NetMedia.DASH) {
            PlayerLog.d("HAPlayer_PowerPlayer", " videoType==TSTV mediaType!=DASH");
        } else if (contentType == 1) {
            playPara.setMediaDuration(0);
        }

        PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " getDuration() :"
                + "contentType = " + contentType + " mediaDuration:" + playPara.getMediaDuration());
        return playPara.getMediaDuration();
    }

    @Override
    public int getCurrentPosition() {

        if (!hasPlayer("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " getCurrentPosition()")) {
            return 0;
        }

        int playPosition = getPlayerPosition();
        PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID
                + " getCurrentPosition() :"
                + playPosition);
        return playPosition;
    }

    @Override
    protected int getPlayerPosition() {
        if (null == playPara) {
            PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " getPlayerPosition playPara is null");
            return 0;
        }

        // Type 1 returns the stored duration; type 2 returns duration minus the timer's relative
        // time, at least 0, so 3,600,000 and 600,000 give 3,000,000; types 0 and 3 read the engine
        // while in state 4 and keep the last positive value.
        int contentType = playPara.getContentType();
        switch (contentType) {
            case 1:
                return playPara.getMediaDuration();
            case 2:

                PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID
                        + " getMediaDuration:" + playPara.getMediaDuration()
                        + ",getTsRelativeTimeFromNow:"
                        + timer.getTsRelativeTimeFromNow());

                int relative = playPara.getMediaDuration() - timer.getTsRelativeTimeFromNow();

                return (relative < 0) ? 0 : relative;
            case 3:
            case 0:
                if (4 == playerClient.pePlayerGetState()) {
                    Object object = playerClient.pePlayerGetInfo(442120087);
                    if (object instanceof Integer) {
                        int pos = (Integer) object;
                        if (pos <= 0) {
                            pos = playPara.getPlayPosition();
                            PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " getPlayerPosition:" + pos);
                            return pos;
                        }
                        playPara.setPlayPosition(pos);
                    }
                }

                return playPara.getPlayPosition();
            default:
                break;
        }
        return 0;
    }

    @Override
    public int getVideoHeightByBitrate(int bitrate) {
        // Returns 0 without a stream list; otherwise the first stream with that bitrate decides.
        if (null == videoFlowList) {
            PlayerLog.e("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " getVideoHeightByBitrate, videoFlowList is null");
            return 0;
        }
        return getVideoHeight(bitrate);
    }

    private int getVideoHeight(int bitrate) {
        // A missing Height or a parse error is logged and gives 0.
        int height = 0;
        try {
            JSONObject jsonObjectRes = new JSONObject(videoFlowList);
            String streamInfo = jsonObjectRes.getString("StreamInfo");
            JSONArray jsonArray = new JSONArray(streamInfo);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jobj = (JSONObject) jsonArray.get(i);
                String bit = (String) jobj.get("Bitrate");
                if (bitrate == Integer.parseInt(bit)) {
                    if (null != jobj.get("Height")) {
                        String videoHeight = (String) jobj.get("Height");
                        height = Integer.parseInt(videoHeight);
                        return height;
                    }
                }
            }

        } catch (JSONException e) {
            PlayerLog.e("HAPlayer_PowerPlayer", "JSONException:" + e.getMessage());
        } catch (Exception e) {
            PlayerLog.e("HAPlayer_PowerPlayer", "Exception:" + e.getMessage());
        }

        return 0;
    }

    @Override
    public int getVideoWidthByBitrate(int bitrate) {
        // Returns 0 without a stream list; otherwise the first stream with that bitrate decides.
        if (null == videoFlowList) {
            PlayerLog.e("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " getVideoWidthByBitrate, videoFlowList is null");
            return 0;
        }
        return getVideoWidth(bitrate);
    }

    private int getVideoWidth(int bitrate) {
        // A missing Width or a parse error is logged and gives 0.
        int width = 0;
        try {
            JSONObject jsonObjectRes = new JSONObject(videoFlowList);
            String streamInfo = jsonObjectRes.getString("StreamInfo");
            JSONArray jsonArray = new JSONArray(streamInfo);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jboj = (JSONObject) jsonArray.get(i);
                String bit = (String) jboj.get("Bitrate");
                if (bitrate == Integer.parseInt(bit)) {
                    if (null != jboj.get("Width")) {
                        String videoWidth = (String) jboj.get("Width");
                        width = Integer.parseInt(videoWidth);
                        return width;
                    }
                }
            }
        } catch (JSONException e) {
            PlayerLog.e("HAPlayer_PowerPlayer", "JSONException:" + e.getMessage());
        } catch (Exception e) {
            PlayerLog.e("HAPlayer_PowerPlayer", "Exception:" + e.getMessage());
        }

        return 0;
    }

    @Override
    @SuppressLint("NewApi")
    public void setTextureView(TextureView textureView, Surface surface) {
        PlayerLog.e("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " setTextureView ,should not be invoke");
    }

    //解码类型1、2用setVideoScale，其余用setVideoAspectRatio
    private void setVideoScalingMode(int mode) {
        // Modes other than 0 and 1 are ignored; for decode types 1 and 2 setVideoScale only logs.
        PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " setVideoScalingMode : mode = " + mode);

        switch (mode) {
            case 0:
                if (1 == playPara.getDecodeType() || 2 == playPara.getDecodeType()) {
                    setVideoScale(0, 0, 0);
                } else {
                    setVideoAspectRatio(0, 0, 0);
                }
                break;
            case 1:
                if (1 == playPara.getDecodeType() || 2 == playPara.getDecodeType()) {
                    setVideoScale(1, 0, 0);
                } else {
                    setVideoAspectRatio(1, 0, 0);
                }
                break;
            default:
                break;
        }
    }

    private void setRangePlayerBitrate(Object object) {
        // Non-PEBitrateRange values are ignored.
        if (object instanceof PEBitrateRange) {
            PEBitrateRange bitrateRange = (PEBitrateRange) object;
            PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID
                    + " bitrateRange new key: maxBitrate="
                    + bitrateRange.getMaxBitrate()
                    + ", minBitrate="
                    + bitrateRange.getMinBitrate());
            playerClient.pePlayerSetParam(225821473, (PEBitrateRange) object);
            traceReporter.report(TraceEventType.TRACE_EVENT_BITRATE_RANGE,
                    new Object[]{bitrateRange.getMaxBitrate(), bitrateRange.getMinBitrate()});
        }
    }

    private void setRangePlayerBitrate(int maxBitrate, int minBitrate) {
        // -1 marks the side the caller did not set.
        PEBitrateRange bitrateRange = new PEBitrateRange(maxBitrate, minBitrate);
        PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID
                + " bitrateRange old key: maxBitrate="
                + bitrateRange.getMaxBitrate()
                + ", minBitrate="
                + bitrateRange.getMinBitrate());
        playerClient.pePlayerSetParam(225821473, bitrateRange);
        traceReporter.report(TraceEventType.TRACE_EVENT_BITRATE_RANGE,
                new Object[]{bitrateRange.getMaxBitrate(), bitrateRange.getMinBitrate()});
    }

    private void setPushBlankBuffersOnStop(Object object) {
        // Non-Integer values are ignored; the value is also kept for drawFrameBlack.
        if (object instanceof Integer) {
            int size = ((Integer) object).intValue();
            playerClient.pePlayerSetParam(1000828392, size);
            pushBlankBuffersOnStop = size;
            DmpLog.d("HAPlayer_PowerPlayer", "setPushBlankBuffersOnStop: " + size);
        }
    }

    protected void setUTCTime(int utctime) {
        // Used for non-DASH media; DASH goes to setUTCTimeDash.
        playProxy.proxySetTimeZone(utctime);
    }

    /**
     * 重置播放参数，在start之前调用
     *
     */
    protected void resetPlayerParaBefore() {
        HASetParam[] keys = {
                HASetParam.HLS_LIVE_PLAYLIST_SIZE_LIMIT,
                HASetParam.SET_BUFFERING_TIME,
                HASetParam.DEFAULT_BITRATE,
                HASetParam.MAX_PLAYER_BITRATE,
                HASetParam.MIN_PLAYER_BITRATE,
                HASetParam.RANGE_PLAYER_BITRATE,
                HASetParam.SET_CC_ONOFF,
                HASetParam.SUBTITLE_FONT_FILE_PATH,
                HASetParam.SET_PLAY_BUFFER_PARA,
                HASetParam.SET_SIDXBOX_INIT_SEGEMENT_MERGE_DOWNLOAD,
                HASetParam.VIDEO_TYPE,
                HASetParam.EXTERNAL_SUBTITLES_PARAM,
                HASetParam.PROTOCOL_MODE,
                HASetParam.AUDIO_SEND_AFTER_VIDEO
        };

        // Stored keys go through setProperties again, so the blackout and value type checks apply.
        for (HASetParam key : keys) {
            if (playPara.getObjectProperties(key) != null) {
                setProperties(key, playPara.getObjectProperties(key));
            }
        }

        playerClient.pePlayerSetParam(238880145, playPara.getAudioTrackName());
        playerClient.pePlayerSetParam(238880606, playPara.getCaptionTrackName());
        if (null != mDRM) {
            mDRM.setDRMInfo(playerClient);
        }

        // A stored designated or smooth bitrate becomes the default bitrate; the smooth one is
        // written second, though each setter removes the other from playPara.
        Object object = playPara.getObjectProperties(HASetParam.DESIGNATED_BITRATE);
        if (null != object) {
            playerClient.pePlayerSetParam(HASetParam.DEFAULT_BITRATE.getPeKey(), object);
        }

        object = playPara.getObjectProperties(HASetParam.SWITCH_BANDWIDTH_SMOOTH);
        if (null != object) {
            playerClient.pePlayerSetParam(HASetParam.DEFAULT_BITRATE.getPeKey(), playPara.getObjectProperties(HASetParam.SWITCH_BANDWIDTH_SMOOTH));
        }
    }

    /**
     * 重置播放参数，在start之后调用
     *
     */
    protected void resetPlayerParaAfter() {
        // Keys queued by restartPlayer, applied once the prepared event arrives.
        for (HASetParam key : propertiesSetAfterRestart) {
            if (playPara.getObjectProperties(key) != null) {
                setProperties(key, playPara.getObjectProperties(key));
            }
        }
    }

    /**
     * 重启播放
     *
     */
    protected void restartPlayer() {
        isReportUpdateFinish = false;
        int contentType = playPara.getContentType();
        PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " restartPlayer content type:" + contentType);

        // The URL result is not checked here; failures come back as engine events.
        playPara.setErrReportCnt(0);
        playerClient.pePlayerSetParam(258582178, playProxy.getInitId());
        pePlayerSetUrl();

        // HDR is applied again on every restart once seen.
        if (isHdr){
            PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " restartPlayer isHdr:"+isHdr);
            setProperties(HASetParam.SET_HDR_START, 1);
        }

        resetPEWindow();

        switch (contentType) {
            // Time shift DASH sets the timer's relative time as breakpoint; HLS gives the proxy
            // the timer's time. Types 0 and 3 resume from the stored position.
            case 2:
                if (playPara.isInPlayState()) {
                    timer.go();
                }
                if (mediaType == NetMedia.DASH) {
                    PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " getTsRelativeTimeFromNow PE_CONFIG_SET_BREAKPOINT:" + timer.getTsRelativeTimeFromNow());
                    playerClient.pePlayerSetParam(208754334, timer.getTsRelativeTimeFromNow());
                } else {
                    playProxy.setSeekTime(timer.getTSTime());
                }
                break;
            case 0:
            case 3:
                playerClient.pePlayerSetParam(208754334, playPara.getPlayPosition());
                PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " restartPlayer play position:" + playPara.getPlayPosition());
                break;
            default:
                break;
        }

        resetPlayerParaBefore();
        playerClient.pePlayerSetParam(490543002, 1);

        playerClient.pePlayerStart();
        // Subtitle switches are queued after pePlayerStart so they apply once the stream is
        // prepared.
        propertiesSetAfterRestart.clear();

        //根据字幕类型决定更换流的方式
        if (curSubtitleType == 101) {
            propertiesSetAfterRestart.add(HASetParam.SWITCH_SUBTITLES_TRACK);
        } else if (curSubtitleType == 102) {
            propertiesSetAfterRestart.add(HASetParam.SWITCH_EXTERNAL_SUBTITLES_TRACK);
        }

        PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " switch subtitleType:" + curSubtitleType);
    }

    protected void seekToNative(int offset) {
        if (mediaType == NetMedia.DASH) {
            // Offset is measured back from the end: duration 3,600,000 and offset 3,000,000 target
            // 600,000.
            int reSeek = playerClient.pePlayerSeekTo(playPara.getMediaDuration() - offset);
            PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " seekToNative dash ret =" + reSeek);
        } else {
            playProxy.proxySeek(playPara.getMediaDuration() - offset);
        }
    }

    boolean isNeedRestart()
    {
        // Non-zero content types always restart. For type 0 in states 3 to 5 the engine is reset
        // in place instead, with side effects: -1 stops it and asks for a restart, 1 sends SQM
        // info, 0 keeps the old finish flag. A playing session then gets a resume-play event when
        // paused or a buffer update event otherwise.
        if (playPara.getContentType() != 0) {
            return true;
        }

        if (playerClient.pePlayerGetState() > 2
                && playerClient.pePlayerGetState() <= 5)
        {
            PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " resumeOnly(): resumeDownload ");
            playerClient.pePlayerSetParam(240768925, 1);
            playProxy.resumeDownload(false);
            PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " resumeOnly(): in vod");
            resetPEWindow();
            boolean isReportUpdateFinishTemp = isReportUpdateFinish;
            isReportUpdateFinish = false;
            int ret = playerClient.pePlayerReset(297985479);
            PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID
                    + " resumeOnly(): ret = " + ret
                    + " isReportUpdateFinishTemp: " + isReportUpdateFinishTemp);
            if (-1 == ret) {
                stopPEPlayer();
                return true;
            } else if (1 == ret) {
                notifySQMInfo(1102, 0, null);
            } else if (0 == ret) {
                isReportUpdateFinish = isReportUpdateFinishTemp;
            }

            if (playPara.isInPlayState()) {
                if (5 == playerClient.pePlayerGetState()) {
                    PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " PEState: PE_STATE_PAUSE ");
                    removeBufferMessage();
                    handleSendMessage(13, 477472163, 0, null);
                } else {
                    handleSendMessage(13, 205649550, 0,
                            null);
                }
            }

            return false;
        }

        return true;
    }

	private void resumeOnly() {
		PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " resumeOnly()");

		playPara.setSuspend(false);

		// Decode types 1 and 2 restart only when isNeedRestart says so, and that check may already
		// have resumed in place.
		if (1 == playPara.getDecodeType() || 2 == playPara.getDecodeType()) {
			if (isNeedRestart()) {
				PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " resumeOnly():restart "
						+ playerClient.pePlayerGetState());
				notifySQMInfo(1102, 0, null);
				restartPlayer();
			}			
			return;
		}

		switch (playPara.getContentType()) {
		case 0:
		case 3:
			// Types 0 and 3 restart unless the engine is in state 5 or 3.
			if (5 != playerClient.pePlayerGetState()
					&& 3 != playerClient.pePlayerGetState()) {
				PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " resumeOnly():restart in vod :"+
						playerClient.pePlayerGetState());
				restartPlayer();
			} else {
				PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " resumeOnly(): in vod");
				if (playPara.isInPlayState()) {
					handleSendMessage(13, 205649550, 0, null);
				}
			}
			break;
		case 1:
			PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " resumeOnly(): restart in tv");
			restartPlayer();
			break;
		case 2:
			// Time shift resumes the timer and, except on DASH, the proxy; a paused engine plays
			// again.
			if (playPara.isInPlayState()) {
				timer.go();
			}

			if (mediaType != NetMedia.DASH) {
				playProxy.resume();
			} else {
				PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " resume(): tstv dash do play");
			}
            
			if (playPara.isInPlayState()) {
				if (playerClient.pePlayerGetState() == 5) {
					playerClient.pePlayerPlay();
				}
				handleSendMessage(13, 205649550, 0, null);
			}
			
			break;
		default:
			break;
		}
	}

	@Override
	public void onPEPlayerEvent(int event) {
			// Events are dropped once the engine reference is gone.
			if (null == playerClient) {
				PlayerLog.e("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " OnPEPlayerEvent(): pelayer is null");
				return;
			}
			PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " OnPEPlayerEvent() event:"+event);
			// This event is posted through sendMessageAtPeriod with 250 rather than at once.
			if(443864209 == event){
				sendMessageAtPeriod(13, event, 0, null, 250);
			}else{
			handleSendMessage(13, event, 0, null);
		}
		
	}

	@Override
	public void onPEPlayerEvent(int event,int ext_code,String data) {
		    if (null == playerClient) {
                PlayerLog.e("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " OnPEPlayerEvent(): pelayer is null");
                return;
            }
            PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " OnPEPlayerEvent() event:"+event);
		handleSendMessage(13, event, ext_code, data);		
	}

	protected void drawFrameBlack() {
	    // Needs the flag set to 1 and an active OpenGL render.
	    if(pushBlankBuffersOnStop == 1){
            if (isUseOpenGLRender() && null != mCodecRender) {
                mCodecRender.drawFrameBlack();
            }
        }
	}

	protected void notifyCodecRenderVideoSizeChanged(int width, int height){
		if (isUseOpenGLRender() && null != mCodecRender) {
			mCodecRender.onVideoSizeChanged(width, height);
        }
	}

    @Override
    protected void processPEPlayerEvent(int event, int extCode, Object data) {
        // Events arriving after PlayerLogic is released are ignored.
        if (!initialed) {
            PlayerLog.e("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " onPEPlayerEvent : PlayerLogic is released");
            return;
        }

        switch (event) {
            case 427349782:
                // The output control JSON decides whether play continues, the bitrate is capped,
                // or playback stops.
                Object vmx = playerClient.pePlayerGetInfo(422945500);
                if (vmx instanceof String) {
                    chosePlayThroughConfig((String) vmx);
                    PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID
                            + " PE EVENT OUTPUT CONTROL vmx control info is :" + vmx);
                }
                break;
            case 443152014:
                onPEPreparing();
                break;
            case 443610766: {
                PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " Startup_KPI OnPEPlayerEvent() prepared message");
                // At prepared the duration is refreshed, blackout rules are checked, the stream
                // list is stored, message 1 carries abilityType, and keys queued by restartPlayer
                // are applied. It returns rather than breaking out.
                refreshDuration();
                getDuration();
                updateBlackOutCode();
                setNeedGetBlackOut(true);
                Object value = playerClient.pePlayerGetInfo(541910038);
                if (value instanceof String) {
                    videoFlowList = (String) value;
                }
                PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " videoFlowList:" + videoFlowList);
                handleSendMessage(1, abilityType, 0, null);
                resetPlayerParaAfter();
                return;
            }
            case 205649550:
                onPeBufferUpdate(-1);
                break;
            case 210105998:
                bandwidthUpdate();
                break;
            case 205587672:
                onPEBufferFinish();
                break;
            case 442041560:
            	drawFrameBlack();
                // On completion a black frame may be drawn and playback is marked finished.
                playPara.setHasFinished(true);
                handleSendMessage(2, 0, 0, null);
                break;
            case 443864209:
                setmIsPlayed(true);
                handleSendMessage(6, 0, 0, null);
                break;
            case 541951001:
                processVideoInfoEvent();
                break;
            case 440272640: {
                Object resObj = playerClient.pePlayerGetInfo(440796928);
                if (resObj instanceof PEVideoResolution) {
                    PEVideoResolution videoReso = (PEVideoResolution) resObj;
                    final int width = videoReso.getWidth();
                    final int height = videoReso.getHeight();
                    PlayerLog.d("HAPlayer_PowerPlayer", "video resolution: w * h:" + width + " * " + height);
                    handleSendMessage(5, width, height, null);
                    notifyCodecRenderVideoSizeChanged(width, height);
                }
                break;
            }
            // PE_EVENT_ERROR
            case 259114588: {
                // Extract failures go out as message 200 with 1302; other codes are mapped through
                // HSSPlayer.switchPEcode2Hacode.
                Object errObj = playerClient.pePlayerGetLastError();
                if (errObj instanceof PEError) {
                    PEError error = (PEError) errObj;
                    PlayerLog.e("HAPlayer_PowerPlayer", "InstanceId:" + instanceID
                            + " OnPEPlayerEvent(): PEEvent.PE_EVENT_ERROR peError.spec:" + error.getSpec());
                    if (error.getCode() != PEErrorCode.PE_ERROR_EXTRACT_FAILED.getPeErroCode()) {
                        handleSendMessage(100, HSSPlayer.switchPEcode2Hacode(
                                error.getCode(), error.getSpec()), error.getSpec(), null);
                    } else {
                        handleSendMessage(200,
                                          1302,
                                          error.getSpec(), null);
                    }

                } else {
                    PlayerLog.e("HAPlayer_PowerPlayer", "InstanceId:" + instanceID
                            + " OnPEPlayerEvent(): PEEvent.PE_EVENT_ERROR peError is Null");
                }
                break;
            }
            case 1448418024: {
                PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " OnPEPlayerEvent() PE_EVENT_VIDEO_RENDERING_START");
                handleSendMessage(200, 703, 0, null);
                break;
            }
            case 542684224:
                PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " PE_EVENT_VIDEO_TRACK_LAGGING");
                handleSendMessage(200, 700, 0, null);
                break;
            // PE_EVENT_RESUME_PLAY
            case 477472163:
                // Only a paused engine the caller wants playing is treated as fully buffered.
                if (playerClient.pePlayerGetState() == 5
                    && playPara.isInPlayState()) {
                    PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " PE_EVENT_RESUME_PLAY");
                    onPeBufferUpdate(100);
                }
                break;
            case 492692446:
                PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " report SMPTE ok :" + playPara.getSmpteStatus());
                handleSendMessage(200, 813, 0, null);
                break;
            case 444192730:
                Object range = playerClient.pePlayerGetInfo(288745119);
                if (range instanceof Integer) {
                    PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " newTSRange:" + range);
                    playPara.setMediaDuration((Integer) range);
                }
                break;
            case 460675022:
                PlayerLog.d("HAPlayer_PowerPlayer", "getProxyCodeThread rcv code EVENT_SEEK_FINSH , proxyGetNewQuickSeek = "
                        + playProxy.proxyGetNewQuickSeek());
                // Proxy seconds are turned into milliseconds, so 1,700 becomes 1,700,000.
                timer.setTsAbsoluteTime(playProxy.proxyGetQuickSeekAbsoluteTime() * 1000l);
                break;
            case 461453155:
                // Posted as message -104 with the event, ext code and data unchanged.
                handleSendMessage(-104, event, extCode, data);
                break;
            // PE_EVENT_STRING_DATA
            case 494519179:
                // String data is posted only when present.
                if (null != data) {
                    handleSendMessage(-103, event, extCode, data);
                } else {
                    PlayerLog.e("HAPlayer_PowerPlayer", "InstanceId:" + instanceID
                            + " OnPEPlayerEvent(): PEEvent.PE_EVENT_STRING_DATA data is Null");
                }
                break;
            default:
                processPEPlayerEventDefault(event, extCode, data);
                break;
        }
    }

    private void processPEPlayerEventDefault(int event, int extCode, Object data) {
        switch (event) {
            // Clears isUrlRefreshing so a later refreshUrl can run.
            case 291099548:
                refreshUrlOK();
                break;
            case 210098257:
                handleSendMessage(200, 812, 0,
                        playerClient.pePlayerGetInfo(495264545));
                break;
            case 221095705: {
                // Posted only on a rooted device.
                if (DmpBase.isRooted()) {
                    handleSendMessage(100, 111, 0, null);
                }
                break;
            }
            // PE_EVENT_SWITCH_DECODER
            case 259396495:
                // Falls back to decode type 0 with OpenGL ES output; the render is closed and the
                // window reset, so isUseOpenGLRender is false from then on.
                PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " PE_EVENT_SWITCH_DECODER:1");
                playPara.setDecodeType(0);
                playerClient.pePlayerSetParam(540639959, "OPENGLES");
                playerClient.pePlayerSetParam(494715799, 1);
                closeMediaCodecRender();
                resetPEWindow();
                handleSendMessage(200, 814, 0, Integer.valueOf(0));
                break;
            case 221112224:
                handleSendMessage(200, 816, 0, Integer.valueOf(0));
                break;
            case 511009569:
                handleSendMessage(200, 815, 0, Integer.valueOf(0));
                break;
            
            // PE_EVENT_CDN_INFO
            case 223183897: {
                // Only CDN info that differs from the last one is posted.
                Object value = playerClient.pePlayerGetInfo(223183897);
                if (value instanceof PECdnInfo) {
                    PECdnInfo cdnInfo = (PECdnInfo) value;
                    PlayerLog.d("HAPlayer_PowerPlayer", " PE_EVENT_CDN_INFO , PECdnInfo:" + cdnInfo);
                    if (!cdnInfo.equals(lastCdnInfo))
                    {

                        lastCdnInfo = cdnInfo;
                        handleSendMessage(200, 1200, 0, cdnInfo);
                    }
                    else
                    {
                        PlayerLog.d("HAPlayer_PowerPlayer", " PE_EVENT_CDN_INFO , redundent CDNInfo !");
                    }
                }
                break;
            }

            // PE_EVENT_ERROR_PLUGIN
            case 442102867:
				// Non-string data becomes an empty plugin name.
				handlePluginEvent((data instanceof String) ? (String)data : "", extCode);
                break;

            default:
                break;
        }
    }

    private void handlePluginEvent(String plugin, int extCode) {
        // ext -7 posts the plugin JSON; -8 and -9, and -1 and -3 to -5, post the name; -10, -11
        // and -2 post an install result; -13 and -14 post a success result. Plugin type 0 uses
        // message 200, other types message 100.
        int type = SupportPlugin.getPluginType(plugin);
        String pluginJson = getPluginJson(plugin, PluginInstallerManager.getUninstallPlugin(plugin));
        int extraErrCode = PluginInstallerManager.getExtraErrCode(plugin);
        PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID
                + " OnPEPlayerEvent(): PEEvent.PE_EVENT_ERROR_PLUGIN eventExt:" + extCode);

        PluginInstallResult result = getPluginInstallResult(extraErrCode, plugin);
        if (extCode == -7) {
            handleSendMessage(200, 821, 0, pluginJson);
        } else if (extCode == -8 || extCode == -9) {
            if (type == 0) {
                handleSendMessage(200, 824, 0, plugin);
            } else {
                handleSendMessage(100, 142, 0, plugin);
            }
        } else if (extCode == -3 || extCode == -4 || extCode == -5 || extCode == -1) {
            if (type == 0) {
                handleSendMessage(200, 825, 0, plugin);
            } else {
                handleSendMessage(100, 144, 0, plugin);
            }
        } else if (extCode == -10) {
            if (type == 0) {
                handleSendMessage(200, 823, 0, result);
            } else {
                handleSendMessage(100, 143, 0, result);
            }
        } else if (extCode == -11) {
            handleSendMessage(200, 823, 0, result);
        } else if (extCode == -2) {
            handleSendMessage(100, 143, 0, result);
        } else if (extCode == -13 || extCode == -14) {
            // registration succeeded: report with the registered version
            registerSuccessMap.clear();
            // Registered plugin versions are reloaded before the success result is built.
            registerSuccessMap.putAll(PluginInstallerManager.getRegisterSuccessMap());
            // The version is null when the plugin is absent from the register map. The code is
            // forced to 0 whatever extraErrCode held.
            result.setVersion(registerSuccessMap.get(plugin));
            result.setCode(0);
            handleSendMessage(200, 823, 0, result);
        } else {
            if (type == 0) {
                handleSendMessage(200, 822, 0, pluginJson);
            } else {
                handleSendMessage(100, 141, 0, pluginJson);
            }
        }
    }

    private PluginInstallResult getPluginInstallResult(int errcode, String plugin) {
        // The failure map is reloaded first so the version is current.
        updateInstallFailMap();
        PluginInstallResult result = new PluginInstallResult();
        result.setCode(errcode);
        result.setName(plugin);
        result.setVersion(installFailureMap.get(plugin));
        return result;
    }

    private void updateInstallFailMap() {
        installFailureMap.clear();
        installFailureMap.putAll(PluginInstallerManager.getInstallFailureMap());
    }

    private String getPluginJson(String must, String other) {
        // JSON errors are logged and whatever was put so far is returned.
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("must_plugins", must);
            jobj.put("other_plugins", other);
        } catch (JSONException e) {
            PlayerLog.i("HAPlayer_PowerPlayer", "get plugin json string error:" + e.getMessage());
        }

        return jobj.toString();
    }

	@Override
	protected void delayCleanClientPlayer(){
		// Only the last holder of the shared count drops the engine reference.
		int cnt = super.decClientRefCnt();
		PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " client player object clean, refCount = "+cnt);
		if( 0 >= cnt ){
			playerClient = null;
		}
	}

    private void bandwidthUpdate() {
        // Only a changed bandwidth is posted as 811, sent as SQM 1101 and traced; while playing
        // 817 follows at once, otherwise it waits for reportBandwidthUpdate.
        Object bwObj = playerClient.pePlayerGetInfo(442118945);
        if (bwObj instanceof Integer) {
            Integer currentBandwidth = (Integer) bwObj;
            PlayerLog.d(
                    "HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " PE_EVENT_BANDWIDTH_UPDATE bandwidth:" + currentBandwidth
                             + " lastReportBandwidth:" + lastReportBandwidth
                             + " needReportBandWidthInPlaying:" + needReportBandWidthInPlaying
                             + " play_state:" + playerClient.pePlayerGetState()
                             + " isSeeking:" + isSeeking);
            if (currentBandwidth.intValue() != lastReportBandwidth) {
                lastReportBandwidth = currentBandwidth.intValue();
                handleSendMessage(200, 811, 0, currentBandwidth);
                notifySQMInfo(1101, currentBandwidth, null);
                traceReporter.report(TraceEventType.TRACE_EVENT_BANDWIDTH_CHANGE, currentBandwidth);
                if ((playerClient.pePlayerGetState() == 4)) {
                    PlayerLog.i(
                            "HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " bandwidthUpdate report BANDWIDTH_UPDATE_IN_PLAYING");
                    needReportBandWidthInPlaying = false;
                    handleSendMessage(200, 817, 0, currentBandwidth);
                } else {
                    needReportBandWidthInPlaying = true;
                }

            }
        }
    }

    /**
     * Applies the display ratio like getVideoWidth and getVideoHeight, so 720x576 at 16:9 is
     * posted as 720x405, and tells the OpenGL render the new size.
     */
    private void processVideoInfoEvent() {
        PEVideoInfo videoInfo = null;
        Object vobj = playerClient.pePlayerGetInfo(541951001);
        if (vobj instanceof PEVideoInfo) {
            videoInfo = (PEVideoInfo) vobj;
            int width = videoInfo.getWidth();
            int height = videoInfo.getHeight();
            
            if(videoInfo.getDisplayWidthRatio()*videoInfo.getDisplayHeightRatio() > 0){
            	
            	if((videoInfo.getWidth() * videoInfo.getDisplayHeightRatio() > videoInfo.getHeight() * videoInfo.getDisplayWidthRatio())){
            		width = videoInfo.getHeight() * videoInfo.getDisplayWidthRatio() / videoInfo.getDisplayHeightRatio();
            	}
            	if((videoInfo.getWidth() * videoInfo.getDisplayHeightRatio() < videoInfo.getHeight() * videoInfo.getDisplayWidthRatio())){
            		height = videoInfo.getWidth() * videoInfo.getDisplayHeightRatio() / videoInfo.getDisplayWidthRatio();
            	}
            }

            PlayerLog.d("HAPlayer_PowerPlayer", "video format change: display WxH:" + width + "x" + height);
            handleSendMessage(5, width, height, null);
            if (isUseOpenGLRender() && null != mCodecRender) {
                mCodecRender.onVideoSizeChanged(width, height);
            }
            traceReporter.report(TraceEventType.TRACE_EVENT_MEDIA_INFO, videoInfo.getCodec());
        } else {
            PlayerLog.w("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " video info is null");
        }
    }

    private void onPEBufferFinish() {
        // Marks buffering finished; in states other than 4 and 5 a buffer update event is posted
        // so the buffer path sees the flag and can start playback.
        isReportUpdateFinish = true;
        if(abilityType == 1){
            PlayerLog.i("HAPlayer_PowerPlayer", "onPEBufferFinish");
            handleSendMessage(3, 1000, 0, null);
        }
        int state = playerClient.pePlayerGetState();
        PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " PE_EVENT_BUFFER_FINISH statuts:" + state
                                   + " isSuspend:" + playPara.isSuspend());
        if (state != 4 && state != 5) {
            handleSendMessage(13, 205649550, 0, null);
        }
    }

    private void onPEPreparing() {
        // Progress is posted only in states 2 and 3; a negative or missing percent becomes 0.
        int state = playerClient.pePlayerGetState();
        if (state == 2 || state == 3) {
            Object buffernum = playerClient.pePlayerGetInfo(209520269);
            int currentPercent = 0;
            if (buffernum instanceof Integer) {
                currentPercent = ((Integer) buffernum).intValue();
            }
            PlayerLog.i("HAPlayer_PowerPlayer", "PE_EVENT_PREPARING currentPercent : " + currentPercent);
            handleSendMessage(0, (currentPercent < 0) ? 0 : currentPercent, 0, null);
        }
    }

    private void onPeBufferUpdate(final int defaultPercent) {
        // -1 means the percent is read from the engine; the resume-play event passes 100.
        switch (abilityType) {
            case 0:
                defaultBufferUpdate(defaultPercent);
                break;
            case 1:
                cycleBufferUpdate();
                break;
            default:
                // do not deal with bufferupdate event
                break;
        }
    }

    /**
     * In states 4 and 9 it ends buffering and sends message 17, throttled, until finished.
     * Otherwise it reads the percent (100 once finished), and in states 2 and 3 may send 701 and
     * message 3. At 100 it completes a seek, sends 702 or onPrepared, and starts when asked to
     * play and not suspended.
     */
    private void cycleBufferUpdate() {
        int playState = this.playerClient.pePlayerGetState();
        if (playState == 4 || playState == 9) {
            if (this.isBuffering && this.alreadyPlayed) {
                PlayerLog.i("HAPlayer_PowerPlayer",
                        "send MEDIA_INFO_BUFFERING_END msg");
                this.mOnInfoListener.onInfo(this, 702, 0, null);
                this.isBuffering = false;
            }
            long curTime = System.currentTimeMillis();
            if (!this.isReportUpdateFinish && curTime - this.lastBufferUpdateTime >= 100L) {
                this.lastBufferUpdateTime = curTime;
                PlayerLog
                        .i("HAPlayer_PowerPlayer", "PE_EVENT_BUFFERING_UPDATE HA_MESSAGE_BUFFER_UPDATE");
                this.handleSendMessage(17, 0, 0, null);
            }
            PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + this.instanceID
                    + " pe event buffer return playState is :" + playState + " alreadyPlayed: "
                    + this.alreadyPlayed);
            return;
        }
        if (playState == 5 && !this.isReportUpdateFinish) {
            PlayerLog.i("HAPlayer_PowerPlayer",
                    "PE_EVENT_BUFFERING_UPDATE PE_STATE_PAUSE HA_MESSAGE_BUFFER_UPDATE");
            this.handleSendMessage(17, 0, 0, null);
        }
        // The timer is corrected to the engine's program date when positive.
        if (timer != null) {
            final Object CTSpointTime = this.playerClient
                    .pePlayerGetInfo(442119822);
            if (CTSpointTime instanceof Long) {
                final long lCTSpointTime = (Long) CTSpointTime;
                PlayerLog.d("HAPlayer_PowerPlayer",
                        "PE_CONFIG_GET_PLAYING_PROGRAM_DATE:"
                                + lCTSpointTime);
                if (lCTSpointTime > 0L) {
                    timer.adjustTSTime(lCTSpointTime);
                }
            }
        }
        final Object pe_curent_obj = this.playerClient
                .pePlayerGetInfo(209520269);
        int currentPercent = 0;
        if (pe_curent_obj instanceof Integer) {
            currentPercent = (int) pe_curent_obj;
        }
        PlayerLog.d("HAPlayer_PowerPlayer",
                "PE_CONFIG_GET_BUFFERING_PERCENT origin percentage :"
                        + currentPercent);
        if (this.isReportUpdateFinish) {
            currentPercent = 100;
        }
        PlayerLog
                .i(
                        "HAPlayer_PowerPlayer",
                        "PE_EVENT_BUFFERING_UPDATE"
                                + " currentPercent : "
                                + currentPercent
                                + ","
                                + "last_notify_player_buffer_pct: "
                                + this.last_notify_player_buffer_pct
                                + ","
                                + "status: "
                                + this.playPara.isInPlayState()
                                + ",isSuspend "
                                + this.playPara.isSuspend()
                                + ",peStatus: " + playState
                                + ", isReportUpdateFinis: "
                                + this.isReportUpdateFinish);
        if (playState == 3
                || playState == 2) {
            // After a reset, the first update sends buffering start only after the first play and
            // when not already full.
            if (this.last_notify_player_buffer_pct == -1) {
                if (!this.isBuffering && this.alreadyPlayed
                        && currentPercent != 100) {
                    this.mOnInfoListener.onInfo(this, 701, 0, null);
                    this.isBuffering = true;
                    PlayerLog.i("HAPlayer_PowerPlayer",
                            "send MEDIA_INFO_BUFFERING_START msg");
                }
                this.traceReporter.report(TraceEventType.TRACE_EVENT_TYPE_BUFFER,
                        new Object[]{1});
            }
            // Reports a changed percent, or every update in state 3, until finished.
            if (!this.isReportUpdateFinish && (this.last_notify_player_buffer_pct != currentPercent
                    || playState == 3)) {
                this.handleSendMessage(3,
                        currentPercent, 0, null);
                this.last_notify_player_buffer_pct = currentPercent;
            }
        }
        this.percentager = currentPercent;
        if (this.percentager < 100) {
            return;
        }
        if (this.isSeeking) {
            this.isSeeking = false;
            this.handleSendMessage(4, 0, 0, null);
        }
        if (this.isBuffering && this.alreadyPlayed) {
            PlayerLog.i("HAPlayer_PowerPlayer",
                    "percentager >= 100 send MEDIA_INFO_BUFFERING_END msg");
            this.mOnInfoListener.onInfo(this, 702, 0, null);
            this.isBuffering = false;
        } else if (!this.isBuffering && !this.alreadyPlayed && !this.isPrepared) {
            PlayerLog.i("HAPlayer_PowerPlayer",
                    "send onPrepared msg");
            // onPrepared is sent once, before the first play.
            this.mOnPreparedListener.onPrepared(this);
            this.isPrepared = true;
        }
        if (this.playPara.isInPlayState() && !this.playPara.isSuspend()) {
            PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:"
                    + this.instanceID
                    + " Startup_KPI startPEPlayer:");
            if (this.playPara.getContentType() == 2) {
                if (this.playPara.isInPlayState() && this.timer != null) {
                    this.timer.go();
                }
                if (this.mediaType == NetMedia.HLS) {
                    this.playProxy.resume();
                }
            }
            if (this.startPEInternal()) {
                this.handleSendMessage(20, 0, 0, null);
            }
        }
    }

    /**
     * States 4 and 9 return at once. -1 reads the engine percent, unless not playing with 100
     * already sent; a missing value becomes -1. When finished it is 100. After a start, a paused
     * or suspended player reports 100, so it never shows buffering; for example an engine 40 while
     * paused becomes 100.
     */
    private void defaultBufferUpdate(final int percentage) {
        if (!this.initialed) {
            return;
        }
        final int playState = this.playerClient.pePlayerGetState();
        final Object bufferSize = this.playerClient
                .pePlayerGetInfo(209520535);
        int currentBufferSize = 0;
        if (bufferSize instanceof Integer) {
            currentBufferSize = (int) bufferSize;
        }
        if (currentBufferSize < 0) {
            currentBufferSize = 0;
        }
        PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:"
                + this.instanceID
                + " pe currentBufferSize is :"
                + currentBufferSize
                + "  playState:" + playState);
        if (playState == 4 || playState == 9) {
            PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:"
                    + this.instanceID
                    + " pe event buffer return playState is :"
                    + playState);
            return;
        }
        if (this.timer != null) {
            final Object CTSpointTime = this.playerClient
                    .pePlayerGetInfo(442119822);
            if (CTSpointTime instanceof Long) {
                final long lCTSpointTime = (Long) CTSpointTime;
                PlayerLog.d(
                        "HAPlayer_PowerPlayer",
                        "PE_CONFIG_GET_PLAYING_PROGRAM_DATE:" + lCTSpointTime);
                if (lCTSpointTime > 0L) {
                    this.timer.adjustTSTime(lCTSpointTime);
                }
            }
        }
        int currentPercent;
        if (percentage == -1) {
            if (!this.playPara.isInPlayState()
                    && this.last_notify_player_buffer_pct == 100) {
                PlayerLog.d("HAPlayer_PowerPlayer",
                        "don't report buffer listener");
                currentPercent = 100;
            } else {
                final Object pe_curent_obj = this.playerClient
                        .pePlayerGetInfo(209520269);
                if (pe_curent_obj instanceof Integer) {
                    currentPercent = (int) pe_curent_obj;
                } else {
                    currentPercent = -1;
                }
            }
        } else {
            currentPercent = percentage;
        }
        PlayerLog
                .d("HAPlayer_PowerPlayer",
                        "PE_CONFIG_GET_BUFFERING_PERCENT origin percentage:"
                                + currentPercent + " isReportUpdateFinish: "
                                + this.isReportUpdateFinish);

        if (this.isReportUpdateFinish) {
            currentPercent = 100;
        }
        int backPercent = currentPercent;
        if (!this.playPara.isInPlayState() || this.playPara.isSuspend()) {
            if (this.isHasStarted()) {
                PlayerLog.d("HAPlayer_PowerPlayer",
                        "modify  percentage to 100 ");
                backPercent = 100;
            }
        }
        PlayerLog.i(
                "HAPlayer_PowerPlayer",
                "PE_EVENT_BUFFERING_UPDATE" + " currentPercent :" + backPercent
                        + ","
                        + "last_notify_player_buffer_pct:"
                        + this.last_notify_player_buffer_pct + ","
                        + "status:" + this.playPara.isInPlayState()
                        + ",isSuspend" + this.playPara.isSuspend() + ","
                        + "peStatus:" + playState);
        if (playState == 3
                || playState == 2) {

            if (this.last_notify_player_buffer_pct == -1) {
                this.traceReporter.report(TraceEventType.TRACE_EVENT_TYPE_BUFFER,
                        new Object[]{1});
            }
            // Only a changed percent is posted, as message 21.
            if (this.last_notify_player_buffer_pct != backPercent) {
                this.handleSendMessage(21,
                        backPercent, 0, null);
                this.last_notify_player_buffer_pct = backPercent;
            }
        }

        this.percentager = backPercent;
        if (this.percentager < 100) {
            return;
        }
        if (this.isSeeking) {
            this.isSeeking = false;
            this.handleSendMessage(4, 0, 0, null);
        }
        // A bandwidth change held back during buffering goes out now.
        this.reportBandwidthUpdate();
        if (this.playPara.isInPlayState() && !this.playPara.isSuspend()) {
            PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:"
                    + this.instanceID
                    + " Startup_KPI startPEPlayer:");
            if (this.playPara.getContentType() == 2) {
                if (this.playPara.isInPlayState() && this.timer != null) {
                    this.timer.go();
                }
                if (this.mediaType == NetMedia.HLS) {
                    this.playProxy.resume();
                }
            }
            // startPEInternal returns true, so message 20 follows every start.
            if (this.startPEInternal()) {
                this.handleSendMessage(20, 0, 0, null);
            }
        }
    }

    private void reportBandwidthUpdate() {
        if (!this.initialed) {
            return;
        }
        // Sends 817 once when a change was held back, then clears the flag.
        final Object bandwidth_obj = this.playerClient.pePlayerGetInfo(442118945);
        if (bandwidth_obj instanceof Integer) {
            final Integer bandwidth = (Integer) bandwidth_obj;
            PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + this.instanceID + " needReportBandWidthInPlaying:" + this.needReportBandWidthInPlaying + " bandwidth:" + bandwidth);
            if (this.needReportBandWidthInPlaying) {
                PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + this.instanceID + " report BANDWIDTH_UPDATE_IN_PLAYING");
                this.needReportBandWidthInPlaying = false;
                this.handleSendMessage(200, 817, 0, bandwidth);
            }
        }
    }

    public void redrawSurface(final Rect rect) {
        PlayerLog.d("HAPlayer_PowerPlayer",
                "InstanceId:" + this.instanceID + " redrawSurface handle:"
                        + this);
        // A null surface or rectangle returns with nothing changed.
        if (this.getSurface() == null) {
            PlayerLog
                    .e("HAPlayer_PowerPlayer", "InstanceId:" + this.instanceID + " redrawSurface: surfaceHolder is null");
            return;
        }
        if (rect == null) {
            PlayerLog
                    .e("HAPlayer_PowerPlayer", "InstanceId:" + this.instanceID + " redrawSurface: rect is null");
            return;
        }
        if (this.mCodecRender != null) {
            this.mCodecRender.onSurfaceSizeChange(rect);
            final Object state = this.getProperties(HAGetParam.PRESENT_STATE);
            if (state != null) {
                final int status = (int) state;
                // In state 5 or 3 the render redraws the frame at the new size.
                if (status == 5 || status == 3) {
                    DmpLog.d("HAPlayer_PowerPlayer", " peStatus is pause or buffering: " + status);
                    this.mCodecRender.redraw();
                }
            }
        }
        this.surfaceRectangel = rect;
        // The engine gets the new display size and redraws.
        this.setDisplayParam(this.surfaceRectangel.width(),
                this.surfaceRectangel.height());
    }

    private int setVideoAspectRatio(final int ratio_mode,
                                    final int ratio_height, final int ratio_width) {
        PlayerLog
                .d("HAPlayer_PowerPlayer",
                        "PowerPlayer - > setVideoAspectRatio(): type = " + ratio_mode
                                + "height==" + ratio_height + "; width=="
                                + ratio_width);
        int ret;
        // Scaling modes 0 and 1 pass zero ratios; ASPECT_RATIO_USER passes mode 2. The engine's
        // result is returned after a redraw.
        final PEAspectRatio peAspectRatioInfo = new PEAspectRatio();
        peAspectRatioInfo.mode = ratio_mode;
        peAspectRatioInfo.heightRatio = ratio_height;
        peAspectRatioInfo.widthRatio = ratio_width;
        ret = this.playerClient.pePlayerSetParam(192259021,
                peAspectRatioInfo);
        this.playerClient.pePlayerRedrawFrame();
        return ret;
    }

    private void setVideoScale(final int mode, final int width, final int height) {
        PlayerLog.w("HAPlayer_PowerPlayer", "InstanceId:" + this.instanceID
                + " setVideoScale(): not support VideoScale on HardCode");
    }

    @Override
    public void onPEPlayerSegMonitor(final PESegDownInfo info) {
        this.handleSendMessage(9, info);
    }

    @Override
    public void onPEPlayerHttpMonitor(final PEHttpDownInfo info) {
        PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + this.instanceID
                + " OnPEPlayerHttpMonitor: PEHttpDownInfo=" + info);
        this.handleSendMessage(7, info);
    }

    @Override
    public void onPEPlayerBWSwitchMonitor(final PEBWSwitchInfo info) {
        PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + this.instanceID
                + " onPEPlayerBWSwitchMonitor: PEBWSwitchInfo=" + info);
        this.handleSendMessage(8, info);
    }

    @Override
    public void onPEPlayerSubtitle(final PESubtitle[] infoArray,
                                   final int number) {
        for (final PESubtitle item : infoArray) {
            PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + this.instanceID
                    + " onPEPlayerSubtitle: subtitle="
                    + item.toStringNoImage() + ",num:" + number);
        }
        this.handleSendMessage(14, infoArray);
    }

    @Override
    public void onGenerateThumbnail(PERecordedThumbnail infoArray) {
        PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + this.instanceID
                + " onGenerateThumbnail: thumbnail=" + infoArray);
        this.handleSendMessage(18, infoArray);
    }

    @Override
    public void onUpdateProgress(PERecordedProgress infoArray) {
        PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + this.instanceID
                + " onUpdateProgress: progress=" + infoArray);
        this.handleSendMessage(19, infoArray);
    }

    @Override
    public void onGenerateScreenShot(PEScreenShotRecord info) {
        PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + this.instanceID
                + " onGenerateScreenShot: screenShot=" + info);
        // An empty file path reports result 6 for the pending task; otherwise the record gets the
        // task id and goes out as message 22. The id is cleared either way, so a new screenshot
        // can start.
        synchronized (this.screenShotLock) {
            if (info.getFilePath().isEmpty()) {
                sendScreenshotResult(6, currentScreenShotTaskId);
            } else {
                info.setTaskId(currentScreenShotTaskId);
                handleSendMessage(22, info);
            }
            currentScreenShotTaskId = "";
        }
    }

    @Override
    protected void updateBlackOutCode() {
        // Needs the proxy, which supplies the EIT text.
        if (null != this.playProxy) {
            String eitStr = playProxy.getEitInfo();
            mDtEitHandle.addEitInfo(eitStr);
            processEitEvent();
        }
    }

    /**
     * Empty input gives 0 and "{}" gives 3. A missing key throws JSONException. Flags are read
     * with Boolean.valueOf, so "TRUE" counts. Rooted gives 4, no HDCP gives 0; with HDCP, no
     * output display on API 17 and above gives 0, then cit gives 1, best effort 0, and anything
     * else falls through to 3.
     */
    private int outputCtrlLogic(String jsonVMX) throws JSONException {
        PlayerLog.d("HAPlayer_PowerPlayer", "outputCtrl jsonVMX:" + jsonVMX);
        if (TextUtils.isEmpty(jsonVMX)) {
            return 0;
        }
        JSONObject outputCtrl = new JSONObject(jsonVMX);
        if (outputCtrl.length() > 0) {
            Boolean hdcpEnabled = Boolean.valueOf(outputCtrl.get("hdcp_enabled")
                    .toString());
            Boolean bestEffortEnabled = Boolean.valueOf(outputCtrl.get(
                    "best_effort_enabled").toString());
            Boolean citDigitalEnabled = Boolean.valueOf(outputCtrl.get(
                    "cit_digital_enabled").toString());
            if (routerCallback != null) {
                // Play is allowed when HDCP is off or either override is on.
                routerCallback
                        .enablePlay(!hdcpEnabled || bestEffortEnabled || citDigitalEnabled);
            }
            if (DmpBase.isRooted()) {
                PlayerLog.i("HAPlayer_PowerPlayer",
                        "outputCtrl device is rooted");
                return 4;
            } else if (hdcpEnabled) {
                super.checkPowerBattery();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                        && !super.hasOutputDisplay()) {
                    return 0;
                } else if (citDigitalEnabled) {
                    PlayerLog.i("HAPlayer_PowerPlayer",
                            "outputCtrl drop bitrate");
                    return 1;
                } else if (bestEffortEnabled) {
                    PlayerLog.i("HAPlayer_PowerPlayer",
                            "outputCtrl bestEffortEnabled");
                    return 0;
                }
            } else {
                return 0;
            }

        }
        PlayerLog.i("HAPlayer_PowerPlayer", "outputCtrl PLAY ERROR");
        return 3;
    }

    private void chosePlayThroughConfig(String jsonVMX) {
        try {
            int streamConfig = outputCtrlLogic(jsonVMX);
            PlayerLog.d("HAPlayer_PowerPlayer", "streamConfig:" + streamConfig);
            switch (streamConfig) {
                case 0:
                    //正常播放
                    break;
                case 1:
                    // Result 1 caps the bitrate at 520000.
                    playerClient.pePlayerSetParam(388900630, 520000);
                    break;
                case 4:
                    /**
                     * 停止playerclient + 停止SurfaceView绑定
                     */
                    handleSendMessage(100, 111, 0, null);
                    stop();
                    removeFrame();
                    break;
                case 3:
                    handleSendMessage(100, 110, 0, null);
                    stop();
                    removeFrame();
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            // JSON errors are logged and playback goes on unchanged.
            PlayerLog.e("HAPlayer_PowerPlayer", "chosePlayThroughConfig: " + e.getMessage());
        }
    }

    private Surface getSpecialSurface(Surface surface) {
        Surface surfaceObj = surface;
        if (isUseOpenGLRender()) {
            // With an active OpenGL render the engine draws into the render's surface.
            surfaceObj = getMCodecRenderSurface(surface, this.surfaceRectangel);
        }
        return surfaceObj;
    }

    @SuppressLint("NewApi")
    private void resetPEWindow() {
        Surface playSurface = getSurface();
        PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + this.instanceID
                + " set PE Surface: " + playSurface);
        // In double view the surface from setDecoderParam stays in use.
        if (!this.doubleView) {
            this.playerClient.pePlayerSetParam(558728097,
                    getSpecialSurface(playSurface));
        }
        PlayerLog
                .i("HAPlayer_PowerPlayer", "InstanceId:" + this.instanceID + " set surface");
        redrawSurface(surfaceRectangel);
        this.playerClient.pePlayerRedrawFrame();
    }

    private void processEitEvent() {
        // Only runs while playing; types 0 and 3 use the position, others the absolute time.
        if (!isPlaying()) {
            return;
        }
        Long playingProgramTime = 0L;
        if (this.playPara.getContentType() == 0 || this.playPara.getContentType() == 3) {
            playingProgramTime = (long) getPlayerPosition();
        } else {
            Object timeStampObj = this.getProperties(HAGetParam.PLAYING_ABSOLUTE_TIME);
            if (timeStampObj != null) {
                playingProgramTime = (Long) timeStampObj;
            }
        }
        DtEit.EitInfo info = mDtEitHandle.getEitInfo(playingProgramTime);
        if (!info.mNeedProcess) {
            return;
        }
        if (info.mNeedBlack) {
            this.setBlackSwitch(1);
        } else {
            this.setBlackSwitch(0);
        }
        // Reports the EIT string with 1 when blacked out and 0 when not.
        handleSendMessage(200,
                820, info.mNeedBlack ? 1 : 0, info.mEitInfoStr);
        PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + this.instanceID
                + " report the EIT info is :" + info.mEitInfoStr);
        if (info.mBlackSeekTime >= 0L) {
            PlayerLog.i("HAPlayer_PowerPlayer",
                    "InstanceId:" + this.instanceID
                            + " internal seek:" + info.mBlackSeekTime * 1000L);
            // The seek time is in seconds, so 90 seeks to 90,000 ms; -1 keeps the play state.
            this.seekTo((int) info.mBlackSeekTime * 1000, -1);
        }
        mDtEitHandle.update(playingProgramTime);
    }

    /**
     * Acts only when the state changes: 1 while not blacked out sends 803, 0 while blacked out
     * sends 804. Any other call returns -1 and sends nothing.
     */
    private int setBlackSwitch(int switchs) {
        int mid = -1;
        switch (switchs) {
            case 1:
                mid = 803;
                break;
            case 0:
                mid = 804;
                break;
        }
        if (switchs == 0 && mIsBlackout || switchs == 1 && !mIsBlackout) {
            playerClient.pePlayerSetParam(
                    187785933,
                    Integer.valueOf(switchs));
            playerClient.pePlayerSetParam(
                    540107469,
                    Integer.valueOf(switchs));
            playerClient.pePlayerRedrawFrame();
            mIsBlackout = !mIsBlackout;
            handleSendMessage(200, mid, 0, null);
            return mid;
        }
        return -1;
    }

    @Override
    protected void removeFrame() {
        PlayerLog.i(TAG, "InstanceId:" + instanceID + " removeFrame");
        // Blanks the picture with the same keys setBlackSwitch uses, without changing mIsBlackout
        // or posting a message.
        playerClient.pePlayerSetParam(
                187785933,
                Integer.valueOf(1));
        playerClient.pePlayerSetParam(
                540107469,
                Integer.valueOf(1));
        playerClient.pePlayerRedrawFrame();
    }

    private void setCCSubtitle(String ccSubtitle) {
        PlayerLog.i(TAG, "InstanceId:" + instanceID + " setCCSubtitle :" + ccSubtitle);
        // Empty names are ignored; the id comes from filterCCData, first seq for a repeated name.
        if (TextUtils.isEmpty(ccSubtitle))
            return;
        Object object = playerClient.pePlayerGetInfo(288675286);
        if (object instanceof PECCMulLangs) {
            PECCMulLangs peCCMulLangs = (PECCMulLangs) object;
            PlayerLog.i(TAG, "InstanceId:" + instanceID + " peCCMulLangs:" + peCCMulLangs);

            Map<String, Integer> ccCapMap = filterCCData(
                    peCCMulLangs);
            Integer subtitleId = ccCapMap.get(ccSubtitle);
            playerClient.pePlayerSetParam(
                    490595158,
                    subtitleId);
            playPara.setMCC(ccSubtitle);
            PlayerLog.i(TAG, "InstanceId:" + instanceID + " successed to switched cc subtitle :"
                    + subtitleId);
        } else {
            PlayerLog.e(TAG, "InstanceId:" + instanceID
                    + " switched cc subtitle failed,peCCMulLangs is null");
        }
    }

    @Override
    protected void updateDuration() {
        // refreshDuration runs on every 11th call.
        if (updateLoop++ >= 10) {
            updateLoop = 0;
            refreshDuration();
        }
    }

    private void refreshDuration() {
        // Only time shift DASH; a new duration replaces the old one only when both are positive
        // and different.
        if (playPara.getContentType() == 2
                && mediaType == NetMedia.DASH) {
            Object object = playerClient.pePlayerGetInfo(243122910);
            if (object instanceof Integer) {
                int newDuration = ((Integer) object).intValue();
                int oldDuration = playPara.getMediaDuration();
                PlayerLog.d(
                        TAG, "InstanceId:" + instanceID + " getDuration_1:newDuration = "
                                + newDuration + " oldDuration:" + oldDuration);

                if (oldDuration > 0 && newDuration > 0 && oldDuration != newDuration)
                    playPara.setMediaDuration(newDuration);
            } else {
                PlayerLog.e(TAG, "InstanceId:" + instanceID + " getDuration() object null ");
            }
        }
    }

    @Override
    public long getCurrentProgramTime() {
        // -1 unless the engine is in state 4 and returns a Long.
        Long currentProgramTime = Long.valueOf(-1L);
        if (playerClient != null
                && playerClient.pePlayerGetState() == 4) {
            Object object = playerClient.pePlayerGetInfo(442119822);
            if (object instanceof Long)
                currentProgramTime = (Long) object;
        }
        return currentProgramTime.longValue();
    }

    protected void seekToOnlyDash(int milesec) {
        PlayerLog.d(TAG, "InstanceId:" + instanceID + " seekToOnly(): timeStamp =" + milesec);
        int contentType = playPara.getContentType();
        // Content type 1 does not seek.
        if (contentType == 1) {
            PlayerLog.i(TAG, "InstanceId:" + instanceID + " AD player not support seek");
            return;
        }
        PlayerLog.d(TAG, "InstanceId:" + instanceID + " #&#seekToOnly");
        notifySQMInfo(1102, 0, null);
        this.isReportUpdateFinish = false;
        int timeStamp = milesec;
        PlayerLog.d(TAG,
                "InstanceId:" + instanceID + " seekTo(): playPara.contentType " + contentType);
        if (timeStamp > 2) {
            timeStamp--;
        }

        notifySeekStart(this);
        if (contentType == 2) {
            // The check reads the original value: 50 becomes 100, while 101 becomes 100 through
            // the decrement.
            if (milesec < 100) {
                timeStamp = 100;
            }
            this.isSeeking = true;
            // Engine success records the relative time, holds the timer and stores the position;
            // failure clears isSeeking, reports 100 percent and posts message 4.
            if (playerClient.pePlayerSeekTo(
                    playPara.getMediaDuration() - timeStamp) == 0) {
                timer.setTsRelativeTimeFromNow(
                        playPara.getMediaDuration() - timeStamp);
                timer.hold();
                playPara.setPlayPosition(timeStamp);
            } else {
                PlayerLog.d(
                        TAG,
                        "InstanceId:" + instanceID + " seekTo failed");
                this.isSeeking = false;
                onBufferingUpdate(100);
                handleSendMessage(4, 0, 0, null);
            }
        } else if (contentType == 3) {
            int targetTime = timeStamp;
            int durtion = this.playPara.getMediaDuration();
            // Duration 60,000 and request 58,000 give 57,999, the seek target becomes 54,000, and
            // 57,999 is stored as the position.
            if (targetTime > durtion - 6000) {
                targetTime = durtion - 6000;
            }
            this.isSeeking = true;
            this.playerClient.pePlayerSeekTo(targetTime);
            this.playPara.setPlayPosition(timeStamp);
            PlayerLog.d(
                    TAG, "InstanceId:" + instanceID
                            + " seekTo():vod send seekcomplete to listener");
        } else if (contentType == 0) {
            this.isSeeking = true;
            this.playerClient.pePlayerSeekTo(timeStamp);
            this.playPara.setPlayPosition(timeStamp);
            PlayerLog.d(
                    TAG, "InstanceId:" + instanceID
                            + " seekTo():vod send seekcomplete to listener");
        }
    }

    protected void setUTCTimeDash(int utcTime) {
        PlayerLog.i(TAG, "InstanceId:" + instanceID + " setPe PE_CONFIG_SET_TIME_ZONE_SECOND:"
                + utcTime);
        // Time zone offset goes to the engine for DASH.
        playerClient.pePlayerSetParam(
                512873421,
                Integer.valueOf(utcTime));
    }

    public void startOnlyDash() {
        PlayerLog.d(TAG, "InstanceId:" + instanceID + "  start()");
        if (playerClient == null) {
            PlayerLog.e(TAG,
                    "InstanceId:" + instanceID + "  start() :failed, pePlayer is null");
            return;
        }
        this.playPara.setInPlayState(true);
        setHasStarted(true);
        int state = playerClient.pePlayerGetState();
        PlayerLog.i(TAG,
                "Startup_KPI start():playerState = " + state + " percentage:" + this.percentager
                        + " bufferFinish:" + this.isReportUpdateFinish);

        // Same gate as startHLS: not in state 4 and buffering done or finished.
        if (state != 4
                && (this.percentager >= 100 || this.isReportUpdateFinish)) {
            if (state == 3
                    || state == 2) {
                PlayerLog.i(TAG, "onPeBufferUpdate in start");
                handleSendMessage(13, 205649550, 0, null);
            } else {
                state = playerClient.pePlayerGetState();
                PlayerLog.i(
                        TAG,
                        "InstanceId:" + instanceID + " Startup_KPI start():playerState = " + state);
                switch (playPara.getContentType()) {
                    default:
                        return;
                    case 1:
                        startPEPlayer();
                        return;
                    case 2:
                        if (this.playPara.isInPlayState())
                            this.timer.go();
                        // A relative time below 0 seeks to 0 and one above the duration seeks to
                        // duration minus 1 before playing.
                        if (this.timer.getTsRelativeTimeFromNow() < 0) {
                            playerClient.pePlayerSeekTo(0);
                        } else if (this.timer.getTsRelativeTimeFromNow() > this.playPara
                                .getMediaDuration()) {
                            playerClient.pePlayerSeekTo(
                                    this.playPara.getMediaDuration() - 1);
                        }
                        startPEPlayer();
                        return;
                    case 0:
                    case 3:
                        PlayerLog.d(
                                TAG,
                                "InstanceId:" + instanceID
                                        + "  start():playerstate is PEState.PE_STATE_PAUSE,call -> startPEPlayer;");
                        startPEPlayer();
                        return;
                }
            }
        }
    }

    private int pePlayerSetUrl() {
        // urlType 0 sends the single URL, 1 the array, and anything else returns -2, which prepare
        // reports as code 116.
        if (urlType == 0)
            return playerClient.pePlayerSetUrl(
                    playPara.getPlayUrl());
        if (urlType == 1)
            return playerClient.pePlayerSetUrlArray(
                    playPara.getPlayUrlArray());
        return -2;
    }

    @Override
    public GLSurfaceView.Renderer getGLRenderer(PEVideoFormat format, boolean waitFirstPic) {
        PlayerLog.e(TAG,
                "InstanceId:" + instanceID + " getGLRenderer ,should not be invoke");
        return null;
    }

   /**
    * All four must hold: surface type 0, non-zero render mode, decode type other than 0, and
    * isMediaDrm not 1. isMediaDrm is read as it stands, so the starting value 2 passes.
    */
   public boolean isUseOpenGLRender() {
        if (this.mSurfaceType != 0) {
            DmpLog.i(TAG, "surfaceType is not surfaceView");
            return false;
        }
        if (this.mRenderMode == 0) {
            DmpLog.i(TAG, "mRenderMode is render direct ");
            return false;
        }
        if (this.playPara.getDecodeType() == 0) {
            DmpLog.i(TAG, "mCodecMode is SOFTWARE_DECODE ");
            return false;
        }
        if (this.isMediaDrm == 1) {
            DmpLog.i(TAG, "isHardwareDRM");
            return false;
        }
        return true;
    }

    public void createMCodecRender(Surface surface, Rect rect) {
        // The first call builds and starts the render thread; later calls only give it the new
        // surface and size.
        if (this.mCodecRender == null) {
            DmpLog.i(TAG, "createMCodecRender");
            this
                    .mCodecRender = new MediaCodecRender(
                    this, surface, rect
                    .width(), rect.height(), this.mOnInfoListener);
            this.mCodecRender.start();
        } else {
            DmpLog.i(TAG, "updateMCodecRender");
            this.mCodecRender.updateSurface(surface, rect);
        }
    }

    public Surface getMCodecRenderSurface(Surface originSurface, Rect rect) {
        Surface surface = null;
        if (this.mCodecRender != null) {
            DmpLog.i(TAG, "getMCodecRenderSurface");
            surface = this.mCodecRender.getRenderSurface();
            DmpLog.i(TAG, "getMCodecRenderSurface: " + surface);
        }
        // Falls back to the app surface when no render or render surface exists.
        if (surface == null)
            return originSurface;
        return surface;
    }

    public void sendShotFailedResult(int failedReason, String taskId) {
        if (mOnInfoListener == null) {
            DmpLog.e(TAG, "sendScreenshotResult mOnInfoListener is null");
            return;
        }
        // Sent as info 905 with an empty path.
        ScreenshotResult screenshotResult = new ScreenshotResult(taskId, failedReason, "");
        DmpLog.w(TAG, "send failed screenshot status: " + failedReason);
        this.mOnInfoListener.onInfo(this, 905, -1, screenshotResult);
    }

    public void sendShotFailedResult(int failedReason) {
        sendShotFailedResult(failedReason, "");
    }

    public static String generateTaskID() {
        // 17 timestamp digits in the default time zone plus 5 zero-padded random digits from 0 to
        // 99998; 42 becomes "00042", giving 22 characters.
        String mTimestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date(System.currentTimeMillis()));
        Random random = new Random();
        String mRandom = String.format(Locale.ENGLISH, "%05d", new Object[] { Integer.valueOf(random.nextInt(99999)) });
        return String.format(Locale.ENGLISH, "%s%s", new Object[] { mTimestamp, mRandom });
    }

    public void getMediaDrmFlag() {
        // Runs only while the value is 2. No DRM gives 0, Widevine 1; ChinaDrm or PlayReady with
        // drm type "11" or "31" give 0, an empty type keeps 2, another type gives 1, and no type
        // gives 0. Other DRM gives 0.
        if (this.isMediaDrm != 2)
            return;
        if (this.mDRM == null) {
            this.isMediaDrm = 0;
        } else if (this.mDRM.isWidevine()) {
            this.isMediaDrm = 1;
        } else if (this.mDRM.isChinaDrm() || this.mDRM.isPlayReady()) {
            Object object = getProperties(HAGetParam.GET_DRM_TYPE);
            if (object instanceof String) {
                String strValue = (String)object;
                if (strValue.isEmpty()) {
                    this.isMediaDrm = 2;
                } else if (strValue.equals("11") || strValue.equals("31")) {
                    this.isMediaDrm = 0;
                } else {
                    this.isMediaDrm = 1;
                }
                return;
            }
            this.isMediaDrm = 0;
        } else {
            this.isMediaDrm = 0;
        }
    }

    public String screenshotOpenGL(ScreenshotParam param) {
        String strTaskId = "";
        // Failure reasons in order: 6 surface type, 9 render mode, 7 decode type, 8 hardware DRM;
        // each returns an empty task id.
        if (this.mSurfaceType != 0) {
            DmpLog.i(TAG, "surfaceType is not surfaceView");
            sendShotFailedResult(6);
            return strTaskId;
        }
        if (this.mRenderMode == 0) {
            DmpLog.i(TAG, "RenderMode is not opengles");
            sendShotFailedResult(9);
            return strTaskId;
        }
        if (this.playPara.getDecodeType() == 0) {
            DmpLog.i(TAG, "codecMode is software decode");
            sendShotFailedResult(7);
            return strTaskId;
        }
        getMediaDrmFlag();
        if (this.isMediaDrm == 1) {
            DmpLog.i(TAG, "is hardware DRM");
            sendShotFailedResult(8);
            return strTaskId;
        }
        // Without a render no screenshot is taken and the id stays empty; in state 5 or 3 the
        // render redraws.
        if (this.mCodecRender != null) {
            strTaskId = this.mCodecRender.screenshot(param);
            Object object = getProperties(HAGetParam.PRESENT_STATE);
            if (object != null) {
                int status = ((Integer)object).intValue();
                if (status == 5 || status == 3) {
                    DmpLog.dLogcat(TAG, " peStatus is pause or buffering");
                    this.mCodecRender.redraw();
                }
            }
        }
        DmpLog.i(TAG, "screenshot taskID:" + strTaskId);
        return strTaskId;
    }

   @Override
   public String screenshot(ScreenshotParam param) {
        // Results in order: 3 busy, 1 decode type 0, 2 hardware DRM, 8 only one of width and
        // height set, 4 no display time, 5 task not created. Both or neither size may be set, and
        // the id is kept only on success.
        String taskId = generateTaskID();
        synchronized (this.screenShotLock) {
            if (!this.currentScreenShotTaskId.isEmpty()) {
                DmpLog.w(TAG, "has screentShot task is running, can't run new task.");
                sendScreenshotResult(3, taskId);
                return taskId;
            }
            if (this.playPara.getDecodeType() == 0) {
                DmpLog.w(TAG, "codecMode is software decode.");
                sendScreenshotResult(1, taskId);
                return taskId;
            }
            getMediaDrmFlag();
            if (this.isMediaDrm == 1) {
                DmpLog.w(TAG, "is hardware DRM, can't screenShot from decoder.");
                sendScreenshotResult(2, taskId);
                return taskId;
            }
            if (
                    param.getHeight() != 0 && param.getWidth() == 0 || param.getWidth() != 0 && param.getHeight() == 0) {
                DmpLog.w(TAG, "ScreenshotParam is invalid, can't only set height or width.");
                sendScreenshotResult(8, taskId);
                return taskId;
            }
            int targetTs = (Integer)getProperties(HAGetParam.VIDEO_CURRENT_DISPLAYER_TIME);
            if (targetTs < 0) {
                DmpLog.i(TAG, "get current diaplayer time failed.");
                sendScreenshotResult(4, taskId);
                return taskId;
            }
            DmpLog.i(TAG, "begin screenShotFromDecoder, targetTs:" + targetTs);
            if (this.playerClient.peScreenShotExtract(param, targetTs) != 0) {
                DmpLog.i(TAG, "create screenShot task failed.");
                // The failure carries an empty id, while the caller gets the generated one.
                sendScreenshotResult(5, "");
                return taskId;
            }
            this.currentScreenShotTaskId = taskId;
        }
        DmpLog.i(TAG, "screenShotFromDecoder taskID:" + taskId);
        return taskId;
    }

    @Override
    public int prepareRecording(PEPrepareRecordingParam param) {
        // Passed straight to the engine; the handle and result come from it.
        return this.playerClient.pePrepareExtract(param);
    }

    @Override
    public void cancelPrepareRecording(int handler) {
        this.playerClient.peCancelPrepareExtract(handler);
    }

    @Override
    public int startRecording(PEStartRecordingParam param) {
        return this.playerClient.peStartExtract(param);
    }

    @Override
    public void cancelRecording(int handler) {
        this.playerClient.peCancelExtract(handler);
    }

    public void sendScreenshotResult(int result, String taskId) {
        // Without a listener the result is only logged.
        if (this.onScreenshotListener == null) {
            DmpLog.e(TAG, "sendScreenshotResult screenShotListener is null");
            return;
        }
        DmpLog.i(TAG, "send screenshot taskId: " + taskId + ", result: " + result);
        this.onScreenshotListener.onScreenShotFinished(taskId, result, null);
    }

    private void setDecoderParam(Object para) {
        // The parameter always goes to the engine; op type 2 switches to double view with the
        // given surface, and sets the size when both sides are positive.
        this.playerClient.pePlayerSetParam(497518637, para);
        PEVideoDecoderParam param = (PEVideoDecoderParam)para;
        if (param.getOpType() == 2) {
            this.doubleView = true;
            setSurface((Surface)param.getObject("avcSurface"));
            int width = param.getInt("width");
            int height = param.getInt("height");
            if (width > 0 && height > 0) {
                setDisplayParam(width, height);
            } else {
                DmpLog.d(TAG, "setDecoderParam: WxH=" + width + "x" + height);
            }
        }
    }

    private void setDisplayParam(int width, int height) {
        // The engine gets the size with a fixed pixel format, then redraws.
        PEDisplay display = new PEDisplay();
        display.setWidth(width);
        display.setHeight(height);
        display.setPixFormat(474268352);
        PlayerLog.d(TAG, "InstanceId:" + this.instanceID + ", PE_CONFIG_SET_VIDEO_DISPLAY: ="

                + display);
        this.playerClient.pePlayerSetParam(239982230, display);
        this.playerClient.pePlayerRedrawFrame();
    }

    @Override
    public Object onPEPlayerSubtitleImage(PESubtitle subtitle, int width, int height) {
        DmpLog.d(TAG, "generateSubtitleImg begin");
        Bitmap subtitleImage = this.subtitleImage.generateSubtitleImg(subtitle, width, height);
        DmpLog.d(TAG, "generateSubtitleImg end");
        return subtitleImage;
    }

    @Override
    public void videoDetectNotify(int type, Object detectInfo) {
        // Only HumanOutline results go out, as info 1305.
        if (detectInfo instanceof HumanOutline)
            this.mOnInfoListener.onInfo(this, 1305, 0, detectInfo);
        DmpLog.d(TAG, "videoDetectNotify end");
    }

    // No 128 offset is subtracted, so u and v must already be centered on zero. Each channel is
    // clamped to 0..255 and alpha is always opaque. For example, y=200, u=50, v=0 gives r=200,
    // g=200-17=183 and b=200+88=288, clamped to 255.
    private static int convertYUVtoARGB(int y, int u, int v) {
        int r = 0;
        int g = 0;
        int b = 0;
        r = y + (int)(1.402F * v);
        g = y - (int)(0.344F * u + 0.714F * v);
        b = y + (int)(1.772F * u);
        r = (r > 255) ? 255 : ((r < 0) ? 0 : r);
        g = (g > 255) ? 255 : ((g < 0) ? 0 : g);
        b = (b > 255) ? 255 : ((b < 0) ? 0 : b);
        // Packs as 0xAARRGGBB, so r=255, g=183 and b=255 give 0xFFFFB7FF.
        return 0xFF000000 | r << 16 | g << 8 | b;
    }

    private int switchToPlayCaType(int drmCaType) {
        // 2 gives 3, 3 gives 4, 4 gives 5, and every other value gives 0.
        int playCaType = 0;
        switch (drmCaType) {
            case 2:
                playCaType = 3;
                break;
            case 4:
                playCaType = 5;
                break;

            case 3:
                playCaType = 4;
                break;
        }

        return playCaType;
    }
}
