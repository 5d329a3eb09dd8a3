/*
 * Adds horizontal spacing to RecyclerView items. The first item gets edgeSpacing on its leading
 * side, the last gets itemSpacing leading and edgeSpacing trailing, and the rest get only
 * itemSpacing leading. The sides are mirrored for right-to-left layouts.
 */
package com.huawei.ai.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hvi.foundation.utils.LanguageUtils;

public class SkinTipRecommendItemDecoration extends RecyclerView.ItemDecoration {
    public int edgeSpacing;

    public int itemSpacing;

    public SkinTipRecommendItemDecoration(int edgeSpacing, int itemSpacing) {
        this.edgeSpacing = edgeSpacing;
        this.itemSpacing = itemSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        int left;
        int right = 0;

        // Example with edge 16, item 8 and three items: the (left, right) offsets are (16, 0), (8,
        // 0) and (8, 16); a single item gets only (16, 0).
        if (position == 0) {
            left = edgeSpacing;
        } else {
            int count = adapter != null ? adapter.getItemCount() : 0;
            if (position == count - 1) {
                right = edgeSpacing;
                left = itemSpacing;
            } else {
                left = itemSpacing;
            }
        }

        // In right-to-left layouts the leading side is the right, so left and right swap.
        if (!LanguageUtils.isRTL()) {
            outRect.right = right;
            outRect.left = left;
        } else {
            outRect.left = right;
            outRect.right = left;
        }

    }
}
