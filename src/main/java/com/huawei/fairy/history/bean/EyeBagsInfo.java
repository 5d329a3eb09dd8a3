/*
 * Holds one eye-bag result as eleven fields that Gson binds to the JSON keys in the annotations:
 * eyeBagsScore and eyeBagsScoreShow, separate left and right scores, levels and rates, two image
 * ids and a ranking. Getters and setters copy values straight through. No method computes
 * eyeBagsScore from the left and right values or checks that they agree, so a caller that edits
 * one side must update the other fields itself. toString prints every field in declaration order.
 */
package com.huawei.fairy.history.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 眼袋信息bean
 * <p>
 */
public class EyeBagsInfo {

    /**
     * Stored on its own; nothing here sums or averages eyeBagsScoreLeft and eyeBagsScoreRight into
     * it.
     */
    @SerializedName("eyeBagsScore")
    private int eyeBagsScore;

    /**
     * Independent of eyeBagsScore, so setting one never changes the other.
     */
    @SerializedName("eyeBagsScoreShow")
    private int eyeBagsScoreShow;

    /**
     * Left and right values are separate fields with matching keys, so swapping sides needs both
     * the field names and the annotation strings to change together.
     */
    @SerializedName("eyeBagsScoreLeft")
    private int eyeBagsScoreLeft;

    @SerializedName("eyeBagsScoreRight")
    private int eyeBagsScoreRight;

    /**
     * An int level that falls back to 0 when its key is missing or null, the same as a real level
     * 0.
     */
    @SerializedName("eyeBagsLevelLeft")
    private int eyeBagsLevelLeft;

    @SerializedName("eyeBagsLevelRight")
    private int eyeBagsLevelRight;

    /**
     * Unlike the float rate fields in the other result beans, both eye rates are ints: Gson
     * accepts 12 or 12.0 for them but fails the whole parse on 12.5 with a JsonSyntaxException.
     */
    @SerializedName("eyeBagsRateLeft")
    private int eyeBagsRateLeft;

    @SerializedName("eyeBagsRateRight")
    private int eyeBagsRateRight;

    /**
     * Null when the JSON lacks the key, as is eyeBagsImgResultId, so callers of these getters must
     * check for null.
     */
    @SerializedName("eyeBagsImgBgId")
    private String eyeBagsImgBgId;

    @SerializedName("eyeBagsImgResultId")
    private String eyeBagsImgResultId;

    /**
     * Defaults to 0 when absent; no code here checks its range.
     */
    @SerializedName("eyeBagsRanking")
    private int eyeBagsRanking;


    /**
     * getEyeBagsImgBgId
     *
     * @return eyeBagsImgBgId
     */
    public String getEyeBagsImgBgId() {
        return eyeBagsImgBgId;
    }

    /**
     * getEyeBagsImgResultId
     *
     * @return eyeBagsImgResultId
     */
    public String getEyeBagsImgResultId() {
        return eyeBagsImgResultId;
    }

    /**
     * getEyeBagsLevelLeft
     *
     * @return eyeBagsLevelLeft
     */
    public int getEyeBagsLevelLeft() {
        return eyeBagsLevelLeft;
    }

    /**
     * getEyeBagsLevelRight
     *
     * @return eyeBagsLevelRight
     */
    public int getEyeBagsLevelRight() {
        return eyeBagsLevelRight;
    }

    /**
     * getEyeBagsRanking
     *
     * @return eyeBagsRanking
     */
    public int getEyeBagsRanking() {
        return eyeBagsRanking;
    }

    /**
     * getEyeBagsRateLeft
     *
     * @return eyeBagsRateLeft
     */
    public int getEyeBagsRateLeft() {
        return eyeBagsRateLeft;
    }

    /**
     * getEyeBagsRateRight
     *
     * @return eyeBagsRateRight
     */
    public int getEyeBagsRateRight() {
        return eyeBagsRateRight;
    }

    /**
     * getEyeBagsScore
     *
     * @return eyeBagsScore
     */
    public int getEyeBagsScore() {
        return eyeBagsScore;
    }

    /**
     * getEyeBagsScoreLeft
     *
     * @return eyeBagsScoreLeft
     */
    public int getEyeBagsScoreLeft() {
        return eyeBagsScoreLeft;
    }

    /**
     * getEyeBagsScoreRight
     *
     * @return eyeBagsScoreRight
     */
    public int getEyeBagsScoreRight() {
        return eyeBagsScoreRight;
    }

    /**
     * getEyeBagsScoreShow
     *
     * @return eyeBagsScoreShow
     */
    public int getEyeBagsScoreShow() {
        return eyeBagsScoreShow;
    }

    /**
     * setEyeBagsImgBgId
     *
     * @param eyeBagsImgBgId eyeBagsImgBgId
     */
    public void setEyeBagsImgBgId(String eyeBagsImgBgId) {
        this.eyeBagsImgBgId = eyeBagsImgBgId;
    }

    /**
     * setEyeBagsImgResultId
     *
     * @param eyeBagsImgResultId eyeBagsImgResultId
     */
    public void setEyeBagsImgResultId(String eyeBagsImgResultId) {
        this.eyeBagsImgResultId = eyeBagsImgResultId;
    }

    /**
     * setEyeBagsLevelLeft
     *
     * @param eyeBagsLevelLeft eyeBagsLevelLeft
     */
    public void setEyeBagsLevelLeft(int eyeBagsLevelLeft) {
        this.eyeBagsLevelLeft = eyeBagsLevelLeft;
    }

    /**
     * setEyeBagsLevelRight
     *
     * @param eyeBagsLevelRight eyeBagsLevelRight
     */
    public void setEyeBagsLevelRight(int eyeBagsLevelRight) {
        this.eyeBagsLevelRight = eyeBagsLevelRight;
    }

    /**
     * setEyeBagsRanking
     *
     * @param eyeBagsRanking eyeBagsRanking
     */
    public void setEyeBagsRanking(int eyeBagsRanking) {
        this.eyeBagsRanking = eyeBagsRanking;
    }

    /**
     * setEyeBagsRateLeft
     *
     * @param eyeBagsRateLeft eyeBagsRateLeft
     */
    public void setEyeBagsRateLeft(int eyeBagsRateLeft) {
        this.eyeBagsRateLeft = eyeBagsRateLeft;
    }

    /**
     * setEyeBagsRateRight
     *
     * @param eyeBagsRateRight eyeBagsRateRight
     */
    public void setEyeBagsRateRight(int eyeBagsRateRight) {

        this.eyeBagsRateRight = eyeBagsRateRight;
    }

    /**
     * setEyeBagsScore
     *
     * @param eyeBagsScore eyeBagsScore
     */
    public void setEyeBagsScore(int eyeBagsScore) {
        this.eyeBagsScore = eyeBagsScore;
    }

    /**
     * setEyeBagsScoreLeft
     *
     * @param eyeBagsScoreLeft eyeBagsScoreLeft
     */
    public void setEyeBagsScoreLeft(int eyeBagsScoreLeft) {
        this.eyeBagsScoreLeft = eyeBagsScoreLeft;
    }

    /**
     * setEyeBagsScoreRight
     *
     * @param eyeBagsScoreRight eyeBagsScoreRight
     */
    public void setEyeBagsScoreRight(int eyeBagsScoreRight) {
        this.eyeBagsScoreRight = eyeBagsScoreRight;
    }

    /**
     * setEyeBagsScoreShow
     *
     * @param eyeBagsScoreShow eyeBagsScoreShow
     */
    public void setEyeBagsScoreShow(int eyeBagsScoreShow) {
        this.eyeBagsScoreShow = eyeBagsScoreShow;
    }

    @Override
    public String toString() {
        // Fields appear in declaration order, left before right for each pair; String ids are
        // wrapped in single quotes and a null one prints as 'null'.
        return "EyeBagsInfo{"
                + "eyeBagsScore=" + eyeBagsScore
                + ", eyeBagsScoreShow=" + eyeBagsScoreShow
                + ", eyeBagsScoreLeft=" + eyeBagsScoreLeft
                + ", eyeBagsScoreRight=" + eyeBagsScoreRight
                + ", eyeBagsLevelLeft=" + eyeBagsLevelLeft
                + ", eyeBagsLevelRight=" + eyeBagsLevelRight
                + ", eyeBagsRateLeft=" + eyeBagsRateLeft
                + ", eyeBagsRateRight=" + eyeBagsRateRight
                + ", eyeBagsImgBgId='" + eyeBagsImgBgId + '\''
                + ", eyeBagsImgResultId='" + eyeBagsImgResultId + '\''
                + ", eyeBagsRanking=" + eyeBagsRanking
                + '}';
    }
}
