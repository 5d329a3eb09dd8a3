/*
 * String keys that name server endpoints, the privacy page and three base-URL entries. The values
 * are short identifiers, not addresses.
 */
package com.huawei.openalliance.ad.constant;

public interface UrlConstant {

    /**
     * Despite the URL suffix on these constant names, each value is a key string such as a server
     * name.
     */
    String REQUEST_URL = "adxServer";
    String REPORT_URL = "eventServer";
    String CONFIG_URL = "configServer";
    String ANALYSIS_REPORT_URL = "analyticsServer";
    String APP_DATA_REPORT_URL = "appDataServer";
    String PERMISSION_REQUEST_URL = "permissionServer";
    String DNKEEPER_URL = "dnkeeperServer";
    String PRIVACY_URL = "privacyUrl";


    /**
     * AdxServer baseUrl key
     */
    String BASE_ADX_SERVER = "adxBaseUrl";
    
    /**
     * SdkServer baseUrl key
     */
    String BASE_SDK_SERVER = "sdkServerBaseUrl";

    /**
     * Event server baseUrl key
     */
    String BASE_EVENT_SERVER = "esBaseUrl";

}
