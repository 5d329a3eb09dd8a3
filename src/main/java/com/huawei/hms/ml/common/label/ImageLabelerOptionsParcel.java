/*
 * Carries labeler settings, a confidence threshold and an extra Bundle, that are passed to both
 * initialize and detect. The float goes under key 2 and the Bundle under key 3, and the Parcel
 * constructor reads the same keys, so both sides must change together.
 */
package com.huawei.hms.ml.common.label;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.base.common.ParcelReader;
import com.huawei.hms.base.common.ParcelWriter;

/**
 * An encapsulated parameter communicating between the client and server.
 */
public class ImageLabelerOptionsParcel implements Parcelable {
    public static final Parcelable.Creator<ImageLabelerOptionsParcel> CREATOR = new Parcelable.Creator<ImageLabelerOptionsParcel>() {
        @Override
        public ImageLabelerOptionsParcel createFromParcel(Parcel parcel) {
            return new ImageLabelerOptionsParcel(parcel);
        }

        @Override
        public ImageLabelerOptionsParcel[] newArray(int size) {
            return new ImageLabelerOptionsParcel[size];
        }
    };

    /**
     * Threshold sent to the service; it is 0 after the no-argument constructor and when a parcel
     * is read with the 0 default.
     */
    public float confidenceThreshold;
    public Bundle bundle;

    public ImageLabelerOptionsParcel() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelWriter writer = new ParcelWriter(parcel);
        int header = writer.beginObjectHeader();
        writer.writeFloat(2, confidenceThreshold);
        writer.writeBundle(3, bundle, true);
        writer.finishObjectHeader(header);
    }

    /**
     * The given Bundle reference is stored as is, so later changes to it by the caller are visible
     * in this object until it is parceled.
     */
    public ImageLabelerOptionsParcel(float confidence, Bundle bundle) {
        this.confidenceThreshold = confidence;
        this.bundle = bundle;
    }

    public ImageLabelerOptionsParcel(Parcel parcel) {
        ParcelReader reader = new ParcelReader(parcel);
        // The threshold and Bundle are read by their writer's keys, with 0 and null passed as
        // defaults.
        confidenceThreshold = reader.readFloat(2, 0);
        bundle = reader.readBundle(3, null);
        reader.finish();
    }
}
