package com.huawei.commonlib.view.swiperefresh;

/**
 * 刷新界面
 */

public interface IRefreshView {
    /**
     * 控制下拉刷新区域高度
     *
     * @return 返回刷新区域高度
     */
    int getRefreshDistance();

    /**
     * 下拉距离改变
     *
     * @param refreshDistance 下拉距离
     * @param percent 比例 (0-1f)
     */
    void pullProgress(float refreshDistance, float percent);

    /**
     * 状态切换为下拉前，可以设置此时的切换视图等操作
     */
    void reset();

    /**
     * 状态切换为下拉中
     */
    void pullToRefresh();

    /**
     * 状态切换为松开刷新
     */
    void releaseToRefresh();

    /**
     * 状态切换为正在刷新
     */
    void refreshing();

    /**
     * 状态切换为刷新结束回到初始状态，可以设置此时的切换视图等操作
     */
    void returnToStart();
}
