/*
 * Serializable set of common request fields describing device, system, locale and app, plus the
 * token, each mapped by Gson to a JSON key. All fields are strings. A no-argument constructor
 * leaves them null, for deserialization and for subclasses, and a fourteen-argument constructor
 * fills them all at once. PublicReqParams extends this class and fills most fields automatically
 * in initCoreInfo.
 */
package com.huawei.commonlib.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PublicReq implements Serializable {
    private static final long serialVersionUID = -4722274044281845682L;

    /**
     * PublicReqParams fills this with String.valueOf of DeviceTypeProvider.getDeviceType(), so it
     * holds a number in string form.
     */
    @SerializedName("deviceType")
    private String deviceType;

    /**
     * Describes the kind of identifier held in deviceId; the two are always set together from one
     * DeviceId in PublicReqParams.
     */
    @SerializedName("deviceIdType")
    private String deviceIdType;

    @SerializedName("deviceId")
    private String deviceId;

    /**
     * 设备型号
     */
    @SerializedName("phoneType")
    private String phoneType;

    /**
     * PublicReqParams fills this from Build.DEVICE, not from an Android release version.
     */
    @SerializedName("sysVersion")
    private String sysVersion;

    /**
     * PublicReqParams fills this with System.currentTimeMillis() as a decimal string, taken once
     * when the request object is built.
     */
    @SerializedName("ts")
    private String ts;

    /**
     * PublicReqParams always sets this to the fixed value "GMT+08:00" and does not read the device
     * time zone.
     */
    @SerializedName("timeZone")
    private String timeZone;

    @SerializedName("region")
    private String region;

    @SerializedName("language")
    private String language;

    @SerializedName("appType")
    private String appType;

    @SerializedName("appPackage")
    private String appPackage;

    @SerializedName("appId")
    private String appId;

    /**
     * PublicReqParams' two-argument constructor stores "" here instead of null.
     */
    @SerializedName("token")
    private String token;

    @SerializedName("emuiVersion")
    private String emuiVersion;

    public String getAppId() {
        return appId;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public String getAppType() {
        return appType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceIdType() {
        return deviceIdType;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getEmuiVersion() {
        return emuiVersion;
    }

    public String getLanguage() {
        return language;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public String getRegion() {
        return region;
    }

    public String getSysVersion() {
        return sysVersion;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getToken() {
        return token;
    }

    public String getTs() {
        return ts;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceIdType(String deviceIdType) {
        this.deviceIdType = deviceIdType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setEmuiVersion(String emuiVersion) {
        this.emuiVersion = emuiVersion;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    /**
     * Leaves every field null; needed for deserialization and used by PublicReqParams before it
     * fills the fields.
     */
    public PublicReq() {
    }

    /**
     * All parameters are Strings, so swapping two arguments still compiles; the order must match
     * the field order shown here.
     */
    public PublicReq(
            String deviceType,
            String deviceIdType,
            String deviceId,
            String phoneType,
            String sysVersion,
            String ts,
            String timeZone,
            String region,
            String language,
            String appType,
            String appPackage,
            String appId,
            String token,
            String emuiVersion) {
        this.deviceType = deviceType;
        this.deviceIdType = deviceIdType;
        this.deviceId = deviceId;
        this.phoneType = phoneType;
        this.sysVersion = sysVersion;
        this.ts = ts;
        this.timeZone = timeZone;
        this.region = region;
        this.language = language;
        this.appType = appType;
        this.appPackage = appPackage;
        this.appId = appId;
        this.token = token;
        this.emuiVersion = emuiVersion;
    }
}
