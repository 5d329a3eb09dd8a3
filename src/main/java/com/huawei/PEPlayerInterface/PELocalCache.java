/*
 * Holds a cache time and a cache directory and passes them through a Parcel as one int, then one
 * string.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 本地缓存配置信息
 *
 */
public class PELocalCache implements Parcelable {

    /** 本地缓存时间 */
    public int cacheTime;

    /** 本地缓存路径 */
    public String cacheDir;

    /**
     * Getter.
     *
     * @return the cacheTime
     */
    public int getCacheTime() {
        return cacheTime;
    }

    /**
     * Setter.
     *
     * @param cacheTime the cacheTime
     */
    public void setCacheTime(int cacheTime) {
        // There is no range check, so zero or negative values are stored and sent as given.
        this.cacheTime = cacheTime;
    }

    /**
     * Getter.
     *
     * @return the cacheDir
     */
    public String getCacheDir() {
        return cacheDir;
    }

    /**
     * Setter.
     *
     * @param cacheDir the cacheDir
     */
    public void setCacheDir(String cacheDir) {
        // A null directory is allowed and comes back as null after a Parcel round trip.
        this.cacheDir = cacheDir;
    }

    public PELocalCache() {
    }

    public PELocalCache(Parcel in) {
        // Reads the int before the string, the same order writeToParcel uses; reversing either
        // side breaks the read.
        this.cacheTime = in.readInt();
        this.cacheDir = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.cacheTime);
        dest.writeString(this.cacheDir);
    }

    public static final Creator<PELocalCache> CREATOR = new Creator<PELocalCache>() {

        public PELocalCache[] newArray(int size) {
            return new PELocalCache[size];
        }

        public PELocalCache createFromParcel(Parcel source) {
            return new PELocalCache(source);
        }
    };
}
