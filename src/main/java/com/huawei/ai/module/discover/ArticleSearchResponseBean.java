/*
 * Maps a JSON reply made of a result code, a result description and a list of records, with Gson
 * binding each JSON key to the field that carries a matching SerializedName. The outer class holds
 * the two status strings and the list. Each nested DataBean is one list entry: many integer
 * fields, string fields for id, title, author, link and picture object ids, and two long time
 * values. Every method only reads or assigns one field, so nothing is checked or derived and calls
 * need no order. Fields that neither Gson nor a setter has filled keep Java defaults: null for
 * strings and the list, 0 for numbers.
 */
package com.huawei.ai.module.discover;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level holder for the status pair and the list; Gson fills it through the annotated fields,
 * not through the setters, so a setter is not run during parsing.
 */
public class ArticleSearchResponseBean {

    /**
     * Kept as a String, so callers compare result codes as text; a numeric JSON value is read into
     * this text form by Gson's string adapter.
     */
    @SerializedName("resultCode")
    private String resultCode;
    /**
     * Left null when the reply has no resultDesc key, so callers must null-check it before use.
     */
    @SerializedName("resultDesc")
    private String resultDesc;
    /**
     * A missing or JSON-null data key leaves this null, while an empty JSON array gives an empty
     * list, so callers must treat null and empty as two separate cases.
     */
    @SerializedName("data")
    private List<DataBean> data;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    /**
     * Returns the stored list object itself, so a caller that adds or removes entries changes this
     * bean's contents.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the given reference as is, with no copy and no null check; passing null puts the bean
     * back into the same state as a reply with no data key.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Declared static so Gson can create entries without an enclosing ArticleSearchResponseBean
     * instance, which a non-static inner class would need.
     */
    public static class DataBean {

        /**
         * For this and the other int fields, a missing key leaves 0, which reads the same as an
         * explicit 0 in the JSON; a number outside the int range makes Gson's parse fail rather
         * than wrap around.
         */
        @SerializedName("lh_star")
        private int lhStar;
        @SerializedName("praisenumber")
        private int praiseNumber;
        @SerializedName("activestate")
        private int activeState;
        @SerializedName("le_pores")
        private int lePores;
        @SerializedName("lp_facialmask")
        private int lpFacialMask;
        @SerializedName("lt_winter")
        private int ltWinter;
        @SerializedName("lex_splash")
        private int lexSplash;
        @SerializedName("lp_essence")
        private int lpEssence;
        @SerializedName("lp_premakeup")
        private int lpPreMakeup;
        /**
         * Stored as received, with no ordering or range rule applied in this class; any sorting by
         * priority happens in the code that reads it.
         */
        @SerializedName("priority")
        private int priority;
        @SerializedName("le_remover")
        private int leRemover;
        /**
         * An int, not a boolean, so callers compare against specific values; this class attaches
         * no meaning to any value.
         */
        @SerializedName("flag_del")
        private int flagDel;
        @SerializedName("le_blackeye")
        private int leBlackEye;
        @SerializedName("lt_spring")
        private int ltSpring;
        @SerializedName("forwarding")
        private int forwarding;
        @SerializedName("lex_pores")
        private int lexPores;
        @SerializedName("lp_preventsun")
        private int lpPreventSun;
        @SerializedName("le_granule")
        private int leGranule;
        @SerializedName("le_skinwhite")
        private int leSkinWhite;
        @SerializedName("lex_skincolor")
        private int lexSkinColor;
        @SerializedName("lp_cleanface")
        private int lpCleanFace;
        @SerializedName("le_brightenskin")
        private int leBrightenSkin;
        @SerializedName("lt_daily")
        private int ltDaily;
        @SerializedName("lp_emulsion")
        private int lpEmulsion;
        @SerializedName("lpRemover")
        private int lpRemover;
        @SerializedName("le_smooth")
        private int leSmooth;
        @SerializedName("ls_lipcare")
        private int lsLipCare;
        @SerializedName("le_moisture")
        private int leMoisture;
        @SerializedName("le_water")
        private int leWater;
        /**
         * Together with praisenumber, readnumber and forwarding, this is a counter that getters
         * return unchanged and setters overwrite; the bean does no increment or clamping itself.
         */
        @SerializedName("collectnumber")
        private int collectNumber;
        @SerializedName("readnumber")
        private int readNumber;
        @SerializedName("ls_nasalcare")
        private int lsNasalCare;
        @SerializedName("le_soothes")
        private int leSoothes;
        @SerializedName("lex_blackeye")
        private int lexBlackEye;
        @SerializedName("lt_summer")
        private int ltSummer;
        @SerializedName("le_black")
        private int leBlack;
        @SerializedName("le_freckle")
        private int leFreckle;
        @SerializedName("lt_autumn")
        private int ltAutumn;
        @SerializedName("lp_cream")
        private int lpCream;
        @SerializedName("le_oil")
        private int leOil;
        @SerializedName("lex_wrinkles")
        private int lexWrinkles;
        @SerializedName("lp_toner")
        private int lpToner;
        @SerializedName("lh_woman")
        private int lhWoman;
        @SerializedName("le_wrinkle")
        private int leWrinkle;
        @SerializedName("le_aging")
        private int leAging;
        @SerializedName("lex_acne")
        private int lexAcne;
        @SerializedName("lex_black")
        private int lexBlack;
        @SerializedName("lex_grain")
        private int lexGrain;
        @SerializedName("ls_eyecare")
        private int lsEyeCare;
        @SerializedName("lh_man")
        private int lhMan;
        /**
         * The two picture object ids and the bucket name are plain strings, and this class never
         * joins them into a path or link; any joining is left to the caller.
         */
        @SerializedName("picture_objectid")
        private String pictureObjectId;
        @SerializedName("picture_objectid2")
        private String pictureObjectId2;
        @SerializedName("bucketname")
        private String bucketName;
        /**
         * Declared long so values larger than the int range fit; the number is kept as sent, with
         * no unit conversion.
         */
        @SerializedName("article_createtime")
        private long articleCreateTime;
        @SerializedName("le_eyebag")
        private int leEyeBag;
        @SerializedName("le_sunscreen")
        private int leSunscreen;
        @SerializedName("lp_eyecream")
        private int lpEyeCream;
        @SerializedName("lex_redzone")
        private int lexRedZone;
        /**
         * Copied from the JSON string as is, with no parsing or validation as a link.
         */
        @SerializedName("url")
        private String url;
        /**
         * Integer kind code, set from the article_type key; this class does no mapping from code
         * to label.
         */
        @SerializedName("article_type")
        private int articleType;
        @SerializedName("lex_nasolabial")
        private int lexNasolabial;
        /**
         * Null when the reply has no article_authorname key, so display code must allow for a
         * missing author.
         */
        @SerializedName("article_authorname")
        private String articleAuthorName;
        @SerializedName("le_firmskin")
        private int leFirmSkin;
        /**
         * Separate from article_createtime and bound to the time_stamp key; both are longs, and
         * neither is derived from the other here.
         */
        @SerializedName("time_stamp")
        private long timestamp;
        @SerializedName("le_acne")
        private int leAcne;
        @SerializedName("le_horny")
        private int leHorny;
        @SerializedName("title")
        private String title;
        /**
         * A string id, so callers compare ids with equals rather than reference identity.
         */
        @SerializedName("id")
        private String id;

        /**
         * Has no SerializedName, so under Gson's default naming it binds to a key spelled exactly
         * videoUrl; otherwise it stays null until setVideoUrl is called.
         */
        private String videoUrl;

        /**
         * Setters such as this one let calling code build or change an entry by hand; they assign
         * without any check, so null is accepted.
         */
        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Changing this does not touch pictureObjectId2 or bucketName; keeping those fields
         * consistent with one another is the caller's job.
         */
        public void setPictureObjectId(String pictureObjectId) {
            this.pictureObjectId = pictureObjectId;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPictureObjectId2() {
            return pictureObjectId2;
        }

        public String getPictureObjectId() {
            return pictureObjectId;
        }

        public String getBucketName() {
            return bucketName;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Returns the stored count directly; a missing praisenumber key yields 0.
         */
        public int getPraiseNumber() {
            return praiseNumber;
        }

        public int getReadNumber() {
            return readNumber;
        }

        public int getPriority() {
            return priority;
        }

        public void setPictureObjectId2(String pictureObjectId2) {
            this.pictureObjectId2 = pictureObjectId2;
        }

        public void setBucketName(String bucketName) {
            this.bucketName = bucketName;
        }

        public void setUrl(String url) {
            this.url = url;
        }


        /**
         * Accepts any int, negatives included, since nothing here limits the range of counters.
         */
        public void setPraiseNumber(int praiseNumber) {
            this.praiseNumber = praiseNumber;
        }


        public int getForwarding() {
            return forwarding;
        }

        public void setForwarding(int forwarding) {
            this.forwarding = forwarding;
        }

        public void setCollectNumber(int collectNumber) {
            this.collectNumber = collectNumber;
        }


        public void setPriority(int priority) {
            this.priority = priority;
        }


        public int getActiveState() {
            return activeState;
        }

        public void setActiveState(int activeState) {
            this.activeState = activeState;
        }

        /**
         * Overwrites the value parsed from flag_del without any check of which values are allowed.
         */
        public void setFlagDel(int flagDel) {
            this.flagDel = flagDel;
        }

        public int getFlagDel() {
            return flagDel;
        }

        public String getArticleAuthorName() {
            return articleAuthorName;
        }

        public void setArticleAuthorName(String articleAuthorName) {
            this.articleAuthorName = articleAuthorName;
        }

        public void setReadNumber(int readNumber) {
            this.readNumber = readNumber;
        }

        public int getCollectNumber() {
            return collectNumber;
        }

        /**
         * Returns the raw long from article_createtime, or 0 when that key was absent.
         */
        public long getArticleCreateTime() {
            return articleCreateTime;
        }

        public void setArticleCreateTime(long articleCreateTime) {
            this.articleCreateTime = articleCreateTime;
        }

        /**
         * Returns the raw long from time_stamp, or 0 when that key was absent.
         */
        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        /**
         * These two flags have no SerializedName, so Gson's default naming matches keys spelled
         * isCollected and isPraised; when those keys are absent the flags stay 0 until their
         * setters run.
         */
        private int isCollected;
        private int isPraised;

        /**
         * Also unannotated, so it is read from a key named relevance under default naming, or
         * filled later through setRelevance.
         */
        private int relevance;

        /**
         * Returns an int rather than a boolean, so callers test it against particular values
         * instead of using it as a condition directly.
         */
        public int getIsCollected() {
            return isCollected;
        }

        public void setIsCollected(int isCollected) {
            this.isCollected = isCollected;
        }

        public int getIsPraised() {
            return isPraised;
        }

        public void setIsPraised(int isPraised) {
            this.isPraised = isPraised;
        }

        /**
         * Returns the code read from article_type unchanged.
         */
        public int getArticleType() {
            return articleType;
        }

        public void setArticleType(int articleType) {
            this.articleType = articleType;
        }


        public int getLeSkinWhite() {
            return leSkinWhite;
        }

        public void setLeSkinWhite(int leSkinWhite) {
            this.leSkinWhite = leSkinWhite;
        }

        public int getLeFreckle() {
            return leFreckle;
        }

        public void setLeFreckle(int leFreckle) {
            this.leFreckle = leFreckle;
        }

        public int getLeWrinkle() {
            return leWrinkle;
        }

        public void setLeWrinkle(int leWrinkle) {
            this.leWrinkle = leWrinkle;
        }

        public int getLeAging() {
            return leAging;
        }

        public void setLeAging(int leAging) {
            this.leAging = leAging;
        }

        public int getLeMoisture() {
            return leMoisture;
        }

        public void setLeMoisture(int leMoisture) {
            this.leMoisture = leMoisture;
        }

        public int getLePores() {
            return lePores;
        }

        public void setLePores(int lePores) {
            this.lePores = lePores;
        }

        /**
         * Reads leIndia, which is declared further down the class; Java lets methods use fields
         * declared anywhere in the class body.
         */
        public int getLeIndia() {
            return leIndia;
        }

        public void setLeIndia(int leIndia) {
            this.leIndia = leIndia;
        }

        public int getLeAcne() {
            return leAcne;
        }

        public void setLeAcne(int leAcne) {
            this.leAcne = leAcne;
        }

        public int getLeBlack() {
            return leBlack;
        }

        public void setLeBlack(int leBlack) {
            this.leBlack = leBlack;
        }

        public int getLeSunscreen() {
            return leSunscreen;
        }

        public int getLeOil() {
            return leOil;
        }

        /**
         * Like getLeIndia, this reads a field declared after the method, which is allowed because
         * field order does not affect method bodies.
         */
        public int getLeClean() {
            return leClean;
        }

        public int getLeRemover() {
            return leRemover;
        }

        public int getLeHorny() {
            return leHorny;
        }

        public void setLeSunscreen(int leSunscreen) {
            this.leSunscreen = leSunscreen;
        }

        public void setLeOil(int leOil) {
            this.leOil = leOil;
        }

        public void setLeClean(int leClean) {
            this.leClean = leClean;
        }

        public void setLeRemover(int leRemover) {
            this.leRemover = leRemover;
        }

        public void setLeHorny(int leHorny) {
            this.leHorny = leHorny;
        }

        /**
         * Fields declared among the methods still bind to their keys, because Gson's reflective
         * lookup finds declared fields regardless of their position in the class body.
         */
        @SerializedName("le_india")
        private int leIndia;
        @SerializedName("le_clean")
        private int leClean;

        public int getLeBlackEye() {
            return leBlackEye;
        }

        public void setLeBlackEye(int leBlackEye) {
            this.leBlackEye = leBlackEye;
        }

        public int getLeEyeBag() {
            return leEyeBag;
        }

        public void setLeEyeBag(int leEyeBag) {
            this.leEyeBag = leEyeBag;
        }

        public int getLeGranule() {
            return leGranule;
        }

        public void setLeGranule(int leGranule) {
            this.leGranule = leGranule;
        }

        public int getLeWater() {
            return leWater;
        }

        public void setLeWater(int leWater) {
            this.leWater = leWater;
        }

        /**
         * Reads leBedook, which is declared just after getLeSoothes and setLeSoothes; the binding
         * comes from its le_bedook annotation.
         */
        public int getLeBedook() {
            return leBedook;
        }

        public void setLeBedook(int leBedook) {
            this.leBedook = leBedook;
        }

        public int getLeBrightenSkin() {
            return leBrightenSkin;
        }

        public void setLeBrightenSkin(int leBrightenSkin) {
            this.leBrightenSkin = leBrightenSkin;
        }

        /**
         * Returns the value read from the le_improvebase key, or 0 when that key was absent.
         */
        public int getLeImproveBase() {
            return leImproveBase;
        }

        public void setLeImproveBase(int leImproveBase) {
            this.leImproveBase = leImproveBase;
        }

        public int getLeFirmSkin() {
            return leFirmSkin;
        }

        public void setLeFirmSkin(int leFirmSkin) {
            this.leFirmSkin = leFirmSkin;
        }

        public int getLeSmooth() {
            return leSmooth;
        }

        public void setLeSmooth(int leSmooth) {
            this.leSmooth = leSmooth;
        }

        public int getLeSoothes() {
            return leSoothes;
        }

        public void setLeSoothes(int leSoothes) {
            this.leSoothes = leSoothes;
        }

        /**
         * As with leIndia and leClean, declaring these fields after their accessors does not
         * change how Gson fills them.
         */
        @SerializedName("le_bedook")
        private int leBedook;
        @SerializedName("le_improvebase")
        private int leImproveBase;

        public int getLpEssence() {
            return lpEssence;
        }

        public void setLpEssence(int lpEssence) {
            this.lpEssence = lpEssence;
        }

        public int getLpEmulsion() {
            return lpEmulsion;
        }

        public void setLpEmulsion(int lpEmulsion) {
            this.lpEmulsion = lpEmulsion;
        }

        public int getLpCream() {
            return lpCream;
        }

        public void setLpCream(int lpCream) {
            this.lpCream = lpCream;
        }

        public int getLpEyeCream() {
            return lpEyeCream;
        }

        public void setLpEyeCream(int lpEyeCream) {
            this.lpEyeCream = lpEyeCream;
        }

        public int getLpFacialMask() {
            return lpFacialMask;
        }

        public void setLpFacialMask(int lpFacialMask) {
            this.lpFacialMask = lpFacialMask;
        }

        public int getLpPreMakeup() {
            return lpPreMakeup;
        }

        public void setLpPreMakeup(int lpPreMakeup) {
            this.lpPreMakeup = lpPreMakeup;
        }

        public int getLpPreventSun() {
            return lpPreventSun;
        }

        public void setLpPreventSun(int lpPreventSun) {
            this.lpPreventSun = lpPreventSun;
        }

        /**
         * Returns the value bound through this field's own SerializedName key, which Gson matches
         * exactly as written.
         */
        public int getLpRemover() {
            return lpRemover;
        }

        public void setLpRemover(int lpRemover) {
            this.lpRemover = lpRemover;
        }

        public int getLpCleanFace() {
            return lpCleanFace;
        }

        public void setLpCleanFace(int lpCleanFace) {
            this.lpCleanFace = lpCleanFace;
        }

        public int getLpToner() {
            return lpToner;
        }

        public void setLpToner(int lpToner) {
            this.lpToner = lpToner;
        }

        public int getLsEyeCare() {
            return lsEyeCare;
        }

        public void setLsEyeCare(int lsEyeCare) {
            this.lsEyeCare = lsEyeCare;
        }

        public int getLsLipCare() {
            return lsLipCare;
        }

        public void setLsLipCare(int lsLipCare) {
            this.lsLipCare = lsLipCare;
        }

        public int getLsNasalCare() {
            return lsNasalCare;
        }

        public void setLsNasalCare(int lsNasalCare) {
            this.lsNasalCare = lsNasalCare;
        }

        public int getLtSpring() {
            return ltSpring;
        }

        public void setLtSpring(int ltSpring) {
            this.ltSpring = ltSpring;
        }

        public int getLtSummer() {
            return ltSummer;
        }

        public void setLtSummer(int ltSummer) {
            this.ltSummer = ltSummer;
        }

        public int getLtAutumn() {
            return ltAutumn;
        }

        public void setLtAutumn(int ltAutumn) {
            this.ltAutumn = ltAutumn;
        }

        public int getLtWinter() {
            return ltWinter;
        }

        public void setLtWinter(int ltWinter) {
            this.ltWinter = ltWinter;
        }

        public int getLtDaily() {
            return ltDaily;
        }

        public void setLtDaily(int ltDaily) {
            this.ltDaily = ltDaily;
        }

        public int getLhMan() {
            return lhMan;
        }

        public void setLhMan(int lhMan) {
            this.lhMan = lhMan;
        }

        public int getLhWoman() {
            return lhWoman;
        }

        public void setLhWoman(int lhWoman) {
            this.lhWoman = lhWoman;
        }

        public int getLhStar() {
            return lhStar;
        }

        public void setLhStar(int lhStar) {
            this.lhStar = lhStar;
        }

        public int getLexSkinColor() {
            return lexSkinColor;
        }

        public void setLexSkinColor(int lexSkinColor) {
            this.lexSkinColor = lexSkinColor;
        }

        public int getLexBlackEye() {
            return lexBlackEye;
        }

        public void setLexBlackEye(int lexBlackEye) {
            this.lexBlackEye = lexBlackEye;
        }

        public int getLexAcne() {
            return lexAcne;
        }

        public void setLexAcne(int lexAcne) {
            this.lexAcne = lexAcne;
        }

        public int getLexRedZone() {
            return lexRedZone;
        }

        public void setLexRedZone(int lexRedZone) {
            this.lexRedZone = lexRedZone;
        }

        public int getLexSplash() {
            return lexSplash;
        }

        public void setLexSplash(int lexSplash) {
            this.lexSplash = lexSplash;
        }

        public int getLexWrinkles() {
            return lexWrinkles;
        }

        public void setLexWrinkles(int lexWrinkles) {
            this.lexWrinkles = lexWrinkles;
        }

        public int getLexGrain() {
            return lexGrain;
        }

        public void setLexGrain(int lexGrain) {
            this.lexGrain = lexGrain;
        }

        public int getLexBlack() {
            return lexBlack;
        }

        public void setLexBlack(int lexBlack) {
            this.lexBlack = lexBlack;
        }

        public int getLexPores() {
            return lexPores;
        }

        public void setLexPores(int lexPores) {
            this.lexPores = lexPores;
        }

        /**
         * Reads lexPanda, the last field declared in the class; it is still reachable here because
         * Java field scope covers the whole class body.
         */
        public int getLexPanda() {
            return lexPanda;
        }

        public void setLexPanda(int lexPanda) {
            this.lexPanda = lexPanda;
        }

        public int getLexNasolabial() {
            return lexNasolabial;
        }

        public void setLexNasolabial(int lexNasolabial) {
            this.lexNasolabial = lexNasolabial;
        }

        /**
         * Returns the relevance value as an int, with no scaling, as it was parsed or set.
         */
        public int getRelevance() {
            return relevance;
        }

        public void setRelevance(int relevance) {
            this.relevance = relevance;
        }

        /**
         * Null unless a videoUrl key was present or setVideoUrl was called, so callers must
         * null-check it before loading.
         */
        public String getVideoUrl() {
            return videoUrl;
        }

        /**
         * Stores the string as given; nothing checks it against url or any other link field.
         */
        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        /**
         * Bound to the lex_panda key; left at 0 when the key is missing.
         */
        @SerializedName("lex_panda")
        private int lexPanda;
    }
}
