/*
 * Holds the result of one segmentation call, a mask byte array and up to three Bitmaps, and
 * carries it across Binder as the return value of detect. writeToParcel stores the mask under id 2
 * and the Bitmaps under ids 3 to 5, and the Parcel constructor, used by CREATOR, reads them back
 * under the same ids. The three-argument constructor delegates to the four-argument one with
 * original set to null, and the no-argument constructor leaves every field null.
 */
package com.huawei.hms.ml.common.imgseg;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.base.common.ParcelReader;
import com.huawei.hms.base.common.ParcelWriter;

/**
 * Stores image segmentation detection results
 *
 */
public class ImageSegmentationDetectorParcel implements Parcelable {
    public byte[] masks;
    public Bitmap foreground;
    public Bitmap grayscale;
    public Bitmap original;

    public ImageSegmentationDetectorParcel(byte[] masks, Bitmap foreground, Bitmap grayscale) {
        this(masks, foreground, grayscale, null);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelWriter parcelWriter = new ParcelWriter(parcel);
        int beginObjectHeader = parcelWriter.beginObjectHeader();
        // Ids 2 to 5 pair with the reads in the Parcel constructor, so renumbering or reordering
        // one side alone would put values into the wrong fields.
        parcelWriter.writeByteArray(2, this.masks, false);
        parcelWriter.writeParcelable(3, this.foreground, flags, false);
        parcelWriter.writeParcelable(4, this.grayscale, flags, false);
        parcelWriter.writeParcelable(5, this.original, flags, false);
        parcelWriter.finishObjectHeader(beginObjectHeader);
    }

    /**
     * 0 declares that no file descriptors are part of the flattened form.
     */
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageSegmentationDetectorParcel> CREATOR =
            new Creator<ImageSegmentationDetectorParcel>() {
                @Override
                public ImageSegmentationDetectorParcel createFromParcel(Parcel parcel) {
                    return new ImageSegmentationDetectorParcel(parcel);
                }

                @Override
                public ImageSegmentationDetectorParcel[] newArray(int size) {
                    return new ImageSegmentationDetectorParcel[size];
                }
            };

    public ImageSegmentationDetectorParcel(byte[] masks, Bitmap foreground, Bitmap grayscale, Bitmap original) {
        this.masks = masks;
        this.foreground = foreground;
        this.grayscale = grayscale;
        this.original = original;
    }

    public ImageSegmentationDetectorParcel(Parcel parcel) {
        ParcelReader parcelReader = new ParcelReader(parcel);
        this.masks = parcelReader.createByteArray(2, null);
        // One Bitmap creator unmarshals all three images.
        Creator<Bitmap> creator = Bitmap.CREATOR;
        this.foreground = parcelReader.readParcelable(3, creator, null);
        this.grayscale = parcelReader.readParcelable(4, creator, null);
        this.original = parcelReader.readParcelable(5, creator, null);
        parcelReader.finish();
    }

    /**
     * Leaves masks and all Bitmaps null. onTransact still sends such an object with a presence
     * flag of 1, because only a null reference yields 0.
     */
    public ImageSegmentationDetectorParcel() {
    }
}
