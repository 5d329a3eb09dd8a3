package com.huawei.mirror.fragment;

/**
 * 底部切换皮肤列表接口
 */
public interface OnBottomChangeSkinListener {
    /**
     * take photo
     */
    void onTakePhoto();

    /**
     * show skinFragment animation
     */
    void onShownClick();

    /**
     * dismiss skinFragment animation
     */
    void onDismissClick();
}
