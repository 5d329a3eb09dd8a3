/*
 * A ring progress view whose measuring, drawing and progress handling all come from BaseCircleBar;
 * the shorter constructors delegate to the three-argument one, which passes everything up and then
 * obtains and recycles the HomeCircleBar attribute array.
 */
package com.huawei.ai.view.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.huawei.ai.R;

/**
 * Ai home circle bar
 *
 */
public class AiHomeCircleBar extends BaseCircleBar {
    public AiHomeCircleBar(Context context) {
        this(context, null);
    }

    public AiHomeCircleBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiHomeCircleBar(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.HomeCircleBar);

        typeArray.recycle();
    }

}
