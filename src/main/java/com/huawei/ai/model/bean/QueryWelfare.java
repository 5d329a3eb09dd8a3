/*
 * Carries a skin type, a sensitivity value and device identity fields, with each field bound to a
 * JSON key through Gson's SerializedName annotation.
 */
package com.huawei.ai.model.bean;

import com.google.gson.annotations.SerializedName;

public class QueryWelfare {

    /**
     * The JSON key matches the field name exactly. If the field is renamed, the wire format stays
     * the same as long as this annotation keeps its key.
     */
    @SerializedName("skinType")
    private int skinType;  //皮肤类型

    @SerializedName("skinSensitive")
    private int skinSensitive; //敏感

    @SerializedName("udid")
    private String udid;

    @SerializedName("deviceName")
    private String deviceName;

    public int getSkinType() {
        return skinType;
    }

    public void setSkinType(int skinType) {
        this.skinType = skinType;
    }

    public int getSkinSensitive() {
        return skinSensitive;
    }

    public void setSkinSensitive(int skinSensitive) {
        this.skinSensitive = skinSensitive;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public String getUdid() {
        return udid;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
