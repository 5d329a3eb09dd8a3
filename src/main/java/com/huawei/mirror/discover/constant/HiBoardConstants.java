/*
 * Gathers the fixed values the rest of the program shares: text keys and names, intent action and
 * permission strings, content URIs, package, activity and process names, request and result codes,
 * small sets of state values, layout fractions and time spans. Nothing here runs logic or keeps
 * mutable state, since every field is public static final and the class cannot be instantiated.
 * Most fields are compile-time constants, which javac copies into every class that reads them, so
 * a changed value reaches a caller only after that caller is recompiled. The boxed Integer and
 * Long fields and the two paths built from File.separator are not constant expressions and are
 * read at run time instead.
 */
package com.huawei.mirror.discover.constant;

import java.io.File;

/**
 * Numbers are reused across unrelated groups: 0, 1, 2 and -1 each stand for many different things,
 * and 101 is both OPEN_TYPE_NEWS_DETAIL and DIGEST_REMOVE_FAIL. A value alone therefore does not
 * say which group it belongs to, so compare only against constants from the same group. Several
 * names also share one text, such as LOG_TAG and HIBOARD, or SCANNER_PACKAGE_NAME and
 * HIVISION_PACKAGE_NAME.
 */
public class HiBoardConstants {

    /**
     * HiBoard Constants
     */
    public static final String LOG_TAG = "HiBoard";

    /**
     * Size Constants
     */
    public static final int SIZE_TWO = 2;

    /**
     * Margin Constants
     */
    public static final float TAHITI_MARGIN = 0.14f;

    /**
     * The identification
     */
    public static final String TAG_TYPE = "type";
    public static final String TAG_ACTION = "action";
    public static final String TAG_COMPONENT = "component";
    public static final String TAG_DATA = "data";
    public static final String TAG_CATEGORY = "category";

    /**
     * 手机型号版本属性
     */
    public static final String VERSION_PROPERTY = "ro.build.hide";

    /**
     * Default branch id 100 of China
     */
    public static final int BRANCHID_B100_CHINA = 100;

    /**
     * branch id 101 of China
     */
    public static final int AGREEMENT_BRANCHID_B101_CHINA = 101;

    /**
     * branch id 103 of China
     */
    public static final int AGREEMENT_BRANCHID_B103_CHINA = 103;

    /**
     * Default branch id of China
     */
    public static final int BRANCHID_CHINA = 0;

    /**
     * 创意广告ID
     */
    public static final String DEFAULT_INSTANT_AD_ID = "YOUR_INSTANT_AD_ID";

    /**
     * Domestic default recommend
     */
    public static final String CHINA_DEFAULT_JSON = "DefaultDomesticRecomendList.json";

    /**
     * Oversea default recommend
     */
    public static final String OVERSEA_DEFAULT_JSON = "DefaultOverseasRecomendList.json";

    /**
     * The branch ids above are ints. BRANCHID_CHINA is 0 while BRANCHID_B100_CHINA is 100, so
     * although both are described as a default they are different numbers, and a test against one
     * does not accept the other. The values 101 and 103 are the other two branch-id constants.
     */
    public static final String BRANCH_ID = "branchId";
    public static final String AGR_TYPE = "agrType";

    /**
     * Default collection lengths
     */
    public static final int DEF_LIST_LENGTH = 10;

    /**
     * Together with DEF_LIST_LENGTH above, these sizes equal the default capacities of ArrayList
     * (10), HashMap (16) and StringBuilder (16). Passing them gives the same starting room as the
     * no-argument constructors. HashMap rounds a requested capacity up to a power of two, so
     * asking for 10 would also give 16 buckets. At the default load factor of 0.75 it resizes once
     * it holds more than 12 entries.
     */
    public static final int DEF_MAP_LENGTH = 16;

    public static final int DEF_BUILDER_LENGTH = 16;

    public static final String DEVICE_ID = "deviceId";

    public static final String USER_ID = "userId";

    public static final String UUID = "uuid";

    public static final String BUSINESS = "com.huawei.intelligent_directservice";

    public static final String COUNTRY = "country";

    public static final String PROTOCOL_UPDATE_DATE = "protocol_update_date";

    public static final String LANGUAGE = "language";

    public static final String SERVICE_COUNTRY_CODE = "serviceCountryCode";

    public static final String DEVICE_TYPE = "deviceType";

    public static final String SITE_ID = "siteId";

    public static final String PUSH_IMEI_REPORTED = "push_imei_reported";

    /**
     * PHONE_PORTRAIT_MARGIN is an int, while the three margins after it, like TAHITI_MARGIN above,
     * are float fractions below 1. PAD_PORTRAIT_MARGIN and TAHITI_MARGIN hold the same value,
     * 0.14f. Float literals such as 0.152f are not exact in binary, so they should be compared
     * with a tolerance rather than with ==.
     */
    public static final int PHONE_PORTRAIT_MARGIN = 24;

    public static final float PHONE_LANDSCAPE_MARGIN = 0.152f;

    public static final float PAD_PORTRAIT_MARGIN = 0.140f;

    public static final float PAD_LANDSCAPE_MARGIN = 0.186f;

    public static final int SCREEN_MIDDLE = 2;

    public static final int SCREEN_QUARTER = 4;

    public static final String HIBOARD_PAKAGENAME = "com.huawei.mirror";

    public static final String HIBOARD = "HiBoard";

    public static final String NAIVEBAYES = "NaiveBayes";

    public static final String DIRECT_SERVICE = "directservice";

    public static final String IS_AGREE = "isAgree";

    public static final String IS_USER_CANCEL = "isUserCancel";

    public static final String NO_LOGION_REGION_CHANGE = "no_logion_region_change";

    public static final String USER_PROTOCOL_STATE = "user_protocol_state";

    public static final String COUNTRY_CODE = "countryCode";

    public static final int HIBOARD_USER_PROTOCOL_VERSION_9000 = 9000;

    public static final int HIBOARD_USER_PROTOCOL_VERSION = 9002;

    public static final long PRIVACY_STATEMENT_VERSION = 1L;

    /**
     * The int literal 1 is widened to long here, so this equals PRIVACY_STATEMENT_VERSION (1L) and
     * DEFAULT_VERSION further down. The two protocol versions above, 9000 and 9002, are ints. When
     * they are compared with these longs, the int side is promoted to long, so mixed comparisons
     * work without casts.
     */
    public static final long USER_AGREEMENT_VERSION = 1;

    public static final String PRIVACY_SHOW_UPDATE_TIME = "January 19, 2021";

    public static final String USER_AGREEMENT_SHOW_UPDATE_TIME = "November 17, 2020";

    public static final String IS_CHINA_REGION = "isChinaRegion";

    public static final String HOT_WORDS_CHANNEL_ID = "15";

    public static final String EMPTY_STRING = "";

    public static final String HUAWEI_DSPID = "1";

    public static final String CPID_DSPID_MAP = "cpid_dspid_map";

    public static final String MSN_CPID = "203";

    public static final String MSN_CPID_MAP = "msn_cpid_map";

    public static final String UI_NIGHT_MODE = "ui_night_mode";

    public static final String HEALTH_APP_USAGE_PACKAGE = "com.huawei.parentcontrol";

    public static final String HEALTH_APP_USAGE_ACTION = "huawei.intent.action.ENTER_PHONE_USE_DETAILS";

    public static final String HEALTH_APP_USAGE_ACTIVITY = "com.huawei.parentcontrol.ui.activity.AppManageActivity";

    /**
     * The value is the dollar sign, not a space. String.split and replaceAll read their argument
     * as a regular expression, in which $ anchors the end of input, so "a$b".split(SPACE_STRING)
     * returns the whole text unsplit. A literal match needs Pattern.quote(SPACE_STRING) or
     * String.replace. CONNECT below is an underscore, which has no special meaning in a regex.
     */
    public static final String SPACE_STRING = "$";

    public static final String CONNECT = "_";

    public static final String HUAWEI_INTELLIGENT_SWITCH = "intelligent_switch";

    /**
     * LOCAL_PATH and MODEL_URI both begin with the same text as BUSINESS followed by a slash, but
     * they spell it out instead of concatenating BUSINESS, so editing BUSINESS does not change
     * them. MODEL_URI ends in a slash so a file name can be appended directly; for example,
     * MODEL_URI + "x.bin" ends in /models/x.bin. LOCAL_PATH already names a single JSON file.
     */
    public static final String LOCAL_PATH = "com.huawei.intelligent_directservice/config/LocalDirectSerivice.json";

    public static final String MODEL_URI = "com.huawei.intelligent_directservice/models/";

    public static final int API_LEVEL_28 = 28;

    public static final String HIBOARD_AD_RECOMMEND_ID = "hiboard_recommend_ad_id";

    public static final String HIBOARD_AD_RECOMMEND_CON_ID = "hiboard_recommend_ad_content_id";

    public static final String HIBOARD_AD_TEST_ENV = "hiboard_ad_test_env";

    public static final String HIBOARD_RECOMMEND_REPORT_ID = "hiboard_recommend_report_id";

    public static final String ENTRY_FROM_MAINVIEW_KEY = "entry_from_mainview";

    public static final String FROM_MAINVIEW_KEY = "formmainview";

    public static final String HAG_DB_NAME = "hag.db";

    public static final String HAG_HIGH_PRIORITY = "1";

    public static final String HAG_LOW_PRIORITY = "2";

    public static final String ENTER_WEBVIEW_FRON_HAG = "enter_webview_from_HAG";

    public static final String ENTER_WEBVIEW_FRON_INSTANT = "enter_webview_from_instanAccess";

    public static final String AGREE_PROTOCOL_FROM_HAGSERVICEDETAIL = "agree_protocol_from_hagservice";

    public static final String FROM_HAGSERVICEDETAIL = "hagservicedetail";

    public static final int NEWS_REFRESH_NUM = 12;

    public static final int PAGE_ONE = 1;

    public static final int PAGE_TWO = 2;

    public static final int PAGE_THREE = 3;

    public static final int PAGE_FOUR = 4;

    public static final int PAGE_FIVE = 5;

    /**
     * The three reporter scopes 0, 1 and 2 are distinct values rather than bit flags. ALL_COUNTRY
     * is 2, and OR-ing CHINA (0) with OVERSEAS (1) gives 1, not 2.
     */
    public static final int BIREPORTER_CHINA = 0;

    public static final int BIREPORTER_OVERSEAS = 1;

    public static final int BIREPORTER_ALL_COUNTRY = 2;

    public static final String HISEARCH_PKG_NAME = "com.huawei.search";

    public static final String HISEARCH_MAIN_ACTIVITY = "com.huawei.search.MainActivity";

    public static final String SUPPORT_HISEARCH_ACTIVITY = "support_hisearch_activity";

    /******************************** News AD Error Code Start ******************************************/

    public static final int NEWS_AD_PPS_RESPONSE_NO_AD = 1;

    /**
     * The news-ad error codes run from 1 to 6, with each value used once. NEWS_AD_OVER_TWO_SECONDS
     * is the code 2, not a time span, so it should not be used as a delay or timeout value.
     */
    public static final int NEWS_AD_OVER_TWO_SECONDS = 2;

    public static final int NEWS_AD_REQUEST_TIMED_OUT = 3;

    public static final int NEWS_AD_IS_EXPIRED = 4;

    public static final int NEWS_AD_IS_VIDEO_TYPE = 5;

    public static final int NEWS_AD_NOT_FILL_IN_STYLE_LIST = 6;

    /******************************** News AD Error Code End ****************************************/

    public static final String ADS = "ads";

    /**
     * 厂家ID,用于表示是华为产品
     */
    public static final String HUAWEI_SOURCES_NAME = "androidhwext";

    public static final String SP_NEWS_REPORT = "news_report";

    public static final String SP_SMALL_VIDEO = "small_video_report";

    public static final String CP_NAME = "cp_name";

    public static final String NEWS_ID = "new_id";

    public static final String NEWS_TYPE = "news_type";

    public static final String NEWS_TEMPLATE = "news_template";

    public static final String NEWS_CARD_TYPE = "news_card_type";

    public static final String NEWS_ITEM_POS = "news_item_pos";

    public static final String NEWS_LAST_REFRESH_TIME = "news_last_refresh_time";

    public static final String LAST_GET_NEWS_ADRULE_DAY = "last_get_news_adrule_day";

    public static final String LAST_GET_CP_DAY = "last_get_cp_day";

    public static final String OVERSEA_COUNTRY_SUPPORT_TAG = "oversea_country_supporttag";

    public static final long OVERSEA_PROTOCAL_VERSION = 2;

    public static final String HUAWEI_ASSISTANT = "HUAWEI Assistant\u2219TODAY";

    /**
     * Both grant values are three-character strings, not numbers, so they must be compared with
     * equals. Integer.parseInt would reduce "000" to 0 and "111" to 111, and a stored "0" would
     * then seem to match USER_GRANT_NOT_ALLOW even though the texts differ.
     */
    public static final String USER_GRANT_NOT_ALLOW = "000";

    public static final String USER_GRANT_ALLOW = "111";

    public static final String HOME_USER_AGREE_PROTOCOL_VERSION = "home_user_agree_protocol_version";

    public static final String HOME_USER_PROTOCOL_DISPLAY_STATE = "home_user_protocol_display_state";

    public static final int INTELLIGENT_OLD_VERSION = 50000001;

    public static final String KEY_HIBOARD_OOBE_SWITCH = "key_hiboard_oobe_switch";

    public static final String KEY_HIBOARD_SP_AGREE_PROTOCOL = "key_hiboard_sp_agree_protocol";

    public static final String KEY_HIBOARD_STATE_OVERSEA_VERSION = "key_hiboard_state_oversea_version";

    public static final String KEY_PRIVACY_STATEMENT_VERSION = "key_privacy_statement_version";

    public static final String KEY_PRIVACY_LAST_STATEMENT_VERSION = "key_privacy_statement_last_version";

    public static final String KEY_PRIVACY_CHANGE_CALLBACK = "key_privacy_change_callback";

    public static final String KEY_USER_AGREEMENT_VERSION = "key_user_agreement_version";

    public static final String KEY_USER_LAST_AGREEMENT_VERSION = "key_user_agreement_last_version";

    public static final String KEY_NEW_ABILITY_EXISTS = "key_new_ability_exists";

    public static final String KEY_NEW_CP_ID = "key_new_cp_id";

    public static final String KEY_NEW_DSP_ID = "key_new_dsp_id";

    public static final String KEY_OVERSEA_NEW_DSP_ID = "key_oversea_new_dsp_id";

    public static final String KEY_HIBOARD_AGREE_SUBJECT = "key_hiboard_agree_subject";

    public static final String KEY_IS_OPENED_INTELLIGENT = "is_opened_intelligent";

    public static final String KEY_LAST_ADS_LOADED_TIME = "key_last_ads_loaded_time";

    public static final String KEY_LOGIN_USERNAME = "login_username";

    public static final String KEY_HUAWEI_SYSTEM_MANAGER_PERMISSION_REQUEST = "huawei_system_manager_permission_request";

    public static final String KEY_IS_QUERY_TMS_FAILURE = "key_is_query_tms_failure";

    public static final String KEY_IS_RESIGN_AGREEMENT = "resign_user_agreement";

    public static final String KEY_IS_RESIGN_PRIVACY = "resign_privacy_statement";

    public static final String KEY_SCANNER_DEFAULT_OPTION = "defaultOption";

    public static final String KEY_FIRST_USE_TIME = "first_use_time";

    public static final String NEED_UPLOAD_AGREEMENT = "need_upload_agreement";

    public static final String NICK_NAME = "nickName";

    public static final String COMSUMER_BASE_URL = "consumer_base_url";

    public static final String LEGAL_PRIVACY_URL = "legal_privacy_url";

    public static final String LEGAL_AGREEMENT_URL = "legal_agreement_url";

    public static final String CLICK_THE_LINK_IN_PRIVACY_STATE = "click_the_link_in_privacy_state";

    public static final String UPLOAD_AGREEMENT_TIME = "upload_agreement_time";

    public static final int EMPTY_COLLECTION_SIZE = 1;

    public static final int DEFAULT_COLLECTION_SIZE = 16;

    public static final int APPEND_COLLECTION_MAX_SIZE = 10000;

    public static final String NEWS_SOURCE = "news_source";

    public static final String NEWS_COUNTRY_CODE = "news_country_code";

    public static final String NEWS_CP_ID = "cp_id";

    public static final String NEWS_PUBLISH_TIME = "news_publish_time";

    public static final String NEWS_TITLE = "title";

    public static final String NEWS_IMAGE_URL = "imageUrl";

    public static final String GET_LOCATION_PARAMS_TIME = "get_location_params_time";

    public static final String FEED_SOURCE_ORIGIN = "origin";

    public static final String NEWS_VIDEO_URL = "news_video_url";

    public static final long DEFAULT_VERSION = 1;

    public static final String GRS_HIBOARD_CN = "hiboardng";

    public static final String KEY_SHORT_VIDEO_SUPPORT = "short_video_support";

    public static final String KEY_HIAI = "smartlearning_enabled";

    public static final String KEY_SMARTCAREVIEW_SWITCH = "key_smartcareview_switch";

    public static final String HEAD_PIC_CHANGE = "headPicChange";

    public static final String HEAD_PIC_NAME = "headPicName";

    public static final String NEWS = "news";

    public static final String GET_HEAD_PIC_THREAD = "getHeadPicThread";

    public static final String REQUEST_INTELLIGENT_VERSION = "request_intelligent_version";

    public static final String HAS_TEXT = "hasText";

    public static final String NEWS_UNLIKE_REASON = "unlikeReason";

    public static final String SMALL_VIDEO_GUIDE = "small_video_guide";

    public static final String WEBVIEW_CPID = "CPID";

    public static final String WEBVIEW_CARDID = "cardId";

    public static final String WEBVIEW_DURATION = "duration";

    public static final String WEBVIEW_FEEDBACK = "feedback";

    /**
     * WEBVIEW_TYPE has the same text as TAG_TYPE, so a map or Bundle keyed by these strings keeps
     * only one entry for the two names, and a later put replaces the earlier one.
     */
    public static final String WEBVIEW_TYPE = "type";

    public static final String FLAG_TRIPARTITE_APP_JUMP_TO_HIBOARD = "toHiboard";

    public static final String NEWS_DIGEST = "news_digest";

    public static final float INSTANTACCESS_ANIMATION_MIN_SCALE = 0.9f;

    public static final float CARD_ANIMATION_MIN_SCALE = 0.95f;

    public static final String VERSION_CODE = "version_code";

    public static final String HI_CARD_FIRST_REFRESH = "hicard_first_refresh";

    public static final String SCANNER_PACKAGE_NAME = "com.huawei.scanner";

    public static final String HIBOARD_READ_EXTERNAL_STORAGE_BROCAST = "com.huawei.intelligent.noti";

    public static final String SAVEFORLATER_SDK_ALL_COUNT = "saveforlater_sdk_all_count";

    public static final String SAVEFORLATER_SDK_DETAIL_DATAS = "saveforlater_sdk_detail_dats";

    public static final String SAVEFORLATER_GUIDE_KEY = "saveforlater_guide_key";

    public static final String SAVEFORLATER_TIME_KEY = "saveforlater_time_key";

    public static final String SAVEFORLATER_SEARCH_KEYWORDS_KEY = "search_keywords";

    public static final String SAVEFORLATER_BEGIN_CHECK_TIME = "saveforlater_begin_check_time";

    public static final String WEB_REPORT_URL = "webReportUrl";

    public static final String RECOMMEND_H5_KEY = "recommend";

    public static final String RECOMMEND_H5_VALUE = "h5";

    /**
     * The OPEN_TYPE_ values run from 101 to 106, one per name. They do not overlap the ACTIVITY_
     * codes, but 101 is also DIGEST_REMOVE_FAIL, so an int read without knowing where it came from
     * cannot be told apart.
     */
    public static final int OPEN_TYPE_NEWS_DETAIL = 101;

    public static final int OPEN_TYPE_PRIVATE_POLICY = 102;

    public static final int OPEN_TYPE_USER_AGREEMENT = 103;

    public static final int OPEN_TYPE_INSTANTACCESS = 104;

    public static final int OPEN_TYPE_HAG = 105;

    public static final int OPEN_TYPE_RECOMMEND = 106;

    public static final String LAST_GET_NEWS_2_HOST_TIME = "last_get_news_2_host_day";

    public static final String LAST_GET_NEW_2_CP_DAY = "last_get_new_2_cp_day";

    public static final String NEWS_2_HOST_MAP = "news2host";

    public static final String CP_CATEGORY_SAVE = "cp_category_save";

    public static final String CP_SAVE = "cp_save";

    /**
     * Keys are case-sensitive. RECOMMONED_TYPE is the upper-case TYPE, a different key from the
     * lower-case type held by TAG_TYPE and WEBVIEW_TYPE. Likewise, RECOMMONEDID (ID) differs from
     * RESOURCE_TYPE_ID (id).
     */
    public static final String RECOMMONED_TYPE = "TYPE";

    public static final String RECOMMONEDFLAG = "FLAG";

    public static final String RECOMMONEDID = "ID";

    public static final String IS_NEED_REFRESH_HIBOARD = "is_need_refresh_hiboard";

    public static final String IS_LOGIN_USER_CHANGE = "is_login_user_change";

    public static final String PREFS_FILE_HIBOARD_AGREEMENT = "hiboard_agreement";

    public static final int INSTANT_ACCESS_LIMIT_NUM = 20;

    public static final String CONFIG_KEY_MSN_CPID_MAP = "businessparams";

    public static final String CONFIG_KEY_MSN_CPID_MAP_ARRAY = "msncpid";

    public static final String CONFIG_KEY_CPID_DSPID_MAP = "cpdspidmap";

    public static final String CONFIG_KEY_CPID_DSPID_MAP_ARRAY = "oversea";

    // magic variable
    public static final int DEFAULT_VALUE = -1;

    public static final String NEED_NOTIFY_EXTRA = "com.huawei.intelligent.NEED_NOTIFY";

    public static final String WECHAT_PLUGIN_ACTION = "com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP";

    public static final String CANCEL_HIBOARD_METHOD = "cancelHiBoard";

    public static final String CANDIDATE_VERSION = "candidateVersion";

    public static final String CONFIG_KEY_NAME_MAX_CARD_SIZE = "maxHomePageServicesNum";

    public static final String CONFIG_NEWS_RECOMM_SWITCH = "recomm_switch";

    public static final String REFRESH_REPORT_URL_RESULT = "refresh_report_url_result";

    public static final String WEBVIEW_OPEN_TYPE = "open_type";

    public static final String WEBVIEW_TIME_ACTION = "com.huawei.intelligent.web.TIME_FEEDBACK";

    public static final int ACTIVITY_NEWS_PREFERENCES = 39;

    /**
     * These three labels and the INSTANT_ACCESS_SERVICE_ category names further down are non-ASCII
     * literals. The source must be compiled with the encoding it is saved in, for example UTF-8. A
     * mismatched -encoding setting would change the characters in the compiled strings and break
     * any equality check against text from elsewhere.
     */
    public static final String NEWS_SPECIAL_AD_TAG = "广告";

    public static final String NEWS_SPECIAL_HOT_TAG = "热点";

    public static final String NEWS_SPECIAL_TOPIC_TAG = "专题";

    public static final int ACTIVITY_SET_OVERSEA_NOTIFICATION = 40;

    /**
     * Alpha runs from 0.0f, fully transparent, to 1.0f, fully opaque. These two values are the
     * ends of that range, so an animation between them spans all of it.
     */
    public static final float ANIMATOR_ALPHA_VISIBLE = 1.0f;

    public static final float ANIMATOR_ALPHA_INVISIBLE = 0.0f;

    /**
     * When these names are given to ObjectAnimator, it finds the setter by prefixing set and
     * upper-casing the first letter. Alpha therefore resolves to setAlpha and ScaleX to setScaleX,
     * just as the lower-case forms would. The target must have such a setter taking a float.
     */
    public static final String ANIMATOR_ALPHA = "Alpha";

    public static final String ANIMATOR_SCALE_X = "ScaleX";

    public static final String ANIMATOR_SCALE_Y = "ScaleY";

    public static final String FROM_NEWS_LIST_ACTIVITY = "NewsListActivity";

    public static final String FROM_MAIN_VIEW = "mainview";

    public static final String KEY_HAG_NEWS_LIST = "newslist";

    /**
     * A javascript: URL passed to WebView.loadUrl runs its code in the page already loaded instead
     * of navigating. This calls scrollTop() only if that page defines the function; otherwise the
     * script fails inside the page and nothing scrolls.
     */
    public static final String JAVASCRIPT_SCROLL_TO_TOP = "javascript:scrollTop()";

    /**
     * Every ACTIVITY_ code in the class is distinct, spread between 10 and 43 over several blocks:
     * 39 and 40 above, and 18 and 34 to 38 below. An incoming code therefore matches at most one
     * of them. A new code must be checked against the whole class, not only this block.
     */
    public static final int ACTIVITY_SETTING_TREND = 10;

    public static final int ACTIVITY_SETTING_NEWS = 12;

    public static final int ACTIVITY_SETTING_SET = 13;

    public static final int ACTIVITY_SETTING_HELP = 14;

    public static final int ACTIVITY_SETTING_ABOUT = 16;

    public static final int ACTIVITY_SAVEFORLATER_GUIDE = 17;

    public static final int ACTIVITY_ADS_SERVICE_PROVIDERS = 32;

    public static final int ACTIVITY_SETTING_FEED_BACK = 20;

    public static final int ACTIVITY_SETTINGS_REC_SET = 25;

    public static final int ACTIVITY_SETTING_NEWS_RESOURCE = 26;

    public static final int ACTIVITY_SETTINGS_PERSONALISED_ADS = 30;

    public static final int ACTIVITY_THIRD_PARTY_ADS_CONSENT_NOTICE = 31;

    public static final int ACTIVITY_SETTING_NEWS_RESOURCE_FROM_INDEX = 27;

    public static final int ACTIVITY_SETTING_TREND_RESOURCE_FROM_MINE = 28;

    public static final int ACTIVITY_SETTING_TREND_RESOURCE_FROM_HIBOARD = 29;

    public static final int ACTIVITY_SMT_FIND_SERVICE = 41;

    public static final int ACTIVITY_SMT_SEARCH_SERVICE = 42;

    public static final int ACTIVITY_FA_CARD_SETTING = 43;

    /**
     * Class names stored as text, like this one and the other activity names in the class, are not
     * updated when the class is renamed or moved. A refactoring must edit the literal too, or a
     * component built from it will name a class that no longer exists.
     */
    public static final String SMT_FIND_SERVICE_ACTIVITY =
            "com.huawei.intelligent.ui.servicemarket.ui.SmtFindServiceActivity";

    public static final int ACTIVITY_HEADER_CUSTOM = 33;

    public static final String ACCOUNT_NAME = "accountName";

    public static final String HUAWEI_INTELLIGENT_CENTER = "hw_intelligent_center";

    public static final int ALREADY_DELETED = 1;

    public static final int UN_DELETED = 0;

    public static final String HOT_WORDS_CMD_ID = "1";

    /**
     * The command version is the text 2.0, not a number. Comparing such versions as strings orders
     * "10.0" before "2.0", because the first characters differ and '1' sorts before '2'.
     */
    public static final String HOT_WORDS_CMD_VER = "2.0";

    /**
     * The values anim here and id (RESOURCE_TYPE_ID below) are Android resource type names, the
     * same ones behind R.anim and R.id. The four activity animation names that follow are bare
     * resource names without a type prefix.
     */
    public static final String ANIMATION_PACKAGE_NAME = "anim";

    public static final String ANIMATION_NAME_ACTIVITY_OPEN_ENTER = "activity_open_enter";

    public static final String ANIMATION_NAME_ACTIVITY_OPEN_EXIT = "activity_open_exit";

    public static final String ANIMATION_NAME_ACTIVITY_CLOSE_ENTER = "activity_close_enter";

    public static final String ANIMATION_NAME_ACTIVITY_CLOSE_EXIT = "activity_close_exit";

    /**
     * Account ages are strings declared out of numeric order: "0" for adult, "1" for minor, "2"
     * for child and "-1" for unknown. The text "-1" is not equal to the int DEFAULT_VALUE -1, so a
     * value read as a string has to be compared with equals against these constants, or parsed
     * first.
     */
    public static final String ACCOUNT_AGE_ADULT = "0";

    public static final String ACCOUNT_AGE_CHILD = "2";

    public static final String ACCOUNT_AGE_MINOR = "1";

    public static final String ACCOUNT_AGE_UNKNOW = "-1";

    public static final String ACCOUNT_DETAIL_ACTION = "com.huawei.hwid.ACTION_MAIN_SETTINGS";

    public static final String ACTION_CHILDMODE_ON = "com.huawei.hwid.CHILDMODE_ON";

    public static final String ACTION_CLICK_STATUS_BAR = "com.huawei.intent.action.CLICK_STATUSBAR";

    public static final String ACTION_FINISH_NEWS_GUIDE_ACTIVITY =
            "com.huawei.intelligent.action.FINISH_NEWS_GUIDE_ACTIVITY";

    public static final String ACTION_FLOAT_WINDOW_STATUS_CHANGE =
            "com.huawei.intelligent.action.FLOAT_WINDOW_STATUS_CHANGE";

    public static final String ACTION_HEADSET_STATUS_CHANGE = "com.huawei.intelligent.action.HEADSET_STATUS_CHANGE";

    public static final String ACTION_INSTANT_ACCESS_LOCAL_DATA_CHANGE = "action_instant_access_local_data_change";

    public static final String ACTION_NAME_HUAWEI_INTELLIGENT = "com.huawei.intelligent.action.intelligent.home";

    public static final String ACTION_NEWS_REFRESH_COMPLETE = "com.huawei.intelligent.action.NEWS_REFRESH_COMPLETE";

    public static final String ACTION_NEWS_REFRESH_COMPLETE_NEWS_ACTIVITY =
            "com.huawei.intelligent.action.NEWS_REFRESH_COMPLETE_NEWS_ACTIVITY";

    public static final String ACTION_ON_ORIENTATION_CHANGE = "com.huawei.intelligent.ORIENTATION_CHANGE";

    public static final String ACTION_REMOVE_ACCOUNT = "com.huawei.hwid.ACTION_REMOVE_ACCOUNT";

    public static final String ACTION_UPDATE_FAST_NOTIFICATION = "com.huawei.intelligent.action.FAST_NOTIFICATION";

    public static final String ACTION_UPDATE_MORE_ICON_POSITION = "UPDATE_MORE_ICON_POSITION";

    public static final String ACTION_UPDATE_SUBTITLE = "com.huawei.intellignet.SUBTITLE_UPDATE";

    public static final String ACTIVE_TO_LOGIN = "active_to_login";

    public static final int ACTIVITY_CUSTOM_GREETINGS = 34;

    public static final int ACTIVITY_HBMSELLER_MESSAGE = 37;

    public static final int ACTIVITY_HBMSELLER_SEARCH = 36;

    public static final int ACTIVITY_HBMSELLER_SETTING = 35;

    public static final int ACTIVITY_SAVEFORLATER_DETAIL = 18;

    public static final int ACTIVITY_SETTING_BOOKMARKS = 38;

    public static final String APPLY_PERMISSION_NAME = "permission_name";

    /**
     * String.format fills the two %s placeholders in order. The first sits after package| inside
     * the JSON value of the params argument, and the second follows channelId=. For example,
     * String.format(APP_MARKET_DEEPLINK, pkg, APP_MARKET_OTHER_CHANNEL) ends in
     * &channelId=4026662. An int argument is accepted because %s formats any object. Passing fewer
     * than two arguments throws MissingFormatArgumentException.
     */
    public static final String APP_MARKET_DEEPLINK = "hiapp://com.huawei.appmarket?activityName=activityUri|appdetail.activity&params={\"params\":[{\"name\":\"uri\",\"type\":\"String\",\"value\":\"package|%s\"}]}&channelId=%s";

    /**
     * The three channel numbers are consecutive ints, from 4026660 to 4026662. Each suits the
     * second placeholder of APP_MARKET_DEEPLINK above.
     */
    public static final int APP_MARKET_INSTANT_ACCESS_CHANNEL = 4026660;

    public static final int APP_MARKET_INTELLIGENT_CHANNEL = 4026661;

    public static final int APP_MARKET_OTHER_CHANNEL = 4026662;

    public static final String BRACELET_NOTIFICATION_RECEIVER_PACKAGENAME_HEALTH = "com.huawei.health";

    public static final String BROADCAST_PERMISSION = "com.huawei.intelligent.permission.HIBOARD_RECEIVER";

    public static final String BROADCAST_PERMISSION_CHILD_ACCOUNT_LOGIN_OUT = "com.huawei.permission.innerbroadcast";

    public static final int CALL_HISEARCH_VALUE = 1;

    public static final int CALL_LAUNCHER_DROP_SEARCH_VIEW_TYPE_SEARCHBAR = 0;

    public static final String CHANNEL_ID = "channelId";

    public static final String CHANNEL_RECORD_DETAIL_URL = "url";

    public static final String CHANNEL_SUBSCRIBE_SYNC_STATE = "channel_subscrib_sync_state";

    public static final String CHILD_MODE_KEY = "child_mode_key";

    public static final String CITY_WEATHER_EXTRA = "com.huawei.intelligent.CITY_WEATHER_EXTRA";

    public static final String CLICK_STATUSBAR_BROADCAST_PERMISSION = "huawei.permission.CLICK_STATUSBAR_BROADCAST";

    /**
     * The color types are declared in the order 2, 3, 1 but hold the distinct values LIGHT 1, DARK
     * 2 and DEFAULT 3. None of them is 0, so an int field left at Java's default of 0 matches none
     * of them.
     */
    public static final int COLOR_TYPE_DARK = 2;

    public static final int COLOR_TYPE_DEFAULT = 3;

    public static final int COLOR_TYPE_LIGHT = 1;

    public static final String COMMA_SEP = ",";

    /**
     * These follow the sign convention of compareTo, but compareTo and Comparator promise only a
     * negative, zero or positive result, not exactly -1 or 1. For example, "a".compareTo("c")
     * returns -2, so a compare result should be tested by sign rather than with == COMPARE_LESS or
     * == COMPARE_MORE.
     */
    public static final int COMPARE_EQUAL = 0;

    public static final int COMPARE_LESS = -1;

    public static final int COMPARE_MORE = 1;

    public static final String COMSUMER_AGREEMENT_URL = "consumer_agreement_url";

    public static final String COMSUMER_PRIVACY_URL = "consumer_privacy_url";

    /**
     * Both colors are #RRGGBB strings with six hex digits and no alpha part, which
     * Color.parseColor reads as fully opaque.
     */
    public static final String DARK_COLOR_CATEGORY_BLUE = "#3F97E9";

    public static final String DARK_COLOR_CATEGORY_RED = "#E64548";

    public static final int DB_MIN_NUM = 6;

    /**
     * The deeplink action types use each number from 0 to 7 exactly once, with ALL as 0 and
     * UN_PROVIDE as 1. A switch can therefore cover every declared value with eight cases.
     */
    public static final int DEEPLINK_ACTION_TYPE_ALL = 0;

    public static final int DEEPLINK_ACTION_TYPE_APP = 6;

    public static final int DEEPLINK_ACTION_TYPE_EXT_APP = 3;

    public static final int DEEPLINK_ACTION_TYPE_H5 = 4;

    public static final int DEEPLINK_ACTION_TYPE_QUICK_APP = 7;

    public static final int DEEPLINK_ACTION_TYPE_UN_PROVIDE = 1;

    public static final int DEEPLINK_ACTION_TYPE_VIDEO = 5;

    public static final int DEEPLINK_ACTION_TYPE_WEB = 2;

    /**
     * DEFAULT_RETURN_CODE, DEFAULT_VERSION_CODE and DG_INVALID_POSITION are all -1, like
     * DEFAULT_VALUE and REQUEST_NEWS_OR_ADS_FAIL. A list index is never negative, so -1 can mark
     * "no position" without clashing with a real one.
     */
    public static final int DEFAULT_RETURN_CODE = -1;

    public static final long DEFAULT_SPORTS_VIEW_STAY_DURATION = 3000L;

    public static final int DEFAULT_VERSION_CODE = -1;

    public static final int DG_INVALID_POSITION = -1;

    public static final String DIGEST_DB_NAME = "digest.db";

    /**
     * Removal reports 0 for success, like RESULT_SUCCESS and GRS_INIT_SUCCESS, and 101 for
     * failure.
     */
    public static final int DIGEST_REMOVE_FAIL = 101;

    public static final int DIGEST_REMOVE_SUCESS = 0;

    public static final String DOMESTIC_BETA_VERSION = "domesticBeta";

    public static final String DOWNLOAD_FASTAPP_DIALOG_IGNORED = "download_fastapp_dialog_ignored";

    public static final String DOWNLOAD_FASTAPP_DIALOG_IGNORED_TIME = "download_fastapp_dialog_ignored_time";

    public static final int DOWNLOAD_MAX_RETRY_TIMES = 3;

    public static final int EVENT_MSG_CHILD_MODE = 100;

    public static final int FASTAPP_CREATE_SHORTCUT = 1;

    public static final int FASTAPP_NOT_CREATE_SHORTCUT = 0;

    public static final String FAST_NOTIFICATION_PERMISSION = "com.huawei.intelligent.permission.FAST_NOTIFICATION";

    public static final int FLAG_DEFAULT = 0;

    public static final int FLAG_OPEN = 2;

    public static final String GET_HIBOARD_SWITCH_STATE = "getHiBoardState";

    public static final String GET_HIBOARD_SWITCH_STATE_DATA = "stateOfHiBoard";

    public static final String GET_WEATHER_SUCCESSFULLY_ACTION = "com.huawei.intelligent.GET_WEATHER_SUCCESSFULLY";

    public static final int GOTO_SERVICE_REC = 0;

    public static final int GOTO_SERVICE_SHORTCUT = 1;

    /**
     * The flag is three literal X characters. It contains no regular-expression metacharacters, so
     * replace and replaceAll match it the same way; for example, "Hi
     * XXX".replace(GREETING_STEP_FLAG, "you") gives "Hi you".
     */
    public static final String GREETING_STEP_FLAG = "XXX";

    public static final int GRS_INIT_SUCCESS = 0;

    public static final String HEADER_CLOUD_GREETINGS = "cloudGreetings";

    public static final String HEADER_CUSTOM_GREETINGS = "customGreetings";

    public static final String HEADER_CUSTOM_GREETINGS_SWITCH = "customGreetingsSwitch";

    public static final String HEADER_CUSTOM_ICON_ORDER = "customIconOrder";

    public static final String HEADER_CUSTOM_NOTIFICATION_POSITION = "scrollPosition";

    public static final String HIACTION_PAKAGENAME = "com.huawei.hiaction";

    public static final String HIBOARD_DB_NAME = "hiboard.db";

    public static final int HIBOARD_NEWS_SLIDE_DOWN_TIMES_TO_SHOW_TIPS = 2;

    public static final int HIBOARD_REQUESET = 1;

    public static final String HIBOARD_SAVEFORLATER_SWITCH_STATE = "hiboard_saveforlater_switch_state";

    public static final String HIBOARD_SLIDE_IN_NEWS_TIMES = "hiboard_slide_in_news_times";

    public static final String HIBOARD_SLIDE_IN_SHOW_TIMES = "hiboard_slide_in_show_times";

    public static final int HIBOARD_SLIEDE_IN_NEWS_TIMES_TO_SHOW_TIPS = 10;

    public static final int HIBOARD_SLIEDE_IN_TIMES_TO_SHOW_TIPS = 10;

    public static final int HIBOARD_SWITCH_STATE_OPEN = 1;

    /**
     * Two days in milliseconds
     */
    public static final int HIDE_SAVEFORLATER_DURATION = 172800000;

    public static final String HISUGGESTION_PAKAGENAME = "com.huawei.suggestion";

    public static final String HITOUCH_PAKAGENAME = "com.huawei.hitouch";

    public static final String HIVISION_PACKAGE_NAME = "com.huawei.scanner";

    public static final String HIVISION_SCANNER_ACTIVITY_NAME = "com.huawei.scanner.view.ScannerActivity";

    public static final int HOT_WORD_TYPE_HW = 1;

    public static final String HUAWEIAPP_MARKET_PACKAGENAME = "com.huawei.appmarket";

    public static final String HWID_PACKAGENAME = "com.huawei.hwid";

    public static final String HW_PRIVACY_BASE_URL = "hw_privacy_base_url";

    public static final String HW_QUICK_NOTIFICATION_PACKAGE_NAME = "com.huawei.android.pushagent";

    public static final int HW_SPLIT_NAVIGATION_BAR_DEFAULT_VALUE = 600;

    /**
     * Instant access uses 0 for open and 1 for close. This is the reverse of STATE_ON 1 and
     * STATE_OFF 0, and of HIBOARD_SWITCH_STATE_OPEN 1, so values from these groups must not be
     * mixed or read as the same kind of boolean.
     */
    public static final int INSTANT_ACCESS_CLOSE = 1;

    public static final String INSTANT_ACCESS_DB_NAME = "instantAccess.db";

    public static final int INSTANT_ACCESS_OPEN = 0;

    public static final String INSTANT_ACCESS_SERVICE_BUSINESS = "商业服务";

    public static final String INSTANT_ACCESS_SERVICE_GOVERNMENT = "政务民生";

    public static final String INSTANT_ACCESS_SERVICE_IT = "IT科技";

    public static final String INSTANT_ACCESS_SERVICE_LIVE = "生活服务";

    public static final String INSTANT_ACCESS_SERVICE_SHOPPING = "购物娱乐";

    public static final String INSTANT_ACCESS_SERVICE_TOOL = "实用工具";

    public static final String INSTANT_AD_ID = "instant_ad_id";

    public static final int INTELLIGENT_REQUESET = 0;

    public static final String IS_ACCOUNT_ACCESS_FIRST = "accountFirstAccess";

    public static final String IS_CLICK_NEWS_SLIDE_TOP_BUTTON = "is_click_news_slide_top_button";

    public static final String IS_PUSH_NEWS = "is_push_news";

    public static final String IS_SHOW_NEWS_GUIDE_TIPS = "is_show_news_guide_tips";

    public static final String IS_USER_FIRST_LOGIN = "is_user_first_login";

    public static final String KEY_ASSISTANT_RESTRICT = "parentcontrol_assistant_restrict";

    public static final String KEY_BATTERY_SUBSCRIBE = "key_battery_subscribe";

    public static final String KEY_CALL_LAUNCHER_DROP_SEARCH_VIEW_TYPE = "launchDropSearchVeiw";

    public static final String KEY_FIRST_ENTER_SUBSCRIBE = "key_first_enter_subscribe";

    public static final String KEY_HEALTHY_USAGE_MASTER_SWITCH = "parentcontrol_contentswitch";

    public static final String KEY_HIDE_SAVEFORLATER = "key_hide_saveforlater";

    public static final String KEY_LAST_SERVICE_COUNTRY = "key_last_service_country";

    public static final String KEY_LAST_SHOW_ADS_AGREEMENT_DIALOG_TIME = "key_last_show_ads_agreement_dialog_time";

    public static final String KEY_MAINVIEW_POINT = "key_mainview_point";

    public static final String KEY_OHOS_API_VERSION = "hw_sc.build.os.apiversion";

    public static final String KEY_OHOS_VERSION = "hw_sc.build.os.version";

    public static final String KEY_SMARTCARE_LIST_POINT = "key_smartcare_list_point";

    public static final String LAST_SIGN_AGREEMENT_TIME = "last_sign_agreement_time";

    public static final String LAUNCHER_BACKGROUND_COLOR = "launcher_background_color";

    public static final String LAUNCH_DROP_SEARCH_VIEW_METHOD = "launchDropSearchVeiw";

    public static final String LIVEWALLPAPER_STATUS = "liveWallPaperStatus";

    public static final String LOCATION_CITY = "location_city";

    public static final String LOCATION_COUNTRY_CODE = "location_country_code";

    public static final String LOCATION_PROVINCE = "location_province";

    /**
     * The location recommendation switch is a string: "1" for on and "2" for off, not "0". Code
     * that treats "0" as off will never recognise the off state.
     */
    public static final String LOCATION_SERVICE_RECOMMEND_SWITCH_OFF = "2";

    public static final String LOCATION_SERVICE_RECOMMEND_SWITCH_ON = "1";

    public static final String MAIN_ACTIVITY_NAME_HUAWEI_SERVICE_CARD_MORE =
            "com.huawei.intelligent.ServiceCardMoreActivity";

    public static final String MAIN_ACTIVITY_NAME_HUAWEI_TREND = "com.huawei.intelligent.main.TrendActivity";

    public static final String METHOD_GET_HUAWEI_INTELLIGENT_SWITCH = "getIntelligentSwitch";

    public static final String METHOD_PRIVACY_CHANGE_DIALOG = "showPrivacyChangeDialog";

    public static final String METHOD_REFRESH_REPORT_URL = "getRefreshReportUrl";

    public static final String METHOD_SET_INTELLIGENT_SWITCH = "setIntelligentSwitch";

    public static final String NEWS_DETAIL_GUIDE = "news_detail_guide";

    /**
     * This is 24 × 60 × 60 × 1000 = 86400000, held as a long. HIDE_SAVEFORLATER_DURATION above is
     * 2 × 86400000 = 172800000 and fits an int, but multiplying that int by 13 gives 2246400000.
     * That is past Integer.MAX_VALUE 2147483647, so the result wraps negative unless widened to
     * long first. HIDE_MINICARD_DURATION below is 30 × 86400000 = 2592000000, already beyond the
     * int range, hence its long literal.
     */
    public static final long ONE_DAY = 86400000L;

    public static final String OPEN_INTELLIGENT_SWIFT = "open_intelligent_swift";

    public static final String OVERSEA_PUSH_CONSENTDIALOG_INTERVAL = "oversea_push_consentdialog_interval";

    public static final String OVERSEA_PUSH_CONSENT_AAID = "oversea_push_consent_aaid";

    public static final String OVERSEA_PUSH_CONSENT_CANSIGN = "oversea_push_consent_cansign";

    public static final String OVERSEA_PUSH_CONSENT_DIALOG_TIME = "oversea_push_consent_dialog_time";

    public static final String OVERSEA_PUSH_HIBOARD_CONFIG_TIME = "oversea_push_hiboard_config_time";

    public static final String OVERSEA_PUSH_SWITCH_STATE = "oversea_push_switch_state";

    public static final int PACKAGE_FLAG = 0;

    public static final String PAGE_KEY = "page_key";

    /**
     * These are fractions, 0.5f and 0.7f, not whole percentages. 0.5f is exact in binary, but 0.7f
     * is stored as about 0.699999988, so equality tests on results computed with it need a
     * tolerance.
     */
    public static final float PERCENTAGE_50 = 0.5f;

    public static final float PERCENTAGE_70 = 0.7f;

    public static final String PERMISSION_IS_ASK_SYSTEM = "permission_is_ask_system";

    public static final String PERMISSION_START_COMPONENT =
            "com.huawei.intelligent.permission.HWINTELLIGENT_START_COMPONENT";

    public static final String PKG_NAME_HUAWEI_INTELLIGENT = "com.huawei.intelligent";

    /**
     * The player process name here and WEB_ACTIVITY_PROCESS_NAME further down are the
     * HIBOARD_PAKAGENAME text followed by a colon and a suffix, the Android form for a private
     * process of the app. They repeat the package text literally, so changing HIBOARD_PAKAGENAME
     * leaves them unchanged, and they match a running process only while the two agree.
     */
    public static final String PLAYER_PROCESS_NAME = "com.huawei.mirror:player";

    public static final String PROVIDER_URI_CHILD_MODE = "content://com.huawei.hwid.api.provider/child_mode_on";

    public static final String PUSH_SWITCH_STATE = "push_switch_state";

    public static final String PUSH_SWITCH_UPDATE_TIME = "push_switch_update_time";

    public static final String QUERYNEWSCPADABRULES_JSON = "querynewscpadabrules_json";

    public static final String REFLECTIONCOLOR_CHANGED = "reflectioncolor_changed";

    public static final String REFLECTIONCOLOR_VALUE = "reflectioncolor_value";

    /**
     * The refresh types are zero-padded strings, and "001" and "1" are different texts. Values
     * must be compared with equals against these exact forms, while Integer.parseInt would map
     * "001" to 1 and lose the padding.
     */
    public static final String REFRESH_LOAD_MORE = "001";

    public static final String REFRESH_OTHER = "003";

    public static final String REFRESH_WEATHER_CARD_ACTION = "com.huawei.intelligent.REFRESH_WEATHER_CARD";

    public static final String REQUEST_ALL_CANDIDATE_TIME = "request_all_candidate_time";

    public static final String REQUEST_CANDIDATE_COUNTRY_CODE = "request_candidate_country_code";

    public static final String REQUEST_CANDIDATE_LANGUAGE_CODE = "request_candidate_language_code";

    /**
     * Neither 10003 nor the 8888 below collides with the ACTIVITY_ codes, which all lie between 10
     * and 43.
     */
    public static final int REQUEST_CODE_SMALL_VIDEO_FLOW = 10003;

    public static final int REQUEST_HMS_RESOLVE_ERROR = 8888;

    public static final String REQUEST_HOME_PAGE_MAX_SERVICES_NUM_TIME = "request_home_page_max_services_num_time";

    public static final String REQUEST_ISOK = "isOk";

    public static final int REQUEST_NEWS_OR_ADS_FAIL = -1;

    public static final int REQUEST_NO = 0;

    public static final int REQUEST_OK = 1;

    public static final String REQUEST_PART_CANDIDATE_TIME = "request_part_candidate_time";

    public static final String REQUEST_TYPE = "refreshType";

    public static final String RESOURCE_TYPE_ID = "id";

    public static final int RESPONSE_LAYOUT_GUIDE_INCH = 8;

    public static final int RESPONSE_LAYOUT_INCH = 10;

    public static final int RESULT_SUCCESS = 0;

    public static final String SAFE_INSETS_LEFT = "safe_insets_left";

    /**
     * These digest kinds are 9000, 9001 and 9002. Two of them equal
     * HIBOARD_USER_PROTOCOL_VERSION_9000 and HIBOARD_USER_PROTOCOL_VERSION, but the groups are
     * unrelated.
     */
    public static final int SAVEFORLATER_DIGEST_HTML = 9000;

    public static final int SAVEFORLATER_DIGEST_MHT = 9001;

    public static final int SAVEFORLATER_DIGEST_URL = 9002;

    public static final int SCANNER_OPTION_SCAN_CODE = 1;

    public static final int SCROLL_TO_TOP_DURATION = 500;

    public static final String SETTING_CANCEL_TIMES = "settings_cancel_times";

    public static final String SETTING_DO_NOT_TRACK = "settings_do_not_track";

    public static final String SETTING_IMPROVEMENT_PROGRAM = "settings_improvement_program";

    public static final String SETTING_LATEST_CANCEL_TIME = "settings_latest_cancel_time";

    public static final String SETTING_LOCATION_SERVICE_RECOMMEND = "settings_location_service_recommend";

    public static final String SETTING_RECOMMEND = "settings_online_recommend";

    public static final String SIGN_CONTENT_TAG = "contentTag";

    public static final String SMALL_VIDEO_ANIM = "small_video_anim";

    public static final String SP_ACCOUNT_HEADER_CUSTOM = "header_custom";

    public static final String SP_ACCOUNT_INFO = "accountInfo";

    public static final String SP_ADID_COUNT_KEY = "sp_adid_count";

    public static final String SP_AD_CONFIG = "ad_config";

    public static final String SP_AGAD_CONFIG = "sp_agad_config";

    public static final String SP_DEFAULT = "default";

    public static final String SP_FILE_SEARCH_HOT_WORDS = "search_hot_words";

    public static final String SP_HBMSELLER = "HbmSeller";

    public static final String SP_HOMEPAGE_MAX_SERVICES_NUM = "homepage_max_services_num";

    public static final String SP_INFORMATION_REPORT = "information_report";

    public static final String SP_KEY_DOMESTIC_CHILD_MODE = "domestic_child_mode";

    public static final String SP_KEY_HOT_WORDS_LAST_PLAY_INDEX = "hot_words_last_play_index";

    public static final String SP_KEY_HOT_WORDS_LIST = "hot_words_list";

    public static final String SP_KEY_HOT_WORDS_REQUEST_SUCCEED_TIME = "hot_words_request_succeed_time";

    public static final String SP_KEY_HOT_WORDS_VERSION_FROM_CLOUD = "hot_words_version_from_cloud";

    public static final String SP_KEY_MODULE_SWITCHER_LAST_UPDATE_TIME = "switch_config_last_update_time";

    public static final String SP_KEY_MODULE_SWITCHER_LIST = "module_switcher_list";

    public static final String SP_KEY_SEARCH_HOT_WORDS_SWITCH = "search_hot_words_switch";

    public static final String SP_KEY_SHOW_SEARCH_HOT_WORDS = "show_search_hot_words";

    public static final String SP_MAINVIEW_NEW_GUIDE = "sp_mainview_new_guide";

    public static final String SP_MAIN_DEFAULT = "main_default";

    public static final String SP_NAME_MODULE_SWITCHER_CONFIG = "module_swither_config";

    /**
     * The value is an ordinary non-null String with the text nullString. It is not a null
     * reference and is not equal to the text "null".
     */
    public static final String SP_NULL_STRING = "nullString";

    public static final String SP_OVERSEA_CONSENT_SET = "sp_oversea_consent_set";

    public static final String SP_PUSH_NOTIFICATION = "sp_push_notification";

    public static final String SP_RESIDENTIAL = "Residential";

    public static final String SP_UPDATE_APP_LIST = "sp_update_app_list";

    /**
     * The start sources use 0, 1, 3, 4 and 5, each once, declared out of numeric order.
     */
    public static final int START_BY_FAST_APP = 5;

    public static final int START_BY_H5 = 1;

    public static final int START_BY_INTENT = 0;

    public static final int START_BY_SDK = 4;

    public static final int START_BY_SHORTCUT = 3;

    public static final int STATE_OFF = 0;

    public static final int STATE_ON = 1;

    /**
     * These are words, not booleans. Boolean.parseBoolean("subscribe_true") returns false, because
     * it accepts only "true" ignoring case, so these values must be compared with equals.
     */
    public static final String SUBSCRIBE_FALSE = "subscribe_false";

    public static final String SUBSCRIBE_TRUE = "subscribe_true";

    public static final int TAHITI_EXPAND_PADDING = 8;

    public static final int TAHITI_FOLD_PADDING = 4;

    public static final int TITLE_LENGTH_ONE = 1;

    public static final int TITLE_LENGTH_TWO = 2;

    /**
     * The TYPE_ constants form several independent groups, each starting at 0: TYPE_APP and
     * TYPE_SHORTCUT; TYPE_SMALL, TYPE_MIDDLE and TYPE_BIG; TYPE_PULL_DOWN, TYPE_LOAD_MORE and
     * TYPE_BUTTON_CLICK; the five _SPECIAL values from 0 to 4; and the two TYPE_PERMISSION_
     * values. For example, 0 is TYPE_APP, TYPE_SMALL, TYPE_PULL_DOWN, TYPE_DETAIL_SPECIAL and
     * TYPE_PERMISSION_ALL at once.
     */
    public static final int TYPE_APP = 0;

    public static final int TYPE_APP_INTENT_SPECIAL = 1;

    public static final int TYPE_APP_QUICK_SPECIAL = 4;

    public static final int TYPE_APP_SHORTCUT_SPECIAL = 2;

    public static final int TYPE_BIG = 2;

    public static final int TYPE_BUTTON_CLICK = 2;

    public static final int TYPE_DETAIL_SPECIAL = 0;

    public static final int TYPE_H5_SPECIAL = 3;

    public static final int TYPE_LOAD_MORE = 1;

    public static final int TYPE_MIDDLE = 1;

    public static final int TYPE_PERMISSION_ALL = 0;

    public static final int TYPE_PERMISSION_LOCATION = 1;

    public static final int TYPE_PULL_DOWN = 0;

    public static final int TYPE_SHORTCUT = 1;

    public static final int TYPE_SMALL = 0;

    public static final String UPDATE_ALARM_ACTION = "com.huawei.intelligent.UPDATE_ALARM";

    public static final String URI_HUAWEI_INTELLIGENT_PROVIDER = "content://com.huawei.provider.intelligent";

    public static final String URI_HUAWEI_LAUNCHER_PROVIDER = "content://com.huawei.android.launcher.settings";

    public static final String URI_PRIVACY_CHANGE_PROVIDER = "content://com.huawei.intelligent.PrivacyChange";

    public static final String URI_REFRESH_FRAME_PROVIDER = "content://com.huawei.intelligent.refreshframe";

    public static final String URI_REPORT_PROVIDER = "content://com.huawei.intelligent.webReport";

    public static final String WEB_ACTIVITY_PROCESS_NAME = "com.huawei.mirror:web";

    public static final String WEB_PROCESS_PACKAGE = "com.huawei.intelligent.webreport";

    /**
     * A boxed Integer, not an int, so it is not a compile-time constant and is read at run time.
     * Integer.valueOf caches only -128 to 127, so two Integer objects holding 56000100 need not be
     * the same object; compare them with equals or after unboxing, not with ==. The same holds for
     * the Long HIDE_MINICARD_DURATION below.
     */
    public static final Integer HIBOARD_CHANNEL = 56000100;

    /**
     * Thirty days in milliseconds
     */
    public static final Long HIDE_MINICARD_DURATION = 2592000000L;

    /**
     * File.separator is read at run time, so this value is not inlined into callers. With the
     * slash separator used on Android, it becomes /data/data.
     */
    public static final String DATA_DATA_FILE_PATH = File.separator + "data" + File.separator + "data";

    /**
     * Built the same way, this becomes /data/user/0, where the final 0 is the user number; on
     * Android, user 0 is the primary user of the device. The expression wraps over two lines but
     * is a single concatenation.
     */
    public static final String DATA_USER_FILE_PATH = File.separator + "data" + File.separator + "user" + File.separator
            + "0";

    /**
     * Private and empty, so no instance can be made. Every member is static and is read through
     * the class name.
     */
    private HiBoardConstants() {}
}
