/*
 * Holds only compile-time string constants that name database tables and columns; nothing here
 * runs, keeps state or needs a call order. Six table names and seven shared column names sit at
 * the top level. Fifteen nested classes group further column names, and each implements
 * BaseColumns, so it also carries the standard _ID ("_id") and _COUNT ("_count") names. Callers
 * read a column through its group, as in PoreInfo.PORES_SCORE, and the string value, not the
 * constant's name, is the column name.
 */
package com.huawei.fairy.history.db;

import android.provider.BaseColumns;

/**
 * Every member is a static final String set from a literal, so the compiler copies each value into
 * any class that reads it; after changing a value, every such class must be recompiled or it keeps
 * the old string.
 */
public final class SkinDetectionDataContract {

    /**
     * The six table names are lowercase words joined by underscores; they all differ from one
     * another, and none repeats a column name declared below.
     */
    public static final String USER_INFO_TABLE_NAME = "user_info_table";

    /**
     * The value "average_table" drops the user prefix that the constant's name carries, so search
     * by the value when tracing where this table is used.
     */
    public static final String USER_AVERAGE_TABLE_NAME = "average_table";

    public static final String RESULT_HISTORY_TABLE_NAME = "result_history_table";

    public static final String DELETED_TABLE_NAME = "deleted_table";

    public static final String RESULT_CACHE_TABLE_NAME = "result_cache_table";

    public static final String SUB_USER_INFO_TABLE_NAME = "sub_user_info_table";
    /**
     * These columns are named at the top level rather than inside a group. TIMESTAMP here has the
     * same value as UserInfo.TIMESTAMP and CompositeInfo.TIMESTAMP; inside those classes the plain
     * name TIMESTAMP refers to their own field, which hides this one.
     */
    public static final String TIMESTAMP = "timestamp";
    public static final String IS_UPLOAD = "is_upload";
    public static final String IMG1_INFO = "img1_info";
    public static final String IMG2_INFO = "img2_info";
    public static final String EXAM_LUX = "exam_lux";
    /**
     * The value is "sub_id", which is shorter than the constant's name; copy it exactly rather
     * than deriving it from the name.
     */
    public static final String SUB_USER_ID = "sub_id";
    public static final String EXAM_TYPE = "exam_type";

    /**
     * Column names for a user's record. USER_ID has the value "user_id", the same as
     * CompositeInfo.COMPOSITE_USER_ID, so both constants name one column name. The _ID inherited
     * from BaseColumns is a separate name, "_id".
     */
    public static class UserInfo implements BaseColumns {
        public static final String USER_ID = "user_id";
        public static final String BIRTHDAY = "birthday";
        public static final String GENDER = "gender";
        public static final String LOCATION = "location";
        public static final String USER_NICK_NAME = "user_nick_name";
        public static final String HEAD_IMG = "head_img";
        public static final String IMG_ID = "img_id";
        public static final String SKIN_COLOR = "skin_color";
        public static final String SKIN_TYPE = "skin_type";
        public static final String SCORE = "score";
        public static final String TIMESTAMP = "timestamp";
        public static final String ACCOUNT_TYPE = "account_type";
        public static final String IS_MODIFY = "is_modify";
        public static final String IS_NEW_CREATE = "is_new_create";
        /**
         * BUCKET_NAME and LOCATION_NUM join their words with no underscore ("bucketname",
         * "locationnum"), unlike the other values in this class.
         */
        public static final String BUCKET_NAME = "bucketname";
        public static final String ACCEPT_PUSH_MESSAGE = "accept_push_message";
        public static final String LOCATION_NUM = "locationnum";
        public static final String SKIN_SENSITIVITY = "skin_sensitivity";
        public static final String LATEST_SCORE = "latest_score";
    }

    /**
     * Most constants here carry a COMPOSITE_ prefix that the values do not share. For example,
     * COMPOSITE_RANKING maps to "skin_ranking" and SKIN_AGE to "skin_age".
     */
    public static class CompositeInfo implements BaseColumns {
        public static final String COMPOSITE_USER_ID = "user_id";
        public static final String COMPOSITE_SCORE = "composite_score";
        public static final String SKIN_AGE = "skin_age";
        public static final String COMPOSITE_RANKING = "skin_ranking";
        public static final String TIMESTAMP = "timestamp";
    }

    /**
     * Most result groups below share this layout. Each has two image id columns (result and
     * background), a score with a separate _show score, a rate, a ranking and a level, plus extras
     * such as a count, a clarity_fm value or a roi_pos.
     */
    public static class PoreInfo implements BaseColumns {
        public static final String PORES_IMG_RESULT_ID = "pores_img_result_id";
        public static final String PORES_IMG_BG_ID = "pores_img_bg_id";
        public static final String PORES_LEVEL = "pores_level";
        public static final String PORES_SCORE = "pores_score";
        public static final String PORES_SCORE_SHOW = "pores_score_show";
        public static final String PORES_RATE = "pores_rate";
        public static final String PORES_RANKING = "pores_ranking";
        public static final String PORES_NUM = "pores_num";
        public static final String PORES_CLARITY_FM = "pores_clarity_fm";
        public static final String PORES_ROI_POS = "pores_roi_pos";
    }

    /**
     * The constant names use BLACKHEAD_ while the values use "black_head_", so a name built from
     * the constant's spelling would not match any column here.
     */
    public static class BlackheadInfo implements BaseColumns {
        public static final String BLACKHEAD_IMG_RESULT_ID = "black_head_img_result_id";
        public static final String BLACKHEAD_IMG_BG_ID = "black_head_img_bg_id";
        public static final String BLACKHEAD_LEVEL = "black_head_level";
        public static final String BLACKHEAD_SCORE = "black_head_score";
        public static final String BLACKHEAD_SCORE_SHOW = "black_head_score_show";
        public static final String BLACKHEAD_RATE = "black_head_rate";
        public static final String BLACKHEAD_RANKING = "black_head_ranking";
        public static final String BLACKHEAD_NUM = "black_head_num";
        public static final String BLACKHEAD_CLARITY_FM = "black_head_clarity_fm";
        public static final String BLACKHEAD_ROI_POS = "black_head_roi_pos";
    }

    public static class RedInfo implements BaseColumns {
        public static final String RED_IMG_BG_ID = "red_img_result_id";
        public static final String RED_IMG_RESULT_ID = "red_img_bg_id";
        public static final String RED_ROI_POS = "red_roi_pos";
        public static final String RED_SIGN_AREA_RATIO = "red_sign_area_ratio";
        public static final String RED_SCORE = "red_score";
        public static final String RED_SCORE_SHOW = "red_score_show";
        public static final String RED_RATE = "red_rate";
        public static final String RED_RANKING = "red_ranking";
        /**
         * RedInfo and SpotInfo carry a sign_idx column and no _num column; BrownInfo also has a
         * sign_idx column.
         */
        public static final String RED_SIGN_IDX = "red_sign_idx";
        public static final String RED_LEVEL = "red_level";
    }

    public static class SpotInfo implements BaseColumns {
        public static final String SPOT_IMG_RESULT_ID = "spot_img_bg_id";
        public static final String SPOT_IMG_BG_ID = "spot_img_result_id";
        public static final String SPOT_ROI_POS = "spot_roi_pos";
        public static final String SPOT_SIGN_IDX = "spot_sign_idx";
        public static final String SPOT_SCORE = "spot_score";
        public static final String SPOT_SCORE_SHOW = "spot_score_show";
        public static final String SPOT_RATE = "spot_rate";
        public static final String SPOT_RANKING = "spot_ranking";
        public static final String SPOT_LEVEL = "spot_level";
    }

    /**
     * Besides the overall score, wrinkle columns hold separate forehead and eye scores, and each
     * score is paired with its own _show column name.
     */
    public static class WrinkleInfo implements BaseColumns {
        public static final String WRINKLE_IMG_RESULT_ID = "wrinkle_img_result_id";
        public static final String WRINKLE_IMG_BG_ID = "wrinkle_img_bg_id";
        public static final String WRINKLE_ROI_POS = "wrinkle_roi_pos";
        public static final String WRINKLE_SCORE = "wrinkle_score";
        public static final String WRINKLE_SCORE_SHOW = "wrinkle_score_show";
        public static final String WRINKLE_RATE = "wrinkle_rate";
        public static final String WRINKLE_RANKING = "wrinkle_ranking";
        public static final String WRINKLE_NUM = "wrinkle_num";
        public static final String WRINKLE_CLARITY_FM = "wrinkle_clarity_fm";
        public static final String WRINKLE_SCORE_FOREHEAD = "wrinkle_score_forehead";
        public static final String WRINKLE_SCORE_FOREHEAD_SHOW = "wrinkle_score_forehead_show";
        public static final String WRINKLE_SCORE_EYE = "wrinkle_score_eye";
        public static final String WRINKLE_SCORE_EYE_SHOW = "wrinkle_score_eye_show";
        public static final String WRINKLE_LEVEL = "wrinkle_level";
    }

    /**
     * Values here use a double underscore after nasolabial_fold, except NASOLABIAL_FOLD_NUM and
     * NASOLABIAL_FOLD_LEVEL, which use one. Joining a prefix to a suffix would not match both
     * forms, so always go through the constants.
     */
    public static class NasolabialFoldInfo implements BaseColumns {
        public static final String NASOLABIAL_FOLD_IMG_RESULT_ID = "nasolabial_fold__img_result_id";
        public static final String NASOLABIAL_FOLD_IMG_BG_ID = "nasolabial_fold__img_bg_id";

        public static final String NASOLABIAL_FOLD_RATE = "nasolabial_fold__rate";
        /**
         * Left and right scores sit beside the combined NASOLABIAL_FOLD_SCORE, and each of the
         * three has its own _show partner.
         */
        public static final String NASOLABIAL_FOLD_SCORE_LEFT = "nasolabial_fold__score_left";
        public static final String NASOLABIAL_FOLD_SCORE_LEFT_SHOW = "nasolabial_fold__score_left_show";
        public static final String NASOLABIAL_FOLD_SCORE_RIGHT = "nasolabial_fold__score_right";
        public static final String NASOLABIAL_FOLD_SCORE_RIGHT_SHOW = "nasolabial_fold__score_right_show";
        public static final String NASOLABIAL_FOLD_SCORE = "nasolabial_fold__score";
        public static final String NASOLABIAL_FOLD_SCORE_SHOW = "nasolabial_fold__score_show";
        public static final String NASOLABIAL_FOLD_RANKING = "nasolabial_fold__ranking";
        public static final String NASOLABIAL_FOLD_NUM = "nasolabial_fold_num";
        public static final String NASOLABIAL_FOLD_ROI_POS = "nasolabial_fold__roi_pos";
        public static final String NASOLABIAL_FOLD_LEVEL = "nasolabial_fold_level";
    }

    public static class PandaInfo implements BaseColumns {
        public static final String PANDA_IMG_RESULT_ID = "panda_img_result_id";
        public static final String PANDA_IMG_BG_ID = "panda_img_bg_id";
        /**
         * Panda columns come in left and right pairs for the pigment, struct and vessel types and
         * for the level. Score, score show, rate, ranking, area_rate, depth and roi_pos are single
         * columns.
         */
        public static final String PANDA_TYPE_PIGMENT_LEFT = "panda_type_pigment_left";
        public static final String PANDA_TYPE_STRUCT_LEFT = "panda_type_struct_left";
        public static final String PANDA_TYPE_VESSEL_LEFT = "panda_type_vessel_left";
        public static final String PANDA_SCORE = "panda_score";
        public static final String PANDA_SCORE_SHOW = "panda_score_show";
        public static final String PANDA_RATE = "panda_rate";
        public static final String PANDA_RANKING = "panda_ranking";
        public static final String PANDA_TYPE_PIGMENT_RIGHT = "panda_type_pigment_right";
        public static final String PANDA_TYPE_STRUCT_RIGHT = "panda_type_struct_right";
        public static final String PANDA_TYPE_VESSEL_RIGHT = "panda_type_vessel_right";
        public static final String PANDA_LEVEL_LEFT = "panda_level_left";
        public static final String PANDA_LEVEL_RIGHT = "panda_level_right";
        public static final String PANDA_AREA_RATE = "panda_area_rate";
        public static final String PANDA_DEPTH = "panda_depth";
        public static final String PANDA_ROI_POS = "panda_roi_pos";
    }

    public static class AcneInfo implements BaseColumns {
        public static final String ACNE_IMG_RESULT_ID = "acne_img_result_id";
        public static final String ACNE_IMG_BG_ID = "acne_img_bg_id";
        public static final String ACNE_SCORE = "acne_score";
        public static final String ACNE_SCORE_SHOW = "acne_score_show";
        public static final String ACNE_RATE = "acne_rate";
        public static final String ACNE_LEVEL = "acne_level";
        public static final String ACNE_RANKING = "acne_ranking";
        public static final String ACNE_NUM = "acne_num";
        /**
         * ACNE_PRINT_RATE and ACNE_PRINT_NUM form a second rate and count pair beside ACNE_RATE
         * and ACNE_NUM.
         */
        public static final String ACNE_PRINT_RATE = "acne_print_rate";
        public static final String ACNE_PRINT_NUM = "acne_print_num";
    }

    public static class EyeBagsInfo implements BaseColumns {
        public static final String EYE_BAGS_IMG_RESULT_ID = "eye_bags_img_result_id";
        public static final String EYE_BAGS_IMG_BG_ID = "eye_bags_img_bg_id";
        public static final String EYE_BAGS_SCORE = "eye_bags_score";
        public static final String EYE_BAGS_SCORE_SHOW = "eye_bags_score_show";
        /**
         * Rate, level and score are split into left and right columns. The score also has a
         * combined value with a _show partner, and the ranking is a single column.
         */
        public static final String EYE_BAGS_RATE_LEFT = "eye_bags_rate_left";
        public static final String EYE_BAGS_RATE_RIGHT = "eye_bags_rate_right";
        public static final String EYE_BAGS_RANKING = "eye_bags_ranking";
        public static final String EYE_BAGS_LEVEL_LEFT = "eye_bags_level_left";
        public static final String EYE_BAGS_LEVEL_RIGHT = "eye_bags_level_right";
        public static final String EYE_BAGS_SCORE_LEFT = "eye_bags_score_left";
        public static final String EYE_BAGS_SCORE_RIGHT = "eye_bags_score_right";
    }

    /**
     * BrownInfo has no _show score column, unlike every result group above it.
     */
    public static class BrownInfo implements BaseColumns {
        public static final String BROWN_IMG_RESULT_ID = "brown_img_result_id";
        public static final String BROWN_IMG_BG_ID = "brown_img_bg_id";
        public static final String BROWN_ROI_POS = "brown_roi_pos";
        public static final String BROWN_SIGN_IDX = "brown_sign_idx";
        public static final String BROWN_SCORE = "brown_score";
        public static final String BROWN_RATE = "brown_rate";
        public static final String BROWN_RANKING = "brown_ranking";
        public static final String BROWN_LEVEL = "brown_level";
    }

    /**
     * ColorInfo has no image id, score, rate or ranking columns. It holds color_type, color_level
     * and the ita, hue, skinb and para_hue values under the names shown.
     */
    public static class ColorInfo implements BaseColumns {
        public static final String COLOR_TYPE = "color_type";
        public static final String COLOR_ITA = "color_ita";
        public static final String COLOR_HUE = "color_hue";
        public static final String COLOR_SKINB = "color_skinb";
        public static final String COLOR_LEVEL = "color_level";
        public static final String PARA_HUE = "para_hue";
    }

    /**
     * Unlike the result groups, PicInfo has no score, ranking or image id columns. Its clarity
     * error codes and fm values each come as a flash column and a torch column.
     */
    public static class PicInfo implements BaseColumns {
        public static final String PITCH_VALUE = "pitch_value";
        public static final String PIC_CLARITY_ERR_CODE_FLASH = "pic_clarity_err_code_flash";
        public static final String PIC_CLARITY_ERR_CODE_TORCH = "pic_clarity_err_code_torch";
        public static final String PIC_FM_FLASH = "pic_fm_flash";
        public static final String PIC_FM_TORCH = "pic_fm_torch";
        public static final String UNIFORM_ILLU = "uniform_illu";
        public static final String MAKE_UPS = "make_ups";
        public static final String LOCAL_PIC_FLG = "local_pic_flg";
    }

    /**
     * SunBurnInfo is the smallest result group: two image ids, an area, a score and a num, with no
     * _show, rate, ranking or level column.
     */
    public static class SunBurnInfo implements BaseColumns {
        public static final String SUN_IMG_RESULT_ID = "sun_img_result_id";
        public static final String SUN_IMG_BG_ID = "sun_img_bg_id";
        public static final String SUN_AREA = "sun_area";
        public static final String SUN_SCORE = "sun_score";
        public static final String SUN_NUM = "sun_num";
    }

}
