// Stand-in for the vision kit's four document corners, from the engine's flat list of x, y values.
package com.huawei.hiai.vision.visionkit.image.detector;

import android.graphics.Point;

import java.util.List;

public class DocCoordinates {
    private final Point topLeft;
    private final Point topRight;
    private final Point bottomLeft;
    private final Point bottomRight;

    public DocCoordinates(Point topLeft, Point topRight, Point bottomLeft, Point bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }

    /**
     * Reads the corners as x, y pairs in the order top left, top right, bottom left, bottom right; missing values
     * are 0.
     */
    public static DocCoordinates toCoordinates(List<Integer> points) {
        int[] values = new int[8];
        for (int i = 0; i < values.length && points != null && i < points.size(); i++) {
            values[i] = points.get(i) == null ? 0 : points.get(i);
        }
        return new DocCoordinates(new Point(values[0], values[1]), new Point(values[2], values[3]),
            new Point(values[4], values[5]), new Point(values[6], values[7]));
    }
}
