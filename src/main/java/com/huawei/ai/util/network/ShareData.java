/*
 * A Gson model for a payload with three sections: package info, user statistics and user level.
 * Each field is bound to its JSON key by @SerializedName, so the Java names can differ from the
 * wire names. @Expose keeps a field in play when Gson is built to skip unannotated fields. Boxed
 * types let an absent key stay null instead of becoming zero.
 */
package com.huawei.ai.util.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShareData {
    @SerializedName("apkInfo")
    @Expose
    private ApkInfo apkInfo;

    @SerializedName("userStatisticsResult")
    @Expose
    private UserStatisticsResult userStatisticsResult;

    @SerializedName("userLevelInfo")
    @Expose
    private UserLevelInfo userLevelInfo;

    public ApkInfo getApkInfo() {
        return apkInfo;
    }

    public void setApkInfo(ApkInfo apkInfo) {
        this.apkInfo = apkInfo;
    }

    public UserStatisticsResult getUserStatisticsResult() {
        return userStatisticsResult;
    }

    public void setUserStatisticsResult(UserStatisticsResult userStatisticsResult) {
        this.userStatisticsResult = userStatisticsResult;
    }

    public UserLevelInfo getUserLevelInfo() {
        return userLevelInfo;
    }

    public void setUserLevelInfo(UserLevelInfo userLevelInfo) {
        this.userLevelInfo = userLevelInfo;
    }

    public class ApkInfo {
        /**
         * The key downloadUrl maps to a field spelled with a lowercase u, so renaming the field
         * does not change the wire format.
         */
        @SerializedName("downloadUrl")
        @Expose
        private String downloadurl;

        /**
         * The key is snake case, unlike downloadUrl beside it. Long rather than Integer lets
         * values above 2147483647 fit.
         */
        @SerializedName("content_length")
        @Expose
        private Long contentLength;

        public String getDownloadurl() {
            return downloadurl;
        }

        public void setDownloadurl(String downloadurl) {
            this.downloadurl = downloadurl;
        }

        public Long getContentLength() {
            return contentLength;
        }

        public void setContentLength(Long contentLength) {
            this.contentLength = contentLength;
        }
    }


    public class UserStatisticsResult {

        @SerializedName("days")
        @Expose
        private Integer days;

        /**
         * The snake-case keys top_score and skin_exam_sum map to camel-case fields, so the
         * annotations must change if the server keys do.
         */
        @SerializedName("top_score")
        @Expose
        private Integer topScore;

        @SerializedName("skin_exam_sum")
        @Expose
        private Integer skinExamSum;

        public Integer getDays() {
            return days;
        }

        public void setDays(Integer days) {
            this.days = days;
        }

        public Integer getTopScore() {
            return topScore;
        }

        public void setTopScore(Integer topScore) {
            this.topScore = topScore;
        }

        public Integer getSkinExamSum() {
            return skinExamSum;
        }

        public void setSkinExamSum(Integer skinExamSum) {
            this.skinExamSum = skinExamSum;
        }

    }

    /**
     * Unlike UserStatisticsResult, these keys are camel case and match the field names exactly.
     */
    public class UserLevelInfo {
        @SerializedName("level")
        @Expose
        private Integer level;

        @SerializedName("title")
        @Expose
        private String title;

        @SerializedName("currentXpValue")
        @Expose
        private Integer currentXpValue;

        @SerializedName("winRate")
        @Expose
        private Integer winRate;

        /**
         * The field name dvalue matches its key, so the getter and setter keep that spelling.
         */
        @SerializedName("dvalue")
        @Expose
        private Integer dvalue;

        public Integer getLevel() {
            return level;
        }

        public void setLevel(Integer level) {
            this.level = level;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Integer getCurrentXpValue() {
            return currentXpValue;
        }

        public void setCurrentXpValue(Integer currentXpValue) {
            this.currentXpValue = currentXpValue;
        }

        public Integer getWinRate() {
            return winRate;
        }

        public void setWinRate(Integer winRate) {
            this.winRate = winRate;
        }

        public Integer getDvalue() {
            return dvalue;
        }

        public void setDvalue(Integer dvalue) {
            this.dvalue = dvalue;
        }

    }

}
