/*
 * Shows and hides views with a 400 ms alpha fade. fadeIn makes a hidden view visible and enabled,
 * and fades it in. fadeOut disables the view, starts a fade-out, sets it to GONE at once, and
 * posts an optional callback when the animation ends. Both skip views already in the target state,
 * though fadeOut still posts the callback.
 */
package com.huawei.commonlib.util;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * ui动画
 */
public class UiUtil {
    private static final int ANIMATION_DURATION = 400;

    private UiUtil() {
    }

    private static void fadeIn(View view, float fromAlpha, float toAlhpa, long duration) {
        // Returns early for a view that is already visible, so calling fadeIn twice does not
        // restart the animation; the public fadeIn still enables the view in either case.
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        Animation animation = new AlphaAnimation(fromAlpha, toAlhpa);
        animation.setDuration(duration);
        view.startAnimation(animation);
    }

    /**
     * 渐进显示
     *
     * @param view 视图
     */
    public static void fadeIn(View view) {
        if (view != null) {
            fadeIn(view, 0f, 1f, ANIMATION_DURATION);
            view.setEnabled(true);
        }
    }

    /**
     * 渐进隐藏
     *
     * @param view 视图
     */
    public static void fadeOut(View view) {
        fadeOut(view, null);
    }

    /**
     * 渐进隐藏
     *
     * @param view 视图
     * @param endCallback 结束回调
     */
    public static void fadeOut(final View view, final Runnable endCallback) {
        if (view == null) {
            return;
        }
        if (view.getVisibility() != View.VISIBLE) {
            if (endCallback != null) {
                view.post(endCallback);
            }
            return;
        }
        // The view is disabled first so it stops taking input while it fades out.
        view.setEnabled(false);

        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(ANIMATION_DURATION);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            /**
             * onAnimationEnd —— endCallback
             * @param finishedAnimation 动画
             */
            @Override
            public void onAnimationEnd(Animation finishedAnimation) {
                if (endCallback != null) {
                    view.post(endCallback);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
        // Visibility becomes GONE straight after the animation starts, so layout and getVisibility
        // treat the view as hidden before the fade finishes.
        view.setVisibility(View.GONE);
    }

    /**
     * dp2px
     *
     * @param dipVal dip值
     * @return px值
     */
    public static float dp2px(float dipVal) {
        // Uses the system display metrics rather than those of a particular context; for example,
        // 8 dp at density 2.0 gives 16 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipVal, Resources.getSystem().getDisplayMetrics());
    }

}
