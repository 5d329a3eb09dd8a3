/*
 * Drives a brightness control in two layouts. initialize wires an older bar whose minus, plus and
 * light buttons call the listener directly. bindView wires a 0..100 seek bar whose value reaches
 * the listener as a 0..1 fraction, with a hint label placed over the thumb. The toggle button or
 * the bar border shows or hides the layout. Showing starts a 2-second Timer whose task posts
 * hideControls through the toggle button to the UI thread, while a touch pauses the auto-hide and
 * touch up restarts it. After each value change an accessibility description and focus event
 * follow 200 ms later.
 */
package com.huawei.mirror.control;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.huawei.commonlib.control.VisibleControl;
import com.huawei.commonlib.util.ScreenUiUtils;
import com.huawei.hianalytics.visual.autocollect.instrument.HAInstrumented;
import com.huawei.hianalytics.visual.autocollect.instrument.ViewClickInstrumentation;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.mirror.app.R;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.MirrorBorderPageReporter;
import com.huawei.hvi.foundation.utils.ResUtils;
import unnamed.LayoutOffsets;
import unnamed.ViewUtils2;
import unnamed.ViewVisibilityUtil;

/**
 * VisibleControl's show and hide act on the whole root view, while setControlsVisible shows or
 * hides only the inner brightness_layout.
 */
public class BrightnessControl implements VisibleControl {
    private static final String TAG = "BrightnessControl";

    /**
     * Seek bar range. Progress p maps to brightness p/100, so 35 gives 0.35.
     */
    private static final int SEEK_BAR_MAX = 100;
    /**
     * Delay in ms before the accessibility update that follows a value change; each new change
     * restarts it.
     */
    private static final int BRIGHTNESS_ADJUST_DELAY = 200;
    /**
     * Auto-hide delay in ms, counted from when the controls are shown or a touch ends.
     */
    private static final long DELAY_MILLIS = 2000L;
    private static final int DECIMAL_TO_INT = 100;
    /**
     * Top margins in dp for brightness_layout when the device is at pos or not, turned into px in
     * setDeviceState.
     */
    private static final int ADD_VIEW_TOP_MARGIN = 229;
    private static final int REMOVE_VIEW_TOP_MARGIN = 178;

    /**
     * Null when no touch is in progress. It becomes "clicking" on down and "sliding" on move, and
     * touch up only checks it for non-null.
     */
    public String touchState = null;

    public ViewGroup rootView;

    public LinearLayout brightness_layout;

    public LinearLayout linear_brightness_seek;

    public ImageView brightness_bar_border;

    public ImageView imgContainer;

    public TextView bright_seek_hint;

    public SeekBar brightness_seekbar;

    public Timer mHideControlsTimer;

    public HideControlsTask mHideControlsTask;

    /**
     * Last value accepted by onProgressChanged. A change to the same value is ignored.
     */
    public int progress;

    /**
     * The value progress held when the latest onProgressChanged began. On touch up the two are
     * compared to tell whether brightness rose or fell.
     */
    public int lastProgress;

    public OnBrightnessBarChangedListener listener;

    /**
     * 设置亮度条监听器
     *
     * @param listener 监听器
     */
    public void setListener(OnBrightnessBarChangedListener listener) {
        this.listener = listener;
    }

    public final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            Logger.i(TAG, "onProgressChanged: " + progress + ", isFromUser: " + fromUser);
            // Recorded before the duplicate check, so a repeated value makes lastProgress equal
            // progress and suppresses the direction report on touch up.
            lastProgress = BrightnessControl.this.progress;
            if (progress == BrightnessControl.this.progress) {
                return;
            }
            // Without a listener the new value is not stored, and the setProgress below moves the
            // bar back to the stored value.
            if (listener != null) {
                listener.onBrightnessValueChanged(progress / (float) DECIMAL_TO_INT);
                BrightnessControl.this.progress = progress;
                // Removing any pending run first means only the last change within 200 ms triggers
                // the accessibility update.
                brightness_seekbar.removeCallbacks(accessibilityRunnable);
                brightness_seekbar.postDelayed(accessibilityRunnable, BRIGHTNESS_ADJUST_DELAY);
                // Changes not made by the user, such as setBrightness, get no stop-tracking event,
                // so the stop callback is sent from here.
                if (!fromUser) {
                    // Reported as the same 0..1 fraction used for value changes.
                    listener.onBrightnessValueChangeStopped(progress / (float) DECIMAL_TO_INT);
                }
            }

            Logger.i(TAG, "onProgressChanged: " + progress + ", isFromUser: " + fromUser);
            // When the change was accepted, this sets the same value again, and the equality check
            // above ends any callback it causes.
            brightness_seekbar.setProgress(BrightnessControl.this.progress);
            // The hint is positioned from the incoming value even if it was rejected above.
            relayoutSeekHint(seekBar, progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            Logger.i(TAG, "onStartTrackingTouch");
            // The bounds are kept across the drawable swap so the pressed shape draws at the same
            // size, because a freshly loaded drawable starts with empty bounds.
            Rect rect = seekBar.getProgressDrawable().getBounds();
            seekBar.setProgressDrawable(ResUtils.getDrawable(R.drawable.shape_seekbar_progress_pressed));
            seekBar.getProgressDrawable().setBounds(rect);
        }

        @Override
        @HAInstrumented
        public void onStopTrackingTouch(SeekBar seekBar) {
            Logger.i(TAG, "onStopTrackingTouch");
            // Without a listener this returns before the normal drawable is restored, recording
            // only the click.
            if (listener == null) {
                ViewClickInstrumentation.clickOnView(seekBar);
                return;
            }
            // 0..100 is reported here as the same 0..1 fraction used while dragging.
            if (progress <= SEEK_BAR_MAX && progress >= 0) {
                listener.onBrightnessValueChangeStopped(progress / (float) DECIMAL_TO_INT);
            }

            // Same bounds-preserving swap as on touch start, back to the normal progress shape.
            Rect rect = seekBar.getProgressDrawable().getBounds();
            seekBar.setProgressDrawable(ResUtils.getDrawable(R.drawable.shape_seekbar_progress));
            seekBar.getProgressDrawable().setBounds(rect);
            ViewClickInstrumentation.clickOnView(seekBar);
        }
    };

    /**
     * Runs 200 ms after the last value change, refreshing the description and sending a focus
     * event so accessibility services announce the bar again.
     */
    public final Runnable accessibilityRunnable = new Runnable() {
        @Override
        public void run() {
            if (brightness_seekbar == null) {
                return;
            }
            updateAccessibilityDesc();
            brightness_seekbar.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
        }
    };

    /**
     * 亮度条状态改变监听器
     */
    public interface OnBrightnessBarChangedListener {
        /**
         * 亮度值改变
         *
         * @param value 亮度值
         * @return 亮度值改变
         */
        boolean onBrightnessValueChanged(float value);

        /**
         * 设置亮度值改变停止
         *
         * @param value 值
         */
        void onBrightnessValueChangeStopped(float value);

        /**
         * 亮度改变
         *
         * @param isAdd 是否增加
         * @return 亮度改变
         */
        boolean onBrightnessChanged(boolean isAdd);

        /**
         * 亮度控制可见
         *
         * @param visible 可见
         */
        default void onBrightnessControlVisible(boolean visible) {
        }

        /**
         * The older bar's light button: switches the front light.
         *
         * @return handled
         */
        default boolean onLightChanged() {
            return false;
        }
    }

    /**
     * The older bar's buttons are set only by initialize and stay null under bindView.
     * enableButton ignores a null button.
     */
    public View minusButton;

    public View plusButton;

    public View lightButton;

    /**
     * Binds the older mirror's bar (MirrorFragment): its first child dims, its last brightens and
     * the middle one switches the light.
     *
     * @param view the bar
     * @param brightness 亮度
     */
    public void initialize(View view, float brightness) {
        // The view must be a ViewGroup with at least one child and must contain a
        // brightnessbar_middle view, or the cast or the click wiring fails.
        rootView = (ViewGroup) view;
        minusButton = rootView.getChildAt(0);
        // With a single child, minus and plus are the same view, and the later listener (brighten)
        // replaces the first.
        plusButton = rootView.getChildAt(rootView.getChildCount() - 1);
        lightButton = view.findViewById(R.id.brightnessbar_middle);
        minusButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBrightnessChanged(false);
            }
        });
        plusButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBrightnessChanged(true);
            }
        });
        lightButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLightChanged();
            }
        });
        // setBrightness only moves brightness_seekbar, so this has an effect only if bindView
        // already ran.
        setBrightness(brightness);
    }

    public void enablePlusButton(boolean enable, boolean animate) {
        enableButton(plusButton, enable, animate);
    }

    public void enableMinusButton(boolean enable, boolean animate) {
        enableButton(minusButton, enable, animate);
    }

    /**
     * The light is on (the buttons step the flash) or off; either way both buttons can step again.
     *
     * @param enable light on
     */
    public void enableAdjustButton(boolean enable) {
        // Both step buttons are re-enabled without animation whatever the light state, undoing any
        // earlier disable.
        if (lightButton != null) {
            lightButton.setSelected(enable);
        }
        enablePlusButton(true, false);
        enableMinusButton(true, false);
    }

    private static void enableButton(View button, boolean enable, boolean animate) {
        if (button == null) {
            return;
        }
        button.setEnabled(enable);
        // jumpDrawablesToCurrentState skips the state-change animation, so the new enabled look
        // appears at once.
        if (!animate) {
            button.jumpDrawablesToCurrentState();
        }
    }

    /**
     * 绑定视图
     *
     * @param view 绑定视图
     * @param brightness 亮度
     */
    public void bindView(View view, float brightness) {
        // A ViewStub is inflated and replaced by its layout, and rootView becomes the inflated
        // view.
        if (view instanceof ViewStub) {
            rootView = (ViewGroup) ((ViewStub) view).inflate();
        } else {
            rootView = (ViewGroup) view;
        }
        // Every id looked up below must exist in the root, since each is used without a null
        // check.
        show();
        brightness_bar_border = rootView.findViewById(R.id.brightness_bar_border);
        brightness_layout = rootView.findViewById(R.id.brightness_layout);
        bright_seek_hint = rootView.findViewById(R.id.bright_seek_hint);
        brightness_seekbar = rootView.findViewById(R.id.brightness_seekbar);
        linear_brightness_seek = rootView.findViewById(R.id.linear_brightness_seek);
        brightness_bar_border.setOnClickListener(this::onBorderClick);
        brightness_seekbar.setOnTouchListener(touchListener);
        brightness_seekbar.setMax(SEEK_BAR_MAX);

        // The bar is set before the change listener is attached, so the initial value does not
        // reach the listener; 0.5 becomes progress 50.
        brightness_seekbar.setProgress((int) (brightness * SEEK_BAR_MAX));
        brightness_seekbar.setOnSeekBarChangeListener(seekBarListener);
        // The hint is positioned from the unrounded brightness times 100, not from the truncated
        // progress.
        relayoutSeekHint(brightness_seekbar, brightness * SEEK_BAR_MAX);
    }

    /**
     * 设置开关按钮
     *
     * @param toggleButton 开关按钮
     */
    public void setToggleButton(ImageView toggleButton) {
        this.imgContainer = toggleButton;
        imgContainer.setOnClickListener(this::onButtonClick);
    }

    /**
     * 设备状态
     *
     * @param isAtPos 在pos处
     */
    public void setDeviceState(boolean isAtPos) {
        // Ignored until bindView has found both layouts.
        if (brightness_layout == null || linear_brightness_seek == null) {
            return;
        }
        Logger.i(TAG, "setDeviceState: " + isAtPos);
        // At pos the layout gets a 229 dp top margin and start gravity; otherwise it gets 178 dp
        // and end gravity. In both cases the seek row is shifted by an offset that depends on the
        // same flag.
        if (isAtPos) {
            ((FrameLayout.LayoutParams) brightness_layout.getLayoutParams()).topMargin =
                    ScreenUiUtils.dpToPx(rootView.getContext(), ADD_VIEW_TOP_MARGIN);
            brightness_layout.setGravity(Gravity.START);
        } else {
            brightness_layout.setGravity(Gravity.END);
            ((FrameLayout.LayoutParams) brightness_layout.getLayoutParams()).topMargin =
                    ScreenUiUtils.dpToPx(rootView.getContext(), REMOVE_VIEW_TOP_MARGIN);
        }
        linear_brightness_seek.setTranslationX(
                ScreenUiUtils.dpToPx(rootView.getContext(), LayoutOffsets.getSeekBarOffset(isAtPos)));
    }

    public void setControlsVisible(boolean visible) {
        Logger.i(TAG, "showControls: " + visible);
        // The listener hears about the change before the layout is shown or hidden, and the hint
        // is always hidden.
        if (null != listener) {
            listener.onBrightnessControlVisible(visible);
        }
        ViewUtils2.setGone(bright_seek_hint);
        if (visible) {
            ViewVisibilityUtil.showView(brightness_layout);
            ViewUtils2.setVisible(brightness_layout);
            startHideTimer();
        } else {
            ViewVisibilityUtil.hideView(brightness_layout);
            cancelHideTimer();
        }
    }

    /**
     * 更新亮度值
     *
     * @param value 更新亮度值
     */
    public void setBrightness(float value) {
        // The value is expected in 0..1 and setProgress clamps anything outside 0..100. If the
        // value changes, onProgressChanged runs with fromUser false, and the listener gets both a
        // change and a stop callback.
        Logger.i(TAG, "updateBrightness: " + value);
        if (brightness_seekbar != null) {
            brightness_seekbar.setProgress((int) (value * SEEK_BAR_MAX));
        }
    }

    /**
     * 更新无障碍的描述
     */
    public final void updateAccessibilityDesc() {
        if (brightness_seekbar == null) {
            return;
        }
        // String.format gets no arguments here, so the description is the resource text as it
        // stands.
        brightness_seekbar.setContentDescription(
                String.format(Locale.ENGLISH,
                        brightness_seekbar.getResources().getString(R.string.accessibility_brightness_plus_button)));
    }

    @Override
    public void hide() {
        if (rootView != null) {
            // hide sets GONE on the root directly, while show goes through ViewVisibilityUtil.
            rootView.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        if (rootView != null) {
            ViewVisibilityUtil.showView(rootView);
        }
    }

    /**
     * Runs on the Timer's own thread, so it only posts the hide. The weak reference lets the
     * control be collected while a task is pending.
     */
    public static class HideControlsTask extends TimerTask {
        public WeakReference<BrightnessControl> controlRef;

        public HideControlsTask(BrightnessControl control) {
            controlRef = new WeakReference<>(control);
        }

        @Override
        public void run() {
            if (controlRef != null) {
                BrightnessControl control = controlRef.get();
                if (control != null) {
                    control.postHideControls();
                }
            }
        }
    }

    /**
     * 发送隐藏命令
     */
    public void postHideControls() {
        // Hiding is posted through imgContainer to run on the UI thread, so if no toggle button
        // was set, nothing is hidden.
        if (imgContainer != null) {
            imgContainer.post(this::hideControls);
        }
    }

    public final void startHideTimer() {
        // Cancelling first keeps only one auto-hide pending. Each call creates a new Timer, since
        // a cancelled Timer cannot schedule again.
        cancelHideTimer();

        mHideControlsTimer = new Timer();
        mHideControlsTask = new HideControlsTask(this);
        mHideControlsTimer.schedule(mHideControlsTask, DELAY_MILLIS);
    }

    public final void cancelHideTimer() {
        if (mHideControlsTask != null) {
            mHideControlsTask.cancel();
            mHideControlsTask = null;
        }

        if (mHideControlsTimer != null) {
            // Purging drops cancelled tasks from the queue, and cancel then ends the timer's
            // thread.
            mHideControlsTimer.purge();
            mHideControlsTimer.cancel();
            mHideControlsTimer = null;
        }
    }

    /**
     * 隐藏亮度条
     */
    public void hideBrightnessLayout() {
        // INVISIBLE keeps the layout's space, unlike hide, which sets the root to GONE.
        if (rootView != null) {
            brightness_layout.setVisibility(View.INVISIBLE);
        }
    }

    public final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchState = "clicking";
                    // Only the task is cancelled here, not the timer, so the controls stay up
                    // during the touch; touch up starts a fresh timer and task.
                    if (mHideControlsTask != null) {
                        mHideControlsTask.cancel();
                        mHideControlsTask = null;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    touchState = "sliding";
                    break;
                case MotionEvent.ACTION_UP:
                    // A direction is reported only after a down or move, and only if the latest
                    // change moved the value. A drag ending 41 to 42 reports
                    // onBrightnessChanged(true).
                    if (touchState != null && listener != null && lastProgress != progress) {
                        listener.onBrightnessChanged(lastProgress < progress);
                    }
                    touchState = null;
                    startHideTimer();
                    break;
                default:
                    // Any other action, such as cancel, clears the state without restarting the
                    // hide timer.
                    touchState = null;
                    break;
            }
            // Returning false lets the SeekBar handle the event itself.
            return false;
        }
    };

    public final void relayoutSeekHint(SeekBar seekBar, float value) {
        ViewUtils2.setVisible(bright_seek_hint);
        // The text uses the stored progress divided by 10, so progress 35 shows +3.5, while the
        // position uses value.
        bright_seek_hint.setText("+" + (progress / 10.0f));
        float focusWidth = ViewVisibilityUtil.dpToPx(rootView.getContext(), 22);
        Logger.d(TAG, "relayoutSeekHint textWidth" + focusWidth);
        float left = ViewVisibilityUtil.dpToPx(rootView.getContext(), 29);
        float ratio = Math.abs(seekBar.getMax());
        // Pixels per step: with a 332 px bar and 1 px per dp, (332 - 10 - 22) / 100 = 3, so value
        // 50 gives x = 150 + 29 - 11 = 168. Before layout the width is 0 and the step comes out
        // negative.
        float unitLength = (brightness_seekbar.getWidth() - ViewVisibilityUtil.dpToPx(rootView.getContext(), 10) - focusWidth) / ratio;
        float pox = value * unitLength + left - focusWidth / 2;
        Logger.d(TAG, "left:" + left + " average" + unitLength + " pox:" + pox);
        bright_seek_hint.setX(pox);
    }

    public final void hideControls() {
        setControlsVisible(false);
    }

    @HAInstrumented
    public final void onButtonClick(View v) {
        // Toggles the layout and reports "0" when hiding and "1" when showing.
        if (ViewUtils2.isVisible(brightness_layout)) {
            setControlsVisible(false);
            MirrorBorderPageReporter.reportBorderLightResult("0");
        } else {
            setControlsVisible(true);
            MirrorBorderPageReporter.reportBorderLightResult("1");
        }
        ViewClickInstrumentation.clickOnView(v);
    }

    @HAInstrumented
    public final void onBorderClick(View v) {
        // Same toggle as onButtonClick, reported through reportLightResult instead.
        if (ViewUtils2.isVisible(brightness_layout)) {
            setControlsVisible(false);
            MirrorBorderPageReporter.reportLightResult("0");
        } else {
            setControlsVisible(true);
            MirrorBorderPageReporter.reportLightResult("1");
        }
        ViewClickInstrumentation.clickOnView(v);
    }
}
