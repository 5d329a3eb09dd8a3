/*
 * Serializable bean describing one frame category: an id, two long timestamps, localized names, a
 * list of frame sources and a red-spot setting. Lists and nested objects are stored and returned
 * as the same references, with no copying or validation.
 */
package com.huawei.commonlib.network.bean;

import com.huawei.commonlib.network.skinalbum.FrameSource;
import com.huawei.commonlib.network.skinalbum.NameList;
import com.huawei.commonlib.network.skinalbum.RedspotParam;

import java.io.Serializable;
import java.util.List;

public class FrameCategory implements Serializable {
    /**
     * Pins the serialized form so older stored or transmitted instances still deserialize.
     */
    private static final long serialVersionUID = -278049602336067105L;

    private String id;

    /**
     * Primitive long, so an unset timestamp reads as 0 rather than null; the same holds for
     * updateTime.
     */
    private long createTime;

    private long updateTime;

    private List<NameList> nameList;

    private List<FrameSource> frameSources;

    private RedspotParam redspot;

    public long getCreateTime() {
        return createTime;
    }

    /**
     * May be null when the field was never set; callers should check before iterating.
     */
    public List<FrameSource> getFrameSources() {
        return frameSources;
    }

    public String getId() {
        return id;
    }

    public List<NameList> getNameList() {
        return nameList;
    }

    public RedspotParam getRedspot() {
        return redspot;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFrameSources(List<FrameSource> frameSources) {
        this.frameSources = frameSources;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNameList(List<NameList> nameList) {
        this.nameList = nameList;
    }

    public void setRedspot(RedspotParam redspot) {
        this.redspot = redspot;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
