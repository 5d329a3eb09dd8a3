/*
 * Lets a dialog report to its host: a string action on click, such as "exit", and a separate
 * notice on dismissal.
 */
package com.huawei.fairyapi.interfaces;

/**
 * 该类的入参是一个String类型，后续进行窗口判断的时候可以采用String类型参数
 */
public interface OnDialogClickListener {
    void onDialogClickListener(String s);
    void onDialogDismiss();
}
