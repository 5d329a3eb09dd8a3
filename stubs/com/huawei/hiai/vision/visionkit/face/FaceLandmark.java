// Stand-in for the vision kit's face landmark (its position, parsed by Gson from the engine's JSON).
package com.huawei.hiai.vision.visionkit.face;

import android.graphics.PointF;

public class FaceLandmark {
    private PointF positionF = new PointF();

    public PointF getPositionF() {
        return positionF;
    }
}
