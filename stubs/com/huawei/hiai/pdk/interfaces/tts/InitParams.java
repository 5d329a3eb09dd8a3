// Stand-in for the HiAI text-to-speech init parameters, passed through the TTS service binder as a bundle.
package com.huawei.hiai.pdk.interfaces.tts;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class InitParams implements Parcelable {
    public static final Creator<InitParams> CREATOR = new Creator<InitParams>() {
        @Override
        public InitParams createFromParcel(Parcel in) {
            return new InitParams(in.readBundle(InitParams.class.getClassLoader()));
        }

        @Override
        public InitParams[] newArray(int size) {
            return new InitParams[size];
        }
    };

    private final Bundle params;

    public InitParams(Bundle params) {
        this.params = params == null ? new Bundle() : params;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(params);
    }
}
