package com.huawei.hiai.vision.visionkit.video;

import com.google.gson.annotations.SerializedName;
import com.huawei.hiai.vision.visionkit.face.Face;
import com.huawei.hiai.vision.visionkit.face.FaceFeature;

/**
 * 每帧数据信息
 *
 */
public class VideoFrame {
    /**
     * -1表示无效值
     * 帧号
     */
    @SerializedName("frameNumber")
    private int mFrameNumber = -1;

    /**
     * 当前帧的时间戳，以视频开始播放的时间为起始值
     * 时间戳
     */
    @SerializedName("timestamp")
    private long mTimestamp;

    /**
     * 人脸框
     */
    @SerializedName("face")
    private Face mFace = null;

    /**
     * 特征值
     */
    @SerializedName("faceFeature")
    private FaceFeature mFaceFeature = null;

    /**
     * 返回当前帧的编号，以视频开始播放的帧的编号为起始值
     * @return 帧号
     */
    public int getFrameNumber() {
        // Returns -1 when the frame number was never set or was missing from the parsed data.
        return mFrameNumber;
    }

    /**
     * 设置当前帧的帧号
     * @param frameNumber 帧号
     */
    public void setFrameNumber(int frameNumber) {
        mFrameNumber = frameNumber;
    }

    /**
     * 当前帧的时间戳，以视频开始播放的时间为起始值
     * @return 当前帧的时间戳
     */
    public long getTimestamp() {
        // Defaults to 0, which cannot be told apart from a frame at the very start.
        return mTimestamp;
    }

    /**
     * 设置当前帧的时间戳
     * @param timestamp 当前帧的时间戳
     */
    public void setTimestamp(long timestamp) {
        mTimestamp = timestamp;
    }

    /**
     * 返回人脸的主要属性（位置、朝向、置信度等）
     * @return 人脸的主要属性（位置、朝向、置信度）
     */
    public Face getFace() {
        return mFace;
    }

    /**
     * 设置人脸框
     * @param face 人脸框
     */
    public void setFace(Face face) {
        mFace = face;
    }

    /**
     * 返回人脸特征（轮廓、关键点、性别、年龄、疑似表情及其置信度）
     * @return 人脸特征
     */
    public FaceFeature getFaceFeature() {
        return mFaceFeature;
    }

    /**
     * 设置人脸特征
     * @param mFaceFeature 人脸特征
     */
    public void setFaceFeature(FaceFeature mFaceFeature) {
        // The parameter shares the field's name, so the this qualifier is required. Without it the
        // parameter would be assigned to itself.
        this.mFaceFeature = mFaceFeature;
    }
}
