/*
 * Holds an article's praise and collection state, its praise and collect counts, and its ID,
 * together with a Builder that creates new instances. The praise count starts at -1 in both the
 * class and the Builder, so an instance built without setPraisedNumber reports -1, while the
 * collect count defaults to 0.
 */
package com.huawei.hwfairy.article.bean;

/**
 * 常见数据model类
 */

public class ArticleInfo {
    private boolean isPraised;
    private boolean isCollected;
    private int mPraisedNumber = -1;
    private int collectNumber;
    private String articleId;
    private static final int NEGATIVE_1 = -1;

    public boolean isPraised() {
        return isPraised;
    }

    public void setPraised(boolean praised) {
        isPraised = praised;
    }

    public int getmPraisedNumber() {
        return mPraisedNumber;
    }

    public void setmPraisedNumber(int mPraisedNumber) {
        this.mPraisedNumber = mPraisedNumber;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public void setCollected(boolean collected) {
        isCollected = collected;
    }

    public int getCollectNumber() {
        return collectNumber;
    }

    public void setCollectNumber(int collectNumber) {
        this.collectNumber = collectNumber;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    /**
     * Each setter returns the Builder so calls can be chained; values stay in the Builder until
     * create copies them out.
     */
    public static class Builder {
        private boolean isPraised;
        private boolean isCollected;
        private int praisedNumber = NEGATIVE_1;
        private int collectNumber;
        private String articleId;

        public Builder setArticleId(String articleId) {
            this.articleId = articleId;
            return this;
        }

        public Builder setPraisedNumber(int praisedNumber) {
            this.praisedNumber = praisedNumber;
            return this;
        }

        public Builder setIsPraised(boolean isPraised) {
            this.isPraised = isPraised;
            return this;
        }

        public Builder setCollectNumber(int collectNumber) {
            this.collectNumber = collectNumber;
            return this;
        }

        public Builder setIsCollected(boolean isCollected) {
            this.isCollected = isCollected;
            return this;
        }

        /**
         * Copies all five fields from an existing instance, so a caller can change a few of them
         * and create a separate object while the source stays unchanged; a null argument throws
         * NullPointerException.
         */
        public Builder setArticleInfo(ArticleInfo articleInfo) {
            this.isCollected = articleInfo.isCollected;
            this.praisedNumber = articleInfo.getmPraisedNumber();
            this.isPraised = articleInfo.isPraised;
            this.collectNumber = articleInfo.getCollectNumber();
            this.articleId = articleInfo.getArticleId();
            return this;
        }

        /**
         * Each call makes a new ArticleInfo from the current Builder values, so one Builder can
         * produce several independent instances.
         */
        public ArticleInfo create() {
            ArticleInfo articleInfo = new ArticleInfo();
            articleInfo.setCollected(this.isCollected);
            articleInfo.setCollectNumber(this.collectNumber);
            articleInfo.setPraised(this.isPraised);
            articleInfo.setmPraisedNumber(this.praisedNumber);
            articleInfo.setArticleId(this.articleId);
            return articleInfo;
        }
    }
}
