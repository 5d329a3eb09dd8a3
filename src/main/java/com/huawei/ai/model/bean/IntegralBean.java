/*
 * Plain mutable holder that groups a Bundle payload with a timestamp, a parameter string, a user
 * sub-id, a visitor flag and a page-entry string; it has no logic and no validation.
 */
package com.huawei.ai.model.bean;

import android.os.Bundle;

public class IntegralBean {
    private Bundle data;

    private long timestamps;

    private String param1;

    private String userSubId;

    private boolean isVisitor;

    private String pageEnter;

    public Bundle getData() {
        return data;
    }

    public String getPageEnter() {
        return pageEnter;
    }

    public String getParam1() {
        return param1;
    }

    public long getTimestamps() {
        return timestamps;
    }

    public String getUserSubId() {
        return userSubId;
    }

    public boolean isVisitor() {
        return isVisitor;
    }

    /**
     * Keeps the caller's Bundle reference, so later changes to that Bundle are visible through
     * getData.
     */
    public void setData(Bundle data) {
        this.data = data;
    }

    public void setPageEnter(String pageEnter) {
        this.pageEnter = pageEnter;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public void setTimestamps(long timestamps) {
        this.timestamps = timestamps;
    }

    public void setUserSubId(String userSubId) {
        this.userSubId = userSubId;
    }

    public void setVisitor(boolean visitor) {
        isVisitor = visitor;
    }
}
