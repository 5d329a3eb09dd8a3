/*
 * Serializable holder that pairs a type string with a FrameCategory and a SkinTipSetBean; the
 * setters store the given references as they are and run no checks.
 */
package com.huawei.commonlib.network.bean;

import java.io.Serializable;

public class ContentBean implements Serializable {
    /**
     * Fixed so instances serialized earlier still deserialize after the class changes.
     */
    private static final long serialVersionUID = 260438035045219220L;

    private String type;

    private FrameCategory frameCategory;

    private SkinTipSetBean skinTip;

    public FrameCategory getFrameCategory() {
        return frameCategory;
    }

    public SkinTipSetBean getSkinTip() {
        return skinTip;
    }

    public String getType() {
        return type;
    }

    public void setFrameCategory(FrameCategory frameCategory) {
        this.frameCategory = frameCategory;
    }

    public void setSkinTip(SkinTipSetBean skinTip) {
        this.skinTip = skinTip;
    }

    public void setType(String type) {
        this.type = type;
    }
}
