/*
 * Immutable record of a classification entry: its name, image resource id, type and tracking
 * value, read through getters, with getAddition returning trackAddition.
 */
package com.huawei.ai.fairyproduct.bean;

public class ClassifyBean {
    private String name;
    private int imgId;
    private int type;
    private int trackAddition;

    public ClassifyBean(String name, int imgId, int type, int trackAddition) {
        this.name = name;
        this.imgId = imgId;
        this.type = type;
        this.trackAddition = trackAddition;
    }

    public String getName() {
        return name;
    }

    public int getImgId() {
        return imgId;
    }

    public int getType() {
        return type;
    }

    public int getAddition() {
        return trackAddition;
    }
}
