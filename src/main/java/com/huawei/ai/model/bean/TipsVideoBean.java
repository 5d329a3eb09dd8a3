/*
 * Plain data holder for a tip card that may carry a video, with identifiers, titles, a digest,
 * links, source details, a publish time, a view count and a VideoInfo. Every value except
 * videoInfo is kept as a String, so turning pubTime or viewNum into a date or a number is up to
 * the caller. No field is checked or given a default; each reads null until set.
 */
package com.huawei.ai.model.bean;

import com.huawei.commonlib.model.VideoInfo;

public class TipsVideoBean {
    private String cardId;
    private String cpName;
    private String detailUrl;
    private String digest;
    private String imgUrl;
    /**
     * Stored as plain text; no date format is enforced here.
     */
    private String pubTime;
    private String source;
    private String sourceType;
    private String template;
    private String tipTitle;
    private String title;
    /**
     * The getter returns the same VideoInfo instance the setter received; the holder makes no
     * copy.
     */
    private VideoInfo videoInfo;
    /**
     * Kept as text, so a count such as 1200 arrives as "1200" and must be parsed by any caller
     * that needs a number.
     */
    private String viewNum;

    public String getCardId() {
        return cardId;
    }

    public String getCpName() {
        return cpName;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getDigest() {
        return digest;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPubTime() {
        return pubTime;
    }

    public String getSource() {
        return source;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getTemplate() {
        return template;
    }

    public String getTipTitle() {
        return tipTitle;
    }

    public String getTitle() {
        return title;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public String getViewNum() {
        return viewNum;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCpName(String cpName) {
        this.cpName = cpName;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public void setTipTitle(String tipTitle) {
        this.tipTitle = tipTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }
}
