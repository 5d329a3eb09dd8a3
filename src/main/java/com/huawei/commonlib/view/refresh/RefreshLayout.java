/*
 * Wraps one scrollable content view and adds pull-down refresh and, when enabled, pull-up
 * load-more. Touches are intercepted only when the content cannot scroll further in the drag
 * direction. onActionMove then shifts the content by a damped distance and slides the header or
 * footer along with it. On release, a drag that reaches the full header or footer height snaps
 * there and starts a refresh or load, which is reported to the RefreshListener; any shorter drag
 * springs back. The refreshing and loadingMore flags block new drags until finishRefresh or
 * finishLoadMore animates the content back and clears them.
 */
package com.huawei.commonlib.view.refresh;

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
import androidx.core.view.ViewPropertyAnimatorListener;

import com.huawei.hvi.foundation.log.Logger;
import com.huawei.mirror.common.R;

import unnamed.RefreshListener;
import unnamed.ViewVisibilityUtil;
import unnamed.SystemUiUtil;

public class RefreshLayout extends FrameLayout {
    private static final String TAG = "RefreshLayout";

    /**
     * Pixel sizes computed on first attach; the header height includes the status bar height.
     */
    public float headHeight;
    public float footHeight;

    /**
     * Drag caps, set equal to the matching heights, so a full-length drag yields a fraction of
     * exactly 1.
     */
    public float maxHeadDrag;
    public float maxFootDrag;
    /**
     * Y of the last ACTION_DOWN, captured in onInterceptTouchEvent; every drag distance is
     * measured from it.
     */
    public float downY;
    public float lastY;

    /**
     * refreshing is set by startRefresh or autoRefresh and cleared in completeRefresh; loadingMore
     * is set by startLoadMore and cleared when the load completes.
     */
    public boolean loadingMore;
    public boolean refreshing;
    /**
     * Read from the isLoadMore attribute (default false) and changed through setLoadMore; every
     * pull-up path checks it.
     */
    public boolean loadMoreEnabled;

    /**
     * The content view, child 0; the header and footer are added after it.
     */
    public View refreshChild;
    public RefreshHeaderView header;
    public RefreshFooterView footer;

    public RefreshListener refreshListener;
    public DecelerateInterpolator decelerateInterpolator;

    public RefreshLayout(Context context) {
        this(context, null, 0);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    public final void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        if (isInEditMode()) {
            return;
        }

        /* only support one child widget */
        if (getChildCount() > 1) {
            throw new IndexOutOfBoundsException("can only have one child widget");
        }

        // Factor 10 gives 1-(1-x)^20, which rises steeply and then flattens: x = 0.05 maps to
        // about 0.64 and x = 0.5 to about 0.999999.
        decelerateInterpolator = new DecelerateInterpolator(10);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RefreshLayout, defStyleAttr, 0);

        loadMoreEnabled = typedArray.getBoolean(R.styleable.RefreshLayout_isLoadMore, false);
        typedArray.recycle();
    }

    /**
     * Header and footer are built here rather than in the constructor because the content child
     * only exists after inflation. They are added after it, so getChildAt(0) stays the content.
     * They are built on the first attach only; a later attach keeps the ones already added.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        Logger.i(TAG, "onAttachedToWindow");
        // Re-read on every attach so refreshChild points at the current first child.
        refreshChild = getChildAt(0);
        if (refreshChild == null || header != null) {
            return;
        }
        // The header height is the status bar height plus 56 dp as returned by dpToPxSystem.
        headHeight = SystemUiUtil.getStatusBarHeight(getContext()) + ViewVisibilityUtil.dpToPxSystem(56.0f);
        maxHeadDrag = SystemUiUtil.getStatusBarHeight(getContext()) + ViewVisibilityUtil.dpToPxSystem(56.0f);
        footHeight = ViewVisibilityUtil.dpToPxSystem(108.0f);
        maxFootDrag = ViewVisibilityUtil.dpToPxSystem(108.0f);
        header = new RefreshHeaderView(getContext());
        FrameLayout.LayoutParams headerLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) headHeight);
        headerLp.gravity = Gravity.TOP;
        header.setLayoutParams(headerLp);
        // Top padding equal to the status bar height pushes the header's content below the status
        // bar area.
        header.setPadding(0, SystemUiUtil.getStatusBarHeight(getContext()), 0, 0);
        header.setVisibility(GONE);
        addView(header);
        // Hidden and shifted up by its full height, so its bottom edge sits at the layout's top;
        // the first pull-down makes it visible.
        header.setTranslationY(-headHeight);

        footer = new RefreshFooterView(getContext());
        FrameLayout.LayoutParams footerLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) footHeight);
        footerLp.gravity = Gravity.BOTTOM;
        footer.setLayoutParams(footerLp);
        footer.setPadding(0, 0, 0, (int) ViewVisibilityUtil.dpToPxSystem(50.0f));
        // The footer stays visible but starts shifted down by its own height, past the bottom
        // edge, so it only appears as the content moves up.
        footer.setTranslationY(footHeight);
        footer.setVisibility(VISIBLE);
        addView(footer);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While refreshing, every event is claimed, so the content receives no touches.
        if (refreshing) {
            return true;
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // lastY starts equal to downY; onActionMove overwrites it on each move.
                lastY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                Logger.d(TAG, "onInterceptTouchEvent ACTION_MOVE:" + loadMoreEnabled + ":" + dy);
                // Pull-down is taken only when the content is already at its top; the header is
                // shown and begun before the gesture is taken over.
                if (dy > 0 && !canScrollUp()) {
                    if (header != null) {
                        header.setVisibility(VISIBLE);
                        header.onBegin(this);
                    }
                    return true;
                } else if (dy < 0 && !canScrollDown() && loadMoreEnabled) {
                    // Pull-up needs the content at its bottom and load-more enabled; while a load
                    // runs the gesture is still taken, but the footer is not restarted.
                    if (footer != null && !loadingMore) {
                        footer.setVisibility(VISIBLE);
                        footer.onBegin(this);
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
        Logger.d(TAG, "onTouchEvent:" + refreshing);
        // During a refresh or load the event goes to FrameLayout, so no drag moves the content.
        if (refreshing || loadingMore) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // downY for this gesture was already recorded in onInterceptTouchEvent.
                break;
            case MotionEvent.ACTION_MOVE:
                onActionMove(event);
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

    public final void onActionUpOrCancel(MotionEvent event) {
        if (refreshChild != null) {
            float translationY = ViewCompat.getTranslationY(refreshChild);
            // Positive translation means the header side is showing; zero or negative takes the
            // footer branch, where zero just springs back to 0.
            if (0.f < translationY) {
                // Offsets are capped at maxHeadDrag, which equals headHeight, so in effect only a
                // drag of at least that length reaches here; shorter drags spring back.
                if (translationY >= headHeight) {
                    // The content rests one header height down while the refresh runs.
                    animateContentToHeader(refreshChild, headHeight, header);
                    startRefresh();
                } else {
                    animateContentToHeader(refreshChild, 0.f, header);
                }
            } else {
                Logger.d(TAG, "onActionUpOrCancel" + ViewCompat.getTranslationY(refreshChild) + " : " + footHeight);
                float absY = Math.abs(translationY);
                // Same rule for the footer: only a full-length pull-up reaches footHeight and
                // starts a load.
                if (absY >= footHeight) {
                    animateContentToFooter(refreshChild, footHeight, footer);
                    startLoadMore();
                } else {
                    animateContentToFooter(refreshChild, 0.f, footer);
                }
            }
        }
    }

    public final void onActionMove(MotionEvent ev) {
        lastY = ev.getY();
        float dy = lastY - downY;
        Logger.d(TAG, "ACTION_MOVE: dy --> " + dy);
        if (refreshChild != null) {
            if (dy > 0) {
                // Capped, then damped: with maxHeadDrag 200 and dy 10, x = 0.05 gives about 0.64 ×
                // 10 ≈ 6.4 px; at dy 200 or more the offset is the full 200.
                float offsetY = Math.min(maxHeadDrag, dy);
                offsetY = decelerateInterpolator.getInterpolation(offsetY / maxHeadDrag) * offsetY;
                // Runs from 0 to 1 and is handed to the header's onPull.
                float fraction = offsetY / headHeight;
                if (header != null) {
                    // The header moves with the content, so its bottom edge stays at the content's
                    // top.
                    header.setTranslationY(-headHeight + offsetY);
                    header.onPull(this, fraction);
                }
                Logger.d(TAG, "ACTION_MOVE: offsetY --> " + offsetY + ", mHeadHeight : " + headHeight
                        + ", fraction: " + fraction);
                ViewCompat.setTranslationY(refreshChild, offsetY);
            } else if (dy < 0 && loadMoreEnabled) {
                // Pull-up mirrors the header logic with negative translations; the footer rises
                // from footHeight toward 0 as the content moves up.
                float offsetY = Math.min(maxFootDrag, Math.abs(dy));
                offsetY = decelerateInterpolator.getInterpolation(offsetY / maxFootDrag) * offsetY;
                float fraction = offsetY / footHeight;
                if (footer != null) {
                    footer.setTranslationY(-offsetY + footHeight);
                    footer.onPull(this, fraction);
                }
                ViewCompat.setTranslationY(refreshChild, -offsetY);
            }
        }
    }

    public final void startRefresh() {
        // Set first, so new gestures are ignored while the listener's refresh runs; only
        // completeRefresh clears it.
        refreshing = true;

        if (header != null) {
            header.onRefreshing(this);
        }

        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    public final void startLoadMore() {
        loadingMore = true;

        if (footer != null) {
            footer.onRefreshing(this);
        }

        if (refreshListener != null) {
            refreshListener.onLoadMore(this);
        }
    }

    public void autoRefresh() {
        // Returns at once if a refresh is already running or queued.
        if (refreshing) {
            Logger.d(TAG, "autoRefresh SKIP");
            return;
        }

        // Raised before the delayed run, so a second call in between is skipped and touches are
        // already blocked.
        refreshing = true;
        Logger.d(TAG, "autoRefresh RUN");
        postDelayed(this::runAutoRefresh, 2L);
    }

    public final void runAutoRefresh() {
        // Requires a prior attach, because header and refreshChild come from onAttachedToWindow
        // and are used here without null checks.
        header.setVisibility(VISIBLE);
        header.onBegin(this);
        // The content slides to the full header height; startRefresh notifies the listener only
        // when that animation ends, and a cancelled animation starts nothing.
        animateContentToHeaderWithListener(refreshChild, headHeight, header, new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {
            }

            @Override
            public void onAnimationEnd(View view) {
                startRefreshAfterAnimation(RefreshLayout.this);
            }

            @Override
            public void onAnimationCancel(View view) {
            }
        });
    }

    /**
     * Lets the anonymous listener call startRefresh on the outer layout.
     */
    public static void startRefreshAfterAnimation(RefreshLayout refreshLayout) {
        refreshLayout.startRefresh();
    }

    public final boolean canScrollDown() {
        if (refreshChild == null) {
            return false;
        }

        // Direction 1 asks whether the content can still scroll toward its bottom.
        return ViewCompat.canScrollVertically(refreshChild, 1);
    }

    public final boolean canScrollUp() {
        if (refreshChild == null) {
            return false;
        }

        // Direction -1 asks whether the content can still scroll toward its top.
        return ViewCompat.canScrollVertically(refreshChild, -1);
    }

    public void setLoadMore(boolean isLoadMore) {
        Logger.d(TAG, "setLoadMore : " + isLoadMore);
        loadMoreEnabled = isLoadMore;
    }

    public void finishRefresh(String msgDesc, long duration) {
        // Posted to the view's message queue, so the reset runs on the UI thread after pending
        // work.
        post(() -> completeRefresh(msgDesc, duration));
    }

    /**
     * duration is the start delay before the content springs back, so the header message stays
     * visible for that long; the flag is cleared at once, not when the animation ends.
     */
    public final void completeRefresh(String msg, long duration) {
        if (refreshChild != null) {
            ViewPropertyAnimatorCompat viewPropertyAnimatorCompat = ViewCompat.animate(refreshChild);
            viewPropertyAnimatorCompat.setDuration(200L);
            viewPropertyAnimatorCompat.y(ViewCompat.getTranslationY(refreshChild));
            viewPropertyAnimatorCompat.translationY(0);
            viewPropertyAnimatorCompat.setInterpolator(new DecelerateInterpolator());
            // ViewCompat.animate hands back the view's one shared animator, so clearing the
            // listener stops an earlier one, such as runAutoRefresh's listener that calls
            // startRefresh, from firing again.
            viewPropertyAnimatorCompat.setListener(null);
            viewPropertyAnimatorCompat.setStartDelay(duration);
            viewPropertyAnimatorCompat.start();
            // On each frame the header follows the content, sliding back above the top as the
            // content returns to 0.
            viewPropertyAnimatorCompat.setUpdateListener(view -> updateHeaderTranslation(view));
            if (header != null) {
                header.onComplete(this, msg);
            }

            if (refreshListener != null) {
                refreshListener.onRefreshComplete();
            }
        }

        refreshing = false;
    }

    public void finishLoadMore(boolean hasNoMore) {
        // Posted as well, so completion runs on the UI thread in queue order.
        post(() -> completeLoadMoreIfLoading(hasNoMore));
    }

    public final void completeLoadMoreIfLoading(boolean noMore) {
        // Duplicate or stray calls are ignored unless a load is running and the footer exists.
        if (footer == null || !loadingMore) {
            return;
        }
        loadingMore = false;
        completeLoadMore(noMore);
    }

    public final void completeLoadMore(boolean noMore) {
        if (refreshChild != null) {
            ViewPropertyAnimatorCompat viewPropertyAnimatorCompat = ViewCompat.animate(refreshChild);
            viewPropertyAnimatorCompat.setDuration(250L);
            // With no more data, the footer's no-more text stays on screen for 2 s before the
            // content returns; otherwise it returns at once over 250 ms.
            if (noMore) {
                /* 没有更多数据时延时回弹 */
                viewPropertyAnimatorCompat.setStartDelay(2000L);
            }
            viewPropertyAnimatorCompat.y(ViewCompat.getTranslationY(refreshChild));
            viewPropertyAnimatorCompat.translationY(0f);
            viewPropertyAnimatorCompat.setInterpolator(new DecelerateInterpolator());
            viewPropertyAnimatorCompat.setListener(null);
            viewPropertyAnimatorCompat.start();
            // On each frame the footer stays just below the content's bottom as the content
            // returns.
            viewPropertyAnimatorCompat.setUpdateListener(view -> updateFooterTranslation(view));
            if (footer != null) {
                footer.onComplete(this, noMore);
            }

            if (refreshListener != null) {
                refreshListener.onLoadMoreComplete();
            }
        }

        // Cleared here too, so a direct call that bypasses completeLoadMoreIfLoading also ends the
        // load.
        loadingMore = false;
    }

    public final void animateContentToHeader(View child, float offsetY, RefreshHeaderView header) {
        // Passing no listener also clears any listener left on the shared animator.
        animateContentToHeaderWithListener(child, offsetY, header, null);
    }

    public final void animateContentToHeaderWithListener(View anchorChild, float offsetY, RefreshHeaderView header,
                                                    ViewPropertyAnimatorListener animatorListener) {
        ViewPropertyAnimatorCompat viewPropertyAnimatorCompat = ViewCompat.animate(anchorChild);
        viewPropertyAnimatorCompat.setDuration(250L);
        viewPropertyAnimatorCompat.setInterpolator(new DecelerateInterpolator());
        viewPropertyAnimatorCompat.translationY(offsetY);
        viewPropertyAnimatorCompat.setListener(animatorListener);
        viewPropertyAnimatorCompat.start();
        // The update listener ties the header to the content's translation on every frame.
        viewPropertyAnimatorCompat.setUpdateListener(view -> updateHeaderOffset(header, view));
    }

    public final void updateHeaderOffset(RefreshHeaderView header, View view) {
        // Example: with headHeight 192 and the content at 96, the header sits at -96, half shown.
        float transY = -headHeight + ViewCompat.getTranslationY(view);
        header.setTranslationY(transY);
    }


    public final void animateContentToFooter(View child, float offsetY, RefreshFooterView footer) {
        ViewPropertyAnimatorCompat viewPropertyAnimatorCompat = ViewCompat.animate(child);
        viewPropertyAnimatorCompat.setDuration(250L);
        viewPropertyAnimatorCompat.setInterpolator(new DecelerateInterpolator());
        // offsetY is a positive distance and is negated, since load-more moves the content up.
        viewPropertyAnimatorCompat.translationY(-offsetY);
        viewPropertyAnimatorCompat.setListener(null);
        viewPropertyAnimatorCompat.start();
        viewPropertyAnimatorCompat.setUpdateListener(view -> {
            updateFooterOffset(footer, child, view);
        });
    }

    /**
     * Called on every animation frame, so the footer stays shown during any footer snap animation.
     */
    public final void updateFooterOffset(RefreshFooterView footer, View child, View view) {
        // Example: with footHeight 300 and the content at -300, the footer sits at 0, fully in
        // place at the bottom.
        float transY = footHeight + ViewCompat.getTranslationY(child);
        footer.setTranslationY(transY);
        footer.setVisibility(VISIBLE);
    }

    public final void updateFooterTranslation(View view) {
        // Same mapping as updateFooterOffset but without forcing the footer visible; used while
        // the content returns after a load.
        float transY = footHeight + ViewCompat.getTranslationY(view);
        footer.setTranslationY(transY);
    }

    public final void updateHeaderTranslation(View view) {
        float transY = -headHeight + ViewCompat.getTranslationY(view);
        header.setTranslationY(transY);
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }
}
