/*
 * Wraps one content child with a pull-down header that starts a refresh and an optional pull-up
 * footer that starts a load-more. init reads whether load-more is enabled, and onAttachedToWindow
 * adds the header and footer parked just off the top and bottom edges. onInterceptTouchEvent takes
 * over a vertical drag once the child can no longer scroll that way. onTouchEvent then moves the
 * child, header and footer together by a damped distance. On release the content either settles at
 * a resting offset and notifies RefreshLayoutListener, or slides back to zero. finishRefresh or
 * finishLoadMore animates it home and clears the isRefreshing or isLoadingMore flag that blocks
 * further pulls.
 */
package com.huawei.mirror.discover.widget.refresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorUpdateListener;

import com.huawei.commonlib.util.LogUtil;
import com.huawei.commonlib.util.SystemUiUtil;
import com.huawei.commonlib.util.UiUtil;
import com.huawei.mirror.discover.R;

/**
 * This class is refresh layout
 *
 */
public class RefreshLayout extends FrameLayout {
    private static final String TAG = "RefreshLayout";

    /**
     * Animation lengths in milliseconds: FINISH_DURATION is used only when a refresh finishes, and
     * READY_REFRESH_DURATION is used for the release animations and for the load-more finish.
     */
    private static final int FINISH_DURATION = 200;
    private static final int READY_REFRESH_DURATION = 250;
    /**
     * Sizes in dp: the header is the status bar height plus 56 dp, and the footer is 58 + 50 = 108
     * dp with the bottom 50 dp kept as padding.
     */
    private static final int DEFAULT_HEAD_HEIGHT = 56;
    private static final int DEFAULT_FOOT_HEIGHT = 58;
    private static final int BOTTOM_BAR_HEIGHT = 50;
    /**
     * Milliseconds the pulled-up content waits before sliding back when finishLoadMore is called
     * with noMore set.
     */
    private static final int FOOTER_FINISH_NO_MORE_DELAY = 2000;
    /**
     * With factor 10, DecelerateInterpolator computes 1 - (1 - x)^20, so the damped distance
     * catches up with the finger almost at once.
     */
    private static final int FACTOR = 10;

    /**
     * Content view taken in onAttachedToWindow; while it is null, drags do nothing and releases
     * return early.
     */
    private View mChildView;
    /**
     * Y at ACTION_DOWN; every drag distance, in intercept and in move handling, is measured from
     * here rather than from where interception began.
     */
    private float mTouchY;
    private float mCurrentY;
    /**
     * Head height and header max distance are given the same value, so the most the header can be
     * pulled equals the release threshold (the same holds for the footer pair).
     */
    private float mHeadHeight;
    private float mFooterHeight;
    private float mHeaderMaxDistance;
    private float mFooterMaxDistance;

    private RefreshHeaderView mMaterialHeaderView;
    private RefreshFooterView mMaterialFooterView;

    private DecelerateInterpolator decelerateInterpolator;
    private RefreshLayoutListener refreshListener;
    /**
     * Gates the pull-up gesture; set from the isLoadMore XML attribute (default false) or from
     * setLoadMore.
     */
    private boolean isLoadMore;
    /**
     * Set by updateListener on a release past the threshold and cleared by doFinishRefresh; while
     * true, every touch is intercepted away from the child.
     */
    private boolean isRefreshing;
    /**
     * Set by updateLoadMoreListener and cleared by finishLoadMore; while true, onTouchEvent
     * ignores drags.
     */
    private boolean isLoadingMore;

    public RefreshLayout(Context context) {
        this(context, null, 0);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // In the layout editor, init returns before any interpolator or attributes are set up.
        if (isInEditMode()) {
            return;
        }
        if (getChildCount() > 1) {
            throw new RuntimeException("can only have one child widget");
        }
        decelerateInterpolator = new DecelerateInterpolator(FACTOR);
        // Attributes resolve from XML first, then from defStyleAttr; the array is recycled right
        // after the single read.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RefreshLayout, defStyleAttr, 0);
        isLoadMore = array.getBoolean(R.styleable.RefreshLayout_isLoadMore, false);
        array.recycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtil.i(TAG, "onAttachedToWindow");
        // The content must be child 0, because the header and footer are appended after it below.
        mChildView = getChildAt(0);
        if (mChildView == null) {
            return;
        }
        mHeadHeight = SystemUiUtil.getStatusBarHeight(getContext()) + UiUtil.dp2px(DEFAULT_HEAD_HEIGHT);
        mHeaderMaxDistance =
                SystemUiUtil.getStatusBarHeight(getContext()) + UiUtil.dp2px(DEFAULT_HEAD_HEIGHT);
        mFooterHeight = UiUtil.dp2px(DEFAULT_FOOT_HEIGHT + BOTTOM_BAR_HEIGHT);
        mFooterMaxDistance = UiUtil.dp2px(DEFAULT_FOOT_HEIGHT + BOTTOM_BAR_HEIGHT);

        // Add unique head container and foot container
        // initialize refreshHeaderView
        mMaterialHeaderView = new RefreshHeaderView(getContext());
        LayoutParams headerParam = new LayoutParams(LayoutParams.MATCH_PARENT, (int) mHeadHeight);
        headerParam.gravity = Gravity.TOP;
        mMaterialHeaderView.setLayoutParams(headerParam);
        // Top padding equal to the status bar keeps the header's own content below the status bar,
        // inside its taller height.
        mMaterialHeaderView.setPadding(0, SystemUiUtil.getStatusBarHeight(getContext()), 0, 0);
        mMaterialHeaderView.setVisibility(View.GONE);
        addView(mMaterialHeaderView);
        // Parked exactly one header height above the top edge, so it slides in as the content
        // moves down.
        mMaterialHeaderView.setTranslationY(-mHeadHeight);

        // initialize refreshFooterView
        mMaterialFooterView = new RefreshFooterView(getContext());
        LayoutParams footerParam = new LayoutParams(LayoutParams.MATCH_PARENT, (int) mFooterHeight);
        footerParam.gravity = Gravity.BOTTOM;
        mMaterialFooterView.setLayoutParams(footerParam);
        mMaterialFooterView.setPadding(0, 0, 0, (int) UiUtil.dp2px(BOTTOM_BAR_HEIGHT));
        // Parked one footer height below the bottom edge; it is VISIBLE but off screen until
        // translated up.
        mMaterialFooterView.setTranslationY(mFooterHeight);
        mMaterialFooterView.setVisibility(View.VISIBLE);
        addView(mMaterialFooterView);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Swallowing touches here keeps the child from scrolling during a refresh; onTouchEvent
        // then passes them to super.
        if (isRefreshing) {
            return true;
        }
        int action = ev.getAction();
        float deltaY;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mCurrentY = mTouchY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Any nonzero movement from the down point counts, so the direction check below
                // decides on the first move event.
                deltaY = ev.getY() - mTouchY;
                LogUtil.d(TAG, "onInterceptTouchEvent ACTION_MOVE:" + isLoadMore + ":" + deltaY);
                // A downward drag is taken only when the child is already at its top, so normal
                // scrolling stays with the child.
                if (deltaY > 0 && !canChildScrollUp()) {
                    if (mMaterialHeaderView != null) {
                        mMaterialHeaderView.setVisibility(View.VISIBLE);
                        mMaterialHeaderView.onBegin(this);
                    }
                    return true;
                } else if (deltaY < 0 && !canChildScrollDown() && isLoadMore) {
                    if (mMaterialFooterView != null && !isLoadingMore) {
                        mMaterialFooterView.setVisibility(View.VISIBLE);
                        mMaterialFooterView.onBegin(this);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LogUtil.d(TAG, "onTouchEvent:" + isRefreshing);
        // No drag handling while a refresh or load-more is in progress.
        if (isRefreshing || isLoadingMore) {
            return super.onTouchEvent(event);
        }

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning true keeps this gesture's later events coming to this layout.
                onTouchActionMove(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onActionUpOrCancel(event);
                return true;
            default:
                return super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * For a pull with dy = 20 and an assumed header max distance of 200 px, x = 0.1 and the
     * interpolation is 1 - 0.9^20 ≈ 0.878, so the move is ≈ 17.6 px. For dy = 100, x = 0.5 and the
     * move is ≈ 100 px. For dy ≥ 200, the move is capped at exactly 200 px, where fraction reaches
     * 1.
     */
    private void onTouchActionMove(MotionEvent event) {
        float deltaY;
        deltaY = event.getY();
        mCurrentY = deltaY;
        float dy = mCurrentY - mTouchY;

        LogUtil.d(TAG, "ACTION_MOVE: dy --> " + dy);
        if (mChildView != null) {
            if (dy > 0) {
                float realDistance = Math.min(mHeaderMaxDistance, dy);
                float realHeaderMoveDistance =
                        realDistance * decelerateInterpolator.getInterpolation(realDistance / mHeaderMaxDistance);
                float fraction = realHeaderMoveDistance / mHeadHeight;
                if (mMaterialHeaderView != null) {
                    // Keeps the header's bottom edge on the child's top edge: at a move of 0 it
                    // sits at -mHeadHeight, fully hidden.
                    mMaterialHeaderView.setTranslationY(-mHeadHeight + realHeaderMoveDistance);
                    mMaterialHeaderView.onPull(this, fraction);
                }
                LogUtil.d(
                        TAG,
                        "ACTION_MOVE: offsetY --> "
                                + realHeaderMoveDistance
                                + ", mHeadHeight : "
                                + mHeadHeight
                                + ", fraction: "
                                + fraction);
                ViewCompat.setTranslationY(mChildView, realHeaderMoveDistance);
            } else if (dy < 0 && isLoadMore) {
                float realDistance = Math.min(mFooterMaxDistance, Math.abs(dy));
                float realFooterMoveDistance =
                        realDistance * decelerateInterpolator.getInterpolation(realDistance / mFooterMaxDistance);
                float fraction = realFooterMoveDistance / mFooterHeight;
                if (mMaterialFooterView != null) {
                    // Moves the footer up by the same amount as the child, so its top edge follows
                    // the child's bottom edge.
                    mMaterialFooterView.setTranslationY(-realFooterMoveDistance + mFooterHeight);
                    mMaterialFooterView.onPull(this, fraction);
                }
                ViewCompat.setTranslationY(mChildView, -realFooterMoveDistance);
            }
        }
    }

    private void onActionUpOrCancel(MotionEvent event) {
        if (mChildView == null) {
            return;
        }
        // The child's translation, not the finger position, decides the outcome; positive means a
        // header pull, zero or negative means a footer pull.
        float transitionY = ViewCompat.getTranslationY(mChildView);
        if (0 < transitionY) {
            // Because the max distance equals mHeadHeight, this essentially needs a pull all the
            // way to the cap, where the damped distance equals mHeadHeight.
            if (transitionY >= mHeadHeight) {
                // 下拉刷新
                createHeaderAnimatorTranslationY(mChildView, mHeadHeight, mMaterialHeaderView);
                // The refresh flag is set right after the animation starts, so touches are
                // intercepted while the content settles at the header height.
                updateListener();
            } else {
                // 不刷新
                createHeaderAnimatorTranslationY(mChildView, 0, mMaterialHeaderView);
            }
        } else {
            LogUtil.d(TAG, "onActionUpOrCancel" + ViewCompat.getTranslationY(mChildView) + " : " + mFooterHeight);
            // A zero translation also lands here; |0| is below mFooterHeight, so it just animates
            // to 0.
            if (Math.abs(transitionY) >= mFooterHeight) {
                // 上拉
                createFooterAnimatorTranslationY(mChildView, mFooterHeight, mMaterialFooterView);
                updateLoadMoreListener();
            } else {
                // 不刷新
                createFooterAnimatorTranslationY(mChildView, 0, mMaterialFooterView);
            }
        }
    }

    /**
     * The flag is set before the callbacks so that touches stay blocked for as long as the
     * listener's work takes, until finishRefresh clears it.
     */
    private void updateListener() {
        isRefreshing = true;
        if (mMaterialHeaderView != null) {
            mMaterialHeaderView.onRefreshing(this);
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void updateLoadMoreListener() {
        isLoadingMore = true;
        if (mMaterialFooterView != null) {
            mMaterialFooterView.onRefreshing(this);
        }
        if (refreshListener != null) {
            refreshListener.onLoadMore(this);
        }
    }

    /**
     * Animates the child to translationY and keeps the header aligned with it on each frame using
     * the same -mHeadHeight offset as during the drag.
     */
    private void createHeaderAnimatorTranslationY(
            View child, float translationY, final RefreshHeaderView headerView) {
        ViewPropertyAnimatorCompat compat = ViewCompat.animate(child);
        compat.setDuration(READY_REFRESH_DURATION);
        compat.setInterpolator(new DecelerateInterpolator());
        compat.translationY(translationY);
        compat.setStartDelay(0);
        compat.start();
        compat.setUpdateListener(
                new ViewPropertyAnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(View view) {
                        headerView.setTranslationY(-mHeadHeight + ViewCompat.getTranslationY(view));
                    }
                });
    }

    /**
     * translationY is given as a positive distance and negated, so passing mFooterHeight parks the
     * child mFooterHeight above its home position.
     */
    private void createFooterAnimatorTranslationY(
            final View child, float translationY, final RefreshFooterView footerView) {
        ViewPropertyAnimatorCompat compat = ViewCompat.animate(child);
        compat.setDuration(READY_REFRESH_DURATION);
        compat.setInterpolator(new DecelerateInterpolator());
        compat.translationY(-translationY);
        compat.setStartDelay(0);
        compat.start();
        compat.setUpdateListener(
                new ViewPropertyAnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(View view) {
                        // Mirrors the drag formula: a child at -mFooterHeight puts the footer at
                        // 0, fully shown.
                        footerView.setTranslationY(ViewCompat.getTranslationY(child) + mFooterHeight);
                        footerView.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * 容器中的视图是否是其边界的顶部。在下拉刷新时使用。
     * 如果容器中的视图可以向上滚动，则返回true;如果容器的视图位于容器中的顶部位置(上滚动的方向)，则返回false。
     */
    private boolean canChildScrollUp() {
        if (mChildView == null) {
            return false;
        }
        // Direction -1 asks whether the child can still scroll toward its top; a null child counts
        // as unable, which allows the pull.
        return ViewCompat.canScrollVertically(mChildView, -1);
    }

    private boolean canChildScrollDown() {
        if (mChildView == null) {
            return false;
        }
        return ViewCompat.canScrollVertically(mChildView, 1);
    }

    /**
     * The header onComplete and onFinishRefresh calls, and the clearing of isRefreshing, happen
     * right away, not when the slide-back ends. A new pull can therefore start during the delay.
     */
    private void doFinishRefresh(String resultString, long delayMillis) {
        if (mChildView != null) {
            ViewPropertyAnimatorCompat compat = ViewCompat.animate(mChildView);
            compat.setDuration(FINISH_DURATION);
            compat.y(ViewCompat.getTranslationY(mChildView));
            compat.translationY(0);
            compat.setInterpolator(new DecelerateInterpolator());
            // delayMillis holds the content at its refreshing offset before it slides back.
            compat.setStartDelay(delayMillis);
            compat.start();
            compat.setUpdateListener(
                    new ViewPropertyAnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(View view) {
                            mMaterialHeaderView.setTranslationY(-mHeadHeight + ViewCompat.getTranslationY(view));
                        }
                    });
            if (mMaterialHeaderView != null) {
                mMaterialHeaderView.onComplete(this, resultString);
            }
            if (refreshListener != null) {
                refreshListener.onFinishRefresh();
            }
        }
        isRefreshing = false;
    }

    /**
     * 完成刷新
     */
    public void finishRefresh(final String resultString, final long delayMillis) {
        // Posting runs the finish on the UI thread through the view's message queue, after any
        // pending work.
        post(() -> doFinishRefresh(resultString, delayMillis));
    }

    private void doFinishLoadMore(boolean noMore) {
        if (mChildView != null) {
            ViewPropertyAnimatorCompat compat = ViewCompat.animate(mChildView);
            compat.setDuration(READY_REFRESH_DURATION);
            // With noMore set, the content waits 2000 ms at its pulled-up offset before sliding
            // back; otherwise it returns at once.
            if (noMore) {
                compat.setStartDelay(FOOTER_FINISH_NO_MORE_DELAY);
            } else {
                compat.setStartDelay(0);
            }
            // The update listener keeps the footer mFooterHeight below the child's translation, so
            // it slides away as the child returns.
            compat.y(ViewCompat.getTranslationY(mChildView));
            compat.translationY(0);
            compat.setInterpolator(new DecelerateInterpolator());
            compat.start();
            compat.setUpdateListener(
                    new ViewPropertyAnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(View view) {
                            mMaterialFooterView.setTranslationY(ViewCompat.getTranslationY(view) + mFooterHeight);
                        }
                    });
            if (mMaterialFooterView != null) {
                mMaterialFooterView.onComplete(this, noMore);
            }
            if (refreshListener != null) {
                refreshListener.onFinishLoadMore();
            }
        }
        // Clears the flag again; finishLoadMore already cleared it before calling this method.
        isLoadingMore = false;
    }

    /**
     * 完成加载更多
     */
    public void finishLoadMore(final boolean noMore) {
        this.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // The isLoadingMore check makes duplicate calls, or calls when no
                        // load-more was started, do nothing.
                        if (mMaterialFooterView != null) {
                            if (isLoadingMore) {
                                isLoadingMore = false;
                                doFinishLoadMore(noMore);
                            }
                        }
                    }
                });
    }

    public void setRefreshListener(RefreshLayoutListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * 设置是否允许加载更多
     */
    public void setLoadMore(boolean loadMore) {
        LogUtil.d(TAG, "setLoadMore : " + loadMore);
        // Only affects later gestures; a load-more that is already running still needs
        // finishLoadMore.
        this.isLoadMore = loadMore;
    }
}
