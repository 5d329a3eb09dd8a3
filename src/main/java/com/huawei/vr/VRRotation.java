/*
 * Holds begin and end values for x and y and sends them through a Parcel as four floats. The order
 * is xBegin, xEnd, yBegin, yEnd, the same as the four-argument constructor. The Parcel constructor
 * and writeToParcel must keep that order matched.
 */
package com.huawei.vr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 旋转角度参数封装类
 */
public class VRRotation implements Parcelable {

    private float xBegin;
    private float xEnd;
    private float yBegin;
    private float yEnd;

    public float getxBegin() {
        return xBegin;
    }


    public void setxBegin(float xBegin) {
        this.xBegin = xBegin;
    }

    public float getxEnd() {
        return xEnd;
    }

    public void setxEnd(float xEnd) {
        this.xEnd = xEnd;
    }

    public float getyBegin() {
        return yBegin;
    }

    public void setyBegin(float yBegin) {
        this.yBegin = yBegin;
    }

    public float getyEnd() {
        return yEnd;
    }

    public void setyEnd(float yEnd) {
        this.yEnd = yEnd;
    }

    public VRRotation(float xBegin, float xEnd, float yBegin, float yEnd) {
        this.xBegin = xBegin;
        this.xEnd = xEnd;
        this.yBegin = yBegin;
        this.yEnd = yEnd;
    }

    public VRRotation(Parcel in) {
        // Must match the write order in writeToParcel, or the values land in the wrong fields.
        xBegin = in.readFloat();
        xEnd = in.readFloat();
        yBegin = in.readFloat();
        yEnd = in.readFloat();
    }


    public static final Parcelable.Creator<VRRotation> CREATOR = new Parcelable.Creator<VRRotation>() {

        @Override
        public VRRotation[] newArray(int size) {
            return new VRRotation[size];
        }

        @Override
        public VRRotation createFromParcel(Parcel source) {
            return new VRRotation(source);
        }
    };

    @Override
    public String toString() {
        return "VRRotation xBegin:" + xBegin + " xEnd:" + xEnd + " yBegin:" + yBegin + " yEnd:" + yEnd;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int arg1) {
        // The same order the Parcel constructor reads back.
        dest.writeFloat(xBegin);
        dest.writeFloat(xEnd);
        dest.writeFloat(yBegin);
        dest.writeFloat(yEnd);
    }
}
