/*
 * Holds a device identifier and its type code as strings, and maps the type codes "0", "6" and "9"
 * to the labels IMEI, UUID and UDID.
 */
package com.huawei.commonlib.model;

import java.util.Objects;

/**
 * 传递参数 DeviceId 和 DeviceIdType
 * 0: IMEI
 * 6: UUID
 * 9: UDID
 */
public class DeviceId {
    /**
     * IMEI
     */
    public static final String IMEI = "0";

    /**
     * IMEI en
     */
    public static final String IMEI_EN = "IMEI";

    /**
     * UUID
     */
    public static final String UUID = "6";

    /**
     * UUID en
     */
    public static final String UUID_EN = "UUID";

    /**
     * UDID
     */
    public static final String UDID = "9";

    /**
     * UDID en
     */
    public static final String UDID_EN = "UDID";

    private String deviceId;
    private String deviceIdType;

    /**
     * Defaults both fields to empty strings rather than null.
     */
    public DeviceId() {
        this("", "");
    }

    public DeviceId(String deviceId, String deviceIdType) {
        this.deviceId = deviceId;
        this.deviceIdType = deviceIdType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceIdType() {
        return deviceIdType;
    }

    /**
     * 获取设备类型的英文标识
     *
     * @return 设备类型的英文标识
     */
    public String getDeviceIdTypeEn() {
        // Objects.equals copes with a null type. Any code other than the three known ones, null
        // included, yields an empty string; for example "6" gives "UUID" and "3" gives "".
        if (Objects.equals(deviceIdType, IMEI)) {
            return IMEI_EN;
        }

        if (Objects.equals(deviceIdType, UUID)) {
            return UUID_EN;
        }

        if (Objects.equals(deviceIdType, UDID)) {
            return UDID_EN;
        }

        return "";
    }

    public void setDeviceIdType(String deviceIdType) {
        this.deviceIdType = deviceIdType;
    }
}
