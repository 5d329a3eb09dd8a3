package com.huawei.commonlib.view.refresh;

/**
 * Callbacks a footer receives from RefreshLayout over one load-more cycle, from begin through pull
 * and release to complete.
 */
public interface RefreshFooterListener {
    /**
     * handle start load
     *
     * @param refreshLayout refreshLayout
     */
    void onBegin(RefreshLayout refreshLayout);

    /**
     * handle refreshing...
     *
     * @param refreshLayout refreshLayout
     */
    void onRefreshing(RefreshLayout refreshLayout);

    /**
     * handle pull event
     *
     * @param refreshLayout refreshLayout
     * @param fraction      fraction
     */
    void onPull(RefreshLayout refreshLayout, float fraction);

    /**
     * handle release event
     *
     * @param refreshLayout refreshLayout
     * @param fraction      fraction
     */
    void onRelease(RefreshLayout refreshLayout, float fraction);

    /**
     * handle complete load
     *
     * @param refreshLayout refreshLayout
     * @param haveNoMore    hasNoMore
     */
    void onComplete(RefreshLayout refreshLayout, boolean haveNoMore);
}
