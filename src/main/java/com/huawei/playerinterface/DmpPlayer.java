/*
 * Declares the media player contract that callers use: lifecycle calls such as setDataSource,
 * prepare, start, pause, stop and release, rendering targets, key-value property access,
 * screenshots, recording, and nested listener interfaces. Through these listeners the player
 * reports buffering, completion, errors, info, size changes, seeks, rotation and screenshot
 * results. Most callbacks receive the player that raised them, so one listener can serve several
 * players. MediaFactory returns a DmpClient as this type.
 */
package com.huawei.playerinterface;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.os.Parcelable;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;

import com.huawei.PEPlayerInterface.OnVideoDetectListener;
import com.huawei.PEPlayerInterface.PEPrepareRecordingParam;
import com.huawei.PEPlayerInterface.PEStartRecordingParam;
import com.huawei.PEPlayerInterface.ScreenshotParam;
import com.huawei.playerinterface.parameter.HAGetParam;
import com.huawei.playerinterface.parameter.HASetParam;
import com.huawei.vr.VRRotation;

public interface DmpPlayer {
    int getCurrentPosition();

    int getDuration();

    boolean isPlaying();

    void pause();

    void prepare();

    void release();

    void releaseAsync();

    void reset();

    void resume(int playTime);

    void seekTo(int msec, int flag);

    void setDataSource(String path);

    void setDisplay(SurfaceView sv);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnSubtitleUpdateListener(OnSubtitleUpdateListener listener);

    void setOnVideoDetectListener(OnVideoDetectListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void start();

    void stop();

    void suspend();

    int getVideoHeight();

    int getVideoWidth();

    void setHAEventListener(HAEventListener v);

    /**
     * Deprecated lookups keyed by bitrate; getVideoWidth and getVideoHeight above take no
     * argument.
     */
    @Deprecated
    int getVideoHeightByBitrate(int bitrate);

    @Deprecated
    int getVideoWidthByBitrate(int bitrate);

    /**
     * Generic property channel: the HASetParam key decides how the untyped Object is read, so
     * callers must pass the type that key expects; getProperties is the read side keyed by
     * HAGetParam.
     */
    int setProperties(HASetParam param, Object obj);

    Object getProperties(HAGetParam param);

    GLSurfaceView.Renderer getGLRenderer(PEVideoFormat videoFormat, boolean isFisheye);

    /**
     * Declared to throw IllegalArgumentException, an unchecked type, so callers are not forced to
     * catch it.
     */
    void setSurfaceView(Surface surface) throws IllegalArgumentException;

    void setTextureView(TextureView surface, Surface input);

    void setMultiDataSource(String[] presInfo);

    void setOnSeekListener(OnSeekListener seekListener);

    void setOnRotationChangeListener(OnRotationChangeListener l);

    void setSurfaceSize(Surface surface, Rect rect);

    /**
     * Overload adding a video rotation in degrees to the sizing call.
     */
    void setSurfaceSize(Surface surface, Rect rect, int videoDegrees);

    void setScreenShotListener(ScreenShotListener l);

    String screenshot(ScreenshotParam testInfo);

    public int startRecording(PEStartRecordingParam pStartRecordingParam);

    public void cancelRecording(int recordingId);

    public int prepareRecording(PEPrepareRecordingParam pPrepareRecordingParam);

    public void cancelPrepareRecording(int prepareHandle);

    /**
     * Besides percent updates, this listener is also told when playback starts.
     */
    interface OnBufferingUpdateListener {
        void onBufferingUpdate(DmpPlayer mp, int percent);

        void onStartPlaying(DmpPlayer mp);
    }

    /**
     * 播放完成监听接口
     */
    interface OnCompletionListener {
        /**
         * 播放完成的回调函数
         * @param mp 当前播放器
         */
        void onCompletion(DmpPlayer mp);
    }

    /**
     * 播放出错监听接口
     */
    interface OnErrorListener {
        boolean onError(DmpPlayer mp, int what, int extra, Object arg);
    }

    /**
     * 播放信息反馈接口
     */
    interface OnInfoListener {

        /**
         * 播放信息反馈回调接口
         * @param dmpPlayer 当前播放器
         * @param code 错误码
         * @param bufferingpercent 缓冲百分比
         * @param info 附加信息
         * @return 是否处理该异常
         */
        boolean onInfo(DmpPlayer dmpPlayer, int code, int bufferingpercent, Object info);
    }

    /**
     * 播放准备完毕监听接口
     */
    interface OnPreparedListener {
        void onPrepared(DmpPlayer mp);
    }

    /**
     * 字幕更新监听接口
     */
    interface OnSubtitleUpdateListener {

        /**
         * 字幕更新回调接口
         */
        void onSubtitleUpdate(DmpPlayer mp,Parcelable[] parcels);
    }

    /**
     * 视频大小变化监听接口
     */
    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(DmpPlayer dmpPlayer, int width, int height);
    }

    /**
     * HA事件扩展开关监听
     */
    interface HAEventListener {
        /**
         * 事件回调接口
         */
        void onHAEvent(String key, String value);
    }

    /**
     * Separate start and completion callbacks let a caller bracket each seek.
     */
    interface OnSeekListener {
        void onSeekStart(DmpPlayer mp);

        void onSeekComplete(DmpPlayer mp);
    }

    interface OnRotationChangeListener {
        /**
         * Rotation changes arrive as a VRRotation only, without the player reference.
         */
        void onRotationChange(VRRotation rotation);
    }

    /**
     * A screenshot outcome arrives with a url, an int result and a bitmap, but without the player
     * reference that most other listeners get.
     */
    interface ScreenShotListener {
        void onScreenShotFinished(String url, int result, Bitmap bitmap);
    }
}
