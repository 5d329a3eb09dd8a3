/*
 * Receives camera lifecycle, focus and shutter events, plus raw preview, picture and UV pixel data
 * with a region of interest, and can trigger a capture.
 */
package com.huawei.ai.model.interfaces;

import android.graphics.Rect;

public interface PreviewAndPictureAnalysisModel {
    void onFocused(boolean success);

    void onStartCamera();

    void onStopCamera();

    void onCameraOpened(int cameraId);

    void onCameraClosed();

    void onShutterOn();

    void onPictureTaken(byte[] bytes, Rect roi);

    void onPreviewCallback(byte[] bytes, Rect roi);

    void onUvPictureTaken(int[] pixels, Rect roi, int width, int height);

    void takePhoto();
}
