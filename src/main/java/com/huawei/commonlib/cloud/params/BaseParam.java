/*
 * Plain holder of request fields shared by parameter classes, each a String reached through a
 * getter and setter pair. Setters store values as given, with no checks, so null and empty strings
 * pass through. Subclasses such as RecBaseParam add their own fields on top.
 */
package com.huawei.commonlib.cloud.params;

public class BaseParam {

    /**
     * Every field, this one included, stays null until its setter is called; nothing here fills
     * defaults.
     */
    protected String phoneType;

    protected String sysVer;

    protected String net;

    protected String language;

    protected String ts;

    protected String serviceToken;

    protected String version;

    /**
     * Unlike the other fields this one is private, so subclasses can reach it only through
     * getDeviceIdType and setDeviceIdType.
     */
    private String deviceIdType;

    protected String userId;

    protected String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceIdType() {
        return deviceIdType;
    }

    public String getLanguage() {
        return language;
    }

    public String getNet() {
        return net;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public String getServiceToken() {
        return serviceToken;
    }

    public String getSysVer() {
        return sysVer;
    }

    public String getTs() {
        return ts;
    }

    public String getUserId() {
        return userId;
    }

    public String getVersion() {
        return version;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceIdType(String deviceIdType) {
        this.deviceIdType = deviceIdType;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setNet(String net) {
        this.net = net;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public void setServiceToken(String serviceToken) {
        this.serviceToken = serviceToken;
    }

    public void setSysVer(String sysVer) {
        this.sysVer = sysVer;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
