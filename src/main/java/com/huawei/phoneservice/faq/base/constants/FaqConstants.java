package com.huawei.phoneservice.faq.base.constants;

import androidx.annotation.Keep;

/**
 * Constants of the FAQ SDK.
 */
public final class FaqConstants {

    /**
     * Holds constants only and is never instantiated.
     */
    private FaqConstants() {
    }

    /**
     * Knowledge module.
     */
    public static final String MODULE_KNOWLEDGE = "1";
    /**
     * Relevance module.
     */
    public static final String MODULE_KNOWLEDGE_RELEVANCE = "1-1";
    /**
     * Search module.
     */
    public static final String MODULE_KNOWLEDGE_SEARCH = "1-2";
    /**
     * Hot words module.
     */
    public static final String MODULE_KNOWLEDGE_HOTWORD = "1-3";
    /**
     * Reminds module.
     */
    public static final String MODULE_KNOWLEDGE_REMIND = "1-4";
    /**
     * Search log module.
     */
    public static final String MODULE_KNOWLEDGE_SEARCH_LOG = "1-5";
    /**
     * Searches the history module in the knowledge base.
     */
    public static final String MODULE_KNOWLEDGE_SEARCH_HISTORY = "1-6";
    /**
     * Contact module.
     */
    public static final String MODULE_CONTACT = "2";

    /**
     * faq entrance.
     */
    public static final String MODULE_FAQ = "8";

    /**
     * Feedback module.
     */
    public static final String MODULE_FEEDBACK = "3";

    /**
     * Feedback module.
     */
    public static final String MODULE_FEEDBACK_NEW = "5";

    /**
     * Feedback H5 module.
     */
    public static final String MODULE_FEEDBACK_H5 = "11";

    /**
     * Product suggestion feedback module.
     */
    public static final String MODULE_FEEDBACK_PRODUCT_SUGGEST = "6";
    /**
     * Product diagnostic log upload module.
     */
    public static final String MODULE_FEEDBACK_PRODUCT_UPLOAD_LOG = "7";
    // Service Attitude Assessment module
    public static final String MODULE_FEEDBACK_ASSESSMENT = "3-4";
    /**
     * Each _NEW id repeats a 3-x feedback sub-number under module "5". For example, assessment is
     * 3-4 and 5-4.
     */
    public static final String MODULE_FEEDBACK_ASSESSMENT_NEW = "5-4";
    // Questions and feedback module
    public static final String MODULE_FEEDBACK_CONTACT = "3-2";
    public static final String MODULE_FEEDBACK_CONTACT_NEW = "5-2";
    // Question and feedback history module
    public static final String MODULE_FEEDBACK_HISTORY = "3-1";
    public static final String MODULE_FEEDBACK_HISTORY_NEW = "5-1";
    // Module for uploading diagnostic documents
    public static final String MODULE_FEEDBACK_UPLOAD_LOG = "3-3";
    public static final String MODULE_FEEDBACK_UPLOAD_LOG_NEW = "5-3";
    // Feedback notification module
    public static final String MODULE_FEEDBACK_NOTICE = "3-5";
    /**
     * The outer notice keeps sub-number 5, matching MODULE_FEEDBACK_NOTICE "3-5", under module
     * "5".
     */
    public static final String MODULE_FEEDBACK_NOTICE_OUTER = "5-5";

    // Product suggestion sub-modules
    public static final String MODULE_FEEDBACK_PS_PJ = "6-2";
    /**
     * Sub-modules of MODULE_FEEDBACK_PRODUCT_SUGGEST "6": LS is 6-1, PJ is 6-2.
     */
    public static final String MODULE_FEEDBACK_PRODUCT_SUGGEST_LS = "6-1";
    /**
     * Attachment picture ID.
     */
    public static final String FAQ_PICID = "picId";

    /**
     * FAQ access token
     */
    public static final String FAQ_ACCESS = "accessToken";

    /**
     * FAQ refresh token
     */
    public static final String FAQ_REFRESH = "refreshToken";

    /**
     * Model type.(hardware)
     */
    public static final String FAQ_MODELTYPE = "modelType";

    /**
     * Model type.(product)
     */
    public static final String FAQ_MODEL = "model";

    /**
     * The key "language" is separate from FAQ_LANGUAGE "languageCode" and FAQ_ISOLANGUAGE
     * "ISOLanguage". The three are not interchangeable.
     */
    public static final String FAQ_EMUI_LANGUAGE = "language";

    /**
     * Type code.
     */
    public static final String FAQ_TYPECODE = "typeCode";

    /**
     * Country.
     */
    public static final String FAQ_COUNTRY = "country";

    /**
     * Version number
     */
    public static final String FAQ_SOFT_VERSION = "softversion";

    /**
     * URI result set data
     */
    public static final String FAQ_URIDATA = "URIData";

    /**
     * Level
     */
    public static final String FAQ_LEVEL = "level";

    /**
     * Emui version.
     */
    public static final String FAQ_EMUIVERSION = "emuiVersion";

    /**
     * Android version.
     */
    public static final String FAQ_OSVERSION = "osVersion";

    /**
     * App version.
     */
    public static final String FAQ_APPVERSION = "appVersion";

    /**
     * System version.
     */
    public static final String FAQ_ROMVERSION = "romVersion";

    /**
     * Weibo ID.
     */
    public static final String FAQ_WEIBOID = "weiboId";

    /**
     * WeChat ID.
     */
    public static final String FAQ_WECHATID = "wechatId";

    /**
     * Language code.
     */
    public static final String FAQ_LANGUAGE = "languageCode";

    /**
     * Whether the car is of another brand.
     */
    public static final String FAQ_IS_OTHER_BRAND_CAR = "isOtherBrandCar";

    /**
     * This is used to flag the progress dialog. If it is true, the progress dialog is displayed.
     */
    public static final String FAQ_SHOW_PROGRESS = "showProgress";

    /**
     * Write storage permission.
     */
    public static final String FAQ_REQUEST_WRITE_STORAGE = "writePermission";
    public static final String FAQ_PERMISSION_CHECK_TYPE = "permissionCheckType";

    /**
     * URL load whitelist.
     */
    public static final String FAQ_URL_LOAD_WHITELIST = "faq_url_load_whitelist";

    /**
     * The key string is "isSelect", not the constant name.
     */
    public static final String FAQ_ISSELECTED = "isSelect";
    /**
     * URL path
     */
    public static final String PATH_FAQ = "/faq";

    public static final String FAQ_CHANNEL = "channel";

    public static final String FAQ_KNOWLEDGE_CHANNEL = "knowledgeChannel";

    public static final String FAQ_CALLFLAG = "callFlag";

    /**
     * Log root path.
     */
    public static final String FAQ_LOG_ROOT_PATH = "logRootPath";

    public static final String FAQ_LOG_SERVER_LOG_PATH = "logServerPath";

    public static final String FAQ_LOG_SERVER_APPID = "logServerAppId";

    public static final String FAQ_LOG_SERVER_LOG_SDCARD = "logServerSdcard";

    public static final String FAQ_LOG_SERVER_SECRET_KEY = "logServerSecretKey";

    /**
     * Whether to use the old domain.
     */
    public static final String FAQ_USE_OLD_DOMAIN = "useOldDomain";

    /**
     * The key string is "isDeepLink", whatever the constant name spells.
     */
    public static final String FAQ_IS_DEEPLICK = "isDeepLink";

    /**
     * Call function.
     */
    public static final String FAQ_CALLFUNCTION = "callFunction";

    /**
     * faq disable ha report.
     */
    public static final String FAQ_DISABLE_HA_REPORT = "disableHAReport";
    /**
     * Value for the FAQ_DISABLE_HA_REPORT key. It is the string "true", not a boolean.
     */
    public static final String DISABLE_HA_REPORT = "true";

    /**
     * Default language.
     */
    public static final String FAQ_DEFAULT_LANGUAGE = "defaultLanguage";

    public static final String FAQ_DEFAULT_COUNTRY = "defaultCountry";

    public static final String FAQ_HIDE_ADD_ATTACHMENT = "hideAddAttachment";

    /**
     * Country code.
     */
    public static final String FAQ_COUNTRYCODE = "countryCode";

    /**
     * Module.
     */
    public static final String FAQ_MODULE = "module";

    /**
     * Hashed serial number.
     */
    public static final String FAQ_SHASN = "shaSN";

    /**
     * Upload type flag.
     */
    public static final String FAQ_UPLOAD_FLAG = "Type";

    /**
     * ISO language.
     */
    public static final String FAQ_ISOLANGUAGE = "ISOLanguage";

    /**
     * Inner feedback init flag.
     */
    public static final String FAQ_FEEDBACK_ISVISIBLE = "inner_feedback_init";

    /**
     * Feedback order type.
     */
    public static final String FEEDBACK_ODERTYPE = "oderType";

    /**
     * Whether contact information is optional.
     */
    public static final String FAQ_CONTACT_NOT_NECESSARY = "contactNotNecessary";

    /**
     * Minimum description input.
     */
    public static final String FAQ_MIN_DESC_INPUT = "minDescInput";

    public static final String HTTPS_SCHEMA = "https://";

    public static final String HOST_NAME = "dispatchapp";

    public static final String SDK_SP_FILE_NAME = "com.huawei.faq.sp_sdk_uri_data";

    public static final String SDK_SP_SERVICEURL_NAME = "com.huawei.faq.sp_service_url";

    public static final String SDK_SP_KEY = "sp_sdk_uri_key";

    public static final String SDK_SP_SERVICEURL_KEY = "sp_sdk_serviceurl";

    /**
     * "gotofaq" and GO_TO_FAQ "go-to-faq" are distinct strings and do not match each other.
     */
    public static final String GOTOFAQ = "gotofaq";

    public static final String GO_TO_FAQ = "go-to-faq";

    public static final String CUSTOMSEARCH = "customSearch";

    public static final String CLICKDOC = "clickDoc";

    public static final String DISPLAY = "display";

    /**
     * Common folder.
     */
    public static final String COMMON_FILE = "common_file";
    /**
     * Empty character string.
     */
    public static final String COMMON_EMPTY_STR = "";

    /**
     * IPCC route suffix.
     */
    public static final String IPCC_ROUTE = "_ROUTE";

    /**
     * The key is spelled "onIPCCParms", and lookups must use that spelling.
     */
    public static final String ON_IPCC_PARMS = "onIPCCParms";

    /**
     * COMMON_VALUE_Y and COMMON_YES are both "Y". COMMON_NO is "N".
     */
    public static final String COMMON_VALUE_Y = "Y";

    public static final String COMMON_NO = "N";

    public static final String COMMON_YES = "Y";
    public static final String CHECK_TYPE_SIMPLE = "checkTypeSimple";

    /**
     * OPEN TYPE IN.
     */
    public static final String OPEN_TYPE_IN = "IN";

    /**
     * OPEN TYPE OUT.
     */
    public static final String OPEN_TYPE_OUT = "OUT";

    /**
     * OPEN TYPE MAIL.
     */
    public static final String OPEN_TYPE_MAIL = "MAIL";

    /**
     * OPEN TYPE APK.
     */
    public static final String OPEN_TYPE_APK = "APK";

    /**
     * grs service address
     */
    public static final String GRS_URL_CCPC = "grsCcpcAddress";
    /**
     * Each GRS_URL_* key pairs by suffix with a GRS_SERVICE_KEY_* value. The log service pairs
     * with "ROOT", not its own name.
     */
    public static final String GRS_URL_DMPA = "grsDmpaAddress";
    public static final String GRS_URL_SGW = "grsSgwAddress";
    public static final String GRS_URL_LOGSERVICE = "grsLogserviceAddress";
    public static final String GRS_SERVICE_KEY_CCPC = "CCPC";
    public static final String GRS_SERVICE_KEY_DMPA = "DMPA";
    public static final String GRS_SERVICE_KEY_SGW = "SGW";
    public static final String GRS_SERVICE_KEY_LOGSERVICE = "ROOT";
    public static final String GRS_SERVICE_NAME = "com.huawei.phoneservicesdk";
    public static final String GRS_LOGSERVER_SERVICE_NAME = "com.huawei.cloud.logservice";

    public static final String SDK_URL_HA = "haAddress";
    public static final String SDK_URL_MD = "mdAddress";
    public static final String SDK_URL_SGW = "sgwAddress";
    public static final String SDK_URL_YUN = "yunAddress";

    /**
     * The default ISO in English.
     */
    public static final String DEFAULT_ISO_LANGUAGE = "en";

    /**
     * Country code of China.
     */
    public static final String COUNTRY_CODE_CN = "CN";

    /**
     * number 4
     */
    public static final int COLUMN_4 = 4;

    /**
     * number 8
     */
    public static final int COLUMN_8 = 8;

    /**
     * number 12
     */
    public static final int COLUMN_12 = 12;

    /**
     * error code
     */
    public static final int SUCCESS = 200;

    /**
     * 200, 400, 401, 404 and 500 match HTTP status codes. 408 here means an image type error, and
     * 5000 is outside the HTTP range.
     */
    public static final int ERR_PARAMETER = 400;

    public static final int ERR_TOKEN_OVERTIME = 401;

    public static final int FAIL = 404;

    public static final int ERR_IMG_TYPE = 408;

    public static final int ERR_SYSTEM = 500;

    public static final int NO_SN = 5000;

    public static final String APP_HICARE = "HiCare";
    /**
     * The channel is the string "1004", so compare it as text, not as a number.
     */
    public static final String CHANNEL_HICARE = "1004";
    public static final String CHANNEL_CODE = "APP";

    public static final int ONLINE_SERVICE = 21;

    /**
     * Error codes of the FAQ.
     */
    @Keep
    public enum FaqErrorCode {
        /**
         * DEFAULT.
         */
        DEFAULT, /**
         * INTERNET_ERROR.
         */
        INTERNET_ERROR, /**
         * CONNECT_SERVER_ERROR.
         */
        CONNECT_SERVER_ERROR, /**
         * LOAD_DATA_ERROR.
         */
        LOAD_DATA_ERROR, /**
         * EMPTY_DATA_ERROR.
         */
        EMPTY_DATA_ERROR, /**
         * DIFFERENT_SITE.
         */
        DIFFERENT_SITE
    }
}
