/*
 * Holds one frame for face detection and moves it across a Parcel: its id, format, size, rotation,
 * timestamp, raw bytes, a continuous-mode value and an optional Bitmap. Callers fill it through
 * the setters or get it from CREATOR, then read it through the getters. writeToParcel and the
 * Parcel constructor use the same tags 2 to 10, one per field.
 */
package com.huawei.hms.ml.common.face;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.base.common.AbstractSafeParcelable;
import com.huawei.hms.base.common.ParcelReader;
import com.huawei.hms.base.common.ParcelWriter;

import java.util.Locale;

public class FaceFrameParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FaceFrameParcel> CREATOR = new Parcelable.Creator<FaceFrameParcel>() {
        @Override
        public FaceFrameParcel createFromParcel(Parcel source) {
            return new FaceFrameParcel(source);
        }

        @Override
        public FaceFrameParcel[] newArray(int size) {
            return new FaceFrameParcel[size];
        }
    };
    private int frameId;
    private int format;
    private int height;
    private int width;
    private int rotation;
    private long timestampMillis;
    private byte[] bytes;
    private int continuousMode;
    private Bitmap bitmap;

    public FaceFrameParcel() {
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public byte[] getBytes() {
        // bytes can still be null after the default constructor, or after reading with the null
        // fallback for tag 8, so the getter returns a fresh empty array instead of null.
        return null == bytes ? new byte[0] : bytes;
    }

    public int getContinuousMode() {
        return continuousMode;
    }

    public int getFormat() {
        return format;
    }

    public int getFrameId() {
        return frameId;
    }

    public int getHeight() {
        return height;
    }

    public int getRotation() {
        return rotation;
    }

    public long getTimestampMillis() {
        return timestampMillis;
    }

    public int getWidth() {
        return width;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setBytes(byte[] bytes) {
        // A null argument is stored as an empty array, so after this call writeToParcel sends an
        // empty array instead of null.
        this.bytes = null == bytes ? new byte[0] : bytes;
    }

    public void setContinuousMode(int continuousMode) {
        this.continuousMode = continuousMode;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public void setFrameId(int frameId) {
        this.frameId = frameId;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setTimestampMillis(long timestampMillis) {
        this.timestampMillis = timestampMillis;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // Locale.ROOT keeps the digits the same whatever the device locale is; the byte array,
        // bitmap and continuousMode are left out of the text.
        return String.format(
                Locale.ROOT,
                "frameId=%d, format=%d, height=%d, width=%d, rotation=%d, timestampMillis=%d",
                frameId, format, height, width, rotation, timestampMillis);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        ParcelWriter writer = new ParcelWriter(parcel);
        int index = writer.beginObjectHeader();
        writer.writeInt(2, frameId);
        writer.writeInt(3, format);
        writer.writeInt(4, height);
        writer.writeInt(5, width);
        writer.writeInt(6, rotation);
        writer.writeLong(7, timestampMillis);
        // bytes goes out as stored, so a frame that was never given setBytes writes null here.
        writer.writeByteArray(8, bytes, false);
        writer.writeInt(9, continuousMode);
        // The flag given to writeToParcel is passed on so the Bitmap is written under the caller's
        // parcel flags; the reader rebuilds it with Bitmap.CREATOR.
        writer.writeParcelable(10, bitmap, flag, false);
        writer.finishObjectHeader(index);
    }

    public FaceFrameParcel(Parcel parcel) {
        ParcelReader reader = new ParcelReader(parcel);
        frameId = reader.readInt(2, 0);
        format = reader.readInt(3, 0);
        height = reader.readInt(4, 0);
        width = reader.readInt(5, 0);
        rotation = reader.readInt(6, 0);
        timestampMillis = reader.readLong(7, 0);
        bytes = reader.createByteArray(8, null);
        continuousMode = reader.readInt(9, 0);
        bitmap = reader.readParcelable(10, Bitmap.CREATOR, null);
        reader.finish();
    }
}
