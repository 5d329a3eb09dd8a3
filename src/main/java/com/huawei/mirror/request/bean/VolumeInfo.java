/*
 * Describes one volume of a video: its id, name, index, an int video type and the list of sources
 * it can be played from. Setters return this for chaining and keep the given list reference.
 */
package com.huawei.mirror.request.bean;

import java.util.List;

public class VolumeInfo {

    /**
     * A plain int code that defaults to 0; the setter checks no range.
     */
    private int videoType;

    private String volumeId;

    /**
     * Defaults to 0 when not set, so here an index of zero cannot be told apart from a missing
     * one.
     */
    private int volumeIndex;

    private String volumeName;

    private List<VolumeSourceInfo> volumeSourceInfos;

    public int getVideoType() {
        return videoType;
    }

    public String getVolumeId() {
        return volumeId;
    }

    public int getVolumeIndex() {
        return volumeIndex;
    }

    public String getVolumeName() {
        return volumeName;
    }

    public List<VolumeSourceInfo> getVolumeSourceInfos() {
        return volumeSourceInfos;
    }

    public VolumeInfo setVideoType(int videoType) {
        this.videoType = videoType;
        return this;
    }

    public VolumeInfo setVolumeId(String volumeId) {
        this.volumeId = volumeId;
        return this;
    }

    public VolumeInfo setVolumeIndex(int volumeIndex) {
        this.volumeIndex = volumeIndex;
        return this;
    }

    public VolumeInfo setVolumeName(String volumeName) {
        this.volumeName = volumeName;
        return this;
    }

    public VolumeInfo setVolumeSourceInfos(List<VolumeSourceInfo> volumeSourceInfos) {
        this.volumeSourceInfos = volumeSourceInfos;
        return this;
    }
}
