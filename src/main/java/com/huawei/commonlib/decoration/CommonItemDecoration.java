/*
 * Computes the spacing around each item of a RecyclerView row. The item at adapter position 0 is
 * treated as the leading edge and the item at the last position as the trailing edge.
 * getItemOffsets picks one of three cases from the item's position and the adapter count, and
 * fills four local values from the configured spacings. It then writes them into outRect, swapping
 * left and right in right-to-left layouts so that edge spacing stays on the outer side of the row.
 */
package com.huawei.commonlib.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hvi.foundation.utils.LanguageUtils;

/**
 * RecyclerView ItemDecoration 通用分割线
 */
public class CommonItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * 内容区域 左右间距大小
     */
    public final int horizontalEdgeSpacing;

    /**
     * 行内 item之间的横向间距大小
     */
    public final int horizontalSpacing;

    /**
     * 竖向间距大小，在首个item的 上方以及尾行 item 的 底部
     */
    public final int edgeSpacing;

    /**
     * 行与行 之间的竖间距，也就是非首个item的顶部间距
     */
    public final int verticalSpacing;

    /**
     * When true, the last item gets only the trailing edge spacing. When false, it also gets the
     * row spacing on top, the between-item spacing on its leading side and edgeSpacing at the
     * bottom.
     */
    public final boolean hasEdgeSpacing;

    public CommonItemDecoration(int horizontalEdgeSpacing, int horizontalSpacing, int edgeSpacing, int verticalSpacing,
        boolean hasEdgeSpacing)
    {
        this.horizontalEdgeSpacing = horizontalEdgeSpacing;
        this.horizontalSpacing = horizontalSpacing;
        this.edgeSpacing = edgeSpacing;
        this.verticalSpacing = verticalSpacing;
        this.hasEdgeSpacing = hasEdgeSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state)
    {
        // Every branch below assigns all four values, so none needs a default.
        int leftInterval;
        int rightInterval;
        int topInterval;
        int bottomInterval;
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int itemCount = 0;
        int currentPosition = parent.getChildAdapterPosition(view);

        // Example with horizontalEdgeSpacing 16 and horizontalSpacing 8 over five items: position
        // 0 gets left 16, positions 1 to 3 get left 8, and position 4 gets right 16, with left 0
        // when hasEdgeSpacing is true. A one-item list only takes this branch, so it never
        // receives trailing spacing.
        if (currentPosition == 0) {
            // 首行的item相对于 RecyclerView 需要设置水平间距 和 顶部间距
            leftInterval = horizontalEdgeSpacing;
            rightInterval = 0;
            topInterval = edgeSpacing;
            bottomInterval = 0;
        } else {
            if (adapter != null) {
                itemCount = adapter.getItemCount();
            }
            // With a null or empty adapter itemCount stays 0, so only a view reporting position -1
            // matches here.
            if (currentPosition == itemCount - 1) {
                // 尾行的item 设置右侧边缘间距，hasEdgeSpacing 为 false 时还需设置其余间隔
                if (hasEdgeSpacing) {
                    leftInterval = 0;
                    rightInterval = horizontalEdgeSpacing;
                    topInterval = 0;
                    bottomInterval = 0;
                } else {
                    leftInterval = horizontalSpacing;
                    rightInterval = horizontalEdgeSpacing;
                    topInterval = verticalSpacing;
                    bottomInterval = edgeSpacing;
                }
            } else {
                // 不是首行也不是尾行，则 需要设置 item 中各边的间隔
                leftInterval = horizontalSpacing;
                rightInterval = 0;
                topInterval = verticalSpacing;
                bottomInterval = 0;
            }
        }

        if (LanguageUtils.isRTL()) {
            outRect.left = rightInterval;
            outRect.right = leftInterval;
        } else {
            outRect.left = leftInterval;
            outRect.right = rightInterval;
        }
        outRect.top = topInterval;
        outRect.bottom = bottomInterval;
    }
}
