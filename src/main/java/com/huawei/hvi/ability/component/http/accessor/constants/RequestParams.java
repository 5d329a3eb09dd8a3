package com.huawei.hvi.ability.component.http.accessor.constants;

/**
 * String key consts.
 */
public final class RequestParams {
    /**
     * String key consts.
     */
    public static final String PARAM_CONTENT_TYPE = "Content-Type";

    /**
     * String key consts.
     */
    public static final String PARAM_CHARSET = "Charset";

    /**
     * String key consts.
     */
    public static final String PARAM_COOKIE = "Cookie";

    /**
     * String key consts.
     */
    public static final String PARAM_USER_AGENT = "User-Agent";

    /**
     * String key consts.
     */
    public static final String PARAM_USER_ID = "userId";

    /**
     * String key consts.
     */
    public static final String PARAM_EPG_USER_ID = "UserID";

    /**
     * String key consts.
     */
    public static final String PARAM_VER = "ver";

    /**
     * String key consts.
     */
    public static final String PARAM_APPID = "appId";

    /**
     * String key consts, Old id.
     */
    public static final String HVS_PARAM_DEV_ID_OLD = "x-himovie-deviceIdOld";

    /**
     * String key consts.
     */
    public static final String PARAM_DEVICE_ID = "deviceId";

    /**
     * String key consts.
     */
    public static final String PARAM_DEVICE_ID_TYPE = "deviceIdType";

    /**
     * String key consts.
     */
    public static final String PARAM_DEVICE_OAID = "oaId";

    /**
     * String key consts.
     */
    public static final String PARAM_CHANNEL_ID = "channelId";

    /**
     * String key consts.
     */
    public static final String PARAM_COUNTRY = "country";

    /**
     * String key consts.
     */
    public static final String PARAM_ANDROID_VER = "androidVer";

    /**
     * String key consts.
     */
    public static final String PARAM_ROM_VER = "romVer";

    /**
     * String key consts.
     */
    public static final String PARAM_EMUI_VER = "emuiVer";

    /**
     * String key consts.
     */
    public static final String PARAM_BRAND = "brand";

    /**
     * String key consts.
     */
    public static final String PARAM_DEVICE_TYPE = "deviceType";

    /**
     * String key consts.
     */
    public static final String PARAM_CHANNEL_TYPE = "channelType";

    /**
     * String key consts.
     */
    public static final String PARAM_PACKAGE_NAME = "packageName";

    /**
     * String key consts.
     */
    public static final String PARAM_ISTRACKINGENABLED = "isTrackingEnabled";

    /**
     * String key consts.
     */
    public static final String PARAM_TENCENT_GUID = "tencentGuId";

    /**
     * String key consts.
     */
    public static final String PARAM_AGE_MODE = "ageMode";

    /**
     * String key consts.
     */
    public static final String PARAM_PAGE_MODE = "pageMode";

    /**
     * String key consts.
     */
    public static final String PARAM_TERMINAL_TYPE = "terminalType";

    /**
     * String key consts.
     */
    public static final String PARAM_CER_CHAIN = "cerChain";

    /**
     * String key consts.
     */
    public static final String PARAM_CERTIFICATE_HASH = "certificateHash";

    /**
     * String key consts.
     */
    public static final String PARAM_VERIFICATION = "verification";

    /**
     * String key consts.
     */
    public static final String PARAM_SIGN = "sign";

    /**
     * String key consts.
     */
    public static final String PARAM_ACTIVE_ID = "activeId";

    /**
     * String key consts.
     */
    public static final String PARAM_TAG = "tag";

    /**
     * String key consts.
     */
    public static final String PARAM_RECOMMEND_MODE = "recommendMode";

    /**
     * String key consts.
     */
    public static final String PARAM_SN = "sn";

    /**
     * String key consts.
     */
    public static final String PARAM_TS = "ts";

    /**
     * String key consts.
     */
    public static final String PARAM_TENCENT_INFO = "tencentInfo";

    /**
     * String key consts.
     */
    public static final String PARAM_TENCENT_QUA = "tencentQua";

    /**
     * Str key consts.
     */
    public static final String PARAM_UP_DEVICE_ID = "upDeviceId";

    /**
     * Str key consts.
     */
    public static final String PARAM_I18N = "i18n";

    /**
     * Str key consts.
     */
    public static final String HVS_PARAM_APPID = "x-himovie-appId";

    /**
     * Str key consts.
     */
    public static final String HVS_PARAM_DEV_ID = "x-himovie-deviceId";

    /**
     * Str key consts.
     */
    public static final String HVS_PARAM_DEV_ID_TYPE = "x-himovie-deviceIdType";

    /**
     * Str key consts.
     */
    public static final String HVS_PARAM_USER_ID = "x-himovie-userId";

    /**
     * Str key consts.
     */
    public static final String HVS_PARAM_COUNTRY = "x-himovie-country";

    /**
     * Str value consts.
     */
    public static final String HVS_PARAM_VER = "x-himovie-appVer";

    /**
     * Str key consts.
     */
    public static final String HVS_PARAM_XVER = "x-emui-version";

    /**
     * Str key consts.
     */
    public static final String HVS_PARAM_XDEV_VER = "x-device-type-info";

    /**
     * Str key consts.
     */
    public static final String CS_PARAM_APPID = "appID";

    /**
     * Protocol key consts.
     */
    public static final String REST_PARAM_CONTENT_TYPE = "Content-Type";

    /**
     * Protocol key consts.
     */
    public static final String REST_PARAM_HEADER_USER_ID = "x-userId";

    /**
     * Protocol key consts.
     */
    public static final String REST_PARAM_HEADER_COUNTRY = "x-country";

    /**
     * Protocol key consts.
     */
    public static final String REST_PARAM_HEADER_APP_ID = "x-appId";

    /**
     * Protocol key consts.
     */
    public static final String REST_PARAM_HEADER_APP_VERSION = "x-appVer";

    /**
     * Protocol key consts.
     */
    public static final String REST_PARAM_BODY_USER_INFO = "userInfo";

    /**
     * Protocol key consts.
     */
    public static final String REST_PARAM_BODY_DEVICE_INFO = "deviceInfo";

    /**
     * Protocol key consts.
     */
    public static final String REST_PARAM_BODY_APP_INFO = "appInfo";

    /**
     * Protocol key consts.
     */
    public static final String REST_PARAM_BODY_DATA = "data";

    /**
     * Sina consts.
     */
    public static final String SINA_GSID = "gsid";

    /**
     * Sina consts.
     */
    public static final String SOURCE_TYPE = "source_type";

    /**
     * Recommend more default value for pad.
     */
    public static final int RECOM_MORE_DERAULT_PAD = 48;

    /**
     * Recommend more default value for phone.
     */
    public static final int RECOM_MORE_DERAULT_PHONE = 24;
}
