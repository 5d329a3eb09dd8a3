/*
 * Holds a recording progress report, an int percent and a file path, in public fields that Android
 * can send across processes as a Parcel; writeToParcel writes percent and then the path, and the
 * Parcel constructor reads them back in that order.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The progress of recording
 */
public class PERecordedProgress implements Parcelable {

    public int percent;
    public String filePath;

    /**
     * Starts at 0 percent with an empty path rather than null.
     */
    public PERecordedProgress() {
        percent = 0;
        filePath = "";
    }

    public PERecordedProgress(Parcel in) {
        percent = in.readInt();
        filePath = in.readString();
    }

    public static final Creator<PERecordedProgress> CREATOR = new Creator<PERecordedProgress>() {
        @Override
        public PERecordedProgress[] newArray(int size) {
            return new PERecordedProgress[size];
        }

        @Override
        public PERecordedProgress createFromParcel(Parcel in) {
            return new PERecordedProgress(in);
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(percent);
        out.writeString(filePath);
    }
}
