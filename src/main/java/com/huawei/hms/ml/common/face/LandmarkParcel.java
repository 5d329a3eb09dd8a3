/*
 * Holds one face landmark as a parcelable record: an int type code, an MLVisionPointParcel point
 * and an android PointF position. It serializes through ParcelWriter and ParcelReader, which tag
 * each field with an id. The Parcel constructor reads back what writeToParcel wrote, matching
 * fields by those ids.
 */
package com.huawei.hms.ml.common.face;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.base.common.AbstractSafeParcelable;
import com.huawei.hms.base.common.ParcelReader;
import com.huawei.hms.base.common.ParcelWriter;

public class LandmarkParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LandmarkParcel> CREATOR = new Parcelable.Creator<LandmarkParcel>() {
        @Override // android.os.Parcelable.Creator
        public LandmarkParcel createFromParcel(Parcel parcel) {
            return new LandmarkParcel(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public LandmarkParcel[] newArray(int size) {
            return new LandmarkParcel[size];
        }
    };
    public int landmarkType;
    public MLVisionPointParcel point;
    public PointF position;

    public LandmarkParcel(Parcel parcel) {
        ParcelReader parcelReader = new ParcelReader(parcel);
        // Ids 2, 3 and 4 must match the ids used in writeToParcel. The last argument of each read
        // is the fallback value handed to the reader.
        this.point = parcelReader.readParcelable(2, MLVisionPointParcel.CREATOR, null);
        this.position = parcelReader.readParcelable(3, PointF.CREATOR, null);
        this.landmarkType = parcelReader.readInt(4, 0);
        parcelReader.finish();
    }

    @Override // com.huawei.hms.base.common.AbstractSafeParcelable, android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelWriter parcelWriter = new ParcelWriter(parcel);
        // The value returned here is passed to finishObjectHeader after the last field, so every
        // field write must stay between these two calls.
        int beginObjectHeader = parcelWriter.beginObjectHeader();
        parcelWriter.writeParcelable(2, this.point, flags, false);
        parcelWriter.writeParcelable(3, this.position, flags, false);
        parcelWriter.writeInt(4, this.landmarkType);
        parcelWriter.finishObjectHeader(beginObjectHeader);
    }

    /**
     * This constructor leaves point and position null and landmarkType 0 until they are set.
     */
    public LandmarkParcel() {
    }
}
