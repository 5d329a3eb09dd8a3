/*
 * Carries one user's skin scores, gender and birthday in a form Gson reads and writes under the
 * snake_case JSON keys given by @SerializedName. Every field is a boxed Integer or a String, so a
 * key absent from the JSON leaves the field null rather than zero. The getters and setters only
 * read and write their own field, with no checks and no shared state.
 */
package com.huawei.ai.model.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RankingQueryInfo {
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("composite_score")
    @Expose
    private Integer compositeScore;
    @SerializedName("wrinkle_score")
    @Expose
    private Integer wrinkleScore;
    @SerializedName("spot_score")
    @Expose
    private Integer spotScore;
    @SerializedName("pores_score")
    @Expose
    private Integer poresScore;
    @SerializedName("red_score")
    @Expose
    private Integer redScore;
    @SerializedName("brown_score")
    @Expose
    private Integer brownScore;
    @SerializedName("panda_score")
    @Expose
    private Integer pandaScore;
    @SerializedName("black_head_score")
    @Expose
    private Integer blackHeadScore;
    @SerializedName("acne_score")
    @Expose
    private Integer acneScore;
    @SerializedName("gender")
    @Expose
    private Integer gender;
    /**
     * The birthday is kept as the raw JSON string, and no parsing or format check happens in this
     * class.
     */
    @SerializedName("birthday")
    @Expose
    private String birthday;
    /**
     * The field name and the JSON key differ here: the field is nasolabialFoldScore but the key is
     * nasolabial_score. Renaming the field is harmless, but changing the annotation breaks the
     * JSON mapping.
     */
    @SerializedName("nasolabial_score")
    @Expose
    private Integer nasolabialFoldScore;
    @SerializedName("eye_bags_score")
    @Expose
    private Integer eyeBagsScore;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public Integer getBlackHeadScore() {
        return blackHeadScore;
    }

    public void setBlackHeadScore(Integer blackHeadScore) {
        this.blackHeadScore = blackHeadScore;
    }

    public Integer getBrownScore() {
        return brownScore;
    }

    public void setBrownScore(Integer brownScore) {
        this.brownScore = brownScore;
    }

    /**
     * Returns null when the key was missing. Auto-unboxing that null into an int throws
     * NullPointerException, so callers must check for null first, as with every Integer getter
     * here.
     */
    public Integer getCompositeScore() {
        return compositeScore;
    }

    public void setCompositeScore(Integer compositeScore) {
        this.compositeScore = compositeScore;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public Integer getPoresScore() {
        return poresScore;
    }

    public void setPoresScore(Integer poresScore) {
        this.poresScore = poresScore;
    }

    public Integer getRedScore() {
        return redScore;
    }

    public void setRedScore(Integer redScore) {
        this.redScore = redScore;
    }

    public Integer getSpotScore() {
        return spotScore;
    }

    public void setSpotScore(Integer spotScore) {
        this.spotScore = spotScore;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Integer getWrinkleScore() {
        return wrinkleScore;
    }

    public void setWrinkleScore(Integer wrinkleScore) {
        this.wrinkleScore = wrinkleScore;
    }

    public Integer getNasolabialFoldScore() {
        return nasolabialFoldScore;
    }

    public void setNasolabialFoldScore(Integer nasolabialFoldScore) {
        this.nasolabialFoldScore = nasolabialFoldScore;
    }

    public Integer getPandaScore() {
        return pandaScore;
    }

    public void setPandaScore(Integer pandaScore) {
        this.pandaScore = pandaScore;
    }

    public Integer getAcneScore() {
        return acneScore;
    }

    public void setAcneScore(Integer acneScore) {
        this.acneScore = acneScore;
    }

    public Integer getEyeBagsScore() {
        return eyeBagsScore;
    }

    public void setEyeBagsScore(Integer eyeBagsScore) {
        this.eyeBagsScore = eyeBagsScore;
    }
}
