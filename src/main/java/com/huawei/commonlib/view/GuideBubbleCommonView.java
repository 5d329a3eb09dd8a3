/*
 * Inflates a guide bubble with its text and confirm button, and exposes setters that adjust the
 * bubble's size, margins, arrow, colours and text. Clicks on the confirm button go to an optional
 * OnClickConfirmListener and are then reported to the analytics instrumentation. Most setters
 * change the bubble's own layout params and apply them again, so calls can be made in any order
 * after construction.
 */
package com.huawei.commonlib.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.utils.AppContext;
import com.huawei.hvi.foundation.utils.LanguageUtils;
import com.huawei.hvi.foundation.utils.StringUtils;
import com.huawei.mirror.common.R;
import com.huawei.uikit.hwbubblelayout.widget.HwBubbleLayout;
import com.huawei.uikit.hwtextview.widget.HwTextView;

import unnamed.ViewUtils;
import unnamed.DimenUtils;

/**
 * 指导框自定义View
 *
 */
public class GuideBubbleCommonView extends FrameLayout {
    public HwBubbleLayout bubbleLayout;

    public HwTextView bubbleText;

    public HwTextView confirmButton;

    public OnClickConfirmListener confirmListener;

    // 构造背景view的上下文
    public Context context;

    /**
     * 确认按钮点击监听
     */
    public interface OnClickConfirmListener {
        /**
         * 点击确认按钮事件
         */
        void onConfirm();
    }

    public GuideBubbleCommonView(Context context) {
        this(context, null);
    }

    public GuideBubbleCommonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Each view reference is looked up once here, after inflation attaches the layout to this
     * FrameLayout.
     */
    public GuideBubbleCommonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.guide_bubble_common_layout, this, true);

        bubbleLayout = view.findViewById(R.id.guide_bubble_layout);
        bubbleText = view.findViewById(R.id.guide_bubble_text);
        confirmButton = view.findViewById(R.id.guide_bubble_confirm);
        confirmButton.setOnClickListener(v -> onConfirmClick(v));
    }

    /**
     * 聚焦确定按钮
     */
    public void focusConfirmButton() {
        ViewUtils.requestFocus(confirmButton);
    }

    /**
     * 点击某元素的回调
     *
     * @param view:绑定的view对象
     */
    @HAInstrumented
    public final void onConfirmClick(View view) {
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
        ViewClickInstrumentation.clickOnView(view);
    }

    /**
     * 设置气泡宽高
     *
     * @param width  气泡宽度
     * @param height 气泡高度
     */
    public void setBubbleSize(int width, int height) {
        ViewGroup.LayoutParams layoutParams = (FrameLayout.LayoutParams) bubbleLayout.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        if (width >= 0) {
            width = DimenUtils.toPx(AppContext.getContext(), width);
        }
        layoutParams.width = width;
        if (height >= 0) {
            height = DimenUtils.toPx(AppContext.getContext(), height);
        } else {
            bubbleLayout.setMinimumHeight(0);
        }
        layoutParams.height = height;
        bubbleLayout.setLayoutParams(layoutParams);
    }

    /**
     * 设置气泡底部箭头
     */
    public void setArrowBottom() {
        if (bubbleLayout != null) {
            bubbleLayout.setArrowDirection(HwBubbleLayout.ArrowDirection.BOTTOM);
        }
    }

    /**
     * 隐藏确定按钮
     */
    public void hideConfirmButton() {
        this.confirmButton.setVisibility(View.GONE);
    }

    /**
     * 气泡边缘距离
     *
     * @return 边缘距离
     */
    public int getBubbleEdgeDistance() {
        return (int) (2.0 * (2.0 - Math.sqrt(2.0)) * bubbleLayout.getBubbleRadius());
    }

    /**
     * 获取气泡半径
     *
     * @return 气泡半径
     */
    public int getBubbleRadius() {
        return bubbleLayout.getBubbleRadius();
    }

    /**
     * 设置箭头的位置
     *
     * @param arrowPosition 箭头偏移量
     */
    public void setArrowPosition(int arrowPosition) {
        if (bubbleLayout != null) {
            bubbleLayout.setArrowPosition(arrowPosition);
        }
    }

    /**
     * 设置箭头是否居中
     *
     * @param centered 箭头是否居中
     */
    public void setArrowPositionCenter(boolean centered) {
        if (bubbleLayout != null) {
            bubbleLayout.setArrowPositionCenter(centered);
        }
    }

    /**
     * 设置箭头的起始位置
     *
     * @param arrowStartLocation 箭头起始位置
     */
    public void setArrowStartLocation(int arrowStartLocation) {
        if (bubbleLayout != null) {
            bubbleLayout.setArrowStartLocation(arrowStartLocation);
        }
    }

    /**
     * 设置气泡背景颜色
     *
     * @param color 气泡背景颜色
     */
    public void setBubbleColor(int color) {
        if (bubbleLayout != null) {
            bubbleLayout.setBubbleColor(DimenUtils.getColor(context, color));
        }
    }

    /**
     * 设置确认按钮的显示文字
     *
     * @param text 按钮文字
     */
    public void setBubbleConfirmText(String text) {
        if (confirmButton == null || !StringUtils.isNotEmpty(text)) {
            return;
        }
        confirmButton.setText(text);
    }

    /**
     * 设置气泡文字内容
     *
     * @param text 气泡内容
     */
    public void setBubbleText(CharSequence text) {
        if (bubbleText == null || TextUtils.isEmpty(text)) {
            return;
        }
        bubbleText.setText(text);
    }

    /**
     * 设置气泡文字颜色
     *
     * @param color 文字颜色
     */
    public void setBubbleTextColor(int color) {
        if (bubbleText != null) {
            bubbleText.setTextColor(color);
        }
    }

    /**
     * 设置气泡外边距
     *
     * @param end 右外边距
     */
    public void setMarginEnd(int end) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bubbleLayout.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        layoutParams.setMarginEnd(end);
        bubbleLayout.setLayoutParams(layoutParams);
    }

    /**
     * 设置气泡外边距
     *
     * @param start 左外边距
     */
    public void setMarginStart(int start) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bubbleLayout.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        layoutParams.setMarginStart(start);
        bubbleLayout.setLayoutParams(layoutParams);
    }

    /**
     * 设置点击确定接口
     *
     * @param listener:监听对象
     */
    public void setOnClickConfirmListener(OnClickConfirmListener listener) {
        confirmListener = listener;
    }

    /**
     * 设置气泡外边距，从右到左布局时不设置
     *
     * @param end 右外边距
     */
    public void setPaddingEnd(int end) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bubbleLayout.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        if (!LanguageUtils.isRTL()) {
            layoutParams.setMarginEnd(end);
        }
        bubbleLayout.setLayoutParams(layoutParams);
        bubbleLayout.setMinimumWidth(
            DimenUtils.getDimensionPixelSize(AppContext.getContext(), R.dimen.ui_160_dp));
    }

    /**
     * Pads this container, not the bubble, with the same value at start and end and with zero at
     * top and bottom.
     */
    public void setRasterize(int paddingStart) {
        setPaddingRelative(paddingStart, 0, paddingStart, 0);
    }

    /**
     * 设置气泡文本框总行数
     *
     * @param lines 设置文本框总行数
     */
    public void setTextMaxLines(int lines) {
        // Text beyond the line limit is cut off with an ellipsis at the end.
        bubbleText.setMaxLines(lines);
        bubbleText.setEllipsize(TextUtils.TruncateAt.END);
    }
}
