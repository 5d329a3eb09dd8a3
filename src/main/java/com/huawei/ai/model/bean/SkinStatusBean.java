/*
 * Turns one skin-exam result into nine sections, one for each skin feature, ready to be written as
 * JSON. Each section holds a "current" side and a "history" side, plus an image result id and a
 * detail comment. The constructor reads the exam detail and the detail comment map from a
 * SkinStatusDiffInfo, builds every section, and stores them in the outer fields. After that, the
 * outer getters and setters only hand those section objects in and out. Every history value is
 * filled from the same current-exam value as its current counterpart, so both sides of a new
 * section start out equal. The nested classes carry Gson @SerializedName keys, and these keys fix
 * the JSON shape of each section.
 */
package com.huawei.ai.model.bean;

import com.google.gson.annotations.SerializedName;
import com.huawei.fairy.history.bean.AcneInfo;
import com.huawei.fairy.history.bean.BlackHeadInfo;
import com.huawei.fairy.history.bean.EyeBagsInfo;
import com.huawei.fairy.history.bean.NasolabialInfo;
import com.huawei.fairy.history.bean.PandaInfo;
import com.huawei.fairy.history.bean.PoresInfo;
import com.huawei.fairy.history.bean.RedInfo;
import com.huawei.fairy.history.bean.SkinStatusDiffInfo;
import com.huawei.fairy.history.bean.SpotInfo;
import com.huawei.fairy.history.bean.WrinkleInfo;

public class SkinStatusBean {
    private Acne acne;
    private Blackhead blackhead;
    private EyeBags eyeBags;
    private Nasolabial nasolabial;
    private Panda panda;
    private Pores pores;
    private Red red;
    private Spot spot;
    private Wrinkle wrinkle;

    /**
     * Builds all nine sections in one pass from info. It calls info.getCurrExamResultDetail()
     * again for each feature and info.getDetailCommentMap() once per section. If info, either of
     * those results or any per-feature info object is null, the first dereference of it throws
     * NullPointerException and no bean is produced. No range checks or clamping happen here:
     * values are copied as they come, and only the spot depth is derived.
     */
    public SkinStatusBean(SkinStatusDiffInfo info) {
        info.getCurrExamResultDetail().getBrownInfo();
        // The nasolabial, panda, acne and eye-bag infos are fetched up front and used further
        // down. The red, spot, wrinkle, blackhead and pores infos are fetched just before their
        // own section is built, so moving a section block also means moving its fetch.
        NasolabialInfo nasolabialInfo = info.getCurrExamResultDetail().getNasolabialInfo();
        PandaInfo pandaInfo = info.getCurrExamResultDetail().getPandaInfo();
        AcneInfo acneInfo = info.getCurrExamResultDetail().getAcneInfo();
        EyeBagsInfo eyeBagsInfo = info.getCurrExamResultDetail().getEyeBagsInfo();
        // Every section below follows one pattern. Each value from the current exam goes into both
        // its Curr and its History setter, and the detail text comes from the matching entry of
        // the detail comment map. For example, a red score of 72 yields redCurrScore = 72 and
        // redHistoryScore = 72, and both result ids are the same red image id.
        Red red = new Red();
        RedInfo redInfo = info.getCurrExamResultDetail().getRedInfo();
        red.setRedCurrResultId(redInfo.getRedImgResultId());
        red.setRedHistoryResultId(redInfo.getRedImgResultId());
        red.setRedCurrScore(redInfo.getRedScore());
        red.setRedHistoryScore(redInfo.getRedScore());
        red.setRedDetail(info.getDetailCommentMap().getRed());
        // The left and right fold scores, the image id and the overall fold score are each copied
        // to both sides. The current right score goes through setNasonCurrRightScore, whose field
        // keeps that spelling but is written to JSON as curr_right_score.
        Nasolabial nasolabial = new Nasolabial();
        nasolabial.setNasoCurrLeftScore(nasolabialInfo.getNasolabialFoldScoreLeft());
        nasolabial.setNasoHistoryLeftScore(nasolabialInfo.getNasolabialFoldScoreLeft());
        nasolabial.setNasonCurrRightScore(nasolabialInfo.getNasolabialFoldScoreRight());
        nasolabial.setNasoHistoryRightScore(nasolabialInfo.getNasolabialFoldScoreRight());
        nasolabial.setNasoCurrResultId(nasolabialInfo.getNasolabialFoldImgResultId());
        nasolabial.setNasoHistoryResultId(nasolabialInfo.getNasolabialFoldImgResultId());
        nasolabial.setNasoDtail(info.getDetailCommentMap().getNasolabial());
        nasolabial.setNasoCurrScore(nasolabialInfo.getNasolabialFoldScore());
        nasolabial.setNasoHistoryScore(nasolabialInfo.getNasolabialFoldScore());
        // Panda depth and area rate land in float fields, and the score lands in an int field. For
        // example, an area rate of 0.25 becomes both pandaCurrRate and pandaHistoryRate.
        Panda panda = new Panda();
        panda.setPandaCurrDepth(pandaInfo.getPandaDepth());
        panda.setPandaHistoryDepth(pandaInfo.getPandaDepth());
        panda.setPandaCurrRate(pandaInfo.getPandaAreaRate());
        panda.setPandaHistoryRate(pandaInfo.getPandaAreaRate());
        panda.setPandaCurrResultId(pandaInfo.getPandaImgResultId());
        panda.setPandaHistoryResultId(pandaInfo.getPandaImgResultId());
        panda.setPandaDetail(info.getDetailCommentMap().getPanda());
        panda.setPandaCurrScore(pandaInfo.getPandaScore());
        panda.setPandaHistoryScore(pandaInfo.getPandaScore());
        // The spot section is the only one that derives a value instead of copying it. Its depth
        // is computed from the sign index, while the rate, id, detail and score are copied
        // unchanged.
        Spot spotBean = new Spot();
        SpotInfo spotInfo = info.getCurrExamResultDetail().getSpotInfo();
        // Depth is the sign index subtracted from 100, so an index of 30 gives a depth of 70, and
        // an index of 0 gives 100. Nothing clamps the result: an index of 120 would give -20. The
        // same expression is evaluated twice, once for the current side and once for the history
        // side.
        spotBean.setSpotCurrDepth(100 - spotInfo.getSpotSignIdx());
        spotBean.setSpotHistoryDepth(100 - spotInfo.getSpotSignIdx());
        spotBean.setSpotCurrRate(spotInfo.getSpotRate());
        spotBean.setSpotHistoryRate(spotInfo.getSpotRate());
        spotBean.setSpotCurrResultId(spotInfo.getSpotImgResultId());
        spotBean.setSpotHistoryResultId(spotInfo.getSpotImgResultId());
        spotBean.setSpotDetail(info.getDetailCommentMap().getSpot());
        spotBean.setSpotCurrScore(spotInfo.getSpotScore());
        spotBean.setSpotHistoryScore(spotInfo.getSpotScore());
        // The forehead wrinkle score goes to the head fields and the eye-area score goes to the
        // eye fields. The overall wrinkle score and the image id are copied to both sides.
        Wrinkle wrinkle = new Wrinkle();
        WrinkleInfo wrinkleInfo = info.getCurrExamResultDetail().getWrinkleInfo();
        wrinkle.setWrinkleCurrHead(wrinkleInfo.getWrinkleScoreForehead());
        wrinkle.setWrinkleHistoryHead(wrinkleInfo.getWrinkleScoreForehead());
        wrinkle.setWrinkleCurrEye(wrinkleInfo.getWrinkleScoreEye());
        wrinkle.setWrinkleHistoryEye(wrinkleInfo.getWrinkleScoreEye());
        wrinkle.setWrinkleCurrResultId(wrinkleInfo.getWrinkleImgResultId());
        wrinkle.setWrinkleHistoryResultId(wrinkleInfo.getWrinkleImgResultId());
        wrinkle.setWrinkleDetail(info.getDetailCommentMap().getWrinkle());
        wrinkle.setWrinkleCurrScore(wrinkleInfo.getWrinkleScore());
        wrinkle.setWrinkleHistoryScore(wrinkleInfo.getWrinkleScore());
        // The blackhead count, rate, image id and score each go to both sides. The count is stored
        // as an int and the rate as a float.
        Blackhead blackhead = new Blackhead();
        BlackHeadInfo blackHeadInfo = info.getCurrExamResultDetail().getBlackHeadInfo();
        blackhead.setBlackCurrNum(blackHeadInfo.getBlackHeadNum());
        blackhead.setBlackHistoryNum(blackHeadInfo.getBlackHeadNum());
        blackhead.setBlackCurrRate(blackHeadInfo.getBlackHeadRate());
        blackhead.setBlackHistoryRate(blackHeadInfo.getBlackHeadRate());
        blackhead.setBlackCurrResultId(blackHeadInfo.getBlackHeadImgResultId());
        blackhead.setBlackHistoryResultId(blackHeadInfo.getBlackHeadImgResultId());
        blackhead.setBlackDetail(info.getDetailCommentMap().getBlackhead());
        blackhead.setBlackCurrScore(blackHeadInfo.getBlackHeadScore());
        blackhead.setBlackHistoryScore(blackHeadInfo.getBlackHeadScore());
        // Pores mirror blackheads: count, float rate, image id and score, each on both sides, with
        // the detail text taken from the comment map's pores entry.
        Pores pores = new Pores();
        PoresInfo poresInfo = info.getCurrExamResultDetail().getPoresInfo();
        pores.setPoresCurrNum(poresInfo.getPoresNum());
        pores.setPoresHistoryNum(poresInfo.getPoresNum());
        pores.setPoresCurrRate(poresInfo.getPoresRate());
        pores.setPoresHistoryRate(poresInfo.getPoresRate());
        pores.setPoresCurrResultId(poresInfo.getPoresImgResultId());
        pores.setPoresHistoryResultId(poresInfo.getPoresImgResultId());
        pores.setPoresDetail(info.getDetailCommentMap().getPores());
        pores.setPoresCurrScore(poresInfo.getPoresScore());
        pores.setPoresHistoryScore(poresInfo.getPoresScore());
        // The acne counts written here replace the -1 defaults of the Acne class. For example, 4
        // spots and 2 marks give currNum = historyNum = 4 and currPrintNum = historyPrintNum = 2.
        // This constructor never calls the print-rate setters, so currPrintRate and
        // historyPrintRate stay at 0.0f.
        Acne acneBean = new Acne();
        acneBean.setCurrNum(acneInfo.getAcneNum());
        acneBean.setHistoryNum(acneInfo.getAcneNum());
        acneBean.setCurrScore(acneInfo.getAcneScore());
        acneBean.setHistoryScore(acneInfo.getAcneScore());
        acneBean.setCurrPrintNum(acneInfo.getAcnePrintNum());
        acneBean.setHistoryPrintNum(acneInfo.getAcnePrintNum());
        acneBean.setCurrRate(acneInfo.getAcneRate());
        acneBean.setHistoryRate(acneInfo.getAcneRate());
        acneBean.setCurrResultId(acneInfo.getAcneImgResultId());
        acneBean.setHistoryResultId(acneInfo.getAcneImgResultId());
        acneBean.setDetail(info.getDetailCommentMap().getAcne());
        acneBean.setCurrRate(acneInfo.getAcneRate());
        acneBean.setHistoryRate(acneInfo.getAcneRate());
        // The overall, left and right eye-bag scores and the image id are copied to both sides,
        // and the detail comes from the comment map's eye-bags entry.
        EyeBags eye = new EyeBags();
        eye.setEyeCurrScore(eyeBagsInfo.getEyeBagsScore());
        eye.setEyeHistoryScore(eyeBagsInfo.getEyeBagsScore());
        eye.setEyeCurrLeftScore(eyeBagsInfo.getEyeBagsScoreLeft());
        eye.setEyeHistoryLeftScore(eyeBagsInfo.getEyeBagsScoreLeft());
        eye.setEyeCurrRightScore(eyeBagsInfo.getEyeBagsScoreRight());
        eye.setEyeHistoryRightScore(eyeBagsInfo.getEyeBagsScoreRight());
        eye.setEyeCurrResultId(eyeBagsInfo.getEyeBagsImgResultId());
        eye.setEyeHistoryResultId(eyeBagsInfo.getEyeBagsImgResultId());
        eye.setEyeDetail(info.getDetailCommentMap().getEyeBags());
        // The locals spotBean, acneBean and eye go to the spot, acne and eyeBags fields. Each
        // field receives the object of its own section type, so a mix-up between sections would
        // not compile.
        this.blackhead = blackhead;
        this.nasolabial = nasolabial;
        this.panda = panda;
        this.pores = pores;
        this.red = red;
        this.spot = spotBean;
        this.wrinkle = wrinkle;
        this.acne = acneBean;
        this.eyeBags = eye;
    }

    /**
     * The getters return the stored section object itself, not a copy. A caller that changes a
     * section through its setters therefore changes this bean as well.
     */
    public Acne getAcne() {
        return this.acne;
    }

    public Blackhead getBlackhead() {
        return this.blackhead;
    }

    public EyeBags getEyeBags() {
        return this.eyeBags;
    }

    public Nasolabial getNasolabial() {
        return this.nasolabial;
    }

    public Panda getPanda() {
        return this.panda;
    }

    public Pores getPores() {
        return this.pores;
    }

    public Red getRed() {
        return this.red;
    }

    public Spot getSpot() {
        return this.spot;
    }

    public Wrinkle getWrinkle() {
        return this.wrinkle;
    }

    /**
     * The outer setters replace a whole section and accept any reference, null included. Under
     * Gson's default settings a null section is left out of the output unless serializeNulls is
     * enabled.
     */
    public void setAcne(Acne acne) {
        this.acne = acne;
    }

    public void setBlackhead(Blackhead blackhead) {
        this.blackhead = blackhead;
    }

    public void setEyeBags(EyeBags eyeBags) {
        this.eyeBags = eyeBags;
    }

    public void setNasolabial(Nasolabial nasolabial) {
        this.nasolabial = nasolabial;
    }

    public void setPanda(Panda panda) {
        this.panda = panda;
    }

    public void setPores(Pores pores) {
        this.pores = pores;
    }

    public void setRed(Red red) {
        this.red = red;
    }

    public void setSpot(Spot spot) {
        this.spot = spot;
    }

    public void setWrinkle(Wrinkle wrinkle) {
        this.wrinkle = wrinkle;
    }

    /**
     * Holds the acne section: counts, print counts, rates, scores, image ids and detail for both
     * sides. The four count fields start at -1, the same value as NUMBER. So a section whose
     * counts were never set reports -1 rather than 0, for example when Gson reads JSON that lacks
     * those keys through the default constructor. Every other number starts at 0.
     */
    public static class Acne {
        public static final int NUMBER = -1;
        /**
         * The print-rate fields, on both sides, are filled only through their setters or from
         * JSON. The outer constructor leaves them at 0.0f.
         */
        @SerializedName("curr_print_rate")
        private float currPrintRate;
        @SerializedName("curr_rate")
        private float currRate;
        @SerializedName("curr_result_id")
        private String currResultId;
        @SerializedName("curr_score")
        private int currScore;
        @SerializedName("detail")
        private String detail;
        @SerializedName("history_print_rate")
        private float historyPrintRate;
        @SerializedName("history_rate")
        private float historyRate;
        @SerializedName("history_result_id")
        private String historyResultId;
        /**
         * This key is "histoty_score", exactly as written. Red, Spot and Wrinkle use
         * "history_score" for the same value, so the key differs between sections. Any reader of
         * the JSON must match each section's own string, and changing a key here changes the
         * output.
         */
        @SerializedName("histoty_score")
        private int historyScore;
        /**
         * The count defaults of -1 hold until a setter or deserialization replaces them. For
         * example, a new Acne() returns -1 from getCurrNum() and 0 from getCurrScore().
         */
        @SerializedName("curr_num")
        private int currNum = -1;
        @SerializedName("history_num")
        private int historyNum = -1;
        @SerializedName("curr_print_num")
        private int currPrintNum = -1;
        @SerializedName("history_print_num")
        private int historyPrintNum = -1;

        public int getCurrNum() {
            return this.currNum;
        }

        public int getCurrPrintNum() {
            return this.currPrintNum;
        }

        public float getCurrPrintRate() {
            return this.currPrintRate;
        }

        public float getCurrRate() {
            return this.currRate;
        }

        public String getCurrResultId() {
            return this.currResultId;
        }

        public int getCurrScore() {
            return this.currScore;
        }

        public String getDetail() {
            return this.detail;
        }

        public int getHistoryNum() {
            return this.historyNum;
        }

        public int getHistoryPrintNum() {
            return this.historyPrintNum;
        }

        public float getHistoryPrintRate() {
            return this.historyPrintRate;
        }

        public float getHistoryRate() {
            return this.historyRate;
        }

        public String getHistoryResultId() {
            return this.historyResultId;
        }

        public int getHistoryScore() {
            return this.historyScore;
        }

        /**
         * The setters store values as given. A negative count or a rate outside any range is
         * accepted, and negative values can also replace the -1 sentinel.
         */
        public void setCurrNum(int currNum) {
            this.currNum = currNum;
        }

        public void setCurrPrintNum(int currPrintNum) {
            this.currPrintNum = currPrintNum;
        }

        public void setCurrPrintRate(float currPrintRate) {
            this.currPrintRate = currPrintRate;
        }

        public void setCurrRate(float currRate) {
            this.currRate = currRate;
        }

        public void setCurrResultId(String currResultId) {
            this.currResultId = currResultId;
        }

        public void setCurrScore(int currScore) {
            this.currScore = currScore;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setHistoryNum(int historyNum) {
            this.historyNum = historyNum;
        }

        public void setHistoryPrintNum(int historyPrintNum) {
            this.historyPrintNum = historyPrintNum;
        }

        public void setHistoryPrintRate(float historyPrintRate) {
            this.historyPrintRate = historyPrintRate;
        }

        public void setHistoryRate(float historyRate) {
            this.historyRate = historyRate;
        }

        public void setHistoryResultId(String historyResultId) {
            this.historyResultId = historyResultId;
        }

        public void setHistoryScore(int historyScore) {
            this.historyScore = historyScore;
        }
    }

    /**
     * Holds the blackhead section: count, float rate, image id, score and detail for each side. It
     * uses the same curr_ and history_ key names as Pores, so the two sections have the same JSON
     * shape.
     */
    public static class Blackhead {
        @SerializedName("curr_num")
        private int blackCurrNum;
        @SerializedName("curr_rate")
        private float blackCurrRate;
        @SerializedName("curr_result_id")
        private String blackCurrResultId;
        @SerializedName("curr_score")
        private int blackCurrScore;
        @SerializedName("detail")
        private String blackDetail;
        @SerializedName("history_num")
        private int blackHistoryNum;
        @SerializedName("history_rate")
        private float blackHistoryRate;
        @SerializedName("history_result_id")
        private String blackHistoryResultId;
        /**
         * The history score here is also keyed "histoty_score", matching Acne, EyeBags, Panda and
         * Pores.
         */
        @SerializedName("histoty_score")
        private int blackHistoryScore;

        public int getBlackCurrNum() {
            return this.blackCurrNum;
        }

        public float getBlackCurrRate() {
            return this.blackCurrRate;
        }

        public String getBlackCurrResultId() {
            return this.blackCurrResultId;
        }

        public int getBlackCurrScore() {
            return this.blackCurrScore;
        }

        public String getBlackDetail() {
            return this.blackDetail;
        }

        public int getBlackHistoryNum() {
            return this.blackHistoryNum;
        }

        public float getBlackHistoryRate() {
            return this.blackHistoryRate;
        }

        public String getBlackHistoryResultId() {
            return this.blackHistoryResultId;
        }

        public int getBlackHistoryScore() {
            return this.blackHistoryScore;
        }

        public void setBlackCurrNum(int blackCurrNum) {
            this.blackCurrNum = blackCurrNum;
        }

        public void setBlackCurrRate(float blackCurrRate) {
            this.blackCurrRate = blackCurrRate;
        }

        public void setBlackCurrResultId(String blackCurrResultId) {
            this.blackCurrResultId = blackCurrResultId;
        }

        public void setBlackCurrScore(int blackCurrScore) {
            this.blackCurrScore = blackCurrScore;
        }

        public void setBlackDetail(String blackDetail) {
            this.blackDetail = blackDetail;
        }

        public void setBlackHistoryNum(int blackHistoryNum) {
            this.blackHistoryNum = blackHistoryNum;
        }

        public void setBlackHistoryRate(float blackHistoryRate) {
            this.blackHistoryRate = blackHistoryRate;
        }

        public void setBlackHistoryResultId(String blackHistoryResultId) {
            this.blackHistoryResultId = blackHistoryResultId;
        }

        public void setBlackHistoryScore(int blackHistoryScore) {
            this.blackHistoryScore = blackHistoryScore;
        }
    }

    /**
     * Holds the eye-bag section: left, right and overall scores, the image id and the detail for
     * each side. All three history score keys start with "histoty_", while history_result_id
     * starts with "history_".
     */
    public static class EyeBags {
        @SerializedName("curr_left_score")
        private int eyeCurrLeftScore;
        @SerializedName("curr_result_id")
        private String eyeCurrResultId;
        @SerializedName("curr_right_score")
        private int eyeCurrRightScore;
        @SerializedName("curr_score")
        private int eyeCurrScore;
        @SerializedName("detail")
        private String eyeDetail;
        /**
         * The key "histoty_left_score" pairs with curr_left_score, and "histoty_right_score"
         * further down pairs with curr_right_score. Keep both strings as they are written if the
         * JSON output must stay the same.
         */
        @SerializedName("histoty_left_score")
        private int eyeHistoryLeftScore;
        @SerializedName("history_result_id")
        private String eyeHistoryResultId;
        @SerializedName("histoty_right_score")
        private int eyeHistoryRightScore;
        @SerializedName("histoty_score")
        private int eyeHistoryScore;

        public int getEyeCurrLeftScore() {
            return this.eyeCurrLeftScore;
        }

        public String getEyeCurrResultId() {
            return this.eyeCurrResultId;
        }

        public int getEyeCurrRightScore() {
            return this.eyeCurrRightScore;
        }

        public int getEyeCurrScore() {
            return this.eyeCurrScore;
        }

        public String getEyeDetail() {
            return this.eyeDetail;
        }

        public int getEyeHistoryLeftScore() {
            return this.eyeHistoryLeftScore;
        }

        public String getEyeHistoryResultId() {
            return this.eyeHistoryResultId;
        }

        public int getEyeHistoryRightScore() {
            return this.eyeHistoryRightScore;
        }

        public int getEyeHistoryScore() {
            return this.eyeHistoryScore;
        }

        public void setEyeCurrLeftScore(int eyeCurrLeftScore) {
            this.eyeCurrLeftScore = eyeCurrLeftScore;
        }

        public void setEyeCurrResultId(String eyeCurrResultId) {
            this.eyeCurrResultId = eyeCurrResultId;
        }

        public void setEyeCurrRightScore(int eyeCurrRightScore) {
            this.eyeCurrRightScore = eyeCurrRightScore;
        }

        public void setEyeCurrScore(int eyeCurrScore) {
            this.eyeCurrScore = eyeCurrScore;
        }

        public void setEyeDetail(String eyeDetail) {
            this.eyeDetail = eyeDetail;
        }

        public void setEyeHistoryLeftScore(int eyeHistoryLeftScore) {
            this.eyeHistoryLeftScore = eyeHistoryLeftScore;
        }

        public void setEyeHistoryResultId(String eyeHistoryResultId) {
            this.eyeHistoryResultId = eyeHistoryResultId;
        }

        public void setEyeHistoryRightScore(int eyeHistoryRightScore) {
            this.eyeHistoryRightScore = eyeHistoryRightScore;
        }

        public void setEyeHistoryScore(int eyeHistoryScore) {
            this.eyeHistoryScore = eyeHistoryScore;
        }
    }

    /**
     * Holds the nasolabial-fold section: left, right and overall scores, the image id and the
     * detail. Its left and right history keys use the "history_" spelling, unlike EyeBags.
     */
    public static class Nasolabial {
        @SerializedName("curr_left_score")
        private int nasoCurrLeftScore;
        @SerializedName("curr_result_id")
        private String nasoCurrResultId;
        @SerializedName("curr_score")
        private int nasoCurrScore;
        /**
         * The field is named nasoDtail, and its getter and setter carry the same name, but Gson
         * writes it under "detail" like every other section's detail field.
         */
        @SerializedName("detail")
        private String nasoDtail;
        @SerializedName("history_left_score")
        private int nasoHistoryLeftScore;
        @SerializedName("history_result_id")
        private String nasoHistoryResultId;
        @SerializedName("history_right_score")
        private int nasoHistoryRightScore;
        @SerializedName("")
        private int nasoHistoryScore;
        /**
         * The current right score is keyed curr_right_score. Its field, getter and setter are
         * spelled nasonCurrRightScore, and that is the setter the outer constructor calls.
         */
        @SerializedName("curr_right_score")
        private int nasonCurrRightScore;

        public int getNasoCurrLeftScore() {
            return this.nasoCurrLeftScore;
        }

        public String getNasoCurrResultId() {
            return this.nasoCurrResultId;
        }

        public int getNasoCurrScore() {
            return this.nasoCurrScore;
        }

        public String getNasoDtail() {
            return this.nasoDtail;
        }

        public int getNasoHistoryLeftScore() {
            return this.nasoHistoryLeftScore;
        }

        public String getNasoHistoryResultId() {
            return this.nasoHistoryResultId;
        }

        public int getNasoHistoryRightScore() {
            return this.nasoHistoryRightScore;
        }

        public int getNasoHistoryScore() {
            return this.nasoHistoryScore;
        }

        public int getNasonCurrRightScore() {
            return this.nasonCurrRightScore;
        }

        public void setNasoCurrLeftScore(int nasoCurrLeftScore) {
            this.nasoCurrLeftScore = nasoCurrLeftScore;
        }

        public void setNasoCurrResultId(String nasoCurrResultId) {
            this.nasoCurrResultId = nasoCurrResultId;
        }

        public void setNasoCurrScore(int nasoCurrScore) {
            this.nasoCurrScore = nasoCurrScore;
        }

        public void setNasoDtail(String nasoDtail) {
            this.nasoDtail = nasoDtail;
        }

        public void setNasoHistoryLeftScore(int nasoHistoryLeftScore) {
            this.nasoHistoryLeftScore = nasoHistoryLeftScore;
        }

        public void setNasoHistoryResultId(String nasoHistoryResultId) {
            this.nasoHistoryResultId = nasoHistoryResultId;
        }

        public void setNasoHistoryRightScore(int nasoHistoryRightScore) {
            this.nasoHistoryRightScore = nasoHistoryRightScore;
        }

        public void setNasoHistoryScore(int nasoHistoryScore) {
            this.nasoHistoryScore = nasoHistoryScore;
        }

        public void setNasonCurrRightScore(int nasonCurrRightScore) {
            this.nasonCurrRightScore = nasonCurrRightScore;
        }
    }

    /**
     * Holds the panda section: depth and area rate as floats, the score as an int, plus the image
     * id and detail for each side.
     */
    public static class Panda {
        @SerializedName("curr_depth")
        private float pandaCurrDepth;
        @SerializedName("curr_rate")
        private float pandaCurrRate;
        @SerializedName("curr_result_id")
        private String pandaCurrResultId;
        @SerializedName("curr_score")
        private int pandaCurrScore;
        @SerializedName("detail")
        private String pandaDetail;
        @SerializedName("history_depth")
        private float pandaHistoryDepth;
        @SerializedName("history_rate")
        private float pandaHistoryRate;
        @SerializedName("history_result_id")
        private String pandaHistoryResultId;
        /**
         * The history score key is "histoty_score" here too, while depth, rate and id use
         * "history_".
         */
        @SerializedName("histoty_score")
        private int pandaHistoryScore;

        public float getPandaCurrDepth() {
            return this.pandaCurrDepth;
        }

        public float getPandaCurrRate() {
            return this.pandaCurrRate;
        }

        public String getPandaCurrResultId() {
            return this.pandaCurrResultId;
        }

        public int getPandaCurrScore() {
            return this.pandaCurrScore;
        }

        public String getPandaDetail() {
            return this.pandaDetail;
        }

        public float getPandaHistoryDepth() {
            return this.pandaHistoryDepth;
        }

        public float getPandaHistoryRate() {
            return this.pandaHistoryRate;
        }

        public String getPandaHistoryResultId() {
            return this.pandaHistoryResultId;
        }

        public int getPandaHistoryScore() {
            return this.pandaHistoryScore;
        }

        public void setPandaCurrDepth(float pandaCurrDepth) {
            this.pandaCurrDepth = pandaCurrDepth;
        }

        public void setPandaCurrRate(float pandaCurrRate) {
            this.pandaCurrRate = pandaCurrRate;
        }

        public void setPandaCurrResultId(String pandaCurrResultId) {
            this.pandaCurrResultId = pandaCurrResultId;
        }

        public void setPandaCurrScore(int pandaCurrScore) {
            this.pandaCurrScore = pandaCurrScore;
        }

        public void setPandaDetail(String pandaDetail) {
            this.pandaDetail = pandaDetail;
        }

        public void setPandaHistoryDepth(float pandaHistoryDepth) {
            this.pandaHistoryDepth = pandaHistoryDepth;
        }

        public void setPandaHistoryRate(float pandaHistoryRate) {
            this.pandaHistoryRate = pandaHistoryRate;
        }

        public void setPandaHistoryResultId(String pandaHistoryResultId) {
            this.pandaHistoryResultId = pandaHistoryResultId;
        }

        public void setPandaHistoryScore(int pandaHistoryScore) {
            this.pandaHistoryScore = pandaHistoryScore;
        }
    }

    /**
     * Holds the pores section: count, float rate, image id, score and detail for each side, with
     * the same key set as Blackhead.
     */
    public static class Pores {
        @SerializedName("curr_num")
        private int poresCurrNum;
        @SerializedName("curr_rate")
        private float poresCurrRate;
        @SerializedName("curr_result_id")
        private String poresCurrResultId;
        @SerializedName("curr_score")
        private int poresCurrScore;
        @SerializedName("detail")
        private String poresDetail;
        @SerializedName("history_num")
        private int poresHistoryNum;
        @SerializedName("history_rate")
        private float poresHistoryRate;
        @SerializedName("history_result_id")
        private String poresHistoryResultId;
        /**
         * The history score is keyed "histoty_score", as in Blackhead.
         */
        @SerializedName("histoty_score")
        private int poresHistoryScore;

        public int getPoresCurrNum() {
            return this.poresCurrNum;
        }

        public float getPoresCurrRate() {
            return this.poresCurrRate;
        }

        public String getPoresCurrResultId() {
            return this.poresCurrResultId;
        }

        public int getPoresCurrScore() {
            return this.poresCurrScore;
        }

        public String getPoresDetail() {
            return this.poresDetail;
        }

        public int getPoresHistoryNum() {
            return this.poresHistoryNum;
        }

        public float getPoresHistoryRate() {
            return this.poresHistoryRate;
        }

        public String getPoresHistoryResultId() {
            return this.poresHistoryResultId;
        }

        public int getPoresHistoryScore() {
            return this.poresHistoryScore;
        }

        public void setPoresCurrNum(int poresCurrNum) {
            this.poresCurrNum = poresCurrNum;
        }

        public void setPoresCurrRate(float poresCurrRate) {
            this.poresCurrRate = poresCurrRate;
        }

        public void setPoresCurrResultId(String poresCurrResultId) {
            this.poresCurrResultId = poresCurrResultId;
        }

        public void setPoresCurrScore(int poresCurrScore) {
            this.poresCurrScore = poresCurrScore;
        }

        public void setPoresDetail(String poresDetail) {
            this.poresDetail = poresDetail;
        }

        public void setPoresHistoryNum(int poresHistoryNum) {
            this.poresHistoryNum = poresHistoryNum;
        }

        public void setPoresHistoryRate(float poresHistoryRate) {
            this.poresHistoryRate = poresHistoryRate;
        }

        public void setPoresHistoryResultId(String poresHistoryResultId) {
            this.poresHistoryResultId = poresHistoryResultId;
        }

        public void setPoresHistoryScore(int poresHistoryScore) {
            this.poresHistoryScore = poresHistoryScore;
        }
    }

    /**
     * Holds the red section, the smallest one: only a score, an image id and the detail on each
     * side, with no count, rate or depth.
     */
    public static class Red {
        @SerializedName("curr_result_id")
        private String redCurrResultId;
        @SerializedName("curr_score")
        private int redCurrScore;
        @SerializedName("detail")
        private String redDetail;
        @SerializedName("history_result_id")
        private String redHistoryResultId;
        /**
         * Red keys its history score "history_score", unlike Acne, Blackhead, EyeBags, Panda and
         * Pores.
         */
        @SerializedName("history_score")
        private int redHistoryScore;

        public String getRedCurrResultId() {
            return this.redCurrResultId;
        }

        public int getRedCurrScore() {
            return this.redCurrScore;
        }

        public String getRedDetail() {
            return this.redDetail;
        }

        public String getRedHistoryResultId() {
            return this.redHistoryResultId;
        }

        public int getRedHistoryScore() {
            return this.redHistoryScore;
        }

        public void setRedCurrResultId(String redCurrResultId) {
            this.redCurrResultId = redCurrResultId;
        }

        public void setRedCurrScore(int redCurrScore) {
            this.redCurrScore = redCurrScore;
        }

        public void setRedDetail(String redDetail) {
            this.redDetail = redDetail;
        }

        public void setRedHistoryResultId(String redHistoryResultId) {
            this.redHistoryResultId = redHistoryResultId;
        }

        public void setRedHistoryScore(int redHistoryScore) {
            this.redHistoryScore = redHistoryScore;
        }
    }

    /**
     * Holds the spot section. Depth and rate are floats, the score is an int, and there is an
     * image id and detail for each side. When built by the outer constructor, both depth fields
     * hold 100 minus the spot sign index.
     */
    public static class Spot {
        @SerializedName("curr_depth")
        private float spotCurrDepth;
        @SerializedName("curr_rate")
        private float spotCurrRate;
        @SerializedName("curr_result_id")
        private String spotCurrResultId;
        @SerializedName("curr_score")
        private int spotCurrScore;
        @SerializedName("detail")
        private String spotDetail;
        @SerializedName("history_depth")
        private float spotHistoryDepth;
        @SerializedName("history_rate")
        private float spotHistoryRate;
        @SerializedName("history_result_id")
        private String spotHistoryResultId;
        /**
         * Spot keys its history score "history_score", like Red and Wrinkle.
         */
        @SerializedName("history_score")
        private int spotHistoryScore;

        /**
         * Returns the derived depth as stored. For example, a bean built from a sign index of 45
         * returns 55.0f here and from getSpotHistoryDepth().
         */
        public float getSpotCurrDepth() {
            return this.spotCurrDepth;
        }

        public float getSpotCurrRate() {
            return this.spotCurrRate;
        }

        public String getSpotCurrResultId() {
            return this.spotCurrResultId;
        }

        public int getSpotCurrScore() {
            return this.spotCurrScore;
        }

        public String getSpotDetail() {
            return this.spotDetail;
        }

        public float getSpotHistoryDepth() {
            return this.spotHistoryDepth;
        }

        public float getSpotHistoryRate() {
            return this.spotHistoryRate;
        }

        public String getSpotHistoryResultId() {
            return this.spotHistoryResultId;
        }

        public int getSpotHistoryScore() {
            return this.spotHistoryScore;
        }

        /**
         * The setter stores any float and does not reapply the 100-minus step. Passing a raw sign
         * index here therefore stores the index itself, not a depth.
         */
        public void setSpotCurrDepth(float spotCurrDepth) {
            this.spotCurrDepth = spotCurrDepth;
        }

        public void setSpotCurrRate(float spotCurrRate) {
            this.spotCurrRate = spotCurrRate;
        }

        public void setSpotCurrResultId(String spotCurrResultId) {
            this.spotCurrResultId = spotCurrResultId;
        }

        public void setSpotCurrScore(int spotCurrScore) {
            this.spotCurrScore = spotCurrScore;
        }

        public void setSpotDetail(String spotDetail) {
            this.spotDetail = spotDetail;
        }

        public void setSpotHistoryDepth(float spotHistoryDepth) {
            this.spotHistoryDepth = spotHistoryDepth;
        }

        public void setSpotHistoryRate(float spotHistoryRate) {
            this.spotHistoryRate = spotHistoryRate;
        }

        public void setSpotHistoryResultId(String spotHistoryResultId) {
            this.spotHistoryResultId = spotHistoryResultId;
        }

        public void setSpotHistoryScore(int spotHistoryScore) {
            this.spotHistoryScore = spotHistoryScore;
        }
    }

    /**
     * Holds the wrinkle section: eye-area and forehead scores under curr_eye and curr_head and
     * their history_ keys, plus the overall score, the image id and the detail.
     */
    public static class Wrinkle {
        @SerializedName("curr_eye")
        private int wrinkleCurrEye;
        @SerializedName("curr_head")
        private int wrinkleCurrHead;
        @SerializedName("curr_result_id")
        private String wrinkleCurrResultId;
        @SerializedName("curr_score")
        private int wrinkleCurrScore;
        @SerializedName("detail")
        private String wrinkleDetail;
        @SerializedName("history_eye")
        private int wrinkleHistoryEye;
        @SerializedName("history_head")
        private int wrinkleHistoryHead;
        @SerializedName("history_result_id")
        private String wrinkleHistoryResultId;
        /**
         * Wrinkle keys its history score "history_score", like Red and Spot.
         */
        @SerializedName("history_score")
        private int wrinkleHistoryScore;

        public int getWrinkleCurrEye() {
            return this.wrinkleCurrEye;
        }

        /**
         * Returns the forehead wrinkle score. The outer constructor copies it unchanged from
         * getWrinkleScoreForehead().
         */
        public int getWrinkleCurrHead() {
            return this.wrinkleCurrHead;
        }

        public String getWrinkleCurrResultId() {
            return this.wrinkleCurrResultId;
        }

        public int getWrinkleCurrScore() {
            return this.wrinkleCurrScore;
        }

        public String getWrinkleDetail() {
            return this.wrinkleDetail;
        }

        public int getWrinkleHistoryEye() {
            return this.wrinkleHistoryEye;
        }

        public int getWrinkleHistoryHead() {
            return this.wrinkleHistoryHead;
        }

        public String getWrinkleHistoryResultId() {
            return this.wrinkleHistoryResultId;
        }

        public int getWrinkleHistoryScore() {
            return this.wrinkleHistoryScore;
        }

        public void setWrinkleCurrEye(int wrinkleCurrEye) {
            this.wrinkleCurrEye = wrinkleCurrEye;
        }

        public void setWrinkleCurrHead(int wrinkleCurrHead) {
            this.wrinkleCurrHead = wrinkleCurrHead;
        }

        public void setWrinkleCurrResultId(String wrinkleCurrResultId) {
            this.wrinkleCurrResultId = wrinkleCurrResultId;
        }

        public void setWrinkleCurrScore(int wrinkleCurrScore) {
            this.wrinkleCurrScore = wrinkleCurrScore;
        }

        public void setWrinkleDetail(String wrinkleDetail) {
            this.wrinkleDetail = wrinkleDetail;
        }

        public void setWrinkleHistoryEye(int wrinkleHistoryEye) {
            this.wrinkleHistoryEye = wrinkleHistoryEye;
        }

        public void setWrinkleHistoryHead(int wrinkleHistoryHead) {
            this.wrinkleHistoryHead = wrinkleHistoryHead;
        }

        public void setWrinkleHistoryResultId(String wrinkleHistoryResultId) {
            this.wrinkleHistoryResultId = wrinkleHistoryResultId;
        }

        /**
         * Like every setter in these sections, this one only overwrites the field. It does not
         * update the matching current value, so changing one side after construction makes the two
         * sides differ.
         */
        public void setWrinkleHistoryScore(int wrinkleHistoryScore) {
            this.wrinkleHistoryScore = wrinkleHistoryScore;
        }
    }
}
