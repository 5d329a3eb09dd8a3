/*
 * Carries one detected face across a Parcel: size, head angles, per-attribute probabilities, age,
 * position, landmark and contour lists, point lists, and 3D angles, vertices, keypoints and
 * parameters. The producing side fills the public fields and calls writeToParcel, which stores
 * each field under tags 2 to 32. CREATOR and the Parcel constructor read the same tags back into a
 * new instance. Nested lists are rebuilt through the CREATOR of LandmarkParcel, FaceContourParcel,
 * Point3dF or PointF.
 */
package com.huawei.hms.ml.common.face;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.base.common.AbstractSafeParcelable;
import com.huawei.hms.base.common.ParcelReader;
import com.huawei.hms.base.common.ParcelWriter;

import java.util.List;

public class FaceParcel extends AbstractSafeParcelable {
    /**
     * Android calls createFromParcel to rebuild a face from its parcelled form and newArray to get
     * a null-filled array of the requested size.
     */
    public static final Parcelable.Creator<FaceParcel> CREATOR = new Parcelable.Creator<FaceParcel>() {
        @Override
        public FaceParcel createFromParcel(Parcel parcel) {
            return new FaceParcel(parcel);
        }

        @Override
        public FaceParcel[] newArray(int i) {
            return new FaceParcel[i];
        }
    };
    /**
     * trackingId and the eye and smile probabilities start at -1 rather than 0, and the Parcel
     * constructor passes the same -1 fallbacks for tags 2, 9, 10 and 11, so an unset value reads
     * the same whether the object was built here or unparcelled.
     */
    public int trackingId = -1;
    public float leftEyeOpenProbability = -1.0f;
    public float rightEyeOpenProbability = -1.0f;
    public float smilingProbability = -1.0f;
    public int mId;
    public float width;
    public float height;
    public float headEulerAngleX;
    public float headEulerAngleY;
    public float headEulerAngleZ;
    public float neutralProbability;
    public float angryProbability;
    public float disgustProbability;
    public float fearProbability;
    public float sadProbability;
    public float surpriseProbability;
    public float sunGlassProbability;
    public float hatProbability;
    public int age;
    public PointF position;
    /**
     * These lists stay null after the default constructor, and the reader's fallback for them is
     * also null, so code that reads a FaceParcel must allow for null lists.
     */
    public List<LandmarkParcel> landmarks;
    public List<FaceContourParcel> contours;
    public float moustacheProbability;
    public float sexProbability;
    public List<PointF> allPoints;
    public float face3DEulerAngleX;
    public float face3DEulerAngleY;
    public float face3DEulerAngleZ;
    public List<Point3dF> face3DVertices;
    public List<Point3dF> face3DKeypoints;
    public List<PointF> face3DParams;

    public FaceParcel() {
    }

    public FaceParcel(Parcel parcel) {
        ParcelReader reader = new ParcelReader(parcel);
        // Fields are read in the writer's tag order, not in declaration order; the -1
        // probabilities sit at tags 9 to 11 even though they are declared first.
        trackingId = reader.readInt(2, -1);
        mId = reader.readInt(3, 0);
        width = reader.readFloat(4, 0);
        height = reader.readFloat(5, 0);
        headEulerAngleX = reader.readFloat(6, 0);
        headEulerAngleY = reader.readFloat(7, 0);
        headEulerAngleZ = reader.readFloat(8, 0);
        leftEyeOpenProbability = reader.readFloat(9, -1.0f);
        rightEyeOpenProbability = reader.readFloat(10, -1.0f);
        smilingProbability = reader.readFloat(11, -1.0f);
        neutralProbability = reader.readFloat(12, 0);
        angryProbability = reader.readFloat(13, 0);
        disgustProbability = reader.readFloat(14, 0);
        fearProbability = reader.readFloat(15, 0);
        sadProbability = reader.readFloat(16, 0);
        surpriseProbability = reader.readFloat(17, 0);
        sunGlassProbability = reader.readFloat(18, 0);
        hatProbability = reader.readFloat(19, 0);
        age = reader.readInt(20, 0);
        // position comes back through PointF.CREATOR with a null fallback, so like the lists it
        // may be null.
        position = reader.readParcelable(21, PointF.CREATOR, null);
        landmarks = reader.createTypedList(22, LandmarkParcel.CREATOR, null);
        contours = reader.createTypedList(23, FaceContourParcel.CREATOR, null);
        moustacheProbability = reader.readFloat(24, 0);
        sexProbability = reader.readFloat(25, 0);
        allPoints = reader.createTypedList(26, PointF.CREATOR, null);
        face3DEulerAngleX = reader.readFloat(27, 0);
        face3DEulerAngleY = reader.readFloat(28, 0);
        face3DEulerAngleZ = reader.readFloat(29, 0);
        face3DVertices = reader.createTypedList(30, Point3dF.CREATOR, null);
        face3DKeypoints = reader.createTypedList(31, Point3dF.CREATOR, null);
        face3DParams = reader.createTypedList(32, PointF.CREATOR, null);
        reader.finish();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        ParcelWriter writer = new ParcelWriter(parcel);
        // Every field written between here and finishObjectHeader belongs to this object, and the
        // returned index closes the header at the end.
        int index = writer.beginObjectHeader();
        writer.writeInt(2, trackingId);
        writer.writeInt(3, mId);
        writer.writeFloat(4, width);
        writer.writeFloat(5, height);
        writer.writeFloat(6, headEulerAngleX);
        writer.writeFloat(7, headEulerAngleY);
        writer.writeFloat(8, headEulerAngleZ);
        writer.writeFloat(9, leftEyeOpenProbability);
        writer.writeFloat(10, rightEyeOpenProbability);
        writer.writeFloat(11, smilingProbability);
        writer.writeFloat(12, neutralProbability);
        writer.writeFloat(13, angryProbability);
        writer.writeFloat(14, disgustProbability);
        writer.writeFloat(15, fearProbability);
        writer.writeFloat(16, sadProbability);
        writer.writeFloat(17, surpriseProbability);
        writer.writeFloat(18, sunGlassProbability);
        writer.writeFloat(19, hatProbability);
        writer.writeInt(20, age);
        // Only position passes on the caller's flags; the typed lists are written without them.
        writer.writeParcelable(21, position, i, false);
        writer.writeTypedList(22, landmarks, false);
        writer.writeTypedList(23, contours, false);
        writer.writeFloat(24, moustacheProbability);
        writer.writeFloat(25, sexProbability);
        writer.writeTypedList(26, allPoints, false);
        writer.writeFloat(27, face3DEulerAngleX);
        writer.writeFloat(28, face3DEulerAngleY);
        writer.writeFloat(29, face3DEulerAngleZ);
        writer.writeTypedList(30, face3DVertices, false);
        writer.writeTypedList(31, face3DKeypoints, false);
        writer.writeTypedList(32, face3DParams, false);
        writer.finishObjectHeader(index);
    }
}
