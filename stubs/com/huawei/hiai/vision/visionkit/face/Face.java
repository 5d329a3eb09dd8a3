// Stand-in for the vision kit's detected face (its rectangle and confidence, parsed by Gson from the engine's JSON).
package com.huawei.hiai.vision.visionkit.face;

import android.graphics.Rect;

public class Face {
    private Rect faceRect;
    private float probability;

    /**
     * Scales the face rectangle by the ratio, from the analysed image's size to the original's.
     */
    public void doScale(float ratio) {
        if (faceRect != null) {
            faceRect = new Rect((int) (faceRect.left * ratio), (int) (faceRect.top * ratio),
                (int) (faceRect.right * ratio), (int) (faceRect.bottom * ratio));
        }
    }
}
