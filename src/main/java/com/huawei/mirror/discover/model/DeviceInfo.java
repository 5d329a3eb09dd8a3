/*
 * Pairs a device ID with its ID type as strings.
 */
package com.huawei.mirror.discover.model;

public class DeviceInfo {
    /**
     * 设备ID
     */
    private String deviceId;

    /**
     * 设备ID类型
     */
    private String deviceIdType;

    /**
     * Delegates with two empty strings, so both getters return non-null values until a setter
     * passes null.
     */
    public DeviceInfo() {
        this("", "");
    }

    public DeviceInfo(String deviceId, String deviceIdType) {
        this.deviceId = deviceId;
        this.deviceIdType = deviceIdType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceIdType() {
        return deviceIdType;
    }

    public void setDeviceIdType(String deviceIdType) {
        this.deviceIdType = deviceIdType;
    }
}
