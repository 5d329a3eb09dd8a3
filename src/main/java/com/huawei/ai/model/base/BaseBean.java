/*
 * Holds one skin test result with the tester's profile and fills it from a detection result JSON
 * plus a Bundle (getValues), a network history record (parseResultFromNetwork) or an upload record
 * (convertUploadBean). Profile values come either from the Bundle or from a TestSkinHistoryFacade
 * lookup by sub ID. Age is derived from the birthday each time one of the two setUserInfo
 * overloads runs. The ROI string and the two image IDs are turned into a Rect and cached bitmaps
 * on request.
 */
package com.huawei.ai.model.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.huawei.ai.R;
import com.huawei.ai.model.SkinDetectionDataHandler;
import com.huawei.ai.util.CommonUtil;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairy.history.TestSkinHistoryFacade;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.fairy.history.bean.UserInfoBean;
import com.huawei.fairy.history.utils.DateUtil;
import com.huawei.fairyapi.util.FileUtil;
import com.huawei.hwfairy.article.util.PreferenceUtil;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 1.用于皮肤检测结果上传，历史数据的处理
 *
 */
public class BaseBean {
    private static final String TAG = "BaseBean";

    /**
     * Has no setter and is only assigned at the end of either setUserInfo overload, from
     * DateUtil.getAgeFromBirthday; setBirthday does not recompute it.
     */
    private int age;

    /**
     * 肤质敏感度
     */
    @SerializedName("skin_sensitivity")
    private int skinSensitivity;

    /**
     * 肤质类型
     */
    @SerializedName("skin_type")
    private int skinType;

    private int gender;

    /**
     * 生日
     */
    private String birthday;

    /**
     * 肤质分数
     */
    private int score = -1;

    /**
     * 检测结果显示的分数
     */
    @SerializedName("score_show")
    private int scoreShow = -1;

    /**
     * 测试成绩排名显示
     */
    private float rate = -1;

    /**
     * 测试成绩排名显示
     */
    private int ranking = -1;

    /**
     * 测试脸部位置坐标
     */
    @SerializedName("roi_pos")
    private String roiPos = null;

    /**
     * 2D皮肤检测报告存储ID
     */
    @SerializedName("img_result_id")
    private String imgResultId = null;

    /**
     * 2D皮肤检测原图存储ID
     */
    @SerializedName("img_bg_id")
    private String imgBgId = null;

    /**
     * AI建议
     */
    private String advice;

    /**
     * 时间戳
     */
    private long timestamp;

    /**
     * 检测结果数据摘要
     */
    private String summary;

    public int getAge() {
        return age;
    }

    public int getSkinSensitivity() {
        return skinSensitivity;
    }

    public void setSkinSensitivity(int skinSensitivity) {
        this.skinSensitivity = skinSensitivity;
    }

    public int getSkinType() {
        return skinType;
    }

    public void setSkinType(int skinType) {
        this.skinType = skinType;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public String getRoiPos() {
        return roiPos;
    }

    public void setRoiPos(String roiPos) {
        this.roiPos = roiPos;
    }

    public String getImgResultId() {
        return imgResultId;
    }

    public void setImgResultId(String imgResultId) {
        this.imgResultId = imgResultId;
    }

    public String getImgBgId() {
        return imgBgId;
    }

    public void setImgBgId(String imgBgId) {
        this.imgBgId = imgBgId;
    }

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getScoreShow() {
        return scoreShow;
    }

    public void setScoreShow(int scoreShow) {
        this.scoreShow = scoreShow;
    }

    /**
     * Reads roiPos as a JSON array of x, y, width and height and converts it to edge coordinates:
     * [10, 20, 100, 50] gives left 10, top 20, right 110, bottom 70. Returns null in three cases:
     * roiPos is null, it is not valid JSON, or it holds fewer than four integers. In the last two
     * the JSONException is only logged and rect keeps its initial null.
     */
    public Rect getRect() {
        String roiPos = getRoiPos();
        Rect rect = null;
        if (roiPos == null) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(roiPos);
            int x = array.getInt(0);
            int y = array.getInt(1);
            int w = array.getInt(2);
            int h = array.getInt(3);
            rect = new Rect(x, y, x + w, y + h);

        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }
        return rect;
    }

    public Bitmap getBgBitmap() {
        // The image ID is used directly as a file name inside FileUtil's cache directory; nothing
        // here fetches the file, so the result is null until something has stored it there.
        String filename = FileUtil.getCacheFilePath() + File.separator + getImgBgId();
        return getBitmap(filename);
    }

    public Bitmap getResultBitmap() {
        String filename = FileUtil.getCacheFilePath() + File.separator + getImgResultId();
        LogUtil.e(TAG, "getResultBitmap getImgBgId  " + getImgResultId());
        LogUtil.e(TAG, "getResultBitmap getImgBgId  " + filename);
        return getBitmap(filename);
    }

    /**
     * A null path or a file that does not exist gives null rather than an error; otherwise
     * BitmapFactory.decodeFile decodes the whole file at full size and may itself return null for
     * undecodable data.
     */
    private Bitmap getBitmap(String key) {
        LogUtil.i(TAG, "getBitmap() (key == null) ? " + key);
        if (key == null) {
            return null;
        }
        File file = new File(key);
        if (!file.exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(key);
    }

    /**
     * Read through PreferenceUtil on every call rather than kept in a field, so it reflects
     * whatever is stored at the time.
     */
    public String getUserId() {
        return PreferenceUtil.instance().getValue(CommonUtil.getContext(), "user_id", "user_id");
    }

    /**
     * Fills only fields whose keys are present, leaving the others unchanged. time_stamp is also
     * skipped when it is JSON null, while getInt throws JSONException for a non-numeric skin
     * value. Skin values set here survive the profile lookup because the single-argument
     * setUserInfo does not overwrite them.
     */
    public void parseResultFromNetwork(long timestamp, String subID, JSONObject dataJSONObject) throws JSONException {
        LogUtil.i(TAG, "parseResultFromNetwork(JSONObject object)");
        if (dataJSONObject.has("time_stamp")) {
            if (!dataJSONObject.isNull("time_stamp")) {
                this.setTimestamp(dataJSONObject.getLong("time_stamp"));
            }
        }
        if (dataJSONObject.has("skin_sensitivity")) {
            this.setSkinSensitivity(dataJSONObject.getInt("skin_sensitivity"));
        }
        if (dataJSONObject.has("skin_type")) {
            this.setSkinType(dataJSONObject.getInt("skin_type"));
        }
        if (dataJSONObject.has("user_subid")) {
            String dataSubID = dataJSONObject.getString("user_subid");
            // An empty ID or the text "null" falls back to the sub ID passed in by the caller.
            if (TextUtils.isEmpty(dataSubID) || "null".equals(dataSubID)) {
                this.setUserInfo(subID);
            } else {
                this.setUserInfo(dataSubID);
            }
        }

    }

    /**
     * The profile is set first, then score, which must be present because getInt throws
     * JSONException for a missing key. rate is narrowed from double to float, and roi_pos is kept
     * as the raw string that getRect parses later. The timestamp comes from the argument, not from
     * the JSON.
     */
    public void getValues(JSONObject object, long timestamp, String subID, Bundle extras) throws JSONException {
        LogUtil.i(TAG, "getValues(JSONObject object, long timestamp, String subID)");
        this.setUserInfo(extras, subID);
        this.setScore(object.getInt("score"));
        // score_show overwrites score, so both end up equal: score 78 with score_show 85 leaves
        // score and scoreShow at 85. Without the key, score keeps the raw value and scoreShow
        // stays -1.
        if (object.has("score_show")) {
            this.setScoreShow(object.getInt("score_show"));
            this.setScore(object.getInt("score_show"));
        }
        if (object.has("rate")) {
            this.setRate((float) object.getDouble("rate"));
        }

        if (object.has("roi_pos")) {
            this.setRoiPos(object.getString("roi_pos"));
        }
        this.setTimestamp(timestamp);
    }

    /**
     * With no extras the profile comes from the history facade lookup by subID and its birthday is
     * used as returned. With extras the four values come from the Bundle, where getInt yields 0
     * and getString null for a missing key, and the birthday is then checked.
     */
    private void setUserInfo(Bundle extras, String subID) {
        String tag = TAG + "/setUserInfo";
        if (extras == null) {
            UserInfoBean userInfoBean = TestSkinHistoryFacade.getInstance().getuserinfobysubid(subID, tag);
            this.gender = userInfoBean.getSex();
            this.skinType = userInfoBean.getSkinType();
            this.skinSensitivity = userInfoBean.getSkinSensitivity();
            this.birthday = userInfoBean.getBirthdayStr();
        } else {
            this.gender = extras.getInt("user_sex");
            this.skinType = extras.getInt("user_skin_dry_oily");
            this.skinSensitivity = extras.getInt("user_skin_sen_tol");
            this.birthday = extras.getString("user_birthday");

            // 判断用户生日，如果无生日，赋默认值
            String userBirthday = this.birthday;
            // Expects birthday in a form like "1990-05-01". The part before the first '-' plus a
            // localized year suffix is passed to CommonUtil.getAgeFromBirthYear.
            int dashIndex = userBirthday == null ? -1 : userBirthday.indexOf("-");
            // userAge stays 0 when the birthday is null or has no '-', which triggers the fallback
            // below.
            int userAge = 0;
            if (dashIndex >= 0) {
                String year = userBirthday.substring(0, dashIndex) + CommonUtil.getContext().getString(R.string.year_str);
                userAge = CommonUtil.getAgeFromBirthYear(year);
            }
            // Any birthday that yields no positive age is replaced with one built by
            // DateUtil.getBirthdayFromAge from the primary AI info's age, and age is then computed
            // from that replacement.
            if (userAge <= 0) {
                this.birthday = DateUtil.getBirthdayFromAge(
                        SkinDetectionDataHandler.getDefault().getPrimaryAIInfo().getAiAge());
            }
        }
        this.age = DateUtil.getAgeFromBirthday(this.birthday);
    }

    /**
     * Used when only a sub ID is known: gender, birthday and age come from the looked-up profile.
     * Skin type and sensitivity keep whatever the caller already set, as in parseResultFromNetwork
     * and convertUploadBean.
     */
    private void setUserInfo(String subID) {
        LogUtil.i(TAG, "setUserInfo() subID = " + subID);
        UserInfoBean userInfoBean = TestSkinHistoryFacade.getInstance().getuserinfobysubid(subID, TAG);
        this.gender = userInfoBean.getSex();
        this.birthday = userInfoBean.getBirthdayStr();
        this.age = DateUtil.getAgeFromBirthday(this.birthday);
    }

    /**
     * Copies timestamp, skin type and sensitivity from the record's detail before looking up
     * gender, birthday and age by its sub ID; score, rate, ROI and image IDs stay as they were.
     */
    public void convertUploadBean(UploadDataBean uploadDataBean) {
        LogUtil.i(TAG, "convertUploadBean()");
        UploadDataBean.DetailBean detailBean = uploadDataBean.getDetail();
        this.timestamp = detailBean.getTimeStamp();
        this.skinType = detailBean.getSkinType();
        this.skinSensitivity = detailBean.getSkinSensitivity();
        this.setUserInfo(detailBean.getUserSubId());
    }
}
