/*
 * Holds one acne result as plain fields that Gson fills from JSON by the keys in the
 * SerializedName annotations, and that callers read or overwrite through the getters and setters.
 * No method checks or derives a value, so each field keeps whatever the JSON or the last setter
 * call gave it. toString prints all ten fields in declaration order for logging.
 */
package com.huawei.fairy.history.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 痘痘信息bean
 * <p>
 */
public class AcneInfo {

    /**
     * The SerializedName key equals the field name here and for every other field in this class,
     * so a Java field can be renamed without changing the JSON it binds to, as long as the
     * annotation string stays the same.
     */
    @SerializedName("acneRate")
    private float acneRate;

    /**
     * An int field, so Gson accepts a whole JSON number: 3 or 3.0 are read as 3, but 3.5 makes the
     * whole parse fail with a JsonSyntaxException instead of being rounded.
     */
    @SerializedName("acnePrintNum")
    private int acnePrintNum;

    @SerializedName("acnePrintRate")
    private float acnePrintRate;

    /**
     * A key missing from the JSON leaves a primitive field at its Java default, and Gson also
     * skips a JSON null for a primitive field, so acneNum reads 0 both for a real count of zero
     * and for no data.
     */
    @SerializedName("acneNum")
    private int acneNum;

    @SerializedName("acneScore")
    private int acneScore;

    /**
     * Kept apart from acneScore, and no code here derives one from the other, so a caller that
     * changes one must set the other itself.
     */
    @SerializedName("acneScoreShow")
    private int acneScoreShow;

    /**
     * String fields stay null when their key is absent, so callers of the two image-id getters
     * must allow for null.
     */
    @SerializedName("acneImgBgId")
    private String acneImgBgId;

    @SerializedName("acneImgResultId")
    private String acneImgResultId;

    @SerializedName("acneRanking")
    private int acneRanking;

    @SerializedName("acneLevel")
    private int acneLevel;


    /**
     * getAcneImgBgId
     *
     * @return acneImgBgId
     */
    public String getAcneImgBgId() {
        return acneImgBgId;
    }

    /**
     * getAcneImgResultId
     *
     * @return acneImgResultId
     */
    public String getAcneImgResultId() {
        return acneImgResultId;
    }

    /**
     * getAcneLevel
     *
     * @return acneLevel
     */
    public int getAcneLevel() {
        return acneLevel;
    }

    /**
     * getAcneNum
     *
     * @return acneNum
     */
    public int getAcneNum() {
        return acneNum;
    }

    /**
     * getAcnePrintNum
     *
     * @return acnePrintNum
     */
    public int getAcnePrintNum() {
        return acnePrintNum;
    }

    /**
     * getAcnePrintRate
     *
     * @return acnePrintRate
     */
    public float getAcnePrintRate() {

        return acnePrintRate;
    }

    /**
     * getAcneRanking
     *
     * @return acneRanking
     */
    public int getAcneRanking() {
        return acneRanking;
    }

    /**
     * getAcneRate
     *
     * @return acneRate
     */
    public float getAcneRate() {
        return acneRate;
    }

    /**
     * getAcneScore
     *
     * @return acneScore
     */
    public int getAcneScore() {
        return acneScore;
    }

    /**
     * getAcneScoreShow
     *
     * @return acneScoreShow
     */
    public int getAcneScoreShow() {
        return acneScoreShow;
    }

    /**
     * setAcneImgBgId
     *
     * @param acneImgBgId acneImgBgId
     */
    public void setAcneImgBgId(String acneImgBgId) {
        this.acneImgBgId = acneImgBgId;
    }

    /**
     * setAcneImgResultId
     *
     * @param acneImgResultId acneImgResultId
     */
    public void setAcneImgResultId(String acneImgResultId) {
        this.acneImgResultId = acneImgResultId;
    }

    /**
     * setAcneLevel
     *
     * @param acneLevel acneLevel
     */
    public void setAcneLevel(int acneLevel) {
        this.acneLevel = acneLevel;
    }

    /**
     * setAcneNum
     *
     * @param acneNum acneNum
     */
    public void setAcneNum(int acneNum) {
        this.acneNum = acneNum;
    }

    /**
     * setAcnePrintNum
     *
     * @param acnePrintNum acnePrintNum
     */
    public void setAcnePrintNum(int acnePrintNum) {
        this.acnePrintNum = acnePrintNum;
    }

    /**
     * setAcnePrintRate
     *
     * @param acnePrintRate acnePrintRate
     */
    public void setAcnePrintRate(float acnePrintRate) {
        this.acnePrintRate = acnePrintRate;
    }

    /**
     * setAcneRanking
     *
     * @param acneRanking acneRanking
     */
    public void setAcneRanking(int acneRanking) {
        this.acneRanking = acneRanking;
    }

    /**
     * setAcneRate
     *
     * @param acneRate acneRate
     */
    public void setAcneRate(float acneRate) {
        this.acneRate = acneRate;
    }

    /**
     * setAcneScore
     *
     * @param acneScore acneScore
     */
    public void setAcneScore(int acneScore) {
        this.acneScore = acneScore;
    }

    /**
     * setAcneScoreShow
     *
     * @param acneScoreShow acneScoreShow
     */
    public void setAcneScoreShow(int acneScoreShow) {
        this.acneScoreShow = acneScoreShow;
    }

    @Override
    public String toString() {
        // String values are wrapped in single quotes and a null one prints as 'null', while the
        // float fields use Java's default formatting, so 0.5f shows as 0.5.
        return "AcneInfo{"
                + "acneRate=" + acneRate
                + ", acnePrintNum=" + acnePrintNum
                + ", acnePrintRate=" + acnePrintRate
                + ", acneNum=" + acneNum
                + ", acneScore=" + acneScore
                + ", acneScoreShow=" + acneScoreShow
                + ", acneImgBgId='" + acneImgBgId + '\''
                + ", acneImgResultId='" + acneImgResultId + '\''
                + ", acneRanking=" + acneRanking
                + ", acneLevel=" + acneLevel
                + '}';
    }
}
