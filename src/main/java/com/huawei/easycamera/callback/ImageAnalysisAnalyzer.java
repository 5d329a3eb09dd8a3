/*
 * Adapts CameraX's analyzer interface to an ImageAnalysisCallback that is held only weakly. Each
 * frame is forwarded while the callback is still reachable and skipped once it has been collected.
 */
package com.huawei.easycamera.callback;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import java.lang.ref.WeakReference;

/**
 * Define ImageAnalysis.Analyzer.
 *
 */
public class ImageAnalysisAnalyzer implements ImageAnalysis.Analyzer {
    /**
     * Weak, so this analyzer does not keep the callback or its owner reachable.
     */
    public WeakReference<ImageAnalysisCallback> callbackReference;

    /**
     * Construct ImageAnalysisAnalyzer.
     *
     * @param imageAnalysisCallback callback.
     */
    public ImageAnalysisAnalyzer(@NonNull ImageAnalysisCallback imageAnalysisCallback) {
        callbackReference = new WeakReference<>(imageAnalysisCallback);
    }

    @Override
    public void analyze(@NonNull ImageProxy imageProxy) {
        ImageAnalysisCallback imageAnalysisCallback = callbackReference.get();
        if (imageAnalysisCallback != null) {
            imageAnalysisCallback.analyze(imageProxy);
        }
    }
}
