/*
 * Two independent on/off int pairs for the ad location switch and GPS.
 */
package com.huawei.openalliance.ad.constant;

public interface LocationFlag {
    int ADS_LOCATION_SWITCH_OFF = 0;
    int ADS_LOCATION_SWITCH_ON = 1;

    int GPS_SWITCH_OFF = 0;
    int GPS_SWITCH_ON = 1;
}
