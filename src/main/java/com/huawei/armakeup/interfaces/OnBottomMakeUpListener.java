package com.huawei.armakeup.interfaces;

/**
 * 消失fragment和点击拍照控件的监听器
 *
 */
public interface OnBottomMakeUpListener {
    /**
     * 点击拍照
     */
    void onTakePhoto();

    /**
     * 关闭fragment
     */
    void onDismissClick();
}
