/*
 * Holds one brown result as eight fields that Gson binds to the JSON keys in the SerializedName
 * annotations, with a getter and a setter for each field and no validation. Values pass in and out
 * unchanged, so any range for rate, score or level comes from whatever produced the JSON. toString
 * prints the fields alphabetically for logs.
 */
package com.huawei.fairy.history.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 色斑信息bean
 * <p>
 */
public class BrownInfo {

    /**
     * The only float field in this class; every other numeric field is an int, so for those Gson
     * takes 2 or 2.0 as 2 but fails the whole parse on 2.5.
     */
    @SerializedName("brownRate")
    private float brownRate;

    /**
     * A missing or null key leaves 0, which callers cannot tell apart from a real score of 0.
     */
    @SerializedName("brownScore")
    private int brownScore;

    /**
     * Null when the key is absent, as is brownImgResultId, so callers must allow for null.
     */
    @SerializedName("brownImgBgId")
    private String brownImgBgId;

    @SerializedName("brownImgResultId")
    private String brownImgResultId;

    @SerializedName("brownRanking")
    private int brownRanking;

    @SerializedName("brownLevel")
    private int brownLevel;

    /**
     * Kept as a raw String that this class never parses; null when the JSON omits it.
     */
    @SerializedName("brownRoiPos")
    private String brownRoiPos;

    /**
     * An int read straight from the JSON and never checked here, so any range it must stay in is
     * up to the code that uses it.
     */
    @SerializedName("brownSignIdx")
    private int brownSignIdx;

    /**
     * getBrownImgBgId
     *
     * @return brownImgBgId
     */
    public String getBrownImgBgId() {
        return brownImgBgId;
    }

    /**
     * getBrownImgResultId
     *
     * @return brownImgResultId
     */
    public String getBrownImgResultId() {
        return brownImgResultId;
    }

    /**
     * getBrownLevel
     *
     * @return brownLevel
     */
    public int getBrownLevel() {
        return brownLevel;
    }

    /**
     * getBrownRanking
     *
     * @return brownRanking
     */
    public int getBrownRanking() {
        return brownRanking;
    }

    /**
     * getBrownRate
     *
     * @return brownRate
     */
    public float getBrownRate() {
        return brownRate;
    }

    /**
     * getBrownRoiPos
     *
     * @return brownRoiPos
     */
    public String getBrownRoiPos() {
        return brownRoiPos;
    }

    /**
     * getBrownScore
     *
     * @return brownScore
     */
    public int getBrownScore() {
        return brownScore;
    }

    /**
     * getBrownSignIdx
     *
     * @return brownSignIdx
     */
    public int getBrownSignIdx() {
        return brownSignIdx;
    }

    /**
     * setBrownImgBgId
     *
     * @param brownImgBgId brownImgBgId
     */
    public void setBrownImgBgId(String brownImgBgId) {
        this.brownImgBgId = brownImgBgId;
    }

    /**
     * setBrownImgResultId
     *
     * @param brownImgResultId brownImgResultId
     */
    public void setBrownImgResultId(String brownImgResultId) {
        this.brownImgResultId = brownImgResultId;
    }

    /**
     * setBrownLevel
     *
     * @param brownLevel brownLevel
     */
    public void setBrownLevel(int brownLevel) {
        this.brownLevel = brownLevel;
    }

    /**
     * setBrownRanking
     *
     * @param brownRanking brownRanking
     */
    public void setBrownRanking(int brownRanking) {
        this.brownRanking = brownRanking;
    }

    /**
     * setBrownRate
     *
     * @param brownRate brownRate
     */
    public void setBrownRate(float brownRate) {
        this.brownRate = brownRate;
    }

    /**
     * setBrownRoiPos
     *
     * @param brownRoiPos brownRoiPos
     */
    public void setBrownRoiPos(String brownRoiPos) {
        this.brownRoiPos = brownRoiPos;
    }

    /**
     * setBrownScore
     *
     * @param brownScore brownScore
     */
    public void setBrownScore(int brownScore) {
        this.brownScore = brownScore;
    }

    /**
     * setBrownSignIdx
     *
     * @param brownSignIdx brownSignIdx
     */
    public void setBrownSignIdx(int brownSignIdx) {
        this.brownSignIdx = brownSignIdx;
    }

    @Override
    public String toString() {
        // Strings are quoted with single quotes and a null one prints as 'null'; fields appear in
        // alphabetical order, not in the order they are declared.
        return "BrownInfo{"
                + "brownImgBgId='" + brownImgBgId + '\''
                + ", brownImgResultId='" + brownImgResultId + '\''
                + ", brownLevel=" + brownLevel
                + ", brownRanking=" + brownRanking
                + ", brownRate=" + brownRate
                + ", brownRoiPos='" + brownRoiPos + '\''
                + ", brownScore=" + brownScore
                + ", brownSignIdx=" + brownSignIdx
                + '}';
    }
}
