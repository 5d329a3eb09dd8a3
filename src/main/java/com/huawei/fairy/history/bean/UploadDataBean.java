/*
 * Holds one skin-test result as two linked views: a DetailBean with one sub-bean per analysis
 * item, and a CompositeBean with the summary scores. Both are inner classes of the same outer
 * instance. Data arrives three ways: from a database Cursor row through getValues, from an
 * analysis JSONObject through parseAnalysisResultJson, or from a Gson-parsed network response
 * through parseResultFromNetwork. putValues turns the detail back into ContentValues keyed by the
 * cursor's column names. While it parses JSON, the detail copies each item's display and raw
 * scores into the outer composite, so the composite must exist first. The user profile and
 * timestamp are stamped onto both views before the items are parsed, because the picture ids are
 * built from that timestamp.
 */
package com.huawei.fairy.history.bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.huawei.commonlib.util.FileUtil;
import com.huawei.fairy.history.TestSkinHistoryFacadeRest;
import com.huawei.fairy.history.utils.CommonUtil;
import com.huawei.hvi.foundation.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FeatureSwitch;
import unnamed.PreferenceUtil;

/**
 * upload data
 *
 */
public class UploadDataBean {

    /**
     * Log tag shared by the outer class and both inner classes, which reach it through the
     * enclosing scope, so every log line from these classes carries the same tag.
     */
    private static final String TAG = "UploadDataBean";

    /**
     * Summary view of the result. getValues and parseAnalysisResultJson create it when it is null,
     * and DetailBean.parseFunctionJSONObject reads it through getComposite() to mirror item scores
     * into it. It stays null until one of those paths or setComposite runs.
     */
    private CompositeBean composite;

    /**
     * Detailed view holding the per-item sub-beans. It is null until getValues,
     * parseAnalysisResultJson, parseResultFromNetwork or setDetail fills it. getUserSubId and
     * putValues dereference it without a check, so one of those must run first.
     */
    private DetailBean detail;

    /**
     * Exam type kept on the outer bean as well as on each view. setExamType writes all of them,
     * but each view can also change its own copy through its setter or the cursor's exam_type
     * column.
     */
    private int examType = 0;

    public CompositeBean getComposite() {
        return composite;
    }

    public DetailBean getDetail() {
        return detail;
    }

    public int getExamType() {
        return examType;
    }

    /**
     * Reads the user id from the SkinDetectionDataPreferenceFile preferences, with the literal
     * text "user_id" as the fallback when no entry is stored. Most branches of the JSON parser use
     * this value, not DetailBean.userId, to build picture ids.
     */
    public String getUserId() {
        return PreferenceUtil.getString("SkinDetectionDataPreferenceFile", "user_id", "user_id");
    }

    /**
     * get user sub id
     * @return user sub id
     */
    public String getUserSubId() {
        // Delegates straight to the detail without creating it, so detail must already be filled.
        // The composite keeps its own separate sub id, set by its own readers.
        return getDetail().getUserSubId();
    }

    /**
     * get values
     * @param c cursor
     * @param upload if upload
     */
    public void getValues(Cursor c, boolean upload) {
        // Fills both views from the cursor's current row, so the cursor must already sit on a row
        // and its projection must contain every column either reader names. Existing views are
        // reused rather than replaced, but each reader overwrites its fields from the row. The
        // upload flag reaches only the detail.
        if (detail == null) {

            detail = new DetailBean();
        }
        // With upload true, the detail's raw score slots are loaded from the *_score_show columns
        // instead of *_score, so both slots carry display values; DetailBean.getValues shows the
        // full rule.
        detail.getValues(c, upload);
        if (composite == null) {
            composite = new CompositeBean();
        }
        // Reads the same row a second time. The composite reader depends only on the cursor, not
        // on anything the detail just set.
        composite.getValuesShow(c);
    }

    /**
     * parse analysis Result json
     * @param data data
     * @param subID sub id
     * @param time time
     * @throws JSONException json exception
     */
    public void parseAnalysisResultJson(JSONObject data, String subID, long time) throws JSONException {
        // A null payload returns without touching either view. A missing analysis or comp_result
        // object, or a missing score, age or ai_gender inside comp_result, surfaces as a
        // JSONException instead.
        if (data == null) {
            return;
        }
        // Only the composite reads this object. The detail is handed the whole payload and looks
        // up analysis again itself.
        JSONObject json = data.getJSONObject("analysis");
        Logger.d(TAG, "json   " + json);
        // Both views are created before setUserInfo and before the detail is parsed. The detail's
        // parser mirrors scores into getComposite() and skips that step when the composite is
        // null.
        if (composite == null) {

            composite = new CompositeBean();
        }
        if (detail == null) {

            detail = new DetailBean();
        }

        // Must run before detail.getUploadValues. parseFunctionJSONObject builds every picture id
        // from the detail's timeStamp, and the acne, eye_bags and sunburn branches also use the
        // detail's userId; both are set here. Reversing the order would build those ids from the
        // previous values, which are 0 and null on a fresh detail.
        setUserInfo(subID, composite, detail, time);

        composite.setUserSubId(subID);
        // CompositeBean.getUploadValues uses getInt, so comp_result must hold score, age and
        // ai_gender. The detail parser falls back to a score of 1; a missing key here instead
        // throws after the earlier fields have already changed.
        composite.getUploadValues(json.getJSONObject("comp_result"));
        detail.setUserSubId(subID);
        // Besides filling its own fields, this pass writes each item's display score into the
        // composite's plain score field and its raw score into the Real field; brown gets only the
        // plain one. The composite's overall score, age and gender come only from the line two
        // steps above.
        detail.getUploadValues(data);

    }

    /**
     * parse result from network
     * @param subID  sub id
     * @param response response
     */
    public void parseResultFromNetwork(String subID, String response) {

        // A new Gson per call. The response must be a JSON object whose keys match DetailBean's
        // serialized names, such as acneInfo, wrinkleInfo or userSubId.
        Gson gson = new Gson();

        // Gson skips transient fields by default, so timeStamp and userId on the parsed bean stay
        // 0 and null. A malformed response makes Gson throw JsonSyntaxException out of this
        // method.
        DetailBean detailBean = gson.fromJson(response, DetailBean.class);

        // Gson returns null for null or empty input; in that case the current detail is kept
        // unchanged.
        if (null != detailBean) {
            Logger.i(TAG, "parseResultFromNetwork() detailBean = " + detailBean.toString());
            // The caller's subID replaces the response's sub id when that id is missing, empty or
            // the text "null". For example, "userSubId":"null" with subID "2" ends with userSubId
            // "2", while "userSubId":"5" keeps "5".
            if ("null".equals(detailBean.getUserSubId()) || TextUtils.isEmpty(detailBean.getUserSubId())) {
                detailBean.setUserSubId(subID);
            }

            // Replaces the whole detail and drops everything loaded before. The composite is not
            // touched and keeps whatever it held.
            setDetail(detailBean);
        }
    }

    /**
     * put values
     * @return content values
     */
    public ContentValues putValues() {
        // Builds a database row from the detail alone; no composite value is written. The keys are
        // the column names that DetailBean.getValues reads back.
        ContentValues values = new ContentValues();
        values.clear();
        // getDetail() is used directly here, so detail must have been filled by one of the loaders
        // or setDetail first.
        getDetail().putValues(values);
        return values;
    }

    /**
     * set composite
     * @param composite param
     */
    public void setComposite(CompositeBean composite) {
        this.composite = composite;
    }

    /**
     * set detail
     * @param detail param
     */
    public void setDetail(DetailBean detail) {
        // Only swaps the reference. The new detail keeps its own examType until setExamType is
        // called on this bean.
        this.detail = detail;
    }

    /**
     * set exam type
     * @param type param
     */
    public void setExamType(int type) {
        // Sets the type on the outer bean and pushes it to whichever views already exist. A view
        // created later by getValues or parseAnalysisResultJson does not get the type from here.
        // Call this after those methods when the type must match in every view.
        this.examType = type;
        if (detail != null) {
            detail.setExamType(type);
        }

        if (composite != null) {
            composite.setExamType(type);
        }

    }

    /**
     * set user info
     * @param subID sub id
     * @param composite composite
     * @param detail detail
     * @param timestamp timestamp
     */
    private void setUserInfo(String subID, CompositeBean composite, DetailBean detail, long timestamp) {
        // Copies the user's profile into both views before JSON parsing. The user id comes from
        // the rest facade's stored current user and the skin type and sensitivity from the profile
        // stored for subID; the timestamp is the caller's. The views arrive as parameters and each
        // is skipped when null.
        Logger.i(TAG, "setUserInfo() subID = " + subID);
        TestSkinHistoryFacadeRest restFacade = TestSkinHistoryFacadeRest.getInstance();
        String userID = restFacade.getCurrentUserIDFromSP();
        UserInfoBean userInfoBean = restFacade.getUserInfoBySubId(subID, TAG);
        // The profile returned for subID is used directly, so the facade must return one for every
        // subID that reaches this method.
        int skinType = userInfoBean.getSkinType();
        int skinSensitivity = userInfoBean.getSkinSensitivity();

        if (composite != null) {
            composite.setSkinType(skinType);
            composite.setSkinSensitivity(skinSensitivity);
            composite.setUserId(userID);
            composite.setTimeStamp(timestamp);
        }

        if (detail != null) {
            detail.setSkinType(skinType);
            detail.setSkinSensitivity(skinSensitivity);
            detail.setUserId(userID);
            detail.setTimeStamp(timestamp);
        }
    }

    @Override
    public String toString() {
        // Relies on each view's own toString; a view that is still null prints as null.
        return "UploadDataBean{" + composite + ", " + detail + '}';
    }

    /**
     * Per-item result with one sub-bean per analysis item plus colour, age, gender and image
     * fields. Being an inner class, its parser reaches the outer getComposite() and the outer
     * preference-backed getUserId(). It is filled from a cursor row, from analysis JSON or by
     * Gson, and written out through putValues.
     */
    public class DetailBean {

        /**
         * Serialized names here are camelCase and match the network response keys Gson reads in
         * parseResultFromNetwork. CompositeBean uses snake_case names instead.
         */
        @SerializedName("acneInfo")
        private AcneInfo acneInfo;

        @SerializedName("blackHeadInfo")
        private BlackHeadInfo blackHeadInfo;

        @SerializedName("brownInfo")
        private BrownInfo brownInfo;

        /**
         * Filled only by Gson or setBucketName; neither the cursor reader nor putValues touches
         * it.
         */
        @SerializedName("bucketName")
        private String bucketName;

        @SerializedName("colorIta")
        private float colorIta;

        @SerializedName("colorSkinB")
        private float colorSkinB;

        @SerializedName("colorType")
        private int colorType;

        @SerializedName("compositeScore")
        private int compositeScore;

        @SerializedName("examType")
        private int examType;

        @SerializedName("eyeBagsInfo")
        private EyeBagsInfo eyeBagsInfo;

        @SerializedName("gender")
        private int gender;

        @SerializedName("examLux")
        private int examLux;

        @SerializedName("img1Info")
        private String img1Info;

        @SerializedName("img2Info")
        private String img2Info;

        @SerializedName("levelColor")
        private int levelColor;

        @SerializedName("levelHue")
        private int levelHue;

        @SerializedName("makeup")
        private int makeup;

        @SerializedName("nasolabialInfo")
        private NasolabialInfo nasolabialInfo;

        @SerializedName("pandaInfo")
        private PandaInfo pandaInfo;

        @SerializedName("paraHue")
        private float paraHue;

        @SerializedName("poresInfo")
        private PoresInfo poresInfo;

        @SerializedName("redInfo")
        private RedInfo redInfo;

        @SerializedName("skinAge")
        private int skinAge;

        @SerializedName("skinRanking")
        private int skinRanking;

        @SerializedName("skinSensitivity")
        private int skinSensitivity;

        @SerializedName("skinType")
        private int skinType;

        @SerializedName("spotInfo")
        private SpotInfo spotInfo;

        /**
         * The JSON parser sets this whenever a sunburn object is present, but the cursor reader
         * sets it only while the sunburn feature switch is on. putValues writes the sun columns
         * only when this is non-null.
         */
        @SerializedName("sunburnInfo")
        private SunburnInfoBean sunburnInfo;

        @SerializedName("userSubId")
        private String userSubId;

        @SerializedName("wrinkleInfo")
        private WrinkleInfo wrinkleInfo;

        /**
         * Gson skips transient fields, so this is never read from a network response. The value
         * comes from setUserInfo or the cursor's timestamp column, and it feeds every picture id
         * built during JSON parsing.
         */
        @SerializedName("timeStamp")
        private transient long timeStamp;

        /**
         * Also transient, so Gson leaves it null. The acne, eye_bags and sunburn branches of the
         * JSON parser use this field through the unqualified getUserId(); the other branches use
         * the outer preference value.
         */
        @SerializedName("userId")
        private transient String userId;

        /**
         * parse Function JSONObject
         * @param analysisJSON analysis JSON
         * @param subObjName JSON objects
         * @throws JSONException JSONException
         */
        private void parseFunctionJSONObject(JSONObject analysisJSON, String subObjName) throws JSONException {

            // Reads the analysis item named subObjName and stores it, skipping items that are
            // absent or JSON null so the old sub-bean stays. The shared values score, rate, level,
            // roi_pos and score_show are read first with defaults. The switch then copies
            // item-specific keys, mirrors scores into the outer composite, and builds two picture
            // ids from a user id, timeStamp and a per-image integer.
            Logger.i(TAG, "parseFunctionJSONObject() enter  " + subObjName);

            // has() alone would accept an explicit JSON null, on which getJSONObject would throw;
            // the isNull check catches that case as well as a missing key.
            if (analysisJSON.has(subObjName) && !analysisJSON.isNull(subObjName)) {

                JSONObject subJSONObject = analysisJSON.getJSONObject(subObjName);

                Logger.i(TAG, "parseFunctionJSONObject() enter json = " + subJSONObject.toString());

                // Defaults when a key is absent: score and score_show become 1, rate 0.0, level 0
                // and roi_pos null. A key that is present but not numeric gives optInt's 0 instead
                // of 1. For example, {"score":88} yields score 88 and scoreShow 1.
                int score = 1;

                if (subJSONObject.has("score")) {
                    score = subJSONObject.optInt("score");
                }

                float rate = 0.0f;

                if (subJSONObject.has("rate")) {
                    // optDouble returns NaN for a present value it cannot read as a number, and
                    // the cast keeps it as a float NaN, so the 0.0 default applies only to a
                    // missing key.
                    rate = (float) subJSONObject.optDouble("rate");
                }

                int level = 0;

                if (subJSONObject.has("level")) {
                    level = subJSONObject.optInt("level");
                }

                String roiPos = null;

                if (subJSONObject.has("roi_pos")) {
                    // optString turns a present non-string value into text, so a JSON number in
                    // roi_pos is stored as its string form.
                    roiPos = subJSONObject.optString("roi_pos");
                }

                int scoreShow = 1;
                if (subJSONObject.has("score_show")) {
                    scoreShow = subJSONObject.optInt("score_show");
                }

                // Each branch builds a fresh sub-bean and replaces the previous one entirely. Keys
                // missing from this item therefore get the parser's or the sub-bean's defaults
                // rather than keeping older values.
                switch (subObjName) {
                    case "wrinkle":
                        wrinkleInfo = new WrinkleInfo();

                        wrinkleInfo.setWrinkleScore(score);
                        wrinkleInfo.setWrinkleScoreShow(scoreShow);

                        // getComposite() resolves to the outer UploadDataBean, since DetailBean
                        // has no method of that name. The composite's plain score gets the display
                        // score and its Real field the raw score: {"score":70,"score_show":82}
                        // makes wrinkleScore 82 and wrinkleScoreReal 70.
                        CompositeBean bean = getComposite();
                        if (bean != null) {
                            bean.setWrinkleScore(scoreShow);
                            bean.setWrinkleScoreReal(score);
                        }

                        wrinkleInfo.setWrinkleLevel(level);
                        wrinkleInfo.setWrinkleRate(rate);
                        // Every item parsed from JSON gets ranking -1, as does skinRanking in the
                        // comp_result branch. Only the cursor path loads stored rankings.
                        wrinkleInfo.setWrinkleRanking(-1);
                        wrinkleInfo.setWrinkleRoiPos(roiPos);
                        // The eye and forehead values use optInt, whose default is 0. Missing
                        // zones therefore read as 0, not the 1 used for the shared score.
                        wrinkleInfo.setWrinkleScoreEye(subJSONObject.optInt("score_eye"));
                        wrinkleInfo.setWrinkleScoreForehead(subJSONObject.optInt("score_forehead"));
                        wrinkleInfo.setWrinkleScoreEyeShow(subJSONObject.optInt("score_eye_show"));
                        wrinkleInfo.setWrinkleScoreForeheadShow(subJSONObject.optInt("score_forehead_show"));
                        wrinkleInfo.setWrinkleNum(subJSONObject.optInt("num"));
                        // A missing fm key gives NaN, which is stored and later written out as a
                        // float NaN by putValues.
                        wrinkleInfo.setWrinkleClarityFm((float) subJSONObject.optDouble("fm"));

                        // Both ids depend on the preference user id, this bean's timeStamp and the
                        // integer argument, and are passed through FileUtil.toFileName. timeStamp
                        // must already be set when this runs.
                        String wrinklePicResourceId = FileUtil.toFileName(
                                CommonUtil.getResultPicCacheKey(UploadDataBean.this.getUserId(), timeStamp, 6));
                        String wrinklePicBgId = FileUtil.toFileName(
                                CommonUtil.getResultPicCacheKey(UploadDataBean.this.getUserId(), timeStamp, 4));
                        wrinkleInfo.setWrinkleImgBgId(wrinklePicResourceId);
                        wrinkleInfo.setWrinkleImgResultId(wrinklePicBgId);

                        setWrinkleInfo(wrinkleInfo);
                        break;
                    // Same pattern as wrinkle without the zone scores. It reads the shared score,
                    // rate, level and roi_pos plus num and fm, and mirrors display and raw scores
                    // into the composite.
                    case "pores":
                        poresInfo = new PoresInfo();
                        poresInfo.setPoresLevel(level);
                        poresInfo.setPoresScore(score);
                        poresInfo.setPoresScoreShow(scoreShow);

                        CompositeBean compositeBean = getComposite();
                        if (compositeBean != null) {
                            compositeBean.setPoresScore(scoreShow);
                            compositeBean.setPoresScoreReal(score);
                        }

                        poresInfo.setPoresRate(rate);
                        poresInfo.setPoresRanking(-1);
                        poresInfo.setPoresRoiPos(roiPos);
                        poresInfo.setPoresNum(subJSONObject.optInt("num"));
                        poresInfo.setPoresClarityFm((float) subJSONObject.optDouble("fm"));

                        String poresPicResourceId = FileUtil.toFileName(
                                CommonUtil.getResultPicCacheKey(UploadDataBean.this.getUserId(), timeStamp, 6));
                        String poresPicBgId = FileUtil.toFileName(
                                CommonUtil.getResultPicCacheKey(UploadDataBean.this.getUserId(), timeStamp, 0));

                        poresInfo.setPoresImgBgId(poresPicResourceId);
                        poresInfo.setPoresImgResultId(poresPicBgId);

                        setPoresInfo(poresInfo);
                        break;
                    // Nasolabial adds left and right scores with their display versions; all four
                    // default to 0 through optInt. The shared display and raw scores are mirrored
                    // into the composite's nasolabial fields.
                    case "nasolabial_fold":
                        nasolabialInfo = new NasolabialInfo();

                        nasolabialInfo.setNasolabialFoldScore(score);

                        nasolabialInfo.setNasolabialFoldScoreShow(scoreShow);

                        CompositeBean nasolabialInfoBean = getComposite();
                        Logger.d(TAG, "parseFunctionJSONObject: score_show = " + score);
                        if (nasolabialInfoBean != null) {
                            nasolabialInfoBean.setNasolabialScore(scoreShow);
                            nasolabialInfoBean.setNasolabialScoreReal(score);
                        }

                        nasolabialInfo.setNasolabialFoldLevel(level);
                        nasolabialInfo.setNasolabialFoldRate(rate);
                        nasolabialInfo.setNasolabialFoldRangking(-1);
                        nasolabialInfo.setNasolabialFoldNum(subJSONObject.optInt("num"));
                        nasolabialInfo.setNasolabialFoldScoreLeft(subJSONObject.optInt("score_left"));
                        nasolabialInfo.setNasolabialFoldScoreLeftShow(subJSONObject.optInt("score_left_show"));
                        nasolabialInfo.setNasolabialFoldScoreRight(subJSONObject.optInt("score_right"));
                        nasolabialInfo.setNasolabialFoldScoreRightShow(subJSONObject.optInt("score_right_show"));
                        nasolabialInfo.setNasolabialFoldRoiPos(roiPos);

                        String resourceId = FileUtil.toFileName(
                                CommonUtil.getResultPicCacheKey(UploadDataBean.this.getUserId(), timeStamp, 6));
                        String photoId = FileUtil.toFileName(
                                CommonUtil.getResultPicCacheKey(UploadDataBean.this.getUserId(), timeStamp, 8));

                        nasolabialInfo.setNasolabialFoldImgBgId(resourceId);
                        nasolabialInfo.setNasolabialFoldImgResultId(photoId);
                        setNasolabialInfo(nasolabialInfo);
                        break;
                    // Black head follows the pores pattern: shared values, num and fm, and both
                    // scores mirrored into the composite.
                    case "black_head":
                        blackHeadInfo = new BlackHeadInfo();
                        blackHeadInfo.setBlackHeadScore(score);
                        blackHeadInfo.setBlackHeadScoreShow(scoreShow);

                        CompositeBean blackheadInfoBean = getComposite();
                        if (blackheadInfoBean != null) {
                            blackheadInfoBean.setBlackHeadScore(scoreShow);
                            blackheadInfoBean.setBlackHeadScoreReal(score);
                        }

                        blackHeadInfo.setBlackHeadLevel(level);
                        blackHeadInfo.setBlackHeadRate(rate);
                        blackHeadInfo.setBlackHeadRanking(-1);
                        blackHeadInfo.setBlackHeadRoiPos(roiPos);
                        blackHeadInfo.setBlackHeadNum(subJSONObject.optInt("num"));
                        blackHeadInfo.setBlackHeadClarityFm((float) subJSONObject.optDouble("fm"));

                        String blackHeadPicResourceId = FileUtil.toFileName(
                                CommonUtil.getResultPicCacheKey(UploadDataBean.this.getUserId(), timeStamp, 7));
                        String blackHeadPicBgId = FileUtil.toFileName(
                                CommonUtil.getResultPicCacheKey(UploadDataBean.this.getUserId(), timeStamp, 1));

                        blackHeadInfo.setBlackHeadImgBgId(blackHeadPicResourceId);
                        blackHeadInfo.setBlackHeadImgResultId(blackHeadPicBgId);

                        setBlackHeadInfo(blackHeadInfo);
                        break;
                    // Spot has no num or fm keys. Its display and raw scores are mirrored into the
                    // composite like the other items.
                    case "spot":
                        spotInfo = new SpotInfo();

                        spotInfo.setSpotScore(score);
                        spotInfo.setSpotScoreShow(scoreShow);

                        CompositeBean spotInfoBean = getComposite();
                        if (spotInfoBean != null) {
                            spotInfoBean.setSpotScore(scoreShow);
                            spotInfoBean.setSpotScoreReal(score);
                        }
                        spotInfo.setSpotLevel(level);
                        spotInfo.setSpotRate(rate);
                        spotInfo.setSpotRanking(-1);
                        spotInfo.setSpotRoiPos(roiPos);
                        // sign_idx is set only when present, so an absent key leaves SpotInfo's
                        // own default. The red and brown branches call optInt unconditionally and
                        // store 0 instead.
                        if (subJSONObject.has("sign_idx")) {
                            spotInfo.setSpotSignIdx(subJSONObject.optInt("sign_idx"));
                        }
                        String spotPicResourceId = FileUtil.toFileName(
                                CommonUtil.getResultPicCacheKey(UploadDataBean.this.getUserId(), timeStamp, 7));
                        String spotPicBgId = FileUtil.toFileName(
                                CommonUtil.getResultPicCacheKey(UploadDataBean.this.getUserId(), timeStamp, 5));

                        spotInfo.setSpotImgBgId(spotPicResourceId);
                        spotInfo.setSpotImgResultId(spotPicBgId);
                        setSpotInfo(spotInfo);
                        break;
                    // Red mirrors both scores into the composite and also reads sign_idx and
                    // sign_area_ratio.
                    case "red":
                        redInfo = new RedInfo();
                        redInfo.setRedScore(score);
                        redInfo.setRedScoreShow(scoreShow);

                        CompositeBean redInfoBean = getComposite();
                        if (redInfoBean != null) {
                            redInfoBean.setRedScore(scoreShow);
                            redInfoBean.setRedScoreReal(score);
                        }

                        redInfo.setRedLevel(level);
                        redInfo.setRedRate(rate);
                        redInfo.setRedRanking(-1);
                        redInfo.setRedRoiPos(roiPos);
                        // sign_area_ratio is kept as text. optString returns an empty string when
                        // the key is absent, and the cursor path reads the matching column as a
                        // string as well.
                        redInfo.setRedSignIdx(subJSONObject.optInt("sign_idx"));
                        redInfo.setRedSignAreaRatio(subJSONObject.optString("sign_area_ratio"));

                        String redPicResourceId = FileUtil.toFileName(
                                CommonUtil.getResultPicCacheKey(UploadDataBean.this.getUserId(), timeStamp, 7));
                        String redPicBgId = FileUtil.toFileName(
                                CommonUtil.getResultPicCacheKey(UploadDataBean.this.getUserId(), timeStamp, 2));

                        redInfo.setRedImgBgId(redPicResourceId);
                        redInfo.setRedImgResultId(redPicBgId);
                        setRedInfo(redInfo);
                        break;
                    // Brown's sub-bean stores only the raw score, while the composite's brownScore
                    // receives score_show, which defaults to 1 when absent. For {"score":60} that
                    // gives brownInfo a score of 60 and the composite a brownScore of 1.
                    case "brown":
                        brownInfo = new BrownInfo();
                        brownInfo.setBrownScore(score);

                        CompositeBean brownInfoBean = getComposite();
                        if (brownInfoBean != null) {
                            brownInfoBean.setBrownScore(scoreShow);
                        }

                        brownInfo.setBrownLevel(level);
                        brownInfo.setBrownRate(rate);
                        brownInfo.setBrownRanking(-1);
                        brownInfo.setBrownRoiPos(roiPos);
                        brownInfo.setBrownSignIdx(subJSONObject.optInt("sign_idx"));

                        String brownPicResourceId = FileUtil.toFileName(
                                CommonUtil.getResultPicCacheKey(UploadDataBean.this.getUserId(), timeStamp, 7));
                        String brownPicBgId = FileUtil.toFileName(
                                CommonUtil.getResultPicCacheKey(UploadDataBean.this.getUserId(), timeStamp, 3));

                        brownInfo.setBrownImgBgId(brownPicResourceId);
                        brownInfo.setBrownImgResultId(brownPicBgId);
                        setBrownInfo(brownInfo);
                        break;
                    // comp_result fills this bean's own scalar fields, not a sub-bean, and leaves
                    // the outer composite alone. Age and ai_gender default to 0 and the score to 1
                    // when missing.
                    case "comp_result":
                        setCompositeScore(score);
                        setSkinRanking(-1);
                        setSkinAge(subJSONObject.optInt("age"));
                        setGender(subJSONObject.optInt("ai_gender"));
                        break;
                    // Acne stores num, rate, level and the print values, and mirrors both scores
                    // into the composite. print_rate is read with optInt, so a fractional value is
                    // cut toward zero: 2.7 becomes 2.
                    case "acne":
                        acneInfo = new AcneInfo();
                        acneInfo.setAcneScore(score);
                        acneInfo.setAcneScoreShow(scoreShow);

                        CompositeBean acneInfoBean = getComposite();
                        Logger.d(TAG, "parseFunctionJSONObject: score_show = " + score);
                        if (acneInfoBean != null) {
                            acneInfoBean.setAcneScore(scoreShow);
                            acneInfoBean.setAcneScoreReal(score);
                        }
                        acneInfo.setAcneNum(subJSONObject.optInt("num"));
                        acneInfo.setAcneRate(rate);
                        acneInfo.setAcneLevel(level);
                        acneInfo.setAcneRanking(-1);
                        acneInfo.setAcnePrintNum(subJSONObject.optInt("print_num"));
                        acneInfo.setAcnePrintRate(subJSONObject.optInt("print_rate"));

                        // Acne, eye_bags and sunburn call the unqualified getUserId(), which
                        // resolves to DetailBean's own method and so uses the userId field set by
                        // setUserInfo, not the preference value used by the other branches.
                        String acnePicResourceId = FileUtil.toFileName(
                                CommonUtil.getResultPicCacheKey(getUserId(), timeStamp, 7));
                        String acnePicBgId = FileUtil.toFileName(
                                CommonUtil.getResultPicCacheKey(getUserId(), timeStamp, 14));

                        acneInfo.setAcneImgBgId(acnePicResourceId);
                        acneInfo.setAcneImgResultId(acnePicBgId);

                        setAcneInfo(acneInfo);
                        break;
                    // Eye bags do not touch the composite, and the shared rate, level and roi_pos
                    // values go unused. Left and right levels, rates and scores are read instead,
                    // all defaulting to 0.
                    case "eye_bags":
                        eyeBagsInfo = new EyeBagsInfo();
                        eyeBagsInfo.setEyeBagsScore(score);
                        eyeBagsInfo.setEyeBagsScoreShow(scoreShow);
                        eyeBagsInfo.setEyeBagsRanking(-1);
                        eyeBagsInfo.setEyeBagsLevelLeft(subJSONObject.optInt("level_left"));
                        eyeBagsInfo.setEyeBagsLevelRight(subJSONObject.optInt("level_right"));
                        // Left and right rates are stored as ints, so optInt drops any fraction.
                        eyeBagsInfo.setEyeBagsRateLeft(subJSONObject.optInt("rate_left"));
                        eyeBagsInfo.setEyeBagsRateRight(subJSONObject.optInt("rate_right"));
                        eyeBagsInfo.setEyeBagsScoreLeft(subJSONObject.optInt("score_left"));
                        eyeBagsInfo.setEyeBagsScoreRight(subJSONObject.optInt("score_right"));

                        String eyeBagsPicResourceId = FileUtil.toFileName(
                                CommonUtil.getResultPicCacheKey(getUserId(), timeStamp, 6));
                        String eyeBagsPicBgId = FileUtil.toFileName(
                                CommonUtil.getResultPicCacheKey(getUserId(), timeStamp, 15));
                        eyeBagsInfo.setEyeBagsImgBgId(eyeBagsPicResourceId);
                        eyeBagsInfo.setEyeBagsImgResultId(eyeBagsPicBgId);
                        setEyeBagsInfo(eyeBagsInfo);
                        break;
                    // Skin colour has no sub-bean; its values go straight into this bean's scalar
                    // fields. skinb, ita and para_hue become NaN when absent, while level_color,
                    // image_type and level_hue become 0.
                    case "skin_color":

                        setLevelColor(subJSONObject.optInt("level_color"));
                        setColorType(subJSONObject.optInt("image_type"));
                        setColorSkinB((float) subJSONObject.optDouble("skinb"));
                        setColorIta((float) subJSONObject.optDouble("ita"));
                        setLevelHue(subJSONObject.optInt("level_hue"));
                        setParaHue((float) subJSONObject.optDouble("para_hue"));
                        break;
                    // Panda mirrors both scores into the composite. It reads left and right levels
                    // and three left/right type pairs with optInt, which gives 0 when a key is
                    // absent.
                    case "panda_eye":
                        pandaInfo = new PandaInfo();
                        pandaInfo.setPandaScore(score);
                        pandaInfo.setPandaScoreShow(scoreShow);

                        CompositeBean pandaCompositeBean = getComposite();

                        Logger.d(TAG, "parseFunctionJSONObject: score_show = " + score);
                        if (pandaCompositeBean != null) {
                            pandaCompositeBean.setPandaScore(scoreShow);
                            pandaCompositeBean.setPandaScoreReal(score);
                        }

                        pandaInfo.setPandaLevelRight(subJSONObject.optInt("level_right"));
                        pandaInfo.setPandaLevelLeft(subJSONObject.optInt("level_left"));
                        pandaInfo.setPandaRate(rate);
                        pandaInfo.setPandaRanking(-1);
                        pandaInfo.setPandaTypeStructLeft(subJSONObject.optInt("type_struct_left"));
                        pandaInfo.setPandaTypeStructRight(subJSONObject.optInt("type_struct_right"));
                        pandaInfo.setPandaTypeVesselLeft(subJSONObject.optInt("type_vessel_left"));
                        pandaInfo.setPandaTypeVesselRight(subJSONObject.optInt("type_vessel_right"));
                        pandaInfo.setPandaTypePigmentLeft(subJSONObject.optInt("type_pigment_left"));
                        pandaInfo.setPandaTypePigmentRight(subJSONObject.optInt("type_pigment_right"));

                        // Both values are logged before being stored. area_rate and depth become
                        // NaN floats when absent.
                        Logger.i(TAG, "getValues  setPandaAreaRate  " + subJSONObject.optDouble("area_rate"));
                        Logger.i(TAG, "getValues  setPandaDepth  " + subJSONObject.optDouble("depth"));
                        pandaInfo.setPandaAreaRate((float) subJSONObject.optDouble("area_rate"));
                        pandaInfo.setPandaDepth((float) subJSONObject.optDouble("depth"));
                        pandaInfo.setPandaRoiPos(roiPos);

                        String pandaPicResourceId = FileUtil.toFileName(
                                CommonUtil.getResultPicCacheKey(UploadDataBean.this.getUserId(), timeStamp, 6));
                        String pandaPicBgId = FileUtil.toFileName(
                                CommonUtil.getResultPicCacheKey(UploadDataBean.this.getUserId(), timeStamp, 9));

                        pandaInfo.setPandaImgBgId(pandaPicResourceId);
                        pandaInfo.setPandaImgResultId(pandaPicBgId);
                        setPandaInfo(pandaInfo);
                        break;
                    // Sunburn reads score itself with optInt, so a missing score gives 0 here, not
                    // the shared default of 1. score_show, rate, level and roi_pos are ignored,
                    // and the composite's sun fields are not updated by this branch.
                    case "sunburn":
                        sunburnInfo = new SunburnInfoBean();
                        sunburnInfo.setCode(subJSONObject.optInt("code"));
                        sunburnInfo.setArea(subJSONObject.optDouble("area"));
                        sunburnInfo.setNum(subJSONObject.optInt("num"));
                        sunburnInfo.setScore(subJSONObject.optInt("score"));

                        String sunBurnSrcId = FileUtil.toFileName(
                                CommonUtil.getResultPicCacheKey(getUserId(), timeStamp, 17));
                        String sunBurnBgId = FileUtil.toFileName(
                                CommonUtil.getResultPicCacheKey(getUserId(), timeStamp, 16));
                        sunburnInfo.setSunImgBgId(sunBurnSrcId);
                        sunburnInfo.setSunImgResultId(sunBurnBgId);

                        setSunburnInfoBean(sunburnInfo);
                        break;
                    // Unknown item names reach this branch and change nothing.
                    default:
                        break;
                }
            }
        }

        /**
         * get acne Info
         * @return acne info
         */
        public AcneInfo getAcneInfo() {
            return acneInfo;
        }

        public BlackHeadInfo getBlackHeadInfo() {
            return blackHeadInfo;
        }

        public BrownInfo getBrownInfo() {
            return brownInfo;
        }

        public String getBucketName() {
            return bucketName;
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

        public int getCompositeScore() {
            return compositeScore;
        }

        public int getExamLux() {
            return examLux;
        }

        public int getExamType() {
            return examType;
        }

        public EyeBagsInfo getEyeBagsInfo() {
            return eyeBagsInfo;
        }

        public int getGender() {
            return gender;
        }

        public String getImg1Info() {
            return img1Info;
        }

        public String getImg2Info() {
            return img2Info;
        }

        public int getLevelColor() {
            return levelColor;
        }

        public int getLevelHue() {
            return levelHue;
        }

        public int getMakeup() {
            return makeup;
        }

        public NasolabialInfo getNasolabialInfo() {
            return nasolabialInfo;
        }

        public PandaInfo getPandaInfo() {
            return pandaInfo;
        }

        public float getParaHue() {
            return paraHue;
        }

        public PoresInfo getPoresInfo() {
            return poresInfo;
        }


        public RedInfo getRedInfo() {
            return redInfo;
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

        public SpotInfo getSpotInfo() {
            return spotInfo;
        }

        /**
         * get sun bean
         * @return sun bean
         */
        public SunburnInfoBean getSunburnInfoBean() {
            return sunburnInfo;
        }

        public long getTimeStamp() {

            return timeStamp;
        }

        /**
         * get upload values
         * @param json param
         * @throws JSONException JSONException
         */
        public void getUploadValues(JSONObject json) throws JSONException {
            // Entry point for the JSON path. json must hold an analysis object, or a JSONException
            // is thrown before any field changes. Each known item is then parsed in turn, and
            // items missing from analysis keep their previous sub-beans.
            JSONObject analysisJSON = json.getJSONObject("analysis");

            // The items do not read one another's results, and each branch only reads timeStamp
            // and the user id, so this order affects only the order of the log lines.
            parseFunctionJSONObject(analysisJSON, "comp_result");
            parseFunctionJSONObject(analysisJSON, "pores");
            parseFunctionJSONObject(analysisJSON, "black_head");
            parseFunctionJSONObject(analysisJSON, "red");
            parseFunctionJSONObject(analysisJSON, "spot");
            parseFunctionJSONObject(analysisJSON, "wrinkle");
            parseFunctionJSONObject(analysisJSON, "brown");
            parseFunctionJSONObject(analysisJSON, "nasolabial_fold");
            parseFunctionJSONObject(analysisJSON, "panda_eye");
            parseFunctionJSONObject(analysisJSON, "acne");
            parseFunctionJSONObject(analysisJSON, "sunburn");
            parseFunctionJSONObject(analysisJSON, "eye_bags");
            parseFunctionJSONObject(analysisJSON, "skin_color");

            // The image info strings sit at the top level of json, outside analysis. Each is left
            // unchanged when its key is absent.
            if (json.has("img1_info")) {
                String local = json.getString("img1_info");

                setImg1Info(local);
            }

            if (json.has("img2_info")) {
                String badSkinRoi = json.getString("img2_info");

                setImg2Info(badSkinRoi);
            }
        }

        public String getUserId() {
            return userId;
        }

        public String getUserSubId() {
            return userSubId;
        }

        /**
         * get Values
         * @param c cursor
         * @param upload if upload
         */
        public void getValues(Cursor c, boolean upload) {

            // Loads every item from the cursor's current row. Unlike the JSON path it rebuilds
            // each sub-bean unconditionally, except sunburnInfo, which is rebuilt only while the
            // sunburn switch is on. The upload flag decides whether raw score slots read *_score
            // or *_score_show; display slots always read *_score_show.
            Logger.i(TAG, "getValues(upload c) upload = " + upload);
            // Every column named in this method must exist in the cursor's projection;
            // getColumnIndex returns -1 for an unknown name.
            setTimeStamp(c.getLong(c.getColumnIndex("timestamp")));
            setUserId(c.getString(c.getColumnIndex("user_id")));
            setCompositeScore(c.getInt(c.getColumnIndex("composite_score")));
            setSkinRanking(c.getInt(c.getColumnIndex("skin_ranking")));
            setSkinSensitivity(c.getInt(c.getColumnIndex("skin_sensitivity")));
            setSkinType(c.getInt(c.getColumnIndex("skin_type")));
            setSkinAge(c.getInt(c.getColumnIndex("skin_age")));
            // The row's exam_type replaces any value set earlier through setExamType.
            setExamType(c.getInt(c.getColumnIndex("exam_type")));

            // The display value is read into a local first so it can be logged, then stored as the
            // pores display score.
            int value = c.getInt(c.getColumnIndex("pores_score_show"));
            Logger.d(TAG, "getValues(Cursor c) show = " + value);
            poresInfo = new PoresInfo();
            poresInfo.setPoresScoreShow(value);

            // With pores_score 72 and pores_score_show 80, upload false gives raw 72 and display
            // 80, and upload true gives 80 for both. Black head, red, spot, wrinkle (including eye
            // and forehead), nasolabial, panda, acne and eye bags follow the same rule.
            poresInfo.setPoresScore(
                    c.getInt(c.getColumnIndex(upload ? "pores_score_show"
                            : "pores_score")));
            poresInfo.setPoresRate(c.getFloat(c.getColumnIndex("pores_rate")));
            poresInfo.setPoresNum(c.getInt(c.getColumnIndex("pores_num")));
            poresInfo.setPoresLevel(c.getInt(c.getColumnIndex("pores_level")));
            poresInfo.setPoresRanking(c.getInt(c.getColumnIndex("pores_ranking")));
            poresInfo.setPoresRoiPos(c.getString(c.getColumnIndex("pores_roi_pos")));
            poresInfo.setPoresClarityFm(c.getFloat(c.getColumnIndex("pores_clarity_fm")));
            poresInfo
                    .setPoresImgResultId(c.getString(c.getColumnIndex("pores_img_result_id")));
            poresInfo.setPoresImgBgId(c.getString(c.getColumnIndex("pores_img_bg_id")));

            // Black head mirrors the pores block: display score first, then the raw slot under the
            // upload rule, then rate, num, level, ranking, roi, fm and both image ids.
            blackHeadInfo = new BlackHeadInfo();
            blackHeadInfo.setBlackHeadScoreShow(c.getInt(c.getColumnIndex(
                    "black_head_score_show")));

            blackHeadInfo.setBlackHeadScore(c.getInt(c.getColumnIndex(upload ? "black_head_score_show"
                    : "black_head_score")));
            blackHeadInfo.setBlackHeadRate(c.getFloat(c.getColumnIndex("black_head_rate")));
            blackHeadInfo.setBlackHeadNum(c.getInt(c.getColumnIndex("black_head_num")));
            blackHeadInfo.setBlackHeadLevel(c.getInt(c.getColumnIndex("black_head_level")));
            blackHeadInfo.setBlackHeadRanking(c.getInt(c.getColumnIndex("black_head_ranking")));
            blackHeadInfo.setBlackHeadRoiPos(c.getString(c.getColumnIndex("black_head_roi_pos")));
            blackHeadInfo.setBlackHeadClarityFm(c.getFloat(
                    c.getColumnIndex("black_head_clarity_fm")));
            blackHeadInfo.setBlackHeadImgResultId(c.getString(c.getColumnIndex(
                    "black_head_img_result_id")));
            blackHeadInfo.setBlackHeadImgBgId(c.getString(c.getColumnIndex(
                    "black_head_img_bg_id")));

            redInfo = new RedInfo();

            redInfo.setRedScoreShow(c.getInt(c.getColumnIndex("red_score_show")));
            redInfo.setRedScore(c.getInt(c.getColumnIndex(upload ? "red_score_show" : "red_score")));
            redInfo.setRedRate(c.getFloat(c.getColumnIndex("red_rate")));
            redInfo.setRedLevel(c.getInt(c.getColumnIndex("red_level")));
            redInfo.setRedRanking(c.getInt(c.getColumnIndex("red_ranking")));
            redInfo.setRedRoiPos(c.getString(c.getColumnIndex("red_roi_pos")));
            redInfo.setRedSignIdx(c.getInt(c.getColumnIndex("red_sign_idx")));
            redInfo.setRedSignAreaRatio(c.getString(c.getColumnIndex("red_sign_area_ratio")));
            redInfo.setRedImgResultId(c.getString(c.getColumnIndex("red_img_bg_id")));
            redInfo.setRedImgBgId(c.getString(c.getColumnIndex("red_img_result_id")));

            spotInfo = new SpotInfo();
            spotInfo.setSpotScoreShow(c.getInt(c.getColumnIndex("spot_score_show")));
            spotInfo.setSpotScore(c.getInt(c.getColumnIndex(upload ? "spot_score_show" : "spot_score")));
            spotInfo.setSpotRate(c.getFloat(c.getColumnIndex("spot_rate")));
            spotInfo.setSpotLevel(c.getInt(c.getColumnIndex("spot_level")));
            spotInfo.setSpotRanking(c.getInt(c.getColumnIndex("spot_ranking")));
            spotInfo.setSpotRoiPos(c.getString(c.getColumnIndex("spot_roi_pos")));
            spotInfo.setSpotSignIdx(c.getInt(c.getColumnIndex("spot_sign_idx")));
            spotInfo.setSpotImgResultId(c.getString(c.getColumnIndex("spot_img_bg_id")));
            spotInfo.setSpotImgBgId(c.getString(c.getColumnIndex("spot_img_result_id")));

            // Wrinkle applies the upload rule to three raw slots: the overall score, the eye score
            // and the forehead score. Their display versions come from the matching _show columns.
            wrinkleInfo = new WrinkleInfo();
            wrinkleInfo.setWrinkleScoreShow(c.getInt(c.getColumnIndex("wrinkle_score_show")));
            wrinkleInfo.setWrinkleScore(c.getInt(c.getColumnIndex(upload ? "wrinkle_score_show" : "wrinkle_score")));
            wrinkleInfo.setWrinkleScoreEye(
                    c.getInt(c.getColumnIndex(upload ? "wrinkle_score_eye_show"
                            : "wrinkle_score_eye")));
            wrinkleInfo.setWrinkleScoreEyeShow(c.getInt(c.getColumnIndex("wrinkle_score_eye_show")));
            wrinkleInfo.setWrinkleScoreForehead(c.getInt(c.getColumnIndex(upload
                    ? "wrinkle_score_forehead_show" : "wrinkle_score_forehead")));
            wrinkleInfo.setWrinkleScoreForeheadShow(
                    c.getInt(c.getColumnIndex("wrinkle_score_forehead_show")));
            wrinkleInfo.setWrinkleRate(c.getFloat(c.getColumnIndex("wrinkle_rate")));
            wrinkleInfo.setWrinkleNum(c.getInt(c.getColumnIndex("wrinkle_num")));
            wrinkleInfo.setWrinkleLevel(c.getInt(c.getColumnIndex("wrinkle_level")));
            wrinkleInfo.setWrinkleRanking(c.getInt(c.getColumnIndex("wrinkle_ranking")));
            wrinkleInfo.setWrinkleRoiPos(c.getString(c.getColumnIndex("wrinkle_roi_pos")));
            wrinkleInfo.setWrinkleClarityFm(c.getFloat(c.getColumnIndex("wrinkle_clarity_fm")));
            wrinkleInfo.setWrinkleImgResultId(c.getString(c.getColumnIndex(
                    "wrinkle_img_result_id")));
            wrinkleInfo.setWrinkleImgBgId(c.getString(c.getColumnIndex(
                    "wrinkle_img_bg_id")));

            // The upload flag does not apply to brown, which reads only brown_score and has no
            // display slot.
            brownInfo = new BrownInfo();
            brownInfo.setBrownScore(c.getInt(c.getColumnIndex("brown_score")));
            brownInfo.setBrownRate(c.getFloat(c.getColumnIndex("brown_rate")));
            brownInfo.setBrownLevel(c.getInt(c.getColumnIndex("brown_level")));
            brownInfo.setBrownRanking(c.getInt(c.getColumnIndex("brown_ranking")));
            brownInfo.setBrownRoiPos(c.getString(c.getColumnIndex("brown_roi_pos")));
            brownInfo.setBrownSignIdx(c.getInt(c.getColumnIndex("brown_sign_idx")));
            brownInfo.setBrownImgResultId(c.getString(c.getColumnIndex("brown_img_result_id")));
            brownInfo.setBrownImgBgId(c.getString(c.getColumnIndex("brown_img_bg_id")));



            // These strings are read as they are stored, so a SQL NULL in the row yields null
            // here.
            setImg1Info(c.getString(c.getColumnIndex("img1_info")));
            setImg2Info(c.getString(c.getColumnIndex("img2_info")));
            setUserSubId(c.getString(c.getColumnIndex("sub_id")));

            // All nasolabial columns except level and num are spelled with a double underscore
            // (nasolabial_fold__...). putValues uses the same spelling, so a rename must change
            // both methods together.
            nasolabialInfo = new NasolabialInfo();
            nasolabialInfo.setNasolabialFoldNum(c.getInt(c.getColumnIndex("nasolabial_fold_num")));
            nasolabialInfo.setNasolabialFoldLevel(
                    c.getInt(c.getColumnIndex("nasolabial_fold_level")));
            nasolabialInfo.setNasolabialFoldRate(
                    c.getFloat(c.getColumnIndex("nasolabial_fold__rate")));

            nasolabialInfo.setNasolabialFoldScore(upload ?
                    c.getInt(c.getColumnIndex("nasolabial_fold__score_show")) :
                    c.getInt(c.getColumnIndex("nasolabial_fold__score")));
            Logger.i(TAG, "getValues: value = "
                    + c.getInt(c.getColumnIndex("nasolabial_fold__score")));
            nasolabialInfo.setNasolabialFoldScoreShow(
                    c.getInt(c.getColumnIndex("nasolabial_fold__score_show")));
            nasolabialInfo.setNasolabialFoldRangking(
                    c.getInt(c.getColumnIndex("nasolabial_fold__ranking")));
            nasolabialInfo.setNasolabialFoldScoreLeft(
                    c.getInt(c.getColumnIndex("nasolabial_fold__score_left")));
            nasolabialInfo.setNasolabialFoldScoreRight(
                    c.getInt(c.getColumnIndex("nasolabial_fold__score_right")));
            nasolabialInfo.setNasolabialFoldScoreLeftShow(c.getInt(
                    c.getColumnIndex("nasolabial_fold__score_left_show")));
            nasolabialInfo.setNasolabialFoldScoreRightShow(c.getInt(
                    c.getColumnIndex("nasolabial_fold__score_right_show")));
            nasolabialInfo.setNasolabialFoldRoiPos(
                    c.getString(c.getColumnIndex("nasolabial_fold__roi_pos")));
            nasolabialInfo.setNasolabialFoldImgBgId(
                    c.getString(c.getColumnIndex("nasolabial_fold__img_bg_id")));
            nasolabialInfo.setNasolabialFoldImgResultId(
                    c.getString(c.getColumnIndex("nasolabial_fold__img_result_id")));

            Logger.i(TAG, "getValues: Dark circles");
            // Several panda values are logged as they are read. Each log call repeats the column
            // lookup and has no effect on the stored values.
            pandaInfo = new PandaInfo();

            pandaInfo.setPandaAreaRate(c.getFloat(c.getColumnIndex("panda_area_rate")));
            Logger.i(TAG, "getValues: setPandaAreaRate = " + c.getFloat(
                    c.getColumnIndex("panda_area_rate")));
            pandaInfo.setPandaLevelLeft(c.getInt(c.getColumnIndex("panda_level_left")));
            Logger.i(TAG, "getValues: setPandaLevelLeft = "
                    + c.getInt(c.getColumnIndex("panda_level_left")));
            pandaInfo.setPandaLevelRight(c.getInt(c.getColumnIndex("panda_level_right")));
            Logger.i(TAG, "getValues: setPandaLevelRight = "
                    + c.getInt(c.getColumnIndex("panda_level_right")));
            // The upload rule applies here as well. The log line that follows always prints
            // panda_score, whichever column was stored.
            pandaInfo.setPandaScore(
                    upload ? c.getInt(c.getColumnIndex("panda_score_show")) : c
                            .getInt(c.getColumnIndex("panda_score")));
            Logger.i(TAG, "getValues: setPandaScore = "
                    + c.getInt(c.getColumnIndex("panda_score")));
            pandaInfo.setPandaScoreShow(
                    c.getInt(c.getColumnIndex("panda_score_show")));
            pandaInfo.setPandaTypePigmentLeft(
                    c.getInt(c.getColumnIndex("panda_type_pigment_left")));
            pandaInfo.setPandaTypePigmentRight(
                    c.getInt(c.getColumnIndex("panda_type_pigment_right")));
            pandaInfo.setPandaTypeStructLeft(
                    c.getInt(c.getColumnIndex("panda_type_struct_left")));
            pandaInfo.setPandaTypeStructRight(
                    c.getInt(c.getColumnIndex("panda_type_struct_right")));
            pandaInfo.setPandaTypeVesselLeft(
                    c.getInt(c.getColumnIndex("panda_type_vessel_left")));
            pandaInfo.setPandaTypeVesselRight(
                    c.getInt(c.getColumnIndex("panda_type_vessel_right")));
            pandaInfo.setPandaImgBgId(
                    c.getString(c.getColumnIndex("panda_img_bg_id")));
            pandaInfo.setPandaImgResultId(
                    c.getString(c.getColumnIndex("panda_img_result_id")));
            pandaInfo.setPandaDepth(c.getFloat(c.getColumnIndex("panda_depth")));
            Logger.i(TAG, "getValues: setPandaDepth = "
                    + c.getFloat(c.getColumnIndex("panda_depth")));
            pandaInfo.setPandaRate(c.getFloat(c.getColumnIndex("panda_rate")));
            pandaInfo.setPandaRoiPos(c.getString(c.getColumnIndex("panda_roi_pos")));
            pandaInfo.setPandaRanking(c.getInt(c.getColumnIndex("panda_ranking")));

            Logger.i(TAG, "setMakeup(upload c) upload = " + c.getInt(c.getColumnIndex("make_ups")));
            // make_ups fills makeup; the line before only logs the same value.
            setMakeup(c.getInt(c.getColumnIndex("make_ups")));
            // Acne applies the upload rule to its raw score and reads print_rate as an int, like
            // the JSON branch.
            acneInfo = new AcneInfo();
            acneInfo.setAcneLevel(c.getInt(c.getColumnIndex("acne_level")));
            acneInfo.setAcneRate(c.getFloat(c.getColumnIndex("acne_rate")));
            acneInfo.setAcneRanking(c.getInt(c.getColumnIndex("acne_ranking")));
            acneInfo.setAcneImgBgId(c.getString(c.getColumnIndex("acne_img_bg_id")));
            acneInfo.setAcneImgResultId(c.getString(c.getColumnIndex("acne_img_result_id")));
            acneInfo.setAcneNum(c.getInt(c.getColumnIndex("acne_num")));
            acneInfo.setAcnePrintNum(c.getInt(c.getColumnIndex("acne_print_num")));
            acneInfo.setAcnePrintRate(c.getInt(c.getColumnIndex("acne_print_rate")));
            acneInfo.setAcneScore(upload ? c.getInt(c.getColumnIndex("acne_score_show"))
                    : c.getInt(c.getColumnIndex("acne_score")));
            acneInfo.setAcneScoreShow(c.getInt(c.getColumnIndex("acne_score_show")));

            //sun
            if (FeatureSwitch.isSunburnEnabled()) {
                // Runs only while FeatureSwitch.isSunburnEnabled() is true. When the switch is
                // off, sunburnInfo keeps whatever it held before this call (null on a fresh
                // detail), and putValues writes the sun columns only if such an older value is
                // present.
                sunburnInfo = new SunburnInfoBean();
                sunburnInfo.setScore(c.getInt(c.getColumnIndex("sun_score")));
                sunburnInfo.setNum(c.getInt(c.getColumnIndex("sun_num")));
                sunburnInfo.setArea(c.getDouble(c.getColumnIndex("sun_area")));

                sunburnInfo
                        .setSunImgResultId(c.getString(c.getColumnIndex("sun_img_result_id")));
                sunburnInfo.setSunImgBgId(c.getString(c.getColumnIndex("sun_img_bg_id")));
            }

            // Eye bags apply the upload rule to the overall score only. The left and right scores,
            // levels and rates are read as stored.
            eyeBagsInfo = new EyeBagsInfo();
            eyeBagsInfo.setEyeBagsRanking(c.getInt(c.getColumnIndex("eye_bags_ranking")));
            eyeBagsInfo.setEyeBagsScore(
                    c.getInt(c.getColumnIndex(
                            upload ? "eye_bags_score_show"
                                    : "eye_bags_score")));
            eyeBagsInfo
                    .setEyeBagsScoreShow(c.getInt(c.getColumnIndex("eye_bags_score_show")));
            eyeBagsInfo.setEyeBagsScoreLeft(
                    c.getInt(c.getColumnIndex("eye_bags_score_left")));
            eyeBagsInfo.setEyeBagsScoreRight(
                    c.getInt(c.getColumnIndex("eye_bags_score_right")));
            eyeBagsInfo.setEyeBagsLevelLeft(c.getInt(c.getColumnIndex("eye_bags_level_left")));
            eyeBagsInfo.setEyeBagsLevelRight(
                    c.getInt(c.getColumnIndex("eye_bags_level_right")));
            eyeBagsInfo.setEyeBagsRateLeft(c.getInt(c.getColumnIndex("eye_bags_rate_left")));
            eyeBagsInfo.setEyeBagsRateRight(c.getInt(c.getColumnIndex("eye_bags_rate_right")));
            eyeBagsInfo.setEyeBagsImgBgId(c.getString(c.getColumnIndex("eye_bags_img_bg_id")));
            eyeBagsInfo.setEyeBagsImgResultId(c.getString(
                    c.getColumnIndex("eye_bags_img_result_id")));


            // The colour columns use names that differ from the JSON keys: color_level for
            // level_color, color_type for image_type, color_hue for level_hue. Double columns are
            // narrowed to float.
            setLevelColor(c.getInt(c.getColumnIndex("color_level")));
            setColorType(c.getInt(c.getColumnIndex("color_type")));
            setColorIta((float) c.getDouble(c.getColumnIndex("color_ita")));
            setColorSkinB((float) c.getDouble(c.getColumnIndex("color_skinb")));
            setParaHue((float) c.getDouble(c.getColumnIndex("para_hue")));
            setLevelHue(c.getInt(c.getColumnIndex("color_hue")));
            setGender(c.getInt(c.getColumnIndex("gender")));
            setExamLux(c.getInt(c.getColumnIndex("exam_lux")));
        }

        public WrinkleInfo getWrinkleInfo() {
            return wrinkleInfo;
        }

        /**
         * put values
         * @param values values
         */
        public void putValues(ContentValues values) {

            // Writes this detail into values under the database column names. Scalar fields are
            // always written; each sub-bean's columns are written only when that sub-bean is
            // non-null, so a missing key means the item was not set.
            values.put("exam_type", getExamType());
            values.put("make_ups", makeup);
            // timestamp and user_id come from the transient fields, which stay 0 and null on a
            // detail built by Gson unless they are set afterwards.
            values.put("timestamp", timeStamp);
            values.put("user_id", userId);
            values.put("composite_score", compositeScore);
            values.put("skin_ranking", skinRanking);
            values.put("skin_age", skinAge);
            values.put("skin_sensitivity", skinSensitivity);
            values.put("skin_type", skinType);
            // Pores writes both raw and display scores. After getValues was called with upload
            // true, both hold the display value.
            if (poresInfo != null) {
                values.put("pores_score", poresInfo.getPoresScore());
                Logger.e(TAG, "putValues(ContentValues values) getPoresScoreShow = " +
                        poresInfo.getPoresScoreShow());
                values.put("pores_score_show", poresInfo.getPoresScoreShow());
                values.put("pores_rate", poresInfo.getPoresRate());
                values.put("pores_num", poresInfo.getPoresNum());
                values.put("pores_level", poresInfo.getPoresLevel());
                values.put("pores_ranking", poresInfo.getPoresRanking());
                values.put("pores_roi_pos", poresInfo.getPoresRoiPos());
                values.put("pores_clarity_fm", poresInfo.getPoresClarityFm());
                values.put("pores_img_result_id", poresInfo.getPoresImgResultId());
                values.put("pores_img_bg_id", poresInfo.getPoresImgBgId());
            }

            if (blackHeadInfo != null) {
                values.put("black_head_score", blackHeadInfo.getBlackHeadScore());
                values.put("black_head_score_show", blackHeadInfo.getBlackHeadScoreShow());
                values.put("black_head_rate", blackHeadInfo.getBlackHeadRate());
                values.put("black_head_num", blackHeadInfo.getBlackHeadNum());
                values.put("black_head_level", blackHeadInfo.getBlackHeadLevel());
                values.put("black_head_ranking", blackHeadInfo.getBlackHeadRanking());
                values.put("black_head_roi_pos", blackHeadInfo.getBlackHeadRoiPos());
                values.put("black_head_clarity_fm", blackHeadInfo.getBlackHeadClarityFm());
                values.put("black_head_img_result_id", blackHeadInfo.getBlackHeadImgResultId());
                values.put("black_head_img_bg_id", blackHeadInfo.getBlackHeadImgBgId());
            }

            if (redInfo != null) {

                values.put("red_score_show", redInfo.getRedScoreShow());
                values.put("red_score", redInfo.getRedScore());
                values.put("red_rate", redInfo.getRedRate());
                values.put("red_level", redInfo.getRedLevel());
                values.put("red_ranking", redInfo.getRedRanking());
                values.put("red_roi_pos", redInfo.getRedRoiPos());
                values.put("red_sign_idx", redInfo.getRedSignIdx());
                values.put("red_sign_area_ratio", redInfo.getRedSignAreaRatio());
                values.put("red_img_bg_id", redInfo.getRedImgResultId());
                values.put("red_img_result_id", redInfo.getRedImgBgId());
            }

            if (spotInfo != null) {
                values.put("spot_score_show", spotInfo.getSpotScoreShow());
                values.put("spot_score", spotInfo.getSpotScore());
                values.put("spot_rate", spotInfo.getSpotRate());
                values.put("spot_level", spotInfo.getSpotLevel());
                values.put("spot_ranking", skinRanking);
                values.put("spot_roi_pos", spotInfo.getSpotRoiPos());
                values.put("spot_sign_idx", spotInfo.getSpotSignIdx());
                values.put("spot_img_bg_id", spotInfo.getSpotImgResultId());
                values.put("spot_img_result_id", spotInfo.getSpotImgBgId());
            }

            if (wrinkleInfo != null) {
                values.put("wrinkle_score", wrinkleInfo.getWrinkleScore());
                values.put("wrinkle_score_show", wrinkleInfo.getWrinkleScoreShow());
                values.put("wrinkle_score_eye", wrinkleInfo.getWrinkleScoreEye());
                values.put("wrinkle_score_eye_show", wrinkleInfo.getWrinkleScoreEyeShow());
                values.put("wrinkle_score_forehead", wrinkleInfo.getWrinkleScoreForehead());
                values.put("wrinkle_score_forehead_show", wrinkleInfo.getWrinkleScoreForeheadShow());
                values.put("wrinkle_rate", wrinkleInfo.getWrinkleRate());
                values.put("wrinkle_num", wrinkleInfo.getWrinkleNum());
                values.put("wrinkle_level", wrinkleInfo.getWrinkleLevel());
                values.put("wrinkle_ranking", wrinkleInfo.getWrinkleRanking());
                values.put("wrinkle_roi_pos", wrinkleInfo.getWrinkleRoiPos());
                values.put("wrinkle_clarity_fm", wrinkleInfo.getWrinkleClarityFm());
                values.put("wrinkle_img_result_id", wrinkleInfo.getWrinkleImgResultId());
                values.put("wrinkle_img_bg_id", wrinkleInfo.getWrinkleImgBgId());
            }

            if (brownInfo != null) {

                values.put("brown_score", brownInfo.getBrownScore());
                values.put("brown_rate", brownInfo.getBrownRate());
                values.put("brown_level", brownInfo.getBrownLevel());
                values.put("brown_ranking", brownInfo.getBrownRanking());
                values.put("brown_roi_pos", brownInfo.getBrownRoiPos());
                values.put("brown_sign_idx", brownInfo.getBrownSignIdx());
                values.put("brown_img_result_id", brownInfo.getBrownImgResultId());
                values.put("brown_img_bg_id", brownInfo.getBrownImgBgId());
            }

            // These four keys are written whichever items are present.
            values.put("img1_info", img1Info);
            values.put("img2_info", img2Info);
            values.put("sub_id", userSubId);
            // is_upload is 0 in every set of values produced here; this method has no path that
            // writes another value.
            values.put("is_upload", 0);

            // Nasolabial columns keep the double-underscore spelling that getValues reads, except
            // level and num.
            if (nasolabialInfo != null) {
                values.put("nasolabial_fold_level", nasolabialInfo
                        .getNasolabialFoldLevel());
                values.put("nasolabial_fold_num", nasolabialInfo.getNasolabialFoldNum());
                values.put("nasolabial_fold__rate", nasolabialInfo
                        .getNasolabialFoldRate());
                values.put("nasolabial_fold__ranking", nasolabialInfo
                        .getNasolabialFoldRangking());
                values.put("nasolabial_fold__roi_pos", nasolabialInfo
                        .getNasolabialFoldRoiPos());
                values.put("nasolabial_fold__img_bg_id", nasolabialInfo
                        .getNasolabialFoldImgBgId());
                values.put("nasolabial_fold__img_result_id", nasolabialInfo
                        .getNasolabialFoldImgResultId());
                values.put("nasolabial_fold__score", nasolabialInfo.getNasolabialFoldScore());
                values.put("nasolabial_fold__score_show", nasolabialInfo
                        .getNasolabialFoldScoreShow());
                values.put("nasolabial_fold__score_left", nasolabialInfo
                        .getNasolabialFoldScoreLeft());
                values.put("nasolabial_fold__score_right", nasolabialInfo
                        .getNasolabialFoldScoreRight());
                values.put("nasolabial_fold__score_left_show", nasolabialInfo
                        .getNasolabialFoldScoreLeftShow());
                values.put("nasolabial_fold__score_right_show", nasolabialInfo
                        .getNasolabialFoldScoreRightShow());
            }

            if (pandaInfo != null) {

                values.put("panda_area_rate", pandaInfo.getPandaAreaRate());
                values.put("panda_level_left", pandaInfo.getPandaLevelLeft());
                values.put("panda_level_right", pandaInfo.getPandaLevelRight());
                values.put("panda_ranking", pandaInfo.getPandaRanking());
                values.put("panda_rate", pandaInfo.getPandaRate());
                values.put("panda_roi_pos", pandaInfo.getPandaRoiPos());
                values.put("panda_score", pandaInfo.getPandaScore());
                values.put("panda_score_show", pandaInfo.getPandaScoreShow());
                values.put("panda_type_pigment_left", pandaInfo.getPandaTypePigmentLeft());
                values.put("panda_type_pigment_right", pandaInfo.getPandaTypePigmentRight());
                values.put("panda_type_struct_left", pandaInfo.getPandaTypeStructLeft());
                values.put("panda_type_struct_right", pandaInfo.getPandaTypeStructRight());
                values.put("panda_type_vessel_left", pandaInfo.getPandaTypeVesselLeft());
                values.put("panda_type_vessel_right", pandaInfo.getPandaTypeVesselRight());
                values.put("panda_img_bg_id", pandaInfo.getPandaImgBgId());
                values.put("panda_img_result_id", pandaInfo.getPandaImgResultId());
                values.put("panda_depth", pandaInfo.getPandaDepth());

            }

            if (acneInfo != null) {
                values.put("acne_score", acneInfo.getAcneScore());
                values.put("acne_score_show", acneInfo.getAcneScoreShow());
                values.put("acne_img_bg_id", acneInfo.getAcneImgBgId());
                values.put("acne_img_result_id", acneInfo.getAcneImgResultId());
                values.put("acne_level", acneInfo.getAcneLevel());
                values.put("acne_num", acneInfo.getAcneNum());
                values.put("acne_print_num", acneInfo.getAcnePrintNum());
                values.put("acne_ranking", acneInfo.getAcneRanking());
                values.put("acne_rate", acneInfo.getAcneRate());
                values.put("acne_print_rate", acneInfo.getAcnePrintRate());
            }

            // Written only when sunburnInfo is non-null, which on the cursor path depends on the
            // sunburn feature switch.
            if (sunburnInfo != null) {
                values.put("sun_score", sunburnInfo.getScore());
                values.put("sun_num", sunburnInfo.getNum());
                values.put("sun_area", sunburnInfo.getArea());
                values.put("sun_img_bg_id", sunburnInfo.getSunImgBgId());
                values.put("sun_img_result_id", sunburnInfo.getSunImgResultId());
            }

            if (eyeBagsInfo != null) {
                values.put("eye_bags_score", eyeBagsInfo.getEyeBagsScore());
                values.put("eye_bags_score_show", eyeBagsInfo.getEyeBagsScoreShow());

                values.put("eye_bags_score_left", eyeBagsInfo.getEyeBagsScoreLeft());
                values.put("eye_bags_score_right", eyeBagsInfo.getEyeBagsScoreRight());
                values.put("eye_bags_level_left", eyeBagsInfo.getEyeBagsLevelLeft());
                values.put("eye_bags_level_right", eyeBagsInfo.getEyeBagsLevelRight());
                values.put("eye_bags_rate_left", eyeBagsInfo.getEyeBagsRateLeft());
                values.put("eye_bags_rate_right", eyeBagsInfo.getEyeBagsRateRight());

                values.put("eye_bags_img_bg_id", eyeBagsInfo.getEyeBagsImgBgId());
                values.put("eye_bags_img_result_id", eyeBagsInfo.getEyeBagsImgResultId());

                values.put("eye_bags_ranking", eyeBagsInfo.getEyeBagsRanking());
            }

            // Colour fields go out under the cursor's column names, the reverse of the mapping in
            // getValues; paraHue is stored under para_hue unchanged.
            values.put("color_hue", levelHue);
            values.put("para_hue", paraHue);
            values.put("color_level", levelColor);
            values.put("color_type", colorType);
            values.put("color_skinb", colorSkinB);
            values.put("color_ita", colorIta);
            // Gender and exam_lux are written unconditionally. gender is 0 when neither the cursor
            // nor comp_result supplied it.
            values.put("gender", getGender());
            values.put("exam_lux", getExamLux());


        }

        public void setAcneInfo(AcneInfo acneInfo) {
            this.acneInfo = acneInfo;
        }

        public void setBlackHeadInfo(BlackHeadInfo blackHeadInfo) {
            this.blackHeadInfo = blackHeadInfo;
        }

        public void setBrownInfo(BrownInfo brownInfo) {
            this.brownInfo = brownInfo;
        }

        public void setBucketName(String bucketName) {
            this.bucketName = bucketName;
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

        public void setExamLux(int luxValue){
            this.examLux = luxValue;
        }

        public void setExamType(int examType) {
            this.examType = examType;
        }

        public void setEyeBagsInfo(EyeBagsInfo eyeBagsInfo) {
            this.eyeBagsInfo = eyeBagsInfo;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setImg1Info(String img1Info) {
            Logger.i(TAG, "alpha setImg1Info img1Info = " + img1Info);
            this.img1Info = img1Info;
        }

        public void setImg2Info(String img2Info) {
            this.img2Info = img2Info;
        }

        public void setLevelColor(int levelColor) {
            this.levelColor = levelColor;
        }

        public void setLevelHue(int levelHue) {
            this.levelHue = levelHue;
        }

        public void setMakeup(int makeup) {
            this.makeup = makeup;
        }

        public void setNasolabialInfo(NasolabialInfo nasolabialInfo) {
            this.nasolabialInfo = nasolabialInfo;
        }

        public void setPandaInfo(PandaInfo pandaInfo) {
            this.pandaInfo = pandaInfo;
        }

        public void setParaHue(float paraHue) {
            this.paraHue = paraHue;
        }

        public void setPoresInfo(PoresInfo poresInfo) {
            this.poresInfo = poresInfo;
        }

        public void setRedInfo(RedInfo redInfo) {
            this.redInfo = redInfo;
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

        public void setSpotInfo(SpotInfo spotInfo) {
            this.spotInfo = spotInfo;
        }

        /**
         * set sun bean
         * @param sunBurnBean burn
         */
        public void setSunburnInfoBean(SunburnInfoBean sunBurnBean) {
            this.sunburnInfo = sunBurnBean;
        }

        public void setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserSubId(String userID) {
            this.userSubId = userID;
        }

        public void setWrinkleInfo(WrinkleInfo wrinkleInfo) {
            this.wrinkleInfo = wrinkleInfo;
        }

        @Override
        public String toString() {
            // Sub-beans are printed only as true or false for presence. Because && short-circuits,
            // a null sub-bean prints false without calling its toString.
            return "DetailBean{" + "bucketname='"
                    + bucketName + '\'' + ", compositeScore=" + compositeScore + ", skinRanking=" + skinRanking
                    + ", skinSensitivity=" + skinSensitivity + ", skinType=" + skinType + ", timeStamp=" + timeStamp
                    + ", userId='" + userId + '\'' + ", skinAge=" + skinAge + ", img1Info='" + img1Info + '\''
                    + ", img2Info='" + img2Info + '\'' + ", userSubId='" + userSubId + '\'' + ", makeup=" + makeup
                    + ", levelColor=" + levelColor + ", colorType=" + colorType + ", colorIta=" + colorIta
                    + ", colorSkinB=" + colorSkinB + ", levelHue=" + levelHue + ", paraHue=" + paraHue
                    + ", acneInfo=" + (acneInfo != null && (acneInfo.toString() != null))
                    + ", blackHeadInfo=" + (blackHeadInfo != null && blackHeadInfo.toString() != null)
                    + ", brownInfo=" + (brownInfo != null && brownInfo.toString() != null)
                    + ", eyeBagsInfo=" + (eyeBagsInfo != null && eyeBagsInfo.toString() != null)
                    + ", nasolabialInfo=" + (nasolabialInfo != null && nasolabialInfo.toString() != null)
                    + ", pandaInfo=" + (pandaInfo != null && (pandaInfo.toString() != null))
                    + ", poresInfo=" + (poresInfo != null && (poresInfo.toString() != null))
                    + ", redInfo=" + (redInfo != null && (redInfo.toString() != null))
                    + ", spotInfo=" + (spotInfo != null && (spotInfo.toString() != null))
                    + ", wrinkleInfo=" + (wrinkleInfo != null && (wrinkleInfo.toString() != null))
                    + '}';
        }
    }

    /**
     * Summary scores for one result, with snake_case serialized names. Each item's plain score
     * holds the display value, and most items also have a Real field holding the raw score. It is
     * filled from a cursor row by getValuesShow, from comp_result by getUploadValues, and per item
     * by DetailBean.parseFunctionJSONObject.
     */
    public class CompositeBean {

        @SerializedName("acne_score")
        private int acneScore;

        @SerializedName("acne_score_real")
        private int acneScoreReal;

        @SerializedName("black_head_score")
        private int blackHeadScore;

        @SerializedName("black_head_score_real")
        private int blackHeadScoreReal;

        @SerializedName("brown_score")
        private int brownScore;

        /**
         * The serialized name is bucketname, all lower case, unlike the detail's bucketName key.
         */
        @SerializedName("bucketname")
        private String bucketName;

        @SerializedName("color_ita")
        private float colorIta;

        @SerializedName("color_skinb")
        private float colorSkinB;

        /**
         * The field is colorType, but it serializes as image_type, the same key the detail's
         * skin_color branch reads.
         */
        @SerializedName("image_type")
        private int colorType;

        @SerializedName("composite_score")
        private int compositeScore;

        @SerializedName("eye_bags_score")
        private int eyeBagsScore;

        @SerializedName("eye_bags_score_real")
        private int eyeBagsScoreReal;

        @SerializedName("level_color")
        private int levelColor;

        @SerializedName("level_hue")
        private int levelHue;

        @SerializedName("makeup")
        private int makeup;

        @SerializedName("nasolabial_score")
        private int nasolabialScore;

        @SerializedName("nasolabial_score_real")
        private int nasolabialScoreReal;

        @SerializedName("panda_score")
        private int pandaScore;

        @SerializedName("panda_score_real")
        private int pandaScoreReal;

        @SerializedName("para_hue")
        private float paraHue;

        @SerializedName("pores_score")
        private int poresScore;

        @SerializedName("pores_score_real")
        private int poresScoreReal;

        @SerializedName("red_score")
        private int redScore;

        @SerializedName("red_score_real")
        private int redScoreReal;

        @SerializedName("skin_age")
        private int skinAge;

        @SerializedName("skin_ranking")
        private int skinRanking;

        @SerializedName("skin_sensitivity")
        private int skinSensitivity;

        @SerializedName("skin_type")
        private int skinType;

        @SerializedName("spot_score")
        private int spotScore;

        @SerializedName("spot_score_real")
        private int spotScoreReal;

        @SerializedName("sun_area")
        private double sunArea;

        @SerializedName("sun_num")
        private int sunNum;

        @SerializedName("sun_score")
        private int sunScore;

        /**
         * Not transient here, unlike the detail's timeStamp, so Gson reads and writes it under
         * time_stamp.
         */
        @SerializedName("time_stamp")
        private long timeStamp;

        @SerializedName("user_id")
        private String userId;

        @SerializedName("user_subid")
        private String userSubId;

        @SerializedName("wrinkle_score")
        private int wrinkleScore;

        @SerializedName("wrinkle_score_real")
        private int wrinkleScoreReal;

        /**
         * With no annotation, Gson uses the field name gender as the key.
         */
        private int gender;

        /**
         * Serialized as exam_Lux with a capital L; a JSON key must match it exactly.
         */
        @SerializedName("exam_Lux")
        private int examLux;

        @SerializedName("exam_type")
        private int examType;

        public int getAcneScore() {
            return acneScore;
        }

        public int getAcneScoreReal() {
            return acneScoreReal;
        }

        public int getBlackHeadScore() {
            return blackHeadScore;
        }

        public int getBlackHeadScoreReal() {
            return blackHeadScoreReal;
        }

        public int getBrownScore() {
            return brownScore;
        }

        public String getBucketName() {
            return bucketName;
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

        public int getCompositeScore() {
            return compositeScore;
        }

        public int getExamLux() {
            return examLux;
        }

        public int getExamType() {
            return examType;
        }

        public int getEyeBagsScore() {
            return eyeBagsScore;
        }

        public int getEyeBagsScoreReal() {
            return eyeBagsScoreReal;
        }

        public int getGender() {
            return gender;
        }

        public int getLevelColor() {
            return levelColor;
        }

        public int getLevelHue() {
            return levelHue;
        }

        public int getMakeup() {
            return makeup;
        }

        public int getNasolabialScore() {
            return nasolabialScore;
        }

        public int getNasolabialScoreReal() {
            return nasolabialScoreReal;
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

        public int getPoresScore() {
            return poresScore;
        }

        public int getPoresScoreReal() {
            return poresScoreReal;
        }

        public int getRedScore() {
            return redScore;
        }

        public int getRedScoreReal() {
            return redScoreReal;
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

        public int getSpotScore() {
            return spotScore;
        }

        public int getSpotScoreReal() {
            return spotScoreReal;
        }

        public double getSunArea() {
            return sunArea;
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

        /**
         * get upload value
         * @param json json
         * @throws JSONException json exception
         */
        public void getUploadValues(JSONObject json) throws JSONException {

            // Reads from the comp_result object itself, not from analysis. getInt throws
            // JSONException when a key is missing or not numeric, and fields set before the
            // failing key keep their new values. {"score":90,"age":30} updates the score and age,
            // then throws on the missing ai_gender.
            setCompositeScore(json.getInt("score"));
            setSkinAge(json.getInt("age"));
            setGender(json.getInt("ai_gender"));
        }

        public String getUserId() {
            return userId;
        }

        public String getUserSubId() {
            return userSubId;
        }

        /**
         * get values
         * @param c cursor
         */
        public void getValuesShow(Cursor c) {

            // Reads one cursor row into the summary. Plain score fields take the *_score_show
            // columns and the Real fields the *_score columns: red_score_show 85 and red_score 77
            // give redScore 85 and redScoreReal 77. No upload flag applies here.
            setTimeStamp(c.getLong(c.getColumnIndex("timestamp")));
            setUserId(c.getString(c.getColumnIndex("user_id")));
            setCompositeScore(c.getInt(c.getColumnIndex("composite_score")));
            setSkinRanking(c.getInt(c.getColumnIndex("skin_ranking")));
            setSkinSensitivity(c.getInt(c.getColumnIndex("skin_sensitivity")));
            setSkinType(c.getInt(c.getColumnIndex("skin_type")));
            setPoresScore(c.getInt(c.getColumnIndex("pores_score_show")));
            Logger.i(TAG, "setPoresScoreReal  " + c.getInt(c.getColumnIndex("pores_score")));
            setPoresScoreReal(c.getInt(c.getColumnIndex("pores_score")));
            setBlackHeadScore(c.getInt(c.getColumnIndex("black_head_score_show")));
            setBlackHeadScoreReal(
                    c.getInt(c.getColumnIndex("black_head_score")));
            setRedScore(c.getInt(c.getColumnIndex("red_score_show")));
            setRedScoreReal(c.getInt(c.getColumnIndex("red_score")));
            setSpotScore(c.getInt(c.getColumnIndex("spot_score_show")));
            setSpotScoreReal(c.getInt(c.getColumnIndex("spot_score")));
            setWrinkleScore(c.getInt(c.getColumnIndex("wrinkle_score_show")));
            setWrinkleScoreReal(c.getInt(c.getColumnIndex("wrinkle_score")));
            // Brown reads only brown_score and has no Real counterpart.
            setBrownScore(c.getInt(c.getColumnIndex("brown_score")));
            // The nasolabial columns use the same double-underscore spelling as in
            // DetailBean.getValues.
            setNasolabialScore(c.getInt(c.getColumnIndex("nasolabial_fold__score_show")));
            setNasolabialScoreReal(
                    c.getInt(c.getColumnIndex("nasolabial_fold__score")));

            Logger.i(TAG, "getValuesShow: nasolabialFoldScore = "
                    + c.getInt(c.getColumnIndex("nasolabial_fold__score_show")));

            setPandaScore(c.getInt(c.getColumnIndex("panda_score_show")));
            setPandaScoreReal(c.getInt(c.getColumnIndex("panda_score")));


            Logger.i(TAG, "getValuesShow: setPandaScore = "
                    + c.getInt(c.getColumnIndex("panda_score_show")));
            setSkinAge(c.getInt(c.getColumnIndex("skin_age")));
            setUserSubId(c.getString(c.getColumnIndex("sub_id")));
            Logger.i(TAG, "setMakeup  " + c.getInt(c.getColumnIndex("make_ups")));
            setMakeup(c.getInt(c.getColumnIndex("make_ups")));

            setAcneScore(c.getInt(c.getColumnIndex("acne_score_show")));
            setAcneScoreReal(c.getInt(c.getColumnIndex("acne_score")));

            setEyeBagsScore(c.getInt(c.getColumnIndex("eye_bags_score_show")));
            setEyeBagsScoreReal(c.getInt(c.getColumnIndex("eye_bags_score")));

            setLevelColor(c.getInt(c.getColumnIndex("color_level")));
            setColorType(c.getInt(c.getColumnIndex("color_type")));
            setColorIta((float) c.getDouble(c.getColumnIndex("color_ita")));
            setColorSkinB((float) c.getDouble(c.getColumnIndex("color_skinb")));
            setParaHue((float) c.getDouble(c.getColumnIndex("para_hue")));
            setLevelHue(c.getInt(c.getColumnIndex("color_hue")));
            // The sun columns are read regardless of the sunburn switch, so they must exist in the
            // projection even when the detail reader skips them.
            setSunArea(c.getDouble(c.getColumnIndex("sun_area")));
            setSunNum(c.getInt(c.getColumnIndex("sun_num")));
            setSunScore(c.getInt(c.getColumnIndex("sun_score")));
            // The row's exam type overrides any value set earlier through setExamType.
            setExamType(c.getInt(c.getColumnIndex("exam_type")));
            setGender(c.getInt(c.getColumnIndex("gender")));
            setExamLux(c.getInt(c.getColumnIndex("exam_lux")));

        }

        public int getWrinkleScore() {
            return wrinkleScore;
        }

        public int getWrinkleScoreReal() {
            return wrinkleScoreReal;
        }

        public void setAcneScore(int acneScore) {
            this.acneScore = acneScore;
        }

        public void setAcneScoreReal(int acneScoreReal) {
            this.acneScoreReal = acneScoreReal;
        }

        public void setBlackHeadScore(int blackHeadScore) {
            this.blackHeadScore = blackHeadScore;
        }

        public void setBlackHeadScoreReal(int blackHeadScoreReal) {
            this.blackHeadScoreReal = blackHeadScoreReal;
        }

        public void setBrownScore(int brownScore) {
            this.brownScore = brownScore;
        }

        public void setBucketName(String bucketName) {
            this.bucketName = bucketName;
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

        public void setExamLux(int luxValue) {
            this.examLux = luxValue;
        }

        public void setExamType(int examType) {
            this.examType = examType;
        }

        public void setEyeBagsScore(int eyeBagsScore) {
            this.eyeBagsScore = eyeBagsScore;
        }

        public void setEyeBagsScoreReal(int eyeBagsScoreReal) {
            this.eyeBagsScoreReal = eyeBagsScoreReal;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setLevelColor(int levelColor) {
            this.levelColor = levelColor;
        }

        public void setLevelHue(int levelHue) {
            this.levelHue = levelHue;
        }

        public void setMakeup(int makeup) {
            this.makeup = makeup;
        }

        public void setNasolabialScore(int nasolabialScore) {
            this.nasolabialScore = nasolabialScore;
        }

        public void setNasolabialScoreReal(int nasolabialScoreReal) {
            this.nasolabialScoreReal = nasolabialScoreReal;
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

        public void setPoresScore(int poresScore) {
            this.poresScore = poresScore;
        }

        public void setPoresScoreReal(int poresScoreReal) {
            this.poresScoreReal = poresScoreReal;
        }

        public void setRedScore(int redScore) {
            this.redScore = redScore;
        }

        public void setRedScoreReal(int redScoreReal) {
            this.redScoreReal = redScoreReal;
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

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserSubId(String sub_id) {
            this.userSubId = sub_id;
        }

        public void setWrinkleScore(int wrinkleScore) {
            this.wrinkleScore = wrinkleScore;
        }

        public void setWrinkleScoreReal(int wrinkleScoreReal) {
            this.wrinkleScoreReal = wrinkleScoreReal;
        }

        @Override
        public String toString() {
            // Prints only some of the fields. Colour, makeup, gender, nasolabial, panda, eye bags,
            // sun and every Real score except acneScoreReal are left out.
            return "CompositeBean{" + "bucketname='" + bucketName + '\'' + ", redScore=" + redScore + ", spotScore="
                    + spotScore + ", blackHeadScore=" + blackHeadScore + ", brownScore="
                    + brownScore + ", poresScore=" + poresScore + ", wrinkleScore=" + wrinkleScore
                    + ", compositeScore=" + compositeScore + ", skinRanking=" + skinRanking
                    + ", skinSensitivity=" + skinSensitivity + ", skinType=" + skinType
                    + ", timeStamp= " + timeStamp + ", acneScore= " + acneScore + ", acneScoreReal " + acneScoreReal
                    + '\'' + '}';
        }
    }

}
