/*
 * Plain mutable holder for two strings, toumingud and a color, with getters and setters and no
 * checks.
 */
package com.huawei.commonlib.model;

/**
 * 分类设置 data
 */
public class CategorySetData {
    private String toumingud;
    private String color;

    public String getToumingud() {
        return toumingud;
    }

    public String getColor() {
        return color;
    }

    public void setToumingud(String toumingud) {
        this.toumingud = toumingud;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
