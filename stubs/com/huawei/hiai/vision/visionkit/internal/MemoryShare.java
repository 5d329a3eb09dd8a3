// Stand-in for the vision kit's block of data handed to the vision service (bytes carried in the parcel).
package com.huawei.hiai.vision.visionkit.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class MemoryShare implements Parcelable {
    public static final Creator<MemoryShare> CREATOR = new Creator<MemoryShare>() {
        @Override
        public MemoryShare createFromParcel(Parcel in) {
            return new MemoryShare(in.createByteArray());
        }

        @Override
        public MemoryShare[] newArray(int size) {
            return new MemoryShare[size];
        }
    };

    private byte[] data;

    public MemoryShare(byte[] data) {
        this.data = data;
    }

    public void release() {
        data = null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(data);
    }
}
