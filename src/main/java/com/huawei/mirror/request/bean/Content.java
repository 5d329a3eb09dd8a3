/*
 * Describes one item in a recommendation list: an id, a name, pictures, an int type code, a url
 * and a nested VodBriefInfo. Setters return this, so building can be chained; spId has neither
 * getter nor setter here.
 */
package com.huawei.mirror.request.bean;

public class Content {

    /**
     * TYPE_VOD (1) is the type value this class names. type defaults to 0 when it is never set,
     * which does not equal TYPE_VOD.
     */
    public static final int TYPE_VOD = 1;

    private String contentId;

    private String contentName;

    private Picture picture;

    private int spId;

    private int type;

    private String url;

    private VodBriefInfo vod;

    public String getContentId() {
        return contentId;
    }

    public String getContentName() {
        return contentName;
    }

    public Picture getPicture() {
        return picture;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public VodBriefInfo getVod() {
        return vod;
    }

    public Content setContentId(String contentId) {
        this.contentId = contentId;
        return this;
    }

    public Content setContentName(String contentName) {
        this.contentName = contentName;
        return this;
    }

    public Content setPicture(Picture picture) {
        this.picture = picture;
        return this;
    }

    public Content setType(int type) {
        this.type = type;
        return this;
    }

    public Content setUrl(String url) {
        this.url = url;
        return this;
    }

    public Content setVod(VodBriefInfo vod) {
        this.vod = vod;
        return this;
    }
}
