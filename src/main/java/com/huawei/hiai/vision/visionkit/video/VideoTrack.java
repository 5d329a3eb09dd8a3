package com.huawei.hiai.vision.visionkit.video;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 每个人脸对应多帧数据
 *
 *
 */
public class VideoTrack {

    /**
     * 人脸检测追踪类型
     * 人体追踪
     */
    public static final int VIDEO_TRACK_TYPE_HUMAN = 1;

    /**
     * 人脸检测追踪类型
     * 人脸追踪
     */
    public static final int VIDEO_TRACK_TYPE_FACE = 0;

    /**
     * 默认值–1
     * trackId
     */
    @SerializedName("trackId")
    private int mTrackId = -1;

    /**
     * 默认值–1
     * trackType
     */
    @SerializedName("trackType")
    private int mTrackType = -1;

    /**
     * 默认值–1
     * startFrameNumber
     */
    @SerializedName("startFrameNumber")
    private int mStartFrameNumber = -1;

    /**
     * 默认值–1
     * startFrameTimestamp
     */
    @SerializedName("startFrameTimestamp")
    private long mStartFrameTimestamp= -1;

    /**
     * 默认值–1
     * endFrameNumber
     */
    @SerializedName("endFrameNumber")
    private int mEndFrameNumber= -1;

    /**
     * 默认值–1
     * endFrameTimestamp
     */
    @SerializedName("endFrameTimestamp")
    private long mEndFrameTimestamp= -1;

    /**
     * frames
     */
    @SerializedName("frames")
    private List<VideoFrame> mFrames = null;

    /**
     * 子轨迹
     */
    @SerializedName("tracks")
    private List<VideoTrack> mInnerTracks;

    /**
     * 获取当前轨迹的ID
     * @return 当前轨迹的ID
     */
    public int getTrackId() {
        // -1 means unset, including when the parsed data omits trackId.
        return mTrackId;
    }

    /**
     * 设置当前轨迹的ID
     * @param trackId 设置当前轨迹的ID
     */
    public void setTrackId(int trackId) {
        mTrackId = trackId;
    }

    /**
     * 获取当前轨迹类型
     * @return 当前轨迹类型
     */
    public int getTrackType() {
        // 0 is face tracking and 1 is human tracking, per the constants above; -1 means unset.
        return mTrackType;
    }

    /**
     * 设置当前轨迹类型
     * @param trackType 设置当前轨迹类型
     */
    public void setTrackType(int trackType) {
        mTrackType = trackType;
    }

    /**
     * 获取轨迹中人脸的起始时间戳
     * @return 轨迹中人脸的起始时间戳
     */
    public long getStartFrameTimestamp() {
        // -1 means unset. Timestamps are long while frame numbers are int.
        return mStartFrameTimestamp;
    }

    /**
     * 设置轨迹中人脸的起始时间戳
     * @param startFrameTimestamp 设置轨迹中人脸的起始时间戳
     */
    public void setStartFrameTimestamp(long startFrameTimestamp) {
        mStartFrameTimestamp = startFrameTimestamp;
    }

    /**
     * 获取轨迹中人脸的起始帧号
     * @return 轨迹中人脸的起始帧号
     */
    public int getStartFrameNumber() {
        // Start and end values are never checked against each other.
        return mStartFrameNumber;
    }

    /**
     * 设置轨迹中人脸的起始帧号
     * @param frameNumber 轨迹中人脸的起始帧号
     */
    public void setStartFrameNumber(int frameNumber) {
        mStartFrameNumber = frameNumber;
    }

    /**
     * 获取轨迹中人脸的结束时间戳
     * @return 结束时间戳
     */
    public long getEndFrameTimestamp() {
        // -1 means unset, as for the start timestamp.
        return mEndFrameTimestamp;
    }

    /**
     * 设置轨迹中人脸的结束时间戳
     * @param endFrameTimestamp 轨迹中人脸的结束时间戳
     */
    public void setEndFrameTimestamp(long endFrameTimestamp) {
        mEndFrameTimestamp = endFrameTimestamp;
    }

    /**
     * 获取轨迹中人脸的结束帧号
     * @return 轨迹中人脸的结束帧号
     */
    public int getEndFrameNumber() {
        return mEndFrameNumber;
    }

    /**
     * 设置轨迹中人脸的结束帧号
     * @param endFrameNumber 设置轨迹中人脸的结束帧号
     */
    public void setEndFrameNumber(int endFrameNumber) {
        mEndFrameNumber = endFrameNumber;
    }

    /**
     * 获取轨迹中人脸的子轨迹
     * @return 子轨迹
     */
    public List<VideoTrack> getInnerTracks() {
        // Inner tracks are VideoTrack objects themselves, so nesting can go to any depth. The list
        // is null when absent.
        return mInnerTracks;
    }

    /**
     * 设置子轨迹
     * @param tracks 轨迹中人脸的子轨迹
     */
    public void setTracks(List<VideoTrack> tracks) {
        // Despite the name, this sets the inner tracks returned by getInnerTracks, which are read
        // from the "tracks" key.
        this.mInnerTracks = tracks;
    }

    /**
     * 获取轨迹中人脸的帧列表
     * @return 帧列表
     */
    public List<VideoFrame> getFrames() {
        // Null by default, not an empty list.
        return mFrames;
    }

    /**
     * 设置轨迹中人脸的帧列表
     * @param frames 设置轨迹中人脸的帧列表
     */
    public void setFrames(List<VideoFrame> frames) {
        mFrames = frames;
    }
}
