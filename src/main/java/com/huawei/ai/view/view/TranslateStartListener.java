/*
 * Last hand-off of the result chain: when the loading image fade-out ends, it slides the level
 * text up from the offset that CountUpEndListener recorded.
 */
package com.huawei.ai.view.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class TranslateStartListener extends AnimatorListenerAdapter {
    public final CountUpEndListener owner;

    public TranslateStartListener(CountUpEndListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        UVIntensityCircleView.playTranslateOf(owner.owner, owner.offset);
    }
}
