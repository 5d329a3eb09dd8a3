/*
 * Two write-only fields set by setters. type is a plain int whose values are chosen by callers.
 */
package com.huawei.ai.model.bean;

/**
 * The tip part of a reported content exposure or click: the tip id and its type.
 */
public class SkinTipReport {

    private String id;

    private int type;

    public void setId(String id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }
}
