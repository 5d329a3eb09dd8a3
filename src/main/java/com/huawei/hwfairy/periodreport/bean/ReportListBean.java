/*
 * A mutable row filled through its setters and read back through the getters. Every field stays
 * zero or null until it is set.
 */
package com.huawei.hwfairy.periodreport.bean;

/**
 * One row of the weekly or monthly report list.
 */
public class ReportListBean {
    private int type;

    private String title;

    private long startTime;

    private int count;

    /**
     * Has a setter but no getter, so nothing in this class reads the value back.
     */
    private String subId;

    private int imgId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }
}
