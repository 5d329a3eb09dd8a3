/*
 * A vertical LinearLayout that acts as nested-scrolling parent for a tagged web view and a tagged
 * RecyclerView, with an optional tagged bottom RelativeLayout. It locates those children during
 * inflate and measure. From their sizes and an estimated visible screen height, it sets its own
 * height and a scroll range. It then scrolls itself, clamped to 0..maxScrollHeight, to absorb the
 * scroll deltas its children offer before scrolling. Flings run on a Scroller stepped in
 * computeScroll. The scrollState field decides whether, on reaching the end or the top, the
 * remaining velocity passes to the recycler or the web view. Every scrollTo also checks how far
 * the recycler region is and tells a listener when that flips.
 */
package com.huawei.ai.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.commonlib.util.ScreenUiUtils;
import com.huawei.hvi.foundation.log.Logger;

import unnamed.SystemUiUtil;
import unnamed.ViewUtils2;
import unnamed.ViewVisibilityUtil;

/**
 * Container that coordinates nested scrolling between a web view and a recycler view.
 */
public class NestScrollableContainer extends LinearLayout implements NestedScrollingParent2 {
    private static final String TAG = "NestScrollableContainer";

    /**
     * Container fling moving toward the end; near the scroll end the velocity passes to the
     * recycler.
     */
    private static final int STATE_SCROLLING_RECYCLER = 0;

    /**
     * Container fling moving toward the top; at offset 0 the velocity passes to the web view.
     */
    private static final int STATE_FLING_WEB_VIEW = 1;

    /**
     * The container is moved by the recycler's nested scrolls, not by the Scroller; once it is at
     * 0 the web view gets 0.6 of the velocity.
     */
    private static final int STATE_FLING_RECYCLER = 2;

    /**
     * Delay before resetScrollFlags after a height change; LONG_DELAY_TIME is used while
     * loadNewUrl is set.
     */
    private static final long DELAY_TIME = 100L;

    private static final long LONG_DELAY_TIME = 500L;

    private static final float FLINGING_STATE_SCALE = 0.6F;

    private int maxFlingVelocity;

    private NestedScrollingParentHelper parentHelper;

    private Context context;

    private NestScrollableWebView nestedWebView;

    private RecyclerView nestedRecycler;

    private RelativeLayout bottomPrivacyView;

    private VelocityTracker velocityTracker;

    private LayoutParams bottomLayoutParams;

    private Scroller scroller;

    private int scrollState;

    private int bottomViewHeight;

    /**
     * Starts at -1 so the first computed height always counts as a change and schedules a reset.
     */
    private int lastLayoutHeight = -1;

    /**
     * Both this and bottomThreshold are set together in updateScrollRange and hold the same value.
     */
    private int maxScrollHeight;

    private int bottomThreshold;

    /**
     * Measured height of the first direct RecyclerView child, or 0. While it is 0, scrollTo skips
     * the display-listener check.
     */
    private int recyclerHeight;

    /**
     * While true, scrollTo pins the offset to 0 and both fling callbacks consume the child's
     * fling. It is cleared on every up or cancel.
     */
    private boolean scrollLocked;

    /**
     * Last value sent to the listener, so onDisplayChange fires only when the value flips.
     */
    private boolean recommendShown = false;

    /**
     * Makes the hand-off in computeScroll happen once per fling; it is cleared only on
     * ACTION_DOWN.
     */
    private boolean flingStarted;

    /**
     * When false, the recycler and bottom view heights leave both the container height and the
     * scroll range.
     */
    private boolean showBottomPrivacy = true;

    private boolean loadNewUrl = false;

    /**
     * While true, resetScrollFlags skips its scroll back to the top, then clears this flag.
     */
    private boolean pendingScrollReset = false;

    private RecommendViewDisplayChangeListener displayChangeListener;

    /**
     * Called only when the recycler-region visibility computed in scrollTo changes.
     */
    public interface RecommendViewDisplayChangeListener {
        /**
         * recommend view display change listener
         *
         * @param show display or not
         */
        void onDisplayChange(boolean show);
    }

    public NestScrollableContainer(Context context) {
        this(context, null);
    }

    public NestScrollableContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestScrollableContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * constructor
     *
     * @param context context
     * @param attrs attrs
     * @param defStyleAttr defStyleAttr
     * @param defStyleRes defStyleRes
     */
    public NestScrollableContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        parentHelper = new NestedScrollingParentHelper(this);
        scroller = new Scroller(this.context, new AccelerateInterpolator());
        // Caps the velocity computed from the tracker on finger lift.
        maxFlingVelocity = ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity();
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * onDetachedFromWindow nulls parentHelper, so a reattached view gets a fresh helper here on
     * first use.
     */
    private NestedScrollingParentHelper getNestedScrollingHelper() {
        if (parentHelper == null) {
            parentHelper = new NestedScrollingParentHelper(this);
        }
        return parentHelper;
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // The child's own fling is consumed only while the scroll is locked.
        return scrollLocked;
    }

    /**
     * Starts a container fling alongside the child's fling; returning false lets the child fling
     * too. A web view fling takes state 0. A recycler fling takes state 2, but only when moving
     * toward the start (negative velocity); other recycler flings are left to the recycler.
     */
    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        if (scrollLocked) {
            return true;
        }
        if (target instanceof NestScrollableWebView) {
            scrollState = STATE_SCROLLING_RECYCLER;
            flingContainer(velocityY);
        } else if (target instanceof RecyclerView) {
            if (velocityY < 0) {
                scrollState = STATE_FLING_RECYCLER;
                flingContainer(velocityY);
            }
        }
        return false;
    }

    /**
     * Takes the larger of measured and laid-out height for each child. Example: web 2000, recycler
     * 800, bottom 120 gives 2920 when the bottom part is shown, and 2000 when it is hidden.
     */
    private int getNewHeight() {
        return Math.max(nestedWebView.getMeasuredHeight(), nestedWebView.getHeight())
                + (showBottomPrivacy ? Math.max(nestedRecycler.getMeasuredHeight(), nestedRecycler.getHeight()) : 0)
                + (showBottomPrivacy ? bottomViewHeight : 0);
    }

    private int getScreenHeight() {
        // Screen height minus 56dp in pixels, the status bar and the navigation bar. This is the
        // area the container should at least fill.
        return (int) (ScreenUiUtils.getScreenHeight() - ViewVisibilityUtil.dpToPxSystem(56.0F)
                - SystemUiUtil.getStatusBarHeight(getContext()))
                - SystemUiUtil.getNavigationBarHeight(getContext());
    }

    /**
     * Returns early until both children are found, and, when the bottom part is shown, until its
     * height is known.
     */
    public void updateContainerHeight() {
        if (nestedWebView == null || nestedRecycler == null) {
            return;
        }
        if (showBottomPrivacy && bottomViewHeight == 0) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        int newHeight = getNewHeight();
        int expectHeight = getScreenHeight();
        // The container is never shorter than the visible area. Example: content 1500 and visible
        // 2000 give a height of 2000.
        layoutParams.height = Math.max(newHeight, expectHeight);
        setLayoutParams(layoutParams);
        if (layoutParams.height != this.lastLayoutHeight) {
            this.lastLayoutHeight = layoutParams.height;
            // Resets the scroll only when the height really changed, after a delay so layout can
            // settle first.
            postDelayed(() -> this.resetScrollFlags(), loadNewUrl ? LONG_DELAY_TIME : DELAY_TIME);
        }
        if (!showBottomPrivacy) {
            return;
        }
        // Extra space above the bottom view pushes it down to fill the gap. In the example above
        // it gets a top margin of 500; when content overflows the margin is 0.
        if (newHeight <= expectHeight) {
            setBottomRelative(expectHeight - newHeight);
        } else {
            setBottomRelative(0);
        }
    }

    private void setBottomRelative(int margin) {
        if (bottomPrivacyView == null) {
            return;
        }
        if (bottomPrivacyView.getLayoutParams() == null) {
            bottomLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        } else {
            // The cast holds because findBottomPrivacyView, called here only with this, does not
            // recurse, so the view is a direct child of this LinearLayout.
            bottomLayoutParams = (LayoutParams) bottomPrivacyView.getLayoutParams();
        }
        bottomLayoutParams.topMargin = margin;
        bottomPrivacyView.setLayoutParams(bottomLayoutParams);
        ViewUtils2.requestLayout(bottomPrivacyView);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Looks up the web view early; onMeasure repeats all three lookups.
        findWebView(this);
    }

    /**
     * Depth-first search by tag. break only leaves the current level, but the null check at the
     * top makes every further recursive call return at once after a match.
     */
    public final void findWebView(ViewGroup root) {
        if (nestedWebView != null) {
            return;
        }
        int count = root.getChildCount();
        for (int index = 0; index < count; index++) {
            View child = root.getChildAt(index);
            if (child instanceof NestScrollableWebView
                    && "nested_web_view".equals(child.getTag())) {
                nestedWebView = (NestScrollableWebView) child;
                break;
            } else if (child instanceof ViewGroup) {
                findWebView((ViewGroup) child);
            }
        }
    }

    /**
     * Same depth-first tag search as findWebView, for the recycler.
     */
    public final void findRecyclerView(ViewGroup root) {
        if (nestedRecycler != null) {
            return;
        }
        int count = root.getChildCount();
        for (int index = 0; index < count; index++) {
            View child = root.getChildAt(index);
            if (child instanceof RecyclerView
                    && "nested_recycler".equals(child.getTag())) {
                nestedRecycler = (RecyclerView) child;
                break;
            } else if (child instanceof ViewGroup) {
                findRecyclerView((ViewGroup) child);
            }
        }
    }

    /**
     * Scans direct children only. The bottom view's height is cached once, at the moment it is
     * found, and is not refreshed later.
     */
    public final void findBottomPrivacyView(ViewGroup root) {
        if (bottomPrivacyView != null) {
            return;
        }
        int count = root.getChildCount();
        for (int index = 0; index < count; index++) {
            View child = root.getChildAt(index);
            if (child instanceof RelativeLayout
                    && "nested_bottom_view".equals(child.getTag())) {
                bottomPrivacyView = (RelativeLayout) child;
                bottomViewHeight = bottomPrivacyView.getMeasuredHeight();
                break;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after super.onMeasure so a newly found bottom view already has a measured height.
        findWebView(this);
        findRecyclerView(this);
        findBottomPrivacyView(this);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The scroll range is recomputed after every layout pass.
        updateScrollRange();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scroller == null) {
            scroller = new Scroller(this.context, new AccelerateInterpolator());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The Scroller, tracker reference, helper and child references are dropped.
        // onAttachedToWindow, getNestedScrollingHelper and the next onMeasure rebuild them.
        if (scroller != null) {
            scroller.abortAnimation();
            scroller = null;
        }
        velocityTracker = null;
        nestedWebView = null;
        nestedRecycler = null;
        parentHelper = null;
    }

    /**
     * Sees every event before the children, since this layout never intercepts, and passes each
     * one on afterward.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int potentialScrollY = 0;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                ensureVelocityTracker();
                velocityTracker.addMovement(event);
                break;
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any container or recycler fling and lets the next fling hand
                // off again.
                flingStarted = false;
                resetVelocityTracker();
                stopFlingAnimations();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollLocked = false;
                // If the web view is nested scrolling at lift time, the container leaves the fling
                // to it.
                if (nestedWebView != null && nestedWebView.isNestedScrolling()) {
                    break;
                }
                if (velocityTracker != null) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    // Negated so that a positive value means content moves toward the end.
                    // Example: finger moving up at 3000 px/s gives getYVelocity -3000, so the
                    // value is 3000, the state is 0, and the container flings toward the end.
                    potentialScrollY = (int) -velocityTracker.getYVelocity();
                    scrollState = potentialScrollY > 0 ? 0 : 1;
                    recycleVelocityTracker();
                    flingContainer(potentialScrollY);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never takes the gesture from children; the container moves only through nested-scroll
        // callbacks and its own flings.
        return false;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        // Accepts any vertical nested scroll, whether touch or non-touch.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        getNestedScrollingHelper().onNestedScrollAccepted(child, target, axes, type);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        boolean bottomReached = isBottomReached();
        // Once the bottom threshold is reached, a child's non-touch (fling) scroll is not
        // consumed, so the child keeps flinging its own content.
        if (type == ViewCompat.TYPE_NON_TOUCH && bottomReached) {
            consumeScroll(consumed, 0);
        } else {
            // Otherwise the container moves first and reports all of dy as consumed, even when
            // scrollTo clamps the move.
            scrollBy(0, dy);
            consumeScroll(consumed, dy);
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed, int type) {
        // Whatever the child could not use moves the container.
        scrollBy(0, dyUnconsumed);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        getNestedScrollingHelper().onStopNestedScroll(target, type);
    }

    @Override
    public int getNestedScrollAxes() {
        return getNestedScrollingHelper().getNestedScrollAxes();
    }

    @Override
    public void computeScroll() {
        // Runs during drawing after invalidate; returns once the Scroller is finished.
        if (!scroller.computeScrollOffset()) {
            return;
        }
        int curY = scroller.getCurrY();
        switch (scrollState) {
            case STATE_SCROLLING_RECYCLER:
                scrollTo(0, curY);
                invalidate();
                // Keeps the recycler at its first item while the container scrolls toward it.
                resetRecyclerPosition();
                int bottomPrivacyBarHeight = showBottomPrivacy ? bottomViewHeight : 0;
                // Hand-off point is the scroll end minus the bottom bar. Example: max 1200 with
                // bar 120 passes the velocity to the recycler once the offset reaches 1080.
                if (getScrollY() >= getMaximumScrollHeight() - bottomPrivacyBarHeight && !flingStarted) {
                    flingStarted = true;
                    flingRecycler((int) scroller.getCurrVelocity());
                }
                break;
            case STATE_FLING_WEB_VIEW:
                scrollTo(0, curY);
                invalidate();
                if (curY <= 0 && !flingStarted) {
                    flingStarted = true;
                    flingWebView((int) -scroller.getCurrVelocity());
                }
                break;
            case STATE_FLING_RECYCLER:
                // Keeps polling while the recycler's scrolls move the container. If the Scroller
                // finishes before the offset reaches 0, polling stops without a hand-off.
                if (getScrollY() != 0) {
                    invalidate();
                } else if (!flingStarted) {
                    flingStarted = true;
                    flingWebView((int) -(scroller.getCurrVelocity() * FLINGING_STATE_SCALE));
                }
                break;
            default:
                break;
        }
    }

    public final void flingContainer(float velocity) {
        // No x motion and an unbounded y range; the real bounds come from the clamp in scrollTo.
        // invalidate starts the computeScroll steps.
        scroller.fling(0, getScrollY(), 0, (int) velocity, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
        invalidate();
    }

    public final void flingRecycler(int velocity) {
        if (nestedRecycler != null) {
            nestedRecycler.fling(0, velocity);
        }
    }

    public final void flingWebView(int velocity) {
        if (nestedWebView == null) {
            return;
        }
        // Acts only in the two states whose fling ends at the top.
        if (scrollState == STATE_FLING_WEB_VIEW || scrollState == STATE_FLING_RECYCLER) {
            nestedWebView.flingScroll(0, velocity);
        }
    }

    private void ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    /**
     * Clears samples left over from a previous gesture instead of obtaining a new tracker.
     */
    private void resetVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker.clear();
        }
    }

    public final void recycleVelocityTracker() {
        if (velocityTracker != null) {
            // The tracker goes back to the pool and the field is nulled, so the next move obtains
            // a fresh one.
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public void setShowBottomPrivacy(boolean showBottomPrivacy) {
        this.showBottomPrivacy = showBottomPrivacy;
        if (bottomPrivacyView != null) {
            // GONE removes the view from layout, so it takes no space before the height is
            // recomputed.
            bottomPrivacyView.setVisibility(showBottomPrivacy ? View.VISIBLE : View.GONE);
        }
        updateContainerHeight();
    }

    public int getMaximumScrollHeight() {
        return maxScrollHeight;
    }

    public final void updateScrollRange() {
        int recyclerContentHeight = 0;
        recyclerHeight = 0;
        int childCount = getChildCount();
        // Scans direct children only, unlike findRecyclerView, which recurses.
        for (int scanIndex = 0; scanIndex < childCount; scanIndex++) {
            View child = getChildAt(scanIndex);
            if (child instanceof RecyclerView) {
                int measuredHeight = child.getMeasuredHeight();
                recyclerHeight = measuredHeight;
                recyclerContentHeight = child.getMeasuredHeight();
                break;
            }
        }
        if (bottomPrivacyView == null) {
            findBottomPrivacyView(this);
        }
        int webViewHeight = nestedWebView == null ? 0 : nestedWebView.getMeasuredHeight();
        int visibleHeight = getScreenHeight();
        int totalContentHeight = webViewHeight + (showBottomPrivacy ? bottomViewHeight + recyclerContentHeight : 0);
        // When everything fits, maxScrollHeight and the threshold both drop to
        // 0.
        if (totalContentHeight <= visibleHeight) {
            maxScrollHeight = 0;
            bottomThreshold = 0;
        } else {
            // Example: web 2400, bottom 120, recycler 900 and visible 2000 give a total of 3420
            // and a range of 1420. With the bottom part hidden, the total is 2400 and the range is
            // 400.
            maxScrollHeight = totalContentHeight - visibleHeight;
            bottomThreshold = maxScrollHeight;
        }
    }

    public final boolean isBottomReached() {
        return getScrollY() >= bottomThreshold;
    }

    public void correctWebViewOverscroll() {
        if (nestedWebView == null) {
            return;
        }
        int webScrollY = nestedWebView.getScrollY();
        if (webScrollY < 0) {
            // Snaps the web view back to its top when its offset has gone negative.
            nestedWebView.scrollToSuper(0, 0);
        }
    }

    public final boolean isRecyclerAtTop() {
        if (nestedRecycler == null) {
            return false;
        }
        // The recycler cannot scroll further toward its start, so it is at the top. Returns false
        // when there is no recycler.
        return !nestedRecycler.canScrollVertically(-1);
    }

    public boolean getScrollLocked() {
        return scrollLocked;
    }

    public final void resetRecyclerPosition() {
        if (!isRecyclerAtTop()) {
            scrollRecyclerToPosition(0);
        }
    }

    public final void resetScrollFlags() {
        if (!pendingScrollReset) {
            // A y of -1 is clamped to 0 in scrollTo, so this returns to the top and also updates
            // the display listener.
            scrollTo(0, -1);
        }
        pendingScrollReset = false;
        loadNewUrl = false;
    }

    public final void stopFlingAnimations() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        if (nestedRecycler != null) {
            nestedRecycler.stopScroll();
        }
    }

    public final void scrollRecyclerToPosition(int position) {
        if (nestedRecycler == null) {
            return;
        }
        // scrollToPosition only brings the item into view; a LinearLayoutManager also aligns its
        // top edge with offset 0.
        nestedRecycler.scrollToPosition(position);
        RecyclerView.LayoutManager layoutManager = nestedRecycler.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            linearLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    public final void consumeScroll(int[] consumed, int consumedY) {
        if (consumed != null) {
            // Index 1 holds the vertical part of the consumed array used in the nested-scroll
            // protocol.
            consumed[1] = consumedY;
        }
    }

    public void setLoadNewUrl(boolean loadNewUrl) {
        this.loadNewUrl = loadNewUrl;
    }

    @Override
    public void scrollTo(int x, int y) {
        int lockedY = y;
        int maxY = getMaximumScrollHeight();
        if (scrollLocked) {
            lockedY = 0;
        } else if (lockedY < 0) {
            lockedY = 0;
        }
        if (lockedY > maxY) {
            lockedY = maxY;
        }
        super.scrollTo(x, lockedY);
        if (recyclerHeight != 0 && displayChangeListener != null) {
            int bottomPrivacyBarHeight = showBottomPrivacy ? bottomViewHeight : 0;
            boolean show = true;
            // Hidden while the distance to the threshold covers the recycler plus the bar.
            // Example: threshold 1420, recycler 900 and bar 120 stay hidden up to an offset of 400
            // (1420-400=1020) and show from 401.
            if (bottomThreshold - getScrollY() >= (recyclerHeight + bottomPrivacyBarHeight)) {
                show = false;
            }
            if (show && !recommendShown) {
                Logger.i(TAG, "recommendViewShow:true");
                recommendShown = true;
                displayChangeListener.onDisplayChange(true);
            }
            if (!show && recommendShown) {
                Logger.i(TAG, "recommendViewShow:false");
                recommendShown = false;
                displayChangeListener.onDisplayChange(false);
            }
        }
    }

    public void setDisplayChangeListener(RecommendViewDisplayChangeListener listener) {
        this.displayChangeListener = listener;
    }
}
