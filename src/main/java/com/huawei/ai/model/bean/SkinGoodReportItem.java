/*
 * Mutable holder that pairs an int position with an id string and an sp string; the constructor
 * sets all three, each setter replaces one, and no value is checked, so null strings are kept as
 * given.
 */
package com.huawei.ai.model.bean;

public class SkinGoodReportItem {

    private int pos;

    private String id;

    private String sp;

    public SkinGoodReportItem(int pos, String id, String sp) {
        this.pos = pos;
        this.id = id;
        this.sp = sp;
    }

    public String getId() {
        return id;
    }

    public int getPos() {
        return pos;
    }

    public String getSp() {
        return sp;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setSp(String sp) {
        this.sp = sp;
    }
}
