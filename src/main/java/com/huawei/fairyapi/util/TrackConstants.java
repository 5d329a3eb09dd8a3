/*
 * Holds fixed tracking codes as public static final constants: almost all are int values written
 * in hexadecimal, and three are String keys. Being compile-time constants, they are inlined into
 * any class that reads them, so a value changed here takes effect there only once that class is
 * recompiled. The class holds no state and cannot be instantiated.
 */
package com.huawei.fairyapi.util;

/**
 * Declared final so it cannot be subclassed; together with the private constructor this leaves it
 * a pure namespace of constants.
 */
public final class TrackConstants {

    /**
     * 应用相关用户行为
     */
    public static final int TYPE_APP_ACTION = 0x1000200;

    /**
     * Constants next to each other often share leading hex digits, as 0x1000001 and 0x1000002
     * here, but nothing in the class enforces such grouping or keeps values unique; two names with
     * the same int could not be told apart by code that compares them.
     */
    public static final int TYPE_APP_VERSION = 0x1000001;
    public static final int TYPE_PHONE_TYPE = 0x1000002;

    /**
     * Every int literal in the class stays below 0x80000000, so each is a positive int; the
     * largest, 0x70000400, is 1879048192 plus 1024, that is 1879049216 in decimal.
     */
    public static final int TYPE_PRODUCT_SEARCH_HOME = 0x40000100;
    public static final int TYPE_PRODUCT_CLASSIFY = 0x40000101;
    public static final int TYPE_PRODUCT_INTEGRAL = 0x40000301;
    public static final int TYPE_PRODUCT_MORE = 0x40000300;
    public static final int TYPE_PRODUCT_EVALUATION = 0x40000400;
    public static final int TYPE_PRODUCT_COLLECTION = 0x40000401;
    public static final int TYPE_PRODUCT_DETAILS_SEARCH = 0x40000200;
    public static final int TYPE_PRODUCT_DETAILS_REPORT = 0x40000201;

    /**
     * 账号相关用户行为
     */
    public static final int TYPE_ACCOUNT_ACTION = 0x1010000;

    /**
     * Literals with seven hex digits are not padded, and a leading zero would not change them:
     * 0xE000211 is 234881024 plus 529, that is 234881553.
     */
    public static final int TYPE_TAKE_PHOTO_SUCCESS_FAILURE = 0xE000211;

    /**
     * A String, unlike the int codes around it, so it cannot be passed where one of those int
     * types is expected; the same holds for the two String keys further down.
     */
    public static final String MAIN_FRAGMENT_ENTER = "main_fragment_enter";
    public static final int TYPE_MAIN_NURSING_CLICK = 0xD000200;
    public static final int TYPE_MAIN_NURSING_ADVICE = 0xD000201;
    public static final int TYPE_LINE_JONE = 0x18000101;
    public static final int TYPE_DAILY_SIGN = 0x9000000;
    public static final int TYPE_DAILY_ANSWER = 0x9010000;

    public static final int TYPE_FRONT_SIGN = 0x29000101;
    public static final int TYPE_FRONT_TO_REAR = 0x2B000102;
    public static final int TYPE_FRONT_RESULT = 0x2A000102;

    public static final int TYPE_HONOR_MAKEUP = 0x2C000101;
    public static final int TYPE_PREVIEW_MAKEUP = 0x13000101;
    /**
     * 真肌肤检测
     */
    public static final int TYPE_YONGOLD_SEEKBAR = 0x14000101;
    /**
     * The Javadoc header above documents only the single declaration right after it, so in
     * generated docs this constant and the rest of its group carry no description.
     */
    public static final int TYPE_YONGOLD_TYPE = 0x15000101;
    public static final int TYPE_QUESTIONNAIRE_CLICK = 0xE000003;
    public static final int TYPE_SKIN_DETECTION = 0x2000000;
    public static final int TYPE_SKIN_DETECTION_PREVIEW = 0x2000100;
    public static final int TYPE_SKIN_REPOTER_ANALYSE = 0x2030000;
    public static final int TYPE_SKIN_REMAIN_TIME = 0xE000010;

    /**
     * 计划中心
     */
    public static final int TYPE_PLAN_JOIN = 0x4010000;
    public static final int TYPE_PLAN_DELETE = 0x4010001;
    public static final int TYPE_PLAN_PUNCH = 0x4020000;
    public static final int TYPE_PLAN_WRINKLE = 0x19000101;
    public static final int TYPE_MY_GIFT_DIALOG = 0x40010100;
    public static final int TYPE_MY_GIFT_CLICK = 0x40010101;
    public static final int TYPE_MY_GIFT_RECEIVE = 0x40010102;

    public static final int TYPE_REPORT_IMG_CLICK = 0xE000005;
    /**
     * 评测详情
     */
    public static final int TYPE_SKIN_ITEM_REPORTER = 0x2010100;
    /**
     * 评测历史
     */
    public static final int TYPE_SKIN_REPOTER_BROWSE = 0x2010000;
    /**
     * 档案测试
     */
    public static final int TYPE_TEST_ITEM_HISTORY = 0x17000101;
    /**
     * 拍照法
     */
    public static final int TYPE_PICTURE_CLEAR = 0x60000500;
    public static final int TYPE_CAMERA_TYPE = 0x28000101;
    public static final int TYPE_CAMERA_TIP = 0x2000200;
    public static final int TYPE_CAMERA_GUILD = 0x60000401;
    public static final int TYPE_CAMERA_FRONT = 0x60000402;
    public static final int TYPE_CAMERA_REAR = 0x60000403;
    public static final int TYPE_CAMERA_RESULT = 0x28000102;

    public static final int TYPE_PUSH_MESSAGE_CLICK = 0xA010000;
    public static final int TYPE_DISCOVER_SELECT = 0x41000200;
    public static final int TYPE_WEATHER_CLICK = 0xD000202;
    public static final int WEATHER_TIME_SELECT = 0xD000203;
    public static final int TYPE_VISITOR_SELECT = 0x70000400;

    public static final int TYPE_HOME_SKIN = 0x3000102;

    /**
     * Worked conversion for this group: 0x50000200 is 1342177280 plus 512, that is 1342177792 in
     * decimal, and its neighbours differ only in the last hex digits.
     */
    public static final int TYPE_LIVE_BANNER = 0x50000200;
    public static final int TYPE_LIVE_FULL_SCREEN = 0x50000204;
    public static final int TYPE_LIVE_MORE = 0x50000201;
    public static final int TYPE_LIVE_MORE_ITEM = 0x50000202;
    public static final int TYPE_LIVE_WATCH_TIME = 0x50000203;
    public static final int TYPE_LIVE_COMMENT_PRAISE = 0x50000400;
    public static final int TYPE_LIVE_COMMENT_POSTED = 0x50000401;
    public static final int TYPE_LIVE_POPUP = 0x50000100;
    public static final int TYPE_LIVE_COLLECTION = 0x50000301;
    public static final int TYPE_LIVE_MY_COLLECTION = 0x50000300;
    public static final int TYPE_LIVE_PRAISE = 0x50000302;
    public static final int TYPE_LIVE_SHARE = 0x50000303;
    public static final int TYPE_LIVE_SHARE_BTN = 0x50000304;

    public static final int TYPE_MESSAGE_STATE = 0x33000100;
    public static final int TYPE_MESSAGE_STATUS = 0x3000106;

    public static final int TYPE_MINE_ACTIVITY = 0xD000001;


    public static final int TYPE_HISTORY_PROGRAM = 0x16000101;

    public static final int TYPE_ALLOW_TO_TIANMAO = 0x40000402;
    public static final int TYPE_MAIN_SELECT = 0x41000100;
    public static final int TYPE_ACTIVITY_BROWSE = 0x3000000;

    public static final int TYPE_CLICK_BANNER = 0x2F000101;

    public static final int TYPE_UPLOAD_DATA = 0xB000100;
    public static final int TYPE_JOIN_IMPROVE_PLAN = 0xB000000;

    public static final String ANALYSIS_PAGE_ENTER = "analysis_enter";
    public static final String HISTORY_RECORD_ENTER = "history_record_enter";
    public static final int TYPE_MINE_SKIN_TYPE = 0xD000002;
    public static final int TYPE_MINE_PLAN = 0xD000003;

    public static final int TYPE_FORUM_CLICK = 0xE000002;

    public static final int TYPE_MINE_MSG_CLICK = 0xE000007;
    public static final int TYPE_LOTTERY_DIALOG_CLICK = 0xE000008;
    public static final int TYPE_NEW_COMMER_CLICK = 0xE000009;
    public static final int TYPE_MINE_EXPERIENCE = 0xD000006;
    public static final int TYPE_TITLE_SEARCH = 0x2D000101;
    public static final int TYPE_TITLE_SEARCH_DETAIL = 0x2D000102;
    public static final int TYPE_EVALUATION_JOIN_BUTTON_CLICK = 0xF000104;
    public static final int TYPE_EVALUATION_SUBMIT_BUTTON_CLICK = 0xF000105;
    /**
     * Private and empty, so no instance can be created from outside this class.
     */
    private TrackConstants() {}
}
