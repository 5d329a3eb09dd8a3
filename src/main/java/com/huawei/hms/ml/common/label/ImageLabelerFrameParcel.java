/*
 * Packs one image frame for the detect call: its width and height, an optional Bitmap, a format, a
 * rotation and optional raw bytes. The fields are public and mutable, so the caller fills them in
 * after the no-argument constructor. writeToParcel and the Parcel constructor tie keys 2 to 7 to
 * the same fields in the same order.
 */
package com.huawei.hms.ml.common.label;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.base.common.ParcelReader;
import com.huawei.hms.base.common.ParcelWriter;

/**
 * An encapsulated image for communicating between the client and server.
 */
public class ImageLabelerFrameParcel implements Parcelable {
    public static final Parcelable.Creator<ImageLabelerFrameParcel> CREATOR = new Parcelable.Creator<ImageLabelerFrameParcel>() {
        @Override
        public ImageLabelerFrameParcel createFromParcel(Parcel parcel) {
            return new ImageLabelerFrameParcel(parcel);
        }

        @Override
        public ImageLabelerFrameParcel[] newArray(int size) {
            return new ImageLabelerFrameParcel[size];
        }
    };
    public int width;
    public int height;
    public Bitmap bitmap;
    public int format;
    public int rotation;
    public byte[] bytes;

    public ImageLabelerFrameParcel() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelWriter writer = new ParcelWriter(parcel);
        int header = writer.beginObjectHeader();
        writer.writeInt(2, width);
        writer.writeInt(3, height);
        // The caller's flags are forwarded, so the Bitmap is parceled under the same flags as the
        // enclosing frame.
        writer.writeParcelable(4, bitmap, flags, false);
        writer.writeInt(5, format);
        writer.writeInt(6, rotation);
        writer.writeByteArray(7, bytes, false);
        writer.finishObjectHeader(header);
    }

    public ImageLabelerFrameParcel(Parcel parcel) {
        ParcelReader reader = new ParcelReader(parcel);
        // Each field is read by its writer's key, with 0 passed as the default for the ints and
        // null for the Bitmap and the byte array.
        width = reader.readInt(2, 0);
        height = reader.readInt(3, 0);
        bitmap = reader.readParcelable(4, Bitmap.CREATOR, null);
        format = reader.readInt(5, 0);
        rotation = reader.readInt(6, 0);
        bytes = reader.createByteArray(7, null);
        reader.finish();
    }
}
