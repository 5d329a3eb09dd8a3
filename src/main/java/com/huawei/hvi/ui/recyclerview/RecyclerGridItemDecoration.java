/*
 * Sets grid item offsets so that horizontalSpacing separates columns and verticalSpacing separates
 * rows. It takes the column count from a GridLayoutManager, or uses 2 for any other layout
 * manager, and skips headers when the adapter is a HeaderViewRecyclerAdapter.
 */
package com.huawei.hvi.ui.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 用于RecyclerView 宫格管理的偏移处理类，仅支持横向水平间距以及纵向垂直间距，同时必须固定每行偏移值相同。
 */
public class RecyclerGridItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * 划分item水平间距，以像素为单位，按列平分到每个item的左右两侧
     */
    public int horizontalSpacing;

    /**
     * 非首行item顶部的垂直间距，以像素为单位
     */
    public int verticalSpacing;

    /**
     * 为了兼容HeaderViewRecyclerAdapter而设计的偏移值，也就是其自身无法拦截但是又想改变数据个数的情况下使用
     */
    public int positionOffset;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView
        parent, @NonNull RecyclerView.State state) {
        int columnNumber = 2;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            columnNumber = gridLayoutManager.getSpanCount();
        }
        // positionOffset is added before headers are taken off.
        int position = parent.getChildAdapterPosition(view) + positionOffset;

        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter instanceof HeaderViewRecyclerAdapter) {
            if (position < ((HeaderViewRecyclerAdapter) adapter).getHeaderCount()) {
                // Header items return with outRect left as it was given.
                return;
            }
            position -= ((HeaderViewRecyclerAdapter) adapter).getHeaderCount();
        }
        int currentColumn = position % columnNumber;
        int start = currentColumn * horizontalSpacing / columnNumber;
        // Each gap adds up to horizontalSpacing: with 30 and 3 columns, columns get start and end
        // 0/20, 10/10 and 20/0.
        int end = horizontalSpacing - (currentColumn + 1) * horizontalSpacing / columnNumber;
        // Right-to-left layouts mirror the two sides.
        if (view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            outRect.left = end;
            outRect.right = start;
        } else {
            outRect.left = start;
            outRect.right = end;
        }

        // The first row gets no top spacing.
        if (position < columnNumber) {
            return;
        }

        outRect.top = verticalSpacing;
    }
}
