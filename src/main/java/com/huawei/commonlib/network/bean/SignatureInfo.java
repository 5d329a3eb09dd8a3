/*
 * Holds one user's agreement-signing state as a plain bean: agreement type, region, language, the
 * signed and newest versions, and the bind, agree and need-sign flags. It implements Parcelable so
 * instances can be passed between Android components. writeToParcel flattens the fields, and the
 * Parcel constructor, reached through CREATOR, rebuilds them. Both sides share one fixed field
 * order, so a field added or moved must change in both places together, or every later value lands
 * in the wrong slot.
 */
package com.huawei.commonlib.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * 协议信息
 *
 */
public class SignatureInfo implements Parcelable {
    private long id;

    /**
     * 用户ID
     */
    private String userId;

    private String serviceCountry;

    /**
     * 是否绑定
     */
    private boolean isBind;

    /**
     * 是否已签名
     */
    private boolean isAgree;

    /**
     * 协议类型
     */
    private String agrType;

    /**
     * 协议地区
     */
    private String country;

    private String branchId;

    /**
     * 语言
     */
    private String language;

    @Expose(deserialize = false, serialize = false)
    private String contentTag;

    /**
     * 协议版本
     */
    private String version;

    /**
     * 最新协议版本
     */
    private String newestVersion;

    private String signTime;

    private boolean needSign;

    public SignatureInfo() {
    }

    public String getAgrType() {
        return agrType;
    }

    public String getBranchId() {
        return branchId;
    }

    public String getContentTag() {
        return contentTag;
    }

    public String getCountry() {
        return country;
    }

    public long getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public boolean getNeedSign() {
        return needSign;
    }

    public String getNewestVersion() {
        return newestVersion;
    }

    public String getServiceCountry() {
        return serviceCountry;
    }

    public String getSignTime() {
        return signTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getVersion() {
        return version;
    }

    public boolean isAgree() {
        return isAgree;
    }

    public boolean isBind() {
        return isBind;
    }

    public void setAgrType(String agrType) {
        this.agrType = agrType;
    }

    public void setAgree(boolean agree) {
        isAgree = agree;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setContentTag(String contentTag) {
        this.contentTag = contentTag;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setNeedSign(boolean needSign) {
        this.needSign = needSign;
    }

    public void setNewestVersion(String newestVersion) {
        this.newestVersion = newestVersion;
    }

    public void setServiceCountry(String serviceCountry) {
        this.serviceCountry = serviceCountry;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * 继承自Parcelable时的重载方法,通常输出0即可
     * @return int
     */
    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so no content flags are reported.
        return 0;
    }

    /**
     * 继承自Parcelable时的重载方法
     *
     * @param out
     *            输出对象
     * @param flags
     *            保留参数
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order here is the parcel layout: id, then the strings and flags in exactly the
        // order the Parcel constructor reads them.
        out.writeLong(id);
        out.writeString(this.userId);
        out.writeString(this.serviceCountry);
        // Each boolean is written as one byte, 1 for true and 0 for false, and is read back with
        // readByte.
        out.writeByte((byte) (this.isBind ? 1 : 0));
        out.writeByte((byte) (this.isAgree ? 1 : 0));
        out.writeString(this.agrType);
        out.writeString(this.country);
        out.writeString(this.branchId);
        out.writeString(this.language);
        // contentTag still goes into the parcel even though it is marked for exclusion from JSON.
        out.writeString(this.contentTag);
        out.writeString(this.version);
        out.writeString(this.newestVersion);
        out.writeString(this.signTime);
        out.writeByte((byte) (this.needSign ? 1 : 0));
    }

    /**
     * Reads each field with the same type and in the same order that writeToParcel wrote it; one
     * read out of step shifts every value after it.
     */
    public SignatureInfo(Parcel in) {
        this.id = in.readLong();
        this.userId = in.readString();
        this.serviceCountry = in.readString();
        // Any nonzero byte reads as true, so the 1 written above comes back as true and the 0 as
        // false.
        this.isBind = in.readByte() != 0;
        this.isAgree = in.readByte() != 0;
        this.agrType = in.readString();
        this.country = in.readString();
        this.branchId = in.readString();
        this.language = in.readString();
        this.contentTag = in.readString();
        this.version = in.readString();
        this.newestVersion = in.readString();
        this.signTime = in.readString();
        this.needSign = in.readByte() != 0;
    }

    /**
     * 继承自Parcelable时必须提供,此变量名必须为CREATOR
     */
    public static final Parcelable.Creator<SignatureInfo> CREATOR = new Parcelable.Creator<SignatureInfo>() {
        @Override
        public SignatureInfo createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, so the framework and direct callers rebuild
            // instances the same way.
            return new SignatureInfo(source);
        }

        @Override
        public SignatureInfo[] newArray(int size) {
            // Returns an array of the requested size holding only null entries, for parcels that
            // carry arrays of this type.
            return new SignatureInfo[size];
        }
    };
}
