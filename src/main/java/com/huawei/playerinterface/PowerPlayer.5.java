package com.huawei.playerinterface;

import android.annotation.SuppressLint;
import android.view.Surface;
import android.view.TextureView;
import com.huawei.PEPlayerInterface.PEBitrateRange;
import com.huawei.PEPlayerInterface.PEPlayer;
import com.huawei.PEPlayerInterface.PEPlayerListener;
import com.huawei.PEPlayerInterface.PEVideoInfo;
import com.huawei.dmpbase.DmpLog;
import com.huawei.dmpbase.PlayerLog;
import com.huawei.playerinterface.entity.DRMInfo;
import com.huawei.playerinterface.parameter.HASetParam;
import com.huawei.plugininstaller.PluginInstaller;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * power播放器封装
 *
 */
@SuppressLint("NewApi")
public class PowerPlayer extends PlayerLogic implements
        PEPlayerListener,
        TimeShiftTimer.TimeShiftTimerHandler
        {
    private DRMInfo mDRM = null;
    protected boolean isReportUpdateFinish = false;

    protected PEPlayer playerClient = null;


    /**
     * Keys re-applied by resetPlayerParaAfter. Refilled on every restartPlayer from the current
     * subtitle type.
     */
    private List<HASetParam> propertiesSetAfterRestart = new ArrayList<>();

    //当前字幕类型
    private int curSubtitleType = 100;
    private int vodDuration = 0;
    private boolean isSeeking = false;


    private String videoFlowList = null;
    //hdr相关
    private boolean isHdr = false;
    private int pushBlankBuffersOnStop = 0;
    private PluginInstaller pluginInstaller = null;

    @Override
    public void release() {
        // Returns early when there is no player, so a repeated release does nothing more.
        if (!hasPlayer("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " _release_" + this)) {
            return;
        }

        // Trace reports are sent before the logic and the player are torn down.
        traceReporter.report(TraceEventType.TRACE_EVENT_TYPE_BUFFER, new Object[]{1});
        traceReporter.report(TraceEventType.TRACE_EVENT_CPU_MEM, new Object[]{1});
        traceReporter.report(TraceEventType.TRACE_EVENT_TYPE_END, null);

        super.logicRelease();
        if (null != playerClient) {
            PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " before release PE");
            // The PE player is released before the proxy. The client reference is handed to
            // delayCleanClientPlayer rather than cleared here.
            playerClient.pePlayerRelease();
            PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " end release PE");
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
        Object data = playerClient.pePlayerGetInfo(541951001);
        if (!(data instanceof PEVideoInfo)) {
            PlayerLog.e("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " getVideoHeight():" + "failed,videoInfo is null");

            return height;
        }
        PEVideoInfo videoInfo = (PEVideoInfo) data;
        height = videoInfo.getHeight();
        // Crop to the display aspect only when both ratio parts are positive, which also keeps the
        // division below off zero. Example: 720x576 with ratio 16:9 gives 720*9=6480 <
        // 576*16=9216, so height becomes 720*9/16 = 405.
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
        Object data = playerClient.pePlayerGetInfo(541951001);
        if (!(data instanceof PEVideoInfo)) {
            PlayerLog.e("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " getVideoWidth(): failed,videoInfo is null");
            return width;
        }
        PEVideoInfo videoInfo = (PEVideoInfo) data;
        width = videoInfo.getWidth();
        // Mirror of getVideoHeight: the narrower side wins. Example: 1920x1080 with ratio 4:3
        // gives 1920*3=5760 > 1080*4=4320, so width becomes 1080*4/3 = 1440. At most one of the
        // two methods crops for a given frame.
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
        if (contentType == 0 || contentType == 3) {
            // No duration is queried in state 7; the last value stored in playPara is returned.
            if (playerClient.pePlayerGetState() != 7) {
                Object obj = playerClient.pePlayerGetInfo(243122910);
                if (obj instanceof Integer) {
                    playPara.setMediaDuration((Integer) obj);
                    // The first positive duration reported is cached in vodDuration. If the player
                    // later reports zero or less, the cached value is returned, although playPara
                    // has already taken the non-positive value. Reset to 0 in release so the next
                    // source caches afresh.
                    if (vodDuration > 0 && (Integer) obj <= 0) {
                        PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " getDuration() :"
                                + "contentType = " + contentType + " vodDuration:" + vodDuration);
                        return vodDuration;
                    } else if (vodDuration == 0) {
                        vodDuration = (Integer) obj;
                    }
                } else {
                    PlayerLog.e("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " getDuration() object null ");
                }
            }
        } else if (contentType == 2 && mediaType != NetMedia.DASH) {
            PlayerLog.d("HAPlayer_PowerPlayer", " videoType==TSTV mediaType!=DASH");
        } else if (contentType == 1) {
            // Content type 1 has no duration. getPlayerPosition returns the media duration for
            // this type, so it reads 0 once this has run.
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

        int contentType = playPara.getContentType();
        switch (contentType) {
            case 1:
                // For content type 1 the position is the media duration itself.
                return playPara.getMediaDuration();
            case 2:

                PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID
                        + " getMediaDuration:" + playPara.getMediaDuration()
                        + ",getTsRelativeTimeFromNow:"
                        + timer.getTsRelativeTimeFromNow());

                // For content type 2 the position counts back from the end of the window. Example:
                // duration 3600000 and relative time 600000 give 3000000. A relative time past the
                // duration clamps to 0.
                int relative = playPara.getMediaDuration() - timer.getTsRelativeTimeFromNow();

                return (relative < 0) ? 0 : relative;
            case 3:
            case 0:
                // The player is queried only while isPlaying reports true (state 4). In any other
                // state, or when it answers with a non-positive value, the last stored position is
                // returned, so it never falls back to 0 on a transient read.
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
        // Without a stream list, no size can be looked up, so 0 is returned.
        if (null == videoFlowList) {
            PlayerLog.e("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " getVideoHeightByBitrate, videoFlowList is null");
            return 0;
        }
        return getVideoHeight(bitrate);
    }

    private int getVideoHeight(int bitrate) {
        int height = 0;
        try {
            // StreamInfo holds a JSON array encoded as a string, and Bitrate and Height are
            // strings too. A missing key, a non-string value or a non-numeric value is caught and
            // yields 0. The first entry whose bitrate matches wins.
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
        if (null == videoFlowList) {
            PlayerLog.e("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " getVideoWidthByBitrate, videoFlowList is null");
            return 0;
        }
        return getVideoWidth(bitrate);
    }

    private int getVideoWidth(int bitrate) {
        int width = 0;
        try {
            JSONObject jsonObjectRes = new JSONObject(videoFlowList);
            String streamInfo = jsonObjectRes.getString("StreamInfo");
            JSONArray jsonArray = new JSONArray(streamInfo);

            for (int i = 0; i < jsonArray.length(); i++) {
                // Same layout and failure rules as getVideoHeight(int), reading Width instead of
                // Height.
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
        PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " setVideoScalingMode : mode = " + mode);

        switch (mode) {
            case 0:
                // Decode types 1 and 2 use setVideoScale; all others use setVideoAspectRatio. Only
                // modes 0 and 1 are handled; any other mode does nothing.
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
        // A value of any other type is ignored without a log or a trace report.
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
        if (object instanceof Integer) {
            int size = ((Integer) object).intValue();
            playerClient.pePlayerSetParam(1000828392, size);
            // The size is kept in a field as well as passed to the player.
            pushBlankBuffersOnStop = size;
            DmpLog.d("HAPlayer_PowerPlayer", "setPushBlankBuffersOnStop: " + size);
        }
    }

    protected void setUTCTime(int utctime) {
        // Requires playProxy to be non-null; release sets it to null.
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

        // Only keys with a stored value are pushed. A null value leaves whatever the player
        // already holds.
        for (HASetParam key : keys) {
            if (playPara.getObjectProperties(key) != null) {
                setProperties(key, playPara.getObjectProperties(key));
            }
        }

        playerClient.pePlayerSetParam(238880145, playPara.getAudioTrackName());
        playerClient.pePlayerSetParam(238880606, playPara.getCaptionTrackName());
        // DRM settings are pushed only when a DRMInfo has been stored; release clears it.
        if (null != mDRM) {
            mDRM.setDRMInfo(playerClient);
        }

        // Applied after the key loop, so a designated bitrate overrides any DEFAULT_BITRATE set by
        // that loop.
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

        // The steps below run in a fixed order. The proxy id and URL come first, then HDR and the
        // window, then the start point. Parameters are set last, before pePlayerStart.
        playPara.setErrReportCnt(0);
        playerClient.pePlayerSetParam(258582178, playProxy.getInitId());
        pePlayerSetUrl();

        if (isHdr){
            PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " restartPlayer isHdr:"+isHdr);
            setProperties(HASetParam.SET_HDR_START, 1);
        }

        resetPEWindow();

        switch (contentType) {
            case 2:
                if (playPara.isInPlayState()) {
                    timer.go();
                }
                if (mediaType == NetMedia.DASH) {
                    PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " getTsRelativeTimeFromNow PE_CONFIG_SET_BREAKPOINT:" + timer.getTsRelativeTimeFromNow());
                    // DASH takes the breakpoint as a time relative to now. Other types hand the
                    // proxy an absolute TS time instead.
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
        // The list is rebuilt only after the start call. resetPlayerParaAfter then re-applies the
        // subtitle switch for the current subtitle type. With the initial type 100, nothing is
        // re-applied.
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
            // The offset counts back from the media duration, matching getPlayerPosition for
            // content type 2. Example: duration 3600000 and offset 600000 seek to 3000000. DASH
            // seeks in the player itself; other types seek through the proxy.
            int reSeek = playerClient.pePlayerSeekTo(playPara.getMediaDuration() - offset);
            PlayerLog.d("HAPlayer_PowerPlayer", "InstanceId:" + instanceID + " seekToNative dash ret =" + reSeek);
        } else {
            playProxy.proxySeek(playPara.getMediaDuration() - offset);
        }
    }

    boolean isNeedRestart()
    {
        // Only content type 0 can resume in place, and only in states 3 to 5. Every other case
        // returns true and needs a full restart.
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
            // The flag is cleared across the reset and restored only when the reset returns 0. A
            // return of -1 stops the player and asks for a restart; 1 reports SQM event 1102.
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
                // After a reset in state 5, the pending buffer message is removed before the
                // resume message is sent.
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

}
