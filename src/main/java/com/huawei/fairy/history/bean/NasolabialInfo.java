/*
 * Holds one nasolabial-fold result as plain values that Gson fills from a JSON object and that
 * callers read back through getters. Each field carries a @SerializedName key equal to its own
 * name, so the JSON shape and the Java names line up one to one. The setters only assign, with no
 * checks and no derived values. Keys absent from the payload leave the ints at 0, the float at
 * 0.0f and the Strings at null, and nothing here records which values actually arrived.
 */
package com.huawei.fairy.history.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills instances by reflection, writing the private fields directly, so the setters below
 * play no part in parsing. Any logic added to a setter would not run for JSON input.
 */
public class NasolabialInfo {
    @SerializedName("nasolabialFoldLevel")
    private int nasolabialFoldLevel;

    @SerializedName("nasolabialFoldNum")
    private int nasolabialFoldNum;

    @SerializedName("nasolabialFoldRate")
    private float nasolabialFoldRate;

    /**
     * The key keeps the spelling nasolabialFoldRangking. The field, getter and setter can be
     * renamed freely, but changing this annotation string stops Gson from matching existing
     * payloads, and the value would then stay 0.
     */
    @SerializedName("nasolabialFoldRangking")
    private int nasolabialFoldRangking;

    /**
     * Region and image identifiers are kept as opaque Strings; nothing in this class parses or
     * validates their content.
     */
    @SerializedName("nasolabialFoldRoiPos")
    private String nasolabialFoldRoiPos;

    @SerializedName("nasolabialFoldImgBgId")
    private String nasolabialFoldImgBgId;

    @SerializedName("nasolabialFoldImgResultId")
    private String nasolabialFoldImgResultId;

    @SerializedName("nasolabialFoldScore")
    private int nasolabialFoldScore;

    @SerializedName("nasolabialFoldScoreShow")
    private int nasolabialFoldScoreShow;

    /**
     * The left and right scores are stored separately from nasolabialFoldScore and its Show
     * variant. No code here derives one from the others, so updating the total leaves the per-side
     * values unchanged.
     */
    @SerializedName("nasolabialFoldScoreLeft")
    private int nasolabialFoldScoreLeft;
    @SerializedName("nasolabialFoldScoreRight")
    private int nasolabialFoldScoreRight;
    @SerializedName("nasolabialFoldScoreLeftShow")
    private int nasolabialFoldScoreLeftShow;
    @SerializedName("nasolabialFoldScoreRightShow")
    private int nasolabialFoldScoreRightShow;

    public String getNasolabialFoldImgBgId() {
        return nasolabialFoldImgBgId;
    }

    public String getNasolabialFoldImgResultId() {
        return nasolabialFoldImgResultId;
    }

    public int getNasolabialFoldLevel() {
        return nasolabialFoldLevel;
    }

    public int getNasolabialFoldNum() {
        return nasolabialFoldNum;
    }

    public int getNasolabialFoldRangking() {
        return nasolabialFoldRangking;
    }

    public float getNasolabialFoldRate() {
        return nasolabialFoldRate;
    }

    public String getNasolabialFoldRoiPos() {
        return nasolabialFoldRoiPos;
    }

    public int getNasolabialFoldScore() {
        return nasolabialFoldScore;
    }

    public int getNasolabialFoldScoreLeft() {
        return nasolabialFoldScoreLeft;
    }

    public int getNasolabialFoldScoreLeftShow() {
        return nasolabialFoldScoreLeftShow;
    }

    public int getNasolabialFoldScoreRight() {
        return nasolabialFoldScoreRight;
    }

    public int getNasolabialFoldScoreRightShow() {
        return nasolabialFoldScoreRightShow;
    }

    public int getNasolabialFoldScoreShow() {
        return nasolabialFoldScoreShow;
    }

    public void setNasolabialFoldScoreLeft(int nasolabialFoldScoreLeft) {
        this.nasolabialFoldScoreLeft = nasolabialFoldScoreLeft;
    }

    public void setNasolabialFoldScoreRight(int nasolabialFoldScoreRight) {
        this.nasolabialFoldScoreRight = nasolabialFoldScoreRight;
    }

    public void setNasolabialFoldScoreLeftShow(int nasolabialFoldScoreLeftShow) {
        this.nasolabialFoldScoreLeftShow = nasolabialFoldScoreLeftShow;
    }

    public void setNasolabialFoldScoreRightShow(int nasolabialFoldScoreRightShow) {
        this.nasolabialFoldScoreRightShow = nasolabialFoldScoreRightShow;
    }

    public void setNasolabialFoldImgBgId(String nasolabialFoldImgBgId) {
        this.nasolabialFoldImgBgId = nasolabialFoldImgBgId;
    }

    public void setNasolabialFoldImgResultId(String nasolabialFoldImgResultId) {
        this.nasolabialFoldImgResultId = nasolabialFoldImgResultId;
    }

    public void setNasolabialFoldLevel(int nasolabialFoldLevel) {
        this.nasolabialFoldLevel = nasolabialFoldLevel;
    }

    public void setNasolabialFoldNum(int nasolabialFoldNum) {
        this.nasolabialFoldNum = nasolabialFoldNum;
    }

    public void setNasolabialFoldRangking(int nasolabialFoldRangking) {
        this.nasolabialFoldRangking = nasolabialFoldRangking;
    }

    public void setNasolabialFoldRate(float nasolabialFoldRate) {
        this.nasolabialFoldRate = nasolabialFoldRate;
    }

    public void setNasolabialFoldRoiPos(String nasolabialFoldRoiPos) {
        this.nasolabialFoldRoiPos = nasolabialFoldRoiPos;
    }

    public void setNasolabialFoldScore(int nasolabialFoldScore) {
        this.nasolabialFoldScore = nasolabialFoldScore;
    }

    public void setNasolabialFoldScoreShow(int nasolabialFoldScoreShow) {
        this.nasolabialFoldScoreShow = nasolabialFoldScoreShow;
    }


    /**
     * Builds a debug string of all thirteen fields in declaration order. String fields are wrapped
     * in single quotes by concatenation, so a null id prints as 'null', which looks the same as an
     * id holding the four-letter text null.
     */
    @Override
    public String toString() {
        return "NasolabialInfo{" +
                "nasolabialFoldLevel=" + nasolabialFoldLevel +
                ", nasolabialFoldNum=" + nasolabialFoldNum +
                ", nasolabialFoldRate=" + nasolabialFoldRate +
                ", nasolabialFoldRangking=" + nasolabialFoldRangking +
                ", nasolabialFoldRoiPos='" + nasolabialFoldRoiPos + '\'' +
                ", nasolabialFoldImgBgId='" + nasolabialFoldImgBgId + '\'' +
                ", nasolabialFoldImgResultId='" + nasolabialFoldImgResultId + '\'' +
                ", nasolabialFoldScore=" + nasolabialFoldScore +
                ", nasolabialFoldScoreShow=" + nasolabialFoldScoreShow +
                ", nasolabialFoldScoreLeft=" + nasolabialFoldScoreLeft +
                ", nasolabialFoldScoreRight=" + nasolabialFoldScoreRight +
                ", nasolabialFoldScoreLeftShow=" + nasolabialFoldScoreLeftShow +
                ", nasolabialFoldScoreRightShow=" + nasolabialFoldScoreRightShow +
                '}';
    }
}
