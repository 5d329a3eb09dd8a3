/*
 * Holds a skin status comparison between a current and an earlier exam. It has three parts: a home
 * page summary, one text comment per skin item, and the two exam detail records. The inner-class
 * fields are mapped to JSON keys through Gson @SerializedName. The four outer fields have no
 * annotation, so under default Gson naming they match keys spelled like their Java names. The
 * class has no logic of its own, and any part missing from the input stays null until a setter
 * supplies it.
 */
package com.huawei.ai.model.bean;

import com.google.gson.annotations.SerializedName;
import com.huawei.fairy.history.bean.UploadDataBean;

/**
 * 皮肤状态详情.
 *
 */

public class SkinStatusDiffInfo {

    // 首页提示信息
    private HomePageInfo homePageInfo;
    // 详情提示映射
    private DetailComment detailCommentMap;
    // 当前检测详情
    private UploadDataBean.DetailBean currExamResultDetail;
    // 历史检测详情
    private UploadDataBean.DetailBean historyExamResultDetail;

    /**
     * Returns the summary block, which is null until deserialization or setHomePageInfo provides
     * it.
     */
    public HomePageInfo getHomePageInfo() {
        return homePageInfo;
    }

    public void setHomePageInfo(HomePageInfo homePageInfo) {
        this.homePageInfo = homePageInfo;
    }

    /**
     * Despite the Map suffix, this returns a single DetailComment object with one String per skin
     * item, not a java.util.Map.
     */
    public DetailComment getDetailCommentMap() {
        return detailCommentMap;
    }

    public void setDetailCommentMap(DetailComment detailCommentMap) {
        this.detailCommentMap = detailCommentMap;
    }

    /**
     * The current and the historical exam details share the UploadDataBean.DetailBean type. This
     * getter gives the current one, and getHistoryExamResultDetail gives the earlier one.
     */
    public UploadDataBean.DetailBean getCurrExamResultDetail() {
        return currExamResultDetail;
    }

    public void setCurrExamResultDetail(UploadDataBean.DetailBean currExamResultDetail) {
        this.currExamResultDetail = currExamResultDetail;
    }

    public UploadDataBean.DetailBean getHistoryExamResultDetail() {
        return historyExamResultDetail;
    }

    public void setHistoryExamResultDetail(UploadDataBean.DetailBean historyExamResultDetail) {
        this.historyExamResultDetail = historyExamResultDetail;
    }

    // 首页提示信息
    public class HomePageInfo {
        /**
         * Both report ids are long, so numeric ids beyond the int range still fit. Together they
         * name the current report and the historical report being compared.
         */
        @SerializedName("curr_report_id")
        private long currReportId;

        @SerializedName("history_report_id")
        private long historyReportId;

        /**
         * This key is camelCase while every other key in this class is snake_case. The annotation
         * value must match the input exactly, or the field stays null.
         */
        @SerializedName("homePageComment")
        private String homePageComment;

        @SerializedName("first_field")
        private String firstField;

        @SerializedName("second_field")
        private String secondField;

        /**
         * If a diff score key is absent, the int field keeps its default of 0. That value cannot
         * be told apart from a real difference of zero.
         */
        @SerializedName("first_diff_score")
        private int firstDiffScore;

        @SerializedName("second_diff_score")
        private int secondDiffScore;

        /**
         * skinExamDays also falls back to 0 when the skin_exam_days key is missing from the input.
         */
        @SerializedName("skin_exam_days")
        private int skinExamDays;

        public int getSkinExamDays() {
            return skinExamDays;
        }

        public void setSkinExamDays(int skinExamDays) {
            this.skinExamDays = skinExamDays;
        }

        public long getCurrReportId() {
            return currReportId;
        }

        public void setCurrReportId(long currReportId) {
            this.currReportId = currReportId;
        }

        public long getHistoryReportId() {
            return historyReportId;
        }

        public void setHistoryReportId(long historyReportId) {
            this.historyReportId = historyReportId;
        }

        public String getHomePageComment() {
            return homePageComment;
        }

        public void setHomePageComment(String homePageComment) {
            this.homePageComment = homePageComment;
        }

        public String getFirstField() {
            return firstField;
        }

        public void setFirstField(String firstField) {
            this.firstField = firstField;
        }

        public String getSecondField() {
            return secondField;
        }

        public void setSecondField(String secondField) {
            this.secondField = secondField;
        }

        public int getFirstDiffScore() {
            return firstDiffScore;
        }

        public void setFirstDiffScore(int firstDiffScore) {
            this.firstDiffScore = firstDiffScore;
        }

        public int getSecondDiffScore() {
            return secondDiffScore;
        }

        public void setSecondDiffScore(int secondDiffScore) {
            this.secondDiffScore = secondDiffScore;
        }
    }

    // 详情提示映射
    public class DetailComment {
        /**
         * Each key names one skin item and holds its comment text. An absent key leaves the
         * matching field null, so callers must expect null for any single item.
         */
        @SerializedName("red")
        private String red;

        @SerializedName("nasolabial")
        private String nasolabial;

        @SerializedName("panda")
        private String panda;

        @SerializedName("spot")
        private String spot;

        @SerializedName("blackhead")
        private String blackhead;

        @SerializedName("wrinkle")
        private String wrinkle;

        @SerializedName("pores")
        private String pores;

        @SerializedName("acne")
        private String acne;

        /**
         * eye_bags is the only key in this class whose spelling differs from its Java field name.
         */
        @SerializedName("eye_bags")
        private String eyeBags;

        public String getRed() {
            return red;
        }

        public void setRed(String red) {
            this.red = red;
        }

        public String getNasolabial() {
            return nasolabial;
        }

        public void setNasolabial(String nasolabial) {
            this.nasolabial = nasolabial;
        }

        public String getPanda() {
            return panda;
        }

        public void setPanda(String panda) {
            this.panda = panda;
        }

        public String getSpot() {
            return spot;
        }

        public void setSpot(String spot) {
            this.spot = spot;
        }

        public String getBlackhead() {
            return blackhead;
        }

        public void setBlackhead(String blackhead) {
            this.blackhead = blackhead;
        }

        public String getWrinkle() {
            return wrinkle;
        }

        public void setWrinkle(String wrinkle) {
            this.wrinkle = wrinkle;
        }

        public String getPores() {
            return pores;
        }

        public void setPores(String pores) {
            this.pores = pores;
        }

        public String getAcne() {
            return acne;
        }

        public void setAcne(String acne) {
            this.acne = acne;
        }

        public String getEyeBags() {
            return eyeBags;
        }

        public void setEyeBags(String eyeBags) {
            this.eyeBags = eyeBags;
        }
    }
}
