/*
 * A vertical layout that adds a refresh header as its first child and expects a RecyclerView as
 * its second. The header sits just above the layout's top edge, so negative scrollY values reveal
 * it. Drags reach the layout as nested pre-scroll events, which scroll it by the delta and switch
 * between pull and release states by distance. Raw touches on the list are forwarded by a listener
 * installed in the first onMeasure; they rotate the icon while moving and decide on release
 * whether to start a refresh. A refresh stays active until stopRefresh animates back to scrollY 0
 * with the Scroller.
 */
package com.huawei.ai.comment.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.ai.R;
import com.huawei.commonlib.util.LogUtil;

import java.lang.ref.WeakReference;

/**
 * 下拉刷新的自定布局
 *
 */
public class MyPullFreshLayout extends LinearLayout implements NestedScrollingParent {
    private static final String TAG = "refreash_test";

    private static final int TIMES = 800;

    private RecyclerView recyclerView;

    private View headView;

    private Scroller scroller;

    private ProgressBar progressBar;

    private ImageView imageView;

    private int headerViewHeight;

    private PullRefreshListener pullRefreshListener;

    private boolean hadMeasured;

    /**
     * When true, nested pre-scrolls are ignored unless a refresh is in progress.
     */
    private boolean isForbiddenScroll = false;

    /**
     * Set when a refresh starts and cleared only by stopRefresh.
     */
    private boolean isInPullFreshState = false;

    private PullStatus nowStatus = PullStatus.PULL_REFRESH;

    /**
     * The status last applied to the views. Null means none has been applied since creation or
     * since the last stopRefresh, and in that case PULL_REFRESH does not make the icon visible.
     */
    private PullStatus lastStatus;

    /**
     * 带构造器
     *
     * @param context  上下文
     * @param attrs attr
     */
    public MyPullFreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        View headView = LayoutInflater.from(context)
                .inflate(R.layout.refresh_header_layout, this, false);
        progressBar = headView.findViewById(R.id.progress_bar);
        imageView = headView.findViewById(R.id.icon_image);
        // The header is added here, before any children inflated from XML, so it becomes child 0,
        // which onMeasure relies on.
        addView(headView);
    }

    public MyPullFreshLayout(Context context) {
        this(context, null);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        LogUtil.d(TAG, "onLayout: ");
        // The header occupies the band from -headerViewHeight to 0 and stays outside the visible
        // area until the layout scrolls it in.
        headView.layout(0, -headerViewHeight, getWidth(), 0);
        recyclerView.layout(0, 0, getWidth(), getHeight());
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int nestedScrollAxes) {
        LogUtil.d(TAG, "onStartNestedScroll: ");
        // Nested scrolling is refused while refreshing, so list drags cannot move the header
        // during a refresh.
        return nowStatus != PullStatus.REFRESHING;
    }

    /**
     * 全局禁止下拉
     *
     * @param isForbiddenScroll 布尔
     */
    public void setPullToFreshForbidden(boolean isForbiddenScroll) {
        this.isForbiddenScroll = isForbiddenScroll;
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        if (isForbiddenScroll && !isInPullFreshState) {
            return;
        }
        // An upward scroll while the layout is at or above its rest position; the layout takes it
        // to hide the header.
        boolean hiddenRefresh = dy > 0 && getScrollY() <= 0;
        LogUtil.d(TAG, "onNestedPreScroll hiddenRefresh: " + hiddenRefresh);
        // A downward scroll is taken only while the header is not yet fully shown and the list
        // cannot scroll further up.
        boolean showRefresh = dy < 0 && getScrollY() >= -headerViewHeight && !ViewCompat
                .canScrollVertically(target, -1);
        // The status is computed from scrollY before this event's scroll. With a 200px header,
        // scrollY -40 gives PULL_REFRESH, while -60 passes the -50 line and gives RELEASE_REFRESH.
        if (getScrollY() >= -headerViewHeight / 4) {
            nowStatus = PullStatus.PULL_REFRESH;
        } else {
            nowStatus = PullStatus.RELEASE_REFRESH;
        }
        refreshUnderStatus(nowStatus);
        if (hiddenRefresh || showRefresh) {
            scrollBy(0, dy);
            // Reports the whole vertical delta as consumed, so the list does not also scroll by
            // it.
            consumed[1] = dy;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        LogUtil.d(TAG, "onMeasure: " + hadMeasured);
        // This block runs only on the first measure; later passes keep the stored children, header
        // height and touch listener.
        if (!hadMeasured) {
            hadMeasured = true;
            headView = getChildAt(0);
            View view = getChildAt(1);
            if (view instanceof RecyclerView) {
                recyclerView = (RecyclerView) view;
                // The children are measured here so the header's measured height can be stored.
                measureChildren(widthMeasureSpec, heightMeasureSpec);
                headerViewHeight = headView.getMeasuredHeight();
                recyclerView.setOnTouchListener(new MyTouchEventListener(this));
            }
        }
    }

    private void refreshUnderStatus(PullStatus pullRefreshView) {
        // Work is done only when the status changes, so repeated events in the same state do not
        // redo the view updates.
        if (this.lastStatus != pullRefreshView) {
            switch (pullRefreshView) {
                case PULL_REFRESH:
                    if (this.lastStatus != null) {
                        imageView.setVisibility(View.VISIBLE);
                    }
                    break;
                case REFRESHING:
                    // Snaps to the full header height so the progress bar is shown whole while
                    // refreshing.
                    scrollTo(0, -headerViewHeight);
                    imageView.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                case RELEASE_REFRESH:
                    imageView.setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;
            }
            this.lastStatus = pullRefreshView;
        }
    }

    public boolean isInPullFreshState() {
        return isInPullFreshState;
    }

    /**
     * 停止刷新
     */
    public void stopRefresh() {
        // Does nothing unless a refresh started by a release is active.
        if (isInPullFreshState) {
            isInPullFreshState = false;
            progressBar.setVisibility(View.INVISIBLE);
            nowStatus = PullStatus.PULL_REFRESH;
            // Clearing lastStatus lets the next computed status be applied again.
            lastStatus = null;
            smartScroll(getScrollY());
        }
    }

    private void smartScroll(int scrollY) {
        // Animates from the current scrollY by -scrollY, so it always ends at 0, over 800 ms. The
        // invalidate call starts the frames that computeScroll drives.
        scroller.startScroll(0, scrollY, 0, -scrollY, TIMES);
        invalidate();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Each frame applies the Scroller's current position and requests another frame until the
        // animation finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidate();
        }
    }

    private void setTheTouchEvent(View view, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP) {
            LogUtil.d(TAG, "onTouch getScrollY(): " + getScrollY());
            // The release threshold is half the header height, while RELEASE_REFRESH appears at a
            // quarter. With a 200px header, a release at -80 shows the release state yet snaps
            // back to 0. With no listener set, a release past the threshold leaves the position
            // unchanged.
            if (getScrollY() <= -(headerViewHeight / 2)) {
                if (pullRefreshListener != null) {
                    nowStatus = PullStatus.REFRESHING;
                    refreshUnderStatus(nowStatus);
                    isInPullFreshState = true;
                    pullRefreshListener.startRefresh();
                }
            } else {
                scrollTo(0, 0);
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            imageView.setVisibility(View.VISIBLE);
            int scrollY = getScrollY();
            LogUtil.d(TAG, "setTheTouchEvent scrollY: " + scrollY + " headerViewHeight: " + headerViewHeight);
            setTheValueDiff(scrollY);
        } else {
            LogUtil.e(TAG, "action  " + event.getAction());
        }
    }

    private void setTheValueDiff(int scrollY) {
        // The angle runs from 0 at rest to 360 at full header height. With a 200px header and
        // scrollY -50, abs is 150, v is 50 and the angle is 90. Past the header height it winds
        // back: -250 gives 270.
        int abs = Math.abs(Math.abs(scrollY) - headerViewHeight);
        float v = headerViewHeight - abs;
        float absY = v * 360 / headerViewHeight;
        LogUtil.d(TAG, "setTheValueDiff: " + absY);
        imageView.setRotation(absY);
    }

    public void setRefreshListener(PullRefreshListener pullRefreshListener) {
        this.pullRefreshListener = pullRefreshListener;
    }

    private enum PullStatus {
        REFRESHING,
        PULL_REFRESH,
        RELEASE_REFRESH
    }

    /**
     * 下拉刷新实现接口
     *
     */
    public interface PullRefreshListener {
        /**
         * 实际的刷新方法，便于外界调用
         */
        void startRefresh();
    }

    static class MyTouchEventListener implements OnTouchListener {
        WeakReference<MyPullFreshLayout> weakReference;

        MyTouchEventListener(MyPullFreshLayout layout) {
            weakReference = new WeakReference<>(layout);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            MyPullFreshLayout layout = weakReference.get();
            if (layout != null) {
                layout.setTheTouchEvent(v, event);
            }
            // Returns false so the RecyclerView still handles every touch itself; this listener
            // only observes.
            return false;
        }
    }
}
