package com.huawei.easycamera.callback;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageProxy;

/**
 * Define ImageAnalysisCallback.
 *
 */
public interface ImageAnalysisCallback {
    /**
     * Analyzes an image to produce a result.
     *
     * @param imageProxy image proxy.
     */
    void analyze(@NonNull ImageProxy imageProxy);
}
