// Stand-in for the vision kit's image classification prediction (a label and its confidence).
package com.huawei.hiai.vision.image.detector.imageclassifier;

public class Prediction {
    private final String label;
    private final float confidence;

    public Prediction(String label, float confidence) {
        this.label = label;
        this.confidence = confidence;
    }

    public float getConfidence() {
        return confidence;
    }
}
