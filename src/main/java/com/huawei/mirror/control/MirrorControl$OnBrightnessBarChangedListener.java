package com.huawei.mirror.control;

/**
 * Listener for brightness and light changes from the mirror controls.
 */
public interface MirrorControl$OnBrightnessBarChangedListener {
    boolean onBrightnessChanged(boolean state);

    boolean onLightChanged();
}
