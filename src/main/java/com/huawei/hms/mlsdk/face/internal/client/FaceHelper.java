/*
 * Converts between SDK face types and the parcel types exchanged with the remote detector. The two
 * create overloads turn a 2D or 3D analyzer setting into a FaceDetectorOptionsParcel that is sent
 * with a detection request. The to* methods turn each returned FaceParcel into an MLFace or
 * ML3DFace. toMLFace builds key points, shapes and positions through toMLFaceKeyPoint,
 * toMLFaceShape and toMLPoint, and toMLPoint maps each point parcel to an MLPosition with its x, y
 * and z. All methods are static and keep no state.
 */
package com.huawei.hms.mlsdk.face.internal.client;

import android.graphics.PointF;

import com.huawei.hms.ml.common.face.FaceContourParcel;
import com.huawei.hms.ml.common.face.FaceDetectorOptionsParcel;
import com.huawei.hms.ml.common.face.FaceParcel;
import com.huawei.hms.ml.common.face.LandmarkParcel;
import com.huawei.hms.ml.common.face.MLVisionPointParcel;
import com.huawei.hms.ml.common.face.Point3dF;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlsdk.common.MLPosition;
import com.huawei.hms.mlsdk.face.MLFace;
import com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting;
import com.huawei.hms.mlsdk.face.MLFaceEmotion;
import com.huawei.hms.mlsdk.face.MLFaceFeature;
import com.huawei.hms.mlsdk.face.MLFaceKeyPoint;
import com.huawei.hms.mlsdk.face.MLFaceShape;
import com.huawei.hms.mlsdk.face.face3d.ML3DFace;
import com.huawei.hms.mlsdk.face.face3d.ML3DFaceAnalyzerSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * Interconversion between {@link MLFace} and {@link FaceParcel}
 *
 */
public class FaceHelper {

    /**
     * Copies each 2D analyzer option into a new options parcel. With null options the parcel is
     * returned as constructed, so its fields keep their defaults.
     */
    public static FaceDetectorOptionsParcel create(MLFaceAnalyzerSetting options) {
        FaceDetectorOptionsParcel parcel = new FaceDetectorOptionsParcel();

        if (options != null) {
            parcel.landmarkMode = options.getKeyPointType();
            parcel.contourMode = options.getShapeType();
            parcel.classificationMode = options.getFeatureType();
            parcel.performanceMode = options.getPerformanceType();
            // A 2D setting never requests the 3D face path; the 3D overload below sets this to
            // true.
            parcel.face3dEnabled = false;
            parcel.poseDisabled = options.isPoseDisabled();
            parcel.trackingEnabled = options.isTracingAllowed();
            parcel.trackingMode = options.getTracingMode();
            parcel.bProminentFaceOnly = options.isMaxSizeFaceOnly();
            parcel.minFaceSize = options.getMinFaceProportion();
        }

        return parcel;
    }

    /**
     * Builds an ML3DFace from one parcel: vertices become the contour list, 3D key points become
     * the mesh list, and the parameter points are flattened into a float array with two entries
     * per point.
     */
    public static ML3DFace toML3DFace(FaceParcel parcel, String appId) {
        List<MLPosition> contours = new ArrayList<>();
        List<MLPosition> contourMesh = new ArrayList<>();
        // The array is sized before the vertex null check, so it is twice the param count even
        // when vertices are null. In that case its entries keep Java's default of 0.
        float[] coefficient = new float[parcel.face3DParams.size() * 2];

        if (parcel.face3DVertices != null) {
            for (Point3dF point : parcel.face3DVertices) {
                contours.add(new MLPosition(point.x, point.y, point.z));
            }
            // Flattening is x then y for each point, so params (1,2) and (3,4) give [1, 2, 3, 4].
            int i = 0;
            for (android.graphics.PointF point : parcel.face3DParams) {
                coefficient[i++] = point.x;
                coefficient[i++] = point.y;
            }
            // Key points are read only when vertices are present; without vertices both position
            // lists stay empty.
            for (Point3dF point : parcel.face3DKeypoints) {
                contourMesh.add(new MLPosition(point.x, point.y, point.z));
            }
        }
        return new ML3DFace(parcel.mId, parcel.position, parcel.width, parcel.height, parcel.face3DEulerAngleX,
                parcel.face3DEulerAngleY, parcel.face3DEulerAngleZ, contours, contourMesh, coefficient, appId);
    }

    /**
     * Assembles an MLFace by converting the parcel's landmarks, contours and all-points list. It
     * then groups the probability fields into emotion and feature objects, keeping the parcel's
     * id, position, size and head angles.
     */
    public static MLFace toMLFace(FaceParcel parcel) {
        List<MLFaceKeyPoint> points = new ArrayList<>();
        for (LandmarkParcel landmark : parcel.landmarks) {
            // Null landmark entries are skipped rather than converted.
            if (landmark != null) {
                points.add(toMLFaceKeyPoint(landmark));
            }
        }

        List<MLFaceShape> contours = new ArrayList<>();
        try {
            for (FaceContourParcel contour : parcel.contours) {
                contours.add(toMLFaceShape(contour));
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            SmartLog.e("FaceHelper", "failed to translate Parcel to MLFaceShape:" + e.getMessage());
        }

        List<MLPosition> allPointList = new ArrayList<MLPosition>();
        // A null allPoints list yields an empty list; these positions carry only x and y.
        if (parcel.allPoints != null) {
            for (PointF point : parcel.allPoints) {
                MLPosition mlPoint = new MLPosition(point.x, point.y);
                allPointList.add(mlPoint);
            }
        }

        MLFaceEmotion mlFaceEmotion = new MLFaceEmotion(parcel.smilingProbability, parcel.neutralProbability,
                parcel.angryProbability, parcel.disgustProbability, parcel.fearProbability, parcel.sadProbability,
                parcel.surpriseProbability);

        MLFaceFeature mlFaceFeature = new MLFaceFeature(parcel.leftEyeOpenProbability, parcel.rightEyeOpenProbability,
                parcel.sunGlassProbability, parcel.sexProbability, parcel.hatProbability, parcel.moustacheProbability,
                parcel.age);

        return new MLFace(parcel.mId, parcel.position, parcel.width, parcel.height, parcel.headEulerAngleX,
                parcel.headEulerAngleY, parcel.headEulerAngleZ, points, contours, mlFaceEmotion, mlFaceFeature,
                allPointList);
    }

    public static MLFaceKeyPoint toMLFaceKeyPoint(LandmarkParcel parcel) {
        return new MLFaceKeyPoint(toMLPoint(parcel.point), parcel.landmarkType);
    }

    public static MLFaceShape toMLFaceShape(FaceContourParcel faceContourParcel) {
        List<MLPosition> faceFontList = new ArrayList<>();
        for (MLVisionPointParcel points : faceContourParcel.getPoints()) {
            faceFontList.add(toMLPoint(points));
        }
        return new MLFaceShape(faceContourParcel.getFaceContourType(), faceFontList);
    }

    /**
     * Keeps all three coordinates, including z.
     */
    public static MLPosition toMLPoint(MLVisionPointParcel points) {
        return new MLPosition(points.getX(), points.getY(), points.getZ());
    }

    /**
     * A 3D setting fixes the landmark, contour, classification and tracking-mode codes, and takes
     * only the performance type and tracing permission from the caller. Null options again return
     * an unfilled parcel.
     */
    public static FaceDetectorOptionsParcel create(ML3DFaceAnalyzerSetting options) {
        FaceDetectorOptionsParcel parcel = new FaceDetectorOptionsParcel();

        if (options != null) {
            parcel.landmarkMode = 0;
            parcel.contourMode = 3;
            parcel.classificationMode = 1;
            parcel.performanceMode = options.getPerformanceType();
            parcel.face3dEnabled = true;
            parcel.poseDisabled = true;
            parcel.trackingEnabled = options.isTracingAllowed();
            parcel.trackingMode = 1;
        }

        return parcel;
    }
}
