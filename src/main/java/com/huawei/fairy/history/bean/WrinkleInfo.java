/*
 * Carries one wrinkle-analysis result parsed by Gson: fourteen private fields, each bound by
 * @SerializedName to a JSON key spelled the same, with matching getters and setters and a toString
 * for logs. Alongside the overall score there are separate eye and forehead scores. Each of these
 * three scores has a companion Show field stored independently. The remaining fields hold image
 * ids, a region position string, and a level, count, ranking, rate and clarity value.
 */
package com.huawei.fairy.history.bean;

import com.google.gson.annotations.SerializedName;

public class WrinkleInfo {

    /**
     * This is one of two float fields, with wrinkleRate; a JSON number with a fraction fits here,
     * whereas the int fields expect whole numbers.
     */
    @SerializedName("wrinkleClarityFm")
    private float wrinkleClarityFm;

    @SerializedName("wrinkleImgBgId")
    private String wrinkleImgBgId;

    @SerializedName("wrinkleImgResultId")
    private String wrinkleImgResultId;

    @SerializedName("wrinkleLevel")
    private int wrinkleLevel;

    /**
     * wrinkleNum is a count held apart from the scores. A missing key leaves it at 0, which cannot
     * be told apart from a real zero.
     */
    @SerializedName("wrinkleNum")
    private int wrinkleNum;

    @SerializedName("wrinkleRanking")
    private int wrinkleRanking;

    @SerializedName("wrinkleRate")
    private float wrinkleRate;

    /**
     * The region position is kept as an opaque string; nothing in this class parses it.
     */
    @SerializedName("wrinkleRoiPos")
    private String wrinkleRoiPos;

    @SerializedName("wrinkleScore")
    private int wrinkleScore;

    /**
     * Eye and forehead scores are stored independently of wrinkleScore. No code here derives the
     * total from the parts, so setting one never changes another.
     */
    @SerializedName("wrinkleScoreEye")
    private int wrinkleScoreEye;

    /**
     * Each Show field is set on its own, so a shown value can differ from the matching score, e.g.
     * wrinkleScoreEye 63 with wrinkleScoreEyeShow 70 if the source sends those.
     */
    @SerializedName("wrinkleScoreEyeShow")
    private int wrinkleScoreEyeShow;

    @SerializedName("wrinkleScoreForehead")
    private int wrinkleScoreForehead;

    @SerializedName("wrinkleScoreForeheadShow")
    private int wrinkleScoreForeheadShow;

    @SerializedName("wrinkleScoreShow")
    private int wrinkleScoreShow;

    public float getWrinkleClarityFm() {
        return this.wrinkleClarityFm;
    }

    public String getWrinkleImgBgId() {
        return this.wrinkleImgBgId;
    }

    public String getWrinkleImgResultId() {
        return this.wrinkleImgResultId;
    }

    public int getWrinkleLevel() {
        return this.wrinkleLevel;
    }

    public int getWrinkleNum() {
        return this.wrinkleNum;
    }

    public int getWrinkleRanking() {
        return this.wrinkleRanking;
    }

    public float getWrinkleRate() {
        return this.wrinkleRate;
    }

    public String getWrinkleRoiPos() {
        return this.wrinkleRoiPos;
    }

    public int getWrinkleScore() {
        return this.wrinkleScore;
    }

    public int getWrinkleScoreEye() {
        return this.wrinkleScoreEye;
    }

    public int getWrinkleScoreEyeShow() {
        return this.wrinkleScoreEyeShow;
    }

    public int getWrinkleScoreForehead() {
        return this.wrinkleScoreForehead;
    }

    public int getWrinkleScoreForeheadShow() {
        return this.wrinkleScoreForeheadShow;
    }

    public int getWrinkleScoreShow() {
        return this.wrinkleScoreShow;
    }

    public void setWrinkleClarityFm(float wrinkleClarityFm) {
        this.wrinkleClarityFm = wrinkleClarityFm;
    }

    public void setWrinkleImgBgId(String wrinkleImgBgId) {
        this.wrinkleImgBgId = wrinkleImgBgId;
    }

    public void setWrinkleImgResultId(String wrinkleImgResultId) {
        this.wrinkleImgResultId = wrinkleImgResultId;
    }

    public void setWrinkleLevel(int wrinkleLevel) {
        this.wrinkleLevel = wrinkleLevel;
    }

    public void setWrinkleNum(int wrinkleNum) {
        this.wrinkleNum = wrinkleNum;
    }

    public void setWrinkleRanking(int wrinkleRanking) {
        this.wrinkleRanking = wrinkleRanking;
    }

    public void setWrinkleRate(float wrinkleRate) {
        this.wrinkleRate = wrinkleRate;
    }

    public void setWrinkleRoiPos(String wrinkleRoiPos) {
        this.wrinkleRoiPos = wrinkleRoiPos;
    }

    public void setWrinkleScore(int wrinkleScore) {
        this.wrinkleScore = wrinkleScore;
    }

    public void setWrinkleScoreEye(int wrinkleScoreEye) {
        this.wrinkleScoreEye = wrinkleScoreEye;
    }

    public void setWrinkleScoreEyeShow(int wrinkleScoreEyeShow) {
        this.wrinkleScoreEyeShow = wrinkleScoreEyeShow;
    }

    public void setWrinkleScoreForehead(int wrinkleScoreForehead) {
        this.wrinkleScoreForehead = wrinkleScoreForehead;
    }

    public void setWrinkleScoreForeheadShow(int wrinkleScoreForeheadShow) {
        this.wrinkleScoreForeheadShow = wrinkleScoreForeheadShow;
    }

    public void setWrinkleScoreShow(int wrinkleScoreShow) {
        this.wrinkleScoreShow = wrinkleScoreShow;
    }

    @Override
    public String toString() {
        // Fields print in a different order from their declaration: wrinkleScoreShow comes right
        // after wrinkleScore, then the eye and forehead scores, then their Show fields, so log
        // lines do not follow the class layout.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("WrinkleInfo{wrinkleClarityFm=");
        // Floats append in Float.toString form, e.g. 0.5 prints as 0.5 and 2 as 2.0. String fields
        // get single quotes, so a null id shows as 'null'.
        stringBuilder.append(this.wrinkleClarityFm);
        stringBuilder.append(", wrinkleImgBgId='");
        stringBuilder.append(this.wrinkleImgBgId);
        stringBuilder.append('\'');
        stringBuilder.append(", wrinkleImgResultId='");
        stringBuilder.append(this.wrinkleImgResultId);
        stringBuilder.append('\'');
        stringBuilder.append(", wrinkleLevel=");
        stringBuilder.append(this.wrinkleLevel);
        stringBuilder.append(", wrinkleNum=");
        stringBuilder.append(this.wrinkleNum);
        stringBuilder.append(", wrinkleRanking=");
        stringBuilder.append(this.wrinkleRanking);
        stringBuilder.append(", wrinkleRate=");
        stringBuilder.append(this.wrinkleRate);
        stringBuilder.append(", wrinkleRoiPos='");
        stringBuilder.append(this.wrinkleRoiPos);
        stringBuilder.append('\'');
        stringBuilder.append(", wrinkleScore=");
        stringBuilder.append(this.wrinkleScore);
        stringBuilder.append(", wrinkleScoreShow=");
        stringBuilder.append(this.wrinkleScoreShow);
        stringBuilder.append(", wrinkleScoreEye=");
        stringBuilder.append(this.wrinkleScoreEye);
        stringBuilder.append(", wrinkleScoreForehead=");
        stringBuilder.append(this.wrinkleScoreForehead);
        stringBuilder.append(", wrinkleScoreEyeShow=");
        stringBuilder.append(this.wrinkleScoreEyeShow);
        stringBuilder.append(", wrinkleScoreForeheadShow=");
        stringBuilder.append(this.wrinkleScoreForeheadShow);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
