package com.huawei.mirror.discover.widget.refresh;

/**
 * This class is refresh layout listener
 *
 */
public abstract class RefreshLayoutListener {
    /**
     * Refresh requires a callback
     *
     * @param refreshLayout refreshLayout
     */
    public abstract void onRefresh(RefreshLayout refreshLayout);

    /**
     * Load more requires a callback
     *
     * @param refreshLayout refreshLayout
     */
    public void onLoadMore(RefreshLayout refreshLayout) {}

    /**
     * Called when refreshing has finished.
     */
    public void onFinishRefresh() {}

    /**
     * Called when loading more has finished.
     */
    public void onFinishLoadMore() {}
}
