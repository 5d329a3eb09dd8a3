/*
 * ClickableSpan that forwards a click to an optional ClickCallback and then to
 * ViewClickInstrumentation. It draws the link text in a chosen color without an underline.
 */
package com.huawei.commonlib.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.mirror.common.R;

/**
 * 自定义点击事件Span类
 *
 */
public class CustomizeClickableSpan extends ClickableSpan {

    public ClickCallback clickCallback;

    /**
     * -1 means keep the paint's default color. An ARGB color of -1 (0xFFFFFFFF, opaque white)
     * passed to the two-argument constructor is therefore never applied.
     */
    public int linkColor = -1;

    /**
     * 默认使用紫色链接颜色
     * @param callback   点击监听回调
     */
    public CustomizeClickableSpan(ClickCallback callback) {
        clickCallback = callback;
        // The color is resolved once, at construction, through AppContext, so the application
        // context must already be available.
        linkColor = AppContext.getContext().getResources().getColor(R.color.common_purple);
    }

    public CustomizeClickableSpan(ClickCallback callback, int color) {
        this.clickCallback = callback;
        this.linkColor = color;
    }

    @Override
    @HAInstrumented
    public void onClick(@NonNull View widget) {
        if (clickCallback != null) {
            clickCallback.doClicked(widget);
        }
        // The instrumentation call runs even when no callback is set.
        ViewClickInstrumentation.clickOnView(widget);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint paint) {
        super.updateDrawState(paint);
        if (linkColor != -1) {
            paint.setColor(linkColor);
        }
        // super.updateDrawState sets an underline, and this line turns it off again after the
        // color is applied.
        paint.setUnderlineText(false);
    }

    /**
     * 接口类： 用于点击事件回调，处理具体业务
     *
     */
    public interface ClickCallback {
        /**
         * 点击回调
         *
         * @param widget 被点击的视图
         */
        void doClicked(@NonNull View widget);
    }
}
