/*
 * Maps one pores result from JSON through Gson, with each @SerializedName key matching its field,
 * and exposes the ten values through getters and setters that only read and assign. Missing keys
 * leave the numbers at zero and the Strings at null.
 */
package com.huawei.fairy.history.bean;

import com.google.gson.annotations.SerializedName;

public class PoresInfo {
    /**
     * Read straight from the poresClarityFm key. Like the other fields it has no unit or range
     * check here, so whatever float the payload sends is kept.
     */
    @SerializedName("poresClarityFm")
    private float poresClarityFm;

    @SerializedName("poresImgBgId")
    private String poresImgBgId;

    @SerializedName("poresImgResultId")
    private String poresImgResultId;

    @SerializedName("poresLevel")
    private int poresLevel;

    /**
     * poresNum is an int, so a JSON value with a fractional part such as 3.5, or one beyond the
     * int range, makes Gson fail the parse rather than round or wrap.
     */
    @SerializedName("poresNum")
    private int poresNum;

    @SerializedName("poresRanking")
    private int poresRanking;

    @SerializedName("poresRate")
    private float poresRate;

    @SerializedName("poresRoiPos")
    private String poresRoiPos;

    @SerializedName("poresScore")
    private int poresScore;

    @SerializedName("poresScoreShow")
    private int poresScoreShow;

    public float getPoresClarityFm() {
        return poresClarityFm;
    }

    public String getPoresImgBgId() {
        return poresImgBgId;
    }

    public String getPoresImgResultId() {
        return poresImgResultId;
    }

    public int getPoresLevel() {
        return poresLevel;
    }

    public int getPoresNum() {
        return poresNum;
    }

    public int getPoresRanking() {
        return poresRanking;
    }

    public float getPoresRate() {
        return poresRate;
    }

    public String getPoresRoiPos() {
        return poresRoiPos;
    }

    public int getPoresScore() {
        return poresScore;
    }

    public int getPoresScoreShow() {
        return poresScoreShow;
    }

    public void setPoresClarityFm(float poresClarityFm) {
        this.poresClarityFm = poresClarityFm;
    }

    public void setPoresImgBgId(String poresImgBgId) {
        this.poresImgBgId = poresImgBgId;
    }

    public void setPoresImgResultId(String poresImgResultId) {
        this.poresImgResultId = poresImgResultId;
    }

    public void setPoresLevel(int poresLevel) {
        this.poresLevel = poresLevel;
    }

    public void setPoresNum(int poresNum) {
        this.poresNum = poresNum;
    }

    public void setPoresRanking(int poresRanking) {
        this.poresRanking = poresRanking;
    }

    public void setPoresRate(float poresRate) {
        this.poresRate = poresRate;
    }

    public void setPoresRoiPos(String poresRoiPos) {
        this.poresRoiPos = poresRoiPos;
    }

    public void setPoresScore(int poresScore) {
        this.poresScore = poresScore;
    }

    public void setPoresScoreShow(int poresScoreShow) {
        this.poresScoreShow = poresScoreShow;
    }


    /**
     * Prints all ten fields in declaration order and quotes the three String fields. For example,
     * an object with only poresNum = 120 set prints poresClarityFm=0.0, poresImgBgId='null' and so
     * on, up to poresNum=120.
     */
    @Override
    public String toString() {
        return "PoresInfo{" +
                "poresClarityFm=" + poresClarityFm +
                ", poresImgBgId='" + poresImgBgId + '\'' +
                ", poresImgResultId='" + poresImgResultId + '\'' +
                ", poresLevel=" + poresLevel +
                ", poresNum=" + poresNum +
                ", poresRanking=" + poresRanking +
                ", poresRate=" + poresRate +
                ", poresRoiPos='" + poresRoiPos + '\'' +
                ", poresScore=" + poresScore +
                ", poresScoreShow=" + poresScoreShow +
                '}';
    }
}
