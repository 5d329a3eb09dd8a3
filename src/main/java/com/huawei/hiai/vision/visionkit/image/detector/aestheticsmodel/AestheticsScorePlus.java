/*
 * Adds a float array to AestheticsScore and copies it on the way in and on the way out, so callers
 * never share the stored array.
 */
package com.huawei.hiai.vision.visionkit.image.detector.aestheticsmodel;

import com.google.gson.annotations.SerializedName;
import com.huawei.hiai.vision.visionkit.image.detector.AestheticsScore;

/**
 * AestheticsScorePlus
 */
public class AestheticsScorePlus extends AestheticsScore {
    @SerializedName("histResult")
    private float[] mHistResult;

    public float[] getHistResult() {
        // A null field yields a new empty array rather than null.
        return mHistResult == null? new float[0] : mHistResult.clone();
    }

    public void setHistResult(float[] histResult) {
        // Passing null clears the field instead of throwing.
        mHistResult = histResult == null? null : histResult.clone();
    }
}
