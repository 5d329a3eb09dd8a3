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

@SuppressLint("NewApi")
public class PowerPlayer extends PlayerLogic implements PEPlayerListener, TimeShiftTimer.TimeShiftTimerHandler
{
    private static final int URL_ARRAY_MAX_LENGHT = 8;

    private static final String TAG = "HAPlayer_PowerPlayer";

    private static final String BEST_EFFPRT_ENABLE = "best_effort_enabled";

    private static final String CIT_DIGITAL_ENABLED = "cit_digital_enabled";

    public static final int DEVICE_ERROR_ROOTED = 4;

    public static final String DRM_TYPE_CHINADRM_1_0_SW = "31";

    public static final String DRM_TYPE_PLAYREADY_SW = "11";

    public static final int DROP_BITRATE = 1;

    private static final String HDCP = "hdcp_enabled";

    private static final String LIBMP = "mp";

    private static final int MEDIADRM_FALSE = 0;
    private static final int MEDIADRM_NOTSET = 2;
    private static final int MEDIADRM_TRUE = 1;

    public static final int NORMAL_PLAY = 0;

    public static final int OUTPUT_BLOCKING = 3;

    private static final int PLAY_TYPE_OFFLINE = 1;
    private static final int PLAY_TYPE_ONLINE = 0;

    private static final int SUBTITLE_TYPE_EMBEDDED = 101;
    private static final int SUBTITLE_TYPE_EXTERNAL = 102;
    private static final int SUBTITLE_TYPE_NONE = 100;

    /**
     * Static and shared by every PowerPlayer instance, filled in the constructor from
     * PluginInstallerManager.
     */
    private static Map<String,String> registerSuccessMap =  new LinkedHashMap<String,String>();
    private static Map<String,String> installFailureMap = new LinkedHashMap<String,String>();

    private int urlType;

    private DRMInfo mDRM = null;

    protected boolean isReportUpdateFinish = false;

    DtEit mDtEitHandle = new DtEit(); 

     protected PEPlayer playerClient = null;

    private boolean hasPrepared = false;

    private Map<String, Integer> subTitleMap = new LinkedHashMap<String, Integer>();
    private Map<String, Integer> externalSubtitleMap = new LinkedHashMap<String, Integer>();

    protected int percentager = 0;
  
    private List<HASetParam> propertiesSetAfterRestart = new ArrayList<HASetParam>();

    private int updateLoop = 0;

    private int mRenderMode = 0;

    private int mSurfaceType = 0;

    private boolean doubleView = false;

    private boolean mIsBlackout = false;

    /**
     * Starts as SUBTITLE_TYPE_NONE (100).
     */
    private int curSubtitleType = 100;

    private int vodDuration = 0;

    private boolean isSeeking = false;

    private int abilityType = 0;

    private final static int BUFFER_END = 1000;

    private final static long BUFFER_REPORT_INTERVAL_TIME = 100;

    /**
     * -1 means no buffer percentage has been notified yet, so the first update is never taken as a
     * repeat.
     */
    private int last_notify_player_buffer_pct = -1;
    private boolean isBuffering = false;
    private long lastBufferUpdateTime = 0;

    private boolean alreadyPlayed = false;

    private boolean isPrepared = false;

    private String videoFlowList = null;

    private boolean isHdr = false;

    private boolean needReportBandWidthInPlaying = false;

    /**
     * Starts as MEDIADRM_NOTSET (2); MEDIADRM_TRUE and MEDIADRM_FALSE are the set states.
     */
    private int isMediaDrm = 2;

    private MediaCodecRender mCodecRender = null;

    private int pushBlankBuffersOnStop = 0;

    private DmpLock startLock = new DmpLock();

    private DmpLock screenShotLock = new DmpLock();

    private String currentScreenShotTaskId = "";

    private SubtitleImage subtitleImage = null;

    private PluginInstaller pluginInstaller = null;

    /**
     * Plugin upgrade failures go out as event 143, through the info listener when flagged as info,
     * otherwise as an error; nothing is sent if that listener is null.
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
     * Returns 1 on success, -1 if the native player fails to initialise and -2 if the proxy fails;
     * each failure also queues message 116 with that code as the argument, 50 ms later.
     */
    private int initPEPlayer()
    {
        
        playerClient = new PEPlayer();
        // The client reference count is raised before init, so it is counted even when init then
        // fails.
        super.addClientRefCnt();
        PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " Startup_KPI pePlayerInit ");
        if (playerClient.pePlayerInit(this, this, this, this) < 0)
        {
            sendMessageAtPeriod(100, 116, 1, null, 50);
            return -1;
        }
        // Monitor and extract listeners are only attached once init has succeeded.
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
        // The proxy's init id is handed to the native player so the two are paired; the session id
        // then ties the proxy to this instance's uuid.
        playerClient.pePlayerSetParam(258582178, playProxy.getInitId());
        playerClient.pePlayerSetParam(238880606, "");
        playProxy.setSessionId(uuid);
        return 1;
    }

    private boolean isDataSourceOK(String path)
    {
        // Length is checked before trimming, so surrounding whitespace counts toward the 4095
        // limit.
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
        PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + "  setDataSource:" + url);
        // A rejected URL reports error code 2 and leaves the previous source and media type
        // unchanged.
        if (!isDataSourceOK(url))
        {
            PlayerLog.e("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + "  setDataSource() : path is empty");
            handleSendMessage(100, 2, 0, null);
            return;
        }

        urlType = 0;
        setMediaTypeAndProxy(url);

        playerClient.setPEPara(playPara.getDecodeType());
    }
    
    @Override
    public void setMultiDataSource(String[] urls)
    {
        if (urls == null) {
            PlayerLog.e("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " setMultiDataSource() url array is null");
            handleSendMessage(100, 2, 0, null);
            return;
        }

        // Null or bad URLs report code 2, but an empty array or one over 8 entries reports code 3.
        if (urls.length == 0 || urls.length > URL_ARRAY_MAX_LENGHT) {
            PlayerLog.e("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " setMultiDataSource() url array length is 0 or Greater than 8");
            handleSendMessage(100, 3, 0, null);
            return;
        }

        // The whole array is validated before any state changes, so one bad entry rejects all of
        // them.
        for (String url : urls) {
            if (!isDataSourceOK(url)) {
                PlayerLog.e("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + "  setMultiDataSource() : path is empty");
                handleSendMessage(100, 2, 0, null);
                return;
            }
        }
        
        this.urlType = 1; 

        // Only the first URL decides offline/online, media type and proxy use; the full array is
        // stored for the player.
        setMediaTypeAndProxy(urls[0]);
        playPara.setPlayUrlArray(urls);
        playerClient.setPEPara(playPara.getDecodeType());
    }

    private void setMediaTypeAndProxy(String url) {
        // Offline content and loopback HTTP are served locally, so merged init-segment download is
        // turned off and the play is verified with the id the local server published.
        if (url.startsWith("offline://") || url.startsWith("http://127.0.0.1")) {
            PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " ,offline SET_SIDXBOX_INIT_SEGEMENT_MERGE_DOWNLOAD is 0");
            this.setProperties(HASetParam.SET_SIDXBOX_INIT_SEGEMENT_MERGE_DOWNLOAD, 0);
            playProxy.setPlayType(PLAY_TYPE_OFFLINE);
            String playUUID = OTTEop.eopGetOpt(DownloadParameter.EOP_LOCAL_SERVER_PLAY_UUID.getValue(), "");
            playProxy.setPlayVerifyId(playUUID);
        } else {
            playProxy.setPlayType(PLAY_TYPE_ONLINE);
        }

        // parserUrl result 102 plays as DASH through the proxy, 105 and 106 as HLS without it, and
        // anything else as HLS through the proxy.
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
            // DASH URLs are rewritten by getDealUrlRuleHW before use; other types are passed as
            // given.
            setDataSourceOnly(getDealUrlRuleHW(url));
            break;
        default:
            setDataSourceOnly(url);
            break;
        }
    }
    
    public void setDataSourceOnly(String path)
    {
        // Without a player instance nothing is applied, not even the play URL.
        if (!hasPlayer("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " setDataSource()")) {
            return;
        }
        
        path = path.trim();
        playPara.setInternalStart(false); 

        // The app's native library directory is given to the player as the plugin load path.
        String path2 = getContext().getApplicationInfo().nativeLibraryDir; 
        playerClient.pePlayerSetParam(442045340, path2);
        PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " setDataSource() plugin path " + path2 + " playurl: "+DmpBase.darkenString(path));
        playPara.setPlayUrl(path);
        this.setProperties(HASetParam.PERFORMANCE_ADAPTIVE, 1);
        // Content id, CA type and DRM key-set ids are only sent when set: an empty string or a
        // zero CA type leaves the player default.
        if (!playPara.getContentId().isEmpty()) {
            playerClient.pePlayerSetParam(423691091, playPara.getContentId()); 
        }
        if (playPara.getEopCaType() != 0) {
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

    /**
     * This overload only logs; without a surface type the surface is not applied.
     */
    @Override
    public void setSurfaceSize(Surface holder, Rect rectangel)
    {
        PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " setSurfaceSize() ");
    }

    /**
     * Surface, type and rectangle must be stored before the codec renderer is created, and the
     * renderer must exist before resetPEWindow, which then triggers prepare.
     */
    @Override
    public void setSurfaceSize(Surface holder, Rect rectangel, int surfaceType)
    {
        PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " setSurfaceSize() surfaceType: " + surfaceType);
        this.mSurfaceType = surfaceType;
        setSurface(holder);
        this.surfaceRectangel = rectangel;
        if (isUseOpenGLRender())
        {
            createMCodecRender(holder, rectangel);
        }

        resetPEWindow();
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
     * Yields -1 when the player has no video info yet, rather than null.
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
     * Refreshes the cached flow list only when it holds exactly one stream whose height and width
     * are both 0, i.e. the size was not known yet.
     */
    private void getVideoFlowListIfNeeded() {
        try {
            if (videoFlowList != null) {
                JSONObject tmpJsonObject = new JSONObject(videoFlowList);
                String substring = tmpJsonObject.getString("StreamInfo");
                JSONArray JsonArray = new JSONArray(substring);
                if (JsonArray.length() == 1) {
                    JSONObject substringJSON = (JSONObject) JsonArray.get(0);
                    // Height and Width must be JSON strings; a number here throws
                    // ClassCastException, caught below, and the cache is kept.
                    int heigth = Integer.parseInt((String) substringJSON.get("Height"));
                    int width = Integer.parseInt((String) substringJSON.get("Width"));
                    if (heigth == 0 && width == 0) {
                        Object result = playerClient.pePlayerGetInfo(541910038);
                        // A non-string result leaves the old cached list in place.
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

    /**
     * Returns null when no player exists, or when a key has no value yet.
     */
    @Override
    public Object getProperties(HAGetParam type)
    {
        Object value = null;
        if (!hasPlayer("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " getProperties():" + type)) {
            return value;
        }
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
            case SMPTE_PRESENT_ID: {
                // SMPTE queries always answer empty: "" for the id and a zero-length array for the
                // data.
                value = "";
                break;
            }
            case SMPTE_SUBTITLE_DATA: {
                value = new String[0];
                break;
            }
            case CC_SUBTITLE_DATA: {
                final Object info = playerClient.pePlayerGetInfo(288675286);
                if (info instanceof PECCMulLangs) {
                    // Only the filtered language names are returned, as a list; a non-PECCMulLangs
                    // result gives null.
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
                // Null until CDN info has been received.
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
                Object frame = playerClient.pePlayerGetData(PEDataType.PE_DATA_TYPE_VIDEO_FRAME);
                if (frame instanceof PEVideoFrame) {
                    // The current frame is compressed to a fixed file path; null if the player
                    // returns no frame.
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
                value = getVolume(type);
                // Returns directly, so volume queries skip the value log below.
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
            // Keys not handled here are answered by the proxy.
            default: {
                value = getPropertiesFromPlayProxy(type);
                break;
            }
        }

        // Logs every answered query with its value, except volume.
        PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " getProperties:" + type + "  value:" + CommonUtil.objectToString(value));
        return value;
    }


    /**
     * Listeners are registered before initPEPlayer so its delayed failure message can reach the
     * handler.
     */
    public PowerPlayer(Context context, int decodeType, DmpListener handler)
    {
        this.setOnBufferingUpdateListener(handler);

        this.setOnCompletionListener(handler);

        this.setOnErrorListener(handler);
        // Error and info listeners are also kept locally so the plugin upgrade callback can report
        // through them.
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

        // getInstance may return null; then plugin upgrade failures are not reported.
        pluginInstaller = PluginInstaller.getInstance(context);
        if(pluginInstaller!=null) {
            pluginInstaller.setPluginUpgradeListener(pluginUpgradeListener);
        }
 
        
        PlayerLog.i(TAG, "InstanceId:" + instanceID + " Startup_KPI PowerPlayer init: decodeType = "+ decodeType);

        // The original decode type is stored too, so the active one can change later and still be
        // compared with the requested one.
        playPara.setDecodeType(decodeType);
        playPara.setOrigenDecodeType(decodeType);

        logicInit();

        int ret = initPEPlayer();
        // Context and live-delay switch are only set when init succeeded; the subtitle renderer is
        // created either way.
        if (ret > 0)
        {
            setContext(context);
            playProxy.setLiveDelaySwitch(0);
        }
        subtitleImage = new SubtitleImage();
        subtitleImage.setContext(context);
        // The maps are static, so plugin results accumulate over all instances; putAll overwrites
        // same keys and nothing here removes entries.
        registerSuccessMap.putAll(PluginInstallerManager.getRegisterSuccessMap());
        installFailureMap.putAll(PluginInstallerManager.getInstallFailureMap());
    }
}
