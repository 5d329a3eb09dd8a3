/*
 * Carries a sunburn result, with each field tied to its JSON key by @SerializedName: four numeric
 * fields are set together by the four-argument constructor, and the two image-id strings are
 * filled only by setters or by Gson.
 */
package com.huawei.fairy.history.bean;

import com.google.gson.annotations.SerializedName;

public class SunburnInfoBean {

    @SerializedName("sunImgBgId")
    private String sunImgBgId;

    @SerializedName("sunImgResultId")
    private String sunImgResultId;

    @SerializedName("code")
    private int code;

    @SerializedName("score")
    private int score;

    @SerializedName("num")
    private int num;

    @SerializedName("area")
    private double area;

    /**
     * Leaves sunImgBgId and sunImgResultId null, so they must be set separately.
     */
    public SunburnInfoBean(int code, int score, int num, double area) {
        this.code = code;
        this.score = score;
        this.num = num;
        this.area = area;
    }

    public double getArea() {
        return this.area;
    }

    public int getCode() {
        return this.code;
    }

    public int getNum() {
        return this.num;
    }

    public int getScore() {
        return this.score;
    }

    public String getSunImgBgId() {
        return this.sunImgBgId;
    }

    public String getSunImgResultId() {
        return this.sunImgResultId;
    }

    public void setArea(double area) {
        this.area = area;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSunImgBgId(String sunImgBgId) {
        this.sunImgBgId = sunImgBgId;
    }

    public void setSunImgResultId(String sunImgResultId) {
        this.sunImgResultId = sunImgResultId;
    }

    /**
     * Gson calls a no-argument constructor when one exists, so a parsed instance starts with every
     * field at zero or null before the JSON keys are applied.
     */
    public SunburnInfoBean() {
    }
}
