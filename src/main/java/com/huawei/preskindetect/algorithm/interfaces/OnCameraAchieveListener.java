/*
 * Callback that receives raw camera preview bytes with a screen rectangle.
 */
package com.huawei.preskindetect.algorithm.interfaces;

import android.graphics.Rect;

/**
 * Camera preview data callback
 */
public interface OnCameraAchieveListener {
    void onPreviewData(byte[] data, Rect itemBeanScreenRect);
}
