/*
 * Carries a playback error as two ints, a code and a type, and passes them through a Parcel as
 * code then spec.
 */
package com.huawei.PEPlayerInterface;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 播放错误
 *
 */
public class PEError implements Parcelable {
    /** 播放错误码 */
    public int code;

    /**
     * 错误类型
     */
    public int spec;

    public int describeContents() {
        return 0;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getSpec() {
        return spec;
    }

    public void setSpec(int spec) {
        this.spec = spec;
    }

    public PEError() {
    }

    public PEError(Parcel in) {
        // Reads in the same order writeToParcel writes. Both values are ints, so swapping these
        // lines would not fail but would silently swap code and spec.
        this.code = in.readInt();
        this.spec = in.readInt();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeInt(this.spec);
    }

    public static final Creator<PEError> CREATOR = new Creator<PEError>() {

        public PEError[] newArray(int size) {
            return new PEError[size];
        }

        public PEError createFromParcel(Parcel source) {
            return new PEError(source);
        }
    };
}
