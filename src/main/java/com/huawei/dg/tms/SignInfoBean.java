/*
 * Carries one agreement's sign state, such as type, locale, whether signing is needed, agreement
 * and timestamps and versions. It is meant for Gson binding. @SerializedName fixes each JSON key,
 * and @Expose marks every field for inclusion when Gson is set to exclude fields lacking that
 * annotation.
 */
package com.huawei.dg.tms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignInfoBean {
    @Expose
    @SerializedName("agrType")
    private int agrType;
    @Expose
    @SerializedName("country")
    private String country;
    @Expose
    @SerializedName("language")
    private String language;
    /**
     * Distinct from isAgree: it records whether signing is required, not the user's answer.
     */
    @Expose
    @SerializedName("needSign")
    private boolean needSign;
    @Expose
    @SerializedName("isAgree")
    private boolean isAgree;
    /**
     * Has no accessor in this class, so it is filled and read only through Gson.
     */
    @Expose
    @SerializedName("signTime")
    private long signTime;
    @Expose
    @SerializedName("version")
    private long version;
    @Expose
    @SerializedName("latestVersion")
    private long latestVersion;

    public void setIsAgree(boolean isAgree) {
        this.isAgree = isAgree;
    }

    public boolean getIsAgree() {
        return this.isAgree;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountry() {
        return this.country;
    }

    public void setLatestVersion(long latestVersion) {
        this.latestVersion = latestVersion;
    }

    public long getLatestVersion() {
        return this.latestVersion;
    }

    public void setAgrType(int agrType) {
        this.agrType = agrType;
    }

    public int getAgrType() {
        return this.agrType;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return this.language;
    }

    public void setNeedSign(boolean needSign) {
        this.needSign = needSign;
    }

    public boolean getNeedSign() {
        return this.needSign;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public long getVersion() {
        return this.version;
    }

    /**
     * Delegates to Object, so it prints the class name and hash code, not the field values.
     */
    @Override
    public String toString() {
        return super.toString();
    }

}
