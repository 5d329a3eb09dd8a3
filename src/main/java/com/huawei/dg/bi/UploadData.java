/*
 * Holds one analytics event record and converts it between a database row and a Gson-serializable
 * object. Its JSON names match the column names, except that keyId is key_id in JSON and _id in
 * the table. set reads a row by column name, toContentValues builds the values for one, and the
 * int constructor stamps the current user id and mac from ParamsAndConstants. The row key _id is
 * read into keyId but never written, so the database assigns it on insert.
 */
package com.huawei.dg.bi;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.huawei.commonlib.util.LogUtil;

/**
 * bean
 */
public class UploadData {

    /**
     * keyId
     */
    @Expose
    @SerializedName("key_id")
    private int keyId = 0;

    /**
     * type
     */
    @Expose
    @SerializedName("type")
    private int type = 0;
    /**
     * val
     */
    @Expose
    @SerializedName("val")
    private int val = 0;
    /**
     * user_id
     */
    @Expose
    @SerializedName("user_id")
    private String userId = "";
    /**
     * mac
     */
    @Expose
    @SerializedName("mac")
    private String mac = "";
    /**
     * date_time
     */
    @Expose
    @SerializedName("date_time")
    private long dateTime = 0;
    /**
     * id
     */
    @Expose
    @SerializedName("id")
    private String id = "";
    /**
     * addition
     */
    @Expose
    @SerializedName("addition")
    private String addition = "";

    /**
     * keyId
     */
    public void setKeyId(int keyId) {
        this.keyId = keyId;
    }

    /**
     * keyId
     */
    public int getKeyId() {
        return this.keyId;
    }

    /**
     * type
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * val
     */
    public int getVal() {
        return val;
    }

    public void setVal(int val) {
        this.val = val;
    }

    /**
     * userId
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * mac
     */
    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * dateTime
     */
    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    /**
     * id
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        // Null is ignored, so the previous value stays, which starts as an empty string;
        // set(Cursor) relies on this when a column holds null.
        if (id == null) {
            return;
        }
        this.id = id;
    }

    /**
     * addition
     */
    public String getAddition() {
        return addition;
    }

    public void setAddition(String addition) {
        if (addition == null) {
            return;
        }
        this.addition = addition;
    }

    /**
     * cursor set
     */
    public void set(Cursor cursor) {
        // getColumnIndex looks each column up by name, so the column order in the query does not
        // matter.
        this.setKeyId(cursor.getInt(cursor.getColumnIndex("_id")));
        setType(cursor.getInt(cursor.getColumnIndex("type")));
        setVal(cursor.getInt(cursor.getColumnIndex("val")));
        // Unlike id and addition, userId and mac take a null straight from the cursor.
        setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
        setMac(cursor.getString(cursor.getColumnIndex("mac")));
        setDateTime(cursor.getLong(cursor.getColumnIndex("date_time")));
        setId(cursor.getString(cursor.getColumnIndex("id")));
        setAddition(cursor.getString(cursor.getColumnIndex("addition")));
    }

    /**
     * init
     */
    public UploadData() {
    }

    /**
     * creator
     */
    public UploadData(int type) {
        // Identity is copied from ParamsAndConstants at construction; Util.toUploadData checks
        // isIdentityValid before it calls this.
        this.type = type;
        userId = ParamsAndConstants.getInstance().getUserId();
        mac = ParamsAndConstants.getInstance().getMac();
    }

    /**
     * toContentValues
     */
    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        cv.put("type", getType());
        cv.put("val", getVal());
        cv.put("user_id", getUserId());
        cv.put("mac", getMac());
        cv.put("date_time", getDateTime());

        // An empty id is stored as "***" rather than as an empty string, e.g. save(type, val)
        // leaves id as "" and the row gets "***".
        String idTmp = TextUtils.isEmpty(getId()) ? "***" : getId();
        cv.put("id", idTmp);
        LogUtil.e("8989", "getQueryCmd toContentValues " + idTmp);

        // The same rule applies to addition: empty becomes "***".
        String additionTmp = TextUtils.isEmpty(getAddition()) ? "***" : getAddition();
        cv.put("addition", additionTmp);
        return cv;
    }

    /**
     * eventBean to string
     */
    @Override
    public String toString() {
        // keyId is not part of this text.
        return "EventBean{" + "type=" + type + ", val=" + val + ", user_id='" + userId + '\''
            + ", mac='" + mac + '\'' + ", date_time=" + dateTime + ", id='" + id + '\'' + ", addition='" + addition
            + '\'' + '}';
    }
}
