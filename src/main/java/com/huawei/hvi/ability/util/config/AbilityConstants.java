/*
 * Shared string constants: the preference store name and the keys AbilityConfig reads and writes,
 * plus an identifier tag that AbilityConfig does not use.
 */
package com.huawei.hvi.ability.util.config;

/**
 * AbilityConstants
 */
public final class AbilityConstants {
    public static final String PREFERENCE_NAME = "OTT_IPTV";

    public static final String OAID_KEY = "oaid";

    public static final String IS_TRACKLIMITED_KEY = "isTrackLimited";

    public static final String UUID_KEY = "uuid";

    public static final String SD_PATH_KEY = "sdPath";

    public static final String SERIAL_NUMBER_KEY = "serialNumber";

    public static final String SKIP_DEVICE_INFO_IMEI = "skip_device_info_IMEI";

    public static final String HI_MOVIE_IDENTIFIER_TAG = "HiMovie_Identifier_Tag";
}
