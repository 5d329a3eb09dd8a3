/*
 * Bundles the detection settings sent with initial and detect: a mode, a fine-detection switch, a
 * scene value, an extra Bundle and an update version, all fixed once built. writeToParcel records
 * them under ids 1 to 5. The Parcel constructor, via CREATOR, reads them back under the same ids
 * and passes 0, false or null as the defaults.
 */
package com.huawei.hms.ml.common.imgseg;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.base.common.ParcelReader;
import com.huawei.hms.base.common.ParcelWriter;

/**
 * Stores the parameters for Image Segmentation detection
 *
 */
public class ImageSegmentationOptionsParcel implements Parcelable {

    public final int detectorMode;
    public final boolean isFineDetection;
    public final int scene;
    public final Bundle bundle;
    public final int updateVer;

    public ImageSegmentationOptionsParcel(int detectorMode, boolean isFineDetection, int scene, Bundle bundle,
                                          int updateVer) {
        this.detectorMode = detectorMode;
        this.isFineDetection = isFineDetection;
        this.scene = scene;
        this.bundle = bundle;
        this.updateVer = updateVer;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelWriter parcelWriter = new ParcelWriter(parcel);
        int beginObjectHeader = parcelWriter.beginObjectHeader();
        parcelWriter.writeInt(1, this.detectorMode);
        parcelWriter.writeBoolean(2, this.isFineDetection);
        parcelWriter.writeInt(3, this.scene);
        // The Bundle goes under id 4, which the Parcel constructor reads back with null as its
        // default.
        parcelWriter.writeBundle(4, this.bundle, true);
        parcelWriter.writeInt(5, this.updateVer);
        parcelWriter.finishObjectHeader(beginObjectHeader);
    }

    /**
     * 0 declares that the flattened form holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageSegmentationOptionsParcel> CREATOR =
        new Creator<ImageSegmentationOptionsParcel>() {
            @Override
            public ImageSegmentationOptionsParcel createFromParcel(Parcel parcel) {
                return new ImageSegmentationOptionsParcel(parcel);
            }

            @Override
            public ImageSegmentationOptionsParcel[] newArray(int size) {
                return new ImageSegmentationOptionsParcel[size];
            }
        };

    /**
     * Assigns every final field exactly once, in the id order that writeToParcel used, and calls
     * finish after the last read.
     */
    public ImageSegmentationOptionsParcel(Parcel parcel) {
        ParcelReader parcelReader = new ParcelReader(parcel);
        this.detectorMode = parcelReader.readInt(1, 0);
        this.isFineDetection = parcelReader.readBoolean(2, false);
        this.scene = parcelReader.readInt(3, 0);
        this.bundle = parcelReader.readBundle(4, null);
        this.updateVer = parcelReader.readInt(5, 0);
        parcelReader.finish();
    }
}
