/*
 * Lays out child views left to right and wraps them onto new rows when the next child would
 * overflow the padded width. onMeasure rebuilds the row list on every pass, using the shared
 * fields lines, currentLine and currentLineWidth, and from that list computes the height it needs.
 * onLayout then places each stored FlowLine from top to bottom, so it depends on a measure pass
 * having run first.
 */
package com.huawei.commonlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import unnamed.FlowLine;

/**
 * 定义流式布局
 *
 */
public class FlowLayoutView extends ViewGroup {

    /**
     * 默认布局
     */
    public static final int DEFAULT_MODE = 1;

    /**
     * Passed unchanged to FlowLine.layoutViews for every row in onLayout.
     */
    public int defaultDisplayMode = DEFAULT_MODE;

    /**
     * 横向间隔
     */
    public int horizontalSpacing = 24;

    /**
     * 纵向间隔
     */
    public int verticalSpacing = 24;

    /**
     * 记录所有的行
     */
    public final List<FlowLine> lines = new ArrayList<>();

    /**
     * 记录当前行
     */
    public FlowLine currentLine;

    /**
     * 当前行宽
     */
    public int currentLineWidth = 0;

    public FlowLayoutView(Context context) {
        super(context);
    }

    public FlowLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Creates a row only when none exists yet, so a row that is already being filled is kept.
     */
    public final void ensureCurrentLine() {
        if (currentLine == null) {
            currentLine = new FlowLine();
        }
    }

    /**
     * Drops the rows from the previous measure pass so that onMeasure starts from an empty state.
     */
    public final void reset() {
        lines.clear();
        currentLine = new FlowLine();
        currentLineWidth = 0;
    }

    /**
     * currentLineWidth carries one trailing horizontalSpacing per child, so the last one is
     * subtracted. For children of 100 and 100 with spacing 24, the accumulated width is 248 and
     * the stored used width is 224.
     */
    public final void finishLine() {
        // 去掉行尾多余的横向间隔
        if (currentLineWidth > 0) {
            currentLine.setUsedWidth(currentLineWidth - horizontalSpacing);
        }
        if (currentLine != null) {
            lines.add(currentLine);
        }
        currentLineWidth = 0;
        currentLine = new FlowLine();
    }

    public void setDefaultDisplayMode(int mode) {
        defaultDisplayMode = mode;
    }

    /**
     * Children inflated from XML get MarginLayoutParams, so margin attributes are parsed for them.
     */
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * Top offsets build up row by row: with rows of height 50 and 60 and spacing 24, they start at
     * paddingTop and at paddingTop + 74.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int containsWidth = getMeasuredWidth() - paddingLeft - getPaddingRight();
        for (FlowLine line : lines) {
            line.layoutViews(defaultDisplayMode, paddingLeft, paddingTop, containsWidth,
                horizontalSpacing);
            paddingTop += line.getLineHeight() + verticalSpacing;
        }

    }

    /**
     * The width is always taken as the spec size, whatever its mode; only the height is resolved
     * against what the content needs.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 获取控件宽高的测量模式和尺寸
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingBottom() - getPaddingTop();
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        reset();
        ensureCurrentLine();
        // 根据子view宽高进行分行布局
        int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            View child = getChildAt(i);
            // An EXACTLY parent spec is loosened to AT_MOST so that a child can be narrower than
            // the full row instead of being forced to fill it.
            child.measure(
                MeasureSpec
                    .makeMeasureSpec(widthSize,
                        widthSpecMode == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : widthSpecMode),
                MeasureSpec.makeMeasureSpec(heightSize,
                    heightSpecMode == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : heightSpecMode));
            int childWidth = child.getMeasuredWidth();
            // The check adds the child's width to a running width that already includes spacing.
            // With widthSize 300, spacing 24 and three 100-wide children, the third gives 248 +
            // 100 = 348 > 300 and starts a new row.
            if (currentLineWidth + childWidth > widthSize) {
                finishLine();
            }
            currentLineWidth += childWidth + horizontalSpacing;
            currentLine.setUsedWidth(currentLineWidth);
            currentLine.addView(child);
        }
        // 完成最后一行
        if (currentLine != null && !lines.contains(currentLine)) {
            finishLine();
        }
        // 控件所需实际高度
        int requiredFlowLayoutHeight = getPaddingBottom() + getPaddingTop();
        int requiredLineHeights = 0;
        for (FlowLine line : lines) {
            requiredLineHeights += line.getLineHeight();
        }
        // The vertical spacing goes only between rows, so there are n - 1 gaps. For example,
        // padding 10 + 10, rows of 50 and 60, and spacing 24 give 154.
        requiredFlowLayoutHeight += requiredLineHeights + verticalSpacing * (lines.size() - 1);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
            resolveSize(requiredFlowLayoutHeight, heightMeasureSpec));
    }

}
