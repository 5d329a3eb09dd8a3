/*
 * Carries weather query parameters on top of what RecBaseParam provides. The access token and
 * region start unset, while time zone, app package, the two OS version strings, device type and
 * data start with fixed defaults, and any of them can be replaced through its setter.
 */
package com.huawei.commonlib.weather.params;

import com.huawei.commonlib.cloud.params.RecBaseParam;

/**
 * 天气接口请求参数
 *
 */
public class WeatherRequestParams extends RecBaseParam {
    private String accessToken;
    private String region;
    /**
     * Defaults to a fixed UTC+8 offset in GMT+hh:mm form; other zones must be set explicitly.
     */
    private String timeZone = "GMT+08:00";
    private String appPackage = "com.huawei.intelligenttv";
    private String ohosVersion = "ohosVersionvalue";
    private String ohosApiVersion = "ohosApiVersionvalue";
    private int deviceType = 3;
    /**
     * Starts as an empty Object rather than null, so it stays non-null unless setData is given
     * null.
     */
    private Object data = new Object();

    public String getAccessToken() {
        return accessToken;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public Object getData() {
        return data;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getOhosApiVersion() {
        return ohosApiVersion;
    }

    public String getOhosVersion() {
        return ohosVersion;
    }

    public String getRegion() {
        return region;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setOhosApiVersion(String ohosApiVersion) {
        this.ohosApiVersion = ohosApiVersion;
    }

    public void setOhosVersion(String ohosVersion) {
        this.ohosVersion = ohosVersion;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
}
