// Stand-in for the HwUIKit progress bar: a ProgressBar whose indeterminate look is the HwUIKit loading ring.
package com.huawei.uikit.hwprogressbar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.huawei.uikit.animations.drawable.HwSeekableGravitationalLoadingDrawable;

public class HwProgressBar extends ProgressBar {
    public HwProgressBar(Context context) {
        this(context, null);
    }

    public HwProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public HwProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isIndeterminate()) {
            setIndeterminateDrawable(new HwSeekableGravitationalLoadingDrawable());
        }
    }

    /**
     * The flicker highlight is not drawn by this progress bar.
     */
    public void setFlickerEnable(boolean enable) {
    }
}
