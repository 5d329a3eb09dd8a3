package com.huawei.hms.mlsdk.face;

import android.graphics.PointF;
import android.graphics.Rect;

import com.huawei.hms.mlsdk.common.MLPosition;
import com.huawei.hms.mlsdk.internal.client.Objects;

import java.util.ArrayList;
import java.util.List;

/**
 * The ML Face stores the specified information that the MLAnalyzer detects from the face location, key point and shape information data.<br>
 * You can call {@code MLFaceAnalyzer#analyseFrame} {@code MLFaceAnalyzer#asyncAnalyseFrame}
 * to detect human face and then attain MLFace.<br>
 */
public class MLFace {

    /**
     * Probability value of an attribute that was not analyzed.
     */
    public static final float UNANALYZED_POSSIBILITY = -1f;

    private int trackingId;

    private PointF coordinatePoint;

    private float width;

    private float height;

    private float rotationAngleX;

    private float rotationAngleY;

    private float rotationAngleZ;

    private MLFaceEmotion emotions;

    private MLFaceFeature features;

    private Rect border;

    private List<MLFaceKeyPoint> keyPoints;

    private List<MLFaceShape> faceShapes;

    private List<MLPosition> allPoints;

    public MLFace(int trackingId, PointF coordinatePoint, float width, float height,
        float rotationAngleX, float rotationAngleY, float rotationAngleZ,
        List<MLFaceKeyPoint> keyPoints, List<MLFaceShape> faceShapes, MLFaceEmotion emotions,
        MLFaceFeature features, List<MLPosition> allPoints) {
        this.trackingId = trackingId;
        this.coordinatePoint = coordinatePoint;
        this.width = width;
        this.height = height;

        this.rotationAngleX = rotationAngleX;
        this.rotationAngleY = rotationAngleY;
        this.rotationAngleZ = rotationAngleZ;

        this.keyPoints = keyPoints;
        this.faceShapes = faceShapes;
        this.emotions = emotions;
        this.features = features;
        this.allPoints = allPoints;

        // The box is computed once here from the float corner and size, truncated to int. For
        // example, x=10.7, y=5.2, w=20.5, h=30.9 gives Rect(10, 5, 31, 36). coordinatePoint must
        // be non-null or this throws NullPointerException.
        border = new Rect((int) this.coordinatePoint.x, (int) this.coordinatePoint.y,
            (int) (this.coordinatePoint.x + width), (int) (this.coordinatePoint.y + height));
    }

    /**
     * Obtain all of the facial feature points of the face.<br>
     *
     * @return List of all feature points, empty if there are none.
     */
    public List<MLPosition> getAllPoints() {
        // A null list yields a fresh empty list on each call. Otherwise the stored list itself is
        // returned, so a caller's changes to it show up in this face.
        return allPoints == null ? new ArrayList<MLPosition>() : allPoints;
    }

    /**
     * Obtain the rectangular box containing the detected and returned face.
     *
     * @return Face Detection Box.
     */
    public Rect getBorder() {
        return border;
    }

    /**
     * Obtain the coordinates of the upper left corner of the rectangular box containing the detected and returned face.
     *
     * @return The coordinate of the upper left corner.
     */
    public PointF getCoordinatePoint() {
        // This is the same PointF passed to the constructor. Changing it later does not move the
        // border, which was computed at construction.
        return coordinatePoint;
    }

    /**
     * Obtain the detected and returned facial expression.<br>
     *
     * @return Facial expression detected as {@code MLFaceEmotion}.
     */
    public MLFaceEmotion getEmotions() {
        return emotions;
    }

    /**
     * Obtain a specific face key point by its {@code MLFaceKeyPoint} type.<br>
     *
     * @param type Type of the key point to look up.
     *
     * @return Facial key point of the given type,<br>
     *         or null if there is none.
     */
    public MLFaceKeyPoint getFaceKeyPoint(int type) {
        // Null entries are skipped, and the first key point with a matching type wins, so
        // duplicates after it are never returned.
        if (keyPoints != null && keyPoints.size() > 0) {
            for (int i = 0; i < keyPoints.size(); i++) {
                if (keyPoints.get(i) != null && keyPoints.get(i).getType() == type) {
                    return keyPoints.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Obtain all facial key points.<br>
     *
     * @return List containing the {@code MLFaceKeyPoint} objects of the detected {@code MLFace}.<br>
     */
    public List<MLFaceKeyPoint> getFaceKeyPoints() {
        return keyPoints == null ? new ArrayList<MLFaceKeyPoint>() : keyPoints;
    }

    /**
     * Obtain the contour of a specific face shape type in {@code MLFaceShape}.<br>
     * Type 0 returns the points of all shapes merged into one shape.
     *
     * @param shapeType Type of the face shape.
     *
     * @return Shape of the given type; a shape without points if there is none.
     */
    public MLFaceShape getFaceShape(int shapeType) {
        // Never returns null. With no shapes stored, the result is an empty shape carrying the
        // requested type.
        if (faceShapes == null || faceShapes.size() == 0) {
            return new MLFaceShape(shapeType, new ArrayList<MLPosition>());
        }

        // For a non-zero type, the first non-null shape of that type is returned as stored. If
        // none matches, an empty shape of that type is returned.
        if (shapeType != 0) {
            for (int i = 0; i < faceShapes.size(); i++) {
                if (faceShapes.get(i) != null && faceShapes.get(i).getFaceShapeType() == shapeType) {
                    return faceShapes.get(i);
                }
            }

            return new MLFaceShape(shapeType, new ArrayList<MLPosition>());
        }

        // Type 0 concatenates the points of every non-null shape in list order into a new list.
        // For example, shapes with 3 and 5 points give 8 points.
        List<MLPosition> shapes = new ArrayList<MLPosition>();
        for (int i = 0; i < faceShapes.size(); i++) {
            if (faceShapes.get(i) != null && faceShapes.get(i).getPoints() != null) {
                shapes.addAll(faceShapes.get(i).getPoints());
            }
        }

        return new MLFaceShape(shapeType, shapes);
    }

    /**
     * Obtain all face shapes.<br>
     *
     * @return List of all face shapes.
     */
    public List<MLFaceShape> getFaceShapeList() {
        return faceShapes == null ? new ArrayList<MLFaceShape>() : faceShapes;
    }

    /**
     * Obtain other features detected and returned in {@code MLFaceFeature}, such as age and gender.<br>
     *
     * @return Detected face features.
     */
    public MLFaceFeature getFeatures() {
        return features;
    }

    /**
     * Obtain the height of the rectangular box containing the detected and returned face.<br>
     *
     * @return Height of the rectangular box containing the face, in pixel.
     *         The height and width of the rectangular box constitute the rectangular box of the face.
     */
    public float getHeight() {
        return height;
    }

    /**
     * Obtain the face rotation angle around the X axis, in degree.<br>
     *
     * @return Angle by which the face is rotated around the X axis.
     */
    public float getRotationAngleX() {
        return rotationAngleX;
    }

    /**
     * Obtain the face rotation angle around the Y axis, in degree.<br>
     *
     * @return Angle by which the face is rotated around the Y axis.
     */
    public float getRotationAngleY() {
        return rotationAngleY;
    }

    /**
     * Obtain the face rotation angle around the Z axis, in degree.<br>
     *
     * @return Angle by which the face is rotated around the Z axis.
     */
    public float getRotationAngleZ() {
        return rotationAngleZ;
    }

    /**
     * Obtain the tracking ID of the recognized face.<br>
     *
     * @return ID of the recognized face.
     */
    public int getTracingIdentity() {
        return trackingId;
    }

    /**
     * Obtain the width of the rectangular box containing the detected and returned face.<br>
     *
     * @return Width of the rectangular box containing the face, in pixel.
     *         The height and width of the rectangular box constitute the rectangular box of the face.
     */
    public float getWidth() {
        return width;
    }

    /**
     * Obtain the degree of opening of the left eye, from {@code MLFaceFeature#getLeftEyeOpenProbability}.<br>
     *
     * @return Opening degree of the left eye.
     */
    public float opennessOfLeftEye() {
        // Throws NullPointerException when features is null. There is no fallback to
        // UNANALYZED_POSSIBILITY here.
        return features.getLeftEyeOpenProbability();
    }

    /**
     * Obtain the degree of opening of the right eye, from {@code MLFaceFeature#getRightEyeOpenProbability}.<br>
     *
     * @return Opening degree of the right eye.
     */
    public float opennessOfRightEye() {
        // Throws NullPointerException when features is null.
        return features.getRightEyeOpenProbability();
    }

    /**
     * getting the probability of a smile
     *
     * @return smilingProbability
     */
    public float possibilityOfSmiling() {
        // Throws NullPointerException when emotions is null.
        return emotions.getSmilingProbability();
    }

    @Override
    public String toString() {
        // Width, height and the corner point are shown only through boundingBox, and allPoints is
        // not listed.
        return Objects.toStringHelper(this).attribute("boundingBox", border)
                .attribute("trackingId", trackingId)
                .attribute("emotions", emotions)
                .attribute("features", features)
                .attribute("eulerX", rotationAngleX)
                .attribute("eulerY", rotationAngleY)
                .attribute("eulerZ", rotationAngleZ)
                .attribute("keyPoints", keyPoints)
                .attribute("faceShapes", faceShapes)
                .toString();
    }
}
