// Stand-in for the wise player SDK's analytics settings (collection URL, device id and its type).
package com.huawei.wisevideo.util.hianalytics;

public class HAConfigInfo {
    private String url;

    private String deviceId;

    private String deviceIdType;

    public String getUrl() {
        return url;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceIdType() {
        return deviceIdType;
    }
}
