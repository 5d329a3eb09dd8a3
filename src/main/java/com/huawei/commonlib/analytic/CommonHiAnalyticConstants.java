/*
 * Holds string keys, slot codes, page codes and event codes as public static final fields used
 * when building analytics records; the class has no methods and no mutable state, so callers read
 * the values directly. Every field is a compile-time constant, so Java copies its value into each
 * caller's bytecode, and a changed value only reaches classes that are recompiled against it.
 * Values are not unique across the class: strings such as "01_01" or "2003" sit under several
 * names, so a value alone never tells which constant produced it.
 */
package com.huawei.commonlib.analytic;

/**
 * Only the implicit public constructor exists, so the class can be instantiated, but every member
 * is static and is reached through the class name.
 */
public class CommonHiAnalyticConstants {
    /**
     * This value is not one of the keys CommonApi.getReportTag passes to the properties lookup;
     * that method uses the literals "CREATE_TAG" and "CREATE_TAG_HW" and does not read this
     * constant.
     */
    public static final String CREATE_TAG = "MIRROR_REPORT_TAG";
    /**
     * CLICK_ID, MAIN_EXPOSURE_ID and HELP_EXPOSURE_ID hold the same strings as EVENT_VALUE_2006,
     * EVENT_VALUE_2000 and EVENT_VALUE_2001, so equals checks cannot tell these pairs apart.
     */
    public static final String CLICK_ID = "2006";
    public static final String MAIN_EXPOSURE_ID = "2000";
    public static final String HELP_EXPOSURE_ID = "2001";
    /**
     * These two ids start with a letter, unlike the all-digit ids around them, so Integer.parseInt
     * throws NumberFormatException on them; code that handles ids numerically has to treat them
     * separately.
     */
    public static final String EVENT_EXPOSURE_ID = "E001";
    public static final String EVENT_EXPOSURE_PAGE_ID = "E100";
    /**
     * The click-style ids run "3000" to "3006" in declaration order, but only six distinct strings
     * are used, because "3003" appears twice.
     */
    public static final String EVENT_CLICK_ID = "3000";
    public static final String EVENT_CLICK_ID_3001 = "3001";
    public static final String EVENT_CLICK_ID_3002 = "3002";
    public static final String EVENT_OPEN = "3003";
    /**
     * EVENT_OPEN and EVENT_CLOSE carry the same string, so an equals check against either one is
     * also true for the other.
     */
    public static final String EVENT_CLOSE = "3003";
    public static final String EVENT_DURATION = "3004";
    public static final String EVENT_VIDEO_PLAY = "3005";
    public static final String EVENT_ME_BTN_DISCOVER_CLICK = "3006";
    /**
     * Each EVENT_VALUE name ends in the digits of its own value, so a renumbered value needs a
     * matching rename. The run jumps from 2006 to 2011 and from 2044 to 2063; of the skipped
     * numbers, 2002, 2004 and 2007 to 2010 exist only under other names further down, such as
     * LIGHT_UP_ID and PAGE_STAY_ID.
     */
    public static final String EVENT_VALUE_2000 = "2000";
    public static final String EVENT_VALUE_2001 = "2001";
    public static final String EVENT_VALUE_2003 = "2003";
    public static final String EVENT_VALUE_2005 = "2005";
    public static final String EVENT_VALUE_2006 = "2006";
    public static final String EVENT_VALUE_2011 = "2011";
    public static final String EVENT_VALUE_2012 = "2012";
    public static final String EVENT_VALUE_2013 = "2013";
    public static final String EVENT_VALUE_2014 = "2014";
    public static final String EVENT_VALUE_2018 = "2018";
    public static final String EVENT_VALUE_2019 = "2019";
    public static final String EVENT_VALUE_2020 = "2020";
    public static final String EVENT_VALUE_2021 = "2021";
    public static final String EVENT_VALUE_2022 = "2022";
    public static final String EVENT_VALUE_2023 = "2023";
    public static final String EVENT_VALUE_2024 = "2024";
    public static final String EVENT_VALUE_2025 = "2025";
    public static final String EVENT_VALUE_2026 = "2026";
    public static final String EVENT_VALUE_2027 = "2027";
    public static final String EVENT_VALUE_2028 = "2028";
    public static final String EVENT_VALUE_2029 = "2029";
    public static final String EVENT_VALUE_2030 = "2030";
    public static final String EVENT_VALUE_2031 = "2031";
    public static final String EVENT_VALUE_2032 = "2032";
    public static final String EVENT_VALUE_2033 = "2033";
    public static final String EVENT_VALUE_2034 = "2034";
    public static final String EVENT_VALUE_2035 = "2035";
    public static final String EVENT_VALUE_2036 = "2036";
    public static final String EVENT_VALUE_2037 = "2037";
    public static final String EVENT_VALUE_2038 = "2038";
    public static final String EVENT_VALUE_2039 = "2039";
    public static final String EVENT_VALUE_2040 = "2040";
    public static final String EVENT_VALUE_2041 = "2041";
    public static final String EVENT_VALUE_2042 = "2042";
    public static final String EVENT_VALUE_2043 = "2043";
    public static final String EVENT_VALUE_2044 = "2044";
    /**
     * A separate block restarts at 2063 after the gap. A lookup table keyed by these strings has
     * no entry for 2045 to 2062 unless other code adds one.
     */
    public static final String EVENT_VALUE_2063 = "2063";
    public static final String EVENT_VALUE_2064 = "2064";
    public static final String EVENT_VALUE_2065 = "2065";
    public static final String EVENT_VALUE_2066 = "2066";
    /**
     * These two are the only int fields in the class. Callers that put them into string-valued
     * parameters have to convert them, and the int 1 is never equal to the string "1".
     */
    public static final int EVENT_TYPE_1 = 1;
    public static final int EVENT_TYPE_0 = 0;
    /**
     * Declared out of numeric order (2002, 2003, 2005, 2008, 2007, 2009, 2010, 2011, 2004).
     * LIGHT_DOWN_ID, ZOOM_ID and SRACK_STATE_ID equal EVENT_VALUE_2003, EVENT_VALUE_2005 and
     * EVENT_VALUE_2011.
     */
    public static final String LIGHT_UP_ID = "2002";
    public static final String LIGHT_DOWN_ID = "2003";
    public static final String ZOOM_ID = "2005";
    public static final String SAVE_PIC_ID = "2008";
    public static final String LONG_CLICK_ID = "2007";
    public static final String SRACK_ID = "2009";
    public static final String PAGE_STAY_ID = "2010";
    public static final String SRACK_STATE_ID = "2011";
    public static final String CHANGE_FRAME_ID = "2004";
    /**
     * These lowercase values are matched with case-sensitive String.equals, so "Open" or
     * "LONG_CLICK" never equals VALUE_OPEN or CLICK_LONG_CLICK.
     */
    public static final String VALUE_OPEN = "open";
    public static final String VALUE_CLOSE = "close";
    public static final String CLICK_CLICK = "click";
    public static final String CLICK_LONG_CLICK = "long_click";
    public static final String CLICK_LIGHT_UP = "light_up";
    public static final String CLICK_LIGHT_DOWN = "light_down";
    public static final String CLICK_ZOOM_UP = "zoom_up";
    public static final String CLICK_ZOOM_DOWN = "zoom_down";
    public static final String CLICK_SRACK = "srack";
    public static final String CLICK_SAVE_PIC = "save_pic";
    public static final String CLICK_CHANGE_FRAME = "change_frame";
    /**
     * PAGE_ codes run from "10" to "78" with no gaps and no two fields sharing a value. Every code
     * has exactly two digits, so string order matches numeric order: "9" would sort after "10",
     * but no such code exists.
     */
    public static final String PAGE_MIRROR_HOME = "10";
    public static final String PAGE_DISCOVER_RECOMMEND = "11";
    public static final String PAGE_DISCOVER_HOT = "12";
    public static final String PAGE_SKIN_TEST = "13";
    public static final String PAGE_STORE = "14";
    public static final String PAGE_ME = "15";
    public static final String PAGE_MIRROR_HELP = "16";
    public static final String PAGE_DISCOVER_HOT_SKIN_CARE = "17";
    public static final String PAGE_DISCOVER_HOT_BEAUTY = "18";
    public static final String PAGE_DISCOVER_HOT_LIVE = "19";
    public static final String PAGE_DISCOVER_HOT_LIFE = "20";
    /**
     * After the start, analyzing, report, course, week, month and record pages (21 to 27), codes
     * 28 to 36 give one report page per skin feature, in a fixed feature order that the forecast
     * and compare codes below repeat.
     */
    public static final String PAGE_SKIN_AI_TEST_START = "21";
    public static final String PAGE_SKIN_AI_TEST_ANALYZEING = "22";
    public static final String PAGE_SKIN_AI_TEST_ANALYZE_REPORT = "23";
    public static final String PAGE_SKIN_AI_TEST_START_COURSE = "24";
    public static final String PAGE_SKIN_AI_TEST_REPORT_WEEK = "25";
    public static final String PAGE_SKIN_AI_TEST_REPORT_MONTH = "26";
    public static final String PAGE_SKIN_AI_TEST_RECORD = "27";
    public static final String PAGE_SKIN_AI_TEST_REPORT_PORE = "28";
    public static final String PAGE_SKIN_AI_TEST_REPORT_MICROGROOVE = "29";
    public static final String PAGE_SKIN_AI_TEST_REPORT_SPOT = "30";
    public static final String PAGE_SKIN_AI_TEST_REPORT_BLACK_EYE = "31";
    public static final String PAGE_SKIN_AI_TEST_REPORT_POUCH = "32";
    public static final String PAGE_SKIN_AI_TEST_REPORT_COMEDONICUS = "33";
    public static final String PAGE_SKIN_AI_TEST_REPORT_NASOLABIAL_FOLDS = "34";
    public static final String PAGE_SKIN_AI_TEST_REPORT_RED_AREA = "35";
    public static final String PAGE_SKIN_AI_TEST_REPORT_PINPLE = "36";
    /**
     * For the feature at report code 28+k, FORECAST is 37+2k and COMPARE is 38+2k. For example,
     * SPOT is k=2: report "30", forecast "41", compare "42".
     */
    public static final String PAGE_SKIN_AI_TEST_REPORT_PORE_FORECAST = "37";
    public static final String PAGE_SKIN_AI_TEST_REPORT_PORE_COMPARE = "38";
    public static final String PAGE_SKIN_AI_TEST_REPORT_MICROGROOVE_FORECAST = "39";
    public static final String PAGE_SKIN_AI_TEST_REPORT_MICROGROOVE_COMPARE = "40";
    public static final String PAGE_SKIN_AI_TEST_REPORT_SPOT_FORECAST = "41";
    public static final String PAGE_SKIN_AI_TEST_REPORT_SPOT_COMPARE = "42";
    public static final String PAGE_SKIN_AI_TEST_REPORT_BLACK_EYE_FORECAST = "43";
    public static final String PAGE_SKIN_AI_TEST_REPORT_BLACK_EYE_COMPARE = "44";
    public static final String PAGE_SKIN_AI_TEST_REPORT_POUCH_FORECAST = "45";
    public static final String PAGE_SKIN_AI_TEST_REPORT_POUCH_COMPARE = "46";
    public static final String PAGE_SKIN_AI_TEST_REPORT_COMEDONICUS_FORECAST = "47";
    public static final String PAGE_SKIN_AI_TEST_REPORT_COMEDONICUS_COMPARE = "48";
    public static final String PAGE_SKIN_AI_TEST_REPORT_NASOLABIAL_FOLDS_FORECAST = "49";
    public static final String PAGE_SKIN_AI_TEST_REPORT_NASOLABIAL_FOLDS_COMPARE = "50";
    public static final String PAGE_SKIN_AI_TEST_REPORT_RED_AREA_FORECAST = "51";
    public static final String PAGE_SKIN_AI_TEST_REPORT_RED_AREA_COMPARE = "52";
    public static final String PAGE_SKIN_AI_TEST_REPORT_PINPLE_FORECAST = "53";
    public static final String PAGE_SKIN_AI_TEST_REPORT_PINPLE_COMPARE = "54";
    /**
     * The week and month reports each get four sub-page codes, 55 to 58 and 59 to 62. Only the
     * third entry differs: BIT_CHANGE for the week, VS for the month.
     */
    public static final String PAGE_SKIN_AI_TEST_REPORT_WEEK_SKIN = "55";
    public static final String PAGE_SKIN_AI_TEST_REPORT_WEEK_EXPONENT_CHANGE = "56";
    public static final String PAGE_SKIN_AI_TEST_REPORT_WEEK_BIT_CHANGE = "57";
    public static final String PAGE_SKIN_AI_TEST_REPORT_WEEK_CONTACT = "58";
    public static final String PAGE_SKIN_AI_TEST_REPORT_MONTH_SKIN = "59";
    public static final String PAGE_SKIN_AI_TEST_REPORT_MONTH_EXPONENT_CHANGE = "60";
    public static final String PAGE_SKIN_AI_TEST_REPORT_MONTH_VS = "61";
    public static final String PAGE_SKIN_AI_TEST_REPORT_MONTH_CONTACT = "62";

    /**
     * The record pages 63 to 72 list the features in a different order from codes 28 to 36
     * (COMEDONICUS comes second here). The field PAGE_SKIN_AI_TEST_RECORD_ holds "70", between
     * RED_AREA and BLACK_EYE.
     */
    public static final String PAGE_SKIN_AI_TEST_RECORD_OVER_ALL = "63";
    public static final String PAGE_SKIN_AI_TEST_RECORD_PORE = "64";
    public static final String PAGE_SKIN_AI_TEST_RECORD_COMEDONICUS = "65";
    public static final String PAGE_SKIN_AI_TEST_RECORD_MICROGROOVE = "66";
    public static final String PAGE_SKIN_AI_TEST_RECORD_NASOLABIAL_FOLDS = "67";
    public static final String PAGE_SKIN_AI_TEST_RECORD_SPOT = "68";
    public static final String PAGE_SKIN_AI_TEST_RECORD_RED_AREA = "69";
    public static final String PAGE_SKIN_AI_TEST_RECORD_ = "70";
    public static final String PAGE_SKIN_AI_TEST_RECORD_BLACK_EYE = "71";
    public static final String PAGE_SKIN_AI_TEST_RECORD_POUCH = "72";
    /**
     * The last codes, 73 to 78, continue the same sequence without reusing earlier numbers.
     */
    public static final String PAGE_SKIN_AI_TEST_DEFAULT = "73";
    public static final String PAGE_ADOUT_ME = "74";
    public static final String PAGE_ABOUT_ME_ADREEMENT = "75";
    public static final String PAGE_ABOUT_ME_PRIVACY = "76";
    public static final String PAGE_SKIN_AI_TEST_REPORT_SHARE = "77";
    public static final String PAGE_SKIN_AI_TEST_PORE_KONWLEDGE = "78";

    /**
     * Parameter names used as map keys in event records. Most are lowercase with underscores, but
     * exceptions below (such as "EventID", "OP" and "openFlag") must be reproduced with their
     * exact case.
     */
    public static final String DISCOVER_TAB_TYPE = "discover_tab_type";
    public static final String PARAM_MOUDLE_ID = "module_id";
    public static final String PARAM_VIDEO_ID = "video_id";
    /**
     * The key string is "page", not the field name, so searches for the emitted key need to look
     * for the value.
     */
    public static final String PARAM_PAGE_NAME = "page";
    public static final String PARAM_SRACK_STATE = "state";
    public static final String SWITCH_STATUS = "status";
    /**
     * "main" and "help" are plain lowercase tokens, separate from the numeric ids MAIN_EXPOSURE_ID
     * and HELP_EXPOSURE_ID declared above.
     */
    public static final String VALUE_MAIN = "main";
    public static final String VALUE_HELP = "help";
    public static final String PARAM_CURRENT_PAGE = "current_page";
    public static final String PARAM_SLOT_ID = "slot_id";
    public static final String PARAM_TIME = "time";
    public static final String PARAM_DURATION = "duration";
    /**
     * 事件类型
     */
    public static final String PARAM_EVENT_ID = "EventID";
    /**
     * "OP" is all caps and PARAM_OPENFLAG is camelCase, unlike most keys in this group. Keys are
     * compared exactly, so the spelling must not be normalized.
     */
    public static final String PARAM_OP = "OP";
    public static final String PARAM_DEVICEID = "deviceid";
    public static final String PARAM_MODEL = "model";
    public static final String PARAM_OPENFLAG = "openFlag";
    /**
     * The two time markers share the "time_" prefix with PARAM_TIME's key "time" but are distinct
     * strings; they are values, not keys.
     */
    public static final String VALUE_TIME_IN = "time_in";
    public static final String VALUE_TIME_LEAVE = "time_leave";
    /**
     * FORM_PAGE holds "from_page", so the field name and the emitted string are spelled
     * differently. FRAM_TYPE likewise holds "frame_type".
     */
    public static final String FRAM_TYPE = "frame_type";
    public static final String FORM_PAGE = "from_page";
    public static final String TO_PAGE = "to_page";
    /**
     * 镜像首页
     */
    public static final String SLOT_AIR_SWITCH = "01_01";
    public static final String SLOT_LIGHT_DOWN = "01_02";
    public static final String SLOT_LIGHT_UP = "01_03";
    public static final String SLOT_CHANGE_BORDER = "01_04";
    public static final String SLOT_SAVE_PIC = "03_03";
    public static final String SLOT_HELP = "01_01";
    public static final String SLOT_TEACH = "01_01";
    /**
     * 发现热文
     */
    public static final String SLOT_DISCOVER_HOT_RECOMMEND = "01_01";
    public static final String SLOT_DISCOVER_HOT = "01_02";
    public static final String SLOT_DISCOVER_HOT_CARE = "02_01";
    public static final String SLOT_DISCOVER_HOT_BEAUTY = "02_02";
    public static final String SLOT_DISCOVER_HOT_LIVE = "02_03";
    /**
     * The second group here is the literal letter N, not two digits, so splitting on "_" and
     * parsing the second part with Integer.parseInt throws. SLOT_RECOMMEND_COMMODITY uses the same
     * "03_N".
     */
    public static final String SLOT_DISCOVER_HOT_CONTENT = "03_N";
    public static final String SLOT_DISCOVER_HOT_LIFE = "03_04";
    public static final String SLOT_DISCOVER_HOT_SEARCH = "03_05";
    /**
     * The five-slot row "04_01" to "04_05" repeats in six groups (hot, recommend, me, store, skin
     * test, tab), always in the order mirror, discover, test, store, me/my. Reordering one group
     * breaks that alignment.
     */
    public static final String SLOT_DISCOVER_HOT_MIRROR = "04_01";
    public static final String SLOT_DISCOVER_HOT_DISCOVER = "04_02";
    public static final String SLOT_DISCOVER_HOT_TEST = "04_03";
    public static final String SLOT_DISCOVER_HOT_STORE = "04_04";
    public static final String SLOT_DISCOVER_HOT_ME = "04_05";
    /**
     * 发现推荐
     */
    public static final String SLOT_RECOMMEND = "01_01";
    public static final String SLOT_RECOMMEND_HOT = "01_02";

    /**
     * The "02_" slots in this group run 02_01 to 02_04 without gaps, while the "03_" group uses
     * only SLOT_RECOMMEND_COMMODITY.
     */
    public static final String SLOT_RECOMMEND_BOKE = "02_01";
    public static final String SLOT_RECOMMEND_LIKE = "02_02";
    public static final String SLOT_RECOMMEND_COMMENT = "02_03";
    public static final String SLOT_RECOMMEND_FORWARD = "02_04";
    public static final String SLOT_RECOMMEND_COMMODITY = "03_N";
    public static final String SLOT_RECOMMEND_MIRROR = "04_01";
    public static final String SLOT_RECOMMEND_DISCOVER = "04_02";
    public static final String SLOT_RECOMMEND_TEST = "04_03";
    public static final String SLOT_RECOMMEND_STORE = "04_04";
    public static final String SLOT_RECOMMEND_ME = "04_05";
    /**
     * 我的页
     */
    public static final String SLOT_ME_HEAD = "02_01";
    public static final String SLOT_ME_RECORD = "03_01";
    public static final String SLOT_ME_CHECK_UPDATE = "03_02";
    public static final String SLOT_ME_ABOUT = "03_03";
    public static final String SLOT_ME_BTN_DISCOVERY = "03_04";

    public static final String SLOT_ME_MIRROR = "04_01";
    public static final String SLOT_ME_DISCOVERY = "04_02";
    public static final String SLOT_ME_TEST = "04_03";
    public static final String SLOT_ME_STORE = "04_04";
    public static final String SLOT_ME_MY = "04_05";
    /**
     * 逛店页
     */
    public static final String SLOT_STORE_MIRROR = "04_01";
    public static final String SLOT_STORE_DISCOVER = "04_02";
    public static final String SLOT_STORE_TEST = "04_03";
    public static final String SLOT_STORE_STORE = "04_04";
    public static final String SLOT_STORE_ME = "04_05";
    /**
     * AI帮你测首页
     */
    public static final String SLOT_AI_TEST_BACK = "01_01";
    public static final String SLOT_AI_TEST_SOUND = "01_03";
    public static final String SLOT_AI_TEST_VIDEO_TEACH = "01_02";
    public static final String SLOT_AI_TEST_NO_CREAM = "02_01";
    public static final String SLOT_AI_TEST_CREAM = "02_04";
    public static final String SLOT_AI_TEST_TEACH = "03_01";
    public static final String SLOT_CLOSER = "03_01";
    public static final String SLOT_AWAY = "03_02";
    /**
     * 皮肤检测
     */
    public static final String SLOT_SKIN_TEST_TRY_START = "02_01";
    public static final String SLOT_REPORT_DATE = "02_01";
    public static final String SLOT_SKIN_TEST_RECORD_ENTRANCE = "03_01";
    public static final String SLOT_SKIN_TEST_REPORT_ENTRANCE = "03_02";
    public static final String SLOT_SKIN_TEST_START = "03_03";
    public static final String SLOT_SKIN_TEST_MIRROR = "04_01";
    public static final String SLOT_SKIN_TEST_DISCOVERY = "04_02";
    public static final String SLOT_SKIN_TEST = "04_03";
    public static final String SLOT_SKIN_TEST_STORE = "04_04";
    public static final String SLOT_SKIN_TEST_MY = "04_05";

    /**
     * SLOT_SCREEN_AREA and the five SLOT_TAB_ fields copy values already used above. For example,
     * SLOT_TAB_MIRROR equals SLOT_STORE_MIRROR.
     */
    public static final String SLOT_SCREEN_AREA = "02_01";
    public static final String SLOT_TAB_MIRROR = "04_01";
    public static final String SLOT_TAB_DISCOVER = "04_02";
    public static final String SLOT_TAB_TEST = "04_03";
    public static final String SLOT_TAB_STORE = "04_04";
    public static final String SLOT_TAB_MY = "04_05";
    /**
     * 检测结果页
     */
    public static final String SLOT_RESULT_BACK = "01_01";
    public static final String SLOT_RESULT_FUTURL = "01_02";
    public static final String SLOT_RESULT_HISTORY = "01_03";
    public static final String SLOT_RESULT_SHARE = "01_04";
    /**
     * The nine feature slots "03_01" to "03_09" follow the same feature order as report page codes
     * 28 to 36. For example, SPOT is third in both: page "30" and slot "03_03". SLOT_RESULT_HEAD
     * follows at "03_10".
     */
    public static final String SLOT_RESULT_PORE = "03_01";
    public static final String SLOT_RESULT_MICROGROOVE = "03_02";
    public static final String SLOT_RESULT_SPOT = "03_03";
    public static final String SLOT_RESULT_BLACK_EYE = "03_04";
    public static final String SLOT_RESULT_POUCH = "03_05";
    public static final String SLOT_RESULT_COMEDONICUS = "03_06";
    public static final String SLOT_RESULT_NASOLABIAL_FOLDS = "03_07";
    public static final String SLOT_RESULT_RED_AREA = "03_08";
    public static final String SLOT_RESULT_PINPLE = "03_09";
    public static final String SLOT_RESULT_HEAD = "03_10";
    /**
     * SLOT_BT_SHARE is "01_02", whereas SLOT_RESULT_SHARE is "01_04", so the two share slots do
     * not have the same value.
     */
    public static final String SLOT_BT_BACK = "01_01";
    public static final String SLOT_BT_SHARE = "01_02";
    /**
     * 未来的我和上次相比
     */
    public static final String SLOT_FORECAST_HEAD_PORE = "02_01";
    public static final String SLOT_FORECAST_TIME_PORE = "02_02";
    public static final String SLOT_FORECAST_HEAD_MICROGROOVE = "02_03";
    public static final String SLOT_FORECAST_TIME_MICROGROOVE = "02_04";
    public static final String SLOT_FORECAST_HEAD_SPOT = "02_05";
    public static final String SLOT_FORECAST_TIME_SPOT = "02_06";
    public static final String SLOT_FORECAST_HEAD_BLACK_EYE = "02_07";
    public static final String SLOT_FORECAST_TIME_BLACK_EYE = "02_08";
    public static final String SLOT_FORECAST_HEAD_POUCH = "02_09";
    public static final String SLOT_FORECAST_TIME_POUCH = "02_10";
    public static final String SLOT_FORECAST_HEAD_COMEDONICUS = "02_11";
    public static final String SLOT_FORECAST_TIME_COMEDONICUS = "02_12";
    public static final String SLOT_FORECAST_HEAD_NASOLABIAL_FOLDS = "02_13";
    public static final String SLOT_FORECAST_TIME_NASOLABIAL_FOLDS = "02_14";
    public static final String SLOT_FORECAST_HEAD_RED_AREA = "02_15";
    public static final String SLOT_FORECAST_TIME_RED_AREA = "02_16";
    public static final String SLOT_FORECAST_HEAD_PINPLE = "02_17";
    public static final String SLOT_FORECAST_TIME_PINPLE = "02_18";

    /**
     * 毛孔页面
     */
    public static final String SLOT_PORE_HEAD = "04_01";
    public static final String SLOT_PORE_FUTURE_ME = "04_02";
    public static final String SLOT_PORE_COMPARE_HISTORY = "04_03";
    public static final String SLOT_PORE_BACK = "01_01";
    public static final String SLOT_PORE_HISTORY = "01_03";
    public static final String SLOT_PORE_SHARE = "01_04";
    /**
     * From 02_02 to 02_09 the features follow the order of record page codes 65 to 72, not report
     * order. SLOT_PORE_PINPLE holds the position that PAGE_SKIN_AI_TEST_RECORD_ holds there, and
     * SLOT_PORE itself is "02_01".
     */
    public static final String SLOT_PORE_COMEDONICUS = "02_02";
    public static final String SLOT_PORE_MICROGROOVE = "02_03";
    public static final String SLOT_PORE_NASOLABIAL_FOLDS = "02_04";
    public static final String SLOT_PORE_SPOT = "02_05";
    public static final String SLOT_PORE_RED_AREA = "02_06";
    public static final String SLOT_PORE_BLACK_EYE = "02_07";
    public static final String SLOT_PORE_PINPLE = "02_08";
    public static final String SLOT_PORE_POUCH = "02_09";
    public static final String SLOT_PORE = "02_01";
    /**
     * The "03_" row has only two slots, KONWLEDGE "03_01" and EXPLAIN "03_02".
     */
    public static final String SLOT_PORE_KONWLEDGE = "03_01";
    public static final String SLOT_PORE_EXPLAIN = "03_02";

    /**
     * BOT values are single two-digit strings from "01" to "04", the same form as a slot code's
     * first group, and many names share each value; for example, "02" is held by
     * BOT_AI_TEST_SET_AREA, BOT_FORECAST, BOT_ME_INFO and others.
     */
    public static final String BOT_AI_TEST_TOP_AREA = "01";
    public static final String BOT_AI_TEST_SET_AREA = "02";
    public static final String BOT_AI_TEST_TEACH = "03";
    public static final String BOT_DISCOVER_HOT_TAB_SECOND = "01";
    public static final String BOT_DISCOVER_HOT_TAB_THIRD = "02";
    public static final String BOT_DISCOVER_HOT_STORE = "03";
    /**
     * The ordinal in the name does not give the value. TAB_FIRST is "04" while TAB_SECOND is "01"
     * and TAB_THIRD is "02", and the RECOMMEND group repeats this pattern.
     */
    public static final String BOT_DISCOVER_HOT_TAB_FIRST = "04";
    public static final String BOT_FORECAST = "02";
    public static final String BOT_ME_INFO = "02";
    public static final String BOT_ME_OTHER = "03";
    public static final String BOT_ME_TAB_FIRST = "04";
    /**
     * The four BOT_PORE_ fields are the only prefix that uses all of "01" to "04", each exactly
     * once.
     */
    public static final String BOT_PORE_HEAD = "01";
    public static final String BOT_PORE_TAB = "02";
    public static final String BOT_PORE_KNOWLEDGE = "03";
    public static final String BOT_PORE_RESULT = "04";
    public static final String BOT_RECOMMEND_TAB_SECOND = "01";
    public static final String BOT_RECOMMEND_INTERACT = "02";
    public static final String BOT_RECOMMEND_COMMODITY = "03";
    public static final String BOT_RECOMMEND_TAB_FIRST = "04";
    public static final String BOT_REPORT_LIST = "02";
    /**
     * The RESULT group defines "01" and "03" but no "02". SCREEN, by contrast, uses all four
     * values.
     */
    public static final String BOT_RESULT_HEAD = "01";
    public static final String BOT_RESULT_DETAIL = "03";
    public static final String BOT_SCREEN_HEAD = "01";
    public static final String BOT_SCREEN_MAIN = "02";
    public static final String BOT_SCREEN_BOTTOM = "03";
    public static final String BOT_SCREEN_TAB = "04";
    public static final String BOT_SETTING_AREA = "01";
    public static final String BOT_SKIN_TEST_TRY = "02";
    public static final String BOT_SKIN_TEST = "03";
    public static final String BOT_SKIN_TEST_TAB = "04";
    public static final String BOT_STORE_AREA = "04";
    /**
     * BOT_SETTING_AREA, BOT_TEACH and BOT_TOP_OPERATE all hold "01", as do several prefixed BOT
     * fields above.
     */
    public static final String BOT_TEACH = "01";
    public static final String BOT_TOP_OPERATE = "01";
}
