/*
 * Lets a RefreshLayout call back for pull-down refresh and pull-up load-more; implementers may
 * skip the two completion callbacks.
 */
package unnamed;

import com.huawei.commonlib.view.refresh.RefreshLayout;

/**
 * Callbacks of {@link RefreshLayout}: pull-down refresh and pull-up load-more, and the end of each.
 */
public interface RefreshListener {
    void onRefresh(RefreshLayout refreshLayout);

    void onLoadMore(RefreshLayout refreshLayout);

    default void onRefreshComplete() {
    }

    default void onLoadMoreComplete() {
    }
}
