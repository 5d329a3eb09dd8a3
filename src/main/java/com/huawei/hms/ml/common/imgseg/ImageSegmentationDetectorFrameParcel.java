/*
 * Carries one image frame across a Binder call as the frame argument of detect: a byte array,
 * width, height, rotation, a format, a visible width and height, a Bitmap and a frame id.
 * writeToParcel stores each field under a numeric id between an object header and
 * finishObjectHeader. The Parcel constructor, reached through CREATOR, reads the same ids back in
 * the same order.
 */
package com.huawei.hms.ml.common.imgseg;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.base.common.ParcelReader;
import com.huawei.hms.base.common.ParcelWriter;

/**
 * Stores information related to the image to be detected
 *
 */
public class ImageSegmentationDetectorFrameParcel implements Parcelable {
    public byte[] bytes;
    public int width;
    public int height;
    public int rotation;
    public Bitmap bitmap;
    /**
     * Format, visible size and frame id can only be set through the constructors, but they travel
     * with the parcel like the public fields.
     */
    private int format;
    private int visibleWidth;
    private int visibleHeight;
    private int frameId;

    public ImageSegmentationDetectorFrameParcel(byte[] bytes, int width, int height, int rotation, int format,
                                                int visibleWidth, int visibleHeight, Bitmap bitmap, int frameId) {
        this.bytes = bytes;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.format = format;
        this.visibleWidth = visibleWidth;
        this.visibleHeight = visibleHeight;
        this.bitmap = bitmap;
        this.frameId = frameId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Field ids run from 2 to 10 and must match the reads in the Parcel constructor, so a new
        // field needs the same new id on both sides.
        ParcelWriter parcelWriter = new ParcelWriter(parcel);
        int beginObjectHeader = parcelWriter.beginObjectHeader();
        parcelWriter.writeByteArray(2, this.bytes, false);
        parcelWriter.writeInt(3, this.width);
        parcelWriter.writeInt(4, this.height);
        parcelWriter.writeInt(5, this.rotation);
        parcelWriter.writeInt(6, this.format);
        parcelWriter.writeInt(7, this.visibleWidth);
        parcelWriter.writeInt(8, this.visibleHeight);
        parcelWriter.writeParcelable(9, this.bitmap, flags, false);
        parcelWriter.writeInt(10, this.frameId);
        parcelWriter.finishObjectHeader(beginObjectHeader);
    }

    /**
     * 0 declares that the flattened form holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageSegmentationDetectorFrameParcel> CREATOR =
        new Creator<ImageSegmentationDetectorFrameParcel>() {
            @Override
            public ImageSegmentationDetectorFrameParcel createFromParcel(Parcel parcel) {
                return new ImageSegmentationDetectorFrameParcel(parcel);
            }

            @Override
            public ImageSegmentationDetectorFrameParcel[] newArray(int size) {
                return new ImageSegmentationDetectorFrameParcel[size];
            }
        };

    /**
     * Reads each field under the id that writeToParcel used, passing 0 or null as the default, and
     * calls finish after the last field.
     */
    public ImageSegmentationDetectorFrameParcel(Parcel parcel) {
        ParcelReader parcelReader = new ParcelReader(parcel);
        this.bytes = parcelReader.createByteArray(2, null);
        this.width = parcelReader.readInt(3, 0);
        this.height = parcelReader.readInt(4, 0);
        this.rotation = parcelReader.readInt(5, 0);
        this.format = parcelReader.readInt(6, 0);
        this.visibleWidth = parcelReader.readInt(7, 0);
        this.visibleHeight = parcelReader.readInt(8, 0);
        this.bitmap = parcelReader.readParcelable(9, Bitmap.CREATOR, null);
        this.frameId = parcelReader.readInt(10, 0);
        parcelReader.finish();
    }
}
