/*
 * Adds device, locale, package and payload fields to the shared request fields and flattens all of
 * them into one string map for a request. convert first lets PublicContent clear reqMap and add
 * its four fields, then adds each non-null field of this class under a key equal to the field's
 * name. Setters here return BodyContent for chaining, but the inherited setters return
 * PublicContent, so a chain should set the BodyContent fields before it calls any of them.
 */
package com.huawei.mirror.request.base;

import java.util.Map;

public class BodyContent extends PublicContent {

    private String terminalType;

    private String deviceId;

    private String deviceIdType;

    private String ts;

    private String i18n;

    private String romVer;

    private String upDeviceId;

    private String deviceType;

    private String packageName;

    private String emuiVer;

    private String recommendMode;

    private String brand;

    private String memory;

    /**
     * data is sent as one string value and is put into the map exactly as given, with no encoding
     * added here.
     */
    private String data;

    public String getBrand() {
        return brand;
    }

    public String getData() {
        return data;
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

    public String getEmuiVer() {
        return emuiVer;
    }

    public String getI18n() {
        return i18n;
    }

    public String getMemory() {
        return memory;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getRecommendMode() {
        return recommendMode;
    }

    public String getRomVer() {
        return romVer;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public String getTs() {
        return ts;
    }

    public String getUpDeviceId() {
        return upDeviceId;
    }

    public BodyContent setBrand(String brand) {
        this.brand = brand;
        return this;
    }

    public BodyContent setData(String data) {
        this.data = data;
        return this;
    }

    public BodyContent setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public BodyContent setDeviceIdType(String deviceIdType) {
        this.deviceIdType = deviceIdType;
        return this;
    }

    public BodyContent setDeviceType(String deviceType) {
        this.deviceType = deviceType;
        return this;
    }

    public BodyContent setEmuiVer(String emuiVer) {
        this.emuiVer = emuiVer;
        return this;
    }

    public BodyContent setI18n(String i18n) {
        this.i18n = i18n;
        return this;
    }

    public BodyContent setMemory(String memory) {
        this.memory = memory;
        return this;
    }

    public BodyContent setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public BodyContent setRecommendMode(String recommendMode) {
        this.recommendMode = recommendMode;
        return this;
    }

    public BodyContent setRomVer(String romVer) {
        this.romVer = romVer;
        return this;
    }

    public BodyContent setTerminalType(String terminalType) {
        this.terminalType = terminalType;
        return this;
    }

    public BodyContent setTs(String ts) {
        this.ts = ts;
        return this;
    }

    public BodyContent setUpDeviceId(String upDeviceId) {
        this.upDeviceId = upDeviceId;
        return this;
    }

    /**
     * The super call must come first because it clears reqMap; called after the puts below, it
     * would erase them. The returned map is the same reqMap instance on every call, so a caller
     * that keeps it sees it change the next time convert runs. Example: with only appId set to "a"
     * and deviceId set to "d1", the result holds exactly appId=a and deviceId=d1.
     */
    @Override
    public Map<String, String> convert() {
        super.convert();
        // A null field is left out rather than sent as an empty value, but an empty string is
        // still added.
        putValueWithoutNull(reqMap, "terminalType", terminalType);
        putValueWithoutNull(reqMap, "deviceId", deviceId);
        putValueWithoutNull(reqMap, "deviceIdType", deviceIdType);
        putValueWithoutNull(reqMap, "ts", ts);
        putValueWithoutNull(reqMap, "i18n", i18n);
        putValueWithoutNull(reqMap, "romVer", romVer);
        putValueWithoutNull(reqMap, "upDeviceId", upDeviceId);
        putValueWithoutNull(reqMap, "deviceType", deviceType);
        putValueWithoutNull(reqMap, "packageName", packageName);
        putValueWithoutNull(reqMap, "emuiVer", emuiVer);
        putValueWithoutNull(reqMap, "recommendMode", recommendMode);
        putValueWithoutNull(reqMap, "brand", brand);
        putValueWithoutNull(reqMap, "memory", memory);
        putValueWithoutNull(reqMap, "data", data);
        return reqMap;
    }
}
