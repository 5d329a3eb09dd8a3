/*
 * Holds what one article entry shows on the first page: URLs for the detail page, cover image,
 * author avatar and video, plus the title, tag, author, type, praise and collection flags, and the
 * read, comment, praise and collect counts. equals and hashCode use the same thirteen fields and
 * leave out readNumber and commentNumber. Two entries that differ only in those two counts are
 * therefore equal and hash alike.
 */
package com.huawei.hwfairy.article.bean;

import java.util.Objects;

/**
 * 文章第一页内容显示解析
 *
 */

public class LocalArticleBean {
    /**
     * 文章详情对应的地址
     */
    private String articleUrl;

    /**
     * 文章首页显示图片的路径地址
     */
    private String imageUrl;

    /**
     * 文章首页的标题
     */
    private String articleTitle;

    /**
     * 文章首页的tag
     */
    private String articleTag;

    /**
     * 文章作者的头像路径地址
     */
    private String avatarUrl;

    /**
     * 文章作者的名字
     */
    private String articleAuthor;

    /**
     * 是否点赞
     */
    private boolean isPraised;

    /**
     * 是否收藏
     */
    private boolean isCollected;

    /**
     * 点赞数量
     */
    private int praiseNumber;

    /**
     * 收藏数量
     */
    private int collectNumber;

    /**
     * 文章ID
     */
    private String id;

    /**
     * 视频路径
     */
    private String videoUrl;

    /**
     * 文章的类型
     */
    private int articleType;

    /**
     * 阅读数
     */
    private int readNumber;

    /**
     * 评论数
     */
    private int commentNumber;

    public String getArticleUrl() {
        return articleUrl;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    /**
     * ArticleListAdapter reads this as a JSON object whose first three values become the row's tag
     * text; text that is not a JSON object is shown as it is.
     */
    public String getArticleTag() {
        return articleTag;
    }

    public void setArticleTag(String articleTag) {
        this.articleTag = articleTag;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getArticleAuthor() {
        return articleAuthor;
    }

    public void setArticleAuthor(String articleAuthor) {
        this.articleAuthor = articleAuthor;
    }

    public boolean isPraised() {
        return isPraised;
    }

    public void setPraised(boolean praised) {
        isPraised = praised;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public void setCollected(boolean collected) {
        isCollected = collected;
    }

    public int getPraiseNumber() {
        return praiseNumber;
    }

    public void setPraiseNumber(int praiseNumber) {
        this.praiseNumber = praiseNumber;
    }

    public int getCollectNumber() {
        return collectNumber;
    }

    public void setCollectNumber(int collectNumber) {
        this.collectNumber = collectNumber;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Shown in the list row next to the article_read label; it is not part of equals or hashCode.
     */
    public int getReadNumber() {
        return readNumber;
    }

    public void setReadNumber(int readNumber) {
        this.readNumber = readNumber;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    /**
     * A null or empty value makes the list row hide its play icon and background.
     */
    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Lists field values in declaration order for logging; id and commentNumber are not included.
     */
    @Override
    public String toString() {
        return "LocalArticleBean: articleUrl='" + articleUrl +
                "'imageUrl='" + imageUrl +
                "', articleTitle='" + articleTitle +
                "', articleTag='" + articleTag +
                "', avatarUrl='" + avatarUrl +
                "', articleAuthor='" + articleAuthor +
                "', isPraised=" + isPraised +
                ", isCollected=" + isCollected +
                ", praiseNumber=" + praiseNumber +
                ", collectNumber=" + collectNumber +
                ", videoUrl=" + videoUrl +
                ", articleType=" + articleType +
                ", readNumber " + readNumber;
    }

    /**
     * Requiring the same runtime class means an instance of a subclass never equals a
     * LocalArticleBean.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!(o instanceof LocalArticleBean)) {
            return false;
        }
        LocalArticleBean that = (LocalArticleBean) o;
        // The chained test gives false as soon as any compared field differs, and true only when
        // all thirteen match; strings are compared with Objects.equals, so two nulls count as
        // equal.
        return isPraised != that.isPraised
                || isCollected != that.isCollected
                || praiseNumber != that.praiseNumber
                || collectNumber != that.collectNumber
                || !Objects.equals(articleUrl, that.articleUrl)
                || !Objects.equals(imageUrl, that.imageUrl)
                || !Objects.equals(articleTitle, that.articleTitle)
                || !Objects.equals(articleTag, that.articleTag)
                || !Objects.equals(avatarUrl, that.avatarUrl)
                || !Objects.equals(articleAuthor, that.articleAuthor)
                || !Objects.equals(videoUrl, that.videoUrl)
                || articleType != that.articleType
                || !Objects.equals(id, that.id)
                ? false : true;
    }

    /**
     * Hashes exactly the fields that equals compares, so equal objects always get equal hash
     * codes; changing one of these fields while the object is a HashMap key or HashSet member
     * breaks later lookups.
     */
    @Override
    public int hashCode() {
        return Objects.hash(articleUrl, imageUrl, articleTitle, articleTag, avatarUrl, articleAuthor,
                isPraised, isCollected, praiseNumber, collectNumber, id, videoUrl, articleType);
    }
}
