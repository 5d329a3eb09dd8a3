package com.huawei.commonlib.view.refresh;

/**
 * Callbacks a header receives from RefreshLayout over one pull-to-refresh cycle.
 */
public interface RefreshHeaderListener {
    /**
     * handle beginRefresh
     *
     * @param refreshLayout refreshLayout
     */
    void onBegin(RefreshLayout refreshLayout);

    /**
     * handle refreshing
     *
     * @param refreshLayout refreshLayout
     */
    void onRefreshing(RefreshLayout refreshLayout);

    /**
     * handle pull effect
     *
     * @param refreshLayout refreshLayout
     * @param fraction      fraction
     */
    void onPull(RefreshLayout refreshLayout, float fraction);

    /**
     * handle pull release effect
     *
     * @param refreshLayout refreshLayout
     * @param fraction      fraction
     */
    void onRelease(RefreshLayout refreshLayout, float fraction);

    /**
     * handle refresh completed
     *
     * @param refreshLayout refreshLayout
     * @param msgDesc       msgDesc
     */
    void onComplete(RefreshLayout refreshLayout, String msgDesc);
}
