/*
 * Creates and migrates an encrypted SQLCipher database of skin detection results, result history,
 * deleted entries, user and sub-user profiles and per-user score averages. The public constructor
 * opens it at schema version 26 with a password from the caller. The open-helper base class calls
 * onCreate for a new file and onUpgrade for an older one. onUpgrade walks the stored version
 * forward through private steps, each adding columns with ALTER TABLE. A lower target version
 * instead drops and recreates most tables and resets a per-user sync timestamp kept in
 * preferences.
 */
package com.huawei.fairy.history.db;

import android.content.Context;

import com.huawei.hvi.foundation.log.Logger;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteOpenHelper;

import unnamed.PreferenceUtil;

/**
 * <p>
 * The description of this file: detection database info type.
 * </p>
 */
public class HWFairyDatabaseHelper extends SQLiteOpenHelper {
    private static final String TAG = "HWFairyDatabaseHelper";

    /**
     * Each schema version is named by its value. From four upward the migration chain in onUpgrade
     * moves in steps of two, so these values are the only starting points it recognises.
     */
    private static final int DATABASE_VERSION_ONE = 1;

    private static final int DATABASE_VERSION_TWO = 2;

    private static final int DATABASE_VERSION_THREE = 3;

    private static final int DATABASE_VERSION_FOUR = 4;

    private static final int DATABASE_VERSION_SIX = 6;

    private static final int DATABASE_VERSION_EIGHT = 8;

    private static final int DATABASE_VERSION_TEN = 10;

    private static final int DATABASE_VERSION_TWELVE = 12;

    private static final int DATABASE_VERSION_FOURTEEN = 14;

    private static final int DATABASE_VERSION_SIXTEEN = 16;

    private static final int DATABASE_VERSION_EIGHTEEN = 18;

    private static final int DATABASE_VERSION_TWENTY = 20;

    private static final int DATABASE_VERSION_TWENTY_TWO = 22;

    /**
     * The current schema version is derived from this one: 24 + 2 = 26. A database stored at 24
     * reaches 26 through the last step, upgradeDBVersion24.
     */
    private static final int DATABASE_VERSION_TWENTY_FOUR = 24;

    /**
     * The Constant DATABASE_VERSION.
     */
    private static final int DATABASE_VERSION = DATABASE_VERSION_TWENTY_FOUR + DATABASE_VERSION_TWO;
    // detection&#65288;result_cache_table&#65289; info template
    private static final String CREATE_RESULT_CACHE_TABLE =
        "create table if not exists result_cache_table "
            + "(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
            + "timestamp INTEGER,"
            + "user_id TEXT,"
            + "composite_score INTEGER,"
            + "skin_ranking INTEGER,"
            + "skin_age INTEGER,"
            + "skin_sensitivity INTEGER,"
            + "skin_type INTEGER,"
            + "pores_score INTEGER,"
            + "pores_score_show INTEGER,"
            + "pores_rate TEXT,"
            + "pores_num INTEGER,"
            + "pores_level INTEGER,"
            + "pores_ranking INTEGER,"
            + "pores_roi_pos TEXT,"
            + "pores_clarity_fm TEXT,"
            + "pores_img_result_id TEXT,"
            + "pores_img_bg_id TEXT,"
            + "black_head_score INTEGER,"
            + "black_head_score_show INTEGER,"
            + "black_head_rate TEXT,"
            + "black_head_num INTEGER,"
            + "black_head_level INTEGER,"
            + "black_head_ranking INTEGER,"
            + "black_head_roi_pos TEXT,"
            + "black_head_clarity_fm TEXT,"
            + "black_head_img_result_id TEXT,"
            + "black_head_img_bg_id TEXT,"
            + "red_score_show INTEGER,"
            + "red_score INTEGER,"
            + "red_rate TEXT,"
            + "red_level INTEGER,"
            + "red_ranking INTEGER,"
            + "red_roi_pos TEXT,"
            + "red_sign_idx INTEGER,"
            + "red_sign_area_ratio TEXT,"
            + "red_img_bg_id TEXT,"
            + "red_img_result_id TEXT,"
            + "spot_score_show INTEGER,"
            + "spot_score INTEGER,"
            + "spot_rate TEXT,"
            + "spot_level INTEGER,"
            + "spot_ranking INTEGER,"
            + "spot_roi_pos TEXT,"
            + "spot_sign_idx INTEGER,"
            + "spot_img_bg_id TEXT,"
            + "spot_img_result_id TEXT,"
            + "wrinkle_score INTEGER,"
            + "wrinkle_score_show INTEGER,"
            + "wrinkle_score_eye INTEGER,"
            + "wrinkle_score_forehead INTEGER,"
            + "wrinkle_score_eye_show INTEGER DEFAULT 80,"
            + "wrinkle_score_forehead_show INTEGER DEFAULT 80,"
            + "wrinkle_rate TEXT,"
            + "wrinkle_num INTEGER,"
            + "wrinkle_level INTEGER,"
            + "wrinkle_ranking INTEGER,"
            + "wrinkle_roi_pos TEXT,"
            + "wrinkle_clarity_fm TEXT,"
            + "wrinkle_img_result_id TEXT,"
            + "wrinkle_img_bg_id TEXT,"
            + "brown_score INTEGER,"
            + "brown_rate TEXT,"
            + "brown_level INTEGER,"
            + "brown_ranking INTEGER,"
            + "brown_roi_pos TEXT,"
            + "brown_sign_idx INTEGER,"
            + "brown_img_result_id TEXT,"
            + "brown_img_bg_id TEXT,"
            + "nasolabial_fold__score INTEGER,"
            + "nasolabial_fold__score_show INTEGER,"
            + "nasolabial_fold__rate TEXT,"
            + "nasolabial_fold_level INTEGER,"
            + "nasolabial_fold_num INTEGER,"
            + "nasolabial_fold__ranking INTEGER,"
            + "nasolabial_fold__score_left INTEGER,"
            + "nasolabial_fold__score_right INTEGER,"
            + "nasolabial_fold__score_left_show INTEGER,"
            + "nasolabial_fold__score_right_show INTEGER,"
            + "nasolabial_fold__roi_pos TEXT,"
            + "nasolabial_fold__img_bg_id TEXT,"
            + "nasolabial_fold__img_result_id TEXT,"

            + "panda_score INTEGER,"
            + "panda_score_show INTEGER,"
            + "panda_type_pigment_left INTEGER,"
            + "panda_type_vessel_left INTEGER,"
            + "panda_type_struct_left INTEGER,"
            + "panda_type_pigment_right INTEGER,"
            + "panda_type_vessel_right INTEGER,"
            + "panda_type_struct_right INTEGER,"
            + "panda_level_left INTEGER,"
            + "panda_level_right INTEGER,"
            + "panda_area_rate TEXT,"
            + "panda_depth TEXT,"
            + "panda_rate TEXT,"
            + "panda_roi_pos TEXT,"
            + "panda_img_bg_id TEXT,"
            + "panda_img_result_id TEXT,"
            + "panda_ranking INTEGER,"

            + "acne_rate TEXT,"
            + "acne_print_num INTEGER,"
            + "acne_print_rate TEXT,"
            + "acne_num INTEGER,"
            + "acne_score INTEGER,"
            + "acne_score_show INTEGER,"
            + "acne_img_bg_id TEXT,"
            + "acne_img_result_id TEXT,"
            + "acne_ranking INTEGER,"
            + "acne_level INTEGER,"

            + "sun_area DOUBLE,"
            + "sun_score INTEGER,"
            + "sun_num INTEGER,"
            + "sun_img_bg_id TEXT,"
            + "sun_img_result_id TEXT,"

            + "eye_bags_rate_left TEXT,"
            + "eye_bags_rate_right TEXT,"
            + "eye_bags_score INTEGER,"
            + "eye_bags_score_show INTEGER,"
            + "eye_bags_score_left INTEGER,"
            + "eye_bags_score_right INTEGER,"
            + "eye_bags_level_left INTEGER,"
            + "eye_bags_level_right INTEGER,"
            + "eye_bags_img_bg_id TEXT,"
            + "eye_bags_ranking TEXT,"
            + "eye_bags_img_result_id TEXT,"

            + "color_hue INTEGER,"
            + "color_ita TEXT,"
            + "color_skinb TEXT,"
            + "color_level INTEGER,"
            + "color_type INTEGER,"
            + "para_hue TEXT,"
            + "img1_info TEXT,"
            + "img2_info TEXT,"

            + "make_ups INTEGER,"
            + "sub_id TEXT DEFAULT 0,"
            + "is_upload INTEGER DEFAULT 0,"
            + "gender INTEGER DEFAULT 0,"
            + "exam_type INTEGER DEFAULT 0,"
            + "exam_lux INTEGER DEFAULT 0)";
    // history info&#65288;result_history_table&#65289; template
    private static final String CREATE_RESULT_HISTORY_TABLE =
        "create table if not exists result_history_table "
            + "(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
            + "timestamp INTEGER,"
            + "skin_age INTEGER,"
            + "user_id TEXT,"
            + "sub_id TEXT DEFAULT 0,"

            + "uniform_illu TEXT,"
            + "pitch_value TEXT,"
            + "pic_fm_flash TEXT,"
            + "pic_fm_torch TEXT,"
            + "pic_clarity_err_code_flash INTEGER,"
            + "pic_clarity_err_code_torch INTEGER,"
            + "make_ups INTEGER DEFAULT 0,"
            + "local_pic_flg INTEGER DEFAULT 0,"
            + "composite_score INTEGER,"
            + "skin_ranking INTEGER,"
            + "skin_type INTEGER,"
            + "skin_sensitivity INTEGER,"

            + "pores_score INTEGER,"
            + "pores_score_show INTEGER,"
            + "black_head_score INTEGER,"
            + "black_head_score_show INTEGER,"
            + "red_score INTEGER,"
            + "red_score_show INTEGER,"
            + "spot_score INTEGER,"
            + "spot_score_show INTEGER,"
            + "brown_score INTEGER,"
            + "wrinkle_score INTEGER,"
            + "wrinkle_score_show INTEGER,"
            + "panda_score INTEGER,"
            + "panda_score_show INTEGER,"
            + "nasolabial_fold__score INTEGER,"
            + "nasolabial_fold__score_show INTEGER,"
            + "acne_score INTEGER,"
            + "acne_score_show INTEGER,"

            + "color_level INTEGER,"
            + "color_type INTEGER,"
            + "para_hue TEXT,"
            + "color_ita TEXT,"
            + "color_skinb TEXT,"
            + "color_hue INTEGER,"
            + "sun_num INTEGER,"
            + "sun_score INTEGER,"
            + "sun_area DOUBLE,"
            + "eye_bags_score INTEGER,"
            + "eye_bags_score_show INTEGER,"
            + "eye_bags_ranking INTEGER,"
            + "gender INTEGER DEFAULT 0,"
            + "exam_type INTEGER DEFAULT 0,"
            + "exam_lux INTEGER DEFAULT 0)";
    // deleted info&#65288;deleted_table&#65289; template
    private static final String CREATE_DELETED_LIST_TABLE =
        "create table if not exists deleted_table "
            + "(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
            + "user_id TEXT,"
            + "timestamp INTEGER )";
    // user basic info&#65288;user_info_table&#65289; template
    private static final String CREATE_USER_INFO_TABLE =
        "create table if not exists  user_info_table"
            + "(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
            + "timestamp INTEGER,"
            + "user_id TEXT,"
            + "user_nick_name TEXT,"
            + "head_img TEXT,"
            + "gender INTEGER,"
            + "birthday TEXT,"
            + "location TEXT,"
            + "locationnum TEXT,"
            + "score INTEGER,"
            + "latest_score INTEGER,"
            + "bucketname TEXT,"

            + "skin_sensitivity INTEGER,"
            + "skin_color INTEGER," + "accept_push_message INTEGER,"
            + "account_type INTEGER,"
            + "skin_type INTEGER,"
            + "is_new_create INTEGER,"
            + "is_modify INTEGER)";
    // user history average info&#65288;average_table&#65289; template
    private static final String CREATE_USER_AVERAGE_TABLE =
        "create table if not exists average_table"
            + "(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
            + "score_composite_avg INTEGER,"
            + "score_pores_avg INTEGER,"
            + "score_black_head_avg INTEGER,"
            + "score_red_avg INTEGER,"
            + "score_wrinkle_avg INTEGER,"
            + "score_spot_avg INTEGER,"
            + "score_brown_avg INTEGER,"
            + "score_nasolabial_fold_avg INTEGER,"
            + "score_panda_eye_avg INTEGER,"
            + "score_acne_avg INTEGER,"
            + "score_eye_bags_avg INTEGER,"
            + "user_id TEXT)";
    // sub user info&#65288;sub_user_info_table&#65289; template
    private static final String CREATE_SUB_USER_INFO_TABLE =
        "create table if not exists sub_user_info_table "
            + "(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
            + "timestamp TimeStamp NOT NULL DEFAULT (datetime('now','localtime')),"
            + "user_id TEXT,"
            + "sub_id TEXT,"
            + "user_nick_name TEXT,"

            + "gender INTEGER,"
            + "birthday TEXT,"
            + "skin_sensitivity INTEGER,"
            + "skin_color INTEGER,"
            + "skin_type INTEGER,"
            + "img_id TEXT,"
            + "is_new_create INTEGER,"
            + "is_modify INTEGER)";

    /**
     * Takes a cursor factory and an explicit version so the public constructor can fix both. It
     * passes a null factory and DATABASE_VERSION, so every helper built from outside targets
     * schema 26.
     */
    private HWFairyDatabaseHelper(Context context, String dbName, SQLiteDatabase.CursorFactory factory, int version,
        String password) {
        // The password goes to the SQLCipher base class, which uses it to open the encrypted file.
        // The final false leaves write-ahead logging off.
        super(context, dbName, password, factory, version, 1, null, null, false);
        // Loads the native SQLCipher library when the helper is built, so it is present before the
        // base class first opens the database through its getters.
        System.loadLibrary("sqlcipher");
        Logger.i(TAG, "SkinDetectionDatabaseHelper() enter ");
    }

    /**
     * Resets the last-sync time of the current user, so the next sync starts from zero rather than
     * from a stored point. The preference file stores that time under a key equal to the user id
     * itself.
     */
    private void clearSyncTimestamp() {
        // The stored user id is read with the literal "user_id" as its default. When no id has
        // been saved, the default comes back and serves as a "no user" marker.
        String user = PreferenceUtil.getString("SkinDetectionDataPreferenceFile", "user_id", "user_id");
        // With no real user saved there is no per-user key to reset. The same happens if the
        // stored id is the literal text "user_id".
        if ("user_id".equals(user)) {
            return;
        } else {
            // Example: a stored user id "u42" leads to putLong("SkinDetectionDataPreferenceFile",
            // "u42", 0L). The time under that user's key becomes 0, and other users' keys are left
            // as they are.
            PreferenceUtil.putLong("SkinDetectionDataPreferenceFile", user, 0L);
            return;
        }
    }

    /**
     * Runs when the database file has no schema yet. It builds every table at its full current
     * column set, so a fresh install needs no ALTER TABLE step.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        Logger.i(TAG, "onCreate() enter ");
        // Every CREATE statement uses "if not exists". That lets onDowngrade call this method
        // again after dropping only some tables, without failing on the table it kept.
        db.execSQL(CREATE_USER_INFO_TABLE);
        // The cache table holds one row per detection with every per-item score, level, ranking,
        // region and image id. Columns such as wrinkle_score_eye_show default to 80, the same
        // default upgradeDBVersion2 gives them on migrated databases.
        db.execSQL(CREATE_RESULT_CACHE_TABLE);
        // The history table keeps a slimmer row per detection, mainly the scores and their display
        // variants. It also holds capture details such as the flash and torch clarity values.
        db.execSQL(CREATE_RESULT_HISTORY_TABLE);
        // The deleted table stores only a user id and a timestamp per entry.
        db.execSQL(CREATE_DELETED_LIST_TABLE);
        // The average table holds one averaged score per item plus the owning user id.
        db.execSQL(CREATE_USER_AVERAGE_TABLE);
        // Unlike the other tables, sub_user_info_table has a timestamp that SQLite fills as a
        // local date-time string via datetime('now','localtime'). The others store timestamps as
        // INTEGER.
        db.execSQL(CREATE_SUB_USER_INFO_TABLE);
    }

    /**
     * Migrates schema step by step. Each block runs when oldVersion equals its start value, then
     * sets oldVersion to the next value so the following block fires in the same call. Example: a
     * database at 14 runs upgradeDBVersion14, 16, 18, 20, 22 and 24, in that order. A starting
     * value outside the chain, such as 5 or 25, matches no block and reaches the return below with
     * no schema change. A failing ALTER TABLE throws out of this method.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.i(TAG, "onUpgrade() oldVersion = " + oldVersion + ",newVersion = " + newVersion);
        // A lower target version does not migrate anything. It rebuilds the schema through
        // onDowngrade and stops, so none of the upgrade steps below run.
        if (newVersion < oldVersion) {
            onDowngrade(db);
            return;
        }
        // Upgrading from 1 adds the cache table's sub_id and several "_show" display columns.
        // Later steps add further columns, which rely on these tables already existing.
        if (DATABASE_VERSION_ONE == oldVersion) {
            upgradeDBVersion2(db);
            oldVersion = DATABASE_VERSION_TWO;
        }
        // The step from 2 to 3 changes no schema. It only resets the current user's sync
        // timestamp, so data is fetched again from time zero.
        if (DATABASE_VERSION_TWO == oldVersion) {
            clearSyncTimestamp();
            oldVersion = DATABASE_VERSION_THREE;
        }

        // Adds the sub-user link to history and creates the sub-user table. This must come before
        // any step that assumes sub_id exists on history rows.
        if (DATABASE_VERSION_THREE == oldVersion) {
            upgradeDBVersion4(db);
            oldVersion = DATABASE_VERSION_FOUR;
        }
        // The method numbers are not the versions the chain moves between. upgradeDBVersion5 takes
        // the database from 4 to 6, and the steps that follow each move by two.
        if (DATABASE_VERSION_FOUR == oldVersion) {
            upgradeDBVersion5(db);
            oldVersion = DATABASE_VERSION_SIX;
        }

        if (DATABASE_VERSION_SIX == oldVersion) {
            upgradeDBVersion6(db);
            oldVersion = DATABASE_VERSION_EIGHT;
        }

        if (DATABASE_VERSION_EIGHT == oldVersion) {
            upgradeDBVersion8(db);
            oldVersion = DATABASE_VERSION_TEN;
        }

        if (DATABASE_VERSION_TEN == oldVersion) {
            upgradeDBVersion10(db);
            oldVersion = DATABASE_VERSION_TWELVE;
        }

        if (DATABASE_VERSION_TWELVE == oldVersion) {
            upgradeDBVersion12(db);
            oldVersion = DATABASE_VERSION_FOURTEEN;
        }

        if (DATABASE_VERSION_FOURTEEN == oldVersion) {
            upgradeDBVersion14(db);
            oldVersion = DATABASE_VERSION_SIXTEEN;
        }

        if (DATABASE_VERSION_SIXTEEN == oldVersion) {
            upgradeDBVersion16(db);
            oldVersion = DATABASE_VERSION_EIGHTEEN;
        }

        if (DATABASE_VERSION_EIGHTEEN == oldVersion) {
            upgradeDBVersion18(db);
            oldVersion = DATABASE_VERSION_TWENTY;
        }

        if (DATABASE_VERSION_TWENTY == oldVersion) {
            upgradeDBVersion20(db);
            oldVersion = DATABASE_VERSION_TWENTY_TWO;
        }

        // A database at 22 gets upgradeDBVersion22 and then falls through to upgradeDBVersion24.
        // Only 22 and 24 reach that last step; any other value still in oldVersion returns here.
        if (DATABASE_VERSION_TWENTY_TWO == oldVersion) {
            upgradeDBVersion22(db);
        } else if (DATABASE_VERSION_TWENTY_FOUR != oldVersion) {
            return;
        }
        // The final step, reached from 22 or directly from 24, after which the schema matches
        // version 26.
        upgradeDBVersion24(db);
    }

    /**
     * The null check makes a null database a no-op, while onUpgrade still advances oldVersion.
     * Existing rows get each new column's DEFAULT, so a row cached before this step reads
     * wrinkle_score_eye_show, red_score_show and spot_score_show as 80 and sub_id as 0.
     */
    private void upgradeDBVersion2(SQLiteDatabase db) {
        if (null != db) {
            db.execSQL("ALTER TABLE result_cache_table ADD sub_id TEXT DEFAULT 0");

            db.execSQL("ALTER TABLE result_cache_table ADD wrinkle_score_eye_show INTEGER DEFAULT 80");
            db.execSQL("ALTER TABLE result_cache_table ADD wrinkle_score_forehead_show INTEGER DEFAULT 80");

            db.execSQL("ALTER TABLE result_cache_table ADD red_score_show INTEGER DEFAULT 80");
            db.execSQL("ALTER TABLE result_cache_table ADD spot_score_show INTEGER DEFAULT 80");
        }
    }

    private void upgradeDBVersion4(SQLiteDatabase db) {
        if (null != db) {
            db.execSQL("ALTER TABLE result_history_table ADD sub_id TEXT DEFAULT 0");
            // Creating the sub-user table here uses the same "if not exists" statement as
            // onCreate. Its schema matches a fresh install, and an existing table is left
            // unchanged.
            db.execSQL(CREATE_SUB_USER_INFO_TABLE);

        }
    }

    /**
     * Adds nasolabial fold scoring to history, averages and the cache table, plus the push-message
     * flag on user profiles. Every column gets DEFAULT 0, so rows already stored read 0 for all of
     * them.
     */
    private void upgradeDBVersion5(SQLiteDatabase db) {
        Logger.i(TAG, "upgradeDBVersion5: enter111");
        if (null != db) {

            Logger.i(TAG, "upgradeDBVersion5: enter222");
            db.execSQL("ALTER TABLE result_history_table ADD nasolabial_fold__score INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_history_table ADD panda_score INTEGER DEFAULT 0");

            // This step adds the nasolabial average to average_table. The panda-eye average comes
            // later in upgradeDBVersion6, though history gets panda_score here.
            db.execSQL("ALTER TABLE average_table ADD score_nasolabial_fold_avg INTEGER DEFAULT 0");
            // user_info_table
            db.execSQL("ALTER TABLE user_info_table ADD accept_push_message INTEGER DEFAULT 0");

            db.execSQL("ALTER TABLE result_cache_table ADD nasolabial_fold__score INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_cache_table ADD nasolabial_fold__score_show INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_cache_table ADD nasolabial_fold__rate INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_cache_table ADD nasolabial_fold_level INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_cache_table ADD nasolabial_fold_num INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_cache_table ADD nasolabial_fold__ranking INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_cache_table ADD nasolabial_fold__score_left INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_cache_table ADD nasolabial_fold__score_right INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_cache_table ADD nasolabial_fold__score_left_show INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_cache_table ADD nasolabial_fold__score_right_show INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_cache_table ADD nasolabial_fold__roi_pos INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_cache_table ADD nasolabial_fold__img_bg_id INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_cache_table ADD nasolabial_fold__img_result_id INTEGER DEFAULT 0");

        }
    }

    /**
     * The Method of upgradeDBVersion6.
     *
     * @param db the db
     */
    private void upgradeDBVersion6(SQLiteDatabase db) {
        Logger.i(TAG, "upgradeDBVersion6: enter111");
        if (null != db) {
            Logger.i(TAG, "upgradeDBVersion6: enter222");
            // Adds panda-eye data, mostly to the cache table. TEXT columns here also use DEFAULT
            // 0, so old rows read those fields as 0 rather than NULL.
            db.execSQL("ALTER TABLE average_table ADD score_panda_eye_avg INTEGER DEFAULT 0");

            db.execSQL("ALTER TABLE result_cache_table ADD panda_score INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_cache_table ADD panda_score_show INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_cache_table ADD panda_type_pigment_left INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_cache_table ADD panda_type_vessel_left INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_cache_table ADD panda_type_struct_left INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_cache_table ADD panda_type_pigment_right INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_cache_table ADD panda_type_vessel_right INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_cache_table ADD panda_type_struct_right INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_cache_table ADD panda_level_left INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_cache_table ADD panda_level_right INTEGER DEFAULT 0");

            db.execSQL("ALTER TABLE result_cache_table ADD panda_area_rate TEXT DEFAULT 0");
            db.execSQL("ALTER TABLE result_cache_table ADD panda_depth TEXT DEFAULT 0");
            db.execSQL("ALTER TABLE result_cache_table ADD panda_rate TEXT DEFAULT 0");
            db.execSQL("ALTER TABLE result_cache_table ADD panda_roi_pos TEXT DEFAULT 0");
            db.execSQL("ALTER TABLE result_cache_table ADD panda_img_bg_id TEXT DEFAULT 0");
            db.execSQL("ALTER TABLE result_cache_table ADD panda_img_result_id TEXT DEFAULT 0");
            db.execSQL("ALTER TABLE result_cache_table ADD panda_ranking INTEGER DEFAULT 0");

        }
    }

    /**
     * Adds capture details and the "_show" display scores to history, and a make-up flag to the
     * cache table. The four TEXT capture columns have no default, so rows stored before this step
     * read them as NULL.
     */
    private void upgradeDBVersion8(SQLiteDatabase db) {

        if (null != db) {
            db.execSQL("ALTER TABLE result_history_table ADD uniform_illu TEXT");
            db.execSQL("ALTER TABLE result_history_table ADD pitch_value TEXT");
            db.execSQL("ALTER TABLE result_history_table ADD pic_fm_flash TEXT");
            db.execSQL("ALTER TABLE result_history_table ADD pic_fm_torch TEXT");
            db.execSQL("ALTER TABLE result_history_table ADD pic_clarity_err_code_flash INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_history_table ADD pic_clarity_err_code_torch INTEGER DEFAULT 0");

            db.execSQL("ALTER TABLE result_history_table ADD make_ups INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_history_table ADD local_pic_flg INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_history_table ADD pores_score_show INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_history_table ADD black_head_score_show INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_history_table ADD red_score_show INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_history_table ADD spot_score_show INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_history_table ADD wrinkle_score_show INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_history_table ADD panda_score_show INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_history_table ADD nasolabial_fold__score_show INTEGER DEFAULT 0");

            // make_ups is added to the cache table here, in the same step that adds it to history,
            // so the two tables gain the column at the same version.
            db.execSQL("ALTER TABLE result_cache_table ADD make_ups INTEGER DEFAULT 0");

        }
    }

    /**
     * Adds acne fields to the cache table, the acne score pair to history and an acne average. The
     * TEXT columns (rate, print rate, image ids) read NULL on older rows, while the INTEGER ones
     * read 0.
     */
    private void upgradeDBVersion10(SQLiteDatabase db) {
        if (null != db) {
            db.execSQL("ALTER TABLE result_cache_table ADD acne_rate TEXT");
            db.execSQL("ALTER TABLE result_cache_table ADD acne_print_num INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_cache_table ADD acne_print_rate TEXT");
            db.execSQL("ALTER TABLE result_cache_table ADD acne_num INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_cache_table ADD acne_score INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_cache_table ADD acne_score_show INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_cache_table ADD acne_img_bg_id TEXT");
            db.execSQL("ALTER TABLE result_cache_table ADD acne_img_result_id TEXT");
            db.execSQL("ALTER TABLE result_cache_table ADD acne_ranking INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_cache_table ADD acne_level INTEGER DEFAULT 0");

            db.execSQL("ALTER TABLE result_history_table ADD acne_score INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_history_table ADD acne_score_show INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE average_table ADD score_acne_avg INTEGER DEFAULT 0");
        }

    }

    /**
     * Adds eye-bag fields. eye_bags_ranking is TEXT in the cache table but INTEGER in history,
     * matching the fresh-install schema of each table.
     */
    private void upgradeDBVersion12(SQLiteDatabase db) {
        if (null != db) {
            db.execSQL("ALTER TABLE result_cache_table ADD eye_bags_rate_left TEXT");
            db.execSQL("ALTER TABLE result_cache_table ADD eye_bags_rate_right TEXT");
            db.execSQL("ALTER TABLE result_cache_table ADD eye_bags_score INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_cache_table ADD eye_bags_score_show INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_cache_table ADD eye_bags_score_left INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_cache_table ADD eye_bags_score_right INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_cache_table ADD eye_bags_level_left INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_cache_table ADD eye_bags_level_right INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_cache_table ADD eye_bags_ranking TEXT");
            db.execSQL("ALTER TABLE result_cache_table ADD eye_bags_img_bg_id TEXT");
            db.execSQL("ALTER TABLE result_cache_table ADD eye_bags_img_result_id TEXT");

            db.execSQL("ALTER TABLE result_history_table ADD eye_bags_score INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_history_table ADD eye_bags_score_show INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_history_table ADD eye_bags_ranking INTEGER DEFAULT 0");

            db.execSQL("ALTER TABLE average_table ADD score_eye_bags_avg INTEGER DEFAULT 0");
        }
    }

    /**
     * The Method of upgradeDBVersion14.
     *
     * @param db the db
     */
    private void upgradeDBVersion14(SQLiteDatabase db) {
        // The only change on the way to 16 is a user profile account type. It defaults to 0 for
        // profiles stored before the step.
        if (null != db) {
            db.execSQL("ALTER TABLE user_info_table ADD account_type INTEGER DEFAULT 0");
        }
    }

    /**
     * Adds the same six skin-colour columns to both the cache and history tables, each with
     * DEFAULT 0.
     */
    private void upgradeDBVersion16(SQLiteDatabase db) {
        if (null != db) {
            db.execSQL("ALTER TABLE result_cache_table ADD color_level INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_cache_table ADD color_type INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_cache_table ADD color_hue INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_cache_table ADD color_ita TEXT DEFAULT 0");
            db.execSQL("ALTER TABLE result_cache_table ADD color_skinb TEXT DEFAULT 0");
            db.execSQL("ALTER TABLE result_cache_table ADD para_hue TEXT DEFAULT 0");

            db.execSQL("ALTER TABLE result_history_table ADD color_level INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_history_table ADD color_type INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_history_table ADD color_hue INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_history_table ADD color_ita TEXT DEFAULT 0");
            db.execSQL("ALTER TABLE result_history_table ADD color_skinb TEXT DEFAULT 0");
            db.execSQL("ALTER TABLE result_history_table ADD para_hue TEXT DEFAULT 0");
        }

    }

    /**
     * Adds sun-related values to both tables and sun image ids to the cache table only. sun_area
     * is DOUBLE in both, so it can hold a fractional area.
     */
    private void upgradeDBVersion18(SQLiteDatabase db) {
        Logger.i(TAG, "upgradeDBVersion5: enter111");
        if (null != db) {
            Logger.i(TAG, "upgradeDBVersion5: enter222");

            db.execSQL("ALTER TABLE result_history_table ADD sun_num INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_history_table ADD sun_score INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_history_table ADD sun_area DOUBLE DEFAULT 0");

            db.execSQL("ALTER TABLE result_cache_table ADD sun_area DOUBLE DEFAULT 0");
            db.execSQL("ALTER TABLE result_cache_table ADD sun_score INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_cache_table ADD sun_num INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_cache_table ADD sun_img_result_id TEXT DEFAULT 0");
            db.execSQL("ALTER TABLE result_cache_table ADD sun_img_bg_id TEXT DEFAULT 0");

        }
    }

    /**
     * Adds the exam type to both result tables. Rows from before this step read 0.
     */
    private void upgradeDBVersion20(SQLiteDatabase db) {
        if (null != db) {
            db.execSQL("ALTER TABLE result_cache_table ADD exam_type INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_history_table ADD exam_type INTEGER DEFAULT 0");
        }
    }

    /**
     * Adds gender to both result tables. Rows from before this step read 0.
     */
    private void upgradeDBVersion22(SQLiteDatabase db) {
        if (null != db) {
            db.execSQL("ALTER TABLE result_cache_table ADD gender INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_history_table ADD gender INTEGER DEFAULT 0");
        }
    }

    /**
     * Adds the exam lux value to both result tables. Rows from before this step read 0.
     */
    private void upgradeDBVersion24(SQLiteDatabase db) {
        if (null != db) {
            db.execSQL("ALTER TABLE result_cache_table ADD exam_lux INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE result_history_table ADD exam_lux INTEGER DEFAULT 0");
        }
    }

    /**
     * Drops five of the six tables and builds them again empty through onCreate. The sub-user
     * table is not dropped, so its rows survive a downgrade. The "if not exists" in onCreate
     * leaves that table as it stands.
     */
    private void onDowngrade(SQLiteDatabase db) {

        // DROP TABLE IF EXISTS does not fail when a table is already missing, so a partly built
        // schema can still be rebuilt.
        db.execSQL("DROP TABLE IF EXISTS result_cache_table");

        db.execSQL("DROP TABLE IF EXISTS result_history_table");
        db.execSQL("DROP TABLE IF EXISTS deleted_table");
        db.execSQL("DROP TABLE IF EXISTS user_info_table");

        db.execSQL("DROP TABLE IF EXISTS average_table");

        // Reset before recreating the tables so the emptied local data matches a sync that starts
        // from zero.
        clearSyncTimestamp();
        // Recreates the dropped tables at the full current column set, so no upgrade step is
        // needed after a downgrade.
        onCreate(db);
    }

    /**
     * The public entry point. The caller names the database file and supplies the SQLCipher
     * password. The schema version is always DATABASE_VERSION, which is 26.
     */
    public HWFairyDatabaseHelper(Context context, String dbName, String dbHelperPassword) {
        this(context, dbName, null, DATABASE_VERSION, dbHelperPassword);
    }
}
