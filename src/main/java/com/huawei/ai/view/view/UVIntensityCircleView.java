/*
 * Circular UV measurement view with two phases. showCountDown(0) resets the loading image, shows 3
 * and plays the Lottie animation, and a runnable posted each second steps through countDownTexts,
 * then shows the detecting text and calls onCountDownEnd. showResultWithAnim starts a chain of
 * animators joined by listener classes: scale down, fade in the background, count the level up
 * while swapping images, fade out the image, then slide and shrink the level text and fire onEnd.
 * The static accessors give those listeners their access. Animators are kept in fields so
 * onDetachedFromWindow can cancel them.
 */
package com.huawei.ai.view.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.ai.R;
import com.huawei.commonlib.view.UVDetectResultBarView;
import com.huawei.hvi.foundation.log.Logger;
import com.huawei.hvi.foundation.utils.ArrayUtils;

import unnamed.DensityUtils;
import unnamed.ViewUtils;

/**
 * 测紫外线，圆形动画
 */
public class UVIntensityCircleView extends FrameLayout {
    /**
     * From this value on, the count-up shows the ten-plus string instead of the bare number.
     */
    public static final int DETECT_MAX_COUNT = 10;
    public static final int CHANGE_DURATION = 800;
    public static final String TAG = "UVIntensityCircleView";

    /**
     * Length of one count-up step: a count of 7 runs for 560 ms.
     */
    public static final long COUNT_STEP_DURATION = 80L;


    public View loadingGroup;
    public View resultGroup;
    public TextView countdownText;
    public TextView tipText;
    public TextView levelText;
    public TextView resultTipText;
    public UVDetectResultBarView resultBar;
    public View smallTitle;
    public LottieAnimationView lottieView;
    public View resultBackground;
    public View loadingResultImage;

    public ValueAnimator countUpAnimator;
    public ObjectAnimator translateAnimator;
    public ValueAnimator fadeAnimator;
    public AnimatorSet scaleAnimatorSet;

    /**
     * Index into countDownTexts: 0 to 2 while counting down, and 3 once the countdown has ended.
     */
    public int countIndex;

    public final String[] countDownTexts = new String[]{"3", "2", "1"};

    /**
     * Eleven images chosen by the current count-up value from 0 to 10; higher values keep
     * whichever image was set last.
     */
    public int[] resultImages = {R.mipmap.ic_uv_detect_result_z, R.mipmap.ic_uv_detect_result_one,
        R.mipmap.ic_uv_detect_result_two,
        R.mipmap.ic_uv_detect_result_three, R.mipmap.ic_uv_detect_result_four, R.mipmap.ic_uv_detect_result_five,
        R.mipmap.ic_uv_detect_result_six,
        R.mipmap.ic_uv_detect_result_s, R.mipmap.ic_uv_detect_result_l, R.mipmap.ic_uv_detect_result_nine,
        R.mipmap.ic_uv_detect_result_ten};

    public OnEndAnimationListener endAnimationListener;
    public OnCountDownListener countDownListener;

    /**
     * Posted by showCountDown; each run moves the countdown one step on.
     */
    public final Runnable countDownRunnable = () -> nextCount();

    public UVIntensityCircleView(@NonNull Context context) {
        this(context, null);
    }

    public UVIntensityCircleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UVIntensityCircleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public static View getResultBackground(UVIntensityCircleView view) {
        return view.resultBackground;
    }

    public static View getResultGroup(UVIntensityCircleView view) {
        return view.resultGroup;
    }

    public static void playCountUpOf(UVIntensityCircleView view, int count) {
        view.playCountUp(count);
    }

    public static UVDetectResultBarView getResultBar(UVIntensityCircleView view) {
        return view.resultBar;
    }

    public static TextView getResultTipText(UVIntensityCircleView view) {
        return view.resultTipText;
    }

    public static View getSmallTitle(UVIntensityCircleView view) {
        return view.smallTitle;
    }

    public static void animateAlphaOf(UVIntensityCircleView view, View target, boolean isFadeIn,
        AnimatorListenerAdapter adapter) {
        view.animateAlpha(target, isFadeIn, adapter);
    }

    public static View getLoadingResultImage(UVIntensityCircleView view) {
        return view.loadingResultImage;
    }

    public static void playTranslateOf(UVIntensityCircleView view, int offset) {
        view.playTranslate(offset);
    }

    public static OnEndAnimationListener getEndAnimationListener(UVIntensityCircleView view) {
        return view.endAnimationListener;
    }

    private void initViews() {
        // attachToRoot is true, so rootView is this view, and its new children are searched below.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.include_intensity_circle_view, this, true);
        loadingGroup = ViewUtils.findView(rootView, R.id.group_uv_intensity_loading);
        resultGroup = ViewUtils.findView(rootView, R.id.group_uv_intensity_result);
        countdownText = (TextView) ViewUtils.findView(rootView, R.id.tv_intensity_detect_animation);
        tipText = (TextView) ViewUtils.findView(rootView, R.id.tv_detect_tip);
        levelText = (TextView) ViewUtils.findView(rootView, R.id.tv_uv_intensity_level);
        resultTipText = (TextView) ViewUtils.findView(rootView, R.id.tv_uv_intensity_tip);
        resultBar = (UVDetectResultBarView) ViewUtils.findView(rootView, R.id.result_bar);
        resultBar.setBarRecycler(DensityUtils.dp2px(getContext(), 10.0f));

        lottieView = (LottieAnimationView) ViewUtils.findView(rootView, R.id.lottie_uv_detect);
        smallTitle = ViewUtils.findView(rootView, R.id.tv_uv_intensity_small_title);
        loadingResultImage = ViewUtils.findView(rootView, R.id.iv_uv_loading_result);
        resultBackground = ViewUtils.findView(rootView, R.id.result_bg);
    }

    /**
     * A 200 ms alpha ramp that writes the target's alpha on every frame. Each call replaces
     * fadeAnimator, so the field holds only the latest fade.
     */
    private void animateAlpha(final View target, boolean isFadeIn, AnimatorListenerAdapter adapter) {
        if (isFadeIn) {
            fadeAnimator = ValueAnimator.ofFloat(0f, 1f);
        } else {
            fadeAnimator = ValueAnimator.ofFloat(1f, 0f);
        }

        // 3.设置动画时长
        fadeAnimator.setDuration(200);
        // 4.设置监听
        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 5.获取当前动画的进度值，并设置给目标对象
                float currentValue = (float) animation.getAnimatedValue();
                // 6.设置控件的alpha值
                target.setAlpha(currentValue);
            }
        });

        // The adapter's onAnimationEnd starts the next step of the result chain.
        fadeAnimator.addListener(adapter);

        // 7.启动动画
        fadeAnimator.start();

    }

    private void playCountUp(final int count) {

        // The level text starts at 60 dip and 36 dp below its place; playTranslate later shrinks
        // it and moves it back.
        levelText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 60f);

        final int offset = DensityUtils.dp2px(getContext(), 36f);
        levelText.setTranslationY(offset);

        // 1.获取ValueAnimator对象，并设置数值变化区间
        countUpAnimator = ValueAnimator.ofInt(0, count);
        // 2.设置动画时长
        countUpAnimator.setDuration(count * COUNT_STEP_DURATION);
        // 3.设置监听
        countUpAnimator.addUpdateListener((ValueAnimator animation) -> {
            // 4.获取当前动画的进度值，并显示
            final int value = (int) animation.getAnimatedValue();
            // The ten-plus text always shows the final count: with a count of 12, the values 10,
            // 11 and 12 all display the ten-plus string with 12.
            if (value >= DETECT_MAX_COUNT) {
                int order = count;
                levelText.setText(getContext().getString(R.string.uv_detect_ten_plus, order));
            } else {
                levelText.setText(String.valueOf(value));
            }
            // This bound check keeps values above 10 from reading past the end of the array.
            if (value < resultImages.length) {
                loadingResultImage.setBackgroundResource(resultImages[value]);
            }
        });

        countUpAnimator.addListener(new CountUpEndListener(this, offset));

        // 5.启动动画
        countUpAnimator.start();
    }

    private void playTranslate(int offset) {

        // Moves the level text from the offset back to 0 over 400 ms.
        translateAnimator = ObjectAnimator.ofFloat(levelText, "translationY", offset, 0);
        translateAnimator.setDuration(400);
        translateAnimator.addUpdateListener((ValueAnimator animation) -> {
            // Text size drops linearly from 60 to 24 dip, so a fraction of 0.5 gives 42 dip.
            // Meanwhile the tip and small title, set to 0 by FadeInEndListener, fade in to 1.
            levelText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 60f - animation.getAnimatedFraction() * 36);
            resultTipText.setAlpha(animation.getAnimatedFraction());
            smallTitle.setAlpha(animation.getAnimatedFraction());
        });

        translateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Without a listener the chain simply ends here.
                if (endAnimationListener != null) {
                    endAnimationListener.onEnd();
                }
            }
        });

        translateAnimator.start();
    }

    /**
     * 开始下一次倒数动画
     */
    private void nextCount() {
        // Trace: showCountDown(0) shows 3; after 1 s the index is 1, shows 2 and re-posts through
        // showCountDown(1); the next step shows 1; at index 3 the detecting state appears and
        // nothing is re-posted, about 3 s after the start.
        countIndex++;
        if (countIndex < countDownTexts.length) {
            countdownText.setText(ArrayUtils.getArrayElement(countDownTexts, countIndex));
            // A nonzero index skips the reset in showCountDown and only refreshes the group
            // visibility and schedules the next step.
            showCountDown(countIndex);
        } else {
            countdownText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f);
            countdownText.setText(getResources().getString(R.string.uv_detecting_state));
            tipText.setText(getResources().getString(R.string.uv_detect_tip));
            if (countDownListener != null) {
                countDownListener.onCountDownEnd();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // lottieView is set in initViews, so it needs no null check, unlike the animators, which
        // exist only once their phase has begun.
        super.onDetachedFromWindow();
        if (countUpAnimator != null) {
            countUpAnimator.cancel();
        }
        lottieView.cancelAnimation();
        if (translateAnimator != null) {
            translateAnimator.cancel();
        }
        if (scaleAnimatorSet != null) {
            scaleAnimatorSet.cancel();
        }
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
    }

    /**
     * 结果显示过渡动画
     */
    public void showResultWithAnim(final int value, final String tip) {

        Logger.i("uv_detection_time_tag", "start show value with anim");

        ViewUtils.setVisible(loadingGroup, false);
        ViewUtils.setVisible(loadingResultImage, true);

        ObjectAnimator scaleLoadingXAnimator =
            ObjectAnimator.ofFloat(loadingResultImage, "scaleX", 1f, 0.6f);
        ObjectAnimator scaleLoadingYAnimator =
            ObjectAnimator.ofFloat(loadingResultImage, "scaleY", 1f, 0.6f);

        scaleAnimatorSet = new AnimatorSet();

        scaleAnimatorSet.playTogether(scaleLoadingXAnimator, scaleLoadingYAnimator);
        scaleAnimatorSet.setDuration(600);
        scaleAnimatorSet.addListener(new ScaleEndListener(this, value, tip));
        scaleAnimatorSet.start();
    }




    /**
     * Index 0 starts a new countdown and resets what a previous result left behind. Every call
     * then shows only the loading group and schedules one nextCount step a second later.
     */
    public void showCountDown(int index) {
        if (index == 0) {
            // countIndex is set here only for index 0; for other indexes nextCount has already
            // advanced it.
            countIndex = index;
            ViewUtils.setVisible(loadingResultImage, false);
            // Undoes the 0.6 scale and the fade-out left by the previous result animation.
            loadingResultImage.setScaleX(1f);
            loadingResultImage.setScaleY(1f);
            loadingResultImage.setAlpha(1f);
            loadingResultImage.setBackgroundResource(R.drawable.uv_loading_result);

            countdownText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 72f);
            countdownText.setText(ArrayUtils.getArrayElement(countDownTexts, countIndex));
            tipText.setText(getResources().getString(R.string.uv_animation_tip));

            lottieView.playAnimation();
        }

        ViewUtils.setVisible(loadingGroup, true);
        ViewUtils.setVisible(resultGroup, false);
        ViewUtils.setVisible(resultBackground, false);

        postDelayed(countDownRunnable, 1000L);
    }

    public void setOnCountDownListener(OnCountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    /**
     * Called once the countdown has passed its last text and the detecting state is showing.
     */
    public interface OnCountDownListener {
        void onCountDownEnd();
    }

    public void setOnEndAnimationListener(OnEndAnimationListener endAnimationListener) {
        this.endAnimationListener = endAnimationListener;
    }

    /**
     * Called when the level text slide that ends the result animation chain has finished.
     */
    public interface OnEndAnimationListener {
        void onEnd();
    }

}
