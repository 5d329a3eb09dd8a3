/*
 * Holds one page of article results for Gson binding: the outer class carries paging counters,
 * flags and navigation page numbers, and its list holds Article entries, each with display fields,
 * counters and a block of float scores. Fields without @SerializedName take their JSON key from
 * the Java field name under Gson's default naming, while annotated fields map snake-case or
 * lower-case keys onto camel-case names. No method computes anything; every accessor reads or
 * writes exactly one field, so consistency between values such as pages, size and the list length
 * depends entirely on whatever fills the object.
 */
package com.huawei.ai.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Plain mutable holder with the implicit no-argument constructor; when the JSON leaves a key out,
 * primitive fields stay at 0 or false and the two list fields stay null, so callers reading list
 * or navPageNums must allow for null.
 */
public class ServerArticleBean {

    private int num;
    /**
     * Holds an int, whereas Article.title holds a String; the two share a key name only, at
     * different nesting levels, and are not linked in any way.
     */
    private int title;
    private int pageNums;
    private int pageLength;
    private int onPage;
    private int firstRow;
    private int startPage;
    /**
     * Keeps its is prefix in the JSON key because no annotation renames it; it is read through
     * isStartPage() and written through the boolean overload of setStartPage.
     */
    private boolean isStartPage;
    private boolean hasPrePage;
    private int finishRow;
    private int downPage;
    private int secondPage;
    /**
     * Same pattern as isStartPage: key isSecondPage, read by isSecondPage(), written by the
     * boolean overload of setSecondPage.
     */
    private boolean isSecondPage;
    private boolean hasDownPage;
    private int navPages;
    private int size;
    private int pages;
    /**
     * Boxed Integer list; getNavPageNums returns this same list object rather than a copy, so
     * changes made through the returned list are seen by every holder of this bean.
     */
    private List<Integer> navPageNums;
    /**
     * Elements are instances of the inner Article class declared below.
     */
    private List<Article> list;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public int getPageNums() {
        return pageNums;
    }

    public void setPageNums(int pageNums) {
        this.pageNums = pageNums;
    }

    public int getPageLength() {
        return pageLength;
    }

    public void setPageLength(int pageLength) {
        this.pageLength = pageLength;
    }

    public int getOnPage() {
        return onPage;
    }

    public void setOnPage(int onPage) {
        this.onPage = onPage;
    }

    public int getFirstRow() {
        return firstRow;
    }

    public void setFirstRow(int firstRow) {
        this.firstRow = firstRow;
    }

    public int getStartPage() {
        return startPage;
    }

    /**
     * Reads the boolean isStartPage field, not the int startPage that getStartPage returns; the
     * two values are independent.
     */
    public boolean isStartPage() {
        return isStartPage;
    }

    /**
     * Overloaded with the boolean setter below, and the argument's static type alone picks the
     * field: setStartPage(1) sets startPage to 1 and leaves isStartPage unchanged, while
     * setStartPage(true) sets isStartPage and leaves startPage unchanged.
     */
    public void setStartPage(int startPage) {
        this.startPage = startPage;
    }

    public void setStartPage(boolean startPage) {
        isStartPage = startPage;
    }

    public boolean isHasPrePage() {
        return hasPrePage;
    }

    public void setHasPrePage(boolean hasPrePage) {
        this.hasPrePage = hasPrePage;
    }

    public int getFinishRow() {
        return finishRow;
    }

    public void setFinishRow(int finishRow) {
        this.finishRow = finishRow;
    }

    public int getDownPage() {
        return downPage;
    }

    public void setDownPage(int downPage) {
        this.downPage = downPage;
    }

    public int getSecondPage() {
        return secondPage;
    }

    public boolean isSecondPage() {
        return isSecondPage;
    }

    /**
     * Overload pair works like setStartPage: setSecondPage(2) writes secondPage,
     * setSecondPage(false) writes isSecondPage, and neither call touches the other field.
     */
    public void setSecondPage(int secondPage) {
        this.secondPage = secondPage;
    }

    public void setSecondPage(boolean secondPage) {
        isSecondPage = secondPage;
    }

    public boolean isHasDownPage() {
        return hasDownPage;
    }

    public void setHasDownPage(boolean hasDownPage) {
        this.hasDownPage = hasDownPage;
    }

    public int getNavPages() {
        return navPages;
    }

    public void setNavPages(int navPages) {
        this.navPages = navPages;
    }

    public List<Integer> getNavPageNums() {
        return navPageNums;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up through
     * getNavPageNums.
     */
    public void setNavPageNums(List<Integer> navPageNums) {
        this.navPageNums = navPageNums;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public List<Article> getList() {
        return list;
    }

    /**
     * Stores the caller's list reference itself; a null argument leaves getList returning null.
     */
    public void setList(List<Article> list) {
        this.list = list;
    }

    /**
     * Stored independently of pageNums, navPages and size; nothing in this class keeps these
     * counts in step with each other or with the list.
     */
    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    /**
     * Non-static inner class, so an Article created in Java code needs an enclosing
     * ServerArticleBean instance, written as bean.new Article().
     */
    public class Article {

        /**
         * Unannotated, so its JSON key is the field name id, and likewise for title and url below.
         */
        private String id;
        private String title;
        /**
         * Binds the JSON key picture_objectid; the separate field pictureObjectId2 further down
         * binds picture_objectid2 the same way, and the two are not related by any code here.
         */
        @SerializedName("picture_objectid")
        private String pictureObjectId;
        @SerializedName("bucketname")
        private String bucketName;
        private String url;
        /**
         * Praise, collect, read and comment counts are ints that default to 0 when their key is
         * absent; forwarding has no annotation and uses its own field name as key.
         */
        @SerializedName("praisenumber")
        private int praiseNumber;
        private int forwarding;
        @SerializedName("collectnumber")
        private int collectNumber;
        @SerializedName("readnumber")
        private int readNumber;
        private int priority;
        @SerializedName("activestate")
        private int activeState;
        /**
         * Kept as a raw int from flag_del; this class attaches no meaning to its values.
         */
        @SerializedName("flag_del")
        private int flagDel;
        @SerializedName("article_authorname")
        private String articleAuthorName;
        @SerializedName("article_type")
        private int articleType;
        /**
         * Both times are longs copied straight from the JSON numbers; no unit conversion or
         * parsing happens in this class.
         */
        @SerializedName("article_createtime")
        private long articleCreateTime;
        @SerializedName("time_stamp")
        private long timeStamp;
        @SerializedName("picture_objectid2")
        private String pictureObjectId2;
        @SerializedName("commentnumber")
        private int commentNumber;
        /**
         * Kept as one raw String from str_labels; nothing here splits or parses it.
         */
        @SerializedName("str_labels")
        private String strLabels;
        /**
         * Start of the float score block: each key with prefix le_, lh_, lp_, ls_ or lt_ maps to
         * one float field, and a missing key leaves 0.0f, which cannot be told apart from a zero
         * the server actually sent.
         */
        @SerializedName("le_acne")
        private float leAcne;
        @SerializedName("le_aging")
        private float leAging;
        @SerializedName("le_black")
        private float leBlack;
        @SerializedName("le_blackeye")
        private float leBlackEye;
        @SerializedName("le_clean")
        private float leClean;
        @SerializedName("le_eyebag")
        private float leEyeBag;
        @SerializedName("le_freckle")
        private float leFreckle;
        @SerializedName("le_granule")
        private float leGranule;
        @SerializedName("le_horny")
        private float leHorny;
        @SerializedName("le_india")
        private float leIndia;
        @SerializedName("le_moisture")
        private float leMoisture;
        @SerializedName("le_oil")
        private float leOil;
        @SerializedName("le_pores")
        private float lePores;
        @SerializedName("le_remover")
        private float leRemover;
        @SerializedName("le_skinwhite")
        private float leSkinWhite;
        @SerializedName("le_sunscreen")
        private float leSunscreen;
        @SerializedName("le_wrinkle")
        private float leWrinkle;
        @SerializedName("lh_man")
        private float lhMan;
        @SerializedName("lh_star")
        private float lhStar;
        @SerializedName("lh_woman")
        private float lhWoman;
        @SerializedName("lp_cream")
        private float lpCream;
        @SerializedName("lp_emulsion")
        private float lpEmulsion;
        @SerializedName("lp_essence")
        private float lpEssence;
        @SerializedName("lp_eyecream")
        private float lpEyeCream;
        @SerializedName("lp_facialmask")
        private float lpFacialMask;
        @SerializedName("lp_premakeup")
        private float lpPreMakeup;
        @SerializedName("ls_eyecare")
        private float lsEyeCare;
        @SerializedName("ls_lipcare")
        private float lsLipCare;
        /**
         * Field and accessors keep the lower-case c in Nasalcare, so callers must spell
         * getLsNasalcare and setLsNasalcare exactly that way.
         */
        @SerializedName("ls_nasalcare")
        private float lsNasalcare;
        @SerializedName("lt_autumn")
        private float ltAutumn;
        @SerializedName("lt_daily")
        private float ltDaily;
        @SerializedName("lt_spring")
        private float ltSpring;
        @SerializedName("lt_summer")
        private float ltSummer;
        @SerializedName("lt_winter")
        private float ltWinter;
        /**
         * These four have no annotation, so their JSON keys are the field names isPraised,
         * isCollected, relevance and videoUrl.
         */
        private int isPraised;
        /**
         * An int rather than a boolean, so callers compare it against numbers instead of testing
         * it as true or false.
         */
        private int isCollected;
        private float relevance;
        private String videoUrl;


        public String getStrLabels() {
            return strLabels;
        }

        public void setStrLabels(String strLabels) {
            this.strLabels = strLabels;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPictureObjectId() {
            return pictureObjectId;
        }

        public void setPictureObjectId(String pictureObjectId) {
            this.pictureObjectId = pictureObjectId;
        }

        public String getPictureObjectId2() {
            return pictureObjectId2;
        }

        public void setPictureObjectId2(String pictureObjectId2) {
            this.pictureObjectId2 = pictureObjectId2;
        }

        public String getBucketName() {
            return bucketName;
        }

        public void setBucketName(String bucketName) {
            this.bucketName = bucketName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getPraiseNumber() {
            return praiseNumber;
        }

        public void setPraiseNumber(int praiseNumber) {
            this.praiseNumber = praiseNumber;
        }

        public int getForwarding() {
            return forwarding;
        }

        /**
         * Accessors here are not grouped by field, so setCollectNumber sits apart from
         * getCollectNumber; each still touches only its own field.
         */
        public void setCollectNumber(int collectNumber) {
            this.collectNumber = collectNumber;
        }

        public void setForwarding(int forwarding) {
            this.forwarding = forwarding;
        }

        public int getReadNumber() {
            return readNumber;
        }

        public int getCollectNumber() {
            return collectNumber;
        }

        public int getArticleType() {
            return articleType;
        }

        public void setArticleType(int articleType) {
            this.articleType = articleType;
        }

        public int getPriority() {
            return priority;
        }

        public void setReadNumber(int readNumber) {
            this.readNumber = readNumber;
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

        public int getFlagDel() {
            return flagDel;
        }

        public void setFlagDel(int flagDel) {
            this.flagDel = flagDel;
        }

        public String getArticleAuthorName() {
            return articleAuthorName;
        }

        public void setArticleAuthorName(String articleAuthorName) {
            this.articleAuthorName = articleAuthorName;
        }

        public long getArticleCreateTime() {
            return articleCreateTime;
        }

        public void setArticleCreateTime(long articleCreateTime) {
            this.articleCreateTime = articleCreateTime;
        }

        public long getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
        }

        /**
         * Returns the raw int, not a boolean, matching the field's type.
         */
        public int getIsCollected() {
            return isCollected;
        }

        public void setIsCollected(int isCollected) {
            this.isCollected = isCollected;
        }

        /**
         * Returns the raw int flag for praise state; 0 is also what an absent key leaves.
         */
        public int getIsPraised() {
            return isPraised;
        }

        public void setIsPraised(int isPraised) {
            this.isPraised = isPraised;
        }

        /**
         * The score getters and setters that follow each read or write one float field with no
         * range check, so any float the JSON or a caller supplies is kept as is.
         */
        public float getLeSkinWhite() {
            return leSkinWhite;
        }

        public void setLeSkinWhite(float leSkinWhite) {
            this.leSkinWhite = leSkinWhite;
        }

        public float getLeFreckle() {
            return leFreckle;
        }

        public void setLeFreckle(float leFreckle) {
            this.leFreckle = leFreckle;
        }

        public float getLeWrinkle() {
            return leWrinkle;
        }

        public void setLeWrinkle(float leWrinkle) {
            this.leWrinkle = leWrinkle;
        }

        public float getLeAging() {
            return leAging;
        }

        public void setLeAging(float leAging) {
            this.leAging = leAging;
        }

        public float getLeMoisture() {
            return leMoisture;
        }

        public void setLeMoisture(float leMoisture) {
            this.leMoisture = leMoisture;
        }

        public float getLePores() {
            return lePores;
        }

        public void setLePores(float lePores) {
            this.lePores = lePores;
        }

        public float getLeIndia() {
            return leIndia;
        }

        public void setLeIndia(float leIndia) {
            this.leIndia = leIndia;
        }

        public float getLeAcne() {
            return leAcne;
        }

        public void setLeAcne(float leAcne) {
            this.leAcne = leAcne;
        }

        public float getLeBlack() {
            return leBlack;
        }

        public void setLeBlack(float leBlack) {
            this.leBlack = leBlack;
        }

        public float getLeSunscreen() {
            return leSunscreen;
        }

        public void setLeSunscreen(float leSunscreen) {
            this.leSunscreen = leSunscreen;
        }

        public float getLeOil() {
            return leOil;
        }

        public void setLeOil(float leOil) {
            this.leOil = leOil;
        }

        public float getLeClean() {
            return leClean;
        }

        public void setLeClean(float leClean) {
            this.leClean = leClean;
        }

        public float getLeRemover() {
            return leRemover;
        }

        public void setLeRemover(float leRemover) {
            this.leRemover = leRemover;
        }

        public float getLeHorny() {
            return leHorny;
        }

        public void setLeHorny(float leHorny) {
            this.leHorny = leHorny;
        }

        public float getLeBlackEye() {
            return leBlackEye;
        }

        public void setLeBlackEye(float leBlackEye) {
            this.leBlackEye = leBlackEye;
        }

        public float getLeEyeBag() {
            return leEyeBag;
        }

        public void setLeEyeBag(float leEyeBag) {
            this.leEyeBag = leEyeBag;
        }

        public float getLeGranule() {
            return leGranule;
        }

        public void setLeGranule(float leGranule) {
            this.leGranule = leGranule;
        }

        public float getLpEssence() {
            return lpEssence;
        }

        public void setLpEssence(float lpEssence) {
            this.lpEssence = lpEssence;
        }

        public float getLpEmulsion() {
            return lpEmulsion;
        }

        public void setLpEmulsion(float lpEmulsion) {
            this.lpEmulsion = lpEmulsion;
        }

        public float getLpCream() {
            return lpCream;
        }

        public void setLpCream(float lpCream) {
            this.lpCream = lpCream;
        }

        public float getLpEyeCream() {
            return lpEyeCream;
        }

        public void setLpEyeCream(float lpEyeCream) {
            this.lpEyeCream = lpEyeCream;
        }

        public float getLpFacialMask() {
            return lpFacialMask;
        }

        public void setLpFacialMask(float lpFacialMask) {
            this.lpFacialMask = lpFacialMask;
        }

        public float getLpPreMakeup() {
            return lpPreMakeup;
        }

        public void setLpPreMakeup(float lpPreMakeup) {
            this.lpPreMakeup = lpPreMakeup;
        }

        public float getLsEyeCare() {
            return lsEyeCare;
        }

        public void setLsEyeCare(float lsEyeCare) {
            this.lsEyeCare = lsEyeCare;
        }

        public float getLsLipCare() {
            return lsLipCare;
        }

        public void setLsLipCare(float lsLipCare) {
            this.lsLipCare = lsLipCare;
        }

        public float getLsNasalcare() {
            return lsNasalcare;
        }

        public void setLsNasalcare(float lsNasalcare) {
            this.lsNasalcare = lsNasalcare;
        }

        public float getLtSpring() {
            return ltSpring;
        }

        public void setLtSpring(float ltSpring) {
            this.ltSpring = ltSpring;
        }

        public float getLtSummer() {
            return ltSummer;
        }

        public void setLtSummer(float ltSummer) {
            this.ltSummer = ltSummer;
        }

        public float getLtAutumn() {
            return ltAutumn;
        }

        public void setLtAutumn(float ltAutumn) {
            this.ltAutumn = ltAutumn;
        }

        public float getLtWinter() {
            return ltWinter;
        }

        public void setLtWinter(float ltWinter) {
            this.ltWinter = ltWinter;
        }

        public float getLtDaily() {
            return ltDaily;
        }

        public void setLtDaily(float ltDaily) {
            this.ltDaily = ltDaily;
        }

        public float getLhMan() {
            return lhMan;
        }

        public void setLhMan(float lhMan) {
            this.lhMan = lhMan;
        }

        public float getLhWoman() {
            return lhWoman;
        }

        public void setLhWoman(float lhWoman) {
            this.lhWoman = lhWoman;
        }

        public float getLhStar() {
            return lhStar;
        }

        public void setLhStar(float lhStar) {
            this.lhStar = lhStar;
        }

        /**
         * Plain float with no annotation; this class neither computes nor bounds it.
         */
        public float getRelevance() {
            return relevance;
        }

        public void setRelevance(float relevance) {
            this.relevance = relevance;
        }

        public int getCommentNumber() {
            return commentNumber;
        }

        public void setCommentNumber(int commentNumber) {
            this.commentNumber = commentNumber;
        }

        /**
         * Returns null when the JSON carried no videoUrl key, since no default is assigned.
         */
        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
