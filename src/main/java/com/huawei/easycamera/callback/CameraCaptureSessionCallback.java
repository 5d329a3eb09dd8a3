package com.huawei.easycamera.callback;

import android.hardware.camera2.TotalCaptureResult;

import androidx.annotation.NonNull;

/**
 * Camera Capture Session Callback.
 *
 */
public interface CameraCaptureSessionCallback {
    /**
     * Called when capture has completed.
     *
     * @param totalCaptureResult result.
     */
    void onCaptureCompleted(@NonNull TotalCaptureResult totalCaptureResult);
}
