package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;

/**
 * Represents semantic segmentation results.
 *
 */
public class MLImageSegmentation {
    /**
     * Nothing here ever assigns this field, so getInstance() hands back a fresh empty object on
     * every call until outside code sets it.
     */
    public static MLImageSegmentation instance;

    public byte[] masks;

    public Bitmap foreground;

    public Bitmap grayscale;

    public Bitmap original;

    /**
     * Constructor.
     *
     * @param masks Semantic segmentation marker image.
     * @param foreground Foreground image.
     * @param grayscale Grayscale image.
     */
    public MLImageSegmentation(byte[] masks, Bitmap foreground, Bitmap grayscale) {
        // The original image is left null when this constructor is used.
        this(masks, foreground, grayscale, null);
    }

    /**
     * Constructor.
     *
     * @param masks Semantic segmentation marker image.
     * @param foreground Foreground image.
     * @param grayscale Grayscale image.
     * @param original Original image.
     */
    public MLImageSegmentation(byte[] masks, Bitmap foreground, Bitmap grayscale, Bitmap original) {
        this.masks = masks;
        this.foreground = foreground;
        this.grayscale = grayscale;
        this.original = original;
    }

    /**
     * Obtain the shared instance of MLImageSegmentation, or a new empty one if none is set.
     *
     * @return Instance of MLImageSegmentation.
     */
    public static MLImageSegmentation getInstance() {
        // When no shared instance is set, each call returns a separate object with all four images
        // null, so callers that write into it do not share state.
        if (instance == null) {
            return new MLImageSegmentation(null, null, null);
        } else {
            return instance;
        }
    }

    /**
     * Obtain the foreground image.
     *
     * @return Foreground image.
     */
    public Bitmap getForeground() {
        return foreground;
    }

    /**
     * Obtain the grayscale image.
     *
     * @return Grayscale image.
     */
    public Bitmap getGrayscale() {
        return grayscale;
    }

    /**
     * Obtain the semantic segmentation marker image.
     *
     * @return Semantic segmentation marker image.
     * 
     */
    public byte[] getMasks() {
        // Callers get a copy of the mask bytes, so writing into the returned array leaves this
        // object's masks unchanged; the field itself is still public and shared.
        if (masks == null) {
            return null;
        }
        return masks.clone();
    }

    /**
     * Obtain the original image.
     *
     * @return Original image.
     */
    public Bitmap getOriginal() {
        return original;
    }
}
