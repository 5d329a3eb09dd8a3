/*
 * Runs when the result background has faded in: it shows the result group, starts the level
 * count-up, animates the result bar and sets the tip text. The tip and small title then go to
 * alpha 0 so that the later translate step can fade them in.
 */
package com.huawei.ai.view.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.huawei.hvi.foundation.utils.MathUtils;

import unnamed.ViewUtils;
import unnamed.ViewVisibilityUtil;

public class FadeInEndListener extends AnimatorListenerAdapter {
    public final ScaleEndListener owner;

    public FadeInEndListener(ScaleEndListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        ViewUtils.setVisible(UVIntensityCircleView.getResultGroup(owner.owner), true);
        UVIntensityCircleView.playCountUpOf(owner.owner, owner.value);

        // The bar animation lasts value × COUNT_STEP_DURATION, the same length as the count-up; a
        // value of 5 gives 400 ms.
        UVIntensityCircleView.getResultBar(owner.owner).showLevelWithAnim(MathUtils.parseInt(owner.value, 3),
            (int) (owner.value * UVIntensityCircleView.COUNT_STEP_DURATION));

        ViewVisibilityUtil.setTextSafe(UVIntensityCircleView.getResultTipText(owner.owner), owner.text);

        UVIntensityCircleView.getResultTipText(owner.owner).setAlpha(0);
        UVIntensityCircleView.getSmallTitle(owner.owner).setAlpha(0);
    }
}
