/*
 * Carries one image frame across a Binder call: its width and height, an optional Bitmap, an
 * optional byte array, a format code and a rotation. writeToParcel stores each field under a
 * numbered id, from 2 to 7, inside an object header. The Parcel constructor, reached through
 * CREATOR, reads those same ids back, so the ids on both sides must stay paired.
 */
package com.huawei.hms.ml.common.ocr;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.base.common.ParcelReader;
import com.huawei.hms.base.common.ParcelWriter;

public class TextDetectorFrameParcel implements Parcelable {
    public int width;
    public int height;
    public Bitmap bitmap;
    public int format;
    public int rotation;
    public byte[] bytes;

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelWriter writer = new ParcelWriter(dest);
        int holderPosition = writer.beginObjectHeader();

        writer.writeInt(2, this.width);
        writer.writeInt(3, this.height);
        writer.writeParcelable(4, this.bitmap, flags, false);
        writer.writeInt(5, this.format);
        writer.writeInt(6, this.rotation);
        writer.writeByteArray(7, this.bytes, false);
        writer.finishObjectHeader(holderPosition);
    }

    public TextDetectorFrameParcel(Parcel in) {
        ParcelReader reader = new ParcelReader(in);
        // The second argument of each read is the fallback the reader is given: 0 for ints and
        // null for the bitmap and bytes.
        this.width = reader.readInt(2, 0);
        this.height = reader.readInt(3, 0);
        this.bitmap = (Bitmap)reader.readParcelable(4, Bitmap.CREATOR, (Parcelable)null);
        this.format = reader.readInt(5, 0);
        this.rotation = reader.readInt(6, 0);
        this.bytes = reader.createByteArray(7, (byte[])null);
        // finish is called only after every field is read, which pairs it with finishObjectHeader
        // on the writing side.
        reader.finish();
    }

    /**
     * Leaves the ints at 0 and the bitmap and bytes null for the caller to set before sending.
     */
    public TextDetectorFrameParcel() {
    }

    public static final Creator<TextDetectorFrameParcel> CREATOR = new Creator<TextDetectorFrameParcel>() {
        @Override
        public TextDetectorFrameParcel createFromParcel(Parcel source) {
            return new TextDetectorFrameParcel(source);
        }
        @Override
        public TextDetectorFrameParcel[] newArray(int size) {
            return new TextDetectorFrameParcel[size];
        }
    };
}
