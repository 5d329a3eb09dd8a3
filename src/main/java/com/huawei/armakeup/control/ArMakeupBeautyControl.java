/*
 * Drives the beauty-strength slider on the AR makeup screen. It finds the seek bar, its container
 * and a label in a given root view, starts the bar at 23 of 100, and turns each progress change
 * into a value from 0.00 to 1.00 for an optional listener. Touching the bar cancels any pending
 * auto-hide, and releasing it schedules a hide on the main thread three seconds later. show, hide
 * and the slider callbacks share the hideTask and beautyValue fields, and the listener is told of
 * each change, each release, each show and each hide.
 */
package com.huawei.armakeup.control;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.armakeup.R;
import com.huawei.commonlib.control.VisibleControl;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.ability.util.concurrent.Cancelable;
import com.huawei.hvi.foundation.concurrent.ThreadPoolUtil;
import com.huawei.hvi.foundation.log.Logger;

import java.math.BigDecimal;

import unnamed.DeviceOrientationUtils;
import unnamed.ViewVisibilityUtil;
import unnamed.FeatureSwitch;

/**
 * AR美妆——美颜强度控制器
 */
public class ArMakeupBeautyControl implements VisibleControl {
    public static final String TAG = "ArMakeupBeautyControl";

    public static final int MAX_PROGRESS = 100;

    public static final int DEFAULT_PROGRESS = 23;

    /**
     * Delay in milliseconds between the finger leaving the bar and the slider hiding itself.
     */
    public static final int HIDE_DELAY_MS = 3000;

    /**
     * Progress is divided by this scale to get the beauty value, and setBeautyProgress multiplies
     * by it to go back.
     */
    public static final int PROGRESS_SCALE = 100;

    public static final int DECIMAL_PLACES = 2;

    /**
     * 美颜强度 seek bar
     */
    public SeekBar whiteningSeekBar;

    /**
     * 美颜 layout
     */
    public LinearLayout beautySeekContainer;

    /**
     * May be null; every callback site checks it before use, so events before setListener are
     * dropped.
     */
    public OnBeautyChangedListener beautyChangedListener;

    /**
     * Handle of the pending delayed hide, or null when none is scheduled.
     */
    public Cancelable hideTask;

    /**
     * Last value computed in onProgressChanged; it stays 0 until the bar first reports a change,
     * and it is what onStopSeekChange receives.
     */
    public float beautyValue;

    /**
     * text for beauty
     */
    public TextView beautyText;

    public ArMakeupBeautyControl(View rootView) {
        initViews(rootView);
    }

    /**
     * Clearing the field after cancelling makes repeated calls harmless and lets scheduleAutoHide
     * tell that nothing is pending.
     */
    public final void cancelAutoHide() {
        if (hideTask != null) {
            hideTask.cancel();
            hideTask = null;
        }
    }

    /**
     * schedule auto hide
     */
    public void scheduleAutoHide() {
        // Cancelling first keeps at most one pending hide, so each release restarts the full
        // three-second delay instead of stacking hides.
        cancelAutoHide();
        hideTask = ThreadPoolUtil.postToMainDelayed(this::hide, HIDE_DELAY_MS);
    }

    public final void initViews(@NonNull View rootView) {
        Logger.d(TAG, "initialize");
        // 美颜强度seek bar
        whiteningSeekBar = rootView.findViewById(R.id.whitening_seek);
        // 美颜容器
        beautySeekContainer = rootView.findViewById(R.id.whitening_seek_container);
        beautyText = rootView.findViewById(R.id.beauty_text);
        whiteningSeekBar.setMax(MAX_PROGRESS);
        // The progress is set before the listener is attached, so this starting value raises no
        // onProgressChanged callback.
        whiteningSeekBar.setProgress(DEFAULT_PROGRESS);
        // The listener field is already assigned here because field initializers run before the
        // constructor body that calls initViews.
        whiteningSeekBar.setOnSeekBarChangeListener(seekBarChangeListener);
        if (DeviceOrientationUtils.isLandscape()) {
            // In landscape the whole container is turned 90 degrees so the slider keeps its
            // on-screen direction.
            beautySeekContainer.setRotation(90.0F);
        }
    }

    @Override
    public void hide() {
        ViewVisibilityUtil.hideView(beautySeekContainer);
        ViewVisibilityUtil.hideView(beautyText);
        if (beautyChangedListener != null) {
            beautyChangedListener.onSeekHide();
        }
    }

    /**
     * Changed the layout of beauty.
     *
     * @param isWideScreen isWideScreen
     */
    public void adjustLayoutPosition(boolean isWideScreen) {
        if (!FeatureSwitch.isNewLayoutDisabled()) {
            LinearLayout containerView = this.beautySeekContainer;
            if (containerView != null) {
                ViewGroup.LayoutParams params = containerView.getLayoutParams();
                // Parameters of any other layout type are left unchanged.
                if (params instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) params;
                    // The opposite parent-alignment rule is removed first so that both rules never
                    // apply at once; with isWideScreen true, ALIGN_PARENT_END is removed and
                    // ALIGN_PARENT_START is added.
                    relativeLayoutParams.removeRule(isWideScreen ? RelativeLayout.ALIGN_PARENT_END : RelativeLayout.ALIGN_PARENT_START);
                    relativeLayoutParams.addRule(isWideScreen ? RelativeLayout.ALIGN_PARENT_START : RelativeLayout.ALIGN_PARENT_END, R.id.makeup_card_view);
                    // The modified params are set back on the view so that the new rules take
                    // effect in the next layout.
                    this.beautySeekContainer.setLayoutParams(relativeLayoutParams);
                }
            } else {
                Logger.w(TAG, "beautySeekContainer is null!");
            }
        } else {
            Logger.i(TAG, "updateLayout, not supported!");
        }
    }

    @Override
    public void show() {
        ViewVisibilityUtil.showView(beautySeekContainer);
        ViewVisibilityUtil.showView(beautyText);
        if (beautyChangedListener != null) {
            beautyChangedListener.onSeekShow();
        }
    }

    /**
     * 美颜回调
     */
    public final SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            Logger.d(TAG, "onProgressChanged progress: " + progress
                + ", fromUser: " + fromUser);
            // Converts the integer progress to a two-decimal fraction; for example, 23 gives 0.23
            // and 100 gives 1.00, and since every step of 0 to 100 divides exactly, the half-up
            // rounding never changes a digit.
            float progressValue = new BigDecimal(progress)
                .divide(new BigDecimal(PROGRESS_SCALE), DECIMAL_PLACES, BigDecimal.ROUND_HALF_UP).floatValue();
            if (beautyChangedListener != null) {
                beautyChangedListener.onBeautyChange(progressValue);
            }
            // The listener receives the new value before it is stored, so during that callback
            // beautyValue still holds the previous value.
            beautyValue = progressValue;
        }

        @Override
        @HAInstrumented
        public void onStopTrackingTouch(SeekBar seekBar) {
            // 手指离开，3秒后自动消失
            scheduleAutoHide();
            if (beautyChangedListener != null) {
                // Reports the value from the last progress change, not a value read again from the
                // bar.
                beautyChangedListener.onStopSeekChange(beautyValue);
            }
            // Reports the release to the analytics instrumentation as a click on the seek bar.
            ViewClickInstrumentation.clickOnView(seekBar);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // 只要手指在滑动，就不隐藏
            cancelAutoHide();
        }
    };

    public void setBeautyProgress(float progress) {
        // Multiplies by 100 and truncates toward zero, so 0.5 gives 50 and 0.239 gives 23; a
        // changed progress goes back through onProgressChanged with fromUser set to false.
        whiteningSeekBar.setProgress((int)(progress * PROGRESS_SCALE));
    }

    public void setListener(OnBeautyChangedListener listener) {
        this.beautyChangedListener = listener;
    }

    /**
     * 回调接口
     */
    public interface OnBeautyChangedListener {
        /**
         *  onBeautyChange
         *
         * @param beautyValue beautyValue
         */
        void onBeautyChange(float beautyValue);

        /**
         *  onStopSeekChange
         *
         * @param beautyValue beautyValue
         */
        void onStopSeekChange(float beautyValue);

        /**
         * onSeekShow
         */
        void onSeekShow();

        /**
         * onSeekHide
         */
        void onSeekHide();
    }
}
