/*
 * A WebView that scrolls itself vertically from raw touch coordinates and works with an ancestor
 * NestScrollableContainer and with any nested-scrolling parent. ACTION_DOWN resets the gesture
 * state, fixes maxScrollY and starts a nested scroll. A move that passes the touch slop drags the
 * page through dragScroll, which first offers the distance to the parent. On release, a Scroller
 * fling starts when the container is at its top; computeScroll advances it frame by frame and may
 * hand the remaining velocity to the parent. scrollTo clamps every position and moves the page
 * only while the container is at its top. The content height is cached in pixels and read through
 * getWebViewContentHeight.
 */
package com.huawei.ai.view.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.NestedScrollingChild3;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.huawei.ai.view.activity.SkinTipDetailActivity;
import com.huawei.mirror.web.BaseWebView;

/**
 * 可嵌套滑动的WebView
 */
public class NestScrollableWebView extends BaseWebView implements NestedScrollingChild2, NestedScrollingChild3 {

    // 是否依赖Activity
    public boolean activityRequired = true;
    /**
     * Pixels-per-second cap passed to computeCurrentVelocity when a fling starts.
     */
    public int maxFlingVelocity;

    /**
     * A drag begins only once the finger is more than this many pixels, vertically, from downRawY.
     */
    public int touchSlop;
    /**
     * Multiplies getContentHeight() so the cached content height is in the same pixels as
     * getHeight() and getScrollY().
     */
    public float density;

    /**
     * Screen position of the previous event; each ACTION_MOVE takes its dx and dy against it and
     * then overwrites it.
     */
    public int lastRawX;

    public int lastRawY;
    /**
     * Y at ACTION_DOWN; the slop test measures total travel from here, so once past the slop every
     * later vertical move drags.
     */
    public int downRawY;
    // 可滑动的最大y轴值
    public int maxScrollY;
    // 最近一次滚动到的y值
    public int scrollYOffset;

    /**
     * Set only when onActionUp starts a fling; computeScroll treats any other scroller run as a
     * plain scroll.
     */
    public boolean isFlinging;
    // 是否正在拖动
    public boolean isDragging;
    /**
     * True when the last move was mostly horizontal and went to the WebView unchanged; cleared at
     * the next move and by both stopNestedScroll methods.
     */
    public boolean nestedScrolling;
    /**
     * Limits the nested fling hand-off to one per fling; cleared on ACTION_DOWN.
     */
    public boolean flingDispatched;
    // WebView内容高度
    public int cachedContentHeight;

    /**
     * Nearest NestScrollableContainer ancestor, looked up lazily and cleared on detach.
     */
    public NestScrollableContainer container;

    public NestedScrollingChildHelper childHelper;
    public Scroller scroller;
    public VelocityTracker velocityTracker;
    public Context context;
    public ActionMode actionMode;
    /**
     * Reused output buffer for dispatchNestedPreScroll; index 1 receives the y distance the parent
     * took.
     */
    public final int[] consumedOffset = new int[2];
    /**
     * While set, moves past the slop do not drag, and the next ACTION_DOWN finishes the action
     * mode.
     */
    public volatile boolean inActionMode = false;

    public NestScrollableWebView(Context context) {
        super(context);
        init(context);
    }

    public NestScrollableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NestScrollableWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all constructors: keeps the context for getActivity and for rebuilding the
     * scroller, and reads the slop, the fling cap and the density once.
     */
    private void init(Context context) {
        this.context = context;
        // 初始化嵌套滑动Helper
        childHelper = new NestedScrollingChildHelper(this);
        getChildHelper().setNestedScrollingEnabled(true);
        scroller = new Scroller(this.context, new LinearInterpolator());
        ViewConfiguration configuration = ViewConfiguration.get(this.context);
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();

        // 最小滑动距离
        touchSlop = configuration.getScaledTouchSlop();
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        // 获取屏幕的像素密度
        density = displayMetrics.density;
        setHapticFeedbackEnabled(false);
        // Installs hasDragged as the long-click listener, so a long press is consumed only while a
        // drag is under way.
        setLongClickEnabled(false);
    }

    /**
     * 消费长按事件
     */
    public static boolean canLongClick(View v) {
        // Always consumes the long press; used as the listener after setLongClickEnabled(true).
        return true;
    }

    /**
     * 拖动时消费长按事件
     */
    public final boolean hasDragged(View v) {
        return isDragging;
    }

    /**
     * 获取SkinTipDetailActivity，上下文不是该Activity时抛出异常
     */
    private SkinTipDetailActivity getActivity() {
        // updateContentHeight calls this only while activityRequired is true, so with that flag
        // on, any other context throws there.
        if (context instanceof SkinTipDetailActivity) {
            return (SkinTipDetailActivity) context;
        }
        throw new UnsupportedOperationException("context cannot be cast to SkinTipDetailActivity");
    }

    /**
     * 获取嵌套滑动Helper
     */
    private NestedScrollingChildHelper getChildHelper() {
        // Rebuilt on demand because onDetachedFromWindow nulls the helper and nested-scroll calls
        // can still arrive afterwards.
        if (childHelper == null) {
            childHelper = new NestedScrollingChildHelper(this);
            childHelper.setNestedScrollingEnabled(true);
        }
        return childHelper;
    }

    /**
     * 手指按下事件-清除操作菜单，重置状态
     */
    public final void onActionDown(MotionEvent event) {
        if (inActionMode) {
            inActionMode = false;
            if (null != actionMode) {
                actionMode.finish();
            }
        }
        // Zeroing the cache lets the maxScrollY read below take the current height even when the
        // page got shorter, since updateContentHeight(false) only raises the cache.
        cachedContentHeight = 0;
        this.isDragging = false;
        this.lastRawY = (int) event.getRawY();
        this.lastRawX = (int) event.getRawX();
        downRawY = lastRawY;
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        resetVelocityTracker();
        isFlinging = false;
        flingDispatched = false;
        // Fixed for the whole gesture, e.g. content 3000 px and view 1000 px give 2000; when the
        // content is shorter the value is negative and scrollTo clamps to 0.
        maxScrollY = getWebViewContentHeight() - getHeight();
        startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
        // Forwards the down so the WebView's own gesture handling sees the gesture start.
        super.onTouchEvent(event);
    }

    /**
     * 手指抬起或取消事件-容器在顶部时惯性滑动
     */
    public void onActionUp(MotionEvent event) {
        VelocityTracker tracker = velocityTracker;
        // The velocity is negated: a finger moving up at 1500 px/s gives getYVelocity -1500, so
        // the fling runs at +1500 and scrollY grows.
        if (tracker != null && isContainerAtTop()) {
            tracker.computeCurrentVelocity(1000, maxFlingVelocity);
            int initialVelocity = (int) (-velocityTracker.getYVelocity());
            // Recycled only here; when no fling starts, the tracker stays and the next ACTION_DOWN
            // clears it.
            recycleVelocityTracker();
            isFlinging = true;
            flingScroll(0, initialVelocity);
        }
        // Only a gesture that never became a drag hands its release to the WebView.
        if (!isDragging) {
            super.onTouchEvent(event);
        }
        stopNestedScroll();
    }

    /**
     * 回收速度追踪器
     */
    public void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public void setLongClickEnabled(boolean value) {
        if (value) {
            setOnLongClickListener(v -> canLongClick(v));
        } else {
            setOnLongClickListener(this::hasDragged);
        }
    }

    // 更新高度
    public final void updateContentHeight(boolean requestRequired) {
        if (!activityRequired) {
            int h = (int) (getContentHeight() * density);
            if (requestRequired || h > cachedContentHeight) {
                cachedContentHeight = h;
            }
            return;
        }
        getActivity();
        int h = (int) (getContentHeight() * density);
        boolean hasChanged = h > cachedContentHeight;
        if (requestRequired || hasChanged) {
            cachedContentHeight = h;
        }
    }

    /**
     * Checks for null because onDetachedFromWindow clears the scroller.
     */
    public void stopFling() {
        Scroller scroller = this.scroller;
        if (scroller != null && !scroller.isFinished()) {
            this.scroller.abortAnimation();
        }
    }

    /**
     * Moves the WebView directly, skipping the clamping and the container check of the scrollTo
     * override.
     */
    public void scrollToSuper(int x, int y) {
        super.scrollTo(x, y);
    }

    /**
     * Runs each frame while the scroller is active, unless the container reports its scroll
     * locked; a run not started as a fling is applied as a plain scroll.
     */
    @Override
    public void computeScroll() {
        // 重写计算滚动方法
        if (scroller.computeScrollOffset() && !isContainerScrolling()) {
            int y = scroller.getCurrY();
            if (!isFlinging) {
                scrollTo(0, y);
                invalidate();
                return;
            }
            // A fling moves the page only when the content is at least as tall as the view.
            if (isContentFilling()) {
                scrollTo(0, y);
                invalidate();
            }
            // 如果滚动距离大于初始值，并现在不向下滚动，并开始嵌套滚动。
            boolean shouldDispatch = scroller.getStartY() < y && !canScrollDown() && startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
            // The parent first gets the remaining velocity as a pre-fling; only when it declines
            // is the fling dispatched, and flingDispatched keeps that to once per fling.
            if (!flingDispatched && shouldDispatch && !dispatchNestedPreFling(0, scroller.getCurrVelocity())) {
                // 分发嵌套甩动
                flingDispatched = true;
                dispatchNestedFling(0, scroller.getCurrVelocity(), false);
            }
        }
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return getChildHelper().dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return getChildHelper().dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow, int type) {
        return getChildHelper().dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    @Override
    public void dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type, @NonNull int[] consumed) {
        getChildHelper().dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type, consumed);
    }

    /**
     * Ignores vX and starts from the current scrollY with no bounds; the limits come from scrollTo
     * clamping each frame.
     */
    @Override
    public void flingScroll(int vX, int vY) {
        scroller.fling(0, getScrollY(), 0, vY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
        invalidate();
    }

    /**
     * Refreshes the cache and then returns it, so the result never falls below an earlier reading
     * until ACTION_DOWN zeroes it.
     */
    public int getWebViewContentHeight() {
        // 调用WebView方法，获取WebView的内容高度
        updateContentHeight(false);
        return cachedContentHeight;
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        return getChildHelper().hasNestedScrollingParent(type);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return getChildHelper().isNestedScrollingEnabled();
    }

    /**
     * onAttachedToWindow rebuilds the scroller and getChildHelper rebuilds the helper; the
     * container is found again on demand.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        recycleVelocityTracker();
        stopFling();
        // 将引用置空
        childHelper = null;
        scroller = null;
        container = null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scroller == null) {
            scroller = new Scroller(this.context, new LinearInterpolator());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures height as AT_MOST Integer.MAX_VALUE >> 2, a size that fits in the 30 bits a
        // MeasureSpec holds, so the parent's height limit is not passed on.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    // 深色模式下开启WebView强制深色
    @Override
    public void onResume() {
        super.onResume();
        if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                WebSettingsCompat.setForceDark(getSettings(), WebSettingsCompat.FORCE_DARK_ON);
            }
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
                WebSettingsCompat.setForceDarkStrategy(getSettings(), 2);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onActionDown(event);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                onActionUp(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Every move feeds the tracker that onActionUp reads for the fling velocity.
                ensureVelocityTracker();
                velocityTracker.addMovement(event);
                int y = (int) event.getRawY();
                int x = (int) event.getRawX();
                int dy = y - lastRawY;
                int dx = x - lastRawX;
                lastRawY = y;
                lastRawX = x;
                nestedScrolling = false;
                // A mostly horizontal step, e.g. dx 12 and dy 5, goes to the WebView unchanged and
                // is not dragged vertically.
                if (Math.abs(dx) - Math.abs(dy) > 0) {
                    nestedScrolling = true;
                    super.onTouchEvent(event);
                    return true;
                }
                // Past the slop, the page is dragged by the last step's dy alone, not by the total
                // travel.
                if (Math.abs(downRawY - y) > touchSlop) {
                    if (!inActionMode) {
                        dragScroll(dy);
                        isDragging = true;
                    } else {
                        isDragging = false;
                    }
                }
                // Below the slop, or while a selection menu is open, the WebView handles the move
                // and false is returned.
                if (!isDragging) {
                    super.onTouchEvent(event);
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * A finger moving down 30 px gives -30, scrolling toward the top. If no parent took part, or
     * the parent consumed no y, the WebView scrolls the full distance; if the parent consumed any
     * part, the WebView does not scroll for this step.
     */
    public final void dragScroll(int dy) {
        int i = -dy;
        // 先分发给父容器预滑动，父容器未消费时自身滑动
        if (!dispatchNestedPreScroll(0, i, consumedOffset, null) || consumedOffset[1] == 0) {
            scrollBy(0, i);
        }
    }

    /**
     * False whenever the content is no taller than the view.
     */
    public boolean canScrollDown() {
        boolean canScroll = false;
        int scrollRange = getWebViewContentHeight() - this.getHeight();
        boolean isEmpty = scrollRange <= 0;
        if (isEmpty) {
            return false;
        } else if (this.getScrollY() < scrollRange) {
            canScroll = true;
        }
        return canScroll;
    }

    /**
     * Clamps y to 0..maxScrollY, e.g. 2500 becomes 2000 when maxScrollY is 2000; a maxScrollY of 0
     * means no upper clamp. The move, and the scrollYOffset update, happen only while the
     * container is at its top; otherwise the request is dropped.
     */
    @Override
    public void scrollTo(int x, int y) {
        if (y < 0) {
            y = 0;
        }
        int maxY = maxScrollY;
        if (maxY != 0 && y > maxY) {
            y = Math.max(maxY, 0);
        }
        if (isContainerAtTop()) {
            scrollYOffset = y;
            super.scrollTo(x, y);
        }
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        getChildHelper().setNestedScrollingEnabled(enabled);
    }

    /**
     * Keeps the mode so that the next ACTION_DOWN can finish it.
     */
    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        inActionMode = true;
        actionMode = super.startActionMode(callback, type);
        return actionMode;
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return getChildHelper().startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        getChildHelper().stopNestedScroll();
        nestedScrolling = false;
    }

    /**
     * 重置速度跟踪器
     */
    public final void resetVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker.clear();
        }
    }

    public final void ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    /**
     * 寻找嵌套滑动容器
     */
    public final void findNestContainer() {
        if (container != null) {
            return;
        }
        ViewParent parent = getParent();
        while (parent != null) {
            if (parent instanceof NestScrollableContainer) {
                container = (NestScrollableContainer) parent;
                break;
            }
            parent = parent.getParent();
        }
    }

    public boolean isNestedScrolling() {
        return nestedScrolling;
    }

    /**
     * With no container among the ancestors this counts as at top, so scrolling and flinging are
     * not blocked.
     */
    public boolean isContainerAtTop() {
        if (container == null) {
            findNestContainer();
        }
        return container == null || container.getScrollY() == 0;
    }

    /**
     * While the container locks scrolling, computeScroll does not apply scroller positions.
     */
    public final boolean isContainerScrolling() {
        return container != null && container.getScrollLocked();
    }

    /**
     * 内容高度是否大于等于视图高度
     */
    public final boolean isContentFilling() {
        return getWebViewContentHeight() >= getHeight();
    }

    /**
     * Like the other nested-scroll methods, this goes through getChildHelper, so it still works
     * after detach has cleared the helper.
     */
    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow) {
        return getChildHelper().dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type) {
        return getChildHelper().dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return getChildHelper().hasNestedScrollingParent();
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        return getChildHelper().startNestedScroll(axes, type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow) {
        return getChildHelper().dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public void stopNestedScroll(int type) {
        getChildHelper().stopNestedScroll(type);
        nestedScrolling = false;
    }
}
