/*
 * Fragment base that lazily builds and caches layout managers and item decorations for its lists.
 * Each getter creates its object on the first call and returns the same instance afterwards.
 * Because the getters read the context and resources, the fragment has to be attached when they
 * are first called.
 */
package com.huawei.commonlib.base;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.huawei.commonlib.BaseFragment;
import com.huawei.commonlib.decoration.CommonItemDecoration;
import com.huawei.mirror.common.R;

/**
 * RecyclerBaseFragment
 *
 */
public abstract class RecyclerBaseFragment extends BaseFragment {
    public LinearLayoutManager horizontalLayoutManager;

    public LinearLayoutManager verticalLayoutManager;

    public CommonItemDecoration itemDecoration;

    public CommonItemDecoration topSpaceDecoration;

    public LinearLayoutManager getHorizontalLayoutManager() {
        // One cached instance is kept. A RecyclerView rejects a LayoutManager that is already
        // attached to another RecyclerView, so this instance suits a single horizontal list.
        if (horizontalLayoutManager == null) {
            horizontalLayoutManager = new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false);
        }
        return horizontalLayoutManager;
    }


    public CommonItemDecoration getItemDecoration(boolean tag) {
        // The tag only matters on the first call; later calls return the decoration built with the
        // first value, whatever tag they pass.
        if (itemDecoration == null) {
            itemDecoration = new CommonItemDecoration(getResources().getDimensionPixelSize(R.dimen.ui_12_dp),
                    getResources().getDimensionPixelSize(R.dimen.ui_8_dp), 0, 0, tag);
        }
        return itemDecoration;
    }

    /**
     * item装饰 纵向顶部间隔
     *
     * @return item装饰
     */
    public CommonItemDecoration getTopSpaceDecoration() {
        if (topSpaceDecoration == null) {
            int topSpace = R.dimen.recyclerview_top_space_expand;
            // The first two spacing arguments are 0 and the next two are both the top-space
            // dimension.
            topSpaceDecoration =
                    new CommonItemDecoration(0, 0,
                            getResources().getDimensionPixelSize(topSpace),
                            getResources().getDimensionPixelSize(topSpace), true);
        }
        return topSpaceDecoration;
    }

    /**
     * getVerticalLayoutManager
     * @return LinearLayoutManager
     */
    public LinearLayoutManager getVerticalLayoutManager() {
        if (verticalLayoutManager == null) {
            // reverseLayout is true, so the first adapter item is laid out at the bottom end.
            verticalLayoutManager = new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, true);
        }
        return verticalLayoutManager;
    }
}
