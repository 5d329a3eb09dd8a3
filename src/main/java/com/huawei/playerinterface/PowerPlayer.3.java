package com.huawei.playerinterface;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import androidx.annotation.Nullable;
import com.huawei.PEPlayerInterface.PEBitrateInfo;
import com.huawei.PEPlayerInterface.PECCMulLangs;
import com.huawei.PEPlayerInterface.PEPlayer;
import com.huawei.PEPlayerInterface.PEPlayerListener;
import com.huawei.PEPlayerInterface.PEVolume;
import com.huawei.dmpbase.DmpBase;
import com.huawei.dmpbase.PlayerLog;
import com.huawei.playerinterface.dteit.DtEit;
import com.huawei.playerinterface.entity.DRMInfo;
import com.huawei.playerinterface.parameter.HAGetParam;
import com.huawei.playerinterface.parameter.HASetParam;
import com.huawei.util.CommonUtil;
import com.huawei.util.MathUtils;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

@SuppressLint("NewApi")
public class PowerPlayer extends PlayerLogic implements PEPlayerListener, TimeShiftTimer.TimeShiftTimerHandler {
    private DRMInfo mDRM = null;
    protected boolean isReportUpdateFinish = false;

    DtEit mDtEitHandle = new DtEit();

    protected PEPlayer playerClient = null;

    private boolean hasPrepared = false;

    private Map<String, Integer> subTitleMap = new LinkedHashMap<>();

    private Map<String, Integer> externalSubtitleMap = new LinkedHashMap<>();

    private int vodDuration = 0;

    /**
     * 能力类型
     ***/
    private int abilityType = 0;

    /**
     * 是否hdr
     */
    private boolean isHdr = false;

    // 停止\恢复分片数据流请求
    private void setRequestStream(Integer value) {
        // 1 stops and 0 resumes, on both the native player and the proxy together so they stay in
        // step. Other values do nothing, and a null value throws on unboxing.
        if (value == 1) {
            playerClient.pePlayerSetParam(240768925, 0);
            playProxy.stopDownload(true);
        } else if (value == 0) {
            playerClient.pePlayerSetParam(240768925, 1);
            playProxy.resumeDownload(true);
        }
    }

    private void setTraceHeader(String traceHeader) {
        // An empty header is ignored, and null throws.
        if (traceHeader.length() > 0) {
            playProxy.setTraceHeader(traceHeader);
            playerClient.setHttpTraceId(traceHeader);
        }
    }

    private void setTextPreferLang(Object param) {
        String lang = (String) param;
        // An empty language also sets the mode flag to 0, but it is still forwarded and stored.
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
        // An empty language is ignored, and null throws.
        if (audioLang.length() > 0) {
            playerClient.pePlayerSetParam(238880145, param);
            playPara.setAudioTrackName(audioLang);
        }
    }

    private void setUTCTime(Long duration) {
        if (mediaType == NetMedia.DASH) {
            // intValue truncates the long, so values above Integer.MAX_VALUE wrap.
            setUTCTimeDash(duration.intValue());
        } else {
            setUTCTime(duration.intValue());
        }
    }

    private void setCCOnOff(Integer value) {
        int status = (int) value;
        playerClient.pePlayerSetParam(490595149, status);
        PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " set CC ON:" + status);
        // Turning CC off also clears the stored MCC.
        if (status == 0) {
        	playPara.setMCC("");
        }
    }

    private void switchAudioTrack(Object param) {
        String audioTrack = (String) param;
        if (audioTrack.length() > 0) {
            traceReporter.report(TraceEventType.TRACE_EVENT_SWITCH_AUDIO,
                    new Object[] { getProperties(HAGetParam.PRESENT_AUDIO), param });
            isReportUpdateFinish = false;
            playerClient.pePlayerSwitch(192735132, param);
            playPara.setAudioTrackName(audioTrack);
        }
        // This only logs. Nothing is sent for a paused time-shift stream.
        if (playPara.getContentType() == 2) {
            if (playerClient.pePlayerGetState() == 5) {
                PlayerLog.d("HAPlayer_PowerPlayer",
                        "InstanceId:" + instanceID + " switch bitrate " + " when pause tstv ,so do not send 0% !!!");
            }
        }
    }

    private void switchBandwidthSmooth(Object param) {
        if (param instanceof Integer) {
            isReportUpdateFinish = false;
            int bitrate = (int) param;
            playerClient.pePlayerSwitch(210098066, bitrate);
            // Removing the designated bitrate keeps it from competing with the smooth switch just
            // requested.
            playPara.removeObjectProperties(HASetParam.DESIGNATED_BITRATE);
            traceReporter.report(TraceEventType.TRACE_EVENT_SMOOTH_SWITCH_BANDWIDTH, new Object[] { param });
        }
    }

    private void setDesignatedBitrate(Object param) {
        PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " #&#DESIGNATED_BITRATE");
        notifySQMInfo(1102, 0, null);
        if (param instanceof Integer) {
            // A non-zero bitrate turns the designated mode on and switches to it. Zero turns it
            // off. Either way the smooth-switch property is removed, so the two settings exclude
            // each other.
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

    private void setDRMInfo(DRMInfo drminfo) {
        this.mDRM = drminfo;
        int result = mDRM.setDRMInfo(playerClient);
        PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + "  setDrmStatus:" + result);
        // A negative result reports error 116/3 and a positive one reports 107 with the result.
        // Zero sends nothing.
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
     * This returns the native result only when it is non-zero. Success, or a parameter that is not
     * a Double, gives null.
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
        // The cast runs before the type check, so the parameter must be an Integer or null. Any
        // other type throws ClassCastException.
        mDtEitHandle.setVideoType((Integer) param);
        if (param instanceof Integer) {
            int videotype = (int) param;
            playerClient.pePlayerSetParam(389592986, videotype);
        }
    }

    private void switchBandwidthMode(HASetParam key, Object value) {
        playerClient.pePlayerSetParam(key.getPeKey(),value);
        // The value must be an Integer. Only 0 also reports a smooth switch with 0.
        if(((Integer)value).intValue() == 0) {
            traceReporter.report(TraceEventType.TRACE_EVENT_SMOOTH_SWITCH_BANDWIDTH, new Object[]{0});
        }
    }

    @Override
    protected void refreshUrl(Object param, boolean force) {
    	if (param instanceof String) {
    		String stringUrl = (String) param;
    		// A refresh already in progress blocks new ones unless forced. refreshUrlOK clears the
    		// flag.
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
        playerClient.pePlayerSetParam(key.getPeKey(), param);
        // isHdr is only ever set to true here. Nothing in this class sets it back to false.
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
        if (param != null) {
            // A non-numeric value parses to 0. Anything other than 1 is ignored and abilityType
            // stays unchanged.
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
            // A parameter whose text is empty is logged but not sent.
            if (param.toString().length() > 0) {
                playerClient.pePlayerSetParam(456774348, param);
            }
        }
    }

    /**
     * set 播放起始码率
     **/
    private void setInitBitrate(Object param) {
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
            // Fields are joined in the fixed order type, bitrate, width, height. For example, type
            // 1 at bitrate 3000000 and 1920x1080 becomes "1,3000000,1920,1080".
            String value = "" + type + "," + bitrate + "," + videoWidth + "," + videoHeight;
            playerClient.pePlayerSetParam(11492074, value);
        }
    }

    private void setPreloadBitrate(Object param) {
        PlayerLog.d("HAPlayer_PowerPlayer", "setPreloadBitrate");
        if (param instanceof Integer) {
            int bitrate = (int) param;
            PlayerLog.d("HAPlayer_PowerPlayer", "setPreloadBitrate bitrate: " + bitrate);
            playerClient.pePlayerSetParam(443609886, bitrate);
        }
    }

    private void setVolume(HASetParam key, Object param) {
        if (param instanceof PEVolume) {
            PEVolume peVolume = (PEVolume) param;
            // The caller's PEVolume is scaled in place before it is sent, so a volume of 1 goes
            // out as 100. Passing the same object in again scales it a second time.
            peVolume.setVolume(peVolume.getVolume() * 100);
            PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " SET_VOLUME volume: " + peVolume.getVolume());

            playerClient.pePlayerSetParam(key.getPeKey(), peVolume);
        }
    }

    /**
     * Type 1 is switched as a track. Type 2 is set by name and the track switch gets "" so only
     * one source stays active. A name not in the refreshed list changes nothing, including the
     * stored caption name.
     */
    private void setSubtitle(HASetParam key, String subtitle) {
        switch (key) {
            case SWITCH_SUBTITLES_TRACK:
                // An empty name turns subtitles off: it clears the track and sets the mode flag to
                // 0.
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
                // This returns rather than breaks when no external list exists or it is empty. In
                // that case even an empty name cannot turn external subtitles off.
                Object obj = playerClient.pePlayerGetInfo(259388182);
                if (!(obj instanceof String[])) {
                    PlayerLog.d("HAPlayer_PowerPlayer", "get external subtitle fail");
                    return;
                }
                String[] array = (String[]) obj;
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

                    // Only type 3 entries are switched, but any listed name is stored as the
                    // caption track.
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

        // WebVTT names go in before SMPTE names, so a name in both lists keeps type 1. The
        // LinkedHashMap keeps the order the player returned.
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
        Object obj = playerClient.pePlayerGetInfo(292942618);
        if(obj instanceof String) {
            return (String)obj;
        }
        return "";
    }

    // 获取当前字幕
    private String getCurrentSubtitle() {
        // SMPTE is queried only when the WebVTT info is a String but empty. If it is not a String
        // at all, null is returned.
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

    /**
     * When a name repeats, the first sequence id wins. Both arrays must hold at least getAmount()
     * entries.
     */
    private Map<String, Integer> filterCCData(PECCMulLangs param) {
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
        if (hasPlayer("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " prepare()") == false) {
            return;
        }

        // prepare runs only once per instance. Later calls only log.
        if (hasPrepared) {
            PlayerLog.e("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " prepare hasPrepared ,just return");
            return;
        }
        hasPrepared = true;
        traceReporter.report(TraceEventType.TRACE_EVENT_TYPE_BEGIN, null);
        playerClient.pePlayerSetParam(490591438, uuid);
        playerClient.pePlayerSetParam(543802960, 1);
        // This sends the same value setRequestStream(0) sends to the player, so every prepare
        // starts with native stream requests on.
        playerClient.pePlayerSetParam(240768925, 1);
        if (playPara.getContentType() == 2) {
            // The timer exists only for content type 2. The history branch below uses it only
            // under the same condition.
            timer = new TimeShiftTimer(playPara.getContentType(), this);
            timer.start(System.currentTimeMillis());
        }

        // With the proxy, a result of -2 is reported as 116/1 and any other non-zero result as
        // 2/0. Without the proxy, only -2 stops the start.
        if (getUseProxy() == 1) {
            if (!playProxy.isLoadSuccess()) {
                PlayerLog.e("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " prepare fail playProxy load(false)");
                handleSendMessage(100, 116,
                        2, null);
                return;
            }
            playProxy.disableProxyAgent(false);

            // Only keys that were already set are re-applied, now that the proxy is enabled.
            HASetParam[] keys = new HASetParam[] { HASetParam.SET_HTTP_LONG_CONNECTION };
            for (HASetParam hasSetParam : keys) {
                Object obj = playPara.getObjectProperties(hasSetParam);
                if (obj != null) {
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
        // Content type 1 never resumes from history. For other non-time-shift content, a history
        // point of 0 is skipped by the > 0 check below.
        if (playPara.getHistoryPlayPoint() >= 0 && playPara.getContentType() != 1) {
            PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + "  prepare() historyPlayPoint:"
                    + playPara.getHistoryPlayPoint());
            if (playPara.getContentType() == 2) {
                if (mediaType == NetMedia.DASH) {
                    // The time-shift offset is the media duration minus the history point. For
                    // example, 3600 and 3000 give 600 from now. On DASH the start position sent is
                    // that offset minus 100, so 500 here.
                    timer.setTsRelativeTimeFromNow(playPara.getMediaDuration() - playPara.getHistoryPlayPoint());
                    playerClient.pePlayerSetParam(208754334, timer.getTsRelativeTimeFromNow() - 100);
                    // The history point is reset to -1 once applied so it is not applied again.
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
        // These parameters must be set before pePlayerStart so they take effect at startup.
        playerClient.pePlayerSetParam(490543002, 1);

        PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " Startup_KPI  prepare-> playerClient.PEPlayer_Start()");
        playerClient.pePlayerStart();
        logicStart();
        // The duration is cleared so a new session starts from 0.
        vodDuration = 0;
    }

    @Override
    public void start() {
        PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " start");
        handleSendMessage(-101, 0, 0, null);
        traceReporter.report(TraceEventType.TRACE_EVENT_PLAY, null);
    }

    @Override
    public void startOnly() {
        // DASH has its own start path, and every other media type uses the HLS one.
        switch (mediaType) {
            case DASH:
                startOnlyDash();
                break;
            default:
                startHLS();
                break;
        }
    }
}
