/*
 * Plain data holder for one benefit entry: an id, two titles, cover style and sort codes, a start
 * and end time, two picture URLs and a link with its type. It holds no logic; callers fill it
 * through setters, read it through getters, and toString renders every field for logging.
 */
package com.huawei.mirror.network.bean;

/**
 * Mirror权益信息Bean
 *
 */
public class BenefitInfoBean {
    /**
     * Unlike the model beans, no field carries SerializedName and the class is not Serializable,
     * so a reflection-based JSON mapper such as Gson would match these field names exactly as
     * written.
     */
    private String id;
    private String titleCn;
    private String titleEn;
    /**
     * coverBottomType, sortNum and linkType are raw ints with no range check; what each value
     * means is decided by the code that reads them.
     */
    private int coverBottomType;
    private int sortNum;
    /**
     * Start and end times are kept as strings; nothing here parses or compares them, so their
     * format is whatever the source supplies.
     */
    private String startTime;
    private String endTime;
    private String bigPicUrl; // 大图链接地址
    private String smallPicUrl; // 小图链接地址
    private int linkType;
    private String linkUrl;

    public String getBigPicUrl() {
        return bigPicUrl;
    }

    public int getCoverBottomType() {
        return coverBottomType;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getSmallPicUrl() {
        return smallPicUrl;
    }

    public int getSortNum() {
        return sortNum;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTitleCn() {
        return titleCn;
    }

    public String getTitleEn() {
        return titleEn;
    }

    public void setBigPicUrl(String bigPicUrl) {
        this.bigPicUrl = bigPicUrl;
    }

    public void setCoverBottomType(int coverBottomType) {
        this.coverBottomType = coverBottomType;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setSmallPicUrl(String smallPicUrl) {
        this.smallPicUrl = smallPicUrl;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTitleCn(String titleCn) {
        this.titleCn = titleCn;
    }

    public void setTitleEn(String titleEn) {
        this.titleEn = titleEn;
    }

    @Override
    public String toString() {
        // Builds a one-line summary of all eleven fields; string fields are wrapped in single
        // quotes and print as 'null' when unset, and int fields print bare, so a fresh instance
        // shows sortNum=0 and id='null'.
        return "BenefitInfoBean{"
                + "id='"
                + id
                + '\''
                + ", titleCn='"
                + titleCn
                + '\''
                + ", titleEn='"
                + titleEn
                + '\''
                + ", coverBottomType="
                + coverBottomType
                + ", sortNum="
                + sortNum
                + ", startTime='"
                + startTime
                + '\''
                + ", endTime='"
                + endTime
                + '\''
                + ", bigPicUrl='"
                + bigPicUrl
                + '\''
                + ", smallPicUrl='"
                + smallPicUrl
                + '\''
                + ", linkType="
                + linkType
                + ", linkUrl='"
                + linkUrl
                + '\''
                + '}';
    }
}
