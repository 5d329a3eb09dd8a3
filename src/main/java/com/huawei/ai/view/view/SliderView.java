/*
 * A plain View with only the two constructors used from code and from layout XML. It adds no
 * drawing of its own, so its look comes from its attributes and background.
 */
package com.huawei.ai.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * The marker on a report item's score track; the fragments move it along the track to the score.
 */
public class SliderView extends View {

    public SliderView(Context context) {
        super(context);
    }

    public SliderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
