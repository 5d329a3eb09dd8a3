// Stand-in for the vision kit's salient objects (their rectangles and masks as float arrays).
package com.huawei.hiai.vision.visionkit.image.detector;

public class SaliencyResult {
    private float[] objectRects;
    private float[] objectMasks;

    public float[] getObjectRects() {
        return objectRects;
    }

    public void setObjectRects(float[] objectRects) {
        this.objectRects = objectRects;
    }

    public float[] getObjectMasks() {
        return objectMasks;
    }

    public void setObjectMasks(float[] objectMasks) {
        this.objectMasks = objectMasks;
    }
}
