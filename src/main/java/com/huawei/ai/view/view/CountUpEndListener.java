/*
 * Runs when the level count-up ends: it fades out the owner's loading result image, and when that
 * fade ends a TranslateStartListener uses the stored offset to slide the level text into place.
 */
package com.huawei.ai.view.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class CountUpEndListener extends AnimatorListenerAdapter {
    public final UVIntensityCircleView owner;
    public final int offset;
    public CountUpEndListener(UVIntensityCircleView owner, int offset) {
        this.owner = owner;
        this.offset = offset;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        UVIntensityCircleView.animateAlphaOf(owner, UVIntensityCircleView.getLoadingResultImage(owner),
            false, new TranslateStartListener(this));


    }
}
