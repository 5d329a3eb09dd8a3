/*
 * Holds one sub-user's profile and skin-score record and converts it between Android
 * ContentValues, a database Cursor row and an org.json JSONObject. Every conversion uses the same
 * snake_case keys as the Gson @SerializedName annotations, so column names, JSON keys and Gson
 * field names match one to one. putValues and toJsonObj read through the getters, while both set
 * overloads write all 24 fields through the setters. toString delegates to toJsonObj, so the text
 * form is that JSON. Most fields start with a non-null default, but the three id and nickname
 * strings start as null.
 */
package com.huawei.fairy.history.network;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.huawei.commonlib.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * FairySubUserInfo.
 */
public class FairySubUserInfo {
    /**
     * Log tag used only when toJsonObj catches a JSONException.
     */
    private static final String TAG = "FairySubUserInfo";

    /**
     * Birthday is the only string field with a non-empty default, so an object that was never
     * filled from a cursor or JSON still writes this date rather than null or empty.
     */
    @SerializedName("birthday")
    @Expose
    private String birthday = "1999-01-01";

    /**
     * The int score fields default to 0, so a fresh object stores and serializes zeros rather than
     * leaving the keys out.
     */
    @SerializedName("black_head_score")
    @Expose
    private int blackHeadScore = 0;

    @SerializedName("brown_score")
    @Expose
    private int brownScore = 0;

    @SerializedName("bucketname")
    @Expose
    private String bucketName = "";

    @SerializedName("composite_score")
    @Expose
    private int compositeScore = 0;

    @SerializedName("gender")
    @Expose
    private int gender = 0;

    @SerializedName("head_img")
    @Expose
    private String headImg = "";

    /**
     * Both stamp fields are long and go through getLong and the long put overloads, so values
     * beyond the int range survive every conversion.
     */
    @SerializedName("lastupdate_stamp")
    @Expose
    private long lastUpdateStamp = 0L;

    @SerializedName("latest_score")
    @Expose
    private int latestScore = 0;

    @SerializedName("location")
    @Expose
    private String location = "";

    @SerializedName("locationnum")
    @Expose
    private String locationNum = "";

    @SerializedName("pores_score")
    @Expose
    private int poresScore = 0;

    @SerializedName("red_score")
    @Expose
    private int redScore = 0;

    @SerializedName("register_stamp")
    @Expose
    private long registerStamp = 0L;

    @SerializedName("skin_color")
    @Expose
    private int skinColor = 0;

    @SerializedName("skin_exam_sum")
    @Expose
    private int skinExamSum = 0;

    @SerializedName("skin_sensitivity")
    @Expose
    private int skinSensitivity = 0;

    @SerializedName("skin_type")
    @Expose
    private int skinType = 0;

    @SerializedName("spot_score")
    @Expose
    private int spotScore = 0;

    @SerializedName("top_score")
    @Expose
    private int topScore = 0;

    /**
     * This field and the next two have no initializer and stay null until set; the rest of the
     * class treats a null here differently per conversion.
     */
    @SerializedName("user_id")
    @Expose
    private String userId;

    @SerializedName("user_nick_name")
    @Expose
    private String userNickName;

    @SerializedName("user_subid")
    @Expose
    private String userSubId;

    @SerializedName("wrinkle_score")
    @Expose
    private int wrinkleScore = 0;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getBlackHeadScore() {
        return blackHeadScore;
    }

    public void setBlackHeadScore(int blackHeadScore) {
        this.blackHeadScore = blackHeadScore;
    }

    public int getBrownScore() {
        return brownScore;
    }

    public void setBrownScore(int brownScore) {
        this.brownScore = brownScore;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public int getCompositeScore() {
        return compositeScore;
    }

    public void setCompositeScore(int compositeScore) {
        this.compositeScore = compositeScore;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public long getLastUpdateStamp() {
        return lastUpdateStamp;
    }

    public void setLastUpdateStamp(long lastUpdateStamp) {
        this.lastUpdateStamp = lastUpdateStamp;
    }

    public int getLatestScore() {
        return latestScore;
    }

    public void setLatestScore(int latestScore) {
        this.latestScore = latestScore;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocationNum() {
        return locationNum;
    }

    public void setLocationNum(String locationNum) {
        this.locationNum = locationNum;
    }

    public int getPoresScore() {
        return poresScore;
    }

    public void setPoresScore(int poresScore) {
        this.poresScore = poresScore;
    }

    public int getRedScore() {
        return redScore;
    }

    public void setRedScore(int redScore) {
        this.redScore = redScore;
    }

    public long getRegisterStamp() {
        return registerStamp;
    }

    public void setRegisterStamp(long registerStamp) {
        this.registerStamp = registerStamp;
    }

    public int getSkinColor() {
        return skinColor;
    }

    public void setSkinColor(int skinColor) {
        this.skinColor = skinColor;
    }

    public int getSkinExamSum() {
        return skinExamSum;
    }

    public void setSkinExamSum(int skinExamSum) {
        this.skinExamSum = skinExamSum;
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

    public int getSpotScore() {
        return spotScore;
    }

    public void setSpotScore(int spotScore) {
        this.spotScore = spotScore;
    }

    public int getTopScore() {
        return topScore;
    }

    public void setTopScore(int topScore) {
        this.topScore = topScore;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public void setUserSubId(String userSubId) {
        this.userSubId = userSubId;
    }

    public String getUserSubId() {
        return userSubId;
    }

    public int getWrinkleScore() {
        return wrinkleScore;
    }

    public void setWrinkleScore(int wrinkleScore) {
        this.wrinkleScore = wrinkleScore;
    }

    /**
     * put FairySubUserInfo into ContentValues.
     * @return ContentValues
     */
    public ContentValues putValues() {
        // A new ContentValues is built on each call, so later changes to this object do not affect
        // a map already returned.
        ContentValues values = new ContentValues();
        // ContentValues.put is overloaded by value type, so ints are stored as Integer, stamps as
        // Long and text as String under keys that match the column names read back in set(Cursor).
        values.put("birthday", getBirthday());
        values.put("black_head_score", getBlackHeadScore());
        values.put("brown_score", getBrownScore());
        values.put("bucketname", getBucketName());
        values.put("composite_score", getCompositeScore());
        values.put("gender", getGender());
        values.put("head_img", getHeadImg());
        values.put("lastupdate_stamp", getLastUpdateStamp());
        values.put("latest_score", getLatestScore());
        values.put("location", getLocation());
        values.put("locationnum", getLocationNum());
        values.put("pores_score", getPoresScore());
        values.put("red_score", getRedScore());
        values.put("register_stamp", getRegisterStamp());
        values.put("skin_color", getSkinColor());
        values.put("skin_exam_sum", getSkinExamSum());
        values.put("skin_sensitivity", getSkinSensitivity());
        values.put("skin_type", getSkinType());
        values.put("spot_score", getSpotScore());
        values.put("top_score", getTopScore());
        // If userId, userNickName or userSubId is still null, the key is still put with a null
        // value, which a database write stores as NULL.
        values.put("user_id", getUserId());
        values.put("user_nick_name", getUserNickName());
        values.put("user_subid", getUserSubId());
        values.put("wrinkle_score", getWrinkleScore());
        return values;
    }

    /**
     * set FairySubUserInfo by Cursor.
     * @param cursor cursor
     */
    public void set(Cursor cursor) {
        // The cursor must already be positioned on a row. getColumnIndex returns -1 for a column
        // missing from the query's projection, and the typed getters do not accept that index, so
        // the projection must include all 24 columns read here.
        setBirthday(cursor.getString(cursor.getColumnIndex("birthday")));
        setBlackHeadScore(cursor.getInt(cursor.getColumnIndex("black_head_score")));
        setBrownScore(cursor.getInt(cursor.getColumnIndex("brown_score")));
        setBucketName(cursor.getString(cursor.getColumnIndex("bucketname")));
        setCompositeScore(cursor.getInt(cursor.getColumnIndex("composite_score")));
        setGender(cursor.getInt(cursor.getColumnIndex("gender")));
        setHeadImg(cursor.getString(cursor.getColumnIndex("head_img")));
        // The stamp is read with getLong to match the long field; getInt would truncate values
        // above the int range.
        setLastUpdateStamp(cursor.getLong(cursor.getColumnIndex("lastupdate_stamp")));
        setLatestScore(cursor.getInt(cursor.getColumnIndex("latest_score")));
        setLocation(cursor.getString(cursor.getColumnIndex("location")));
        setLocationNum(cursor.getString(cursor.getColumnIndex("locationnum")));
        setPoresScore(cursor.getInt(cursor.getColumnIndex("pores_score")));
        setRedScore(cursor.getInt(cursor.getColumnIndex("red_score")));
        setRegisterStamp(cursor.getLong(cursor.getColumnIndex("register_stamp")));
        setSkinColor(cursor.getInt(cursor.getColumnIndex("skin_color")));
        setSkinExamSum(cursor.getInt(cursor.getColumnIndex("skin_exam_sum")));
        setSkinSensitivity(cursor.getInt(cursor.getColumnIndex("skin_sensitivity")));
        setSkinType(cursor.getInt(cursor.getColumnIndex("skin_type")));
        setSpotScore(cursor.getInt(cursor.getColumnIndex("spot_score")));
        setTopScore(cursor.getInt(cursor.getColumnIndex("top_score")));
        setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
        setUserNickName(cursor.getString(cursor.getColumnIndex("user_nick_name")));
        setUserSubId(cursor.getString(cursor.getColumnIndex("user_subid")));
        setWrinkleScore(cursor.getInt(cursor.getColumnIndex("wrinkle_score")));
    }

    /**
     * set FairySubUserInfo by JSONObject.
     * @param jsonObject jsonObject
     * @throws JSONException JSONException
     */
    public void set(JSONObject jsonObject) throws JSONException {
        // Every key is required, because getString, getInt and getLong throw JSONException when a
        // key is absent. Fields are assigned in order, so a failure partway leaves a mixed object.
        // For example, if "gender" is missing, birthday through composite_score already hold the
        // new values and gender onward keep their old ones.
        setBirthday(jsonObject.getString("birthday"));
        // org.json getInt coerces where it can. A numeric string such as "85" yields 85, and a
        // double such as 85.7 is truncated to 85.
        setBlackHeadScore(jsonObject.getInt("black_head_score"));
        setBrownScore(jsonObject.getInt("brown_score"));
        setBucketName(jsonObject.getString("bucketname"));
        setCompositeScore(jsonObject.getInt("composite_score"));
        setGender(jsonObject.getInt("gender"));
        setHeadImg(jsonObject.getString("head_img"));
        setLastUpdateStamp(jsonObject.getLong("lastupdate_stamp"));
        setLatestScore(jsonObject.getInt("latest_score"));
        setLocation(jsonObject.getString("location"));
        setLocationNum(jsonObject.getString("locationnum"));
        setPoresScore(jsonObject.getInt("pores_score"));
        setRedScore(jsonObject.getInt("red_score"));
        setRegisterStamp(jsonObject.getLong("register_stamp"));
        setSkinColor(jsonObject.getInt("skin_color"));
        setSkinExamSum(jsonObject.getInt("skin_exam_sum"));
        setSkinSensitivity(jsonObject.getInt("skin_sensitivity"));
        setSkinType(jsonObject.getInt("skin_type"));
        setSpotScore(jsonObject.getInt("spot_score"));
        setTopScore(jsonObject.getInt("top_score"));
        // getString also coerces non-string values to their text form, so a numeric user_id such
        // as 12345 becomes "12345".
        setUserId(jsonObject.getString("user_id"));
        setUserNickName(jsonObject.getString("user_nick_name"));
        setUserSubId(jsonObject.getString("user_subid"));
        setWrinkleScore(jsonObject.getInt("wrinkle_score"));
    }

    /**
     * transform FairySubUserInfo to JSONObject.
     * @return FairySubUserInfo to JSONObject
     */
    public JSONObject toJsonObj() {
        // A fresh JSONObject is built on each call, so the result reflects the field values at
        // that moment.
        JSONObject jsObjInfo = new JSONObject();
        // put is declared to throw the checked JSONException. Catching it here lets the method log
        // the message and return whatever keys were added so far instead of propagating the error.
        try {
            jsObjInfo.put("birthday", getBirthday());
            jsObjInfo.put("black_head_score", getBlackHeadScore());
            jsObjInfo.put("brown_score", getBrownScore());
            jsObjInfo.put("bucketname", getBucketName());
            jsObjInfo.put("composite_score", getCompositeScore());
            jsObjInfo.put("gender", getGender());
            jsObjInfo.put("head_img", getHeadImg());
            jsObjInfo.put("lastupdate_stamp", getLastUpdateStamp());
            jsObjInfo.put("latest_score", getLatestScore());
            jsObjInfo.put("location", getLocation());
            jsObjInfo.put("locationnum", getLocationNum());
            jsObjInfo.put("pores_score", getPoresScore());
            jsObjInfo.put("red_score", getRedScore());
            jsObjInfo.put("register_stamp", getRegisterStamp());
            jsObjInfo.put("skin_color", getSkinColor());
            jsObjInfo.put("skin_exam_sum", getSkinExamSum());
            jsObjInfo.put("skin_sensitivity", getSkinSensitivity());
            jsObjInfo.put("skin_type", getSkinType());
            jsObjInfo.put("spot_score", getSpotScore());
            jsObjInfo.put("top_score", getTopScore());
            // Android's JSONObject.put removes the key when the value is null, so any of the three
            // still-null strings is left out of the output. That JSON cannot be read back by
            // set(JSONObject), which requires every key.
            jsObjInfo.put("user_id", getUserId());
            jsObjInfo.put("user_nick_name", getUserNickName());
            jsObjInfo.put("user_subid", getUserSubId());
            jsObjInfo.put("wrinkle_score", getWrinkleScore());
        } catch (JSONException e) {
            // Only the exception message is logged, and the partly filled object is still returned
            // to the caller.
            LogUtil.e(TAG, e.getMessage());
        }
        return jsObjInfo;
    }

    @Override
    public String toString() {
        // The string form is rebuilt from toJsonObj on each call. It uses the same keys as the
        // database columns, so log output can be matched against stored rows.
        JSONObject jsObjInfo = toJsonObj();
        return jsObjInfo.toString();
    }
}
