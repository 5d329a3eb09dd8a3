/*
 * Carries a timestamp and a float array across processes as a Parcelable. The parcel holds the
 * timestamp, then an element count, then the array, and the Parcel constructor reads them back in
 * that same order.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能:人形抠图数据
 */
public class HumanOutline implements Parcelable
{
    private long timestamp;

    private float[] data;

    public HumanOutline()
    {
        this.timestamp = 0;
        this.data = null;
    }
    /**
     * 构造函数
     */
    public HumanOutline(Parcel in) {
        this.timestamp = in.readLong();
        // The count written ahead of the array sizes the destination, so readFloatArray can fill
        // it.
        this.data = new float[in.readInt()];
        in.readFloatArray(data);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(timestamp);
        dest.writeInt(data.length);
        dest.writeFloatArray(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<HumanOutline> CREATOR = new Parcelable.Creator<HumanOutline>() {
        @Override
        public HumanOutline createFromParcel(Parcel in) {
            return new HumanOutline(in);
        }

        public HumanOutline[] newArray(int size) {
            return new HumanOutline[size];
        }
    };

    public long getTimeStamp() {
        return this.timestamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timestamp = timeStamp;
    }

    public float[] getData() {
        // Returns a copy, so callers cannot change the stored array through it.
        return this.data.clone();
    }

    public void setData(short[] input, int length) {
        // Widens the first length shorts to floats. For example, {3, -2} with length 2 gives
        // {3.0f, -2.0f}. The length must not exceed input.length.
        this.data = new float[length];
        for (int i = 0; i < length; ++i) {
            this.data[i] = (float) input[i];
        }
    }

    public void setData(float[] data) {
        // Keeps the caller's array itself, unlike getData, which returns a copy.
        this.data = data;
    }
}
