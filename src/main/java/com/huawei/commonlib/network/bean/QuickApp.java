/*
 * Parcelable holding three strings: url, minPlatformVersion and minVersion. writeToParcel writes
 * them in a fixed order, and the Parcel constructor, used by CREATOR, reads them back in that
 * order. Interaction writes and reads it as a nested Parcelable.
 */
package com.huawei.commonlib.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QuickApp implements Parcelable {
    /**
     * Required by Parcelable so Android can recreate QuickApp instances and arrays of them.
     */
    public static final Creator<QuickApp> CREATOR = new Creator<QuickApp>() {
        @Override
        public QuickApp createFromParcel(final Parcel in) {
            return new QuickApp(in);
        }

        @Override
        public QuickApp[] newArray(final int size) {
            return new QuickApp[size];
        }
    };

    private String url;
    private String minPlatformVersion;
    private String minVersion;

    /**
     * Field read order must mirror writeToParcel exactly, or values land in the wrong fields.
     */
    public QuickApp(Parcel in) {
        url = in.readString();
        minPlatformVersion = in.readString();
        minVersion = in.readString();
    }

    public String getMinPlatformVersion() {
        return minPlatformVersion;
    }

    public String getMinVersion() {
        return minVersion;
    }

    public String getUrl() {
        // Returns the stored value unchanged, null included, unlike DeepLink.getUrl, which turns
        // null into "".
        return url;
    }

    public void setMinPlatformVersion(String minPlatformVersion) {
        this.minPlatformVersion = minPlatformVersion;
    }

    public void setMinVersion(String minVersion) {
        this.minVersion = minVersion;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "QuickApp{"
                + "url='" + url + '\''
                + ", minPlatformVersion='" + minPlatformVersion + '\''
                + ", minVersion='" + minVersion + '\''
                + '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(minPlatformVersion);
        dest.writeString(minVersion);
    }
}
