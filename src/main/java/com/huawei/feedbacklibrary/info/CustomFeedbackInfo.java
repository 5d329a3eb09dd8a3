/*
 * Holds one user feedback submission as a Gson value object. Each field is written to JSON under
 * the snake_case key in its @SerializedName, and every field carries @Expose, so all of them are
 * kept even by a Gson that excludes unmarked fields. The single constructor sets every field.
 * After that, only the bucket name can change, and only the picture ids, bucket name and gender
 * can be read back.
 */
package com.huawei.feedbacklibrary.info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomFeedbackInfo {
    @Expose
    @SerializedName("appversion")
    private String appVersion;
    @Expose
    @SerializedName("birthday")
    private String birthday;
    @Expose
    @SerializedName("bucketname")
    private String bucketName;
    @Expose
    @SerializedName("content")
    private String content;
    @Expose
    @SerializedName("contact_info")
    private String mContactInfo;
    @Expose
    @SerializedName("gender")
    private int gender;
    @Expose
    @SerializedName("label")
    private String label;
    @Expose
    @SerializedName("phoneversion")
    private String phoneVersion;
    @Expose
    @SerializedName("pictureid_1")
    private String pictureId1;
    @Expose
    @SerializedName("pictureid_2")
    private String pictureId2;
    @Expose
    @SerializedName("pictureid_3")
    private String pictureId3;
    @Expose
    @SerializedName("pictureid_4")
    private String pictureId4;
    /**
     * This is a long, unlike the string timestamps elsewhere in this package, and the constructor
     * stores it exactly as passed.
     */
    @Expose
    @SerializedName("time_stamp")
    private long timeStamp;
    @Expose
    @SerializedName("user_id")
    private String userId;
    @Expose
    @SerializedName("user_nick_name")
    private String userNickName;

    /**
     * The parameter order differs from both the field order and the JSON order: contactInfo,
     * appVersion and phoneVersion come last, after userNickName, so several adjacent String
     * parameters can be swapped without a compile error. All fifteen values are stored as given,
     * with no null or empty checks.
     */
    public CustomFeedbackInfo(String birthday, String bucketName, String content, int gender, String label, String pictureId1, String pictureId2, String pictureId3, String pictureId4, long timeStamp, String userId, String userNickName, String contactInfo, String appVersion, String phoneVersion) {
        this.birthday = birthday;
        this.bucketName = bucketName;
        this.content = content;
        this.gender = gender;
        this.label = label;
        this.pictureId1 = pictureId1;
        this.pictureId2 = pictureId2;
        this.pictureId3 = pictureId3;
        this.pictureId4 = pictureId4;
        this.timeStamp = timeStamp;
        this.userId = userId;
        this.userNickName = userNickName;
        this.mContactInfo = contactInfo;
        this.appVersion = appVersion;
        this.phoneVersion = phoneVersion;
    }

    public String getPictureId1() {
        return this.pictureId1;
    }

    public String getPictureId2() {
        return this.pictureId2;
    }

    public String getPictureId3() {
        return this.pictureId3;
    }

    public String getPictureId4() {
        return this.pictureId4;
    }

    public String getBucketName() {
        return this.bucketName;
    }

    /**
     * This is the only setter, so bucketName is the one field that can change after construction.
     */
    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public int getGender() {
        return this.gender;
    }

    public String toString() {
        return "CustomFeedbackInfo{birthday='" + this.birthday + '\'' + ", bucketName='" + this.bucketName + '\'' + ", content='" + this.content + '\'' + ", gender=" + this.gender + ", label='" + this.label + '\'' + ", pictureId1='" + this.pictureId1 + '\'' + ", pictureId2='" + this.pictureId2 + '\'' + ", pictureId3='" + this.pictureId3 + '\'' + ", pictureId4='" + this.pictureId4 + '\'' + ", timeStamp=" + this.timeStamp + ", userId='" + this.userId + '\'' + ", userNickName='" + this.userNickName + '\'' + ", mContactInfo='" + this.mContactInfo + '\'' + ", appVersion='" + this.appVersion + '\'' + ", phoneVersion='" + this.phoneVersion + '\'' + '}';
    }
}
