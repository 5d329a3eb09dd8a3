/*
 * Describes one detected object from the list that detect returns: its bounding Rect, an optional
 * tracking id, an optional confidence and a category number. writeToParcel writes these under ids
 * 2 to 5 inside an object header, and the Parcel constructor reads the same ids back with null or
 * 0 as fallbacks.
 */
package com.huawei.hms.ml.common.object;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.base.common.ParcelReader;
import com.huawei.hms.base.common.ParcelWriter;

public class ObjectDetectorParcel implements Parcelable {
    /**
     * rect is the only field that is not final, so it can be replaced after construction.
     */
    public Rect rect;

    /**
     * trackingId and confidence are boxed so that a missing value can travel as null, while
     * category is a plain int read with 0 as its fallback.
     */
    public final Integer trackingId;

    public final int category;

    public final Float confidence;

    public ObjectDetectorParcel(Rect rect, Integer trackingId, Float confidence, int category) {
        this.rect = rect;
        this.trackingId = trackingId;
        this.confidence = confidence;
        this.category = category;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelWriter writer = new ParcelWriter(dest);
        int mark;
        mark = writer.beginObjectHeader();
        writer.writeParcelable(2, rect, flags, false);
        writer.writeIntegerObject(3, trackingId, false);
        writer.writeFloatObject(4, confidence, false);
        writer.writeInt(5, category);
        writer.finishObjectHeader(mark);
    }

    public static final Creator<ObjectDetectorParcel> CREATOR = new Creator<ObjectDetectorParcel>() {
        @Override
        public ObjectDetectorParcel createFromParcel(Parcel source) {
            return new ObjectDetectorParcel(source);
        }

        @Override
        public ObjectDetectorParcel[] newArray(int size) {
            return new ObjectDetectorParcel[size];
        }
    };

    public ObjectDetectorParcel(Parcel parcel) {
        ParcelReader reader = new ParcelReader(parcel);
        rect = reader.readParcelable(2, Rect.CREATOR, null);
        trackingId = reader.readIntegerObject(3, null);
        confidence = reader.readFloatObject(4, null);
        category = reader.readInt(5, 0);
        reader.finish();
    }
}
