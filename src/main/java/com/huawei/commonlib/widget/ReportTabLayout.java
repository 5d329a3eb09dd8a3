/*
 * Reports which tabs have been at least half inside the region a swipe showed, once that swipe's
 * scrolling has settled. A touch down records the scroll offset. A touch up starts a Runnable that
 * polls every 100 ms until two reads of getScrollX() match, then calls reportShownChildren. That
 * method stretches the current drawing rect to reach the offset recorded at touch down. It then
 * asks findVisibleChildIndexes to test each tab in the strip's first child container against those
 * edges. getVisibleChildIndex tests against the current drawing rect alone.
 */
package com.huawei.commonlib.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.MathUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 滑动停止后上报可见子view的TabLayout
 *
 *<br> 规范：滑动结束后，子view需要绘制一半或以上才会触发上报
 *<br> 假设上报区域两端位置为left和right， 那么绘制一半或以上的规则应用在每个子view上的判定公式如下:
 *<br>
 *<br> width > 0 && (Math.min(endPoint, right) - Math.max(beginPoint, left)) / width >= 0.5
 *<br> beginPoint:               item的left
 *<br> endPoint:                 item的right
 *<br> Math.min(endPoint, right) - Math.max(beginPoint, left):   (left、right)区间和(beginPoint、endPoint)的共同部分
 *<br> width:                                                    item的宽度
 */
public class ReportTabLayout extends TabLayout {
    /**
     * Receives the index lists; while it is null, reportShownChildren computes and sends nothing.
     */
    public ReportListener reportListener;
    /**
     * Scroll offset from the previous poll; a poll that reads the same value treats scrolling as
     * finished.
     */
    public int settleScrollX;
    /**
     * Scroll offset at the last ACTION_DOWN, or -1 before any touch has gone down.
     */
    public int downScrollX = -1;
    public final Runnable settleCheck = () -> {
        int endScrollX = getScrollX();
        // 如果上次检查时的滚动位置与当前位置相同，认定已经停止滚动
        if (settleScrollX - endScrollX == 0) {
            // Two reads taken 100 ms apart matched, so the strip is treated as settled.
            reportShownChildren();
        } else {
            // 否则继续check
            settleScrollX = getScrollX();
            // The Runnable reposts itself, so polling continues until two consecutive reads match.
            postDelayed(this.settleCheck, 100);
        }
    };

    /**
     * 上报监听器
     */
    public interface ReportListener {
        /**
         * 上报
         * @param indexList 需要上报的元素在父容器中的下标
         */
        void onChildShown(List<Integer> indexList);
    }

    /**
     * 构造函数
     *
     * @param context 布局上下文
     */
    public ReportTabLayout(@NonNull Context context) {
        super(context);
    }

    /**
     * 构造函数
     *
     * @param context 布局上下文
     * @param attrs   属性集
     */
    public ReportTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 构造函数
     *
     * @param context      布局上下文
     * @param attrs        属性集
     * @param defStyleAttr 样式
     */
    public ReportTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * 监听手指按压屏幕的动作
     * @param ev 触摸事件
     * @return 父类的分发结果
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Saved so that reportShownChildren can include the area scrolled past during the
                // gesture.
                this.downScrollX = getScrollX();
                break;
            // 抬起时开始检测是否还在滚动
            case MotionEvent.ACTION_UP:
                settleScrollX = getScrollX();
                // The first poll compares against the offset at lift, so a fling that is still
                // moving keeps the polling going.
                postDelayed(settleCheck, 100);
                break;
            default:
                break;
        }
        // Tracking only observes the event; dispatch and its result stay with TabLayout.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 找到所有满足上报的子view的下标
     * @param leftEdge 上报区域左边界
     * @param rightEdge 上报区域右边界
     * @return 需要上报的子view的下标集合
     */
    public final List<Integer> findVisibleChildIndexes(int leftEdge, int rightEdge) {
        List<Integer> result = new ArrayList<>();
        // Tabs are the children of the strip's first child; if that child is not a ViewGroup, the
        // result is empty.
        if (getChildAt(0) instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) getChildAt(0);
            for (int i = 0; i < container.getChildCount(); i++) {
                View child = container.getChildAt(i);
                if (child != null) {
                    int beginPoint = child.getLeft();
                    int endPoint = child.getRight();
                    int left = Math.max(beginPoint, leftEdge);
                    int right = Math.min(endPoint, rightEdge);
                    // Example: a child spanning 100..300 (width 200) with edges 0..200 overlaps by
                    // 200-100=100, and 100/200=0.5 is reported. A child wholly outside gives a
                    // negative overlap.
                    if (child.getWidth() > 0 && MathUtils.biggerOrEqual(MathUtils.divide(right - left, child.getWidth()), 0.5)) {
                        result.add(i);
                    }
                }
            }
        }
        return result;
    }

    /**
     * 页面可见分为两部分，一个是左侧的以起始点为右边界的区域{@code left..(beginPoint)}，
     * 另一部分是右侧的以终点作为左边界的区域{@code (finishPoint)..right}，
     * 将这两个区域的上报视为一样的。
     */
    public final void reportShownChildren() {
        Rect drawingRect = new Rect();
        // The drawing rect is in scrolled content coordinates, so its left equals the current
        // scroll offset.
        getDrawingRect(drawingRect);
        int leftEdge = drawingRect.left;
        int rightEdge = drawingRect.right;
        Logger.i("NEW_TAB_LAYOUT", "start x: " + this.downScrollX + " draw left: " + leftEdge
            + " draw right: " + rightEdge);
        // Example with width 1000: scrolling from 0 to 300 gives a rect of 300..1300, so leftEdge
        // becomes 0 and the region is 0..1300. Scrolling from 300 to 0 gives 0..1000, and
        // rightEdge grows by 300 to 1300.
        if (leftEdge > this.downScrollX) {
            // 向右滑动，上报区域只有右侧，左侧区域重合
            leftEdge = this.downScrollX;
        } else {
            // 向左滑动，上报区域有两个，右侧区域向右扩大
            rightEdge += (this.downScrollX - leftEdge);
        }
        if (reportListener != null) {
            reportListener.onChildShown(findVisibleChildIndexes(leftEdge, rightEdge));
        }
    }

    /**
     * 获取当前窗口可见范围的子view下标集合
     * @return 可见范围子view下标集合
     */
    public List<Integer> getVisibleChildIndex() {
        Rect drawingRect = new Rect();
        getDrawingRect(drawingRect);
        // Without the widening, only tabs that are at least half visible right now are returned.
        return findVisibleChildIndexes(drawingRect.left, drawingRect.right);
    }

    /**
     * 设置上报监听器
     * @param listener 监听器实例
     */
    public void setReportListener(ReportListener listener) {
        // Replaces any earlier listener; passing null stops reports.
        this.reportListener = listener;
    }
}
