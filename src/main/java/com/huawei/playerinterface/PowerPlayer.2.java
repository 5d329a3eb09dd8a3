package com.huawei.playerinterface;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import com.huawei.PEPlayerInterface.PEFontStyle;
import com.huawei.PEPlayerInterface.PEPlayInfo;
import com.huawei.PEPlayerInterface.PEPlayer;
import com.huawei.PEPlayerInterface.PEPlayerListener;
import com.huawei.PEPlayerInterface.PEVideoFrame;
import com.huawei.PEPlayerInterface.PEVolume;
import com.huawei.dmpbase.DmpBase;
import com.huawei.dmpbase.DmpLog;
import com.huawei.dmpbase.PlayerLog;
import com.huawei.playerinterface.entity.DRMInfo;
import com.huawei.playerinterface.parameter.HAGetParam;
import com.huawei.playerinterface.parameter.HASetParam;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps HASetParam and HAGetParam keys onto PEPlayer engine parameters and the play proxy. Keys
 * that are not handled here go to PlayerLogic.
 */
@SuppressLint("NewApi")
public class PowerPlayer extends PlayerLogic implements PEPlayerListener,
        TimeShiftTimer.TimeShiftTimerHandler {
    /**
     * Static, so these maps are shared by every PowerPlayer instance. getDependPlugin checks
     * registerSuccessMap first, so a name found in both maps is reported as registered.
     */
    private static Map<String, String> registerSuccessMap = new LinkedHashMap<String, String>();
    private static Map<String, String> installFailureMap = new LinkedHashMap<String, String>();
    protected PEPlayer playerClient = null;
    private int mRenderMode = 0;
    /**
     * While true, setProperties accepts only SET_BLACK_SWITCH.
     */
    private boolean mIsBlackout = false;
    private String videoFlowList = null;
    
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
            // Both keys read the same proxy counter.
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
                ret = playerClient.pePlayerGetInfo(442102867);
                // Only a String result is reformatted. Any other result is returned as the engine
                // gave it.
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
     * Turns a ';'-separated plugin list into "name:value:0" for a registered plugin,
     * "name:value:-1" for an install failure and "name::-1" for an unknown one. Example: "a;b"
     * with only a registered as x gives "a:x:0;b::-1". Null or empty input is returned unchanged.
     */
    public static String getDependPlugin(String str) {
        StringBuilder sb = new StringBuilder();

        if (TextUtils.isEmpty(str))
            return str;

        String[] array = str.split(";");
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

        // Drops the trailing ';' that the loop appends after the last entry.
        return sb.substring(0, sb.length() - 1);
    }

    /**
     * Expects a "StreamInfo" field holding JSON array text whose entries carry "Bitrate" as a
     * string. Any parse or cast failure gives an empty array instead of a partial one.
     */
    private Object getMediaBitrates(){
        try {
            JSONObject jsonObject1 = new JSONObject(videoFlowList);
            String  StreamInfo = jsonObject1.getString("StreamInfo");
            JSONArray jsonArray1 = new JSONArray(StreamInfo);
            int[] Bitrates = new int[jsonArray1.length()];
            JSONObject jsonobj;
            for (int i=0;i<jsonArray1.length();i++){
                jsonobj = (JSONObject) jsonArray1.get(i);
                Bitrates[i] = Integer.parseInt((String) jsonobj.get("Bitrate"));
            }
            // The result is sorted ascending whatever the order in the stream list.
            Arrays.sort(Bitrates);
            return Bitrates;
        } catch (JSONException e) {
            PlayerLog.e("HAPlayer_PowerPlayer", "JSONException:" + e.getMessage());
        } catch (Exception e) {
            PlayerLog.e("HAPlayer_PowerPlayer", "Exception:" + e.getMessage());
        }
        return new int[0];
    }

    private Object getDownloadSpeed() {
        long val = playProxy.getTsDownloadSpeed();
        // The long speed is capped at Integer.MAX_VALUE so the int cast cannot wrap on a large
        // positive value.
        if (val > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        } else {
            return (int)val;
        }
    }
    @NonNull
    private Object getVolume(HAGetParam key) {
        Object ret;
        Object obj = playerClient.pePlayerGetInfo(key.getPeKey());
        PEVolume volume;
        if (obj instanceof PEVolume) {
            volume = (PEVolume) obj;
            // The engine value is divided by 100 before it is returned.
            volume.setVolume(volume.getVolume() / 100);
            PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " GET_VOLUME volume:" + volume.getVolume());
        } else {
            // Never returns null. A volume of -1 signals that the engine returned no PEVolume.
            volume = new PEVolume();
            volume.setVolume(-1);
        }
        ret = volume;
        return ret;
    }
    public Bitmap compressToJpeg1(String path, PEVideoFrame videoFrame) {
        int[] pixels = convertYUV420NV21ToARGB8888(videoFrame.getPixel(), videoFrame.getWidth(), videoFrame.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(pixels, videoFrame.getWidth(), videoFrame.getHeight(), Bitmap.Config.ARGB_8888);
        return bitmap;
    }
    /**
     * Walks the luma plane in 2x2 blocks and gives all four pixels the same chroma pair. Width and
     * height must be even, and the buffer must hold at least width*height*3/2 bytes. Example: 4x2
     * gives frameSize 8, U read from bytes 8..9 and V from bytes 10..11.
     */
    public static int[] convertYUV420NV21ToARGB8888(byte [] nv21Buf, int width, int height) {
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
            // U is read from a plane that starts at frameSize, one byte per 2x2 block. V is read
            // from a second plane a quarter frame after it.
            int uvPos = frameSize + chromaPos;
            int u = 0xff & (nv21Buf[uvPos]);
            // Both chroma values are shifted by 128 so they are centred on zero before conversion.
            int v = (0xff & (nv21Buf[uvPos + frameSize / 4])) - 128;
            u = u - 128;
            outBuf[pos] = convertYUVtoARGB(y, u, v);
            outBuf[pos1] = convertYUVtoARGB(y1, u, v);
            outBuf[pos2] = convertYUVtoARGB(y2, u, v);
            outBuf[pos3] = convertYUVtoARGB(y3, u, v);
            // at the end of a row pair, skip the second row, already filled above
            if (pos != 0 && (pos + 2) % width == 0) {
                pos = pos2;
            }
            pos += 2;
            chromaPos++;
        }
        return outBuf;
    }

    @Override public int setProperties(HASetParam key, Object value) {
        PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " setProperties");

        if (!hasPlayer("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " setProperties():" + key + " value:" + value)) {
            return -1;
        }


        if (key == null) {
            PlayerLog.e("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + "  setProperties() : key is null ");
            return -1;
        }

        // While blackout is on, every key except SET_BLACK_SWITCH is refused with 803. This keeps
        // the one key that can end blackout usable.
        if (mIsBlackout && (key != HASetParam.SET_BLACK_SWITCH)) {
            PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " setProperties unExcute: status: BlackOut");
            return 803;
        }

        PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + "  setProperties() : key = " + key + ",value is :" + value);
        Class valueType = key.getValueType();
        // This is an exact class match, so subclasses are rejected, a null value is rejected, and
        // a primitive is accepted only after boxing to the declared wrapper type.
        if (value != null && value.getClass().equals(valueType)) {
            return setPropertiesOnly(key, value);
        } else {
            PlayerLog.e("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + "  setProperties() ->type:" + key + "  value is not " + valueType.getName());
            return -1;
        }
    }

    /**
     * Unlike setProperties, this skips the blackout and type checks, so the casts below assume the
     * caller already passed the right type.
     */
    @Override public int setPropertiesOnly(HASetParam key, Object value) {
        if (key == null || value == null) {
            PlayerLog.e("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + "  setPropertiesOnly invalid key:" + key + ", or invalid value");
            return -1;
        }
        PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " setPropertiesOnly key:" + key + ", value:" + value);
        // The value is recorded in playPara before dispatch, so it is kept even when the matching
        // case fails or returns early.
        playPara.setObjectProperties(key, value);
        switch (key) {
            case RENDER_MODE:
                if (value instanceof Integer) {
                    mRenderMode = (int) value;
                    PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId: " + instanceID + "mRenderMode: " + mRenderMode);
                }
                break;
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
                setPropertiesDirect(key, value);
                break;
            case EXTERNAL_SUBTITLES_PARAM: {
                // Clears the previous external subtitle parameter first. An empty string therefore
                // removes the subtitles without setting a new value.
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
                // Sets both the history point and the current position, so playback starts at the
                // history point.
                playPara.setHistoryPlayPoint((int) value);
                playPara.setPlayPosition((int) value);
                break;
            case SWITCH_SUBTITLES_TRACK:
            case SWITCH_EXTERNAL_SUBTITLES_TRACK:
                // Reports before switching so the trace carries the subtitle that was active.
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
                if ((int) value == 0) {
                    // Play mode 0 sends SQM event 1102 before the mode reaches the engine. This
                    // case returns the engine result directly and skips the end-of-call log.
                    notifySQMInfo(1102, 0, null);
                    PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId: " + instanceID + "StallingCount no statistics ");
                }
                return playerClient.pePlayerSetParam(key.getPeKey(), value);
            }
            case SET_PLAY_SPEED: {
                Integer errorCode = setPlaySpeed(value);
                // A null code means success, so execution continues to the log and returns 0.
                if (errorCode != null) return errorCode;
                break;
            }
            case PROTOCOL_MODE: {
                playerClient.pePlayerSetParam(493933598, value);
                break;
            }
            case HLS_LIVE_PLAYLIST_SIZE_LIMIT: {
                // The live delay switch on the proxy is turned off before the playlist size limit
                // is applied.
                playProxy.setLiveDelaySwitch(0);
                playerClient.pePlayerSetParam(376006110, value);
                break;
            }
            case PLAY_RATE:
                // The sign is dropped, so a negative rate reaches the engine as its magnitude. The
                // value must be a Float.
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
                // Scales a float ratio to an integer over 100. For example, 1.5f becomes 150/100.
                return setVideoAspectRatio(2, 100, (int) (((Float) value) * 100.0f));
            case SET_BLACK_SWITCH: {
                return setBlackSwitch((int) value);
            }
            case SET_HTTP_LONG_CONNECTION: {
                playProxy.setLongConnetion((int) value);
                break;
            }
            // Every key in this group must also have a case in setPropertiesValue. Otherwise its
            // default drops the key silently and this method still returns 0.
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
                // Uses the superclass version, so the blackout and type checks in this class are
                // not repeated for unknown keys.
                return super.setProperties(key, value);
        }

        // VOD info is passed through darkenString before logging. Every other value is logged as
        // given.
        if (key == HASetParam.VOD_INFO) {
            DmpLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " setPropertiesOnly end key:" + key + ", value:" + DmpBase.darkenString((String) value));
        } else {
            DmpLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " setPropertiesOnly end key:" + key + ", value:" + value);
        }

        return 0;
    }
    private void setPropertiesValue(HASetParam key, Object value) {
        switch (key) {
            case MAX_PLAYER_BITRATE:
                // The bounds are passed as (max, min), and -1 marks the bound that this key leaves
                // unchanged.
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

    private void setPlayBufferPara(String value) {
        String PrmJson = "";
        if (value.length() > 0) {
            int nContentType = playPara.getContentType();

            // Content types 1 and 2 use the live key, and all other types use the VOD key. An
            // empty value writes no config.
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
        // A value that is not an Integer is ignored.
        if (value instanceof Integer) {
            int peValue = (int) value;
            playerClient.pePlayerSetParam(391713686, peValue);
        }
    }
    private void setSubtitleFontFilepath(String url) {
        PEFontStyle local = playPara.getPEFontFromPath(url);
        // If no font can be loaded from the path, the engine parameter is left as it was.
        if (local != null) {
            playerClient.pePlayerSetParam(490837534, local);
        }
    }

}
