/*
 * Parcelable description of one image: its URL and its pixel width and height. Both writeToParcel
 * and the Parcel constructor use the order url, width, height. If only one of them changes, width
 * and height swap or the string is misread.
 */
package com.huawei.ai.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图片信息
 */
public class SingleImage implements Parcelable {
    /**
     * Rebuilds instances through the Parcel constructor, the only constructor the class declares.
     */
    public static final Parcelable.Creator<SingleImage> CREATOR = new Parcelable.Creator<SingleImage>() {
        @Override
        public SingleImage createFromParcel(Parcel in) {
            return new SingleImage(in);
        }

        @Override
        public SingleImage[] newArray(int size) {
            return new SingleImage[size];
        }
    };

    // 图片像素高度
    private long heightPixels;

    // 图片像素宽度
    private long widthPixels;

    // 图片引用链接
    private String url;

    public SingleImage(Parcel in) {
        url = in.readString();
        widthPixels = in.readLong();
        heightPixels = in.readLong();
    }

    public long getHeightPixels() {
        return heightPixels;
    }

    public String getUrl() {
        return url;
    }

    public long getWidthPixels() {
        return widthPixels;
    }

    public void setHeightPixels(long heightPixels) {
        this.heightPixels = heightPixels;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidthPixels(long widthPixels) {
        this.widthPixels = widthPixels;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeLong(widthPixels);
        dest.writeLong(heightPixels);
    }
}
