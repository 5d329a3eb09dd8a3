package com.huawei.mirror.uvdetect.api.reporter;

/**
 * UV检测上报接口
 */
public interface IUvDetectReporter {
    /**
     * 引导指导点击
     * @param scence 入口
     */
    void reportUVIntensityGuideClick(String scence);

    /**
     * 开始测量按钮点击
     * @param scene 入口
     */
    void reportUVIntensityStartClick(String scene);

    /**
     * 引导提示文本点击
     * @param scene 入口
     */
    void reportUVIntensityEntranceClick(String scene);

    /**
     * 检测结果上报
     * @param scene 入口
     * @param exposure 曝晒时间
     * @param uvDetectProgress 进度
     */
    void reportUVIntensityResult(String scene, int exposure, int uvDetectProgress);
}
