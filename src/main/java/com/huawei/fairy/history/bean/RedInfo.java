/*
 * Holds one red result as ten Gson-mapped fields, each bound by @SerializedName to a JSON key of
 * the same name, with getters and setters that pass values through unchanged. Absent keys leave 0,
 * 0.0f or null.
 */
package com.huawei.fairy.history.bean;

import com.google.gson.annotations.SerializedName;

public class RedInfo {
    @SerializedName("redImgBgId")
    private String redImgBgId;

    @SerializedName("redImgResultId")
    private String redImgResultId;

    @SerializedName("redLevel")
    private int redLevel;

    @SerializedName("redRanking")
    private int redRanking;

    @SerializedName("redRate")
    private float redRate;

    @SerializedName("redRoiPos")
    private String redRoiPos;

    @SerializedName("redScore")
    private int redScore;

    @SerializedName("redScoreShow")
    private int redScoreShow;

    /**
     * redSignAreaRatio is typed String even though its name reads as a ratio, so it keeps the text
     * the payload sends; any numeric parsing has to happen wherever it is read. Gson also accepts
     * a JSON number here and keeps it as its text. Its companion redSignIdx is a plain int with no
     * bounds check in this class.
     */
    @SerializedName("redSignAreaRatio")
    private String redSignAreaRatio;

    @SerializedName("redSignIdx")
    private int redSignIdx;

    public String getRedImgBgId() {
        return redImgBgId;
    }

    public String getRedImgResultId() {
        return redImgResultId;
    }

    public int getRedLevel() {
        return redLevel;
    }

    public int getRedRanking() {
        return redRanking;
    }

    public float getRedRate() {
        return redRate;
    }

    public String getRedRoiPos() {
        return redRoiPos;
    }

    public int getRedScore() {
        return redScore;
    }

    public int getRedScoreShow() {
        return redScoreShow;
    }

    public String getRedSignAreaRatio() {
        return redSignAreaRatio;
    }

    public int getRedSignIdx() {
        return redSignIdx;
    }

    public void setRedImgBgId(String redImgBgId) {
        this.redImgBgId = redImgBgId;
    }

    public void setRedImgResultId(String redImgResultId) {
        this.redImgResultId = redImgResultId;
    }

    public void setRedLevel(int redLevel) {
        this.redLevel = redLevel;
    }

    public void setRedRanking(int redRanking) {
        this.redRanking = redRanking;
    }

    public void setRedRate(float redRate) {
        this.redRate = redRate;
    }

    public void setRedRoiPos(String redRoiPos) {
        this.redRoiPos = redRoiPos;
    }

    public void setRedScore(int redScore) {
        this.redScore = redScore;
    }

    public void setRedScoreShow(int redScoreShow) {
        this.redScoreShow = redScoreShow;
    }

    public void setRedSignAreaRatio(String redSignAreaRatio) {
        this.redSignAreaRatio = redSignAreaRatio;
    }

    public void setRedSignIdx(int redSignIdx) {
        this.redSignIdx = redSignIdx;
    }

    /**
     * Lists all ten fields and quotes the four String ones. So redSignAreaRatio = "0.12" appears
     * as redSignAreaRatio='0.12', while redRate = 0.12f appears unquoted as redRate=0.12.
     */
    @Override
    public String toString() {
        return "RedInfo{" +
                "redImgBgId='" + redImgBgId + '\'' +
                ", redImgResultId='" + redImgResultId + '\'' +
                ", redLevel=" + redLevel +
                ", redRanking=" + redRanking +
                ", redRate=" + redRate +
                ", redRoiPos='" + redRoiPos + '\'' +
                ", redScore=" + redScore +
                ", redScoreShow=" + redScoreShow +
                ", redSignAreaRatio='" + redSignAreaRatio + '\'' +
                ", redSignIdx=" + redSignIdx +
                '}';
    }
}
