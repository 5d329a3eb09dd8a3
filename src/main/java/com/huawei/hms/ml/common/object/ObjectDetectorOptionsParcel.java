/*
 * Holds detector settings and sends them across processes as the options argument of initial and
 * detect. The settings are a mode number, flags for multiple objects and for classification, and
 * an extra Bundle. The fields are final and are set either by the public constructor or by the
 * Parcel constructor. The Parcel constructor reads back the ids 2 to 5 that writeToParcel writes
 * inside an object header.
 */
package com.huawei.hms.ml.common.object;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.base.common.ParcelReader;
import com.huawei.hms.base.common.ParcelWriter;

public class ObjectDetectorOptionsParcel implements Parcelable {
    public final int detectorMode;

    public final boolean isMultipleObjects;

    public final boolean isClassification;

    public final Bundle bundle;

    public ObjectDetectorOptionsParcel(int detectorMode, boolean isMultipleObjects, boolean isClassification, Bundle bundle) {
        this.detectorMode = detectorMode;
        this.isMultipleObjects = isMultipleObjects;
        this.isClassification = isClassification;
        this.bundle = bundle;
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
        // The ids used here must match those read in the Parcel constructor, or a value lands in
        // the wrong field on the receiving side.
        writer.writeInt(2, detectorMode);
        writer.writeBoolean(3, isMultipleObjects);
        writer.writeBoolean(4, isClassification);
        writer.writeBundle(5, bundle, true);
        writer.finishObjectHeader(mark);
    }

    public static final Creator<ObjectDetectorOptionsParcel> CREATOR = new Creator<ObjectDetectorOptionsParcel>() {
        @Override
        public ObjectDetectorOptionsParcel createFromParcel(Parcel source) {
            return new ObjectDetectorOptionsParcel(source);
        }

        @Override
        public ObjectDetectorOptionsParcel[] newArray(int size) {
            return new ObjectDetectorOptionsParcel[size];
        }
    };

    public ObjectDetectorOptionsParcel(Parcel parcel) {
        ParcelReader reader = new ParcelReader(parcel);
        // The fallbacks passed to the reader are 0 for the mode, false for both flags and null for
        // the bundle.
        detectorMode = reader.readInt(2, 0);
        isMultipleObjects = reader.readBoolean(3, false);
        isClassification = reader.readBoolean(4, false);
        bundle = reader.readBundle(5, null);
        reader.finish();
    }
}
