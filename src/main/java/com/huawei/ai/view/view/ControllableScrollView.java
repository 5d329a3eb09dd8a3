/*
 * Lets layout XML cap the size of a ScrollView. The constructor reads two optional pixel limits,
 * and onMeasure swaps the parent's spec for an AT_MOST spec of that size.
 */
package com.huawei.ai.view.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.huawei.ai.R;

/**
 * 可控制宽高的ScrollView
 */
public class ControllableScrollView extends ScrollView {
    /**
     * 0, the default when the attribute is absent, means no cap.
     */
    public int maxHeight;

    public int maxWidth;

    public ControllableScrollView(Context context) {
        this(context, null);
    }

    public ControllableScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ControllableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ControllableScrollView);
        maxHeight = attributes.getDimensionPixelSize(
                R.styleable.ControllableScrollView_cs_max_height, 0);
        maxWidth = attributes.getDimensionPixelSize(
                R.styleable.ControllableScrollView_cs_max_width, 0);
        attributes.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight != 0) {
            // 需要将设置的最大高度转成MeasureSpec
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
        }
        if (maxWidth != 0) {
            // 需要将设置的最大宽度转成MeasureSpec
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
