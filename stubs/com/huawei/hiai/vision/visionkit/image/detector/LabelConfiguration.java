// Stand-in for the vision kit's label request (the detect types asked for).
package com.huawei.hiai.vision.visionkit.image.detector;

import java.util.ArrayList;
import java.util.List;

public class LabelConfiguration {
    private List<Integer> detectTypes = new ArrayList<>();

    public List<Integer> getDetectTypes() {
        return detectTypes;
    }

    public void setDetectTypes(List<Integer> detectTypes) {
        this.detectTypes = detectTypes;
    }
}
