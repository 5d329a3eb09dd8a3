/*
 * Describes one framed work as returned in FrameContentRespData pages. It carries an id, creation
 * and update times, a picture URL, source pictures, localized names and corner badges. It is
 * Serializable, so all of its list element types must be Serializable as well.
 */
package com.huawei.commonlib.network.skinalbum;

import java.io.Serializable;
import java.util.List;

/**
 * 查询相框作品信息
 *
 */
public class FrameSource implements Serializable {
    /**
     * 序列化ID
     */
    private static final long serialVersionUID = -6177631828312772576L;

    /**
     * Corner badges drawn on this item, each a CornerTag.
     */
    private List<CornerTag> cornerTags;

    /**
     * 创建时间
     */
    private long createTime;

    /**
     * 唯一标示
     */
    private String id;

    /**
     * Per-language names; FrameGroupItem shows how such a list is reduced to one display name by
     * locale.
     */
    private List<NameList> nameList;

    private String picUrl;

    /**
     * Holds PicInfo entries rather than bare URL strings, despite the field name.
     */
    private List<PicInfo> sourcePicUrls;

    /**
     * 修改时间
     */
    private long updateTime;

    /**
     * The list getters return the stored lists themselves, so changes made through them affect
     * this object.
     */
    public List<CornerTag> getCornerTags() {
        return cornerTags;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public List<NameList> getNameList() {
        return nameList;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public List<PicInfo> getSourcePicUrls() {
        return sourcePicUrls;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setCornerTags(List<CornerTag> cornerTags) {
        this.cornerTags = cornerTags;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNameList(List<NameList> nameList) {
        this.nameList = nameList;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setSourcePicUrls(List<PicInfo> sourcePicUrls) {
        this.sourcePicUrls = sourcePicUrls;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
