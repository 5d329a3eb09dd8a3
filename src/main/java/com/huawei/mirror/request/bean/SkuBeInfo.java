/*
 * Describes one makeup product option: its sku, name, colour, texture, shimmer, label, intensity,
 * makeup type and the patterns it can be drawn with. Each field has a getter and a setter. clone
 * returns a copy whose pattern list is a new list filled with clones of each PatternBean. Adding
 * or removing patterns on the copy therefore leaves the original's list unchanged, while the other
 * fields are copied as they are.
 */
package com.huawei.mirror.request.bean;

import androidx.annotation.NonNull;

import com.huawei.hvi.foundation.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * sku信息
 *
 */
public class SkuBeInfo implements Cloneable {
    private int makeupType;

    private String browType;

    private int intensity;

    private String labelColor;

    private String labelName;

    private int labelType;

    private List<PatternBean> pattern;

    private String preview;

    private String shimmer;

    private String sku;

    private String skuColor;

    private String skuColorNum;

    private String skuName;

    private String texture;

    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies field by field and, because the class implements Cloneable, does not
        // throw. On its own it would leave both objects sharing one pattern list.
        SkuBeInfo info = (SkuBeInfo) super.clone();
        List<PatternBean> patternBeans = new ArrayList<>();
        // A null or empty source list gives the clone an empty ArrayList rather than null. For
        // example, an original whose pattern is null clones to one with zero patterns.
        if (ArrayUtils.isNotEmpty(pattern)) {
            for (PatternBean data : pattern) {
                // Each element is cloned through PatternBean.clone, so the copy holds its own
                // element objects in the same order.
                patternBeans.add(data.clone());
            }
        }
        info.pattern = patternBeans;
        return info;
    }

    public String getBrowType() {
        return browType;
    }

    public int getIntensity() {
        return intensity;
    }

    public String getLabelColor() {
        return labelColor;
    }

    public String getLabelName() {
        return labelName;
    }

    public int getLabelType() {
        return labelType;
    }

    public int getMakeupType() {
        return makeupType;
    }

    /**
     * Returns the stored list itself, which may be null unless the object came from clone.
     * MainMakeupBean reads its first element.
     */
    public List<PatternBean> getPattern() {
        return pattern;
    }

    public String getPreview() {
        return preview;
    }

    public String getShimmer() {
        return shimmer;
    }

    public String getSku() {
        return sku;
    }

    public String getSkuColor() {
        return skuColor;
    }

    public String getSkuColorNum() {
        return skuColorNum;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getTexture() {
        return texture;
    }

    public void setBrowType(String browType) {
        this.browType = browType;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    public void setLabelColor(String labelColor) {
        this.labelColor = labelColor;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }

    public void setMakeupType(int makeupType) {
        this.makeupType = makeupType;
    }

    /**
     * Stores the caller's list without copying it, so later changes to that list show through
     * here.
     */
    public void setPattern(List<PatternBean> pattern) {
        this.pattern = pattern;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public void setShimmer(String shimmer) {
        this.shimmer = shimmer;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSkuColor(String skuColor) {
        this.skuColor = skuColor;
    }

    public void setSkuColorNum(String skuColorNum) {
        this.skuColorNum = skuColorNum;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setTexture(String texture) {
        this.texture = texture;
    }
}
