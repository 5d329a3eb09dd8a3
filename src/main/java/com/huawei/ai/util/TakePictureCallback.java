package com.huawei.ai.util;

import android.graphics.Bitmap;

/**
 * 拍照回调
 *
 */
public interface TakePictureCallback {
    /**
     * TakePicture成功回调
     *
     * @param requestCode requestCode
     * @param bitmap 位图
     * @param screenType 屏幕方向类型
     */
    void onPickSuccessListener(int requestCode, Bitmap bitmap, int screenType);
}
