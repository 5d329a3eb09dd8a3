// Stand-in for the vision kit's engine result: a JSON result string and an optional bitmap, passed through the binder.
package com.huawei.hiai.vision.visionkit.internal;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class AnnotateResult implements Parcelable {
    public static final Creator<AnnotateResult> CREATOR = new Creator<AnnotateResult>() {
        @Override
        public AnnotateResult createFromParcel(Parcel in) {
            AnnotateResult result = new AnnotateResult();
            result.result = in.readString();
            result.bitmap = in.readInt() != 0 ? Bitmap.CREATOR.createFromParcel(in) : null;
            return result;
        }

        @Override
        public AnnotateResult[] newArray(int size) {
            return new AnnotateResult[size];
        }
    };

    private String result;
    private Bitmap bitmap;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(result);
        if (bitmap == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            bitmap.writeToParcel(dest, flags);
        }
    }
}
