/*
 * Lays small videos out as a vertical list that snaps one page at a time, and turns scroll and
 * attach events into page callbacks on an OnSmallVideoPlayerPagerListener. Attaching to a
 * RecyclerView wires up the PagerSnapHelper and the child attach listener. When scrolling goes
 * idle, the snapped page is reported as selected. When a fling starts settling, the first scroll
 * step after it reports the page it will land on as pre-selected. Detached pages are reported as
 * released. Selection is reported only while exactly one child view is laid out.
 */
package com.huawei.mirror.discover.video.smallvideo.recycleview;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hvi.foundation.log.Logger;

/**
 * Pager-like layout manager for small videos
 *
 */
public class SmallViewPlayerLayoutManager extends LinearLayoutManager {

    private static final String VIEW_PAGER_TAG = "SmallViewPlayerLayoutManager";

    public final RecyclerView.OnChildAttachStateChangeListener attachListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    // A child count of 1 at attach time means the first page has just appeared, so
                    // this marks the pager as ready.
                    if (pagerListener != null && getChildCount() == 1) {
                        pagerListener.onInitComplete();
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                    // Only RelativeLayout children count as pages here, and the release is always
                    // reported with isNext true.
                    if (pagerListener != null && view instanceof RelativeLayout) {
                        int position = getPosition(view);
                        pagerListener.onPageRelease(true, position);
                    }
                }
            };

    public RecyclerView recyclerView;

    //snap helper to snap position
    public final PagerSnapHelper snapHelper = new PagerSnapHelper();

    //viewPagerListener
    public OnSmallVideoPlayerPagerListener pagerListener;

    public boolean dragging = false;

    public SmallViewPlayerLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public SmallViewPlayerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }


    /**
     * notifyPageRelease
     *
     * @param position position
     */
    public void notifyPageRelease(int position) {
        if (pagerListener != null) {
            pagerListener.onPageRelease(true, position);
        }
    }

    /**
     * notifyPageSelected
     *
     * @param position position
     */
    public void notifyPageSelected(int position) {
        // Nothing is reported unless exactly one child is laid out; isLast is true only for the
        // final adapter position.
        if (pagerListener != null && getChildCount() == 1) {
            pagerListener.onPageSelected(position, position == getItemCount() - 1);
        }
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // The snap helper is tied here to whichever RecyclerView this manager is attached to, and
        // findSnapView and findTargetSnapPosition below depend on that.
        snapHelper.attachToRecyclerView(view);
        recyclerView = view;
        recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public void onScrollStateChanged(int state) {
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE:
                View viewIdle = snapHelper.findSnapView(this);

                if (viewIdle == null) {
                    return;
                }

                int position = getPosition(viewIdle);

                if (pagerListener != null && getChildCount() == 1) {
                    pagerListener.onPageSelected(position, position == getItemCount() - 1);
                }
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                // Sets a one-shot flag that the next scrollVerticallyBy call consumes.
                dragging = true;
                break;
            default:
                break;
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        //when settling starts, dragging is set to true; trigger pre scroll select only on the first scroll after that
        if (dragging) {
            dragging = false;
            int preDirection = 0;
            // Horizontal velocity is passed as 0 and the step distance dy stands in for vertical
            // velocity, so the target page depends on the direction of dy.
            int preSelectPosition = snapHelper.findTargetSnapPosition(this, preDirection, dy);
            Logger.i(VIEW_PAGER_TAG, "onPagePreSelected " + preSelectPosition + ", " + dy);
            pagerListener.onPagePreSelected(preSelectPosition);
        }
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    /**
     * setOnViewPagerListener
     *
     * @param listener listener
     */
    public void setOnViewPagerListener(OnSmallVideoPlayerPagerListener listener) {
        this.pagerListener = listener;
    }
}
