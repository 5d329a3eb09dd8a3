/*
 * bindView wires three click listeners that forward to one listener. The plus and minus buttons
 * report onBrightnessChanged(true) or onBrightnessChanged(false), and the middle one reports
 * onLightChanged. The highlight methods mark a step button as selected, optionally without
 * animation. Calls made before bindView are ignored.
 */
package com.huawei.mirror.control;

import android.view.View;
import android.view.ViewGroup;

import com.huawei.mirror.R;

/**
 * The classic mirror's brightness bar: a minus button, the light toggle in the middle and a plus
 * button. With the flash on, the two buttons step the flash level, else the screen brightness.
 */
public class BrightnessBarController {
    private MirrorControl.OnBrightnessBarChangedListener listener;
    private View increaseButton;
    private View decreaseButton;
    private View middleButton;

    public void setOnBrightnessBarChangedListener(MirrorControl.OnBrightnessBarChangedListener listener) {
        this.listener = listener;
    }

    /**
     * The bar's first child dims, its last brightens.
     */
    public void bindView(View root) {
        // root must be a ViewGroup; anything else throws a ClassCastException.
        ViewGroup bar = (ViewGroup) root;
        decreaseButton = bar.getChildAt(0);
        increaseButton = bar.getChildAt(bar.getChildCount() - 1);
        middleButton = root.findViewById(R.id.brightnessbar_middle);
        // The listener field is read at click time, so it may be set before or after bindView.
        // While it is null, taps do nothing.
        increaseButton.setOnClickListener(view -> {
            if (listener != null) {
                listener.onBrightnessChanged(true);
            }
        });
        decreaseButton.setOnClickListener(view -> {
            if (listener != null) {
                listener.onBrightnessChanged(false);
            }
        });
        middleButton.setOnClickListener(view -> {
            if (listener != null) {
                listener.onLightChanged();
            }
        });
    }

    /**
     * The light toggle is usable only while the flash is allowed; both step buttons lose their
     * highlight.
     */
    public void updateFlashState(boolean flashEnabled) {
        if (middleButton == null) {
            return;
        }
        middleButton.setEnabled(flashEnabled);
        // Both highlights are cleared at once, with no drawable animation.
        setIncreaseHighlighted(false, false);
        setDecreaseHighlighted(false, false);
    }

    public void setIncreaseHighlighted(boolean highlighted, boolean animate) {
        setHighlighted(increaseButton, highlighted, animate);
    }

    public void setDecreaseHighlighted(boolean highlighted, boolean animate) {
        setHighlighted(decreaseButton, highlighted, animate);
    }

    private static void setHighlighted(View button, boolean highlighted, boolean animate) {
        if (button == null) {
            return;
        }
        button.setSelected(highlighted);
        if (!animate) {
            // Without this, the drawables would animate to the new selected state; jumping skips
            // that transition.
            button.jumpDrawablesToCurrentState();
        }
    }
}
