// Stand-in for the HiAI plugin kit's request for one engine plugin, by its API id.
package com.huawei.hiai.pdk.pluginservice;

import android.os.Parcel;
import android.os.Parcelable;

public class PluginRequest implements Parcelable {
    public static final Creator<PluginRequest> CREATOR = new Creator<PluginRequest>() {
        @Override
        public PluginRequest createFromParcel(Parcel in) {
            return new PluginRequest(in.readInt());
        }

        @Override
        public PluginRequest[] newArray(int size) {
            return new PluginRequest[size];
        }
    };

    private final int apiId;

    public PluginRequest(int apiId) {
        this.apiId = apiId;
    }

    public int getApiId() {
        return apiId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(apiId);
    }
}
