/*
 * Represents a mutable 3D point with float coordinates, offering in-place setters, negation,
 * offset and Euclidean length. As a Parcelable, writeToParcel writes x, y and z as three floats,
 * and readFromParcel reads them back in the same order. The CREATOR uses readFromParcel to rebuild
 * an instance from a Parcel.
 */
package com.huawei.hms.ml.common.face;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

public class Point3dF implements Parcelable {
    public static final Parcelable.Creator<Point3dF> CREATOR = new Parcelable.Creator<Point3dF>() {
        @Override // android.os.Parcelable.Creator
        public Point3dF createFromParcel(Parcel parcel) {
            Point3dF point3dF = new Point3dF();
            point3dF.readFromParcel(parcel);
            return point3dF;
        }

        @Override // android.os.Parcelable.Creator
        public Point3dF[] newArray(int size) {
            return new Point3dF[size];
        }
    };
    public float x;
    public float y;
    public float z;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public Point3dF(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Point3dF() {
    }

    /**
     * The integer coordinates become floats and z is set to 0, which places the point in the z = 0
     * plane.
     */
    public Point3dF(Point point) {
        this.x = (float) point.x;
        this.y = (float) point.y;
        this.z = 0.0f;
    }

    @Override
    public String toString() {
        return "Point3dF(" + this.x + ", " + this.y + ", " + this.z + ")";
    }

    /**
     * Float.compare is used instead of ==, so NaN matches NaN while 0.0f and -0.0f do not match.
     */
    public final boolean equals(float x, float y, float z) {
        if (Float.compare(this.x, x) != 0 || Float.compare(this.y, y) != 0 || Float.compare(this.z, z) != 0) {
            return false;
        }
        return true;
    }

    public final void set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public final void set(Point3dF point3dF) {
        this.x = point3dF.x;
        this.y = point3dF.y;
        this.z = point3dF.z;
    }

    public final void negate() {
        this.x = -this.x;
        this.y = -this.y;
        this.z = -this.z;
    }

    public final void offset(float dx, float dy, float dz) {
        this.x += dx;
        this.y += dy;
        this.z += dz;
    }

    public final float length() {
        return length(this.x, this.y, this.z);
    }

    // All three components are taken into account.
    public static float length(float x, float y, float z) {
        // Nesting hypot gives the square root of x²+y²+z². For (3, 4, 12), the inner call yields 5
        // and the outer call yields 13.
        return (float) Math.hypot(Math.hypot((double) x, (double) y), (double) z);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Because getClass is compared, an instance of a subclass never equals a plain Point3dF.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Point3dF point3dF = (Point3dF) obj;
        if (Float.compare(point3dF.x, this.x) != 0 || Float.compare(point3dF.y, this.y) != 0 || Float.compare(point3dF.z, this.z) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        float x = this.x;
        // Only x and y feed the hash, so points that differ only in z share a hash while equals
        // still tells them apart. Either zero, positive or negative, contributes 0, and the
        // multiply by 31 wraps on int overflow.
        int hash = (x != 0.0f ? Float.floatToIntBits(x) : 0) * 31;
        float y = this.y;
        return hash + (y != 0.0f ? Float.floatToIntBits(y) : 0);
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeFloat(this.x);
        parcel.writeFloat(this.y);
        parcel.writeFloat(this.z);
    }

    /**
     * This must read in the order writeToParcel writes, and it overwrites all three fields.
     */
    public void readFromParcel(Parcel parcel) {
        this.x = parcel.readFloat();
        this.y = parcel.readFloat();
        this.z = parcel.readFloat();
    }
}
