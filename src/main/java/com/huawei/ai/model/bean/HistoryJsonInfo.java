/*
 * Gson data model for skin-analysis history JSON: a root holding one analysis object, which holds
 * one list per measured category. Keys whose JSON names use underscores are mapped with
 * @SerializedName, and the rest bind by field name. When the parsed JSON lacks a key, that list or
 * object field stays null and a missing number stays 0, so callers must null-check lists before
 * indexing them.
 */
package com.huawei.ai.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root object; its only field is the analysis object.
 */
public class HistoryJsonInfo {

    /**
     * analysis : {"black_head":[{"score":7,"fm":4.35,"rate":0.5}],"pores":[{"score":2,"fm":7.65,"rate":19.47}],"red":[{"score":8,"sign_area_ratio":[28.63,15.35,12.84,16.48],"rate":0}],"spot":[{"score":9,"rate":0.47}],"wrinkle":[{"score_eye":58,"score_forehead":47,"score":59,"rate":3.46,"fm":12.96}],"nasolabial_fold":[{"score":63,"rate":26.7}],"panda_eye":[{"score":96,"rate":7.31}]}
     */

    private AnalysisBean analysis;

    /**
     * Returns null if the parsed JSON had no analysis key.
     */
    public AnalysisBean getAnalysis() {
        return analysis;
    }

    public void setAnalysis(AnalysisBean analysis) {
        this.analysis = analysis;
    }

    /**
     * Each category is a list because the JSON wraps every category in an array. The sample has
     * one element per list, but nothing here enforces that.
     */
    public static class AnalysisBean {
        /**
         * Binds the black_head key; without this annotation Gson would look for a key named
         * blackHead and leave the list null.
         */
        @SerializedName("black_head")
        private List<BlackHeadBean> blackHead;
        /**
         * The pores, red, spot and wrinkle fields match their JSON keys exactly, so they need no
         * annotation.
         */
        private List<PoresBean> pores;
        private List<RedBean> red;
        private List<SpotBean> spot;
        private List<WrinkleBean> wrinkle;
        @SerializedName("nasolabial_fold")
        private List<NasolabialFoldBean> nasolabialFold;
        @SerializedName("panda_eye")
        private List<PandaEyeBean> pandaEye;

        public List<BlackHeadBean> getBlackHead() {
            return blackHead;
        }

        public void setBlackHead(List<BlackHeadBean> blackHead) {
            this.blackHead = blackHead;
        }

        public List<PoresBean> getPores() {
            return pores;
        }

        public void setPores(List<PoresBean> pores) {
            this.pores = pores;
        }

        public List<RedBean> getRed() {
            return red;
        }

        public void setRed(List<RedBean> red) {
            this.red = red;
        }

        public List<SpotBean> getSpot() {
            return spot;
        }

        public void setSpot(List<SpotBean> spot) {
            this.spot = spot;
        }

        public List<WrinkleBean> getWrinkle() {
            return wrinkle;
        }

        public void setWrinkle(List<WrinkleBean> wrinkle) {
            this.wrinkle = wrinkle;
        }

        public List<NasolabialFoldBean> getNasolabialFold() {
            return nasolabialFold;
        }

        public void setNasolabialFold(List<NasolabialFoldBean> nasolabialFold) {
            this.nasolabialFold = nasolabialFold;
        }

        public List<PandaEyeBean> getPandaEye() {
            return pandaEye;
        }

        public void setPandaEye(List<PandaEyeBean> pandaEye) {
            this.pandaEye = pandaEye;
        }

        /**
         * Score is parsed as int while fm and rate are doubles, so a fractional JSON score makes
         * Gson fail with a syntax error instead of truncating it.
         */
        public static class BlackHeadBean {
            /**
             * score : 7
             * fm : 4.35
             * rate : 0.5
             */

            private int score;
            private double fm;
            private double rate;

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public double getFm() {
                return fm;
            }

            public void setFm(double fm) {
                this.fm = fm;
            }

            public double getRate() {
                return rate;
            }

            public void setRate(double rate) {
                this.rate = rate;
            }
        }

        /**
         * Same shape as BlackHeadBean: an int score plus fm and rate doubles.
         */
        public static class PoresBean {
            /**
             * score : 2
             * fm : 7.65
             * rate : 19.47
             */

            private int score;
            private double fm;
            private double rate;

            public double getRate() {
                return rate;
            }

            public void setRate(double rate) {
                this.rate = rate;
            }

            public double getFm() {
                return fm;
            }

            public void setFm(double fm) {
                this.fm = fm;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }
        }

        public static class RedBean {
            /**
             * score : 8
             * sign_area_ratio : [28.63,15.35,12.84,16.48]
             * rate : 0
             */

            private int score;
            private double rate;
            /**
             * Binds sign_area_ratio to a list of Float, so its values are held in single
             * precision, unlike rate; the list length is whatever the JSON supplies.
             */
            @SerializedName("sign_area_ratio")
            private List<Float> signAreaRatio;

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public double getRate() {
                return rate;
            }

            public void setRate(double rate) {
                this.rate = rate;
            }

            public List<Float> getSignAreaRatio() {
                return signAreaRatio;
            }

            public void setSignAreaRatio(List<Float> signAreaRatio) {
                this.signAreaRatio = signAreaRatio;
            }
        }

        /**
         * Carries only score and rate, with no fm field.
         */
        public static class SpotBean {
            /**
             * score : 9
             * rate : 0.47
             */

            private int score;
            private double rate;

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public double getRate() {
                return rate;
            }

            public void setRate(double rate) {
                this.rate = rate;
            }
        }

        /**
         * Besides the overall score, it carries separate eye and forehead scores mapped from
         * score_eye and score_forehead.
         */
        public static class WrinkleBean {
            /**
             * score_eye : 58
             * score_forehead : 47
             * score : 59
             * rate : 3.46
             * fm : 12.96
             */

            private int score;
            @SerializedName("score_eye")
            private int scoreEye;
            @SerializedName("score_forehead")
            private int scoreForehead;
            private double rate;
            private double fm;

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public int getScoreEye() {
                return scoreEye;
            }

            public void setScoreEye(int scoreEye) {
                this.scoreEye = scoreEye;
            }

            public int getScoreForehead() {
                return scoreForehead;
            }

            public void setScoreForehead(int scoreForehead) {
                this.scoreForehead = scoreForehead;
            }

            public double getRate() {
                return rate;
            }

            public void setRate(double rate) {
                this.rate = rate;
            }

            public double getFm() {
                return fm;
            }

            public void setFm(double fm) {
                this.fm = fm;
            }
        }

        /**
         * Score and rate only; the nasolabial_fold key is mapped on the parent's field, not here.
         */
        public static class NasolabialFoldBean {
            /**
             * score : 63
             * rate : 26.7
             */

            private int score;
            private double rate;

            public void setRate(double rate) {
                this.rate = rate;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public double getRate() {
                return rate;
            }
        }

        /**
         * Score and rate only, bound through the parent's panda_eye mapping.
         */
        public static class PandaEyeBean {
            /**
             * score : 96
             * rate : 7.31
             */

            private int score;
            private double rate;

            public double getRate() {
                return rate;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public void setRate(double rate) {
                this.rate = rate;
            }
        }
    }
}
