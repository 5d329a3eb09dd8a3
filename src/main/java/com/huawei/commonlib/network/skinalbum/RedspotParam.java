/*
 * Settings for an album's red dot. They cover whether it is shown, its AARRGGBB colour, localized
 * names, pictures, a view-count threshold, a vanish-mechanism code and a version number. It is
 * Serializable, so the Language and PicInfo lists it holds must be serializable as well.
 */
package com.huawei.commonlib.network.skinalbum;

import java.io.Serializable;
import java.util.List;

/**
 * 专辑红点信息
 *
 */
public class RedspotParam implements Serializable {
    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 5717938852943066353L;

    /**
     * 是否展示红点
     */
    private boolean isEnable;

    /**
     * AARRGGBB
     */
    private String colorARGB;

    /**
     * Holds Language entries, not NameList entries like the other beans here.
     */
    private List<Language> nameList;

    /**
     * Picture entries for the red dot; the setter keeps the caller's list as given.
     */
    private List<PicInfo> picInfos;

    /**
     * 查看消失阈值
     */
    private int thresholdTimes;

    /**
     * 消失机制
     */
    private int vanishMechanism;

    /**
     * 版本号
     */
    private int version;

    public String getColorARGB() {
        return colorARGB;
    }

    public List<Language> getNameList() {
        return nameList;
    }

    public List<PicInfo> getPicInfos() {
        return picInfos;
    }

    /**
     * Defaults to 0 when never set.
     */
    public int getThresholdTimes() {
        return thresholdTimes;
    }

    /**
     * An int code; it stays 0 unless set.
     */
    public int getVanishMechanism() {
        return vanishMechanism;
    }

    public int getVersion() {
        return version;
    }

    /**
     * Returns false unless setEnable(true) has been called, so the dot counts as off by default.
     */
    public boolean isEnable() {
        return isEnable;
    }

    public void setColorARGB(String colorARGB) {
        this.colorARGB = colorARGB;
    }

    /**
     * Writes isEnable; the setter is named without the "is" prefix.
     */
    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public void setNameList(List<Language> nameList) {
        this.nameList = nameList;
    }

    public void setPicInfos(List<PicInfo> picInfos) {
        this.picInfos = picInfos;
    }

    public void setThresholdTimes(int thresholdTimes) {
        this.thresholdTimes = thresholdTimes;
    }

    public void setVanishMechanism(int vanishMechanism) {
        this.vanishMechanism = vanishMechanism;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
