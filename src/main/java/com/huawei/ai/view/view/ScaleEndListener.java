/*
 * First link of the result animation chain. It carries the measured value and tip text from
 * showResultWithAnim. When the scale-down ends, it shows the result background and fades it in,
 * and passes itself on to FadeInEndListener, which reads the value and text later.
 */
package com.huawei.ai.view.view;

import android.animation.Animator;

import com.huawei.hvi.foundation.log.Logger;

import unnamed.ViewUtils;

public class ScaleEndListener implements Animator.AnimatorListener {
    public final UVIntensityCircleView owner;
    public final int value;
    public final String text;
    public ScaleEndListener(UVIntensityCircleView owner, int value, String tip) {
        this.owner = owner;
        this.value = value;
        text = tip;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Logger.i("uv_detection_time_tag", "anim donw, show rst");
        // The background is made visible before the fade, which starts from alpha 0, so the
        // fade-in can actually be seen.
        ViewUtils.setVisible(UVIntensityCircleView.getResultBackground(owner), true);
        UVIntensityCircleView.animateAlphaOf(owner, UVIntensityCircleView.getResultBackground(owner),
            true, new FadeInEndListener(this));

    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
