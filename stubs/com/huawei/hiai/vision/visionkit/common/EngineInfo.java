// Stand-in for the vision kit's engine version record, passed through the vision service binder.
package com.huawei.hiai.vision.visionkit.common;

import android.os.Parcel;
import android.os.Parcelable;

public class EngineInfo implements Parcelable {
    public static final Creator<EngineInfo> CREATOR = new Creator<EngineInfo>() {
        @Override
        public EngineInfo createFromParcel(Parcel in) {
            EngineInfo info = new EngineInfo();
            info.version = in.readInt();
            return info;
        }

        @Override
        public EngineInfo[] newArray(int size) {
            return new EngineInfo[size];
        }
    };

    private int version;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(version);
    }
}
