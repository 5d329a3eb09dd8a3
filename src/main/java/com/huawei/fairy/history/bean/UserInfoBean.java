/*
 * Holds one user's profile in memory and copies part of it to and from a SQLite row: putValues
 * writes seven fields into ContentValues, and getValues reads the same seven columns back from a
 * Cursor. The other eight fields, including the account type, display name, split birthday parts
 * and head image, live only in the object and are lost on that round trip. Three column names
 * differ from the field names: sex maps to gender, age maps to birthday, and userID maps to
 * user_id.
 */
package com.huawei.fairy.history.bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;

public class UserInfoBean {

    private int accountType;

    private int age;

    private int birthdayDay;

    private int birthdayMonth;

    private String birthdayStr;

    private int birthdayYear;

    private String displayName;

    /**
     * Held only in memory; neither this bitmap nor headImgPath is written by putValues or read by
     * getValues.
     */
    private Bitmap headBitmap;

    private String headImgPath;

    private String location;

    private int sex;

    private int skinSensitivity;

    private int skinType;

    private long timestamp;

    private String userID;

    public int getAccountType() {
        return this.accountType;
    }

    public int getAge() {
        return this.age;
    }

    public int getBirthdayDay() {
        return this.birthdayDay;
    }

    public int getBirthdayMonth() {
        return this.birthdayMonth;
    }

    public String getBirthdayStr() {
        return this.birthdayStr;
    }

    public int getBirthdayYear() {
        return this.birthdayYear;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public Bitmap getHeadBitmap() {
        return this.headBitmap;
    }

    public String getHeadImgPath() {
        return this.headImgPath;
    }

    public String getLocation() {
        return this.location;
    }

    public int getSex() {
        return this.sex;
    }

    public int getSkinSensitivity() {
        return this.skinSensitivity;
    }

    public int getSkinType() {
        return this.skinType;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getUserID() {
        return this.userID;
    }

    /**
     * The cursor must already sit on a row and contain all seven columns. Each column index is
     * looked up by name on every call, so the column order in the query does not matter. Fields
     * not read here keep whatever values they had before the call.
     */
    public void getValues(Cursor cursor) {
        setTimestamp(cursor.getLong(cursor.getColumnIndex("timestamp")));
        setUserID(cursor.getString(cursor.getColumnIndex("user_id")));
        setSex(cursor.getInt(cursor.getColumnIndex("gender")));
        // The birthday column is read into age, matching how putValues writes it.
        setAge(cursor.getInt(cursor.getColumnIndex("birthday")));
        setSkinSensitivity(cursor.getInt(cursor.getColumnIndex("skin_sensitivity")));
        setSkinType(cursor.getInt(cursor.getColumnIndex("skin_type")));
        setLocation(cursor.getString(cursor.getColumnIndex("location")));
    }

    /**
     * Primitives are boxed because ContentValues stores objects. The seven keys here must stay in
     * step with the names read back in getValues, or getValues will not find them.
     */
    public void putValues(ContentValues contentValues) {
        contentValues.put("timestamp", Long.valueOf(getTimestamp()));
        contentValues.put("user_id", getUserID());
        contentValues.put("gender", Integer.valueOf(getSex()));
        contentValues.put("birthday", Integer.valueOf(getAge()));
        contentValues.put("skin_sensitivity", Integer.valueOf(getSkinSensitivity()));
        contentValues.put("skin_type", Integer.valueOf(getSkinType()));
        contentValues.put("location", getLocation());
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setBirthdayDay(int birthdayDay) {
        this.birthdayDay = birthdayDay;
    }

    public void setBirthdayMonth(int birthdayMonth) {
        this.birthdayMonth = birthdayMonth;
    }

    public void setBirthdayStr(String birthdayStr) {
        this.birthdayStr = birthdayStr;
    }

    public void setBirthdayYear(int birthdayYear) {
        this.birthdayYear = birthdayYear;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setHeadBitmap(Bitmap headBitmap) {
        this.headBitmap = headBitmap;
    }

    public void setHeadImgPath(String headImgPath) {
        this.headImgPath = headImgPath;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSkinSensitivity(int skinSensitivity) {
        this.skinSensitivity = skinSensitivity;
    }

    public void setSkinType(int skinType) {
        this.skinType = skinType;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
