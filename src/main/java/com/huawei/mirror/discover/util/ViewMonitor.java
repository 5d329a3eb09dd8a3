/*
 * Measures how long and how much of one view is on screen and reports it through three abstract
 * callbacks. The owner calls onViewAttachedToWindow, which adds layout and scroll listeners and a
 * screen-state receiver, and onViewDetachedFromWindow, which removes them and closes any open
 * showing. Layout, scroll, visibility and screen events all lead to
 * checkViewVisibilityAndShowArea, which computes the visible percentage, keeps its peak and
 * switches between shown and hidden. Each showing opens with onViewShowStart and closes with
 * onViewShowEnd, carrying its duration and peak percentage; the screen counts as available only
 * when interactive and not locked.
 */
package com.huawei.mirror.discover.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import com.huawei.commonlib.util.LogUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ViewMonitor implements ViewTreeObserver.OnGlobalLayoutListener,
                                             ViewTreeObserver.OnScrollChangedListener {
    private static final String TAG = "ViewMonitor";
    private static final int PERCENT = 100;
    /**
     * Maps the observed view to the monitor last registered for it; registerObservers reads it to
     * take a previous monitor's listeners off the view before adding this one.
     */
    private Map<View, ViewMonitor> mMonitorMap = new ConcurrentHashMap<>(16);
    private View mView;
    private Rect mVisibleRect = new Rect();
    /**
     * True between onViewShowStart and onViewShowEnd; it keeps each start paired with exactly one
     * end.
     */
    private boolean mIsViewHasShown;
    private long mShowStartTime;
    /**
     * Peak visible percentage of the current showing, reset to 0 after it is reported.
     */
    private int mMaxShowAreaPercentage;
    /**
     * Set only while the receiver is registered, so unregisterObservers unregisters it once and
     * skips it if registration never happened.
     */
    private BroadcastReceiver mScreenReceiverToRegister;
    /**
     * Starts true, and is set true again on each registration, so the first check after attaching
     * needs no broadcast.
     */
    private boolean mIsScreenAvailable = true;

    private BroadcastReceiver mScreenStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            LogUtil.d(TAG, "receive screen state:" + action);
            if (TextUtils.equals(Intent.ACTION_USER_PRESENT, action)
                || TextUtils.equals(Intent.ACTION_SCREEN_OFF, action)
                || TextUtils.equals(Intent.ACTION_SCREEN_ON, action)) {
                // Availability is recomputed before visibility so the check sees the new screen
                // state.
                checkScreenState();
                checkViewVisibilityAndShowArea();
            }
        }
    };

    /**
     * ViewMonitor Constructors
     *
     * @param view view to observe
     */
    public ViewMonitor(View view) {
        mView = view;
    }

    private void registerObservers() {
        LogUtil.i(TAG, "registerObservers");
        if (mView == null) {
            return;
        }
        ViewTreeObserver viewTreeObserver = mView.getViewTreeObserver();
        ViewMonitor preMonitor = mMonitorMap.get(mView);
        if (preMonitor != null && viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnScrollChangedListener(preMonitor);
            viewTreeObserver.removeOnGlobalLayoutListener(preMonitor);
        }
        mMonitorMap.put(mView, this);
        // Adding listeners to a ViewTreeObserver that is no longer alive throws
        // IllegalStateException, hence the guard.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(this);
            viewTreeObserver.addOnScrollChangedListener(this);
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        mScreenReceiverToRegister = mScreenStateReceiver;
        // The receiver watches unlock, screen-off and screen-on, and availability is recomputed on
        // each of them.
        mView.getContext().registerReceiver(mScreenReceiverToRegister, intentFilter);
        mIsScreenAvailable = true;
    }

    private void checkScreenState() {
        // Reached only from the receiver, which is registered only for a non-null view; with no
        // context or service the helpers report interactive and unlocked, so the screen counts as
        // available.
        Context context = mView.getContext();
        boolean isScreenOn = Utils.isScreenInteractive(context);
        boolean isScreenLocked = Utils.isScreenLocked(context);
        mIsScreenAvailable = isScreenOn && !isScreenLocked;
        LogUtil.d(TAG, "checkScreenState screen available: " + mIsScreenAvailable);
    }

    private void unregisterObservers() {
        LogUtil.i(TAG, "unregisterObservers");
        if (mView == null) {
            return;
        }
        ViewTreeObserver viewTreeObserver = mView.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnGlobalLayoutListener(this);
            viewTreeObserver.removeOnScrollChangedListener(this);
        }

        mView.setOnSystemUiVisibilityChangeListener(null);
        if (mScreenReceiverToRegister != null) {
            mView.getContext().unregisterReceiver(mScreenReceiverToRegister);
            mScreenReceiverToRegister = null;
        }

        mMonitorMap.remove(mView);
    }

    /**
     * Method called when the view is attached to the window
     */
    public void onViewAttachedToWindow() {
        LogUtil.d(TAG, "onViewAttachedToWindow");
        registerObservers();
        checkViewVisibilityAndShowArea();
    }

    /**
     * Method called when the view is detached from the window
     */
    public void onViewDetachedFromWindow() {
        LogUtil.d(TAG, "onViewDetachedFromWindow");
        unregisterObservers();
        // Listeners are gone first, so no event can start a new showing; then the open one is
        // closed with its duration.
        onViewHidden();
    }

    /**
     * Method called when the view visibility changed
     */
    public void onViewVisibilityChanged() {
        LogUtil.d(TAG, "onViewVisibilityChanged");
        checkViewVisibilityAndShowArea();
    }

    @Override
    public void onGlobalLayout() {
        checkViewVisibilityAndShowArea();
    }

    private void checkViewVisibilityAndShowArea() {
        if (mView == null) {
            onViewHidden();
            return;
        }

        // Short-circuits in order; getLocalVisibleRect fills mVisibleRect and returns false when
        // the view is fully clipped.
        boolean isViewVisible =
            mIsScreenAvailable && mView.isShown() && mView.getLocalVisibleRect(mVisibleRect);

        // A zero area skips the division. Example: a 200x100 view (20000 px) with a 200x50 visible
        // rect (10000 px) gives 10000*100/20000 = 50; integer division truncates.
        int totalArea = mView.getWidth() * mView.getHeight();
        if (isViewVisible && totalArea > 0) {
            int showArea = mVisibleRect.width() * mVisibleRect.height();
            int currentShowPercentage = showArea * PERCENT / totalArea;
            if (currentShowPercentage > mMaxShowAreaPercentage) {
                mMaxShowAreaPercentage = currentShowPercentage;
            }
            // The peak is updated before onViewShown runs, so the first visible frame of a showing
            // counts toward its peak.
            onUpdateViewShowArea(currentShowPercentage);
        }
        // Runs even when the area is zero, so a visible view with no size still counts as shown.
        setViewVisibility(isViewVisible);
    }

    private void setViewVisibility(boolean isVisible) {
        if (isVisible) {
            onViewShown();
        } else {
            onViewHidden();
        }
    }

    private void onViewShown() {
        if (mIsViewHasShown) {
            return;
        }
        LogUtil.i(TAG, "onViewShown");
        mIsViewHasShown = true;

        mShowStartTime = System.currentTimeMillis();

        onViewShowStart();
    }

    private void onViewHidden() {
        if (!mIsViewHasShown) {
            return;
        }
        LogUtil.i(TAG, "onViewHidden");
        mIsViewHasShown = false;

        // Wall-clock milliseconds since onViewShown stamped the start.
        long showDuration = System.currentTimeMillis() - mShowStartTime;

        onViewShowEnd(showDuration, mMaxShowAreaPercentage);
        mMaxShowAreaPercentage = 0;
    }

    @Override
    public void onScrollChanged() {
        checkViewVisibilityAndShowArea();
    }

    /**
     * called when the view is visible
     */
    protected abstract void onViewShowStart();

    /**
     * called when the view show ends
     *
     * @param showDuration        duration.
     * @param maxShowAreaPercentage max show area percentage.
     */
    protected abstract void onViewShowEnd(long showDuration, int maxShowAreaPercentage);

    /**
     * called when the view show area changed
     *
     * @param showAreaPercentage show area percentage.
     */
    protected abstract void onUpdateViewShowArea(int showAreaPercentage);
}
