package com.huawei.playerinterface;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.Surface;
import com.huawei.PEPlayerInterface.PEAspectRatio;
import com.huawei.PEPlayerInterface.PEBWSwitchInfo;
import com.huawei.PEPlayerInterface.PEHttpDownInfo;
import com.huawei.PEPlayerInterface.PEPlayer;
import com.huawei.PEPlayerInterface.PEPlayerListener;
import com.huawei.PEPlayerInterface.PERecordedProgress;
import com.huawei.PEPlayerInterface.PERecordedThumbnail;
import com.huawei.PEPlayerInterface.PEScreenShotRecord;
import com.huawei.PEPlayerInterface.PESegDownInfo;
import com.huawei.PEPlayerInterface.PESubtitle;
import com.huawei.dmpbase.DmpBase;
import com.huawei.dmpbase.DmpLock;
import com.huawei.dmpbase.DmpLog;
import com.huawei.dmpbase.PlayerLog;
import com.huawei.playerinterface.dteit.DtEit;
import com.huawei.playerinterface.mediacodecrender.MediaCodecRender;
import com.huawei.playerinterface.parameter.HAGetParam;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 硬解播放器。
 */
@SuppressLint("NewApi")
public class PowerPlayer extends PlayerLogic implements PEPlayerListener, TimeShiftTimer.TimeShiftTimerHandler {
    protected int percentager = 0;
    protected PEPlayer playerClient = null;
    DtEit mDtEitHandle = new DtEit();
    protected boolean isReportUpdateFinish = false;
    private boolean doubleView = false;
    private DmpPlayer.OnInfoListener mOnInfoListener;
    private boolean isSeeking = false;
    private int last_notify_player_buffer_pct = -1;
    private boolean isBuffering = false;
    private long lastBufferUpdateTime = 0L;
    private boolean alreadyPlayed = false;
    private boolean isPrepared = false;
    private boolean needReportBandWidthInPlaying = false;
    private MediaCodecRender mCodecRender = null;
    private DmpLock screenShotLock = new DmpLock();
    private String currentScreenShotTaskId = "";

    private void cycleBufferUpdate() {
        int playState = this.playerClient.pePlayerGetState();
        // In states 4 and 9 no percentage is computed. A pending stall is ended with 702, and
        // buffer-update message 17 is throttled to at most one every 100 ms.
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
        // The time-shift timer is resynced only to a positive Long from the player. Zero,
        // negatives and other types leave it untouched.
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
        // Once the update is marked finished, the percentage is pinned to 100 so the completion
        // steps below still run.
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
            // -1 means no percentage has been reported yet. The first update in state 2 or 3
            // starts a buffer trace and, after playback has begun, a single 701 (buffering start)
            // that the isBuffering flag stops from repeating.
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
            // A percentage is re-sent only when it changes, except in state 3, where it is re-sent
            // on every update.
            if (!this.isReportUpdateFinish && (this.last_notify_player_buffer_pct != currentPercent
                    || playState == 3)) {
                this.handleSendMessage(3,
                        currentPercent, 0, null);
                this.last_notify_player_buffer_pct = currentPercent;
            }
        }
        // Nothing past this point runs below 100 percent: seek completion, buffering end, prepare
        // and the PE start all wait for a full buffer.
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
            this.mOnPreparedListener.onPrepared(this);
            this.isPrepared = true;
        }
        if (this.playPara.isInPlayState() && !this.playPara.isSuspend()) {
            PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:"
                    + this.instanceID
                    + " Startup_KPI startPEPlayer:");
            // For content type 2 the time-shift timer resumes and, for HLS, the proxy resumes
            // before the PE player is restarted.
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

    private void defaultBufferUpdate(final int percentage) {
        if (!this.initialed) {
            return;
        }
        final int playState = this.playerClient.pePlayerGetState();
        final Object obj = this.playerClient
                .pePlayerGetInfo(209520535);
        int currentBufferSize = 0;
        if (obj instanceof Integer) {
            currentBufferSize = (int) obj;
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
        // -1 means the caller gave no percentage, so it is queried from the player. If that query
        // returns no Integer, the percentage stays -1 and the method returns below without
        // completing.
        if (percentage == -1) {
            // When not playing and 100 was already reported, 100 is reused instead of querying
            // again.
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
        // While paused or suspended after a start, 100 is reported so listeners do not show a
        // stall the user did not cause.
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
            // Unlike cycleBufferUpdate, message 21 is sent only when the value changes.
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
        // Runs only after the buffer reaches 100, so any pending bandwidth report waits for a full
        // buffer.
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
            if (this.startPEInternal()) {
                this.handleSendMessage(20, 0, 0, null);
            }
        }
    }

    private void reportBandwidthUpdate() {
        if (!this.initialed) {
            return;
        }
        final Object bandwidth_obj = this.playerClient.pePlayerGetInfo(442118945);
        if (bandwidth_obj instanceof Integer) {
            final Integer bandwidth = (Integer) bandwidth_obj;
            PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + this.instanceID + " needReportBandWidthInPlaying:" + this.needReportBandWidthInPlaying + " bandwidth:" + bandwidth);
            // A one-shot flag: it is cleared before sending, so a bandwidth value is reported at
            // most once per arming.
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
            final Object obj = this.getProperties(HAGetParam.PRESENT_STATE);
            if (obj != null) {
                final int status = (int) obj;
                // In states 5 and 3 (logged as paused or buffering) the render gets no new frames,
                // so the last frame is redrawn to fit the new size.
                if (status == 5 || status == 3) {
                    DmpLog.d("HAPlayer_PowerPlayer", " peStatus is pause or buffering: " + status);
                    this.mCodecRender.redraw();
                }
            }
        }
        // The rectangle is stored even without a codec render, so later display updates use the
        // latest size.
        this.surfaceRectangel = rect;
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
        final PEAspectRatio peAspectRatioInfo = new PEAspectRatio();
        peAspectRatioInfo.mode = ratio_mode;
        peAspectRatioInfo.heightRatio = ratio_height;
        peAspectRatioInfo.widthRatio = ratio_width;
        ret = this.playerClient.pePlayerSetParam(192259021,
                peAspectRatioInfo);
        // The frame is redrawn whatever the set-param result, so a paused picture takes the new
        // ratio at once.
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
        // Every subtitle item is logged without its image before the whole array is forwarded.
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
        // The task id is read and cleared under the same lock, so each screenshot result carries
        // the id current when it arrived and is delivered only once. An empty file path is
        // reported as failure code 6.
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
        if (null != this.playProxy) {
            String eitStr = playProxy.getEitInfo();
            mDtEitHandle.addEitInfo(eitStr);
            processEitEvent();
        }
    }

    /**
     * Returns 0 to play normally, 1 to play with reduced bitrate, 3 to fail and 4 to refuse on a
     * rooted device. An empty string plays normally, but an empty JSON object or any case not
     * matched below falls through to 3.
     */
    private int outputCtrlLogic(String jsonVMX) throws JSONException {
        PlayerLog.d("HAPlayer_PowerPlayer", "outputCtrl jsonVMX:" + jsonVMX);
        if (TextUtils.isEmpty(jsonVMX)) {
            return 0;
        }
        JSONObject outputCtrl = new JSONObject(jsonVMX);
        if (outputCtrl.length() > 0) {
            // JSONObject.get throws JSONException when a key is absent, so all three keys must be
            // present or the caller only logs the failure and takes no action.
            Boolean hdcpEnabled = Boolean.valueOf(outputCtrl.get("hdcp_enabled")
                    .toString());
            Boolean bestEffortEnabled = Boolean.valueOf(outputCtrl.get(
                    "best_effort_enabled").toString());
            Boolean citDigitalEnabled = Boolean.valueOf(outputCtrl.get(
                    "cit_digital_enabled").toString());
            // The callback is told whether play is allowed before the rooted check, so it still
            // gets a result on rooted devices that are then refused.
            if (routerCallback != null) {
                routerCallback
                        .enablePlay(!hdcpEnabled || bestEffortEnabled || citDigitalEnabled);
            }
            if (DmpBase.isRooted()) {
                PlayerLog.i("HAPlayer_PowerPlayer",
                        "outputCtrl device is rooted");
                return 4;
            } else if (hdcpEnabled) {
                super.checkPowerBattery();
                // On API 17 and above, with HDCP required and no output display reported, play
                // goes on normally. Otherwise only the CIT digital or best-effort flag prevents
                // the error result.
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
                    // Case 1 (logged as drop bitrate) caps playback through a player parameter and
                    // does not stop play.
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
            PlayerLog.e("HAPlayer_PowerPlayer", "chosePlayThroughConfig: " + e.getMessage());
        }
    }

    /**
     * With OpenGL rendering, PE draws into the codec render's surface instead of the given one.
     */
    private Surface getSpecialSurface(Surface surface) {
        Surface surfaceObj = surface;
        if (isUseOpenGLRender()) {
            surfaceObj = getMCodecRenderSurface(surface, this.surfaceRectangel);
        }
        return surfaceObj;
    }

    @SuppressLint("NewApi")
    private void resetPEWindow() {
        Surface playSurface = getSurface();
        PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + this.instanceID
                + " set PE Surface: " + playSurface);
        // In double-view mode the PE surface is left unchanged, but the stored rectangle is still
        // applied and the frame redrawn.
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
        if (!isPlaying()) {
            return;
        }
        Long playingProgramTime = 0L;
        // Content types 0 and 3 are located by player position, all others by absolute playing
        // time. If that time is unavailable, 0 is used.
        if (this.playPara.getContentType() == 0 || this.playPara.getContentType() == 3) {
            playingProgramTime = (long) getPlayerPosition();
        } else {
            Object timeStampObj = this.getProperties(HAGetParam.PLAYING_ABSOLUTE_TIME);
            if (timeStampObj != null) {
                playingProgramTime = (Long) timeStampObj;
            }
        }
        DtEit.EitInfo info = mDtEitHandle.getEitInfo(playingProgramTime);
        // Blackout, reporting and seeking happen only when the EIT entry for this time asks for
        // processing.
        if (!info.mNeedProcess) {
            return;
        }
        if (info.mNeedBlack) {
            this.setBlackSwitch(1);
        } else {
            this.setBlackSwitch(0);
        }
        handleSendMessage(200,
                820, info.mNeedBlack ? 1 : 0, info.mEitInfoStr);
        PlayerLog.i("HAPlayer_PowerPlayer", "InstanceId:" + this.instanceID
                + " report the EIT info is :" + info.mEitInfoStr);
        // A negative seek time means no seek. Otherwise it is scaled by 1000, so 12 becomes 12000.
        if (info.mBlackSeekTime >= 0L) {
            PlayerLog.i("HAPlayer_PowerPlayer",
                    "InstanceId:" + this.instanceID
                            + " internal seek:" + info.mBlackSeekTime * 1000L);
            this.seekTo((int) info.mBlackSeekTime * 1000, -1);
        }
        // The EIT state is advanced to this time only after the blackout, report and seek have
        // been applied.
        mDtEitHandle.update(playingProgramTime);
    }
}
