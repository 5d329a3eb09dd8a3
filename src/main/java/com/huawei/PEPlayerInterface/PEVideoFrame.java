/*
 * Holds one raw video frame, a pixel byte array together with its size, pixel format, width and
 * height, and moves it through a Parcel. The getter and setter copy the array so the caller and
 * this object don't share a buffer, while the public pixel field can still be read or set directly
 * without a copy. The Parcel constructor reads the fields in the exact order that writeToParcel
 * writes them.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

public class PEVideoFrame implements Parcelable {
    public byte[] pixel;

    public int size;

    public int pixFormat;

    public int width;

    public int height;

    public byte[] getPixel() {
        // An unset array comes back as a new empty array rather than null, so callers can check
        // its length without a null test.
        return (pixel == null) ? new byte[0] : pixel.clone();
    }

    public void setPixel(byte[] pixel) {
        // A null argument is ignored and keeps the previous array.
        if (pixel != null) {
            this.pixel = pixel.clone();
        }
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getPixFormat() {
        return pixFormat;
    }

    public void setPixFormat(int pixFormat) {
        this.pixFormat = pixFormat;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public PEVideoFrame() {

    }

    public PEVideoFrame(Parcel in) {
        // The array is written with writeValue, which tags its type, so it is read back with
        // readValue and cast to byte[]; this must stay the first field read.
        this.pixel = (byte[]) in.readValue(Byte.class.getClassLoader());
        this.size = in.readInt();
        this.pixFormat = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    public static final Creator<PEVideoFrame> CREATOR = new Creator<PEVideoFrame>() {
        @Override
        public PEVideoFrame[] newArray(int size) {
            return new PEVideoFrame[size];
        }

        @Override
        public PEVideoFrame createFromParcel(Parcel source) {
            return new PEVideoFrame(source);
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.pixel);
        dest.writeInt(this.size);
        dest.writeInt(this.pixFormat);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
