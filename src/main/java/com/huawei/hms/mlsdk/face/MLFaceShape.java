package com.huawei.hms.mlsdk.face;

import android.graphics.PointF;

import com.huawei.hms.mlsdk.common.MLPosition;
import com.huawei.hms.mlsdk.internal.client.Objects;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.List;

/**
 * Obtains the coordinate points of the face contour and facial features.
 *
 */
public class MLFaceShape {

    /**
     * Shape type: all
     */
    public static final int TYPE_ALL = 0;

    /**
     * Shape type: the face
     */
    public static final int TYPE_FACE = 1;

    /**
     * Shape type: the left eye
     */
    public static final int TYPE_LEFT_EYE = 2;

    /**
     * Shape type: the right eye
     */
    public static final int TYPE_RIGHT_EYE = 3;

    /**
     * Shape type: the lower edge of the left eyebrow
     */
    public static final int TYPE_BOTTOM_OF_LEFT_EYEBROW = 4;

    /**
     * Shape type: the lower edge of the right eyebrow
     */
    public static final int TYPE_BOTTOM_OF_RIGHT_EYEBROW = 5;

    /**
     * Shape type: the upper edge of the left eyebrow
     */
    public static final int TYPE_TOP_OF_LEFT_EYEBROW = 6;

    /**
     * Shape type: the upper edge of the right eyebrow
     */
    public static final int TYPE_TOP_OF_RIGHT_EYEBROW = 7;

    /**
     * Shape type: the lower edge of the lower lip
     */
    public static final int TYPE_BOTTOM_OF_LOWER_LIP = 8;

    /**
     * Shape type: the upper edge of the lower lip
     */
    public static final int TYPE_TOP_OF_LOWER_LIP = 9;

    /**
     * Shape type: the lower edge of the upper lip
     */
    public static final int TYPE_BOTTOM_OF_UPPER_LIP = 10;


    /**
     * Shape type: the upper edge of the upper lip
     */
    public static final int TYPE_TOP_OF_UPPER_LIP = 11;

    /**
     * Shape type: the bottom of the nose
     */
    public static final int TYPE_BOTTOM_OF_NOSE = 12;

    /**
     * Shape type: the bridge of the nose
     */
    public static final int TYPE_BRIDGE_OF_NOSE = 13;

    /**
     * Marks ints that hold one of the TYPE_ shape constants. The value is not checked, and the
     * marker is absent at runtime.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface ShapeType {
    }

    private PointF[] coordinatePoints;

    private List<MLPosition> points;

    private int faceShapeType;

    /**
     * points must be non-null, and so must every element, or getX() throws. The array is a
     * snapshot taken here, while the list itself is kept by reference.
     */
    public MLFaceShape(@ShapeType int faceShapeType, List<MLPosition> points) {
        coordinatePoints = new PointF[points.size()];
        for (int i = 0; i < points.size(); i++) {
            coordinatePoints[i] = new PointF(points.get(i).getX(), points.get(i).getY());
        }
        this.faceShapeType = faceShapeType;
        this.points = points;
    }

    /**
     * Obtains the coordinate points of a shape. The origin is the upper left corner of the image,
     * the x-value towards right is increased and the y-value towards bottom is increased.
     * the unit of the coordinates is the pixel.
     *
     * @return Coordinate points
     */
    public PointF[] getCoordinatePoints() {
        // Returns a new array on each call, so callers cannot replace slots in the stored array.
        // The PointF elements are shared with it, though, so edits to them show up in later calls.
        if (coordinatePoints != null && coordinatePoints.length > 0) {
            return Arrays.copyOf(coordinatePoints, coordinatePoints.length);
        } else {
            // Reached only when the snapshot is empty, meaning the list was empty at construction.
            // The result then reflects the list's current contents.
            if (points == null || points.size() <= 0 ) {
                return new PointF[0];
            }
            PointF[] pointFS = new PointF[points.size()];
            for (int i = 0; i < points.size(); i++) {
                if (points.get(i) != null) {
                    // Null list entries leave null slots, so the returned array keeps the list's
                    // length and indexes.
                    pointFS[i] = new PointF(points.get(i).getX(), points.get(i).getY());
                }
            }
            return pointFS;
        }
    }

    /**
     * Obtains the shape type of an face.
     *
     * @return Shape type {@link MLFaceShape#TYPE_FACE}
     */
    @ShapeType
    public int getFaceShapeType() {
        return this.faceShapeType;
    }

    /**
     * Returns the positions of the shape points.
     *
     * @return shape position {@link MLPosition}
     */
    public List<MLPosition> getPoints() {
        // Returns the stored list itself, so changes made through it also affect the
        // getCoordinatePoints fallback.
        return this.points;
    }

    @Override
    public String toString() {
        return Objects.toStringHelper(this)
                .attribute("type", this.faceShapeType)
                .attribute("position", this.points).toString();
    }
}
