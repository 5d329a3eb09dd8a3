/*
 * Carries the values of one panda result as Gson-mapped fields, many of them split into Left and
 * Right pairs, and exposes them through plain getters and setters. Every JSON key matches its
 * field name through @SerializedName, so the payload keys survive a rename of the Java field as
 * long as the annotation string stays. Values absent from the JSON keep Java defaults: 0 for the
 * eleven ints, 0.0f for the three floats and null for the three Strings.
 */
package com.huawei.fairy.history.bean;

import com.google.gson.annotations.SerializedName;

public class PandaInfo {
    @SerializedName("pandaAreaRate")
    private float pandaAreaRate;

    /**
     * Levels are kept per side, with no combined level field. A caller that needs a single number
     * must combine pandaLevelLeft and pandaLevelRight itself.
     */
    @SerializedName("pandaLevelLeft")
    private int pandaLevelLeft;

    @SerializedName("pandaLevelRight")
    private int pandaLevelRight;

    @SerializedName("pandaRanking")
    private int pandaRanking;

    @SerializedName("pandaRate")
    private float pandaRate;

    @SerializedName("pandaRoiPos")
    private String pandaRoiPos;

    @SerializedName("pandaScore")
    private int pandaScore;

    @SerializedName("pandaScoreShow")
    private int pandaScoreShow;

    /**
     * The six type values (pigment, struct and vessel for each side) are independent ints. Nothing
     * here requires only one of them to be set per side or keeps them in any range, so a payload
     * with all six at 1 is stored exactly as sent.
     */
    @SerializedName("pandaTypePigmentLeft")
    private int pandaTypePigmentLeft;

    @SerializedName("pandaTypePigmentRight")
    private int pandaTypePigmentRight;

    @SerializedName("pandaTypeStructLeft")
    private int pandaTypeStructLeft;

    @SerializedName("pandaTypeStructRight")
    private int pandaTypeStructRight;

    @SerializedName("pandaTypeVesselLeft")
    private int pandaTypeVesselLeft;

    @SerializedName("pandaTypeVesselRight")
    private int pandaTypeVesselRight;

    /**
     * These fields are declared after the type fields but behave like the others. Gson matches by
     * key rather than by position, so the order of keys inside the JSON object does not matter.
     */
    @SerializedName("pandaImgBgId")
    private String pandaImgBgId;
    @SerializedName("pandaImgResultId")
    private String pandaImgResultId;
    @SerializedName("pandaDepth")
    private float pandaDepth;

    public float getPandaAreaRate() {
        return pandaAreaRate;
    }

    public float getPandaDepth() {
        return pandaDepth;
    }

    public String getPandaImgBgId() {
        return pandaImgBgId;
    }

    public String getPandaImgResultId() {
        return pandaImgResultId;
    }

    public int getPandaLevelLeft() {
        return pandaLevelLeft;
    }

    public int getPandaLevelRight() {
        return pandaLevelRight;
    }

    public int getPandaRanking() {
        return pandaRanking;
    }

    public float getPandaRate() {
        return pandaRate;
    }

    public String getPandaRoiPos() {
        return pandaRoiPos;
    }

    public int getPandaScore() {
        return pandaScore;
    }

    public int getPandaScoreShow() {
        return pandaScoreShow;
    }

    public int getPandaTypePigmentLeft() {
        return pandaTypePigmentLeft;
    }

    public int getPandaTypePigmentRight() {
        return pandaTypePigmentRight;
    }

    public int getPandaTypeStructLeft() {
        return pandaTypeStructLeft;
    }

    public int getPandaTypeStructRight() {
        return pandaTypeStructRight;
    }

    public int getPandaTypeVesselLeft() {
        return pandaTypeVesselLeft;
    }

    public int getPandaTypeVesselRight() {
        return pandaTypeVesselRight;
    }

    /**
     * Setters assign without validation, so any int or float, including a negative ranking or
     * rate, is stored and later returned and printed unchanged.
     */
    public void setPandaAreaRate(float pandaAreaRate) {
        this.pandaAreaRate = pandaAreaRate;
    }

    public void setPandaDepth(float pandaDepth) {
        this.pandaDepth = pandaDepth;
    }

    public void setPandaImgBgId(String pandaImgBgId) {
        this.pandaImgBgId = pandaImgBgId;
    }

    public void setPandaImgResultId(String pandaImgResultId) {
        this.pandaImgResultId = pandaImgResultId;
    }

    public void setPandaLevelLeft(int pandaLevelLeft) {
        this.pandaLevelLeft = pandaLevelLeft;
    }

    public void setPandaLevelRight(int pandaLevelRight) {
        this.pandaLevelRight = pandaLevelRight;
    }

    public void setPandaRanking(int pandaRanking) {
        this.pandaRanking = pandaRanking;
    }

    public void setPandaRate(float pandaRate) {
        this.pandaRate = pandaRate;
    }

    public void setPandaRoiPos(String pandaRoiPos) {
        this.pandaRoiPos = pandaRoiPos;
    }

    public void setPandaScore(int pandaScore) {
        this.pandaScore = pandaScore;
    }

    public void setPandaScoreShow(int pandaScoreShow) {
        this.pandaScoreShow = pandaScoreShow;
    }

    public void setPandaTypePigmentLeft(int pandaTypePigmentLeft) {
        this.pandaTypePigmentLeft = pandaTypePigmentLeft;
    }

    public void setPandaTypePigmentRight(int pandaTypePigmentRight) {
        this.pandaTypePigmentRight = pandaTypePigmentRight;
    }

    public void setPandaTypeStructLeft(int pandaTypeStructLeft) {
        this.pandaTypeStructLeft = pandaTypeStructLeft;
    }

    public void setPandaTypeStructRight(int pandaTypeStructRight) {
        this.pandaTypeStructRight = pandaTypeStructRight;
    }

    public void setPandaTypeVesselLeft(int pandaTypeVesselLeft) {
        this.pandaTypeVesselLeft = pandaTypeVesselLeft;
    }

    public void setPandaTypeVesselRight(int pandaTypeVesselRight) {
        this.pandaTypeVesselRight = pandaTypeVesselRight;
    }

    /**
     * Lists all seventeen fields, with pandaImgBgId, pandaImgResultId and pandaDepth at the end to
     * follow declaration order rather than getter order. A float such as pandaDepth = 0.5f prints
     * as 0.5, and an unset one prints as 0.0.
     */
    @Override
    public String toString() {
        return "PandaInfo{" +
                "pandaAreaRate=" + pandaAreaRate +
                ", pandaLevelLeft=" + pandaLevelLeft +
                ", pandaLevelRight=" + pandaLevelRight +
                ", pandaRanking=" + pandaRanking +
                ", pandaRate=" + pandaRate +
                ", pandaRoiPos='" + pandaRoiPos + '\'' +
                ", pandaScore=" + pandaScore +
                ", pandaScoreShow=" + pandaScoreShow +
                ", pandaTypePigmentLeft=" + pandaTypePigmentLeft +
                ", pandaTypePigmentRight=" + pandaTypePigmentRight +
                ", pandaTypeStructLeft=" + pandaTypeStructLeft +
                ", pandaTypeStructRight=" + pandaTypeStructRight +
                ", pandaTypeVesselLeft=" + pandaTypeVesselLeft +
                ", pandaTypeVesselRight=" + pandaTypeVesselRight +
                ", pandaImgBgId='" + pandaImgBgId + '\'' +
                ", pandaImgResultId='" + pandaImgResultId + '\'' +
                ", pandaDepth=" + pandaDepth +
                '}';
    }
}
