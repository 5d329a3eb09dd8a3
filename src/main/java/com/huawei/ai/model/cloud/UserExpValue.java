/*
 * Gson-mapped record of a user's experience value and level, with plain getters and setters. Each
 * field carries @Expose, so it is kept when Gson serializes only exposed fields, and xpValue maps
 * to the JSON key xpvalue.
 */
package com.huawei.ai.model.cloud;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 *
 * 等级对应类
 *
 */
public class UserExpValue {
    @Expose
    @SerializedName("userId")
    private String userId;

    @Expose
    @SerializedName("xpvalue")
    private int xpValue;

    @Expose
    @SerializedName("level")
    private int level;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getXpValue() {
        return xpValue;
    }

    public void setXpValue(int xpValue) {
        this.xpValue = xpValue;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
