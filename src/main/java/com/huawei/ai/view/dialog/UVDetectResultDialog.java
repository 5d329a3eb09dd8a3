/*
 * Full-screen dialog that presents a UV reading as a level from 0 upward. showDetectedValue turns
 * the reading into a level and fills the level text, advice and strength. It also reports the
 * result. Then show animates the bar and counts the strength from 0 up to the level while swapping
 * level images. After a 400 ms pause it hides the image and fades in the texts. show reads
 * uvLevel, so showDetectedValue has to run first, or the count animates to 0. In
 * dispatchTouchEvent, a mostly horizontal move closes the detection window and cancels the dialog.
 */
package com.huawei.ai.view.dialog;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.ai.R;
import com.huawei.commonlib.util.ScreenUiUtils;
import com.huawei.commonlib.view.UVDetectResultBarView;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.uikit.hwimageview.widget.HwImageView;
import com.huawei.uikit.hwtextview.widget.HwTextView;

import unnamed.DetectReporter;
import unnamed.DetectWindowManager;
import unnamed.UvValueConverter;
import unnamed.ViewUtil;

/**
 * 紫外线结果
 */
public class UVDetectResultDialog extends Dialog {
    public static final String TAG = "UVDetectResultDialog";

    // 滑动距离
    public static final int SWIPE_THRESHOLD = 30;

    /**
     * Shared length in ms of the bar animation, the count animation and the fade.
     */
    public static final int ANIMATION_DURATION = 800;

    /**
     * Downward offset in dp given to the strength text before the count starts.
     */
    public static final int OFFSET_DP = 22;

    public View rootView;

    /**
     * Written by showResultForLevel and read by show, the count animator and its end check; it
     * stays 0 until a value is shown.
     */
    public int uvLevel = 0;

    public TextView strengthText;

    public HwImageView levelImage;

    public TextView levelText;

    public HwTextView adviceText;

    public UVDetectResultBarView barView;

    public TextView promptText;

    /**
     * Views are inflated and bound once here, so every field is ready before showDetectedValue or
     * show is called.
     */
    public UVDetectResultDialog(@NonNull Context context) {
        super(context, R.style.full_dialog);

        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_uv_intensity_result, null);
        setContentView(rootView);
        bindViews();
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        // Distances are measured in pixels from the ACTION_DOWN point and compared against
        // SWIPE_THRESHOLD (30).
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = ev.getX();
                touchStartY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A mostly vertical move re-bases touchStartX, so slow sideways drift during a
                // vertical scroll never builds up to a close; from (100,100) to (110,140) counts
                // as vertical.
                if (Math.abs(ev.getX() - touchStartX) < SWIPE_THRESHOLD
                    && Math.abs(ev.getY() - touchStartY) > SWIPE_THRESHOLD) {
                    touchStartX = ev.getX();
                    isVerticalSwipe = true;
                } else if (Math.abs(ev.getX() - touchStartX) > SWIPE_THRESHOLD
                    && Math.abs(ev.getY() - touchStartY) < SWIPE_THRESHOLD) {
                    // From (100,100) to (140,110), dx is 40 and dy is 10, so the detection window
                    // is closed and this dialog is cancelled.
                    isVerticalSwipe = false;
                    DetectWindowManager.getInstance().closeWindow(17);
                    cancel();
                }
                break;
            case MotionEvent.ACTION_UP:
                Logger.i(TAG, "MotionEvent.ACTION_OVER");
                break;
            case MotionEvent.ACTION_CANCEL:
                Logger.i(TAG, "MotionEvent.ACTION_OVER");
                break;
            default:
                break;
        }
        // Every path reaches this call, so child views still receive the event after the swipe
        // tracking.
        return super.dispatchTouchEvent(ev);
    }

    public ValueAnimator countAnimator;

    public ValueAnimator fadeAnimator;

    public float touchStartX;

    public float touchStartY;

    public boolean isVerticalSwipe;

    public Animation slideAnimation;

    /**
     * One image per level from 0 to 10, indexed by the count animator's current value.
     */
    public int[] levelImages;

    public void setRootRotated(boolean orientationStatus) {
        if (rootView != null) {
            if (orientationStatus) {
                // True turns the whole content upside down; false restores it.
                this.rootView.setRotation(-180);
            } else {
                this.rootView.setRotation(0);
            }
        }
    }

    /**
     * 展示紫外线监测结果的方法()
     *
     * @param detectedUVI detectedUVI
     * @param isFilter isFilter
     */
    public void showDetectedValue(double detectedUVI, boolean isFilter) {
        Logger.d(TAG, "UVDetection result uvValue = " + detectedUVI + "; convert = " + isFilter);
        // Unfiltered readings are cast, which drops the fraction, so 5.8 becomes level 5; filtered
        // ones go through UvValueConverter.
        if (isFilter) {
            int uvLevelInt = UvValueConverter.toUvLevel(detectedUVI);
            showResultForLevel(uvLevelInt);
        } else {
            showResultForLevel((int) detectedUVI);
        }
    }

    private void bindViews() {
        strengthText = (TextView) ViewUtil.findView(rootView, R.id.tv_uv_strength);
        levelText = (TextView) ViewUtil.findView(rootView, R.id.tv_uv_level);
        adviceText = (HwTextView) ViewUtil.findView(rootView, R.id.tv_uv_advice);
        barView = (UVDetectResultBarView) ViewUtil.findView(rootView, R.id.result_bar);
        promptText = (TextView) ViewUtil.findView(rootView, R.id.tv_uv_prompt);
        levelImage = (HwImageView) ViewUtil.findView(rootView, R.id.level_image);

        // Eleven entries, so valid indices are 0 through 10.
        levelImages =
            new int[] {R.mipmap.ic_uv_detect_result_z, R.mipmap.ic_uv_detect_result_one, R.mipmap.ic_uv_detect_result_two,
                R.mipmap.ic_uv_detect_result_three, R.mipmap.ic_uv_detect_result_four, R.mipmap.ic_uv_detect_result_five,
                R.mipmap.ic_uv_detect_result_six, R.mipmap.ic_uv_detect_result_s, R.mipmap.ic_uv_detect_result_l,
                R.mipmap.ic_uv_detect_result_nine, R.mipmap.ic_uv_detect_result_ten};
    }

    @Override
    public void show() {
        super.show();
        // 屏幕常亮
        if (getWindow() != null) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // 设置紫外线强度
        barView.setUvLevel(uvLevel, ANIMATION_DURATION);

        // Each show begins with the strength text at six times its size and the level, advice and
        // prompt texts hidden.
        resetTextViews();

        // 开始执行数字和flag联动动画. (*执行渐入动画内部*)
        startCountAnimation();
    }

    // 重置
    private void resetTextViews() {
        strengthText.setScaleX(6);
        strengthText.setScaleY(6);

        ViewUtil.setInvisible(adviceText);
        ViewUtil.setInvisible(levelText);
        ViewUtil.setInvisible(promptText);
    }

    // 出现数字和flag联动动画
    private void startCountAnimation() {
        ViewUtil.setVisible(levelImage);
        strengthText.setTranslationY(ScreenUiUtils.dpToPx(getContext(), OFFSET_DP));
        // Counts whole numbers from 0 to uvLevel over 800 ms; with uvLevel 0 it only emits 0.
        countAnimator = ValueAnimator.ofInt(0, uvLevel);
        countAnimator.setDuration(ANIMATION_DURATION);
        countAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();

            // 设置图片
            levelImage.setImageResource(levelImages.length > value ? levelImages[value] : 0);

            // 设置文案
            if (value == 10) {
                // Only exactly 10 uses the ten-plus string; larger values show plain digits while
                // counting.
                strengthText.setText(getContext().getString(R.string.uv_detect_ten_plus, value));
            } else {
                strengthText.setText(String.valueOf(value));
            }

            // Acts only on the final frame, where the fraction has reached 1 and the value equals
            // uvLevel; the fade is then posted 400 ms later on strengthText.
            if (value == uvLevel && animation.getAnimatedFraction() >= 1f) {
                strengthText.postDelayed(() -> {
                    ViewUtil.setGone(levelImage);

                    // 开启渐入动画
                    startFadeIn();
                }, 400);
            }
        });
        countAnimator.start();
    }

    /**
     * show detect level result
     *
     * @param level level
     */
    @SuppressLint("StringFormatInvalid")
    private void showResultForLevel(int level) {
        // 紫外线等级
        uvLevel = level;
        // Text shown until the count animation's updates replace it; levels above 9 get a '+', so
        // 12 becomes "12+".
        String strength = "" + level;

        // 紫外线弱
        String advice;
        // Bands are 0–2, 3–4, 5–6, 7–9 and 10 or more; level 4 takes the second band, and negative
        // levels fall into the first.
        if (level <= 2) {
            levelText.setText(getContext().getString(R.string.uv_detect_result_one));
            advice = getContext().getString(R.string.uv_detect_result_one_advice);
        } else if (level <= 4) {
            // 紫外线中等
            levelText.setText(getContext().getString(R.string.uv_detect_result_two));
            advice = getContext().getString(R.string.uv_detect_result_two_advice);
        } else if (level <= 6) {
            // 紫外线强
            levelText.setText(getContext().getString(R.string.uv_detect_result_three));
            advice = getContext().getString(R.string.uv_detect_result_three_advice);
        } else if (level <= 9) {
            // 紫外线特别强
            levelText.setText(getContext().getString(R.string.uv_detect_result_four));
            advice = getContext().getString(R.string.uv_detect_result_four_advice);
        } else {
            // 紫外线极强
            strength = strength + "+";
            levelText.setText(getContext().getString(R.string.uv_detect_result_five));
            advice = getContext().getString(R.string.uv_detect_result_five_advice);
        }

        adviceText.setText(advice);
        strengthText.setText(strength);
        // The detect type and this level are recorded each time a value is shown, before any
        // animation runs.
        DetectReporter.setDetectType(4);
        DetectReporter.setDetectResult(uvLevel);
    }

    // 执行弹框渐入动画
    private void startFadeIn() {
        // Loaded on the first fade and reused on later shows.
        if (slideAnimation == null) {
            slideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.uv_detect_result);
        }

        // Alpha is set to 0 before the texts become visible, so they do not flash at full opacity
        // before the fade starts.
        setContentAlpha(0);
        ViewUtil.setVisible(adviceText);
        ViewUtil.setVisible(levelText);
        ViewUtil.setVisible(promptText);

        slideAnimation.setFillAfter(true); // 动画执行完毕后停止再该位置上
        // 设置图层在动画结束后将保持显示在终点的状态
        slideAnimation.setFillEnabled(true);
        // Raises the alpha of the three texts from 0 to 1 over 800 ms; it starts together with the
        // slide animation on the strength text.
        fadeAnimator = ValueAnimator.ofFloat(0, 1);
        fadeAnimator.setDuration(ANIMATION_DURATION);

        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animator) {
                float rate = (float) animator.getAnimatedValue();
                setContentAlpha(rate);
            }
        });

        fadeAnimator.start();
        strengthText.startAnimation(slideAnimation);
    }

    private void setContentAlpha(float alpha) {
        // The strength text is left out here; it is moved by slideAnimation instead.
        adviceText.setAlpha(alpha);
        promptText.setAlpha(alpha);
        levelText.setAlpha(alpha);
    }
}
