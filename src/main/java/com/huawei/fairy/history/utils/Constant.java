/*
 * Holds the shared constants of the history module: picture key suffixes and picture type codes
 * used by CommonUtil.getPicCacheKey, preference and user keys with their defaults, subproject type
 * codes, upload and cloud-clearing status codes, and field names for analysis JSON. Only static
 * final values are declared, and the private constructor blocks instances, so nothing here holds
 * state. The picture type codes and the subproject type codes are separate numberings and must not
 * be swapped.
 */
package com.huawei.fairy.history.utils;

public class Constant {

    /**
     * Each PIC_ suffix begins with an underscore and becomes the tail of a cache key in
     * CommonUtil.getPicCacheKey. Editing one changes every key built for that type, so pictures
     * cached under the old text would no longer be found by key.
     */
    public static final String PIC_PORES_RESULT = "_pore_result";

    public static final String PIC_BLACKHEAD_RESULT = "_blackhead_result";

    public static final String PIC_RED_RESULT = "_red_result";

    public static final String PIC_WRINKLE_RESULT = "_wrinkle_result";

    public static final String PIC_SPOT_RESULT = "_spot_result";

    /**
     * getPicCacheKey appends the young/old suffixes with no separator, unlike the result suffixes,
     * which get an extra underscore in front.
     */
    public static final String PIC_WRINKLE_YOUNG = "_wrinkle_young";

    public static final String PIC_WRINKLE_OLD = "_wrinkle_old";

    public static final String PIC_SPOT_YOUNG = "_spot_young";

    public static final String PIC_SPOT_OLD = "_spot_old";

    public static final String PIC_NASOLABIAL_FLOD_RESULT = "_nasolabial_fold_result";

    public static final String PIC_PANDA_EYE_RESULT="_panda_eye_result";

    public static final String PIC_ACNE_RESULT="_acne_result";

    public static final String PIC_EYE_BAGS_RESULT = "_eye_bags_result";

    public static final String PIC_SUN_RESULT = "_sunburn_result";

    public static final String PIC_SUN_BG_RESULT = "_sunburn_bg_result";

    /**
     * The Torch and Flash suffixes keep their capital letters; keys are compared as exact strings,
     * so "_torch" would be a different key.
     */
    public static final String PIC_TORCH = "_Torch";

    public static final String PIC_FLASH = "_Flash";

    /**
     * sharepreference key
     */

    public static final String KEY_NEVER_REMIND = "key_never_remind";

    /**
     * These defaults are strings, not numbers: the host and sub ids are the text "0", and
     * DEFAULT_OPEN_ID holds the same text as USER_OPEN_ID and JSON_FIELD_USER_ID.
     */
    public final static String DEFAULT_HOST_ID = "0";
    public final static String DEFAULT_USER_SUBID = "0";
    public final static String DEFAULT_OPEN_ID = "user_id";

    public final static String USER_OPEN_ID = "user_id";
    public final static String USER_SEX = "user_sex";
    public final static String USER_BIRTHDAY = "user_birthday";
    public final static String USER_SKIN_SEN_TOL = "user_skin_sen_tol";
    public final static String USER_SKIN_DRY_OILY = "user_skin_dry_oily";
    public final static String SUB_USER_ID = "sub_id";
    /**
     * Each int profile default is 0, paired in order with USER_SEX, USER_SKIN_SEN_TOL and
     * USER_SKIN_DRY_OILY.
     */
    public static final int DEFAULT_SEX = 0;
    public static final int DEFAULT_SKIN_SEN_TOL = 0;
    public static final int DEFAULT_SKIN_DRY_OILY = 0;
    // 默认生日
    public static final String DEFAULT_BIRTHDAY_TO_CLOUD = "1993-05-20";

    /**
     * 结果图片类型定义
     *
     */
    public static final int TYPE_PORES_RESULT_PIC = 0;

    /**
     * The picture type codes run from 0 through 17 with no gaps, and getPicCacheKey switches on
     * them.
     */
    public static final int TYPE_BLACKHEAD_RESULT_PIC = 1;

    public static final int TYPE_RED_RESULT_PIC = 2;

    /**
     * getPicCacheKey has no case for 3, so a brown picture gets the same key as a pores picture
     * with the same id.
     */
    public static final int TYPE_BROWN_RESULT_PIC = 3;

    public static final int TYPE_WRINKLE_RESULT_PIC = 4;

    public static final int TYPE_SPOT_RESULT_PIC = 5;

    public static final int TYPE_TORCH_PIC = 6;

    public static final int TYPE_FLASH_PIC = 7;

    public static final int TYPE_NASOLABIAL_FOLD_RESULT_PIC = 8;

    public static final int TYPE_PANDA_EYE_RESULT_PIC = 9;

    /**
     * Codes 10 to 13 are the young/old pictures, whose suffixes getPicCacheKey appends without an
     * underscore of its own.
     */
    public static final int TYPE_SPOT_YOUNG_PIC = 10;

    public static final int TYPE_SPOT_OLD_PIC = 11;

    public static final int TYPE_WRINKLE_YOUNG_PIC = 12;

    public static final int TYPE_WRINKLE_OLD_PIC = 13;

    public static final int TYPE_ACNE_RESULT_PIC = 14;

    public static final int TYPE_EYE_BAGS_RESULT_PIC = 15;

    public static final int TYPE_SUN_RESULT_PIC = 16;

    public static final int TYPE_SUN_BG_RESULT_PIC = 17;

    /**
     * Milliseconds in one second, kept as a long so that products stay in long arithmetic; for
     * example, 60 * ONE_SECOND_TIME_MILLIS is 60000L.
     */
    public static final long ONE_SECOND_TIME_MILLIS = 1000L;

    /**
     * This sentinel is -1, the same value as CLEAR_CLOUD_CODE_FAILE_NOT_LOG_ING, so the two cannot
     * be told apart by number alone.
     */
    public static final int NOT_EXIST = -1;

    /**
     * 检测子项目类型定义
     *
     */
    public static final int SUBPROJECT_TYPE_PORES = 0;

    public static final int SUBPROJECT_TYPE_BLACKHEAD = 1;

    public static final int SUBPROJECT_TYPE_RED = 2;

    /**
     * Subproject codes differ from the picture type codes for the same item: spot is 3 here but 5
     * as a picture, and brown is 6 here but 3 as a picture.
     */
    public static final int SUBPROJECT_TYPE_SPOT = 3;

    public static final int SUBPROJECT_TYPE_WRINKLE = 4;

    /**
     * Composite has a subproject code (5) but no picture type code.
     */
    public static final int SUBPROJECT_TYPE_COMPOSITE = 5;

    public static final int SUBPROJECT_TYPE_BROWN = 6;

    /**
     * The subproject codes skip 7 and 11, so they cannot serve as dense array indexes.
     */
    public static final int SUBPROJECT_TYPE_NASOLABIAL_FOLD = 8;

    public static final int SUBPROJECT_TYPE_PANDA_EYE = 9;

    public static final int SUBPROJECT_TYPE_ACNE = 10;

    public static final int SUBPROJECT_TYPE_EYE_BAGS = 12;

    public static final int SUBPROJECT_TYPE_SUN_BURN = 13;

    /**
     * 标志位，用来判断分析记录是否要上传
     *
     */
    public static final int FLAG_UPLOAD = 1;

    /**
     * FLAG_UPLOAD and FLAG_NOT_UPLOAD are 1 and 0, so any other value matches neither.
     */
    public static final int FLAG_NOT_UPLOAD = 0;

    /**
     * 是否清云端，分别对应成功，失败，不清云端
     *
     */
    public static final int CLEAR_CLOUD_CODE_SUCCESS = 0;

    /**
     * The non-negative codes 0, 1 and 2 and the negative code -1 share one numbering, so a switch
     * over them needs four cases.
     */
    public static final int CLEAR_CLOUD_CODE_FAILE_RETRY = 1;

    public static final int CLEAR_CLOUD_CODE_FAILE_UN_RETYR = 2;

    public static final int CLEAR_CLOUD_CODE_FAILE_NOT_LOG_ING = -1;

    /**
     * 用户选择同步状态记录
     */
    public static final String AGREE_SYNCHRONIZE_TEST_RECORD = "agree_synchronize_test_record";

    /**
     * 用户是同意状态
     */
    public static final int DIALOG_AGREE = 1;

    /**
     * 用户是不同意状态
     */
    public static final int DIALOG_DISAGREE = 0;

    /**
     * 从网络请求测试记录的时间戳
     */
    public static final String REQUEST_FROM_NETWORK_TIMESTAMPS = "request_from_network_timestamps";

    public static final int FROM_HISTORY = 2;


    /**
     * JSON字段定义
     */
    public final static String JSON_FIELD_SCORE = "score";

    /**
     * JSON field names are matched as exact, case-sensitive keys, so each must equal the key used
     * in the analysis data.
     */
    public final static String JSON_FIELD_FM = "fm";

    public final static String JSON_FIELD_NUM = "num";

    public final static String JSON_FIELD_RATE = "rate";

    public final static String JSON_FIELD_LEVEL = "level";

    public final static String JSON_FIELD_ANALYSIS = "analysis";

    public final static String JSON_FIELD_ROI_POS = "roi_pos";

    public final static String JSON_FIELD_DEPTH = "depth";

    public final static String JSON_FIELD_AREA_RATE = "area_rate";

    /**
     * The score keys come in pairs: a plain key such as black_head_score and a _real variant such
     * as black_head_score_real, which are separate fields.
     */
    public final static String JSON_FIELD_BLACKHEAD_SCORE = "black_head_score";

    public final static String JSON_FIELD_BLACKHEAD_SCORE_REAL = "black_head_score_real";

    public final static String JSON_FIELD_PORES_SCORE_REAL = "pores_score_real";

    public final static String JSON_FIELD_RED_SCORE_REAL = "red_score_real";

    public final static String JSON_FIELD_SPOT_SCORE_REAL = "spot_score_real";

    public final static String JSON_FIELD_WRINKLE_SCORE_REAL = "wrinkle_score_real";

    public final static String JSON_FIELD_PORES_SCORE = "pores_score";

    public final static String JSON_FIELD_RED_SCORE = "red_score";

    public final static String JSON_FIELD_SPOT_SCORE = "spot_score";

    public final static String JSON_FIELD_WRINKLE_SCORE = "wrinkle_score";

    public final static String JSON_FIELD_LEVEL_LEFT = "level_left";

    public final static String JSON_FIELD_LEVEL_RIGHT = "level_right";

    public final static String JSON_FIELD_LEVEL_COLOR = "level_color";

    public final static String JSON_FIELD_LEVEL_HUE = "level_hue";

    public final static String JSON_FIELD_WRINKLE = "wrinkle";

    public final static String JSON_FIELD_SKIN_AGE = "skin_age";

    public final static String JSON_FIELD_SKIN_TYPE = "skin_type";

    /**
     * JSON_FIELD_MAKE_UP is "makeup" while JSON_MAKE_UP is "make_up"; they are different keys and
     * are not interchangeable.
     */
    public final static String JSON_FIELD_MAKE_UP = "makeup";

    public final static String JSON_MAKE_UP = "make_up";

    public final static String JSON_FIELD_RED = "red";

    /**
     * Key texts do not always follow the constant names: JSON_FIELD_BLACKHEAD is "black_head", and
     * JSON_FIELD_COLOR_TYPE is "image_type".
     */
    public final static String JSON_FIELD_BLACKHEAD = "black_head";

    public final static String JSON_FIELD_PORES = "pores";

    public final static String JSON_FIELD_BROWN = "brown";

    public final static String JSON_FIELD_SPOT = "spot";

    public final static String JSON_FIELD_COMP_RESULT = "comp_result";

    public final static String JSON_FIELD_AGE = "age";

    public final static String JSON_FIELD_USER_ID = "user_id";

    public final static String JSON_FIELD_USER_SUB_ID = "user_subid";

    public final static String JSON_FIELD_TIMESTAMP = "time_stamp";

    public final static String JSON_FIELD_SIGN_AREA_RATIO = "sign_area_ratio";

    public final static String JSON_FIELD_TYPE_RATE_RIGHT = "rate_right";

    public final static String JSON_FIELD_TYPE_RATE_LEFT = "rate_left";

    public final static String JSON_FIELD_TYPE_PRINT_NUM = "print_num";

    public final static String JSON_FIELD_TYPE_PRINT_RATE = "print_rate";

    public final static String JSON_FIELD_TYPE_STRUCT_RIGHT = "type_struct_right";

    public final static String JSON_FIELD_TYPE_STRUCT_LEFT = "type_struct_left";

    public final static String JSON_FIELD_TYPE_PIGMENT_RIGHT = "type_pigment_right";

    public final static String JSON_FIELD_TYPE_PIGMENT_LEFT = "type_pigment_left";

    public final static String JSON_FIELD_TYPE_VESSEL_RIGHT = "type_vessel_right";

    public final static String JSON_FIELD_TYPE_VESSEL_LEFT = "type_vessel_left";

    public final static String JSON_FIELD_BROWN_SCORE = "brown_score";

    public final static String JSON_FIELD_COMPOSITE_SCORE = "composite_score";

    public static final String JSON_FIELD_COLOR_TYPE = "image_type";

    public static final String JSON_FIELD_COLOR_ITA = "ita";

    public static final String JSON_FIELD_COLOR_SKINB = "skinb";

    public static final String JSON_FIELD_PARA_HUE = "para_hue";

    public static final String JSON_FIELD_IMG1_INFO = "img1_info";

    public static final String JSON_FIELD_IMG2_INFO = "img2_info";

    public static final String JSON_FIELD_SKIN_SENSITIVITY = "skin_sensitivity";

    /**
     * Wrinkle scores also split by region, eye and forehead, alongside the overall wrinkle_score.
     */
    public static final String JSON_FIELD_WRINKLE_SCORE_EYE = "wrinkle_score_eye";

    public static final String JSON_FIELD_WRINKLE_SCORE_FOREHEAD = "wrinkle_score_forehead";

    public static final String JSON_FIELD_SIGN_IDX = "sign_idx";

    public static final String JSON_FIELD_SKIN_RANKING = "skin_ranking";

    public static final String JSON_FIELD_PANDA_EYE = "panda_eye";

    public static final String JSON_FIELD_NASOLABIAL_FOLD = "nasolabial_fold";

    /* 熊猫眼检测 */

    public static final String JSON_FIELD_PANDA_SCORE = "panda_score";

    public static final String JSON_FIELD_PANDA_SCORE_REAL="panda_score_real";

    /**
     * The nasolabial score key is "nasolabial_score", shorter than the nasolabial_fold key, and it
     * has a _real variant like the panda score.
     */
    public static final String JSON_FIELD_NASOLABIAL_FLOD_SCORE = "nasolabial_score";

    public static final String JSON_FIELD_NASOLABIAL_FLOD_SCORE_REAL = "nasolabial_score_real";

    public static final String JSON_FIELD_ACNE = "acne";

    public static final String JSON_FIELD_ACNE_SCORE = "acne_score";

    public static final String JSON_FIELD_EYE_BAGS = "eye_bags";

    public static final String JSON_FIELD_NET_EYE_BAGS_SCORE = "eye_bags_score";

    public static final String JSON_FIELD_SUNBURN = "sunburn";

    /**
     * The sunburn score and num hold the same texts as JSON_FIELD_SCORE and JSON_FIELD_NUM, so a
     * lookup with either constant finds the same field of a given object.
     */
    public static final String JSON_FIELD_SUNBURN_SCORE = "score";

    public static final String JSON_FIELD_SUNBURN_NUM = "num";

    public static final String JSON_FIELD_SUNBURN_AREA = "area";

    public static final String JSON_FIELD_SUNBURN_CODE = "code";

    public static final String JSON_FIELD_AI_GENDER = "ai_gender";

    /* 综合结果 */

    public static final String JSON_FIELD_SCORE_RED_AVG = "score_red_avg";

    /**
     * The average keys follow the pattern score_<item>_avg, and black_head keeps its underscore,
     * as in score_black_head_avg.
     */
    public static final String JSON_FIELD_SCORE_PORES_AVG = "score_pores_avg";

    public static final String JSON_FIELD_SCORE_BLACKHEAD_AVG = "score_black_head_avg";

    public static final String JSON_FIELD_SCORE_BROWN_AVG = "score_brown_avg";

    public static final String JSON_FIELD_SCORE_SPOT_AVG = "score_spot_avg";

    public static final String JSON_FIELD_SCORE_WRINKLE_AVG = "score_wrinkle_avg";

    public static final String JSON_FIELD_SCORE_COMPOSITE_AVG = "score_composite_avg";

    public static final String JSON_FIELD_SCORE_PANDA_EYE_AVG = "score_panda_eye_avg";

    public static final String JSON_FIELD_SCORE_NASOLABIAL_FOLD_AVG
            = "score_nasolabial_fold_avg";

    public static final String JSON_FIELD_SCORE_ACNE_AVG = "score_acne_avg";

    public static final String JSON_FIELD_SCORE_EYE_BAGS_AVG = "score_eye_bags_avg";

    /**
     * 左、右、眼睛、额头各部分的分数字段，带 _show 后缀的用于显示
     */

    public static final String JSON_FIELD_SCORE_LEFT_SHOW = "score_left_show";

    public static final String JSON_FIELD_SCORE_RIGHT_SHOW = "score_right_show";

    public static final String JSON_FIELD_SCORE_EYE_SHOW = "score_eye_show";

    public static final String JSON_FIELD_SCORE_FOREHEAD_SHOW = "score_forehead_show";

    /**
     * The plain left, right, eye and forehead scores pair with the _show keys above; both forms
     * are distinct fields.
     */
    public static final String JSON_FIELD_SCORE_LEFT = "score_left";

    public static final String JSON_FIELD_SCORE_RIGHT = "score_right";

    public static final String JSON_FIELD_SCORE_EYE = "score_eye";

    public static final String JSON_FIELD_SCORE_FOREHEAD = "score_forehead";

    public static final String JSON_FIELD_SCORE_SHOW = "score_show";

    public static final String JSON_FIELD_SKIN_COLOR = "skin_color";

    /**
     * The constructor is private so the class cannot be instantiated; every member is a static
     * constant.
     */
    private Constant() {

    }
}
