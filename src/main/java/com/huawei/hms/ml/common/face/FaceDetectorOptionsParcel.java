/*
 * Carries face-detector settings across a Parcel as tagged fields. The constructors fill the
 * public fields, and writeToParcel stores each field under a numeric tag between opening and
 * closing an object header. The Parcel constructor reads the same tags back through CREATOR. Tags
 * 2 to 12 each belong to one field on both sides, so a field's number must stay the same in
 * writeToParcel and in the Parcel constructor.
 */
package com.huawei.hms.ml.common.face;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.base.common.AbstractSafeParcelable;
import com.huawei.hms.base.common.ParcelReader;
import com.huawei.hms.base.common.ParcelWriter;

public class FaceDetectorOptionsParcel extends AbstractSafeParcelable {
    /**
     * Lets Android rebuild instances from a Parcel: createFromParcel hands off to the Parcel
     * constructor, and newArray only allocates a null-filled array of the requested size.
     */
    public static final Parcelable.Creator<FaceDetectorOptionsParcel> CREATOR = new Parcelable.Creator<FaceDetectorOptionsParcel>() {
        @Override
        public FaceDetectorOptionsParcel createFromParcel(Parcel parcel) {
            return new FaceDetectorOptionsParcel(parcel);
        }

        @Override
        public FaceDetectorOptionsParcel[] newArray(int i) {
            return new FaceDetectorOptionsParcel[i];
        }
    };
    public int landmarkMode;
    public int contourMode;
    public int classificationMode;
    public int performanceMode;
    public boolean face3dEnabled;
    public boolean poseDisabled;
    public boolean trackingEnabled;
    public int trackingMode;
    public boolean bProminentFaceOnly;
    public float minFaceSize;
    public Bundle bundle;

    public FaceDetectorOptionsParcel() {
    }

    /**
     * Keeps the shorter argument list by delegating with face3dEnabled and poseDisabled both false
     * and trackingMode 0, so callers of this form never turn on 3D output or pick a tracking mode.
     */
    public FaceDetectorOptionsParcel(int landmarkMode, int contourMode, int classificationMode, int performanceMode,
                                     boolean trackingEnabled, boolean bProminentFaceOnly, float minFaceSize, Bundle bundle) {
        this(landmarkMode, contourMode, classificationMode, performanceMode,
                false, false, trackingEnabled, 0,
                bProminentFaceOnly, minFaceSize, bundle);
    }

    public FaceDetectorOptionsParcel(int landmarkMode, int contourMode, int classificationMode, int performanceMode,
                                     boolean face3dEnabled, boolean poseDisabled, boolean trackingEnabled, int trackingMode,
                                     boolean bProminentFaceOnly, float minFaceSize, Bundle bundle) {
        this.landmarkMode = landmarkMode;
        this.contourMode = contourMode;
        this.classificationMode = classificationMode;
        this.performanceMode = performanceMode;
        this.face3dEnabled = face3dEnabled;
        this.poseDisabled = poseDisabled;
        this.trackingEnabled = trackingEnabled;
        this.trackingMode = trackingMode;
        this.bProminentFaceOnly = bProminentFaceOnly;
        this.minFaceSize = minFaceSize;
        this.bundle = bundle;
    }

    public FaceDetectorOptionsParcel(Parcel parcel) {
        ParcelReader reader = new ParcelReader(parcel);
        landmarkMode = reader.readInt(2, 0);
        contourMode = reader.readInt(3, 0);
        classificationMode = reader.readInt(4, 0);
        performanceMode = reader.readInt(5, 0);
        trackingEnabled = reader.readBoolean(6, false);
        bProminentFaceOnly = reader.readBoolean(7, false);
        minFaceSize = reader.readFloat(8, 0);
        bundle = reader.readBundle(9, null);
        // The fallback given for tag 10 is true, unlike the false used for the other booleans and
        // the false that the shorter constructor passes, so a parcel that lacks this tag yields
        // poseDisabled true.
        poseDisabled = reader.readBoolean(10, true);
        trackingMode = reader.readInt(11, 0);
        face3dEnabled = reader.readBoolean(12, false);
        reader.finish();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        ParcelWriter writer = new ParcelWriter(parcel);
        // The index returned here must be passed to finishObjectHeader after the last field is
        // written, so that the header opened here is closed around all eleven fields.
        int index = writer.beginObjectHeader();
        writer.writeInt(2, landmarkMode);
        writer.writeInt(3, contourMode);
        writer.writeInt(4, classificationMode);
        writer.writeInt(5, performanceMode);
        writer.writeBoolean(6, trackingEnabled);
        writer.writeBoolean(7, bProminentFaceOnly);
        writer.writeFloat(8, minFaceSize);
        writer.writeBundle(9, bundle, true);
        writer.writeBoolean(10, poseDisabled);
        writer.writeInt(11, trackingMode);
        writer.writeBoolean(12, face3dEnabled);
        writer.finishObjectHeader(index);
    }
}
