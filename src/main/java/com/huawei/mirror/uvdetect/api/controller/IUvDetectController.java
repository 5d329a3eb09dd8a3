package com.huawei.mirror.uvdetect.api.controller;

import android.graphics.SurfaceTexture;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import com.huawei.mirror.uvdetect.api.listener.OnUvDetectListener;

/**
 * UV检测控制器
 */
public interface IUvDetectController {
    /**
     * 开始UV检测
     * @param listener 检测结果回调
     */
    void startDetectUv(@NonNull OnUvDetectListener listener);

    /**
     * 开始预览
     */
    void startPreview();

    /**
     * 停止预览
     */
    void stopPreview();

    /**
     * 设置Surface texture
     * @param surfaceTexture Surface texture
     */
    void setSurfaceTexture(SurfaceTexture surfaceTexture);

    /**
     * 设置Surface view
     * @param surfaceView Surface view
     */
    void setSurfaceTexture(SurfaceView surfaceView);

    /**
     *  释放
     */
    void release();

    /**
     * 预览状态
     * @return 预览状态
     */
    boolean isPreviewVisible();
}
