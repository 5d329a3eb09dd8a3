/*
 * Parcelable pair of adaptive-stream bitrate bounds in bps, built from a maximum and a minimum. It
 * travels through a Parcel as maxBitrate, then minBitrate.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能:自适应流码率范围
 */
public class PEBitrateRange implements Parcelable{
    // 最大码率(bps)
    private int maxBitrate;
    // 最小码率(bps)
    private int minBitrate;

    /**
     * Takes the maximum first. Values are stored as given, so the caller must keep minBitrate at
     * or below maxBitrate.
     */
    public PEBitrateRange(int maxBitrate,int minBitrate){
        this.maxBitrate=maxBitrate;
        this.minBitrate=minBitrate;
    }

    /**
     * Protected, so code outside the package and subclasses rebuilds instances through CREATOR. It
     * reads in the order writeToParcel writes.
     */
    protected PEBitrateRange(Parcel in) {
        maxBitrate = in.readInt();
        minBitrate = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(maxBitrate);
        dest.writeInt(minBitrate);
    }


    /**
     * Delegates to the Parcel constructor for each instance and allocates empty arrays for
     * newArray.
     */
    public static final Creator<PEBitrateRange> CREATOR = new Creator<PEBitrateRange>() {
        @Override
        public PEBitrateRange createFromParcel(Parcel in) {
            return new PEBitrateRange(in);
        }

        @Override
        public PEBitrateRange[] newArray(int size) {
            return new PEBitrateRange[size];
        }
    };

    /**
     * 返回最大码率(bps)
     */
    public int getMaxBitrate() {
        return maxBitrate;
    }

    public void setMaxBitrate(int maxBitrate) {
        this.maxBitrate = maxBitrate;
    }

    /**
     * 返回最小码率(bps)
     */
    public int getMinBitrate() {
        return minBitrate;
    }


    public void setMinBitrate(int minBitrate) {
        this.minBitrate = minBitrate;
    }


    @Override
    public int describeContents()
    {
        return 0;
    }

}
