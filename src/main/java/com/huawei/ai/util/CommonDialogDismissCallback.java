/*
 * Single-method callback, implemented by a dialog's owner to learn that the dialog has closed.
 */
package com.huawei.ai.util;

/**
 * 弹框消失回调
 */
public interface CommonDialogDismissCallback {
    void onDismiss();
}
