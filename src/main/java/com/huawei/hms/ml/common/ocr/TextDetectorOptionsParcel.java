/*
 * Holds recognition options sent across a Binder call: a hinted language string, a detect mode and
 * an extra Bundle. writeToParcel stores the fields under ids 2 to 4 inside an object header. The
 * Parcel constructor, which CREATOR calls, reads them back under the same ids. The delegate proxy
 * writes this object after a 1 flag, and the stub rebuilds it through CREATOR.
 */
package com.huawei.hms.ml.common.ocr;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.base.common.AbstractSafeParcelable;
import com.huawei.hms.base.common.ParcelReader;
import com.huawei.hms.base.common.ParcelWriter;

public class TextDetectorOptionsParcel extends AbstractSafeParcelable {
    public String hintedLanguage;
    public int detectMode;
    public Bundle bundle;

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelWriter writer = new ParcelWriter(parcel);
        int holderPosition = writer.beginObjectHeader();
        writer.writeString(2, this.hintedLanguage, false);
        writer.writeInt(3, this.detectMode);
        writer.writeBundle(4, this.bundle, true);
        writer.finishObjectHeader(holderPosition);
    }

    /**
     * The Bundle reference is stored as passed, without being copied.
     */
    public TextDetectorOptionsParcel(String hintedLanguage, int detectMode, Bundle bundle) {
        this.hintedLanguage = hintedLanguage;
        this.detectMode = detectMode;
        this.bundle = bundle;
    }

    public TextDetectorOptionsParcel(Parcel in) {
        ParcelReader reader = new ParcelReader(in);
        // The read fallbacks are null for the language and the bundle and 0 for the mode. The
        // reads follow the ids used in writeToParcel.
        this.hintedLanguage = reader.createString(2, null);
        this.detectMode = reader.readInt(3, 0);
        this.bundle = reader.readBundle(4, null);
        reader.finish();
    }

    /**
     * Empty constructor for callers that set the public fields directly.
     */
    public TextDetectorOptionsParcel() {
    }

    public static final Parcelable.Creator<TextDetectorOptionsParcel> CREATOR =
            new Parcelable.Creator<TextDetectorOptionsParcel>() {
                public TextDetectorOptionsParcel createFromParcel(Parcel source) {
                    return new TextDetectorOptionsParcel(source);
                }

                public TextDetectorOptionsParcel[] newArray(int size) {
                    return new TextDetectorOptionsParcel[size];
                }
            };
}
