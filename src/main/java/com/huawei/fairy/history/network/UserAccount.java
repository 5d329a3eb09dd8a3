/*
 * Holds one user's profile and skin-analysis scores and moves them between three forms: JSON
 * through Gson's field annotations, an Android database row through putValues and getValues, and a
 * log string through toString. Gson fills the fields through the no-argument constructor. Code
 * reading local storage creates an instance and calls getValues on a cursor already positioned on
 * a row. JSON keys and column names differ in places: lastupdate_stamp is stored as timestamp and
 * accountType as account_type. The row carries only a subset of the fields, and formatBirthday
 * rewrites birthday from a millisecond string to a yyyy-MM-dd date.
 */
package com.huawei.fairy.history.network;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.huawei.commonlib.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UserAccount {

    /**
     * Each SerializedName gives the JSON key for the field under it; Expose only has an effect
     * when the Gson instance is built to exclude fields that lack it.
     */
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("user_nick_name")
    @Expose
    private String userNickName;
    @SerializedName("head_img")
    @Expose
    private String headImg;
    /**
     * Numeric fields are boxed Integer, so a key missing from the JSON leaves them null rather
     * than 0.
     */
    @SerializedName("gender")
    @Expose
    private Integer gender;
    @SerializedName("birthday")
    @Expose
    private String birthday;
    @SerializedName("skin_type")
    @Expose
    private Integer skinType;
    @SerializedName("skin_sensitivity")
    @Expose
    private Integer skinSensitivity;
    /**
     * Unlike the Integer fields this is a primitive long, so it stays 0 when the key is absent;
     * putValues stores it in the timestamp column, not under this key.
     */
    @SerializedName("lastupdate_stamp")
    @Expose
    private long lastupdateStamp;
    @SerializedName("bucketname")
    @Expose
    private String bucketname;
    @SerializedName("latest_score")
    @Expose
    private Integer latestScore;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("locationnum")
    @Expose
    private String locationnum;
    @SerializedName("skin_color")
    @Expose
    private Integer skinColor;
    /**
     * These scores, like skinExamSum, topScore, nasolabialScore and pandaScore, are neither
     * written by putValues nor read by getValues, so they do not survive a round trip through the
     * database row.
     */
    @SerializedName("black_head_score")
    @Expose
    private Integer blackHeadScore;
    @SerializedName("brown_score")
    @Expose
    private Integer brownScore;
    @SerializedName("composite_score")
    @Expose
    private Integer compositeScore;
    @SerializedName("pores_score")
    @Expose
    private Integer poresScore;
    @SerializedName("skin_exam_sum")
    @Expose
    private Integer skinExamSum;
    @SerializedName("red_score")
    @Expose
    private Integer redScore;
    @SerializedName("spot_score")
    @Expose
    private Integer spotScore;
    @SerializedName("top_score")
    @Expose
    private Integer topScore;
    @SerializedName("wrinkle_score")
    @Expose
    private Integer wrinkleScore;
    @SerializedName("accept_push_message")
    @Expose
    private Integer acceptPushMessage;
    @SerializedName("nasolabial_score")
    @Expose
    private Integer nasolabialScore;
    @SerializedName("panda_score")
    @Expose
    private Integer pandaScore;


    public Integer getAccountType() {
        return accountType;
    }

    public void setAccountType(Integer accountType) {
        this.accountType = accountType;
    }

    /**
     * The only camel-case JSON key; the same value is stored in the account_type column.
     */
    @SerializedName("accountType")
    @Expose
    private Integer accountType;

    public Integer getBlackHeadScore() {
        return blackHeadScore;
    }

    public Integer getBrownScore() {
        return brownScore;
    }

    public Integer getCompositeScore() {
        return compositeScore;
    }

    public Integer getPoresScore() {
        return poresScore;
    }

    public Integer getRedScore() {
        return redScore;
    }

    public Integer getSpotScore() {
        return spotScore;
    }

    public Integer getWrinkleScore() {
        return wrinkleScore;
    }

    public Integer getTopScore() {
        return topScore;
    }

	public Integer getSkinExamSum() {
		return skinExamSum;
	}

	public void setBlackHeadScore(Integer blackHeadScore) {
        this.blackHeadScore = blackHeadScore;
    }

    public void setBrownScore(Integer brownScore) {
        this.brownScore = brownScore;
    }

    public void setCompositeScore(Integer compositeScore) {
        this.compositeScore = compositeScore;
    }

    public void setPoresScore(Integer poresScore) {
        this.poresScore = poresScore;
    }

    public void setRedScore(Integer redScore) {
        this.redScore = redScore;
    }

    public void setSpotScore(Integer spotScore) {
        this.spotScore = spotScore;
    }

    public void setWrinkleScore(Integer wrinkleScore) {
        this.wrinkleScore = wrinkleScore;
    }

    public void setTopScore(Integer topScore) {
        this.topScore = topScore;
    }

	public void setSkinExamSum(Integer skinExamSum) {
		this.skinExamSum = skinExamSum;
	}
	

    /**
     * Carries no Gson annotations, so a Gson built to require Expose neither reads nor writes it;
     * it is still saved to and loaded from the score column.
     */
    private Integer score;

    public UserAccount() {}

    /**
     * Arguments are positional and many neighbours share the type Integer or String, so a swapped
     * pair still compiles; skinExamSum, topScore, nasolabialScore and pandaScore are not
     * parameters and stay null.
     */
    public UserAccount(String bucketname, Integer latestScore, String location, String locationnum,
                       Integer score, Integer skinColor, Integer gender, String birthday, Integer skinSensitivity,
                       Integer skinType, String userId, String userNickName, String headImg, long lastupdateStamp, Integer blackHeadScore,
                       Integer brownScore, Integer compositeScore, Integer poresScore, Integer redScore, Integer spotScore, Integer wrinkleScore,
                       Integer acceptPushMessage, Integer accountType) {
        this.bucketname = bucketname;
        this.latestScore = latestScore;
        this.location = location;
        this.locationnum = locationnum;
        this.score = score;
        this.skinColor = skinColor;
        this.gender = gender;
        this.birthday = birthday;
        this.skinSensitivity = skinSensitivity;
        this.skinType = skinType;
        this.userId = userId;
        this.userNickName = userNickName;
        this.headImg = headImg;
        this.lastupdateStamp = lastupdateStamp;
        this.blackHeadScore = blackHeadScore;
        this.brownScore = brownScore;
        this.compositeScore = compositeScore;
        this.poresScore = poresScore;
        this.redScore = redScore;
        this.spotScore = spotScore;
        this.wrinkleScore = wrinkleScore;
        this.acceptPushMessage = acceptPushMessage;
        this.accountType = accountType;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(final String headImg) {
        this.headImg = headImg;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(final String birthday) {
        this.birthday = birthday;
    }

    public String getBucketname() {
        return bucketname;
    }

    public void setBucketname(final String bucketname) {
        this.bucketname = bucketname;
    }

    /**
     * 性别
     *
     * @return The gender
     */
    public Integer getGender() {
        return gender;
    }

    /**
     * 性别
     *
     * @param gender The gender
     */
    public void setGender(Integer gender) {
        this.gender = gender;
    }

    /**
     * @return The latestScore
     */
    public Integer getLatestScore() {
        return latestScore;
    }

    /**
     * @param latestScore The latest_score
     */
    public void setLatestScore(Integer latestScore) {
        this.latestScore = latestScore;
    }

    /**
     * 位置
     *
     * @return The location
     */
    public String getLocation() {
        return location;
    }

    /**
     * 位置
     *
     * @param location The location
     */
    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * 位置编号
     *
     * @return The locationnum
     */
    public String getLocationnum() {
        return locationnum;
    }

    /**
     * 位置编号
     *
     * @param locationnum The locationnum
     */
    public void setLocationnum(String locationnum) {
        this.locationnum = locationnum;
    }

    /**
     * 得分
     *
     * @return The score
     */
    public Integer getScore() {
        return score;
    }

    /**
     * 得分
     *
     * @param score The score
     */
    public void setScore(Integer score) {
        this.score = score;
    }

    /**
     * @return The skinColor
     */
    public Integer getSkinColor() {
        return skinColor;
    }

    /**
     * @param skinColor The skin_color
     */
    public void setSkinColor(Integer skinColor) {
        this.skinColor = skinColor;
    }

    /**
     * 肤质敏感度
     *
     * @return The skinSensitivity
     */
    public Integer getSkinSensitivity() {
        return skinSensitivity;
    }

    /**
     * 肤质敏感度
     *
     * @param skinSensitivity The skin_sensitivity
     */
    public void setSkinSensitivity(Integer skinSensitivity) {
        this.skinSensitivity = skinSensitivity;
    }

    /**
     * 肤质类型
     *
     * @return The skinType
     */
    public Integer getSkinType() {
        return skinType;
    }

    /**
     * 肤质类型
     *
     * @param skinType The skin_type
     */
    public void setSkinType(Integer skinType) {
        this.skinType = skinType;
    }


    /**
     * 用户编号
     *
     * @return The userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * 用户编号
     *
     * @param userId The user_id
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 用戶昵称
     *
     * @return The userNickName
     */
    public String getUserNickName() {
        return userNickName;
    }

    /**
     * 用戶昵称
     *
     * @param userNickName The user_nick_name
     */
    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }


    public void setLastupdateStamp(long lastupdateStamp) {
        this.lastupdateStamp = lastupdateStamp;
    }

    public long getLastupdateStamp() {
        return lastupdateStamp;
    }

    public Integer getAcceptPushMessage() {
        return acceptPushMessage;
    }

    public void setAcceptPushMessage(Integer acceptPushMessage) {
        this.acceptPushMessage = acceptPushMessage;
    }

    public Integer getNasolabialScore() {
		return nasolabialScore;
	}

	public void setNasolabialScore(Integer nasolabialScore) {
		this.nasolabialScore = nasolabialScore;
	}

	public Integer getPandaScore() {
		return pandaScore;
	}

	public void setPandaScore(Integer pandaScore) {
		this.pandaScore = pandaScore;
	}

	/**
	 * Builds a row of sixteen columns for local storage; a null Integer or String goes in as an
	 * SQL null. The keys must match both the table's column names and the names read back in
	 * getValues, or a saved value is rejected on insert or never read back.
	 */
	public ContentValues putValues() {

        ContentValues values = new ContentValues();

        values.put("timestamp", getLastupdateStamp());
        values.put("user_id", getUserId());
        values.put("user_nick_name", getUserNickName());
        values.put("account_type", getAccountType());
        values.put("head_img", getHeadImg());
        values.put("gender", getGender());
        values.put("birthday", getBirthday());
        values.put("skin_sensitivity", getSkinSensitivity());
        values.put("skin_type", getSkinType());
        values.put("skin_color", getSkinColor());
        values.put("bucketname", getBucketname());
        values.put("location", getLocation());
        values.put("locationnum", getLocationnum());
        values.put("score", getScore());
        values.put("latest_score", getLatestScore());
        values.put("accept_push_message", getAcceptPushMessage());

        LogUtil.e("UserAccount  ", "putValues  " + getAccountType());
        return values;
    }

    /**
     * Fills this object from the cursor's current row, so the caller must move the cursor onto a
     * row first. Every listed column must be in the cursor's projection, because getColumnIndex
     * returns -1 for a missing one. Each Integer field read here comes through getInt's primitive
     * int, so none of them is null afterward even if null was stored.
     */
    public void getValues(Cursor cursor) {
        // Columns are looked up by name, so their order in the query projection does not matter.
        setLastupdateStamp(cursor.getLong(cursor.getColumnIndex("timestamp")));

        setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
        setUserNickName(cursor.getString(cursor.getColumnIndex("user_nick_name")));
        setHeadImg(cursor.getString(cursor.getColumnIndex("head_img")));

        setGender(cursor.getInt(cursor.getColumnIndex("gender")));
        setAccountType(cursor.getInt(cursor.getColumnIndex("account_type")));
        setBirthday(cursor.getString(cursor.getColumnIndex("birthday")));

        setSkinSensitivity(cursor
                .getInt(cursor.getColumnIndex("skin_sensitivity")));
        setSkinType(cursor.getInt(cursor.getColumnIndex("skin_type")));
        setSkinColor(cursor.getInt(cursor.getColumnIndex("skin_color")));

        setBucketname(cursor.getString(cursor.getColumnIndex("bucketname")));
        setLocation(cursor.getString(cursor.getColumnIndex("location")));
        setLocationnum(cursor.getString(cursor.getColumnIndex("locationnum")));

        setScore(cursor.getInt(cursor.getColumnIndex("score")));
        setLatestScore(cursor.getInt(cursor.getColumnIndex("latest_score")));
        setAcceptPushMessage(cursor.getInt(cursor.getColumnIndex("accept_push_message")));
        LogUtil.e("UserAccount  ", "getValues  " + getAccountType());

    }


    /**
     * 格式化生日, 将时间戳转换成日期格式
     */
    public void formatBirthday(String time) {
        // time must be a decimal count of milliseconds since the epoch; parseLong throws
        // NumberFormatException for null, empty or non-numeric text, and birthday is then left
        // unchanged. For example, "86400000" becomes "1970-01-02" when the default time zone is
        // UTC.
        setBirthday(parseLongToDateStr(Long.parseLong(time)));
    }

    /**
     * 将Long型的生日时间转换成日期
     */
    private String parseLongToDateStr(final long date) {
        // A new formatter per call means no SimpleDateFormat instance is shared between threads.
        // The default time zone picks the calendar day, so one timestamp can give different dates
        // on devices set to different zones.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdf.format(new Date(date));
    }


    @Override
    public String toString() {
        // Labels fields with their JSON key names; accountType, acceptPushMessage, skinExamSum,
        // topScore, nasolabialScore and pandaScore are not printed.
        return "UserAccount{" + "user_id='" + userId + '\'' + ", user_nick_name='" + userNickName
                + '\'' + ", head_img='" + headImg + '\'' + ", gender=" + gender + ", birthday='"
                + birthday + '\'' + ", skin_type=" + skinType + ", skin_sensitivity="
                + skinSensitivity + ", lastupdate_stamp=" + lastupdateStamp + ", bucketname='"
                + bucketname + '\'' + ", latest_score=" + latestScore + ", location='"
                + location + '\'' + ", locationnum='" + locationnum + '\'' + ", score=" + score
                + ", skin_color=" + skinColor + ", black_head_score=" + blackHeadScore
                + ", brown_score=" + brownScore + ", composite_score=" + compositeScore
                + ", pores_score=" + poresScore + ", red_score=" + redScore + ", spot_score="
                + spotScore + ", wrinkle_score=" + wrinkleScore + '}';
    }
}
