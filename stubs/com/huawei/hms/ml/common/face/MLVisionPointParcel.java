// Stand-in for the ML kit's parcel of one detected point (x, y and optional z).
package com.huawei.hms.ml.common.face;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.base.common.AbstractSafeParcelable;
import com.huawei.hms.base.common.ParcelReader;
import com.huawei.hms.base.common.ParcelWriter;

public class MLVisionPointParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<MLVisionPointParcel> CREATOR = new Parcelable.Creator<MLVisionPointParcel>() {
        @Override
        public MLVisionPointParcel createFromParcel(Parcel parcel) {
            return new MLVisionPointParcel(parcel);
        }

        @Override
        public MLVisionPointParcel[] newArray(int size) {
            return new MLVisionPointParcel[size];
        }
    };

    private final Float x;
    private final Float y;
    private final Float z;

    public MLVisionPointParcel(Float x, Float y, Float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public MLVisionPointParcel(Parcel parcel) {
        ParcelReader reader = new ParcelReader(parcel);
        this.x = reader.readFloatObject(2, null);
        this.y = reader.readFloatObject(3, null);
        this.z = reader.readFloatObject(4, null);
        reader.finish();
    }

    public Float getX() {
        return x;
    }

    public Float getY() {
        return y;
    }

    public Float getZ() {
        return z;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelWriter writer = new ParcelWriter(parcel);
        int header = writer.beginObjectHeader();
        writer.writeFloatObject(2, x, false);
        writer.writeFloatObject(3, y, false);
        writer.writeFloatObject(4, z, false);
        writer.finishObjectHeader(header);
    }
}
