package com.huawei.commonlib.view.swiperefresh;

/**
 * 距离转换
 */
public interface IDragDistanceConverter {
    /**
     * 控制刷新下拉高度，可以根据需要取消拉动时候按比例缩放拉动高度，或者阻尼滑动
     *
     * @param mCurrentDragPercent 当前拉伸百分比，非像素
     * @param mDistance 默认刷新区域对应的高度
     * @return mCurrentDragPercent经过处理后实际返回的值，如果直接返回mCurrentDragPercent，则没有滑动阻尼，和手指滑动
     * 的速率匹配
     */
    float convert(float mCurrentDragPercent, float mDistance);
}
