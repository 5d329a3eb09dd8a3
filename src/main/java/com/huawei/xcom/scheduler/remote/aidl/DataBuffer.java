/*
 * Parcelable holding a header Bundle and a body Bundle, the unit passed through the IAIDLInvoke
 * and IAIDLCallback binder calls. The factories fill it from given bundles, with empty ones, or as
 * an error with a status code in the header.
 */
package com.huawei.xcom.scheduler.remote.aidl;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class DataBuffer implements Parcelable {
    public static final Creator<DataBuffer> CREATOR = new Creator<DataBuffer>() {
        @Override
        public DataBuffer createFromParcel(Parcel in) {
            return new DataBuffer(in);
        }

        @Override
        public DataBuffer[] newArray(int size) {
            return new DataBuffer[size];
        }
    };

    private Bundle header;
    private Bundle body;

    public DataBuffer() {}

    public DataBuffer(Parcel in) {
        // Must read in the order writeToParcel writes: header, then body.
        header = in.readBundle();
        body = in.readBundle();
    }

    public static DataBuffer build(Bundle header, Bundle body) {
        DataBuffer data = new DataBuffer();
        // Bundles are kept by reference, as given, including null.
        data.setBody(body);
        data.setHeader(header);

        return data;
    }

    public static DataBuffer buildDefault() {
        DataBuffer data = new DataBuffer();
        Bundle header = new Bundle();
        data.setBody(new Bundle());
        data.setHeader(header);

        return data;
    }

    public static DataBuffer buildRemoteError(int errorCode) {
        DataBuffer data = new DataBuffer();
        Bundle header = new Bundle();
        // Error code goes under header key statusCode; the body is an empty Bundle, not null.
        header.putInt("statusCode", errorCode);
        data.setHeader(header);
        data.setBody(new Bundle());

        return data;
    }

    public Bundle getBody() {
        return body;
    }

    public Bundle getHeader() {
        return header;
    }

    public void setBody(Bundle outputParam) {
        this.body = outputParam;
    }

    public void setHeader(Bundle header) {
        this.header = header;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeBundle(header);
        parcel.writeBundle(body);
    }
}
