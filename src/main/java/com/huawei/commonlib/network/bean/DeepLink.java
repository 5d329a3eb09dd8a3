/*
 * Parcelable record of five strings: url, appName, appPackage, minVersion and minAndroidApiLevel.
 * writeToParcel writes them in a fixed order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order. getUrl is the only accessor that alters its value, turning a
 * missing url into an empty string.
 */
package com.huawei.commonlib.network.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class DeepLink implements Parcelable {
    /**
     * Android looks up this static CREATOR field to rebuild DeepLink objects from a Parcel and to
     * allocate arrays of them.
     */
    public static final Creator<DeepLink> CREATOR = new Creator<DeepLink>() {
        @Override
        public DeepLink createFromParcel(final Parcel in) {
            return new DeepLink(in);
        }

        @Override
        public DeepLink[] newArray(final int size) {
            return new DeepLink[size];
        }
    };

    private String url;
    private String appName;
    private String appPackage;
    private String minVersion;
    private String minAndroidApiLevel;

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side without
     * the other shifts every value into the wrong field.
     */
    public DeepLink(Parcel in) {
        url = in.readString();
        appName = in.readString();
        appPackage = in.readString();
        minVersion = in.readString();
        minAndroidApiLevel = in.readString();
    }

    public String getAppName() {
        return appName;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public String getMinAndroidApiLevel() {
        return minAndroidApiLevel;
    }

    public String getMinVersion() {
        return minVersion;
    }

    public String getUrl() {
        // A null or empty url both come back as "", so callers never receive null from this
        // getter.
        return TextUtils.isEmpty(url) ? "" : url;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public void setMinAndroidApiLevel(String minAndroidApiLevel) {
        this.minAndroidApiLevel = minAndroidApiLevel;
    }

    public void setMinVersion(String minVersion) {
        this.minVersion = minVersion;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "DeepLink{"
                + "url='" + url + '\''
                + ", appName='" + appName + '\''
                + ", appPackage='" + appPackage + '\''
                + ", minVersion='" + minVersion + '\''
                + ", minAndroidApiLevel='" + minAndroidApiLevel + '\''
                + '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract that the Parcel constructor depends on.
        dest.writeString(url);
        dest.writeString(appName);
        dest.writeString(appPackage);
        dest.writeString(minVersion);
        dest.writeString(minAndroidApiLevel);
    }
}
