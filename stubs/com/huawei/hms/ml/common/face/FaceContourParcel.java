// Stand-in for the ML kit's parcel of one face contour (its type and points).
package com.huawei.hms.ml.common.face;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.base.common.AbstractSafeParcelable;
import com.huawei.hms.base.common.ParcelReader;
import com.huawei.hms.base.common.ParcelWriter;

import java.util.ArrayList;
import java.util.List;

public class FaceContourParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FaceContourParcel> CREATOR = new Parcelable.Creator<FaceContourParcel>() {
        @Override
        public FaceContourParcel createFromParcel(Parcel parcel) {
            return new FaceContourParcel(parcel);
        }

        @Override
        public FaceContourParcel[] newArray(int size) {
            return new FaceContourParcel[size];
        }
    };

    private final int faceContourType;
    private final List<MLVisionPointParcel> points;

    public FaceContourParcel(int faceContourType, List<MLVisionPointParcel> points) {
        this.faceContourType = faceContourType;
        this.points = points;
    }

    public FaceContourParcel(Parcel parcel) {
        ParcelReader reader = new ParcelReader(parcel);
        this.faceContourType = reader.readInt(2, 0);
        List<MLVisionPointParcel> read = reader.createTypedList(3, MLVisionPointParcel.CREATOR, null);
        this.points = read == null ? new ArrayList<>() : read;
        reader.finish();
    }

    public int getFaceContourType() {
        return faceContourType;
    }

    public List<MLVisionPointParcel> getPoints() {
        return points;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelWriter writer = new ParcelWriter(parcel);
        int header = writer.beginObjectHeader();
        writer.writeInt(2, faceContourType);
        writer.writeTypedList(3, points, false);
        writer.finishObjectHeader(header);
    }
}
