/*
 * Holds one black-head result as ten fields that Gson binds to the JSON keys named in the
 * annotations, read and written through plain getters and setters with no checks and no derived
 * values. The two float fields accept fractional JSON numbers, while the int fields need whole
 * ones. toString lists the fields alphabetically rather than in declaration order, so log output
 * does not follow the field layout.
 */
package com.huawei.fairy.history.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 黑头信息bean
 * <p>
 */
public class BlackHeadInfo {
    /**
     * A float, so a fractional JSON value such as 0.35 is kept as is; compare blackHeadNum below,
     * which is an int.
     */
    @SerializedName("blackHeadRate")
    private float blackHeadRate;

    /**
     * Gson reads 4 or 4.0 here as 4 but rejects 4.5 with a parse error rather than rounding it; a
     * missing or null key leaves the field at 0.
     */
    @SerializedName("blackHeadNum")
    private int blackHeadNum;

    @SerializedName("blackHeadScore")
    private int blackHeadScore;

    /**
     * Stored independently of blackHeadScore; no code in this class keeps the two in step, so
     * callers that edit one must update the other.
     */
    @SerializedName("blackHeadScoreShow")
    private int blackHeadScoreShow;

    /**
     * Null when the JSON has no such key, as for every String field in this class, so callers
     * should check before using it.
     */
    @SerializedName("blackHeadImgBgId")
    private String blackHeadImgBgId;

    @SerializedName("blackHeadImgResultId")
    private String blackHeadImgResultId;

    /**
     * Like blackHeadLevel, an int that falls back to 0 when its key is missing, which a reader
     * cannot tell apart from a real 0.
     */
    @SerializedName("blackHeadRanking")
    private int blackHeadRanking;

    @SerializedName("blackHeadLevel")
    private int blackHeadLevel;

    /**
     * Kept as a raw String and never parsed here, so any structure inside it is left to whoever
     * calls getBlackHeadRoiPos.
     */
    @SerializedName("blackHeadRoiPos")
    private String blackHeadRoiPos;

    /**
     * The second float field; like blackHeadRate it defaults to 0.0f when its key is missing or
     * null.
     */
    @SerializedName("blackHeadClarityFm")
    private float blackHeadClarityFm;

    /**
     * getBlackHeadClarityFm
     *
     * @return blackHeadClarityFm
     */
    public float getBlackHeadClarityFm() {
        return blackHeadClarityFm;
    }

    /**
     * getBlackHeadImgBgId
     *
     * @return blackHeadImgBgId
     */
    public String getBlackHeadImgBgId() {
        return blackHeadImgBgId;
    }

    /**
     * getBlackHeadImgResultId
     *
     * @return blackHeadImgResultId
     */
    public String getBlackHeadImgResultId() {
        return blackHeadImgResultId;
    }

    /**
     * getBlackHeadLevel
     *
     * @return blackHeadLevel
     */
    public int getBlackHeadLevel() {
        return blackHeadLevel;
    }

    /**
     * getBlackHeadNum
     *
     * @return blackHeadNum
     */
    public int getBlackHeadNum() {
        return blackHeadNum;
    }

    /**
     * getBlackHeadRanking
     *
     * @return blackHeadRanking
     */
    public int getBlackHeadRanking() {
        return blackHeadRanking;
    }

    /**
     * getBlackHeadRate
     *
     * @return blackHeadRate
     */
    public float getBlackHeadRate() {
        return blackHeadRate;
    }

    /**
     * getBlackHeadRoiPos
     *
     * @return blackHeadRoiPos
     */
    public String getBlackHeadRoiPos() {
        return blackHeadRoiPos;
    }

    /**
     * getBlackHeadScore
     *
     * @return blackHeadScore
     */
    public int getBlackHeadScore() {
        return blackHeadScore;
    }

    /**
     * getBlackHeadScoreShow
     *
     * @return blackHeadScoreShow
     */
    public int getBlackHeadScoreShow() {
        return blackHeadScoreShow;
    }

    /**
     * setBlackHeadClarityFm
     *
     * @param blackHeadClarityFm blackHeadClarityFm
     */
    public void setBlackHeadClarityFm(float blackHeadClarityFm) {
        this.blackHeadClarityFm = blackHeadClarityFm;
    }

    /**
     * setBlackHeadImgBgId
     *
     * @param blackHeadImgBgId blackHeadImgBgId
     */
    public void setBlackHeadImgBgId(String blackHeadImgBgId) {
        this.blackHeadImgBgId = blackHeadImgBgId;
    }

    /**
     * setBlackHeadImgResultId
     *
     * @param blackHeadImgResultId blackHeadImgResultId
     */
    public void setBlackHeadImgResultId(String blackHeadImgResultId) {
        this.blackHeadImgResultId = blackHeadImgResultId;
    }

    /**
     * setBlackHeadLevel
     *
     * @param blackHeadLevel blackHeadLevel
     */
    public void setBlackHeadLevel(int blackHeadLevel) {
        this.blackHeadLevel = blackHeadLevel;
    }

    /**
     * setBlackHeadNum
     *
     * @param blackHeadNum blackHeadNum
     */
    public void setBlackHeadNum(int blackHeadNum) {
        this.blackHeadNum = blackHeadNum;
    }

    /**
     * setBlackHeadRanking
     *
     * @param blackHeadRanking blackHeadRanking
     */
    public void setBlackHeadRanking(int blackHeadRanking) {
        this.blackHeadRanking = blackHeadRanking;
    }

    /**
     * setBlackHeadRate
     *
     * @param blackHeadRate blackHeadRate
     */
    public void setBlackHeadRate(float blackHeadRate) {
        this.blackHeadRate = blackHeadRate;
    }

    /**
     * setBlackHeadRoiPos
     *
     * @param blackHeadRoiPos blackHeadRoiPos
     */
    public void setBlackHeadRoiPos(String blackHeadRoiPos) {
        this.blackHeadRoiPos = blackHeadRoiPos;
    }

    /**
     * setBlackHeadScore
     *
     * @param blackHeadScore blackHeadScore
     */
    public void setBlackHeadScore(int blackHeadScore) {
        this.blackHeadScore = blackHeadScore;
    }

    /**
     * setBlackHeadScoreShow
     *
     * @param blackHeadScoreShow blackHeadScoreShow
     */
    public void setBlackHeadScoreShow(int blackHeadScoreShow) {
        this.blackHeadScoreShow = blackHeadScoreShow;
    }

    @Override
    public String toString() {
        // Each String value is quoted with single quotes and a null one shows as 'null', so an
        // absent id and the text "null" look the same in a log line.
        return "BlackHeadInfo{"
                + "blackHeadClarityFm=" + blackHeadClarityFm
                + ", blackHeadImgBgId='" + blackHeadImgBgId + '\''
                + ", blackHeadImgResultId='" + blackHeadImgResultId + '\''
                + ", blackHeadLevel=" + blackHeadLevel
                + ", blackHeadNum=" + blackHeadNum
                + ", blackHeadRanking=" + blackHeadRanking
                + ", blackHeadRate=" + blackHeadRate
                + ", blackHeadRoiPos='" + blackHeadRoiPos + '\''
                + ", blackHeadScore=" + blackHeadScore
                + ", blackHeadScoreShow=" + blackHeadScoreShow
                + '}';
    }
}
