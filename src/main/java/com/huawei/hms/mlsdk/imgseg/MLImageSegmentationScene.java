package com.huawei.hms.mlsdk.imgseg;

/**
 * Output scenes of the image segmentation.
 *
 */
public class MLImageSegmentationScene {
    /**
     * Cut the object foreground, background, and grayscale.
     */
    public final static int ALL = 0;

    /**
     * Cut the object and generate a marker image after segmentation.
     */
    public final static int MASK_ONLY = 1;

    /**
     * Cut the object and extract the object foreground.
     */
    public final static int FOREGROUND_ONLY = 2;

    /**
     * Draw an image in which the background is changed from color to grayscale.
     */
    public final static int GRAYSCALE_ONLY = 3;
}
