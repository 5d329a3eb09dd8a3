/*
 * Holds one skin-analysis result: profile fields (gender, age, birthday, skin type and
 * sensitivity), scores, ranking and file ids for a background image and a result image. It is
 * filled in one of three ways. getValues reads a local JSON result plus an optional Bundle of user
 * info. parseResultFromNetwork reads a downloaded JSON object, and convertUploadBean copies an
 * uploaded record; both of these look the profile up by sub id through the history facade. Gson
 * annotations map the snake_case keys, image ids are resolved against the external files root when
 * a bitmap is requested, and getRect turns roi_pos into a Rect.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.huawei.ai.R;
import com.huawei.ai.model.SkinDetectionDataHandler;
import com.huawei.ai.util.CommonUtil;
import com.huawei.commonlib.util.FileUtil;
import com.huawei.commonlib.util.SafeBitmapFactory;
import com.huawei.fairy.history.TestSkinHistoryFacadeRest;
import com.huawei.fairy.history.bean.UploadDataBean;
import com.huawei.fairy.history.bean.UserInfoBean;
import com.huawei.fairy.history.utils.DateUtil;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.StringUtils;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AcneResultBean {
    private static final String TAG = "BaseBean";

    private String advice;

    private int age;

    private String birthday;

    private int gender;

    @SerializedName("skin_sensitivity")
    private int skinSensitivity;

    @SerializedName("skin_type")
    private int skinType;

    private String summary;

    private long timestamp;

    /**
     * -1 marks scoreShow, score, rate and ranking as not yet set; they keep it unless a setter or
     * getValues writes a value.
     */
    @SerializedName("score_show")
    private int scoreShow = -1;

    private int score = -1;

    private float rate = -1;

    private int ranking = -1;

    /**
     * JSON array text in the form [left, top, width, height], read by getRect.
     */
    @SerializedName("roi_pos")
    private String roiPos = null;

    @SerializedName("img_result_id")
    private String imgResultId = null;

    @SerializedName("img_bg_id")
    private String imgBgId = null;

    /**
     * Returns null when the path is null or no file exists there, which callers such as sendImages
     * turn into an image failure; otherwise the decoded bitmap goes through fitToMaxSize.
     */
    private Bitmap getBitmap(String filePath) {
        Logger.d(TAG, "getBitmap() (key == null) ? " + filePath);
        if (filePath == null) {
            return null;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }
        Bitmap bitmap = SafeBitmapFactory.decodeFileSafe(filePath);
        return BitmapProcessor.fitToMaxSize(bitmap);
    }

    private int getSavedSex() {
        return GenderProvider.getUserSex();
    }

    /**
     * Gender always comes from the saved sex. Without a Bundle, skin fields and birthday come from
     * the facade record for userId. With a Bundle, the text before the first '-' of the birthday
     * plus the localized year suffix is passed to getAgeFromBirthYear, and if that yields zero or
     * less the birthday is replaced by one derived from the primary AI age. Age is recomputed
     * last, from whichever birthday remains.
     */
    private void setUserInfo(Bundle userInfo, String userId) {
        this.gender = getSavedSex();
        if (userInfo == null) {
            UserInfoBean userInfoBySubId = TestSkinHistoryFacadeRest.getInstance().getUserInfoBySubId(userId, "BaseBean/setUserInfo");
            this.skinType = userInfoBySubId.getSkinType();
            this.skinSensitivity = userInfoBySubId.getSkinSensitivity();
            this.birthday = userInfoBySubId.getBirthdayStr();
        } else {
            this.skinType = userInfo.getInt("user_skin_dry_oily");
            this.skinSensitivity = userInfo.getInt("user_skin_sen_tol");
            String birthdayStr = userInfo.getString("user_birthday");
            this.birthday = birthdayStr;
            String ageFromBirthYear = "";
            if (!TextUtils.isEmpty(birthdayStr) && this.birthday.contains("-")) {
                String birthdayText = this.birthday;
                ageFromBirthYear = birthdayText.substring(0, birthdayText.indexOf("-")) + AppContext.getContext().getString(R.string.year_str);
            }
            if (CommonUtil.getAgeFromBirthYear(ageFromBirthYear) <= 0) {
                this.birthday = DateUtil.getBirthdayFromAge(SkinDetectionDataHandler.getDefault().getPrimaryAIInfo().getAiAge());
            }
        }
        this.age = DateUtil.getAgeFromBirthday(this.birthday);
    }

    /**
     * Order matters: detail fields are copied first, setUserInfo(String) then overwrites gender,
     * birthday and age from the profile, and a non-null composite finally overrides gender and age
     * with its recorded values.
     */
    public void convertUploadBean(UploadDataBean mUploadDataBean) {
        Logger.i(TAG, "convertUploadBean()");
        UploadDataBean.DetailBean detailBean = mUploadDataBean.getDetail();
        this.timestamp = detailBean.getTimeStamp();
        this.skinType = detailBean.getSkinType();
        this.skinSensitivity = detailBean.getSkinSensitivity();
        setUserInfo(detailBean.getUserSubId());
        if (mUploadDataBean.getComposite() != null) {
            this.gender = mUploadDataBean.getComposite().getGender();
            this.age = mUploadDataBean.getComposite().getSkinAge();
        }
    }

    public String getAdvice() {
        return this.advice;
    }

    public int getAge() {
        return this.age;
    }

    public Bitmap getBgBitmap() {
        return getBitmap(FileUtil.getExternalFilesRoot() + File.separator + getImgBgId());
    }

    public String getBirthday() {
        return this.birthday;
    }

    public int getGender() {
        return this.gender;
    }

    public String getImgBgId() {
        return this.imgBgId;
    }

    public String getImgResultId() {
        return this.imgResultId;
    }

    public int getRanking() {
        return this.ranking;
    }

    public float getRate() {
        return this.rate;
    }

    /**
     * Converts width and height to right and bottom edges, e.g. [10, 20, 30, 40] gives Rect(10,
     * 20, 40, 60). Returns null for an empty string or when the array cannot be read as four
     * integers.
     */
    public Rect getRect() {
        String pos = getRoiPos();
        Rect rect = null;
        if (StringUtils.isEmpty(pos)) {
            Logger.e(TAG, "pos is empty");
            return null;
        }
        try {
            JSONArray arr = new JSONArray(pos);
            int mLeftPos = arr.getInt(0);
            int mTopPos = arr.getInt(1);
            rect = new Rect(mLeftPos, mTopPos, arr.getInt(2) + mLeftPos, arr.getInt(3) + mTopPos);
        } catch (JSONException e) {
            Logger.e(TAG, "getRect JSONArray failed", e);
        }
        return rect;
    }

    public Bitmap getResultBitmap() {
        String path = FileUtil.getExternalFilesRoot() + File.separator + getImgResultId();

        Logger.i(TAG, "getResultBitmap getImgBgId  " + getImgResultId());
        return getBitmap(path);
    }

    public String getRoiPos() {
        return this.roiPos;
    }

    public int getScore() {
        return this.score;
    }

    public int getScoreShow() {
        return this.scoreShow;
    }

    public int getSkinSensitivity() {
        return this.skinSensitivity;
    }

    public int getSkinType() {
        return this.skinType;
    }

    public String getSummary() {
        return this.summary;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Reads the stored user id from the skin detection preference file, falling back to the given
     * default.
     */
    public String getUserId() {
        return PreferenceUtil.getString("SkinDetectionDataPreferenceFile", "user_id",
            "user_id");
    }

    /**
     * setUserInfo runs first so profile fields are set before scores. "score" is required and
     * throws JSONException when absent; a present "score_show" then replaces it, so
     * {"score":70,"score_show":75} leaves both score and scoreShow at 75. rate and roi_pos are
     * applied only when present.
     */
    public void getValues(JSONObject obj, long timestamp, String userId, Bundle userInfo) throws JSONException {
        Logger.i(TAG, "getValues(JSONObject object, long timestamp, String subID)");
        setUserInfo(userInfo, userId);
        setScore(obj.getInt("score"));
        if (obj.has("score_show")) {
            setScoreShow(obj.getInt("score_show"));
            setScore(obj.getInt("score_show"));
        }

        if (obj.has("rate")) {
            setRate((float) obj.getDouble("rate"));
        }
        if (obj.has("roi_pos")) {
            setRoiPos(obj.getString("roi_pos"));
        }
        setTimestamp(timestamp);
    }

    /**
     * A null object is logged and ignored. Each key is applied only when present, and time_stamp
     * must also not be JSON null. An empty or literal "null" user_subid falls back to mUserId
     * before the profile lookup.
     */
    public void parseResultFromNetwork(long timestamp, String mUserId, JSONObject resultObj) throws JSONException {
        if (resultObj == null) {
            Logger.e(TAG, "parseResultFromNetwork object is null");
            return;
        }
        Logger.i(TAG, "parseResultFromNetwork(JSONObject object)");
        if (resultObj.has("time_stamp") && !resultObj.isNull("time_stamp")) {
            setTimestamp(resultObj.getLong("time_stamp"));
        }
        if (resultObj.has("skin_sensitivity")) {
            setSkinSensitivity(resultObj.getInt("skin_sensitivity"));
        }
        if (resultObj.has("skin_type")) {
            setSkinType(resultObj.getInt("skin_type"));
        }
        if (resultObj.has("user_subid")) {
            String userId = resultObj.getString("user_subid");
            if (TextUtils.isEmpty(userId) || "null".equals(userId)) {
                userId = mUserId;
            }
            setUserInfo(userId);
        }
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setImgBgId(String imgBgId) {
        this.imgBgId = imgBgId;
    }

    public void setImgResultId(String imgResultId) {
        this.imgResultId = imgResultId;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public void setRoiPos(String roiPos) {
        this.roiPos = roiPos;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setScoreShow(int scoreShow) {
        this.scoreShow = scoreShow;
    }

    public void setSkinSensitivity(int skinSensitivity) {
        this.skinSensitivity = skinSensitivity;
    }

    public void setSkinType(int skinType) {
        this.skinType = skinType;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Unlike the Bundle variant, this refreshes only gender, birthday and age, keeping the skin
     * type and sensitivity the caller already set.
     */
    private void setUserInfo(String userId) {
        Logger.i(TAG, "setUserInfo() subID = " + userId);
        UserInfoBean userInfo = TestSkinHistoryFacadeRest.getInstance().getUserInfoBySubId(userId, TAG);
        this.gender = getSavedSex();
        String bir = userInfo.getBirthdayStr();
        this.birthday = bir;
        this.age = DateUtil.getAgeFromBirthday(bir);
    }
}
