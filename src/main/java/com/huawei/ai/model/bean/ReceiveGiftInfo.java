/*
 * Holds a device id and device name behind setters only, with no getters.
 */
package com.huawei.ai.model.bean;

import com.google.gson.annotations.SerializedName;

public class ReceiveGiftInfo {
    /**
     * Gson maps this field to the key udid, not udId.
     */
    @SerializedName("udid")
    private String udId;

    @SerializedName("deviceName")
    private String deviceName;

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setUdId(String udId) {
        this.udId = udId;
    }

}
