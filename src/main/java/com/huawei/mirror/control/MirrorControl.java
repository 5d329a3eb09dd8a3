/*
 * Declares only the listener contract that the mirror's controls use to report brightness and
 * light changes; the private constructor keeps the class from being instantiated.
 */
package com.huawei.mirror.control;

/**
 * The classic mirror's controls.
 */
public final class MirrorControl {
    private MirrorControl() {
    }

    /**
     * Listener for brightness and light changes from the mirror controls.
     */
    public interface OnBrightnessBarChangedListener {
        boolean onBrightnessChanged(boolean state);

        boolean onLightChanged();
    }
}
