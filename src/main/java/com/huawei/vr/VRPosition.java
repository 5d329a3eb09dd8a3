/*
 * Carries rotation values for the VR view and can cross process boundaries as a Parcelable. It
 * holds four float increments, a screen posture int and, optionally, a 4x4 matrix as a float
 * array. The matrix is cloned on the way in and on the way out. writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.huawei.vr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 旋转角度参数封装类
 */
public class VRPosition implements Parcelable {

    private float xIncrease;

    private float yIncrease;

    private float zIncrease;

    private float wIncrease;

    private int screenPosture;

    /**
     * Null unless set by the float[] constructor or read from a Parcel; package-private, so
     * same-package code can reach it without cloning.
     */
    float[] matrixData;

    public float[] getMatrixData() {
        // Returns an empty array instead of null, so callers can test length without a null check.
        if (null == matrixData) {
            return new float[0];
        }
        return matrixData.clone();
    }


    public int getScreenPosture() {
        return screenPosture;
    }

    public void setScreenPosture(int screenPosture) {
        this.screenPosture = screenPosture;
    }

    public float getzIncrease() {
        return zIncrease;
    }

    public void setzIncrease(float zIncrease) {
        this.zIncrease = zIncrease;
    }

    public float getwIncrease() {
        return wIncrease;
    }

    public void setwIncrease(float wIncrease) {
        this.wIncrease = wIncrease;
    }

    public void setxIncrease(float xIncrease) {
        this.xIncrease = xIncrease;
    }

    public void setyIncrease(float yIncrease) {
        this.yIncrease = yIncrease;
    }

    public float getxIncrease() {
        return xIncrease;
    }

    public float getyIncrease() {
        return yIncrease;
    }

    public VRPosition(float[] matrixData) {
        // Clones the argument; a null array throws here.
        this.matrixData = matrixData.clone();
    }

    public VRPosition(float xIncrease, float yIncrease) {
        this.xIncrease = xIncrease;
        this.yIncrease = yIncrease;
    }

    public VRPosition(float xIncrease, float yIncrease, float zIncrease, float wIncrease,
                      int screenPosture) {
        this.xIncrease = xIncrease;
        this.yIncrease = yIncrease;
        this.zIncrease = zIncrease;
        this.wIncrease = wIncrease;
        this.screenPosture = screenPosture;
    }

    public VRPosition() {

    }

    public VRPosition(Parcel in) {
        // Reads in the same order writeToParcel writes; any change must be made on both sides.
        xIncrease = in.readFloat();
        yIncrease = in.readFloat();
        zIncrease = in.readFloat();
        wIncrease = in.readFloat();
        screenPosture = in.readInt();
        // readValue restores the float[] or the null that writeValue stored.
        matrixData = (float[]) in.readValue(Float.class.getClassLoader());
    }


    public static final Parcelable.Creator<VRPosition> CREATOR = new Parcelable.Creator<VRPosition>() {

        @Override
        public VRPosition[] newArray(int size) {
            return new VRPosition[size];
        }

        @Override
        public VRPosition createFromParcel(Parcel source) {
            return new VRPosition(source);
        }
    };

    @Override
    public String toString() {
        // The matrix is left out of the text.
        return "Point x:" + xIncrease + " y:" + yIncrease + " z:" + zIncrease + " w:" + wIncrease
                + " posture:" + screenPosture;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int arg1) {
        dest.writeFloat(xIncrease);
        dest.writeFloat(yIncrease);
        dest.writeFloat(zIncrease);
        dest.writeFloat(wIncrease);
        dest.writeInt(screenPosture);
        dest.writeValue(matrixData);
    }


}
