package com.huawei.hiai.vision.visionkit.image.entity;

/**
 * Data entity of shop sign configuration
 *
 */
public class ShopSignConfiguration  extends Configuration {
    /**
     * constructor assigned value
     *
     * @param longitude Longitude.
     * @param latitude latitude.
     * @param deviceId devieceID.
     * @param timeZone time zone.
     * @param time time.
     * @param language language type.
     */
    public ShopSignConfiguration(double longitude, double latitude, String deviceId, String timeZone,
                                 String time, String language) {
        // Passes all six values through; null strings replace the "0" defaults.
        super(longitude, latitude, deviceId, timeZone, time, language);
    }

    /**
     * Basic Configuration with Longitude and Latitude.
     *
     * @param longitude Longitude.
     * @param latitude Latitude.
     */
    public ShopSignConfiguration(double longitude, double latitude) {
        // Only the coordinates are set; device id, time zone, time and language keep their "0"
        // defaults.
        super(longitude, latitude);
    }
}
