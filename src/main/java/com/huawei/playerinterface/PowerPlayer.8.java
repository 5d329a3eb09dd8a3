package com.huawei.playerinterface;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.view.Surface;

import com.huawei.PEPlayerInterface.HumanOutline;
import com.huawei.PEPlayerInterface.PECCMulLangs;
import com.huawei.PEPlayerInterface.PEDisplay;
import com.huawei.PEPlayerInterface.PEPlayer;
import com.huawei.PEPlayerInterface.PEPlayerListener;
import com.huawei.PEPlayerInterface.PEPrepareRecordingParam;
import com.huawei.PEPlayerInterface.PEStartRecordingParam;
import com.huawei.PEPlayerInterface.PESubtitle;
import com.huawei.PEPlayerInterface.PEVideoDecoderParam;
import com.huawei.PEPlayerInterface.ScreenshotParam;
import com.huawei.dmpbase.DmpLock;
import com.huawei.dmpbase.DmpLog;
import com.huawei.dmpbase.PlayerLog;
import com.huawei.playerinterface.entity.DRMInfo;
import com.huawei.playerinterface.mediacodecrender.MediaCodecRender;
import com.huawei.playerinterface.mediacodecrender.ScreenshotResult;
import com.huawei.playerinterface.parameter.HAGetParam;
import com.huawei.util.SubtitleImage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

@SuppressLint({"NewApi"})
public class PowerPlayer extends PlayerLogic implements PEPlayerListener, TimeShiftTimer.TimeShiftTimerHandler {
    private static final String TAG = "HAPlayer_PowerPlayer";

    private int urlType;

    private DRMInfo mDRM = null;

    protected boolean isReportUpdateFinish = false;

    protected PEPlayer playerClient = null;

    protected int percentager = 0;

    private int updateLoop = 0;

    private int mRenderMode = 0;

    private int mSurfaceType = 0;

    private boolean doubleView = false;

    private boolean mIsBlackout = false;

    private boolean isSeeking = false;

    private int isMediaDrm = 2;

    private MediaCodecRender mCodecRender = null;

    private DmpLock screenShotLock = new DmpLock();

    private String currentScreenShotTaskId = "";

    private SubtitleImage subtitleImage = null;

    private DmpPlayer.OnInfoListener mOnInfoListener;

    private DmpPlayer.ScreenShotListener onScreenshotListener;

    // Maps the request to a message code, 1 to 803 and 0 to 804. The player is changed only when
    // the request differs from mIsBlackout, so a repeated request returns -1 and sends nothing.
    // Values other than 0 or 1 also return -1.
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
            // Redraws so the new setting shows on the current frame without waiting for the next
            // one. The flag is flipped only after both parameters are set.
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
        // Post-increment means the refresh runs on every 11th call. The counter goes 0..10, the
        // call that sees 10 refreshes, and the counter resets to 0.
        if (updateLoop++ >= 10) {
            updateLoop = 0;
            refreshDuration();
        }
    }

    private void refreshDuration() {
        // Only content type 2 over DASH has a duration that can change during playback.
        if (playPara.getContentType() == 2
                && mediaType == NetMedia.DASH) {
            Object object = playerClient.pePlayerGetInfo(243122910);
            if (object instanceof Integer) {
                int newDuration = ((Integer) object).intValue();
                int oldDuration = playPara.getMediaDuration();
                PlayerLog.d(
                        TAG, "InstanceId:" + instanceID + " getDuration_1:newDuration = "
                                + newDuration + " oldDuration:" + oldDuration);

                // Non-positive readings are ignored, and so is an unknown old duration of 0. The
                // duration is only ever replaced by another positive value.
                if (oldDuration > 0 && newDuration > 0 && oldDuration != newDuration)
                    playPara.setMediaDuration(newDuration);
            } else {
                PlayerLog.e(TAG, "InstanceId:" + instanceID + " getDuration() object null ");
            }
        }
    }

    @Override
    public long getCurrentProgramTime() {
        // Stays -1 unless the player is in state 4 and reports a Long.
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
        if (contentType == 1) {
            PlayerLog.i(TAG, "InstanceId:" + instanceID + " AD player not support seek");
            return;
        }
        PlayerLog.d(TAG, "InstanceId:" + instanceID + " #&#seekToOnly");
        notifySQMInfo(1102, 0, null);
        // Clears the buffer-finished flag so startOnlyDash waits for a fresh buffering report
        // after the seek.
        this.isReportUpdateFinish = false;
        int timeStamp = milesec;
        PlayerLog.d(TAG,
                "InstanceId:" + instanceID + " seekTo(): playPara.contentType " + contentType);
        // Requests above 2 ms are moved back by 1 ms.
        if (timeStamp > 2) {
            timeStamp--;
        }

        notifySeekStart(this);
        if (contentType == 2) {
            if (milesec < 100) {
                timeStamp = 100;
            }
            this.isSeeking = true;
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
                // On failure the seek state is undone and buffering is reported complete, so
                // listeners do not stay in a seeking state.
                this.isSeeking = false;
                onBufferingUpdate(100);
                handleSendMessage(4, 0, 0, null);
            }
        } else if (contentType == 3) {
            int targetTime = timeStamp;
            int durtion = this.playPara.getMediaDuration();
            // Keeps the target at least 6000 ms before the end. With a duration of 60000 and a
            // request of 58000, the seek goes to 54000. The play position still records the
            // requested time.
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

        // Starts only when the player is not already in state 4 and buffering has finished, either
        // at 100% or by a finish report. Otherwise the call only marks the play state.
        if (state != 4
                && (this.percentager >= 100 || this.isReportUpdateFinish)) {
            // In states 2 and 3 a buffer-update message is posted instead of starting directly.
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
                        // Brings the timer offset back into the range 0 to duration - 1 by seeking
                        // before the player is started.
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

    // urlType 0 sends a single URL and 1 sends an array. Any other value returns -2 without
    // calling the player.
    private int pePlayerSetUrl() {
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

   // All four conditions must hold. These are a SurfaceView, a non-direct render mode, a decode
   // type other than 0, and isMediaDrm not equal to 1.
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
        // Only the first call creates and starts the render, using the listener held at that
        // moment. Later calls only swap the surface and size.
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
        // Falls back to the caller's surface when there is no render or it has no surface yet.
        if (surface == null)
            return originSurface;
        return surface;
    }

    public void sendShotFailedResult(int failedReason, String taskId) {
        if (mOnInfoListener == null) {
            DmpLog.e(TAG, "sendScreenshotResult mOnInfoListener is null");
            return;
        }
        ScreenshotResult screenshotResult = new ScreenshotResult(taskId, failedReason, "");
        DmpLog.w(TAG, "send failed screenshot status: " + failedReason);
        this.mOnInfoListener.onInfo(this, 905, -1, screenshotResult);
    }

    // Failures reported this way carry an empty task id.
    public void sendShotFailedResult(int failedReason) {
        sendShotFailedResult(failedReason, "");
    }

    // Builds a 17-digit timestamp followed by a 5-digit zero-padded random number from 00000 to
    // 99998, 22 characters in all. Ids made in the same millisecond can still collide.
    public static String generateTaskID() {
        String mTimestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date(System.currentTimeMillis()));
        Random random = new Random();
        String mRandom = String.format(Locale.ENGLISH, "%05d", new Object[] { Integer.valueOf(random.nextInt(99999)) });
        return String.format(Locale.ENGLISH, "%s%s", new Object[] { mTimestamp, mRandom });
    }

    public void getMediaDrmFlag() {
        // 2 means not yet determined. Once set to 0 or 1 the value is kept and never queried
        // again.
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
                // An empty type leaves the value at 2, so the next call asks again.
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

    // Each early failure is sent through the info listener with its own code (6, 9, 7, 8) and
    // returns an empty task id. Without a render, an empty id is returned and nothing is sent.
    public String screenshotOpenGL(ScreenshotParam param) {
        String strTaskId = "";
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
        if (this.mCodecRender != null) {
            strTaskId = this.mCodecRender.screenshot(param);
            Object object = getProperties(HAGetParam.PRESENT_STATE);
            if (object != null) {
                int status = ((Integer)object).intValue();
                // In states 5 and 3 the render is redrawn so the capture has a frame to work from.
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
        // The id is generated before any check, so rejected requests are also reported under a
        // fresh id.
        String taskId = generateTaskID();
        synchronized (this.screenShotLock) {
            // Only one decoder screenshot runs at a time. A non-empty id means a task is in
            // progress, and new requests are rejected with result 3.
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
            // Width and height must be both zero or both set.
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
                sendScreenshotResult(5, "");
                return taskId;
            }
            // Recorded only after the extract task is created, so failed requests never block
            // later ones.
            this.currentScreenShotTaskId = taskId;
        }
        DmpLog.i(TAG, "screenShotFromDecoder taskID:" + taskId);
        return taskId;
    }

    @Override
    public int prepareRecording(PEPrepareRecordingParam param) {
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

    // Results are dropped, with only a log entry, when no screenshot listener is set.
    public void sendScreenshotResult(int result, String taskId) {
        if (this.onScreenshotListener == null) {
            DmpLog.e(TAG, "sendScreenshotResult screenShotListener is null");
            return;
        }
        DmpLog.i(TAG, "send screenshot taskId: " + taskId + ", result: " + result);
        this.onScreenshotListener.onScreenShotFinished(taskId, result, null);
    }

    private void setDecoderParam(Object para) {
        // The parameter is passed to the player before it is cast, so para must be a
        // PEVideoDecoderParam.
        this.playerClient.pePlayerSetParam(497518637, para);
        PEVideoDecoderParam param = (PEVideoDecoderParam)para;
        // Op type 2 switches to double view and moves output to the supplied surface. The display
        // size is applied only when both dimensions are positive.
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
        PEDisplay display = new PEDisplay();
        display.setWidth(width);
        display.setHeight(height);
        display.setPixFormat(474268352);
        PlayerLog.d(TAG, "InstanceId:" + this.instanceID + ", PE_CONFIG_SET_VIDEO_DISPLAY: ="

                + display);
        this.playerClient.pePlayerSetParam(239982230, display);
        // Redraws so the new display size applies to the frame already shown.
        this.playerClient.pePlayerRedrawFrame();
    }

    @Override
    public Object onPEPlayerSubtitleImage(PESubtitle subtitle, int width, int height) {
        DmpLog.d(TAG, "generateSubtitleImg begin");
        // subtitleImage must be set before the player delivers subtitle callbacks.
        Bitmap subtitleImage = this.subtitleImage.generateSubtitleImg(subtitle, width, height);
        DmpLog.d(TAG, "generateSubtitleImg end");
        return subtitleImage;
    }

    @Override
    public void videoDetectNotify(int type, Object detectInfo) {
        // Only HumanOutline results are forwarded, as info 1305. Other types are only logged.
        if (detectInfo instanceof HumanOutline)
            this.mOnInfoListener.onInfo(this, 1305, 0, detectInfo);
        DmpLog.d(TAG, "videoDetectNotify end");
    }

    // No 128 offset is subtracted, so u and v must already be centered on zero. Each channel is
    // clamped to 0..255 and alpha is always opaque. For example, y=200, u=50, v=0 gives r=200,
    // g=200-35=165 and b=200+70=270, clamped to 255.
    private static int convertYUVtoARGB(int y, int u, int v) {
        int r = 0;
        int g = 0;
        int b = 0;
        r = y + (int)(1.772F * v);
        g = y - (int)(0.714F * u + 0.344F * v);
        b = y + (int)(1.402F * u);
        r = (r > 255) ? 255 : ((r < 0) ? 0 : r);
        g = (g > 255) ? 255 : ((g < 0) ? 0 : g);
        b = (b > 255) ? 255 : ((b < 0) ? 0 : b);
        return 0xFF000000 | r << 16 | g << 8 | b;
    }

    // Maps 2 to 3, 3 to 4 and 4 to 5. Any other value gives 0.
    private int switchToPlayCaType(int drmCaType) {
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
