package com.huawei.commonlib.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.MathUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 滑动停止后上报可见子view的RecyclerView
 */
public class TabReportRecyclerView extends RecyclerView {
    /**
     * Set only through setReportListener; when null, no report is sent.
     */
    public ReportListener reportListener;
    /**
     * The list moves its children rather than itself, so getScrollX() stays 0; this sums the
     * horizontal distance scrolled instead.
     */
    public int scrolledX;
    public int settleScrollX;
    /**
     * Starts at -1 until the first ACTION_DOWN, which makes a report sent before any touch use -1
     * as the gesture start.
     */
    public int downScrollX = -1;
    /**
     * Samples scrollX every 100 ms after a finger lifts and reports once two consecutive samples
     * match.
     */
    public final Runnable settleCheck = () -> {
        int endScrollX = scrolledX;
        // 如果上次检查时的滚动位置与当前位置相同，认定已经停止滚动
        if (settleScrollX - endScrollX == 0) {
            reportShownChildren();
        } else {
            // 否则继续check
            settleScrollX = scrolledX;
            // Reschedules itself until the position holds still across one interval.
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
    public TabReportRecyclerView(@NonNull Context context) {
        super(context);
    }

    /**
     * 构造函数
     *
     * @param context 布局上下文
     * @param attrs   属性集
     */
    public TabReportRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 构造函数
     *
     * @param context      布局上下文
     * @param attrs        属性集
     * @param defStyleAttr 样式
     */
    public TabReportRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 页面可见分为两部分，一个是左侧的以起始点为右边界的区域{@code left..(beginPoint)}，
     * 另一部分是右侧的以终点作为左边界的区域{@code (finishPoint)..right}，
     * 将这两个区域的上报视为一样的。
     */
    public final void reportShownChildren() {
        Rect drawingRect = new Rect();
        getDrawingRect(drawingRect);
        int leftEdge = drawingRect.left;
        int rightEdge = drawingRect.right;
        // The gesture start in the children's coordinates, which have moved by the distance
        // scrolled since.
        int startX = this.downScrollX - scrolledX;
        Logger.i("NEW_TAB_LAYOUT", "start x: " + this.downScrollX + " draw left: " + leftEdge
            + " draw right: " + rightEdge);
        // Moved right since touch-down: the reported range extends left to the start scroll
        // position.
        if (leftEdge > startX) {
            // 向右滑动，上报区域只有右侧，左侧区域重合
            leftEdge = startX;
        } else {
            // 向左滑动，上报区域有两个，右侧区域向右扩大
            rightEdge += (startX - leftEdge);
        }
        if (reportListener != null) {
            reportListener.onChildShown(findVisibleChildIndexes(leftEdge, rightEdge));
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        scrolledX += dx;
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
                this.downScrollX = scrolledX;
                break;
            // 抬起时开始检测是否还在滚动
            case MotionEvent.ACTION_UP:
                settleScrollX = scrolledX;
                // Deferred so that scrolling that continues after the finger lifts finishes before
                // children are measured.
                postDelayed(settleCheck, 100);
                break;
            default:
                break;
        }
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
        // The list's own item views are examined, and each is indexed by its adapter position.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null) {
                int beginPoint = child.getLeft();
                int endPoint = child.getRight();
                int left = Math.max(beginPoint, leftEdge);
                int right = Math.min(endPoint, rightEdge);
                // A child counts when at least half of its width lies inside [leftEdge,
                // rightEdge]; zero-width children are always skipped, which also avoids
                // dividing by zero.
                if (child.getWidth() > 0 && MathUtils.biggerOrEqual(MathUtils.divide(right - left, child.getWidth()), 0.5)) {
                    result.add(getChildAdapterPosition(child));
                }
            }
        }
        return result;
    }

    /**
     * 获取当前窗口可见范围的子view下标集合
     * @return 可见范围子view下标集合
     */
    public List<Integer> getVisibleChildIndex() {
        Rect drawingRect = new Rect();
        getDrawingRect(drawingRect);
        return findVisibleChildIndexes(drawingRect.left, drawingRect.right);
    }

    /**
     * 设置上报监听器
     * @param listener 监听器实例
     */
    public void setReportListener(ReportListener listener) {
        this.reportListener = listener;
    }
}
