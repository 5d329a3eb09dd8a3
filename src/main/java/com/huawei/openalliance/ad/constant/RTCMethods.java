/*
 * Method name strings for remote calls. They cover linked video, splash and slogan display and
 * timing, consent and TCF strings, and queries for collected Wi-Fi, static and dynamic data, cache
 * refresh interval and UUID. Each constant maps to a plain string.
 */
package com.huawei.openalliance.ad.constant;

public interface RTCMethods {

    String REQ_LINKED_VIDEO = "reqLinkedVideo";
    String SHOW_SPLASH = "showSplash";
    String SET_SPLASH_TIME = "setSplashTime";
    String ENABLE_LINKED_VIDEO = "enableLinkedVideo";
    String REMOVE_EXSPLASH_BLOCK = "removeExSplashBlock";
    String DISMISS_EXSPLASH = "dismissExSplash";
    String DISMISS_SLOGAN = "dismissSlogan";
    String DISMISS_EXSPLASH_SLOGAN = "dismissExSplashSlogan";
    String SET_SLOGAN_TIME_NO_AD = "setSloganTimeNoAd";
    String REPORT_CONSENT = "reportConsent";
    String QUERY_CLCT_WIFI = "queryClctWifi";
    String QUERY_CLCT_STATDATA = "queryClctStatData";
    String QUERY_CLCT_DYNCDATA = "queryClctDyncData";
    String SET_TCF_CONSENT_STRING = "setTCFConsentString";
    String QUERY_CACHE_REFRESHINTVL = "queryCacheRefreshIntvl ";
    String QUERY_UUID = "queryUUID";
}
