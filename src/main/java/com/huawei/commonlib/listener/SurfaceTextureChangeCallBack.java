/*
 * Callback contract reporting a non-null SurfaceTexture's new width and height after resizing.
 */
package com.huawei.commonlib.listener;

import android.graphics.SurfaceTexture;

import androidx.annotation.NonNull;

/**
 * 显示区域改变监听
 */
public interface SurfaceTextureChangeCallBack {
    void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture textureView, int width, int height);
}
