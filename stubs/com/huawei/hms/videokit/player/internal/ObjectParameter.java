// Stand-in for the video kit's event payload passed through the player binder (a bundle of values).
package com.huawei.hms.videokit.player.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class ObjectParameter implements Parcelable {
    public static final Creator<ObjectParameter> CREATOR = new Creator<ObjectParameter>() {
        @Override
        public ObjectParameter createFromParcel(Parcel in) {
            return new ObjectParameter(in.readBundle(ObjectParameter.class.getClassLoader()));
        }

        @Override
        public ObjectParameter[] newArray(int size) {
            return new ObjectParameter[size];
        }
    };

    private final Bundle values;

    public ObjectParameter(Bundle values) {
        this.values = values == null ? new Bundle() : values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(values);
    }
}
