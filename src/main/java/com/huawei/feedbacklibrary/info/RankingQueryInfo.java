/*
 * Holds a set of integer scores for ranking: one composite score and eight per-feature scores,
 * plus the user's id, birthday and gender. Gson maps each field to the snake_case key in its
 * @SerializedName, and each is marked @Expose. The constructor sets all twelve values, and each
 * has a getter and a setter, so this is a mutable carrier with no range checks on any score.
 */
package com.huawei.feedbacklibrary.info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RankingQueryInfo {
    @Expose
    @SerializedName("birthday")
    private String birthday;
    @Expose
    @SerializedName("black_head_score")
    private int blackHeadScore;
    @Expose
    @SerializedName("brown_score")
    private int brownScore;
    @Expose
    @SerializedName("composite_score")
    private int compositeScore;
    /**
     * Stored as a plain int; no allowed values are defined or checked here.
     */
    @Expose
    @SerializedName("gender")
    private int gender;
    /**
     * The field is named nasolabialFoldScore, but the JSON key is the shorter nasolabial_score, so
     * renaming the field does not change the key.
     */
    @Expose
    @SerializedName("nasolabial_score")
    private int nasolabialFoldScore;
    @Expose
    @SerializedName("pores_score")
    private int poresScore;
    @Expose
    @SerializedName("red_score")
    private int redScore;
    @Expose
    @SerializedName("panda_score")
    private int pandaScore;
    @Expose
    @SerializedName("spot_score")
    private int spotScore;
    @Expose
    @SerializedName("user_id")
    private String userId;
    @Expose
    @SerializedName("wrinkle_score")
    private int wrinkleScore;

    /**
     * The arguments are not in field order: poresScore comes before redScore, userId sits between
     * spotScore and wrinkleScore, and nasolabialFoldScore and then pandaScore close the list.
     * Because swapping two int arguments still compiles, a mistake puts a score under the wrong
     * key. Example: new RankingQueryInfo(b, 1, 2, 3, 0, 4, 5, 6, id, 7, 8, 9) gives pores 4, red
     * 5, spot 6, wrinkle 7, nasolabial 8 and panda 9.
     */
    public RankingQueryInfo(String birthday, int blackHeadScore, int brownScore, int compositeScore, int gender, int poresScore, int redScore, int spotScore, String userId, int wrinkleScore, int nasolabialFoldScore, int pandaScore) {
        this.birthday = birthday;
        this.blackHeadScore = blackHeadScore;
        this.brownScore = brownScore;
        this.compositeScore = compositeScore;
        this.gender = gender;
        this.poresScore = poresScore;
        this.redScore = redScore;
        this.spotScore = spotScore;
        this.userId = userId;
        this.wrinkleScore = wrinkleScore;
        this.nasolabialFoldScore = nasolabialFoldScore;
        this.pandaScore = pandaScore;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getBlackHeadScore() {
        return this.blackHeadScore;
    }

    public void setBlackHeadScore(int blackHeadScore) {
        this.blackHeadScore = blackHeadScore;
    }

    public int getBrownScore() {
        return this.brownScore;
    }

    public void setBrownScore(int brownScore) {
        this.brownScore = brownScore;
    }

    public int getCompositeScore() {
        return this.compositeScore;
    }

    public void setCompositeScore(int compositeScore) {
        this.compositeScore = compositeScore;
    }

    public int getGender() {
        return this.gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getPoresScore() {
        return this.poresScore;
    }

    public void setPoresScore(int poresScore) {
        this.poresScore = poresScore;
    }

    public int getRedScore() {
        return this.redScore;
    }

    public void setRedScore(int redScore) {
        this.redScore = redScore;
    }

    public int getSpotScore() {
        return this.spotScore;
    }

    public void setSpotScore(int spotScore) {
        this.spotScore = spotScore;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getWrinkleScore() {
        return this.wrinkleScore;
    }

    public void setWrinkleScore(int wrinkleScore) {
        this.wrinkleScore = wrinkleScore;
    }

    public int getNasolabialFoldScore() {
        return this.nasolabialFoldScore;
    }

    public void setNasolabialFoldScore(int nasolabialFoldScore) {
        this.nasolabialFoldScore = nasolabialFoldScore;
    }

    public int getPandaScore() {
        return this.pandaScore;
    }

    public void setPandaScore(int pandaScore) {
        this.pandaScore = pandaScore;
    }

    public String toString() {
        return "RankingQueryInfo{birthday='" + this.birthday + '\'' + ", blackHeadScore=" + this.blackHeadScore + ", brownScore=" + this.brownScore + ", compositeScore=" + this.compositeScore + ", gender=" + this.gender + ", poresScore=" + this.poresScore + ", redScore=" + this.redScore + ", spotScore=" + this.spotScore + ", userId='" + this.userId + '\'' + ", wrinkleScore=" + this.wrinkleScore + ", pandaScore=" + this.pandaScore + '}';
    }
}
