/*
 * CollapsingToolbarLayout whose height can be set from its width through the withHeightRatio
 * attribute, as height = width / ratio.
 */
package com.huawei.commonlib.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.huawei.hvi.foundation.utils.MathUtils;
import com.huawei.mirror.common.R;

/**
 * 配置比例的CollapsingToolbarLayout，用于适配不同的屏幕或窗口
 */
public class RatioCollapsingToolbarLayout extends CollapsingToolbarLayout {
    public float heightRatio;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs 属性值
     */
    public RatioCollapsingToolbarLayout(Context context,
        AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs,
            R.styleable.RatioCollapsingToolbarLayout);

        // 如果不设置，默认为0，默认不影响布局 ratio如果大小为1，高度将等于宽度
        heightRatio = array
            .getFloat(R.styleable.RatioCollapsingToolbarLayout_withHeightRatio, 0f);
        array.recycle();
    }

    @SuppressLint("WrongCall")
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures normally first, so the layout keeps its own size when no ratio applies or the
        // width spec size is 0.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (width <= 0) {  // 宽度未知时不按比例调整高度
            return;
        }

        // Only a ratio above zero triggers the second pass, which forces an EXACTLY height of
        // width / ratio. Example: width 1080 with ratio 2 gives 540, and ratio 0.5 gives 2160.
        if (!MathUtils.biggerOrEqual(0f, heightRatio)) {
            super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec((int) (width / heightRatio),
                    MeasureSpec.EXACTLY));
        }
    }

}
