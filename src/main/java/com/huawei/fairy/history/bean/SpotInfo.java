/*
 * Holds one spot-analysis result as a Gson-mapped record: each private field is bound through
 * @SerializedName to a JSON key spelled the same, and plain getters and setters expose it. Two
 * string fields carry image identifiers and one holds a region position string. The rest are
 * integer or float scores, level, ranking and rate, and toString gives a single-line dump for
 * logs.
 */
package com.huawei.fairy.history.bean;

import com.google.gson.annotations.SerializedName;

public class SpotInfo {

    /**
     * The explicit key keeps the JSON name fixed even if the field is renamed, and a key absent
     * from the input leaves the field at null or zero.
     */
    @SerializedName("spotImgBgId")
    private String spotImgBgId;

    @SerializedName("spotImgResultId")
    private String spotImgResultId;

    @SerializedName("spotLevel")
    private int spotLevel;

    @SerializedName("spotRanking")
    private int spotRanking;

    /**
     * spotRate is the only float field in this record, so it can hold a fractional rate, while the
     * other numbers here are whole ints.
     */
    @SerializedName("spotRate")
    private float spotRate;

    @SerializedName("spotRoiPos")
    private String spotRoiPos;

    @SerializedName("spotScore")
    private int spotScore;

    /**
     * spotScoreShow is stored apart from spotScore, so a shown value and the score can differ;
     * nothing in this class links the two.
     */
    @SerializedName("spotScoreShow")
    private int spotScoreShow;

    @SerializedName("spotSignIdx")
    private int spotSignIdx;

    public String getSpotImgBgId() {
        return this.spotImgBgId;
    }

    public String getSpotImgResultId() {
        return this.spotImgResultId;
    }

    public int getSpotLevel() {
        return this.spotLevel;
    }

    public int getSpotRanking() {
        return this.spotRanking;
    }

    public float getSpotRate() {
        return this.spotRate;
    }

    public String getSpotRoiPos() {
        return this.spotRoiPos;
    }

    public int getSpotScore() {
        return this.spotScore;
    }

    public int getSpotScoreShow() {
        return this.spotScoreShow;
    }

    public int getSpotSignIdx() {
        return this.spotSignIdx;
    }

    public void setSpotImgBgId(String spotImgBgId) {
        this.spotImgBgId = spotImgBgId;
    }

    public void setSpotImgResultId(String spotImgResultId) {
        this.spotImgResultId = spotImgResultId;
    }

    public void setSpotLevel(int spotLevel) {
        this.spotLevel = spotLevel;
    }

    public void setSpotRanking(int spotRanking) {
        this.spotRanking = spotRanking;
    }

    public void setSpotRate(float spotRate) {
        this.spotRate = spotRate;
    }

    public void setSpotRoiPos(String spotRoiPos) {
        this.spotRoiPos = spotRoiPos;
    }

    public void setSpotScore(int spotScore) {
        this.spotScore = spotScore;
    }

    public void setSpotScoreShow(int spotScoreShow) {
        this.spotScoreShow = spotScoreShow;
    }

    public void setSpotSignIdx(int spotSignIdx) {
        this.spotSignIdx = spotSignIdx;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are left bare, so a null id
        // prints as 'null' inside quotes and an unset number prints as 0, e.g.
        // SpotInfo{spotImgBgId='null', spotImgResultId='null', spotLevel=0, ...}.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SpotInfo{spotImgBgId='");
        stringBuilder.append(this.spotImgBgId);
        stringBuilder.append('\'');
        stringBuilder.append(", spotImgResultId='");
        stringBuilder.append(this.spotImgResultId);
        stringBuilder.append('\'');
        stringBuilder.append(", spotLevel=");
        stringBuilder.append(this.spotLevel);
        stringBuilder.append(", spotRanking=");
        stringBuilder.append(this.spotRanking);
        stringBuilder.append(", spotRate=");
        stringBuilder.append(this.spotRate);
        stringBuilder.append(", spotRoiPos='");
        stringBuilder.append(this.spotRoiPos);
        stringBuilder.append('\'');
        stringBuilder.append(", spotScore=");
        stringBuilder.append(this.spotScore);
        stringBuilder.append(", spotScoreShow=");
        stringBuilder.append(this.spotScoreShow);
        stringBuilder.append(", spotSignIdx=");
        stringBuilder.append(this.spotSignIdx);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
