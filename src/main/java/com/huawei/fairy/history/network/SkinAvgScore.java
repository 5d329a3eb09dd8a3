/*
 * Gson data holder for per-item average skin scores. Each int field maps to one snake_case JSON
 * key through @SerializedName, and @Expose includes every field when Gson is set up to honour that
 * annotation. Getters and setters only read and write these fields, with no checks, so a key
 * missing from the JSON leaves its field at 0.
 */
package com.huawei.fairy.history.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * SkinAvgScore.
 *
 */

public class SkinAvgScore {

    /**
     * Unlike the other fields, this Java name has no score prefix, but its JSON key still follows
     * the score_..._avg pattern.
     */
    @SerializedName("score_eye_bags_avg")
    @Expose
    private int eyeBagsAvg;
    @SerializedName("score_acne_avg")
    @Expose
    private int scoreAcneAvg;
    @SerializedName("score_black_head_avg")
    @Expose
    private int scoreBlackHeadAvg;
    @SerializedName("score_brown_avg")
    @Expose
    private int scoreBrownAvg;
    @SerializedName("score_composite_avg")
    @Expose
    private int scoreCompositeAvg;
    /**
     * Gson binds on the string score_nasolabial_avg rather than on the field name, so the field
     * can be renamed freely, but the key string must match the JSON exactly.
     */
    @SerializedName("score_nasolabial_avg")
    @Expose
    private int scoreNasolabialFoldAvg;
    @SerializedName("score_panda_avg")
    @Expose
    private int scorePandaAvg;
    @SerializedName("score_pores_avg")
    @Expose
    private int scorePoresAvg;
    @SerializedName("score_red_avg")
    @Expose
    private int scoreRedAvg;
    @SerializedName("score_spot_avg")
    @Expose
    private int scoreSpotAvg;
    @SerializedName("score_wrinkle_avg")
    @Expose
    private int scoreWrinkleAvg;

    /**
     * Returns 0 when the JSON left out score_eye_bags_avg, since that is the int default.
     */
    public int getEyeBagsAvg() {
        return eyeBagsAvg;
    }

    public int getScoreAcneAvg() {
        return scoreAcneAvg;
    }

    public int getScoreBlackHeadAvg() {
        return scoreBlackHeadAvg;
    }

    public int getScoreBrownAvg() {
        return scoreBrownAvg;
    }

    public int getScoreCompositeAvg() {
        return scoreCompositeAvg;
    }

    public int getScoreNasolabialFoldAvg() {
        return scoreNasolabialFoldAvg;
    }

    public int getScorePandaAvg() {
        return scorePandaAvg;
    }

    public int getScorePoresAvg() {
        return scorePoresAvg;
    }

    public int getScoreRedAvg() {
        return scoreRedAvg;
    }

    public int getScoreSpotAvg() {
        return scoreSpotAvg;
    }

    public int getScoreWrinkleAvg() {
        return scoreWrinkleAvg;
    }

    /**
     * These setters let a score object be built by hand; Gson fills the fields directly through
     * reflection and does not call them.
     */
    public void setEyeBagsAvg(int eyeBagsAvg) {
        this.eyeBagsAvg = eyeBagsAvg;
    }

    public void setScoreAcneAvg(int scoreAcneAvg) {
        this.scoreAcneAvg = scoreAcneAvg;
    }

    public void setScoreBlackHeadAvg(int scoreBlackHeadAvg) {
        this.scoreBlackHeadAvg = scoreBlackHeadAvg;
    }

    public void setScoreBrownAvg(int scoreBrownAvg) {
        this.scoreBrownAvg = scoreBrownAvg;
    }

    public void setScoreCompositeAvg(int scoreCompositeAvg) {
        this.scoreCompositeAvg = scoreCompositeAvg;
    }

    public void setScoreNasolabialFoldAvg(int scoreNasolabialFoldAvg) {
        this.scoreNasolabialFoldAvg = scoreNasolabialFoldAvg;
    }

    public void setScorePandaAvg(int scorePandaAvg) {
        this.scorePandaAvg = scorePandaAvg;
    }

    public void setScorePoresAvg(int scorePoresAvg) {
        this.scorePoresAvg = scorePoresAvg;
    }

    public void setScoreRedAvg(int scoreRedAvg) {
        this.scoreRedAvg = scoreRedAvg;
    }

    public void setScoreSpotAvg(int scoreSpotAvg) {
        this.scoreSpotAvg = scoreSpotAvg;
    }

    public void setScoreWrinkleAvg(int scoreWrinkleAvg) {
        this.scoreWrinkleAvg = scoreWrinkleAvg;
    }
}
