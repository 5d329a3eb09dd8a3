package com.huawei.hiai.vision.visionkit.image.entity;

/**
 * Configuration
 *
 */
public class Configuration extends BasicConfiguration {
    /**
     * GPS: longitude
     */
    private double mLongitude;

    /**
     * GPS: latitude
     */
    private double mLatitude;

    /**
     * DeviceId
     */
    private String mDeviceId = "0";

    /**
     * TimeZone
     */
    private String mTimeZone = "0";

    /**
     * Time
     */
    private String mTime = "0";

    /**
     * Language
     */
    private String mLanguage = "0";

    /**
     * Basic Configuration
     */
    public Configuration() {
        // Coordinates default to 0.0, and device id, time zone, time and language default to "0".
        super();
    }

    /**
     * Basic Configuration with Longitude and Latitude.
     *
     * @param longitude param longitude
     * @param latitude param latitude
     */
    public Configuration(double longitude, double latitude) {
        // Device id, time zone, time and language keep their "0" defaults here.
        this.mLongitude = longitude;
        this.mLatitude = latitude;
    }

    /**
     * Basic Configuration with inputing params.
     *
     * @param longitude param longitude
     * @param latitude param latitude
     * @param deviceId param deviceId
     * @param timeZone param timeZone
     * @param time param time
     * @param language param language
     */
    public Configuration(double longitude, double latitude, String deviceId, String timeZone, String time,
                            String language) {
        // Strings are stored as given, so a null argument replaces the "0" default with null.
        this.mLongitude = longitude;
        this.mLatitude = latitude;
        this.mDeviceId = deviceId;
        this.mTimeZone = timeZone;
        this.mTime = time;
        this.mLanguage = language;
    }

    public double getLongitude() {
        return mLongitude;
    }

    /**
     * Accepts any double, with no range check.
     */
    public void setLongitude(double longitude) {
        this.mLongitude = longitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    /**
     * Accepts any double, with no range check.
     */
    public void setLatitude(double latitude) {
        this.mLatitude = latitude;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    /**
     * Null is stored as given; only fields that were never set read as "0".
     */
    public void setDeviceId(String deviceId) {
        this.mDeviceId = deviceId;
    }

    public String getTimeZone() {
        return mTimeZone;
    }

    public void setTimeZone(String timeZone) {
        this.mTimeZone = timeZone;
    }

    public String getTime() {
        return mTime;
    }

    public void setTime(String time) {
        this.mTime = time;
    }

    public String getLanguage() {
        return mLanguage;
    }

    public void setLanguage(String language) {
        this.mLanguage = language;
    }
}
