package com.huawei.hms.mlsdk.imgseg;

/**
 * Classification represented by the output semantic segmentation marker image
 *
 */
public class MLImageSegmentationClassification {
    /**
     * Background image.
     */
    public final static int TYPE_BACKGOURND = 0;

    /**
     * Portrait image.
     */
    public final static int TYPE_HUMAN = 1;

    /**
     * Sky image.
     */
    public final static int TYPE_SKY = 2;

    /**
     * Grass image.
     */
    public final static int TYPE_GRASS = 3;

    /**
     * Food image.
     */
    public final static int TYPE_FOOD = 4;

    /**
     * Cat image.
     */
    public final static int TYPE_CAT = 5;

    /**
     * Building image.
     */
    public final static int TYPE_BUILD = 6;

    /**
     * Flower image.
     */
    public final static int TYPE_FLOWER = 7;

    /**
     * Water image.
     */
    public final static int TYPE_WATER = 8;

    /**
     * Sand image.
     */
    public final static int TYPE_SAND = 9;

    /**
     * Mountain image.
     */
    public final static int TYPE_MOUNTAIN = 10;
}
