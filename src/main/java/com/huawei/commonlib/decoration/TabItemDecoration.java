/*
 * Computes the spacing around each item of a RecyclerView row like CommonItemDecoration, except
 * that the last item always keeps the between-item spacing on its leading side and the row spacing
 * on top. All four sides start at 0, and the item's adapter position selects which sides are
 * raised. The result is written into outRect, with left and right swapped in right-to-left
 * layouts.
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
public class TabItemDecoration extends RecyclerView.ItemDecoration {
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
     * Only affects the last item: when false, that item also gets edgeSpacing at the bottom.
     */
    public final boolean hasEdgeSpacing;

    public TabItemDecoration(int horizontalEdgeSpacing, int horizontalSpacing, int edgeSpacing, int verticalSpacing,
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
        // Sides that no branch raises stay 0, for example the right side of every item but the
        // last.
        int leftSpace = 0;
        int rightSpace = 0;
        int topSpace = 0;
        int bottomSpace = 0;
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int itemCount = 0;
        int currentPosition = parent.getChildAdapterPosition(view);

        if (currentPosition == 0) {
            // 首行的item相对于 RecyclerView 需要设置水平间距 和 顶部间距
            leftSpace = horizontalEdgeSpacing;
            topSpace = edgeSpacing;
        } else {
            if (adapter != null) {
                itemCount = adapter.getItemCount();
            }
            // With no adapter itemCount stays 0, so only a view reporting position -1 would match.
            // Example with five items: position 4 gets left horizontalSpacing, right
            // horizontalEdgeSpacing and top verticalSpacing.
            if (currentPosition == itemCount - 1) {
                // 尾行的item 设置左侧间隔、右侧边缘间距和顶部间隔
                leftSpace = horizontalSpacing;
                rightSpace = horizontalEdgeSpacing;
                topSpace = verticalSpacing;
                // 是否需要底部间隔
                if (!hasEdgeSpacing) {
                    bottomSpace = edgeSpacing;
                }
            } else {
                // 不是首行也不是尾行，则 需要设置 item 中各边的间隔
                leftSpace = horizontalSpacing;
                topSpace = verticalSpacing;
            }
        }

        if (LanguageUtils.isRTL()) {
            outRect.left = rightSpace;
            outRect.right = leftSpace;
        } else {
            outRect.left = leftSpace;
            outRect.right = rightSpace;
        }
        outRect.top = topSpace;
        outRect.bottom = bottomSpace;
    }
}
