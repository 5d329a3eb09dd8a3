package com.huawei.commonlib.gl.interfaces;

/**
 * 双景预览画面渲染回调
 *
 */
public interface DualPreviewRenderCallback {
    /**
     * 纹理绑定完毕
     */
    void onSurfaceCreated();

    /**
     * 可视区域发生改变
     *
     * @param width 宽
     * @param height 高
     */
    void onSurfaceChanged(int width, int height);

    /**
     * 开始绘制
     */
    void onDrawFrame();
}
