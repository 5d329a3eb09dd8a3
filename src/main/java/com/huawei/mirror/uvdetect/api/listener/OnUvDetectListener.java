package com.huawei.mirror.uvdetect.api.listener;

/**
 * UV检测回调
 */
public interface OnUvDetectListener {
    /**
     * rgb图像回传
     */
    void onRgbImageToken();

    /**
     * 检测成功
     * @param uvDetect UV检测结果
     */
    void onSuccess(double uvDetect);

    /**
     * 检测失败
     */
    void onFailed();

    /**
     * 检测失败
     * @param errCode 错误码
     */
    void onFailed(int errCode);
}
