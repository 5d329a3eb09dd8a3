/*
 * Bundles a comparison between a current and a history exam result: two UploadDataBean.DetailBean
 * values of the same type, a DetailComment with one text per measured item, and a HomePageInfo
 * summary. The nested classes carry @SerializedName keys, many in snake_case. The four outer
 * fields have none, so under Gson's default naming their JSON keys are the field names themselves.
 * All members are plain holders; nothing here computes a difference between the two details, and
 * each of the four references stays null until it is set or supplied by the payload.
 */
package com.huawei.fairy.history.bean;

import com.google.gson.annotations.SerializedName;

public class SkinStatusDiffInfo {

    /**
     * currExamResultDetail and historyExamResultDetail share one type, so comparing code can call
     * the same getters on both. Which one counts as current and which as history depends only on
     * the field it is stored in.
     */
    private UploadDataBean.DetailBean currExamResultDetail;

    /**
     * Despite its name, detailCommentMap holds a DetailComment object with fixed fields, not a
     * Map. Gson drops any JSON keys beyond the nine it declares, and a caller cannot enumerate the
     * comments by key.
     */
    private DetailComment detailCommentMap;

    private UploadDataBean.DetailBean historyExamResultDetail;

    private HomePageInfo homePageInfo;


    public UploadDataBean.DetailBean getCurrExamResultDetail() {
        return currExamResultDetail;
    }

    public DetailComment getDetailCommentMap() {
        return detailCommentMap;
    }

    public UploadDataBean.DetailBean getHistoryExamResultDetail() {
        return historyExamResultDetail;
    }

    public HomePageInfo getHomePageInfo() {
        return homePageInfo;
    }

    public void setCurrExamResultDetail(UploadDataBean.DetailBean currExamResultDetail) {
        this.currExamResultDetail = currExamResultDetail;
    }

    public void setDetailCommentMap(DetailComment detailCommentMap) {
        this.detailCommentMap = detailCommentMap;
    }

    public void setHistoryExamResultDetail(UploadDataBean.DetailBean historyExamResultDetail) {
        this.historyExamResultDetail = historyExamResultDetail;
    }

    public void setHomePageInfo(HomePageInfo homePageInfo) {
        this.homePageInfo = homePageInfo;
    }

    /**
     * skin_exam_days, curr_report_id and the other snake_case keys map to camelCase fields, but
     * homePageComment keeps the same camelCase spelling in JSON. Changing any of these annotation
     * strings breaks the mapping for existing payloads.
     */
    public static class HomePageInfo {
        @SerializedName("skin_exam_days")
        private int skinExamDays;
        /**
         * Report ids are long, so values above 2147483647 parse without overflow; for example,
         * 3000000000 stays intact here, whereas an int field would reject it.
         */
        @SerializedName("curr_report_id")
        private long currReportId;
        @SerializedName("history_report_id")
        private long historyReportId;
        @SerializedName("homePageComment")
        private String homePageComment;
        /**
         * firstField with firstDiffScore, and secondField with secondDiffScore, are stored
         * independently. Nothing checks that a field name comes with its score, so a missing key
         * leaves null next to a score of 0.
         */
        @SerializedName("first_field")
        private String firstField;
        @SerializedName("second_field")
        private String secondField;
        @SerializedName("first_diff_score")
        private int firstDiffScore;
        @SerializedName("second_diff_score")
        private int secondDiffScore;

        public long getCurrReportId() {
            return currReportId;
        }

        public int getFirstDiffScore() {
            return firstDiffScore;
        }

        public String getFirstField() {
            return firstField;
        }

        public long getHistoryReportId() {
            return historyReportId;
        }

        public String getHomePageComment() {
            return homePageComment;
        }

        public int getSecondDiffScore() {
            return secondDiffScore;
        }

        public String getSecondField() {
            return secondField;
        }

        public int getSkinExamDays() {
            return skinExamDays;
        }

        public void setCurrReportId(long currReportId) {
            this.currReportId = currReportId;
        }

        public void setFirstDiffScore(int firstDiffScore) {
            this.firstDiffScore = firstDiffScore;
        }

        public void setFirstField(String firstField) {
            this.firstField = firstField;
        }

        public void setHistoryReportId(long historyReportId) {
            this.historyReportId = historyReportId;
        }

        public void setHomePageComment(String homePageComment) {
            this.homePageComment = homePageComment;
        }

        public void setSecondDiffScore(int secondDiffScore) {
            this.secondDiffScore = secondDiffScore;
        }

        public void setSecondField(String secondField) {
            this.secondField = secondField;
        }

        public void setSkinExamDays(int skinExamDays) {
            this.skinExamDays = skinExamDays;
        }
    }

    /**
     * Holds nine String comments keyed acne, blackhead, eye_bags, nasolabial, panda, pores, red,
     * spot and wrinkle; only eye_bags uses an underscore. A key missing from the payload makes its
     * getter return null, so a caller sees null for that item.
     */
    public static class DetailComment {
        @SerializedName("acne")
        private String acne;

        @SerializedName("blackhead")
        private String blackhead;

        @SerializedName("eye_bags")
        private String eyeBags;

        @SerializedName("nasolabial")
        private String nasolabial;

        @SerializedName("panda")
        private String panda;

        @SerializedName("pores")
        private String pores;

        @SerializedName("red")
        private String red;

        @SerializedName("spot")
        private String spot;

        @SerializedName("wrinkle")
        private String wrinkle;

        public String getAcne() {
            return acne;
        }

        public String getBlackhead() {
            return blackhead;
        }

        public String getEyeBags() {
            return eyeBags;
        }

        public String getNasolabial() {
            return nasolabial;
        }

        public String getPanda() {
            return panda;
        }

        public String getPores() {
            return pores;
        }

        public String getRed() {
            return red;
        }

        public String getSpot() {
            return spot;
        }

        public String getWrinkle() {
            return wrinkle;
        }

        public void setAcne(String acne) {
            this.acne = acne;
        }

        public void setBlackhead(String blackhead) {
            this.blackhead = blackhead;
        }

        public void setEyeBags(String eyeBags) {
            this.eyeBags = eyeBags;
        }

        public void setNasolabial(String nasolabial) {
            this.nasolabial = nasolabial;
        }

        public void setPanda(String panda) {
            this.panda = panda;
        }

        public void setPores(String pores) {
            this.pores = pores;
        }

        public void setRed(String red) {
            this.red = red;
        }

        public void setSpot(String spot) {
            this.spot = spot;
        }

        public void setWrinkle(String wrinkle) {
            this.wrinkle = wrinkle;
        }
    }

}
