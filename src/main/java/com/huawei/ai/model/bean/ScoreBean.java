/*
 * Plain holder of a score and a ranking for each skin indicator, plus a composite pair, with a
 * direct getter and setter for every field and no other logic. All fields are ints that default to
 * 0, so a 0 read back cannot distinguish an unset value from a real score or ranking of 0.
 */
package com.huawei.ai.model.bean;

/**
 * bean of score
 */
public class ScoreBean {
    /**
     * Fields come in pairs, with each indicator's score declared immediately before its ranking.
     */
    private int poreScore;

    private int poreRanking;

    private int pandaScore;

    private int pandaRabking;

    private int brownScore;

    private int brownRanking;

    private int spotScore;

    private int spotRanking;

    private int eyeBagsScore;

    private int eyeBagsRanking;

    private int blackScore;

    private int blackRanking;

    private int redScore;

    private int redRanking;

    private int wrinkleScore;

    private int wrinkleRanking;

    private int nasolabialScore;

    private int nasolabialRanking;

    private int acneScore;

    private int acneRanking;

    /**
     * The composite pair is stored like the others; nothing here derives it from the per-indicator
     * scores.
     */
    private int compScore;

    private int compRanking;

    /**
     * Getters return the stored value directly, and setters store whatever they receive without
     * range checks, so negative or out-of-scale numbers pass through unchanged.
     */
    public int getAcneRanking() {
        return acneRanking;
    }

    public int getAcneScore() {
        return acneScore;
    }

    public int getBlackRanking() {
        return blackRanking;
    }

    public int getBlackScore() {
        return blackScore;
    }

    public int getBrownRanking() {
        return brownRanking;
    }

    public int getBrownScore() {
        return brownScore;
    }

    public int getCompRanking() {
        return compRanking;
    }

    public int getCompScore() {
        return compScore;
    }

    public int getEyeBagsRanking() {
        return eyeBagsRanking;
    }

    public int getEyeBagsScore() {
        return eyeBagsScore;
    }

    public int getNasolabialRanking() {
        return nasolabialRanking;
    }

    public int getNasolabialScore() {
        return nasolabialScore;
    }

    /**
     * Callers reach the panda ranking only through these accessors, under this exact spelling.
     */
    public int getPandaRabking() {
        return pandaRabking;
    }

    public int getPandaScore() {
        return pandaScore;
    }

    public int getPoreRanking() {
        return poreRanking;
    }

    public int getPoreScore() {
        return poreScore;
    }

    public int getRedRanking() {
        return redRanking;
    }

    public int getRedScore() {
        return redScore;
    }

    public int getSpotRanking() {
        return spotRanking;
    }

    public int getSpotScore() {
        return spotScore;
    }

    public int getWrinkleRanking() {
        return wrinkleRanking;
    }

    public int getWrinkleScore() {
        return wrinkleScore;
    }

    /**
     * Each setter overwrites its single field and touches no other, so a score and its ranking
     * must be set separately.
     */
    public void setAcneRanking(int acneRanking) {
        this.acneRanking = acneRanking;
    }

    public void setAcneScore(int acneScore) {
        this.acneScore = acneScore;
    }

    public void setBlackRanking(int blackRanking) {
        this.blackRanking = blackRanking;
    }

    public void setBlackScore(int blackScore) {
        this.blackScore = blackScore;
    }

    public void setBrownRanking(int brownRanking) {
        this.brownRanking = brownRanking;
    }

    public void setBrownScore(int brownScore) {
        this.brownScore = brownScore;
    }

    public void setCompRanking(int compRanking) {
        this.compRanking = compRanking;
    }

    public void setCompScore(int compScore) {
        this.compScore = compScore;
    }

    public void setEyeBagsRanking(int eyeBagsRanking) {
        this.eyeBagsRanking = eyeBagsRanking;
    }

    public void setEyeBagsScore(int eyeBagsScore) {
        this.eyeBagsScore = eyeBagsScore;
    }

    public void setNasolabialRanking(int nasolabialRanking) {
        this.nasolabialRanking = nasolabialRanking;
    }

    public void setNasolabialScore(int nasolabialScore) {
        this.nasolabialScore = nasolabialScore;
    }

    public void setPandaRabking(int pandaRabking) {
        this.pandaRabking = pandaRabking;
    }

    public void setPandaScore(int pandaScore) {
        this.pandaScore = pandaScore;
    }

    public void setPoreRanking(int poreRanking) {
        this.poreRanking = poreRanking;
    }

    public void setPoreScore(int poreScore) {
        this.poreScore = poreScore;
    }

    public void setRedRanking(int redRanking) {
        this.redRanking = redRanking;
    }

    public void setRedScore(int redScore) {
        this.redScore = redScore;
    }

    public void setSpotRanking(int spotRanking) {
        this.spotRanking = spotRanking;
    }

    public void setSpotScore(int spotScore) {
        this.spotScore = spotScore;
    }

    public void setWrinkleRanking(int wrinkleRanking) {
        this.wrinkleRanking = wrinkleRanking;
    }

    public void setWrinkleScore(int wrinkleScore) {
        this.wrinkleScore = wrinkleScore;
    }
}
