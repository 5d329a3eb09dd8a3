// Stand-in for the vision kit's request of what to detect: detect types and a JSON parameter string.
package com.huawei.hiai.vision.visionkit.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Feature implements Parcelable {
    public static final Creator<Feature> CREATOR = new Creator<Feature>() {
        @Override
        public Feature createFromParcel(Parcel in) {
            Feature feature = new Feature();
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                feature.detectTypes.add(in.readInt());
            }
            feature.parameters = in.readString();
            return feature;
        }

        @Override
        public Feature[] newArray(int size) {
            return new Feature[size];
        }
    };

    private final List<Integer> detectTypes = new ArrayList<>();
    private String parameters;

    public void addDetectType(int detectType) {
        detectTypes.add(detectType);
    }

    public List<Integer> getDetectTypes() {
        return detectTypes;
    }

    public void setParameters(String parameters) {
        this.parameters = parameters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(detectTypes.size());
        for (Integer type : detectTypes) {
            dest.writeInt(type);
        }
        dest.writeString(parameters);
    }
}
