/*
 * Holds the program's shared values as public static final fields. These include model data file
 * names, folder paths under a cache directory, score and threshold numbers, image-name suffixes,
 * JSON keys, stored-setting keys, action and notification strings, and numeric codes for errors,
 * items and picture types. Nearly every field is a compile-time constant that the compiler copies
 * into each class that reads it, so changing a value needs a rebuild of those readers. The three
 * path fields are the exception: they are computed once, when the class is initialised, from
 * FileUtil.getCacheFilePath(). Several numeric groups reuse the same values, so a code only means
 * something alongside the group it came from.
 */
package com.huawei.fairyapi.util;

public class Constant {

    /**
     * The COLOR_MODEL_ names below are bare file names, one each for the R, G, B and ITA channels.
     * They have no directory part, so on their own they only name a file relative to whatever
     * folder a reader resolves them against.
     */
    public static final String COLOR_MODEL_R = "modelR.dat";

    public static final String COLOR_MODEL_G = "modelG.dat";

    public static final String COLOR_MODEL_B = "modelB.dat";

    public static final String COLOR_MODEL_ITA = "modelITA.dat";

    public static final String SVM = "svm.dat";

    public static final String AGE_SVM = "age_svm.dat";

    /**
     * Calls FileUtil.getCacheFilePath() once, when the JVM initialises this class, and keeps the
     * absolute form of the returned file. This is not a compile-time constant, so readers load it
     * at run time instead of getting a copied literal. Reading an inlined constant does not start
     * class initialisation, but reading this field does. If the call throws, that first read fails
     * with ExceptionInInitializerError, and every later read fails with NoClassDefFoundError.
     */
    public static final String ROOT_PATH = FileUtil.getCacheFilePath().getAbsolutePath();

    /**
     * Plain concatenation onto ROOT_PATH with no trailing slash; a root of "/cache" gives
     * "/cache/model". It must stay below ROOT_PATH, because a simple-name forward reference in a
     * static initialiser does not compile.
     */
    public static final String PACKAGE_PATH = ROOT_PATH + "/model";

    /**
     * Four score marks, declared from 100 down to 60. MIN_SCORE further down also holds 60 but is
     * a separate constant, so editing one leaves the other unchanged.
     */
    public static final int SCORE_100 = 100;

    public static final int SCORE_90 = 90;

    public static final int SCORE_70 = 70;

    public static final int SCORE_60 = 60;

    /**
     * The ten SKIN_LEVEL_SCORE values are strictly increasing: 0, 40, 120, 250, 450, 750, 1250,
     * 2100, 3700, 7000. The gaps widen each step, from 40 up to 3300. Any scan that walks them in
     * order depends on that ordering, so a new level must be slotted in where its value keeps the
     * run ascending.
     */
    public static final int SKIN_LEVEL_SCORE_1 = 0;

    public static final int SKIN_LEVEL_SCORE_2 = 40;

    public static final int SKIN_LEVEL_SCORE_3 = 120;

    public static final int SKIN_LEVEL_SCORE_4 = 250;

    public static final int SKIN_LEVEL_SCORE_5 = 450;

    public static final int SKIN_LEVEL_SCORE_6 = 750;

    public static final int SKIN_LEVEL_SCORE_7 = 1250;

    public static final int SKIN_LEVEL_SCORE_8 = 2100;

    public static final int SKIN_LEVEL_SCORE_9 = 3700;

    public static final int SKIN_LEVEL_SCORE_10 = 7000;

    /**
     * These three are long values whose names carry milliseconds: 1000, 2000 and 200. Using long
     * means arithmetic with them is done in long, avoiding int overflow on large products.
     */
    public static final long ONE_SECOND_TIME_MILLIS = 1000;

    public static final long TWO_SECOND_TIME_MILLIS = 2000;

    public static final long PREVIEW_TIME_DELAYED = 200;

    /**
     * Another bare model file name with no directory part, like the COLOR_MODEL_ names above.
     */
    public static final String MULTI_RANDOMFOREST = "multi_randomforest.dat";

    /**
     * A plain int, unlike the long millisecond values above. ONE_MIN * ONE_SECOND_TIME_MILLIS
     * promotes to long and gives 60000.
     */
    public static final int ONE_MIN = 60;

    /**
     * The two capture-variant suffixes both start with an underscore and carry no extension.
     * NORMAL_PIC_COUNT further down equals the number of them declared, 2.
     */
    public static final String PIC_TORCH = "_Torch";

    public static final String PIC_FLASH = "_Flash";

    /**
     * Both extensions include their leading dot. Appending one directly to a stem such as
     * PIC_PORE_NOW gives "_pore_now.jpg" with no extra separator.
     */
    public static final String END_WITH_JPG = ".jpg";

    public static final String END_WITH_PPM = ".ppm";

    /**
     * The picture-name suffixes come in sets of now, old, young and result for each skin item, and
     * each starts with an underscore. The acne and nasolabial sets are declared in the order now,
     * young, old. Only the declaration order differs; the values follow the same pattern.
     */
    public static final String PIC_PORE_NOW = "_pore_now";

    public static final String PIC_PORE_OLD = "_pore_old";

    public static final String PIC_PORE_YOUNG = "_pore_young";

    public static final String PIC_PORES_RESULT = "_pore_result";

    public static final String PIC_BLACKHEAD_NOW = "_blackhead_now";

    public static final String PIC_BLACKHEAD_OLD = "_blackhead_old";

    public static final String PIC_BLACKHEAD_YOUNG = "_blackhead_young";

    public static final String PIC_BLACKHEAD_RESULT = "_blackhead_result";

    public static final String PIC_RED_NOW = "_red_now";

    public static final String PIC_RED_OLD = "_red_old";

    public static final String PIC_RED_YOUNG = "_red_young";

    public static final String PIC_RED_RESULT = "_red_result";

    public static final String PIC_SPOT_NOW = "_spot_now";

    public static final String PIC_SPOT_OLD = "_spot_old";

    public static final String PIC_SPOT_YOUNG = "_spot_young";

    public static final String PIC_SPOT_RESULT = "_spot_result";

    public static final String PIC_WRINKLE_NOW = "_wrinkle_now";

    public static final String PIC_WRINKLE_OLD = "_wrinkle_old";

    public static final String PIC_WRINKLE_YOUNG = "_wrinkle_young";

    public static final String PIC_WRINKLE_RESULT = "_wrinkle_result";

    public static final String PIC_PANDA_EYE_NOW = "_pic_panda_eye_now";

    public static final String PIC_PANDA_EYE_OLD = "_panda_eye_old";

    public static final String PIC_PANDA_EYE_YOUNG = "_panda_eye_young";

    public static final String PIC_PANDA_EYE_RESULT = "_panda_eye_result";

    public static final String PIC_ACNE_NOW = "_acne_now";

    public static final String PIC_ACNE_YOUNG = "_acne_young";

    public static final String PIC_ACNE_OLD = "_acne_old";

    public static final String PIC_ACNE_RESULT = "_acne_result";

    public static final String PIC_NASOLABIAL_NOW = "_nasolabial_now";

    public static final String PIC_NASOLABIAL_YOUNG = "_nasolabial_young";

    public static final String PIC_NASOLABIAL_OLD = "_nasolabial_old";

    public static final String PIC_NASOLABIAL_FLOD_RESULT = "_nasolabial_fold_result";

    /**
     * Eye bags have only a result suffix here, with no now, old or young variant.
     */
    public static final String PIC_EYE_BAGS_RESULT = "_eye_bags_result";

    /**
     * Built from ROOT_PATH the same way as PACKAGE_PATH, but this one ends with a slash. A file
     * name can therefore be appended directly, whereas PACKAGE_PATH needs a separator added. It
     * also has to stay below ROOT_PATH to compile.
     */
    public static final String PICTURE_RESULT_PATH = ROOT_PATH + "/huawei/com.huawei.mirror/picture_data/";

    /**
     * Several PRODUCT_ values are equal to JSON keys declared later ("pores", "red", "spot",
     * "acne"), while PRODUCT_BLACK is "black" and the JSON key is "black_head". Equal strings
     * compare equal with equals(), but each constant is separate, so editing one does not change
     * its twin.
     */
    public static final String PRODUCT_PORE = "pores";

    public static final String PRODUCT_BLACK = "black";

    public static final String PRODUCT_RED = "red";

    public static final String PRODUCT_SPOT = "spot";

    public static final String PRODUCT_NASO = "nasolabial";

    public static final String PRODUCT_PANDA = "panda";

    public static final String PRODUCT_ACNE_MARK = "acneMark";

    public static final String PRODUCT_ACNE = "acne";

    public static final String PRODUCT_EYE_BAG = "eyeBag";

    public static final String PRODUCT_EYE_WRINKLE = "eyeWrinkle";

    public static final String PRODUCT_BLOW_WRINKLE = "blowWrinkle";

    /**
     * Starts with a dot, so it is only a suffix; a full permission name needs a prefix joined in
     * front of it.
     */
    public static final String PERMISSION_LOCAL_BROADCAST = ".permission.LOCAL_BROADCAST";

    public static final String REQUEST_FROM_NETWORK_TIMESTAMPS = "request_from_network_timestamps";

    /**
     * MIN_SCORE matches SCORE_60 by value. MAX_TIMES is a plain count of 3 with no unit attached.
     */
    public static final int MIN_SCORE = 60;

    public static final int MAX_TIMES = 3;

    /**
     * Unprefixed keys "rate" and "num" are declared again further down as JSON_FIELD_ACNE_RATE and
     * JSON_FIELD_ACNE_NUM with the same values. Any of these constants therefore reads the same
     * JSON entry.
     */
    public static final String JSON_FIELD_RATE = "rate";

    public static final String JSON_FIELD_NUM = "num";

    public static final String JSON_FIELD_IMG1_INFO = "img1_info";

    public static final String JSON_FIELD_IMG2_INFO = "img2_info";

    public static final String JSON_FIELD_TIMESTAMP = "time_stamp";

    public static final String JSON_FIELD_BUCKETNAME = "bucketname";

    public static final String JSON_FIELD_USER_SUB_ID = "user_subid";

    public static final String JSON_FIELD_AGE = "age";

    public static final String JSON_FIELD_AI_AGE = "ai_age";

    public static final String JSON_FIELD_AI_GENDER = "ai_gender";

    public static final String JSON_FIELD_FM = "fm";

    /**
     * The pores keys set the pattern most skin items follow below: a base key plus _score,
     * _roi_pos, _img_bg_id, _img_result_id, _num, _rate, _ranking, _level, optional _clarity_fm
     * and _score_show. JSON lookups match key text exactly, including case. A renamed value here
     * silently stops matching data that uses the old spelling.
     */
    public static final String JSON_FIELD_PORES = "pores";

    public static final String JSON_FIELD_PORES_SCORE = "pores_score";

    public static final String JSON_FIELD_PORES_ROI_POS = "pores_roi_pos";

    public static final String JSON_FIELD_PORES_IMG_BG_ID = "pores_img_bg_id";

    public static final String JSON_FIELD_PORES_IMG_RESULT_ID = "pores_img_result_id";

    public static final String JSON_FIELD_PORES_NUM = "pores_num";

    public static final String JSON_FIELD_PORES_RATE = "pores_rate";

    public static final String JSON_FIELD_PORES_RANKING = "pores_ranking";

    public static final String JSON_FIELD_PORES_LEVEL = "pores_level";

    public static final String JSON_FIELD_PORES_CLARITY_FM = "pores_clarity_fm";

    public static final String JSON_FIELD_PORES_SCORE_SHOW = "pores_score_show";


    /**
     * The constant names say BLACKHEAD while the key values spell "black_head" with an underscore.
     * Build keys from these constants, not from the constant names.
     */
    public static final String JSON_FIELD_BLACKHEAD = "black_head";

    public static final String JSON_FIELD_BLACKHEAD_SCORE = "black_head_score";

    public static final String JSON_FIELD_BLACKHEAD_IMG_BG_ID = "black_head_img_bg_id";

    public static final String JSON_FIELD_BLACKHEAD_IMG_RESULT_ID = "black_head_img_result_id";

    public static final String JSON_FIELD_BLACKHEAD_NUM = "black_head_num";

    public static final String JSON_FIELD_BLACKHEAD_RATE = "black_head_rate";

    public static final String JSON_FIELD_BLACKHEAD_RANKING = "black_head_ranking";

    public static final String JSON_FIELD_BLACKHEAD_LEVEL = "black_head_level";

    public static final String JSON_FIELD_BLACKHEAD_CLARITY_FM = "black_head_clarity_fm";

    public static final String JSON_FIELD_BLACKHEAD_ROI_POS = "black_head_roi_pos";

    public static final String JSON_FIELD_BLACKHEAD_SCORE_SHOW = "black_head_score_show";

    /**
     * The red item has _sign_idx and _sign_area_ratio keys where pores and blackheads have _num,
     * and it has no _clarity_fm key.
     */
    public static final String JSON_FIELD_RED = "red";

    public static final String JSON_FIELD_RED_SCORE = "red_score";

    public static final String JSON_FIELD_RED_IMG_BG_ID = "red_img_bg_id";

    public static final String JSON_FIELD_RED_IMG_RESULT_ID = "red_img_result_id";

    public static final String JSON_FIELD_RED_SIGN_IDX = "red_sign_idx";

    public static final String JSON_FIELD_RED_RATE = "red_rate";

    public static final String JSON_FIELD_RED_RANKING = "red_ranking";

    public static final String JSON_FIELD_RED_LEVEL = "red_level";

    public static final String JSON_FIELD_RED_ROI_POS = "red_roi_pos";

    public static final String JSON_FIELD_RED_SIGN_AREA_RATIO = "red_sign_area_ratio";

    public static final String JSON_FIELD_RED_SCORE_SHOW = "red_score_show";

    /**
     * The spot set mirrors red but has no _sign_area_ratio key.
     */
    public static final String JSON_FIELD_SPOT = "spot";

    public static final String JSON_FIELD_SPOT_SCORE = "spot_score";

    public static final String JSON_FIELD_SPOT_IMG_BG_ID = "spot_img_bg_id";

    public static final String JSON_FIELD_SPOT_IMG_RESULT_ID = "spot_img_result_id";

    public static final String JSON_FIELD_SPOT_SIGN_IDX = "spot_sign_idx";

    public static final String JSON_FIELD_SPOT_RATE = "spot_rate";

    public static final String JSON_FIELD_SPOT_RANKING = "spot_ranking";

    public static final String JSON_FIELD_SPOT_LEVEL = "spot_level";

    public static final String JSON_FIELD_SPOT_ROI_POS = "spot_roi_pos";

    public static final String JSON_FIELD_SPOT_SCORE_SHOW = "spot_score_show";

    /**
     * The brown set has no _score_show key, unlike red and spot, so code iterating over all items
     * cannot assume every item has one.
     */
    public static final String JSON_FIELD_BROWN = "brown";

    public static final String JSON_FIELD_BROWN_SCORE = "brown_score";

    public static final String JSON_FIELD_BROWN_IMG_BG_ID = "brown_img_bg_id";

    public static final String JSON_FIELD_BROWN_IMG_RESULT_ID = "brown_img_result_id";

    public static final String JSON_FIELD_BROWN_SIGN_IDX = "brown_sign_idx";

    public static final String JSON_FIELD_BROWN_RATE = "brown_rate";

    public static final String JSON_FIELD_BROWN_RANKING = "brown_ranking";

    public static final String JSON_FIELD_BROWN_LEVEL = "brown_level";

    public static final String JSON_FIELD_BROWN_ROI_POS = "brown_roi_pos";

    /**
     * The constant names use FLOD while every value uses "nasolabial". Apart from the base key,
     * the values also drop "fold": the score key is "nasolabial_score", not
     * "nasolabial_fold_score". The set also includes separate left and right score keys.
     */
    public static final String JSON_FIELD_NASOLABIAL_FOLD = "nasolabial_fold";

    public static final String JSON_FIELD_NASOLABIAL_FLOD_SCORE = "nasolabial_score";

    public static final String JSON_FIELD_NASOLABIAL_FLOD_SCORE_LEFT = "nasolabial_score_left";

    public static final String JSON_FIELD_NASOLABIAL_FLOD_SCORE_RIGHT = "nasolabial_score_right";

    public static final String JSON_FIELD_NASOLABIAL_FLOD_IMG_BG_ID = "nasolabial_img_bg_id";

    public static final String JSON_FIELD_NASOLABIAL_FLOD_IMG_RESULT_ID = "nasolabial_img_result_id";

    public static final String JSON_FIELD_NASOLABIAL_FLOD_NUM = "nasolabial_num";

    public static final String JSON_FIELD_NASOLABIAL_FLOD_RATE = "nasolabial_rate";

    public static final String JSON_FIELD_NASOLABIAL_FLOD_RANKING = "nasolabial_ranking";

    public static final String JSON_FIELD_NASOLABIAL_FLOD_LEVEL = "nasolabial_level";

    public static final String JSON_FIELD_NASOLABIAL_FLOD_ROI_POS = "nasolabial_roi_pos";

    public static final String JSON_FIELD_NASOLABIAL_FLOD_SCORE_SHOW = "nasolabial_score_show";

    public static final String JSON_FIELD_WRINKLE = "wrinkle";

    public static final String JSON_FIELD_WRINKLE_SCORE = "wrinkle_score";

    public static final String JSON_FIELD_WRINKLE_IMG_BG_ID = "wrinkle_img_bg_id";

    public static final String JSON_FIELD_WRINKLE_IMG_RESULT_ID = "wrinkle_img_result_id";

    public static final String JSON_FIELD_WRINKLE_NUM = "wrinkle_num";

    public static final String JSON_FIELD_WRINKLE_RATE = "wrinkle_rate";

    public static final String JSON_FIELD_WRINKLE_RANKING = "wrinkle_ranking";

    public static final String JSON_FIELD_WRINKLE_LEVEL = "wrinkle_level";

    public static final String JSON_FIELD_WRINKLE_CLARITY_FM = "wrinkle_clarity_fm";

    public static final String JSON_FIELD_WRINKLE_ROI_POS = "wrinkle_roi_pos";

    public static final String JSON_FIELD_WRINKLE_SCORE_SHOW = "wrinkle_score_show";

    public static final String JSON_FIELD_ANALYSIS = "analysis";

    public static final String JSON_FIELD_ERR_CODE = "err_code";

    /**
     * Panda-eye keys split some measures by side (_level_left, _level_right) and add _area_rate
     * and _depth. There is no _num key for this item.
     */
    public static final String JSON_FIELD_PANDA_EYE = "panda_eye";

    public static final String JSON_FIELD_PANDA_RANKING = "panda_ranking";

    public static final String JSON_FIELD_PANDA_IMG_BG_ID = "panda_img_bg_id";

    public static final String JSON_FIELD_PANDA_IMG_RESULT_ID = "panda_img_result_id";

    public static final String JSON_FIELD_PANDA_SCORE = "panda_score";

    public static final String JSON_FIELD_PANDA_AREA_RATE = "panda_area_rate";

    public static final String JSON_FIELD_PANDA_DEPTH = "panda_depth";

    public static final String JSON_FIELD_PANDA_RATE = "panda_rate";

    public static final String JSON_FIELD_PANDA_LEVEL_LEFT = "panda_level_left";

    public static final String JSON_FIELD_PANDA_LEVEL_RIGHT = "panda_level_right";

    public static final String JSON_FIELD_PANDA_ROI_POS = "panda_roi_pos";

    public static final String JSON_FIELD_PANDA_SCORE_SHOW = "panda_score_show";

    /**
     * Acne has two sets of keys. JSON_FIELD_ACNE_* values are unprefixed ("level", "num", "rate",
     * "print_num"), while JSON_FIELD_NET_ACNE_* values carry an "acne_" prefix. The two sets are
     * different strings and read different entries.
     */
    public static final String JSON_FIELD_ACNE = "acne";

    /**
     * Holds the same text as JSON_FIELD_ERR_CODE, "err_code". ERR_CODE further down holds
     * "error_code", a different key, so the three are not interchangeable.
     */
    public static final String JSON_FIELD_ACNE_ERR_CODE = "err_code";

    public static final String JSON_FIELD_ACNE_IMG_BG_ID = "acne_img_bg_id";

    public static final String JSON_FIELD_ACNE_IMG_RESULT_ID = "acne_img_result_id";

    /**
     * JSON_FIELD_ACNE_LEVEL holds "level", the same text as JSON_FIELD_LEVEL below.
     */
    public static final String JSON_FIELD_ACNE_LEVEL = "level";

    public static final String JSON_FIELD_ACNE_NUM = "num";

    public static final String JSON_FIELD_ACNE_PRINT_NUM = "print_num";

    public static final String JSON_FIELD_ACNE_PRINT_RATE = "print_rate";

    public static final String JSON_FIELD_ACNE_RATE = "rate";

    public static final String JSON_FIELD_ACNE_SCORE_SHOW = "acne_score_show";

    public static final String JSON_FIELD_NET_ACNE_LEVEL = "acne_level";

    public static final String JSON_FIELD_NET_ACNE_NUM = "acne_num";

    public static final String JSON_FIELD_NET_ACNE_PRINT_NUM = "acne_print_num";

    public static final String JSON_FIELD_NET_ACNE_PRINT_RATE = "acne_print_rate";

    public static final String JSON_FIELD_NET_ACNE_RANKING = "acne_ranking";

    public static final String JSON_FIELD_NET_ACNE_RATE = "acne_rate";

    public static final String JSON_FIELD_NET_ACNE_SCORE = "acne_score";

    /**
     * The show key here is "eye_bags_show" and lacks the word "score" that other items' show keys
     * carry, so it cannot be derived by the _score_show pattern.
     */
    public static final String JSON_FIELD_EYE_BAGS = "eye_bags";

    public static final String JSON_FIELD_NET_EYE_BAGS_LEFT_SCORE = "eye_bags_score_left";

    public static final String JSON_FIELD_NET_EYE_BAGS_RANKING = "eye_bags_ranking";

    public static final String JSON_FIELD_NET_EYE_BAGS_RIGHT_SCORE = "eye_bags_score_right";

    public static final String JSON_FIELD_NET_EYE_BAGS_SCORE = "eye_bags_score";

    public static final String JSON_FIELD_NET_EYE_BAGS_SCORE_SHOW = "eye_bags_show";

    /**
     * The skin colour keys follow no item prefix ("level_hue", "ita", "skinb", "para_hue"). Each
     * _SCORE constant in this set holds a "_show" value, not a "_score" value.
     */
    public static final String JSON_FIELD_NET_COLOR_HUE = "level_hue";

    public static final String JSON_FIELD_NET_COLOR_HUE_SCORE = "level_hue_show";

    public static final String JSON_FIELD_NET_COLOR_ITA = "ita";

    public static final String JSON_FIELD_NET_COLOR_LEVEL = "level_color";

    public static final String JSON_FIELD_NET_COLOR_LEVEL_SCORE = "level_color_show";

    public static final String JSON_FIELD_NET_COLOR_SKINB = "skinb";

    public static final String JSON_FIELD_NET_PARA_HUE = "para_hue";

    /**
     * These generic keys have no item prefix and overlap some item-specific ones by value, for
     * example "level" and "score". Keys matching the same text address the same JSON entry within
     * one object.
     */
    public static final String JSON_FIELD_LEVEL = "level";

    public static final String JSON_FIELD_LEVEL_LEFT = "level_left";

    public static final String JSON_FIELD_LEVEL_RIGHT = "level_right";

    public static final String JSON_FIELD_LEVEL_SHOW = "level_show";

    public static final String JSON_FIELD_RATE_LEFT = "rate_left";

    public static final String JSON_FIELD_RATE_RIGHT = "rate_right";

    public static final String JSON_FIELD_AREA_RATE = "area_rate";

    public static final String JSON_FIELD_DEPTH = "depth";

    public static final String JSON_FIELD_SCORE_LEFT = "score_left";

    public static final String JSON_FIELD_SCORE_RIGHT = "score_right";

    public static final String JSON_FIELD_SCORE = "score";

    public static final String JSON_FIELD_SCORE_SHOW = "score_show";

    public static final String JSON_FIELD_SCORE_LEFT_SHOW = "score_left_show";

    public static final String JSON_FIELD_SCORE_RIGHT_SHOW = "score_right_show";

    public static final String JSON_FIELD_SKIN_AGE_SHOW = "skin_age_show";

    public static final String JSON_SKIN_COLOR = "skin_color";

    public static final String JSON_FIELD_COMP_RESULT = "comp_result";

    /**
     * Eye and forehead scores each have an unprefixed key and a "wrinkle_"-prefixed key, plus a
     * _show key for each area.
     */
    public static final String JSON_FIELD_SCORE_EYE = "score_eye";

    public static final String JSON_FIELD_WRINKLE_SCORE_EYE = "wrinkle_score_eye";

    public static final String JSON_FIELD_SCORE_FOREHEAD = "score_forehead";

    public static final String JSON_FIELD_WRINKLE_SCORE_FOREHEAD = "wrinkle_score_forehead";

    public static final String JSON_FIELD_SCORE_EYE_SHOW = "score_eye_show";

    public static final String JSON_FIELD_SCORE_FOREHEAD_SHOW = "score_forehead_show";

    /**
     * The bare names "fineness", "uniformity" and "tolerance" have "skin_"-prefixed counterparts
     * just below. The two forms are distinct keys.
     */
    public static final String JSON_FIELD_FINENESS = "fineness";

    public static final String JSON_FIELD_UNIFORMITY = "uniformity";

    public static final String JSON_FIELD_TOLERANCE = "tolerance";

    public static final String JSON_FIELD_SCORE_SKIN_FINENESS = "skin_fineness";

    public static final String JSON_FIELD_SCORE_SKIN_UNIFORMITY = "skin_uniformity";

    public static final String JSON_FIELD_SCORE_SKIN_TOLERANCE = "skin_tolerance";

    /**
     * Vitality keys come in pairs, a bare "vitality_" key and a "skin_vitality_" key, for wrinkles
     * and for panda eye.
     */
    public static final String JSON_FIELD_VITALITY_WRINKLE = "vitality_wrinkle";

    public static final String JSON_FIELD_SCORE_SKIN_VITALITY_WRINKLE = "skin_vitality_wrinkle";

    public static final String JSON_FIELD_VITALITY_PANDA_EYE = "vitality_panda_eye";

    public static final String JSON_FIELD_SCORE_SKIN_VITALITY_PANDA_EYE = "skin_vitality_panda_eye";

    public static final String JSON_MAKE_UP = "make_up";

    public static final String JSON_FIELD_COMPOSITE_SCORE="composite_score";

    public static final String JSON_FIELD_COMPOSITE_RESULT = "composite_result";

    public static final String JSON_FIELD_SKIN_TYPE = "skin_type";

    public static final String JSON_FIELD_SKIN_SENSITIVITY = "skin_sensitivity";

    public static final String JSON_FIELD_HISTORY_28DAY = "history_28day";

    public static final String JSON_FIELD_ROI_POS = "roi_pos";

    public static final String JSON_FIELD_SIGN_IDX = "sign_idx";

    public static final String JSON_FIELD_SIGN_AREA_RATIO = "sign_area_ratio";

    /**
     * Six "panda_type_" keys are split by vessel, pigment and struct on each side. The six
     * unprefixed "type_" keys below use the same suffixes without the panda prefix.
     */
    public static final String JSON_FIELD_PANDA_TYPE_VESSEL_LEFT = "panda_type_vessel_left";

    public static final String JSON_FIELD_PANDA_TYPE_PIGMENT_LEFT = "panda_type_pigment_left";

    public static final String JSON_FIELD_PANDA_TYPE_STRUCT_LEFT = "panda_type_struct_left";

    public static final String JSON_FIELD_PANDA_TYPE_VESSEL_RIGHT = "panda_type_vessel_right";

    public static final String JSON_FIELD_PANDA_TYPE_PIGMENT_RIGHT = "panda_type_pigment_right";

    public static final String JSON_FIELD_PANDA_TYPE_STRUCT_RIGHT = "panda_type_struct_right";

    public static final String JSON_FIELD_TYPE_VESSEL_LEFT = "type_vessel_left";

    public static final String JSON_FIELD_TYPE_PIGMENT_LEFT = "type_pigment_left";

    public static final String JSON_FIELD_TYPE_STRUCT_LEFT = "type_struct_left";

    public static final String JSON_FIELD_TYPE_VESSEL_RIGHT = "type_vessel_right";

    public static final String JSON_FIELD_TYPE_PIGMENT_RIGHT = "type_pigment_right";

    public static final String JSON_FIELD_TYPE_STRUCT_RIGHT = "type_struct_right";

    /**
     * Clarity error and fm keys exist once for each capture variant, torch and flash, matching the
     * PIC_TORCH and PIC_FLASH suffixes.
     */
    public static final String JSON_FIELD_PIC_CLARITY_ERR_CODE_TORCH = "pic_clarity_err_code_torch";

    public static final String JSON_FIELD_PIC_CLARITY_ERR_CODE_FLASH = "pic_clarity_err_code_flash";

    public static final String JSON_FIELD_PIC_FM_TORCH = "pic_fm_torch";

    public static final String JSON_FIELD_PIC_FM_FLASH = "pic_fm_flash";

    /**
     * Equals the two capture variants, torch and flash, declared in this class.
     */
    public static final int NORMAL_PIC_COUNT = 2;

    /**
     * The _INDEX values cover 1 through 9 with each used once, though they are declared out of
     * numeric order. A new index has to avoid all nine.
     */
    public static final int PORE_INDEX = 1;

    public static final int FINE_LINE_INDEX = 3;

    public static final int COLOR_SPOTS_INDEX = 5;

    public static final int BLACKHEAD_INDEX = 2;

    public static final int NASOLABIAL_FOLD_INDEX = 4;

    public static final int RED_ZONE_INDEX = 6;

    /**
     * YOUNG_AGE sits between the index constants but is not one of them. At 14 it lies outside
     * their 1 to 9 range.
     */
    public static final int YOUNG_AGE = 14;

    public static final int ACNE_INDEX = 8;

    public static final int PANDA_EYE_INDEX = 7;

    public static final int EYE_BAGS_INDEX = 9;

    /**
     * Bare model file names. The _970, _980 and _990 variants of glasses and eye-bags models
     * differ by file extension, so the right variant must be chosen by name rather than by
     * swapping the extension.
     */
    public static final String CLARITY_MODEL = "clarityDetect.dat";

    public static final String HWFACEATTRIBUTES_TOLERANCE = "tolerance_svm_colormoment.dat";

    public static final String GLASSES_DEEP_LEARNING_970 = "glasses_deep_learning_970.cambricon";

    public static final String GLASSES_DEEP_LEARNING_980 = "glasses_deep_learning_980.cambricon";

    public static final String GLASSES_DEEP_LEARNING_990 = "glasses_deep_learning_990.om";

    public static final String EYE_BAGS_DEEP_LEARNING_970 = "eye_bags_deep_learning_970.cambricon";

    public static final String EYE_BAGS_DEEP_LEARNING_980 = "eye_bags_deep_learning.cambricon.cambricon";

    public static final String EYE_BAGS_DEEP_LEARNING_990 = "eye_bags_deep_learning.om.om";

    /**
     * Written in hex, these are 0, 1, 2 and 100 in decimal. ERR_TMS_NO_VERSION (101),
     * ERR_USER_NO_EXIST (3) and ERR_DETAIL_TEXT_DATA_FAIL (4) further down extend the same small
     * range without clashing.
     */
    public static final int ERR_SUCCESS = 0x00000000;

    public static final int ERR_IMG_SUCCESS = 0x00000001;

    public static final int ERR_IMG_NOT_NEED_TO_CLOUD = 0x00000002;

    public static final int ERR_FAIL = 0x00000064;

    /**
     * Large error codes in several runs of consecutive values. A new code added to a run must not
     * reuse a neighbour's value, since the code alone identifies the condition.
     */
    public static final int ERROR_CODE_LIGHT_UNEVEN = 83951873;

    public static final int ERROR_CODE_LIGHT_INSUFFICIENT = 83951874;

    public static final int ERROR_CODE_LIGHT_UNEVEN_INSUFFICIENT = 83951875;

    public static final int ERROR_CODE_FRONT_NO_FACE = 83951876;

    public static final int ERROR_CODE_HEAD_TURN_RIGHT = 83952128;

    public static final int ERROR_CODE_FAR_AWAY = 83952129;

    public static final int ERROR_CODE_COME_CLOSER = 83952130;

    public static final int ERROR_CODE_NO_FACE_DETECT = 83952131;

    public static final int ERROR_CODE_HEAD_TURN_LEFT = 83952132;

    public static final int ERROR_CODE_HEAD_DOWN = 83952133;

    public static final int ERROR_CODE_HEAD_UP = 83952134;

    public static final int ERROR_CODE_PICK_UP_GLASSES = 83952135;

    public static final int ERROR_CODE_MOVE_TO_RIGHT = 83952136;

    public static final int ERROR_CODE_MOVE_TO_LEFT = 83952137;

    public static final int ERROR_CODE_CLOSE_EYES = 83952385;

    public static final int ERROR_CODE_PHONE_STABLE = 84148481;

    public static final int ERROR_CODE_PHONE_VERTICAL = 84148482;

    public static final int ERROR_CODE_PHONE_VERTICAL1 = 84148483;

    public static final int ERROR_CODE_PHONE_NULL = 84148484;

    /**
     * The PHONE_ values cover 1 through 9, each once, declared in no numeric order. Check the
     * whole group before assigning another value.
     */
    public static final int PHONE_P20 = 1;

    public static final int PHONE_MATE_20 = 3;

    public static final int PHONE_NOVA_3 = 2;

    public static final int PHONE_NOVA_4 = 5;

    public static final int PHONE_SEATTLE = 9;

    public static final int PHONE_YALE = 7;

    public static final int PHONE_MAGIC_2 = 4;

    public static final int PHONE_HORNOUR_V20 = 6;

    public static final int PHONE_P30 = 8;

    /**
     * A -1 marker, outside every non-negative code and index range in this class.
     */
    public static final int NOT_EXIST = -1;

    /**
     * GRADE_ values equal their suffix, declared from 8 down to 1.
     */
    public static final int GRADE_8 = 8;

    public static final int GRADE_7 = 7;

    public static final int GRADE_6 = 6;

    public static final int GRADE_5 = 5;

    public static final int GRADE_4 = 4;

    public static final int GRADE_3 = 3;

    public static final int GRADE_2 = 2;

    public static final int GRADE_1 = 1;

    /**
     * These are key names for stored user fields, not the user data itself.
     */
    public static final String USER_ACCOUNT_TYPE = "user_account_type";

    public static final String USER_DISPLAY_NAME = "display_name";

    public static final String USER_OPEN_ID = "user_id";

    public static final String USER_NICK_NAME = "user_nick_name";

    public static final String USER_BIRTHDAY = "user_birthday";

    public static final String USER_SEX = "user_sex";

    public static final String HEAD_IMG = "head_img";

    /**
     * A fixed year-month-day string with hyphen separators. Any parser reading it must accept that
     * layout.
     */
    public static final String DEFAULT_BIRTHDAY_TO_CLOUD = "1993-05-20";

    public static final String DEFAULT_DISPLAY_NAME = "skin";

    /**
     * Four base addresses, each ending at the port with no trailing slash. A path joined to one
     * must bring its own leading slash.
     */
    public static final String CLOUD_HTTPS_BETA = "https://test-a.backend.example:18080";

    public static final String CLOUD_HTTPS_GAMMA = "https://stage-a.backend.example:18080";

    public static final String CLOUD_HTTPS_BETA_SOUTH = "https://test-b.backend.example:18080";

    public static final String CLOUD_HTTPS_GAMMA_SOUTH = "https://stage-b.backend.example:18080";

    /**
     * DEFAULT_SEX and DEFAULT_AGE are both 0.
     */
    public static final int DEFAULT_SEX = 0;

    public static final int DEFAULT_AGE = 0;

    public static final String ITEM_PAGE = "item_page";

    public static final String SUM_PAGE = "sum_page";

    /**
     * These keys use bare names ("gender", "birthday", "skin_type"). SKIN_TYPE holds the same text
     * as JSON_FIELD_SKIN_TYPE.
     */
    public static final String GENDER ="gender";

    public static final String BIRTHDAY ="birthday";

    public static final String SKIN_TYPE ="skin_type";

    /**
     * SUBPROJECT_TYPE values skip 7 and 11. They also number items differently from the
     * TYPE_*_RESULT_PIC group below: spot is 3 here but 5 there, and brown is 6 here but 3 there.
     * A value from one group cannot be read as the other.
     */
    public static final int SUBPROJECT_TYPE_PORES = 0;

    public static final int SUBPROJECT_TYPE_BLACKHEAD = 1;

    public static final int SUBPROJECT_TYPE_RED = 2;

    public static final int SUBPROJECT_TYPE_SPOT = 3;

    public static final int SUBPROJECT_TYPE_WRINKLE = 4;

    public static final int SUBPROJECT_TYPE_COMPOSITE = 5;

    public static final int SUBPROJECT_TYPE_BROWN = 6;

    public static final int SUBPROJECT_TYPE_NASOLABIAL_FOLD = 8;

    public static final int SUBPROJECT_TYPE_PANDA_EYE = 9;

    public static final int SUBPROJECT_TYPE_ACNE = 10;

    public static final int SUBPROJECT_TYPE_EYE_BAGS = 12;

    public static final int ERR_TMS_NO_VERSION = 0x00000065;

    public static final int ERR_USER_NO_EXIST = 0x00000003;

    public static final int ERR_DETAIL_TEXT_DATA_FAIL = 0x00000004;

    public static final String SUB_USER_ID = "sub_id";

    public static final String SUB_USER_GENDER = "sub_user_gender";

    /**
     * Comma-separated index lists. Split on commas, the default gives six entries 0 to 5, ACNE
     * eight (0 to 7), EYE nine (0 to 8), PANDA seven (0 to 6), and NO five, with 3 absent from
     * "0,1,2,4,5".
     */
    public static final String DEFAULT_TABLE_TITLE_LIST_INDEX = "0,1,2,3,4,5";

    public static final String DEFAULT_TABLE_TITLE_LIST_INDEX_ACNE = "0,1,2,3,4,5,6,7";

    public static final String DEFAULT_TABLE_TITLE_LIST_INDEX_EYE = "0,1,2,3,4,5,6,7,8";

    public static final String DEFAULT_TABLE_TITLE_LIST_INDEX_NO = "0,1,2,4,5";

    public static final String DEFAULT_TABLE_TITLE_LIST_INDEX_PANDA = "0,1,2,3,4,5,6";

    /**
     * Stored-setting keys from here on are plain names. Their values are held elsewhere under
     * these keys.
     */
    public static final String KEY_TABLE_TITLE_LIST_INDEX = "key_table_title_list_index";

    public static final String MAIN_DIALOG_SWITCH = "main_dialog_switch";

    public static final String NUM_HOST_SKIN = "num_host_skin";

    public static final String LOGIN_HUA_WEI_ACCOUNT_SN_CHECK = "login_hua_wei_account_sn_check";

    public static final String HAD_APPLY_PERMISSION = "had_apply_permission";

    public static final String IS_FRONT_CAMERA = "is_front_camera";

    /**
     * IS_FLASH_ON and IS_VOICE_ENABLE use camelCase values, unlike the snake_case keys around
     * them. Key lookups are exact, so copy the literal as written.
     */
    public static final String IS_FLASH_ON = "isFlashOn";

    public static final String IS_VOICE_ENABLE = "isVoiceEnable";

    public static final String CAMERA_TIMES = "camera_times";

    public static final String FRONT_HISTORY_RECORD = "front_history_record";

    public static final String TOP_SCORE = "top_score";

    public static final String FIRST_LOGIN = "first_login";

    public static final String USER_HEAD_IMG_KEY = "user_head_img_key";

    public static final String USER_HEAD_IMG = "user_head_img";

    public static final String USER_SUBID = "user_subid";

    public static final String SUBPROJECT_TYPE = "sub_project_type";

    /**
     * The four values run 0 to 3 without gaps, so they fit as positions in a four-element array of
     * x, y, width and height.
     */
    public static final int FOCUS_POSITION_X = 0;

    public static final int FOCUS_POSITION_Y = 1;

    public static final int FOCUS_RECT_W = 2;

    public static final int FOCUS_RECT_H = 3;

    /**
     * The three request codes are distinct from each other (2, 1, 3), so a returned code
     * identifies which request it answers.
     */
    public static final int CAMERA_REQUEST_CODE = 2;

    public static final int ALBUM_REQUEST_CODE = 1;

    public static final int CLIP_REQUEST_CODE = 3;

    /**
     * FROM_CAMERA, FROM_USER_INFO, HW_LOGIN_TO and others share the value 1. Only the context a
     * value travels with tells them apart.
     */
    public static final int FROM_CAMERA = 1;

    public static final String KEY_FIT_PIC_NAME = "key_fit_pic_name";

    public static final int FROM_USER_INFO = 1;

    public static final int FRIEND_INFO_TO_SKIN_TYPE = 4;

    /**
     * The GET_ report values run 1 to 3 with no gaps.
     */
    public static final int GET_WEEKLY_REPORT = 1;

    public static final int GET_MONTHLY_REPORT = 2;

    public static final int GET_SUM_RECOMMEND_SKIN_PLAN = 3;

    public static final String INTENT_JOIN_TYPE = "intent_join_type";

    public static final String INTENT_KEY_PLAN_JSON = "intent_key_plan_json";

    public static final String INTENT_KEY_PLAN_FINISH = "intent_key_plan_finish";

    public static final String AGREE_SYNCHRONIZE_BI_DATA = "agree_synchronize_bi_data";

    public static final String HAD_TAKEN_PIC = "had_taken_pic";

    public static final String HAD_FRONT = "had_front";

    public static final String HAD_DOWN_LOAD_TIP = "had_down_load_tip";

    public static final String HAD_CLICK_FRONT_TIP = "had_click_front_tip";

    public static final String HAD_CLICK_FRONT_CONDITION = "had_click_front_condition";

    public static final String HAD_INPUT_USER_INFO ="had_input_user_info";

    public static final String HAD_INPUT_SKIN_TYPE ="had_input_skin_type";

    public static final String HAD_READ_TEST_COURSE = "had_read_test_course";

    public static final String HAD_GET_LAUNCH_DIALOG_INFO = "had_get_launch_dialog_info";

    /**
     * Action strings are plain lowercase names with no package prefix.
     */
    public static final String ACTION_PICTURE_PROCESS_MODULES = "action_picture_process_modules";

    public static final String ACTION_PICTURE_PROCESS_DONE = "action_picture_process_done";

    public static final String ACTION_RED_IMAGE_PROCESS_DONE = "action_red_image_process_done";

    public static final String ACTION_BLACKHEAD_IMAGE_PROCESS_DONE = "action_blackhead_image_process_done";

    public static final String ACTION_DETECT_NEW_FACE = "action_detect_new_face";

    public static final String ACTION_FACE_MATCHING = "action_face_matching";

    /**
     * Result-picture types cover 0 through 11, each used once; torch is 6 and flash is 7, and spot
     * (5) is declared before wrinkle (4). This numbering is separate from SUBPROJECT_TYPE.
     */
    public static final int TYPE_PORES_RESULT_PIC = 0;

    public static final int TYPE_BLACKHEAD_RESULT_PIC = 1;

    public static final int TYPE_RED_RESULT_PIC = 2;

    public static final int TYPE_BROWN_RESULT_PIC = 3;

    public static final int TYPE_SPOT_RESULT_PIC = 5;

    public static final int TYPE_WRINKLE_RESULT_PIC = 4;

    public static final int TYPE_NASOLABIAL_FOLD_RESULT_PIC = 8;

    public static final int TYPE_PANDA_EYE_RESULT_PIC = 9;

    public static final int TYPE_ACNE_RESULT_PIC = 10;

    public static final int TYPE_FLASH_PIC = 7;

    public static final int TYPE_TORCH_PIC = 6;

    public static final int TYPE_EYE_BAGS_RESULT_PIC = 11;

    /**
     * A two-way flag: 0 for data and 1 for image.
     */
    public static final int SKIN_EXAM_RESULT_TYPE_DATA = 0;

    public static final int SKIN_EXAM_RESULT_TYPE_IMG = 1;

    /**
     * Holds "error_code", unlike the "err_code" JSON keys above.
     */
    public static final String ERR_CODE = "error_code";

    public static final int DIALOG_DISAGREE = 0;

    public static final int DIALOG_AGREE = 1;

    /**
     * Priority values rise from 0 to 3 in the order MAX, HIGH, NORMAL, LOW.
     */
    public static final int VOICE_MAX_PRIORITY = 0;

    public static final int VOICE_HIGH_PRIORITY = 1;

    public static final int VOICE_NORMAL_PRIORITY = 2;

    public static final int VOICE_LOW_PRIORITY = 3;

    public static final int HW_LOGIN_TO = 1;

    /**
     * Each feature flag has three related constants: a key (HAD_MINE), a key for its stored
     * version (HAD_MINE_VERSION), and an int value (NEW_HAD_MINE_VERSION). Only the int is a
     * value; the other two name stored entries.
     */
    public static final String HAD_MINE = "had_mine";

    public static final String HAD_FRONT_VERSION = "had_front_version";

    public static final String HAD_MINE_VERSION = "had_mine_version";

    public static final String HAD_HOME = "had_home";

    public static final String HAD_HOME_VERSION = "had_home_version";

    /**
     * TAG_FRAGMENT_SKIN_TYPE holds an uppercase value while the other tags are lowercase. Tags
     * compare exactly, so case matters.
     */
    public static final String TAG_FRAGMENT_SKIN_TYPE = "TAG_FRAGMENT_SKIN_TYPE";

    public static final String TAG_FRAGMENT_MINE = "tag_fragment_mine";

    public static final String TAG_FRAGMENT_DISCOVER = "tag_fragment_discover";

    public static final String TAG_FRAGMENT_WELFARE = "tag_fragment_welfare";

    public static final int NEW_HAD_MINE_VERSION = 1;

    public static final int NEW_HAD_FRONT_VERSION = 1;

    public static final int NEW_HAD_HOME_VERSION = 1;

    public static final String VERSION_1_0_2_16 = "1.0.2.18";

    /**
     * The version string just above splits on "." into four parts, which matches this count.
     */
    public static final int APK_VERSION_SEGMENT_NUMBER = 4;

    /**
     * MAX_LINES_COLLAPSE and MAX_LINES_EXPAND are line counts of 3 and 1000.
     */
    public static final int MAX_LINES_COLLAPSE = 3;

    public static final int MAX_LINES_EXPAND = 1000;

    public static final String ANALYSIS_RESULT_STRING = "result_string";

    public static final int FROM_MAIN = 3;

    /**
     * Notification keys; those for weekly and monthly reports, plans and articles are each
     * separate strings.
     */
    public static final String CAMERA_REPORT_NOTIFICATION = "camera_report_notification";

    public static final String MASK_PLAN_NOTIFICATION = "mask_plan_notification";

    public static final String SLEEP_PLAN_NOTIFICATION = "sleep_plan_notification";

    public static final String WEEKLY_REPORT_NOTIFICATION = "weekly_report_notification";

    public static final String MONTHLY_REPORT_NOTIFICATION = "monthly_report_notification";

    public static final String PLAN_NOTIFICATION = "plan_notification";

    public static final String COMMENT_OR_PRAISE_NOTIFICATION = "comment_or_praise_notification";

    public static final String PUSH_LIVE_NOTIFICATION = "push_live_notification";

    public static final String ARTICLE_DETAIL_NOTIFICATION = "article_detail_notification";

    public static final String ARTICLE_DETAIL_ACTIVITY_NOTIFICATION = "article_detail_activity_notification";

    public static final String ARTICLE_DETAIL_KNOWLEDGE_NOTIFICATION = "article_detail_knowledge_notification";

    /**
     * PUSH_ keys name stored push fields. PUSH_REPORT_STAR_TIME's value is spelled as it stands,
     * "star", so match it literally.
     */
    public static final String PUSH_LIVE_ID = "push_live_id";

    public static final String PUSH_START_TIME = "push_start_time";

    public static final String PUSH_REPORT_STAR_TIME = "push_report_star_time";

    public static final String PUSH_END_TIME = "push_end_time";

    public static final String PUSH_ARTICLE_TITLE = "push_article_title";

    public static final String PUSH_ARTICLE_TYPE = "push_article_type";

    public static final String PUSH_ARTICLE_URL = "push_article_url";

    public static final String PUSH_ARTICLE_ID = "push_article_id";

    public static final String ARTICLE_LIST_NOTIFICATION = "article_list_notification";

    /**
     * Every push path begins with a slash and has no trailing slash.
     */
    public static final String PUSH_PATH_ACTIVITY_PLAN = "/notify_activity_skincareplan";

    public static final String PUSH_PATH_ACTIVITY_MASK_PLAN = "/notify_activity_mask_plan";

    public static final String PUSH_PATH_ACTIVITY_WEEKLY_REPORT = "/notify_activity_weekly_report";

    public static final String PUSH_PATH_ACTIVITY_MONTHLY_REPORT = "/notify_activity_monthly_report";

    public static final String PUSH_PATH_ACTIVITY_CAMERA_REPORT = "/notify_activity_camera_report";

    public static final String PUSH_PATH_ACTIVITY_LIVE = "/notify_activity_live";

    public static final String PUSH_PATH_ACTIVITY_LIST = "/notify_activity_list";

    public static final String PUSH_PATH_ACTIVITY_DETAIL = "/notify_activity_detail";

    public static final String PUSH_PATH_ACTIVITY_DETAIL_KNOWLEDGE = "/notify_activity_detail_knowledge";

    public static final String PUSH_PATH_ACTIVITY_DETAIL_ACTIVITY = "/notify_activity_detail_activity";

    public static final String PUSH_PATH_ACTIVITY_SLEEP_PLAN = "/notify_activity_sleep_plan";

    public static final String PUSH_PATH_COMMENT_PRAISE_NOTIFY = "/notify_comment_praise_notifies";

    public static final String COMMENT_OR_PRAISE_TYPE = "comment_or_praise_type";

    /**
     * A camelCase value, unlike the neighbouring snake_case keys.
     */
    public static final String START_FROM_NOTIFICATION = "StartFromPushNotification";

    public static final String ACTIVITY_TYPE = "activity_type";

    public static final String KEY_ACTIVITY_TYPE = "key_activity_type";

    public static final String KEY_FACIAL_PLAN_PROGRESS = "key_facial_plan_progress";

    public static final String KEY_FIRST_JOIN_ACTIVITY = "key_first_join_activity";

    public static final String COMMENT_NOTIFY_SWITCH = "comment_notify_switch";

    public static final String PHONE_NOTIFY_SWITCH = "phone_notify_switch";

    /**
     * Nickname result codes are 0, 1, 3 and 4; 2 is not assigned.
     */
    public static final int NICKNAME_SUCCESS = 0;

    public static final int NICKNAME_ERR = 1;

    public static final int NICKNAME_OUT = 3;

    public static final int NICKNAME_REPEAT = 4;

    /**
     * DEFAULT_ACCOUNT_TYPE and DEFAULT_SKIN are both 0.
     */
    public static final int DEFAULT_ACCOUNT_TYPE = 0;

    public static final String DEFAULT_OPEN_ID = "user_id";

    public static final String DEFAULT_HEAD_IMG = "";

    public static final int DEFAULT_SKIN = 0;

    /**
     * These IDs are strings, not numbers, so they compare with equals() rather than ==. Host and
     * default sub-ID share "0", and visitor values are "100".
     */
    public static final String DEFAULT_HOST_ID = "0";

    public static final String DEFAULT_VISITOR_ID = "100";

    public static final String DEFAULT_USER_SUBID = "0";

    public static final String VISITOR_USER_SUBID = "100";

    public static final String USER_SKIN_DRY_OILY = "user_skin_dry_oily";

    public static final String USER_SKIN_SEN_TOL = "user_skin_sen_tol";

    public static final String USER_PUSH_TOKEN = "USER_PUSH_TOKEN";

    /**
     * Both skin defaults are 0, a value outside the USER_SKIN_ codes further down (1 to 4 and 1 to
     * 2), so a default never equals a chosen type.
     */
    public static final int DEFAULT_SKIN_DRY_OILY = 0;

    public static final int DEFAULT_SKIN_SEN_TOL = 0;

    public static final int CAMERA_TO_COURSE = 1;

    public static final int OTHER_TO_COURSE = 2;

    /**
     * Four bare model file names sharing the "_adaboost.dat" ending, with no directory part.
     */
    public static final String ACNEMOLE_ADABOOST = "acnemole_adaboost.dat";

    public static final String ACNEHAIR_ADABOOST = "acnehair_adaboost.dat";

    public static final String ACNESKIN_ADABOOST = "acneskin_adaboost.dat";

    public static final String ACNESCAR_ADABOOST = "acnescar_adaboost.dat";

    public static final int NEW_HAD_PRAISE_VERSION = 1;

    public static final String HAD_PRAISE = "had_praise";

    public static final String HAD_PRAISE_VERSION = "had_praise_version";

    public static final String AGREE_PRIVACY_STATEMENT = "is_agree_privacy_statement";

    /**
     * USER_SEX_MALE is 0 and USER_SEX_FEMALE is 1.
     */
    public static final int USER_SEX_MALE = 0;

    public static final int USER_SEX_FEMALE = 1;

    /**
     * Dry and oily types run 1 to 4. The sensitive and tolerant pair reuses 1 and 2, so the two
     * groups overlap by value.
     */
    public static final int USER_SKIN_OILY = 1;

    public static final int USER_SKIN_DRY = 2;

    public static final int USER_SKIN_MID = 3;

    public static final int USER_SKIN_MIX = 4;

    public static final int USER_SKIN_SEN = 1;

    public static final int USER_SKIN_TOL = 2;

    /**
     * Plan types are 0, 1, 3, 4 and 5; 2 is not assigned.
     */
    public static final int USER_PLAN_TYPE_SLEEP = 0;

    public static final int USER_PLAN_TYPE_MASK = 1;

    public static final int USER_PLAN_TYPE_MOISTURIZING = 3;

    public static final int USER_PLAN_REDUCE_WRINKLE = 4;

    public static final int USER_PLAN_REMOVE_BLACKHEAD = 5;

    public static final String HAD_REMIND_HISTORY_SKIN = "had_remind_history_skin";

    public static final String HAD_REMIND_HISTORY_SKIN_VERSION = "had_remind_history_skin_version";

    public static final int NEW_HAD_REMIND_HISTORY_SKIN_VERSION = 1;

    public static final String YOUNG_OLD_PIC_SUB_USER_ID = "young_old_pic_sub_user_id";

    public static final String HAD_WEATHER_NURSINGADVICEACTIVITY = "had_weather_nursingadviceactivity";

    public static final String HOURLYSTR_IN_WEATHERPRESENTERIMPL = "hourlyStr_in_weatherpresenterimpl";

    public static final String WEATHERSTR_IN_WEATHERPRESENTERIMPL = "weatherStr_in_weatherpresenterimpl";

    public static final String KEY_ADVICE_FILE = "advice_file";

    public static final String KEY_ADVICE_1_FILE = "advice_1_file";

    public static final String KEY_ADVICE_TEMP_FILE = "advice_temp_file";

    /**
     * Two single full-width bracket characters that mark the start and end of a span, plus "@" as
     * a subtitle marker. Matching must use these exact characters, not ASCII brackets.
     */
    public static final String ADVICE_CHAR_UNDERLINE_BEGIN = "【";

    public static final String ADVICE_CHAR_UNDERLINE_END = "】";

    public static final String ADVICE_CHAR_SUBTITLE = "@";

    /**
     * Upload flags are 0 and 1.
     */
    public static final int FLAG_OLD_CREATE = 0;

    public static final int FLAG_UPLOAD = 1;

    /**
     * Each old/young pair uses consecutive values, young even and old one higher: pores 50/51,
     * black head 52/53, up to acne 64/65. Together the pairs fill 50 to 65 with no gaps.
     */
    public static final int TYPE_OLD_AGE_PORES = 51;

    public static final int TYPE_YOUNG_AGE_PORES = 50;

    public static final int TYPE_OLD_AGE_BLACK_HEAD = 53;

    public static final int TYPE_YOUNG_AGE_BLACK_HEAD = 52;

    public static final int TYPE_OLD_AGE_RED = 55;

    public static final int TYPE_YOUNG_AGE_RED = 54;

    public static final int TYPE_OLD_AGE_SPOT = 59;

    public static final int TYPE_YOUNG_AGE_SPOT = 58;

    public static final int TYPE_OLD_AGE_WRINKLE = 57;

    public static final int TYPE_YOUNG_AGE_WRINKLE = 56;

    public static final int TYPE_OLD_AGE_PANDA_EYE = 63;

    public static final int TYPE_YOUNG_AGE_PANDA_EYE = 62;

    public static final int TYPE_OLD_AGE_ACNE = 65;

    public static final int TYPE_YOUNG_AGE_ACNE = 64;

    public static final int TYPE_OLD_AGE_NASOLABIAL = 61;

    public static final int TYPE_YOUNG_AGE_NASOLABIAL = 60;

    /**
     * The "now" types run from 80 to 88 with 83 unassigned. They are declared out of numeric
     * order, spot at 85 before wrinkle at 84.
     */
    public static final int TYPE_NOW_AGE_PORES = 80;

    public static final int TYPE_NOW_AGE_BLACK_HEAD = 81;

    public static final int TYPE_NOW_AGE_RED = 82;

    public static final int TYPE_NOW_AGE_SPOT = 85;

    public static final int TYPE_NOW_AGE_WRINKLE = 84;

    public static final int TYPE_NOW_AGE_PANDA_EYE = 87;

    public static final int TYPE_NOW_AGE_ACNE = 88;

    public static final int TYPE_NOW_AGE_NASOLABIAL = 86;

    /**
     * Advice types are distinct values that jump past 14 and 16 to 20 before 21 to 23, and again
     * to 31.
     */
    public static final int TYPE_ADVICE_PORE = 1;

    public static final int TYPE_ADVICE_BLACKHEAD = 2;

    public static final int TYPE_ADVICE_RED = 3;

    public static final int TYPE_ADVICE_SPOT = 4;

    public static final int TYPE_ADVICE_WRINKLE = 5;

    public static final int TYPE_ADVICE_WRINKLE_FOREHEAD = 6;

    public static final int TYPE_ADVICE_MORNING_PROCESS = 7;

    public static final int TYPE_ADVICE_NIGHT_PROCESS = 8;

    public static final int TYPE_ADVICE_UV_RAYS = 9;

    public static final int TYPE_ADVICE_TEMPERATURE = 10;

    public static final int TYPE_ADVICE_HUMIDITY = 11;

    public static final int TYPE_ADVICE_AIR_QUALITY = 12;

    public static final int TYPE_ADVICE_LINK = 13;

    public static final int TYPE_ADVICE_COMP = 15;

    public static final int TYPE_ADVICE_PANDA_EYE = 22;

    public static final int TYPE_ADVICE_ACNE = 23;

    public static final int TYPE_ADVICE_NASOLABIAL_FOLD = 21;

    public static final int TYPE_ADVICE_EYE_BAGS = 31;

    /**
     * TYPE_ID values equal their suffixes.
     */
    public static final int TYPE_ID_1 = 1;

    public static final int TYPE_ID_2 = 2;

    public static final int TYPE_ID_14 = 14;

    /**
     * The two query types use 2 and 4.
     */
    public static final int TYPE_QUERY_BLACK_BG_IMG_BACK = 2;

    public static final int TYPE_QUERY_PORES_BG_IMG_BACK = 4;

    /**
     * Each threshold group ascends: five temperature cut points split a scale into six bands, two
     * humidity points into three, five air-quality points into six, and four UV points into five.
     * A new point must keep its group in order.
     */
    public static final int THRESHOLD_TEMPERATURE_1 = 5;

    public static final int THRESHOLD_TEMPERATURE_2 = 15;

    public static final int THRESHOLD_TEMPERATURE_3 = 25;

    public static final int THRESHOLD_TEMPERATURE_4 = 30;

    public static final int THRESHOLD_TEMPERATURE_5 = 35;

    public static final int THRESHOLD_HUMIDITY_1 = 30;

    public static final int THRESHOLD_HUMIDITY_2 = 70;

    public static final int THRESHOLD_AIR_QUALITY_1 = 50;

    public static final int THRESHOLD_AIR_QUALITY_2 = 100;

    public static final int THRESHOLD_AIR_QUALITY_3 = 150;

    public static final int THRESHOLD_AIR_QUALITY_4 = 200;

    public static final int THRESHOLD_AIR_QUALITY_5 = 300;

    public static final int THRESHOLD_UV_1 = 2;

    public static final int THRESHOLD_UV_2 = 4;

    public static final int THRESHOLD_UV_3 = 6;

    public static final int THRESHOLD_UV_4 = 9;

    /**
     * Holds the same text as JSON_FIELD_SKIN_SENSITIVITY but is a separate constant.
     */
    public static final String SKIN_SENSITIVITY = "skin_sensitivity";

    public static final String KEY_INTENT_KNOWLEDGE_ACTIVITY = "key_intent_knowledge_activity";

    public static final String KEY_NEW_ACCOUNT = "new_account";

    public static final String KEY_FRAGMENT_TAG = "key_fragment_tag";

    public static final String KEY_TAKE_PHOTO_TIME = "key_take_photo_time";

    public static final String ADD_PLAN_RED_DOT = "add_plan_red_dot";

    /**
     * The two plan-added markers use 1 and 2.
     */
    public static final int HAD_ADDED_PLAN_MINE = 1;

    public static final int HAD_ADDED_PLAN_MAIN = 2;

    /**
     * The TRACK_PRODUCT_ADDITION values equal their suffix, from 1 to 20.
     */
    public static final int TRACK_PRODUCT_ADDITION1 = 1;

    public static final int TRACK_PRODUCT_ADDITION2 = 2;

    public static final int TRACK_PRODUCT_ADDITION3 = 3;

    public static final int TRACK_PRODUCT_ADDITION4 = 4;

    public static final int TRACK_PRODUCT_ADDITION5 = 5;

    public static final int TRACK_PRODUCT_ADDITION6 = 6;

    public static final int TRACK_PRODUCT_ADDITION7 = 7;

    public static final int TRACK_PRODUCT_ADDITION8 = 8;

    public static final int TRACK_PRODUCT_ADDITION9 = 9;

    public static final int TRACK_PRODUCT_ADDITION10 = 10;

    public static final int TRACK_PRODUCT_ADDITION11 = 11;

    public static final int TRACK_PRODUCT_ADDITION12 = 12;

    public static final int TRACK_PRODUCT_ADDITION13 = 13;

    public static final int TRACK_PRODUCT_ADDITION14 = 14;

    public static final int TRACK_PRODUCT_ADDITION15 = 15;

    public static final int TRACK_PRODUCT_ADDITION16 = 16;

    public static final int TRACK_PRODUCT_ADDITION17 = 17;

    public static final int TRACK_PRODUCT_ADDITION18 = 18;

    public static final int TRACK_PRODUCT_ADDITION19 = 19;

    public static final int TRACK_PRODUCT_ADDITION20 = 20;

    /**
     * The WEEK values equal their suffix, from 1 to 7.
     */
    public static final int WEEK1 = 1;

    public static final int WEEK2 = 2;

    public static final int WEEK3 = 3;

    public static final int WEEK4 = 4;

    public static final int WEEK5 = 5;

    public static final int WEEK6 = 6;

    public static final int WEEK7 = 7;

    /**
     * More feature flags using the key, version-key and int-value pattern described above.
     */
    public static final String HAD_LOGIN_HUA_WEI_ACCOUNT = "had_login_hua_wei_account";

    public static final String HAD_DISCOVER = "had_discover";

    public static final String HAD_WELFARE = "had_welfare";

    public static final int NEW_HAD_DISCOVER_VERSION = 1;

    public static final String HAD_DISCOVER_VERSION = "had_discover_version";

    public static final int NEW_HAD_WELFARE_VERSION = 1;

    public static final int NEW_HAD_MAIN_GUIDE_VERSION = 1;

    public static final String HAD_WELFARE_VERSION = "had_welfare_version";

    public static final String HAD_MAIN_GUIDE = "had_main_guide";

    public static final String HAD_MAIN_GUIDE_VERSION = "had_main_guide_version";

    public static final String HAD_CONFIRM_SYNCHRONIZE_TEST_RECORD = "had_confirm_synchronize_test_record";

    /**
     * Key names for stored certification values.
     */
    public static final String PHONE_CERTIFICATION_BUCKET_NAME = "phone_certification_bucket_name";

    public static final String PHONE_CERTIFICATION_PICTURE_ID = "phone_certification_picture_id";

    /**
     * The only constructor is private, so no code outside this class can create an instance or
     * subclass it. Every member is static, so no instance is ever needed.
     */
    private Constant() {}
}
