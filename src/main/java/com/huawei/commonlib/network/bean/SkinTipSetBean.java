/*
 * Describes one skin-channel entry on top of the news-item fields it inherits, with banner, tip,
 * title, name-list and video data, and is Serializable. equals and hashCode use the same eighteen
 * values, so two objects that compare equal also hash equally. These values include the parent's
 * getNewsId. picUrl, tags, tipRecommendTag, videoDigest, videoDocid and viewNum are left out of
 * both methods, so objects that differ only in those fields count as equal.
 */
package com.huawei.commonlib.network.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.NewsItemBean;

/**
 * 皮肤频道换肤人物
 *
 */
public class SkinTipSetBean extends NewsItemBean implements Serializable {
    /**
     * 视频
     */
    public static final int MODE_VIDEO = 2;

    /**
     * 序列化id
     */
    private static final long serialVersionUID = -4910399778689658915L;

    /**
     * Compared in equals and hashCode, unlike picUrl below.
     */
    private String bannerPicUrl;

    /**
     * 创建时间
     */
    private long createTime;

    /**
     * This String id is separate from the inherited news id; equals checks both.
     */
    private String id;

    /**
     * 跳转类型 2：视频
     */
    private int mode;

    /**
     * Compared with List.equals, so two lists must hold equal elements in the same order.
     */
    private List<NameTipList> nameList;

    private String picUrl;

    /**
     * Held as an int and compared by value in equals.
     */
    private int read;

    private int skintipStatus;

    private String subtitleCn;

    /**
     * Not part of equals or hashCode; it is stored as an ArrayList rather than List, and the
     * setter keeps the caller's list as given.
     */
    private ArrayList<Double> tags;

    private String tipPicUrl;

    private String tipRecommendTag;

    private String tipUrl;

    private String titleCn;

    /**
     * 更新时间
     */
    private long updateTime;

    private String videoDigest;

    private String videoDocid;

    private String videoImageUrl;

    private String videoShareUrl;

    private String videoSource;

    private String videoTitle;

    private String videoUrl;

    /**
     * A String rather than a number, and excluded from equals and hashCode.
     */
    private String viewNum;


    /**
     * The five primitive fields are compared with ==, and every reference field goes through
     * Objects.equals, so two nulls match each other and a null never matches a value.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The instanceof check also returns false for null, so the cast below cannot fail.
        if (!(o instanceof SkinTipSetBean)) {
            return false;
        }
        SkinTipSetBean that = (SkinTipSetBean) o;
        // The primitive comparisons come first and are cheap, so most mismatches stop the chain
        // before any string or list is compared.
        return getCreateTime() == that.getCreateTime()
                && getUpdateTime() == that.getUpdateTime()
                && getSkintipStatus() == that.getSkintipStatus()
                && getMode() == that.getMode()
                && getRead() == that.getRead()
                && Objects.equals(getId(), that.getId())
                && Objects.equals(getBannerPicUrl(), that.getBannerPicUrl())
                && Objects.equals(getTipUrl(), that.getTipUrl())
                && Objects.equals(getTipPicUrl(), that.getTipPicUrl())
                && Objects.equals(getVideoSource(), that.getVideoSource())
                && Objects.equals(getVideoTitle(), that.getVideoTitle())
                && Objects.equals(getVideoImageUrl(), that.getVideoImageUrl())
                && Objects.equals(getVideoShareUrl(), that.getVideoShareUrl())
                && Objects.equals(getVideoUrl(), that.getVideoUrl())
                && Objects.equals(getNameList(), that.getNameList())
                && Objects.equals(getSubtitleCn(), that.getSubtitleCn())
                && Objects.equals(getNewsId(), that.getNewsId())
                && Objects.equals(getTitleCn(), that.getTitleCn());
    }

    public String getBannerPicUrl() {
        return bannerPicUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public int getMode() {
        return mode;
    }

    public List<NameTipList> getNameList() {
        return nameList;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getRead() {
        return read;
    }

    public int getSkintipStatus() {
        return skintipStatus;
    }

    public String getSubtitleCn() {
        return subtitleCn;
    }

    public ArrayList<Double> getTags() {
        return tags;
    }

    public String getTipPicUrl() {
        return tipPicUrl;
    }

    public String getTipRecommendTag() {
        return tipRecommendTag;
    }

    public String getTipUrl() {
        return tipUrl;
    }

    public String getTitleCn() {
        return titleCn;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getVideoDigest() {
        return videoDigest;
    }

    public String getVideoDocid() {
        return videoDocid;
    }

    public String getVideoImageUrl() {
        return videoImageUrl;
    }

    public String getVideoShareUrl() {
        return videoShareUrl;
    }

    public String getVideoSource() {
        return videoSource;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    /**
     * Overrides the parent's getter, so every caller reads this class's own videoUrl field.
     */
    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    public String getViewNum() {
        return viewNum;
    }

    /**
     * Objects.hash boxes the primitives and feeds the same fields that equals compares; a field
     * added to one method must be added to the other.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getId(), getCreateTime(), getUpdateTime(), getNewsId(), getBannerPicUrl(), getSkintipStatus(),
            getMode(), getTipUrl(), getTipPicUrl(), getVideoSource(), getVideoTitle(), getVideoImageUrl(), getVideoShareUrl(),
            getVideoUrl(), getNameList(), getRead(), getSubtitleCn(), getTitleCn());
    }

    public void setBannerPicUrl(String bannerPicUrl) {
        this.bannerPicUrl = bannerPicUrl;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setNameList(List<NameTipList> nameList) {
        this.nameList = nameList;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public void setSkintipStatus(int skintipStatus) {
        this.skintipStatus = skintipStatus;
    }

    public void setSubtitleCn(String subtitleCn) {
        this.subtitleCn = subtitleCn;
    }

    public void setTags(ArrayList<Double> tags) {
        this.tags = tags;
    }

    public void setTipPicUrl(String tipPicUrl) {
        this.tipPicUrl = tipPicUrl;
    }

    public void setTipRecommendTag(String tipRecommendTag) {
        this.tipRecommendTag = tipRecommendTag;
    }

    public void setTipUrl(String tipUrl) {
        this.tipUrl = tipUrl;
    }

    public void setTitleCn(String titleCn) {
        this.titleCn = titleCn;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setVideoDigest(String videoDigest) {
        this.videoDigest = videoDigest;
    }

    public void setVideoDocid(String videoDocid) {
        this.videoDocid = videoDocid;
    }

    public void setVideoImageUrl(String videoImageUrl) {
        this.videoImageUrl = videoImageUrl;
    }

    public void setVideoShareUrl(String videoShareUrl) {
        this.videoShareUrl = videoShareUrl;
    }

    public void setVideoSource(String videoSource) {
        this.videoSource = videoSource;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    /**
     * Stores the value in this class's own field, which is the same field the overridden getter
     * above reads.
     */
    @Override
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }
}
