/*
 * Callback contract with one no-argument method called on dialog dismissal.
 */
package com.huawei.commonlib.listener;

public interface DialogDismissListener {
    void onDismiss();
}
