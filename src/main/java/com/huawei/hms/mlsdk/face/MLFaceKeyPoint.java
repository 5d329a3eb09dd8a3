package com.huawei.hms.mlsdk.face;

import android.graphics.PointF;

import com.huawei.hms.mlsdk.common.MLPosition;
import com.huawei.hms.mlsdk.internal.client.Objects;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Face keyPoints include eyes, ears, nose, mouth and cheeks.
 *
 */
public class MLFaceKeyPoint {
    /**
     * Key point type: the bottom of the mouth
     */
    public static final int TYPE_BOTTOM_OF_MOUTH = 1;

    /**
     * Key point type: the left cheek
     */
    public static final int TYPE_LEFT_CHEEK = 2;

    /**
     * Key point type: the left ear
     */
    public static final int TYPE_LEFT_EAR = 3;

    /**
     * Key point type: the tip of the left ear
     */
    public static final int TYPE_TIP_OF_LEFT_EAR = 4;

    /**
     * Key point type: the left eye
     */
    public static final int TYPE_LEFT_EYE = 5;

    /**
     * Key point type: the left side of the mouth
     */
    public static final int TYPE_LEFT_SIDE_OF_MOUTH = 6;

    /**
     * Key point type: the tip of the nose
     */
    public static final int TYPE_TIP_OF_NOSE = 7;

    /**
     * Key point type: the right cheek
     */
    public static final int TYPE_RIGHT_CHEEK = 8;

    /**
     * Key point type: the right ear
     */
    public static final int TYPE_RIGHT_EAR = 9;

    /**
     * Key point type: the tip of the right ear
     */
    public static final int TYPE_TIP_OF_RIGHT_EAR = 10;

    /**
     * Key point type: the right eye
     */
    public static final int TYPE_RIGHT_EYE = 11;

    /**
     * Key point type: the right side of the mouth
     */
    public static final int TYPE_RIGHT_SIDE_OF_MOUTH = 12;

    /**
     * CLASS retention keeps the marker in class files but not at runtime; it labels ints that hold
     * one of the TYPE_ constants and does not check the value.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface Type {
    }

    private PointF coordinatePoint;

    private MLPosition point;

    private int type;

    /**
     * point must be non-null. Its x and y are copied into coordinatePoint once, here, while point
     * itself is kept as given.
     */
    public MLFaceKeyPoint(MLPosition point, @Type int type) {
        this.coordinatePoint = new PointF(point.getX(), point.getY());
        this.point = point;
        this.type = type;
    }

    /**
     * Return the coordinates of the point. The origin is the upper left corner of the image,
     * the x-value towards right is increased and the y-value towards bottom is increased.
     * Measurement unit is the pixel.
     *
     * @return coordinates
     */
    public PointF getCoordinatePoint() {
        // The same PointF instance is returned on every call, so changes a caller makes to it show
        // up in later calls.
        return coordinatePoint;
    }

    /**
     * Returns the position of the point.
     *
     * @return the position of the point
     */
    public MLPosition getPoint() {
        return this.point;
    }

    /**
     * Returns the key point type.
     *
     * @return key point type
     */
    @Type
    public int getType() {
        return this.type;
    }

    @Override
    public String toString() {
        // Prints point, not coordinatePoint.
        return Objects.toStringHelper(this)
                .attribute("type", this.type)
                .attribute("position", this.point).toString();
    }

}
