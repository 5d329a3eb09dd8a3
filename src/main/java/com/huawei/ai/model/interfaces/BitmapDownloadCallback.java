package com.huawei.ai.model.interfaces;

import android.graphics.Bitmap;

/**
 * 类 描 述：bitmap download callback
 */
public interface BitmapDownloadCallback {
    /**
     * Downloaded image together with its request status.
     */
    void onResponse(int status, Bitmap bitmap);
}
