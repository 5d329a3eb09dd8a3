package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Thumbnail image passed across Parcel. size, width and height are stored as given and are never
 * checked against pixel.length.
 */
public class PEPicture implements Parcelable {
    public byte[] pixel;

    public int size;

    public int pixFormat;

    public int width;

    public int height;


    /**
     * <br>
     * Get thumbnail content, which contains YUV data of a thumbnail.
     * <br>
     *
     * @return thumbnail data
     * <br>
     */
    public byte[] getPixel() {
        // Never returns null: an unset array gives an empty array. A copy is returned so callers
        // cannot change the stored buffer.
        if (pixel == null)
            return new byte[0];
        return pixel.clone();
    }


    /**
     * <br>
     * Set thumbnail content
     * <br>
     *
     * @param pixel : YUV data of a thumbnail.
     * <br>
     */
    public void setPixel(byte[] pixel) {
        // A null argument is ignored and keeps the previous pixels rather than clearing them;
        // otherwise the array is copied so later changes by the caller do not reach this object.
        if(pixel != null) {
            this.pixel = pixel.clone();
        }
    }

    /**
     * <br>
     * Get thumbnail size
     * <br>
     *
     * @return thumbnail size
     * <br>
     */
    public int getSize() {
        return size;
    }

    /**
     * <br>
     * Set thumbnail size
     * <br>
     *
     * @param size : thumbnail size
     * <br>
     */
    public void setSize(int size) {
        this.size = size;
    }

    /**
     * <br>
     * Get data format of thumbnail
     * <br>
     *
     * @return Format of a thumbnail.
     * <br>
     */
    public int getPixFormat() {
        return pixFormat;
    }

    /**
     * <br>
     * Set format of a thumbnail.
     * <br>
     *
     * @param pixFormat : Format of a thumbnail.
     */
    public void setPixFormat(int pixFormat) {
        this.pixFormat = pixFormat;
    }

    /**
     * <br>
     * Get the width of a thumbnail
     * <br>
     *
     * @return width : width
     * <br>
     */
    public int getWidth() {
        return width;
    }

    /**
     * <br>
     * Set the width of a thumbnail
     * <br>
     *
     * @param width : width
     * <br>
     */
    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * <br>
     * Get the height of a thumbnail
     * <br>
     *
     * @return height : height
     * <br>
     */
    public int getHeight() {
        return height;
    }

    /**
     * <br>
     * Set the height of a thumbnail
     * <br>
     *
     * @param height : height
     * <br>
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public PEPicture(){
    }

    /**
     * writeValue tags the array with its type, so readValue returns a byte[] (or null if none was
     * written); the order of the ints must match writeToParcel.
     */
    public PEPicture(Parcel parcel) {
        pixel = (byte[]) parcel.readValue(Byte.class.getClassLoader());
        size = parcel.readInt();
        pixFormat = parcel.readInt();
        width = parcel.readInt();
        height = parcel.readInt();
    }

    public static final Creator<PEPicture> CREATOR = new Creator<PEPicture>() {
        @Override
        public PEPicture[] newArray(int size) {
            return new PEPicture[size];
        }

        @Override
        public PEPicture createFromParcel(Parcel parcel) {
            return new PEPicture(parcel);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * pixel goes first through writeValue so the Parcel constructor can read it back with
     * readValue before the four ints.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeValue(pixel);
        parcel.writeInt(size);
        parcel.writeInt(pixFormat);
        parcel.writeInt(width);
        parcel.writeInt(height);
    }
}
