package com.huawei.mirror.discover.video.smallvideo.recycleview;

/**
 * ViewPagerListener
 *
 */
public interface OnSmallVideoPlayerPagerListener {

    /**
     * init complete
     */
    void onInitComplete();

    /**
     * page select, trigger after finger up
     *
     * @param position position
     * @param isLast true is the last page
     */
    void onPageSelected(int position, boolean isLast);

    /**
     * page prepare select, trigger after finger scroll
     *
     * @param position position
     */
    void onPagePreSelected(int position);

    /**
     * page will release, trigger when a page view is detached
     *
     * @param isNext true if scroll next
     * @param position position
     */
    void onPageRelease(boolean isNext, int position);
}
