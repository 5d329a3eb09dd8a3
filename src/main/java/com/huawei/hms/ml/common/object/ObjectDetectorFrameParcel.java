/*
 * Carries one image frame for detection across processes, as raw bytes, a Bitmap or both, with its
 * width, height, rotation, format and visible size. The all-fields constructor is private, so
 * local callers assemble a frame through Builder, and the frame is then sent as the frame argument
 * of the detect transaction. writeToParcel writes each field under a numeric id between an object
 * header that it opens and then closes. The Parcel constructor reads the same ids back, with 0 or
 * null given as fallbacks.
 */
package com.huawei.hms.ml.common.object;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.base.common.ParcelReader;
import com.huawei.hms.base.common.ParcelWriter;

import java.util.Arrays;

@SuppressWarnings("checkstyle:EqualsHashCode")
public class ObjectDetectorFrameParcel implements Parcelable {
    public int width;

    public int height;

    public int rotation;

    public int format;

    public int visibleWidth;

    public int visibleHeight;

    public byte[] bytes;

    public Bitmap bitmap;

    private ObjectDetectorFrameParcel(byte[] bytes, int width, int height, int rotation, int format, int visibleWidth, int visibleHeight, Bitmap bitmap) {
        this.bytes = bytes;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.format = format;
        this.visibleWidth = visibleWidth;
        this.visibleHeight = visibleHeight;
        this.bitmap = bitmap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        ParcelWriter writer = new ParcelWriter(dest);
        int mark;
        // The mark from beginObjectHeader must reach finishObjectHeader after the last field, so
        // every field write sits between these two calls.
        mark = writer.beginObjectHeader();
        // Ids 2 to 9 written here must match, field for field, the ids read in the Parcel
        // constructor; reusing or swapping an id would put a value into the wrong field on the
        // reading side.
        writer.writeByteArray(2, bytes, false);
        writer.writeInt(3, width);
        writer.writeInt(4, height);
        writer.writeInt(5, rotation);
        writer.writeInt(6, format);
        writer.writeInt(7, visibleWidth);
        writer.writeInt(8, visibleHeight);

        writer.writeParcelable(9, bitmap, flags, false);
        writer.finishObjectHeader(mark);
    }

    public static final Parcelable.Creator<ObjectDetectorFrameParcel> CREATOR = new Parcelable.Creator<ObjectDetectorFrameParcel>() {

        @Override
        public ObjectDetectorFrameParcel createFromParcel(Parcel source) {
            return new ObjectDetectorFrameParcel(source);
        }

        @Override
        public ObjectDetectorFrameParcel[] newArray(int size) {
            return new ObjectDetectorFrameParcel[size];
        }
    };

    public ObjectDetectorFrameParcel(Parcel parcel) {
        ParcelReader reader = new ParcelReader(parcel);
        // The second argument of each read is the fallback for that id: null for the byte array
        // and the bitmap, 0 for every int.
        bytes = reader.createByteArray(2, null);
        width = reader.readInt(3, 0);
        height = reader.readInt(4, 0);
        rotation = reader.readInt(5, 0);
        format = reader.readInt(6, 0);
        visibleWidth = reader.readInt(7, 0);
        visibleHeight = reader.readInt(8, 0);

        bitmap = reader.readParcelable(9,
                Bitmap.CREATOR, null);
        reader.finish();
    }

    /**
     * A field never set stays at its Java default, 0 for the ints and null for the bytes and the
     * bitmap, and build passes it on unchanged.
     */
    public static class Builder{
        private int width;

        private int height;

        private int rotation;

        private int format;

        private int visibleWidth;

        private int visibleHeight;

        private byte[] bytes;

        private Bitmap bitmap;

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setRotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public Builder setFormat(int format) {
            this.format = format;
            return this;
        }

        public Builder setVisibleWidth(int visibleWidth) {
            this.visibleWidth = visibleWidth;
            return this;
        }

        public Builder setVisibleHeight(int visibleHeight) {
            this.visibleHeight = visibleHeight;
            return this;
        }

        public Builder setBytes(byte[] bytes) {
            if (bytes != null) {
                // The array is copied, so later changes to the caller's array do not reach a built
                // frame; setBitmap keeps the caller's reference instead.
                this.bytes = Arrays.copyOf(bytes, bytes.length);
            } else {
                this.bytes = null;
            }

            return this;
        }

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public ObjectDetectorFrameParcel build(){
            return new ObjectDetectorFrameParcel(bytes, width, height, rotation, format, visibleWidth, visibleHeight, bitmap);
        }
    }
}
