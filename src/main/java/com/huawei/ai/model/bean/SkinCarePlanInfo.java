/*
 * Describes one skin care plan for Gson binding, and every one of its 22 fields carries an
 * explicit @SerializedName key, so renaming a Java field leaves the JSON binding intact while
 * editing a key string breaks it. Each accessor reads or writes one field with no checks or
 * derived values, and missing keys leave strings null and numbers at 0.
 */
package com.huawei.ai.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Plain mutable holder with the implicit no-argument constructor; nothing validates that the URL
 * and picture id fields are set together.
 */
public class SkinCarePlanInfo {

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("picture_objectid")
    private String pictureObjectID;
    @SerializedName("bucketname")
    private String bucketName;
    @SerializedName("head_url")
    private String headUrl;
    @SerializedName("step_url")
    private String stepUrl;
    @SerializedName("finish_url")
    private String finishUrl;
    /**
     * Raw int type code; this class attaches no meaning to its values.
     */
    @SerializedName("plan_type")
    private int planType;
    @SerializedName("time_stamp")
    private long timeStamp;
    /**
     * An int rather than a boolean, so callers compare it against numbers.
     */
    @SerializedName("is_week")
    private int isWeek;
    /**
     * Gson matches key strings character for character, so the annotation, not the field name,
     * must follow the spelling lastest_sign_timestamp that the payload uses.
     */
    @SerializedName("lastest_sign_timestamp")
    private long latestSignTimestamp;
    @SerializedName("total_sign_num")
    private int totalSignNum;
    /**
     * Same rule as above: the key currmounth_sign_num must stay as written, whatever the Java
     * field is called.
     */
    @SerializedName("currmounth_sign_num")
    private int currMonthSignNum;
    /**
     * Kept as one raw String; nothing in this class splits or parses the selected days.
     */
    @SerializedName("user_select_day")
    private String userSelectDay;
    /**
     * Int copied from act_time with no unit conversion here.
     */
    @SerializedName("act_time")
    private int actTime;
    /**
     * All three timestamps in this class are longs taken straight from JSON numbers, with no
     * conversion applied.
     */
    @SerializedName("join_timestamp")
    private long joinTimestamp;
    @SerializedName("joined_picture_objectid")
    private String joinedPictureID;
    @SerializedName("head_picture_objectid")
    private String headPictureID;
    @SerializedName("end_frame_url")
    private String endFrameUrl;
    @SerializedName("skin_term")
    private String skinTerm;
    @SerializedName("web_head_url")
    private String webHeadUrl;
    @SerializedName("web_finish_url")
    private String webFinishUrl;

    /**
     * Web head and finish URLs are separate fields from headUrl and finishUrl, and no code here
     * derives either one from the other.
     */
    public String getWebHeadUrl() {
        return webHeadUrl;
    }

    public void setWebHeadUrl(String webHeadUrl) {
        this.webHeadUrl = webHeadUrl;
    }

    public String getWebFinishUrl() {
        return webFinishUrl;
    }

    public void setWebFinishUrl(String webFinishUrl) {
        this.webFinishUrl = webFinishUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPictureObjectID() {
        return pictureObjectID;
    }

    public void setPictureObjectID(String pictureObjectID) {
        this.pictureObjectID = pictureObjectID;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getStepUrl() {
        return stepUrl;
    }

    public void setStepUrl(String stepUrl) {
        this.stepUrl = stepUrl;
    }

    public String getFinishUrl() {
        return finishUrl;
    }

    public void setFinishUrl(String finishUrl) {
        this.finishUrl = finishUrl;
    }

    public int getPlanType() {
        return planType;
    }

    public void setPlanType(int planType) {
        this.planType = planType;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getIsWeek() {
        return isWeek;
    }

    public void setIsWeek(int isWeek) {
        this.isWeek = isWeek;
    }

    public long getLatestSignTimestamp() {
        return latestSignTimestamp;
    }

    public void setLatestSignTimestamp(long latestSignTimestamp) {
        this.latestSignTimestamp = latestSignTimestamp;
    }

    public int getTotalSignNum() {
        return totalSignNum;
    }

    public void setTotalSignNum(int totalSignNum) {
        this.totalSignNum = totalSignNum;
    }

    public int getCurrMonthSignNum() {
        return currMonthSignNum;
    }

    public void setCurrMonthSignNum(int currMonthSignNum) {
        this.currMonthSignNum = currMonthSignNum;
    }

    public String getUserSelectDay() {
        return userSelectDay;
    }

    public void setUserSelectDay(String userSelectDay) {
        this.userSelectDay = userSelectDay;
    }

    public int getActTime() {
        return actTime;
    }

    public void setActTime(int actTime) {
        this.actTime = actTime;
    }

    public long getJoinTimestamp() {
        return joinTimestamp;
    }

    public void setJoinTimestamp(long joinTimestamp) {
        this.joinTimestamp = joinTimestamp;
    }

    public String getJoinedPictureID() {
        return joinedPictureID;
    }

    public void setJoinedPictureID(String joinedPictureID) {
        this.joinedPictureID = joinedPictureID;
    }

    public String getHeadPictureID() {
        return headPictureID;
    }

    public void setHeadPictureID(String headPictureID) {
        this.headPictureID = headPictureID;
    }

    public String getEndFrameUrl() {
        return endFrameUrl;
    }

    public void setEndFrameUrl(String endFrameUrl) {
        this.endFrameUrl = endFrameUrl;
    }

    public String getSkinTerm() {
        return skinTerm;
    }

    public void setSkinTerm(String skinTerm) {
        this.skinTerm = skinTerm;
    }
}
