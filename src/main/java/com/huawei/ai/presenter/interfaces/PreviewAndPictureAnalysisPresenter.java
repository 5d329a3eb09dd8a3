package com.huawei.ai.presenter.interfaces;

import android.graphics.Rect;

import com.huawei.ai.presenter.base.BasePresenter;
import com.huawei.ai.view.interfaces.ICameraView;

/**
 * 预览分析
 */
public interface PreviewAndPictureAnalysisPresenter extends BasePresenter<ICameraView> {
    /**
     * 摄像头打开
     *
     * @param cameraId 摄像头 ID
     */
    void onCameraOpened(int cameraId);

    /**
     * 拍照
     *
     * @param data picture data
     * @param rect 图像框
     */
    void onPictureTaken(byte[] data, Rect rect);

    /**
     * 拍照
     *
     * @param data   picture data
     * @param rect   图像框
     * @param width  宽度
     * @param height 高度
     */
    void onUvPictureTaken(int[] data, Rect rect, int width, int height);

    /**
     * 聚焦
     *
     * @param isAutoFocused 自动聚焦
     */
    void onFocused(boolean isAutoFocused);

    /**
     * 摄像头 预览
     *
     * @param data yuv 数据
     * @param rect 图像框
     */
    void onPreviewCallback(byte[] data, Rect rect);

    /**
     * 开始 camera
     */
    void onStartCamera();

    /**
     * 停止 camera
     */
    void onStopCamera();

    /**
     * 开始拍照
     */
    void takePhoto();

    /**
     * camera 关闭
     */
    void onCameraClosed();
}
