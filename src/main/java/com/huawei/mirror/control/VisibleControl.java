/*
 * Common show and hide contract for the mirror screen's overlay controls.
 */
package com.huawei.mirror.control;

public interface VisibleControl {

    void hide();

    void show();
}
