/*
 * Holds one face-clustering group, an id and the VideoTrack sequences assigned to it, which Gson
 * maps to the JSON names groupId and tracks.
 */
package com.huawei.hiai.vision.visionkit.video;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 视频人脸聚类群组
 *
 *
 */
public class VideoFaceGroup {

    @SerializedName("groupId")
    private int mGroupId;

    /**
     * Stored as passed to setTracks, not copied; null until set or deserialised.
     */
    @SerializedName("tracks")
    private List<VideoTrack> mTracks;

    /**
     * 返回人脸聚类的群组ID
     * @return 人脸聚类的群组ID
     */
    public int getGroupId() {
        return mGroupId;
    }

    /**
     * 设置群组ID
     * @param groupId 人脸聚类的群组ID
     */
    public void setGroupId(int groupId) {
        mGroupId = groupId;
    }

    /**
     * 返回人脸聚类的人脸序列集合
     * @return 人脸序列集合
     */
    public List<VideoTrack> getTracks() {
        return mTracks;
    }

    /**
     * 设置人脸的帧序列信息
     * @param tracks 人脸序列集合
     */
    public void setTracks(List<VideoTrack> tracks) {
        mTracks = tracks;
    }
}
