/*
 * A TextureView that takes the space it is offered minus the system bar sizes from
 * ViewVisibilityUtil, and measures itself to exactly that size.
 */
package com.huawei.mirror.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hvi.foundation.utils.CastUtils;

import unnamed.ViewVisibilityUtil;

/**
 * 远端直播屏幕TextureView
 */
public class PreTextureViewLayout extends TextureView {
    public PreTextureViewLayout(@NonNull Context context) {
        super(context);
    }

    public PreTextureViewLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PreTextureViewLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int previewWidth = MeasureSpec.getSize(widthMeasureSpec);
        int previewHeight = MeasureSpec.getSize(heightMeasureSpec);
        Activity activity = CastUtils.cast(getContext(), Activity.class);
        // The bar size for true comes off the width and the one for false off the height. Example:
        // offered 1080x2340 with bars of 0 and 120 gives exactly 1080x2220.
        previewWidth = previewWidth - ViewVisibilityUtil.getBarSize(activity, true);
        previewHeight = previewHeight - ViewVisibilityUtil.getBarSize(activity, false);
        super.onMeasure(MeasureSpec.makeMeasureSpec(previewWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(previewHeight, MeasureSpec.EXACTLY));
    }
}
