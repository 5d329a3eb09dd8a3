/*
 * Describes one thumbnail produced during recording by its index, timestamp and file path, kept in
 * public fields and moved between processes as a Parcel; the Parcel constructor reads index,
 * timestamp and path in the same order writeToParcel writes them.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Thumbnail for recording progress
 */
public class PERecordedThumbnail implements Parcelable {

    public int index;
    public int timestamp;
    public String filePath;

    /**
     * Defaults both ints to 0 and the path to an empty string, not null.
     */
    public PERecordedThumbnail() {
        index = 0;
        timestamp = 0;
        filePath = "";
    }

    public PERecordedThumbnail(Parcel in) {
        index = in.readInt();
        timestamp = in.readInt();
        filePath = in.readString();
    }

    public static final Creator<PERecordedThumbnail> CREATOR = new Creator<PERecordedThumbnail>() {
        @Override
        public PERecordedThumbnail[] newArray(int size) {
            return new PERecordedThumbnail[size];
        }

        @Override
        public PERecordedThumbnail createFromParcel(Parcel in) {
            return new PERecordedThumbnail(in);
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(index);
        out.writeInt(timestamp);
        out.writeString(filePath);
    }
}
