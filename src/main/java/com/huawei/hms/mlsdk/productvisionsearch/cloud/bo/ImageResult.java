/*
 * Holds one image match from a product search result and exposes its image id, inner URL and score
 * through getters; no code in this class assigns these fields.
 */
package com.huawei.hms.mlsdk.productvisionsearch.cloud.bo;

import com.huawei.hms.ml.common.utils.KeepOriginal;

/**
 * An image entry of a product search result.
 */
public class ImageResult {
    @KeepOriginal
    private String imageId;

    @KeepOriginal
    private String innerUrl;

    @KeepOriginal
    private float score;

    public String getImageId() {
        return imageId;
    }

    public String getInnerUrl() {
        return innerUrl;
    }

    public float getScore() {
        return score;
    }
}
