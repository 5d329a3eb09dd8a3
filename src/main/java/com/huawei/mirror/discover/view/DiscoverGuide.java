/*
 * Controls a full-screen guide overlay for the discover tab as a single shared instance. bind
 * attaches the overlay view, its confirm button and optional shown/hidden listeners. show makes
 * the overlay visible and starts two Lottie animations that play in turn, and hide or release
 * takes it down. A boolean stored through SPStoreUtil records that the user confirmed the guide,
 * and once it is stored show does nothing. release drops the view and listeners so the static
 * instance stops holding them.
 */
package com.huawei.mirror.discover.view;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.store.sp.SPStoreUtil;
import com.huawei.mirror.discover.R;

import unnamed.ViewUtils2;

/**
 * Guide overlay for the discover tab, shown until it has been confirmed once.
 */
public class DiscoverGuide {
    /**
     * Minimum gap between two animation starts; an end callback that arrives 1000 ms or less after
     * the last start does not start the other animation.
     */
    private static final long DELAY_MILLIS = 1000;

    private static final String DISCOVER_GUILD_SP_FILE = "discover_guild_sp_file";

    private static final String DISCOVER_GUILD_V2_HAS_SHOWN = "discover_guild_v2_has_shown";

    private static final String TAG = "DiscoverGuide";

    /**
     * Created lazily by getInstance; volatile so the double-checked locking there hands other
     * threads a fully built object.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile DiscoverGuide instance;

    public boolean shownFlag = false;

    public View guideView;

    public Button confirmButton;

    public DiscoverGuideShownListener shownListener;

    public DiscoverGuideHiddenListener hiddenListener;

    /**
     * Time of the most recent animation start, shared by both end listeners in startAnimations to
     * space out the alternation.
     */
    public long lastAnimationTime;

    public static DiscoverGuide getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (DiscoverGuide.class) {
                if (instance == null) {
                    instance = new DiscoverGuide();
                }
            }
        }
        return instance;
    }

    /**
     * Used as the overlay's touch listener; returning true reports every touch as consumed, so the
     * overlay absorbs touches instead of letting them pass on.
     */
    public static boolean consumeTouch(View view, MotionEvent motionEvent) {
        return true;
    }

    /**
     * Reports GONE while no view is bound, so callers treat an unbound guide as hidden.
     */
    public int getGuideVisibility() {
        if (guideView != null) {
            return guideView.getVisibility();
        }
        return View.GONE;
    }

    /**
     * hide
     *
     * @param fromRelease true when called from release; the guide is then not marked as shown
     */
    public void hide(boolean fromRelease) {
        if (guideView == null) {
            return;
        }
        if (!ViewUtils2.isVisible(guideView)) {
            return;
        }
        guideView.setVisibility(View.GONE);
        // A release hides the view without storing the has-shown flag; hide(false), as called from
        // the confirm button, stores it so later show calls return early.
        if (!fromRelease) {
            SPStoreUtil.put(DISCOVER_GUILD_SP_FILE, DISCOVER_GUILD_V2_HAS_SHOWN, true);
        }
        if (hiddenListener != null) {
            hiddenListener.onHidden();
        }
        // Both animations are stopped after the listener runs; this assumes the bound layout
        // contains both animation views.
        LottieAnimationView animationCheck = guideView.findViewById(R.id.guide_tab_check_animation);
        LottieAnimationView animationDiscover = guideView.findViewById(R.id.guide_tab_discover_animation);
        animationCheck.cancelAnimation();
        animationDiscover.cancelAnimation();
    }

    /**
     * A null view is ignored and leaves any previous binding in place. Otherwise the overlay takes
     * every touch and becomes clickable, and its confirm button hides the guide through
     * onConfirmClicked; either listener may be null.
     */
    public void bind(
        @NonNull final Context context,
        View guideView,
        @Nullable DiscoverGuideShownListener shownListener,
        @Nullable DiscoverGuideHiddenListener hiddenListener) {
        if (guideView == null) {
            return;
        }
        this.guideView = guideView;
        this.guideView.setOnTouchListener(DiscoverGuide::consumeTouch);
        this.guideView.setClickable(true);
        confirmButton = this.guideView.findViewById(R.id.discover_guide_confirm);
        confirmButton.setOnClickListener(this::onConfirmClicked);
        this.hiddenListener = hiddenListener;
        this.shownListener = shownListener;
    }

    /**
     * True until the flag has been stored; a missing entry reads as false, so a fresh install
     * shows the guide.
     */
    public boolean shouldShow() {
        return !SPStoreUtil.getBoolean(DISCOVER_GUILD_SP_FILE, DISCOVER_GUILD_V2_HAS_SHOWN, false);
    }

    /**
     * Hides the guide and stores the flag first, then reports the click to the analytics
     * instrumentation.
     */
    @HAInstrumented
    public final void onConfirmClicked(View view) {
        hide(false);
        ViewClickInstrumentation.clickOnView(view);
    }

    /**
     * Switches the overlay background to solid black; does nothing while unbound.
     */
    public void applyBlackMask() {
        if (guideView != null) {
            guideView.setBackgroundColor(ContextCompat.getColor(guideView.getContext(), R.color.color_black));
        }
    }

    /**
     * Requires a bound view; show calls it only after checking guideView. Cancelling both
     * animations first stops any running playback before the loop restarts with the check
     * animation.
     */
    public final void startAnimations() {
        LottieAnimationView animationCheck = guideView.findViewById(R.id.guide_tab_check_animation);
        LottieAnimationView animationDiscover = guideView.findViewById(R.id.guide_tab_discover_animation);
        animationCheck.cancelAnimation();
        animationDiscover.cancelAnimation();
        // 播放完 checkPage 动画就播放 discoverPage 动画
        animationCheck.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Logger.d(TAG, "onAnimationEnd animationCheck: "
                        + (System.currentTimeMillis() - lastAnimationTime));
                // Example: check starts at t=0 and ends at t=1500; 1500 > 1000, so the time
                // becomes 1500 and the discover animation starts. An end at t=1800 would be
                // ignored because only 300 ms had passed.
                if (System.currentTimeMillis() - lastAnimationTime > DELAY_MILLIS) {
                    lastAnimationTime = System.currentTimeMillis();
                    animationDiscover.playAnimation();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // 播放完 discoverPage 动画就播放 checkPage 动画，循环播放两个动画
        animationDiscover.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Logger.d(TAG, "onAnimationEnd animationDiscover: "
                        + (System.currentTimeMillis() - lastAnimationTime));
                // Mirror of the check listener: starting the check animation again closes the
                // loop, so the two keep alternating until they are cancelled.
                if (System.currentTimeMillis() - lastAnimationTime > DELAY_MILLIS) {
                    lastAnimationTime = System.currentTimeMillis();
                    animationCheck.playAnimation();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Set before the first play so the first end callback measures from this start.
        lastAnimationTime = System.currentTimeMillis();
        animationCheck.playAnimation();
    }

    /**
     * hide(true) hides without storing the flag, so the guide can still appear after a later bind;
     * clearing the fields lets the static instance stop holding the view and listeners.
     */
    public void release() {
        Logger.i(TAG, "release");
        hide(true);
        guideView = null;
        confirmButton = null;
        hiddenListener = null;
        shownListener = null;
    }

    public void show() {
        // Returns early once the flag is stored, and also when the view is unbound or already
        // VISIBLE, so repeated calls neither notify the listener twice nor restart the animations.
        if (SPStoreUtil.getBoolean(DISCOVER_GUILD_SP_FILE, DISCOVER_GUILD_V2_HAS_SHOWN, false)) {
            return;
        }
        if (!shouldShow()) {
            return;
        }
        if (guideView != null && guideView.getVisibility() != View.VISIBLE) {
            guideView.setVisibility(View.VISIBLE);
            // The listener is told before the animations start.
            if (shownListener != null) {
                shownListener.onShown();
            }
            startAnimations();
        }
    }

    /**
     * Switches the overlay background to the regular mask colour instead of black; does nothing
     * while unbound.
     */
    public void applyMaskMask() {
        if (guideView != null) {
            guideView.setBackgroundColor(ContextCompat.getColor(guideView.getContext(),
                R.color.emui_mask_regular));
        }
    }

    public interface DiscoverGuideHiddenListener {
        void onHidden();
    }

    public interface DiscoverGuideShownListener {
        void onShown();
    }
}
