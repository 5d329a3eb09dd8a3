/*
 * Holds one set of integer ranking values that Gson reads from and writes to JSON, one field per
 * ranking category, with plain getters and setters and no logic of its own. Each field carries
 * @Expose, so it is still included when the Gson instance skips fields without that annotation,
 * and @SerializedName maps it to its snake_case JSON key.
 */
package com.huawei.fairy.history.cloud;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SkinExamRankInfo {
    /**
     * A key missing from the JSON leaves its field at the Java default of 0, so a ranking of 0
     * cannot be told apart from an absent one.
     */
    @Expose
    @SerializedName("ranking_acne")
    private int rankingAcne;

    @Expose
    @SerializedName("ranking_black_head")
    private int rankingBlackHead;

    @Expose
    @SerializedName("ranking_brown")
    private int rankingBrown;

    @Expose
    @SerializedName("ranking_composite")
    private int rankingComposite;

    @Expose
    @SerializedName("ranking_eye_bags")
    private int rankingEyeBags;

    /**
     * The JSON key is ranking_nasolabial while the Java name adds Fold; renaming either side alone
     * breaks the mapping.
     */
    @Expose
    @SerializedName("ranking_nasolabial")
    private int rankingNasolabialFold;

    @Expose
    @SerializedName("ranking_panda")
    private int rankingPanda;

    @Expose
    @SerializedName("ranking_pores")
    private int rankingPores;

    @Expose
    @SerializedName("ranking_red")
    private int rankingRed;

    @Expose
    @SerializedName("ranking_spot")
    private int rankingSpot;

    @Expose
    @SerializedName("ranking_wrinkle")
    private int rankingWrinkle;

    /**
     * Getters and setters pass values straight through with no range checks, so any int from the
     * JSON, including negatives, is kept as it is.
     */
    public int getRankingAcne() {
        return rankingAcne;
    }

    public int getRankingBlackHead() {
        return rankingBlackHead;
    }

    public int getRankingBrown() {
        return rankingBrown;
    }

    public int getRankingComposite() {
        return rankingComposite;
    }

    public int getRankingEyeBags() {
        return rankingEyeBags;
    }

    public int getRankingNasolabialFold() {
        return rankingNasolabialFold;
    }

    public int getRankingPanda() {
        return rankingPanda;
    }

    public int getRankingPores() {
        return rankingPores;
    }

    public int getRankingRed() {
        return rankingRed;
    }

    public int getRankingSpot() {
        return rankingSpot;
    }

    public int getRankingWrinkle() {
        return rankingWrinkle;
    }

    public void setRankingAcne(int rankingAcne) {
        this.rankingAcne = rankingAcne;
    }

    public void setRankingBlackHead(int rankingBlackHead) {
        this.rankingBlackHead = rankingBlackHead;
    }

    public void setRankingBrown(int rankingBrown) {
        this.rankingBrown = rankingBrown;
    }

    public void setRankingComposite(int rankingComposite) {
        this.rankingComposite = rankingComposite;
    }

    public void setRankingEyeBags(int rankingEyeBags) {
        this.rankingEyeBags = rankingEyeBags;
    }

    public void setRankingNasolabialFold(int rankingNasolabialFold) {
        this.rankingNasolabialFold = rankingNasolabialFold;
    }

    public void setRankingPanda(int rankingPanda) {
        this.rankingPanda = rankingPanda;
    }

    public void setRankingPores(int rankingPores) {
        this.rankingPores = rankingPores;
    }

    public void setRankingRed(int rankingRed) {
        this.rankingRed = rankingRed;
    }

    public void setRankingSpot(int rankingSpot) {
        this.rankingSpot = rankingSpot;
    }

    public void setRankingWrinkle(int rankingWrinkle) {
        this.rankingWrinkle = rankingWrinkle;
    }
}
