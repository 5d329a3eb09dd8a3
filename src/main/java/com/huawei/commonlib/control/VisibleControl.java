/*
 * Lets a caller hide or show an implementer without knowing its type.
 */
package com.huawei.commonlib.control;

public interface VisibleControl {

    void hide();

    void show();

}
