/*
 * Carries one skin-test result for a user and sub-user: an overall score, skin age, a display
 * score and a raw score for most measured items, and colour, sunburn and capture details. Results
 * arrive three ways. getShowValues reads a fresh result whose items are nested JSON objects.
 * parseCompResultFromNetwork, with setData and setPandaAndColorData, reads a flat server record.
 * The Cursor readers rebuild a row of the local history table. putHistoryValues writes the same
 * fields into ContentValues under the column names those readers look up. Gson uses the
 * SerializedName keys, and list-view flags travel on the same object.
 */
package com.huawei.fairy.history.bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.annotations.SerializedName;
import com.huawei.fairy.history.TestSkinHistoryFacadeRest;
import com.huawei.hvi.foundation.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PreferenceUtil;

public class CompositeBean {
    /**
     * Log tag for the Logger calls here, and also the caller tag handed to getUserInfoBySubId.
     */
    private static final String TAG = "CompositeBean";

    /**
     * Account id, filled from the preference file in getUserInfo, from the JSON key user_id on the
     * network path, or from the user_id column.
     */
    @SerializedName("user_id")
    private String userId;
    /**
     * Set straight from the time argument in getShowValues, from time_stamp on the network path,
     * or from the timestamp column; putHistoryValues stores it under timestamp.
     */
    @SerializedName("time_stamp")
    private long timeStamp;
    /**
     * Sub-user id. putHistoryValues writes it as "0" when it is null, empty or the literal text
     * "null", so a written row never carries an empty sub_id.
     */
    @SerializedName("user_subid")
    private String userSubid;
    @SerializedName("bucket_name")
    private String bucketname;
    /**
     * A score of -1 marks a value that no source has filled. The readers and putHistoryValues pass
     * it through unchanged, so a record that never set it is stored with -1.
     */
    @SerializedName("composite_score")
    private int compositeScore = -1;
    @SerializedName("skin_ranking")
    private int skinRanking = -1;
    /**
     * Sensitivity and type start at -1 but are overwritten by getUserInfo on the getShowValues
     * path, from either the profile or the Bundle.
     */
    @SerializedName("skin_sensitivity")
    private int skinSensitivity = -1;
    @SerializedName("skin_type")
    private int skinType = -1;
    /**
     * Skin age starts at 0 rather than -1, so an unfilled age is stored as 0.
     */
    @SerializedName("skin_age")
    private int skinAge;
    /**
     * Gender and birthday come from the sub-user's profile via getUserInfo or setUserInfo;
     * putHistoryValues stores gender but not birthday.
     */
    @SerializedName(value = "gender")
    private int gender;
    @SerializedName(value = "birthday")
    private String birthday;
    // 毛孔
    @SerializedName(value = "pores_score")
    private int poresScore = -1;
    /**
     * Raw score, stored in column pores_score; poresScore above is the display score, stored in
     * pores_score_show. The other items with a Real twin follow the same pairing, and the Cursor
     * readers fall back to the raw value when the display value is zero or below.
     */
    @SerializedName(value = "pores_score_real")
    private int poresScoreReal = -1;

    // 黑头
    @SerializedName(value = "black_head_score")
    private int blackHeadScore = -1;
    @SerializedName(value = "black_head_score_real")
    private int blackHeadScoreReal = -1;

    // 红血丝
    @SerializedName(value = "red_score")
    private int redScore = -1;
    @SerializedName(value = "red_score_real")
    private int redScoreReal = -1;

    // 色斑
    @SerializedName(value = "spot_score")
    private int spotScore = -1;
    @SerializedName(value = "spot_score_real")
    private int spotScoreReal = -1;

    // 皱纹
    @SerializedName(value = "wrinkle_score")
    private int wrinkleScore = -1;
    @SerializedName(value = "wrinkle_score_real")
    private int wrinkleScoreReal = -1;

    //法令纹
    @SerializedName(value = "nasolabial_score")
    private int nasolabialScore = -1;
    /**
     * The nasolabial pair maps to the columns nasolabial_fold__score_show and
     * nasolabial_fold__score, with a double underscore that every reader and putHistoryValues
     * spell the same way; changing it in one place breaks the round trip.
     */
    @SerializedName(value = "nasolabial_score_real")
    private int nasolabialScoreReal = -1;


    // 皱纹显示
    @SerializedName(value = "wrinkle_eyes_score")
    private int wrinkleEyesScore = -1;
    /**
     * Eye and forehead wrinkle parts come only from JSON, keyed score_eye_show and
     * score_forehead_show in getShowValues or wrinkle_score_eye and wrinkle_score_forehead in the
     * flat record. No column holds them, so a record rebuilt from the database keeps -1 here.
     */
    @SerializedName(value = "wrinkle_forehead_score")
    private int wrinkleForeheadScore = -1;

    /**
     * Brown has a single score with no raw twin, kept in column brown_score and taken from
     * score_show in getShowValues.
     */
    @SerializedName(value = "brown_score")
    private int brownScore = -1;

    @SerializedName(value = "panda_score")
    private int pandaScore = -1;
    @SerializedName(value = "panda_score_real")
    private int pandaScoreReal = -1;

    /**
     * Sunburn results are the score, the affected area and the count. They are read from the
     * sunburn object's score, area and num keys, or from the sun_score, sun_area and sun_num
     * columns.
     */
    @SerializedName(value = "sun_score")
    private int sunScore = -1;
    /**
     * The area is the only double-valued result field, and like the scores it defaults to -1.
     */
    @SerializedName(value = "sun_area")
    private double sunArea = -1;
    @SerializedName(value = "sun_num")
    private int sunNum = -1;


    /**
     * Reachable only through setProcess and getProcess; it carries no SerializedName, so Gson uses
     * the field name for it.
     */
    private SparseArray<String> process;
    /**
     * Set only through setExamType; putHistoryValues stores it as exam_type.
     */
    @SerializedName("exam_type")
    private int examType;
    @SerializedName("view_type")
    private int viewType = 0;
    /**
     * Selection, month and day headers, night mode and checkbox visibility are list-display state;
     * putHistoryValues stores none of them.
     */
    private boolean isSelected;
    private String currentItemYearMonth;
    private String lastItemYearMonth;
    private String currentItemDay;
    @SerializedName("is_blurred")
    private boolean isBlurred = false;
    private boolean isNight;
    private boolean showCheckBox;
    @SerializedName("advice")
    private String advice;
    @SerializedName(value = "acne_score")
    private int acneScore = -1;
    @SerializedName(value = "acne_score_real")
    private int acneScoreReal = -1;
    /**
     * Light level, stored as exam_lux by putHistoryValues and set only through setExamLux.
     */
    @SerializedName("exam_Lux")
    private int examLux;

    //眼袋
    @SerializedName(value = "eye_bags_score")
    private int eyeBagsScore = -1;
    /**
     * Raw eye-bag score in column eye_bags_score; the display value goes to eye_bags_score_show.
     * The flat network record supplies only the display value, so on that path this stays -1
     * unless set elsewhere.
     */
    @SerializedName(value = "eye_bags_score_real")
    private int eyeBagesScoreReal = -1;
    //肤色
    @SerializedName(value = "level_color")
    private int levelColor;
    /**
     * ITA value. JSON gives it as a double under ita or inside skin_color, and it is narrowed to
     * float; the column is color_ita.
     */
    @SerializedName(value = "color_ita")
    private float colorIta;
    /**
     * Colour image type, keyed image_type in JSON but color_type in the table.
     */
    @SerializedName(value = "image_type")
    private int colorType;
    @SerializedName(value = "color_skinb")
    private float colorSkinB;

    /**
     * Hue level and hue parameter are level_hue and para_hue in JSON but color_hue and para_hue in
     * the table.
     */
    @SerializedName(value = "level_hue")
    private int levelHue;
    @SerializedName(value = "para_hue")
    private float paraHue;
    /**
     * The capture details from here down to picClarityErrCodeTorch are filled by their setters or
     * by getSetHistoryValue only, and putHistoryValues stores each under a column of the same
     * name.
     */
    @SerializedName(value = "uniform_illu")
    private float uniformIllu;
    @SerializedName(value = "pitch_value")
    private float pitchValue;
    @SerializedName(value = "pic_fm_flash")
    private float picFmFlash;
    @SerializedName(value = "pic_fm_torch")
    private float picFmTorch;

    @SerializedName(value = "pic_clarity_err_code_flash")
    private int picClarityErrCodeFlash;
    @SerializedName(value = "pic_clarity_err_code_torch")
    private int picClarityErrCodeTorch;

    /**
     * Makeup flag, from comp_result.make_up in getShowValues, from makeup in the flat record, or
     * from the make_ups column.
     */
    @SerializedName(value = "make_ups")
    private int makeUps;
    @SerializedName(value = "local_pic_flg")
    private int localPicFlg;

    /**
     * Fills the identity fields for a fresh result. userId comes from the preference file, and the
     * sub-user id is the ID argument. Without a Bundle, gender, skin type, sensitivity and
     * birthday come from the profile returned by getUserInfoBySubId. With a Bundle they come from
     * user_sex, user_skin_dry_oily, user_skin_sen_tol and user_birthday, and a missing key gives
     * Bundle's defaults: 0 for the ints and null for birthday.
     */
    private void getUserInfo(String ID, Bundle bundle) {
        userId = PreferenceUtil.getString("SkinDetectionDataPreferenceFile", "user_id",
                "user_id");
        userSubid = ID;
        if (bundle == null) {
            UserInfoBean bean = TestSkinHistoryFacadeRest.getInstance()
                    .getUserInfoBySubId(ID, TAG);
            gender = bean.getSex();
            skinType = bean.getSkinType();
            skinSensitivity = bean.getSkinSensitivity();
            birthday = bean.getBirthdayStr();
        } else {
            gender = bundle.getInt("user_sex");
            skinType = bundle.getInt("user_skin_dry_oily");
            skinSensitivity = bundle.getInt("user_skin_sen_tol");
            birthday = bundle.getString("user_birthday");
        }
    }

    /**
     * Second half of parseCompResultFromNetwork. It reads the remaining flat keys, each only when
     * present and not JSON null, so absent keys leave earlier values, such as the -1 defaults, in
     * place. time and ID are passed to getHistoryDataFromDBByTime when a nasolabial or panda value
     * arrives as 0. ID also stands in for a missing sub-user id.
     */
    private void setData(long time, String ID, JSONObject jsonObject) throws JSONException {
        // red_score itself is read by the caller before this method runs; only its raw twin is
        // read here.
        if (jsonObject.has("red_score_real") && !jsonObject.isNull("red_score_real")) {
            setRedScoreReal(jsonObject.getInt("red_score_real"));
        }
        if (jsonObject.has("spot_score") && !jsonObject.isNull("spot_score")) {
            setSpotScore(jsonObject.getInt("spot_score"));
        }
        if (jsonObject.has("spot_score_real") && !jsonObject.isNull("spot_score_real")) {
            setSpotScoreReal(jsonObject.getInt("spot_score_real"));
        }
        if (jsonObject.has("wrinkle_score") && !jsonObject.isNull("wrinkle_score")) {
            setWrinkleScore(jsonObject.getInt("wrinkle_score"));
        }
        if (jsonObject.has("wrinkle_score_real")
                && !jsonObject.isNull("wrinkle_score_real")) {
            setWrinkleScoreReal(jsonObject.getInt("wrinkle_score_real"));
        }

        if (jsonObject.has("acne_score") && !jsonObject.isNull("acne_score")) {
            setAcneScore(jsonObject.getInt("acne_score"));
        }

        // A nasolabial score of exactly 0 is treated as absent. The value is taken instead from
        // the record that getHistoryDataFromDBByTime returns for the current user id in
        // preferences, ID and time. Any nonzero value, negatives included, is kept as sent.
        // Example: nasolabial_score 0 with a stored record holding 64 leaves nasolabialScore at
        // 64.
        if (jsonObject.has("nasolabial_score") && !jsonObject.isNull("nasolabial_score")) {
            Logger.e(TAG,"getCompositeBean: nasolabialFoldScore 3333= " + jsonObject.getInt("nasolabial_score"));
            if(jsonObject.getInt("nasolabial_score")==0)
            {
                Logger.e(TAG,"getCompositeBean get nasolabial score from history db");
                CompositeBean historyDataFromDB = TestSkinHistoryFacadeRest.getInstance().getHistoryDataFromDBByTime(
                        TestSkinHistoryFacadeRest.getInstance().getCurrentUserIDFromSP(), ID, time);
                Logger.i(TAG, "getCompositeBean parseCompResultFromNetwork: nasolabial score = " + historyDataFromDB.getNasolabialScore());
                setNasolabialScore(historyDataFromDB.getNasolabialScore());
            }else {
                setNasolabialScore(jsonObject.getInt("nasolabial_score"));
            }
        }

        // Same zero rule for the raw nasolabial value, with the replacement taken from the stored
        // record.
        if (jsonObject.has("nasolabial_score_real") && !jsonObject.isNull("nasolabial_score_real")) {
            Logger.e(TAG,"getCompositeBean: nasolabialFoldScore 3333= " + jsonObject.getInt("nasolabial_score_real"));
            if(jsonObject.getInt("nasolabial_score_real")==0)
            {
                Logger.e(TAG,"getCompositeBean get nasolabial score from history db");
                CompositeBean historyDataFromDB = TestSkinHistoryFacadeRest.getInstance().getHistoryDataFromDBByTime(
                        TestSkinHistoryFacadeRest.getInstance().getCurrentUserIDFromSP(), ID, time);
                Logger.i(TAG, "getCompositeBean parseCompResultFromNetwork: nasolabial score = " + historyDataFromDB.getNasolabialScore());
                setNasolabialScoreReal(historyDataFromDB.getNasolabialScoreReal());
            }else {
                setNasolabialScoreReal(jsonObject.getInt("nasolabial_score_real"));
            }
        }


        // Panda, eye-wrinkle and colour keys are handled in setPandaAndColorData, which gets the
        // same time and ID so the panda zero rule can reach the history table too.
        setPandaAndColorData(time,ID,jsonObject);


        // Hue level and hue parameter; the remaining colour keys were read in
        // setPandaAndColorData.
        if (jsonObject.has("level_hue") && !jsonObject.isNull("level_hue")) {
            setLevelHue(jsonObject.getInt("level_hue"));
        }
        if (jsonObject.has("para_hue") && !jsonObject.isNull("para_hue")) {
            setParaHue(jsonObject.getInt("para_hue"));
        }

        // 皱纹显示
        if (jsonObject.has("wrinkle_score_forehead") && !jsonObject.isNull("wrinkle_score_forehead")) {
            // The forehead wrinkle part uses the key wrinkle_score_forehead, which differs from
            // the field's Gson key wrinkle_forehead_score.
            setWrinkleForeheadScore(jsonObject.getInt("wrinkle_score_forehead"));
        }

        if (jsonObject.has("brown_score") && !jsonObject.isNull("brown_score")) {
            setBrownScore(jsonObject.getInt("brown_score"));
        }

        // 测肤年龄
        if (jsonObject.has("skin_age") && !jsonObject.isNull("skin_age")) {
            // Skin age from the flat record; an absent or null key leaves the previous age, which
            // is 0 by default.
            setSkinAge(jsonObject.getInt("skin_age"));
        }
        // Only has is checked here, not isNull. An empty id or the text "null" falls back to the
        // ID argument. Example: user_subid "null" with ID "2" stores "2", while "5" is kept as
        // "5".
        if (jsonObject.has("user_subid")) {
            String subID = jsonObject.getString("user_subid");
            if (!TextUtils.isEmpty(subID) && !"null".equals(subID)) {

            } else {
                subID = ID;
            }
            // The sub-user id is set first and then that sub-user's gender and birthday are
            // loaded. Both steps happen only when the key exists, so a record without user_subid
            // keeps the prior sub id and profile fields.
            setUserSubID(subID);
            setUserInfo(subID);
        }
    }

    /**
     * Reads the panda pair, the eye-wrinkle part and the skin colour fields from the flat record,
     * each only when present and not JSON null. time and ID serve only the history lookup for zero
     * panda values.
     */
    private void setPandaAndColorData(long time, String ID, JSONObject jsonObject) throws JSONException {

        if (jsonObject.has("panda_score")
                && !jsonObject.isNull("panda_score")) {
            Logger.e(TAG,"getCompositeBean: panda 3333= " + jsonObject.getInt("panda_score"));
            // A panda score of exactly 0 is replaced by the panda score of the record stored for
            // the current user, ID and time. For example, 0 in the record and 58 stored gives
            // pandaScore 58.
            if(jsonObject.getInt("panda_score")==0)
            {
                Logger.e(TAG,"getCompositeBean get panda score from history db");
                CompositeBean historyDataFromDB = TestSkinHistoryFacadeRest.getInstance().getHistoryDataFromDBByTime(
                        TestSkinHistoryFacadeRest.getInstance().getCurrentUserIDFromSP(), ID, time);
                Logger.i(TAG, "getCompositeBean parseCompResultFromNetwork: panda score = " + historyDataFromDB.getPandaScore());
                setPandaScore(historyDataFromDB.getPandaScore());
            }else {
                setPandaScore(jsonObject.getInt("panda_score"));
            }
        }

        if (jsonObject.has("panda_score_real")
                && !jsonObject.isNull("panda_score_real")) {
            Logger.e(TAG,"getCompositeBean: panda 3333= " + jsonObject.getInt("panda_score_real"));
            // Same zero rule for panda_score_real, with the replacement taken from the stored
            // record.
            if(jsonObject.getInt("panda_score_real")==0)
            {
                Logger.e(TAG,"getCompositeBean get panda score from history db");
                CompositeBean historyDataFromDB = TestSkinHistoryFacadeRest.getInstance().getHistoryDataFromDBByTime(
                        TestSkinHistoryFacadeRest.getInstance().getCurrentUserIDFromSP(), ID, time);
                Logger.i(TAG, "getCompositeBean parseCompResultFromNetwork: panda score = " + historyDataFromDB.getPandaScore());
                setPandaScoreReal(historyDataFromDB.getPandaScore());
            }else {
                setPandaScoreReal(jsonObject.getInt("panda_score_real"));
            }
        }

        // 皱纹显示
        if (jsonObject.has("wrinkle_score_eye") && !jsonObject.isNull("wrinkle_score_eye")) {
            // The eye wrinkle part uses the key wrinkle_score_eye, not the field's Gson key
            // wrinkle_eyes_score.
            setWrinkleEyesScore(jsonObject.getInt("wrinkle_score_eye"));
        }

        if (jsonObject.has("level_color") && !jsonObject.isNull("level_color")) {
            setLevelColor(jsonObject.getInt("level_color"));
        }
        if (jsonObject.has("image_type") && !jsonObject.isNull("image_type")) {
            setColorType(jsonObject.getInt("image_type"));
        }
        // ita and skinb arrive as doubles and are narrowed to float, so digits beyond float
        // precision are dropped.
        if (jsonObject.has("ita") && !jsonObject.isNull("ita")) {
            setColorIta((float) jsonObject.getDouble("ita"));
        }
        if (jsonObject.has("skinb") && !jsonObject.isNull("skinb")) {
            setColorSkinB((float) jsonObject.getDouble("skinb"));
        }

    }

    /**
     * Rebuilds an acne-only history entry from the current Cursor row, which the caller must
     * already have positioned. Every column named here must be in the query, since getColumnIndex
     * gives -1 for an absent one.
     */
    public void getAcneHistoryValues(Cursor c) {
        setTimeStamp(c.getLong(c.getColumnIndex("timestamp")));
        setUserId(c.getString(c.getColumnIndex("user_id")));
        setAcneScore(c.getInt(c.getColumnIndex("acne_score_show")));
        // The display column is kept unless it is zero or below; then the raw column is shown
        // instead. Example: acne_score_show 0 and acne_score 71 give acneScore 71 and
        // acneScoreReal 71, while acne_score_show 80 gives 80 and 71.
        if (getAcneScore() <= 0) {
            setAcneScore(c.getInt(c.getColumnIndex("acne_score")));
        }
        setAcneScoreReal(c.getInt(c.getColumnIndex("acne_score")));
        setUserSubID(c.getString(c.getColumnIndex("sub_id")));
    }

    public int getAcneScore() {
        return acneScore;
    }

    public int getAcneScoreReal() {
        return acneScoreReal;
    }

    public String getAdvice() {
        return advice;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getBlackHeadScoreReal() {
        return blackHeadScoreReal;
    }

    /**
     * Blackhead-only entry: the identity columns plus the display score, with the same fallback to
     * the raw column when the display value is zero or below.
     */
    public void getBlackheadHistoryValues(Cursor c) {
        setTimeStamp(c.getLong(c.getColumnIndex("timestamp")));
        setUserId(c.getString(c.getColumnIndex("user_id")));
        setBlackheadScore(c.getInt(c.getColumnIndex("black_head_score_show")));
        if (getBlackheadScore() <= 0) {
            setBlackheadScore(c.getInt(c.getColumnIndex("black_head_score")));
        }
        setBlackHeadScoreReal(c.getInt(c.getColumnIndex("black_head_score")));
        setUserSubID(c.getString(c.getColumnIndex("sub_id")));
    }

    public int getBlackheadScore() {
        return blackHeadScore;
    }

    /**
     * Brown-only entry; brown has a single column, so there is no fallback step.
     */
    public void getBrownHistoryValues(Cursor c) {
        setTimeStamp(c.getLong(c.getColumnIndex("timestamp")));
        setUserId(c.getString(c.getColumnIndex("user_id")));
        setBrownScore(c.getInt(c.getColumnIndex("brown_score")));
        setUserSubID(c.getString(c.getColumnIndex("sub_id")));
    }

    public int getBrownScore() {
        return brownScore;
    }

    public String getBucketName() {
        return bucketname;
    }

    public float getColorIta() {
        return colorIta;
    }

    public float getColorSkinB() {
        return colorSkinB;
    }

    public int getColorType() {
        return colorType;
    }

    /**
     * Composite-only entry: the identity columns, overall score and makeup flag, with no per-item
     * scores.
     */
    public void getCompositeHistoryValues(Cursor c) {
        setTimeStamp(c.getLong(c.getColumnIndex("timestamp")));
        setUserId(c.getString(c.getColumnIndex("user_id")));
        setCompositeScore(c.getInt(c.getColumnIndex("composite_score")));
        setUserSubID(c.getString(c.getColumnIndex("sub_id")));
        setMakeUps(c.getInt(c.getColumnIndex("make_ups")));
    }

    public int getCompositeScore() {
        return compositeScore;
    }

    public String getCurrentItemDay() {
        return currentItemDay;
    }

    public String getCurrentItemYearMonth() {
        return currentItemYearMonth;
    }

    public int getExamLux() {
        return examLux;
    }

    public int getExamType() {
        return examType;
    }

    public int getEyeBagesScoreReal() {
        return eyeBagesScoreReal;
    }

    /**
     * Eye-bag-only entry, using the display-to-raw fallback shared by the other single-item
     * readers.
     */
    public void getEyeBagsHistoryValues(Cursor c) {
        setTimeStamp(c.getLong(c.getColumnIndex("timestamp")));
        setUserId(c.getString(c.getColumnIndex("user_id")));
        setEyeBagsScore(c.getInt(c.getColumnIndex("eye_bags_score_show")));
        if (getEyeBagsScore() <= 0) {
            setEyeBagsScore(c.getInt(c.getColumnIndex("eye_bags_score")));
        }
        setEyeBagesScoreReal(c.getInt(c.getColumnIndex("eye_bags_score")));
        setUserSubID(c.getString(c.getColumnIndex("sub_id")));
    }

    public int getEyeBagsScore() {
        return eyeBagsScore;
    }

    public int getGender() {
        return gender;
    }

    public String getLastItemYearMonth() {
        return lastItemYearMonth;
    }

    public int getLevelColor() {
        return levelColor;
    }

    public int getLevelHue() {
        return levelHue;
    }

    public int getLocalPicFlg() {
        return localPicFlg;
    }

    public int getMakeUps() {
        return makeUps;
    }

    /**
     * Nasolabial-only entry. Its columns keep the double underscore used by putHistoryValues.
     */
    public void getNasolabialFoldHistoryValues(Cursor c) {
        setTimeStamp(c.getLong(c.getColumnIndex("timestamp")));
        setUserId(c.getString(c.getColumnIndex("user_id")));
        setNasolabialScore(c.getInt(c.getColumnIndex("nasolabial_fold__score_show")));
        if (getNasolabialScore() <= 0) {
            setNasolabialScore(c.getInt(c.getColumnIndex("nasolabial_fold__score")));
        }
        setNasolabialScoreReal(c.getInt(c.getColumnIndex("nasolabial_fold__score")));
        Logger.e(TAG,"getCompositeBean: nasolabialFoldScore 11111= "+ c.getInt(c.getColumnIndex("nasolabial_fold__score")));

        setUserSubID(c.getString(c.getColumnIndex("sub_id")));
    }

    public int getNasolabialScore() {
        return nasolabialScore;
    }

    public int getNasolabialScoreReal() {
        return nasolabialScoreReal;
    }

    /**
     * Panda-only entry, with the usual display-to-raw fallback.
     */
    public void getPandaHistoryValues(Cursor c) {
        setTimeStamp(c.getLong(c.getColumnIndex("timestamp")));
        setUserId(c.getString(c.getColumnIndex("user_id")));
        setPandaScore(c.getInt(c.getColumnIndex("panda_score_show")));
        if (getPandaScore() <= 0) {
            setPandaScore(c.getInt(c.getColumnIndex("panda_score")));
        }
        setPandaScoreReal(c.getInt(c.getColumnIndex("panda_score")));
        Logger.e(TAG,"getCompositeBean: setPandaScore 11111= "+ c.getInt(c.getColumnIndex("panda_score")));

        setUserSubID(c.getString(c.getColumnIndex("sub_id")));
    }

    public int getPandaScore() {
        return pandaScore;
    }

    public int getPandaScoreReal() {
        return pandaScoreReal;
    }

    public float getParaHue() {
        return paraHue;
    }

    public int getPicClarityErrCodeFlash() {
        return picClarityErrCodeFlash;
    }

    public int getPicClarityErrCodeTorch() {
        return picClarityErrCodeTorch;
    }

    public float getPicFmFlash() {
        return picFmFlash;
    }

    public float getPicFmTorch() {
        return picFmTorch;
    }

    public float getPitchValue() {
        return pitchValue;
    }

    /**
     * Pores-only entry: the display value falls back to pores_score when zero or below, and the
     * raw value is always pores_score.
     */
    public void getPoresHistoryValues(Cursor c) {
        setTimeStamp(c.getLong(c.getColumnIndex("timestamp")));
        setUserId(c.getString(c.getColumnIndex("user_id")));
        setPoresScore(c.getInt(c.getColumnIndex("pores_score_show")));
        if (getPoresScore() <= 0) {
            setPoresScore(c.getInt(c.getColumnIndex("pores_score")));
        }
        setPoresScoreReal(c.getInt(c.getColumnIndex("pores_score")));
        setUserSubID(c.getString(c.getColumnIndex("sub_id")));
    }

    public int getPoresScore() {
        return poresScore;
    }

    public int getPoresScoreReal() {
        return poresScoreReal;
    }

    public SparseArray<String> getProcess() {
        return process;
    }

    /**
     * Red-only entry, following the same display-to-raw rule as pores.
     */
    public void getRedHistoryValues(Cursor c) {
        setTimeStamp(c.getLong(c.getColumnIndex("timestamp")));
        setUserId(c.getString(c.getColumnIndex("user_id")));
        setRedScore(c.getInt(c.getColumnIndex("red_score_show")));
        if (getRedScore() <= 0) {
            setRedScore(c.getInt(c.getColumnIndex("red_score")));
        }
        setRedScoreReal(c.getInt(c.getColumnIndex("red_score")));
        setUserSubID(c.getString(c.getColumnIndex("sub_id")));
    }

    public int getRedScore() {
        return redScore;
    }

    public int getRedScoreReal() {
        return redScoreReal;
    }

    /**
     * Reads every item score and the capture details from the current row, but not user_id or
     * sub_id, and it does not reload the profile, so the caller must supply identity. Each _show
     * column falls back to its raw column when zero or below, as in the single-item readers.
     */
    public void getSetHistoryValue(Cursor c) {

        setTimeStamp(c.getLong(c.getColumnIndex("timestamp")));
        setPoresScore(c.getInt(c.getColumnIndex("pores_score_show")));
        if (getPoresScore() <= 0) {
            setPoresScore(c.getInt(c.getColumnIndex("pores_score")));
        }
        setPoresScoreReal(c.getInt(c.getColumnIndex("pores_score")));
        setBlackheadScore(c.getInt(c.getColumnIndex("black_head_score_show")));
        if (getBlackheadScore() <= 0) {
            setBlackheadScore(c.getInt(c.getColumnIndex("black_head_score")));
        }
        setBlackHeadScoreReal(c.getInt(c.getColumnIndex("black_head_score")));
        setRedScore(c.getInt(c.getColumnIndex("red_score_show")));
        if (getRedScore() <= 0) {
            setRedScore(c.getInt(c.getColumnIndex("red_score")));
        }
        setRedScoreReal(c.getInt(c.getColumnIndex("red_score")));
        setSpotScore(c.getInt(c.getColumnIndex("spot_score_show")));
        if (getSpotScore() <= 0) {
            setSpotScore(c.getInt(c.getColumnIndex("spot_score")));
        }
        setSpotScoreReal(c.getInt(c.getColumnIndex("spot_score")));
        setWrinkleScore(c.getInt(c.getColumnIndex("wrinkle_score_show")));
        if (getWrinkleScore() <= 0) {
            setWrinkleScore(c.getInt(c.getColumnIndex("wrinkle_score")));
        }
        setWrinkleScoreReal(c.getInt(c.getColumnIndex("wrinkle_score")));

        // Nasolabial columns carry a double underscore, matching putHistoryValues.
        setNasolabialScore(c.getInt(c.getColumnIndex("nasolabial_fold__score_show")));
        if (getNasolabialScore() <= 0) {
            setNasolabialScore(c.getInt(c.getColumnIndex("nasolabial_fold__score")));
        }
        setNasolabialScoreReal(c.getInt(c.getColumnIndex("nasolabial_fold__score")));
        setPandaScore(c.getInt(c.getColumnIndex("panda_score_show")));
        if (getPandaScore() <= 0) {
            setPandaScore(c.getInt(c.getColumnIndex("panda_score")));
        }
        setPandaScoreReal(c.getInt(c.getColumnIndex("panda_score")));
        setBrownScore(c.getInt(c.getColumnIndex("brown_score")));

        setAcneScore(c.getInt(c.getColumnIndex("acne_score_show")));
        if (getAcneScore() <= 0) {
            setAcneScore(c.getInt(c.getColumnIndex("acne_score")));
        }
        setAcneScoreReal(c.getInt(c.getColumnIndex("acne_score")));

        // Among the Cursor readers, only this one restores the capture details. The float columns
        // use getFloat, while the colour columns below use getDouble and are narrowed.
        setPicClarityErrCodeFlash(c.getInt(c.getColumnIndex("pic_clarity_err_code_flash")));
        setPicClarityErrCodeTorch(c.getInt(c.getColumnIndex("pic_clarity_err_code_torch")));
        setPicFmFlash(c.getFloat(c.getColumnIndex("pic_fm_flash")));
        setPicFmTorch(c.getFloat(c.getColumnIndex("pic_fm_torch")));
        setMakeUps(c.getInt(c.getColumnIndex("make_ups")));
        setUniformIllu(c.getFloat(c.getColumnIndex("uniform_illu")));
        setLocalPicFlg(c.getInt(c.getColumnIndex("local_pic_flg")));
        setPitchValue(c.getFloat(c.getColumnIndex("pitch_value")));
        setSkinAge(c.getInt(c.getColumnIndex("skin_age")));


        setEyeBagsScore(c.getInt(c.getColumnIndex("eye_bags_score_show")));
        if (getEyeBagsScore() <= 0) {
            setEyeBagsScore(c.getInt(c.getColumnIndex("eye_bags_score")));
        }
        setEyeBagesScoreReal(c.getInt(c.getColumnIndex("eye_bags_score")));

        // Colour column names differ from the JSON keys: color_level, color_type and color_hue
        // hold level_color, image_type and level_hue.
        setLevelColor(c.getInt(c.getColumnIndex("color_level")));
        setColorType(c.getInt(c.getColumnIndex("color_type")));
        setColorIta((float) c.getDouble(c.getColumnIndex("color_ita")));
        setColorSkinB((float) c.getDouble(c.getColumnIndex("color_skinb")));
        setParaHue((float) c.getDouble(c.getColumnIndex("para_hue")));
        setLevelHue(c.getInt(c.getColumnIndex("color_hue")));
        setSunScore(c.getInt(c.getColumnIndex("sun_score")));
        setSunNum(c.getInt(c.getColumnIndex("sun_num")));
        setSunArea(c.getDouble(c.getColumnIndex("sun_area")));
    }

    /**
     * Fills a record from a freshly computed result. time becomes the timestamp, getUserInfo sets
     * identity and profile from ID and the Bundle, and then each item object that is present and
     * not JSON null supplies score_show as the display value and score as the raw one. Inside a
     * present object every listed key is required. A missing key makes getInt throw JSONException,
     * which leaves the fields set so far in place and the rest unread.
     */
    public void getShowValues(JSONObject jsonObject, String ID, long time, Bundle bundle) throws JSONException {
        Logger.d(TAG, "JSONObject：" + jsonObject.toString());
        this.timeStamp = time;
        // getUserInfo runs first, and none of the item blocks below touch the profile fields it
        // sets.
        getUserInfo(ID, bundle);
        // comp_result is checked only with has, so a JSON null there fails in getJSONObject
        // instead of being skipped like the items below.
        if (jsonObject.has("comp_result")) {
            JSONObject json = jsonObject.getJSONObject("comp_result");
            // Overall score, skin age and makeup flag come from score, age and make_up, and all
            // three must be present.
            setCompositeScore(json.getInt("score"));
            setSkinAge(json.getInt("age"));
            setMakeUps(json.getInt("make_up"));
        }
        // Pattern for every item: score_show goes to the display field and score to the raw field.
        // Example: {"score_show":85,"score":72} gives poresScore 85 and poresScoreReal 72.
        if (jsonObject.has("pores") && !jsonObject.isNull("pores")) {
            JSONObject json = jsonObject.getJSONObject("pores");
            setPoresScore(json.getInt("score_show"));
            setPoresScoreReal(json.getInt("score"));
        }
        if (jsonObject.has("black_head") && !jsonObject.isNull("black_head")) {
            JSONObject json = jsonObject.getJSONObject("black_head");
            setBlackheadScore(json.getInt("score_show"));
            setBlackHeadScoreReal(json.getInt("score"));
        }
        if (jsonObject.has("red") && !jsonObject.isNull("red")) {
            JSONObject json = jsonObject.getJSONObject("red");
            setRedScore(json.getInt("score_show"));
            setRedScoreReal(json.getInt("score"));
        }
        if (jsonObject.has("spot") && !jsonObject.isNull("spot")) {
            JSONObject json = jsonObject.getJSONObject("spot");
            setSpotScore(json.getInt("score_show"));
            setSpotScoreReal(json.getInt("score"));
        }
        if (jsonObject.has("nasolabial_fold") && !jsonObject.isNull("nasolabial_fold")) {
            JSONObject json = jsonObject.getJSONObject("nasolabial_fold");
            setNasolabialScore(json.getInt("score_show"));
            setNasolabialScoreReal(json.getInt("score"));
            Logger.e(TAG,"getCompositeBean: nasolabialFoldScore 22222= "+ json.getInt("score_show"));

        }

        if (jsonObject.has("panda_eye") && !jsonObject.isNull("panda_eye")) {
            JSONObject json = jsonObject.getJSONObject("panda_eye");
            setPandaScore(json.getInt("score_show"));
            setPandaScoreReal(json.getInt("score"));
            Logger.e(TAG,"getCompositeBean: panda 22222= "+ json.getInt("score_show"));
        }

        // Wrinkle also needs score_eye_show and score_forehead_show, which fill the eye and
        // forehead parts.
        if (jsonObject.has("wrinkle") && !jsonObject.isNull("wrinkle")) {
            JSONObject json = jsonObject.getJSONObject("wrinkle");
            setWrinkleScore(json.getInt("score_show"));
            setWrinkleScoreReal(json.getInt("score"));
            setWrinkleEyesScore(json.getInt("score_eye_show"));
            setWrinkleForeheadScore(json.getInt("score_forehead_show"));
        }

        // Brown takes only score_show, since it has a single score.
        if (jsonObject.has("brown") && !jsonObject.isNull("brown")) {
            JSONObject json = jsonObject.getJSONObject("brown");
            setBrownScore(json.getInt("score_show"));
        }

        if (jsonObject.has("acne") && !jsonObject.isNull("acne")) {
            JSONObject json = jsonObject.getJSONObject("acne");
            setAcneScoreReal(json.getInt("score"));
            setAcneScore(json.getInt("score_show"));
        }

        // Skin colour needs all six keys; ita and skinb are doubles narrowed to float.
        if (jsonObject.has("skin_color") && !jsonObject.isNull("skin_color")) {
            JSONObject json = jsonObject.getJSONObject("skin_color");
            setLevelColor(json.getInt("level_color"));
            setColorType(json.getInt("image_type"));
            setLevelHue(json.getInt("level_hue"));
            setParaHue(json.getInt("para_hue"));
            setColorIta((float) json.getDouble("ita"));
            setColorSkinB((float) json.getDouble("skinb"));
        }

        if (jsonObject.has("eye_bags") && !jsonObject.isNull("eye_bags")) {
            JSONObject json = jsonObject.getJSONObject("eye_bags");
            setEyeBagesScoreReal(json.getInt("score"));
            setEyeBagsScore(json.getInt("score_show"));
        }

        // Sunburn has no display score: num, area and score fill the count, the area and the
        // single score.
        if (jsonObject.has("sunburn") && !jsonObject.isNull("sunburn")) {
            JSONObject json = jsonObject.getJSONObject("sunburn");
            setSunNum(json.getInt("num"));
            setSunArea(json.getDouble("area"));
            setSunScore(json.getInt("score"));
        }

    }

    public int getSkinAge() {
        return skinAge;
    }

    public int getSkinRanking() {
        return skinRanking;
    }

    public int getSkinSensitivity() {
        return skinSensitivity;
    }

    public int getSkinType() {
        return skinType;
    }

    /**
     * Spot-only entry, using the same display-to-raw fallback.
     */
    public void getSpotHistoryValues(Cursor c) {
        setTimeStamp(c.getLong(c.getColumnIndex("timestamp")));
        setUserId(c.getString(c.getColumnIndex("user_id")));
        setSpotScore(c.getInt(c.getColumnIndex("spot_score_show")));
        if (getSpotScore() <= 0) {
            setSpotScore(c.getInt(c.getColumnIndex("spot_score")));
        }
        setSpotScoreReal(c.getInt(c.getColumnIndex("spot_score")));
        setUserSubID(c.getString(c.getColumnIndex("sub_id")));
    }

    public int getSpotScore() {
        return spotScore;
    }

    public int getSpotScoreReal() {
        return spotScoreReal;
    }

    public double getSunArea() {
        return sunArea;
    }

    /**
     * Sunburn-only entry: identity plus sunScore, which ends as the sun_score column value; area
     * and count are not read here.
     */
    public void getSunBurnsHistoryValues(Cursor c) {
        setTimeStamp(c.getLong(c.getColumnIndex("timestamp")));
        setUserId(c.getString(c.getColumnIndex("user_id")));
        if (getSunScore() <= 0) {
            setSunScore(c.getInt(c.getColumnIndex("sun_score")));
        }
        setSunScore(c.getInt(c.getColumnIndex("sun_score")));
        setUserSubID(c.getString(c.getColumnIndex("sub_id")));
    }

    public int getSunNum() {
        return sunNum;
    }

    public int getSunScore() {
        return sunScore;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public float getUniformIllu() {
        return uniformIllu;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserSubID() {
        return userSubid;
    }

    /**
     * Rebuilds a full record from the current row of the history table: identity, overall fields,
     * every item with the display-to-raw fallback, sunburn, colour and brown. Unlike
     * getSetHistoryValue, it reads user_id and sub_id and then reloads the profile fields, but it
     * skips the capture details and make_ups.
     */
    public void getValues(Cursor cursor) {
        Logger.e(TAG,"setTimeStamp  "+ cursor.getLong(cursor.getColumnIndex("timestamp")));
        setTimeStamp(cursor.getLong(cursor.getColumnIndex("timestamp")));
        setUserId(cursor.getString(cursor.getColumnIndex("user_id")));

        // skin_ranking, skin_sensitivity and skin_type are restored only here among the Cursor
        // readers.
        setSkinAge(cursor.getInt(cursor.getColumnIndex("skin_age")));
        setCompositeScore(cursor.getInt(cursor.getColumnIndex("composite_score")));
        setSkinRanking(cursor.getInt(cursor.getColumnIndex("skin_ranking")));
        setSkinSensitivity(cursor.getInt(cursor.getColumnIndex("skin_sensitivity")));
        setSkinType(cursor.getInt(cursor.getColumnIndex("skin_type")));

        setPoresScore(cursor.getInt(cursor.getColumnIndex("pores_score_show")));
        if (getPoresScore() <= 0) {
            setPoresScore(cursor.getInt(cursor.getColumnIndex("pores_score")));
        }
        setPoresScoreReal(cursor.getInt(cursor.getColumnIndex("pores_score")));
        setBlackheadScore(cursor.getInt(cursor.getColumnIndex("black_head_score_show")));
        if (getBlackheadScore() <= 0) {
            setBlackheadScore(cursor.getInt(cursor.getColumnIndex("black_head_score")));
        }
        setBlackHeadScoreReal(cursor.getInt(cursor.getColumnIndex("black_head_score")));
        setRedScore(cursor.getInt(cursor.getColumnIndex("red_score_show")));
        if (getRedScore() <= 0) {
            setRedScore(cursor.getInt(cursor.getColumnIndex("red_score")));
        }
        setRedScoreReal(cursor.getInt(cursor.getColumnIndex("red_score")));
        setSpotScore(cursor.getInt(cursor.getColumnIndex("spot_score_show")));
        if (getSpotScore() <= 0) {
            setSpotScore(cursor.getInt(cursor.getColumnIndex("spot_score")));
        }
        setSpotScoreReal(cursor.getInt(cursor.getColumnIndex("spot_score")));
        setWrinkleScore(cursor.getInt(cursor.getColumnIndex("wrinkle_score_show")));
        if (getWrinkleScore() <= 0) {
            setWrinkleScore(cursor.getInt(cursor.getColumnIndex("wrinkle_score")));
        }
        setWrinkleScoreReal(cursor.getInt(cursor.getColumnIndex("wrinkle_score")));

        setNasolabialScore(cursor.getInt(cursor.getColumnIndex("nasolabial_fold__score_show")));
        if (getNasolabialScore() <= 0) {
            setNasolabialScore(cursor.getInt(cursor.getColumnIndex("nasolabial_fold__score")));
        }
        setNasolabialScoreReal(cursor.getInt(cursor.getColumnIndex("nasolabial_fold__score")));
        Logger.e(TAG,"getCompositeBean: nasolabialFoldScore = "+ cursor.getInt(cursor.getColumnIndex("nasolabial_fold__score")));

        setPandaScore(cursor.getInt(cursor.getColumnIndex("panda_score_show")));
        if (getPandaScore() <= 0) {
            setPandaScore(cursor.getInt(cursor.getColumnIndex("panda_score")));
        }
        setPandaScoreReal(cursor.getInt(cursor.getColumnIndex("panda_score")));
        Logger.e(TAG,"getCompositeBean: setPandaScore = "+ cursor.getInt(cursor.getColumnIndex("panda_score")));

        setAcneScore(cursor.getInt(cursor.getColumnIndex("acne_score_show")));
        if (getAcneScore() <= 0) {
            setAcneScore(cursor.getInt(cursor.getColumnIndex("acne_score")));
        }
        setAcneScoreReal(cursor.getInt(cursor.getColumnIndex("acne_score")));
        setSunScore(cursor.getInt(cursor.getColumnIndex("sun_score")));
        setSunNum(cursor.getInt(cursor.getColumnIndex("sun_num")));
        setSunArea(cursor.getDouble(cursor.getColumnIndex("sun_area")));

        // Here the raw eye-bag value is set before the display one. The fallback reads the raw
        // column directly, so this order does not change the result.
        setEyeBagesScoreReal(cursor.getInt(cursor.getColumnIndex("eye_bags_score")));
        setEyeBagsScore(cursor.getInt(cursor.getColumnIndex("eye_bags_score_show")));
        if (getEyeBagsScore() <= 0) {
            setEyeBagsScore(cursor.getInt(cursor.getColumnIndex("eye_bags_score")));
        }

        setLevelColor(cursor.getInt(cursor.getColumnIndex("color_level")));
        setColorIta((float) cursor.getDouble(cursor.getColumnIndex("color_ita")));
        setColorType(cursor.getInt(cursor.getColumnIndex("color_type")));
        setColorSkinB((float) cursor.getDouble(cursor.getColumnIndex("color_skinb")));
        setParaHue((float) cursor.getDouble(cursor.getColumnIndex("para_hue")));
        setLevelHue(cursor.getInt(cursor.getColumnIndex("color_hue")));
        Logger.e(TAG,"getCompositeBean: setAcneScore = "+ cursor.getInt(cursor.getColumnIndex("acne_score")));

        setBrownScore(cursor.getInt(cursor.getColumnIndex("brown_score")));
        // sub_id must be read before setUserInfo, which looks up gender and birthday by userSubid.
        setUserSubID(cursor.getString(cursor.getColumnIndex("sub_id")));
        setUserInfo(userSubid);
    }

    public int getViewType() {
        return viewType;
    }

    public int getWrinkleEyesScore() {
        return wrinkleEyesScore;
    }

    public int getWrinkleForeheadScore() {
        return wrinkleForeheadScore;
    }

    public void getWrinkleHistoryValues(Cursor c) {
        setTimeStamp(c.getLong(c.getColumnIndex("timestamp")));
        setUserId(c.getString(c.getColumnIndex("user_id")));
        setWrinkleScore(c.getInt(c.getColumnIndex("wrinkle_score_show")));
        if (getWrinkleScore() <= 0) {
            setWrinkleScore(c.getInt(c.getColumnIndex("wrinkle_score")));
        }
        setWrinkleScoreReal(c.getInt(c.getColumnIndex("wrinkle_score")));
        setUserSubID(c.getString(c.getColumnIndex("sub_id")));
    }

    public int getWrinkleScore() {
        return wrinkleScore;
    }

    public int getWrinkleScoreReal() {
        return wrinkleScoreReal;
    }

    public boolean isBlurred() {
        return isBlurred;
    }

    public boolean isNight() {
        return isNight;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isShowCheckBox() {
        return showCheckBox;
    }

    /**
     * Reads a flat server record with one top-level key per field, each only when present and not
     * JSON null; missing keys keep earlier values such as the -1 defaults. This method handles
     * identity, overall fields and the first items, then setData handles the rest. The time
     * argument is passed on only for history lookups; the stored timestamp comes from time_stamp.
     */
    public void parseCompResultFromNetwork(long time, String ID, JSONObject jsonObject) throws JSONException {
        Logger.e("333", "网络获取JSONObject：" + jsonObject.toString());
        if (jsonObject.has("user_id") && !jsonObject.isNull("user_id")) {
            setUserId(jsonObject.getString("user_id"));
        }

        if (jsonObject.has("makeup") && !jsonObject.isNull("makeup")) {
            setMakeUps(jsonObject.getInt("makeup"));
        }

        if (jsonObject.has("skin_type") && !jsonObject.isNull("skin_type")) {
            setSkinType(jsonObject.getInt("skin_type"));
        }
        if (jsonObject.has("skin_sensitivity")
                && !jsonObject.isNull("skin_sensitivity")) {
            setSkinSensitivity(jsonObject.getInt("skin_sensitivity"));
        }
        if (jsonObject.has("time_stamp") && !jsonObject.isNull("time_stamp")) {
            setTimeStamp(jsonObject.getLong("time_stamp"));
        }

        if (jsonObject.has("skin_ranking")
                && !jsonObject.isNull("skin_ranking")) {
            setSkinRanking(jsonObject.getInt("skin_ranking"));
        }
        if (jsonObject.has("composite_score")
                && !jsonObject.isNull("composite_score")) {
            setCompositeScore(jsonObject.getInt("composite_score"));
        }

        // The flat record carries only the display eye-bag score.
        if (jsonObject.has("eye_bags_score") && !jsonObject.isNull("eye_bags_score")) {
            setEyeBagsScore(jsonObject.getInt("eye_bags_score"));
        }
        if (jsonObject.has("pores_score") && !jsonObject.isNull("pores_score")) {
            // The display and raw keys of an item are read independently, so a record may update
            // one without the other.
            setPoresScore(jsonObject.getInt("pores_score"));
        }
        if (jsonObject.has("pores_score_real")
                && !jsonObject.isNull("pores_score_real")) {
            setPoresScoreReal(jsonObject.getInt("pores_score_real"));
        }
        if (jsonObject.has("black_head_score")
                && !jsonObject.isNull("black_head_score")) {
            setBlackheadScore(jsonObject.getInt("black_head_score"));
        }
        if (jsonObject.has("black_head_score_real")
                && !jsonObject.isNull("black_head_score_real")) {
            setBlackHeadScoreReal(jsonObject.getInt("black_head_score_real"));
        }

        if (jsonObject.has("red_score") && !jsonObject.isNull("red_score")) {
            setRedScore(jsonObject.getInt("red_score"));
        }
        // setData runs last and, when user_subid is present, replaces the sub-user id, gender and
        // birthday through setUserInfo.
        setData(time, ID, jsonObject);
    }

    /**
     * Builds a row for the history table. Display scores go to the _show columns and raw scores to
     * the plain columns, the same pairing the Cursor readers undo. Item fields never filled go in
     * as -1. Display-state flags, advice, birthday and the eye and forehead wrinkle parts are not
     * written.
     */
    public ContentValues putHistoryValues() {
        ContentValues cv = new ContentValues();
        cv.put("exam_type", getExamType());
        cv.put("timestamp", getTimeStamp());
        cv.put("skin_age", getSkinAge());
        cv.put("user_id", getUserId());
        cv.put("composite_score", getCompositeScore());
        cv.put("skin_ranking", getSkinRanking());

        cv.put("pores_score", getPoresScoreReal());
        cv.put("pores_score_show", getPoresScore());

        cv.put("black_head_score_show", getBlackheadScore());
        cv.put("black_head_score", getBlackHeadScoreReal());

        cv.put("red_score_show", getRedScore());
        cv.put("red_score", getRedScoreReal());

        cv.put("spot_score_show", getSpotScore());
        cv.put("spot_score", getSpotScoreReal());

        cv.put("brown_score", getBrownScore());

        cv.put("wrinkle_score_show", getWrinkleScore());
        cv.put("wrinkle_score", getWrinkleScoreReal());

        // The double underscore in these names must match the Cursor readers exactly.
        cv.put("nasolabial_fold__score_show", getNasolabialScore());
        cv.put("nasolabial_fold__score", getNasolabialScoreReal());

        cv.put("panda_score_show", getPandaScore());
        cv.put("panda_score", getPandaScoreReal());

        cv.put("sun_area", getSunArea());
        cv.put("sun_num", getSunNum());
        cv.put("sun_score", getSunScore());
        Logger.e(TAG,"putHistoryValues  getPandaScore   "+ getPandaScore());

        cv.put("skin_type", getSkinType());
        cv.put("skin_sensitivity", getSkinSensitivity());
        // An empty, null or "null" sub-user id becomes "0". For example, null gives "0" and "3"
        // stays "3".
        String userSubID = getUserSubID();
        Logger.i(TAG, "getCompositeBean() before subID = " + userSubID);
        if (TextUtils.isEmpty(userSubID) || "null".equals(userSubID)) {
            userSubID = "0";
        }
        Logger.i(TAG, "getCompositeBean() after subID = " + userSubID);
        cv.put("sub_id", userSubID);

        cv.put("uniform_illu", getUniformIllu());
        cv.put("pitch_value", getPitchValue());
        cv.put("pic_fm_flash", getPicFmFlash());
        cv.put("pic_fm_torch", getPicFmTorch());
        cv.put("pic_clarity_err_code_flash", getPicClarityErrCodeFlash());
        cv.put("pic_clarity_err_code_torch", getPicClarityErrCodeTorch());
        cv.put("make_ups", getMakeUps());
        cv.put("local_pic_flg", getLocalPicFlg());

        Logger.e(TAG,"putHistoryValues  getAcneScore   "+ getAcneScore());
        Logger.e(TAG,"putHistoryValues  getAcneScoreReal   "+ getAcneScoreReal());
        cv.put("acne_score_show", getAcneScore());
        cv.put("acne_score", getAcneScoreReal());

        cv.put("eye_bags_score", getEyeBagesScoreReal());
        cv.put("eye_bags_score_show", getEyeBagsScore());

        // Colour fields go under the color_ names, with the hue level under color_hue, matching
        // getValues and getSetHistoryValue.
        cv.put("color_level", getLevelColor());
        cv.put("color_ita", getColorIta());
        cv.put("color_type", getColorType());
        cv.put("color_skinb", getColorSkinB());
        cv.put("color_hue", getLevelHue());
        cv.put("para_hue", getParaHue());
        // Gender is stored but birthday is not; getValues reloads both through setUserInfo.
        cv.put("gender", getGender());
        cv.put("exam_lux", getExamLux());
        return cv;
    }

    public void setAcneScore(int acneScore) {
        this.acneScore = acneScore;
    }

    public void setAcneScoreReal(int acneScoreReal) {
        this.acneScoreReal = acneScoreReal;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBlackHeadScoreReal(int blackHeadScoreReal) {
        this.blackHeadScoreReal = blackHeadScoreReal;
    }

    public void setBlackheadScore(int blackHeadScore) {
        this.blackHeadScore = blackHeadScore;
    }

    public void setBlurred(boolean blurred) {
        isBlurred = blurred;
    }

    public void setBrownScore(int brownScore) {
        this.brownScore = brownScore;
    }

    public void setBucketName(String bucketname) {
        this.bucketname = "fariy-detect-picture-test";
    }

    public void setColorIta(float colorIta) {
        this.colorIta = colorIta;
    }

    public void setColorSkinB(float colorSkinB) {
        this.colorSkinB = colorSkinB;
    }

    public void setColorType(int colorType) {
        this.colorType = colorType;
    }

    public void setCompositeScore(int compositeScore) {
        this.compositeScore = compositeScore;
    }

    public void setCurrentItemDay(String currentItemDay) {
        this.currentItemDay = currentItemDay;
    }

    public void setCurrentItemYearMonth(String currentItemYearMonth) {
        this.currentItemYearMonth = currentItemYearMonth;
    }

    public void setExamLux(int examLux) {
        this.examLux = examLux;
    }

    public void setExamType(int type) {
        examType = type;
    }

    public void setEyeBagesScoreReal(int eyeBagesScoreReal) {
        this.eyeBagesScoreReal = eyeBagesScoreReal;
    }

    public void setEyeBagsScore(int eyeBagsScore) {
        this.eyeBagsScore = eyeBagsScore;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setLastItemYearMonth(String lastItemYearMonth) {
        this.lastItemYearMonth = lastItemYearMonth;
    }

    public void setLevelColor(int levelColor) {
        this.levelColor = levelColor;
    }

    public void setLevelHue(int levelHue) {
        this.levelHue = levelHue;
    }

    public void setLocalPicFlg(int localPicFlg) {
        this.localPicFlg = localPicFlg;
    }

    public void setMakeUps(int makeUps) {
        this.makeUps = makeUps;
    }

    public void setNasolabialScore(int nasolabialScore) {
        this.nasolabialScore = nasolabialScore;
    }

    public void setNasolabialScoreReal(int nasolabialScoreReal) {
        this.nasolabialScoreReal = nasolabialScoreReal;
    }

    public void setNight(boolean night) {
        isNight = night;
    }

    public void setPandaScore(int pandaScore) {
        this.pandaScore = pandaScore;
    }

    public void setPandaScoreReal(int pandaScoreReal) {
        this.pandaScoreReal = pandaScoreReal;
    }

    public void setParaHue(float paraHue) {
        this.paraHue = paraHue;
    }

    public void setPicClarityErrCodeFlash(int picClarityErrCodeFlash) {
        this.picClarityErrCodeFlash = picClarityErrCodeFlash;
    }

    public void setPicClarityErrCodeTorch(int picClarityErrCodeTorch) {
        this.picClarityErrCodeTorch = picClarityErrCodeTorch;
    }

    public void setPicFmFlash(float picFmFlash) {
        this.picFmFlash = picFmFlash;
    }

    public void setPicFmTorch(float picFmTorch) {
        this.picFmTorch = picFmTorch;
    }

    public void setPitchValue(float pitchValue) {
        this.pitchValue = pitchValue;
    }

    public void setPoresScore(int poresScore) {
        this.poresScore = poresScore;
    }

    public void setPoresScoreReal(int poresScoreReal) {
        this.poresScoreReal = poresScoreReal;
    }

    public void setProcess(SparseArray<String> process) {
        this.process = process;
    }

    public void setRedScore(int redScore) {
        this.redScore = redScore;
    }

    public void setRedScoreReal(int redScoreReal) {
        this.redScoreReal = redScoreReal;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    public void setSkinAge(int skinAge) {
        this.skinAge = skinAge;
    }

    public void setSkinRanking(int skinRanking) {
        this.skinRanking = skinRanking;
    }

    public void setSkinSensitivity(int skinSensitivity) {
        this.skinSensitivity = skinSensitivity;
    }

    public void setSkinType(int skinType) {
        this.skinType = skinType;
    }

    public void setSpotScore(int spotScore) {
        this.spotScore = spotScore;
    }

    public void setSpotScoreReal(int spotScoreReal) {
        this.spotScoreReal = spotScoreReal;
    }

    public void setSunArea(double sunArea) {
        this.sunArea = sunArea;
    }

    public void setSunNum(int sunNum) {
        this.sunNum = sunNum;
    }

    public void setSunScore(int sunScore) {
        this.sunScore = sunScore;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUniformIllu(float uniformIllu) {
        this.uniformIllu = uniformIllu;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Loads gender and birthday for a sub-user from the profile returned by getUserInfoBySubId.
     * Unlike getUserInfo, it leaves skin type and sensitivity untouched, so values already read
     * from a row or record stay.
     */
    public void setUserInfo(String ID) {
        Logger.i(TAG, "setUserInfo() subID = " + ID);
        UserInfoBean bean = TestSkinHistoryFacadeRest.getInstance().getUserInfoBySubId(ID, TAG);
        gender = bean.getSex();
        birthday = bean.getBirthdayStr();
    }

    public void setUserSubID(String ID) {
        userSubid = ID;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setWrinkleEyesScore(int wrinkleEyesScore) {
        this.wrinkleEyesScore = wrinkleEyesScore;
    }

    public void setWrinkleForeheadScore(int wrinkleForeheadScore) {
        this.wrinkleForeheadScore = wrinkleForeheadScore;
    }

    public void setWrinkleScore(int wrinkleScore) {
        this.wrinkleScore = wrinkleScore;
    }

    public void setWrinkleScoreReal(int wrinkleScoreReal) {
        this.wrinkleScoreReal = wrinkleScoreReal;
    }

    /**
     * Lists only identity, overall fields, display scores and a few view flags; raw scores and the
     * colour and capture details are left out.
     */
    @Override
    public String toString() {
        return "CompositeBean{" + "userId='" + userId + '\'' + ", timeStamp=" + timeStamp + ", bucket_name='"
                + bucketname + '\'' + ", compositeScore=" + compositeScore + ", skinRanking=" + skinRanking
                + ", skinSensitivity=" + skinSensitivity + ", skinType=" + skinType + ", skinAge=" + skinAge
                + ", poresScore=" + poresScore + ", blackhead_score=" + blackHeadScore + ", redScore=" + redScore
                + ", spotScore=" + spotScore + ", wrinkleScore=" + wrinkleScore + ", brownScore=" + brownScore
                + ", nasolabialScore=" + nasolabialScore + ", viewType=" + viewType + ", isSelected=" + isSelected
                + ", sunScore=" + sunScore + ", showCheckBox=" + showCheckBox + '}';
    }
}
