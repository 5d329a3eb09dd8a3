/*
 * Pairs an X and a Y scale factor as doubles, exposed both as public fields and through getters
 * and setters, that Android can pass across processes as a Parcel; writeToParcel writes scaleX
 * then scaleY, and the Parcel constructor reads them back in that order.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

public class PEScaling implements Parcelable {
    // Scaling of X
    public double scaleX;
    // Scaling of Y
    public double scaleY;

    public double getScaleX() {
        return scaleX;
    }

    public void setScaleX(double scaleX) {
        this.scaleX = scaleX;
    }

    public double getScaleY() {
        return scaleY;
    }

    public void setScaleY(double scaleY) {
        this.scaleY = scaleY;
    }

    /**
     * Leaves both factors at Java's default of 0.0 until they are set.
     */
    public PEScaling() {
    }

    public PEScaling(Parcel in) {
        scaleX = in.readDouble();
        scaleY = in.readDouble();
    }

    public static final Creator<PEScaling> CREATOR = new Creator<PEScaling>() {
        @Override
        public PEScaling[] newArray(int size) {
            return new PEScaling[size];
        }

        @Override
        public PEScaling createFromParcel(Parcel in) {
            return new PEScaling(in);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeDouble(scaleX);
        out.writeDouble(scaleY);
    }
}
