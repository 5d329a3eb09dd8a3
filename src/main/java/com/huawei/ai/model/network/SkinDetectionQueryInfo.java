/*
 * Holds a start time, a mac string and an end time, all set once in the constructor; with no
 * getters, only Gson reflection reads them out as JSON.
 */
package com.huawei.ai.model.network;

import com.google.gson.annotations.SerializedName;

public class SkinDetectionQueryInfo {
    @SerializedName("starttime")
    private long starttime;
    @SerializedName("mac")
    private String mac;
    @SerializedName("endtime")
    private long endtime;

    public SkinDetectionQueryInfo(long starttime, String mac, long endtime){
        this.starttime = starttime;
        this.mac = mac;
        this.endtime = endtime;
    }
}
