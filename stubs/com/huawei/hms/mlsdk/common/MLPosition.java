// Stand-in for the ML kit's 2D or 3D point.
package com.huawei.hms.mlsdk.common;

/**
 * z stays null when the two-argument constructor is used.
 */
public class MLPosition {
    private final Float x;
    private final Float y;
    private final Float z;

    public MLPosition(Float x, Float y) {
        this(x, y, null);
    }

    public MLPosition(Float x, Float y, Float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Float getX() {
        return x;
    }

    public Float getY() {
        return y;
    }

    public Float getZ() {
        return z;
    }
}
