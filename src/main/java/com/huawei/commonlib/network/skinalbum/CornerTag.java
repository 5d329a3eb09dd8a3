/*
 * Describes one corner badge on an album item: its colour in two string forms, a list of localized
 * names, a position, an id and a type. It is Serializable, so it can be carried inside serialized
 * FrameSource lists.
 */
package com.huawei.commonlib.network.skinalbum;

import java.io.Serializable;
import java.util.List;

/**
 * 专辑角标
 *
 */
public class CornerTag implements Serializable {
    /**
     * A fixed serialVersionUID keeps instances serialized earlier readable as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 5291419913062556809L;

    /**
     * 色号
     */
    private String color;

    /**
     *颜色带透明度类型 AARRGGBB
     */
    private String colorARGB;

    /**
     * Holds per-language name entries; the setter stores the caller's list as given.
     */
    private List<NameList> nameList;

    /**
     * 位置
     */
    private int pos;

    /**
     * The id is held as a String, while pos and type are ints that default to 0.
     */
    private String tagID;

    private int type;

    public String getColor() {
        return color;
    }

    public String getColorARGB() {
        return colorARGB;
    }

    public List<NameList> getNameList() {
        return nameList;
    }

    public int getPos() {
        return pos;
    }

    public String getTagID() {
        return tagID;
    }

    public int getType() {
        return type;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setColorARGB(String colorARGB) {
        this.colorARGB = colorARGB;
    }

    public void setNameList(List<NameList> nameList) {
        this.nameList = nameList;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setTagID(String tagID) {
        this.tagID = tagID;
    }

    public void setType(int type) {
        this.type = type;
    }
}
