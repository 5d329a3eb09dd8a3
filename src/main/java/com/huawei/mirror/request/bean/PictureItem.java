/*
 * Describes one image variant: a size code, a cut flag and a list of urls, with setters that
 * return this.
 */
package com.huawei.mirror.request.bean;

import java.util.List;

public class PictureItem {

    /**
     * These are values that size may take; the setter does not check that size is one of them.
     */
    public static final String SIZE_S = "S";
    public static final String SIZE_M = "M";
    public static final String SIZE_F = "F";

    private int cutFlag;

    private String size;

    /**
     * A list, so one variant can carry several addresses.
     */
    private List<String> url;

    public int getCutFlag() {
        return cutFlag;
    }

    public String getSize() {
        return size;
    }

    public List<String> getUrl() {
        return url;
    }

    public PictureItem setCutFlag(int cutFlag) {
        this.cutFlag = cutFlag;
        return this;
    }

    public PictureItem setSize(String size) {
        this.size = size;
        return this;
    }

    public PictureItem setUrl(List<String> url) {
        this.url = url;
        return this;
    }
}
