/*
 * Parcelable holder for three SingleImage sizes (small, medium and large), so Android can pass the
 * set between components inside a Parcel.
 */
package com.huawei.ai.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MultiImages implements Parcelable {
    private SingleImage small;

    private SingleImage medium;

    private SingleImage large;

    /**
     * Reads in the same order writeToParcel writes: small, medium, large. Changing one order
     * without the other would put images in the wrong fields.
     */
    public MultiImages(Parcel in) {
        // SingleImage's class loader lets readParcelable resolve that type, and a null written by
        // writeParcelable comes back as null.
        small = in.readParcelable(SingleImage.class.getClassLoader());
        medium = in.readParcelable(SingleImage.class.getClassLoader());
        large = in.readParcelable(SingleImage.class.getClassLoader());
    }

    public SingleImage getLarge() {
        return large;
    }

    public SingleImage getMedium() {
        return medium;
    }

    public SingleImage getSmall() {
        return small;
    }

    public void setLarge(SingleImage large) {
        this.large = large;
    }

    public void setMedium(SingleImage medium) {
        this.medium = medium;
    }

    public void setSmall(SingleImage small) {
        this.small = small;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(small, flags);
        dest.writeParcelable(medium, flags);
        dest.writeParcelable(large, flags);
    }

    /**
     * The Parcelable framework looks up this static CREATOR to rebuild instances through the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<MultiImages> CREATOR =
            new Parcelable.Creator<MultiImages>() {
                @Override
                public MultiImages createFromParcel(Parcel parcel) {
                    return new MultiImages(parcel);
                }

                @Override
                public MultiImages[] newArray(int size) {
                    return new MultiImages[size];
                }
            };
}
