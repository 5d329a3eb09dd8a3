/*
 * Gathers one playback record: app identity, content identifiers, device and SDK versions, start
 * and end times and durations. It is a mutable bean that can cross process boundaries as a
 * Parcelable and be rendered as a JSON string. The no-argument constructor and the setters fill
 * it. writeToParcel flattens all nineteen fields, and the Parcel constructor, reached through
 * CREATOR, reads them back in the same order. toString emits the same fields under their field
 * names.
 */
package com.huawei.wisevideo.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.wisevideo.util.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class OP001Param implements Parcelable {

    /**
     * Android reads this static field to rebuild instances from a Parcel. createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of nulls of the requested
     * size.
     */
    public static final Creator<OP001Param> CREATOR = new Creator<OP001Param>() {
        @Override
        public OP001Param createFromParcel(Parcel in) {
            return new OP001Param(in);
        }

        @Override
        public OP001Param[] newArray(int size) {
            return new OP001Param[size];
        }
    };

    /**
     * Any string field below may stay null, and a Parcel round trip keeps null as null.
     */
    private String timeStamp;
    // 播放器上报包名: com.huawei.wiseplayer
    private String appName;
    // 播放器fromOP0X返回值
    private String appID;
    // 播放地址脱敏处理
    private String playUrl;
    // 播放器fromOP0X返回值
    private String contentCode;
    // 播放器fromOP0X返回值
    private String spVolumeID;
    // 播放器fromOP0X返回值
    private String spId;
    // 直播：1 回放：2 点播：3 点播离线：4，直播离线 5，不标示以高标优先匹配。
    private int videoType;
    // /用户标识，格式key:value&key2:value2，
    private String playParam;
    // 播放器SDK版本
    private String sdkVersion;
    // ro.build.version.emui 获取
    private String emuiVerison;
    // ro.build.version.release 获取
    private String androidVersion;
    // ro.product.model 获取
    private String model;
    // 开始播放的时间，格式yyyyMMddHHmmss
    private String playStartTime;
    // 停止播放的时间，格式yyyyMMddHHmmss
    private String playEndTime;
    // 本次播放的总时长，单位ms
    private long playTime;
    // 本次播放的内容总时长，单位ms
    private long contentDuration;
    // 播放标识:与OP104的playEventID对应
    private String playEventId;
    // 退出播放的方式 1:异常杀死 2:用户切后台 自动生成
    private int reportType = 1;

    /**
     * Leaves every string null, playTime, contentDuration and videoType at 0, and reportType at 1
     * until the setters fill them.
     */
    public OP001Param() {
        super();
    }

    /**
     * Reads the fields strictly in the order writeToParcel wrote them: seven strings, videoType as
     * an int, seven more strings, the two longs, playEventId, then reportType. Changing the type
     * or position of one read without the matching write misaligns every field after it. For
     * example, reading playTime with readInt would leave contentDuration and all later fields
     * reading the wrong bytes.
     */
    protected OP001Param(Parcel in) {
        timeStamp = in.readString();
        appName = in.readString();
        appID = in.readString();
        playUrl = in.readString();
        contentCode = in.readString();
        spVolumeID = in.readString();
        spId = in.readString();
        videoType = in.readInt();
        playParam = in.readString();
        sdkVersion = in.readString();
        emuiVerison = in.readString();
        androidVersion = in.readString();
        model = in.readString();
        playStartTime = in.readString();
        playEndTime = in.readString();
        playTime = in.readLong();
        contentDuration = in.readLong();
        playEventId = in.readString();
        reportType = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This write order is the layout the Parcel constructor depends on, so any new field needs
        // the same position and type in both methods.
        out.writeString(timeStamp);
        out.writeString(appName);
        out.writeString(appID);
        out.writeString(playUrl);
        out.writeString(contentCode);
        out.writeString(spVolumeID);
        out.writeString(spId);
        out.writeInt(videoType);
        out.writeString(playParam);
        out.writeString(sdkVersion);
        out.writeString(emuiVerison);
        out.writeString(androidVersion);
        out.writeString(model);
        out.writeString(playStartTime);
        out.writeString(playEndTime);
        // Durations are written as 64-bit longs, so millisecond values beyond int range keep their
        // exact value.
        out.writeLong(playTime);
        out.writeLong(contentDuration);
        out.writeString(playEventId);
        out.writeInt(reportType);
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getContentCode() {
        return contentCode;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }

    public String getSpVolumeID() {
        return spVolumeID;
    }

    public void setSpVolumeID(String spVolumeID) {
        this.spVolumeID = spVolumeID;
    }

    public String getSpId() {
        return spId;
    }

    public void setSpId(String spId) {
        this.spId = spId;
    }

    public int getVideoType() {
        return videoType;
    }

    /**
     * Any int is stored; nothing checks it against the codes listed on the field.
     */
    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public String getPlayParam() {
        return playParam;
    }

    public void setPlayParam(String playParam) {
        this.playParam = playParam;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getEmuiVerison() {
        return emuiVerison;
    }

    public void setEmuiVerison(String emuiVerison) {
        this.emuiVerison = emuiVerison;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getPlayStartTime() {
        return playStartTime;
    }

    public void setPlayStartTime(String playStartTime) {
        this.playStartTime = playStartTime;
    }

    public String getPlayEndTime() {
        return playEndTime;
    }

    public void setPlayEndTime(String playEndTime) {
        this.playEndTime = playEndTime;
    }

    public long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public long getContentDuration() {
        return contentDuration;
    }

    public void setContentDuration(long contentDuration) {
        this.contentDuration = contentDuration;
    }

    public String getPlayEventId() {
        return playEventId;
    }

    public void setPlayEventId(String playEventId) {
        this.playEventId = playEventId;
    }

    public int getReportType() {
        return reportType;
    }

    /**
     * Any int is accepted without checking it against the listed exit codes.
     */
    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    @Override
    public String toString() {
        // Builds a fresh JSONObject on each call, with one key per field named as the field.
        // org.json's put removes the key when the value is null, so an unset playUrl, for example,
        // produces no playUrl key at all.
        JSONObject object = new JSONObject();
        try {
            object.put("timeStamp", timeStamp);
            object.put("appName", appName);
            object.put("appID", appID);
            object.put("playUrl", playUrl);
            object.put("contentCode", contentCode);
            object.put("spVolumeID", spVolumeID);
            object.put("spId", spId);
            // The int and long fields always appear, for example "playTime":0 when never set.
            object.put("videoType", videoType);
            object.put("playParam", playParam);
            object.put("sdkVersion", sdkVersion);
            object.put("emuiVerison", emuiVerison);
            object.put("androidVersion", androidVersion);
            object.put("model", model);
            object.put("playStartTime", playStartTime);
            object.put("playEndTime", playEndTime);
            object.put("playTime", playTime);
            object.put("contentDuration", contentDuration);
            object.put("playEventId", playEventId);
            object.put("reportType", reportType);
            return object.toString();
        } catch (JSONException e) {
            Logger.w("OP001Param", "get OP001 data error:" + e.getMessage());
            return "";
        }
    }

}
