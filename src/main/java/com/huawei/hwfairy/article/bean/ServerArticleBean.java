/*
 * Carries one page of article results: paging figures for that page plus the list of Article
 * entries shown on it. Every member is a plain getter or setter over a field, and no method
 * computes or checks anything. Agreement between fields such as size, the list length, firstRow,
 * finishRow and the navigation flags therefore depends wholly on whoever fills the object. The
 * nested Article class is a non-static inner class, so each Article instance is bound to an
 * enclosing ServerArticleBean. Both classes provide a toString that prints every stored field.
 */
package com.huawei.hwfairy.article.bean;

import java.util.List;

//服务端返回的整个文章模块的对象封装类
public class ServerArticleBean {
    /**
     * Printed as pageNum by toString. Nothing links it to onPage or downPage, so code that moves
     * to another page must update those fields as well.
     */
    private int num;//当前页
    private int pageLength;//每页的数量
    /**
     * Expected to equal the number of entries in list, but setList never updates it and nothing
     * compares the two.
     */
    private int size;//当前页的数量
    /**
     * Printed as startRow by toString, and finishRow is printed as endRow. Neither is derived from
     * num or pageLength.
     */
    private int firstRow;//当前页面第一个元素在数据库中的行号
    private int finishRow;//当前页面最后一个元素在数据库中的行号
    /**
     * Unlike Article.title, which is a String, this title is an int and toString prints it under
     * the label total.
     */
    private int title;//总记录数
    /**
     * Stored as given and printed as pages. No code derives it from title and pageLength, so a
     * caller must keep the two consistent.
     */
    private int pageNums;//总页数
    /**
     * Stays null until setList is called, because the constructor does not create a list.
     */
    private List<Article> list;
    private int startPage;//起始页
    private int onPage;//前一页
    private int downPage;//下一页
    /**
     * An int page number printed as lastPage, separate from the boolean isSecondPage that
     * setSecondPage(boolean) writes.
     */
    private int secondPage;//末页
    /**
     * Written only by setStartPage(boolean) and read by isStartPage(). The int field startPage is
     * not involved.
     */
    private boolean isStartPage;   //是否为第一页
    private boolean isSecondPage;   //是否为最后一页
    private boolean isHasPrePage;    //是否有前一页
    private boolean isHasDownPage;    //是否有下一页
    /**
     * Printed as navigatePages. Nothing checks that it matches the size of navPageNums.
     */
    private int navPages;//导航页码数
    /**
     * Null until setNavPageNums is called, like list.
     */
    private List<Integer> navPageNums;//所有导航页号

    /**
     * Leaves every int at 0, every boolean at false and both lists null, so a fresh instance reads
     * as page 0 with no rows and no neighbours.
     */
    public ServerArticleBean() {
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getTitle() {
        return title;
    }

    /**
     * Takes the int total, not a page heading string.
     */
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
     * Chosen by the compiler when the argument is an int, and it writes only the int startPage
     * that getStartPage returns.
     */
    public void setStartPage(int startPage) {
        this.startPage = startPage;
    }

    /**
     * The overload writes a different field from setStartPage(int). For example, setStartPage(1)
     * stores 1 in startPage and leaves isStartPage false, while setStartPage(true) sets
     * isStartPage and leaves startPage unchanged. Passing the wrong type therefore changes the
     * other field without any error.
     */
    public void setStartPage(boolean startPage) {
        isStartPage = startPage;
    }

    /**
     * Returns the boolean flag. The page number with the same base name is read through
     * getStartPage instead.
     */
    public boolean isStartPage() {
        return isStartPage;
    }

    public boolean isHasPrePage() {
        return isHasPrePage;
    }

    /**
     * Stores the flag as given. Nothing checks it against onPage or num, so both have to be set
     * together.
     */
    public void setHasPrePage(boolean hasPrePage) {
        isHasPrePage = hasPrePage;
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

    /**
     * Writes the int secondPage, which toString prints as lastPage.
     */
    public void setSecondPage(int secondPage) {
        this.secondPage = secondPage;
    }

    /**
     * Like the setStartPage pair, this overload writes isSecondPage rather than secondPage.
     * setSecondPage(5) changes only the number and setSecondPage(true) changes only the flag.
     */
    public void setSecondPage(boolean secondPage) {
        isSecondPage = secondPage;
    }

    /**
     * Reports whatever setSecondPage(boolean) last stored, or false if it was never called.
     */
    public boolean isSecondPage() {
        return isSecondPage;
    }

    public boolean isHasDownPage() {
        return isHasDownPage;
    }

    /**
     * Stored independently of downPage, so a caller must keep the flag and the next page number in
     * agreement.
     */
    public void setHasDownPage(boolean hasDownPage) {
        isHasDownPage = hasDownPage;
    }

    public int getNavPages() {
        return navPages;
    }

    public void setNavPages(int navPages) {
        this.navPages = navPages;
    }

    /**
     * Returns the stored reference itself, so changes made through it show up in this bean. It can
     * be null.
     */
    public List<Integer> getNavPageNums() {
        return navPageNums;
    }

    /**
     * Keeps the caller's list reference rather than a copy, and leaves navPages unchanged.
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

    /**
     * Returns the same list object that setList received, or null if nothing was set. Callers
     * iterating over it must allow for null.
     */
    public List<Article> getList() {
        return list;
    }

    /**
     * Stores the reference as passed and does not update size, so size can differ from the list
     * length unless the caller also calls setSize.
     */
    public void setList(List<Article> list) {
        this.list = list;
    }



    /**
     * The labels differ from the field names (num as pageNum, pageLength as pageSize, title as
     * total, onPage as prePage, downPage as nextPage), so log output must be matched to fields
     * through this mapping. The list is printed through each Article's own toString.
     */
    @Override
    public String toString() {
        return "ServerArticleBean{" +
                "pageNum=" + num +
                ", pageSize=" + pageLength +
                ", size=" + size +
                ", startRow=" + firstRow +
                ", endRow=" + finishRow +
                ", total=" + title +
                ", pages=" + pageNums +
                ", list=" + list +
                ", firstPage=" + startPage +
                ", prePage=" + onPage +
                ", nextPage=" + downPage +
                ", lastPage=" + secondPage +
                ", isFirstPage=" + isStartPage +
                ", isLastPage=" + isSecondPage +
                ", hasPreviousPage=" + isHasPrePage +
                ", hasNextPage=" + isHasDownPage +
                ", navigatePages=" + navPages +
                ", navigatepageNums=" + navPageNums +
                '}';
    }

    /**
     * Being non-static, it can only be created with an enclosing instance, as in outer.new
     * Article(). Each instance also holds a reference to that outer bean.
     */
    public class Article {

        /**
         * The identifier is a String here, unlike the int paging figures in the outer class.
         */
        private String id;

        /**
         * A single String with no parsing here. Any splitting of the labels happens outside this
         * class.
         */
        private String strLabels;
        private String title;
        private String pictureObjectid;
        private String pictureObjectid2;
        private String bucketname;
        private String url;
        /**
         * The praise, forwarding, read and collect counters are plain ints that default to 0. No
         * method changes them apart from their setters.
         */
        private int praisenumber;
        private int forwarding;
        private int readnumber;
        private int collectnumber;
        //文章类型
        private int articleType;
        /**
         * Priority and activestate are stored as given. Nothing here sorts by them or checks their
         * range.
         */
        private int priority;
        private int activestate;
        /**
         * An int rather than a boolean, so a caller decides which values count as deleted.
         */
        private int flagDel;//是否被删除
        private String articleAuthorname;//创建文章的人
        /**
         * A long that is stored and printed unchanged. No unit or conversion is applied here.
         */
        private long articleCreatetime;//创建文章时间
        /**
         * A separate long that is stored independently of articleCreatetime, and no code compares
         * the two.
         */
        private long timeStamp;
        /**
         * Held as an int together with isPraised. Their getters are named getIsCollected and
         * getIsPraised rather than the isX form used for the outer class's booleans.
         */
        private int isCollected;//是否收藏
        private int isPraised;//是否点赞
       //肌肤问题标签:
        private float  leSkinwhite;//美白
        private float  leFreckle;//祛斑
        private float  leWrinkle;//祛皱
        private float  leAging;//淡纹
        private float  leMoisture;//保湿
        private float  lePores;//收缩毛孔
        private float  leIndia;//祛印
        private float  leAcne;//控油消痘
        private float  leBlack;//去黑头
        private float  leSunscreen;//防晒
        /**
         * Has its own getter and setter and is printed by toString like the other tags.
         */
        private float  leOil;

        private float  leClean;//卸妆
        private float  leRemover;//卸甲
        private float  leHorny;//去角质
        //眼部问题标签:
        private float  leBlackeye;//去黑眼圈
        private float  leEyebag;//去眼袋
        private float  leGranule;//去眼周粉刺
        //产品标签:
        private float  lpEssence;//精华
        private float  lpEmulsion;//乳液
        private float  lpCream;//面霜
        private float  lpEyecream;//眼霜
        private float  lpFacialmask;//面膜
        private float  lpPremakeup;//妆前保养

        //私护标签：
        private float  lsEyecare;//护眼
        private float  lsLipcare;//护唇
        private float  lsNasalcare;//护鼻

        //	时节识别：
        private float  ltSpring;//春
        private float  ltSummer;//夏
        private float  ltAutumn;//秋
        private float  ltWinter;//冬
        private float  ltDaily;//四季常用

        //	特殊群体标签：
        private float  lhMan;//男
        private float  lhWoman;//女
        private float  lhStar;//明星
         //相似度
        private float relevance;
        /**
         * A plain String that is printed by toString between lhWoman and lhStar rather than in
         * declaration order.
         */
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

        /**
         * Returns the article's String title, not the int total held by the outer class under the
         * same name.
         */
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPictureObjectid() {
            return pictureObjectid;
        }

        public void setPictureObjectid(String pictureObjectid) {
            this.pictureObjectid = pictureObjectid;
        }

        public String getPictureObjectid2() {
            return pictureObjectid2;
        }

        public void setPictureObjectid2(String pictureObjectid2) {
            this.pictureObjectid2 = pictureObjectid2;
        }

        /**
         * Returned exactly as stored. This class never combines it with pictureObjectid or url to
         * build anything.
         */
        public String getBucketname() {
            return bucketname;
        }

        public void setBucketname(String bucketname) {
            this.bucketname = bucketname;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getPraisenumber() {
            return praisenumber;
        }

        public void setPraisenumber(int praisenumber) {
            this.praisenumber = praisenumber;
        }

        public int getForwarding() {
            return forwarding;
        }

        public void setForwarding(int forwarding) {
            this.forwarding = forwarding;
        }

        public int getReadnumber() {
            return readnumber;
        }

        public void setReadnumber(int readnumber) {
            this.readnumber = readnumber;
        }

        public int getCollectnumber() {
            return collectnumber;
        }

        public void setCollectnumber(int collectnumber) {
            this.collectnumber = collectnumber;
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

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public int getActivestate() {
            return activestate;
        }

        public void setActivestate(int activestate) {
            this.activestate = activestate;
        }

        public int getFlagDel() {
            return flagDel;
        }

        public void setFlagDel(int flagDel) {
            this.flagDel = flagDel;
        }

        public String getArticleAuthorname() {
            return articleAuthorname;
        }

        public void setArticleAuthorname(String articleAuthorname) {
            this.articleAuthorname = articleAuthorname;
        }

        public long getArticleCreatetime() {
            return articleCreatetime;
        }

        public void setArticleCreatetime(long articleCreatetime) {
            this.articleCreatetime = articleCreatetime;
        }

        public long getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
        }

        /**
         * Returns the raw int. Code testing it must compare against specific values, since Java
         * will not treat it as a boolean.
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

        public float getLeSkinwhite() {
            return leSkinwhite;
        }

        public void setLeSkinwhite(float leSkinwhite) {
            this.leSkinwhite = leSkinwhite;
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

        public float getLeBlackeye() {
            return leBlackeye;
        }

        public void setLeBlackeye(float leBlackeye) {
            this.leBlackeye = leBlackeye;
        }

        public float getLeEyebag() {
            return leEyebag;
        }

        public void setLeEyebag(float leEyebag) {
            this.leEyebag = leEyebag;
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

        public float getLpEyecream() {
            return lpEyecream;
        }

        public void setLpEyecream(float lpEyecream) {
            this.lpEyecream = lpEyecream;
        }

        public float getLpFacialmask() {
            return lpFacialmask;
        }

        public void setLpFacialmask(float lpFacialmask) {
            this.lpFacialmask = lpFacialmask;
        }

        public float getLpPremakeup() {
            return lpPremakeup;
        }

        public void setLpPremakeup(float lpPremakeup) {
            this.lpPremakeup = lpPremakeup;
        }

        public float getLsEyecare() {
            return lsEyecare;
        }

        public void setLsEyecare(float lsEyecare) {
            this.lsEyecare = lsEyecare;
        }

        public float getLsLipcare() {
            return lsLipcare;
        }

        public void setLsLipcare(float lsLipcare) {
            this.lsLipcare = lsLipcare;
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
         * Returns the float last set, or 0.0f by default. Nothing in this class calculates it from
         * the tag fields.
         */
        public float getRelevance() {
            return relevance;
        }

        /**
         * Accepts any float, including NaN or negative values, without checks.
         */
        public void setRelevance(float relevance) {
            this.relevance = relevance;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        /**
         * Prints every field of the article but not the enclosing bean, so an Article's output
         * does not show which page it came from.
         */
        @Override
        public String toString() {

            return "Article{" + "id='" + id + '\'' +
                    "strLabels='" + strLabels + '\'' +
                    ", title='" + title + '\'' +
                    ", pictureObjectid='" + pictureObjectid + '\'' +
                    ", pictureObjectid2='" + pictureObjectid2 + '\'' +
                    ", bucketname='" + bucketname + '\'' +
                    ", url='" + url + '\'' +
                    ", praisenumber=" + praisenumber +
                    ", forwarding=" + forwarding +
                    ", readnumber=" + readnumber +
                    ", collectnumber=" + collectnumber +
                    ", articleType=" + articleType +
                    ", priority=" + priority +
                    ", activestate=" + activestate +
                    ", flagDel=" + flagDel +
                    ", articleAuthorname='" + articleAuthorname + '\'' +
                    ", articleCreatetime=" + articleCreatetime +
                    ", timeStamp=" + timeStamp +
                    ", isCollected=" + isCollected +
                    ", isPraised=" + isPraised +
                    ", leSkinwhite=" + leSkinwhite +
                    ", leFreckle=" + leFreckle +
                    ", leWrinkle=" + leWrinkle +
                    ", leAging=" + leAging +
                    ", leMoisture=" + leMoisture +
                    ", lePores=" + lePores +
                    ", leIndia=" + leIndia +
                    ", leAcne=" + leAcne +
                    ", leBlack=" + leBlack +
                    ", leSunscreen=" + leSunscreen +
                    ", leOil=" + leOil +
                    ", leClean=" + leClean +
                    ", leRemover=" + leRemover +
                    ", leHorny=" + leHorny +
                    ", leBlackeye=" + leBlackeye +
                    ", leEyebag=" + leEyebag +
                    ", leGranule=" + leGranule +
                    ", lpEssence=" + lpEssence +
                    ", lpEmulsion=" + lpEmulsion +
                    ", lpCream=" + lpCream +
                    ", lpEyecream=" + lpEyecream +
                    ", lpFacialmask=" + lpFacialmask +
                    ", lpPremakeup=" + lpPremakeup +
                    ", lsEyecare=" + lsEyecare +
                    ", lsLipcare=" + lsLipcare +
                    ", lsNasalcare=" + lsNasalcare +
                    ", ltSpring=" + ltSpring +
                    ", ltSummer=" + ltSummer +
                    ", ltAutumn=" + ltAutumn +
                    ", ltWinter=" + ltWinter +
                    ", ltDaily=" + ltDaily +
                    ", lhMan=" + lhMan +
                    ", lhWoman=" + lhWoman +
                    ", videoUrl=" + videoUrl +
                    ", lhStar=" + lhStar +
                    ", relevance=" + relevance +
                    '}';
        }
    }
}
