/*
 * Carries one user profile between several forms: ids, nickname, image id, gender, birthday, skin
 * type and skin sensitivity. It converts to and from Gson JSON through the serialized field names,
 * an Android Parcel, and database rows through ContentValues and Cursor. It also converts to and
 * from the network types FairySubUserInfo and UserAccount. Every conversion copies field by field,
 * and the database column names differ from the JSON keys; for example, the sub id is "sub_id" in
 * the table but "user_subid" in JSON. The order in which the parcel is written must match the
 * order in which it is read. equals and hashCode both cover all eight fields.
 */
package com.huawei.fairy.history.bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.huawei.commonlib.util.LogUtil;
import com.huawei.fairy.history.network.FairySubUserInfo;
import com.huawei.fairy.history.network.UserAccount;
import com.huawei.fairy.history.utils.DateUtil;

import java.io.File;

import org.apache.commons.lang3.builder.HashCodeBuilder;

public class SubUserInfoBean implements Parcelable {
    private static final String TAG = "SubUserInfoBean";
    /**
     * Android uses this factory to rebuild beans from a Parcel, and it delegates to the private
     * Parcel constructor.
     */
    public static final Creator<SubUserInfoBean> CREATOR = new Creator<SubUserInfoBean>() {
        @Override
        public SubUserInfoBean createFromParcel(Parcel source) {
            return new SubUserInfoBean(source);
        }

        @Override
        public SubUserInfoBean[] newArray(int size) {
            return new SubUserInfoBean[size];
        }
    };
    @Expose
    @SerializedName("user_id")
    private String userId;

    @Expose
    @SerializedName("user_subid")
    private String userSubid;

    /**
     * Nickname, image id and birthday start as empty strings, while userId and userSubid start as
     * null and the int fields start at 0.
     */
    @Expose
    @SerializedName("userNickName")
    private String userNickName = "";

    @Expose
    @SerializedName("imgId")
    private String imgId = "";

    @Expose
    @SerializedName("gender")
    private int gender;

    @Expose
    @SerializedName("birthday")
    private String birthday = "";

    @Expose
    @SerializedName("skinType")
    private int skinType;

    @Expose
    @SerializedName("skinSensitivity")
    private int skinSensitivity;

    public SubUserInfoBean() {

    }

    public SubUserInfoBean(String userId, String userSubid, String userNickName, String imgId, int gender,
                           String birthday, int skinType, int skinSensitivity) {
        this.userId = userId;
        this.userSubid = userSubid;
        this.userNickName = userNickName;
        this.imgId = imgId;
        this.gender = gender;
        this.birthday = birthday;
        this.skinType = skinType;
        this.skinSensitivity = skinSensitivity;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them: five strings, with birthday
     * last among them, then gender, skin type and sensitivity. Changing either order alone would
     * misassign values.
     */
    private SubUserInfoBean(Parcel in) {
        this.userId = in.readString();
        this.userSubid = in.readString();
        this.userNickName = in.readString();
        this.imgId = in.readString();
        this.birthday = in.readString();
        this.gender = in.readInt();
        this.skinType = in.readInt();
        this.skinSensitivity = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must stay in step with the Parcel constructor above.
        dest.writeString(this.userId);
        dest.writeString(this.userSubid);
        dest.writeString(this.userNickName);
        dest.writeString(this.imgId);
        dest.writeString(this.birthday);
        dest.writeInt(this.gender);
        dest.writeInt(this.skinType);
        dest.writeInt(this.skinSensitivity);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the bean holds no file descriptors.
        return 0;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserSubid() {
        return userSubid;
    }

    public void setUserSubid(String userSubid) {
        this.userSubid = userSubid;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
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

    public int getSkinType() {
        return skinType;
    }

    public void setSkinType(int skinType) {
        this.skinType = skinType;
    }

    public int getSkinSensitivity() {
        return skinSensitivity;
    }

    public void setSkinSensitivity(int skinSensitivity) {
        this.skinSensitivity = skinSensitivity;
    }

    /**
     * Builds a row keyed by database column names; getValues must read back the same names.
     */
    public ContentValues putValues() {
        ContentValues values = new ContentValues();
        values.put("user_id", getUserId());
        values.put("user_nick_name", getUserNickName());
        values.put("sub_id", getUserSubid());
        values.put("img_id", getImgId());
        values.put("gender", getGender());
        values.put("birthday", getBirthday());
        values.put("skin_sensitivity", getSkinSensitivity());
        values.put("skin_type", getSkinType());
        return values;
    }

    /**
     * get Values
     *
     * @param cursor cursor
     */
    public void getValues(Cursor cursor) {
        // Each column is looked up by name, so the cursor must already sit on a row that contains
        // all eight columns.
        setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
        setUserNickName(cursor.getString(cursor.getColumnIndex("user_nick_name")));
        setUserSubid(cursor.getString(cursor.getColumnIndex("sub_id")));
        setImgId(cursor.getString(cursor.getColumnIndex("img_id")));
        setGender(cursor.getInt(cursor.getColumnIndex("gender")));
        setBirthday(cursor.getString(cursor.getColumnIndex("birthday")));
        setSkinSensitivity(cursor.getInt(cursor.getColumnIndex("skin_sensitivity")));
        setSkinType(cursor.getInt(cursor.getColumnIndex("skin_type")));
    }

    /**
     * 将用户bean转化为上传用的bean
     *
     * @return 上传用的bean
     */
    public FairySubUserInfo convert2UploadBean() {
        // Copies the profile into the upload type; the location fields are always sent as empty
        // strings.
        FairySubUserInfo fairySubUserInfo = new FairySubUserInfo();
        fairySubUserInfo.setUserNickName(getUserNickName());
        fairySubUserInfo.setUserId(getUserId());
        fairySubUserInfo.setUserSubId(getUserSubid());
        fairySubUserInfo.setSkinSensitivity(getSkinSensitivity());
        fairySubUserInfo.setSkinType(getSkinType());
        // 不为空 则只传递本地图片名称
        if (!TextUtils.isEmpty(getImgId())) {
            File file = new File(getImgId());
            fairySubUserInfo.setHeadImg(file.getName());
            LogUtil.i(TAG, "convert2UploadBean: file name = " + file.getName());
        } else {
            // An empty or null image id is passed through unchanged.
            fairySubUserInfo.setHeadImg(getImgId());
        }
        fairySubUserInfo.setGender(getGender());
        fairySubUserInfo.setBirthday(getBirthday());
        fairySubUserInfo.setLocation("");
        fairySubUserInfo.setLocationNum("");
        return fairySubUserInfo;
    }

    /**
     * 将识肤的bean转化为本地保存的子用户 bean
     *
     * @param subUserInfo 识肤的子用户信息
     */
    public void convert2SubUserInfo(FairySubUserInfo subUserInfo) {
        setUserId(subUserInfo.getUserId());
        setUserNickName(subUserInfo.getUserNickName());
        setUserSubid(subUserInfo.getUserSubId());
        setImgId(subUserInfo.getHeadImg());
        setGender(subUserInfo.getGender());
        String birthdayStr = subUserInfo.getBirthday();
        LogUtil.i(TAG, "convert2SubUserInfo birthday1 = " + birthdayStr);
        // A missing birthday is replaced by the fixed default "1999-01-01".
        if (TextUtils.isEmpty(birthdayStr)) {
            birthdayStr = "1999-01-01";
        }
        // A purely numeric birthday is treated as a timestamp and formatted by DateUtil. A string
        // such as "1999-01-01" throws NumberFormatException and is kept exactly as received.
        try {
            long timeStamp = Long.parseLong(birthdayStr);
            birthdayStr = DateUtil.getBirthdayStr(timeStamp);
        } catch (NumberFormatException e) {
            LogUtil.i(TAG, "convert2SubUserInfo birthday2 = " + birthdayStr);
        }
        LogUtil.i(TAG, "convert2SubUserInfo birthday3 = " + birthdayStr);
        setBirthday(birthdayStr);
        setSkinSensitivity(subUserInfo.getSkinSensitivity());
        setSkinType(subUserInfo.getSkinType());
    }

    /**
     * A null account leaves the bean untouched. Otherwise the sub id is always "0", and the
     * birthday is copied without the timestamp handling used in convert2SubUserInfo.
     */
    public void convertUserAccount2SubUserInfo(UserAccount userAccount) {
        if (userAccount != null) {
            setUserId(userAccount.getUserId());
            setUserNickName(userAccount.getUserNickName());
            setUserSubid("0");
            setGender(userAccount.getGender());
            setBirthday(userAccount.getBirthday());
            setSkinType(userAccount.getSkinType());
            setSkinSensitivity(userAccount.getSkinSensitivity());
            setImgId(userAccount.getHeadImg());
        }
    }

    @Override
    public boolean equals(Object obj) {
        // TextUtils.equals treats two nulls as equal. Any object that is not a SubUserInfoBean
        // falls back to Object identity.
        if (obj instanceof SubUserInfoBean) {
            SubUserInfoBean bean = (SubUserInfoBean) obj;
            return TextUtils.equals(bean.birthday, this.birthday)
                && bean.gender == this.gender
                && TextUtils.equals(bean.imgId, this.imgId)
                && bean.skinSensitivity == this.skinSensitivity
                && TextUtils.equals(bean.userId, this.userId)
                && TextUtils.equals(bean.userNickName, this.userNickName)
                && TextUtils.equals(bean.userSubid, this.userSubid)
                && bean.skinType == this.skinType;
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // The reflection hash uses every non-static field, which is the same eight fields that
        // equals compares, so equal beans get equal hashes.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public String toString() {
        // Lists all eight fields, with the ids labelled by their JSON key names.
        return "SubUserInfoBean{" +
            "user_id='" + userId + '\''
            + ", user_subid='" + userSubid + '\''
            + ", userNickName='" + userNickName + '\''
            + ", imgId='" + imgId + '\''
            + ", gender=" + gender
            + ", birthday='" + birthday + '\''
            + ", skinType=" + skinType
            + ", skinSensitivity=" + skinSensitivity
            + '}';
    }
}
