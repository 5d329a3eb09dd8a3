// Stand-in for the vision kit's segmentation request (the segmentation type).
package com.huawei.hiai.vision.visionkit.image.segmentation;

public class SegmentationConfiguration {
    private int segmentationType;

    public int getSegmentationType() {
        return segmentationType;
    }

    public void setSegmentationType(int segmentationType) {
        this.segmentationType = segmentationType;
    }
}
