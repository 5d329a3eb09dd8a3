/*
 * Holds the result of one 3D face detection: tracking id, size, three Euler angles, vertex and
 * keypoint lists, and a flat float parameter array. The constructor derives an integer bounding
 * Rect from the corner point and size. get3DKeyPoints reduces the keypoint list to five positions.
 * The two matrix methods copy chosen entries of face3DParams into 16-slot arrays that the caller
 * supplies. No method writes any field after construction.
 */
package com.huawei.hms.mlsdk.face.face3d;

import android.graphics.PointF;
import android.graphics.Rect;

import com.huawei.hms.mlsdk.common.MLPosition;
import com.huawei.hms.mlsdk.internal.client.Objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ML3DFace {
    public static final int LANDMARK_FIVE = 0;
    /**
     * Indices read by getFiveKeypoint; a non-empty keypoint list must hold at least 55 entries,
     * since index 54 is read.
     */
    private static final int[] FIVE_KEY_POINTS_INDEX = new int[]{36, 39, 42, 45, 30, 48, 54};

    private PointF coordinatePoint;

    private int trackingId;
    private float width;
    private float height;
    private float face3DEulerX;
    private float face3DEulerY;
    private float face3DEulerZ;
    private List<MLPosition> all3dvertexs;
    private List<MLPosition> face3DKeypoints;
    /**
     * The projection method reads indices 16 to 21 and the view method reads 25 to 36, so
     * get3DViewMatrix needs at least 37 values.
     */
    private float[] face3DParams;
    private Rect border;
    private String mBaseObj;


    public ML3DFace(int trackingId, PointF coordinatePoint, float width, float height, float face3DEulerX, float face3DEulerY, float face3DEulerZ, List<MLPosition> all3dvertexs, List<MLPosition> face3DKeypoints, float[] face3DParams, String baseObject) {

        this.trackingId = trackingId;
        this.coordinatePoint = coordinatePoint;
        this.width = width;
        this.height = height;
        this.face3DEulerX = face3DEulerX;
        this.face3DEulerY = face3DEulerY;
        this.face3DEulerZ = face3DEulerZ;
        this.all3dvertexs = all3dvertexs;
        this.face3DKeypoints = face3DKeypoints;
        this.face3DParams = face3DParams;
        this.mBaseObj = baseObject;
        // Casting truncates toward zero, so corner (10.7, 20.2) with width 30.5 and height 40
        // gives Rect(10, 20, 41, 60); coordinatePoint must not be null.
        this.border = new Rect((int) coordinatePoint.x, (int) coordinatePoint.y, (int) (coordinatePoint.x + width), (int) (coordinatePoint.y + height));
    }

    /**
     * Builds five points in order: the midpoint of entries 36 and 39, the midpoint of entries 42
     * and 45, then entries 30, 48 and 54 unchanged. The last three are the stored objects
     * themselves, not new positions.
     */
    private List<MLPosition> getFiveKeypoint() {
        if (face3DKeypoints.isEmpty()) {
            return Collections.emptyList();
        }

        List<MLPosition> list = new ArrayList<>();
        MLPosition leftEyePoint = face3DKeypoints.get(FIVE_KEY_POINTS_INDEX[0]);
        MLPosition rightEyePoint = face3DKeypoints.get(FIVE_KEY_POINTS_INDEX[1]);
        // Each coordinate is the plain average, so x values 100 and 140 give 120.
        Float leftEyeX = (leftEyePoint.getX() + rightEyePoint.getX()) / 2;
        Float leftEyeY = (leftEyePoint.getY() + rightEyePoint.getY()) / 2;
        Float leftEyeZ = (leftEyePoint.getZ() + rightEyePoint.getZ()) / 2;
        list.add(new MLPosition(leftEyeX,leftEyeY, leftEyeZ));
        MLPosition leftCorner = face3DKeypoints.get(FIVE_KEY_POINTS_INDEX[2]);
        MLPosition rightCorner = face3DKeypoints.get(FIVE_KEY_POINTS_INDEX[3]);
        Float leftCornerX = (leftCorner.getX() + rightCorner.getX()) / 2;
        Float leftCornerY = (leftCorner.getY() + rightCorner.getY()) / 2;
        Float leftCornerZ = (leftCorner.getZ() + rightCorner.getZ()) / 2;
        list.add(new MLPosition(leftCornerX, leftCornerY, leftCornerZ));

        MLPosition noseSpinnale = face3DKeypoints.get(FIVE_KEY_POINTS_INDEX[4]);
        list.add(noseSpinnale);

        MLPosition leftMouth = face3DKeypoints.get(FIVE_KEY_POINTS_INDEX[5]);
        MLPosition rightMouth = face3DKeypoints.get(FIVE_KEY_POINTS_INDEX[6]);
        list.add(leftMouth);
        list.add(rightMouth);
        return list;
    }

    public List<MLPosition> get3DAllVertexs() {
        if (all3dvertexs != null) {
            // Returns the stored list itself, so the caller sees and shares its contents; a null
            // list becomes a fresh empty ArrayList on each call.
            return all3dvertexs;
        }
        return new ArrayList<>();
    }

    public float get3DFaceEulerX() {
        return face3DEulerX;
    }

    public float get3DFaceEulerY() {
        return face3DEulerY;
    }

    public float get3DFaceEulerZ() {
        return face3DEulerZ;
    }

    public List<MLPosition> get3DKeyPoints(int flag) {
        // Starts as the immutable empty list, which is what any flag other than LANDMARK_FIVE gets
        // back.
        List<MLPosition> mlPosition = Collections.emptyList();
        switch (flag) {
            case LANDMARK_FIVE:
                mlPosition = getFiveKeypoint();
                break;
            default:
                break;
        }
        return mlPosition;
    }

    /**
     * projectMatrix needs at least 16 slots. With near 1 and far 3, deltaFar is -2, a is 4 / -2 =
     * -2 and b is 6 / -2 = -3.
     */
    public void get3DProjectionMatrix(float[] projectMatrix, float cameraNear, float cameraFar) {
        float deltaFar = cameraNear - cameraFar;
        final double inverseDelta = 1.0 / deltaFar;
        final double a = (cameraNear + cameraFar) * inverseDelta;
        final double b = cameraFar * 2.0 * cameraNear * inverseDelta;
        // Slots 0 to 2 and 4 to 6 take params 16 to 21 as they are, and slots 3 and 7 are zero.
        projectMatrix[0] = face3DParams[16];
        projectMatrix[1] = face3DParams[17];
        projectMatrix[2] = face3DParams[18];
        projectMatrix[3] = 0.0f;

        projectMatrix[4] = face3DParams[19];
        projectMatrix[5] = face3DParams[20];
        projectMatrix[6] = face3DParams[21];
        projectMatrix[7] = 0.0f;

        // depth range mapping
        projectMatrix[8] = 0.0f;
        projectMatrix[9] = 0.0f;
        projectMatrix[10] = (float) a;
        projectMatrix[11] = (float) b;

        projectMatrix[12] = 0.0f;
        projectMatrix[13] = 0.0f;
        projectMatrix[14] = -1.0f;
        projectMatrix[15] = 0.0f;
    }

    public void get3DViewMatrix(float[] viewMatrix) {
        // Params 25 to 33 fill the first three slots of the first three rows, row by row. Params
        // 34 to 36 go to slots 3, 7 and 11, and the last row is 0, 0, 0, 1.
        viewMatrix[0] = face3DParams[25];
        viewMatrix[1] = face3DParams[26];
        viewMatrix[2] = face3DParams[27];
        viewMatrix[3] = face3DParams[34];
        viewMatrix[4] = face3DParams[28];
        viewMatrix[5] = face3DParams[29];
        viewMatrix[6] = face3DParams[30];
        viewMatrix[7] = face3DParams[35];
        viewMatrix[8] = face3DParams[31];
        viewMatrix[9] = face3DParams[32];
        viewMatrix[10] = face3DParams[33];
        viewMatrix[11] = face3DParams[36];
        viewMatrix[12] = 0.0f;
        viewMatrix[13] = 0.0f;
        viewMatrix[14] = 0.0f;
        viewMatrix[15] = 1.0f;
    }

    @Override
    public String toString() {
        // Leaves out width, height, the corner point, face3DParams and mBaseObj; border is
        // reported under the name boundingBox.
        return Objects.toStringHelper(this).attribute("boundingBox", this.border).attribute("trackingId", this.trackingId).attribute("face3DEulerX", this.face3DEulerX).attribute("face3DEulerY", this.face3DEulerY).attribute("face3DEulerZ", this.face3DEulerZ).attribute("all3dvertexs", this.all3dvertexs).attribute("face3DKeypoints", this.face3DKeypoints).toString();
    }

}
