/*
 * Drives a camera zoom seek bar. It turns drags, pinch scaling, double taps and jump-to-max
 * requests into seek bar progress and passes each change to an OnZoomBarChangedListener, which can
 * reject it. initialize inflates or adopts the root view, shifts it horizontally, reads the zoom
 * ratios and current zoom from Camera.Parameters and sets up the bar; it must run before any
 * method that touches the bar. Every change, whether from the user or from scale, onDoubleTap or
 * scaleMax, passes through onProgressChanged, which keeps currentProgress as the last accepted
 * value. Separately, the touch listener reports zoom direction and analytics on each finger
 * release, and a delayed runnable refreshes the accessibility description.
 */
package com.huawei.mirror.control;

import android.content.res.Resources;
import android.hardware.Camera;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.accessibility.AccessibilityEvent;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.huawei.commonlib.util.UiUtil;
import com.huawei.mirror.R;
import com.huawei.mirror.report.HwMirrorReporter;
import com.huawei.mirror.util.Util;

import java.util.List;
import java.util.Locale;

public class ZoomControl implements VisibleControl {

    public static final int ZOOM_STEPS_FOR_SCREEN_WIDTH = 32;
    private static final String TAG = "ZoomBar";
    // 延迟0.2s进行无障碍播报
    private static final int DELAY_TIME = 200;
    private static final float MULTIPLE_TWO_F = 2.0f;
    private static final int DEFAULT_ZOOM = 3;
    private static final int MULTIPLE_TWO = 2;
    private static final float MARGIN_RIGHT = 35.0F;
    private static final String OPERATION_TYPE_CLICK = "clicking";
    private static final String OPERATION_TYPE_SLIDING = "sliding";
    private static final float RATIO = 0.01f;
    private static final int HUNDRED = 100;

    private ViewGroup rootView;
    private List<Integer> zoomRatios;
    private SeekBar zoomSeekbar;
    private View zoomPlus;
    private View zoomMinus;
    private OnZoomBarChangedListener zoomBarChangedListener;
    private OnDotListener onDotListener;
    /**
     * Progress saved by scaleMax(true) and restored by scaleMax(false); it is 0 if nothing was
     * saved.
     */
    private int lastProgress;
    /**
     * Last progress the zoom listener accepted; it can differ from the bar's own progress until
     * onProgressChanged snaps the bar back.
     */
    private int currentProgress;
    /**
     * Progress at the last finger release, compared on the next release to tell whether the zoom
     * went up or down.
     */
    private int dotProgress;
    private int zoomStep;
    private String operationType = null;
    private int baseScaleProgress;
    /**
     * Updates the description and sends a focus event so a screen reader announces the new zoom
     * level. It is posted with a delay, and any pending copy is removed first, so a quick series
     * of changes is announced only once.
     */
    private Runnable performAccessibilityVoiceAction = new Runnable() {
        @Override
        public void run() {
            if (zoomSeekbar == null) {
                return;
            }
            updateSeekbarContentDescription();
            zoomSeekbar.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
        }
    };
    /**
     * Records how the bar was used (a tap or a drag) for reporting when the finger is released.
     */
    private final View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    operationType = OPERATION_TYPE_CLICK;
                    break;
                case MotionEvent.ACTION_UP:
                    if (operationType != null) {
                        // Example: dotProgress is 5 and the user drags to 8, so zoomUp fires and
                        // dotProgress becomes 8. A release at the same progress fires neither
                        // callback but is still reported.
                        if (dotProgress > currentProgress) {
                            if (onDotListener != null) {
                                onDotListener.zoomDown();
                            }
                        } else if (dotProgress < currentProgress) {
                            if (onDotListener != null) {
                                onDotListener.zoomUp();
                            }
                        }
                        dotProgress = currentProgress;
                        HwMirrorReporter.reportHwMirrorSeekBarChanged(rootView.getContext(),
                                operationType, currentProgress);
                    }
                    operationType = null;
                    break;
                case MotionEvent.ACTION_MOVE:
                    operationType = OPERATION_TYPE_SLIDING;
                    break;
                // Any other action, such as a cancel, clears the type, so a release without a
                // fresh press reports nothing.
                default:
                    operationType = null;
            }
            // Returning false leaves the seek bar to handle the touch itself, so dragging still
            // works.
            return false;
        }
    };
    private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean isFromUser) {
            Log.d(TAG, "onProgressChanged progress: " + progress + ", isFromUser: "
                    + isFromUser);
            // This guard also stops the re-entrant call raised when setProgress below puts the bar
            // back to currentProgress.
            if (progress == currentProgress) {
                return;
            }
            if (zoomBarChangedListener != null) {
                // Progress is accepted only if the listener applies the zoom. If the listener
                // rejects it, or no listener is set, currentProgress stays unchanged and the bar
                // is reverted to it below.
                if (zoomBarChangedListener.onZoomChanged(progress)) {
                    currentProgress = progress;
                    zoomSeekbar.removeCallbacks(performAccessibilityVoiceAction);
                    zoomSeekbar.postDelayed(performAccessibilityVoiceAction, DELAY_TIME);
                    // Programmatic changes have no stop-tracking callback, so the final ratio is
                    // reported here at once; user drags report theirs in onStopTrackingTouch.
                    if (!isFromUser) {
                        zoomBarChangedListener.onZoomStopped(zoomRatios.get(currentProgress));
                    }
                }
            }
            Log.v(TAG, "onProgressChanged setProgress :" + currentProgress);
            zoomSeekbar.setProgress(currentProgress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (zoomBarChangedListener == null) {
                return;
            }
            // Checked before indexing, because progress comes from the bar's range while
            // zoomRatios comes from the camera.
            if (currentProgress < zoomRatios.size() && currentProgress >= 0) {
                zoomBarChangedListener.onZoomStopped(zoomRatios.get(currentProgress));
            }
        }
    };

    /**
     * 设置缩放监听器
     * @param listener 缩放监听器
     */
    public void setListener(OnZoomBarChangedListener listener) {
        zoomBarChangedListener = listener;
    }

    /**
     * 设置档位变化监听器
     * @param listener 档位变化监听器
     */
    public void setOnDotListener(OnDotListener listener) {
        onDotListener = listener;
    }

    /**
     * 开始缩放
     */
    public void scaleStart() {
        // Must be called before scale, since scale offsets are measured from the progress captured
        // here.
        baseScaleProgress = currentProgress;
    }

    /**
     * 缩放
     * @param scale 相对于开始缩放时的进度偏移
     */
    public void scale(int scale) {
        // Example: base 4 and scale -6 give -2, which is clamped to 0. The early return compares
        // the value before clamping with currentProgress.
        int progress = baseScaleProgress + scale;
        if (progress == currentProgress) {
            return;
        }
        int maxProgress = zoomSeekbar.getMax();
        int limitedTo = Math.max(0, Math.min(maxProgress, progress));

        zoomSeekbar.setProgress(limitedTo);
    }

    /**
     * 结束缩放
     */
    public void scaleEnd() {
    }

    /**
     * 初始化
     * @param root 根布局
     * @param parameters Camera参数
     * @param show 是否显示
     */
    public void initialize(@NonNull View root, Camera.Parameters parameters, boolean show) {
        // With no parameters nothing is inflated or looked up, so rootView and the bar stay unset.
        if (parameters == null) {
            return;
        }
        // A ViewStub is replaced by its inflated layout, and that layout becomes the root used
        // from here on.
        if (root instanceof ViewStub) {
            rootView = (ViewGroup) ((ViewStub) root).inflate();
        } else {
            rootView = (ViewGroup) root;
        }
        // On fold products the translation is based on the view's own width, so it is applied
        // after layout if the view has not been laid out yet.
        if (Util.isFoldProduct()) {
            // On fold products the shift uses the view's own width. If the view has not been laid
            // out yet, its width is 0, so the shift waits for the first layout pass.
            int width = rootView.getWidth();
            if (width > 0) {
                rootView.setTranslationX(width / MULTIPLE_TWO - UiUtil.dp2px(MARGIN_RIGHT));
            } else {
                rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View view, int left, int top, int right, int bottom,
                            int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // The listener removes itself so the shift is applied only once, not on
                        // every later layout.
                        view.removeOnLayoutChangeListener(this);
                        view.setTranslationX(view.getWidth() / MULTIPLE_TWO - UiUtil.dp2px(MARGIN_RIGHT));
                    }
                });
            }
        } else {
            // Example: a 1080-pixel-wide display gives 540 minus the 35 dp margin converted to
            // pixels.
            int widthPixels = Resources.getSystem().getDisplayMetrics().widthPixels;
            rootView.setTranslationX(widthPixels / MULTIPLE_TWO - UiUtil.dp2px(MARGIN_RIGHT));
        }
        if (show) {
            show();
        }
        zoomRatios = parameters.getZoomRatios();
        Log.d(TAG, "zoomRations: " + zoomRatios);
        zoomPlus = rootView.findViewById(R.id.zoombar_plus);
        zoomMinus = rootView.findViewById(R.id.zoombar_minus);
        zoomSeekbar = rootView.findViewById(R.id.zoombar_seekbar);
        zoomSeekbar.setOnTouchListener(onTouchListener);

        initializeSeekBar(parameters);
    }

    private void initializeSeekBar(Camera.Parameters param) {
        int zoomMax = param.getMaxZoom();
        int currentZoom = param.getZoom();

        Log.v(TAG, "initializeSeekBar zoomMax :" + zoomMax + " currentZoom:" + currentZoom);
        // The listener is detached while the bar is set up, so these setProgress calls do not
        // reach onZoomChanged; it is attached again at the end.
        zoomSeekbar.setOnSeekBarChangeListener(null);
        zoomStep = 1;
        // The bar range is a third of the camera's maximum zoom index, using integer division; for
        // example, a maximum of 99 gives 33.
        zoomSeekbar.setMax(zoomMax / DEFAULT_ZOOM);
        currentProgress = currentZoom;
        dotProgress = currentProgress;
        Log.v(TAG, "initializeSeekBar setProgress :" + currentZoom);
        zoomSeekbar.setProgress(currentZoom);
        zoomSeekbar.setOnSeekBarChangeListener(seekBarChangeListener);
        updateSeekbarContentDescription();
    }

    /**
     * 处理双击事件
     */
    public void onDoubleTap() {
        // At minimum zoom a double tap jumps to maximum; from any other level it returns to 0.
        boolean zoomReverse = currentProgress == 0;

        Log.v(TAG, "onDoubleTap setProgress :" + (zoomReverse ? zoomSeekbar.getMax() : 0));
        zoomSeekbar.setProgress((zoomReverse ? zoomSeekbar.getMax() : 0));
    }

    @Override
    public void hide() {
        if (rootView != null) {
            UiUtil.fadeOut(rootView);
        }
    }

    @Override
    public void show() {
        if (rootView != null) {
            UiUtil.fadeIn(rootView);
        }
    }

    /**
     * 检查是否是最大缩放级别
     * @return true：是最大缩放级别    false：不是最大缩放级别
     */
    public boolean isMaxZoom() {
        // Reads the bar's own progress, not currentProgress.
        return zoomSeekbar.getProgress() == zoomSeekbar.getMax();
    }

    /**
     * 检查是否是最小缩放级别
     * @return true：是最小缩放级别    false：不是最小缩放级别
     */
    public boolean isMinZoom() {
        return zoomSeekbar.getProgress() == 0;
    }

    /**
     * 跳转至最大缩放级别或恢复之前的缩放级别
     * @param toMax true：跳转至最大缩放级别  false：恢复到跳转前的缩放级别
     */
    public void scaleMax(boolean toMax) {
        if (toMax) {
            // Only jumping to maximum saves the current level, so two restores in a row both
            // return to the same saved level.
            lastProgress = currentProgress;
        }
        Log.v(TAG, "scaleMax setProgress :" + (toMax ? zoomSeekbar.getMax() : lastProgress));
        zoomSeekbar.setProgress((toMax ? zoomSeekbar.getMax() : lastProgress));
    }

    private float getZoomTimes() {
        if (zoomRatios == null) {
            return 1.0F;
        }
        int ratio = 0;
        if (currentProgress >= 0 && currentProgress < zoomRatios.size()) {
            ratio = zoomRatios.get(currentProgress);
        }
        // Camera zoom ratios are scaled by 100. Example: 250 gives 250/100 = 2 by integer division
        // plus 50 × 0.01 = 0.5, so 2.5. An index outside the list gives 0.
        return ratio / HUNDRED + ratio % HUNDRED * RATIO;
    }

    private void updateSeekbarContentDescription() {
        if (zoomSeekbar == null) {
            return;
        }
        // Locale.ENGLISH keeps the decimal separator as a dot whatever the device language is.
        zoomSeekbar.setContentDescription(
                String.format(Locale.ENGLISH,
                        zoomSeekbar.getResources().getString(R.string.accessibility_zoom_level),
                        getZoomTimes()));
    }

    /**
     * 缩放监听器
     */
    public interface OnZoomBarChangedListener {

        /**
         * 缩放改变后的回调
         * @param changedZoomProgress 改变后的缩放进度
         * @return true：缩放成功    false：缩放失败
         */
        boolean onZoomChanged(int changedZoomProgress);

        /**
         * 缩放停止后的回调
         * @param changedZoomTimes 缩放停止后的缩放倍率
         */
        void onZoomStopped(int changedZoomTimes);
    }

    /**
     * 档位变化监听器
     */
    public interface OnDotListener {

        /**
         * 缩小
         */
        void zoomDown();

        /**
         * 放大
         */
        void zoomUp();
    }

}
