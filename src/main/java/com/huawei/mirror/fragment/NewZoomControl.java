/*
 * Drives an on-screen zoom seek bar whose progress 0 to 100 stands for the camera's linear zoom
 * times 100. Changes go out through OnZoomBarChangedListener, and direction changes through
 * OnDotListener. bindViews must run first: it finds the views, wires the touch and border-click
 * handlers, and through initializeSeekBar seeds progress from the camera's current zoom state and
 * observes later states for the accessibility text. Touch, button, border and pinch input end in
 * progress changes or visibility toggles, and each show or touch release restarts a two-second
 * timer whose task posts hideControls back through the zoom button.
 */
package com.huawei.mirror.fragment;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.ZoomState;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.commonlib.control.VisibleControl;
import com.huawei.commonlib.util.ScreenUiUtils;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.MathUtils;
import com.huawei.mirror.app.R;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.LayoutOffsets;
import unnamed.ViewUtils2;
import com.huawei.hvi.foundation.utils.ResUtils;
import unnamed.MirrorBorderPageReporter;
import unnamed.ViewVisibilityUtil;
import unnamed.SystemUiUtil;

/**
 * Controls the zoom seek bar
 */
public class NewZoomControl implements VisibleControl {

    /**
     * Delay before the zoom bar is hidden
     */
    private static final int DELAY_DURATION = 2000;

    private static final String TAG = "ZoomBar";

    private static final String SEEK_TOUCHED = "sliding";

    private static final String SEEK_CLICKED = "clicking";

    public final LifecycleOwner lifecycleOwner;

    public HideTimerTask zoomHideTask;

    public Timer hideTimer;

    public SeekBar zoomSeekBar;

    public LinearLayout seekContainer;

    public TextView seekHint;

    public LinearLayout zoomBarLayout;

    public View brightnessLayout;

    public ImageView zoomBarBorder;

    /**
     * Last progress the change listener accepted; starts at 100 until initializeSeekBar overwrites
     * it from the camera.
     */
    public int progress = 100;

    /**
     * Null when no touch is in progress, SEEK_CLICKED after a down event and SEEK_TOUCHED once the
     * finger moves; only a non-null value on release leads to a zoomUp or zoomDown callback.
     */
    public String touchState = null;

    /**
     * Latest zoom ratio from the camera, used only to build the accessibility description.
     */
    public float zoomRatio;

    /**
     * True until the first bindViews, which then shows the bar once.
     */
    public boolean firstShow = true;

    public OnZoomBarChangedListener zoomBarListener;

    /**
     * Progress captured by savePinchBase at the start of a pinch; onPinchZoom offsets from it.
     */
    public int pinchBaseProgress;

    public ImageView zoomButton;

    public OnDotListener dotListener;

    /**
     * Progress at the last completed touch, compared on release to choose between zoomUp and
     * zoomDown.
     */
    public int lastZoomProgress;

    /**
     * Refreshes the description, then requests accessibility focus so screen readers announce the
     * new level; posted with a delay from onProgressChanged.
     */
    public Runnable accessibilityRunnable = new Runnable() {
        public void run() {
            if (zoomSeekBar == null) {
                return;
            }
            updateContentDescription();
            zoomSeekBar.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
        }
    };

    public final View.OnTouchListener seekTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Returning false below lets the SeekBar still handle every event itself, so this
            // listener only observes.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchState = SEEK_CLICKED;
                    // A pending hide is cancelled on press so the bar stays up while the finger is
                    // down; the Timer itself is left for scheduleHideTimer to replace.
                    if (zoomHideTask != null) {
                        zoomHideTask.cancel();
                        zoomHideTask = null;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    touchState = SEEK_TOUCHED;
                    break;
                case MotionEvent.ACTION_UP:
                    if (touchState != null) {
                        // Example: lastZoomProgress 40 and progress 65 calls zoomUp; equal values
                        // call neither.
                        if (lastZoomProgress > progress) {
                            if (dotListener != null) {
                                dotListener.zoomDown();
                            }
                        } else {
                            if (lastZoomProgress < progress && dotListener != null) {
                                dotListener.zoomUp();
                            }
                        }
                        lastZoomProgress = progress;
                    }
                    touchState = null;
                    // Rescheduling here gives the bar another two seconds after each release.
                    scheduleHideTimer();
                    break;
                default:
                    // Other actions, such as cancel, clear the state without rescheduling the
                    // hide.
                    touchState = null;
                    break;
            }
            return false;
        }
    };

    public SeekBar.OnSeekBarChangeListener seekChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
            Logger.d(TAG, "onProgressChanged progress: " + progressValue + ", isFromUser: " + fromUser);

            // Repeats of the stored value are dropped, which is why initializeSeekBar assigns
            // progress before calling setProgress.
            if (progressValue == progress) {
                return;
            }

            progress = progressValue;

            if (zoomBarListener != null) {
                zoomBarListener.onZoomChanged(progressToZoom(progressValue));
                // Removing and then reposting debounces the announcement: only a change followed
                // by 200 ms of quiet runs accessibilityRunnable.
                zoomSeekBar.removeCallbacks(accessibilityRunnable);
                zoomSeekBar.postDelayed(accessibilityRunnable, 200);
                // Programmatic changes, such as from onPinchZoom, get no tracking-stop callback,
                // so the stop is reported at once here.
                if (!fromUser) {
                    zoomBarListener.onZoomStopped(progressToZoom(progressValue));
                }
            }
            Logger.i(TAG, "onProgressChanged setProgress :" + progress);

            relayoutSeekHint(seekBar);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // The bounds are copied onto the swapped drawable so it draws at the current size
            // before the next layout pass.
            Rect bounds = seekBar.getProgressDrawable().getBounds();
            seekBar.setProgressDrawable(ResUtils.getDrawable(R.drawable.shape_seekbar_progress_pressed));
            seekBar.getProgressDrawable().setBounds(bounds);
        }

        @HAInstrumented
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (zoomBarListener == null) {
                ViewClickInstrumentation.clickOnView(seekBar);
                return;
            }
            // Reports the final value from the stored progress, which onProgressChanged kept
            // current during the drag.
            zoomBarListener.onZoomStopped(progressToZoom(progress));
            Rect bounds = seekBar.getProgressDrawable().getBounds();
            seekBar.setProgressDrawable(ResUtils.getDrawable(R.drawable.shape_seekbar_progress));
            seekBar.getProgressDrawable().setBounds(bounds);
            ViewClickInstrumentation.clickOnView(seekBar);
        }
    };

    public NewZoomControl(LifecycleOwner owner) {
        lifecycleOwner = owner;
    }

    private void scheduleHideTimer() {
        // Any earlier timer is cancelled first so at most one hide is pending.
        cancelHideTimer();

        hideTimer = new Timer();
        zoomHideTask = new HideTimerTask(this);
        // Timer runs the task on its own background thread, which is why HideTimerTask hands off
        // to onHideTimerTick.
        hideTimer.schedule(zoomHideTask, DELAY_DURATION);
    }

    @HAInstrumented
    private void onBarBorderClick(View view) {
        // Toggles the bar: hiding reports "0"; showing reports "1" and also hides the brightness
        // layout so only one panel is visible.
        if (ViewUtils2.isVisible(zoomBarLayout)) {
            hide();
            MirrorBorderPageReporter.reportBorderZoomResult("0");
        } else {
            show();
            ViewUtils2.setGone(brightnessLayout);
            MirrorBorderPageReporter.reportBorderZoomResult("1");
        }

        ViewClickInstrumentation.clickOnView(view);
    }

    /**
     * Maps seek bar progress to linear zoom, e.g. 50 becomes 0.5.
     */
    public final float progressToZoom(int progressValue) {
        return progressValue / 100f;
    }

    /**
     * Inverse of progressToZoom, truncating: 0.257 becomes 25.
     */
    public final int zoomToProgress(float zoom) {
        return (int) (zoom * 100);
    }

    /**
     * Only stores the ratio for accessibility; camera updates do not move the seek bar.
     */
    public final void onZoomStateChanged(ZoomState zoomState) {
        if (zoomState == null) {
            return;
        }

        zoomRatio = zoomState.getZoomRatio();
        updateContentDescription();
    }

    /**
     * Same toggle as onBarBorderClick, with the result sent through reportZoomResult instead.
     */
    @HAInstrumented
    public final void onZoomButtonClick(View view) {
        if (ViewUtils2.isVisible(zoomBarLayout)) {
            hide();
            MirrorBorderPageReporter.reportZoomResult("0");
        } else {
            show();
            ViewUtils2.setGone(brightnessLayout);
            MirrorBorderPageReporter.reportZoomResult("1");
        }

        ViewClickInstrumentation.clickOnView(view);
    }

    public final void updateContentDescription() {
        if (zoomSeekBar == null) {
            return;
        }

        // Locale.ENGLISH keeps the number's decimal separator fixed whatever the device locale.
        zoomSeekBar.setContentDescription(
            String.format(Locale.ENGLISH,
                zoomSeekBar.getResources().getString(R.string.accessibility_zoom_level), getZoomRatio()));
    }

    public final void hideControls() {
        setControlsVisible(false);
    }

    public final void relayoutSeekHint(SeekBar seekBar) {
        ViewUtils2.setVisible(seekHint);
        // The label is progress divided by ten, so progress 50 shows "5.0x".
        seekHint.setText(progress / 10f + "x");
        // show value
        float textWidth = ViewVisibilityUtil.dpToPx(zoomBarLayout.getContext(), 22);
        Logger.d(TAG, "relayoutSeekHint textWidth" + textWidth);

        float left = ViewVisibilityUtil.dpToPx(zoomBarLayout.getContext(), 29);

        float width = Math.abs(seekBar.getMax());
        // Track width in pixels minus a 10 dp margin and the label width, split evenly over the
        // max steps below.
        float widthPx = seekBar.getWidth() - ViewVisibilityUtil.dpToPx(zoomBarLayout.getContext(), 10) - textWidth;
        float average = widthPx / width;
        // Example at one pixel per dp: a 300 px bar with max 100 gives widthPx 268 and average
        // 2.68, so progress 50 places the label at 29 + 134 - 11 = 152, centred on that point.
        float pox = left + average * progress - textWidth / 2;

        Logger.d(TAG, "left:" + left + " average" + average + " pox:" + pox);

        seekHint.setX(pox);
    }

    /**
     * OnZoomBarChangedListener
     */
    public interface OnZoomBarChangedListener {
        /**
         * Zoom bar change listener
         *
         * @param zoom 缩放比例
         */
        boolean onZoomChanged(float zoom);

        /**
         * Called when ZoomBar stops
         *
         * @param zoom zoom ratio
         */
        void onZoomStopped(float zoom);
    }

    /**
     * OnDotListener
     */
    public interface OnDotListener {
        /**
         * zoom dot上移
         */
        void zoomUp();

        /**
         * zoom dot下移
         */
        void zoomDown();
    }

    /**
     * Cancels the task before the Timer and purges the queue of cancelled tasks; does nothing when
     * nothing is scheduled.
     */
    private void cancelHideTimer() {
        if (zoomHideTask != null) {
            zoomHideTask.cancel();
            zoomHideTask = null;
        }

        if (hideTimer != null) {
            hideTimer.purge();
            hideTimer.cancel();
            hideTimer = null;
        }
    }

    /**
     * Pinch zoom value convert
     *
     * @param zoom float
     */
    public void onPinchZoom(float zoom) {
        // Each unit of pinch scale away from 1 moves progress by 50: base 40 with zoom 1.5 gives
        // 65, and with zoom 0.2 gives 0. The result is clamped to 0..100, and setProgress drives
        // onProgressChanged as a non-user change.
        int newProgress = (int) (pinchBaseProgress + (zoom - 1.0f) * 50);
        newProgress = Math.max(0, Math.min(100, newProgress));
        zoomSeekBar.setProgress(newProgress);
    }

    /**
     * Called when a pinch gesture ends; does nothing
     */
    public void onPinchEnd() {
    }

    /**
     * savePinchBase
     */
    public void savePinchBase() {
        // Call when a pinch starts; otherwise onPinchZoom offsets from whatever was saved before,
        // initially 0.
        pinchBaseProgress = progress;
    }

    /**
     * setFirstShow
     *
     * @param show show
     */
    public void setFirstShow(boolean show) {
        firstShow = show;
    }

    /**
     * setDeviceState
     *
     * @param isFolded isFolded
     */
    public void onDeviceStateChanged(boolean isFolded) {
        Logger.i(TAG, "setDeviceState :" + isFolded);
        // Both null checks mean nothing changes until bindViews has found the views.
        if (brightnessLayout == null) {
            return;
        }
        if (seekContainer == null) {
            return;
        }
        // Folded places the bar 229 dp from the top, aligned to the start; unfolded uses 178 dp,
        // aligned to the end. The layout params object is edited in place.
        if (isFolded) {
            FrameLayout.LayoutParams barParams = (FrameLayout.LayoutParams) zoomBarLayout.getLayoutParams();
            barParams.topMargin = ScreenUiUtils.dpToPx(zoomBarLayout.getContext(), 229);
            zoomBarLayout.setGravity(Gravity.START);
        } else {
            zoomBarLayout.setGravity(Gravity.END);
            FrameLayout.LayoutParams barParams = (FrameLayout.LayoutParams) zoomBarLayout.getLayoutParams();
            barParams.topMargin = ScreenUiUtils.dpToPx(zoomBarLayout.getContext(), 178);
        }
        seekContainer.setTranslationX(ScreenUiUtils.dpToPx(zoomBarLayout.getContext(),
            LayoutOffsets.getSeekTranslation(isFolded)));
    }

    /**
     * Set zoom button view
     *
     * @param view ImageView
     */
    public void setZoomButton(ImageView view) {
        zoomButton = view;
        // This view is also where onHideTimerTick posts the hide, so auto-hide depends on it being
        // set.
        view.setOnClickListener(this::onZoomButtonClick);
    }

    /**
     * Show and hide the zoom bar
     *
     * @param visible boolean
     */
    public void setControlsVisible(boolean visible) {
        Logger.i(TAG, "showControls: " + visible);
        // The hint label is hidden on every visibility change and reappears only once progress
        // changes.
        ViewUtils2.setInvisible(seekHint);
        if (visible) {
            // Showing arms the two-second auto-hide; hiding disarms it.
            scheduleHideTimer();
            ViewVisibilityUtil.showView(zoomBarLayout);
        } else {
            ViewVisibilityUtil.hideView(zoomBarLayout);
            cancelHideTimer();
        }
    }

    /**
     * HideTimerTask
     */
    public static class HideTimerTask extends TimerTask {
        /**
         * Weak so a pending timer does not keep the controller alive; once the controller is
         * collected, the tick does nothing.
         */
        public WeakReference<NewZoomControl> controlRef;

        public HideTimerTask(NewZoomControl control) {
            controlRef = new WeakReference<>(control);
        }

        @Override
        public void run() {
            if (controlRef == null) {
                return;
            }
            NewZoomControl zoomControl = controlRef.get();
            if (zoomControl != null) {
                zoomControl.onHideTimerTick();
            }
        }
    }

    /**
     * When HideTimerTask timeout, hide the seek bar
     */
    public void onHideTimerTick() {
        if (zoomButton != null) {
            // Posting moves the hide from the Timer thread onto the button's UI thread, where
            // views may be touched.
            zoomButton.post(this::hideControls);
        }
    }

    @Override
    public void hide() {
        // Both hide and show do nothing before bindViews has set zoomBarLayout.
        if (zoomBarLayout != null) {
            ViewVisibilityUtil.hideView(zoomBarLayout);
            setControlsVisible(false);
        }
    }

    /**
     * setListener
     *
     * @param listener Zoom bar OnZoomBarChangedListener
     */
    public void setListener(OnZoomBarChangedListener listener) {
        zoomBarListener = listener;
    }

    /**
     * setOnDotListener
     *
     * @param onDotListener Zoom bar OnDotListener
     */
    public void setOnDotListener(OnDotListener onDotListener) {
        dotListener = onDotListener;
    }

    @Override
    public void show() {
        if (zoomBarLayout != null) {
            ViewVisibilityUtil.showView(zoomBarLayout);
            setControlsVisible(true);
        }
    }

    /**
     * 获取缩放因子
     *
     * @return float
     */
    public float getZoomRatio() {
        return (float) MathUtils.divide(MathUtils.multiply(zoomRatio, 100.0), 100.0);
    }

    /**
     * bindViews
     *
     * @param zoomLayout viewStub
     * @param cameraInfo 相机信息
     */
    public void bindViews(@NonNull View zoomLayout, CameraInfo cameraInfo) {
        View view = zoomLayout;
        // Accepts either a ViewStub, which is inflated here, or an already inflated layout.
        if (zoomLayout instanceof ViewStub) {
            view = ((ViewStub) zoomLayout).inflate();
        }
        zoomBarLayout = (LinearLayout) view.findViewById(R.id.zoombar_layout);
        zoomBarBorder = view.findViewById(R.id.zoom_bar_border);
        brightnessLayout = view.findViewById(R.id.brightness_layout);
        seekHint = view.findViewById(R.id.zoom_seek_hint);
        seekContainer = view.findViewById(R.id.linear_zoom_seek);

        // Only the first bind shows the bar and hides the brightness panel; later binds keep the
        // current visibility.
        if (firstShow) {
            firstShow = false;
            show();
            ViewUtils2.setGone(brightnessLayout);
        }

        zoomSeekBar = zoomBarLayout.findViewById(R.id.zoombar_seekbar);
        // 手动触碰
        zoomSeekBar.setOnTouchListener(seekTouchListener);
        // 边框槽点击
        zoomBarBorder.setOnClickListener(this::onBarBorderClick);
        // Flips the border image for right-to-left layouts.
        ViewUtils2.setMirrored(zoomBarBorder, SystemUiUtil.isRtlLayout());

        initializeSeekBar(cameraInfo);
    }

    public final void initializeSeekBar(CameraInfo cameraInfo) {
        // Detached so the setProgress below does not call back into the camera with its own value.
        zoomSeekBar.setOnSeekBarChangeListener(null);
        ZoomState zoomState = cameraInfo.getZoomState().getValue();
        if (zoomState != null) {
            // Linear zoom 0..1 becomes progress 0..100, and lastZoomProgress is aligned so the
            // first release compares against the camera's starting zoom.
            progress = zoomToProgress(zoomState.getLinearZoom());
            lastZoomProgress = progress;
            Logger.i(TAG, "initializeSeekBar setProgress :" + progress);
            zoomSeekBar.setProgress(progress);
            zoomSeekBar.setMax(100);
            // The change listener is reattached only when a zoom state was already available.
            zoomSeekBar.setOnSeekBarChangeListener(seekChangeListener);
        }

        // Later zoom states update zoomRatio for the accessibility text while lifecycleOwner is
        // active.
        cameraInfo.getZoomState().observe(lifecycleOwner, this::onZoomStateChanged);
    }
}
