/*
 * Plain holder for a color string and a second string field, each set and read through its own
 * setter and getter.
 */
package com.huawei.mirror.discover.model;

public class CategorySetData {
    private String color;
    private String toumingud;

    public void setColor(String color) {
        this.color = color;
    }

    public String getColor() {
        return color;
    }

    public void setToumingud(String toumingud) {
        this.toumingud = toumingud;
    }

    public String getToumingud() {
        return toumingud;
    }
}
