/*
 * Holds a wipe's end points and type, fixed at construction, plus a width and a Path that can be
 * set afterwards; Shape reads the width through getThink when drawing.
 */
package com.huawei.mirror.steamy.shape;

import android.graphics.Path;

/**
 * Where a wipe on the fog ran and how wide the finger was.
 */
public class ShapeInfo {
    public final float startX;
    public final float startY;
    public final float endX;
    public final float endY;
    public final int type;
    /**
     * Stays 0 until setThink is called, which Shape raises to its minimum stroke.
     */
    public float think;
    public Path path;

    public ShapeInfo(float startX, float startY, float endX, float endY, int type) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.type = type;
    }

    public float getThink() {
        return think;
    }

    public void setThink(float think) {
        this.think = think;
    }

    public Path getPath() {
        return path;
    }

    public void setPath(Path path) {
        this.path = path;
    }
}
