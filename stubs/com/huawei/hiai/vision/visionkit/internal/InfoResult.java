// Stand-in for the vision kit's progress report (code and message) sent back through the vision callback binder.
package com.huawei.hiai.vision.visionkit.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class InfoResult implements Parcelable {
    public static final Creator<InfoResult> CREATOR = new Creator<InfoResult>() {
        @Override
        public InfoResult createFromParcel(Parcel in) {
            return new InfoResult(in.readInt(), in.readString());
        }

        @Override
        public InfoResult[] newArray(int size) {
            return new InfoResult[size];
        }
    };

    private final int code;
    private final String message;

    public InfoResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
    }
}
