/*
 * Shared names for GRS routing: service and app names, preference keys for stored URLs, timestamps
 * and country codes, and the integer client types that GrsClient uses to pick a client.
 */
package com.huawei.mirror.discover.cloud.grs;

public class GrsConstants {

    // service name
    public static final String SERVICE_NAME_TMS = "com.huawei.cloud.agreementservice";
    public static final String SERVICE_NAME_NEWS = "hiboardPlatform";
    public static final String SERVICE_NAME_REPORT = "com.huawei.cloud.hianalytics.geoip";
    public static final String APP_NAME = "hiboard";
    /**
     * GrsUtil.isUrlHttp compares only this prefix, so https URLs match as well.
     */
    public static final String URL_START_HTTP = "http";

    public static final String LAST_TIME_GRS_SUCCESS = "lastTimeGrsSuccess";
    public static final String LAST_TIME_SERVICE_GRS_SUCCESS = "lastTimeServiceGrsSuccess";
    public static final String LAST_TIME_GRS_SUCCESS_REPORT = "lastTimeGrsSuccessReport";

    public static final String GRS_URL_TMS = "grsUrlTms";
    public static final String GRS_CONSENT_URL_TMS = "grsConsentUrlTms";
    public static final String ACCOUNT_COUNTRY = "accountCountry";

    public static final String GRS_URL_NEWS = "grsUrl";
    public static final String GRS_URL_NEWS_LIST = "grsUrlList";

    public static final String GRS_SERVICE_URL_NEWS = "serviceGrsUrl";
    public static final String GRS_URL_REPORT = "grsUrlReport";

    public static final String IP_REGION = "ipRegion";

    /**
     * CountryCodeSp writes the account, signed and last-signed keys as string literals equal to
     * these values, so renaming a value here does not change where it stores them.
     */
    public static final String SLIDE_IN_UPDATE_COUNTRY_CODE = "slide_in_update_country_code";
    public static final String LAST_SIGN_AGREEMENT_COUNTRY_CODE =
            "last_sign_agreement_country_code";
    public static final String OVERSEA_SIM_CODE = "oversea_simcode";

    /**
     * GRS Client type TMS.
     */
    public static final int TMS = 0;

    /**
     * GRS Client type NEWS.
     */
    public static final int NEWS = 1;

    /**
     * GRS Client type REPORT.
     */
    public static final int REPORT = 2;

    /**
     * GRS Client type NEWS_SERVICE.
     */
    public static final int NEWS_SERVICE = 3;

    /**
     * GRS Client type TMS_CONSENT.
     */
    public static final int TMS_CONSENT = 4;

    /**
     * Private so this holder of constants is never instantiated.
     */
    private GrsConstants() {
    }
}
