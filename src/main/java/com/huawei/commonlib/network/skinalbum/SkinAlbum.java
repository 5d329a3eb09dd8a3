/*
 * A serializable data holder for one album entry, made only of fields with getters and setters and
 * no logic of its own. Numeric-looking values such as the content and view counts are kept as
 * strings, so callers must parse them. The red-spot data and the flag for showing it are stored
 * separately, and nothing here keeps them in step.
 */
package com.huawei.commonlib.network.skinalbum;

import com.huawei.commonlib.network.bean.ContentBean;
import com.huawei.commonlib.network.bean.ExtParam;
import com.huawei.commonlib.network.bean.LinkActions;
import com.huawei.commonlib.network.bean.NameTipList;

import java.io.Serializable;
import java.util.List;

public class SkinAlbum implements Serializable {
    /**
     * A fixed id keeps the serialized form stable as fields are added; changing it makes earlier
     * serialized instances unreadable.
     */
    private static final long serialVersionUID = 5414847613268619854L;

    private String sortType;

    /**
     * Kept apart from isNeedShowRedSpot; setting one never changes the other.
     */
    private RedspotParam redspot;

    private List<NameTipList> nameList;

    private String type;

    /**
     * Held as text, not a number, so an empty or non-numeric value passes through unchecked.
     */
    private String contentNum;

    private List<ContentBean> contents;

    private String logoUrl;
    private String picUrl;
    private String viewNum;
    private String id;

    private List<LinkActions> linkActions;

    /**
     * Its setter is setNeedShowRedSpot, which takes the field name without the "is" prefix.
     */
    private boolean isNeedShowRedSpot;
    private String bannerPicUrl;
    private List<ExtParam> commonExtParams;

    public String getId() {
        return id;
    }

    public String getViewNum() {
        return viewNum;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    /**
     * Returns the same list instance that was set, with no copy, so changes made by a caller show
     * up in this object.
     */
    public List<ContentBean> getContents() {
        return contents;
    }

    public String getContentNum() {
        return contentNum;
    }

    public String getType() {
        return type;
    }

    public String getSortType() {
        return sortType;
    }

    public List<NameTipList> getNameList() {
        return nameList;
    }

    public RedspotParam getRedspot() {
        return redspot;
    }

    public List<LinkActions> getLinkActions() {
        return linkActions;
    }

    public boolean isNeedShowRedSpot() {
        return isNeedShowRedSpot;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public void setNeedShowRedSpot(boolean needShowRedSpot) {
        isNeedShowRedSpot = needShowRedSpot;
    }

    public String getBannerPicUrl() {
        return bannerPicUrl;
    }

    public void setBannerPicUrl(String pBannerPicUrl) {
        bannerPicUrl = pBannerPicUrl;
    }

    public List<ExtParam> getCommonExtParams() {
        return commonExtParams;
    }

    public void setCommonExtParams(List<ExtParam> pCommonExtParams) {
        commonExtParams = pCommonExtParams;
    }

    public void setContentNum(String pContentNum) {
        contentNum = pContentNum;
    }

    public void setContents(List<ContentBean> pContents) {
        contents = pContents;
    }

    public void setId(String pId) {
        id = pId;
    }

    public void setLinkActions(List<LinkActions> pLinkActions) {
        linkActions = pLinkActions;
    }

    public void setNameList(List<NameTipList> pNameList) {
        nameList = pNameList;
    }

    public void setPicUrl(String pPicUrl) {
        picUrl = pPicUrl;
    }

    public void setRedspot(RedspotParam pRedspot) {
        redspot = pRedspot;
    }

    public void setType(String pType) {
        type = pType;
    }

    public void setViewNum(String pViewNum) {
        viewNum = pViewNum;
    }
}
