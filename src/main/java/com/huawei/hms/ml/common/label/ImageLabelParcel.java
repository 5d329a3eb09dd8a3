/*
 * Carries one recognition result across processes: an entity id, a text and a confidence.
 * writeToParcel and the Parcel constructor tie the same keys 2, 3 and 4 to the same fields, so a
 * change on one side must be mirrored on the other.
 */
package com.huawei.hms.ml.common.label;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.base.common.AbstractSafeParcelable;
import com.huawei.hms.base.common.ParcelReader;
import com.huawei.hms.base.common.ParcelWriter;

/**
 * An encapsulated data structure for the result of image recognition.
 */
public class ImageLabelParcel extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ImageLabelParcel> CREATOR = new Parcelable.Creator<ImageLabelParcel>() {
        @Override
        public ImageLabelParcel createFromParcel(Parcel parcel) {
            return new ImageLabelParcel(parcel);

        }

        @Override
        public ImageLabelParcel[] newArray(int size) {
            return new ImageLabelParcel[size];
        }
    };

    /**
     * Only the two constructors set these final fields; confidence is a boxed Float, so it can
     * hold null.
     */
    public final String entityId;
    public final String text;
    public final Float confidence;

    public ImageLabelParcel(String entityId, String text, Float confidence) {
        this.entityId = entityId;
        this.text = text;
        this.confidence = confidence;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelWriter writer = new ParcelWriter(parcel);
        // The header value returned here is handed to finishObjectHeader after the last field, so
        // any new field must be written between these two calls.
        int header = writer.beginObjectHeader();
        writer.writeString(2, entityId, false);
        writer.writeString(3, text, false);
        writer.writeFloatObject(4, confidence, false);
        writer.finishObjectHeader(header);
    }

    public ImageLabelParcel(Parcel parcel) {
        ParcelReader reader = new ParcelReader(parcel);
        // Each field is read by the key it was written under, with null passed as the default
        // value.
        entityId = reader.createString(2, null);
        text = reader.createString(3, null);
        confidence = reader.readFloatObject(4, null);
        reader.finish();
    }
}
