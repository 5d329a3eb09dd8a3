/*
 * Holds the store name and key strings for the ability configuration; AbilityConfig uses several
 * of them.
 */
package com.huawei.hvi.foundation.store.config;

public final class AbilityConstants {
    public static final String PREFERENCE_NAME = "OTT_IPTV";

    /**
     * The key under which the version flavor is stored. Changing this string leaves values already
     * saved under the old key unreachable.
     */
    public static final String VERSION_FLAVOR_KEY = "versoin_flavor";

    public static final String SKIP_DEVICE_INFO_IMEI = "skip_device_info_IMEI";

    public static final String VERSION_FLAVOR_CHINA = "version_flavor_china";

    public static final String VERSION_FLAVOR_OVERSEAS = "version_flavor_overseas";

    public static final String HI_MOVIE_IDENTIFIER_TAG = "HiMovie_Identifier_Tag";

    public static final String BACKOFF_OVERCONTROL_TIMES = "conf_backoff_overcontrol";

    public static final String SD_PATH_KEY = "sdPath";

    public static final String SERIAL_NUMBER_KEY = "serialNumber";

    public static final String UUID_KEY = "uuid";
}
