package com.huawei.mirror.interfaces;

/**
 * 底部拍照按钮回调
 *
 */
public interface OnBottomActionCallBack {
    /**
     * 拍照
     */
    void onTakePhoto();

    /**
     * 进入后台
     */
    void onBKEnter();
}
